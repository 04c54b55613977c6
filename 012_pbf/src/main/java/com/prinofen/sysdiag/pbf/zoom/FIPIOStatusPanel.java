/*
 * Shows the FIPIO module's references and state, taking the state from FIPIOPanel's "FIPIO Status"
 * events and passing every other event to CommonPanel.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class FIPIOStatusPanel  extends CommonPanel implements PropertyChangeListener
{
  /**
   * Constructor
   * @param strings SysDiagStrings
   */
  public FIPIOStatusPanel(SysDiagStrings strings)
  {
    super(strings);
  }

  /**
   * Event propertyChange
   * @param e PropertyChangeEvent
   */
  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    String prop = e.getPropertyName();
    Object value = e.getNewValue();

    if(prop.equals("Present Ref"))
    {
      // A reference value X is shown as "X Fipio"; a null new value throws here.
      String s = value.toString();
      s += " Fipio";
      presentReference.setValue(s);
    }
    else if(prop.equals("Configured Ref"))
    {
      String s = value.toString();
      s += " Fipio";
      configuredReference.setValue(s);
    }
    else if(prop.equals("Module Status"))
    {
      // ignored: the state shown comes from "FIPIO Status"
    }
    else if(prop.equals("FIPIO Status"))
    {
      // Sets the state to the string FIPIOPanel sends: Run, Stop or Missing.
      moduleState.setValue(value);
    }
    else
    {
      super.propertyChange(e);
    }
  }
}
