package com.prinofen.widgets;

/**
 * Horizontal bar indicator bean: a horizontal bar showing a PLC variable (see BarIndicator).
 */
public class HIndicator extends BarIndicator {

  static final long serialVersionUID = 1L;

  public HIndicator() {
    super(true);
  }
}
