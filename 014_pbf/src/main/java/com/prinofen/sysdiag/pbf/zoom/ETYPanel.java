/*
 * Shows an Ethernet module's configuration and traffic counters in two fixed-position columns. The
 * panel listens to both monitored references and to the comm bean. A complete "values" block from
 * the constant reference fills the address column, one from the variable reference fills the
 * status and counter fields, and a "connected" false event resets every field to stars. Each
 * 16-bit word may arrive sign-extended, so it is first made unsigned and then split into bytes or
 * combined into 32-bit counts.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ETYPanel extends Panel 
                      implements PropertyChangeListener {
  /**
   * Placeholder shown in every value field whenever no decoded data is available.
   */
  protected static final String stars = new String("*****");

  protected MonitorConstant monitorConstant;
  protected MonitorVariable monitorVariable;

   /**
   * label displaying the title of the first part
   */
  protected Label title1;

  /**
   * label displaying the title of the second part
   */
  protected Label title2;

  /**
   * label containing the value of the local IP address
   */
  protected ValueBean localIPAddress;

  /**
   * label containing the value of the subnet mask
   */
  protected ValueBean subnetMask;

  /**
   * label containing the value of the gateway address
   */
  protected ValueBean gatewayAddress;

  /**
   * label containing the value of the XWAY address
   */
  protected ValueBean xwayAddress;

  /**
   * label containing the value of the XWAY bridge status
   */
  protected ValueBean xwayBridge;

  /**
   * label containing the value of the Common words status
   */
  protected ValueBean commonWords;

  /**
   * label containing the value of the Common words size
   */
  protected ValueBean size;

  /**
   * label containing the value of the Number of TCP connections
   */
  protected ValueBean tcpConnections;

  /**
   * label containing the value of the Number of sent messages
   */
  protected ValueBean sentMsg;

  /**
   * label containing the value of the Number of received messages
   */
  protected ValueBean receivedMsg;

  /**
   * label containing the value of the Number of refused messages
   */
  protected ValueBean refusedMsg;

  /**
   * label containing the value of the Number of refused Ethway messages
   */
  protected ValueBean ethwayRefMsg;

  /**
   * label containing the value of the Number of unacknowledged Ethway messages
   */
  protected ValueBean ethwayNoAckMsg;

  /**
   * These are static, so each new panel overwrites them and every instance displays the strings
   * loaded by the most recently built panel.
   */
  private static String YES;
  private static String NO;
  private static String R_W_STS;
  private static String INACTIVE_STS;
  private static String R_STS;

  
  public ETYPanel(PBFCommBean bean,
                     MonitorConstant mConst,
                     MonitorVariable variable,
                     SysDiagStrings localStrings) {
    super();

    YES = localStrings.getString("YES");
    NO = localStrings.getString("NO");
    R_W_STS = localStrings.getString("TOR_RW_STS");
    INACTIVE_STS = localStrings.getString("TOR_INACTIVE_STS");
    R_STS = localStrings.getString("TOR_R_STS");

    title1 = 
      new Label(localStrings.getString("ETY_CONFIG_LBL"),
                Label.LEFT);
    title2 = 
      new Label(localStrings.getString("ETY_ACTIVITY_LBL"),
                Label.LEFT);
      
    localIPAddress = 
        new ValueBean(localStrings.getString("ETY_LOCALIP_LBL"), "");
    subnetMask = 
        new ValueBean(localStrings.getString("ETY_SUBMASK_LBL"), "");
    gatewayAddress = 
        new ValueBean(localStrings.getString("ETY_GATEWAY_LBL"), "");
    xwayAddress = 
        new ValueBean(localStrings.getString("ETY_ADDRESS_LBL"), "");
    xwayBridge = 
        new ValueBean(localStrings.getString("ETY_BRIDGE_LBL"), "");
    commonWords = 
        new ValueBean(localStrings.getString("ETY_CMWORDSTS_LBL"), "");
    size = 
        new ValueBean(localStrings.getString("ETY_CMWORDSIZE_LBL"), "");
    tcpConnections = 
        new ValueBean(localStrings.getString("ETY_TCPCNX_LBL"), "");
    sentMsg = new ValueBean(localStrings.getString("ETY_MSGTX_LBL"), "");
    receivedMsg = 
        new ValueBean(localStrings.getString("ETY_MSGRX_LBL"), "");
    refusedMsg = 
        new ValueBean(localStrings.getString("ETY_MSGREF_LBL"), "");
    ethwayRefMsg = 
        new ValueBean(localStrings.getString("ETY_ETHREF_LBL"), "");
    ethwayNoAckMsg = 
        new ValueBean(localStrings.getString("ETY_ETHNACK_LBL"), "");
    monitorConstant = mConst;
    monitorVariable = variable;

    ((Ref)monitorConstant).addPropertyChangeListener(this);
    ((Ref)monitorVariable).addPropertyChangeListener(this);
      
    ((CommBeanSupport)bean).addPropertyChangeListener(this);
      
    // Each column is 150 + 150 = 300 pixels wide, so x = 300 starts the right column, and rows are
    // 22 pixels apart. The titles use row 0, the left column fills rows 1 to 7 (y 22 to 154), the
    // right column fills rows 1 to 6, and the panel is 600 x 176.
    final int labelSize = 150;
      final int valueSize = 150;

    this.setLayout(null);
    final int x = labelSize + valueSize;
    final int y = 22;
    localIPAddress.setAlignment(labelSize, valueSize);
    localIPAddress.setLocation(0, y);
    subnetMask.setAlignment(labelSize, valueSize);
    subnetMask.setLocation(0, 2*y);
    gatewayAddress.setAlignment(labelSize, valueSize);
    gatewayAddress.setLocation(0, 3*y);
    xwayAddress.setAlignment(labelSize, valueSize);
    xwayAddress.setLocation(0, 4*y);
    xwayBridge.setAlignment(labelSize, valueSize);
    xwayBridge.setLocation(0, 5*y);
    commonWords.setAlignment(labelSize, valueSize);
      commonWords.setLocation(0, 6*y);
    size.setAlignment(labelSize, valueSize);
      size.setLocation(0, 7*y);

    tcpConnections.setAlignment(labelSize, valueSize);
      tcpConnections.setLocation(x, y);
    sentMsg.setAlignment(labelSize, valueSize);
      sentMsg.setLocation(x, 2*y);
    receivedMsg.setAlignment(labelSize, valueSize);
      receivedMsg.setLocation(x, 3*y);
    refusedMsg.setAlignment(labelSize, valueSize);
      refusedMsg.setLocation(x, 4*y);
    ethwayRefMsg.setAlignment(labelSize, valueSize);
      ethwayRefMsg.setLocation(x, 5*y);
    ethwayNoAckMsg.setAlignment(labelSize, valueSize);
      ethwayNoAckMsg.setLocation(x, 6*y);

    title1.setSize(x, y);
    title1.setFont(DefaultFont.bold14);
    title1.setLocation(0,0);
    title2.setSize(x, y);
    title2.setFont(DefaultFont.bold14);
    title2.setLocation(x,0);
      
    setSize(2*x,8*y);
    // The panel stays hidden while its children are added and filled with placeholders, and is
    // shown only once that is done.
    setVisible(false);
      
    add(title1);      
    add(title2);
      
    add(localIPAddress);
    add(subnetMask);
    add(gatewayAddress);
    add(xwayAddress);
    add(xwayBridge);
    add(commonWords);
    add(size);
    add(tcpConnections);
    add(sentMsg);
    add(receivedMsg);
    add(refusedMsg);
    add(ethwayRefMsg);
    add(ethwayNoAckMsg);

      clearPanel();
      
      setVisible(true);
  }
      
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("values")) {
      if (evt.getSource().equals(monitorVariable)) {
        // Decoding happens only when the reference's current values array holds the full quantity
        // of words, so a partial read leaves the previous display unchanged.
        if ( ((MonitorNumber)monitorVariable).getValues().length == 
          ((ReadRef)monitorVariable).getQuantity() ) {
          setVariableFields((Number[])evt.getNewValue());
        }
      }
        
      if (evt.getSource().equals(monitorConstant)) {
        if ( ((MonitorNumber)monitorConstant).getValues().length == 
          ((ReadRef)monitorConstant).getQuantity() ) {
          setConstantFields((Number[])evt.getNewValue());
        }
      }
    } else if (evt.getPropertyName().equals("connected")) {
      // Only a disconnect has an effect here; on reconnect the fields stay at stars until the next
      // complete "values" event.
      if ( ((Boolean)evt.getNewValue()).booleanValue() == false ) {
        clearPanel();
      }
    }
  }

  
  protected void setConstantFields(Number[] words) {
    try {
      // Adding 0x10000 turns a negative signed word into its unsigned value, so -1 becomes 65535
      // while non-negative words pass through unchanged.
      int value0 = (words[0].intValue() < 0) ? 0x10000 + words[0].intValue() : words[0].intValue();
      int value1 = (words[1].intValue() < 0) ? 0x10000 + words[1].intValue() : words[1].intValue();
      localIPAddress.setValue((value1/256) + "." + (value1 % 256) + "." + (value0/256) + "." + (value0 % 256));
      value0 = (words[4].intValue() < 0) ? 0x10000 + words[4].intValue() : words[4].intValue();
      value1 = (words[5].intValue() < 0) ? 0x10000 + words[5].intValue() : words[5].intValue();
      subnetMask.setValue((value1/256) + "." + (value1 % 256) + "." + (value0/256) + "." + (value0 % 256));
      value0 = (words[2].intValue() < 0) ? 0x10000 + words[2].intValue() : words[2].intValue();
      value1 = (words[3].intValue() < 0) ? 0x10000 + words[3].intValue() : words[3].intValue();
      gatewayAddress.setValue((value1/256) + "." + (value1 % 256) + "." + (value0/256) + "." + (value0 % 256));
    } catch (Exception e) {}
  }
  
  protected void setVariableFields(Number[] words) {
    try {
      // Word 3 holds the XWAY address as {high byte, low byte}; 0x0102 = 258 shows as "{1,2}".
      int value0 = (words[3].intValue() < 0) ? 0x10000 + words[3].intValue() : words[3].intValue();
      xwayAddress.setValue("{" + ((value0/256)) + "," + (value0 % 256) + "}");
      value0 = (words[0].intValue() < 0) ? 0x10000 + words[0].intValue() : words[0].intValue();
      // In word 0, bit 0 gives the bridge flag and the high byte gives the TCP connection count;
      // 0x0301 shows YES and 3.
      xwayBridge.setValue((value0 & 0x0001) == 1 ? YES : NO);
      tcpConnections.setValue("" + (value0 / 256));
      value0 = (words[4].intValue() < 0) ? 0x10000 + words[4].intValue() : words[4].intValue();
      // The low byte of word 4 selects the status: 0 is inactive, 1 is read/write and any larger
      // value is read-only. The high byte gives the size, so 0x0A01 shows read/write with size 10.
      commonWords.setValue((value0 % 256) > 0 ? ((value0 % 256) == 1 ? R_W_STS : R_STS) : INACTIVE_STS);
      size.setValue("" + (value0 / 256));
      
      // Message counters are 32-bit values split low word first: sent uses words 8 and 9, received
      // uses words 6 and 7. A low word of 5 and a high word of 2 show 5 + 2 × 65536 = 131077.
      int value1 = (words[8].intValue() < 0) ? 0x10000 + words[8].intValue() : words[8].intValue();
      int value2 = (words[9].intValue() < 0) ? 0x10000 + words[9].intValue() : words[9].intValue();
      sentMsg.setValue("" + (value1 + 0x10000 * value2));
      value1 = (words[6].intValue() < 0) ? 0x10000 + words[6].intValue() : words[6].intValue();
      value2 = (words[7].intValue() < 0) ? 0x10000 + words[7].intValue() : words[7].intValue();
      receivedMsg.setValue("" + (value1 + 0x10000 * value2));

      value0 = (words[5].intValue() < 0) ? 0x10000 + words[5].intValue() : words[5].intValue();
      refusedMsg.setValue("" + value0);

      // Word 1 feeds the unacknowledged Ethway count and word 2 the refused Ethway count, in the
      // reverse order of the fields' layout.
      value0 = (words[1].intValue() < 0) ? 0x10000 + words[1].intValue() : words[1].intValue();
      ethwayNoAckMsg.setValue("" + value0);

      value0 = (words[2].intValue() < 0) ? 0x10000 + words[2].intValue() : words[2].intValue();
      ethwayRefMsg.setValue("" + value0);
    } catch (Exception e) {}
  }

  /**
   * Resets every displayed value to the placeholder.
   */
  void clearPanel() {

    // Package-private so ETYApplet.stop can call it; it is also called at the end of the
    // constructor and on a "connected" false event.
    localIPAddress.setValue(stars);
    subnetMask.setValue(stars);
    gatewayAddress.setValue(stars);
    xwayAddress.setValue(stars);
    xwayBridge.setValue(stars);
    commonWords.setValue(stars);
    size.setValue(stars);
    tcpConnections.setValue(stars);
    sentMsg.setValue(stars);
    receivedMsg.setValue(stars);
    refusedMsg.setValue(stars);
    ethwayRefMsg.setValue(stars);
    ethwayNoAckMsg.setValue(stars);
  }
}
