/*
 * Draws a rack module as a bordered box with a vertical model/version label on the left and an
 * inner grid panel holding four channel panels: Ter, Pcmcia, Fipio and Ethernet. setModule shows
 * Ter and Pcmcia and shows Fipio and Ethernet only if setFipio or setEthernet was called earlier.
 * setEmptyModule hides all four and clears both flags. Channel selection events come back through
 * propertyChange, which fires them again under module-level names for whoever listens to this
 * panel.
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

public
class ModuleUCPanel extends ModulePanel
	implements PropertyChangeListener
{
    private ChannelPanel _comPanel;
    private ChannelPanel _pcmciaPanel;
    private ChannelPanel _fipioPanel;
    private ChannelPanel _ethernetPanel;
    private int _number;
	private boolean _hasFipio = false;
	private boolean _hasEthernet = false;
    private Panel _panel;
    public ModuleUCPanel(int number) {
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
		// ipadx and ipady add 12 and 70 pixels to each channel panel's minimum size; the weights
		// of 1.0 let the grid cells share any spare space.
		gbc.ipadx = 12;
		gbc.ipady = 70;
		gbc.gridx = 1;
        gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weightx =1.0;
		gbc.weighty =1.0;
        // Ter sits alone in row 0, column 1, anchored to the top of its cell.
        _comPanel = new ChannelPanel("Ter","Ter",_number);
        _comPanel.addPropertyChangeListener(this);
		_panel.add(_comPanel,gbc);
		// Row 1 holds Pcmcia in column 0 and Fipio in column 1, both anchored to the bottom.
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridx = 0;
        gbc.gridy = 1;
        _pcmciaPanel = new ChannelPanel("Pcmcia","Pcmcia",_number);
        _pcmciaPanel.addPropertyChangeListener(this);
        _panel.add(_pcmciaPanel,gbc);
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridx = 1;
        gbc.gridy = 1;
        _fipioPanel = new ChannelPanel("Fipio","Fipio",_number);
        _fipioPanel.addPropertyChangeListener(this);
        _panel.add(_fipioPanel,gbc);
        
        // Ethernet is added with the Fipio constraints unchanged, so it is placed in the same
        // cell, column 1 of row 1.
        _ethernetPanel = new ChannelPanel("ETH","Ethernet",_number);
        _ethernetPanel.addPropertyChangeListener(this);
        _panel.add(_ethernetPanel,gbc);
        
        _panel.setSize(100,100);
        add(_panel);
        _panel.addMouseListener(getMouseListener());
    }

    /**
     * Reads the two flags, so it must run after setFipio or setEthernet for those channels to
     * appear.
     */
    private void displayUcModule()
    {
        _comPanel.setVisible(true);
        _pcmciaPanel.setVisible(true);
       	_fipioPanel.setVisible(_hasFipio);
        _ethernetPanel.setVisible(_hasEthernet);
    }

    /**
     * Clears the flags as well, so a later setModule shows only Ter and Pcmcia unless setFipio or
     * setEthernet is called again.
     */
    public void setEmptyModule()
    {
        super.setEmptyModule();
        _comPanel.setVisible(false);
        _pcmciaPanel.setVisible(false);
        _fipioPanel.setVisible(false);
        _ethernetPanel.setVisible(false);
		_hasFipio = false;
		_hasEthernet = false;
    }

	public void setFipio()
	{
		_hasFipio = true;
	}
	
	public void setEthernet()
	{
		_hasEthernet = true;
	}
	
    public void setModule(String model,
                          String version,
                          boolean ok_state,
                          int double_slot)
    {
        super.setModule(model,version,ok_state,double_slot);
        // Goes through the setSize(Dimension) override below, so the inner panel is placed again
        // before the channels are shown.
        setSize(getPreferredSize());
        displayUcModule();
        invalidate();
        repaint();
    }

    public void propertyChange(PropertyChangeEvent ppe)
    {
        String property = ppe.getPropertyName();
        // The new value must be a numeric string: "3" gives "3-0-Ter-". A non-numeric string
        // throws NumberFormatException.
        if (property.equals("Selected Ter"))
            firePropertyChange("Selected Comm",
                               null,
                               new Integer((String)ppe.getNewValue())+
                               "-"+
                               new Integer(0)+
                               "-Ter-");
        // Same format with index 1 and no suffix: "3" gives "3-1".
        if (property.equals("Selected Pcmcia"))
            firePropertyChange("Selected Comm",
                               null,
                               new Integer((String)ppe.getNewValue())+
                               "-"+
                               new Integer(1));
        // Fipio and Ethernet selections send this module's number instead of the event's value.
        if (property.equals("Selected Fipio"))
            firePropertyChange("Selected Module Fipio",
                               null,
                               new Integer(_number));
        if (property.equals("Selected Ethernet"))
            firePropertyChange("Selected Module Ethernet",
                               null,
                               new Integer(_number));
    }

    
    // OVERRIDE METHODS
    protected void drawText(Graphics g)
    {
        String ref = null;
        if (getModel()!=null) 
            ref = getModel();
        if (getVersion()!=null) 
            ref += " "+getVersion();
        drawVerticalLabel(g,ref,2);
    }

    /**
     * Leaves a 20-pixel strip for the vertical label. For a 100x200 size and a border size of 2,
     * the inner panel gets bounds (22, 2, 76, 196).
     */
    public void setSize(Dimension d)
    {
        super.setSize(d);
        int width       = d.width;
        int height      = d.height;
        int textSize    = 20;
        _panel.setBounds(textSize+getBorderSize(),
                         getBorderSize(),
                         width-textSize-2*getBorderSize(),
                         height-2*getBorderSize());
    }
    public void setBackgroundColor(Color c)
    {
        super.setBackgroundColor(c);
        _panel.setBackground(c);
    }
}
