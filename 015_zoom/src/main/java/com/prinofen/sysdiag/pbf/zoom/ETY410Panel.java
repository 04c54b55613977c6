/*
 * Shows a network module's configuration (IP address, subnet mask, gateway, xway address and
 * bridge flag, I/O scanner connections) and its activity counters on a fixed two-column AWT panel.
 * The constructor builds and places every ValueBean, registers the panel as a listener on the
 * constant monitor, the variable monitor and the comm bean, and starts with every field cleared to
 * stars. Later "values" events pass the sending monitor's Number array to setConstantFields or
 * setVariableFields, which decode 16-bit words into text. A "connected" event carrying false
 * clears the panel again, and setEthernetEmbedded adds a third monitor whose first word is shown
 * as a firmware version.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Label;

/**
 * Fill in the TCP panel
 *
 */
public class ETY410Panel extends java.awt.Panel implements java.beans.PropertyChangeListener
{

    /**
     * Placeholder that clearPanel writes into every field, so it shows before the first data
     * arrives and after a disconnect.
     */
    protected final static String stars = new String("*****");

    protected MonitorConstant monitorConstant;
    protected MonitorVariable monitorVariable;
    /**
     * Stays null unless setEthernetEmbedded is called.
     */
    protected MonitorVariable monitorCoproVariable;

    protected Label title1;

    protected Label title2;

    protected ValueBean localIPAddress;

    protected ValueBean subnetMask;

    protected ValueBean gatewayAddress;

    protected ValueBean xwayAddress;

    protected ValueBean xwayBridge;

    protected ValueBean ioScannerConn;

    protected ValueBean tcpConnections;


    protected ValueBean sentMsg;

    protected ValueBean receivedMsg;

    protected ValueBean refusedMsg;

    protected ValueBean ioScanning;

    protected ValueBean coproFirmVersion;
    /**
     * These are static but assigned in every constructor, so all instances share the strings read
     * by the most recently built panel.
     */
    private static String YES;
    private static String NO;
    private static String R_W_STS;
    private static String INACTIVE_STS;
    private static String R_STS;


    /**
     * Constructor
     * Creates the panel... nothing happens yet (no communication)
     */
    public ETY410Panel(PBFCommBean mainBean, MonitorConstant constantMonitor, MonitorVariable variableMonitor, SysDiagStrings strings )
    {
        YES = strings.getString("YES");
        NO = strings.getString("NO");
        R_W_STS = strings.getString("TOR_RW_STS");
        INACTIVE_STS = strings.getString("TOR_INACTIVE_STS");
        R_STS = strings.getString("TOR_R_STS");

        title1 = new Label(strings.getString("ETY_CONFIG_LBL"), Label.LEFT);
        title2 = new Label(strings.getString("ETY_ACTIVITY_LBL"), Label.LEFT);
        localIPAddress = new ValueBean(strings.getString("ETY_LOCALIP_LBL"), "");
        subnetMask = new ValueBean(strings.getString("ETY_SUBMASK_LBL"), "");
        gatewayAddress = new ValueBean(strings.getString("ETY_GATEWAY_LBL"), "");
        xwayAddress = new ValueBean(strings.getString("ETY_ADDRESS_LBL"), "");
        xwayBridge = new ValueBean(strings.getString("ETY_BRIDGE_LBL"), "");
        ioScannerConn = new ValueBean(strings.getString("ETY410_IOSCANNCONN_LBL"), "");
        tcpConnections = new ValueBean(strings.getString("ETY410_TCPCNX_LBL"), "");
        sentMsg = new ValueBean(strings.getString("ETY_MSGTX_LBL"), "");
        receivedMsg = new ValueBean(strings.getString("ETY_MSGRX_LBL"), "");
        refusedMsg = new ValueBean(strings.getString("ETY_MSGREF_LBL"), "");
        ioScanning = new ValueBean(strings.getString("ETY410_IOSCAN_LBL"), "");
        coproFirmVersion = new ValueBean(strings.getString("COPROFIRMVERSION"), "");
        coproFirmVersion.setVisible(false);
        // Remember the monitors and listen to them and to the
        // connected property of the bean; the fields are updated
        // when property values change.
        monitorConstant = constantMonitor;
        monitorVariable = variableMonitor;
        monitorConstant.addPropertyChangeListener(this);
        monitorVariable.addPropertyChangeListener(this);
        mainBean.addPropertyChangeListener(this);


        // Lay things out by hand
        int column1Width = 170;
        int column2Width = 150;
        int rowHeight = 22;
        // With no layout manager, each component keeps the location set here and gets its size
        // from setAlignment or setSize, so a new row needs coordinates chosen by hand.
        setLayout(null);

        // x = 170 + 150 = 320, which is the left edge of the right column and the width of each
        // title label.
        int x = column2Width + column1Width;
        localIPAddress.setAlignment(column1Width, column2Width);
        localIPAddress.setLocation( 0, 1*rowHeight );

        subnetMask.setAlignment(column1Width, column2Width);
        subnetMask.setLocation( 0, 2*rowHeight );

        gatewayAddress.setAlignment(column1Width, column2Width);
        gatewayAddress.setLocation( 0, 3*rowHeight );


        xwayAddress.setAlignment(column1Width, column2Width);
        xwayAddress.setLocation( 0, 4*rowHeight );

        xwayBridge.setAlignment(column1Width, column2Width);
        xwayBridge.setLocation( 0, 5*rowHeight );

        ioScannerConn.setAlignment(column1Width, column2Width);
        ioScannerConn.setLocation( 0, 6*rowHeight );


        coproFirmVersion.setAlignment(column1Width, column2Width);
        // The firmware row takes row 7 of the left column even while it is hidden.
        coproFirmVersion.setLocation( 0, 7*rowHeight );



        tcpConnections.setAlignment(column1Width, column2Width);
        tcpConnections.setLocation( x, rowHeight );

        sentMsg.setAlignment(column1Width, column2Width);
        sentMsg.setLocation( x, 2*rowHeight );

        receivedMsg.setAlignment(column1Width, column2Width);
        receivedMsg.setLocation( x, 3*rowHeight );

        refusedMsg.setAlignment(column1Width, column2Width);
        refusedMsg.setLocation( x, 4*rowHeight );

        ioScanning.setAlignment(column1Width, column2Width);
        ioScanning.setLocation( x, 5*rowHeight );

        title1.setSize(x, rowHeight);
        title1.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold14);
        title1.setLocation(0,0);

        title2.setSize(x, rowHeight);
        title2.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold14);
        title2.setLocation(x,0);


        // 640 by 176 pixels: two 320-wide columns and eight 22-pixel rows, counting the title row.
        setSize( x * 2, 8 * rowHeight);


        // Components are added while the panel is hidden, and clearPanel runs before it is shown,
        // so it first appears with stars in every field rather than the empty initial text.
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
        add(coproFirmVersion);

        clearPanel();
        setVisible(true);
    }


    /**
     * Shows the firmware row and subscribes to the given monitor, whose "values" events
     * propertyChange decodes; until this runs, monitorCoproVariable is null.
     */
    protected void setEthernetEmbedded( MonitorVariable monitorCoproVariable )
    {
        coproFirmVersion.setVisible(true);

        this.monitorCoproVariable = monitorCoproVariable;
        this.monitorCoproVariable.addPropertyChangeListener(this);
    }


    /**
     * Receives property changed events.
     * The event source is a PBFCommBean or a monitor
     */
    public void propertyChange(java.beans.PropertyChangeEvent newEvent)
    {
        // For each source, fields update only when the monitor's values array length equals its
        // quantity, that is, when a full set has been read; the array decoded is the event's new
        // value.
        if( newEvent.getPropertyName().equals("values") )
        {
            // Values of a variable monitor changed - update the fields
            if( newEvent.getSource().equals(monitorVariable) &&
                 monitorVariable.getValues().length == monitorVariable.getQuantity() )
            {
                setVariableFields( (Number[]) newEvent.getNewValue() );
            }

            // If setEthernetEmbedded was never called, equals(null) is false and the && stops
            // before monitorCoproVariable is dereferenced.
            if( newEvent.getSource().equals(monitorCoproVariable) &&
                 monitorCoproVariable.getValues().length == monitorCoproVariable.getQuantity() )
            {
                // Firmware version: major in the high bits, minor in the low nibble
                int unscaledFirmwareVersion;
                unscaledFirmwareVersion = ((Number[]) newEvent.getNewValue())[0].intValue();
                int firmwareMajorVer;
                int firmwareMinorVer;

                // The major part is the word shifted right four bits and the minor part its low
                // four bits: 0x23 (35) gives "2.3".
                firmwareMajorVer = unscaledFirmwareVersion >> 4;
                firmwareMinorVer = unscaledFirmwareVersion & 0x0f;
                coproFirmVersion.setValue(new StringBuffer().append("").append(firmwareMajorVer).append(".").append(firmwareMinorVer).toString());
            }


            // Values of a constant monitor changed - update the fields
            if( newEvent.getSource().equals(monitorConstant) &&
                 monitorConstant.getValues().length == monitorConstant.getQuantity() )
            {
                setConstantFields( (Number[]) newEvent.getNewValue() );
            }
        }
        else
        if( newEvent.getPropertyName().equals("connected") )
        {
            // Connected / disconnected
            if( ((Boolean) newEvent.getNewValue()).booleanValue() == false )
                clearPanel();
        }
    }


    /**
     * Fill in the fields that get their values from the constant monitor
     */
    protected void setConstantFields(Number[] values)
    {
        // Each address takes two words, with the high word giving the first two octets; any
        // exception, such as a short array, is swallowed and leaves the fields not yet reached
        // unchanged.
        int low, high;
        try
        {
            // Monitor words arrive as signed 16-bit values; adding 65536 to a negative reads it as
            // unsigned, so -1 becomes 65535.
            low = values[0].intValue() < 0 ? 65536 + values[0].intValue() : values[0].intValue();
            high = values[1].intValue() < 0 ? 65536 + values[1].intValue() : values[1].intValue();
            localIPAddress.setValue(new StringBuffer().append(high / 256).append(".").append(high % 256).append(".").append(low / 256).append(".").append(low % 256).toString());
            // The subnet mask uses words 4 and 5 and the gateway words 2 and 3, so the fields are
            // not filled in word order.
            low = values[4].intValue() < 0 ? 65536 + values[4].intValue() : values[4].intValue();
            high = values[5].intValue() < 0 ? 65536 + values[5].intValue() : values[5].intValue();
            subnetMask.setValue(new StringBuffer().append(high / 256).append(".").append(high % 256).append(".").append(low / 256).append(".").append(low % 256).toString());
            low = values[2].intValue() < 0 ? 65536 + values[2].intValue() : values[2].intValue();
            high = values[3].intValue() < 0 ? 65536 + values[3].intValue() : values[3].intValue();
            gatewayAddress.setValue(new StringBuffer().append(high / 256).append(".").append(high % 256).append(".").append(low / 256).append(".").append(low % 256).toString());
        }
        catch(Exception e) { }
    }


    /**
     * Fill in the fields that get their values from the variable monitor
     */
    protected void setVariableFields(Number[] values)
    {

        // Words are read at fixed indexes 0 to 9; if one is missing, the exception is swallowed,
        // fields already set keep their new text and the rest keep their old text.
        int low;

        try
        {
            low = values[3].intValue() < 0 ? 65536 + values[3].intValue() : values[3].intValue();
            // Word 3 is shown as its high and low bytes in braces, so 0x0105 (261) gives "{1,5}".
            xwayAddress.setValue(new StringBuffer().append("{").append(low / 256).append(",").append(low % 256).append("}").toString());
            low = values[0].intValue() < 0 ? 65536 + values[0].intValue() : values[0].intValue();
            // Word 0 holds two values: bit 0 is the bridge flag and the high byte is the TCP
            // connection count, so 0x0301 (769) gives YES and 3.
            xwayBridge.setValue((low & 0x0001) == 0x01 ? YES : NO);
            tcpConnections.setValue(new StringBuffer().append("").append(low / 256).toString());
            low = values[9].intValue() < 0 ? 65536 + values[9].intValue() : values[9].intValue();
            ioScannerConn.setValue(new StringBuffer().append("").append(low).toString());
            low = values[4].intValue() < 0 ? 65536 + values[4].intValue() : values[4].intValue();
            int high = values[5].intValue() < 0 ? 65536 + values[5].intValue() : values[5].intValue();
            // Counters span two words with the high word weighted by 65536: high 2 and low 5 give
            // 131077.
            sentMsg.setValue(new StringBuffer().append("").append(high * 65536 + low).toString());
            low = values[6].intValue() < 0 ? 65536 + values[6].intValue() : values[6].intValue();
            high = values[7].intValue() < 0 ? 65536 + values[7].intValue() : values[7].intValue();
            receivedMsg.setValue(new StringBuffer().append("").append(high * 65536 + low).toString());
            // Refused messages (word 2), I/O scanning (word 8) and scanner connections (word 9)
            // are single words, so each ranges from 0 to 65535.
            low = values[2].intValue() < 0 ? 65536 + values[2].intValue() : values[2].intValue();
            refusedMsg.setValue(new StringBuffer().append("").append(low).toString());
            low = values[8].intValue() < 0 ? 65536 + values[8].intValue() : values[8].intValue();
            ioScanning.setValue(new StringBuffer().append("").append(low).toString());
        }
        catch(Exception e)
        {
        }
    }


    /**
     * Clear the dialog.
     */
    void clearPanel()
    {
        // Runs from the constructor and when connected turns false, and it also resets the
        // firmware field even while that field is hidden.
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
        coproFirmVersion.setValue(stars);
    }
}
