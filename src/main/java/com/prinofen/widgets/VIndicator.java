package com.prinofen.widgets;

/**
 * Vertical bar indicator bean: a vertical bar showing a PLC variable (see BarIndicator).
 */
public class VIndicator extends BarIndicator {

  static final long serialVersionUID = 1L;

  public VIndicator() {
    super(false);
  }
}
