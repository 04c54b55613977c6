/*
 * English status texts for StatusMessages, with the same rows as the base bundle, so an English
 * locale reads exactly what the fallback shows.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class StatusStrBundle_en extends ListResourceBundle {
  /**
   * A code missing here is looked up in the base bundle next, and only then replaced by the
   * defStatusMsg pattern with the number filled in.
   */
  private static final Object[][] strings = {
    { "defStatusMsg", "Error {0}" },
    { Integer.toString(0x00), "OK" },
    { Integer.toString(0x01), "Illegal Modbus function code" },
    { Integer.toString(0x02), "Illegal data address" },
    { Integer.toString(0x03), "Illegal data value" },
    { Integer.toString(0x100), "OK" },
    { Integer.toString(0x101), "Illegal Modbus program command" },
    { Integer.toString(0x102), "Illegal address or address range for Modbus program command" },
    { Integer.toString(0x107), "Illegal reference number or reference range for Modbus program command" },
    { Integer.toString(0x108), "Illegal parameter in Modbus program command" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
