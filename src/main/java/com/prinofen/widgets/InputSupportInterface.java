/*
 * Callback through which InputSupport hands numeric values onward.
 */
package com.prinofen.widgets;

public interface InputSupportInterface {
  public void receive(Number val);
}
