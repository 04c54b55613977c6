/*
 * Supplies the display texts of the diagnostic screens as one fixed table of key/value rows that
 * Java's ResourceBundle machinery reads. Callers ask ResourceBundle.getBundle for this class's
 * fully qualified name, then call getString with a key such as CPU_APPRUN_STS and get back "RUN".
 * The class hands the whole table to ListResourceBundle through getContents, and that base class
 * builds its key lookup from the rows the first time a key is requested. No state is kept here
 * beyond the static table, so every instance answers the same keys with the same texts.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Holds the English texts. Because it extends ListResourceBundle, a locale-specific sibling class
 * named with a suffix such as _fr can be found first by getBundle, and any key that sibling lacks
 * falls back through the parent chain to this table. A key found nowhere in the chain makes
 * getString throw MissingResourceException rather than return null, so every key used by screen
 * code must appear here. Rows are grouped by key prefix (COM, CPU, ETY, ETH, TOR, SAY, MOD, STD,
 * LED, FIO, ANA, CHANNEL). Keys ending in _LBL carry captions such as "Slot", while keys ending in
 * _STS carry state texts such as "Missing" or "RUN".
 */
public class SysDiagStrBundle extends ListResourceBundle
{
    /**
     * Each row is a two-element array: element 0 is the lookup key and element 1 is the text
     * shown. Keys are plain Java strings rather than property-file names, so characters such as
     * the slash in LED_I/O are allowed. Keys must be unique, since the lookup keeps one text per
     * key. Distinct keys with the same text, such as COM_VERSION_LBL and CPU_VERSION_LBL both
     * giving "Version", let a translation word them differently. ListResourceBundle rejects a null
     * key or value with NullPointerException when it loads the table. The trailing markers tell
     * string-externalization tooling to leave the row's first and second literals alone.
     */
    static final Object[][] contents =
    {
        { "YES", "Yes" },  //$NON-NLS-1$//$NON-NLS-2$
        { "NO", "No" },  //$NON-NLS-1$//$NON-NLS-2$
        { "OK", "Ok" },  //$NON-NLS-1$//$NON-NLS-2$
        { "NOK", "Not Ok" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ON", "On" },  //$NON-NLS-1$//$NON-NLS-2$
        { "OFF", "Off" },  //$NON-NLS-1$//$NON-NLS-2$
        { "AMD_BACK_LBL", "Back to rack" }, //$NON-NLS-1$//$NON-NLS-2$
        { "COM_RACK_LBL", "Rack" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COM_SLOT_LBL", "Slot" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COM_DEVICE_LBL", "Device" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COM_MODULE_LBL", "Module" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COM_STATE_LBL", "Module State" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COM_CONFIGURED_LBL", "Reference Configured" }, //$NON-NLS-1$//$NON-NLS-2$
        { "COM_PRESENT_LBL", "Reference Present" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COM_VERSION_LBL", "Version" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COM_RANGE_LBL", "Product Range" }, //$NON-NLS-1$//$NON-NLS-2$
        { "COM_TRADE_LBL", "Trade Type" }, //$NON-NLS-1$//$NON-NLS-2$
        { "COM_TYPE_LBL", "Product Type" }, //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_PROC_LBL", "Processor" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CARTRDG_LBL", "Cartridge" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_APPLI_LBL", "Application" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_SIGN_LBL", "Signature" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_RAM_LBL", "RAM Size (KB)" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_FLASH_LBL", "FLASH Size (KB)" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_INTERNAL_LBL", "Internal Version" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_MAIN_LBL", "Main Address" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CNX_LBL", "Connections" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_RS_LBL", "Run/Stop Input" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_SO_LBL", "Safety Output" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CLOCK_LBL", "Clock Calendar" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_SIZE_LBL", "Size (KW)" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_TYPE_LBL", "Type" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_STATUS_LBL", "Status" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_BATTERY_LBL", "Battery" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_WPROTECT_LBL", "Write Protect" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_NAME_LBL", "Name" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_VERSION_LBL", "Version" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_PRTTED_LBL", "Protected" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_STATE_LBL", "State" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_MODIFY_LBL", "Modifying" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CHCK_LBL", "Checksum" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_FBITS_LBL", "Forced Bits" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_LOCAL_LBL", "Local I/O" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_REMOTE_LBL", "Remote I/O" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_BIN_LBL", "Binary Code" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_GRAPH_LBL", "Graphic" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CONST_LBL", "Constant" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_SYMBOL_LBL", "Symbol" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_RESERVED_LBL", "Reserved" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CTGRAM_STS", "Ram" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CTGFLASH_STS", "Flash EPROM" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CTGMISS_STS", "Missing" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CTGICMP_STS", "Incompatible" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CTGOUT_STS", "Out of charge" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_APPNONCONF_STS", "NONCONF" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_APPINIT_STS", "INIT" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_APPSTOP_STS", "STOP" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_APPRUN_STS", "RUN" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_APPHALT_STS", "HALT" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_CID_LBL", "CID" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_MID_LBL", "MID" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_AID_LBL", "AID" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_LID_LBL", "LID" },  //$NON-NLS-1$//$NON-NLS-2$
        { "CPU_DID_LBL", "DID" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_CONFIG_LBL", "Configuration" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_ACTIVITY_LBL", "Activity" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_LOCALIP_LBL", "Local IP Address" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_SUBMASK_LBL", "Subnetwork Mask" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_GATEWAY_LBL", "Gateway Address" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_ADDRESS_LBL", "X-WAY Address" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_BRIDGE_LBL", "X-WAY Bridge" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_CMWORDSTS_LBL", "Common Words Status" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_CMWORDSIZE_LBL", "Common Words Size" }, //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_TCPCNX_LBL", "TCP Connections" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_MSGTX_LBL", "Sent Messages" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_MSGRX_LBL", "Received Messages" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_MSGREF_LBL", "Refused Messages" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_ETHREF_LBL", "Ethway Ref. Msg" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY_ETHNACK_LBL", "Ethway No Ack Msg" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY410_IOSCANNCONN_LBL", "IO Scanner Connections" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY410_TCPCNX_LBL", "TCP Messaging connections" },  //$NON-NLS-1$//$NON-NLS-2$
        { "ETY410_IOSCAN_LBL", "IO Scanning (Msg/s)" },  //$NON-NLS-1$//$NON-NLS-2$
        { "COPROFIRMVERSION", "Firmware Version"},  //$NON-NLS-1$//$NON-NLS-2$
        // Ethernet Module diagnostic 
        { "ETH_STAT_TITLE", "ETHERNET MODULE STATISTICS"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_COMM_INIT", "Communication init..."},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_COMM_OK", "Communication started"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_STATUS", "Status"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_REFERENCE", "Reference"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_RACK", "Rack"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_SLOT", "Slot"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_FIRM_VER", "Firmware Version"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_HOST", "Host Name"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_MAC", "MAC Address"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_IP", "IP Address"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_MASK", "Subnet Mask"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_LBL_GATEWAY", "Gateway Address"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_STATUS_DOWN", "Link Down"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_STATUS_NOCOMM", "Communication problem"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_STATUS_10MB", "10 Mb/s"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_STATUS_100MB", "100 Mb/s"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_TRANS_TITLE", "Transmit Statistics"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_TRANS_NB", "Transmits"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_TRANS_RETRY", "Transmit Retries"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_TRANS_LOST_CARR", "Lost Carrier"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_TRANS_LATE_COLL", "Late Collision"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_TRANS_BUFF_ERR", "Transmit Buffer Errors"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_TRANS_SILO_UDF", "Silo Underflow"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_RCV_TITLE", "Receive Statistics"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_RCV_RCV", "Receives"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_RCV_FRAMING_ERR", "Framing Errors"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_RCV_OVF_ERR", "Overflow Errors"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_RCV_CRC_ERR", "CRC Errors"},  //$NON-NLS-1$// $NON-NLS-2$
        { "ETH_RCV_BUFF_ERR", "Receive Buffer Errors"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_FCT_TITLE", "Functioning Errors"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_FCT_MISS_PKT", "Missed Packets"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_FCT_COL_ERR", "Collision Errors"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_FCT_TRM_TO", "Transmit Timeouts"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_FCT_MEM_ERR", "Memory Errors"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_FCT_PCN_RST", "PCNet Restarts"},  //$NON-NLS-1$//$NON-NLS-2$
        { "ETH_DEFAULT_STR", "Unknown value"},  //$NON-NLS-1$//$NON-NLS-2$
        
        // TOR
        { "TOR_STATUS_LBL", "Status" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_CONFIG_LBL", "Module configurable" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_CHANNEL_LBL", "Channels" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_STATES_LBL", "States" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_E_LBL", "E" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_FB_LBL", "FB" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_F_LBL", "F" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_ERROR_LBL", "Error" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_FBACK_LBL", "Falling Back" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_FORCED_LBL", "Forced" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_NOFAULT_STS", "No Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_INTRFAULT_STS", "Internal Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_FUNCFAULT_STS", "Functionnal Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_CONNFAULT_STS", "Connector Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_AUTOTEST_STS", "Auto Test" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_CONFFAULT_STS", "Configuration Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_ABSENT_STS", "Absent" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_SPMODFAULT_STS", "Supported module Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_UNKOWNFAULT_STS", "Unknown Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_R_STS", "R" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_RW_STS", "R/W" },  //$NON-NLS-1$//$NON-NLS-2$
        { "TOR_INACTIVE_STS", "Inactive" },  //$NON-NLS-1$//$NON-NLS-2$
        // SAY
        { "SAY_STATUS_LBL", "Status" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_CHANNEL_LBL", "Channel" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_BUS_LBL", "Bus" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_INPUT_LBL", "Input value" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_OUTPUT_LBL", "Output value" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_ADDRESS_AUTO_LBL", "Automatic addressing" }, //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_POWER_STATE_LBL", "Power fail" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_SLAVE_LBL", "slave" },  //$NON-NLS-1$//$NON-NLS-2$
        
        { "SAY_BAD_COMMAND_STS", "Bad Command or Parameter" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_PERIPHFAULT_STS", "Peripherical Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "SAY_SLAVE_STS", "Slave default" },  //$NON-NLS-1$//$NON-NLS-2$
        
        { "MOD_NOTPRESENT_STS", "Not present" },  //$NON-NLS-1$//$NON-NLS-2$
        { "MOD_NOTCONF_STS", "Not configured" },  //$NON-NLS-1$//$NON-NLS-2$
        
        { "STD_INTRFAULT_STS", "Internal Fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "STD_FUNCFAULT_STS", "Communication Fault with CPU" },  //$NON-NLS-1$//$NON-NLS-2$
        { "STD_CONNFAULT_STS", "Connector Fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "STD_AUTOTEST_STS", "Auto Test" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "STD_CONFFAULT_STS", "Configuration Fault" }, //$NON-NLS-1$// $NON-NLS-2$
        { "STD_ABSENT_STS", "Absent" }, //$NON-NLS-1$ // $NON-NLS-2$
        // LEDs
        { "LED_LEDS_LBL", "Leds:" },  //$NON-NLS-1$//$NON-NLS-2$
        { "LED_RUN", "RUN" },  //$NON-NLS-1$//$NON-NLS-2$
        { "LED_ERR", "ERR" },  //$NON-NLS-1$//$NON-NLS-2$
        { "LED_ADR", "ADR" },  //$NON-NLS-1$//$NON-NLS-2$
        { "LED_COM", "COM" },  //$NON-NLS-1$//$NON-NLS-2$
        { "LED_I/O", "I/O" },  //$NON-NLS-1$//$NON-NLS-2$
        { "LED_STS", "STS" },  //$NON-NLS-1$//$NON-NLS-2$
        { "LED_OTHER", "OTHER" },  //$NON-NLS-1$//$NON-NLS-2$
        // FIO
        { "FIO_FIOACTI_LBL", "Fipio Activity" },  //$NON-NLS-1$//$NON-NLS-2$
        { "FIO_FIODEVI_LBL", "Fipio devices in fault" },  //$NON-NLS-1$//$NON-NLS-2$
        { "FIO_FIOMASTCY_LBL", "MAST Cycle Time (ms)" },  //$NON-NLS-1$//$NON-NLS-2$
        { "FIO_FASTCY_LBL", "FAST Cycle Time (ms)" },  //$NON-NLS-1$//$NON-NLS-2$
        { "FIO_SENTVAR_LBL", "Sent Variables" },  //$NON-NLS-1$//$NON-NLS-2$
        { "FIO_RECDVAR_LBL", "Received Variables" },  //$NON-NLS-1$//$NON-NLS-2$
        { "FIO_RETRMSG_LBL", "Retried messages" },  //$NON-NLS-1$//$NON-NLS-2$

        { "FIO_NODEVFAULT_STS", "No device in fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "FIO_NODEVCONNE_STS", "Device at connection point" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "FIO_MANAGER_LBL", "Fipio Bus Manager" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "FIO_LOGICADD_LBL", "Logical address" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "FIO_COMMUNICA_LBL", "Communicator" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "FIO_BASE_LBL", "Base Module" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "FIO_EXTENSION_LBL", "Extension Module" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "FIO_DEVNBR_LBL", "Configured Devices" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "FIO_BUS_BTN", "Bus FIPIO exploration" }, //$NON-NLS-1$ // $NON-NLS-2$
        // ANA
        { "ANA_PNLWAIT_LBL", "Please wait, looking for values..." }, //$NON-NLS-1$ // $NON-NLS-2$
        { "ANA_PNLTITLE_LBL", "Analog Channel Viewer" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "ANA_CHANNEL_LBL", "Channel" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "ANA_CHANNELS_LBL", "Channels" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "ANA_STATES_LBL", "States" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "ANA_NONE_LBL", "none" }, //$NON-NLS-1$ // $NON-NLS-2$ 
        // CHANNEL
        { "CHANNEL_CHANNEL_LBL", "Channel" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_FUNCFAULT_STS", "Functionnal Fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_DEVICEFAULT_STS", "Device Fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_CONNFAULT_STS", "Connector" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_TIMEOUT_STS", "Time Out" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_AUTOTEST_STS", "Autotests or fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_CONFFAULT_STS", "Configuration Fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_COMMFAULT_STS", "Communication Fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_APPLFAULT_STS", "Application Fault" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_EVEN_LBL", "Even" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_ODD_LBL", "Odd" }, //$NON-NLS-1$ // $NON-NLS-2$
         { "CHANNEL_WITHOUT_LBL", "Without" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_PARITY_LBL", "Parity" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_PROTOCOLE_LBL", "Protocol" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_BITNB_LBL", "Data bits" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_BITSTOP_LBL", "Stop bits" }, //$NON-NLS-1$ // $NON-NLS-2$

        { "CHANNEL_SPEED_LBL", "Speed" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_MASTER_LBL", "Master" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_SLAVE_LBL", "Slave" }, //$NON-NLS-1$ // $NON-NLS-2$
         
        { "CHANNEL_TER_LBL", "Integrated" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_PCMCIA_LBL", "Pcmcia" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_CARACTERES_LBL", "Char" }, //$NON-NLS-1$ // $NON-NLS-2$
        
        { "CHANNEL_NETWORK_LBL", "Network" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_STATION_LBL", "Station" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_ADDR_BEGIN_TABLE_LBL", "Begin Table" }, //$NON-NLS-1$ // $NON-NLS-2$
        { "CHANNEL_ADDR_CONNECT_POINT_LBL", "Connect point" }, //$NON-NLS-1$ // $NON-NLS-2$
    };

    /**
     * Called by ListResourceBundle rather than by screen code: the base class reads these rows to
     * build its own key map, and getString, getObject and getKeys then answer from that map. For
     * example, getString("ETH_STATUS_100MB") matches the row whose first element is
     * "ETH_STATUS_100MB" and returns its second element, "100 Mb/s". getKeys yields every key of
     * this table plus any key a parent bundle adds.
     */
    @Override
    public Object[][] getContents()
    { 
        // Returns the shared static array itself on every call, so all instances expose one table.
        // Adding or changing a text means editing a row of contents, not this method.
        return contents; 
    } 
}
