/*
 * Holds run and stop requests as one-shot flags that the polling thread turns into calls on the
 * server's configuration-handler extension; a pending stop wins over a pending run.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;

import java.io.Serializable;

public class Commands extends MonitorConf implements Serializable {

	boolean fRun;
	boolean fStop;
	
	public Commands(PBFCommBean comm) {
		super(comm);
	}

	public boolean action() {	
	
		try {
			PremiumConfigurationHandlerInterface configHandler = 
				(PremiumConfigurationHandlerInterface)server.getExtension(PremiumConfigurationHandlerInterface.class);

			if (fStop) {
				configHandler.stopApplication();
				fStop = false;					
			} else if (fRun) {
				configHandler.runApplication();
				fRun = false;
			} 	
		} catch (Exception e) {
			// Any failure drops both requests, so a failing call is not retried on every poll.
			fRun = false;
			fStop = false;
		}

		return false;
	}

	public boolean callback() {
		return true;
	}
	
	public void runCommand() {
		fRun = true;
	}
	
	public void stopCommand() {
		fStop = true;
	}

	public void stop() {
	}
}
