/*
 * Supplies the default Remote I/O diagnostics labels as a ListResourceBundle, the bundle
 * ResourceBundle.getBundle returns when no locale-specific RIOStrBundle class matches. Its keys
 * fall into two sets. Keys starting with S_ serve the communication status display. Unprefixed
 * keys cover drop, rack and module details, and many of them share names with DioStrBundle_zh.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/****************************************************************************

        RIOStrBundle.java:     Default strings for the Remote I/O
			diagnostics display.

******************************************************************************/

public class RIOStrBundle extends ListResourceBundle
{
   /**
    * Paired labels differ in form: S_CABLEA ends in a colon while S_LABELA does not. S_LANERR,
    * FORDROPNO, SLOTNO, RACKNO and DEFAULTTITLE have leading or trailing spaces, and those spaces
    * are part of each value. The line break inside the S_UNKNOWN row is only whitespace between
    * tokens and does not change its text.
    */
   static final Object[][] contents =
	{

	{ "S_TITLE","REMOTE I/O COMMUNICATION STATUS" },
	{ "S_STATUS","Global Status:"  },
	{ "S_UNKNOWN","Unknown"
 },
	{ "S_MODHLTH","Global Health:" },
	{ "S_OK","OK" },
	{ "S_NOTOK","Not OK" },
	{ "S_NOTCFGD","Not Configured" },
	{ "S_NOTPRES","Not Present" },
	{ "S_DESC","Description" },
	{ "S_BADTCOP","Invalid Traffic Cop" },
	{ "S_LANERR","LAN Errors  " },
	{ "S_STARTUP","Startup Errors" },
	{ "S_SHORTFRM","Short Frame" },
	{ "S_FRMERR","Framing Errors" },
	{ "S_NOEOF","No EOF" },
	{ "S_CRC","CRC" },
	{ "S_RCVERR","Receive Errors" },
	{ "S_ALIGN","Alignment" },
	{ "S_BADDROP","Bad Drop Reception" },
	{ "S_DMAOVR","DMA Receive Overruns" },
	{ "S_GLOBCOMM","Global Communications" },
	{ "S_GBLCOMSTS","Global Communication Status" },
	{ "S_GBLCOMHLTH","Global Communication Health" },
	{ "S_DETERRCNT","Detected Error Count" },
	{ "S_LOSTCOMM","Lost Communications Count" },
	{ "S_NORESPCNT","Global No Response Count" },
	{ "S_RETRYCNT","Total Retry Count" },
	{ "S_OVRRUNS","Overruns" },
	{ "S_CABLEA","Cable A:" },
	{ "S_CABLEB","Cable B:" },
	{ "S_LABELA","Cable A" },
	{ "S_LABELB","Cable B" },

	{"FORDROPNO", " FOR DROP #"},
	{"SLOTNO", "  SLOT #"},
	{"RACKNO", "  RACK #"},
	{"STATUS", "Status:"},
	{"RACK", "Rack:"},
	{"SLOT", "Slot:"},
	{"HEADSLOT", "Head Slot:"},
	{"REFERENCE", "Reference:"},
	{"PRODUCTTYPE", "Product Type:"},
	{"NUMBEROFDROPS", "Number of Drops:"},
	{"NUMBEROFRACKS", "Number of Racks:"},
	{"NUMBEROFMODULES", "Number of Modules:"},
	{"NUMBEROFINPUTS", "Number of Inputs:"},
	{"NUMBEROFOUTPUTS", "Number of Outputs:"},
	{"INPUTSTARTREF", "Input start offset:"},
	{"OUTPUTSTARTREF", "Output start offset:"},
	{"UNKNOWN", "Unknown"},
	{"READONLY", "Read Only:"},
	{"QUANTUM", "Quantum"},
	{"TRUE","True"},
	{"FALSE","False"},
	{"OK", "OK"},
	{"BAD", "Bad"},
	{"DEFAULTTITLE", "REMOTE I/O "}

	};

	public Object[][] getContents() {
		return contents;
	}
}
