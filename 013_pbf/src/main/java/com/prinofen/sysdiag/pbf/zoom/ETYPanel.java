/*
 * Shows Ethernet module diagnostics in an AWT panel with two columns: configuration values on the
 * left and activity counters on the right. The constructor registers the panel as a property
 * listener on both monitors and on the communication bean, places every field at a fixed position
 * and fills each one with stars. propertyChange sends "values" events from the constant monitor to
 * setConstantFields and from the variable monitor to setVariableFields, but only once that monitor
 * holds its full quantity of values. A "connected" event carrying false puts the stars back. Both
 * setters read each 16-bit signed word as unsigned before formatting it.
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

public class ETYPanel extends Panel implements PropertyChangeListener {
    /**
     * Placeholder text shown in every field until data arrives and again after a disconnect.
     */
    protected static final String stars = new String("*****");

    /**
     * Supplies the address words decoded by setConstantFields; propertyChange tells its events
     * apart by comparing the event source with this reference using equals.
     */
    protected MonitorConstant monitorConstant;
    protected MonitorVariable monitorVariable;

    // ihm element
    protected Label title1;
    protected Label title2;
    protected ValueBean localIPAddress;
    protected ValueBean subnetMask;
    protected ValueBean gatewayAddress;
    protected ValueBean xwayAddress;
    protected ValueBean xwayBridge;
    protected ValueBean commonWords;
    protected ValueBean size;
    protected ValueBean tcpConnections;
    protected ValueBean sentMsg;
    protected ValueBean receivedMsg;
    protected ValueBean refusedMsg;
    protected ValueBean ethwayRefMsg;
    protected ValueBean ethwayNoAckMsg;
    
    // internationalized String
    private static String YES;
    /**
     * These statics are reassigned on each constructor call, so all panels share the strings from
     * the most recently passed SysDiagStrings.
     */
    private static String NO;
    private static String R_W_STS;
    private static String INACTIVE_STS;
    private static String R_STS;

    /**
     * constructor
     */
    public ETYPanel(PBFCommBean comm, MonitorConstant stats, MonitorVariable vars, SysDiagStrings strings) {
        // initialize internationalized string reference
        YES = strings.getString("YES");
        NO = strings.getString("NO");
        R_W_STS = strings.getString("TOR_RW_STS");
        INACTIVE_STS = strings.getString("TOR_INACTIVE_STS");
        R_STS = strings.getString("TOR_R_STS");
        
        // create ihm element
        title1 = new Label(strings.getString("ETY_CONFIG_LBL"), Label.LEFT);
        title2 = new Label(strings.getString("ETY_ACTIVITY_LBL"), Label.LEFT);
        localIPAddress = new ValueBean(strings.getString("ETY_LOCALIP_LBL"), "");
        subnetMask = new ValueBean(strings.getString("ETY_SUBMASK_LBL"), "");
        gatewayAddress = new ValueBean(strings.getString("ETY_GATEWAY_LBL"), "");

        xwayAddress = new ValueBean(strings.getString("ETY_ADDRESS_LBL"), "");
        xwayBridge = new ValueBean(strings.getString("ETY_BRIDGE_LBL"), "");
        commonWords = new ValueBean(strings.getString("ETY_CMWORDSTS_LBL"), "");
        size = new ValueBean(strings.getString("ETY_CMWORDSIZE_LBL"), "");
        tcpConnections = new ValueBean(strings.getString("ETY_TCPCNX_LBL"), "");
        sentMsg = new ValueBean(strings.getString("ETY_MSGTX_LBL"), "");
        receivedMsg = new ValueBean(strings.getString("ETY_MSGRX_LBL"), "");
        refusedMsg = new ValueBean(strings.getString("ETY_MSGREF_LBL"), "");
        ethwayRefMsg = new ValueBean(strings.getString("ETY_ETHREF_LBL"), "");
        ethwayNoAckMsg = new ValueBean(strings.getString("ETY_ETHNACK_LBL"), "");

        // initialize Monitor
        monitorConstant = stats;
        // The casts mean both monitors must be Ref instances; any other type throws
        // ClassCastException here, before any layout is done.
        monitorVariable = vars;
        ((Ref) monitorConstant).addPropertyChangeListener(this);
        ((Ref) monitorVariable).addPropertyChangeListener(this);

        // add a listener on commBean
        ((CommBeanSupport) comm).addPropertyChangeListener(this);

        // init panel size
        int labelWidth = 150;
        int valueWidth = 150;
        int commentWidth = 0;

        // With no layout manager, the setLocation and setSize calls below fix every position; each
        // ValueBean is labelWidth + valueWidth wide.
        setLayout(null);
        // Location of element
        int col2X = labelWidth + valueWidth + commentWidth;
        int lineHeight = 22;

        localIPAddress.setAlignment(labelWidth, valueWidth);
        localIPAddress.setLocation(0, lineHeight);
        subnetMask.setAlignment(labelWidth, valueWidth);
        subnetMask.setLocation(0, 2 * lineHeight);
        gatewayAddress.setAlignment(labelWidth, valueWidth);
        gatewayAddress.setLocation(0, 3 * lineHeight);

        xwayAddress.setAlignment(labelWidth, valueWidth);
        xwayAddress.setLocation(0, 4 * lineHeight);

        xwayBridge.setAlignment(labelWidth, valueWidth);
        xwayBridge.setLocation(0, 5 * lineHeight);

        commonWords.setAlignment(labelWidth, valueWidth);
        commonWords.setLocation(0, 6 * lineHeight);

        size.setAlignment(labelWidth, valueWidth);
        size.setLocation(0, 7 * lineHeight);

        tcpConnections.setAlignment(labelWidth, valueWidth);
        tcpConnections.setLocation(col2X, lineHeight);

        sentMsg.setAlignment(labelWidth, valueWidth);
        sentMsg.setLocation(col2X, 2 * lineHeight);

        receivedMsg.setAlignment(labelWidth, valueWidth);
        receivedMsg.setLocation(col2X, 3 * lineHeight);

        refusedMsg.setAlignment(labelWidth, valueWidth);
        refusedMsg.setLocation(col2X, 4 * lineHeight);

        ethwayRefMsg.setAlignment(labelWidth, valueWidth);
        ethwayRefMsg.setLocation(col2X, 5 * lineHeight);

        ethwayNoAckMsg.setAlignment(labelWidth, valueWidth);
        ethwayNoAckMsg.setLocation(col2X, 6 * lineHeight);

        title1.setSize(col2X, lineHeight);
        title1.setFont(DefaultFont.bold14);
        title1.setLocation(0, 0);

        title2.setSize(col2X, lineHeight);
        title2.setFont(DefaultFont.bold14);
        title2.setLocation(col2X, 0);

        setSize(col2X * 2, 8 * lineHeight);
        // The panel stays hidden while children are added, and clearPanel fills in the stars
        // before it is first shown.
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

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // A monitor's array is decoded only when its length equals the quantity that monitor
        // reads, so a partial read changes nothing on screen.
        if (evt.getPropertyName().equals("values")) {
            if (evt.getSource().equals(monitorVariable))
                if (((MonitorNumber) monitorVariable).getValues().length == ((ReadRef) monitorVariable).getQuantity())
                    setVariableFields((Number[]) evt.getNewValue());
            if (evt.getSource().equals(monitorConstant))
                if (((MonitorNumber) monitorConstant).getValues().length == ((ReadRef) monitorConstant).getQuantity()) {
                    setConstantFields((Number[]) evt.getNewValue());
                    return;
                }
        }
        else if (evt.getPropertyName().equals("connected"))
            if (!((Boolean) evt.getNewValue()).booleanValue())
                clearPanel();
    }

    /**
     * set Static Values
     * @param v
     */
    protected void setConstantFields(Number[] v) {
        // Each address takes two words with the low word first: v[0],v[1] is the IP, v[2],v[3] the
        // gateway and v[4],v[5] the mask. Any exception, such as a short array, is swallowed and
        // leaves fields that were already set showing new values and the rest unchanged.
        try {
            // words are signed 16-bit values, read them as unsigned
            int i1 = (v[0].intValue() < 0) ? 65536 + v[0].intValue() : v[0].intValue();
            int i2 = (v[1].intValue() < 0) ? 65536 + v[1].intValue() : v[1].intValue();
            localIPAddress.setValue(i2 / 256 + "." + i2 % 256 + "." + i1 / 256 + "." + i1 % 256);
            i1 = (v[4].intValue() < 0) ? 65536 + v[4].intValue() : v[4].intValue();
            i2 = (v[5].intValue() < 0) ? 65536 + v[5].intValue() : v[5].intValue();
            subnetMask.setValue(i2 / 256 + "." + i2 % 256 + "." + i1 / 256 + "." + i1 % 256);
            // The gateway words come before the mask words in the array, even though the mask is
            // decoded first.
            i1 = (v[2].intValue() < 0) ? 65536 + v[2].intValue() : v[2].intValue();
            i2 = (v[3].intValue() < 0) ? 65536 + v[3].intValue() : v[3].intValue();
            gatewayAddress.setValue(i2 / 256 + "." + i2 % 256 + "." + i1 / 256 + "." + i1 % 256);
        } catch (Exception e) {
        }
    }

    /**
     * set Variables Values
     * @param v
     */
    protected void setVariableFields(Number[] v) {
        // Word indices do not follow display order; each field picks its own word. Exceptions are
        // swallowed here as well, so a failure partway through leaves the earlier fields updated.
        try {
            int i = (v[3].intValue() < 0) ? 65536 + v[3].intValue() : v[3].intValue();
            // High byte, then low byte: 261 = 0x0105 is shown as "{1,5}".
            xwayAddress.setValue("{" + i / 256 + "," + i % 256 + "}");
            i = (v[0].intValue() < 0) ? 65536 + v[0].intValue() : v[0].intValue();
            // Word v[0] packs two values: bit 0 is the bridge flag and the high byte is the TCP
            // connection count. Example: 769 = 0x0301 gives YES and 3 connections.
            xwayBridge.setValue(((i & 0x01) == 0x01) ? YES : NO);

            tcpConnections.setValue(String.valueOf(i / 256));

            i = (v[4].intValue() < 0) ? 65536 + v[4].intValue() : v[4].intValue();
            // Low byte 0 means inactive, 1 read/write, and any other value read-only; the high
            // byte is the size. Example: 4097 = 0x1001 gives read/write with size 16.
            commonWords.setValue(((i % 256) > 0) ? ((i % 256) == 1) ? R_W_STS : R_STS : INACTIVE_STS);
            size.setValue(String.valueOf(i / 256));

            // 32-bit counters are split into low and high words
            i = (v[8].intValue() < 0) ? 65536 + v[8].intValue() : v[8].intValue();
            int i1 = (v[9].intValue() < 0) ? 65536 + v[9].intValue() : v[9].intValue();
            sentMsg.setValue(String.valueOf(65536 * i1 + i));
            i = (v[6].intValue() < 0) ? 65536 + v[6].intValue() : v[6].intValue();
            i1 = (v[7].intValue() < 0) ? 65536 + v[7].intValue() : v[7].intValue();
            receivedMsg.setValue(String.valueOf(65536 * i1 + i));

            // These three counters use a single word each, so they range from 0 to 65535.
            i = (v[5].intValue() < 0) ? 65536 + v[5].intValue() : v[5].intValue();
            refusedMsg.setValue(String.valueOf(i));
            i = (v[1].intValue() < 0) ? 65536 + v[1].intValue() : v[1].intValue();
            ethwayNoAckMsg.setValue(String.valueOf(i));
            i = (v[2].intValue() < 0) ? 65536 + v[2].intValue() : v[2].intValue();
            ethwayRefMsg.setValue(String.valueOf(i));
        } catch (Exception e) {
        }
    }

    /**
     * clearPanel
     */
    void clearPanel() {
        localIPAddress.setValue(ETYPanel.stars);
        subnetMask.setValue(ETYPanel.stars);
        gatewayAddress.setValue(ETYPanel.stars);
        xwayAddress.setValue(ETYPanel.stars);
        xwayBridge.setValue(ETYPanel.stars);
        commonWords.setValue(ETYPanel.stars);
        size.setValue(ETYPanel.stars);
        tcpConnections.setValue(ETYPanel.stars);
        sentMsg.setValue(ETYPanel.stars);
        receivedMsg.setValue(ETYPanel.stars);
        refusedMsg.setValue(ETYPanel.stars);
        ethwayRefMsg.setValue(ETYPanel.stars);
        ethwayNoAckMsg.setValue(ETYPanel.stars);
    }

}
