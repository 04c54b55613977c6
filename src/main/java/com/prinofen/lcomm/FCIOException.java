package com.prinofen.lcomm;

import java.io.IOException;

// this class is the ancestor of the exceptions thrown up to the application level
public class FCIOException extends IOException {

  /**
   * Callers can catch this type to tell application-level errors from other IOExceptions.
   */
  public FCIOException() {
    super();
  }

  public FCIOException(String message) {
    super(message);
  }
}
