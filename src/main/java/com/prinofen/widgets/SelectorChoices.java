package com.prinofen.widgets;

/**
 * The choices of a selector: "label=value" entries (see Choices).
 */
public class SelectorChoices extends Choices {

  static final long serialVersionUID = 1L;

  public SelectorChoices(String text) {
    super(text, true);
  }
}
