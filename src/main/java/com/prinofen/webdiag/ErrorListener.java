package com.prinofen.webdiag;

/**
 * Is told by the DataManager when a read fails (the server does not answer, the document is not as expected).
 */
public interface ErrorListener {

	public void errorOccured(ErrorEvent event);
}
