/*
 * Shows the identification and status fields of one module as label/value rows in a two-column
 * panel with fixed pixel positions, and updates those rows from property change events. The
 * constructor builds each ValueBean with an italic label and a blank value, places it absolutely,
 * and then calls clearPanel so the status fields start as stars. propertyChange picks the matching
 * bean by property name, and an "Invalid" event resets the fields to stars. A reference string set
 * through setValuePresentReference overrides event values for the present reference and hides the
 * configured reference.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class contains : Rack number, Slot Number, State, Configured Reference,
 * Present Reference, Version of module, Product Range, Trade type, Product type
 *  
 */
public class CommonPanel extends Panel implements PropertyChangeListener
{
	/**
	 * Placeholder that clearPanel writes into every status field that has no current value.
	 */
	protected static final String stars = new String("*****");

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

	/*
	 * specific values of present reference used
	 */
	protected String valuePresentReference;

	/**
	 * Pixel widths of the label and value parts of each row: a full row is 130 + 120 = 250 pixels,
	 * which is also the x offset of the right column.
	 */
	private int wname = 130;
	private int wvalue = 120;

	/*
	 * Constructor. Left column : Rack, Slot, State, Present Ref, Version.
	 * Right column : Product Range, Trade type, Product type, Configured Ref.
	 */
	public CommonPanel(SysDiagStrings strings)
	{		this.strings = strings;
		// rack area
		rackValue = new ValueBean( strings.getString("COM_RACK_LBL"),
				DefaultFont.italic12, // name
				" ",
				DefaultFont.normal12); // value

		slotValue = new ValueBean(
			strings.getString("COM_SLOT_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		moduleState = new ValueBean(
			strings.getString("COM_STATE_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		configuredReference = new ValueBean(
			strings.getString("COM_CONFIGURED_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		presentReference = new ValueBean(
			strings.getString("COM_PRESENT_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		version = new ValueBean(
			strings.getString("COM_VERSION_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		productRange = new ValueBean(
			strings.getString("COM_RANGE_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		tradeType = new ValueBean(
			strings.getString("COM_TRADE_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		productType = new ValueBean(
			strings.getString("COM_TYPE_LBL"),
			DefaultFont.italic12, // name
			" ",
			DefaultFont.normal12); // value

		// Layout Manager
		int hshape = 22;
		// One column is 250 pixels wide, so right-column beans start at x = 250, and rows fall at
		// y = 0, 22, 44, 66 and 88.
		int wshape = wname + wvalue;
		
		// With no layout manager, the setLocation calls below are the final positions.
		setLayout(null);

		rackValue.setLocation(0, 0);
		rackValue.setAlignment(wname, wvalue);

		slotValue.setLocation(0, hshape);
		slotValue.setAlignment(wname, wvalue);

		moduleState.setLocation(0, hshape * 2);
		moduleState.setAlignment(wname, wvalue);

		presentReference.setLocation(0, hshape * 3);
		presentReference.setAlignment(wname, wvalue);

		version.setLocation(0, hshape * 4);
		version.setAlignment(wname, wvalue);

		productRange.setLocation(wshape, 0);
		productRange.setAlignment(wname, wvalue);

		tradeType.setLocation(wshape, hshape);
		tradeType.setAlignment(wname, wvalue);

		productType.setLocation(wshape, hshape * 2);
		productType.setAlignment(wname, wvalue);

		configuredReference.setLocation(wshape, hshape * 3);
		configuredReference.setAlignment(wname, wvalue);

		add(moduleState);
		add(presentReference);
		add(configuredReference);
		add(version);

		add(productRange);
		add(tradeType);
		add(productType);

		add(rackValue);
		add(slotValue);

		// 2 * 250 by 22 * 5 gives a 500 by 110 panel, room for two columns of five rows.
		setSize(2 * wshape, hshape * 5);

		// Sets the status fields to stars, while rack and slot keep the single space given above.
		clearPanel();
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		paintComponents(g);
	}

	public void repaint(Graphics g)
	{
		paint(g);
		paintComponents(g);
	}

	/**
	 * Read when the "Present Ref" and "Configured Ref" events arrive, so it must be set before
	 * them; a null or empty string restores the normal display.
	 */
	public void setValuePresentReference(String ref)
	{
		valuePresentReference = ref;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Names are compared exactly and case-sensitively, and a name that matches no branch
		// leaves the panel unchanged.
		String prop=evt.getPropertyName();
		Object value = evt.getNewValue();
		if(prop.equals("Rack"))
		{
		  rackValue.setValue(evt.getNewValue());	
		}
		else{
			if(prop.equals("Slot"))
		  slotValue.setValue(evt.getNewValue());
		  else{
		  	if(prop.equals("Present Ref"))
		{
	    	// specific value used
			if (valuePresentReference != null
				&& !valuePresentReference.equals(""))
			{
				// With a specific reference the value area widens to 2 * 120 + 130 = 370 pixels,
				// so the row spans 130 + 370 = 500 pixels, the whole panel width. It then covers
				// the configured reference, which sits at the same y of 66 in the right column.
				presentReference.setAlignment(wname, 2 * wvalue + wname);
				presentReference.setValue(valuePresentReference);
			} else
			{
				// Without a specific reference the row returns to its normal 250-pixel width, so
				// the configured reference beside it can show again.
				presentReference.setAlignment(wname, wvalue);
				presentReference.setValue(value);
			}
			}
		else{
			if(prop.equals("Module Status"))
		// translate Code into string Status
		moduleState.setValue(strings.getString(value.toString()));
				else{
					if(prop.equals("Version"))
		version.setValue(value);
				else if(prop.equals("Product Range"))
		productRange.setValue(value);
				else
				if(prop.equals("Trade Type"))
		tradeType.setValue(value);
				else{
					if(prop.equals("Product Type"))
		productType.setValue(value);
				else{
					if(prop.equals("Configured Ref"))
		// specific value used
		if (valuePresentReference != null
			&& !valuePresentReference.equals(""))
		{
			// Hidden because the widened present-reference row occupies its place.
			configuredReference.setVisible(false);
	    } else
		{
			   configuredReference.setVisible(true);
		       configuredReference.setValue(value);
         }
				else 
				if(prop.equals("Invalid")) clearPanel();
		  	  }
		  	 }
		  	}
		   }
		  }
	    }    
	}

	private void clearPanel()
	{
		// Resets only these seven fields, so rack and slot keep whatever values they had.
		presentReference.setValue(stars);
		moduleState.setValue(stars);
		version.setValue(stars);
		productRange.setValue(stars);
		tradeType.setValue(stars);
		productType.setValue(stars);
		configuredReference.setValue(stars);
	}
	
	/**
	 * Hides or shows the version row; with the null layout its place at y = 88 simply stays empty
	 * when hidden.
	 */
	public void showVersion(boolean flag){
		version.setVisible(flag);
	}
}
