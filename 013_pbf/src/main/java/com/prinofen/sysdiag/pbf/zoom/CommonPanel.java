/*
 * Displays module identification values in a fixed two-column grid and updates each one from
 * property-change events chosen by property name. Rack and device share one spot, and slot and
 * module share another; an event for one member of a pair hides the other, so only one of each
 * pair shows. "Present Ref" and "Configured Ref" events depend on valuePresentReference, which
 * must be set before those events arrive to take effect. When it holds text, the present reference
 * shows that text instead of the event value, and the configured reference is hidden. "Invalid"
 * resets the data values to stars.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This frame contains a common data monitor items.
 */
public class CommonPanel extends Panel implements  PropertyChangeListener {

    protected  final static String stars = new String("*****");
    
    protected ValueBean    rackValue;
    protected ValueBean    slotValue;
    protected ValueBean    deviceValue;
    protected ValueBean    moduleValue;
    protected ValueBean    moduleState;
    protected ValueBean    configuredReference;
    protected ValueBean    presentReference;
    protected ValueBean    version;
    protected ValueBean    productRange;
    protected ValueBean    tradeType;
    protected ValueBean    productType;
    /**
     * When non-null and non-empty, this text replaces the event's present reference and hides the
     * configured reference.
     */
    protected String valuePresentReference;
    /**
     * These widths are passed to every setAlignment call, and their sum of 250 is the right
     * column's offset, wmax.
     */
    private   int wname=130;
    private   int wvalue=120;
    SysDiagStrings   strings;

    public CommonPanel(SysDiagStrings strings) {
    	this.strings = strings;
        rackValue = new ValueBean(strings.getString("COM_RACK_LBL"),
               	DefaultFont.italic12,
				" ",
				DefaultFont.normal12);
         
        slotValue = new ValueBean  (strings.getString("COM_SLOT_LBL"),
					DefaultFont.italic12,
					" ",
					DefaultFont.normal12);	
        
		deviceValue = new ValueBean  (strings.getString("COM_DEVICE_LBL"),
							DefaultFont.italic12,
							" ",
							DefaultFont.normal12);	
		
		moduleValue = new ValueBean(strings.getString("COM_MODULE_LBL"),
			    DefaultFont.italic12,
			    " ",
				DefaultFont.normal12);	
		
		moduleState = new ValueBean(strings.getString("COM_STATE_LBL"),
							 DefaultFont.italic12,
							 " ",
				 			 DefaultFont.normal12);
		
		configuredReference = new ValueBean(strings.getString("COM_CONFIGURED_LBL"),
										DefaultFont.italic12,
										" ",
										DefaultFont.normal12);	

		presentReference = new ValueBean(strings.getString("COM_PRESENT_LBL"),
									DefaultFont.italic12,
									" ",
									DefaultFont.normal12);
						

		version = new ValueBean(strings.getString("COM_VERSION_LBL"),
		 					DefaultFont.italic12,
		 					" ",
		 					DefaultFont.normal12);
			
		productRange = new ValueBean(strings.getString("COM_RANGE_LBL"),
		 					DefaultFont.italic12,
		 					" ",
		 					DefaultFont.normal12);
			
		tradeType = new ValueBean(strings.getString("COM_TRADE_LBL"),
				 				DefaultFont.italic12,
				 				" ",
				 				DefaultFont.normal12);
			
		productType = new ValueBean(strings.getString("COM_TYPE_LBL"),
				 			 DefaultFont.italic12,
				 			" ",
				 			 DefaultFont.normal12);
						
	int hgap = 22;//gap between two rows
	int wmax=wname+wvalue;
    setLayout(null);

    
    //RACK SLOT
	
	rackValue.setLocation(0,0);
	rackValue.setAlignment(wname,wvalue);
	
	slotValue.setLocation(0,hgap);
	slotValue.setAlignment(wname,wvalue);
	
	// Device sits at the same spot as rack, and module at the same spot as slot.
	deviceValue.setLocation(0,0);
	deviceValue.setAlignment(wname,wvalue);
	
	moduleValue.setLocation(0,hgap);
	moduleValue.setAlignment(wname,wvalue);
	
	moduleState.setLocation(0,hgap*2);
	moduleState.setAlignment(wname,wvalue);
	
	
	presentReference.setLocation(0,hgap*3);
	presentReference.setAlignment(wname,wvalue);
	
	version.setLocation(0,hgap*4);
	version.setAlignment(wname,wvalue);
	
	
	// The right column starts at x = wmax = 250, with rows at y = 0, 22, 44 and 66.
	productRange.setLocation(wmax,0);
	productRange.setAlignment(wname,wvalue);
	
	
	tradeType.setLocation(wmax,hgap);
	tradeType.setAlignment(wname,wvalue);
	
	productType.setLocation(wmax,hgap*2);
	productType.setAlignment(wname,wvalue);
	
	configuredReference.setLocation(wmax,hgap*3);
	configuredReference.setAlignment(wname,wvalue);
	
		
	add(moduleState);
	add(presentReference);
	add(configuredReference);
	add(version);
	add(productRange);
	add(tradeType);
	add(productType);
	add (deviceValue);
	// At first the rack and slot entries are visible and the device and module entries at the same
	// places are hidden.
	deviceValue.setVisible(false);	
	add (moduleValue);
	moduleValue.setVisible(false);
	add (rackValue);
	rackValue.setVisible(true);	
	add (slotValue);
	slotValue.setVisible(true);	
	
	// The panel is 500 wide and 22 * 5 = 110 high, five rows in all.
	setSize(2*wmax, hgap*5);
	
	// Data values show stars until their first event arrives.
	clearPanel();
  }

public void paint(Graphics gforeground) {
	super.paint(gforeground);
	
	paintComponents(gforeground);
	
}

/**
 * This overload takes a Graphics, draws the panel through paint, and then paints the child
 * components once more.
 */
public void repaint(Graphics gforeground) {
	paint(gforeground);
	paintComponents(gforeground);
}

/**
 * The value is only stored here; it takes effect on the next "Present Ref" or "Configured Ref"
 * event.
 */
public void setValuePresentReference(String presentReference) {

	valuePresentReference= presentReference;
	}	




  
    /**
     * Dispatches on the property name; any name not listed here is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
	    String prop = evt.getPropertyName();
	    Object val = evt.getNewValue ();
	    
		    if (prop.equals ("Rack")) {
			    	// Rack and device share a position, so showing one hides the other; slot and
			    	// module below work the same way.
			    	deviceValue.setVisible(false);	    
				    rackValue.setValue(evt.getNewValue());
				    rackValue.setVisible(true);
			}
			else if (prop.equals ("Slot")) {
			    	moduleValue.setVisible(false);
				    slotValue.setValue(evt.getNewValue()); 
				    slotValue.setVisible(true);
			}	
			
		    else if (prop.equals ("Device")) {
		    	rackValue.setVisible(false);	    
			    deviceValue.setValue(evt.getNewValue());
			    deviceValue.setVisible(true);
			}
			else if (prop.equals ("Module")) {
		    	slotValue.setVisible(false);
			    moduleValue.setValue(evt.getNewValue()); 
			    moduleValue.setVisible(true);
		}
			
				
		    else if (prop.equals ("Module Status")) {
		    		    	// The new value's text is used as a key into the localized strings, so
		    		    	// the status is shown translated; a null value would throw.
		    		    	moduleState.setValue(strings.getString(val.toString())); 
			 	
			}
		    else if (prop.equals ("Version")) {
	    	version.setValue(evt.getNewValue());}
			
			    else if (prop.equals ("Product Range")) {
			    	productRange.setValue(evt.getNewValue());
			    }
					
					else if (prop.equals ("Trade Type")) {
							tradeType.setValue(evt.getNewValue());
					}
			
						else if (prop.equals ("Product Type")) {
								productType.setValue(evt.getNewValue());
						}
					
				else if (prop.equals ("Present Ref")) {
					if (valuePresentReference!=null && !valuePresentReference.equals("")){
						// With a stored reference, the value area widens to 2 * 120 + 130 = 370 so
						// the text runs across into the right column; otherwise it returns to 120.
						presentReference.setAlignment(wname, 2*wvalue+wname);
						presentReference.setValue(valuePresentReference);}
					else {
					presentReference.setAlignment(wname, wvalue);
					presentReference.setValue(val);}
					}
						
		else if (prop.equals ("Configured Ref")) {
			// When a stored reference is set, the configured reference is hidden and the event's
			// value is dropped.
			if (valuePresentReference!=null && !valuePresentReference.equals("")) {
				configuredReference.setVisible(false);		
			}
			else {	configuredReference.setVisible(true);	
					configuredReference.setValue(val);
			
		}}
				
				else if (prop.equals ("Invalid")) {
				    // Only the seven data values are reset; rack, slot, device and module keep
				    // their last values.
				    clearPanel();
			}
  }
  private void clearPanel(){
	presentReference.setValue(stars);
	moduleState.setValue(stars);
	version.setValue(stars);
	productRange.setValue(stars);
	tradeType.setValue(stars);
	productType.setValue(stars);
	configuredReference.setValue(stars);
    }
    
/**
 * Shows or hides the version value.
 * @param show boolean
 */
public void showVersion(boolean show) {
    version.setVisible(show);
    }
}
