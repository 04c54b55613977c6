package com.prinofen.lcomm;

import java.text.MessageFormat;

// this class is the ancestor of the exceptions carrying localized XBF messages
public class XBFException extends FCIOException {
  /**
   * Protected, so only subclasses and classes in this package create these.
   */
  protected XBFException(String key) {
    super(XBFExceptionMessages.get(key));
  }

  /**
   * Message is the localized text, ": ", then the clarification as given.
   */
  protected XBFException(String key, String clarification) {
    super(XBFExceptionMessages.get(key) + ": " + clarification);
  }

  /**
   * args fill the {0}, {1}… placeholders of the localized text.
   */
  protected XBFException(String key, Object[] args) {
    super(MessageFormat.format(XBFExceptionMessages.get(key), args));
  }
}
