/*
 * Polls the Ethernet master data image of one channel through PremiumIOInterface and publishes its
 * status bits, counters and network parameters as property-change events. action fetches into
 * newImage and, after setResetCounter(true), writes a shared reset image once. callback compares
 * the new image with oldImage, and fireProperties fires only the fields that differ, or all of
 * them when there is no previous image. A failed read or loss of valid data fires "Invalid" and
 * drops the previous image, so the next valid image is reported in full.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.DataChannelImage;
import com.prinofen.factorycast.comm.xbf.DataEthMasterImage;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;

import java.io.Serializable;

public class MonitorEthMaster extends MonitorConf implements Serializable
{
	//local buffers
	DataEthMasterImage	oldImage;
	DataEthMasterImage	newImage;

	//reference information
	short	rack, module, channel;

	private boolean resetCounter=false;
	/**
	 * Static and built on first use, so every instance writes the same command image.
	 */
	private static DataChannelImage resetImage = null;

	
	protected MonitorEthMaster(PBFCommBean comm)
	{
		super(comm);
		// A non-null start means a failed first fetch still fires "Invalid".
		oldImage = new DataEthMasterImage();
	}
	public void setAddress(int rack,int module,int channel)
	{
		this.rack = (short)rack;
		this.module = (short)module;
		this.channel = (short)channel;
	}

	public boolean action()
	{
		try
		{
			PremiumIOInterface pio=(PremiumIOInterface)server.getExtension(PremiumIOInterface.class);			
			newImage = pio.getEthernetMasterDataImage(rack, module, channel);
			if (resetCounter){
				// The flag is cleared before the write, so a failing write is not retried. The
				// exception nulls newImage, and action returns false even though the read worked.
				resetCounter=false;
				if ( resetImage == null){

					int [] percentMWCmd=new int[]{6};
					resetImage = new DataChannelImage();
					resetImage.setPercentMWCmd(percentMWCmd);;
				}
				System.out.println("Reset Counter");
				pio.setChannelDataImage(rack, module, channel, resetImage);				
			}
		}
		catch(Exception e)
		{
			newImage=null;
		}

		if(newImage==null)
		{
			// fireError nulls oldImage, so consecutive failures fire "Invalid" only once.
			if(oldImage!=null)
				fireError();
			return false;
		}
		return true;
	}

	private void fireError()
	{
 		oldImage=null;
		firePropertyChange("Invalid", null, null);

	}
	public boolean callback()
	{
		if ( (newImage!=null) && (newImage.getDataValidity()) )
		{
			if ( (oldImage!=null) && (oldImage.getDataValidity()) )
			{
		  		if( !newImage.equals(oldImage) )
		  		{
		  			fireProperties();
		  		}
			}
			else
			{
	  		 	fireProperties();
			}
		}
		else
		{
			if ( (oldImage!=null) && (oldImage.getDataValidity()) )
			{
				fireError();
			}
		}
		// Kept even when invalid or null, so the next valid image fires every field.
		oldImage = newImage;
		return true;
	}
	public void stop()
	{
         fireError();
	}

	private void fireProperties()
	{
		try{
			int newPercentIW[]=newImage.getPercentIW();
			int newPercentMWStatus[]=newImage.getPercentMWStatus();

			int oldPercentIW[]=null;
			int oldPercentMWStatus[]=null;

			if(oldImage!=null)
			{
				oldPercentIW=oldImage.getPercentIW();
				oldPercentMWStatus=oldImage.getPercentMWStatus();
			}

			// Bits 0 to 4 (values 1, 2, 4, 8, 0x10) of getPercentIW word 0 are each reported true
			// when clear. Each check looks at its own bit only, so changes in other bits fire
			// nothing here.
			if(oldPercentIW==null || ((newPercentIW[0]&1)&0x01)!=((oldPercentIW[0]&1)&0x01) )			
				firePropertyChange("P502 msg status", null, new Boolean( ((newPercentIW[0]&1)&0x01)==0x00));
			
			if(oldPercentIW==null || ((newPercentIW[0]&2)&0x02)!=((oldPercentIW[0]&2)&0x02) )			
				firePropertyChange("IO scanner status", null, new Boolean( ((newPercentIW[0]&2)&0x02)==0x00) );
			
			if(oldPercentIW==null || ((newPercentIW[0]&4)&0x04)!=((oldPercentIW[0]&4)&0x04) )			
				firePropertyChange("Global data status", null, new Boolean( ((newPercentIW[0]&4)&0x04)==0x00) );
			
			if(oldPercentIW==null || ((newPercentIW[0]&8)&0x08)!=((oldPercentIW[0]&8)&0x08) )			
				firePropertyChange("Email status", null, new Boolean( ((newPercentIW[0]&8)&0x08)==0x00) );
			
			if(oldPercentIW==null || ((newPercentIW[0]&0x10)&0x10)!=((oldPercentIW[0]&0x10)&0x10) )			
				firePropertyChange("FDR server status", null, new Boolean( ((newPercentIW[0]&0x10)&0x10)==0x00) );
			
			// Status flags read the other way: true when the bit is set. Word 0 bits 3 and 6 are
			// checked here, and word 1 bits 0 to 5 below.
			if(oldPercentMWStatus==null || ((newPercentMWStatus[0]&8)&0x08)!=((oldPercentMWStatus[0]&8)&0x08) )			
				firePropertyChange("Self-test fault", null, new Boolean( ((newPercentMWStatus[0]&8)&0x08)==0x08) );
			
			if(oldPercentMWStatus==null || ((newPercentMWStatus[0]&0x40)&0x40)!=((oldPercentMWStatus[0]&0x40)&0x40) )			
				firePropertyChange("Application fault", null, new Boolean( ((newPercentMWStatus[0]&0x40)&0x40)==0x40) );
			
			if(oldPercentMWStatus==null || ((newPercentMWStatus[1]&1)&0x01)!=((oldPercentMWStatus[1]&1)&0x01) )			
				firePropertyChange("Generic fault", null, new Boolean( ((newPercentMWStatus[1]&1)&0x01)==0x01) );
			
			if(oldPercentMWStatus==null || ((newPercentMWStatus[1]&2)&0x02)!=((oldPercentMWStatus[1]&2)&0x02) )			
				firePropertyChange("Eth interface disabled", null, new Boolean( ((newPercentMWStatus[1]&2)&0x02)==0x02) );
			
			if(oldPercentMWStatus==null || ((newPercentMWStatus[1]&4)&0x04)!=((oldPercentMWStatus[1]&4)&0x04) )			
				firePropertyChange("Duplicate IP add", null, new Boolean( ((newPercentMWStatus[1]&4)&0x04)==0x04) );
			
			if(oldPercentMWStatus==null || ((newPercentMWStatus[1]&8)&0x08)!=((oldPercentMWStatus[1]&8)&0x08) )			
				firePropertyChange("configuration mismatch", null, new Boolean( ((newPercentMWStatus[1]&8)&0x08)==0x08) );
			
			if(oldPercentMWStatus==null || ((newPercentMWStatus[1]&0x10)&0x10)!=((oldPercentMWStatus[1]&0x10)&0x10) )			
				firePropertyChange("Eth link disconnected", null, new Boolean( ((newPercentMWStatus[1]&0x10)&0x10)==0x10) );
			
			if(oldPercentMWStatus==null || ((newPercentMWStatus[1]&0x20)&0x20)!=((oldPercentMWStatus[1]&0x20)&0x20) )			
				firePropertyChange("Obtaining IP add", null, new Boolean( ((newPercentMWStatus[1]&0x20)&0x20)==0x20) );
				
			// Compared with equals, so a null value from the new image throws and ends in
			// "Invalid". With no previous image the value always fires.
			if(oldImage==null || !newImage.getIpAddress().equals(oldImage.getIpAddress()) )
				firePropertyChange("Param IP address", null, newImage.getIpAddress() );
			
			// Status words 4 to 12 are reported as whole values on any change.
			if(oldPercentMWStatus==null || (newPercentMWStatus[4]!=oldPercentMWStatus[4]))
				firePropertyChange("Nb P502 connexion", null, new Integer(newPercentMWStatus[4]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[5]!=oldPercentMWStatus[5]))
				firePropertyChange("Nb received Eth msg", null, new Integer(newPercentMWStatus[5]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[6]!=oldPercentMWStatus[6]))
				firePropertyChange("Nb filter Eth msg", null, new Integer(newPercentMWStatus[6]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[7]!=oldPercentMWStatus[7]))
				firePropertyChange("Nb dropped Eth msg", null, new Integer(newPercentMWStatus[7]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[8]!=oldPercentMWStatus[8]))
				firePropertyChange("Nb max received Eth msg", null, new Integer(newPercentMWStatus[8]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[9]!=oldPercentMWStatus[9]))
				firePropertyChange("Nb max filter Eth msg", null, new Integer(newPercentMWStatus[9]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[10]!=oldPercentMWStatus[10]))
				firePropertyChange("Nb max dropped Eth msg", null, new Integer(newPercentMWStatus[10]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[11]!=oldPercentMWStatus[11]))
				firePropertyChange("Nb max multicast msg", null, new Integer(newPercentMWStatus[11]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[12]!=oldPercentMWStatus[12]))
				firePropertyChange("Nb max broadcast msg", null, new Integer(newPercentMWStatus[12]));
			
			if(oldImage==null || !newImage.getNetMask().equals(oldImage.getNetMask()) )
				firePropertyChange("Param net mask", null, newImage.getNetMask() );
			
			if(oldImage==null || !newImage.getDefaultGateway().equals(oldImage.getDefaultGateway()) )
				firePropertyChange("Param gateway", null, newImage.getDefaultGateway() );
			
			if(oldImage==null || !newImage.getDeviceName().equals(oldImage.getDeviceName()) )
				firePropertyChange("Device name", null, newImage.getDeviceName() );
			
			if(oldImage==null || !newImage.getMacAddress().equals(oldImage.getMacAddress()) )
				firePropertyChange("Mac address", null, newImage.getMacAddress() );

		}
		catch(Exception e)
		{
			// An exception stops the update partway, and earlier events stay fired. callback still
			// stores this image as oldImage, so fields fired before the error are only reported
			// again once their word changes.
			e.printStackTrace();
			firePropertyChange("Invalid", null, null);
		}

	}

	public void deregister()
	{
		super.deregister();
		// After base deregistration, this fires "Invalid" and drops the previous image, so the
		// next valid image fires every field.
		fireError();
	}
	
	
	public boolean isResetCounter()
	{
		return resetCounter;
	}
	
	/**
	 * Read and cleared by the next action call, which then writes the reset image.
	 */
	public void setResetCounter(boolean resetCounter)
	{
		this.resetCounter=resetCounter;
	}
}
