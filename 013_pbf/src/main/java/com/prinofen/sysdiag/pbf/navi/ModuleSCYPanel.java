/*
 * A processor-module tile that adds two channel tiles: "Int" at the top and "Pcmcia" at the
 * bottom, the second shown only after setPcmcia. Clicks on a channel are re-fired as "Selected
 * Comm" with slot and channel index. Clicks on the inner panel background select the module
 * itself. setModule sizes the tile through the Dimension overload of setSize, which also positions
 * the inner panel. setEmptyModule hides both channels and clears the Pcmcia flag.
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
	private ChannelPanel _comPanel, _pcmciaPanel;
	private int _number;
	private Panel _panel;
	private boolean _hasPcmcia = false;

	/**
	 * ModuleSCYPanel constructor
	 */
	public ModuleSCYPanel(int number)
	{
		super(number);
		_number = number;
		_panel = new Panel();		
		_panel.setLayout(new GridBagLayout());
		
		Insets inset = new Insets(1,1,1,1);
		
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.insets = inset;

		// The internal padding gives each channel tile at least 12 by 70 pixels beyond its own
		// minimum size.
		c.ipadx = 12;
		c.ipady = 70;
		
		c.gridx = 0;	
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		_comPanel = new ChannelPanel("Int", "INT", _number);
		_comPanel.addPropertyChangeListener(this);
		_panel.add(_comPanel, c);
		
		c.anchor = GridBagConstraints.SOUTH;
		c.gridx = 0;	
		c.gridy = 1;
		_pcmciaPanel = new ChannelPanel("Pcmcia", "Pcmcia", _number);
		_pcmciaPanel.addPropertyChangeListener(this);
		_panel.add(_pcmciaPanel, c);
		
		_panel.setSize(100, 100);
		add(_panel);
		
		// Without this, clicks on the inner panel would not reach the module's selection listener.
		_panel.addMouseListener(getMouseListener());
	}
	
	private void displaySCYModule() {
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
	
	/**
	 * Must be called before setModule, because displaySCYModule reads the flag only then.
	 */
	public void setPcmcia() {
		_hasPcmcia = true;
	}	
	
	public void setModule(String model, String version, boolean status, int modDbl)
	{
		super.setModule(model, version, status, modDbl);
		// The parent's setSize(int, int) does not go through the Dimension overload below, so this
		// call is what lays out the inner panel.
		this.setSize(this.getPreferredSize());
		displaySCYModule();
		this.invalidate();
		this.repaint();
	}	
	
	/**
	 * For slot 3, "Selected INT" becomes "Selected Comm" with "3-0", and "Selected Pcmcia" becomes
	 * "3-1".
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String property = event.getPropertyName();

		if (property.equals("Selected INT")) {
			firePropertyChange("Selected Comm", null, new Integer((String)event.getNewValue()) + "-" + new Integer(0));
		}
		if (property.equals("Selected Pcmcia")) {
			firePropertyChange("Selected Comm", null, new Integer((String)event.getNewValue()) + "-" + new Integer(1));
		}	
	}

	protected void drawText(Graphics g)
	{
			drawVerticalLabel(g, getModel() + " " + getVersion(), 2);
	}
		
	/**
	 * Leaves a 20-pixel strip on the left for the vertical label. For a 46x200 tile with border b,
	 * the panel gets (20+b, b, 26-2b, 200-2b).
	 */
	public void setSize(Dimension dim)
	{		
		super.setSize(dim);
		int width = dim.width;
		int height= dim.height;	
		int w = 20;
	
		_panel.setBounds(w + getBorderSize(), getBorderSize(), width - w - 2*getBorderSize(), height - 2*getBorderSize());
	}

	/**
	 * Also paints the inner panel, so the yellow or white state covers the whole tile.
	 */
	public void setBackgroundColor(Color color) {
		super.setBackgroundColor(color);
		_panel.setBackground(color);
	}
}
