/*
 * Gives the Chinese Ethernet diagnostics labels as a ListResourceBundle. ResourceBundle.getBundle
 * picks this class for a Chinese locale, with EnetStrBundle as parent for keys not listed here.
 * Callers read the texts by the same keys as the default bundle.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/****************************************************************************

        EnetStrBundle_zh.java:  The Ethernet Diagnostics strings for
				Chinese.

******************************************************************************/

public class EnetStrBundle_zh extends ListResourceBundle
{

   /**
    * Chinese text is written as Unicode escapes, which the compiler turns into characters before
    * parsing, so the file holds only ASCII and the build encoding cannot change these texts. The
    * MAC, IP and CRC labels keep their Latin abbreviation followed by a space, and RUNNING and
    * LINK end in a space. NULLSTRING holds only blanks, and no other label is padded to a width.
    */
   static final Object[][] contents =
	{

	{"STATUS","\u72b6\u6001\uff1a"},
	{"REFERENCE","\u53c2\u8003\u53f7\uff1a"},
	{"RACK","\u673a\u67b6\uff1a"},
	{"SLOT","\u63d2\u69fd\uff1a"},
	{"HOST","\u4e3b\u673a\u540d\uff1a"},
	{"MAC","MAC \u5730\u5740\uff1a"},
	{"IP","IP \u5730\u5740\uff1a"},
	{"MASK","\u5b50\u7f51\u63a9\u7801\uff1a"},
	{"GATEWAY","\u7f51\u5173\u5730\u5740\uff1a"},
	{"UNKNOWN","\u672a\u77e5"},
	{"RUNNING","\u6b63\u5728\u8fd0\u884c "},
	{"STOPPED","\u5df2\u505c\u6b62"},
	{"LINK","\u94fe\u63a5 "},
	{"APPL","\u5e94\u7528\u7a0b\u5e8f"},
	{"TRANSTAT","\u4f20\u9001\u7edf\u8ba1\u4fe1\u606f"},
	{"TRANSMITS","\u4f20\u9001\u6b21\u6570"},
	{"TRETRY","\u4f20\u9001\u91cd\u8bd5\u6b21\u6570"},
	{"LOSTCAR","\u4e22\u5931\u7684\u8f7d\u6ce2"},
	{"LATECOLL","\u5ef6\u8fdf\u51b2\u7a81"},
	{"TBUFERRS","\u4f20\u9001\u7f13\u51b2\u533a\u9519\u8bef"},
	{"UNDERFLOW","\u63a5\u6536\u5668\u4e0b\u6ea2"},
	{"RSTATS","\u63a5\u6536\u7edf\u8ba1\u4fe1\u606f"},
	{"RCVS","\u63a5\u6536\u6b21\u6570"},
	{"FRAMINGERRS","\u5e27\u9519\u8bef"},
	{"OVERFLOW","\u6ea2\u51fa\u9519\u8bef"},
	{"CRC","CRC \u9519\u8bef"},
	{"RBUFERRS","\u63a5\u6536\u7f13\u51b2\u533a\u9519\u8bef"},
	{"NULLSTRING","                     "},
	{"FCTERRS","\u529f\u80fd\u9519\u8bef"},
	{"MISSED","\u4e22\u5931\u7684\u6570\u636e\u5305"},
	{"COLLERRS","\u51b2\u7a81\u9519\u8bef"},
	{"TTIMEOUTS","\u4f20\u9001\u8d85\u65f6\u6b21\u6570"},
	{"MEMERRS","\u5b58\u50a8\u5668\u9519\u8bef"},
	{"PCRESTARTS","\u7f51\u7edc\u63a5\u53e3\u91cd\u542f\u6b21\u6570"},
	{"TITLE","\u4ee5\u592a\u7f51\u6a21\u5757\u7edf\u8ba1\u4fe1\u606f"},
	{"CONNECTWAIT","\u6b63\u5728\u7b49\u5f85\u8fde\u63a5..."},
	{"ZEROCOUNT", "\u590d\u4f4d\u8ba1\u6570\u5668"},
	{"XMITSPD", "\u4f20\u9001\u901f\u5ea6\uff1a" },
	{"COMMSTARTING", "\u901a\u8baf\u670d\u52a1\u6b63\u5728\u542f\u52a8..." }
	};

   public Object[][] getContents()
   {
		return contents;
	};
}
