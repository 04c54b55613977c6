package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class ReConfPanel extends Panel implements PropertyChangeListener {

	private CommBean comm;
	
	private static MonitorCCOTF reConfMonitor;	// bean that will fire property change when 	
												// configuration change happens
	private static CommBean reConfComm;		// the connection reConfMonitor polls
	
	protected static TrafficCop trafficCop = null;// currently defined TrafficCop for the controller we are connected to
	private static int		currentReconfNumber = -1;
	private int				currentProcessReconfNumber;
	
	private static ModuleLayoutApplet applet = null;	// for status output
	
    public ReConfPanel(CommBean comm)
    {
      this.comm = comm;
    //	  start a new reConfMonitor if we don't already have one for this connection (a page opened again has a new one)
      if ((reConfMonitor == null) || (reConfComm != comm)) {
      	reConfMonitor = new MonitorCCOTF(comm);
      	reConfComm = comm;
      	applet = null;
      	currentReconfNumber = -1;
      }

  	  reConfMonitor.addPropertyChangeListener(this);
    }

	abstract void processReConfEvent();
	
    
    /**
    * Interface for property changes with an instance of PropertyChangeEvent
    */
    public void propertyChange(PropertyChangeEvent event)
    {

  	// find out if we can and need to do status output
  	if (applet == null)
  	{
  		Container container = getParent();
  		
		while (container != null)
		{
			if (container instanceof Applet)
			{
				applet = (ModuleLayoutApplet) container;
				break;
			}			
			container = container.getParent();
		}
	}

  	if (event.getPropertyName().equalsIgnoreCase("reConf"))
  	{
	    	// first make sure we have a valid trafficCop for this connection
	    if (((Integer) event.getNewValue()).intValue() > currentReconfNumber)
	    {
	    	// a new CCOTF event so, start new current traffic cop
	    	if (applet != null)  applet.showStatus(ControllerStrings.getString("S_TCOP"));

	    	trafficCop = new TrafficCop(comm);

	    	// record the reconf event number
	    	currentReconfNumber = ((Integer) event.getNewValue()).intValue();

			    // if we can't read a valid traffic cop, show a status message
	    	if (trafficCop.isTCopValid() == false)
	    	{
	    		if (applet != null)  applet.showStatus(ControllerStrings.getString("S_NO_TCOP"));
	    		return;
			}
	    }
	     
	    // finally process the re-configuration event
	    if (trafficCop != null && trafficCop.isTCopValid())
	    {
		    processReConfEvent();
		    currentProcessReconfNumber = currentReconfNumber;
	    }
	}
	
	}
	
    public boolean isProcessReconfDone()
    {
		if (currentProcessReconfNumber == currentReconfNumber) return true;

		return false;
	}

	public void setTrafficCop(TrafficCop trafficCop)
	{
		ReConfPanel.trafficCop = trafficCop;
	}
}
