package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** abstract Panel to handle current ctrl tab for reconfiguration.
	metohds: propertyChange, isProcessReconfDone, setTrafficCop 
*/

public abstract class ReConfPanel extends Panel implements PropertyChangeListener
{
	private CommBean comm;

	/**
	 * Static, so all panels share one monitor for one CommBean.
	 */
	private static MonitorCCOTF reConfMonitor;	
	protected static TrafficCop trafficCop = null;
	private static int currentReconfNumber = -1;
	private int currentProcessReconfNumber;
	private static ModuleLayoutApplet applet = null;
	private static CommBean monitorComm = null;
	
	/** constructor method which holds the Bean Comm, Sets up Reconfiguration monitor register 
		for registering only one monitor and adds propertychange listeners for all instances.
	*/
	public ReConfPanel(CommBean comm)
	{
		this.comm = comm;
		// A different CommBean replaces the monitor and resets the shared applet, cop and reconf
		// number.
		if(reConfMonitor == null || monitorComm != comm)
			{
			reConfMonitor = new MonitorCCOTF(comm);
			monitorComm = comm;
			applet = null;
			trafficCop = null;
			currentReconfNumber = -1;
			}
		reConfMonitor.addPropertyChangeListener(this);

	}
	/** method to get tcop and psp and set it in classes which extend this class */
	abstract void processReConfEvent();

	/** event handler for responding to property change events it goes down the parent application heirarchy to get the applet class for showstatus use.
		It checks the current Reconf number with value Changed, it gets tcop for before doing processing reconfevent of the child class.
	
	*/

	public void propertyChange(PropertyChangeEvent evt)
		{
		if(applet == null)
			{
			Container pare = getParent();
			while(pare != null)
				{
				if(pare instanceof Applet)
					{
					// The first Applet ancestor must be a ModuleLayoutApplet, or this cast throws.
					applet = (ModuleLayoutApplet)pare;
					break;
					}
				pare = pare.getParent();
				}	
			}
		if(evt.getPropertyName().equalsIgnoreCase("reConf"))
			{
			// The value must be an Integer. Only a higher number builds a new TrafficCop. The
			// number is static, so the first panel notified builds it and the others reuse it.
			if(((Integer)evt.getNewValue()).intValue() > currentReconfNumber )
				{
				if(applet != null)	
					applet.showStatus(ControllerStrings.getString("S_TCOP")); 
 				trafficCop = new TrafficCop(comm);
				currentReconfNumber = ((Integer)evt.getNewValue()).intValue();	
				if(!trafficCop.isTCopValid())
					{
					if(applet != null)
						applet.showStatus(ControllerStrings.getString("S_NO_TCOP"));
					// The number is already recorded, so other panels skip this event instead of
					// retrying.
					return;	
					}
				}
			if(trafficCop != null && trafficCop.isTCopValid())
				{
				processReConfEvent();	
				currentProcessReconfNumber = currentReconfNumber;
				}
			}
			
		}

	/** methd to check if the processing of reconf event is completed in the sub class*/
	public boolean isProcessReconfDone()
		{
		// Starts false: 0 against -1.
		if( currentProcessReconfNumber == currentReconfNumber)
			return true;
		else
			return false;
		}	
	/** methd to set tcop in the sub class*/
	public void setTrafficCop(TrafficCop trafCop)
		{
			// Static, so this changes the cop for every panel.
			trafficCop = trafCop;
		}

}
