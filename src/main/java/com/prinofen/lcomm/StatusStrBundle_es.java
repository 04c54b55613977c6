/*
 * Spanish status texts for StatusMessages, picked by ResourceBundle for a Spanish locale, keyed by
 * the decimal code strings.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class StatusStrBundle_es extends ListResourceBundle {
  private static final Object[][] strings = {
    { "defStatusMsg", "Error {0}" },
    { Integer.toString(0x00), "Aceptar" },
    { Integer.toString(0x01), "C\u00f3digo de funci\u00f3n Modbus no v\u00e1lido" },
    { Integer.toString(0x02), "Direcci\u00f3n de datos no v\u00e1lida " },
    { Integer.toString(0x03), "Valor de datos no v\u00e1lido " },
    { Integer.toString(0x100), "Aceptar" },
    { Integer.toString(0x101), "Comando del programa Modbus no v\u00e1lido" },
    { Integer.toString(0x102), "Direcci\u00f3n o gama de direcciones no v\u00e1lida para el comando del programa Modbus" },
    { Integer.toString(0x107), "N\u00famero de referencia o gama de referencias no v\u00e1lida para el comando del programa Modbus" },
    { Integer.toString(0x108), "Par\u00e1metro no v\u00e1lido en el comando del programa Modbus" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
