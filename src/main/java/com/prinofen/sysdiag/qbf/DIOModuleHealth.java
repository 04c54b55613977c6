/*
 * Sets up a single MonitorBits subscription for module health bits. Both fields are static, so
 * every instance shares one comm and one monitor, and each setupMonitoring call deregisters the
 * previous monitor before registering a new one with the given listener and length.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorBits;

import java.beans.PropertyChangeListener;

public class		DIOModuleHealth{
	private static CommBean 		comm 				= null;
	private static MonitorBits		monitorHealthBean	= null;

	DIOModuleHealth(CommBean 		comm){
		DIOModuleHealth.comm = comm;
	}

	public void	setupMonitoring(PropertyChangeListener healthListener,short length){
		if (monitorHealthBean!=null) monitorHealthBean.deregister();

		monitorHealthBean = new MonitorBits(comm.getAdaptor());
		monitorHealthBean.addPropertyChangeListener(healthListener);

		monitorHealthBean.setDatatype((short) 5);
		monitorHealthBean.setAddress("816000000");
		monitorHealthBean.setQuantity(length);
		monitorHealthBean.register();
	}
}
