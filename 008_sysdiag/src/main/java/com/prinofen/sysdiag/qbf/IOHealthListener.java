/*
 * Maps a module health BitSet onto a row of LED panels. Bit i drives the panel at index i, and the
 * module name at the same index decides whether that panel is updated. A failed subscription
 * paints the updated panels magenta.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class IOHealthListener implements PropertyChangeListener {

	/**
	 * Indexed in parallel with modulename, so it must be at least as long.
	 */
	private LEDPanel[] healthPanel;
	private String[] modulename;

	IOHealthListener(String[] modulename, LEDPanel[] healthPanel) {
		this.healthPanel = healthPanel;
		this.modulename = modulename;
	}

	public void propertyChange(PropertyChangeEvent e) {
		String prop= e.getPropertyName();

		if (prop.equals("value")) {
			BitSet modFlag = (BitSet) e.getNewValue();
			updateHealthPanels(modFlag);
		} else if (prop.equals("subscribeStatus")) {
			String status= (String) e.getNewValue();

			if (status.length() > 0) {
				// Mark the module health as unknown when the subscription fails
				updateHealthPanels(null);
				System.out.println(
					"IOHealthListener subscription error: " + status);
			}
		}
	}
	private void updateHealthPanels(BitSet modFlag) {

		for (int i = 0; i < modulename.length; i++) {
			// Null names and names starting with ???, xxx or CPU keep their current colour.
			if (modulename[i] == null)
				continue;

			// Names shorter than three characters make substring throw.
			String acronym = modulename[i].substring(0, 3);

			if (acronym.equals("???") || acronym.equals("xxx") || acronym.equals("CPU"))
				continue;
			else {
				// BitSet.get returns false past the set's length. For example, flags {0,2} over
				// three shown modules colour panels 0 and 2 green and panel 1 red.
				if (modFlag == null)
					healthPanel[i].setColor(Color.magenta);
				else
					healthPanel[i].setColor(modFlag.get(i) == true ? Color.green : Color.red);
				healthPanel[i].repaint();
			}
		}
	}
}
