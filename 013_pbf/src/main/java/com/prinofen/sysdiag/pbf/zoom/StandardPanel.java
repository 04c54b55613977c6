package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This component displays various kind of fault detected 
 * in a standard field bus module. It has a bean used to
 * get all the information through a <code>PropertyChangeListener</code>.
 */
public class StandardPanel extends Panel 
  implements PropertyChangeListener {
  

  /**
   * String used to display the panel before any change in the bean.
   */
  protected final static String stars = new String("*****");

  protected ValueBean internalFault, communicationFault, connectorFault;
  protected ValueBean autoTest, configurationFault, absent;
  SysDiagStrings strings;
  
  private static String YES, NO;

  
  /**
   * The overall layout is:
   * <pre>
   *  <b> allstrings.STD[name STRING key] [Status] </b> allstrings.STD_[name STRING key] [Status]
   *  <b> allstrings.STD[name STRING key] [Status] </b> allstrings.STD_[name STRING key] [Status]
   * </pre>
   */
  public StandardPanel(MonitorModule mod, SysDiagStrings allstrings) {

    YES = allstrings.getString("YES");
    NO  = allstrings.getString("NO");
    strings = allstrings;

    internalFault = new ValueBean(allstrings.getString("STD_INTRFAULT_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);
    communicationFault = new ValueBean(allstrings.getString("STD_FUNCFAULT_STS"), DefaultFont.normal12, " ", DefaultFont.normal12); 
    connectorFault = new ValueBean(allstrings.getString("STD_CONNFAULT_STS"), DefaultFont.normal12, " " , DefaultFont.normal12);
    autoTest = new ValueBean(allstrings.getString("STD_AUTOTEST_STS"), DefaultFont.normal12, " ", DefaultFont.normal12);
    configurationFault = new ValueBean(allstrings.getString("STD_CONFFAULT_STS"), DefaultFont.normal12, " " , DefaultFont.normal12);
    absent = new ValueBean(allstrings.getString("STD_ABSENT_STS"), DefaultFont.normal12 , " ", DefaultFont.normal12);
    
    ((MonitorConf)mod).addPropertyChangeListener(this); 
    
    int vpad = 22;
    int wb = 190;
    int hb = 60;
    int w = wb+hb;
    setLayout(null);
    internalFault.setLocation(0,0);
    internalFault.setAlignment(wb,hb);
    communicationFault.setLocation(0, vpad);
    communicationFault.setAlignment(wb, hb);
    connectorFault.setLocation(0, vpad*2); 
    connectorFault.setAlignment(wb, hb);
    autoTest.setLocation(w+20,0);
    autoTest.setAlignment(wb, hb);
    configurationFault.setLocation(w+20, vpad);
    configurationFault.setAlignment(wb, hb);
    absent.setLocation(w+20, vpad*2);
    absent.setAlignment(wb, hb);
    add(internalFault);
    add(communicationFault);
    add(connectorFault);
    add(autoTest);
    add(configurationFault);
    add(absent);
    setSize(w*2+20,3*vpad);
    clearPanel();
  }


	/**
	 * Receives a <code>PropertyChangeEvent</code> and recode to which
	 * property it corresponds in order to display its fault status.
	 * The fault is shown as stars if the fault status is null.
	 */
  public void propertyChange(PropertyChangeEvent evt) {
    String property = evt.getPropertyName();
    Object newValue = evt.getNewValue();
    if(property.equals("Invalid")) {
       clearPanel();
       return;
    }
    if(newValue == null) {
      if(property.equals("Comm Fault")) {
       communicationFault.setValue(stars);
       return;
      }
      if(property.equals("Connector Fault")) {
        connectorFault.setValue(stars);
        return;
      }
      if(property.equals("Internal Fault")) {
         internalFault.setValue(stars);
         return;
      }
      if(property.equals("Auto Test")) {
         autoTest.setValue(stars);
         return;
      }
      if(property.equals("Conf Fault")) {
         configurationFault.setValue(stars);
         return;
      }
      if(property.equals("Absent")) {
         absent.setValue(stars);
         return;
      }
    } else {
      if(property.equals("Comm Fault")) {
        communicationFault.setValue(((Boolean)newValue).booleanValue()?YES:NO);
        return;
      }
      if(property.equals("Connector Fault")) {
        connectorFault.setValue(((Boolean)newValue).booleanValue()?YES:NO);
        return;
      }
      if(property.equals("Internal Fault")) {
        internalFault.setValue(((Boolean)newValue).booleanValue()?YES:NO);
        return;
      }
      if(property.equals("Auto Test")) {
        autoTest.setValue(((Boolean)newValue).booleanValue()?YES:NO);
        return;
      }
      if(property.equals("Conf Fault")) {
        configurationFault.setValue(((Boolean)newValue).booleanValue()?YES:NO);
        return;
      }
      if(property.equals("Absent")) {
        absent.setValue(((Boolean)newValue).booleanValue()?YES:NO);
        return;
      }
    }
  }

  /**
   * Clear panel faults.
   */
  private void clearPanel() {
    communicationFault.setValue(stars);
    connectorFault.setValue(stars);
    internalFault.setValue(stars);
    autoTest.setValue(stars);
    configurationFault.setValue(stars);
    absent.setValue(stars);
  }
}
