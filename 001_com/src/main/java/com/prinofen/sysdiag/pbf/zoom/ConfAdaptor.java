/*
 * Polls a list of MonitorConf objects on one background thread every 500 milliseconds, calling
 * callback on each monitor whose action returns true. register and deregister lock the adaptor, as
 * does each polling pass, so the list cannot change during a pass. stopProcessing ends the loop,
 * waits up to one second for the thread, and then calls stop on every registered monitor.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.util.Vector;

/**
 * a loop to connect a thread-less model to a threaded system.
 *  
 */
public class ConfAdaptor implements Runnable
{

	protected Vector monitorList = new Vector();

	protected Thread engine;
	protected boolean fStarted;

	public ConfAdaptor()
	{
	}

	public synchronized void register(MonitorConf mon)
	{
		monitorList.addElement(mon);
	}

	public synchronized void deregister(MonitorConf mon)
	{
		monitorList.removeElement(mon);
	}

	public synchronized void startProcessing()
	{
		// A second call while running does nothing, so each adaptor has at most one polling
		// thread.
		if (engine == null)
		{
			engine = new Thread(this);
			fStarted = true;
			engine.start();
		}
	}

	public synchronized void stopProcessing()
	{
		fStarted = false;
		Thread t = engine;
		// Clearing engine is what ends the run loop, at its next check after the current sleep.
		engine = null;
		notifyAll();
		if (t != null)
		{
			try
			{
				t.join(1000);
			} catch (Exception e)
			{
			  e.printStackTrace();

			}
		}
		stopAll();
	}

	public boolean isStarted()
	{
		return fStarted;
	}

	public void run()
	{
		while (engine != null)
		{
			synchronized (this)
			{
				for (int i = 0; i < monitorList.size(); i++)
				{
					MonitorConf monitor = (MonitorConf) monitorList.elementAt(i);
					if (monitor.action())
						monitor.callback();
				}
			}
			try
			{
				// The sleep is outside the lock, so register and deregister can proceed between
				// passes.
				Thread.sleep(500);
			} catch (Exception e)
			{
			}
		}
	}

	private synchronized void stopAll()
	{
		for (int i = 0; i < monitorList.size(); i++)
		{
			MonitorConf monitor = (MonitorConf) monitorList.elementAt(i);
			monitor.stop();
		}
	}
}
