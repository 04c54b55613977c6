/*
 * Callback interface whose one method takes an ActionEvent.
 */
package com.prinofen.widgets;

import java.awt.event.ActionEvent;

public interface InputActionListener {
  public void inputActionPerformed(ActionEvent evt);
}
