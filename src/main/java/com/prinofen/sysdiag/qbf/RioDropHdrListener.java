/*
 * Shows whether one module slot is healthy in a status text field, driven by property change
 * events. A "value" event carries a BitSet of module health, and a "subscribeStatus" event carries
 * a message that is logged when not empty.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class RioDropHdrListener implements PropertyChangeListener {

	private TextField status;
	private short slotnum;

	RioDropHdrListener(TextField status, short slotnum) {
		this.status = status;
		this.slotnum = slotnum;
	} // end RioDropHdrListener

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if (prop.equals("value")) {
			BitSet moduleHealthTable = (BitSet) evt.getNewValue();
			// slotnum is one-based, so slot 3 reads bit 2; zero or negative only logs an error and
			// leaves the field's text unchanged.
			if (slotnum > 0) {
				if (moduleHealthTable.get(slotnum - 1)) {
					status.setText(RioStrings.getString("OK"));
					status.setForeground(Color.green.darker());
				} else {
					status.setText(RioStrings.getString("BAD"));
					status.setForeground(Color.red);
				}
			} else {
				System.err.println("RioDropHdrListener " + "Error: Invalid slot number '" + slotnum + "'");
			}
		} else if (prop.equals("subscribeStatus")) {
			String msg = (String) evt.getNewValue();
			if (msg.length() > 0)
				System.err.println("RioDropHdrListener communication error: " + msg);
		} // end if
	} // end method propertyChange

} // end class RioDropHdrListener
