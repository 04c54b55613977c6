package com.prinofen.webdiag;

/**
 * What the applet connects to: the URL of the service's XML document on the module's web
 * server, and whether the HTTP connection is kept alive between two reads.
 */
public class ConnectionData {

	String url;
	boolean keepAlive;

	public ConnectionData(String url, boolean keepAlive) {
		this.url = url;
		this.keepAlive = keepAlive;
	}

	public void setService(String url) {
		this.url = url;
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}
}
