package com.prinofen.lcomm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

// the ClientHandlerAdaptor class is an abstract network-based implementation of the Connection interface
// it is intended to be used as a base class for concrete implementations of this interface for a
// particular protocol running over TCP/IP
// each client handler keeps at most one connection open at a time
public abstract class ClientHandlerAdaptor implements Connection {

  /**
   * Resolved address from the last successful connect; reset reopens to this address without
   * resolving the name again.
   */
  private InetAddress host;

  // objects available to derived classes
  protected Socket socket;
  protected InputStream input;
  protected OutputStream output;

  // the getPort method must be implemented by derived classes
  // it tells which TCP port should be connected to on the target host
  protected abstract int getPort();

  // the connect method establishes the TCP connection
  public void connect(String host) throws IOException {
      synchronized(this) {
        // While a socket is open, connect does nothing, even for a different host; call disconnect
        // first.
        if (socket == null) {
          try {
            System.out.println("Connecting to '" + host + "'");
            setSocket(new Socket(host, getPort()));
            this.host = socket.getInetAddress();
          } catch (IOException ioe) {
            if (socket != null) {
              try {
                socket.close();
              } catch (IOException ioe2) {
              }
            }
            // All three fields are cleared so a failed attempt leaves the handler disconnected and
            // a later connect can try again.
            input = null;
            output = null;
            socket = null;
              System.out.println("Unable to connect to '" + host + "': " + ioe.getMessage());
            throw ioe;
          }
            // getHostName may do a reverse name lookup, so this log line can take extra time.
            System.out.println("Successfully connected to '" + this.host.getHostName() + "' <" + this.host.getHostAddress() + ">");
        }
      }
  }

  // the disconnect method ensures that the TCP connection is terminated
  public void disconnect() {
    synchronized(this) {
      if (socket != null) {
        try {
          socket.close();
            System.out.println("Disconnected from '" + host.getHostName() + "'");
        } catch (IOException e) {
            System.out.println("Disconnect Exception: " + e.getMessage());
        }
        input = null;
        output = null;
        socket = null;
      }
    }
  }

  // the protected reset method closes the socket and reopens a new one to the same host
  protected synchronized void reset() {
    try {
      socket.close();
    } catch (IOException ioe1) {
    }
    try {
      // Waits 200 ms between close and reopen. An interrupt only cuts the wait short and its
      // status is not restored.
      Thread.sleep(200);
    } catch (InterruptedException e) {
    }
    try {
      setSocket(new Socket(host, getPort()));
    } catch (IOException ioe2) {
        System.out.println("IOException opening socket: " + ioe2.getMessage());
    }
  }

  /**
   * Option failures are logged and ignored. A stream failure throws before any field changes, so
   * the three fields are set together or not at all.
   */
  private void setSocket(Socket socket) throws IOException {
    InputStream input;
    OutputStream output;
    try {
      // With linger off, close returns at once.
      socket.setSoLinger(false, 0);
      // Reads block at most 30000 ms (30 s), then throw SocketTimeoutException.
      socket.setSoTimeout(30000);
      // Disables Nagle so small requests are sent without delay.
      socket.setTcpNoDelay(true);
    } catch (SocketException se) {
        System.out.println("SocketException initializing socket: " + se.getMessage());
    }
    input = socket.getInputStream();
    output = socket.getOutputStream();
    this.socket = socket;
    this.input = input;
    this.output = output;
  }

  // the following methods must be implemented by derived classes in order to complete the
  // contrtacts made with the Connection interface
  public abstract boolean[] getDiscretes(String requestId, short quantity) throws IOException;

  public abstract void setDiscretes(String requestId, boolean[] values) throws IOException;

  public abstract long[] getRegisters(String requestId, short quantity, short type) throws IOException;

  public abstract void setRegisters(String requestId, long[] values, short type) throws IOException;

  public abstract float[] getReals(String requestId, short quantity) throws IOException;

  public abstract void setReals(String requestId, float[] values) throws IOException;

  // methods for obtaining and resetting the Connection's statitics
  public abstract Object getNetworkStatistics() throws IOException;

  public abstract void clearNetworkStatistics() throws IOException;
}
