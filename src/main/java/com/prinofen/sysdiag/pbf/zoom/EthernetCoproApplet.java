package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

/**
 *  This applet displays only Ethernet Embedded module diagnostic.
 *  
 */

public class EthernetCoproApplet extends ModuleApplet
{
	/** Variable monitor for constant data, word lengths of each diagnostic */
	MonitorConstant constant;

	/** Variable monitor for the real-time data */
	MonitorVariable variable;
    
    /** Variable monitor for the coprocessor real-time data */
	MonitorVariable coproVariable;

	/** panel showing the module leds */
	LedPanel 		ledPanel;
	/**cmnPanel is the common panel described by its function. */
	CommonPanel 	commonPanel;
	/**ETY410Panel is the one for all other diagnostic of the Eth module*/
	ETY410Panel		etyPanel;


	/**
	 * Constructor.
	 */
	public EthernetCoproApplet(boolean m, CommApplet parent) {
        super(m, parent);
    }
    
    public EthernetCoproApplet() {
    }
    
	public void init()
	{
        super.init();
        
		// The monitors take the rack and slot current at init time; setModuleAddress must repeat
		// the same index strings to keep them in step.
		constant = new MonitorConstant (getComm());
        constant.setBaseIndex (rack, slot, "3.8");
        constant.setQuantity((short)6);
        
		variable = new MonitorVariable (getComm());
        variable.setBaseIndex (rack, slot, "3.3");
        variable.setQuantity((short)10);
        
        coproVariable = new MonitorVariable (getComm());
        coproVariable.setBaseIndex (rack, slot, "3.25");
        coproVariable.setQuantity((short)1);

		setLayout (null);
		setBackground (Color.white);
		setForeground (Color.black);

		Color rc[] =  {Color.green, Color.red,Color.red};
        String rs[] = {localStrings.getString("LED_RUN"), localStrings.getString("LED_I/O")};
        ledPanel = new LedPanel (rs, rc, localStrings);
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation (90,0);
		add (ledPanel);

		commonPanel = new CommonPanel (localStrings);
		module.addPropertyChangeListener(commonPanel);
		commonPanel.setLocation (200, 0);
		add (commonPanel);

		//Draw a line
		Separator separator = new Separator();
		//Separator is a new class in this package. many existing package use
		//an absolute layout, and it's not easy to set an interior size to a
		//control...
		separator.setLocation (10, 115);
        separator.setSize(750, 1);
		add(separator);

		// The panel gets the same monitor instances that start registers and stop deregisters.
		etyPanel = new ETY410Panel(getComm(), constant, variable, localStrings);
        etyPanel.setEthernetEmbedded(coproVariable);
		etyPanel.setLocation(100,120);
		add(etyPanel);
	}     /* init */

	public void start() {
        super.start();
		// Registration happens on each start and is undone in stop, in reverse order.
		constant.register();
		variable.register();
        coproVariable.register();
	}

	public void stop() {
		// The panel is cleared before its monitors are deregistered.
		etyPanel.clearPanel();
        coproVariable.deregister();
		variable.deregister();
		constant.deregister();
        super.stop();
	}
    
    /**
     * The monitors are created in init, so this must not be called before init has run.
     */
    public void setModuleAddress (int nrack, int nslot) {
        super.setModuleAddress(nrack, nslot);
        constant.setBaseIndex (nrack, nslot, "3.8");
        variable.setBaseIndex (nrack, nslot, "3.3");
        coproVariable.setBaseIndex (nrack, nslot, "3.25");
    }
}
