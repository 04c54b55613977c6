package com.prinofen.sysdiag.qbf;

//---------------------------
// PlcInfo class
// This holds the data for what we'll display
// only when the user clicks an item.  The instance variables will represent fields
// needed for display in each class
//----------------------------
public class PlcInfo
{
  /**
   * Fields are package-private with no accessors, so only classes in this package read or set
   * them. Each holds zero or false until something assigns it.
   */
  short execID;

  int systemMem, extendedMem;

  int availableMem;
  short ioMapWords, numberOfSegments, numberOfNetworks, DCPDrop;
  int number0xReg, number1xReg, number3xReg, number4xReg, number6xReg;
  boolean memoryProtect, constantSweep, batteryOk, optimize;
  short status;
  boolean loggedIn;

  short stoppedCode;
  int battery0x;
  boolean batteryCfg;

  boolean timerRegConfigured;
  int timer4x;

  boolean TODConfigured;
  int TOD4x;

  // This is for ASCII ports
  int totalAsciiWords, totalAsciiMessages;
  int asciiWordsUsed, asciiMessagesUsed;
  int asciiWordsFree, asciiMessagesFree;
  int numberAsciiPorts;
  boolean asciiInputCfg;
  int asciiInput4x;
  boolean asciiOutputCfg;
  int asciiOutput4x; 

  long RAMMemorySize;
  long SDCardMemorySize;

}
