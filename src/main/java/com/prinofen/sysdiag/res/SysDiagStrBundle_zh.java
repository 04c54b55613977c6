package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Chinese text for the SysDiagStrBundle family. ResourceBundle.getBundle selects this class for zh
 * locales, including zh_CN and zh_TW when no more specific class exists. A key missing here is
 * searched for in the parent bundle chain. If nothing in the chain has it, getString throws
 * MissingResourceException instead of returning null. Only keys and values are read; the trailing
 * comments are not part of the data.
 */
public class SysDiagStrBundle_zh extends ListResourceBundle  {
        /**
         * Returns the array itself, not a copy. ListResourceBundle reads it once into its internal
         * lookup map on the first key request. Changes made to the array after that are never seen
         * by getString or getObject. Row order does not matter for lookup, except that a duplicate
         * key keeps the last row.
         */
        public Object[][] getContents() { return contents; }
      /**
       * Each row must be a two-element {key, value} pair with a String key. ListResourceBundle
       * casts the key, so a non-String key throws ClassCastException. A null key or value throws
       * NullPointerException when the lookup is first built, and a short row fails on indexing. If
       * a key appears twice, the later row silently replaces the earlier one. Keys are matched
       * exactly and case-sensitively, including punctuation as in "LED_I/O". Keep every key
       * spelled as in the other variants of this family. A key that drifts here is no longer found
       * in this table, and the lookup goes to the parent bundle instead. The same Chinese text is
       * deliberately repeated under several keys: "状态" is under CPU_STATUS_LBL, CPU_STATE_LBL,
       * TOR_STATUS_LBL and others. Rows therefore cannot be merged by value. Each key is looked up
       * on its own.
       */
      static final Object[][] contents = {    
      {"YES", "是" },
      {"NO" , "否" },
      {"OK","正常"},
      {"NOK", "不正常"},
      {"ON","开启"},
      {"OFF" , "关闭"},
      /* Chaine de sortie */
      {"AMD_BACK_LBL", "退回到机架"}, //EAD $label
      {"COM_RACK_LBL", "机架"}, //EAD $label
      {"COM_SLOT_LBL", "插槽"}, //EAD $label
      {"COM_DEVICE_LBL", "设备"}, //EAD $label
      {"COM_MODULE_LBL", "模块"}, //EAD $label
      {"COM_STATE_LBL", "模块状态"}, //EAD $label
      {"COM_CONFIGURED_LBL", "参考号已配置"}, //EAD $label
      {"COM_PRESENT_LBL", "参考号已存在"}, //EAD $label
      {"COM_VERSION_LBL", "版本"}, //EAD $label
      {"COM_RANGE_LBL", "产品范围"}, //EAD $label
      {"COM_TRADE_LBL", "交易类型"}, //EAD $label
      {"COM_TYPE_LBL", "产品类型"}, //EAD $label
      /**
       * For cpu
       */
      /*Chaine de sortie*/
      {"CPU_PROC_LBL","处理器"}, //EAD $label
      {"CPU_CARTRDG_LBL","卡槽"}, //EAD $label
      {"CPU_APPLI_LBL","应用程序"}, //EAD $label
      {"CPU_SIGN_LBL","签名"}, //EAD $label
      {"CPU_RAM_LBL","RAM 大小 (KB)"}, //EAD $label
      {"CPU_FLASH_LBL","闪存大小 (KB)"}, //EAD $label
      {"CPU_INTERNAL_LBL","内部版本"}, //EAD $label
      {"CPU_MAIN_LBL","主要地址"}, //EAD $label
      {"CPU_CNX_LBL","连接"}, //EAD $label
      {"CPU_RS_LBL","运行/停止输入"}, //EAD $label
      {"CPU_SO_LBL","安全输出"}, //EAD $label
      {"CPU_CLOCK_LBL","时钟日历"}, //EAD $label
      {"CPU_SIZE_LBL","大小 (KW)"}, //EAD $label
      {"CPU_TYPE_LBL","类型"}, //EAD $label
      {"CPU_STATUS_LBL","状态"}, //EAD $label
      {"CPU_BATTERY_LBL","电池"}, //EAD $label
      {"CPU_WPROTECT_LBL","写保护"}, //EAD $label
      {"CPU_NAME_LBL","名称"}, //EAD $label
      {"CPU_VERSION_LBL","版本"}, //EAD $label
      {"CPU_PRTTED_LBL","受保护"}, //EAD $label
      {"CPU_STATE_LBL","状态"}, //EAD $label
      {"CPU_MODIFY_LBL","正在修改"}, //EAD $label
      {"CPU_CHCK_LBL","检验和"}, //EAD $label
      {"CPU_FBITS_LBL","强制位"}, //EAD $label
      {"CPU_LOCAL_LBL","本地 I/O"}, //EAD $label
      {"CPU_REMOTE_LBL","远程 I/O"}, //EAD $label
      {"CPU_BIN_LBL","二进制代码"}, //EAD $label
      {"CPU_GRAPH_LBL","图形"}, //EAD $label
      {"CPU_CONST_LBL","常量"}, //EAD $label
      {"CPU_SYMBOL_LBL","符号"}, //EAD $label
      {"CPU_RESERVED_LBL","保留"}, //EAD $label
      {"CPU_CTGRAM_STS","RAM"}, //EAD $label
      {"CPU_CTGFLASH_STS","闪存 EPROM"}, //EAD $label
      {"CPU_CTGMISS_STS","缺失"}, //EAD $label
      {"CPU_CTGICMP_STS","不兼容"}, //EAD $label
      {"CPU_CTGOUT_STS","电量耗尽"}, //EAD $label
      {"CPU_APPNONCONF_STS","未配置"}, //EAD $label
      {"CPU_APPINIT_STS","初始化"}, //EAD $label
      {"CPU_APPSTOP_STS","停止"}, //EAD $label
      {"CPU_APPRUN_STS","运行"}, //EAD $label
      {"CPU_APPHALT_STS","暂停"}, //EAD $label
      {"CPU_CID_LBL","CID"}, //EAD $label
      {"CPU_MID_LBL","MID"}, //EAD $label
      {"CPU_AID_LBL","AID"}, //EAD $label
      {"CPU_LID_LBL","LID"}, //EAD $label
      {"CPU_DID_LBL","DID"}, //EAD $label
      {"ETY_CONFIG_LBL","配置"}, //EAD $label
      {"ETY_ACTIVITY_LBL","活动"}, //EAD $label
      {"ETY_LOCALIP_LBL","本地 IP 地址"}, //EAD $label
      {"ETY_SUBMASK_LBL","子网掩码"}, //EAD $label
      {"ETY_GATEWAY_LBL","网关地址"}, //EAD $label
      {"ETY_ADDRESS_LBL","X-WAY 地址"}, //EAD $label
      {"ETY_BRIDGE_LBL","X-WAY 网桥"}, //EAD $label
      {"ETY_CMWORDSTS_LBL","共用字状态"}, //EAD $label
      {"ETY_CMWORDSIZE_LBL","共用字大小"}, //EAD $label
      {"ETY_TCPCNX_LBL","TCP 连接"}, //EAD $label
      {"ETY_MSGTX_LBL","已发送的消息"}, //EAD $label
      {"ETY_MSGRX_LBL","已接收的消息"}, //EAD $label
      {"ETY_MSGREF_LBL","已拒绝的消息"}, //EAD $label
      {"ETY_ETHREF_LBL","Ethway 引用消息"}, //EAD $label
      {"ETY_ETHNACK_LBL","Ethway 无确认消息"}, //EAD $label
      {"ETY410_IOSCANNCONN_LBL","IO 扫描器连接"}, //EAD $label
      {"ETY410_TCPCNX_LBL","TCP 消息传递连接"}, //EAD $label
      {"ETY410_IOSCAN_LBL","IO 扫描 (Msg/s)"}, //EAD $label
      /*
       * Eth Tab error str
       */
      {"COPROFIRMVERSION","固件版本"},//EAD $label
      {"ETH_STAT_TITLE", "以太网模块统计信息"},
      {"ETH_LBL_COMM_INIT", "通讯初始化..."},
      {"ETH_LBL_COMM_OK", "通讯已开始"},
      {"ETH_LBL_STATUS", "状态"},
      {"ETH_LBL_REFERENCE", "参考号"},
      {"ETH_LBL_RACK", "机架"},
      {"ETH_LBL_SLOT", "插槽"},
      {"ETH_LBL_FIRM_VER", "固件版本"},
      {"ETH_LBL_HOST", "主机名"},
      {"ETH_LBL_MAC", "MAC 地址"},
      {"ETH_LBL_IP", "IP 地址"},
      {"ETH_LBL_MASK", "子网掩码"},
      {"ETH_LBL_GATEWAY", "网关地址"},
      {"ETH_STATUS_DOWN", "下行链路"},
      {"ETH_STATUS_NOCOMM", "通讯问题"},
      {"ETH_STATUS_10MB", "10 Mb/s"},
      {"ETH_STATUS_100MB", "100 Mb/s"},
      {"ETH_TRANS_TITLE", "传送统计信息"},
      {"ETH_TRANS_NB", "传送次数"},
      {"ETH_TRANS_RETRY", "传送重试次数"},
      {"ETH_TRANS_LOST_CARR", "丢失的载波"},
      {"ETH_TRANS_LATE_COLL", "延迟冲突"},
      {"ETH_TRANS_BUFF_ERR", "传送缓冲区错误"},
      {"ETH_TRANS_SILO_UDF", "接收器下溢"},
      {"ETH_RCV_TITLE", "接收统计信息"},
      {"ETH_RCV_RCV", "接收次数"},
      {"ETH_RCV_FRAMING_ERR", "帧错误"},
      {"ETH_RCV_OVF_ERR", "溢出错误"},
      {"ETH_RCV_CRC_ERR", "CRC 错误"},
      {"ETH_RCV_BUFF_ERR", "接收缓冲区错误"},
      {"ETH_FCT_TITLE", "功能错误"},
      {"ETH_FCT_MISS_PKT", "丢失的数据包"},
      {"ETH_FCT_COL_ERR", "冲突错误"},
      {"ETH_FCT_TRM_TO", "传送超时次数"},
      {"ETH_FCT_MEM_ERR", "存储器错误"},
      {"ETH_FCT_PCN_RST", "PCNet 重启次数"},
      {"ETH_DEFAULT_STR", "未知值"},
      /**
       * For tor
       */
      {"TOR_STATUS_LBL", "状态"}, //EAD $label
      {"TOR_CONFIG_LBL", "模块可配置"}, //EAD $label
      {"TOR_CHANNEL_LBL","通道"}, //EAD $label
      {"TOR_STATES_LBL","状态"}, //EAD $label
      {"TOR_E_LBL","E"}, //EAD $label
      {"TOR_FB_LBL","FB"}, //EAD $label
      {"TOR_F_LBL","F"}, //EAD $label
      {"TOR_ERROR_LBL","错误"}, //EAD $label
      {"TOR_FBACK_LBL","正在回退"}, //EAD $label
      {"TOR_FORCED_LBL","已强制"}, //EAD $label
      /*
      Statuts de sorties
      */
      {"TOR_NOFAULT_STS", "无故障"},
      {"TOR_INTRFAULT_STS", "内部故障"},
      {"TOR_FUNCFAULT_STS", "功能故障"},
      {"TOR_CONNFAULT_STS", "连接器故障"},
      {"TOR_AUTOTEST_STS", "自动检测"},
      {"TOR_CONFFAULT_STS", "配置故障"},
      {"TOR_ABSENT_STS", "不存在"},
      {"TOR_SPMODFAULT_STS", "支持的模块故障"},
      {"TOR_UNKOWNFAULT_STS", "未知故障"},
      {"TOR_R_STS", "R"},
      {"TOR_RW_STS", "R/W"},
      {"TOR_INACTIVE_STS", "非活动"},
        /**
       * For say
       */
      /*Chaine de sortie */
      {"SAY_STATUS_LBL", "状态"}, //EAD $label
      {"SAY_CHANNEL_LBL","通道"}, //EAD $label
      {"SAY_BUS_LBL","总线"}, //EAD $label
      {"SAY_INPUT_LBL","输入值"}, //EAD $label
      {"SAY_OUTPUT_LBL","输出值"}, //EAD $label
      {"SAY_ADDRESS_AUTO_LBL", "自动寻址"}, //EAD $label
      {"SAY_POWER_STATE_LBL", "电源故障"}, //EAD $label
      {"SAY_SLAVE_LBL", "从站"}, //EAD $label
      /*
      Statuts de sorties 
      */
      {"SAY_BAD_COMMAND_STS", "命令或参数错误"},
      {"SAY_PERIPHFAULT_STS", "外围故障"},
      {"SAY_SLAVE_STS", "从站缺省值"},
       /**
       * EIA
       */
      /* Message Erreur*/
      {"EIA_STS_ERR1", "故障从站"},
      {"EIA_STS_ERR2", "端子块故障"},
      {"EIA_STS_ERR3", "逻辑配置与物理配置不一致。"},
      {"EIA_STS_ERR4", "内部软件故障。"},
      {"EIA_STS_ERR6", "CPU 通讯故障。"},
      {"EIA_STS_ERR7", "配置、参数传递或 FPU 命令被拒绝。"},
      /**
       * For Mod RACK viwer (Première page)
       */
      /*Chaine de sortie*/
      {"MOD_NOTPRESENT_STS","不存在"},//EAD $fault
      {"MOD_NOTCONF_STS","未配置"},//EAD $fault
      /* Message Erreur*/
      {"STD_INTRFAULT_STS","内部故障"},//EAD $fault
      {"STD_FUNCFAULT_STS","CPU 通讯故障"},//EAD $fault
      {"STD_CONNFAULT_STS","连接器故障"},//EAD $fault
      {"STD_AUTOTEST_STS","自动检测"},//EAD $fault
      {"STD_CONFFAULT_STS","配置故障"},//EAD $fault
      {"STD_ABSENT_STS","不存在"},//EAD $fault
 /**
  * For AMD, AIO, TAA, FCU, TAE  viewer (premiere page)
  */   
     /* Chaine de sortie*/
        {"LED_LEDS_LBL", "LED："},//EAD $label
        {"LED_RUN", "运行"},//EAD $label
        {"LED_ERR", "错误"},//EAD $label
        {"LED_ADR", "ADR"},//EAD $label
        {"LED_COM", "COM"},//EAD $label
        {"LED_I/O", "I/O"},//EAD $label
        {"LED_OTHER", "其他"},//EAD $label
        
 /*
  * For Fio Viwer (Première page)
  */
        /* Chaine de sortie */
        {"FIO_FIOACTI_LBL", "Fipio 活动"},//EAD $label
        {"FIO_FIODEVI_LBL", "出现故障的 Fipio 设备"},//EAD $label
        {"FIO_FIOMASTCY_LBL", "MAST 循环时间（毫秒）"},//EAD $label
        {"FIO_FASTCY_LBL", "FAST 循环时间（毫秒）"},//EAD $label
        {"FIO_SENTVAR_LBL", "已发送的变量"},//EAD $label
        {"FIO_RECDVAR_LBL", "已接收的变量"},//EAD $label
        {"FIO_RETRMSG_LBL", "重试的消息"},//EAD $label
        /* Message sortie*/
        {"FIO_NODEVFAULT_STS", "无设备出现故障"},
        {"FIO_NODEVCONNE_STS", "连接点处的设备"},
 /* For Fio Viwer (Deuxieme page) general page*/
        /* Chaine de sortie */
        {"FIO_MANAGER_LBL", "Fipio 总线管理器"}, //EAD $label
        {"FIO_LOGICADD_LBL", "逻辑地址"}, //EAD $label
        {"FIO_COMMUNICA_LBL", "通讯器"}, //EAD $label
        {"FIO_BASE_LBL", "基本模块"}, //EAD $label
        {"FIO_EXTENSION_LBL", "扩展模块"}, //EAD $label
        {"FIO_DEVNBR_LBL", "已配置的设备"}, //EAD $label
        
        {"FIO_BUS_BTN","总线 FIPIO 浏览"},//EAD $button
 /*
  * For Analog viewer info page
  */
        /*Chaine de sortie */
        {"ANA_PNLWAIT_LBL", "正在搜寻值，请稍候..."},//EAD $label
        {"ANA_PNLTITLE_LBL", "模拟量通道查看器"},//EAD $label
        {"ANA_CHANNEL_LBL", "通道"},//EAD $label
        {"ANA_CHANNELS_LBL", "通道"},//EAD $label
        {"ANA_STATES_LBL", "状态"},//EAD $label
        {"ANA_NONE_LBL", "无"},//EAD $label
        
 /**
  * For Channels status pannel 
  */
       {"CHANNEL_CHANNEL_LBL", "通道"},//EAD $label
       {"CHANNEL_FUNCFAULT_STS", "功能故障"},//EAD $fault
       {"CHANNEL_DEVICEFAULT_STS", "设备故障"},//EAD $fault
       {"CHANNEL_CONNFAULT_STS", "连接器"},//EAD $fault
       {"CHANNEL_TIMEOUT_STS", "超时"},//EAD $fault
       {"CHANNEL_AUTOTEST_STS", "自动检测或故障"},//EAD $fault
       {"CHANNEL_CONFFAULT_STS", "配置故障"},//EAD $fault
       {"CHANNEL_COMMFAULT_STS", "通讯故障"},//EAD $fault
       {"CHANNEL_APPLFAULT_STS", "应用程序故障"},//EAD $fault
       {"CHANNEL_EVEN_LBL", "偶"},//EAD $label
       {"CHANNEL_ODD_LBL", "奇"},//EAD $label
       {"CHANNEL_WITHOUT_LBL", "无"},//EAD $label
       {"CHANNEL_PARITY_LBL", "校验位"},//EAD $label
       {"CHANNEL_PROTOCOLE_LBL", "协议"},//EAD $label
       {"CHANNEL_BITNB_LBL", "数据位"},//EAD $label
       {"CHANNEL_BITSTOP_LBL", "停止位"},//EAD $label
       {"CHANNEL_SPEED_LBL", "速度"},//EAD $label
       {"CHANNEL_MASTER_LBL", "主站"},//EAD $label
       {"CHANNEL_SLAVE_LBL", "从站"},//EAD $label
        {"CHANNEL_TER_LBL", "集成"},//EAD $label
       {"CHANNEL_PCMCIA_LBL", "PCMCIA"},//EAD $label
       {"CHANNEL_CARACTERES_LBL", "字符"},//EAD $label
       {"CHANNEL_NETWORK_LBL", "网络"},//EAD $label
       {"CHANNEL_STATION_LBL", "工作站"},//EAD $label
       {"CHANNEL_ADDR_BEGIN_TABLE_LBL", "开始表"},//EAD $label
       {"CHANNEL_ADDR_CONNECT_POINT_LBL", "连接点"},//EAD $label

      };
      
}//EOC
