package com.prinofen.webdiag.object;

import java.util.Enumeration;

/**
 * The global data service: its status (1 OK), its numbers of subscriptions and publications,
 * and its variables (GlobalDataVariable), variable 1 first.
 */
public class GlobalData extends WebDiagData {

	private int status;
	private int nbSubscriptions;
	private int nbPublications;

	public GlobalData(int status, int nbSubscriptions, int nbPublications) {
		this.status = status;
		this.nbSubscriptions = nbSubscriptions;
		this.nbPublications = nbPublications;
	}

	public int getStatus() {
		return status;
	}

	public int getNbSubscriptions() {
		return nbSubscriptions;
	}

	public int getNbPublications() {
		return nbPublications;
	}

	public int getNbVariables() {
		return size();
	}

	public Enumeration getVariables(int first, int count) {
		return elements(first, count);
	}
}
