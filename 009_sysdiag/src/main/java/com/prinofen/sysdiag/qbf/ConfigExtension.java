/*
 * Reads a chained configuration extension table from the PLC once, at construction, starting at
 * the address held in register 800049. Each block begins with a header giving its length and its
 * type. Type 7 blocks fill per-module slot numbers and dotted IP, mask and gateway strings, and
 * type 6 blocks fill a Profibus slot list. The getters then return these stored results with no
 * further reads. Read errors print a stack trace and show a communication message.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.GetUShort;
import com.prinofen.sysdiag.MessageDisplay;

import java.applet.Applet;

class ConfigExtension
{
  private static final int MAXNOES       = 6;
  private static final int STATEOFFSET   = 2;
  private static final int SLOTOFFSET    = 6;
  private static final int FRAMEOFFSET   = 7;
  private static final int IPOFFSET      = 8;
  private static final int MASKOFFSET    = 12;
  private static final int GTWYOFFSET    = 16;
  private static final int MAXDPS        = 6;
  private static final int DP_SLOTOFFSET = 4;
  private short counter = 0;
  private short[] noeSlotList= new short[MAXNOES];
  private String[] ipAddrList= new String[MAXNOES];
  private String[] subnetList= new String[MAXNOES];
  private String[] gtwyList= new String[MAXNOES];
  private short[] profibusSlotList= new short[0];
  private CommBean comm;
  private Applet applet;

  ConfigExtension(  CommBean commIn, Applet appletIn){
     int workAddr;
     int processAddr =0;
     GetUInt gui;
     
     comm= commIn;
     applet= appletIn;
     // Instantiate a new objects to get data from PLC
     gui= new GetUInt( comm.getServer());
     // Read the start address of the configuration extension table
     gui.setAddress( "800049");
     try{
        gui.readValues();
        processAddr = gui.getValue();
     } catch( Exception e) {e.printStackTrace();}
      
	  // A start address of zero means there is no table, so every list stays empty and the count
	  // stays 0.
	  if (processAddr != 0){
		  do{
		    try {
			    gui.setAddress( "8" +processAddr);
			    gui.setQuantity( (short) 3);
			    gui.readValues();
			    int[] rawData = gui.getValues();
			    workAddr = rawData[0];
			    if (workAddr>0) {
			      if (rawData[2] == 7) // noe type
			        parseNOEData( processAddr, workAddr);
			      else if (rawData[2] == 6) // profibus type
			        parseProfibusData( processAddr);
			      // The header's first word is the block length, used to step to the next block;
			      // for example, a block at 100 with length 40 leads to 140. The loop ends once a
			      // length of 0 or less is read.
			      processAddr += workAddr; // update data address
			    }
		    } catch( Exception e) {
			    e.printStackTrace();
			    new MessageDisplay( applet, MessageStrings.getString( "M_COMMERR"), e.getMessage());
			    // Any failed block read ends the whole walk, keeping the blocks already parsed.
			    return;
		    }
		  }while (workAddr>0);
	  }
  }
  private void parseProfibusData( int processAddr){
    int ii;
    GetUShort gus;
    
    try{
      gus= new GetUShort( comm.getServer());
      gus.setAddress( "8" +(processAddr +DP_SLOTOFFSET));
      gus.setQuantity( (short) MAXDPS);
      gus.readValues();
      profibusSlotList= gus.getValues();
      // Nonzero slot values are raised by one, while zero entries stay zero.
      for (ii=0; ii<profibusSlotList.length; ii++)
        if (profibusSlotList[ii]>0) profibusSlotList[ii]++;
    } catch (Exception e){
      e.printStackTrace();
      new MessageDisplay( applet, MessageStrings.getString( "M_COMMERR"), e.getMessage());
    }
  }
  private void parseNOEData( int processAddr, int workAddr){
    GetUShort gus;
    int ip;

    short first = counter;
    try{
      // Read in the real stuff
      gus= new GetUShort( comm.getServer());
      gus.setAddress( "8" +processAddr);
      // The quantity requested is twice the header length.
      gus.setQuantity( (short) (workAddr*2));
      gus.readValues();
      short[] rawData = gus.getValues();
      // Records start 32 values apart; for example, a length of 36 gives a limit of 64, so records
      // begin at 0 and 32, yielding two modules.
      for (ip=0; ip <(workAddr-4)*2; ip+=16*2){
        // IP and gateway octets are taken from value pairs in the order 1, 0, 3, 2, but the mask
        // on the next line uses 3, 2, 1, 0.
        ipAddrList[counter] = rawData[ip + IPOFFSET + 1] + "." + rawData[ip + IPOFFSET] + "." + rawData[ip + IPOFFSET + 3] + "." + rawData[ip + IPOFFSET + 2];
        subnetList[counter] = rawData[ip + MASKOFFSET + 3] + "." + rawData[ip+ MASKOFFSET + 2] + "." + rawData[ip + MASKOFFSET + 1] + "." + rawData[ip + MASKOFFSET];
        gtwyList[counter] = rawData[ip + GTWYOFFSET + 1] + "." + rawData[ip + GTWYOFFSET] + "." + rawData[ip + GTWYOFFSET + 3] + "." + rawData[ip + GTWYOFFSET + 2];
        noeSlotList[counter++] = rawData[ip + SLOTOFFSET];
      }
    } catch( Exception e) {
      e.printStackTrace();
      new MessageDisplay( applet, MessageStrings.getString( "M_COMMERR"), e.getMessage());
      // Resets the count so that records from a failed read are not counted.
      counter = first;
    }
  }
  short[] getProfibusSlotList(){
    return profibusSlotList;
  }
  short[] getNOESlotList(){
    return noeSlotList;
  }
  int getNOECount(){
    return counter;
  }
  short getNOESlot( int index){
    // An index outside 0 to 5 yields 99 instead of a slot number.
    if (index<0 || index>=MAXNOES) return 99;
    return noeSlotList[index];
  }
  String getIpAddr( int index){
    if (index<0 || index>=MAXNOES) return null;
    return ipAddrList[index];
  }
  String getGtwy( int index){
    if (index<0 || index>=MAXNOES) return null;
    return gtwyList[index];
  }
  String getSubnet( int index){
    if (index<0 || index>=MAXNOES) return null;
    return subnetList[index];
  }
}
