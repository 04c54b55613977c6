/*
 * Shows one module as a number box followed by a yellow label box, with black horizontal link
 * lines painted at mid-height. The type chooses the starting number (0 for base types, 1 for
 * extensions) and which links paint draws: BASEWITHEXTENSION adds a second line from the boxes to
 * the right edge. Each setter stores its value, then calls invalidate and repaint. setDefaultOn
 * and setDefaultOff switch the number box background between red and white.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.LabelPanel;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;

class FipioModulePanel extends Panel
{
    protected Color backgroundColor = Color.white;
    protected Color borderColor = Color.black;
    protected Color labelColor = Color.black;

    /**
     * Values for type; draw chooses between the left link alone and left plus right links, and the
     * constructor sets the starting number from them.
     */
    public static final byte BASEONLY = 1;
    public static final byte BASEWITHEXTENSION = 2;
    public static final byte EXTENSION = 3;

    protected Panel panel;
    protected int borderSize = 1;

    protected String label;
    protected boolean BALabel = false;
    protected byte type;

    protected NumberPanel ModNbr = new NumberPanel(0);
    protected LabelPanel ModRef = new LabelPanel();

    Dimension oldSize = new Dimension();
    protected Font F = new Font("SansSerif", Font.BOLD, 12);


    /**
     * Passes BASEONLY, whose value is 1, as the border size, so the border is 1 and the type is
     * BASEONLY.
     */
    public FipioModulePanel()
    {
        this(null, BASEONLY, BASEONLY);
    }


    public FipioModulePanel(String label)
    {
        this(label, BASEONLY, BASEONLY);
    }


    public FipioModulePanel(String label, int borderSize, byte type)
    {
        // An empty label becomes null, so getLabel and the label box see null rather than an empty
        // string.
        if ((label != null) && (label.length() == 0))
            label = null;

        this.label = label;
        this.borderSize = borderSize;
        this.type = type;

        int THeight = 30;
        int W = getSize().width;

        // Number box spans x 10 to 30 and label box x 30 to 170, both at y 20 with height 30; the
        // left link ends at x 10, where the number box begins.
        ModNbr.setBounds(10, 20, 20, THeight);
        ModRef.setBounds(30, 20, 140, THeight);

        ModNbr.setBackgroundColor(Color.white);
        ModRef.setBackgroundColor(Color.yellow);

        ModNbr.setFont(F);
        ModRef.setFont(F);

        // Base modules start numbering at 0 and extensions at 1.
        if ((type == BASEONLY) || (type == BASEWITHEXTENSION))
            ModNbr.setNumber(0);
        else
            ModNbr.setNumber(1);

        ModRef.setLabel(label);

        // Each box gets its own listener, since clicks land on the child boxes rather than on this
        // panel.
        ModNbr.addMouseListener(new FipioMouseListener());
        ModRef.addMouseListener(new FipioMouseListener());
        add(ModNbr);
        add(ModRef);
    }


    public void setType(byte type)
    {
        this.type = type;

        invalidate();
        repaint();
    }


    public byte getType()
    {
        return type;
    }


    public String getModuleNumber()
    {
        return ModNbr.getNumber();
    }


    public void setDefaultOn()
    {
        ModNbr.setBackgroundColor(Color.red);
        repaint();
    }


    public void setDefaultOff()
    {
        ModNbr.setBackgroundColor(Color.white);
        repaint();
    }

    public Color getBackgroundColor()
    {
        return backgroundColor;
    }


    public void setBackgroundColor(Color c)
    {
        backgroundColor = c;

        invalidate();
        repaint();
    }


    public Color getBorderColor()
    {
        return borderColor;
    }


    public void setBorderColor(Color c)
    {
        borderColor = c;

        invalidate();
        repaint();
    }


    public int getBorderSize()
    {
        return borderSize;
    }


    public void setBorderSize(int size)
    {
        borderSize = size;

        invalidate();
        repaint();
    }


    /**
     * Layout calls go to the panel field instead of this container; with panel null, setLayout
     * does nothing and getLayout returns null.
     */
    public void setLayout(LayoutManager m)
    {
        // On n'utilise pas le layout du Panel
        if (panel != null)
            panel.setLayout(m);
    }


    public LayoutManager getLayout()
    {
        return panel != null ? panel.getLayout() : null;
    }


    public String getLabel()
    {
        return label;
    }


    public void setLabel(String s)
    {
        label = s;
        ModRef.setLabel(label);

        invalidate();
        repaint();
    }


    public void paint(Graphics g)
    {
        draw(g);
    }


    protected void draw(Graphics g)
    {
        g.setColor(backgroundColor);

        // Draw Link
        switch (type)
        {
            case BASEONLY:
            case EXTENSION:
                drawLeftLink(g);
                break;
            case BASEWITHEXTENSION:
                drawLeftAndRightLink(g);
                break;
        }

    }


    protected void drawLeftLink(Graphics g)
    {
        Dimension d = getSize();

        g.setColor(Color.black);
        g.drawLine(0, d.height / 2, 10, d.height / 2);
    }


    /**
     * The right link starts at the two box widths plus 10; with the constructor bounds that is 20
     * + 140 + 10 = 170, the label box's right edge, and it runs to the panel's right edge.
     */
    protected void drawLeftAndRightLink(Graphics g)
    {
        Dimension d = getSize();

        g.setColor(Color.black);
        g.drawLine(0, d.height / 2, 10, d.height / 2);
        // Lien horizontal entre le Panel et le bord droit
        g.drawLine(ModNbr.getSize().width + ModRef.getSize().width + 10, d.height / 2, d.width, d.height / 2);
    }


    /**
     * Draws a red crosshair through the panel centre, one vertical and one horizontal line.
     */
    protected void drawMire(Graphics g)
    {
        Dimension d = getSize();

        g.setColor(Color.red);
        g.drawLine(d.width / 2, 0, d.width / 2, d.height); // Vertical
        g.drawLine(0, d.height / 2, d.width, d.height / 2); // Horizontal
    }
}
