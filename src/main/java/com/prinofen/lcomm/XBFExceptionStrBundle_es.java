/*
 * Spanish texts for XBFExceptionMessages, picked by ResourceBundle for a Spanish locale, keyed by
 * the names that XBFException constructors pass.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_es extends ListResourceBundle {
  /**
   * Unlike the Spanish status bundle, accents here are literal characters, so the source file must
   * be compiled with an encoding that keeps them, or the messages show garbled letters.
   */
  private static final Object[][] strings = {
    { "MBAPRead", "Error de lectura MBAP/TCP" },
    { "IllegalReferenceType", "Tipo de referencia no válido" },
    { "EOFMBAP", "Fin de archivo inesperado al leer el encabezado MBAP" },
    { "IncompleteMBAP", "Encabezado MBAP incompleto" },
    { "BadMBAP", "Encabezado MBAP dañado" },
    { "EOFMBUS", "Fin de archivo inesperado al leer la respuesta de Modbus" },
    { "IncompleteMBUS", "Respuesta de Modbus incompleta" },
    { "MismatchDT", "Incompatible con el tipo de datos" },
    { "IllegalWrite", "No válida para la operación de escritura" },
    { "UnknownType", "Tipo desconocido" },
    { "UnsupportedDataType", "Tipo de datos desconocidos o incompatibles" },
    { "UnsupportedOperation", "Operación no compatible" },
    { "InvalidAddress", "Dirección no válida" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
