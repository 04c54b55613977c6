package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Spanish table for the SysDiagStrBundle family. ResourceBundle.getBundle finds this class by the
 * base name plus the "_es" suffix and creates it by reflection. It must stay public, keep its
 * package and name, and keep a public no-argument constructor, or Spanish locales fall back to
 * another bundle in the family. A key missing here is looked up in the parent bundle. If no bundle
 * in the chain has it, getString throws MissingResourceException.
 */
public class SysDiagStrBundle_es extends ListResourceBundle
	{
	static final Object[][] contents =
		{
		{"YES", "S\u00ed"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"NO", "No"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"OK", "Aceptable"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"NOK", "No aceptable"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ON", "Encendido"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"OFF", "Apagado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"AMD_BACK_LBL", "Regresar al bastidor"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_RACK_LBL", "Bastidor"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_SLOT_LBL", "Ranura"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_DEVICE_LBL", "Equipo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_MODULE_LBL", "M\u00F3dulo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_STATE_LBL", "Estado del m\u00F3dulo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_CONFIGURED_LBL", "Referencia configurada"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_PRESENT_LBL", "Referencia presente"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_VERSION_LBL", "Versi\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_RANGE_LBL", "Gama de productos "}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_TRADE_LBL", "Tipo de actividad comercial"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"COM_TYPE_LBL", "Tipo de producto"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_PROC_LBL", "Procesador"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CARTRDG_LBL", "Cartucho"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_APPLI_LBL", "Aplicaci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_SIGN_LBL", "Firma"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_RAM_LBL", "Tama\u00F1o de RAM (KB)"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_FLASH_LBL", "Tama\u00F1o de la memoria instant\u00E1nea KB)"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_INTERNAL_LBL", "Versi\u00F3n interna"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_MAIN_LBL", "Direcci\u00F3n principal"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CNX_LBL", "Conexiones"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_RS_LBL", "Entrada de arranque/parada"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_SO_LBL", "Salida de seguridad"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CLOCK_LBL", "Calendario del reloj"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_SIZE_LBL", "Tama\u00F1o (KW)"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_TYPE_LBL", "Tipo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_STATUS_LBL", "Estado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_BATTERY_LBL", "Bater\u00EDa"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_WPROTECT_LBL", "Protecci\u00F3n contra escritura"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_NAME_LBL", "Nombre"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_VERSION_LBL", "Versi\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_PRTTED_LBL", "Protegido"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_STATE_LBL", "Estado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_MODIFY_LBL", "Modificando"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CHCK_LBL", "Total de verificaci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_FBITS_LBL", "Bits forzados"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_LOCAL_LBL", "E/S local"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_REMOTE_LBL", "E/S remota"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_BIN_LBL", "C\u00F3digo binario"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_GRAPH_LBL", "Gr\u00E1fica"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CONST_LBL", "Constante"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_SYMBOL_LBL", "S\u00EDmbolo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_RESERVED_LBL", "Reservado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CTGRAM_STS", "Memoria RAM"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CTGFLASH_STS", "Memoria EPROM instant\u00E1nea"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CTGMISS_STS", "No se ha encontrado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CTGICMP_STS", "Incompatible"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CTGOUT_STS", "Descargado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_APPNONCONF_STS", "SIN CONFIG"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_APPINIT_STS", "INICIAR"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_APPSTOP_STS", "DETENER"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_APPRUN_STS", "EJECUTAR"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_APPHALT_STS", "PARAR"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_CID_LBL", "CID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_MID_LBL", "MID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_AID_LBL", "AID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_LID_LBL", "LID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CPU_DID_LBL", "DID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_CONFIG_LBL", "Configuraci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_ACTIVITY_LBL", "Actividad"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_LOCALIP_LBL", "Direcci\u00F3n IP local"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_SUBMASK_LBL", "M\u00E1scara de subred"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_GATEWAY_LBL", "Direcci\u00F3n de Gateway"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_ADDRESS_LBL", "Direcci\u00F3n XWAY"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_BRIDGE_LBL", "Puente XWAY"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_CMWORDSTS_LBL", "Estado palabras comunes"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_CMWORDSIZE_LBL", "Tama\u00F1o palabras comunes"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_TCPCNX_LBL", "Conexiones TCP"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_MSGTX_LBL", "Mensajes enviados"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_MSGRX_LBL", "Mensajes recibidos"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_MSGREF_LBL", "Mensajes rechazados"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_ETHREF_LBL", "Msj Ref Ethway"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY_ETHNACK_LBL", "Msj Ethway sin confirmaci\u00f3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY410_IOSCANNCONN_LBL", "Conexiones de IO Scanner"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY410_TCPCNX_LBL", "Conexiones de mensajer\u00EDa"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ETY410_IOSCAN_LBL", "IO Scanning (Msj/s)"}, //$NON-NLS-1$ //$NON-NLS-2$

		{"COPROFIRMVERSION","Firmware Version"}, //$NON-NLS-1$ //$NON-NLS-2$

		{"ETH_STAT_TITLE","ESTAD\u00CDSTICAS DEL M\u00d3DULO ETHERNET"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_COMM_INIT","Inicializaci\u00F3n de la comunicaci\u00F3n..."},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_COMM_OK","Comunicaci\u00F3n iniciada"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_STATUS","Estado"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_REFERENCE","Referencia"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_RACK","Rack"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_SLOT","Slot"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_FIRM_VER","Versi\u00f3n del firmware"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_HOST","Nombre de host"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_MAC","Direcci\u00F3n MAC"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_IP","Direcci\u00F3n IP"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_MASK","M\u00E1scara de subred"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_LBL_GATEWAY","Direcci\u00F3n de gateway"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_STATUS_DOWN","Ca\u00edda de enlace"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_STATUS_NOCOMM","Problema de comunicaci\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_STATUS_10MB","10 Mb/s"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_STATUS_100MB","100 Mb/s"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_TRANS_TITLE","Estad\u00edsticas de transmisi\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_TRANS_NB","Transmisi\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_TRANS_RETRY","Intentos de transmisi\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_TRANS_LOST_CARR","P\u00e9rdida de portadora"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_TRANS_LATE_COLL","Retraso de colisi\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_TRANS_BUFF_ERR","Errores de buffer de transmisi\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_TRANS_SILO_UDF","Subdesbordamiento de silo"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_RCV_TITLE","Estad\u00edsticas de recepci\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_RCV_RCV","Recepci\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_RCV_FRAMING_ERR","Errores de trama"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_RCV_OVF_ERR","Errores de desbordamiento"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_RCV_CRC_ERR","Errores de CRC"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_RCV_BUFF_ERR","Errores de  buffer de recepci\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_FCT_TITLE","Errores de funcionamiento"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_FCT_MISS_PKT","aquetes perdidos"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_FCT_COL_ERR","Errores de colisi\u00f3n"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_FCT_TRM_TO","Tiempos de espera de transmisi\u00f3n agotados"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_FCT_MEM_ERR","Errores de memoria"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_FCT_PCN_RST","Reinicio de PCNet"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ETH_DEFAULT_STR","Valor desconocido"},//$NON-NLS-1$ //$NON-NLS-2$

		{"TOR_STATUS_LBL", "Estado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_CONFIG_LBL", "Modulo configurable"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_CHANNEL_LBL", "Canales"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_STATES_LBL", "Estados"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_E_LBL", "E"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_FB_LBL", "FB"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_F_LBL", "F"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_ERROR_LBL", "Error"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_FBACK_LBL", "Regresando"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_FORCED_LBL", "Forzado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_NOFAULT_STS", "Sin falla"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_INTRFAULT_STS", "Falla interna"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_FUNCFAULT_STS", "Falla funcional"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_CONNFAULT_STS", "Falla del conector"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_AUTOTEST_STS", "Prueba autom\u00E1tica"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_CONFFAULT_STS", "Falla de configuraci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_ABSENT_STS", "No existe"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_SPMODFAULT_STS", "Falla del m\u00F3dulo soportado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_UNKOWNFAULT_STS", "Falla desconocida"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_R_STS", "R"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_RW_STS", "R/W"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"TOR_INACTIVE_STS", "Inactivo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_STATUS_LBL", "Estado"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_CHANNEL_LBL", "Canal"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_BUS_LBL", "Bus"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_INPUT_LBL", "Valor de entrada"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_OUTPUT_LBL", "Valor di salida"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_ADDRESS_AUTO_LBL", "Direccionamiento autom\u00E1tico"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_POWER_STATE_LBL", "Fallo de alimentaci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_SLAVE_LBL", "Esclavo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_BAD_COMMAND_STS", "Comando o par\u00E1metro"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_PERIPHFAULT_STS", "Fallo de dispositivo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"SAY_SLAVE_STS", "Esclavo en fallo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"MOD_NOTPRESENT_STS", "No est\u00E1 presente"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"MOD_NOTCONF_STS", "No est\u00E1 configurada"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"STD_INTRFAULT_STS", "Falla interna"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"STD_FUNCFAULT_STS", "Falla de comunicaci\u00F3n con la CPU"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"STD_CONNFAULT_STS", "Falla del conector"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"STD_AUTOTEST_STS", "Prueba autom\u00E1tica"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"STD_CONFFAULT_STS", "Falla de configuraci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"STD_ABSENT_STS", "No existe"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LED_LEDS_LBL", "Diodos emisores de luz:"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LED_RUN", "EJECUCI\u00d3N"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LED_ERR", "ERROR"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LED_ADR", "DIRECCI\u00D3N"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LED_COM", "COM\u00DAN"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LED_I/O", "E/S"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LED_OTHER", "OTRO"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_FIOACTI_LBL", "Actividad FIPIO"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_FIODEVI_LBL", "Dispositivos FIPIO defectuosos"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_FIOMASTCY_LBL", "Tiempo del ciclo MAST (ms)"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_FASTCY_LBL", "Tiempo del ciclo FAST (ms)"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_SENTVAR_LBL", "Variables enviadas"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_RECDVAR_LBL", "Variables recibidas"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_RETRMSG_LBL", "Mensajes reintentados"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_NODEVFAULT_STS", "Ning\u00FAn dispositivo defectuoso"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_NODEVCONNE_STS", "Dispositivo en el punto de conexi\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_MANAGER_LBL", "Administrador FIPIO"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_LOGICADD_LBL", "Direcci\u00F3n l\u00F3gica"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_COMMUNICA_LBL", "Comunicador"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_BASE_LBL", "M\u00F3dulo de base"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_EXTENSION_LBL", "M\u00F3dulo de extensi\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_DEVNBR_LBL", "Equipos configurados"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"FIO_BUS_BTN", "Exploraci\u00F3n del bus FIPIO"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"ANA_PNLWAIT_LBL", "Espere, buscando los valores..."},//$NON-NLS-1$ //$NON-NLS-2$
		{"ANA_PNLTITLE_LBL", "Visor del canal anal\u00f3gico"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ANA_CHANNEL_LBL", "Canal"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ANA_CHANNELS_LBL", "Canales"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ANA_STATES_LBL", "Estados"},//$NON-NLS-1$ //$NON-NLS-2$
		{"ANA_NONE_LBL", "ninguno"},//$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_CHANNEL_LBL", "Canal"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_FUNCFAULT_STS", "Fallo funcional"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_DEVICEFAULT_STS", "Fallo del dispositivo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_CONNFAULT_STS", "Conector"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_TIMEOUT_STS", "Tiempo de espera"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_AUTOTEST_STS", "Autopruebas o fallo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_CONFFAULT_STS", "Fallo de configuraci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_COMMFAULT_STS", "Fallo de comunicaci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_APPLFAULT_STS", "Fallo de aplicaci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_EVEN_LBL", "Par"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_ODD_LBL", "Impar"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_WITHOUT_LBL", "Sin"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_PARITY_LBL", "Paridad"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_PROTOCOLE_LBL", "Protocolo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_BITNB_LBL", "N\u00FAmero de bit"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_BITSTOP_LBL", "Detenci\u00F3n del bit"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_SPEED_LBL", "Velocidad"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_MASTER_LBL", "Maestro"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_SLAVE_LBL", "Esclavo"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_TER_LBL", "Ter"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_PCMCIA_LBL", "Pcmcia"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_CARACTERES_LBL", "Char"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_NETWORK_LBL", "Red"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_STATION_LBL", "Estaci\u00F3n"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_ADDR_BEGIN_TABLE_LBL", "Inicio de tabla"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CHANNEL_ADDR_CONNECT_POINT_LBL", "Punto de conexi\u00F3n"} //$NON-NLS-1$ //$NON-NLS-2$

		};


	/**
	 * Devuelve la matriz de objetos de este conjunto de recursos.
	 */
	@Override
	public Object[][] getContents()
		{
		// This hands back the shared static array itself, not a copy. ListResourceBundle reads it
		// once, on the first lookup in each instance, and stores the rows in its own map. Later
		// changes to the array are not seen by a bundle that has already done a lookup.
		return contents;
		}
	}
