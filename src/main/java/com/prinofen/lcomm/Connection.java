package com.prinofen.lcomm;

import java.io.IOException;

// the Connection interface defines a protocol-independent access method to
// devices thru a given network system
// the devices are referenced by a device name passed to connect
public interface Connection {

  // this method performs all initializations and steps required on the network
  // to allow proper application-level interaction
  public void connect(String deviceName) throws IOException;

  // this method shall terminate the connection and free all its allocated resources
  public void disconnect();

  // these read/write methods report failure thru exceptions
  public boolean[] getDiscretes(String requestId, short quantity) throws IOException;

  /**
   * The number of items written is values.length.
   */
  public void setDiscretes(String requestId, boolean[] values) throws IOException;

  /**
   * quantity is a short, so one request asks for at most 32767 items.
   */
  public long[] getRegisters(String requestId, short quantity, short type) throws IOException;

  // type informs the data format so proper conversion can be worked

  public void setRegisters(String requestId, long[] values, short type) throws IOException;

  /**
   * Returns one float per requested item.
   */
  public float[] getReals(String requestId, short quantity) throws IOException;

  public void setReals(String requestId, float[] values) throws IOException;

  // network statistics methods. they return an object containing handler-dependent statistical
  // information from the low-level data connection that is supporting the application level.
  public Object getNetworkStatistics() throws IOException;

  /**
   * Resets whatever getNetworkStatistics reports.
   */
  public void clearNetworkStatistics() throws IOException;
}
