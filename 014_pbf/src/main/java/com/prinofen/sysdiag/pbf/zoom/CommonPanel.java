/*
 * Shows a module's identity and status as labelled value rows that another object drives through
 * property change events. The constructor builds every row, places each one absolutely in two
 * 250-pixel columns, and starts the status rows at the star placeholder. propertyChange then sends
 * each named event to its row. Rack and Device share one spot, as do Slot and Module, so an event
 * for one hides its partner. A reference override set through setValuePresentReference changes how
 * later Present Ref and Configured Ref events are shown.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class CommonPanel extends Panel implements PropertyChangeListener 
{
	/**
	 * Placeholder shown in the status rows until real data arrives, and again after an Invalid
	 * event.
	 */
	protected static final String stars= new String("*****");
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
	 * Override text for the present reference. When it is non-null and non-empty, it replaces the
	 * event value and causes the configured reference row to be hidden. It is read only when a
	 * Present Ref or Configured Ref event arrives, so it must be set before those events.
	 */
	protected String valuePresentReference;

	/**
	 * Widths passed to every row's setAlignment. Their sum, 250, is the horizontal step between
	 * the two columns.
	 */
	private int wname=130;
	private int wvalue=120;


	public CommonPanel(SysDiagStrings str) 
	{
		super();
		strings = str;

		rackValue = new ValueBean(strings.getString("COM_RACK_LBL"), DefaultFont.italic12," ",DefaultFont.normal12);
		slotValue = new ValueBean(strings.getString("COM_SLOT_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		deviceValue = new ValueBean(strings.getString("COM_DEVICE_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		moduleValue = new ValueBean(strings.getString("COM_MODULE_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
			
		moduleState = new ValueBean(strings.getString("COM_STATE_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		configuredReference = new ValueBean(strings.getString("COM_CONFIGURED_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		presentReference = new ValueBean(strings.getString("COM_PRESENT_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		version = new ValueBean(strings.getString("COM_VERSION_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		
		productRange = new ValueBean(strings.getString("COM_RANGE_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		tradeType = new ValueBean(strings.getString("COM_TRADE_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		
		productType = new ValueBean(strings.getString("COM_TYPE_LBL"),DefaultFont.italic12," ",DefaultFont.normal12);
		
		
		// Rows are 22 pixels apart. The left column puts rack and device at y 0, slot and module
		// at 22, state at 44, present reference at 66 and version at 88. The right column, at x
		// 250, stacks range, trade type, product type and configured reference from y 0 to 66.
		int h=22;
		int departY=0;
		int departX=0;
		
		int deltaX=wname+wvalue;

		// A null layout keeps the explicit positions set below; a layout manager would move them.
		setLayout(null);
		
		departX=0;
		departY=departX;
		rackValue.setLocation(departX,departY);
		rackValue.setAlignment(wname,wvalue);
		departY=h;
		slotValue.setLocation(departX,departY);
		slotValue.setAlignment(wname,wvalue);
		
		// Device reuses the rack position and module reuses the slot position. Only one row of
		// each pair is visible at a time, starting with rack and slot.
		departY=0;
		deviceValue.setLocation(departX,departY);
		deviceValue.setAlignment(wname,wvalue);
			
		
		departY=h;
		moduleValue.setLocation(departX,departY);
		moduleValue.setAlignment(wname,wvalue);
		
		departY=departY+h;
		moduleState.setLocation(departX,departY);
		moduleState.setAlignment(wname,wvalue);
		
		departY=departY+h;
		presentReference.setLocation(departX,departY);
		presentReference.setAlignment(wname,wvalue);
			
		departY=departY+h;
		version.setLocation(departX,departY);
		version.setAlignment(wname,wvalue);
		
		departX=deltaX;
		departY=0;
		productRange.setLocation(departX,departY);
		productRange.setAlignment(wname,wvalue);
			
		departY=departY+h;
		tradeType.setLocation(departX,departY);
		tradeType.setAlignment(wname,wvalue);
		
		departY=departY+h;
		productType.setLocation(departX,departY);
		productType.setAlignment(wname,wvalue);
		
		departY=departY+h;
		configuredReference.setLocation(departX,departY);
		configuredReference.setAlignment(wname,wvalue);
	
		add(moduleState);
		add(presentReference);
		add(configuredReference);
		add(version);
		
		add(productRange);
		add(tradeType);
		add(productType);
		
		add(deviceValue);
		deviceValue.setVisible(false);
		add(moduleValue);
		moduleValue.setVisible(false);
		add(rackValue);
		rackValue.setVisible(true);
		add(slotValue);
		slotValue.setVisible(true);
			
	
		// 500 by 110 pixels: two columns of 250 and five rows of 22.
		setSize(2*deltaX, h*5);

		// Fills the status rows with stars so none of them shows the blank initial value.
		clearPanel();
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		paintComponents(g);
	}
	
	/**
	 * Overloads rather than overrides Component.repaint, because AWT's repaint methods take no
	 * Graphics; callers must invoke it directly with a graphics context.
	 */
	public void repaint(Graphics g) {
		paint(g);
		paintComponents(g);
	}

    public void setValuePresentReference(String s) {
        valuePresentReference = s;
    }

    /**
     * Dispatches on the property name, and names that match no branch are ignored. Values are
     * passed on as objects, except Module Status, whose value is turned into text for a lookup.
     */
    public void propertyChange(PropertyChangeEvent e)
    { 
    	String i=e.getPropertyName();
    	
    	Object o = e.getNewValue();
 
    	// Showing rack hides device, since both occupy the same spot; the Slot, Device and Module
    	// branches do the same swap.
    	if( i.equals("Rack")) 
    	{
    		deviceValue.setVisible(false);
    		rackValue.setValue(e.getNewValue());
    		rackValue.setVisible(true);
    	} else if( i.equals("Slot"))
    	{
    		moduleValue.setVisible(false);
    		slotValue.setValue(e.getNewValue());
    		slotValue.setVisible(true);
    	}else if( i.equals("Device")) 
    	{
    		rackValue.setVisible(false);
    		deviceValue.setValue(e.getNewValue());
    		deviceValue.setVisible(true);
    	} else if( i.equals("Module"))
    	{
    		slotValue.setVisible(false);
    		moduleValue.setValue(e.getNewValue());
    		moduleValue.setVisible(true);
    	}	


        else if( i.equals("Present Ref")) 
        {
            // With an override, the value width grows from 120 to 370 (2*120+130). The row then
            // reaches across the right column, where the configured reference sits at the same
            // height.
            if( (valuePresentReference != null) && (!valuePresentReference.equals("")) )
            {
                presentReference.setAlignment(wname, 2*wvalue + wname);
                presentReference.setValue(valuePresentReference);
            }
            else
            {
                presentReference.setAlignment(wname, wvalue);
                presentReference.setValue(o);
            }
        }
        else if( i.equals("Configured Ref")) 
        {
            // Hidden while an override is present, because the widened present reference row
            // covers its spot.
            if( (valuePresentReference != null) && (!valuePresentReference.equals("")) ) {
                configuredReference.setVisible(false);
            }
            else {
                configuredReference.setVisible(true);
                configuredReference.setValue(o);
            }
        }


    	
    	else if( i.equals("Module Status"))
    	{
    		// The new value's text is used as a key into the localized strings, so the status code
    		// is shown translated. A null value would throw NullPointerException here.
    		moduleState.setValue(strings.getString(o.toString()));
    	} 
    	else if( i.equals("Version")) 
    	{
    			version.setValue(o);
    	} 
    	else if( i.equals("Product Range")) 
    	{
			productRange.setValue(o);
    			 
    	} 
    	else if( i.equals("Trade Type"))
    	{
    		tradeType.setValue(o);
		}

        else if( i.equals("Product Type")) {
            productType.setValue(o);
        } 
    	else if( i.equals("Invalid")) 
    	{
    		// Resets only the status rows; rack, slot, device and module keep their last values.
    		clearPanel();
    	} 
  	  	
    }
    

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

	/**
	 * Toggles only the version row; its value is still updated by Version events while it is
	 * hidden.
	 */
	public void showVersion(boolean b) {
		version.setVisible(b);
	}

}
