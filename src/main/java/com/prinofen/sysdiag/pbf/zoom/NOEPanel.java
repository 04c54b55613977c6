/*
 * A Thinlet panel loaded from NOEZoom.xml that shows Ethernet module values. Each incoming
 * property-change event writes text into the component whose name equals the property name. The
 * panel also keeps its own listener list and fires "Back to rack" and "Reset" to it, which
 * NOEApplet passes on. fullMode decides whether the "NOE only" part of the layout is visible.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.misc.GlobalConfig;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import thinlet.FrameLauncher;
import thinlet.Thinlet;

public class NOEPanel extends Thinlet implements PropertyChangeListener {
  private static final long serialVersionUID = 1003688548874765162L;
  /**
   * Listeners for the events this panel fires; add and remove lock the panel, and firing copies
   * the list under the same lock.
   */
  private java.util.Vector _changeListeners = new Vector();

  public NOEPanel(boolean fullMode) {
		super();
		try {
			initThinletGraphics(fullMode);
		} catch (Exception e) {
			System.err.println("Exception" + e + "/n");
			e.printStackTrace();
		}
	}

	public void setImage(Image image) {

	}

	protected void setValue(String componentName, String newValue)
	{
		// A name with no matching component is ignored, so events for fields missing from the
		// layout are dropped.
		Object obj = find(componentName);
		if (obj != null) {
			setString(obj, "text", newValue);
		}
	}

  public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		// "Invalid" blanks every known field, a Boolean value becomes the localized True or False
		// text, and any other value is shown by its trimmed toString.
		if ("Invalid".equals(propName))
		{
			resetFields();
		} else if (evt.getNewValue() instanceof Boolean) {
      ResourceBundle resource = ResourceBundle.getBundle(
                                "com.prinofen.sysdiag.res.resources", GlobalConfig.getLocale());
      String key = ((Boolean)evt.getNewValue()).booleanValue()
                   ? "True"
                   : "False";
      setValue(propName, resource.getString(key));
    } else {
      setValue(propName, evt.getNewValue().toString().trim());
		}
	}

  // ///////////////////////////////////////////////////////////
  // Property Names
  // ///////////////////////////////////////////////////////////
  protected static final String[] FIELD_NAMES =
		{ "Param IP address", "Device name", "Param net mask",
			"Mac address", "Param gateway", "P502 msg status",
			"IO scanner status", "Global data status", "Email status",
			"FDR server status", "Generic fault", "Eth interface disabled",
			"Duplicate IP add", "configuration mismatch",
			"Eth link disconnected", "Obtaining IP add",
			"Self-test fault", "Application fault", "Nb P502 connexion",
			"Nb received Eth msg", "Nb filter Eth msg", "Nb dropped Eth msg",
			"Nb max received Eth msg", "Nb max filter Eth msg",
			"Nb max dropped Eth msg", "Nb max multicast msg", "Nb max broadcast msg" };

	private void resetFields()
	{
		Object obj = null;
		// Only names in FIELD_NAMES are reset, so a new field in the layout must also be added
		// there to show ***** on "Invalid".
		for (int i = 0; i < FIELD_NAMES.length; i++) {
			obj = find(FIELD_NAMES[i]);
			if (obj != null) {
			  setString(obj, "text", "*****");
			}
		}
	}

	// PropertyChangeListener

	public synchronized void addPropertyChangeListener(
			PropertyChangeListener l) {
		if (l == null) {
			return;
		}
		if (_changeListeners == null) {
			_changeListeners = new Vector();
		}
		_changeListeners.addElement(l);
	}

	public synchronized void removePropertyChangeListener(
			PropertyChangeListener l) {
		if (_changeListeners == null || l == null) {
			return;
		}
		_changeListeners.removeElement(l);
	}

	public void firePropertyChange(String prop, Object oldVal, Object newVal) {
		if (_changeListeners == null) {
			return;
		}

		Vector target;
		synchronized (this) {
			// Listeners run on the copy, outside the lock, so one may add or remove listeners
			// while being notified without changing the list this loop walks.
			target = (Vector) _changeListeners.clone();
		}

		PropertyChangeEvent evt = new PropertyChangeEvent(this, prop, oldVal,
				newVal);
		for (int i = 0; i < target.size(); i++) {
			((PropertyChangeListener) target.elementAt(i)).propertyChange(evt);
		}
	}

	public void throwBackToRack() {
		firePropertyChange("Back to rack", null, null);
	}

	public void throwReset() {
		firePropertyChange("Reset", null, null);
	}

    private void initThinletGraphics(boolean fullMode) {

            try {

                setResourceBundle(
                    ResourceBundle.getBundle(
                        "com.prinofen.sysdiag.res.resources", GlobalConfig.getLocale()));
                add(parse("NOEZoom.xml"));
                // Needs a component named "NOE only" in the layout; a failure here is printed, not
                // thrown.
                setBoolean(find("NOE only"), "visible", fullMode);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
    }

	public static void main(String[] args) {
		// Opens the panel on its own in full mode, in a 700 by 700 frame.
		NOEPanel bus = new NOEPanel(true);
		new FrameLauncher("NOE", bus, 700, 700);
	}

}
