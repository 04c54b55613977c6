/*
 * A panel that groups an indicator light and two push buttons in an inner GridBag panel, with a
 * caption label and a frame that it paints itself instead of adding them as children. Server
 * change events and the component name go to the light and both buttons, and user input goes only
 * to the buttons; status and error state are combined from those three parts. With a null layout,
 * doLayout places the inner panel and the label inside the border. setBounds keeps the size at
 * least the minimum, and setters that change the label or border size lay out again before
 * repainting.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A motor control component. It consists of an indicator
 * light and two push buttons, and one label.
 */

public class MotorControl extends Panel
	implements GraphicalObject, Serializable {
		
	static final long serialVersionUID = 1780191957457512708L;
	
	/**
	 * The border and label are painted from paint() and placed by doLayout, but never added to
	 * this container.
	 */
	private Border border;
    private HLabel label;
    private Panel control;

    private IndicatorLight light;
    private PushButton topBtn,  btmBtn;
	
    public MotorControl() {

        // Each part gets a zero border width, so the outer Border is the only frame drawn.
        light = new IndicatorLight();
        light.setBorderWidth(0);

        topBtn = new PushButton();
        topBtn.setBorderWidth(0);

        btmBtn = new PushButton();
        btmBtn.setBorderWidth(0);

        // control panel

        border = new Border();
		label = new HLabel();
        control = new Panel();

        // This must run after control and light exist, because the overridden setBackground
        // forwards the color to both.
        setBackground(Color.lightGray);

        // Row 0 holds the light with weight 1.0 and fill BOTH, so all spare space goes to the
        // indicator.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;

        control.setLayout(new GridBagLayout());
        control.add(light, c);
        // The button rows have zero weight and only stretch horizontally, with 2-pixel insets
        // around them.
        c.gridy += 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 2, 2, 2);
        control.add(topBtn, c);
        c.gridy += 1;
        // The bottom button has no top inset, so the gap between the two buttons is 2 pixels
        // rather than 4.
        c.insets.top = 0;
        control.add(btmBtn, c);

        // With no layout manager, the doLayout override below is what positions control and label.
        setLayout(null);
        add(control);
    }

	/**
	 * {@inheritDoc}
	 */

    public void serverChanged(ServerChangeEvent e) {
        // The label takes no server data, so only the light and the buttons are told of the
        // change.
        light.serverChanged(e);
        topBtn.serverChanged(e);
        btmBtn.serverChanged(e);
    }

	/**
	 * {@inheritDoc}
	 */

    public void enableUserInput() {
        // The indicator light is display-only, so only the buttons are enabled.
        topBtn.enableUserInput();
        btmBtn.enableUserInput();
    }

	/**
	 * {@inheritDoc}
	 */

    public void disableUserInput() {
        topBtn.disableUserInput();
        btmBtn.disableUserInput();
    }

	/**
	 * Returns the status of the first button in error, otherwise
	 * the status of the indicator light.
	 */

    public String getStatus() {
        // The buttons are checked in order, top then bottom, and the light's status is the
        // fallback even when the light itself is in error.
        if (topBtn.isErrorStatus()) {
            return topBtn.getStatus();
        } else if (btmBtn.isErrorStatus()) {
            return btmBtn.getStatus();
        } else {
            return light.getStatus();
        }
    }

	/**
	 * Returns whether the indicator light or any button is in error.
	 */

    public boolean isErrorStatus() {
        return light.isErrorStatus() || topBtn.isErrorStatus() || btmBtn.isErrorStatus();
    }

    public void paint(Graphics gc) {
        // Label and border are drawn straight onto this panel first, then super.paint draws the
        // child control panel over the inner area.
        label.paint(gc);
        border.paint(gc);
        super.paint(gc);
        control.repaint();
        light.repaint();
    }

    /**
     * Overrides {@link java.awt.Component#setBounds setBounds} to enforce
     * minimum dimensions, and to redo the layout if needed.
     */
    public void setBounds(int x, int y, int w, int h) {
        // The old size is captured before super.setBounds so the layout is redone only on a real
        // size change.
        Dimension d = getSize();

        Dimension minDim = getMinimumSize();
        // For example, with a minimum of 80x120, a request of 50x200 becomes 80x200.
        if (w < minDim.width) {
            w = minDim.width;
        }
        if (h < minDim.height) {
            h = minDim.height;
        }

        super.setBounds(x, y, w, h);
        if (d.width != w || d.height != h) {
            doLayout();
        }

    }

    /**
     * The name is copied to the light and buttons but not to the label.
     */
    public void setName(String s) {
        super.setName(s);
        light.setName(s);
        topBtn.setName(s);
        btmBtn.setName(s);
    }

    // propagate the background to the control panel and the indicator light
    public void setBackground(Color c) {
        super.setBackground(c);
        control.setBackground(c);
        light.setBackground(c);
    }

    public void setBorderColor(Color c) {
        border.setColor(c);
        repaint();
    }

    public Color getBorderColor() {
        return border.getColor();
    }

    /**
     * A new width changes the border's minimum size, which doLayout uses as the margin, so layout
     * runs before repaint.
     */
    public void setBorderWidth(int width) {
        border.setWidth(width);
        doLayout();
        repaint();
    }

    public int getBorderWidth() {
        return border.getWidth();
    }

    public void setLabel(String s) {
        label.setText(s);
        doLayout();
        repaint();
    }

    public String getLabel() {
        return label.getText();
    }

    public void setLabelColor(Color c) {
        label.setForeground(c);
        repaint();
    }

    public Color getLabelColor() {
        return label.getForeground();
    }

    public void setLabelFont(Font f) {
        label.setFont(f);
        doLayout();
        repaint();
    }

    public Font getLabelFont() {
        return label.getFont();
    }

    public IndicatorLight getIndicator() {
        return light;
    }

    public PushButton getTopButton() {
        return topBtn;
    }

    public PushButton getBottomButton() {
        return btmBtn;
    }

    /**
     * Lays out the components within the MotorControl.
     */

    public void doLayout() {
        Dimension d = getSize();

        //
        // borrow border's empty space
        //
        border.setBounds(new Rectangle(0, 0, d.width, d.height));
        // The border's minimum height is used as the total margin on both axes, and this local
        // shadows the field, hence this.border above.
        int border = this.border.getMinimumSize().height;

        d.width -= border;
        d.height -= border;

        //
        // vertical layout: label below push buttons
        //
        // 	   ---------------------------
        // 	  |     control panel         |
        // 	  |                           |
        // 	  |    ---------------        |
        // 	  |    | indicator   |        |
        // 	  |    ---------------        |
        // 	  |    ---------------        |
        // 	  |    | top button  |        |
        // 	  |    ---------------        |
        // 	  |    | bottom      |        |
        // 	  |     --------------        |
        // 	   ---------------------------
        // 	  |           label           |
        // 	   ---------------------------
        //

        int pHt = d.height - label.getMinimumSize().height;
        int lHt = label.getMinimumSize().height;

        // For example, at 100x150 with margin 4 and a label height of 16, d is 96x146 and pHt is
        // 130, so control goes at (2,2,96,130) and the label at (2,132,96,16).
        Rectangle r = new Rectangle(border / 2, border / 2, d.width, pHt);
        control.setBounds(r);
        control.doLayout();

        r.y += pHt;
        r.height = lHt;
        label.setBounds(r);
    }

    /**
     * {@inheritDoc}
     */

    public Dimension getMinimumSize() {
        // The width is the wider of label and control plus the border width, and the height stacks
        // control, label and border; e.g. control 60x90, label 70x16 and border 4x4 give 74x110.
        Dimension pSz = control.getMinimumSize();
        Dimension labelSz = this.label.getMinimumSize();
        Dimension bSz = this.border.getMinimumSize();

        int w = labelSz.width > pSz.width ? labelSz.width : pSz.width;
        w += bSz.width;

        int h = pSz.height + labelSz.height + bSz.height;

        return new Dimension(w, h);
    }

    /**
     * {@inheritDoc}
     */

    public Dimension getPreferredSize() {
        Dimension d = getMinimumSize();
        // Preferred size is the minimum plus a fixed 50 by 30 pixels.
        d.width += 50;
        d.height += 30;

        return d;
    }

}
