/*
 * Shows a communication channel's settings as label and value pairs in an AWT panel and fills them
 * from monitored 16-bit words. Inner listener classes react to "value" property changes carrying a
 * Short: the protocol listener picks which label set is shown, and for Fipway or Fipio it
 * registers the extra monitors handed in earlier through setFipwayMonitor or setFipioMonitor. The
 * other listeners decode the serial format and speed, the network and station, or the Fipio
 * addresses into the beans. A "subscribed" change to false resets the values to stars. The
 * listeners share the bean map, the _isTerminal flag and the static localized strings.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorRef;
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
 * Placeholder that clearPanel writes into every bean until real values arrive or after a monitor
 * reports it is no longer subscribed.
 */
private static final String STARS = new String("*****");
  /**
   * Maps each label key to its ValueBean, one bean per key; CHANNEL_PROTOCOLE_LBL appears in every
   * label set, so all sets share a single protocol bean.
   */
  private Hashtable _properties = new Hashtable();
  private static final String[] _serialLabels = {  // labels for serials comm.
    "CHANNEL_PROTOCOLE_LBL",
    "CHANNEL_CHANNEL_LBL",
    "CHANNEL_SPEED_LBL",
    "CHANNEL_PARITY_LBL",
    "CHANNEL_BITNB_LBL",
    "CHANNEL_BITSTOP_LBL"
    };
    private static final String[] _fipwayLabels = {  // labels for FIPWAY comm.
    "CHANNEL_PROTOCOLE_LBL",
    "CHANNEL_NETWORK_LBL",
    "CHANNEL_STATION_LBL"
    };

    private static final String[] _fipioLabels = {  // labels for FIPIO comm.
    "CHANNEL_PROTOCOLE_LBL",
    "CHANNEL_ADDR_BEGIN_TABLE_LBL",
    "CHANNEL_ADDR_CONNECT_POINT_LBL"
    };

    /**
     * Used for protocols with no extra fields (Jnet, CANOpen, Modbus+ and unknown codes); its only
     * key is created by the constructor's loops, so it needs no loop of its own.
     */
    private static final String[] _defaultLabels = {  // labels for defaut channel comm.
    "CHANNEL_PROTOCOLE_LBL",
    };

    /**
     * These monitors stay null until setFipwayMonitor or setFipioMonitor runs, and the protocol
     * setters skip registering them while null.
     */
    MonitorRefChannel _mw6;
    MonitorRefChannel _kw2;
    MonitorRefChannel _kw3;
    
    /**
     * Changes the decoding: when true, the protocol and serial format are read from the low byte
     * and the terminal speed from the protocol word's high byte; when false, the serial word's
     * high byte holds the format and its low byte the speed.
     */
    boolean _isTerminal = false; 
    /**
     * Indicate that this label is on the terminal port and not on the PCMCIA
     */
    public void setTerminal(boolean terminal) {
        _isTerminal = terminal;
    }

  private static final String UNITELWAY = "Unitelway";
  private static final String MODBUS ="Modbus";
  /**
   * These non-final statics are refilled with localized text by every constructor call, so all
   * instances use the strings of the latest construction.
   */
  private static String CARACTERES;  
  private static final String FIPIO ="Fipio Agent";
  private static final String FIPWAY ="Fipway";
  private static final String JNET ="Jnet";
  private static final String MODBUSPLUS ="Modbus+";
  private static final String CANOPEN ="CANOpen";
  private static String MASTER;   
  private static String SLAVE;
  private static String ODD; 
  private static String EVEN; 
  private static String WITHOUT; 
  private static String TER; 
  private static String PCMCIA; 
   
  public ChannelInfoPanel() {      
      SysDiagStrings strings = CommApplet.getStrings();
         
      CARACTERES = strings.getString("CHANNEL_CARACTERES_LBL");       
      MASTER = strings.getString("CHANNEL_MASTER_LBL");   
      SLAVE = strings.getString("CHANNEL_SLAVE_LBL");
      EVEN = strings.getString("CHANNEL_EVEN_LBL"); 
      ODD = strings.getString("CHANNEL_ODD_LBL"); 
      WITHOUT = strings.getString("CHANNEL_WITHOUT_LBL"); 
      TER = strings.getString("CHANNEL_TER_LBL"); 
      PCMCIA = strings.getString("CHANNEL_PCMCIA_LBL"); 
      


    ValueBean bean;
 
    // The protocol key is put by each of the three loops; every put replaces the previous bean, so
    // the bean from the Fipio loop is the one kept.
    for(int i=0;i<_serialLabels.length;i++)
    {
      bean = new ValueBean(strings.getString(_serialLabels[i]),DefaultFont.normal12," ",DefaultFont.normal12);
      _properties.put(_serialLabels[i],bean);
      
    }

    for(int i=0;i<_fipwayLabels.length;i++)
    {
      bean = new ValueBean(strings.getString(_fipwayLabels[i]),DefaultFont.normal12," ",DefaultFont.normal12);
      _properties.put(_fipwayLabels[i],bean);
    }
    
    for(int i=0;i<_fipioLabels.length;i++)
    {
      bean = new ValueBean(strings.getString(_fipioLabels[i]),DefaultFont.normal12," ",DefaultFont.normal12);
      _properties.put(_fipioLabels[i],bean);
    }


    // With no layout manager, showLabels sets each bean's position and the panel's size itself.
    this.setLayout(null);
    showLabels(_serialLabels);
    clearPanel();
  
  }
  
  /**
   * Display all specified labels.
   * Labels are positioned in two columns.
   * @param labels the labels to display
   */
  void showLabels(String[] labels) {
    final int VALUE_WIDTH = 100;  //  value width
    final int LABEL_WIDTH = 150;        //  label width
    final int VALUE_COLUMN_WIDTH = LABEL_WIDTH + VALUE_WIDTH;
    final int VALUE_HEIGHT = 22;         // value height
    // Starting at 1 leaves one empty row of 22 pixels above the first pair.
    int row = 1;
    this.removeAll();
    for(int j=0 ; j < labels.length; j++) {
      ValueBean currentValue = (ValueBean)_properties.get(labels[j]);

      //  the values are placed in a two columns page layout
      if (j % 2 == 0) {
        currentValue.setLocation(0, VALUE_HEIGHT * row );
        row++;
      } else {
        currentValue.setLocation(VALUE_COLUMN_WIDTH+20, VALUE_HEIGHT * (row - 1));  //  position on second column
      }
      currentValue.setAlignment(LABEL_WIDTH,VALUE_WIDTH);
      this.add(currentValue);
    }

    // The width is two 250-pixel columns plus the 20-pixel gap; row is already one past the last
    // used row, so the height includes the empty top row.
    this.setSize(VALUE_COLUMN_WIDTH * 2 + 20,VALUE_HEIGHT * row);
    
  }

/**
 * Resets every bean, shown or not, so a later switch of label set also starts from stars.
 */
private void clearPanel() {
    Enumeration e = _properties.elements();
    while(e.hasMoreElements())
    {
      ValueBean currentValue = (ValueBean)e.nextElement();
      currentValue.setValue(STARS);
    }
  }
  /**
   * Zero shows the terminal port label; any other value shows PCMCIA.
   */
  public void setChannel(int val ) 
  {
  
    ((ValueBean)_properties.get("CHANNEL_CHANNEL_LBL")).setValue(""+(val==0?TER:PCMCIA)); 
  }
  private void setSpeed(int val ) 
  {
    ((ValueBean)_properties.get("CHANNEL_SPEED_LBL")).setValue(""+val); 
  }
  private void setNetwork(int val ) 
  {
    ((ValueBean)_properties.get("CHANNEL_NETWORK_LBL")).setValue(""+val); 
  }
  private void setStation(int val ) 
  {
    ((ValueBean)_properties.get("CHANNEL_STATION_LBL")).setValue(""+val);
    
  }
  
 
  private void setSerialProtocol(String val)
  {
    
    ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL")).setValue(""+val);
    // Every serial protocol word rebuilds the serial layout, replacing whatever set a previous
    // protocol showed.
    showLabels(_serialLabels);

  }
   private void setFipwayProtocol()
  {
    
    ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL")).setValue(FIPWAY);
    
    // Registration happens only on the first Fipway detection; later detections find the monitor
    // already registered.
    if(_mw6!=null && !((MonitorRef)_mw6).isRegistered()) ((MonitorRef)_mw6).register();
    showLabels(_fipwayLabels);
  }
   private void setJNETProtocol()
  {
    
    ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL")).setValue(JNET);
    showLabels(_defaultLabels);
  }
   private void setCANOpenProtocol()
  {
    
    ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL")).setValue(CANOPEN);
    showLabels(_defaultLabels);
  }
   private void setUnknownProtocol(int val)
  {
    
    ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL")).setValue("0x"+Integer.toHexString(val));
    showLabels(_defaultLabels);
  }
   private void setModbusPlusProtocol()
  {
   
    ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL")).setValue(MODBUSPLUS);
    showLabels(_defaultLabels);
  }
  
   private void setFipioProtocol()
  {
   
    // Both Fipio monitors are registered only when the protocol word reports Fipio, and only once
    // each.
    if(_kw2!=null && !((MonitorRef)_kw2).isRegistered()) ((MonitorRef)_kw2).register();
    
    if(_kw3!=null && !((MonitorRef)_kw3).isRegistered()) ((MonitorRef)_kw3).register();
    ((ValueBean)_properties.get("CHANNEL_PROTOCOLE_LBL")).setValue(FIPIO);
    showLabels(_fipioLabels);
    
  }
  
  private void setBitNumber(int val ) 
  {
    ((ValueBean)_properties.get("CHANNEL_BITNB_LBL")).setValue(""+val);
  }
  private void setBitStop(int val ) 
  {
    ((ValueBean)_properties.get("CHANNEL_BITSTOP_LBL")).setValue(""+val); 
  }
  /**
   * True shows the odd-parity label and false the even one.
   */
  private void setParityType(boolean val ) 
  {
    ((ValueBean)_properties.get("CHANNEL_PARITY_LBL")).setValue(val?ODD:EVEN); 
  }
  private void setParityDisabled() 
  {
    ((ValueBean)_properties.get("CHANNEL_PARITY_LBL")).setValue(WITHOUT); 
  }
  
  private void setAddrBeginTable(int val)
  {
    ((ValueBean)_properties.get("CHANNEL_ADDR_BEGIN_TABLE_LBL")).setValue(""+val); 
  }
  private void setAddrConnectionPoint(int val)
  {
    ((ValueBean)_properties.get("CHANNEL_ADDR_CONNECT_POINT_LBL")).setValue(""+val); 
  }
  /**
   * The listener is attached at once, but values flow only after setFipwayProtocol registers the
   * monitor, so this must be called before the protocol word reports Fipway.
   */
  public void setFipwayMonitor(MonitorRefChannel m)
  {
    _mw6 = m;
    ((Ref)_mw6).addPropertyChangeListener(new CommMW6Monitor());
  }
  public void setFipioMonitor(MonitorRefChannel m1,MonitorRefChannel m2)
  {
    _kw2 = m1;
    ((Ref)_kw2).addPropertyChangeListener(new CommKW2Monitor());
    _kw3 = m2;
    ((Ref)_kw3).addPropertyChangeListener(new CommKW3Monitor());
  }
  

  /**
   * Decodes the serial-format word; it has no "subscribed" branch, so it never clears the panel.
   */
  public class CommKW1Monitor implements CommMonitor {
    public void propertyChange(PropertyChangeEvent evt) {                     
      if (evt.getPropertyName().equals("value")) {
       short value = ((Short)evt.getNewValue()).shortValue();
      
       if(_isTerminal)
       {
        decodeInfo(value&0xFF);
       
       }
       else
       {
       // Not on the terminal: the high byte holds the data format and the low byte a speed code.
       decodeInfo(value>>8&0xFF);
       value = (short)(value&0xFF);
       switch(value)
       {
          // Codes 0x50/0x80 mean 300 and 0x51/0x81 mean 600 baud; any other code is a power-of-two
          // exponent, so 3 gives 1200*8 = 9600.
          case 0x50:
            case 0x80:
            setSpeed(300);
            break;
          case 0x51:
            case 0x81:
            setSpeed(600);
            break;
          default:
            setSpeed(1200*(1<<value));
          
       
       }
     }
      
        

      }
    }

  /**
   * Bit 0 set gives 8 data bits, otherwise 7; bit 3 set gives 1 stop bit, otherwise 2; bit 1 turns
   * parity on and bit 2 then picks odd. For example 0x0B gives 8 bits, even parity and 1 stop bit.
   */
  private void decodeInfo(int val)
  {
      int cbitOctet,cbitParity,cbitStop;
      boolean cbitParityOdd;
      cbitOctet = ((val&1) == 1 ? 8:7);
      cbitStop = ((val&8) == 8 ? 1:2);
      cbitParity = ((val&2) == 2 ? 1:0);
      if (cbitParity != 0)
      {
        cbitParityOdd = ((val&0x04)== 0x04);
        setParityType(cbitParityOdd);
                
      } else {
          setParityDisabled();
              
      }
      setBitNumber(cbitOctet);
      setBitStop(cbitStop);
    }
    
  } // class CommKW1Monitor


  /**
   * Reads the protocol word, picks the label set to show, and clears the panel when its
   * subscription ends.
   */
  public class CommKW0Monitor implements CommMonitor {
    public void propertyChange(PropertyChangeEvent evt) {    

      if (evt.getPropertyName().equals("value")) {
        int protocolID = ((Short)evt.getNewValue()).shortValue();
        // On the terminal only the low byte names the protocol, and the high byte is reused below
        // as the speed exponent.
        if(_isTerminal) protocolID = protocolID&0xFF;
      
        switch (protocolID) {
          case 0x0000:      
 
            
          setSerialProtocol(UNITELWAY+ " " +MASTER);
          
          showLabels(_serialLabels);
          if(_isTerminal)
          setSpeed(1200*(1<<((((short)evt.getNewValue()>>8)&0xFF))));
          break;

         case 0x0001:
           setSerialProtocol(UNITELWAY+ " " +SLAVE);
           
            if(_isTerminal)
           setSpeed(1200*(1<<((((short)evt.getNewValue()>>8)&0xFF))));
            break;
         case 0x0003:
            setSerialProtocol(CARACTERES);
            if(_isTerminal)
            setSpeed(1200*(1<<((((short)evt.getNewValue()>>8)&0xFF))));
            break;
         case 0x0006:
            setSerialProtocol(MODBUS+ " " +MASTER);
            break;
         case 0x0007:
            setSerialProtocol(MODBUS+ " " +SLAVE);
            break;
      
         case 0x0004:
            setFipwayProtocol();
            break;
         case 0x0009:
            setFipioProtocol();
            break;
         case 0x26:
            setModbusPlusProtocol();
            break;   
         case 0x0D:   
            setJNETProtocol(); 
            break;   
         // This code can match only when _isTerminal is false, since the terminal mask keeps just
         // the low byte.
         case 0x3700:   
            setCANOpenProtocol(); 
            break;   
         
      
        
         default:
            setUnknownProtocol(protocolID);
     
        }
        
   
     
     
      } else if(evt.getPropertyName().equals("subscribed") && !((Boolean)evt.getNewValue()).booleanValue()) clearPanel();   
    }


  } // class CommKW0Monitor

  /**
   * Splits the Fipway word into network and station numbers.
   */
  public class CommMW6Monitor implements CommMonitor {
    public void propertyChange(PropertyChangeEvent evt) {                     
      
      if (evt.getPropertyName().equals("value")) {
        short value =  ((Short)evt.getNewValue()).shortValue();  
        int stationValue = value&0xFF;
        // The arithmetic shift keeps the sign: 0x0305 gives network 3 and station 5.
        int netValue = value>>8;
        
        setNetwork(netValue);
        setStation(stationValue);
        
     
       } else if(evt.getPropertyName().equals("subscribed") && !((Boolean)evt.getNewValue()).booleanValue()) clearPanel();
    }
  } // class CommMW6Monitor

  public class CommKW2Monitor implements CommMonitor {
    public void propertyChange(PropertyChangeEvent evt) {                     
      
      if (evt.getPropertyName().equals("value")) {
       
        int valueConnectPoint =  ((Short)evt.getNewValue()).shortValue();  
        // Only the low byte is the connection point.
        valueConnectPoint = valueConnectPoint&0xFF;
        setAddrConnectionPoint(valueConnectPoint);
              
     
      } else if(evt.getPropertyName().equals("subscribed") && !((Boolean)evt.getNewValue()).booleanValue()) clearPanel();
    }
  } // class CommKW2Monitor
     
  public class CommKW3Monitor implements CommMonitor {
     
    public void propertyChange(PropertyChangeEvent evt) {                     
      
      if (evt.getPropertyName().equals("value")) {
      
        // The whole signed short is shown as the start address of the table.
        short valueAddBegin =  ((Short)evt.getNewValue()).shortValue();  
        setAddrBeginTable(valueAddBegin);
        
       
     
       } else if(evt.getPropertyName().equals("subscribed") && !((Boolean)evt.getNewValue()).booleanValue()) clearPanel();
    }
  } // class CommKW3Monitor
     

  /**
   * Marker type for the panel's listener classes; it adds nothing to PropertyChangeListener.
   */
  public interface CommMonitor extends PropertyChangeListener  {}

}
