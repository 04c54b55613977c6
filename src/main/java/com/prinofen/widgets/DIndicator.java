package com.prinofen.widgets;

import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;

/**
 * Digital indicator bean: shows a PLC variable as a number in the indicator's format, scaled from
 * the PLC range [minValue, maxValue] to [minimum, maximum] (as read when the ranges are the same),
 * on the color of the limit it is beyond.
 */
public class DIndicator extends DIndicatorGui implements GraphicalObject, PlcValue.Display {

  static final long serialVersionUID = 1L;

  private PlcValue plc = new PlcValue(this, this);

  public void serverChanged(ServerChangeEvent e) { plc.monitor.serverChanged(e); }
  public void enableUserInput() { }
  public void disableUserInput() { }
  public String getStatus() { return plc.support.getStatus(); }
  public boolean isErrorStatus() { return plc.support.isErrorStatus(); }

  public void show(Number v) {
    setValueType(plc.monitor.getValueType());
    if (plc.isIdentity(getMinimum(), getMaximum()))
      setValue(v);
    else
      setValue(Float.valueOf(plc.scale(v.floatValue(), getMinimum(), getMaximum())));
  }

  public void setMinimum(float f) { super.setMinimum(f); show(plc.getValue()); }
  public void setMaximum(float f) { super.setMaximum(f); show(plc.getValue()); }
  public String getAddress() { return plc.monitor.getAddress(); }
  public void setAddress(String s) { plc.monitor.setAddress(s); }
  public short getDatatype() { return plc.monitor.getDatatype(); }
  public void setDatatype(short t) { plc.setDatatype(t); show(plc.getValue()); }
  public float getMinValue() { return plc.getMinValue(); }
  public void setMinValue(float v) { plc.setMinValue(v); show(plc.getValue()); }
  public float getMaxValue() { return plc.getMaxValue(); }
  public void setMaxValue(float v) { plc.setMaxValue(v); show(plc.getValue()); }
  public float getPlcValue() { return plc.getValue().floatValue(); }
  public void setPlcValue(float v) { plc.setValue(Float.valueOf(v)); }
}
