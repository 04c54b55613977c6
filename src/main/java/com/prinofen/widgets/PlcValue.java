package com.prinofen.widgets;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * The PLC side of a reading bean: a MonitorNumber on the bean's address and data type, the bean's
 * read status, the last value read, and the scaling of that value from the PLC range
 * [minValue, maxValue] to the bean's range.
 */
class PlcValue implements PropertyChangeListener, Serializable {

  static final long serialVersionUID = 1L;

  /** The bean shown a new PLC value. */
  interface Display {
    void show(Number plcValue);
  }

  MonitorNumber monitor = new MonitorNumber();
  MonitorSupport support;
  private Display display;
  private float minValue = 0;
  private float maxValue = 100;
  private transient Number value;

  PlcValue(GraphicalObject bean, Display display) {
    this.display = display;
    support = new MonitorSupport(monitor, bean);
    monitor.addPropertyChangeListener(this);
  }

  public void propertyChange(PropertyChangeEvent e) {
    if (e.getPropertyName().equals("value"))
      setValue(monitor.getValue());
  }

  Number getValue() {
    return value == null ? Integer.valueOf(0) : value;
  }

  void setValue(Number n) {
    value = n;
    display.show(getValue());
  }

  /** A PLC value in the range [min, max] of the bean. */
  float scale(float v, float min, float max) {
    return (v - minValue) * (max - min) / (maxValue - minValue) + min;
  }

  /** Whether the PLC range is the bean's range (the value is shown as read). */
  boolean isIdentity(float min, float max) {
    return min == minValue && max == maxValue;
  }

  void setDatatype(short datatype) {
    monitor.setDatatype(datatype);
    setMinValue(minValue);
    setMaxValue(maxValue);
  }

  void setMinValue(float v) {
    short t = monitor.getDatatype();
    v = (float) Math.min(Math.max(v, DT.minValue(t)), DT.maxValue(t));
    minValue = Math.min(v, maxValue);
  }

  float getMinValue() {
    return minValue;
  }

  void setMaxValue(float v) {
    short t = monitor.getDatatype();
    v = (float) Math.min(Math.max(v, DT.minValue(t)), DT.maxValue(t));
    maxValue = Math.max(v, minValue);
  }

  float getMaxValue() {
    return maxValue;
  }
}
