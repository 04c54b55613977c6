package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class ControlStrBundle_en extends ListResourceBundle 
{
	static final Object[][] contents = {
		{"S_CPUITEM", "Controller Status" },    //for the cpu property menu item
		{"S_MBPITEM", "Distributed I/O Drops" },		//for the mbp property menu item
		{"S_RIOSTTITEM", "Remote I/O Status" },		//for the RIO Statistics menu item
		{"S_RIODRPITEM", "Remote I/O Drops" },		//for the RIO Drops menu item
		{"S_NETMOD", "NETWORK MODULE" },
		{"S_UNKNOWN", "Unknown module or empty slot" },
		{"S_CPUMOD", "CPU MODULE" },
		{"S_CONNECT", "Connecting to host " },
		{"S_LOCALRACK", "QUANTUM LOCAL RACK" },
		{"S_TCOP", "Accessing Traffic Cop..." },
		{"S_MDESC", "Accessing Module Descriptors..." },
		{"S_MHEALTH", "Reading Module Health..." },
		{"S_MSTATUS", "Reading Module Status..." },
		{"S_CHECKIO", "Checking for configured I/O..." },
		{"S_RIOHEAD", "RIO HEAD MODULE" },
		{"S_NOE", "ETHERNET MODULE" },
		{"S_CRP811", "PROFIBUS MODULE" },
		{"S_CTRLDATA", "Reading controller's data values..." },
		{"S_COMPLETE", "Access Complete..." },
		{"S_NO_TCOP", "Controller configuration is not valid.  Configured local rack can not be shown." },
		{"S_ETHSTAITEM", "Ethernet statistics" }
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
