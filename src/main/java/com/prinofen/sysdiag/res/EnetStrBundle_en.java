/*
 * Gives the English Ethernet diagnostics labels. ResourceBundle.getBundle chooses this class for
 * an English locale ahead of the default EnetStrBundle, which becomes its parent.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/****************************************************************************

        EnetStrBundle_en.java:  The Ethernet Diagnostics strings for
				English.

******************************************************************************/

public class EnetStrBundle_en extends ListResourceBundle
{

   /**
    * Has the same keys as EnetStrBundle and, apart from APPL, the same words, but without the
    * width padding, so the result depends on the locale. "STATUS" gives "Status:" (7 characters)
    * here but "Status:         " (16) from the default bundle. RUNNING and LINK still end in a
    * space.
    */
   static final Object[][] contents =
	{

	{"STATUS","Status:"},
	{"REFERENCE","Reference:"},
	{"RACK","Rack:"},
	{"SLOT","Slot:"},
	{"HOST","Host Name:"},
	{"MAC","MAC Address:"},
	{"IP","IP Address:"},
	{"MASK","Subnet Mask:"},
	{"GATEWAY","Gateway Address:"},
	{"UNKNOWN","Unknown"},
	{"RUNNING","Running "},
	{"STOPPED","Stopped"},
	{"LINK","Link "},
	{"APPL","Appl"},
	{"TRANSTAT","Transmit Statistics"},
	{"TRANSMITS","Transmits"},
	{"TRETRY","Transmit Retries"},
	{"LOSTCAR","Lost Carrier"},
	{"LATECOLL","Late Collision"},
	{"TBUFERRS","Transmit Buffer Errors"},
	{"UNDERFLOW","Silo Underflow"},
	{"RSTATS","Receive Statistics"},
	{"RCVS","Receives"},
	{"FRAMINGERRS","Framing Errors"},
	{"OVERFLOW","Overflow Errors"},
	{"CRC","CRC Errors"},
	{"RBUFERRS","Receive Buffer Errors"},
	{"NULLSTRING","                     "},
	{"FCTERRS","Functioning Errors"},
	{"MISSED","Missed Packets"},
	{"COLLERRS","Collision Errors"},
	{"TTIMEOUTS","Transmit Timeouts"},
	{"MEMERRS","Memory Errors"},
	{"PCRESTARTS","Net Interface Restarts"},
	{"TITLE","ETHERNET MODULE STATISTICS"},
	{"CONNECTWAIT","Waiting for connection..."},
	{"ZEROCOUNT", "Reset Counters"},
	{"XMITSPD", "Transmit Speed:"},
	{"COMMSTARTING", "Communications services starting..."}
	};

   public Object[][] getContents()
   {
		return contents;
	};

}
