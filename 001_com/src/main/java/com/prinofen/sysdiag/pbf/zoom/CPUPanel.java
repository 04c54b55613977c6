/*
 * Shows CPU, memory card, signature and application diagnostics in a Thinlet form parsed from
 * CPUZoom.xml, where each text component is found by the name of the property that updates it.
 * propertyChange turns each incoming event into display text and formats faults, firmware version,
 * hardware ID, processor state, booleans and the clock specially; "Invalid" blanks every listed
 * field. The panel keeps its own listener list so that navigation events such as "Back to rack"
 * reach its owner.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.misc.GlobalConfig;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;

import thinlet.FrameLauncher;
import thinlet.Thinlet;

public class CPUPanel extends Thinlet
						implements PropertyChangeListener {

	private static final long serialVersionUID = 1003688548874765162L;
	
	protected MonitorNumber monitorClock = null;

	
	private Vector _changeListeners = new Vector();

	public CPUPanel(MonitorNumber monitorClock) {
		try
		{
			initThinletGraphics();
		}catch (Exception e)
		{
			System.err.println("Exception"+e+"/n");
			e.printStackTrace();
		}

		this.monitorClock = monitorClock;
	}

	public void setImage(Image image) {
	}
	/**
	 * Names without a matching component are skipped silently, so events for fields absent from
	 * the form do nothing.
	 */
	protected void setValue(String componentName, String newValue)
	{
		Object obj = find(componentName);
		if (obj != null) {
			setString(obj, "text",newValue);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		if ("Invalid".equals(propName)) {
			resetFields();
		} 
		else if ("Proc Faults".equals(propName)) {
			// Pads the hex form to at least four digits: 26 gives "1a", then "001a", and shows
			// "0x001a" with tooltip "11010". Wider values keep all their digits.
			String tmpVal = Integer.toHexString(( (Integer) evt.getNewValue()).intValue());
			while (4 > tmpVal.length())
				tmpVal = new StringBuilder().append("0").append(tmpVal).toString();
			setValue(propName, new StringBuilder().append("0x").append(tmpVal).toString());
			Object obj = find(propName);
			setString(obj, "tooltip", Integer.toBinaryString(( (Integer) evt.getNewValue()).intValue()));			
		} 
		else if ("Proc Internal Fw Version".equals(propName)) {
			// The value arrives as a decimal string and is shown in hex, so "255" becomes "ff"; a
			// non-numeric string throws NumberFormatException.
			Integer i = new Integer((String) evt.getNewValue());
			String tmpVal = Integer.toHexString(i.intValue());
			setValue(propName, tmpVal);
		} else if ("Proc Hard ID".equals(propName)) {
			byte[] hwId = (byte[]) evt.getNewValue();
			System.out.println(new StringBuilder().append("HW Id : ").append(hwId[0]).append(hwId[1]).append(hwId[2]).append(hwId[3]).toString());
			// Each byte gives two characters, high nibble first, by adding '0' to the nibble, with
			// '-' between the second and third bytes, so bytes 12 34 56 78 (hex) show as
			// "1234-5678"; the & 0xf keeps a negative byte from sign-extending into the digit.
			byte[] strHwId = new byte[9];
			strHwId[0] = (byte) (((hwId[0] >> 4) & 0xf) + 0x30);
			strHwId[1] = (byte) ((hwId[0] & 0xf) + 0x30);
			strHwId[2] = (byte) (((hwId[1] >> 4) & 0xf) + 0x30);
			strHwId[3] = (byte) ((hwId[1] & 0xf) + 0x30);
			strHwId[4] = (byte) (0x2d);
			strHwId[5] = (byte) (((hwId[2] >> 4) & 0xf) + 0x30);
			strHwId[6] = (byte) ((hwId[2] & 0xf) + 0x30);
			strHwId[7] = (byte) (((hwId[3] >> 4) & 0xf) + 0x30);
			strHwId[8] = (byte) ((hwId[3] & 0xf) + 0x30);
			setValue(propName, new String(strHwId));
		} else if ("Proc State".equals(propName)) {
			setValue(propName,convertProcState(((Integer) evt.getNewValue()).intValue()));
		} else if ("values".equals(propName)) {
			// The event value is not used; extractDate reads both words from monitorClock and
			// writes the "values" field.
			extractDate(propName);
		} else if (evt.getNewValue() instanceof Boolean) {
			ResourceBundle resource = ResourceBundle.getBundle("com.prinofen.sysdiag.res.resources", GlobalConfig.getLocale());
			String key = ((Boolean) evt.getNewValue()).booleanValue() ? "True" : "False" ;
			setValue(propName, resource.getString(key));
			if ("Card Disabled".equals(propName)) {
				// A disabled card masks the other card fields with "*****"; once enabled they keep
				// that text until their own events refill them.
				if ((Boolean) evt.getNewValue()) {
					setValue("Card App diff", "*****");
					setValue("Card backup", "*****");
					setValue("Card Size", "*****");
					setValue("Card Protected", "*****");
				}
			}
		} else {
			// Any other property is shown as its trimmed string, so the new value must be
			// non-null.
			setValue(propName,evt.getNewValue().toString().trim());
		}
	}
	protected static final String[] RESOURCE_KEY = {
		"ProcStateNoConf",
        "ProcStateIdle",
        "ProcStateStop",
        "ProcStateRun",
        "ProcStateHalt",
        "ProcStateInit",
        "ProcStateError",
        "ProcStateLoader"
	};
	/**
	 * The state indexes RESOURCE_KEY, so only 0 to 7 are valid; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected String convertProcState(int state) {
		ResourceBundle resource = ResourceBundle.getBundle("com.prinofen.sysdiag.res.resources");
		return resource.getString(RESOURCE_KEY[state]);
	}
	/**
	 * Every field blanked by resetFields; each name is both a component name in the parsed form
	 * and an event property name.
	 */
	protected static final String[] FIELD_NAMES = {
		"Proc RAM Size",
        "Proc Internal Fw Version",
        "Proc Hard ID",
        "Proc State",
        "Proc Faults",
        "values",
        "Card Size",
        "Card Protected",
        "Card App diff",
        "Card Disabled",
        "Card backup",
        "Signature CID",
        "Signature MID",
        "Signature AID",
        "Signature LID",
        "Signature DID",
        "App Name",
        "App Version",
        "App Creation",
        "App Modification",
        "App Autorun",
        "App RAZ MW",
        "App Upload",
        "App Section Protected",
        "App Diagnostic",
        "App Evt Disabled",
        "App Nb forced bit",
        "App Ana Ch Forced"
	};
	private void resetFields()
	{
		Object obj = null;
		for(int i=0; i<FIELD_NAMES.length; i++)
		{
			obj = find(FIELD_NAMES[i]);
			setString(obj, "text","*****");
		}
	}

	/**
	 * Both words hold one decimal digit per hex nibble. The date's top four nibbles form the year,
	 * then two for the month and two for the day. The time's top six nibbles give hour, minute and
	 * second, and its low byte is unused. For time 0x13450000: hour 1*10+3 = 13, minute 45, second
	 * 0.
	 */
	private void extractDate(String propName)
	{
		Number[] values = monitorClock.getValues();
		long time = values[0].longValue();
		long date = values[1].longValue();
		int year  = (int)((date & 0xf0000000) >> 28) * 1000 +  
					(int)((date & 0x0f000000) >> 24) * 100  + 
					(int)((date & 0x00f00000) >> 20) * 10   + 
					(int)((date & 0x000f0000) >> 16);		
		int month = (int)((date & 0x0000f000) >> 12) * 10 +
					(int)((date & 0x00000f00) >> 8);
		int day   = (int)((date & 0x000000f0) >> 4)  * 10 + 
					(int)(date & 0x0000000f);

		int hour  = (int)((time & 0xf0000000) >> 28) * 10 +
					(int)((time & 0x0f000000) >> 24);
		int minute= (int)((time & 0x00f00000) >> 20) * 10 +
					(int)((time & 0x000f0000) >> 16);
		int second= (int)((time & 0x0000f000) >> 12) * 10 +
					(int)((time & 0x00000f00) >> 8);
		// GregorianCalendar months start at 0, hence month-1.
		GregorianCalendar calendar = new GregorianCalendar(year, month-1, day, hour, minute, second);
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
		df.setCalendar(calendar);
		String clock = df.format(calendar.getTime());		
		setValue(propName, clock);	
	}
	public synchronized void addPropertyChangeListener( PropertyChangeListener l ) {
		if ( l == null ) {
			return;
		}
		if ( _changeListeners == null ) {
			_changeListeners = new java.util.Vector();
		}
		_changeListeners.addElement( l );
	}
	public synchronized void removePropertyChangeListener( PropertyChangeListener l ) {
		if ( _changeListeners == null || l == null ) {
			return;
		}
		_changeListeners.removeElement( l );
	}
	/**
	 * Listeners are copied under the lock and called outside it, so a listener may add or remove
	 * listeners during delivery without disturbing this loop.
	 */
	public void firePropertyChange( String prop, Object oldVal, Object newVal ) {
		if ( _changeListeners == null ) {
			return;
		}
		java.util.Vector target;
		synchronized( this ) {
			target = (java.util.Vector)_changeListeners.clone();
		}
		PropertyChangeEvent evt = new PropertyChangeEvent( this, prop, oldVal, newVal );
		for ( int i = 0; i < target.size(); i++ ) {
			PropertyChangeListener targetl = (PropertyChangeListener)target.elementAt( i );
			targetl.propertyChange( evt );
		}
	}
	/**
	 * CPUApplet re-fires this event to its own listeners.
	 */
	public void throwBackToRack() {
		firePropertyChange("Back to rack", null, null);
	}
	private void initThinletGraphics() {
	    try
	    {
	    	// The bundle is set before parse so the XML's text keys resolve while the form is
	    	// built.
	    	this.setResourceBundle(
	    			ResourceBundle.getBundle("com.prinofen.sysdiag.res.resources",GlobalConfig.getLocale()));
	    	add(parse("CPUZoom.xml"));
	    } 
	    catch (Exception exc)
	    { 
	    	exc.printStackTrace(); 
	    }
	}
	
	/**
	 * Opens the panel alone in a 700x700 frame with no clock monitor.
	 */
	public static void main(String[] args) {
		CPUPanel bus = new CPUPanel(null);
		new FrameLauncher("BusExplorer", bus, 700, 700);
	}

}
