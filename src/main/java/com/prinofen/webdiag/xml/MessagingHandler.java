package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.Messaging;
import com.prinofen.webdiag.object.MessagingConnection;
import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the messaging document: {@code <Messaging nbSendMessages="10" nbReceiveMessages="12">
 * <Connection address="192.168.1.20" remotePort="502" localPort="1025" nbSendMessages="5"
 * nbReceiveMessages="6" nbErrors="0"/>...</Messaging>}.
 */
public class MessagingHandler extends WebDiagHandler {

	public MessagingHandler() {
		super("Messaging", "Connection");
	}

	protected WebDiagData root(Attributes attributes) throws SAXException {
		return new Messaging(number(attributes, "nbSendMessages"),
			number(attributes, "nbReceiveMessages"));
	}

	protected Object child(Attributes attributes) throws SAXException {
		if (attributes.getValue("address") == null)
			throw new SAXException("no address");
		return new MessagingConnection(attributes.getValue("address"),
			(int) number(attributes, "remotePort"),
			(int) number(attributes, "localPort"),
			number(attributes, "nbSendMessages"),
			number(attributes, "nbReceiveMessages"),
			number(attributes, "nbErrors"));
	}
}
