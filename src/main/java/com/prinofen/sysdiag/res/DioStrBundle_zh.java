/*
 * Supplies the Simplified Chinese labels for the Distributed I/O diagnostics display as a
 * ListResourceBundle, so ResourceBundle.getBundle returns it for a Chinese locale and callers
 * fetch each text by key. Most of its keys share names with the unprefixed keys of RIOStrBundle.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/****************************************************************************

        DioStrBundle_zh.java: The Distributed I/O Diagnostics strings for
				Simplified Chinese.

******************************************************************************/
public class DioStrBundle_zh extends ListResourceBundle
{

   /**
    * Each row is a key and its text. Chinese text is written as Unicode escapes, which the
    * compiler turns into characters. The drop, slot, CPU, NOM, Quantum and true/false labels stay
    * in plain English, and the leading spaces in those values are part of the text.
    */
   static final Object[][] contents =
	{
			{"DROPSFOR"," DROPS FOR"},
			{"CPU"," CPU"},
			{"NOM1"," NOM1"},
			{"NOM2"," NOM2"},
			{"FORDROP", " FOR DROP #"},
			{"FORSLOT", " SLOT #"},
			{"STATUS", "\u72b6\u6001\uff1a"},
			{"RACK", "\u673a\u67b6\uff1a"},
			{"SLOT", "\u63d2\u69fd\uff1a"},
			{"HEADSLOT", "\u4e3b\u7ad9\u63d2\u69fd\uff1a"},
			{"REFERENCE", "\u53c2\u8003\u53f7\uff1a"},
			{"PRODUCTTYPE", "\u4ea7\u54c1\u7c7b\u578b\uff1a"},
			{"NUMBEROFDROPS", "\u5b50\u7ad9\u6570\uff1a"},
			{"NUMBEROFMODULES", "\u6a21\u5757\u6570\uff1a"},
			{"NUMBEROFINPUTS", "\u8f93\u5165\u6570\uff1a"},
			{"NUMBEROFOUTPUTS", "\u8f93\u51fa\u6570\uff1a"},
			{"INPUTSTARTREF", "\u8f93\u5165\u8d77\u59cb\u504f\u79fb\uff1a"},
			{"OUTPUTSTARTREF", "\u8f93\u51fa\u8d77\u59cb\u504f\u79fb\uff1a"},
			{"UNKNOWN", "\u672a\u77e5"},
			{"READONLY", "\u53ea\u8bfb\uff1a"},
			{"QUANTUM", "Quantum"},
			{"OK", "\u6b63\u5e38"},
			{"BAD", "\u9519\u8bef"},
			{"TRUE","TRUE"},
			{"FALSE","FALSE"},
			{"DEFAULTTITLE", "\u5206\u5e03\u5f0f I/O "}

	};

   public Object[][] getContents()
   {
		return contents;
   };
}
