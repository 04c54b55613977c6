/*
 * Turns a monitored word into a health indicator: on each "value" update it colors the given
 * LEDPanel green when bit 15 is set and red otherwise, then repaints it. Non-empty subscription
 * status messages are printed to standard output.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CRPModListener implements PropertyChangeListener
{
  private static final short COMM_HEALTH				  = (short)0x8000;
  
  LEDPanel healthPanel;
  
  CRPModListener(LEDPanel healthPanel)
  {
    this.healthPanel = healthPanel;
  }
  
  public void propertyChange(PropertyChangeEvent evt) 
  {
    String prop = evt.getPropertyName();
    if (prop.equals("value"))
    {
      short value = ((Integer)evt.getNewValue()).shortValue();
      // Both sides are sign-extended shorts, so the test holds exactly when bit 15 is set: 0x8001
      // gives green and 0x0001 gives red.
      boolean test = ((value & (~0x7FFF)) == COMM_HEALTH);
      if (!test)
      {
        healthPanel.setColor(Color.red);
        healthPanel.repaint();
      }
      else
      {
        healthPanel.setColor(Color.green);
        healthPanel.repaint();
      }
    }    
    else if (prop.equals("subscribeStatus"))
    {
      String msg = (String)evt.getNewValue();
      if (msg.length() > 0)
      {
        System.out.println("CRPModListener Error: "+msg);
      } 
    }    
  }
}
