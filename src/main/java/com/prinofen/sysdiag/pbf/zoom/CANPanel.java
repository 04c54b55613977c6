package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.misc.GlobalConfig;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import thinlet.FrameLauncher;
import thinlet.Thinlet;

public class CANPanel extends Thinlet implements PropertyChangeListener {
  
	private static final long serialVersionUID = 1003688548874765162L;
	
	// Vector for property changing
	private Vector _changeListeners = new Vector();
	
  /**
   * Failures are only printed; the panel then stays empty.
   */
  public CANPanel() {
    try {
      this.initThinletGraphics();
  	} catch(Exception e) {
            System.err.println("Exception"+e+"/n");
            e.printStackTrace();
    }
  }

  public void setImage (Image image) {
   }

  /**
   * Property names double as component names in CANZoom.xml; a name with no matching component is
   * ignored.
   */
  protected void setValue(String name, String value){
    Object comp = this.find(name);
    if ( comp != null) {
      this.setString(comp,"text",value);
    }
  }
  
  /**
   * called when data of the CAN panel has changed
   * @param evt the property change event
   */
   public void propertyChange(java.beans.PropertyChangeEvent evt) {
         String propName = evt.getPropertyName();
  
         if ("Invalid".equals(propName)) {
            resetFields();
         }
         else if ("Master state".equals(propName) ||
        	      "Com status".equals(propName)  ||
        	      "Event status".equals(propName) ) {
        	 String tmpVal;
	         // Left-pads the hex text to at least 4 digits, e.g. 26 becomes "0x001A". Larger
	         // values are not cut, and negatives give 8 digits.
	         for (tmpVal = Integer.toHexString(((Integer)evt.getNewValue()).intValue()) ;
	              4 > tmpVal.length() ;
	              tmpVal = "0" + tmpVal);
        	 this.setValue(propName, "0x" + tmpVal);
        	 
        	 Object obj = this.find(propName);
        	 String binStr;
        	 // The tooltip shows the same word as 16 binary digits, e.g. 5 becomes
        	 // "0000000000000101".
        	 for (binStr = Integer.toBinaryString(((Integer)evt.getNewValue()).intValue()) ;
        	 16 > binStr.length() ;
           binStr = "0" + binStr);
        	 this.setString(obj, "tooltip", binStr);
         }
         else if ("Bus enabled".equals(propName)) {
            Object busButton = this.find("busButton");
            this.setBoolean(busButton,"enabled",((Boolean)evt.getNewValue()).booleanValue());
        	 
         } else {
           // Boolean values are translated through the resource bundle
           if (evt.getNewValue() instanceof Boolean) {
             // Booleans are shown as the localized texts under keys "True" and "False".
             ResourceBundle resource = ResourceBundle.getBundle(
                  "com.prinofen.sysdiag.res.resources",
                  GlobalConfig.getLocale());
             String key = ((Boolean)evt.getNewValue()).booleanValue()?"True" :"False";
             this.setValue(propName, resource.getString(key));
        	 
          } else 
             this.setValue(propName, evt.getNewValue().toString());
         }
   }
  
  /**
   * reset fields when the data becomes invalid
   */
   private void resetFields() {
       // Every listed field is overwritten with "*****" so stale values are not mistaken for live
       // data.
       String [] fieldNames = { "Master state", "Generic error",
       		                       "Com status","Hardware error",
       		                       "Event status","Software error",
       		                       "Operational","Com error",
       		                       "Slave error","Protocol error",
       		                       "External error","Device-specific",
       		                       "Min cycle","Current cycle",
       		                       "Max cycle"};
       
       Object obj = null;
       for (int i=0;i<fieldNames.length;i++) {
			obj = this.find(fieldNames[i]);
        	 this.setString(obj, "text", "*****");
    	}
   }
   
  /**
   * Add a PropertyChangeListener to the listener list.
   * @param listener  The PropertyChangeListener to be added
   */
  public synchronized void addPropertyChangeListener(
    java.beans.PropertyChangeListener listener) {
    // Null listeners are ignored.
    if (listener == null) return;
    if (this._changeListeners == null)
      this._changeListeners = new Vector();
    this._changeListeners.addElement(listener);
  }

  /**
   * Remove a PropertyChangeListener from the listener list.
   * @param l PropertyChangeListener to be removed
   * @see #addPropertyChangeListener
   */
  public synchronized void removePropertyChangeListener(
    java.beans.PropertyChangeListener l) {
    if (this._changeListeners == null || l == null) return;
    this._changeListeners.removeElement(l);
  }

  /**
   * Report a bound property update to any registered listeners.
   *
   * @param propertyName The programmatic name of the property that was changed.
   * @param oldValue The old value of the property.
   * @param newValue The new value of the property.
   */
  public void firePropertyChange(String propertyName,
                                 Object oldValue, Object newValue) {

      if (this._changeListeners == null) return;
      Vector vecTarget;
      synchronized(this) {
        // Dispatches over a copy taken under the lock, so listeners can add or remove themselves
        // during the event. Listeners are called outside the lock.
        vecTarget = (Vector)this._changeListeners.clone();
      }
      PropertyChangeEvent evt = new PropertyChangeEvent(this,
                                      propertyName,
                                      oldValue,
                                      newValue);
      for (int i=0;i < vecTarget.size(); i++) {
        PropertyChangeListener target =
          (PropertyChangeListener)vecTarget.elementAt(i);
        target.propertyChange(evt);
      }

  }

  /**
   * Command events carry no values; listeners tell them apart only by the property name.
   */
  public void throwBackToRack() {
    firePropertyChange("Back to rack",null,null);
  }
  public void throwResetCounter() {
	  firePropertyChange("Reset counter",null,null);
  }
  public void throwOpenBus() {
    firePropertyChange("Bus Explorer",null,null);
  }

  private void initThinletGraphics(){
    try {
      this.setResourceBundle(ResourceBundle.getBundle(
                "com.prinofen.sysdiag.res.resources",
                GlobalConfig.getLocale()));
      this.add(this.parse("CANZoom.xml"));
    } catch(Exception exc) {
      exc.printStackTrace();
    }
  }

  /**
   * Main method for testing
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    CANPanel bus = new CANPanel();
    new FrameLauncher("CAN", bus, 700, 700);
	  
  }
}
