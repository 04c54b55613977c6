/*
 * Turns a mouse release on a Fipio module tile into a "Selected Fipio Module" property change
 * fired by the enclosing FipioBusApplet, and shows a hand cursor while the pointer is over a tile.
 * mouseReleased expects this nesting: the source is a BorderPanel, its parent is a
 * FipioModulePanel, and that panel's parent is a FipioDeviceItemPanel. It then walks up the
 * parents until it reaches the applet. The saved cursor is one field, so each exit restores
 * whatever the latest enter stored.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.BorderPanel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class FipioMouseListener extends MouseAdapter {

	/**
	 * One shared instance, so oldCursor is shared by every tile this listener is attached to.
	 */
	static FipioMouseListener mListener = new FipioMouseListener();

	private Cursor oldCursor;

	public FipioMouseListener getFipioMouseListener() {
		return mListener;
	}

	public void mouseReleased(MouseEvent event) {

		BorderPanel src = (BorderPanel) event.getSource();

		FipioModulePanel pan = (FipioModulePanel) src.getParent();

		FipioDeviceItemPanel gp = (FipioDeviceItemPanel) pan.getParent();
		Component ca = gp;
		FipioBusApplet applet = null;

		try {

			// The test is exact class equality, so a subclass of FipioBusApplet does not stop the
			// walk.
			while (!ca.getClass().equals(
					Class.forName("com.prinofen.sysdiag.pbf.fipio.FipioBusApplet"))) {
				ca = ca.getParent();
			}
			applet = (FipioBusApplet) ca;

		} catch (Exception e) {
			System.out.println("Mouse released :" + e);
		}

		String connectionPoint=gp.getConnexionPoint();
		String moduleNumber = pan.getModuleNumber();
		FipioDevice fipioDevice=gp.getFipioDevice();
		// The value is rack-slot-connectionPoint-module-businessType, for example "0-2-5-1-X",
		// with "-label" appended only for standard-profile devices.
		if (fipioDevice.isStdProfile()){ 
			applet.firePropertyChange("Selected Fipio Module", null, 
					applet.getRack()+"-"+applet.getSlot()+"-"+connectionPoint+"-"
					+moduleNumber+"-"+fipioDevice.getModuleBusinessType(moduleNumber) + "-" +pan.getLabel());
		}
		else {applet.firePropertyChange("Selected Fipio Module", null, 
				applet.getRack()+"-"+applet.getSlot()+"-"+connectionPoint+"-"
				+moduleNumber+"-"+fipioDevice.getModuleBusinessType(moduleNumber));
		}
	}

	public void mouseEntered(MouseEvent e) {
		BorderPanel src = (BorderPanel) e.getSource();
		oldCursor = src.getCursor();
		src.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited(MouseEvent e) {
		BorderPanel src = (BorderPanel) e.getSource();
		src.setCursor(oldCursor);
	}

}
