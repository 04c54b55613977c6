package com.prinofen.widgets;

/**
 * Vertical selector bean: the choices down a line (see Selector).
 */
public class VSelector extends Selector {

  static final long serialVersionUID = 1L;

  public VSelector() {
    super(VERTICAL);
  }
}
