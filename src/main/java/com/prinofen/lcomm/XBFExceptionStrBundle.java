/*
 * Default texts for XBFExceptionMessages, keyed by the names that XBFException constructors pass,
 * and the fallback for locales without their own bundle.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle extends ListResourceBundle {
  /**
   * When a text is used through the args constructor, MessageFormat treats any quote or brace in
   * it as syntax. The other constructors append the clarification after ": ".
   */
  private static final Object[][] strings = {
    { "MBAPRead", "MBAP/TCP read error" },
    { "IllegalReferenceType", "Illegal reference type" },
    { "EOFMBAP", "Unexpected EOF reading MBAP header" },
    { "IncompleteMBAP", "Incomplete MBAP header" },
    { "BadMBAP", "MBAP header corrupted" },
    { "EOFMBUS", "Unexpected EOF reading Modbus response" },
    { "IncompleteMBUS", "Incomplete Modbus response" },
    { "MismatchDT", "Incompatible with data type" },
    { "IllegalWrite", "Illegal for write operation" },
    { "UnknownType", "Unknown type" },
    { "UnsupportedDataType", "Unknown or unsupported data type" },
    { "UnsupportedOperation", "Unsupported operation" },
    { "InvalidAddress", "Invalid address" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
