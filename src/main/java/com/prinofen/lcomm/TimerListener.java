/*
 * Callback interface through which an implementer is handed the event of a timer running out in
 * timerExpired.
 */
package com.prinofen.lcomm;

import java.util.EventObject;

public interface TimerListener {
  public void timerExpired(EventObject eo);
}
