package com.prinofen.webdiag;

import java.util.EventObject;

/**
 * A failed read: its source is the key of the error text in the WebDiagStrBundle.
 */
public class ErrorEvent extends EventObject {

	public ErrorEvent(String key) {
		super(key);
	}
}
