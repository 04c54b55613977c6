package com.prinofen.webdiag;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads the service's XML document from the module's web server with an HTTP GET.
 * An unreachable server or an HTTP error gives an IOException.
 */
public class HTTPWebDiagConnection {

	private ConnectionData data;

	public HTTPWebDiagConnection(ConnectionData data) {
		this.data = data;
	}

	public InputStream getXMLData() throws IOException {
		URLConnection connection = new URL(data.url).openConnection();
		connection.setUseCaches(false);
		if (!data.keepAlive)
			connection.setRequestProperty("Connection", "close");
		return connection.getInputStream();
	}
}
