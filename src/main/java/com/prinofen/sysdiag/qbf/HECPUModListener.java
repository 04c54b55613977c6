package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * 
 * This class is an implementation form the PropertyChangeListener Interface.
 * It will receive notifications from a DPSubscription.  The DPSubscription
 * will notify this listener as the subscribed value changes.
 *
 */
class HECPUModListener implements PropertyChangeListener {

 LEDPanel healthPanel;



 //------------------------------------------------------------------------------
 // Constructor
 //------------------------------------------------------------------------------
 HECPUModListener (LEDPanel healthPanel) {

  this.healthPanel = healthPanel;
 }

 //------------------------------------------------------------------------------
 // Method to handle property changes
 // Look for "value" and "subscribeStatus" in the property change.
 //------------------------------------------------------------------------------
 public void propertyChange (PropertyChangeEvent evt) 
  {
   String prop = evt.getPropertyName();

   // Property names other than "value" and "subscribeStatus" are ignored.
   if (prop.equals("value")) {
    // The new value must be a Boolean; a null value throws here. True shows green and false shows
    // red.
    boolean value = ((Boolean)evt.getNewValue()).booleanValue();
    if (value) {
      healthPanel.setColor(Color.green);
      healthPanel.repaint();
  }
    else {
     healthPanel.setColor(Color.red);
      healthPanel.repaint();
  }
 }
		
   else if (prop.equals("subscribeStatus")) {
   // An empty message means no error, so the colour is left unchanged.
   String msg = (String)evt.getNewValue();
   if  (msg.length() > 0) {
   	// there was an error
   	System.out.println ("HECPUModListener Error: " + msg);
  }
 }
}

}
