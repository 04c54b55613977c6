package com.prinofen.widgets;

/**
 * Horizontal selector bean: the choices along a line (see Selector).
 */
public class HSelector extends Selector {

  static final long serialVersionUID = 1L;

  public HSelector() {
    super(HORIZONTAL);
  }
}
