package com.prinofen.widgets;

/**
 * The messages of a message display: "value=message" entries (see Choices).
 */
public class MessageChoices extends Choices {

  static final long serialVersionUID = 1L;

  public MessageChoices(String text) {
    super(text, false);
  }
}
