/*
 * Walks a chain of configuration-extension blocks through CommBean and records slot numbers for
 * the block types it matches, plus dotted IP, subnet and gateway strings for NOE-type blocks. The
 * constructor does all the reading. It follows each block's size from a start pointer and hands
 * matching blocks to parseNOEData or parseProfibusData, which fill the arrays that the getters
 * later return by index. A communication failure shows a MessageDisplay and stops the walk.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.GetUShort;
import com.prinofen.sysdiag.MessageDisplay;

import java.applet.Applet;

class ConfigExtension {

	/**
	 * Capacity of the parallel NOE arrays; the getters check indexes against this rather than
	 * noeCounter, so an index past the filled count gives 0 or null.
	 */
	private static final int MAXNOES = 6;
	private static final int STATEOFFSET = 2;
	private static final int SLOTOFFSET = 6;
	private static final int FRAMEOFFSET = 7;
	private static final int IPOFFSET = 8;
	private static final int MASKOFFSET = 12;
	private static final int GTWYOFFSET = 16;
	private static final int MAXDPS = 6;
	private static final int DP_SLOTOFFSET = 4;

	/**
	 * Next free NOE position, shared by every parseNOEData call across all blocks, and reset to 0
	 * when a read there fails.
	 */
	private short       noeCounter = 0 ;

	private short      [] noeSlotList = new short[MAXNOES] ;
	private String     [] ipAddrList  = new String[MAXNOES] ;
	private String     [] subnetList  = new String[MAXNOES] ;
	private String     [] gtwyList    = new String[MAXNOES] ;
	private boolean    [] isNoc		  = new boolean[MAXNOES];

	private short   [] profibusSlotList = new short[0]  ;
    private CommBean    comm  = null ;
	private Applet      applet = null ;


	ConfigExtension(CommBean  comm, Applet	applet) {
		this.comm    = comm ;
		this.applet  = applet ;
		int           PROFIBUS_TYPEID = 6 ;
		int           NOE_TYPEID = 7 ;
		int			  NOC_TYPEID = 24;
		int           cfgExtAddress = 0 ;

		GetUInt      getCfgExt = new GetUInt(comm.getServer());
		getCfgExt.setAddress("800049");

		try {
			getCfgExt.readValues();
			cfgExtAddress = getCfgExt.getValue();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		// A start pointer of zero, which is also what remains after a failed first read, means no
		// blocks are walked.
		if (cfgExtAddress != 0) {
			int extSize;
			do {
				try {
					// --> First, read the header information of the next block
					getCfgExt.setAddress("8"+cfgExtAddress);
					getCfgExt.setQuantity((short)3);
					getCfgExt.readValues();
					int[] extHeader = getCfgExt.getValues();
					// --> Second, based on header type, parse data appropriately
					// extHeader[0] is block size, [2] is device ID
					extSize=extHeader[0];
					// A size of zero or less ends the loop, and a block of an unmatched type is
					// skipped by adding its size.
					if (extSize>0){
						int extType=extHeader[2];
						if ((extType==NOE_TYPEID)||(extType==NOC_TYPEID)){
							parseNOEData(cfgExtAddress, extSize,(extType==NOC_TYPEID));
						} else if (extType==PROFIBUS_TYPEID){
							parseProfibusData(cfgExtAddress);
						}
						// --> Third, update next block address
						cfgExtAddress += extSize;
					}
				} catch (Exception e2) {
					e2.printStackTrace();
					new MessageDisplay(applet, MessageStrings.getString("M_COMMERR"), e2.getMessage());
					return ;
				}
			} while (extSize>0) ;
		}


	}

	private void parseProfibusData(int address) {

		try {
			GetUShort getCfgExt = new GetUShort(comm.getServer());
			getCfgExt.setAddress("8"+(address+3));
			getCfgExt.setQuantity((short)MAXDPS);
			getCfgExt.readValues();
			profibusSlotList = getCfgExt.getValues();
			// --> Fourth, set up PC Slot # for Device Select
			for (int i=0;i<profibusSlotList.length;i++) {
				// Positive entries are shifted up by one, so 3 becomes 4, while 0 stays 0 to mark
				// an empty position.
				if (profibusSlotList[i]>0) {
					profibusSlotList[i]=(short)(profibusSlotList[i]+1);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			new MessageDisplay(applet, MessageStrings.getString("M_COMMERR"), e2.getMessage());
		}
	}

	private void parseNOEData(int address, int size, boolean isNOC) {
		try {
			// Find PC slot # and IP Address
			GetUShort getCfgExt = new GetUShort(comm.getServer());
			getCfgExt.setAddress("8"+address);
			// Reads size*2 shorts from the block start, since the entry fields sit at fixed short
			// offsets from each entry's index.
			getCfgExt.setQuantity((short)(size*2));
			getCfgExt.readValues();
			short[] extValues =  getCfgExt.getValues();
			//Loop through appropriate entries and populate series of NOEs
			for (int index=0;index<((size-STATEOFFSET-2)*2);index+=(isNOC?78:32)) {
				// With size 20 the bound is (20-2-2)*2 = 32, so both NOE (stride 32) and NOC
				// (stride 78) blocks yield one entry at index 0; NOC entries get only a slot and
				// flag, leaving their address strings null.
				if (!(isNOC)){
					ipAddrList[noeCounter] =
						extValues[index+IPOFFSET+1]+"."
						+extValues[index+IPOFFSET]+"."
						+extValues[index+IPOFFSET+3]+"."
						+extValues[index+IPOFFSET+2] ;

					subnetList[noeCounter] =
						extValues[index+MASKOFFSET+3]+"."
						+extValues[index+MASKOFFSET+2]+"."
						+extValues[index+MASKOFFSET+1]+"."
						+extValues[index+MASKOFFSET] ;

					gtwyList[noeCounter] =
						extValues[index+GTWYOFFSET+1]+"."
						+extValues[index+GTWYOFFSET]+"."
						+extValues[index+GTWYOFFSET+3]+"."
						+extValues[index+GTWYOFFSET+2] ;
				}
				noeSlotList[noeCounter] = extValues[index+SLOTOFFSET];
				isNoc[noeCounter]=isNOC;
				noeCounter++;
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			new MessageDisplay(applet, MessageStrings.getString("M_COMMERR"), e2.getMessage());
			noeCounter =0 ;
		}
	}


	// Returns the raw slot list so that the caller
	// can do with it what it wants to do with it :
	short [] getProfibusSlotList() {
		return(profibusSlotList) ;
	}

	// Returns the raw slot list so that the caller
	// can do with it what it wants to do with it :
	short [] getNOESlotList() {
		return(noeSlotList) ;
	}

	int getNOECount() {
		return	noeCounter;
	}

	short getNOESlot(int index) {
		if  ((index < 0)||(index >= MAXNOES)) {
			return 99 ;
        } else {
            return noeSlotList[index] ;
        }
    }

    String getIpAddr(int index) {

		if  ((index < 0)||(index>=MAXNOES)) {
			return null ;
        } else {
            return ipAddrList[index] ;
        }
    }

	String getGtwy(int index) {

		if  ((index < 0)||(index>=MAXNOES)) {
			return null ;
		} else {
			return gtwyList[index] ;
		}
	}

	String getSubnet(int index) {

		if  ((index < 0)||(index>=MAXNOES)) {
			return null ;
		} else {
			return subnetList[index] ;
		}

	}

	public boolean getIsNoc(int i) {
		return isNoc[i];
	}
}
