/*
 * Provides the Chinese control panel labels and progress messages as a ListResourceBundle,
 * selected by ResourceBundle.getBundle through its _zh suffix. It uses the same 21 keys as the
 * other ControlStrBundle tables.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de Control Panel en chino
 * Control panel strings in Chinese
 */

public class ControlStrBundle_zh extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle on the first key request. All pairs are then cached in a map
	 * for later getString calls.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array.
		return contents;
	}
	
	static final Object[][] contents =
	{
        { "S_CPUITEM", "\u63a7\u5236\u5668\u72B6\u6001" },
		
        { "S_MBPITEM", "\u5206\u5E03\u5F0F I/O \u5B50\u7ad9" },
		
        { "S_RIOSTTITEM", "\u8fdc\u7a0b I/O \u72B6\u6001" },
		
        { "S_RIODRPITEM", "\u8fdc\u7a0b I/O \u5B50\u7ad9" },
		
        { "S_NETMOD",	"\u7f51\u7edc\u6a21\u5757" },
		
        { "S_UNKNOWN",	"\u672A\u77E5\u6A21\u5757\u6216\u7A7A\u63D2\u69FD" },
		
        { "S_CPUMOD",	"CPU \u6A21\u5757" },
		
        { "S_CONNECT",	"\u6B63\u5728\u8FDE\u63A5\u5230\u4E3B\u673A " },
		
        { "S_LOCALRACK",	"QUANTUM \u672C\u5730\u673A\u67B6" },
		
        { "S_TCOP",	"\u6B63\u5728\u8BBF\u95EE\u901A\u4FE1\u6D41\u91CF Cop..." },
		
        { "S_MDESC",	"\u6B63\u5728\u8BBF\u95EE\u6A21\u5757\u63CF\u8FF0\u7B26..." },
		
        { "S_MHEALTH",	"\u6B63\u5728\u8BFB\u53D6\u6A21\u5757\u8FD0\u884C\u72B6\u51B5..." },
		
        { "S_MSTATUS",	"\u6B63\u5728\u8BFB\u53D6\u6A21\u5757\u72B6\u6001..." },
		
        { "S_CHECKIO",	"\u6B63\u5728\u68C0\u67E5\u914D\u7F6E\u7684 I/O..." },
		
        { "S_RIOHEAD",	"RIO \u4E3B\u7AD9\u6A21\u5757" },
		
        { "S_NOE",	"\u4EE5\u592A\u7F51\u6A21\u5757" },
		
        { "S_CRP811",	"PROFIBUS \u6A21\u5757" },
		
        { "S_CTRLDATA",	"\u6B63\u5728\u8BFB\u53D6\u63A7\u5236\u5668\u7684\u6570\u636E\u503C..." },
		
        { "S_COMPLETE",	"\u8BBF\u95EE\u5B8C\u6210..." },
		
        { "S_NO_TCOP",   "\u63A7\u5236\u5668\u914D\u7F6E\u65E0\u6548\u3002\u65E0\u6CD5\u663E\u793A\u5DF2\u914D\u7F6E\u7684\u672C\u5730\u673A\u67B6\u3002" },
		
        { "S_ETHSTAITEM","\u4ee5\u592a\u7f51\u7edf\u8ba1\u4fe1\u606f" },

	};
}
