package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Panel that reloads the traffic cop when a reconfiguration is reported
 * and lets subclasses process the change.
 */
public abstract class ReConfPanel extends Panel implements PropertyChangeListener
{
	private CommBean comm;
    
    /**
     * Static fields are shared by every panel. There is one reconfiguration monitor per CommBean,
     * and the traffic cop is shared across panels.
     */
    private static MonitorCCOTF reConfMonitor;
    protected static TrafficCop trafficCop = null;
    private static int currentReconfNumber = -1;
    private int currentProcessReconfNumber;
   
    private static ModuleLayoutApplet applet = null;
    private static CommBean monitorComm = null;
    
	public ReConfPanel(CommBean comm)
	{
		super();
		this.comm = comm;
		
		// A different CommBean replaces the monitor and resets the cached applet and
		// reconfiguration number. Listeners added to the previous monitor stay on it.
		if (reConfMonitor == null || monitorComm != comm)
		{
		    reConfMonitor = new MonitorCCOTF(comm);
		    monitorComm = comm;
		    applet = null;
		    currentReconfNumber = -1;
		}
		reConfMonitor.addPropertyChangeListener(this);
	}
	
	abstract void processReConfEvent();
	
	/**
	 * Handles reconfiguration events from the CCOTF monitor
	 */
    public void propertyChange(PropertyChangeEvent e)
    {
    	// there is no way to get an applet instance itself
    	// for that reason when the first event come the applet is directed to this object
    	if (applet == null)
    	{
			Container c = getParent();
			
			// Walks up the container tree to the enclosing applet. The cast throws
			// ClassCastException if that applet is not a ModuleLayoutApplet. If the panel is not
			// yet attached, applet stays null and the search runs again on the next event.
			while (c != null)
			{
				if (c instanceof Applet)
				{
					applet = (ModuleLayoutApplet)c;
					break; // from while
				}
				c = c.getParent();
			}
    	}
    	
    	if (e.getPropertyName().equalsIgnoreCase("reConf"))
    	{
			// Only a higher reconfiguration number reloads the traffic cop. The number is recorded
			// even when the reload gives an invalid traffic cop, so that traffic cop is not
			// fetched again until a higher number arrives.
			if (((Integer)e.getNewValue()).intValue() > currentReconfNumber)
			{
				if (applet != null)
					applet.showStatus(ControllerStrings.getString("S_TCOP"));
				
				// Get TCOP anyway.
				trafficCop = new TrafficCop(comm);
				currentReconfNumber = ((Integer)e.getNewValue()).intValue();
			
				if (!trafficCop.isTCopValid())
				{
					if (applet != null)
						applet.showStatus(ControllerStrings.getString("S_NO_TCOP"));
					return;										
				}									
			}
			
			// A repeated or lower number still runs processReConfEvent, as long as the shared
			// traffic cop is valid.
			if (trafficCop != null && trafficCop.isTCopValid())
			{
			    	processReConfEvent();
			    	currentProcessReconfNumber = currentReconfNumber;
			}
    	}
    }
    
    public boolean isProcessReconfDone()
    {
    	// True once this panel has processed the latest reconfiguration number seen by any panel.
    	return currentProcessReconfNumber == currentReconfNumber;
    }
    
    /**
	 * @param trafficCop The trafficCop to set.
	 */
	public void setTrafficCop(TrafficCop trafficCop)
	{
		// Sets the shared static traffic cop for every panel.
		ReConfPanel.trafficCop = trafficCop;
	}
}
