package com.prinofen.webdiag.object;

import java.util.Enumeration;
import java.util.Vector;

/**
 * What one document of a service holds: the service's figures (in the subclass) and its
 * list of elements (variables, scanned devices or connections), in document order.
 */
public abstract class WebDiagData {

	private Vector elements = new Vector();

	/** Adds the next element of the list. */
	public void add(Object element) {
		elements.addElement(element);
	}

	protected int size() {
		return elements.size();
	}

	/** The elements from index first, at most count of them. */
	protected Enumeration elements(int first, int count) {
		Vector part = new Vector();
		for (int i = Math.max(first, 0); i < elements.size() && i < first + count; i++)
			part.addElement(elements.elementAt(i));
		return part.elements();
	}
}
