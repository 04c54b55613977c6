/*
 * Reports clicks on Fipio module panels as a "Selected Fipio Module" property change on the
 * enclosing FipioBusApplet, and shows a hand cursor while the pointer is over a panel. Each event
 * source must be a BorderPanel inside a FipioModulePanel inside a FipioDeviceItemPanel.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.BorderPanel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class FipioMouseListener extends MouseAdapter {

	/**
	 * One shared instance, so oldCursor is a single slot shared by every panel it is attached to.
	 */
	static FipioMouseListener mouse = new FipioMouseListener();
	private Cursor oldCursor;

	public FipioMouseListener getFipioMouseListener() {
		return mouse;
	}

	public void mouseReleased(MouseEvent evt) {
		BorderPanel loweredPanel = (BorderPanel) evt.getSource();
		FipioModulePanel fmp = (FipioModulePanel) loweredPanel.getParent();
		FipioDeviceItemPanel fdip = (FipioDeviceItemPanel) fmp.getParent();

		Component applet = fdip;
		FipioBusApplet fipioApplet = null;
		try {
			// Climbs parents until the class matches exactly; if none matches, the exception is
			// only printed and fipioApplet stays null.
			while (applet.getClass() != Class
					.forName("com.prinofen.sysdiag.pbf.fipio.FipioBusApplet")) {
				applet = applet.getParent();
			}
			fipioApplet = (FipioBusApplet) applet;
		} catch (Exception e) {
			System.out.println("Mouse released :" + e);
		}
		String connexionPoint = fdip.getConnexionPoint();
		String channel = fmp.getModuleNumber();
		FipioDevice fd = fdip.getFipioDevice();
		// Example: rack 0, slot 2, point 5, channel 1 gives "0-2-5-1-<type>"; standard profiles
		// append "-<label>".
		if (fd.isStdProfile()) {
			fipioApplet.firePropertyChange("Selected Fipio Module",
					null, "" + fipioApplet.getRack() + "-"
							+ fipioApplet.getSlot() + "-" + connexionPoint
							+ "-" + channel + "-"
							+ fd.getModuleBusinessType(channel) + "-"
							+ ((FipioModulePanel) loweredPanel.getParent()).getLabel());
		} else {
			fipioApplet.firePropertyChange("Selected Fipio Module",
					null, "" + fipioApplet.getRack() + "-"
							+ fipioApplet.getSlot() + "-" + connexionPoint
							+ "-" + channel + "-"
							+ fd.getModuleBusinessType(channel));
		}

	}

	public void mouseEntered(MouseEvent evt) {
		BorderPanel loweredPanel = (BorderPanel) evt.getSource();
		// Saved so mouseExited can restore it.
		oldCursor  = loweredPanel.getCursor();
		Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
		loweredPanel.setCursor(handCursor);

	}

	public void mouseExited(MouseEvent evt) {
		BorderPanel loweredPanel = (BorderPanel) evt.getSource();
		loweredPanel.setCursor(oldCursor);
	}
}
