/*
 * Supplies the French display strings for the diagnostic screens as key/value pairs, each row
 * mapping a symbolic key to the label or status text shown to the user. ResourceBundle.getBundle
 * picks this class when French is requested and the base name matches the class name without its
 * _fr suffix. ListResourceBundle then builds its key lookup from the pairs that getContents
 * returns. Callers fetch text with getString(key). A key missing here is looked up in the parent
 * bundle, if the chain has one, and getString throws MissingResourceException when no bundle in
 * the chain holds it.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; handleGetObject and
 * getKeys come from the superclass and answer from the table returned there, so adding a string
 * means adding a row and nothing else.
 */
public class SysDiagStrBundle_fr extends ListResourceBundle{

	/**
	 * Each inner array must hold exactly two elements, the String key first and its value second,
	 * and neither may be null, because the superclass reads element 0 as key and element 1 as
	 * value and throws NullPointerException on a null. Keys match the getString argument exactly,
	 * case included: getString("ETH_STATUS_100MB") yields "100 Mb/s", while "eth_status_100mb"
	 * finds nothing here. Row order has no effect on lookup; the comment headings only group rows
	 * by module kind, with _LBL rows used as field labels and _STS rows as status texts.
	 */
	static final Object[][] contents = {
			
			// GENERAL
			{"YES", "Oui"},
			{"NO", "Non"},
			{"OK", "OK"},
			{"NOK", "En défaut"},
			{"ON", "Marche"},
			{"OFF", "Arrêt"},
			
			// AMD 
			{"AMD_BACK_LBL", "Retour au rack"},
			
			// Commun 
			{"COM_RACK_LBL", "Rack"},
			{"COM_SLOT_LBL", "Module"},
			{"COM_DEVICE_LBL", "Equipement"},
			{"COM_MODULE_LBL", "Module"},
			{"COM_STATE_LBL", "Etat du module"},
			{"COM_CONFIGURED_LBL", "Configuré"},
			{"COM_PRESENT_LBL", "Présent"},
			{"COM_VERSION_LBL", "Version"},
			{"COM_RANGE_LBL", "Gamme de produit"},
			{"COM_TRADE_LBL", "Type de métier"},
			{"COM_TYPE_LBL", "Type de produit"},
			
			//CPU 
			//  Identification 
			
			{"CPU_PROC_LBL", "Processeur"},
			{"CPU_CARTRDG_LBL", "Cartouche"},
			{"CPU_APPLI_LBL", "Application"},
			{"CPU_SIGN_LBL", "Signature"},
			
			//  Memoire 
			{"CPU_RAM_LBL", "Taille RAM (Ko)"},
			{"CPU_FLASH_LBL", "Taille FLASH(Ko)"},
			{"CPU_INTERNAL_LBL", "Version interne"},
			{"CPU_MAIN_LBL", "Adr. principale"},
			{"CPU_CNX_LBL", "Connexions"},
			
			// Entrees/Sorties  
			{"CPU_RS_LBL", "Entrée Run/Stop"},
			{"CPU_SO_LBL", "Sortie sécurité"},
			
			// CARTOUCHE 
			{"CPU_CLOCK_LBL", "Horodateur"},
			{"CPU_SIZE_LBL", "Taille (kW)"},
			{"CPU_TYPE_LBL", "Type"},
			{"CPU_STATUS_LBL", "État"},
			{"CPU_BATTERY_LBL", "Pile"},
			{"CPU_WPROTECT_LBL", "Protégée"},
			{"CPU_NAME_LBL", "Nom"},
			{"CPU_VERSION_LBL", "Version"},
			{"CPU_PRTTED_LBL", "Protégée"},
			{"CPU_STATE_LBL", "État"},
			{"CPU_MODIFY_LBL", "Modification"},
			{"CPU_CHCK_LBL", "Checksum"},
			
			// ELEMENTS 
			{"CPU_FBITS_LBL", "Bits forcés"},
			{"CPU_LOCAL_LBL", "E/S locales"},
			{"CPU_REMOTE_LBL", "E/S déportées"},
			{"CPU_BIN_LBL", "Code binaire"},
			{"CPU_GRAPH_LBL", "Graphique"},
			{"CPU_CONST_LBL", "Constante"},
			{"CPU_SYMBOL_LBL", "Symbole"},
			{"CPU_RESERVED_LBL", "Réservé"},
			
			
			
			// Cartouche 
			// Status
			{"CPU_CTGRAM_STS", "Mémoire RAM"},
			{"CPU_CTGFLASH_STS", "Mémoire FLASH"},
			{"CPU_CTGMISS_STS", "Absente"},
			{"CPU_CTGICMP_STS", "Incompatible"},
			{"CPU_CTGOUT_STS", "Déchargée"},
			
			// Application  
			// Status 
			{"CPU_APPNONCONF_STS", "NOCONF"},
			{"CPU_APPINIT_STS", "INIT"},
			{"CPU_APPSTOP_STS", "STOP"},
			{"CPU_APPRUN_STS", "RUN"},
			{"CPU_APPHALT_STS", "HALT"},
			
			// Identifiants
			{"CPU_CID_LBL", "CID"},
			{"CPU_MID_LBL", "MID"},
			{"CPU_AID_LBL", "AID"},
			{"CPU_LID_LBL", "LID"},
			{"CPU_DID_LBL", "DID"},
			
			// ETY 
			{"ETY_CONFIG_LBL", "Configuration"},
			{"ETY_ACTIVITY_LBL", "Activité"},
			{"ETY_LOCALIP_LBL", "Adresse locale IP"},
			{"ETY_SUBMASK_LBL", "Masque de sous-réseau"},
			{"ETY_GATEWAY_LBL", "Adresse du Gateway"},
			{"ETY_ADDRESS_LBL", "Adresse X-WAY"},
			{"ETY_BRIDGE_LBL", "Bridge X-WAY"},
			
			{"ETY_CMWORDSTS_LBL", "État des mots communs"},
			{"ETY_CMWORDSIZE_LBL", "Taille des mots communs"},
			{"ETY_TCPCNX_LBL", "Connexions TCP"},
			{"ETY_MSGTX_LBL", "Messages envoyés"},
			{"ETY_MSGRX_LBL", "Messages reçus"},
			{"ETY_MSGREF_LBL", "Messages refusés"},
			{"ETY_ETHREF_LBL", "Mess. Refusés Ethway"},
			{"ETY_ETHNACK_LBL", "Messages No Ack Ethway"},
			
			{"ETY410_IOSCANNCONN_LBL", "Connexions IO Scanner"},
			{"ETY410_TCPCNX_LBL", "Connexions messagerie"},
			{"ETY410_IOSCAN_LBL", "IO Scanning (Msg/s)"},
			{"COPROFIRMVERSION", "Firmware Version"},
				
			// ETH 
			{"ETH_STAT_TITLE", "STATISTIQUES DU MODULE ETHERNET"},
			{"ETH_LBL_COMM_INIT", "Communication init..."},
			{"ETH_LBL_COMM_OK", "Communication OK"},
			{"ETH_LBL_STATUS", "Status"},
			{"ETH_LBL_REFERENCE", "Reference"},
			{"ETH_LBL_RACK", "Rack"},
			{"ETH_LBL_SLOT", "Slot"},
			{"ETH_LBL_FIRM_VER", "Version Logicielle"},

			{"ETH_LBL_HOST", "Nom"},
			{"ETH_LBL_MAC", "Adresse MAC"},
			{"ETH_LBL_IP", "Adresse IP"},
			{"ETH_LBL_MASK", "Masque de sous réseau"},
			{"ETH_LBL_GATEWAY", "Gateway"},

			{"ETH_STATUS_DOWN", "Link Down"},
			{"ETH_STATUS_NOCOMM", "Erreur de Communication"},
			{"ETH_STATUS_10MB", "10 Mb/s"},
			{"ETH_STATUS_100MB", "100 Mb/s"},

			{"ETH_TRANS_TITLE", "Statistiques d'Emission"},
			{"ETH_TRANS_NB", "Emissions"},
			{"ETH_TRANS_RETRY", "Re-Emissions"},
			{"ETH_TRANS_LOST_CARR", "Perte de porteuse"},
			{"ETH_TRANS_LATE_COLL", "Collisions tardives " + ""},
			{"ETH_TRANS_BUFF_ERR", "Erreurs de buffers"},
			{"ETH_TRANS_SILO_UDF", "Underflow"},

			{"ETH_RCV_TITLE", "Statistiques de Reception"},
			{"ETH_RCV_RCV", "Receptions"},
			{"ETH_RCV_FRAMING_ERR", "Erreurs de trame"},
			{"ETH_RCV_OVF_ERR", "Erreurs d'Overflow"},
			{"ETH_RCV_CRC_ERR", "Erreurs de CRC"},
			{"ETH_RCV_BUFF_ERR", "Erreurs de buffers"},

			{"ETH_FCT_TITLE", "Autres erreurs"},
			{"ETH_FCT_MISS_PKT", "Paquets manqués"},
			{"ETH_FCT_COL_ERR", "Collisions"},
			{"ETH_FCT_TRM_TO", "Timeouts d'emission"},
			{"ETH_FCT_MEM_ERR", "Erreurs memoire"},
			{"ETH_FCT_PCN_RST", "Reinitialisations"},

			{"ETH_DEFAULT_STR", "Unknown value"},
			
			
			// Carte TOR 
			{"TOR_STATUS_LBL", "État"},
			{"TOR_CONFIG_LBL", "Module configurable"},
			{"TOR_CHANNEL_LBL", "Voies"},
			{"TOR_STATES_LBL", "États"},
			
			{"TOR_E_LBL", "E"},
			{"TOR_FB_LBL", "FB"},
			{"TOR_F_LBL", "F"},
			{"TOR_ERROR_LBL", "Erreur"},
			{"TOR_FBACK_LBL", "En repli"},
			{"TOR_FORCED_LBL", "Forcé"},
			
			// Etat du canal 
			
			{"TOR_NOFAULT_STS", "Pas de défaut"},
			{"TOR_INTRFAULT_STS", "Défaut interne"},
			{"TOR_FUNCFAULT_STS", "Défaut fonctionnel"},
			{"TOR_CONNFAULT_STS", "Défaut bornier"},
			{"TOR_AUTOTEST_STS", "Auto-test"},
			{"TOR_CONFFAULT_STS", "Défaut de configuration"},
			{"TOR_ABSENT_STS", "Absent"},
			{"TOR_SPMODFAULT_STS", "Défaut sur module supporté"},
			{"TOR_UNKOWNFAULT_STS", "Défaut inconnu"},
					
			{"TOR_R_STS", "R"},
			{"TOR_RW_STS", "R/W"},
			{"TOR_INACTIVE_STS", "Inactif"},

			
			// SAY 
			
			{"SAY_STATUS_LBL", "État"},
			{"SAY_CHANNEL_LBL", "Voie"},
			{"SAY_BUS_LBL", "Bus"},
			{"SAY_INPUT_LBL", "Valeur d'entrée"},
			{"SAY_OUTPUT_LBL", "Valeur de sortie"},
			{"SAY_ADDRESS_AUTO_LBL", "Adressage automatique"},
			{"SAY_POWER_STATE_LBL", "Défaut d'alimentation"},
			{"SAY_SLAVE_LBL", "Esclave"},
			
			{"SAY_BAD_COMMAND_STS", "Mauvaise commande ou parametre"},
			{"SAY_PERIPHFAULT_STS", "Défaut de périphérique"},
			{"SAY_SLAVE_STS", "Esclave en Défaut"},
			
			
			
			// MODULES WARNINGS 
			{"MOD_NOTPRESENT_STS", "Non présent"},
			{"MOD_NOTCONF_STS", "Non configuré"},
			{"STD_INTRFAULT_STS", "Défaut interne"},
			{"STD_FUNCFAULT_STS", "Défaut de dialogue avec l'UC"},
			{"STD_CONNFAULT_STS", "Défaut bornier"},
			{"STD_AUTOTEST_STS", "Auto-Test"},
			{"STD_CONFFAULT_STS", "Défaut de configuration"},
			{"STD_ABSENT_STS", "Absent"},
			
			
			// LED
			{"LED_LEDS_LBL", "Voyants:"},
			{"LED_RUN", "RUN"},
			{"LED_ERR", "ERR"},
			{"LED_ADR", "ADR"},
			{"LED_COM", "COM"},
			{"LED_I/O", "I/O"},
			{"LED_OTHER", "AUTRE"},
			
			// FIPIO 
			{"FIO_FIOACTI_LBL", "Activité FIPIO"},
			{"FIO_FIODEVI_LBL", "Equipements FIPIO en défaut"},
			{"FIO_FIOMASTCY_LBL", "Cycle MAST (ms)"},
			{"FIO_FASTCY_LBL", "Cycle FAST (ms)"},
			{"FIO_SENTVAR_LBL", "Variables envoyées"},
			{"FIO_RECDVAR_LBL", "Variables reçues"},
			{"FIO_RETRMSG_LBL", "Messages réémis"},
			
			{"FIO_NODEVFAULT_STS", "Pas de défaut équipement"},
			{"FIO_NODEVCONNE_STS", "Equipement au point de connexion"},
			
			
			// Carte FIPIO 
			{"FIO_MANAGER_LBL", "Gestionnaire Fipio"},
			{"FIO_LOGICADD_LBL", "Adresse logique"},
			{"FIO_COMMUNICA_LBL", "Communicateur"},
			{"FIO_BASE_LBL", "Module de base"},
			{"FIO_EXTENSION_LBL", "Module d'extension"},
			{"FIO_DEVNBR_LBL", "Equipements configurés"},
			{"FIO_BUS_BTN", "Exploration du bus FIPIO"},
			
			
			// ANA
			{"ANA_PNLWAIT_LBL", "Lecture configuration..."},
			{"ANA_PNLTITLE_LBL", "Affichage des valeurs"},
			{"ANA_CHANNEL_LBL", "Voie"},
			{"ANA_CHANNELS_LBL", "Voies"},
			
			{"ANA_STATES_LBL", "États"},
			{"ANA_NONE_LBL", "Aucun"},
			
			// Status Voie 
			{"CHANNEL_CHANNEL_LBL", "Voie"},
			{"CHANNEL_FUNCFAULT_STS", "Défaut fonctionnel"},
			{"CHANNEL_DEVICEFAULT_STS", "Défaut d'équipement"},
			{"CHANNEL_CONNFAULT_STS", "Connecteur"},
			{"CHANNEL_TIMEOUT_STS", "Timeout"},
			{"CHANNEL_AUTOTEST_STS", "Autotests ou défaut"},
			{"CHANNEL_CONFFAULT_STS", "Défaut de configuration"},
			{"CHANNEL_COMMFAULT_STS", "Défaut de communication"},
			{"CHANNEL_APPLFAULT_STS", "Défaut d'application"},
			
			{"CHANNEL_EVEN_LBL", "Pair"},
			{"CHANNEL_ODD_LBL", "Impair"},
			{"CHANNEL_WITHOUT_LBL", "Sans"},
			
			
		// Serie 
			{"CHANNEL_PARITY_LBL", "Parité"},
			{"CHANNEL_PROTOCOLE_LBL", "Protocole"},
			{"CHANNEL_BITNB_LBL", "Bits de données"},
			{"CHANNEL_BITSTOP_LBL", "Bits d'arrêt"},
			{"CHANNEL_SPEED_LBL", "Vitesse"},
			{"CHANNEL_MASTER_LBL", "Maître"},
			{"CHANNEL_SLAVE_LBL", "Esclave"},
			{"CHANNEL_TER_LBL", "Intégré"},
			{"CHANNEL_PCMCIA_LBL", "Pcmcia"},
			{"CHANNEL_CARACTERES_LBL", "Char"},
			{"CHANNEL_NETWORK_LBL", "Réseau"},
			{"CHANNEL_STATION_LBL", "Station"},
			{"CHANNEL_ADDR_BEGIN_TABLE_LBL", "Adresse"},
			{"CHANNEL_ADDR_CONNECT_POINT_LBL", "Point de raccordement"}
			};

	/**
	 * The superclass calls this, not application code, the first time it needs its lookup table;
	 * later getString calls on the same bundle instance reuse the table built from that first
	 * call.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself rather than a new one, so every instance of this bundle
		// draws on the same rows.
		return contents;
	}
}
