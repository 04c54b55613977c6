/*
 * Shows six yes/no status rows of a monitored module on an AWT panel and keeps them current by
 * listening for the module's property change events. The constructor builds the rows, registers
 * the panel on the module, places the rows at fixed coordinates in a two-column grid and fills
 * every value with the stars placeholder. propertyChange maps each known property name to its row.
 * "Invalid" resets all rows, a null new value resets only that row, and a Boolean shows the
 * localized YES or NO text. Unrecognised names are ignored.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class StandardPanel extends Panel implements PropertyChangeListener {


	/**
	* Internal fault field.
	*/
	protected ValueBean internalFault;

	/**
	* Communication fault field.
	*/
	protected ValueBean communicationFault;
	
	/**
	* Connector or wiring fault field.
	*/
	protected ValueBean connectorFault;

	/**
	* Auto test field.
	*/	
	protected ValueBean autoTest;
	
	/**
	* Configuration fault field.
	*/	
	protected ValueBean configurationFault;

	/**
	* Absent field.
	*/
	protected ValueBean absent;

	
    /**
     * Placeholder text shown in any row whose value is not yet known or has been reset.
     */
    protected final static String stars = new String("*****");
	
	SysDiagStrings strings;
    
    /**
     * Static, so each new panel's constructor overwrites YES and NO for every instance;
     * propertyChange reads them when formatting a Boolean.
     */
    private static String YES; 
    private static String NO; 
	
	public StandardPanel(MonitorModule module, SysDiagStrings strings) {
		YES = strings.getString("YES");
		NO = strings.getString("NO");

		this.strings = strings;
		// Row height 22, name column 190 and value column 60, so one column of rows is 250 pixels
		// wide.
		int height = 22;
		int wname = 190;
		int wvalue = 60;
		int width = wname + wvalue;

//		Bean creation
		internalFault = new ValueBean(
			strings.getString("STD_INTRFAULT_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);
		communicationFault = new ValueBean(
			strings.getString("STD_FUNCFAULT_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);
		connectorFault = new ValueBean(
			strings.getString("STD_CONNFAULT_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);
		autoTest = new ValueBean(
			strings.getString("STD_AUTOTEST_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);
		configurationFault = new ValueBean(
			strings.getString("STD_CONFFAULT_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);
		absent = new ValueBean(strings.getString("STD_ABSENT_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);

//		Declaring the panel as listener of the module
		module.addPropertyChangeListener(this);

//		Panel Layout Definition
		setLayout(null);
		
		internalFault.setLocation(0, 0);
		internalFault.setAlignment(wname, wvalue);
		communicationFault.setLocation(0, height);
		communicationFault.setAlignment(wname, wvalue);
		connectorFault.setLocation(0, height * 2);
		connectorFault.setAlignment(wname, wvalue);

		// The second column starts at x = 250 + 20 = 270, leaving a 20 pixel gap after the first.
		autoTest.setLocation(width + 20, 0);
		autoTest.setAlignment(wname, wvalue);
		configurationFault.setLocation(width + 20, height);
		configurationFault.setAlignment(wname, wvalue);
		absent.setLocation(width + 20, height * 2);
		absent.setAlignment(wname, wvalue);

		add(internalFault);
		add(communicationFault);
		add(connectorFault);
		add(autoTest);
		add(configurationFault);
		add(absent);
	
		// The panel is sized to both columns and the gap, 2 * 250 + 20 = 520 wide, and three rows,
		// 3 * 22 = 66 high.
		setSize(width * 2 + 20, height * 3);
		// Every row shows stars until the module reports a value for it.
		clearPanel();
	}


	/**
	* This method recieves the new values of the module properties and links the textfield in order to change its values
	*/
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		Object value = evt.getNewValue();

		// Checked before the value, so "Invalid" clears all rows whatever its new value is.
		if (prop.equals("Invalid")) {
			clearPanel();

		} else if (value == null) {
			// A null value only resets the named row to stars; it never reaches the Boolean cast
			// below.
			if (prop.equals("Comm Fault")) {
				communicationFault.setValue(StandardPanel.stars);

			} else if (prop.equals("Connector Fault")) {
				connectorFault.setValue(StandardPanel.stars);

			} else if (prop.equals("Internal Fault")) {
				internalFault.setValue(StandardPanel.stars);

			} else if (prop.equals("Auto Test")) {
				autoTest.setValue(StandardPanel.stars);

			} else if (prop.equals("Conf Fault")) {
				configurationFault.setValue(StandardPanel.stars);

			} else if (prop.equals("Absent")) {
				absent.setValue(StandardPanel.stars);

			}
		} else if (prop.equals("Comm Fault")) {
			// From here on a non-null value must be a Boolean; true shows YES and false shows NO.
			communicationFault.setValue(((Boolean) value).booleanValue() ? YES : NO);

		} else if (prop.equals("Connector Fault")) {
			connectorFault.setValue(((Boolean) value).booleanValue() ? YES : NO);

		} else if (prop.equals("Internal Fault")) {
			internalFault.setValue(((Boolean) value).booleanValue() ? YES : NO);

		} else if (prop.equals("Auto Test")) {
			autoTest.setValue(((Boolean) value).booleanValue() ? YES : NO);

		} else if (prop.equals("Conf Fault")) {
			configurationFault.setValue(((Boolean) value).booleanValue() ? YES : NO);

		} else if (prop.equals("Absent")) {
			absent.setValue(((Boolean) value).booleanValue() ? YES : NO);

		}
	}


	/**
	* Clear all the fields.
	*/
	private void clearPanel() {
		// Resets the same six rows to the placeholder used at construction; called at startup and
		// on "Invalid".
		communicationFault.setValue(StandardPanel.stars);		
		connectorFault.setValue(StandardPanel.stars);
		internalFault.setValue(StandardPanel.stars);
		autoTest.setValue(StandardPanel.stars);
		configurationFault.setValue(StandardPanel.stars);
		absent.setValue(StandardPanel.stars);
	}

}
