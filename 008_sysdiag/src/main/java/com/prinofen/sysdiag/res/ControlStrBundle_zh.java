package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class ControlStrBundle_zh extends ListResourceBundle
{

	/**
	 * Only the second column is translated; the first is the lookup key and must stay identical
	 * across every ControlStrBundle locale.
	 */
	static final Object[][] contents = {
		{"S_CPUITEM", "控制器状态" },    //for the cpu property menu item
		{"S_MBPITEM", "分布式 I/O 子站" },		//for the mbp property menu item
		{"S_RIOSTTITEM", "远程 I/O 状态" },		//for the RIO Statistics menu item
		{"S_RIODRPITEM", "远程 I/O 子站" },		//for the RIO Drops menu item
		{"S_NETMOD", "网络模块" },
		{"S_UNKNOWN", "未知模块或空插槽" },
		{"S_CPUMOD", "CPU 模块" },
		{"S_CONNECT", "正在连接到主机 " },
		{"S_LOCALRACK", "QUANTUM 本地机架" },
		{"S_TCOP", "正在访问通信流量 Cop..." },
		{"S_MDESC", "正在访问模块描述符..." },
		{"S_MHEALTH", "正在读取模块运行状况..." },
		{"S_MSTATUS", "正在读取模块状态..." },
		{"S_CHECKIO", "正在检查配置的 I/O..." },
		{"S_RIOHEAD", "RIO 主站模块" },
		{"S_NOE", "以太网模块" },
		{"S_CRP811", "PROFIBUS 模块" },
		{"S_CTRLDATA", "正在读取控制器的数据值..." },
		{"S_COMPLETE", "访问完成..." },
		{"S_NO_TCOP", "控制器配置无效。无法显示已配置的本地机架。" },
		{"S_ETHSTAITEM", "以太网统计信息" }
	};

	/**
	 * Called once per loaded bundle, since lookups are cached afterwards.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
