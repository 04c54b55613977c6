package com.prinofen.widgets;

import java.beans.PropertyEditorSupport;

/**
 * What the choices editors share: the Choices edited, through a text panel.
 */
public abstract class ChoicesEditor extends PropertyEditorSupport {

  protected Choices choices;

  public Object getValue() {
    return choices;
  }

  public void setValue(Object value) {
    choices = (Choices) value;
    firePropertyChange();
  }

  public boolean supportsCustomEditor() {
    return true;
  }
}
