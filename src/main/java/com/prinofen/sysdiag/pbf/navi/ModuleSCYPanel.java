/*
 * Adds two channel panels, "Int" and "Pcmcia", stacked in an inner grid-bag panel on a rack
 * module, and relays their clicks as a "Selected Comm" property change whose value is
 * "slot-channel". setModule sizes the module, then always shows the Int channel and shows Pcmcia
 * only if setPcmcia was called first. setEmptyModule hides both channels and clears that flag. The
 * inner panel gets the module's own mouse listener, so a click on it selects a non-empty module as
 * well.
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

public class ModuleSCYPanel extends ModulePanel implements PropertyChangeListener {
     private ChannelPanel _comPanel;
     private ChannelPanel _pcmciaPanel;   
     /**
      * Holds the same slot number as the parent's private field; it is passed to both channel
      * panels.
      */
     private int _number; 
     private boolean _hasPcmcia = false; 

     private Panel _panel;

    /**
     * @param number le no du slot
     */
    public ModuleSCYPanel(int number) {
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
        constraints.ipadx = 12;
        // Internal padding enlarges each channel panel, 12 pixels wide and 70 high, beyond its own
        // size.
        constraints.ipady = 70;
        constraints.gridx = 0;
        constraints.gridy = 0;
        
        //comPanel
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        _comPanel = new ChannelPanel("Int", "INT",_number);
        _comPanel.addPropertyChangeListener(this);
        _panel.add(_comPanel,constraints);  

        //pcmciaPanel       
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.gridx = 0;
        // The Pcmcia channel goes in the second grid row, anchored south, below Int.
        constraints.gridy = 1;
        _pcmciaPanel = new ChannelPanel("Pcmcia", "Pcmcia",  _number);
        _pcmciaPanel.addPropertyChangeListener(this);
        _panel.add(_pcmciaPanel,constraints);
        _panel.setSize(100,100);
        
        add(_panel);
        _panel.addMouseListener(getMouseListener());
    }

    /** 
     * affiche le channel SCY  
     */
    private void displaySCYModule() {
        _comPanel.setVisible(true);
        _pcmciaPanel.setVisible(_hasPcmcia);
    }
    
    /**
     * vide le panel 
     */
    public void setEmptyModule() {
        super.setEmptyModule();
        _comPanel.setVisible(false);
        _pcmciaPanel.setVisible(false);    
        _hasPcmcia = false;
    }

    /**
     * Only displaySCYModule reads this flag, so it must be set before setModule; setEmptyModule
     * resets it.
     */
    public void setPcmcia() {
        _hasPcmcia = true;
    }
   
    /**
     * affiche le module choisi
     * @param model le modele du module
     * @param version la version du module
     * @param fExistingModule le  module est connu
     */
    public void setModule(String model, String version, boolean fExistingModule, int doubleModule) {      
        super.setModule(model, version, fExistingModule, doubleModule);
        // This goes through the setSize(Dimension) override below, so the inner panel is laid out
        // again; for a double module the size is 46*2+1 = 93 by 200.
        this.setSize(getPreferredSize());
        displaySCYModule();
        invalidate(); 
        repaint();
    }

    /**
     * Listener des channels du module
     */
    public void propertyChange(PropertyChangeEvent e) {
        String name= e.getPropertyName();
        if (name.equals("Selected INT")) {
            // The new value is the slot as a string; with slot 3 it yields "3-0", and "3-1" for
            // Pcmcia.
            firePropertyChange("Selected Comm",null, (new Integer((String) e.getNewValue())) + "-" + (new Integer(0)) );
        }
         
        if (name.equals("Selected Pcmcia")) {
            firePropertyChange("Selected Comm",null, (new Integer((String) e.getNewValue())) + "-" + (new Integer(1)) );
        }
    }
  
    protected void drawText(Graphics g) { 
            drawVerticalLabel(g, getModel() + " " + getVersion(), 2);
    }
   public void setSize(Dimension dim) {
       super.setSize(dim);
       int wCanvas=dim.width;
       int hCanvas=dim.height;
       // Keeps a 20-pixel strip on the left for the vertical label; at width 46 with border b the
       // inner panel starts at x = 20+b and is 26-2b wide.
       int l=20;
       _panel.setBounds(l + getBorderSize(),getBorderSize(),wCanvas-l-2*getBorderSize(),hCanvas -2*getBorderSize());
   }
   
   public void setBackgroundColor(Color color) {
       super.setBackgroundColor(color);
       // The parent's setModule and setEmptyModule reach this override, so the inner panel turns
       // yellow or white with the module.
       _panel.setBackground(color);
   }
}
