/*
 * Shows a communication channel's settings as rows of label/value pairs in an AWT panel, decoding
 * raw short words that arrive through property-change events. The constructor builds one ValueBean
 * per label key into the shared _properties table, lays out the serial label set and fills every
 * value with stars. Inner monitor classes receive "value" events, split the word into bytes and
 * bits, and call private setters that write into that table. Protocol setters also choose which
 * label set showLabels displays, and for Fipway or Fipio they register the refs stored earlier by
 * setFipwayMonitor or setFipioMonitor. setTerminal should be called before values arrive, because
 * _isTerminal changes which byte carries which field.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.Ref;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

public class ChannelInfoPanel extends Panel {

    /**
     * Placeholder that clearPanel writes into each value, so a field reads as stars until a
     * monitor supplies real data.
     */
    private static final String STARS = new String("*****");

    /**
     * _properties : associate labels constant with ValueBean objects
     */
    private Hashtable _properties = new Hashtable();

    /**
     * Six keys, so showLabels lays them out as three rows of two.
     */
    private final static String[] _serialLabels = { "CHANNEL_PROTOCOLE_LBL",
                                                   "CHANNEL_CHANNEL_LBL",
                                                   "CHANNEL_SPEED_LBL",
                                                   "CHANNEL_PARITY_LBL",
                                                   "CHANNEL_BITNB_LBL",
                                                   "CHANNEL_BITSTOP_LBL" };

    private final static String[] _fipwayLabels = { "CHANNEL_PROTOCOLE_LBL",
                                                    "CHANNEL_NETWORK_LBL",
                                                    "CHANNEL_STATION_LBL" };

    private final static String[] _fipioLabels = { "CHANNEL_PROTOCOLE_LBL",
                                                   "CHANNEL_ADDR_BEGIN_TABLE_LBL",
                                                   "CHANNEL_ADDR_CONNECT_POINT_LBL" };

    /**
     * None of the constructor's loops iterates this array; its single key is already in the table
     * from the other sets.
     */
    private final static String[] _defaultLabels = { "CHANNEL_PROTOCOLE_LBL"};

    /**
     * These stay null until the set...Monitor methods store them, which is why the protocol
     * setters check for null before registering.
     */
    MonitorRefChannel _mw6;
    MonitorRefChannel _kw2, _kw3;

    /**
     * Read on every KW0 and KW1 event: in terminal mode the protocol code and line settings come
     * from the low byte.
     */
    boolean _isTerminal = false;
    public void setTerminal(boolean isTerminal) {
        _isTerminal = isTerminal;
    }

    public ChannelInfoPanel() {
        // The localized words are assigned to static fields, so they are shared by all instances
        // and each new panel reassigns them.
        SysDiagStrings strings = CommApplet.getStrings();

        CARACTERES = strings.getString("CHANNEL_CARACTERES_LBL");
        MASTER = strings.getString("CHANNEL_MASTER_LBL");
        SLAVE = strings.getString("CHANNEL_SLAVE_LBL");
        EVEN = strings.getString("CHANNEL_EVEN_LBL");
        ODD = strings.getString("CHANNEL_ODD_LBL");
        WITHOUT = strings.getString("CHANNEL_WITHOUT_LBL");
        TER = strings.getString("CHANNEL_TER_LBL");
        PCMCIA = strings.getString("CHANNEL_PCMCIA_LBL");

        // A key found in several arrays, such as CHANNEL_PROTOCOLE_LBL, is put again by each loop,
        // and the table keeps only the bean from the last put.
        for (int i=0 ; i<_serialLabels.length ; i++) {
            ValueBean valueBean = new ValueBean(strings.getString(_serialLabels[i])
                                                , DefaultFont.normal12
                                                , " "
                                                , DefaultFont.normal12);
            _properties.put(_serialLabels[i], valueBean);
        }

        for (int i=0 ; i<_fipwayLabels.length ; i++) {
            ValueBean valueBean = new ValueBean(strings.getString(_fipwayLabels[i])
                                                , DefaultFont.normal12
                                                , " "
                                                , DefaultFont.normal12);
            _properties.put(_fipwayLabels[i], valueBean);
        }

        for (int i=0 ; i<_fipioLabels.length ; i++) {
            ValueBean valueBean = new ValueBean(strings.getString(_fipioLabels[i])
                                                , DefaultFont.normal12
                                                , " "
                                                , DefaultFont.normal12);
            _properties.put(_fipioLabels[i], valueBean);
        }


        // No layout manager is used because showLabels places each bean itself with setLocation.
        setLayout(null);

        //by default, display the serial properties
        showLabels(_serialLabels);

        clearPanel();
    }

    /**
     * Removes all children and adds back only the beans for the given keys, in pairs per row.
     * Trace for the six serial keys: (0,22), (270,22), (0,44), (270,44), (0,66), (270,66), then
     * size 520 by 88; a single key gives (0,22) and 520 by 44.
     */
    void showLabels(String[] labels) {
        int start = 1;
        int height = 22;
        int width = 150;
        int bWidth = 100;
        int space = width+bWidth;

        removeAll();

        for (int i=0 ; i<labels.length ; i++) {
            ValueBean valueBean = (ValueBean)_properties.get(labels[i]);
            // Even indexes open a new row in the left column and advance start; rows begin at one
            // row height rather than zero.
            if (i % 2 == 0) {
                valueBean.setLocation(0,start*height);
                start++;
            } else {
                // The odd index goes to the right column of the row just opened, hence start-1,
                // with a 20-pixel gap after the first pair.
                valueBean.setLocation(space+20,(start-1)*height);
            }
            valueBean.setAlignment(width,bWidth);
            add(valueBean);
        }
        // Width always fits two columns: 250*2+20 = 520.
        setSize(space*2+20,start*height);
    }


    /**
     * Every bean in the table is reset, including those not currently shown, so switching label
     * sets later shows stars for fields not yet received.
     */
    private void clearPanel() {
        Enumeration list = _properties.elements();
        while (list.hasMoreElements()) {
            ValueBean valueBean = (ValueBean)list.nextElement();
            valueBean.setValue(STARS);
        }
    }


    /**
     * Channel 0 shows the TER text; any other number shows the PCMCIA text.
     */
    public void setChannel(int channel) {
        ((ValueBean)_properties.get("CHANNEL_CHANNEL_LBL"))
            .setValue(String.valueOf(channel==0 ? TER : PCMCIA));
    }
    private void setSpeed(int speed) {
        ((ValueBean)_properties.get("CHANNEL_SPEED_LBL"))
            .setValue(String.valueOf(speed));
    }
    private void setNetwork(int network) {
        ((ValueBean)_properties.get("CHANNEL_NETWORK_LBL"))
            .setValue(String.valueOf(network));
    }
    private void setStation(int station) {
        ((ValueBean)_properties.get("CHANNEL_STATION_LBL"))
            .setValue(String.valueOf(station));
    }
    /**
     * All protocol setters write the same protocol bean and then pick the label set that matches
     * that protocol.
     */
    private void setSerialProtocol(String protocol) {
        ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL"))
            .setValue(String.valueOf(protocol));
        showLabels(_serialLabels);
    }
    private void setFipwayProtocol() {
        ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL"))
            .setValue(FIPWAY);
        // Registration happens only once; network and station values then come through the
        // listener added in setFipwayMonitor.
        if (_mw6 != null && !_mw6.isRegistered())
            _mw6.register();

        showLabels(_fipwayLabels);
    }
    private void setJNETProtocol() {
        ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL"))
            .setValue(JNET);
        showLabels(_defaultLabels);
    }
    private void setCANOpenProtocol() {
        ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL"))
            .setValue(CANOPEN);
        showLabels(_defaultLabels);
    }
    /**
     * Unrecognised codes are shown in hex, e.g. code 42 displays as "0x2a".
     */
    private void setUnknownProtocol(int protocol) {
        ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL"))
            .setValue(new StringBuffer("0x")
                      .append(Integer.toHexString(protocol)).toString());
        showLabels(_defaultLabels);
    }
    private void setModbusPlusProtocol() {
        ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL"))
            .setValue(MODBUSPLUS);
        showLabels(_defaultLabels);
    }
    private void setFipioProtocol() {

        // Both Fipio refs are registered before the Fipio labels are shown, so their listeners can
        // fill connection point and table address.
        if (_kw2 != null && !_kw2.isRegistered()) {
            _kw2.register();
        }
        if (_kw3 != null && !_kw3.isRegistered()) {
            _kw3.register();
        }

        ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL"))
            .setValue(FIPIO);
        showLabels(_fipioLabels);
    }
    private void setBitNumber(int number) {
        ((ValueBean)_properties.get("CHANNEL_BITNB_LBL"))
            .setValue(String.valueOf(number));
    }
    private void setBitStop(int number) {
        ((ValueBean)_properties.get("CHANNEL_BITSTOP_LBL"))
            .setValue(String.valueOf(number));
    }
    private void setParityType(boolean odd) {
        ((ValueBean)_properties.get("CHANNEL_PARITY_LBL"))
            .setValue(odd ? ODD : EVEN);
    }
    private void setParityDisabled() {
        ((ValueBean)_properties.get("CHANNEL_PARITY_LBL"))
            .setValue(WITHOUT);
    }


    private void setAddrBeginTable(int addr) {
        ((ValueBean)_properties.get("CHANNEL_ADDR_BEGIN_TABLE_LBL"))
            .setValue(String.valueOf(addr));
    }
    private void setAddrConnectionPoint(int addr) {
        ((ValueBean)_properties.get("CHANNEL_ADDR_CONNECT_POINT_LBL"))
            .setValue(String.valueOf(addr));
    }

    public interface CommMonitor extends PropertyChangeListener{}

    private static String CARACTERES;
    private static final String UNITELWAY   = "Unitelway";
    private static final String MODBUS      = "Modbus";
    private static final String FIPIO       = "Fipio Agent";
    private static final String FIPWAY      = "Fipway";
    private static final String JNET        = "Jnet";
    private static final String MODBUSPLUS  = "Modbus+";
    private static final String CANOPEN  = "CANOpen";
    private static String MASTER;
    private static String SLAVE;
    private static String ODD;
    private static String EVEN;
    private static String WITHOUT;
    private static String TER;
    private static String PCMCIA;

    public class CommKW0Monitor implements CommMonitor {
        public void propertyChange(PropertyChangeEvent event) {
            if (event.getPropertyName().equals("value")) {
                // The new value must be a Short, otherwise the cast throws ClassCastException.
                short value = ((Short)event.getNewValue()).shortValue();

                int code = 0;
                // In terminal mode the high byte holds a speed exponent: value 0x0300 gives code 0
                // (Unitelway master) and speed 1200*(1<<3) = 9600.
                if (_isTerminal)
                    code = value & 0xFF;
                else
                    code = value;

                // Serial cases set the protocol text and, in terminal mode, the speed; the other
                // cases hand over to a setter that switches the label set.
                switch (code) {
                    case 0x00://unitelway master
                        setSerialProtocol(new StringBuffer(UNITELWAY)
                                          .append(" ").append(MASTER).toString());
                        showLabels(_serialLabels);
                        if (_isTerminal)
                            setSpeed(1200*(1 << (((value >> 8) & 0xFF) & 0xFF)));
                        break;
                    case 0x01://unitelway slave
                        setSerialProtocol(new StringBuffer(UNITELWAY)
                                          .append(" ").append(SLAVE).toString());
                        if (_isTerminal)
                            setSpeed(1200*(1 << (((value >> 8) & 0xFF) & 0xFF)));
                        break;
                    case 0x03://caracteres
                        setSerialProtocol(CARACTERES);
                        if (_isTerminal)
                            setSpeed(1200*(1 << (((value >> 8) & 0xFF) & 0xFF)));
                        break;
                    case 0x04://fipway
                        setFipwayProtocol();
                        return;
                    case 0x06://modbus master
                        setSerialProtocol(new StringBuffer(MODBUS)
                                          .append(" ").append(MASTER).toString());
                        break;
                    case 0x07://modbus slave
                        setSerialProtocol(new StringBuffer(MODBUS)
                                          .append(" ").append(SLAVE).toString());
                        break;
                    case 0x09://fipio
                        setFipioProtocol();
                        return;
                    case 0x0D://jnet
                        setJNETProtocol();
                        return;
                    case 0x26://modbus plus
                        setModbusPlusProtocol();
                        return;
                    // Only reachable when not in terminal mode, since the masked terminal code is
                    // at most 0xFF.
                    case 0x3700://CANopen
                        setCANOpenProtocol();
                        return;
                    default:
                        setUnknownProtocol(code);
                        return;
                }

            } else if (event.getPropertyName().equals("subscribed")) {
                // A false value resets all fields to stars; true leaves the shown values as they
                // are.
                boolean free = (Boolean)event.getNewValue();
                if (!free) {
                    clearPanel();
                }
            }
        }
    }

    /**
     * Decodes line settings. In terminal mode only the low byte is used, as bit and parity flags,
     * and speed comes from the KW0 word. Otherwise the high byte holds the flags and the low byte
     * the speed code.
     */
    public class CommKW1Monitor implements CommMonitor {
        public void propertyChange(PropertyChangeEvent event) {
            if (event.getPropertyName().equals("value")) {
                short rawValue = ((Short)event.getNewValue()).shortValue();
                if (_isTerminal) {
                    decodeInfo(rawValue & 0xFF);
                } else {
                    // Example 0x0B03: flags 0x0B give 8 data bits, 1 stop bit, parity on and even;
                    // speed code 3 gives 9600.
                    int bBitsAndParity = ((rawValue >> 8) & 0xFF) & 0xFF;
                    decodeInfo(bBitsAndParity);
                    int speed = rawValue & 0xFF;
                    // Codes 80 and 128 mean 300 baud, 81 and 129 mean 600; any other code n is
                    // read as 1200 shifted left by n, e.g. 2 gives 4800.
                    if (speed==80 || speed==128) {
                        setSpeed(300);
                    } else if (speed==81 || speed==129) {
                        setSpeed(600);
                    } else {
                        setSpeed(1200*(1 << speed));
                    }
                }
            }
        }
        /**
         * Bit 0 selects 8 or 7 data bits, bit 3 one or two stop bits, bit 1 enables parity and bit
         * 2 then picks odd over even.
         */
        private void decodeInfo(int bBitsAndParity) {
            setBitNumber((bBitsAndParity & 0x01) == 0x01 ? 8 : 7);
            setBitStop((bBitsAndParity & 0x08) == 0x08 ? 1 : 2);

            boolean enabled = (bBitsAndParity & 0x02) == 0x02;
            if (enabled) {
                setParityType((bBitsAndParity & 0x04) == 0x04);
            } else {
                setParityDisabled();
            }
        }
    }

    /**
     * Splits the word into network and station: 0x0105 shows network 1 and station 5.
     */
    public class CommMW6Monitor implements CommMonitor {
        public void propertyChange(PropertyChangeEvent event) {
            if (event.getPropertyName().equals("value")) {
                short rawValue = ((Short)event.getNewValue()).shortValue();
                int addrStation = rawValue & 0xFF;
                // The shift is arithmetic on a short, so a word with its top bit set gives a
                // negative network number.
                setNetwork(rawValue >> 8);
                setStation(addrStation);
            } else if (event.getPropertyName().equals("subscribed")) {
                boolean free = (Boolean)event.getNewValue();
                if (!free) {
                    clearPanel();
                }
            }
        }
    }

    /**
     * Only the low byte is used, as the connection-point address.
     */
    public class CommKW2Monitor implements CommMonitor {
        public void propertyChange(PropertyChangeEvent event) {
            if (event.getPropertyName().equals("value")) {
                short rawValue = ((Short)event.getNewValue()).shortValue();
                int addr = rawValue & 0xFF;
                setAddrConnectionPoint(addr);
            } else if (event.getPropertyName().equals("subscribed")) {
                boolean free = (Boolean)event.getNewValue();
                if (!free) {
                    clearPanel();
                }
            }
        }
    }

    /**
     * The whole signed short is shown as the table start address.
     */
    public class CommKW3Monitor implements CommMonitor {
        public void propertyChange(PropertyChangeEvent event) {
            if (event.getPropertyName().equals("value")) {
                short addr = ((Short)event.getNewValue()).shortValue();
                setAddrBeginTable(addr);
            } else if (event.getPropertyName().equals("subscribed")) {
                boolean free = (Boolean)event.getNewValue();
                if (!free) {
                    clearPanel();
                }
            }
        }
    }

    /**
     * Stores the ref and attaches a listener without registering it; setFipwayProtocol registers
     * it once a Fipway code is seen. The ref must also be a Ref for the cast to succeed.
     */
    public void setFipwayMonitor(MonitorRefChannel ref) {
        _mw6 = ref;
        ((Ref)_mw6).addPropertyChangeListener(new CommMW6Monitor( ));
    }

    /**
     * fipioY feeds the connection point through KW2 and fipioX the table start address through
     * KW3; both are registered later by setFipioProtocol.
     */
    public void setFipioMonitor(MonitorRefChannel fipioY,
                                MonitorRefChannel fipioX) {
        _kw2 = fipioY;
        ((Ref)_kw2).addPropertyChangeListener(new CommKW2Monitor( ));
        _kw3 = fipioX;
        ((Ref)_kw3).addPropertyChangeListener(new CommKW3Monitor( ));
    }

}
