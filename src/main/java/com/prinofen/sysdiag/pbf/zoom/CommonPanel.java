/*
 * Shows one module's identity and status as labelled value rows in a fixed two-column grid, filled
 * in from property-change events. Rack and device share the first row, and slot and module share
 * the second, so an event for one of a pair makes its row visible and hides the other. When a
 * present-reference string has been set through the setter, that text replaces the event value and
 * widens its row across both columns, and the configured-reference row is hidden. An "Invalid"
 * event resets the status fields to asterisks, as construction does.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class CommonPanel extends Panel
  implements PropertyChangeListener
{
  /**
   * Placeholder text shown in every status field until real values arrive, or after an "Invalid"
   * event.
   */
  protected static final String stars= new String("*****");


  // Labels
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
  /**
   * Override text for the present-reference row; when null or empty, the value carried by the
   * event is shown instead.
   */
  protected String valuePresentReference;


  // column widths

  private int wname=130;
  /**
   * Each row is a label cell wname wide followed by a value cell wvalue wide, so one column spans
   * wname+wvalue = 250 pixels.
   */
  private int wvalue=120;


/**
 * Builds each row with an italic label and a blank value and places it absolutely (null layout),
 * 22 pixels apart. The panel is sized to 2*250 = 500 by 5*22 = 110.
 */
public CommonPanel(SysDiagStrings stringFile) {
	super();

	strings = stringFile;
	int baseY, deltaY; //interval between rows.
	baseY = 0;
	deltaY = 22;
  

	//init Values
	rackValue 			= new ValueBean(strings.getString("COM_RACK_LBL"), 		DefaultFont.italic12, " ", DefaultFont.normal12);
	slotValue 			= new ValueBean(strings.getString("COM_SLOT_LBL"), 		DefaultFont.italic12, " ", DefaultFont.normal12);
	deviceValue		 	= new ValueBean(strings.getString("COM_DEVICE_LBL"), 	DefaultFont.italic12, " ", DefaultFont.normal12);
	moduleValue			= new ValueBean(strings.getString("COM_MODULE_LBL"), 	DefaultFont.italic12, " ", DefaultFont.normal12);
	moduleState 		= new ValueBean(strings.getString("COM_STATE_LBL"), 	DefaultFont.italic12, " ", DefaultFont.normal12);
	configuredReference = new ValueBean(strings.getString("COM_CONFIGURED_LBL"), DefaultFont.italic12, " ", DefaultFont.normal12);
	presentReference 	= new ValueBean(strings.getString("COM_PRESENT_LBL"), 	DefaultFont.italic12, " ", DefaultFont.normal12);
	version 			= new ValueBean(strings.getString("COM_VERSION_LBL"), 	DefaultFont.italic12, " ", DefaultFont.normal12);
	productRange 		= new ValueBean(strings.getString("COM_RANGE_LBL"), 	DefaultFont.italic12, " ", DefaultFont.normal12);
	tradeType 			= new ValueBean(strings.getString("COM_TRADE_LBL"), 	DefaultFont.italic12, " ", DefaultFont.normal12);
	productType 		= new ValueBean(strings.getString("COM_TYPE_LBL"), 		DefaultFont.italic12, " ", DefaultFont.normal12);
	
	setLayout(null);

	rackValue.setLocation(0,0);
	rackValue.setAlignment(wname,wvalue);
	
	slotValue.setLocation(0,baseY+deltaY);
	slotValue.setAlignment(wname,wvalue);
	
	// Same cell as rackValue; propertyChange shows one of the two, depending on whether a "Rack"
	// or a "Device" event came last.
	deviceValue.setLocation(0,baseY);
	deviceValue.setAlignment(wname,wvalue);
	
	// Shares the slot row in the same way.
	moduleValue.setLocation(0,baseY+deltaY);
	moduleValue.setAlignment(wname,wvalue);
	
	moduleState.setLocation(0,baseY+2*deltaY);
	moduleState.setAlignment(wname,wvalue);
	
	presentReference.setLocation(0,baseY+3*deltaY);
	presentReference.setAlignment(wname,wvalue);
	
	version.setLocation(0,baseY+4*deltaY);
	version.setAlignment(wname,wvalue);
	
	productRange.setLocation(wname+wvalue,baseY);
	productRange.setAlignment(wname,wvalue);
	
	tradeType.setLocation(wname+wvalue,baseY+deltaY);
	tradeType.setAlignment(wname,wvalue);
	
	productType.setLocation(wname+wvalue,baseY+2*deltaY);
	productType.setAlignment(wname,wvalue);
	
	configuredReference.setLocation(wname+wvalue,baseY+3*deltaY);
	configuredReference.setAlignment(wname,wvalue);

	add(moduleState);
	add(presentReference);
	add(configuredReference);
	add(version);
	add(productRange);
	add(tradeType);
	add(productType);

	//rackValue		
	add(rackValue);
	rackValue.setVisible(true);                  

	//slotValue
	add(slotValue);		
	slotValue.setVisible(true

	);

	
	//deviceValue
	add(deviceValue);	
	// Device and module rows start hidden, so rack and slot show until a "Device" or "Module"
	// event arrives.
	deviceValue.setVisible(false);	
		
	//moduleValue	
	add(moduleValue);	
	moduleValue.setVisible(false);

	setSize(2*(wname+wvalue), baseY+5*deltaY);
	
	// Fills the status fields with asterisks; rack, slot, device and module keep their blank
	// value.
	clearPanel();

}


public void paint(Graphics g)
{
	super.paint(g);
	paintComponents(g);
}


/**
 * An overload taking a Graphics, separate from Component.repaint(); it paints at once on the given
 * context rather than scheduling an update.
 */
public void repaint(Graphics g)
{
	paint(g);
	paintComponents(g);
}


/**
 * @param newValuePresentReference java.lang.String
 */
public void setValuePresentReference(java.lang.String newValuePresentReference) 
{		
	valuePresentReference = newValuePresentReference;
}


//============================================================================
	// Start PropertyChangeListener Interface
	//============================================================================
	public void propertyChange(PropertyChangeEvent   evt) {
		
		String propName =evt.getPropertyName(); 
		Object newValue = evt.getNewValue();		
		// Each property name selects one row, and unknown names are ignored. A "Module Status"
		// value is not shown directly but is used as a key into the string file.
		if (propName.equals("Rack")) 
		{
			deviceValue.setVisible(false);
			rackValue.setVisible(true);                  
			rackValue.setValue(evt.getNewValue());
		} 
		else if (propName.equals("Slot")) 
		{
			moduleValue.setVisible(false);
			slotValue.setVisible(true);		
			slotValue.setValue(evt.getNewValue());
		} 
		else if (propName.equals("Device")) 
		{
			rackValue.setVisible(false);
			deviceValue.setVisible(true);	
			deviceValue.setValue(evt.getNewValue());
		} 
		else if (propName.equals("Module")) 
		{
			slotValue.setVisible(false);
			moduleValue.setVisible(true);	
			moduleValue.setValue(evt.getNewValue());
		}
		else if (propName.equals("Present Ref")) 
		{
			// With an override, the value cell becomes 2*120+130 = 370 wide, so the row spans
			// 130+370 = 500 pixels, the full panel width, and runs over the configured-reference
			// cell on the same row.
			if ((valuePresentReference != null) && (!valuePresentReference.equals("")))
			{
				presentReference.setAlignment(wname,2*wvalue+wname);
				presentReference.setValue(valuePresentReference);
			} 
			else 
			{
				presentReference.setAlignment(wname,wvalue);
				presentReference.setValue(newValue);
			}
		}
		else if (propName.equals("Module Status")) 
			moduleState.setValue(strings.getString(newValue.toString()));
		else if (propName.equals("Version")) 
			version.setValue(newValue);
		else if (propName.equals("Product Range")) 
			productRange.setValue(newValue);
		else if (propName.equals("Trade Type")) 
			tradeType.setValue(newValue);
		else if (propName.equals("Product Type")) 
			productType.setValue(newValue);
		else if (propName.equals("Configured Ref")) 
		{			
			// Hidden when an override exists, because the widened present-reference row occupies
			// its cell; in that case the event value is not stored.
			if ((valuePresentReference == null) || (valuePresentReference.equals("")) )
			{
				configuredReference.setVisible(true);
				configuredReference.setValue(newValue);
			} 
			else 
			{
				configuredReference.setVisible(false);
			}
		}
		else if (propName.equals("Invalid")) 
		{
			// Resets only the status fields; the address rows keep their last values and
			// visibility.
			clearPanel(); 
		}
		
		 
	}
 //============================================================================
 // End PropertyChangeListener Interface
//============================================================================


	 private void clearPanel()
	 { 	 	
			presentReference.setValue(stars);
			moduleState.setValue(stars);
			version.setValue(stars);
			productRange.setValue(stars);
			tradeType.setValue(stars);
			productType.setValue(stars);
			configuredReference.setValue(stars);	
	 		
	 }
	public void showVersion( boolean value)
	{
		// Lets the host hide the version row; the row keeps being updated while hidden.
		version.setVisible(value);
	}
	 
}
