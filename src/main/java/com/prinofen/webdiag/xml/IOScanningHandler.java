package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.IOScanning;
import com.prinofen.webdiag.object.IOScanningVariable;
import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the I/O scanning document:
 * {@code <IOScanning status="1" nbTransactions="120" nbConnections="4"><Variable status="1"/>...</IOScanning>}.
 */
public class IOScanningHandler extends WebDiagHandler {

	public IOScanningHandler() {
		super("IOScanning", "Variable");
	}

	protected WebDiagData root(Attributes attributes) throws SAXException {
		return new IOScanning((int) number(attributes, "status"),
			(int) number(attributes, "nbTransactions"),
			(int) number(attributes, "nbConnections"));
	}

	protected Object child(Attributes attributes) throws SAXException {
		return new IOScanningVariable((int) number(attributes, "status"));
	}
}
