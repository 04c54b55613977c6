/*
 * Shows an Ethernet module's configuration and traffic counters in a fixed two-column AWT panel
 * that refreshes itself from property-change events. The constructor builds labelled value fields,
 * places them by absolute coordinates and subscribes to the constant monitor, the variable monitor
 * and the communication bean. A "values" event from the constant monitor goes to
 * setConstantFields, which turns pairs of 16-bit words into dotted addresses. One from the
 * variable monitor goes to setVariableFields, which decodes an address, a flag byte and counters.
 * A "connected" event carrying false calls clearPanel, which puts asterisks in every field until
 * fresh values arrive.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * One instance handles events from all three sources and tells them apart by event source and
 * property name.
 */
public class ETY410Panel extends Panel implements PropertyChangeListener {

    /**
     * Placeholder that clearPanel writes into every value field, both at construction and after a
     * disconnect.
     */
    protected final static String stars = new String("*****");

    /** reference to the monitor module constant data	*/
    protected MonitorConstant monitorConstant;
    /** reference to the monitor module variable data	*/
    protected MonitorVariable monitorVariable;

    /* labels	*/
    protected Label title1;
    protected Label title2;

    /**
     * localIPAddress, subnetMask and gatewayAddress are the only fields filled from the constant
     * monitor; every other value field comes from the variable monitor.
     */
    protected ValueBean localIPAddress;

    protected ValueBean subnetMask;

    protected ValueBean gatewayAddress;

    protected ValueBean xwayAddress;

    protected ValueBean xwayBridge; // yes / no

    protected ValueBean ioScannerConn;

    /**
     * First field of the right column; its value is the high byte of word 0, the same word whose
     * low bit drives xwayBridge.
     */
    protected ValueBean tcpConnections;

    protected ValueBean sentMsg;

    protected ValueBean receivedMsg;

    protected ValueBean refusedMsg;

    protected ValueBean ioScanning;

    /** translation strings  */
    private static String YES;
    /**
     * These are static, so each new panel overwrites them for all instances; YES and NO label the
     * bridge flag in setVariableFields.
     */
    private static String NO;
    private static String R_W_STS;
    private static String INACTIVE_STS;
    private static String R_STS;

    public ETY410Panel(PBFCommBean comm,
                       MonitorConstant monitorConstant,
                       MonitorVariable monitorVariable,
                       SysDiagStrings SysDiagStrings) {

        /**get constant strings */
        YES = SysDiagStrings.getString("YES");
        NO = SysDiagStrings.getString("NO");
        R_W_STS = SysDiagStrings.getString("TOR_RW_STS");
        INACTIVE_STS = SysDiagStrings.getString("TOR_INACTIVE_STS");
        R_STS = SysDiagStrings.getString("TOR_R_STS");

        title1 = new Label(SysDiagStrings.getString("ETY_CONFIG_LBL"), Label.LEFT);
        title2 = new Label(SysDiagStrings.getString("ETY_ACTIVITY_LBL"), Label.LEFT);

        localIPAddress = new ValueBean(SysDiagStrings.getString("ETY_LOCALIP_LBL"), "");
        subnetMask = new ValueBean(SysDiagStrings.getString("ETY_SUBMASK_LBL"), "");
        gatewayAddress = new ValueBean(SysDiagStrings.getString("ETY_GATEWAY_LBL"), "");
        xwayAddress = new ValueBean(SysDiagStrings.getString("ETY_ADDRESS_LBL"), "");
        xwayBridge = new ValueBean(SysDiagStrings.getString("ETY_BRIDGE_LBL"), "");
        ioScannerConn = new ValueBean(SysDiagStrings.getString("ETY410_IOSCANNCONN_LBL"), "");
        tcpConnections = new ValueBean(SysDiagStrings.getString("ETY410_TCPCNX_LBL"), "");
        sentMsg = new ValueBean(SysDiagStrings.getString("ETY_MSGTX_LBL"), "");
        receivedMsg = new ValueBean(SysDiagStrings.getString("ETY_MSGRX_LBL"), "");
        refusedMsg = new ValueBean(SysDiagStrings.getString("ETY_MSGREF_LBL"), "");
        ioScanning = new ValueBean(SysDiagStrings.getString("ETY410_IOSCAN_LBL"), "");
        this.monitorConstant = monitorConstant;
        this.monitorVariable = monitorVariable;
        // From here on, one propertyChange handler receives events from both monitors and the comm
        // bean; every field it writes is created above, so all of them exist before any event is
        // handled.
        monitorConstant.addPropertyChangeListener(this);
        monitorVariable.addPropertyChangeListener(this);
        comm.addPropertyChangeListener(this);

        // object placement
        int width = 170;
        int height = 150;
        // With a null layout each child needs explicit bounds. step = 170 + 150 = 320 is both the
        // x of the right column and the width of each title, and nextPos = 22 is the row height,
        // so left rows sit at y = 22, 44 ... 132 and right rows at y = 22 ... 110.
        setLayout(null);
        int step = width + height;
        int nextPos = 22;
        // set fields location and size
        localIPAddress.setAlignment(width, height);
        localIPAddress.setLocation(0, nextPos);

        subnetMask.setAlignment(width, height);
        subnetMask.setLocation(0, nextPos * 2);

        gatewayAddress.setAlignment(width, height);
        gatewayAddress.setLocation(0, nextPos * 3);

        xwayAddress.setAlignment(width, height);
        xwayAddress.setLocation(0, nextPos * 4);

        xwayBridge.setAlignment(width, height);
        xwayBridge.setLocation(0, nextPos * 5);

        ioScannerConn.setAlignment(width, height);
        ioScannerConn.setLocation(0, nextPos * 6);

        tcpConnections.setAlignment(width, height);
        tcpConnections.setLocation(step, nextPos);

        sentMsg.setAlignment(width, height);
        sentMsg.setLocation(step, nextPos * 2);

        receivedMsg.setAlignment(width, height);
        receivedMsg.setLocation(step, nextPos * 3);

        refusedMsg.setAlignment(width, height);
        refusedMsg.setLocation(step, nextPos * 4);

        ioScanning.setAlignment(width, height);
        ioScanning.setLocation(step, nextPos * 5);

        // The titles take row 0 and are one column wide each: 320 by 22 at x = 0 and at x = 320.
        title1.setSize(step, nextPos);
        title1.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold14);
        title1.setLocation(0, 0);
        title2.setSize(step, nextPos);
        title2.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold14);
        title2.setLocation(step, 0);

        // Overall 640 by 176, which is eight rows of 22, one more than the title row plus the six
        // left-hand rows need.
        setSize(step * 2, nextPos * 8);
        // The panel stays hidden while children are added and reset, and is shown again at the end
        // of the constructor.
        setVisible(false);

        add(title1);
        add(title2);

        add(localIPAddress);
        add(subnetMask);
        add(gatewayAddress);
        add(xwayAddress);
        add(xwayBridge);
        add(ioScannerConn);
        add(tcpConnections);
        add(sentMsg);
        add(receivedMsg);
        add(refusedMsg);
        add(ioScanning);

        // Every field starts at the asterisk placeholder rather than the empty string the beans
        // were built with.
        clearPanel();
        setVisible(true);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Only the "values" and "connected" properties are handled. A values event is applied only
        // when that monitor's current array length equals its configured quantity; otherwise the
        // display keeps its previous content. The two source checks are independent, so each event
        // updates only the side whose monitor raised it.
        if (evt.getPropertyName().equals("values")) {
            // update module diagnostic if values are correct
            if (evt.getSource().equals(monitorVariable) &&
                    // are values valid ?
                    (((MonitorNumber) monitorVariable).getValues().length == monitorVariable.getQuantity()))
                setVariableFields((Number[]) evt.getNewValue());
            // update configuration
            if (evt.getSource().equals(monitorConstant) &&
                    // are values valid ?
                    (((MonitorNumber) monitorConstant).getValues().length == monitorConstant.getQuantity()))
                setConstantFields((Number[]) evt.getNewValue());
        } else if (evt.getPropertyName().equals("connected")) {
            // erase trace when disconnecting as they are obsolete
            if (!((Boolean) evt.getNewValue()).booleanValue()) {
                // Only a false value clears the panel; on reconnection the asterisks stay until
                // the next values events arrive.
                clearPanel();
            }
        }
    }

    /**
     * Reads words 0 to 5: words 0 and 1 give the local IP, 4 and 5 the subnet mask, 2 and 3 the
     * gateway. A negative word is mapped into 0..65535 by adding 0x10000. The second word of each
     * pair gives the first two octets, high byte first. Example: word 1 = -16216 becomes 49320,
     * giving 192 and 168; word 0 = 257 gives 1 and 1; the result is 192.168.1.1. A shorter buffer
     * throws at the first missing index, and fields set before that keep their new text.
     */
    protected void setConstantFields(Number[] values) {
    // parse value buffer
        try {
        // values 0 and 1
            int addr0 =
                    values[0].intValue()
                            < 0
                            ? 0x10000 + ((values[0]).intValue())
                            : (values[0]).intValue();
            int addr1 =
                    values[1].intValue()
                            < 0
                            ? 0x10000 + ((values[1]).intValue())
                            : (values[1]).intValue();
            localIPAddress.setValue(new StringBuffer(String.valueOf(addr1 / 256))
                    .append(".")
                            .append(addr1 % 256)
                            .append(".")
                            .append(addr0 / 256)
                            .append(".")
                            .append(addr0 % 256)
                            .toString()
            );

            // The mask comes from words 4 and 5 and the gateway from words 2 and 3, so the display
            // order differs from the buffer order.
            addr0 =
                    values[4].intValue()
                            < 0
                            ? 0x10000 + ((values[4]).intValue())
                            : (values[4]).intValue();
            addr1 =
                    values[5].intValue()
                            < 0
                            ? 0x10000 + ((values[5]).intValue())
                            : (values[5]).intValue();
            subnetMask.setValue(new StringBuffer(String.valueOf(addr1 / 256))
                    .append(".")
                            .append(addr1 % 256)
                            .append(".")
                            .append(addr0 / 256)
                            .append(".")
                            .append(addr0 % 256)
                            .toString()
            );

            addr0 =
                    values[2].intValue()
                            < 0
                            ? 0x10000 + ((values[2]).intValue())
                            : (values[2]).intValue();
            addr1 =
                    values[3].intValue()
                            < 0
                            ? 0x10000 + ((values[3]).intValue())
                            : (values[3]).intValue();
            gatewayAddress.setValue(new StringBuffer(String.valueOf(addr1 / 256))
                    .append(".")
                            .append(addr1 % 256)
                            .append(".")
                            .append(addr0 / 256)
                            .append(".")
                            .append(addr0 % 256)
                            .toString()
            );
        } catch (Exception ex) {
            // incomplete value buffer: keep the previous display
        }
    }


    /**
     * Reads word 0 and words 2 to 10, so a full update needs at least eleven entries; word 1 is
     * not read. A shorter buffer throws at the first missing index: fields set before it show new
     * values and the rest keep their old ones. Negative words are mapped into 0..65535 by adding
     * 0x10000.
     */
    protected void setVariableFields(Number[] values) {
        // parse value buffer
        try {
        // value 3
            int temp1 =
                    values[3].intValue()
                            < 0
                            ? 0x10000 + ((values[3]).intValue())
                            : (values[3]).intValue();
            // Word 3 is shown as {high byte,low byte}; for example 0x0102 = 258 gives {1,2}.
            xwayAddress.setValue(new StringBuffer("{")
                    .append(temp1 / 256)
                            .append(",")
                            .append(temp1 % 256)
                            .append("}")
                            .toString()
            );
        // value 0
            temp1 =
                    values[0].intValue()
                            < 0
                            ? 0x10000 + ((values[0]).intValue())
                            : (values[0]).intValue();
            // Word 0 carries two values: bit 0 selects YES or NO for the bridge, and the high byte
            // is the TCP connection count. Example: 0x0301 = 769 gives YES and 3.
            xwayBridge.setValue((temp1 & 0x1) == 1 ? YES : NO);
            tcpConnections.setValue((String.valueOf(temp1 / 256)));

        // values 9 and 10: I/O scanner connections

            int temp1low =
                    values[9].intValue()
                            < 0
                            ? 0x10000 + ((values[9]).intValue())
                            : (values[9]).intValue();
            int temp1high =
                    values[10].intValue()
                            < 0
                            ? 0x10000 + ((values[10]).intValue())
                            : (values[10]).intValue();
            // Words 9 and 10 form one count with the low word first: low 5 and high 2 give 2 ×
            // 65536 + 5 = 131077. Sent messages use the same scheme with words 4 and 5, received
            // messages with words 6 and 7.
            int value = (0x10000 * temp1high) + temp1low;
            ioScannerConn.setValue(String.valueOf(value));

        // value 4 and 5
            temp1low =
                    values[4].intValue()
                            < 0
                            ? 0x10000 + ((values[4]).intValue())
                            : (values[4]).intValue();
            temp1high =
                    values[5].intValue()
                            < 0
                            ? 0x10000 + ((values[5]).intValue())
                            : (values[5]).intValue();
            sentMsg.setValue(String.valueOf((temp1high * 0x10000) + temp1low));

        // value 6 and 7
            temp1low =
                    values[6].intValue()
                            < 0
                            ? 0x10000 + ((values[6]).intValue())
                            : (values[6]).intValue();
            temp1high =
                    values[7].intValue()
                            < 0
                            ? 0x10000 + ((values[7]).intValue())
                            : (values[7]).intValue();
            receivedMsg.setValue(String.valueOf((temp1high * 0x10000) + temp1low));

        // value 2
            temp1 =
                    values[2].intValue()
                            < 0
                            ? 0x10000 + ((values[2]).intValue())
                            : (values[2]).intValue();
            // Refused messages (word 2) and the I/O scanning value (word 8) are single words,
            // shown in the range 0..65535.
            refusedMsg.setValue(String.valueOf(temp1));

        // value 8
            temp1 =
                    values[8].intValue()
                            < 0
                            ? 0x10000 + ((values[8]).intValue())
                            : (values[8]).intValue();
            ioScanning.setValue(String.valueOf(temp1));
        } catch (Exception ex) {
            // incomplete value buffer: keep the previous display
        }
    }

    // Clears all fields
    void clearPanel() {
        // Titles are left as they are; only the eleven value fields get the placeholder. Called by
        // the constructor and when the connection drops.
        localIPAddress.setValue(stars);
        subnetMask.setValue(stars);
        gatewayAddress.setValue(stars);
        xwayAddress.setValue(stars);
        xwayBridge.setValue(stars);
        ioScannerConn.setValue(stars);
        tcpConnections.setValue(stars);
        sentMsg.setValue(stars);
        receivedMsg.setValue(stars);
        refusedMsg.setValue(stars);
        ioScanning.setValue(stars);
    }
}
