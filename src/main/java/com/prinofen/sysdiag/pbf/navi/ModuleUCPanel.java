/*
 * Shows a processor module slot. On top of the labelled ModulePanel it lays out an inner grid
 * panel holding four channel panels (terminal, PCMCIA, Fipio, Ethernet) and turns their clicks
 * into its own property events. setFipio and setEthernet only raise flags, and those two channels
 * appear only when setModule next runs. setEmptyModule hides all four channels and clears both
 * flags, so callers set the flags between emptying and filling. The setSize and setBackgroundColor
 * overrides keep the inner panel placed and coloured along with the module.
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

public class ModuleUCPanel extends ModulePanel implements PropertyChangeListener {
    private ChannelPanel _comPanel;
    private ChannelPanel _pcmciaPanel;   
    private ChannelPanel _fipioPanel;   
    private ChannelPanel _ethernetPanel;   

    /**
     * Holds the same value as the parent's private slot number. It is passed to each channel and
     * sent in Fipio and Ethernet events.
     */
    private int _number; 
    private boolean _hasFipio = false,  _hasEthernet = false;

    private Panel _panel;

    /**
     * @param number le no du slot
     */
    public ModuleUCPanel(int number) {
        super(number);
        _number = number; 
        _panel = new Panel();
        _panel.setLayout(new GridBagLayout());
        Insets insets= new Insets(1,1,1,1);     
        GridBagConstraints constraints = new GridBagConstraints();  
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill=GridBagConstraints.NONE;
        constraints.insets=insets;
        // ipadx and ipady add 12 and 70 pixels to each channel's minimum size. One constraints
        // object is reused for all four channels, which works because GridBagLayout copies
        // constraints on add, so only the cell and anchor change between them.
        constraints.ipadx = 12;
        constraints.ipady = 70;
        // Grid cells: Ethernet at (0,0) and terminal at (1,0) on the top row, PCMCIA at (0,1) and
        // Fipio at (1,1) below.
        constraints.gridx = 1;
        constraints.gridy = 0;
        
        //comPanel
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        _comPanel = new ChannelPanel("Ter", "Ter",_number);
        _comPanel.addPropertyChangeListener(this);
        _panel.add(_comPanel,constraints);  

        //pcmciaPanel       
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.gridx = 0;
        constraints.gridy = 1;
        _pcmciaPanel = new ChannelPanel("Pcmcia", "Pcmcia",  _number);
        _pcmciaPanel.addPropertyChangeListener(this);
        _panel.add(_pcmciaPanel,constraints);
   
        //fipioPanel       
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.gridx = 1;
        constraints.gridy = 1;
        _fipioPanel = new ChannelPanel("Fipio", "Fipio",  _number);
        _fipioPanel.addPropertyChangeListener(this);
        _panel.add(_fipioPanel,constraints);
   
        //ethernetPanel       
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.gridx = 0;
        constraints.gridy = 0;
        _ethernetPanel = new ChannelPanel("ETH", "Ethernet",  _number);
        _ethernetPanel.addPropertyChangeListener(this);
        _panel.add(_ethernetPanel,constraints);
        _panel.setSize(100,100);
        
        add(_panel);
        // Without this, clicks on the inner panel outside the channels would not reach the module
        // listener and would not select the module.
        _panel.addMouseListener(getMouseListener());
 
    }

    /** 
     * affiche le channel UC  
     */
    private void displayUcModule() {
        _comPanel.setVisible(true);
        _pcmciaPanel.setVisible(true);
        _fipioPanel.setVisible(_hasFipio);
        _ethernetPanel.setVisible(_hasEthernet);
    }

        
    /**
     * vide le panel 
     */
    public void setEmptyModule() {
        super.setEmptyModule();
        _comPanel.setVisible(false);
        _pcmciaPanel.setVisible(false);    
        _fipioPanel.setVisible(false);    
        _ethernetPanel.setVisible(false);    
        // Resetting the flags keeps the next module from inheriting this module's Fipio or
        // Ethernet channels.
        _hasFipio = false;
        _hasEthernet = false;
    }

    public void setFipio() {
        _hasFipio = true;
    }

    public void setEthernet() {
        _hasEthernet = true;
    }
   
    /**
     * affiche le module choisi
     * @param model le modele du module
     * @param version la version du module
     * @param fExistingModule le  module est connu
     */
    public void setModule(String model, String version, boolean fExistingModule, int doubleModule) {      
        super.setModule(model, version, fExistingModule, doubleModule);
        // Passing a Dimension goes through the setSize override below, which fits the inner panel.
        // ModulePanel.setModule resizes double modules with setSize(int,int), which does not go
        // through it.
        this.setSize(getPreferredSize());
        displayUcModule();
        invalidate(); 
        repaint();
    }

    /**
     * Listener des channels du module
     */
    public void propertyChange(PropertyChangeEvent e) {
        String name= e.getPropertyName();
        if (name.equals("Selected Ter")) {
            // The channel's new value must be a String holding an integer. For "3" this fires
            // "3-0-Ter-", and the PCMCIA case below fires "3-1".
            firePropertyChange("Selected Comm",null, (new Integer((String) e.getNewValue())) + "-" + (new Integer(0)) + "-Ter-" );
        }
         
        if (name.equals("Selected Pcmcia")) {
            firePropertyChange("Selected Comm",null, (new Integer((String) e.getNewValue())) + "-" + (new Integer(1)) );
        }
        if (name.equals("Selected Fipio")) {
            // Fipio and Ethernet events carry this panel's slot number rather than the channel's
            // value.
            firePropertyChange("Selected Module Fipio",null, (new Integer(_number)));
        }
        if (name.equals("Selected Ethernet")) {
            firePropertyChange("Selected Module Ethernet",null, (new Integer(_number)));
        }
    }

    protected void drawText(Graphics g) { 
        String label = null;
        if (getModel() != null) label = this.getModel();
        if (getVersion() != null) label = label + " " + this.getVersion(); 
        // Builds the same label as ModulePanel but passes 2 instead of 12 as the last argument.
        drawVerticalLabel(g, label, 2);
    }

    public void setSize(Dimension dim) {
        super.setSize(dim);
        int wCanvas=dim.width;
        int hCanvas=dim.height;
        // The left 20 pixels stay clear for the vertical label. For a 93x200 double module with
        // border b, the inner panel gets bounds (20+b, b, 73-2b, 200-2b).
        int l=20;
        _panel.setBounds(l + getBorderSize(),getBorderSize(),wCanvas-l-2*getBorderSize(),hCanvas -2*getBorderSize());
    }
   
    public void setBackgroundColor(Color color) {
        super.setBackgroundColor(color);
        // Also colours the inner panel, so the white or yellow set by ModulePanel fills the
        // channel area too.
        _panel.setBackground(color);
    }

}
