/*
 * Turns a mouse release on a Fipio module tile into a selection event on the enclosing
 * FipioBusApplet, and shows a hand cursor while the pointer is over a tile. The release handler
 * expects a fixed nesting: BorderPanel inside FipioModulePanel inside FipioDeviceItemPanel. From
 * there it climbs further parents until it reaches the applet.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.BorderPanel;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class FipioMouseListener extends MouseAdapter {
	static FipioMouseListener listener = new FipioMouseListener();

	public FipioMouseListener getFipioMouseListener() {
		return listener;
	}

	public void mouseReleased(MouseEvent e) {
		BorderPanel panel = (BorderPanel) e.getSource();
		FipioModulePanel fmp = (FipioModulePanel) panel.getParent();
		FipioDeviceItemPanel devicePanel = (FipioDeviceItemPanel) fmp.getParent();

		FipioBusApplet applet = null;
		Container c = devicePanel;
		try {
			do {
				c = c.getParent();
			} while (c.getClass() != Class.forName("com.prinofen.sysdiag.pbf.fipio.FipioBusApplet"));
			applet = (FipioBusApplet) c;
		} catch (Exception ex) {
			System.out.println("Mouse released :" + ex);
		}
		String connexionPoint = devicePanel.getConnexionPoint();
		String module = fmp.getModuleNumber();

		FipioDevice device = devicePanel.getFipioDevice();
		if (device.isStdProfile()) {
			// The value joins rack, slot, connection point, module number and business type with
			// dashes, for example "0-1-3-2-X". Standard-profile devices append the module label as
			// a sixth field.
			applet.firePropertyChange(
				"Selected Fipio Module",
				null,
				applet.getRack()
					+ "-"
					+ applet.getSlot()
					+ "-"
					+ connexionPoint
					+ "-"
					+ module
					+ "-"
					+ device.getModuleBusinessType(module)
					+ "-"
					+ fmp.getLabel());
		} else {
			applet.firePropertyChange(
				"Selected Fipio Module",
				null,
				applet.getRack()
					+ "-"
					+ applet.getSlot()
					+ "-"
					+ connexionPoint
					+ "-"
					+ module
					+ "-"
					+ device.getModuleBusinessType(module));
		}

	}

	private Cursor oldCursor;

	public void mouseEntered(MouseEvent e) {
		BorderPanel panel = (BorderPanel) e.getSource();
		oldCursor = panel.getCursor();
		panel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited(MouseEvent e) {
		BorderPanel panel = (BorderPanel) e.getSource();
		panel.setCursor(this.oldCursor);
	}
}
