package com.prinofen.sysdiag.qbf;

public class DropDescriptor
{
  public short dropLength;   	// Length of the drop descriptor
  public byte  dropNumber;   	// Drop number
  public byte  dropType;       	// 1=> Local drop
				// 2=> Remote drop
  public int  holdupTime;     	// Power down timer
  public byte  asciiPortNum;       // ASCII port number
  public byte  headSlotNum;	// Head slot number; 
                                	// 0 for multidrop

  public boolean readOnly;      //when true never attempt to reconfigure
  
  public short numModulesCfgd; 
  public short modStatTableAdd; // Offset into the system module status table
         		       	// of head status table

  protected ModuleDescriptor[] mDescArray;
  private int index = 0;
  private static ModuleDescriptor mDesc;

  public void initModDesc ()
  {
    // Set numModulesCfgd before calling this, because it sizes the array. Every slot gets a slot 0
    // placeholder, and index resets so setModDesc fills from 0 again.
    mDescArray = new ModuleDescriptor[numModulesCfgd];
    index = 0;

    for (int i=0; i<numModulesCfgd; i++)
     {
	 
       mDesc = new ModuleDescriptor();
       mDesc.slot = 0;
       mDescArray[i] = mDesc;
      
    }
  }

  public void setModDesc(ModuleDescriptor modDesc)
  {

    // Call initModDesc first. Each call fills the next slot, and more than numModulesCfgd calls
    // throws ArrayIndexOutOfBoundsException.
    mDescArray[index] = modDesc;
    index++;
  }

}
