package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;

public class TrafficCop 
{
	public static DropDescriptor[] dDescArray;

	private boolean fValidTcop;
	
    //Traffic Cop pointer and machine status addresses and bits
    private final static String TCOP_ADDR = "800089";
    private final static String MACH_STATUS = "800105";
    private final static short TCOP_BIT = (short)0x4000;
    private final static short DIM_BIT = (short)0x2000;
    
    //Used for remote drops in getAllDescriptors
    private final static short REF_BIT = (short)0x80;
    private final static short BCD_BIT = (short)0x40;

	/* global storage fields */
	private static int tCopAddress;				//Where in 6K the Traffic Cop begins
	private static short tCopLength;				//Total length of the traffic cop (words)
	private static short tCopDrops;				//Number of DropDescriptors/drops inside Traffic Cop
	private static Number totalArray[];			//All of Traffic Cop in an untidy array
	private static ModuleDescriptor moduleDesc; 	//Used only in getAllDescriptors method
	private static DropDescriptor dropDesc;		//Used only in getAllDescriptors method
	private static boolean beenthere = false;

	/* constant Module/Drop types for return */
	private final static int _800IO = 0;
	private final static int QIO = 1;
	private final static int DIO = 2;

    TrafficCop(CommBean comm)
    {
		validateTrafficCop(comm);
    	if (fValidTcop)
    	{
			GetNumber getAddrVals = new GetNumber(comm.getServer());
			getAddrVals.setAddress(TCOP_ADDR);
			getAddrVals.setQuantity((short) 2);
			getAddrVals.setDatatype((short) 5);
			
			try 
			{
				getAddrVals.readValues();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				fValidTcop = false;
				return;
			}

			Number [] tCopAddLen = getAddrVals.getValues();
			tCopAddress = tCopAddLen[0].intValue(); 
			int addressToUse = tCopAddLen[0].intValue();
			tCopAddLen[1].shortValue();

			String tempStr = String.valueOf (tCopAddress);
			int offset = 6 - tempStr.length();
			StringBuffer useAddress = new StringBuffer("800000");
			useAddress.insert (offset, tCopAddress);
			useAddress.setLength(6);
			
			getAddrVals.setAddress(useAddress.toString());
			getAddrVals.setQuantity((short) 3);
			getAddrVals.setDatatype((short) 5);
			
			try 
			{
				getAddrVals.readValues();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				fValidTcop = false;
				return;
			}

			Number [] tCopHeader = getAddrVals.getValues();
			tCopLength = tCopHeader[0].shortValue(); 
			tCopDrops  = tCopHeader[2].shortValue();
			
			addressToUse = addressToUse + 3; //skip over length, dim size, and num drops 
			fValidTcop = getAllDescriptors (comm, addressToUse, tCopDrops, tCopLength);  
    	}
	}

    public boolean isTCopValid()
	{
    	return fValidTcop;
	}
	
    public int getTCopAddress()
	{
    	return tCopAddress;
	}
	
    public short getTCopLength()
	{
    	return tCopLength;
	}
	
    public short getTCopDrops()
	{
    	return tCopDrops;
	}
	
    public Number[] getTCopValues()
	{
    	return totalArray;
	}
	
    private void validateTrafficCop(CommBean comm)
	{
		GetNumber getUintVals = new GetNumber(comm.getServer());
		getUintVals.setAddress(MACH_STATUS);
		getUintVals.setQuantity((short) 1);
		getUintVals.setDatatype((short) 5);
		
		try 
		{
			getUintVals.readValues();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			fValidTcop = false;
			return;
		}
		
		Number address105 = getUintVals.getValue();
		boolean dimaware = ((address105.shortValue() & DIM_BIT) == DIM_BIT) ? true: false;
		boolean tcopgood = ((address105.shortValue() & TCOP_BIT) == 0) ? true: false;
		fValidTcop = tcopgood && !dimaware;
	}

    private static boolean getAllDescriptors(CommBean comm, int addressToUse, short tCopDrops, short tCopLength)
	{
		int l = 0, i, j, k, iVal = 0;   // "iVal" is used to grab the right numbers out of totalArray
		int temp;

		totalArray = new Number[tCopLength];  // totalArray contains all the number data in Traffic Cop
        dDescArray = new DropDescriptor[tCopDrops];  // Traffic cop ONLY
		for (i = 0; i < tCopDrops; ++i)
			dDescArray[i] = new DropDescriptor();

		GetNumber getAddrVals = new GetNumber(comm.getServer());
		getAddrVals.setAddress(String.valueOf (800000 + addressToUse));
		getAddrVals.setQuantity(tCopLength);
		getAddrVals.setDatatype((short) 5);
		
		try 
		{
			getAddrVals.readValues();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		totalArray = getAddrVals.getValues();

		getAddrVals = null;

		// Main loop.  For each drop, build a new object and fill it from totalArray[]
		for (j = 0; j < tCopDrops; ++j) 
		{
			dropDesc = new DropDescriptor();

			dropDesc.dropLength = totalArray[iVal].shortValue();  // in words
	
			dropDesc.readOnly = ((totalArray[iVal + 1].shortValue() & 0x8000) == 0x8000) ? true: false;
			dropDesc.dropNumber = (byte)totalArray[iVal+1].shortValue();
			dropDesc.dropType = (byte)((totalArray[iVal + 1].shortValue() & 0x7f00) >> 8);
	
			dropDesc.holdupTime = totalArray[iVal + 2].intValue();
			dropDesc.asciiPortNum = (byte)totalArray[iVal + 3].shortValue();
			dropDesc.headSlotNum = (byte)((totalArray[iVal + 3].shortValue() & 0xff00) >> 8);
			dropDesc.numModulesCfgd = totalArray[iVal + 4].shortValue();
			
			if (dropDesc.dropType > 0)     // if remote drop
			{
				dropDesc.modStatTableAdd = totalArray[iVal + 5].shortValue(); 
				iVal += 6;
			} 
			else                   //local drop
			{
				dropDesc.modStatTableAdd = 0;
				iVal += 5;
			}
	
			// Fill the ModDesc[] in DropDesc with uninitialized values
			dropDesc.initModDesc();
	
			for (k = 0; k < dropDesc.numModulesCfgd; ++k) // SUB-loop
			{
				moduleDesc = new ModuleDescriptor();
	
				if (dropDesc.dropType != 0) // If remote drop
				{
					moduleDesc.slot = (byte)totalArray[iVal].shortValue();
					moduleDesc.rack = (byte)((totalArray[iVal].shortValue() & 0xff00) >> 8);
					moduleDesc.modulePerson = totalArray[iVal + 1].intValue();
					
					temp = (int)totalArray[iVal + 2].shortValue();
					moduleDesc.numInputBytes = (byte)((totalArray[iVal + 2].shortValue() & 0xff00) >> 8);
					moduleDesc.inputsReference = (short)((temp & REF_BIT) == REF_BIT ? 0 : 2);
					moduleDesc.inputsBCD = ((temp & BCD_BIT) == BCD_BIT ? true: false);
					moduleDesc.inStartReference = totalArray[iVal + 3].intValue();

					temp = (int)totalArray[iVal + 4].shortValue();
					moduleDesc.numOutputBytes = (byte)((totalArray[iVal + 4].shortValue() & 0xff00) >> 8);
					moduleDesc.outputsReference = (short)((temp & REF_BIT) == REF_BIT ? 1 : 3);
					moduleDesc.outputsBCD = ((temp & BCD_BIT) == BCD_BIT ? true: false);
					moduleDesc.outStartReference = totalArray[iVal + 5].intValue();
					
					int modParamLength = (int)totalArray[iVal + 6].shortValue();

					// obtain the input & output byte info from the half bytes in AT module
					final int FIRST_EXP = 0x200;
					final int LAST_EXP = 0x2ff;

					if ((FIRST_EXP <= moduleDesc.modulePerson) && (moduleDesc.modulePerson <= LAST_EXP))
					{
						moduleDesc.numInputBytes = (short)(moduleDesc.numInputBytes * 16);
						moduleDesc.numOutputBytes = (short)((moduleDesc.numOutputBytes * 16) + 6); // 6 Cntrl Bytes
					}

					final int FIRST_SAFETY = 0x164;
					final int LAST_SAFETY = 0x166;
					if ((FIRST_SAFETY <= moduleDesc.modulePerson) && (moduleDesc.modulePerson <= LAST_SAFETY))
					{
						moduleDesc.safety = true;
					}
					else
					{
						moduleDesc.safety = false;
					}

					dropDesc.setModDesc(moduleDesc); 
					moduleDesc = null;

					iVal += 7 + modParamLength;
				}  // remote drop
				else                 // it's a local drop.  ATs don't have NR mods (Non-Register)
				{
					// local drops keep the reference and BCD flags in the high bits of the word
					final int REF_BIT = 0x8000;
					final int BCD_BIT = 0x4000;

					moduleDesc.rack = (byte)((totalArray[iVal].shortValue() & 0xf000) >> 12);
					moduleDesc.slot = (byte)((totalArray[iVal].shortValue() & 0xf00) >> 8); 
					moduleDesc.modulePerson = (byte)totalArray[iVal ].shortValue();

					if (moduleDesc.modulePerson == 0)
					{
						moduleDesc.numInputBytes =  (byte)((totalArray[iVal + 1].shortValue() & 0xff00) >> 8);
						moduleDesc.numOutputBytes = (byte)totalArray[iVal + 1].shortValue();
						dropDesc.setModDesc(moduleDesc); 
						if ((moduleDesc.numInputBytes > 0) && (moduleDesc.numOutputBytes > 0))
							iVal += 4;
						else
							iVal += 3;
					}
					else                    // Register mod
					{
						  moduleDesc.numInputBytes =  (byte)((totalArray[iVal + 1].shortValue() & 0xff00) >> 8);   
						  moduleDesc.numOutputBytes = (byte)totalArray[iVal + 1].shortValue();

						  if ((moduleDesc.numInputBytes > 0) && (moduleDesc.numOutputBytes == 0)) // Input module
						  {
							  temp = totalArray[iVal + 2].intValue();
							  moduleDesc.inputsReference = (short)((temp & REF_BIT) == REF_BIT ? 0 : 2);
							  moduleDesc.inputsBCD = ((temp & BCD_BIT) == BCD_BIT ? true: false);
							  moduleDesc.inStartReference = totalArray[iVal + 2].intValue() & 0x00003fff;
							  iVal += 3;
						  }
						  else if ((moduleDesc.numInputBytes == 0) && (moduleDesc.numOutputBytes > 0)) // Output
						  {
							  temp = totalArray[iVal + 2].intValue();
							  moduleDesc.outputsReference = (short)((temp & REF_BIT) == REF_BIT ? 1 : 3);
							  moduleDesc.outputsBCD = ((temp & BCD_BIT) == BCD_BIT ? true: false);
							  moduleDesc.outStartReference = totalArray[iVal + 2].intValue() & 0x00003fff;
							  iVal += 3;
						  }
						  else
						  {
							  temp = totalArray[iVal + 2].intValue();
							  moduleDesc.inputsReference = (short)((temp & REF_BIT) == REF_BIT ? 0 : 2);
							  moduleDesc.inputsBCD = ((temp & BCD_BIT) == BCD_BIT ? true: false);
							  moduleDesc.inStartReference = totalArray[iVal + 2].intValue() & 0x00003fff;

							  temp = totalArray[iVal + 3].intValue();
							  moduleDesc.outputsReference = (short)((temp & REF_BIT) == REF_BIT ? 1 : 3);
							  moduleDesc.outputsBCD = ((temp & BCD_BIT) == BCD_BIT ? true: false);
							  moduleDesc.outStartReference = totalArray[iVal + 3].intValue() & 0x00003fff;

							  iVal += 4;
						  }

						dropDesc.setModDesc(moduleDesc); 
					}  // Register mod
				} // Local Drop
			}  // SUB-loop
			dDescArray[l++] = dropDesc;  // TC only
		}
		beenthere = true;   // all TC info has been read
		return true;
    }

    public RIOList getRIOList (short rack)
    {
		RIOList rioInfo = new RIOList();
		RIOElement oneDrop;
		int j, k;
		short dropType;

		if (tCopDrops == 0)
			return null;

		for (j = 0; j < tCopDrops; ++j) 
		{
			dropType = (short)(dDescArray[j].dropType & 0x007f);
			
			// check all non-DIO drops for configuration details
			if (dropType != DIO) 
			{
				for (k = 0; k < dDescArray[j].numModulesCfgd; ++k)
				{
					if (dDescArray[j].mDescArray[k].rack == rack) 
					{
						// found RIO for the drop asked for & it's configured
						oneDrop = new RIOElement();

						oneDrop.isEmpty = false;
						oneDrop.isQIO = (dropType == QIO) ? true : false;
						oneDrop.personality =
											dDescArray[j].mDescArray[k].modulePerson;
						rioInfo.setElement((short)dDescArray[j].dropNumber, oneDrop);
					} // if matched the arg rack
				} // for # of modules configured
			} // if not a DIO
		} // all drops
	   return rioInfo;
    }

    private int modsInRack;
    public ModuleList getModuleList (short drop, short rack)
    {
	    ModuleList rackInfo = new ModuleList();
	    ModElement thisMod;
	    int j, k;
	
	    if (tCopDrops == 0)
		  return null; // error
	
	    // getting modules of asked for rack on the asked for drop
	    for (j = 0; j < tCopDrops; ++j)
	    if ((dDescArray[j].dropNumber == drop) // TC only
	    && ((dDescArray[j].dropType & 0x007f) != DIO))
	    {
		  modsInRack = dDescArray[j].numModulesCfgd;
		  for (k = 0; k < modsInRack; ++k)
		  if (dDescArray[j].mDescArray[k].rack == rack) //TC only
		  {
			thisMod = new ModElement();

			thisMod.personality =dDescArray[j].mDescArray[k].modulePerson; // TC only
			thisMod.isQIO = ((dDescArray[j].dropType & 0x007f) == QIO) ? true : false; // TC only
	
		    // RackNo & DropNo need not be set here as it will be deduced from the hierarchy
		    rackInfo.addModule(dDescArray[j].mDescArray[k].slot, thisMod); //TC
		  } // if matched the asked for rack
	
		  return rackInfo;
	    }
	
	    return rackInfo;
	} // getModuleList

	public ModuleDescriptor getModuleIO (short headslotnum, short drop, short rack, short slot, short droptype)
	{
		int j, k;
	
		if (tCopDrops == 0)
			return null; // error
	
		// getting the module at the asked for rack and slot on the asked for drop
		ModuleDescriptor thisModule = new ModuleDescriptor();
		for (j = 0; j < tCopDrops; ++j)
		{
			if (( dDescArray[j].headSlotNum == headslotnum ) // TC only
			&& (dDescArray[j].dropNumber == drop ) // TC only
			&& (((dDescArray[j].dropType & 0x007f)) == droptype)) //TC only
			{
				modsInRack = dDescArray[j].numModulesCfgd;
				for (k = 0; k < modsInRack; ++k)
				{
					if ((dDescArray[j].mDescArray[k].rack == rack) && (dDescArray[j].mDescArray[k].slot == slot)) 
					{
						thisModule.rack = rack ; // TC only
						thisModule.slot = slot ; // TC only
						thisModule.modulePerson =dDescArray[j].mDescArray[k].modulePerson; // TC only
						thisModule.numInputBytes = dDescArray[j].mDescArray[k].numInputBytes; // TC only
						thisModule.inputsReference = dDescArray[j].mDescArray[k].inputsReference; // TC only
						thisModule.inputsBCD = dDescArray[j].mDescArray[k].inputsBCD; // TC only
						thisModule.inStartReference = dDescArray[j].mDescArray[k].inStartReference; // TC only
						thisModule.numOutputBytes = dDescArray[j].mDescArray[k].numOutputBytes; // TC only
						thisModule.outputsReference = dDescArray[j].mDescArray[k].outputsReference; // TC only
						thisModule.outputsBCD = dDescArray[j].mDescArray[k].outputsBCD; // TC only
						thisModule.outStartReference = dDescArray[j].mDescArray[k].outStartReference; // TC only
						thisModule.safety = dDescArray[j].mDescArray[k].safety; // TC only
			
					   break;
					} // if matched the asked for rack and slot
				} // for
			} // if
		} // for j: drops

		return thisModule;
	}
	
    public short getTCOPRacks(short drop)
    {
	    int k, j;
	    short rackNumber =0;;
	
	    if (tCopDrops == 0)
		 return 0; // error
	
		for(k = 0; k < tCopDrops; ++k)
	    	if ((dDescArray[k].dropNumber == drop) // TC only
	    	&&	((dDescArray[k].dropType & 0x007f)!= DIO)) // TC only
			{
				modsInRack = dDescArray[k].numModulesCfgd; // TC only
	
			  	for (j = 0; j < modsInRack; ++j)
					if (dDescArray[k].mDescArray[j].rack > rackNumber) //TC only
					{
				  		rackNumber = dDescArray[k].mDescArray[j].rack; // TC only
					} // if higher than the highest rack so far
				return rackNumber;
			}
	    
	    return rackNumber;
	} // getTCOPRacks

}
