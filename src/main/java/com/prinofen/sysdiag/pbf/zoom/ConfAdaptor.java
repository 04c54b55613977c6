package com.prinofen.sysdiag.pbf.zoom;

import java.util.Vector;

/**
 * Polls every registered monitor on one background thread. About every 500 ms it calls action on
 * each monitor in registration order, then that monitor's callback when action returns true.
 * Registration, each polling pass and stopping all lock this object, so the list does not change
 * during a pass. Stopping clears the thread reference, waits up to one second for the thread, then
 * calls stop on every monitor.
 */
public class ConfAdaptor
  implements Runnable
{

  //==================================
  // Variables
  //==================================
  /*
   * list of Monitors
   */
  protected Vector monitorList =new Vector();

  /*
   * thread to monitor 'gets' into PLC
   */
  protected Thread engine;
  protected boolean fStarted;

/**
 * @param monitor MonitorConf
 */
public synchronized void register(MonitorConf monitor) {
	monitorList.addElement(monitor);
}

/**
 * @param monitor MonitorConf
 */
public synchronized void deregister(MonitorConf monitor) {
	monitorList.removeElement(monitor);
}

  


  /*
   * start monitor process
   */
public synchronized void startProcessing() 
	{ 
  // Does nothing while a thread reference is held.
  if (engine == null) 
  	{
    engine = new Thread(this);
    fStarted = true;
  		engine.start();
  	}
	}

public synchronized void stopProcessing() 
	{ 
	fStarted=false;
  Thread t = engine;
  engine = null;
  notifyAll();
  if (t!=null)
  	try
  		{
   		t.join(1000);
  		}
  	catch (Exception e)
  		{
  		e.printStackTrace();
  		}
	stopAll();
	}
	
	public boolean isStarted() {
		return fStarted;
	}

public void run() 
{

	// Reads engine without locking; stopProcessing setting it to null is what ends this loop after
	// the current pass and sleep.
	while (engine!=null) 
	{
		// get
		boolean needRefresh;
		
		synchronized (this) 
		{
			for(int i=0; i < monitorList.size(); i++) 
			{
				needRefresh=false;
				MonitorConf mon = (MonitorConf)monitorList.elementAt(i);
				// action
				needRefresh=mon.action();
				// refresh
				if (needRefresh==true) // info to callback
				mon.callback();
			}
	  	}
	  	
	  	
		// Wait
		try { Thread.sleep(500L); } catch (Exception e) { }
	
	}
}

private synchronized void stopAll() {

	for(int i=0; i < monitorList.size(); i++) {
	    MonitorConf mon = (MonitorConf)monitorList.elementAt(i);
		mon.stop();
	}
}


}
