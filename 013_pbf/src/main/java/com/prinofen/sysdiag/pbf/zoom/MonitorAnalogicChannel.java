package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;

/**
 * Implements the monitoring of an analogic module channel.
 * The address is set in one shot with its constituents
 * rack, slot and channel index.
 */
public class MonitorAnalogicChannel extends MonitorRefChannel {

	/**
	* Makes a monitoring of the analogic module channel
	* @param comm a CommBean providing the adaptor
	*/
	public MonitorAnalogicChannel(CommBean comm) {
	super(((CommBeanSupport)comm).getAdaptor(),(short) 4);
	}


	/**
	* sets the base address of the module to monitor its channels
	* @param input true if it concerns the input words 
	* otherwise false
	* @param rack the chassis position of the device
	* @param slot the module position in the chassis
	* @param channel the chnnel number
	*/
	public void setBaseIndex(boolean input,int rack,int slot,String channel) {
		StringBuffer mySb = new StringBuffer("%");
		mySb.append(input ? "IW" : "QW");
		mySb.append(rack);
 		mySb.append(slot < 10 ? new StringBuffer("0").append(slot).toString()
 					   					 : String.valueOf(slot));
 		mySb.append(".").append(channel);
		setAddress(mySb.toString());
		setInput(input);
		setIndex(Integer.parseInt(channel));
		}



	/**
	* sets the base address of the module to monitor its channels
	* @param input true if it concerns the input words 
	* otherwise false
	* @param rack the chassis position of the device
	* @param slot the module position in the chassis
	* @param channel the channel number
	* @param device the device position under a bus couple module
	* @param moduleInDevice the module position in the device
	* @param index the channel index in the module
	*/
	public void setBaseIndex(boolean input,int rack,int slot,int channel
					,int device,int moduleInDevice,int index) {
		StringBuffer mySb = new StringBuffer("%");
		mySb.append(input ? "IW\\" : "QW\\");
		mySb.append(rack);
 		mySb.append(slot < 10 ? new StringBuffer("0").append(slot).toString()
 					   					 : String.valueOf(slot));
        mySb.append(".").append(channel);
        mySb.append(".").append(device).append("\\");
        mySb.append(moduleInDevice);
        mySb.append(".").append(index);
        mySb.append(".").append("0");
        
		setAddress(mySb.toString());
		setInput(input);
		setIndex(index);
		}
}
