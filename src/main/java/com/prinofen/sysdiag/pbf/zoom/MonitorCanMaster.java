/*
 * Polls one CAN master channel through PremiumIOInterface, and also watches values at %SW155
 * through a second monitor, turning both into property-change events. action reads a channel data
 * image into newImage and, if a reset was requested, writes a shared reset image back. callback
 * compares the new image with oldImage, and fireProperties fires only the fields whose words
 * changed. propertyChange takes the "values" events of busAnalysis and reports frame counts and
 * bus load. A failed read or loss of valid data fires "Invalid" and clears cached state, so the
 * next valid image reports everything again.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.comm.xbf.DataChannelImage;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

public class MonitorCanMaster extends MonitorConf implements PropertyChangeListener, Serializable
{
	private static final long serialVersionUID = 1356769835790373622L;

	//local buffers
	DataChannelImage	oldImage;
	DataChannelImage	newImage;

	//reference information
	short	rack, module, channel;

	/**
	 * -1 never equals a computed count, so the first count is always fired. fireError puts it back
	 * to -1 for the same effect after an outage.
	 */
	int oldNbSlavesInError = -1;

	private MonitorNumber  busAnalysis;

	private boolean resetCounter=false;

	/**
	 * Being static, it is built on the first reset and then shared by every instance.
	 */
	private static DataChannelImage resetImage = null;

	protected MonitorCanMaster(PBFCommBean comm)
	{
		super(comm);
		// Starting non-null means a failed first read in action still fires "Invalid".
		oldImage = new DataChannelImage();
		busAnalysis = new MonitorNumber(comm.getAdaptor());
		busAnalysis.setDatatype((short)4);
		busAnalysis.setQuantity((short)5,true);
		busAnalysis.setAddress("%SW155");
		// Its "values" events arrive in propertyChange below. register and deregister keep it
		// registered alongside this monitor.
		busAnalysis.addPropertyChangeListener(this);
	}
	public void setAddress(int rack,int module,int channel)
	{
		this.rack = (short)rack;
		this.module = (short)module;
		this.channel = (short)channel;
	}

	public boolean action()
	{
		short typeOfData=72;
		try
		{
			PremiumIOInterface pio=(PremiumIOInterface)server.getExtension(PremiumIOInterface.class);

			newImage = pio.getChannelDataImage(rack, module, channel, typeOfData, false);

			if (resetCounter){
				// The flag is cleared before the write, so a write that throws is not retried.
				// That exception also nulls newImage, and action returns false even though the
				// read worked.
				resetCounter=false;
				if ( resetImage == null){
					int [] percentQW=new int[]{14};
					resetImage = new DataChannelImage();
					resetImage.setPercentQW(percentQW);;
				}
				pio.setChannelDataImage(rack, module, channel, resetImage);
			}

		}
		catch(Exception e)
		{
			newImage=null;
		}

		if (newImage==null)
		{
			if (oldImage!=null)
				fireError();
			return false;
		}
		return true;
	}

	private void fireError()
	{
		oldNbSlavesInError = -1;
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

			// Each field fires when there is no previous array or its word differs. The old arrays
			// come from oldImage whenever it is non-null.
			if(oldPercentIW==null || newPercentIW[1]!=oldPercentIW[1])
				firePropertyChange("Master state", null, new Integer(newPercentIW[1]));

			if(oldPercentIW==null || newPercentIW[0]!=oldPercentIW[0])
				firePropertyChange("Com status", null, new Integer(newPercentIW[0]));

			if(oldPercentIW==null || newPercentIW[2]!=oldPercentIW[2])
				firePropertyChange("Event status", null, new Integer(newPercentIW[2]));

			if(oldPercentIW==null || newPercentIW[59]!=oldPercentIW[59])
				firePropertyChange("Min cycle", null, new Integer(newPercentIW[59]));

			if(oldPercentIW==null || newPercentIW[60]!=oldPercentIW[60] )
				firePropertyChange("Current cycle", null, new Integer(newPercentIW[60]));

			if(oldPercentIW==null || newPercentIW[61]!=oldPercentIW[61])
				firePropertyChange("Max cycle", null, new Integer(newPercentIW[61]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[1]!=oldPercentMWStatus[1]))
				firePropertyChange("Generic error", null, new Integer(newPercentMWStatus[1]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[2]!=oldPercentMWStatus[2]) )
				firePropertyChange("Hardware error", null, new Integer(newPercentMWStatus[2]));

			if(oldPercentMWStatus==null ||( newPercentMWStatus[3]!=oldPercentMWStatus[3]))
				firePropertyChange("Software error", null, new Integer(newPercentMWStatus[3]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[4]!=oldPercentMWStatus[4]))
				firePropertyChange("Com error", null, new Integer(newPercentMWStatus[4]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[5]!=oldPercentMWStatus[5]))
				firePropertyChange("Protocol error", null, new Integer(newPercentMWStatus[5]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[6]!=oldPercentMWStatus[6]))
				firePropertyChange("External error", null, new Integer(newPercentMWStatus[6]));

			if(oldPercentMWStatus==null || (newPercentMWStatus[7]!=oldPercentMWStatus[7]))
				firePropertyChange("Device-specific", null, new Integer(newPercentMWStatus[7]));

			// Only bit 0 of getPercentMWStatus word 0 is compared. "Operational" is true when that
			// bit is clear.
			if(oldPercentMWStatus==null || ((newPercentMWStatus[0]&0x01)&0x01)!=(oldPercentMWStatus[0]&0x01) )
			{
				firePropertyChange("Operational", null, new Boolean(((newPercentMWStatus[0]&0x01)&0x01)==0x00) );
				// "Bus enabled" needs bit 0 of status word 0 and bit 2 (value 4) of getPercentIW
				// word 0 both clear.
				firePropertyChange("Bus enabled", null, new Boolean( ((newPercentMWStatus[0]&0x01)&0x01)==0x00 && ((newPercentIW[0]&4)&4)==0x00) );
			}

			// Counts bit positions where getPercentIW words 3..10 have a 1 and the matching words
			// 35..42 have a 0. Bit 0 of the first pair is skipped, leaving 127 positions. Example:
			// word 3 = 0b110 and word 35 = 0b010 give one hit, at bit 2.
			int nbSlavesInError=0;

			for(int i=0;i<8;i++)
			{
				for(int j=0;j<16;j++)
				{
					if ( !(i==0 && j==0) && ( (((newPercentIW[35+i]>>>j)&0x01)==0x00 ) && (((newPercentIW[3+i]>>>j)&0x01)==0x01 ) ) )
						nbSlavesInError=nbSlavesInError+1;
				}
			}

			if(nbSlavesInError!=oldNbSlavesInError)
			{
				oldNbSlavesInError=nbSlavesInError;
				firePropertyChange("Slave error", null, new Integer(nbSlavesInError) );
			}

			// Fires again when bit 2 of word 0 changes, since the block above reacts only to
			// status bit 0.
			if(oldPercentIW==null || (newPercentIW[0]&4)!=(oldPercentIW[0]&4)  )
				 firePropertyChange("Bus enabled", null, new Boolean( ((newPercentMWStatus[0]&0x01)&0x01)==0x00 && ((newPercentIW[0]&4)&4)==0x00) );
		}
		catch(Exception e)
		{
			// An index past an array's length or a null array ends the update here. Events already
			// fired stay fired.
			e.printStackTrace();
			firePropertyChange("Invalid", null, null);
		}
	}

	public void register()
	{
		// busAnalysis registers before this monitor and is deregistered after it.
		busAnalysis.register();
		super.register();
	}

	public void deregister()
	{
		super.deregister();
		busAnalysis.deregister();
		fireError();
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		String prop = evt.getPropertyName();
		if ( prop.equals("values"))
		{
			Number[] nValues = (Number[]) evt.getNewValue();
			Number[] nOldValues = (Number[]) evt.getOldValue();

			if(nOldValues==null || nValues[0].intValue()!=nOldValues[0].intValue())
				firePropertyChange("Number error frames",null, new Integer(nValues[0].intValue() & 0xffff) );
			if(nOldValues==null || nValues[1].intValue()!=nOldValues[1].intValue() || nValues[2].intValue()!=nOldValues[2].intValue())
			{
 				// The frame count spans two values: the low 16 bits come from value 1 and the high
 				// 16 bits from value 2. Example: 16 and 2 give 16 + (2<<16) = 131088.
 				int a=(nValues[1].intValue() & 0xffff);
 				long b=((nValues[2].intValue() & 0xffffL)<<16);
				firePropertyChange("Number Frames",null,new Long( (long)a + b ));
			}

			if(nOldValues==null || nValues[3].intValue()!=nOldValues[3].intValue())
				firePropertyChange("Current bus load",null, new Integer(nValues[3].intValue() ));

			if(nOldValues==null || nValues[4].intValue()!=nOldValues[4].intValue())
				firePropertyChange("Max bus load",null, new Integer(nValues[4].intValue()));
		}
	}

	public boolean isResetCounter()
	{
		return resetCounter;
	}

	/**
	 * Takes effect on the next action call, which clears the flag again.
	 */
	public void setResetCounter(boolean resetCounter)
	{
		this.resetCounter=resetCounter;
	}
}
