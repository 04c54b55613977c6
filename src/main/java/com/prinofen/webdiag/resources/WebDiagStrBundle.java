package com.prinofen.webdiag.resources;

import java.util.ListResourceBundle;

/**
 * The strings of the web diagnostics applets (English, the default).
 */
public class WebDiagStrBundle extends ListResourceBundle {
	private static final Object[][] strings = {
		{"error.serverNotRespond", "The server does not respond"},
		{"error.xmlFormatException", "The data received are not in the expected format"},
		{"globalData.status.label", "Global Data status"},
		{"globalData.status.ok", "OK"},
		{"globalData.status.nok", "NOK"},
		{"globalData.nbSubscription", "Subscriptions"},
		{"globalData.nbPublication", "Publications"},
		{"globalData.nonConfigured", "Not configured"},
		{"globalData.subVariable", "Subscribed"},
		{"globalData.pubVariable", "Published"},
		{"globalData.default", "Fault"},
		{"ioScanning.status.label", "I/O Scanning status"},
		{"ioScanning.status.ok", "OK"},
		{"ioScanning.status.nok", "NOK"},
		{"ioScanning.nbTransaction", "Transactions"},
		{"ioScanning.nbConnection", "Connections"},
		{"ioScanning.title", "Scanned devices"},
		{"ioScanning.nonConfigured", "Not scanned"},
		{"ioScanning.scanned", "Scanned"},
		{"ioScanning.default", "Fault"},
		{"messaging.nbSentMessages", "Messages sent"},
		{"messaging.nbReceivedMessages", "Messages received"},
		{"messaging.table.connection", "Conn."},
		{"messaging.table.remoteAddresse", "Remote address"},
		{"messaging.table.remotePort", "Remote port"},
		{"messaging.table.localPort", "Local port"},
		{"messaging.table.nbSentMessages", "Sent"},
		{"messaging.table.nbReceivedMessages", "Received"},
		{"messaging.table.nbError", "Errors"}
	};

	public Object[][] getContents() {
		return strings;
	}
}
