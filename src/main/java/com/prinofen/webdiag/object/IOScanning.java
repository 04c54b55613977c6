package com.prinofen.webdiag.object;

import java.util.Enumeration;

/**
 * The I/O scanning service: its status (1 OK), its numbers of transactions and connections,
 * and its scanned devices (IOScanningVariable), device 1 first.
 */
public class IOScanning extends WebDiagData {

	private int status;
	private int nbTransactions;
	private int nbConnections;

	public IOScanning(int status, int nbTransactions, int nbConnections) {
		this.status = status;
		this.nbTransactions = nbTransactions;
		this.nbConnections = nbConnections;
	}

	public int getStatus() {
		return status;
	}

	public int getNbTransactions() {
		return nbTransactions;
	}

	public int getNbConnections() {
		return nbConnections;
	}

	public int getNbVariables() {
		return size();
	}

	public Enumeration getVariables(int first, int count) {
		return elements(first, count);
	}
}
