/*
 * Shows a channel's communication settings in an AWT panel by decoding 16-bit words that arrive as
 * property-change events. The constructor builds one ValueBean per label key in a Hashtable.
 * Because that table is keyed by label, CHANNEL_PROTOCOLE_LBL, which is shared between the label
 * sets, maps to one bean. CommKW0Monitor decodes the protocol code, which picks the label set that
 * showLabels lays out; CommKW1Monitor decodes frame format and speed; the MW6, KW2 and KW3
 * monitors fill the Fipway and Fipio fields. Those last three are registered only if
 * setFipwayMonitor or setFipioMonitor supplied them before the matching protocol is decoded, and a
 * "subscribed" event of false resets the values to stars.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;

public class ChannelInfoPanel extends Panel {
  /**
   * Placeholder shown for a value before any data arrives and after the source is unsubscribed.
   */
  private static final String STARS = new String ("*****");

  /**
   * Label key to ValueBean; filled once in the constructor and shared by every label set, so a
   * bean keeps its value while hidden.
   */
  private Hashtable _properties = new Hashtable ();

  /**
   * Each label set lists keys in display order; showLabels places them two per row, left then
   * right.
   */
  private static final String[] _serialLabels = {"CHANNEL_PROTOCOLE_LBL",
                                                "CHANNEL_CHANNEL_LBL",
                                                "CHANNEL_SPEED_LBL",
                                                "CHANNEL_PARITY_LBL",
                                                "CHANNEL_BITNB_LBL",
                                                "CHANNEL_BITSTOP_LBL"};

  private static final String[] _fipwayLabels = {"CHANNEL_PROTOCOLE_LBL",
                                                 "CHANNEL_NETWORK_LBL",
                                                 "CHANNEL_STATION_LBL"};

  private static final String[] _fipioLabels = {"CHANNEL_PROTOCOLE_LBL",
                                                "CHANNEL_ADDR_BEGIN_TABLE_LBL",
                                                "CHANNEL_ADDR_CONNECT_POINT_LBL"};

  /**
   * Used by protocols that show nothing but their name.
   */
  private static final String[] _defaultLabels = {"CHANNEL_PROTOCOLE_LBL"};

  /**
   * Null until the monitor setters run; setFipwayProtocol and setFipioProtocol skip registration
   * while they are null.
   */
  MonitorRefChannel _mw6;
  MonitorRefChannel _kw2;
  MonitorRefChannel _kw3;

  /**
   * Selects the byte layout used by the KW0 and KW1 decoders.
   */
  boolean _isTerminal;

  private static final String UNITELWAY  = "Unitelway";
  private static final String MODBUS     = "Modbus";
  /**
   * Static, yet assigned from resources by every constructor call, so each new panel overwrites
   * these with the same lookups.
   */
  private static String CARACTERES;
  private static final String FIPIO      = "Fipio Agent";
  private static final String FIPWAY     = "Fipway";
  private static final String JNET       = "Jnet";
  private static final String MODBUSPLUS = "Modbus+";
  private static final String CANOPEN    = "CANOpen";

  private static String MASTER;
  private static String SLAVE;
  private static String ODD;
  private static String EVEN;
  private static String WITHOUT;
  private static String TER;
  private static String PCMCIA;

  public void
  setTerminal (boolean t) {
    _isTerminal = t;
  }

  public
  ChannelInfoPanel () {
    super ();

    _isTerminal = false;

    SysDiagStrings resources = CommApplet.getStrings ();

    CARACTERES = resources.getString ("CHANNEL_CARACTERES_LBL");

    MASTER = resources.getString ("CHANNEL_MASTER_LBL");
    SLAVE = resources.getString ("CHANNEL_SLAVE_LBL");
    EVEN = resources.getString ("CHANNEL_EVEN_LBL");
    ODD = resources.getString ("CHANNEL_ODD_LBL");
    WITHOUT = resources.getString ("CHANNEL_WITHOUT_LBL");
    TER = resources.getString ("CHANNEL_TER_LBL");
    PCMCIA = resources.getString ("CHANNEL_PCMCIA_LBL");

    // The three loops share CHANNEL_PROTOCOLE_LBL, so each put replaces the previous bean and the
    // one from the Fipio loop is kept.
    for (int i = 0 ; i < _serialLabels.length ; i++) {
      ValueBean value = new ValueBean (resources.getString (_serialLabels[i]),
                                       DefaultFont.normal12,
                                       " ",
                                       DefaultFont.normal12);
      _properties.put (_serialLabels[i], value);
    }
    for (int i = 0 ; i < _fipwayLabels.length ; i++) {
      ValueBean value = new ValueBean (resources.getString (_fipwayLabels[i]),
                                       DefaultFont.normal12,
                                       " ",
                                       DefaultFont.normal12);
      _properties.put (_fipwayLabels[i], value);
    }
    for (int i = 0 ; i < _fipioLabels.length ; i++) {
      ValueBean value = new ValueBean (resources.getString (_fipioLabels[i]),
                                       DefaultFont.normal12,
                                       " ",
                                       DefaultFont.normal12);
      _properties.put (_fipioLabels[i], value);
    }

    // With no layout manager, the setLocation calls in showLabels position the beans directly.
    setLayout (null);
    showLabels (_serialLabels);
    // Stars every bean, including those of the Fipway and Fipio sets that are not yet shown.
    clearPanel ();
  }

  /**
   * removeAll first, so beans from the previous set disappear without losing their values; row 0
   * is left empty. For the six serial labels, beans go to (0,22), (270,22), (0,44), (270,44),
   * (0,66) and (270,66), and the panel becomes 520 by 88; a single label gives 520 by 44.
   */
  void
  showLabels (String[] labels) {
    int height = 22;
    int wname = 150;
    int wvalue = 100;
    int width = wname + wvalue;

    int line = 1;
    removeAll ();
    for (int i = 0 ; i < labels.length ; i ++) {
      ValueBean value = (ValueBean)_properties.get (labels[i]);
      if (i % 2 == 0) {
        value.setLocation (0, (height * line));
        line++;
      } else {
          value.setLocation (width+20, (height*(line-1)));
      }
      value.setAlignment (wname, wvalue);
      add (value);
    }
    setSize (width*2+20, height*line);
  }

  private void
  clearPanel () {
    Enumeration e = _properties.elements ();
    while (e.hasMoreElements ()) {
      ValueBean value = (ValueBean) e.nextElement ();
      value.setValue (STARS);
    }
  }

  public void
  setChannel (int channel) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_CHANNEL_LBL");
    // Channel 0 shows TER; every other number shows PCMCIA.
    value.setValue (""+((channel == 0) ? TER : PCMCIA));
  }

  private void
  setSpeed (int speed) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_SPEED_LBL");
    value.setValue (""+speed);
  }

  private void
  setNetwork (int network) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_NETWORK_LBL");
    value.setValue (""+network);
  }

  private void
  setStation (int station) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_STATION_LBL");
    value.setValue (""+station);
  }

  private void
  setSerialProtocol (String protocol) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PROTOCOLE_LBL");
    value.setValue (""+protocol);
    // Every serial protocol reuses the same bean layout, so the speed and parity fields reappear
    // with their previous values.
    showLabels (_serialLabels);
  }

  private void
  setFipwayProtocol () {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PROTOCOLE_LBL");
    value.setValue (FIPWAY);
    // Registers MW6 only once; without it the network and station fields stay at stars.
    if (_mw6 != null && !_mw6.isRegistered ()) {
      _mw6.register ();
    }
    showLabels (_fipwayLabels);
  }

  private void
  setJNETProtocol () {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PROTOCOLE_LBL");
    value.setValue (JNET);
    showLabels (_defaultLabels);
  }

  private void
  setCANOpenProtocol () {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PROTOCOLE_LBL");
    value.setValue (CANOPEN);
    showLabels (_defaultLabels);
  }

  private void
  setUnknownProtocol (int protocolNumber) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PROTOCOLE_LBL");
    // The code is shown in lowercase hex, e.g. 0x2A as "0x2a"; a negative code gives eight digits,
    // -1 as "0xffffffff".
    value.setValue ("0x" + Integer.toHexString (protocolNumber));
    showLabels (_defaultLabels);
  }

  private void
  setModbusPlusProtocol () {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PROTOCOLE_LBL");
    value.setValue (MODBUSPLUS);
    showLabels (_defaultLabels);
  }

  private void
  setFipioProtocol () {
    // Both words are needed for the two Fipio address fields; each is registered at most once.
    if (_kw2 != null && !_kw2.isRegistered ()) {
      _kw2.register ();
    }
    if (_kw3 != null && !_kw3.isRegistered ()) {
      _kw3.register ();
    }

    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PROTOCOLE_LBL");
    value.setValue (FIPIO);
    showLabels (_fipioLabels);
  }

  private void
  setBitNumber (int nb) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_BITNB_LBL");
    value.setValue (""+nb);
  }

  private void
  setBitStop (int bs) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_BITSTOP_LBL");
    value.setValue (""+bs);
  }

  private void
  setParityType (boolean pt) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PARITY_LBL");
    // true gives ODD, false gives EVEN.
    value.setValue ((pt)?ODD:EVEN);
  }

  private void
  setParityDisabled () {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_PARITY_LBL");
    value.setValue (WITHOUT);
  }

  private void
  setAddrBeginTable (int address) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_ADDR_BEGIN_TABLE_LBL");
    value.setValue (""+address);
  }

  private void
  setAddrConnectionPoint (int address) {
    ValueBean value = (ValueBean)_properties.get ("CHANNEL_ADDR_CONNECT_POINT_LBL");
    value.setValue (""+address);
  }

  /**
   * Adds a new listener on each call; a null argument throws NullPointerException at the
   * addPropertyChangeListener call.
   */
  public void
  setFipwayMonitor (MonitorRefChannel mw6) {
    _mw6 = mw6;
    _mw6.addPropertyChangeListener (new CommMW6Monitor ());
  }

  public void
  setFipioMonitor (MonitorRefChannel kw2, MonitorRefChannel kw3) {
    _kw2 = kw2;
    _kw2.addPropertyChangeListener (new CommKW2Monitor ());
    _kw3 = kw3;
    _kw3.addPropertyChangeListener (new CommKW3Monitor ());
  }

// Terminal: integer = octet fort (speed) octet faible (protocole)

  public class CommKW0Monitor implements CommMonitor {
    public
    CommKW0Monitor () {
      super ();
    }

    /**
     * Handles "value" and "subscribed" events; events with other names are ignored.
     */
    public void
    propertyChange (java.beans.PropertyChangeEvent e) {
      if (e.getPropertyName ().equals ("value")) {
        short value = ((Short)e.getNewValue ()).shortValue ();

        int protocol;
        // In terminal mode only the low byte carries the protocol and the high byte carries the
        // speed code; otherwise the whole short is the protocol, so case 0x3700 can match only
        // when not in terminal mode.
        if (_isTerminal)
          protocol = value & 0xFF;
        else
          protocol = value;

        switch (protocol) {
          case 0x00:
            setSerialProtocol (UNITELWAY + " " + MASTER);
            showLabels (_serialLabels);
            // TERMINAL SPEED: 1200 * 2(octet fort)
            if (_isTerminal) {
              // Example: terminal word 0x0300 gives protocol 0 (Unitelway master) and speed code
              // 3, so (1<<3)*1200 = 9600.
              int speed_code = (value >> 8) & 0xFF;
              setSpeed ((1 << speed_code) * 1200);
            }
            break;
          case 0x01:
            setSerialProtocol (UNITELWAY + " " + SLAVE);
            // TERMINAL SPEED: 1200 * 2(octet fort)
            if (_isTerminal) {
              int speed_code = (value >> 8) & 0xFF;
              setSpeed ((1 << speed_code) * 1200);
            }
            break;
          case 0x03:
            setSerialProtocol (CARACTERES);
            // TERMINAL SPEED: 1200 * 2(octet fort)
            if (_isTerminal) {
              int speed_code = (value >> 8) & 0xFF;
              setSpeed ((1 << speed_code) * 1200);
            }
            break;
          case 0x04:
            setFipwayProtocol ();
            break;
          case 0x06:
            // Modbus codes, and non-terminal serial codes, leave the speed field as it was.
            setSerialProtocol (MODBUS + " " + MASTER);
            break;
          case 0x07:
            setSerialProtocol (MODBUS + " " + SLAVE);
            break;
          case 0x09:
            setFipioProtocol ();
            break;
          case 0x0D:
            setJNETProtocol ();
            break;
          case 0x26:
            setModbusPlusProtocol ();
            break;
          case 0x3700:
            setCANOpenProtocol ();
            break;
          default:
            setUnknownProtocol (protocol);
            break;
        }
      } else {
        if (e.getPropertyName ().equals ("subscribed")) {
          if (!((Boolean)e.getNewValue ()).booleanValue ()) {
            clearPanel ();
          }
        }
      }
    }
  }

// Terminal: octet faible: nb bits + stop bit + parity
// Automate: octet fort: nb bits + stop bit + parity / octet faible: speed_code

  public class CommKW1Monitor implements CommMonitor {
    public
    CommKW1Monitor () {
      super ();
    }

    public void
    propertyChange (java.beans.PropertyChangeEvent e) {
      // This monitor has no "subscribed" branch, so only a value event changes its fields.
      if (e.getPropertyName ().equals ("value")) {
        short value = ((Short)e.getNewValue ()).shortValue ();

        if (_isTerminal) {
          int info = value & 0xFF;
          decodeInfo (info);
        } else {
          // The mask drops the sign extension from shifting a negative short, keeping the high
          // byte in 0..255.
          int info = (value >> 8) & 0xFF;
          decodeInfo (info);
          int speed_code = value & 0xFF;
          // 0x50/0x80 and 0x51/0x81 are special-cased before the power-of-two rule; e.g. word
          // 0x0B04 gives info 0x0B and speed (1<<4)*1200 = 19200.
          if ((speed_code == 0x50) || (speed_code == 0x80))
            setSpeed (300);
          else
            if ((speed_code == 0x51) || (speed_code == 0x81))
              setSpeed (600);
            else
              setSpeed ((1 << speed_code) * 1200);
        }
      }
    }

    /**
     * Bit 0 set gives 8 data bits, else 7; bit 3 set gives 1 stop bit, else 2; bit 1 enables
     * parity and bit 2 then selects odd. Example: 0x0B gives 8 bits, 1 stop bit, parity even.
     */
    private void
    decodeInfo (int info) {
      setBitNumber ((info & 0x01) == 1 ? 8 : 7);
      setBitStop ((info & 0x08) == 8 ? 1 : 2);
      boolean parityEnabled = ((info & 0x02) == 2);
      if (parityEnabled)
        setParityType ((info & 0x04) == 4);
      else
        setParityDisabled ();
    }
  }

// bin:MW6
// KWs:KW2 + KW3

  public class CommMW6Monitor implements CommMonitor {
    public
    CommMW6Monitor () {
      super ();
    }

    public void
    propertyChange (java.beans.PropertyChangeEvent e) {
      if (e.getPropertyName ().equals ("value")) {
        short value = ((Short)e.getNewValue ()).shortValue ();
        int fipwaySta = value & 0xFF;
        // The arithmetic shift keeps the sign, so 0x0305 gives network 3 and station 5, but 0xFF00
        // gives network -1.
        int fipwayNet = value >> 8;
        setNetwork (fipwayNet);
        setStation (fipwaySta);
      } else {
        if (e.getPropertyName ().equals ("subscribed")) {
          if (!((Boolean)e.getNewValue ()).booleanValue ()) {
            clearPanel ();
          }
        }
      }
    }
  }

  public class CommKW2Monitor implements CommMonitor {
    public
    CommKW2Monitor () {
      super ();
    }

    public void
    propertyChange (java.beans.PropertyChangeEvent e) {
      if (e.getPropertyName ().equals ("value")) {
        short value = ((Short)e.getNewValue ()).shortValue ();
        // Only the low byte is used; the high byte is discarded.
        int addrConnectionPoint = value & 0xFF;
        setAddrConnectionPoint (addrConnectionPoint);
      } else {
        if (e.getPropertyName ().equals ("subscribed")) {
          if (!((Boolean)e.getNewValue ()).booleanValue ()) {
            clearPanel ();
          }
        }
      }
    }
  }

  public class CommKW3Monitor implements CommMonitor {
    public
    CommKW3Monitor () {
      super ();
    }

    public void
    propertyChange (java.beans.PropertyChangeEvent e) {
      if (e.getPropertyName ().equals ("value")) {
        short value = ((Short)e.getNewValue ()).shortValue ();
        // The whole short is used, sign-extended, so words above 0x7FFF show as negative
        // addresses.
        int addrBeginTable = value;
        setAddrBeginTable (addrBeginTable);
      } else {
        if (e.getPropertyName ().equals ("subscribed")) {
          if (!((Boolean)e.getNewValue ()).booleanValue ()) {
            clearPanel ();
          }
        }
      }
    }
  }

  /**
   * Common type for the KW and MW6 listeners; it redeclares the PropertyChangeListener method
   * without adding anything.
   */
  public interface CommMonitor extends java.beans.PropertyChangeListener {
    public void propertyChange (java.beans.PropertyChangeEvent e);
  }
}
