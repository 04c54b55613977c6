package com.prinofen.sysdiag.qbf;

import java.io.Serializable;

/**
 * Ethernet link statistics of a module, decoded from a raw byte buffer.
 */
public class ENetStats implements Serializable {

  /**
   * Raw buffer and the read cursor; every next* call reads at idx and advances it, so the fields
   * must be read in exactly the buffer's order.
   */
  private byte[] data;
  private int idx;
  private static final long MASK = 0xFFL;

  /** The MAC address of this Ethernet module */
  public short[] macAddress;

  /** Basic device status */
  public short moduleStatus;

  /*** PCNet Interrupts and Status ***/

  /** Interrupts received from PCNet */
  public long rcvInterrupts;

  /** Interrupts transmitted by PCNet */
  public long xmtInterrupts;

  /** Transmit Timeouts (XMTJAB) */
  public long xmtTimeoutErr;

  /** Transmit Collision Errors */
  public long collisionErr;

  /** Missed Packet Errors (recv) */
  public long missedPacketErr;

  /** Memory Errors (recv siliobuf) */
  public long memoryErr;

  /** Entire PCNet Restarts */
  public long restartCount;

  /*** PCNet Receive Buffer Errors ***/

  /** Frame Alignment Errors (recv buf) */
  public long rcvFrameErr;

  /** Recv buf overflow with valid EOF */
  public long rcvOverflowErr;

  /** CRC error that isn't a Framing error */
  public long rcvCrcErr;

  /** PCNet-ENP on recv buffer err */
  public long rcvBufferErr;

  /*** PCNet Transmit Buffer Errors ***/

  /** PCNet-ENP on xmit buffer err */
  public long xmtBufferErr;

  /** Silo Underflows */
  public long xmtSiloUnderflow;

  /** Late Collisions */
  public long xmtLateCollision;

  /** Lost Carrier errors */
  public long xmitLostCarrier;

  /** Transmit Retries */
  public long xmitRetries;

 /** Nodes' name in the form of "ip.ip.ip.ip" */
 public short[] ipAddress;

  /**
   * Empty record: the two address arrays are allocated at full length and hold zeros, and all
   * counters are zero.
   */
  public ENetStats() {
    macAddress = new short[6];
    ipAddress = new short[4];
  }

  /**
   * Reads 72 bytes starting at idx: 6 MAC bytes, a 2-byte status, fifteen 4-byte counters and 4 IP
   * bytes. If fewer bytes remain, an ArrayIndexOutOfBoundsException is thrown.
   */
  ENetStats(byte[] data, int idx) {
    this.data = data;
    this.idx = idx;

    macAddress = new short[] { nextUSHORT(),
                               nextUSHORT(),
                               nextUSHORT(),
                               nextUSHORT(),
                               nextUSHORT(),
                               nextUSHORT() };

    moduleStatus = nextINT();

    /*** PCNet Interrupts and Status ***/
    rcvInterrupts = nextUDINT();
    xmtInterrupts = nextUDINT();
    xmtTimeoutErr = nextUDINT();
    collisionErr = nextUDINT();
    missedPacketErr = nextUDINT();
    memoryErr = nextUDINT();
    restartCount = nextUDINT();
    /*** PCNet Receive Buffer Errors ***/
    rcvFrameErr = nextUDINT();
    rcvOverflowErr = nextUDINT();
    rcvCrcErr = nextUDINT();
    rcvBufferErr = nextUDINT();
    /*** PCNet Transmit Buffer Errors ***/
    xmtBufferErr = nextUDINT();
    xmtSiloUnderflow = nextUDINT();
    xmtLateCollision = nextUDINT();
    xmitLostCarrier = nextUDINT();
    xmitRetries = nextUDINT();

    /* Nodes' name in the form of "ip.ip.ip.ip" */
    ipAddress = new short[] { nextUSHORT(),
                              nextUSHORT(),
                              nextUSHORT(),
                              nextUSHORT() };
  }

  /**
   * One byte read as unsigned, so 0xFF gives 255 rather than -1.
   */
  private final short nextUSHORT() {
    return (short)(data[idx++]&0xFF);
  }

  /**
   * Two bytes, low byte first. The high byte keeps its sign, so bytes 34 12 give 4660 and bytes 00
   * FF give -256.
   */
  private final short nextINT() {
    short val = (short)((((int)data[idx+1]) << 8) | (((int)data[idx]) & 0xFF));
    idx += 2;
    return val;
  }

  /**
   * Four bytes, low byte first, as an unsigned value in a long. Bytes 00 00 00 80 give 2147483648,
   * not a negative int.
   */
  private final long nextUDINT() {
    long ret = (data[idx+3]&MASK) << 24 |
               (data[idx+2]&MASK) << 16 |
               (data[idx+1]&MASK) << 8 |
               (data[idx]&MASK);
    idx+=4;
    return ret;
  }
}
