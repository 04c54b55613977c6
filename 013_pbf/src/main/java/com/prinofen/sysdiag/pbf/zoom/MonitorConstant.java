package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

/**
 * Implements the monitoring of a constant word (%KW).
 * The address is set in one shot with its constituents
 * rack, slot and channel index.
 */
public class MonitorConstant extends MonitorNumber implements Serializable{
    
	/**
	* constructs a new monitor and associate the CommBean
	* @param comm the CommBean providing the adaptor
	*/
	public MonitorConstant(CommBean comm) {
		super(((CommBeanSupport)comm).getAdaptor());
		setDatatype((short) 4);
		}
   
   
   /**
	* sets the base address of the module to monitor its channels
	* @param rack the chassis position of the device
	* @param slot the module position in the chassis
	* @param channel the chnnel number
	*/
	public void setBaseIndex(int rack,int slot,String channel) {
		StringBuffer mySb = new StringBuffer("%KW");
		mySb.append(rack);
 		mySb.append(slot < 10 ? new StringBuffer("0").append(slot).toString()
 					   					 : String.valueOf(slot));
 		mySb.append(".").append(channel);
		setAddress(mySb.toString());

		}  
   
   
  
}
