/*
 * Displays the configuration of a communication channel as labelled values, decoded from word
 * values that monitors deliver through property change events. Each resource key owns one
 * ValueBean in a table, and showLabels picks which keys are laid out according to the protocol
 * read from the KW0 word. The other monitors fill in speed, framing, network or address fields.
 * The Fipway and Fipio monitors are handed in by setFipwayMonitor and setFipioMonitor but are only
 * registered once the matching protocol is seen, so those setters must run before the protocol
 * value arrives. Losing a subscription resets every value to the star placeholder without changing
 * the layout.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

public class ChannelInfoPanel extends Panel {
  /**
   * Placeholder shown in every field until a value is decoded, and again after a subscription is
   * lost.
   */
  private static final String STARS = new String("*****");
  /**
   * Maps each label resource key to its single ValueBean; keys found in more than one label array,
   * such as CHANNEL_PROTOCOLE_LBL, share one bean because each later put replaces the earlier one.
   */
  private Hashtable _properties = new Hashtable();

  /**
   * Keys shown for serial protocols, laid out in pairs: three rows of two fields.
   */
  private static final String[] _serialLabels = {"CHANNEL_PROTOCOLE_LBL",
      "CHANNEL_CHANNEL_LBL", "CHANNEL_SPEED_LBL", "CHANNEL_PARITY_LBL",
      "CHANNEL_BITNB_LBL", "CHANNEL_BITSTOP_LBL"};

  private static final String[] _fipwayLabels = {"CHANNEL_PROTOCOLE_LBL",
      "CHANNEL_NETWORK_LBL", "CHANNEL_STATION_LBL"};

  private static final String[] _fipioLabels = {"CHANNEL_PROTOCOLE_LBL",
      "CHANNEL_ADDR_BEGIN_TABLE_LBL",
      "CHANNEL_ADDR_CONNECT_POINT_LBL"};

  /**
   * Used for protocols that only report their name, so only the protocol row is shown.
   */
  private static final String[] _defaultLabels = {"CHANNEL_PROTOCOLE_LBL"};

  /**
   * These monitors stay null until the setters run, and the protocol setters skip registration
   * while they are null.
   */
  MonitorRefChannel _mw6; // fip slave and master
  MonitorRefChannel _kw2; // fipio slave and == 0 : master
  MonitorRefChannel _kw3;
  /**
   * Selects the byte layout read by the KW0 and KW1 monitors: when true, the low byte carries the
   * protocol or the flags, and the high byte the speed exponent.
   */
  boolean _isTerminal = false;

  public void setTerminal(boolean fTermine) {
    _isTerminal = fTermine;
  }

  /**
   * Reads the localized texts into shared static fields, so every instance overwrites them with
   * values from the same bundle; the panel then starts in the serial layout with all values as
   * stars.
   */
  public ChannelInfoPanel() {
    SysDiagStrings strings = CommApplet.getStrings();

    // initialize all the varibales
    CARACTERES = strings.getString("CHANNEL_CARACTERES_LBL");
    MASTER = strings.getString("CHANNEL_MASTER_LBL");
    SLAVE = strings.getString("CHANNEL_SLAVE_LBL");
    EVEN = strings.getString("CHANNEL_EVEN_LBL");
    ODD = strings.getString("CHANNEL_ODD_LBL");
    WITHOUT = strings.getString("CHANNEL_WITHOUT_LBL");
    TER = strings.getString("CHANNEL_TER_LBL");
    PCMCIA = strings.getString("CHANNEL_PCMCIA_LBL");

    ValueBean valueCourant;
    //Allocate all the properties
    for (int i = 0; i < _serialLabels.length; i++) {
      // Each bean starts with a single space as value, which clearPanel replaces before the
      // constructor returns.
      valueCourant = new ValueBean(strings.getString(_serialLabels[i]),
          DefaultFont.normal12, " ", DefaultFont.normal12);
      _properties.put(_serialLabels[i], valueCourant);
    }
    for (int i = 0; i < _fipwayLabels.length; i++) {
      valueCourant = new ValueBean(strings.getString(_fipwayLabels[i]),
          DefaultFont.normal12, " ", DefaultFont.normal12);
      _properties.put(_fipwayLabels[i], valueCourant);
    }
    for (int i = 0; i < _fipioLabels.length; i++) {
      valueCourant = new ValueBean(strings.getString(_fipioLabels[i]),
          DefaultFont.normal12, " ", DefaultFont.normal12);
      _properties.put(_fipioLabels[i], valueCourant);
    }

    // position all the components on the panel
    setLayout(null);
    showLabels(_serialLabels);
    clearPanel();
  }

  /**
   * Replaces the panel's children with the beans for the given keys in a two-column grid: even
   * indexes start a new row on the left, odd indexes go at x = 270 on the row just started. For
   * the six serial keys the rows land at y = 22, 44 and 66, currentLine ends at 4, and the panel
   * becomes 520 by 88; a single key gives 520 by 44. Every key must be in the table, otherwise the
   * lookup yields null and setLocation fails.
   */
  void showLabels(String[] labels) {
    ValueBean propertyBean;

    int HEIGHT = 22;
    int WIDTH = 150;
    int TEXT_WIDTH = 100;
    int OFFSET = WIDTH + TEXT_WIDTH;

    int currentLine = 1;
    // Without removeAll, switching protocol would leave the previous layout's beans on the panel.
    removeAll();
    for (int i = 0; i < labels.length; i++) {
      propertyBean = (ValueBean) _properties.get(labels[i]);
      if (i % 2 == 0) {
        propertyBean.setLocation(0, HEIGHT * (currentLine));
        currentLine++;
      } else {
        propertyBean.setLocation(OFFSET + 20, HEIGHT * (currentLine - 1));
      }
      propertyBean.setAlignment(WIDTH, TEXT_WIDTH);
      add(propertyBean);
    }
    setSize(OFFSET * 2 + 20, HEIGHT * (currentLine));
  }

  private void clearPanel() {
    ValueBean property;
    for (Enumeration properties = _properties.elements();
         properties.hasMoreElements(); ) {
      property = (ValueBean) properties.nextElement();
      property.setValue(STARS);
    }
  }

  /**
   * Any channel number other than 0 is shown as the PCMCIA text.
   */
  public void setChannel(int channel) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_CHANNEL_LBL");
    property.setValue("" + (channel == 0 ? TER : PCMCIA));
  }

  private void setSpeed(int speed) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_SPEED_LBL");
    property.setValue(speed + "");
  }

  private void setNetwork(int network) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_NETWORK_LBL");
    property.setValue(network + "");
  }

  private void setStation(int station) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_STATION_LBL");
    property.setValue(station + "");
  }

  /**
   * Also switches back to the serial layout, since an earlier value may have selected another one.
   */
  private void setSerialProtocol(String status) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PROTOCOLE_LBL");
    property.setValue(status + "");
    showLabels(_serialLabels);
  }

  private void setFipwayProtocol() {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PROTOCOLE_LBL");
    property.setValue(FIPWAY);
    // Registration happens here so the MW6 word is only subscribed once the channel is known to
    // run Fipway; the isRegistered check stops repeated KW0 values from registering it twice.
    if (_mw6 != null && !_mw6.isRegistered()) {
      _mw6.register();
    }
    showLabels(_fipwayLabels);
  }

  private void setJNETProtocol() {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PROTOCOLE_LBL");
    property.setValue(JNET);
    showLabels(_defaultLabels);
  }

  private void setCANOpenProtocol() {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PROTOCOLE_LBL");
    property.setValue(CANOPEN);
    showLabels(_defaultLabels);
  }

  /**
   * Shows the raw code in hex, so a code of 20 appears as 0x14.
   */
  private void setUnknownProtocol(int status) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PROTOCOLE_LBL");
    property.setValue("0x" + Integer.toHexString(status));
    showLabels(_defaultLabels);
  }

  private void setModbusPlusProtocol() {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PROTOCOLE_LBL");
    property.setValue(MODBUSPLUS);
    showLabels(_defaultLabels);
  }

  private void setFipioProtocol() {
    // Same deferred registration as for Fipway, applied to both Fipio words.
    if (_kw2 != null && !_kw2.isRegistered()) {
      _kw2.register();
    }
    if (_kw3 != null && !_kw3.isRegistered()) {
      _kw3.register();
    }
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PROTOCOLE_LBL");
    property.setValue(FIPIO);
    showLabels(_fipioLabels);
  }

  private void setBitNumber(int bitNumber) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_BITNB_LBL");
    property.setValue(bitNumber + "");
  }

  private void setBitStop(int bitStop) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_BITSTOP_LBL");
    property.setValue(bitStop + "");
  }

  private void setParityType(boolean fOdd) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PARITY_LBL");
    property.setValue(fOdd ? ODD : EVEN);
  }

  private void setParityDisabled() {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_PARITY_LBL");
    property.setValue(WITHOUT);
  }

  private void setAddrBeginTable(int addrBeginTable) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_ADDR_BEGIN_TABLE_LBL");
    property.setValue(addrBeginTable + "");
  }

  private void setAddrConnectionPoint(int addrConnectionPoint) {
    ValueBean property = (ValueBean) _properties.get("CHANNEL_ADDR_CONNECT_POINT_LBL");
    property.setValue(addrConnectionPoint + "");
  }


  /**
   * mw6 must not be null; the listener is attached at once, while the word itself is only
   * registered later by setFipwayProtocol.
   */
  public void setFipwayMonitor(MonitorRefChannel mw6) {
    // listening for protocol
    _mw6 = mw6;
    _mw6.addPropertyChangeListener(new CommMW6Monitor());
  }

  public void setFipioMonitor(MonitorRefChannel kw2, MonitorRefChannel kw3) {
    _kw2 = kw2;
    _kw2.addPropertyChangeListener(new CommKW2Monitor());
    _kw3 = kw3;
    _kw3.addPropertyChangeListener(new CommKW3Monitor());
  }

  /**
   * Marker type shared by all the word monitors of this panel.
   */
  public interface CommMonitor extends PropertyChangeListener {
  }

  public class CommKW0Monitor implements CommMonitor {
    // only for serial  line or TER
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("value")) {
        short value = ((Short) evt.getNewValue()).shortValue();
        // On a terminal port only the low byte is the protocol code; otherwise the whole word is,
        // which is the only way the 0x3700 CANOpen case can match.
        int nProtocol = _isTerminal ?
            value & 0x00FF :
            value;
        switch (nProtocol) {
          case 3: // CARACTERES
            setSerialProtocol(CARACTERES);
            // The high byte is a power-of-two multiplier of 1200 baud: the word 0x0303 gives
            // protocol 3 and a speed of 1200 * 8 = 9600.
            if (_isTerminal) {
//TODO replace the 1200 constant
              setSpeed(1200 * (1 << ((value >> 8) & 0x00FF)));

            }
            break;
          case 0: // master unitelway
            setSerialProtocol(MODUNITEL + " " + MASTER);
            showLabels(_serialLabels);
            if (_isTerminal) {
//TODO replace the 1200 constant
              setSpeed(1200 * (1 << ((value >> 8) & 0x00FF)));
            }
            break;
          case 1: // slave unitelway
            setSerialProtocol(MODUNITEL + " " + SLAVE);
            if (_isTerminal) {
//TODO replace the 1200 constant
              setSpeed(1200 * (1 << ((value >> 8) & 0x00FF)));
            }
            break;
          case 6: // MODBUS master
            setSerialProtocol(MODBUS + " " + MASTER);
            break;
          case 7: // MODBUS slave
            setSerialProtocol(MODBUS + " " + SLAVE);
            break;
          case 4: // Fipway Master
            setFipwayProtocol();
            break;
          case 9: // Fipio Agent
            setFipioProtocol();
            break;
          case 13: // JNET (daisy chain)
            setJNETProtocol();
            break;
          case 38: // Modbus plus
            setModbusPlusProtocol();
            break;
          case 0x3700: // CANOpen
            setCANOpenProtocol();
            break;
          default:
            setUnknownProtocol(nProtocol);
        }
      } else if (evt.getPropertyName().equals("subscribed")) {
        // Only a false subscribed value clears the panel; a true one changes nothing.
        if (!((Boolean) evt.getNewValue()).booleanValue()) {
          // lost subscription to KW0
          clearPanel();
        }
      }
    }
  }

  public class CommKW1Monitor implements CommMonitor {
    // only for serial line or TER
    public void propertyChange(PropertyChangeEvent evt) {
      // Only value events are handled, so losing the KW1 subscription leaves its fields as they
      // are.
      if (evt.getPropertyName().equals("value")) {
        short value = ((Short) evt.getNewValue()).shortValue();
        // On a terminal port the low byte holds the transmission flags, and the speed is left to
        // the KW0 monitor.
        if (_isTerminal) {
          int flag = value & 0x00FF;
          decodeInfo(flag);
        } else {          // high byte holds the transmission flags, low byte the speed
          int flag = (value >> 8) & 0x00FF;
          decodeInfo(flag);
          // Speed codes 0x50 or 0x80 map to 300 baud and 0x51 or 0x81 to 600; any other code c
          // gives 1200 * 2^c, so 3 gives 9600.
          switch (value & 0x00FF) {
            case 0x50:
            case 0x80:
              setSpeed(300);
              break;
            case 0x51:
            case 0x81:
              setSpeed(600);
              break;
//TODO replace the 1200 constant
            default:
              setSpeed(1200 * (1 << (value & 0x00FF)));

          }
        }
      }
    }

    /**
     * Bit 0 selects 8 or 7 data bits, bit 3 one or two stop bits, and bit 1 enables parity, with
     * bit 2 then choosing odd over even. For flag 0x0B this gives 8 bits, even parity and 1 stop
     * bit.
     */
    private void decodeInfo(int flag) {
      // set the transmission characteristics
      //TODO replace constant 1,2,7,8 by constant value...
      setBitNumber((flag & 0x01) == 0x01 ? 8 : 7);
      setBitStop((flag & 0x08) == 0x08 ? 1 : 2);
      boolean fParity = (flag & 0x02) == 0x02;
      if (fParity) {
        setParityType((flag & 0x04) == 0x04);
      } else {
        setParityDisabled();
      }
    }
  }

  public class CommKW2Monitor implements CommMonitor {
    // for fipio slave and == 0 for fipio master
    // commercial channel
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("value")) {
        short value = ((Short) evt.getNewValue()).shortValue();
        // Only the low byte is the connection point address; the high byte is ignored.
        setAddrConnectionPoint(value & 0x00FF);
      } else if (evt.getPropertyName().equals("subscribed")) {
        if (!((Boolean) evt.getNewValue()).booleanValue()) {
          // lost subscription to KW2
          clearPanel();
        }
      }
    }
  }

  public class CommKW3Monitor implements CommMonitor {
    // only for fipio master
    // commercial channel
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("value")) {
        short value = ((Short) evt.getNewValue()).shortValue();
        // The whole signed word is shown, so words above 0x7FFF appear negative.
        setAddrBeginTable(value);
      } else if (evt.getPropertyName().equals("subscribed")) {
        if (!((Boolean) evt.getNewValue()).booleanValue()) {
          // lost subscription to KW3
          clearPanel();
        }
      }
    }
  }

  public class CommMW6Monitor implements CommMonitor {
    // for fipway
    // commercial channel
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("value")) {
        short value = ((Short) evt.getNewValue()).shortValue();
        // The high byte is the network and the low byte the station: 0x0205 gives network 2,
        // station 5. The shift is signed, so a word with its top bit set yields a negative
        // network.
        setNetwork(value >> 8);
        setStation(value & 0x00FF);
      } else if (evt.getPropertyName().equals("subscribed")) {
        if (!((Boolean) evt.getNewValue()).booleanValue()) {
          // lost subscription to MW6
          clearPanel();
        }
      }
    }
  }

  /**
   * Localized texts filled in by the constructor; being static, they are shared by all instances.
   */
  private static String CARACTERES;
  private static final String MODUNITEL = "Unitelway";
  private static final String MODBUS = "Modbus";
  private static String MASTER;
  private static String SLAVE;
  private static String ODD;
  private static String EVEN;
  private static String WITHOUT;
  private static String TER;
  private static String PCMCIA;
  private static final String FIPIO = "Fipio Agent"; // don't translate
  private static final String FIPWAY = "Fipway"; // don't translate
  private static final String JNET = "Jnet"; // don't translate
  private static final String MODBUSPLUS = "Modbus+"; // don't translate
  private static final String CANOPEN = "CANOpen"; // don't translate

}
