package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.WebDiagData;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Reads a service's XML document with a SAX parser and its handler, and returns what the
 * handler built.
 */
public class WebDiagXMLReader {

	private WebDiagHandler handler;

	public WebDiagXMLReader(WebDiagHandler handler) {
		this.handler = handler;
	}

	public WebDiagData read(InputStream in)
			throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		return handler.getData();
	}
}
