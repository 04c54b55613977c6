/*
 * Shows a module's identity and status in a fixed two-column grid of label/value beans, updated
 * from property change events sent by the comm bean. Each event name selects the bean it updates.
 * Location fields share positions with module fields and are swapped in and out by visibility.
 * Status fields show asterisks until real values arrive, and again after an "Invalid" event. A
 * present reference supplied by the caller widens that row and hides the configured reference.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class CommonPanel extends Panel implements PropertyChangeListener {

	/**
	 * Placeholder shown in every status field while no valid data is known.
	 */
	protected static final String stars = new String("*****");

	/* premium strings handler **/
	SysDiagStrings strings;

	protected ValueBean rackValue;
	protected ValueBean slotValue;
	protected ValueBean deviceValue;
	protected ValueBean moduleValue;
	protected ValueBean moduleState;
	protected ValueBean configuredReference;
	protected ValueBean presentReference;
	protected ValueBean version;
	protected ValueBean productRange;
	protected ValueBean tradeType;
	protected ValueBean productType;

	protected String valuePresentReference;

	/**
	 * Pixel widths of the label and value parts of each bean; one column is wname + wvalue = 250
	 * wide.
	 */
	private int wname = 130;
	private int wvalue = 120;

	public CommonPanel(SysDiagStrings strings) {

		this.strings = strings;

		rackValue = new ValueBean(strings.getString("COM_RACK_LBL"),
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		slotValue = new ValueBean(strings.getString("COM_SLOT_LBL"),
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		deviceValue = new ValueBean(strings.getString("COM_DEVICE_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		moduleValue = new ValueBean(strings.getString("COM_MODULE_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		moduleState = new ValueBean(strings.getString("COM_STATE_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		configuredReference = new ValueBean(strings.getString("COM_CONFIGURED_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		presentReference = new ValueBean(strings.getString("COM_PRESENT_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		version = new ValueBean(strings.getString("COM_VERSION_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		productRange = new ValueBean(strings.getString("COM_RANGE_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		tradeType = new ValueBean(strings.getString("COM_TRADE_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		productType = new ValueBean(strings.getString("COM_TYPE_LBL"), 
			com.prinofen.sysdiag.pbf.common.DefaultFont.italic12, " ", 
			com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);

		// align the two columns
		int y = 22;
		// The right column starts at x = 250. The panel is 2 * 250 = 500 wide and 5 * 22 = 110
		// high.
		int x = wname + wvalue;
		
		// place everything
		this.setLayout(null);

		// left column
		rackValue.setLocation	 (0, 0);
		rackValue.setAlignment	 (wname, wvalue);

		slotValue.setLocation	 (0, y);
		slotValue.setAlignment	 (wname, wvalue);

		// Device sits on the same spot as rack, and module on the same spot as slot.
		// propertyChange shows only one of each pair.
		deviceValue.setLocation  (0, 0);
		deviceValue.setAlignment (wname, wvalue);

		moduleValue.setLocation	 (0, y);
		moduleValue.setAlignment (wname, wvalue);

		moduleState.setLocation	 (0, 2*y);
		moduleState.setAlignment (wname, wvalue);

		// Row 3 of the left column. The configured reference shares this row in the right column,
		// which matters when this bean is widened.
		presentReference.setLocation(0, 3*y);
		presentReference.setAlignment(wname, wvalue);

		version.setLocation		 (0, 4*y);
		version.setAlignment	 (wname, wvalue);

		// right column
		productRange.setLocation(x, 0);
		productRange.setAlignment(wname, wvalue);

		tradeType.setLocation    (x, y);
		tradeType.setAlignment   (wname, wvalue);

		productType.setLocation  (x, 2*y);
		productType.setAlignment (wname, wvalue);

		configuredReference.setLocation	(x, 3*y);
		configuredReference.setAlignment(wname, wvalue);

		// top line in premium server mode display
		this.add(moduleState);
		this.add(presentReference);
		this.add(configuredReference);
		this.add(version);
		
		// right line in premium server mode display
		this.add(productRange);
		this.add(tradeType);
		this.add(productType);

		// top line : location
		this.add(rackValue);
		// Location is shown by default, and the module pair starts hidden until a "Device" or
		// "Module" event arrives.
		rackValue.setVisible(true);
		this.add(slotValue);
		slotValue.setVisible(true);

		// top line : module
		this.add(deviceValue); 
		deviceValue.setVisible(false);
		this.add(moduleValue);
		moduleValue.setVisible(false);
		
		// set the scale
		this.setSize(2 * x, 5 * y);
		// Fills the status fields with asterisks so none of them is blank before the first event.
		clearPanel();

	}
	
	// graphics 
	public void paint(Graphics g) {
		super.paint(g);
		paintComponents(g);
	}

	/**
	 * Overload taking a Graphics object, so it does not replace Component.repaint(). It paints the
	 * panel and then its children again.
	 */
	public void repaint(Graphics g) {
		paint(g);
		paintComponents(g);
	}

	/**
	 * Must be set before the "Present Ref" and "Configured Ref" events arrive. Otherwise the
	 * event's own value is shown and the configured reference stays visible.
	 */
	public void setValuePresentReference(String ref) {
		valuePresentReference = ref;
	}

	/**
	 * Receive the event from the PBFCommBean.
	 *
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// implement function of the interface listener
		String prop   = evt.getPropertyName();
		Object  value = evt.getNewValue();
		// Property names are matched exactly, and unknown names are ignored. "Rack" and "Device"
		// toggle the same screen slot, so the last of them to arrive decides which one is shown.
		if (prop.equals("Rack")) {
			deviceValue.setVisible(false); 
			rackValue.setVisible(true);
			rackValue.setValue(evt.getNewValue());
		} else if (prop.equals("Slot")) {
			moduleValue.setVisible(false);
			slotValue.setVisible(true);
			slotValue.setValue(evt.getNewValue());
		} else if (prop.equals("Device")) {
			rackValue.setVisible(false);
			deviceValue.setVisible(true);
			deviceValue.setValue(evt.getNewValue());
		} else if (prop.equals("Module")) {
			slotValue.setVisible(false);
			moduleValue.setVisible(true);
			moduleValue.setValue(evt.getNewValue());
		} else if (prop.equals("Present Ref")) {
			// With a caller-supplied reference, the value width becomes 2 * 120 + 130 = 370. With
			// the 130 label that reaches x = 500, across the right column, so the event value is
			// ignored.
			if (valuePresentReference != null && !valuePresentReference.equals("")) {
				presentReference.setAlignment(wname, 2*wvalue+wname);
				presentReference.setValue(valuePresentReference);
			} else {
				presentReference.setAlignment(wname, wvalue);
				presentReference.setValue(value);
			}
		} else if (prop.equals("Module Status")) {
			// The new value is used as a key into the strings handler, so the displayed state is
			// the localized text rather than the raw value.
			moduleState.setValue(strings.getString(value.toString()));
		} else if (prop.equals("Version")) {
			version.setValue(value);
		} else if (prop.equals("Product Range")) {
			productRange.setValue(value);
		} else if (prop.equals("Trade Type")) {
			tradeType.setValue(value);
		} else if (prop.equals("Product Type")) {
			productType.setValue(value);
		} else if (prop.equals("Configured Ref")) {
	        // Hidden whenever the widened present reference covers its place in the right column.
	        if (valuePresentReference != null && !valuePresentReference.equals("")) {
	            configuredReference.setVisible(false);
	        } else {
	            configuredReference.setVisible(true);
	            configuredReference.setValue(value);
	        }
		} else if (prop.equals("Invalid")) {
			clearPanel();
		}

	}

	/**
	 * Resets only the status fields. Rack, slot, device and module keep their last values and
	 * visibility.
	 */
	private void clearPanel() {

		presentReference.setValue(stars);
		moduleState.setValue(stars);
		version.setValue(stars);
		productRange.setValue(stars);
		tradeType.setValue(stars);
		productType.setValue(stars);
		configuredReference.setValue(stars);
	    
	}

	public void showVersion(boolean flag) {
		version.setVisible(flag);
	}

}
