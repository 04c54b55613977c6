package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.GlobalData;
import com.prinofen.webdiag.object.GlobalDataVariable;
import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the global data document:
 * {@code <GlobalData status="1" nbSubscriptions="3" nbPublications="1"><Variable status="2"/>...</GlobalData>}.
 */
public class GlobalDataHandler extends WebDiagHandler {

	public GlobalDataHandler() {
		super("GlobalData", "Variable");
	}

	protected WebDiagData root(Attributes attributes) throws SAXException {
		return new GlobalData((int) number(attributes, "status"),
			(int) number(attributes, "nbSubscriptions"),
			(int) number(attributes, "nbPublications"));
	}

	protected Object child(Attributes attributes) throws SAXException {
		return new GlobalDataVariable((int) number(attributes, "status"));
	}
}
