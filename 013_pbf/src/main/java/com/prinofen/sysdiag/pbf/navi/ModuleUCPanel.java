/*
 * A controller-module tile that adds three channel tiles: "Ter" at the top right, "Pcmcia" at the
 * bottom left and "Fipio" at the bottom right. Fipio is shown only after setFipio. Channel clicks
 * are re-fired upward: Ter and Pcmcia as "Selected Comm" and Fipio as "Selected Module Fipio".
 * Clicks on the inner panel background select the module itself. setModule sizes the tile through
 * the Dimension overload of setSize, which places the inner panel. setEmptyModule hides all
 * channels and clears the Fipio flag.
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

public class ModuleUCPanel extends ModulePanel implements PropertyChangeListener 
{
	private ChannelPanel _comPanel, _pcmciaPanel, _fipioPanel;
	private int _number;
	private Panel _panel;
	private boolean _hasFipio = false;

	/**
	 * ModuleUCPanel constructor
	 */
	public ModuleUCPanel(int number)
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

		// The internal padding makes each channel tile at least 12 by 70 pixels larger than its
		// minimum size, which fills the tall slot.
		c.ipadx = 12;
		c.ipady = 70;
		
		// Grid cells are column 1, row 0 for Ter, column 0, row 1 for Pcmcia and column 1, row 1
		// for Fipio, so column 0 of row 0 stays empty.
		c.gridx = 1;	
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		_comPanel = new ChannelPanel("Ter", "Ter", _number);
		_comPanel.addPropertyChangeListener(this);
		_panel.add(_comPanel, c);
		
		c.anchor = GridBagConstraints.SOUTH;
		c.gridx = 0;	
		c.gridy = 1;
		_pcmciaPanel = new ChannelPanel("Pcmcia", "Pcmcia", _number);
		_pcmciaPanel.addPropertyChangeListener(this);
		_panel.add(_pcmciaPanel, c);
		
		c.anchor = GridBagConstraints.SOUTH;
		c.gridx = 1;	
		c.gridy = 1;
		_fipioPanel = new ChannelPanel("Fipio", "Fipio", _number);
		_fipioPanel.addPropertyChangeListener(this);
		_panel.add(_fipioPanel, c);
		
		_panel.setSize(100, 100);
		add(_panel);
		
		// Reuses the module's listener so a click between the channel tiles still selects the
		// whole module.
		_panel.addMouseListener(getMouseListener());
	}
	
	private void displayUcModule() {
		_comPanel.setVisible(true);
		_pcmciaPanel.setVisible(true);
		// Ter and Pcmcia are always shown for a filled tile, while Fipio depends on the flag set
		// before setModule.
		_fipioPanel.setVisible(_hasFipio);
	}	
	
	public void setEmptyModule()
	{
		super.setEmptyModule();

		_comPanel.setVisible(false);
		_pcmciaPanel.setVisible(false);
		_fipioPanel.setVisible(false);
		_hasFipio = false;
	}
	
	/**
	 * Must be called before setModule to take effect. setEmptyModule resets it.
	 */
	public void setFipio() {
		_hasFipio = true;
	}	
	
	public void setModule(String model, String version, boolean status, int modDbl) 
	{	
		super.setModule(model, version, status, modDbl);
		// Needed because the parent resizes through setSize(int, int), which never reaches the
		// Dimension overload that positions the inner panel.
		this.setSize(this.getPreferredSize());
		displayUcModule();
		this.invalidate();
		this.repaint();
	}

	/**
	 * For slot 4, Ter sends "4-0-Ter-" and Pcmcia sends "4-1". Fipio sends the slot as an Integer
	 * taken from this tile rather than from the event. The parsing expects the numeric string
	 * ChannelPanel fires.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String property = event.getPropertyName();

		if (property.equals("Selected Ter")) {
			firePropertyChange("Selected Comm", null, new Integer((String)event.getNewValue()) + "-" + new Integer(0) + "-Ter-");
		}
		if (property.equals("Selected Pcmcia")) {
			firePropertyChange("Selected Comm", null, new Integer((String)event.getNewValue()) + "-" + new Integer(1));
		}
		if (property.equals("Selected Fipio")) {
			firePropertyChange("Selected Module Fipio", null, new Integer(_number));
		}	
	}

	protected void drawText(Graphics g)
	{
		// The label starts as the model, and the version is appended after a space when present.
		String label = null;
			
		if (getModel() != null)
				label = getModel();
		if (getVersion() != null)
				label = label + " " + getVersion();
		drawVerticalLabel(g, label, 2);
	}
		
	/**
	 * The inner panel starts 20 pixels plus the border from the left, leaving room for the
	 * vertical label. Its height is the tile height minus both borders.
	 */
	public void setSize(Dimension dim)
	{		
		super.setSize(dim);
		
		int width = dim.width;
		int height= dim.height;		
		int w = 20;
	
		_panel.setBounds(w + getBorderSize(), getBorderSize(), width - w - 2*getBorderSize(), height - 2*getBorderSize());
	}

	public void setBackgroundColor(Color color) {
		super.setBackgroundColor(color);
		_panel.setBackground(color);
	}
}
