package com.prinofen.webdiag.resources;

import java.util.ListResourceBundle;

/**
 * The strings of the web diagnostics applets in French.
 */
public class WebDiagStrBundle_fr extends ListResourceBundle {
	private static final Object[][] strings = {
		{"error.serverNotRespond", "Le serveur ne r\u00e9pond pas"},
		{"error.xmlFormatException", "Les donn\u00e9es re\u00e7ues ne sont pas au format attendu"},
		{"globalData.status.label", "\u00c9tat Global Data"},
		{"globalData.status.ok", "OK"},
		{"globalData.status.nok", "NOK"},
		{"globalData.nbSubscription", "Abonnements"},
		{"globalData.nbPublication", "Publications"},
		{"globalData.nonConfigured", "Non configur\u00e9e"},
		{"globalData.subVariable", "Abonn\u00e9e"},
		{"globalData.pubVariable", "Publi\u00e9e"},
		{"globalData.default", "D\u00e9faut"},
		{"ioScanning.status.label", "\u00c9tat I/O Scanning"},
		{"ioScanning.status.ok", "OK"},
		{"ioScanning.status.nok", "NOK"},
		{"ioScanning.nbTransaction", "Transactions"},
		{"ioScanning.nbConnection", "Connexions"},
		{"ioScanning.title", "\u00c9quipements scrut\u00e9s"},
		{"ioScanning.nonConfigured", "Non scrut\u00e9"},
		{"ioScanning.scanned", "Scrut\u00e9"},
		{"ioScanning.default", "D\u00e9faut"},
		{"messaging.nbSentMessages", "Messages envoy\u00e9s"},
		{"messaging.nbReceivedMessages", "Messages re\u00e7us"},
		{"messaging.table.connection", "Cnx"},
		{"messaging.table.remoteAddresse", "Adresse distante"},
		{"messaging.table.remotePort", "Port distant"},
		{"messaging.table.localPort", "Port local"},
		{"messaging.table.nbSentMessages", "Envoy\u00e9s"},
		{"messaging.table.nbReceivedMessages", "Re\u00e7us"},
		{"messaging.table.nbError", "Erreurs"}
	};

	public Object[][] getContents() {
		return strings;
	}
}
