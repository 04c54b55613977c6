/*
 * Shows a monitored PLC number as an indicator light: the constructor registers this object as a
 * listener on its own MonitorNumber, and each "value" event is cached as a long and passed to the
 * inherited setValue. Address, datatype and server changes go to the monitor, while status is read
 * from the MonitorSupport wrapped around it.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.CommSupport;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

public class IndicatorLight
  extends IndicatorLightGui
  implements GraphicalObject, PropertyChangeListener, Serializable
{

  static final long serialVersionUID = 5918093893233826405L;

  private MonitorNumber monitor = new MonitorNumber();
  private MonitorSupport support = new MonitorSupport(monitor, this);
  /**
   * Transient, so it reads zero after deserialization until the next update arrives.
   */
  private transient long value;

  public IndicatorLight() {
    super();

    // Without this registration, propertyChange never runs and the light never follows the
    // monitor.
    monitor.addPropertyChangeListener(this);
  }

  // MonitorRef

  public void serverChanged(ServerChangeEvent evt) {
    ((MonitorRef) monitor).serverChanged(evt);
  }

  // GraphicalObject

  public void enableUserInput() {
  }

  public void disableUserInput() {
  }

  // CommSupport

  public String getStatus() {
    return ((CommSupport) support).getStatus();
  }

  public boolean isErrorStatus() {
    return ((CommSupport) support).isErrorStatus();
  }

  // Ref

  public long getPlcValue() {
    return value;
  }

  public void setPlcValue(long value) {
    this.value = value;
    super.setValue(value);
  }

  public String getAddress() {
    return ((Ref) monitor).getAddress();
  }

  public void setAddress(String address) {
    ((MonitorRef) monitor).setAddress(address);
  }

  public short getDatatype() {
    return ((Ref) monitor).getDatatype();
  }

  public void setDatatype(short datatype) {
    monitor.setDatatype(datatype);
  }

  // MonitorNumber PropertyChangeListener

  public void propertyChange(PropertyChangeEvent evt) {
    // Other property names are ignored; for a Double, longValue drops the fraction, so 3.7 becomes
    // 3.
    if (evt.getPropertyName().equals("value")) {
      value = monitor.getValue().longValue();
      super.setValue(value);
    }
  }
}
