package com.prinofen.lcomm;

import java.io.IOException;
import java.util.Locale;

// this simple class returns a Connection object with a default Handler
public class ConnectionFactory {

  /**
   * Message bundles are bound to l before the handler exists. Any load failure becomes an
   * IOException carrying only the cause's message.
   */
  public static Connection getConnection(Locale l) throws IOException {
    StatusMessages.init(l);
    XBFExceptionMessages.init(l);
    try {
      return (Connection) Class.forName("com.prinofen.lcomm.xbf.ClientHandler").newInstance();
    } catch (Exception e) {
      throw new IOException(e.getMessage());
    }
  }
}
