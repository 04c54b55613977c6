package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Bean to present a status panel for FIPIO module
 */
public class FIPIOStatusPanel extends CommonPanel implements PropertyChangeListener {


    public FIPIOStatusPanel( SysDiagStrings sysDiagStrings) {
        // call CommonPanel (superclass) constructor
        super( sysDiagStrings);
        }
/**
 * Handles it's own propertyChange events and
 * passes the others to the CommonPanel
 *
 * @param  e  PropertyChangeEvent object
 */
public void propertyChange( PropertyChangeEvent e) {
   String nameEvent = e.getPropertyName();
   Object newValue = e.getNewValue();

   //update presentReference field
   if (nameEvent.equals( "Present Ref")) {
       String value = newValue.toString();
       value += " Fipio";
       presentReference.setValue( value);
   }
   //update configuredReference field
   else if (nameEvent.equals( "Configured Ref")) {
       String value = newValue.toString();
       value += " Fipio";
       configuredReference.setValue( value);
   } 
   // module status is ignored, the module state comes from FIPIO Status
   else if (nameEvent.equals( "Module Status")) {
   }
   // update module state field
   else if (nameEvent.equals( "FIPIO Status")) 
       moduleState.setValue( newValue);
   else
       super.propertyChange(e); 
   }
}
