/*
 * Extends the rack tile for a communication module with two stacked ChannelPanels, the integrated
 * link and a PCMCIA card, inside an inner GridBag panel right of a 20-pixel text strip. Channel
 * selections are re-fired as "Selected Comm". setPcmcia must come before setModule, which reads
 * the flag once to show or hide the PCMCIA channel. setEmptyModule hides both channels and clears
 * the flag.
 */
package com.prinofen.sysdiag.pbf.navi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ModuleSCYPanel extends ModulePanel implements PropertyChangeListener
{

    private ChannelPanel _comPanel;
    private ChannelPanel _pcmciaPanel;
    private int _number;
    private boolean _hasPcmcia = false;
    private Panel _panel;
    public ModuleSCYPanel(int number)
    {
	super(number);
	_number = number;
	_panel = new Panel();
	_panel.setLayout(new GridBagLayout());
	Insets ins = new Insets(1, 1, 1, 1);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = ins;
	gbc.ipadx = 12;
	// Pads each channel panel by 12 pixels of width and 70 of height; NORTH and SOUTH anchors pin
	// them to the top and bottom cells.
	gbc.ipady = 70;
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.anchor = gbc.NORTH;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	_comPanel = new ChannelPanel("Int", "INT", _number);
	_comPanel.addPropertyChangeListener(this);
	_panel.add(_comPanel, gbc);
	gbc.anchor = gbc.SOUTH;
	gbc.gridx = 0;
	gbc.gridy = 1;
	_pcmciaPanel = new ChannelPanel("Pcmcia", "Pcmcia", _number);
	_pcmciaPanel.addPropertyChangeListener(this);
	_panel.add(_pcmciaPanel, gbc);
	_panel.setSize(100, 100);
	add(_panel);
	// Sharing the parent's listener lets a click on the inner panel select the module just like a
	// click on the border.
	_panel.addMouseListener(getMouseListener());
    }

    private void displaySCYModule()
    {
	_comPanel.setVisible(true);
	_pcmciaPanel.setVisible(_hasPcmcia);
    }

    public void setEmptyModule()
    {
	super.setEmptyModule();
	_comPanel.setVisible(false);
	_pcmciaPanel.setVisible(false);
	_hasPcmcia = false;
    }

    public void setPcmcia()
    {
	_hasPcmcia = true;
    }

    public void setModule(String model, String version, boolean ok_state, int double_slot)
    {
	super.setModule(model, version, ok_state, double_slot);
	// super.setModule resizes through setSize(int, int), which does not reach the Dimension
	// override below, so this call is what lays out the inner panel.
	setSize(getPreferredSize());
	displaySCYModule();
	invalidate();
	repaint();
    }

    public void propertyChange(PropertyChangeEvent ppe)
    {
	String property = ppe.getPropertyName();
	// channel 0 is the integrated link, channel 1 the PCMCIA card
	if (property.equals("Selected INT"))
	{
	    // A new value "3" from the integrated channel becomes "3-0"; a non-numeric value makes the
	    // Integer constructor throw NumberFormatException.
	    firePropertyChange("Selected Comm", null, (new Integer((String) (ppe.getNewValue()))) + "-" + (new Integer(0)));
	}
	if (property.equals("Selected Pcmcia"))
	{
	    firePropertyChange("Selected Comm", null, (new Integer((String) (ppe.getNewValue()))) + "-" + (new Integer(1)));
	}
    }

    protected void drawText(Graphics g)
    {
	drawVerticalLabel(g, this.getModel() + " " + this.getVersion(), 2);
    }

    public void setSize(Dimension d)
    {
	super.setSize(d);
	int width = d.width;
	int height = d.height;
	int textSize = 20;
	// With a 93 by 200 tile and a border of 1, the inner panel gets bounds 21, 1, 71, 198.
	_panel.setBounds(textSize + getBorderSize(), getBorderSize(), width - textSize - 2 * getBorderSize(), height - 2 * getBorderSize());
    }

    public void setBackgroundColor(Color c)
    {
	super.setBackgroundColor(c);
	_panel.setBackground(c);
    }
}
