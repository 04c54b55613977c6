/*
 * Polls one digital I/O module through the server's PremiumIOInterface extension and turns its
 * image into property-change events. The setAddress overload that was called picks either the
 * rack/module lookup or the longer bus-path lookup. action stores a fresh image in newImage, and
 * callback compares it with oldImage, so action has to run first. A changed or newly valid image
 * fires six properties. Losing valid data fires one "Invalid" event.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.DigitalModuleImage;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;

import java.io.Serializable;

public class MonitorChannel extends MonitorConf implements Serializable
{
	//local buffers
	DigitalModuleImage	oldImage;
	/**
	 * The previous image starts as an empty image, not null, so a failed first fetch in action
	 * still fires "Invalid".
	 */
	DigitalModuleImage	newImage;

	//reference information
	short	rack, module, voie, device, moduleInDevice;
	/**
	 * Set by each setAddress overload, it decides which getDigitalModuleImage overload action
	 * calls.
	 */
	protected boolean bus=false;

	public MonitorChannel(PBFCommBean comm)
	{
		super(comm);
		oldImage = new DigitalModuleImage();
	}
	public void setAddress(int rack,int module)
	{
		bus=false;
		this.rack = (short)rack;
		this.module = (short)module;
	}
	public void setAddress(int rack,int module, int voie, int device, int moduleInDevice)
	{
		bus=true;
		this.rack = (short)rack;
		this.module = (short)module;
		this.voie = (short)voie;
		this.device = (short)device;
		this.moduleInDevice = (short)moduleInDevice;
	}

	public boolean action()
	{
		try
		{
			PremiumIOInterface pio=(PremiumIOInterface)server.getExtension(PremiumIOInterface.class);
			if(bus)
				newImage = pio.getDigitalModuleImage(rack, module, voie, device, moduleInDevice);
			else
				newImage = pio.getDigitalModuleImage(rack, module);
		}
		catch(Exception e)
		{
			newImage=null;
		}

		if(newImage==null)
		{
			// Only fires when an image was held, and clearPanel nulls it, so back-to-back failures
			// fire "Invalid" once.
			if(oldImage!=null)
				clearPanel();
			return false;
		}
		return true;
	}

	public boolean callback()
	{
		if( (newImage!=null) && (newImage.containsValidData()) )
		{
			if ((oldImage!=null)&&(oldImage.containsValidData()))
			{
		  		if( !newImage.equals(oldImage) )
		  			fireProperties();

			}
			else
				fireProperties();
		}
		else
		{
			if((oldImage!=null) && (oldImage.containsValidData()))
				clearPanel();
		}
		// Keeps even an invalid or null image, so the next valid image fails the validity check on
		// oldImage and fires every property.
		oldImage=newImage;
		return true;
	}
	public void stop()
	{
         clearPanel();
	}

	private void clearPanel()
	{
		oldImage=null;
		firePropertyChange("Invalid", null, null);
	}

	private void fireProperties()
	{
		firePropertyChange("Input Number", null, new Integer(newImage.getInputNumber()));
		firePropertyChange("Output Number", null, new Integer(newImage.getOutputNumber()));
		firePropertyChange("Value of Default", null, new Integer(newImage.getDefault()));
		firePropertyChange("Is Configured", null, new Boolean(newImage.isConfigurable()));
		firePropertyChange("Channels", null, newImage.getStructure() );
		firePropertyChange("States", null, newImage.getState() );
	}

	public void deregister()
	{
		super.deregister();
		clearPanel();
	}
}
