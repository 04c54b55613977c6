package com.prinofen.factorycast;

import com.prinofen.misc.GlobalConfig;

import java.applet.Applet;
import java.applet.AppletContext;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/*
 *	This applet can be embedded in a html page to maintain a communication manager
 *	for all the other LiveLabel applets contained in the document.
 *	It must be instantiated just one time and all the LiveLabel applets should find it
 *	by using class AppletContext.
 *	LiveLabel applets will interact with CommBean to obtain client requests and receive
 *	managed events.
 */
public class LiveLabelMgrApplet extends Applet implements Runnable {
	private CommBean	comm;
	private Thread		engine;
	private int			clientModified		= 0;
	private boolean		fInitDone			= false;
	/**
	 * Holds every instance in this class loader and is used by findCommMgr when no AppletContext
	 * is given. Entries are removed in destroy.
	 */
	private static final Vector managers = new Vector();
	
	public LiveLabelMgrApplet() {
		managers.addElement(this);
	}
	
	public void init() {
		GlobalConfig.setFtpRoot(getParameter("FTP_ROOT"));

		//-- Try to set the Netscape Applet Pruning Threshold; ignored where it is not available.
		try {
			Class sysclass = Class.forName("netscape.applet.Control");
			Method method = sysclass.getMethod("setAppletPruningThreshold", new Class[] {Integer.TYPE});
			// Reflection keeps this call optional. Any failure, including a missing class, is
			// ignored.
			method.invoke(null, new Object[] {new Integer(40)});
		}
		catch (Exception e) {
		}
		
		//-- Configure full Java support
		setLocale(GlobalConfig.getLocale());
		comm = new CommBean(getLocale());

		try {
			String param = getParameter("POLLING_DELAY");
			if (param != null) {
				try {
					comm.setPollingDelay(Integer.parseInt(param));
				}
				catch (NumberFormatException e) {
					System.err.println("NumberFormatException setting polling delay time: " + e.getMessage());
				}
			}
			comm.connect(getCodeBase().getHost(), true);
        
			engine = new Thread(this);
			engine.start();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		//-- We're done with the initialization, notify any waiters
		synchronized (this) {
			fInitDone = true;
			notifyAll();
		}
    }

    public void start() {
		try {
			comm.resume();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void stop() {
		try {
			comm.suspend();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void destroy() {
		// Clearing engine ends the run loop within about 100 ms, and join then waits for it.
		if (engine != null) {
			Thread t = engine;
			engine = null;
			try {
				t.join();
			}
			catch (InterruptedException e) {}
		}
		
		try {
			comm.disconnect();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		managers.removeElement(this);
	}

	public void run() {
		while (engine != null) {
			try {
				Thread.sleep(100);
			}
			catch (InterruptedException e) {}
			
			boolean fRestart = false;
			synchronized (this) {
				// Once clientModified sets 1, each 100 ms tick counts up. Past 12 (about 1.2 s)
				// one restart runs, and another client call resets the count to 1 and postpones
				// it.
				if (clientModified > 0) {
					clientModified++;
					if (clientModified > 12) {
						clientModified = 0;
						fRestart = true;
					}
				}
			}
			
			// Restart runs outside the lock, so clientModified and getCommBean are not blocked
			// while the bean stops and starts.
			if (fRestart)
				restart();
		}
	}

    protected void restart() {
    	comm.stop();
    	comm.start();
    }

    public final synchronized void clientModified() {
		//-- Each client is expected to signal a change to the list of subscribed or polled
		//-- Attribute Tags.  This delays the restart cycle so that the clients can
		//-- disconnect/connect before the restart sees the complete list of subscribers.
    	clientModified = 1;
	}

	public synchronized CommBean getCommBean() {
		//-- Callers may arrive while we're still initializing.  In that case we wait
		//-- until we're done initializing before returning the CommBean.
		while (!fInitDone) {
			try {
				wait();
			}
			catch (InterruptedException ex1) {}
		}
		return comm;
	}

	/**
	 * Pass null to search only the managers in this class loader instead of the page. Returns only
	 * when exactly one is seen, checking every 500 ms, 119 times (about 60 s), and otherwise
	 * returns null. Enumeration errors just retry.
	 */
	public static LiveLabelMgrApplet findCommMgr(AppletContext c) {
		int tries = 0;
		int n_mgrs = 0;

		//-- Wait to allow the applets on the page to init before looking
		//-- for the comm manager applet.  Keep sleeping until we
		//-- find exactly one or until we time out.
		while (++tries < 120) {
			try {
				Thread.sleep(500);
			}
			catch (InterruptedException e) {}

			n_mgrs = 0;
			LiveLabelMgrApplet p = null;
			try {
				Enumeration applets = (c != null)? c.getApplets() : managers.elements();
				while (applets.hasMoreElements()) {
					Object o = applets.nextElement();
					if (o instanceof LiveLabelMgrApplet) {
						n_mgrs++;
						p = (LiveLabelMgrApplet) o;
					}
				}
			}
			catch (Exception e) {
				continue;
			}

			if (n_mgrs == 1) {
				return p;
			}
		}

		//-- if we get here, then it is because we didn't find one or we found too many!!
		if (n_mgrs == 0)
			System.out.println("Comm Manager Applet not found!");
		else
			System.out.println("More than one Comm Manager Applet found!");
		return null;
	}
}
