package com.prinofen.webdiag.object;

/**
 * One messaging connection: the remote address and port, the local port, and its numbers of
 * messages sent and received and of errors.
 */
public class MessagingConnection {

	private String address;
	private int remotePort;
	private int localPort;
	private long nbSendMessages;
	private long nbReceiveMessages;
	private long nbErrors;

	public MessagingConnection(String address, int remotePort, int localPort,
			long nbSendMessages, long nbReceiveMessages, long nbErrors) {
		this.address = address;
		this.remotePort = remotePort;
		this.localPort = localPort;
		this.nbSendMessages = nbSendMessages;
		this.nbReceiveMessages = nbReceiveMessages;
		this.nbErrors = nbErrors;
	}

	public String getAddress() {
		return address;
	}

	public int getRemotePort() {
		return remotePort;
	}

	public int getLocalPort() {
		return localPort;
	}

	public long getNbSendMessages() {
		return nbSendMessages;
	}

	public long getNbReceiveMessages() {
		return nbReceiveMessages;
	}

	public long getNbErrors() {
		return nbErrors;
	}
}
