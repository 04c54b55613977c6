/*
 * Supplies the English text for a system diagnostics display as a Java ListResourceBundle, where
 * each row of one static table pairs a lookup key with the string shown to the user. Callers reach
 * it through ResourceBundle.getBundle with an English locale and then ask for a key. For example,
 * getString("ETH_STATUS_100MB") yields "100 Mb/s". On the first lookup the base class calls
 * getContents, builds its own key-to-value map from the rows, and answers every later lookup from
 * that map. Keys are grouped by prefix into areas such as generic slot labels, processor data,
 * Ethernet statistics, channel states and Fipio bus values.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * En langue anglaise. SysDiag String bundle.
 *
 */

public class SysDiagStrBundle_en extends ListResourceBundle {

    /**
     * Each inner array needs a String key at index 0 and its value at index 1, because the base
     * class reads exactly those two positions. A row with fewer elements fails on the first
     * lookup, a non-String key fails the cast to String, and a null key or value throws
     * NullPointerException. Keys match exactly and case-sensitively, so "YES" resolves to "Yes"
     * while "yes" is not found here and falls through to any parent bundle or ends in
     * MissingResourceException. Any character may appear in a key, as in "LED_I/O". Every value
     * here is a String, so getString can cast each one without error.
     */
    static final Object[][] contents = {
            {"YES", "Yes"},
            {"NO", "No"},
            {"OK","Ok"},
            {"NOK","Not Ok"},
            {"ON","On"},
            {"OFF", "Off"},

            /**************** BackPlane ********************/

          {"AMD_BACK_LBL","Back to rack"},


            // Constantes génériques (décodage des slotInfo)
            {"COM_RACK_LBL","Rack"},
            {"COM_SLOT_LBL","Slot"},
            {"COM_DEVICE_LBL","Device"},
            {"COM_MODULE_LBL","Module"},
            {"COM_STATE_LBL","Module State"},

            {"COM_CONFIGURED_LBL","Reference Configured"},
            {"COM_PRESENT_LBL","Reference Present"},
            {"COM_VERSION_LBL","Version"},
            {"COM_RANGE_LBL","Product Range"},
            {"COM_TRADE_LBL","Trade Type"},
            {"COM_TYPE_LBL","Product Type"},

            {"CPU_PROC_LBL","Processor"},
            {"CPU_CARTRDG_LBL","Cartridge"},
            {"CPU_APPLI_LBL","Application"},
            {"CPU_SIGN_LBL","Signature"},
            {"CPU_RAM_LBL","RAM Size (KB)"},
            {"CPU_FLASH_LBL","FLASH Size (KB)"},
            {"CPU_INTERNAL_LBL","Internal Version"},
            {"CPU_MAIN_LBL","Main Address"},

                {"CPU_CNX_LBL","Connections"},
            	{"CPU_RS_LBL","Run/Stop Input"},
            	{"CPU_SO_LBL","Safety Output"},
            
            {"CPU_CLOCK_LBL","Clock Calendar"},

            {"CPU_SIZE_LBL","Size (KW)"},
            {"CPU_TYPE_LBL","Type"},
            {"CPU_STATUS_LBL","Status"},
            {"CPU_BATTERY_LBL","Battery"},
            {"CPU_WPROTECT_LBL","Write Protect"},

            {"CPU_NAME_LBL","Name"},
            {"CPU_VERSION_LBL","Version"},
            {"CPU_PRTTED_LBL","Protected"},
            {"CPU_STATE_LBL","State"},
            {"CPU_MODIFY_LBL","Modifying"},
            {"CPU_CHCK_LBL","Checksum"},
            {"CPU_FBITS_LBL","Forced Bits"},
            {"CPU_LOCAL_LBL","Local I/O"},
            {"CPU_REMOTE_LBL","Remote I/O"},
            
            {"CPU_BIN_LBL","Binary Code"},            
			{"CPU_GRAPH_LBL","Graphic"},            
			{"CPU_CONST_LBL","Constant"},
			{"CPU_SYMBOL_LBL","Symbol"},			
			{"CPU_RESERVED_LBL","Reserved"},
			{"CPU_CTGRAM_STS","Ram"},
			{"CPU_CTGFLASH_STS","Flash EPROM"},
			{"CPU_CTGMISS_STS","Missing"},
			{"CPU_CTGICMP_STS","Incompatible"},
			{"CPU_CTGOUT_STS","Out of charge"},			
			{"CPU_APPNONCONF_STS","NONCONF"},  
			{"CPU_APPINIT_STS","INIT"},
			{"CPU_APPSTOP_STS","STOP"},
			{"CPU_APPRUN_STS","RUN"},
			{"CPU_APPHALT_STS","HALT"},          
            {"CPU_CID_LBL","CID"},
            {"CPU_MID_LBL","MID"},
            {"CPU_AID_LBL","AID"},
            {"CPU_LID_LBL","LID"},
            {"CPU_DID_LBL","DID"},
            
            {"ETY_CONFIG_LBL","Configuration"},
            {"ETY_ACTIVITY_LBL","Activity"},
            {"ETY_LOCALIP_LBL","Local IP Address"},
            {"ETY_SUBMASK_LBL","Subnetwork Mask"},
            {"ETY_GATEWAY_LBL","Gateway Address"},
            {"ETY_ADDRESS_LBL","X-WAY Address"},
            {"ETY_BRIDGE_LBL","X-WAY Bridge"},
            {"ETY_CMWORDSTS_LBL","Common Words Status"},
            {"ETY_CMWORDSIZE_LBL","Common Words Size"},
            {"ETY_TCPCNX_LBL","TCP Connections"},
            {"ETY_MSGTX_LBL","Sent Messages"},
            {"ETY_MSGRX_LBL","Received Messages"},
            {"ETY_MSGREF_LBL","Refused Messages"},
            {"ETY_ETHREF_LBL","Ethway Ref. Msg"},
            {"ETY_ETHNACK_LBL","Ethway No Ack Msg"},

            {"ETY410_IOSCANNCONN_LBL","IO Scanner Connections"},
            {"ETY410_TCPCNX_LBL","TCP Messaging connections"},
            {"ETY410_IOSCAN_LBL","IO Scanning (Msg/s)"},
            
            {"COPROFIRMVERSION","Firmware Version"},

            // stats ethernet
            {"ETH_STAT_TITLE","ETHERNET MODULE STATISTICS"},
            {"ETH_LBL_COMM_INIT","Communication init..."},
            {"ETH_LBL_COMM_OK","Communication started"},
            {"ETH_LBL_STATUS","Status"},
            {"ETH_LBL_REFERENCE","Reference"},
            {"ETH_LBL_RACK","Rack"},
            {"ETH_LBL_SLOT","Slot"},
            {"ETH_LBL_FIRM_VER","Firmware Version"},
            {"ETH_LBL_HOST","Host Name"},
            {"ETH_LBL_MAC","MAC Address"},
            {"ETH_LBL_IP","IP Address"},
            {"ETH_LBL_MASK","Subnet Mask"},
            {"ETH_LBL_GATEWAY","Gateway Address"},
            {"ETH_STATUS_DOWN","Link Down"},
            {"ETH_STATUS_NOCOMM","Communication problem"},
            {"ETH_STATUS_10MB","10 Mb/s"},
            {"ETH_STATUS_100MB","100 Mb/s"},
            {"ETH_TRANS_TITLE","Transmit Statistics"},
            {"ETH_TRANS_NB","Transmits"},
            {"ETH_TRANS_RETRY","Transmit Retries"},
            {"ETH_TRANS_LOST_CARR","Lost Carrier"},
            {"ETH_TRANS_LATE_COLL","Late Collision"},
            {"ETH_TRANS_BUFF_ERR","Transmit Buffer Errors"},
            {"ETH_TRANS_SILO_UDF","Silo Underflow"},
            {"ETH_RCV_TITLE","Receive Statistics"},
            {"ETH_RCV_RCV","Receives"},
            {"ETH_RCV_FRAMING_ERR","Framing Errors"},
            {"ETH_RCV_OVF_ERR","Overflow Errors"},
            {"ETH_RCV_CRC_ERR","CRC Errors"},
            {"ETH_RCV_BUFF_ERR","Receive Buffer Errors"},
            {"ETH_FCT_TITLE","Functioning Errors"},
            {"ETH_FCT_MISS_PKT","Missed Packets"},
            {"ETH_FCT_COL_ERR","Collision Errors"},
            {"ETH_FCT_TRM_TO","Transmit Timeouts"},
            {"ETH_FCT_MEM_ERR","Memory Errors"},
            {"ETH_FCT_PCN_RST","PCNet Restarts"},

            {"ETH_DEFAULT_STR","Unknown value"},

            // mode TOR --
            {"TOR_STATUS_LBL","Status"},
            {"TOR_CONFIG_LBL","Module configurable"},
            {"TOR_CHANNEL_LBL","Channels"},
            {"TOR_STATES_LBL","States"},

            {"TOR_E_LBL","E"},
            {"TOR_FB_LBL","FB"},
            {"TOR_F_LBL","F"},
            {"TOR_ERROR_LBL","Error"},
            {"TOR_FBACK_LBL","Falling Back"},

            {"TOR_FORCED_LBL","Forced"},

            // etats particuliers
            {"TOR_NOFAULT_STS","No Fault"},
            {"TOR_INTRFAULT_STS","Internal Fault"},
            {"TOR_FUNCFAULT_STS","Functionnal Fault"},
            {"TOR_CONNFAULT_STS","Connector Fault"},
            {"TOR_AUTOTEST_STS","Auto Test"},
            {"TOR_CONFFAULT_STS","Configuration Fault"},
            {"TOR_ABSENT_STS","Absent"},
            {"TOR_SPMODFAULT_STS","Supported module Fault"},
            {"TOR_UNKOWNFAULT_STS","Unknown Fault"},

            {"TOR_R_STS","R"},
            {"TOR_RW_STS","R/W"},
            {"TOR_INACTIVE_STS","Inactive"},

            // Say
            {"SAY_STATUS_LBL","Status"},
            {"SAY_CHANNEL_LBL","Channel"},
            {"SAY_BUS_LBL","Bus"},
            {"SAY_INPUT_LBL","Input value"},
            {"SAY_OUTPUT_LBL","Output value"},
            {"SAY_ADDRESS_AUTO_LBL","Automatic addressing"},
            {"SAY_POWER_STATE_LBL","Power fail"},
            {"SAY_SLAVE_LBL","slave"},

            // etats particuliers
            {"SAY_BAD_COMMAND_STS","Bad Command or Parameter"},
            {"SAY_PERIPHFAULT_STS","Periphery Fault"},
            {"SAY_SLAVE_STS","Slave default"},

            // modules X80
            {"MOD_NOTPRESENT_STS","Not present"},
            {"MOD_NOTCONF_STS","Not configured"},

            // etats standards communs X80
            {"STD_INTRFAULT_STS","Internal Fault"},
            {"STD_FUNCFAULT_STS","Communication Fault with CPU"},
            {"STD_CONNFAULT_STS","Connector Fault"},
            {"STD_AUTOTEST_STS","Auto Test"},
            {"STD_CONFFAULT_STS","Configuration Fault"},
            {"STD_ABSENT_STS","Absent"},

            // Module Leds.
            {"LED_LEDS_LBL","Leds:"},
            {"LED_RUN","RUN"},
            {"LED_ERR","ERR"},
            {"LED_ADR","ADR"},
            {"LED_COM","COM"},
            {"LED_I/O","I/O"},
            {"LED_OTHER","OTHER"},


            // mode FIO
            {"FIO_FIOACTI_LBL","Fipio Activity"},
            {"FIO_FIODEVI_LBL","Fipio devices in fault"},
            {"FIO_FIOMASTCY_LBL","MAST Cycle Time (ms)"},
            {"FIO_FASTCY_LBL","FAST Cycle Time (ms)"},
            {"FIO_SENTVAR_LBL","Sent Variables"},
            {"FIO_RECDVAR_LBL","Received Variables"},
            {"FIO_RETRMSG_LBL","Retried messages"},

            // etats particuliers
            {"FIO_NODEVFAULT_STS","No device in fault"},
            {"FIO_NODEVCONNE_STS","Device at connection point"},

            {"FIO_MANAGER_LBL","Fipio Bus Manager"},
            {"FIO_LOGICADD_LBL","Logical address"},
            {"FIO_COMMUNICA_LBL","Communicator"},
            {"FIO_BASE_LBL","Base Module"},
            {"FIO_EXTENSION_LBL","Extension Module"},
            {"FIO_DEVNBR_LBL","Configured devices"},
            {"FIO_BUS_BTN","Bus FIPIO exploration"},

            // mode ANA --
            {"ANA_PNLWAIT_LBL","Please wait, looking for values..."},
            {"ANA_PNLTITLE_LBL","Analog Channel Viewer"},
            
            {"ANA_CHANNEL_LBL","Channel"},
            {"ANA_CHANNELS_LBL","Channels"},
            {"ANA_STATES_LBL","States"},
            {"ANA_NONE_LBL","none"},

            // mode transversal
            {"CHANNEL_CHANNEL_LBL","Channel"},

            // etats particuliers
            {"CHANNEL_FUNCFAULT_STS","Functionnal Fault"},
            {"CHANNEL_DEVICEFAULT_STS","Device Fault"},
            {"CHANNEL_CONNFAULT_STS","Connector"},
            {"CHANNEL_TIMEOUT_STS","Time Out"},
            {"CHANNEL_AUTOTEST_STS","Autotests or fault"},
            {"CHANNEL_CONFFAULT_STS","Configuration Fault"},
            {"CHANNEL_COMMFAULT_STS","Communication Fault"},
            {"CHANNEL_APPLFAULT_STS","Application Fault"},

            {"CHANNEL_EVEN_LBL","Even"},
            {"CHANNEL_ODD_LBL","Odd"},
            {"CHANNEL_WITHOUT_LBL","Without"},
            {"CHANNEL_PARITY_LBL","Parity"},
            {"CHANNEL_PROTOCOLE_LBL","Protocol"},
            {"CHANNEL_BITNB_LBL","Data bits"},
            {"CHANNEL_BITSTOP_LBL","Stop bits"},
            {"CHANNEL_SPEED_LBL","Speed"},
            {"CHANNEL_MASTER_LBL","Master"},
            {"CHANNEL_SLAVE_LBL","Slave"},
            {"CHANNEL_TER_LBL","Integrated"},
            {"CHANNEL_PCMCIA_LBL","Pcmcia"},
            {"CHANNEL_CARACTERES_LBL","Char"},
            {"CHANNEL_NETWORK_LBL","Network"},
            {"CHANNEL_STATION_LBL","Station"},
            {"CHANNEL_ADDR_BEGIN_TABLE_LBL","Begin Table"},
            {"CHANNEL_ADDR_CONNECT_POINT_LBL","Connect point"},



    };

    /**
     * This constructor must stay public and take no arguments, because ResourceBundle.getBundle
     * creates class-based bundles reflectively through such a constructor. The "_en" suffix of the
     * class name is what matches this class to an English locale when getBundle builds its list of
     * candidate bundle names, so renaming the class changes which locale it serves.
     */
    public SysDiagStrBundle_en() {
        // Only the base constructor runs here, and no lookup map is built at construction time.
        // The base class loads the contents lazily on the first lookup, so creating an instance
        // costs almost nothing until a key is requested.
        super();
    }

    /**
     * The base class calls this only when its internal map does not exist yet, not on every
     * getString call. After that first load, later lookups use the stored map and never call this
     * method again. Any change to what it returns must therefore be in place before the first
     * lookup.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so every instance of this bundle
        // hands back the very same table.
        return contents;
    }


}
