package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.MonitorBus;
import com.prinofen.sysdiag.pbf.zoom.MonitorCanBus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.beans.PropertyChangeEvent;

public class BusApplet extends CommApplet
{
	private static final long serialVersionUID = 1003688548874765162L;
	protected BusPanel busPanel;
	protected MonitorBus monitorBus=null;
	protected int maxNumberOfDevices=0;
	
	//===========================
	// Methods specific to applet
	//===========================

	/*
 	 * Override CommApplet constructor with maxNumberOfDevices param
	 * @param	shareCommBean		share the commBean (true - access by getCommBean and setCommBean, false - create new commBean)
	 * @param	appletManager		pointer to the appletManager
	 * @param	maxNumberOfDevices	specify number of devices in Explorer tree
	 */
	public BusApplet(boolean shareCommBean, CommApplet appletManager, int maxNumberOfDevices)
	{
		super(shareCommBean, appletManager);
		setUseThinlet(true);
		this.maxNumberOfDevices = maxNumberOfDevices;
	}

    public void init()
	{
		super.init();
		setLayout(new BorderLayout());
		setSize(500,1200);
		setBackground(Color.white);

		// Always monitor the CAN bus
		monitorBus = new MonitorCanBus(getComm());
		busPanel=new BusPanel(monitorBus, maxNumberOfDevices);
		busPanel.setLocation(0,0);
		add(busPanel);
		busPanel.addPropertyChangeListener(this);
		// Master present: 
		((MonitorCanBus)monitorBus).setMasterAddress(0,0,2);
		monitorBus.addPropertyChangeListener(busPanel);
	}
	
    /**
     * Applet start management.
	 */
	
	public void start()
	{
		validate();
		repaint();

		super.start();
		
		monitorBus.register();
	}
	
   /**
	* Applet stop management.
	*/
	
	public void stop()
	{
		super.stop();
		
		monitorBus.deregister();
	}
	
	/** The bus of the CANopen master in that slot (channel 2). */
	public void setModuleAddress(int rack, int slot)
	{
		((MonitorCanBus)monitorBus).setMasterAddress(rack,slot,2);
	}

	public void setImage(Image image)
	{
		busPanel.setImage(image);
	}
	
	public void propertyChange(PropertyChangeEvent e)
	{
		String prop = e.getPropertyName();
		if ( prop.equals("Back to module"))
		{
			firePropertyChange("Back to module",null,null);
		}
	}
}
