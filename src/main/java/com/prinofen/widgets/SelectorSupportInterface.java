package com.prinofen.widgets;

/**
 * A selector that SelectorSupport shows a PLC value.
 */
public interface SelectorSupportInterface {
  /** Selects the choice of the value; false if it has none. */
  public boolean select(long value);
}
