package com.prinofen.widgets;

/**
 * Rotary selector bean: the choices around a knob (see Selector).
 */
public class RSelector extends Selector {

  static final long serialVersionUID = 1L;

  public RSelector() {
    super(ROTARY);
  }
}
