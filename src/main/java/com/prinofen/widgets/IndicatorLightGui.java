package com.prinofen.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Canvas that stacks a Light above an HLabel inside a Border. Setters that can change a part's
 * size lay out again before repainting; color and flag setters only repaint.
 */
public class IndicatorLightGui extends Canvas implements Serializable {

  static final long serialVersionUID = 7357755647632411575L;

  /**
   * Shape codes passed to Light.setShape. IndicatorShapeEditor lists its tags in this same order,
   * 0 to 3.
   */
  public static final int RECT_SHAPE    = 0;
  public static final int RNDRECT_SHAPE = 1;
  public static final int OVAL_SHAPE    = 2;
  public static final int CIRCLE_SHAPE  = 3;

  private Border border;
  private Light display;
  private HLabel label;

  /**
   * Creates an IndicatorLightGui object.
   */
  public IndicatorLightGui() {
    super();

    border = new Border();

    display = new Light(this);

    label = new HLabel();

    setBackground(Color.lightGray);
  }

  // Canvas

  /**
   * Paints the component.
   *
   * @param g the graphics context to use for painting
   */
  public void paint(Graphics g) {
    // The border is painted last so it stays on top of the display and the label.
    display.paint(g);
    label.paint(g);
    border.paint(g);
  }

  /**
   * Resizes this component so that it has width <code>width</code> and height <code>height</code>.
   * Reimplementation to control the minimum size of this component.
   *
   * @param x the new x-coordinate of this component
   * @param y the new y-coordinate of this component
   * @param width the new width of this component
   * @param height the new height of this component
   */
  public void setBounds(int x, int y, int width, int height) {
    Dimension oldSize = getSize();
    Dimension minSize = getMinimumSize();

    // Requests below the minimum size are enlarged to it, so the parts never get less than their
    // minimum space.
    width = (width < minSize.width) ? minSize.width : width;
    height = (height < minSize.height) ? minSize.height : height;

    super.setBounds(x, y, width, height);

    // A pure move keeps the size, so no new layout is done.
    if (oldSize.width != width || oldSize.height != height)
      doLayout();
  }

  // value property

  /**
   * @param value the new value of the component
   */
  public void setValue(long value) {
    // Any nonzero value means on. For example, 5 and -1 both turn it on, and getValue then returns
    // 1.
    display.setValue(value != 0);

    // Only the display is repainted right away, without waiting for repaint(). getGraphics is null
    // while the component is not displayable, and then nothing is drawn here. The context is
    // disposed because it was obtained here.
    Graphics g = getGraphics();

    if (g != null) {
      display.paint(g);
      g.dispose();
    }
  }

  /**
   * @return value of the component
   */
  public long getValue() {
    // Always 0 or 1, whatever value was set.
    return display.getValue() ? 1 : 0;
  }

  // label property

  /**
   * Sets the text of the label.
   *
   * @param label new text
   */
  public void setLabel(String label) {
    // New text can change the label's minimum size, so the layout is redone before repainting.
    this.label.setText(label);

    doLayout();
    repaint();
  }

  /**
   * Returns the text of the label.
   *
   * @return the label text
   */
  public String getLabel() {
    return label.getText();
  }

  /**
   * Sets the color of the label.
   *
   * @param color new color
   */
  public void setLabelColor(Color color) {
    // A color change leaves the geometry unchanged, so only a repaint is needed.
    label.setForeground(color);

    repaint();
  }

  /**
   * Returns the color of the label.
   *
   * @return the color of the label.
   */
  public Color getLabelColor() {
    return label.getForeground();
  }

  /**
   * Sets the font of the label.
   *
   * @param font new font
   */
  public void setLabelFont(Font font) {
    label.setFont(font);

    doLayout();
    repaint();
  }

  /**
   * Returns the font of the label.
   *
   * @return the font of the label
   */
  public Font getLabelFont() {
    return label.getFont();
  }

  // OffWord property

  /**
   * Sets the OFF word.
   *
   * @param offWord new OFF word
   */
  public void setOffWord(String offWord) {
    display.setOffWord(offWord);

    doLayout();
    repaint();
  }

  /**
   * Returns the OFF word.
   *
   * @return the OFF word
   */
  public String getOffWord() {
    return display.getOffWord();
  }

  /**
   * Sets the foreground color of the OFF word.
   *
   * @param color new foreground color
   */
  public void setOffWordForeground(Color color) {
    display.setOffForeground(color);

    repaint();
  }

  /**
   * Returns the foreground color of the OFF word.
   *
   * @return the foreground color of the OFF word
   */
  public Color getOffWordForeground() {
    return display.getOffForeground();
  }

  /**
   * Sets the background color of the OFF word.
   *
   * @param color new background color
   */
  public void setOffWordBackground(Color color) {
    display.setOffBackground(color);

    repaint();
  }

  /**
   * Returns the background color of the OFF word.
   *
   * @return background color of the OFF word
   */
  public Color getOffWordBackground() {
    return display.getOffBackground();
  }

  /**
   * Sets the font of the OFF word.
   *
   * @param font new font
   */
  public void setOffWordFont(Font font) {
    display.setOffFont(font);

    doLayout();
    repaint();
  }

  /**
   * Returns the font of the OFF word.
   *
   * @return the font of the OFF word
   */
  public Font getOffWordFont() {
    return display.getOffFont();
  }

  // OnWord property

  /**
   * Sets the ON word.
   *
   * @param onWord new text
   */
  public void setOnWord(String onWord) {
    display.setOnWord(onWord);

    doLayout();
    repaint();
  }

  /**
   * Returns the ON word.
   *
   * @return the ON word
   */
  public String getOnWord() {
    return display.getOnWord();
  }

  /**
   * Sets the foreground color of the ON word.
   *
   * @param color new color
   */
  public void setOnWordForeground(Color color) {
    display.setOnForeground(color);

    repaint();
  }

  /**
   * Returns the foreground color of the ON word.
   *
   * @return foreground color of the ON word
   */
  public Color getOnWordForeground() {
    return display.getOnForeground();
  }

  /**
   * Sets the background color of the ON word.
   *
   * @param color new background color
   */
  public void setOnWordBackground(Color color) {
    display.setOnBackground(color);

    repaint();
  }

  /**
   * Returns the background color of the ON word.
   *
   * @return background color of the ON word
   */
  public Color getOnWordBackground() {
    return display.getOnBackground();
  }

  /**
   * Sets the font of the ON word.
   *
   * @param font new font
   */
  public void setOnWordFont(Font font) {
    display.setOnFont(font);

    doLayout();
    repaint();
  }

  /**
   * Returns the font of the ON word.
   *
   * @return the font of the ON word
   */
  public Font getOnWordFont() {
    return display.getOnFont();
  }

  // flashInterval property

  /**
   * Sets the flash interval.
   *
   * @param interval flash interval
   */
  public void setFlashInterval(int interval) {
    display.setFlashInterval(interval);

    repaint();
  }

  /**
   * @return the flash interval
   */
  public int getFlashInterval() {
    return display.getFlashInterval();
  }

  // shape property

  /**
   * Sets the shape. Values are:
   * <li>RECT_SHAPE: rectangular</li>
   * <li>RNDRECT_SHAPE: rectangular with round corners</li>
   * <li>OVAL_SHAPE: oval</li>
   * <li>CIRCLE_SHAPE: circular</li>
   *
   * @param shape new shape
   */
  public void setShape(int shape) {
    // A shape change can change the display's minimum size, so the layout is redone.
    display.setShape(shape);

    doLayout();
    repaint();
  }

  /**
   * Returns the shape.
   *
   * @return the shape
   */
  public int getShape() {
    return display.getShape();
  }

  // inputInverted property

  /**
   * Set to <code>true</code> if you want to invert the input value.
   *
   * @param inputInverted <code>true</code> if input inverted
   */
  public void setInputInverted(boolean inputInverted) {
    display.setInputInverted(inputInverted);

    repaint();
  }

  /**
   * @return <code>true</code> if input inverted
   */
  public boolean isInputInverted() {
    return display.isInputInverted();
  }

  // border properties

  /**
   * Sets the color of the border.
   *
   * @param color the new color of the border
   */
  public void setBorderColor(Color color) {
    border.setColor(color);

    repaint();
  }

  /**
   * Returns the color of the border.
   *
   * @return color of the border
   */
  public Color getBorderColor() {
    return border.getColor();
  }

  /**
   * Sets the border width and lays out the component again.
   *
   * @param width the new value of the border width
   */
  public void setBorderWidth(int width) {
    border.setWidth(width);

    doLayout();
    repaint();
  }

  /**
   * Returns the border width.
   *
   * @return the border width
   */
  public int getBorderWidth() {
    return border.getWidth();
  }

  // doLayout

  /**
   * Lays out this IndicatorLightGui according to its size.
   */
  public void doLayout() {
    Dimension fullSize = getSize();

    border.setBounds(new Rectangle(0, 0, fullSize.width, fullSize.height));

    // The border's minimum height is taken as its total thickness on both sides, and it is
    // subtracted from both width and height.
    int borderWidth = border.getMinimumSize().height;

    Dimension size = new Dimension(fullSize.width - borderWidth, fullSize.height - borderWidth);

    int labelHeight = label.getMinimumSize().height;
    // The label keeps its minimum height at the bottom and the display gets the rest. When the
    // size came through setBounds, this is at least the display's minimum height.
    int displayHeight = size.height - labelHeight;

    // Half the border thickness is the inset on each side. For example, a thickness of 4 gives an
    // inset of 2, and a 120x60 component leaves 116x56 inside.
    int margin = borderWidth / 2;

    display.setBounds(new Rectangle(margin, margin, size.width, displayHeight));

    label.setBounds(new Rectangle(margin, margin + displayHeight, size.width, labelHeight));
  }

  // Component

  /**
   * Provides a meaningful preferred size (100 wider and 10 taller than the minimum size).
   *
   * @return the preferred size
   */
  public Dimension getPreferredSize() {
    // getMinimumSize returns a new Dimension, so it can be changed here. For example, a minimum of
    // 40x30 gives 140x40.
    Dimension preferredSize = getMinimumSize();

    preferredSize.width  += 100;
    preferredSize.height += 10;

    return preferredSize;
  }

  /**
   * Returns the minimum size of this component.
   *
   * @return the minimum size of this component
   */
  public Dimension getMinimumSize() {
    Dimension displaySize = display.getMinimumSize();
    Dimension labelSize = label.getMinimumSize();
    Dimension borderSize = border.getMinimumSize();

    // The width is the wider of the display and the label; the heights stack. The border's size is
    // added to both.
    int width = displaySize.width;

    if (labelSize.width > width)
      width = labelSize.width;

    width += borderSize.width;

    int height = labelSize.height + displaySize.height + borderSize.height;

    return new Dimension(width, height);
  }
}
