package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of one service's document: the root element (named by the subclass) gives the
 * service's figures in its attributes, each child element one element of its list. A document
 * of another root, another child or a missing or non-numeric figure is not as expected.
 */
public abstract class WebDiagHandler extends DefaultHandler {

	private String root;
	private String child;
	private WebDiagData data;

	protected WebDiagHandler(String root, String child) {
		this.root = root;
		this.child = child;
	}

	/** The service's data from the root element's attributes. */
	protected abstract WebDiagData root(Attributes attributes) throws SAXException;

	/** The element of the list that a child element holds. */
	protected abstract Object child(Attributes attributes) throws SAXException;

	public void startDocument() {
		data = null;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		if (data == null && qName.equals(root))
			data = root(attributes);
		else if (data != null && qName.equals(child))
			data.add(child(attributes));
		else
			throw new SAXException("unexpected element " + qName);
	}

	/** The data of the last document read. */
	public WebDiagData getData() {
		return data;
	}

	/** The whole-number attribute of the given name. */
	protected static long number(Attributes attributes, String name) throws SAXException {
		try {
			return Long.parseLong(attributes.getValue(name));
		} catch (NumberFormatException e) {
			throw new SAXException("attribute " + name + ": " + attributes.getValue(name));
		}
	}
}
