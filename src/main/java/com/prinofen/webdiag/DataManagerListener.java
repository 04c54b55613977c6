package com.prinofen.webdiag;

import com.prinofen.webdiag.object.WebDiagData;

/**
 * Is told by the DataManager each time a new document has been read from the server.
 */
public interface DataManagerListener {

	public void dataChange(WebDiagData data);
}
