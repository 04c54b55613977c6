/*
 * English variant of EnetStrBundle, which getBundle prefers over the base bundle for English
 * locales. It holds the same keys and wording without the width padding, so English screens show
 * unpadded labels such as "Status:".
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

public class EnetStrBundle_en extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The comma after the last row is allowed in a Java array initializer and adds no element. The
	 * failure prefixes such as STARTFAILED and CONNECTFAILED end at the colon here, whereas the
	 * base versions have a space after it.
	 */
	static final Object[][] contents =
	{
		{"STATUS"		,"Status:"},
		{"REFERENCE"	,"Reference:"},
		{"RACK"			,"Rack:"},
		{"SLOT"			,"Slot:"},
		{"STATE"		,"Module State:"},
		{"HOST"			,"Host Name:"},
		{"MAC"			,"MAC Address:"},
		{"IP"			,"IP Address:"},
		{"MASK"			,"Subnet Mask:"},
		{"GATEWAY"		,"Gateway Address:"},
		{"UNKNOWN"		,"Unknown"},
		{"RUNNING"		,"Running "},
		{"STOPPED"		,"Stopped"},
		{"OK"			,"OK"},
		{"BAD"			,"Bad"},
		{"LINK"			,"Link "},
		{"APPL"			,"Appl"},
		{"TRANSTAT"		,"Transmit Statistics"},
		{"TRANSMITS"	,"Transmits"},
		{"TRETRY"		,"Transmit Retries"},
		{"LOSTCAR"		,"Lost Carrier"},
		{"LATECOLL"		,"Late Collision"},
		{"TBUFERRS"		,"Transmit Buffer Errors"},
		{"UNDERFLOW"	,"Silo Underflow"},
		{"RSTATS"		,"Receive Statistics"},
		{"RCVS"			,"Receives"},
		{"FRAMINGERRS"	,"Framing Errors"},
		{"OVERFLOW"		,"Overflow Errors"},
		{"CRC"			,"CRC Errors"},
		{"RBUFERRS"		,"Receive Buffer Errors"},
		{"NULLSTRING"	,"                     "},
		{"FCTERRS"		,"Functioning Errors"},
		{"MISSED"		,"Missed Packets"},
		{"COLLERRS"		,"Collision Errors"},
		{"TTIMEOUTS"	,"Transmit Timeouts"},
		{"MEMERRS"		,"Memory Errors"},
		{"PCRESTARTS"	,"Net Interface Restarts"},
		{"STARTFAILED"	,"Unable to Start:"},
		{"STOPFAILED"	,"Unable to Stop:"},
		{"CONNECTFAILED","Unable to Connect:"},
		{"SENDFAILED"	,"Sendvalue(s) failed:"},
		{"TITLE"		,"ETHERNET STATISTICS"},
		{"NOPROPERTYCHANGE", "No values from propertyChange()"},
		{"CONNECTWAIT", "Waiting for connection..."},
        {"ZEROCOUNT", "Reset Counters"},
		{"FIRMVER", "Firmware Version:"},
		{"COMMSTARTING", "Communications services starting..."},
	
		{"ROLENAME"		,"Rolename:"},  
		{"FRAMETYPE"	,"Frame Type:"},  

	};
}
