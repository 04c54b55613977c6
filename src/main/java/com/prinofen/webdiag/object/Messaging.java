package com.prinofen.webdiag.object;

import java.util.Enumeration;

/**
 * The messaging service: the numbers of messages sent and received, and its connections
 * (MessagingConnection), connection 1 first.
 */
public class Messaging extends WebDiagData {

	private long nbSendMessages;
	private long nbReceiveMessages;

	public Messaging(long nbSendMessages, long nbReceiveMessages) {
		this.nbSendMessages = nbSendMessages;
		this.nbReceiveMessages = nbReceiveMessages;
	}

	public long getNbSendMessages() {
		return nbSendMessages;
	}

	public long getNbReceiveMessages() {
		return nbReceiveMessages;
	}

	public int getNbConnectionsObjet() {
		return size();
	}

	public Enumeration getConnections(int first, int count) {
		return elements(first, count);
	}
}
