package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
* Determines and displays the module information fields of the Ethernet Application
*/
class EthernetModulePanel extends Panel implements PropertyChangeListener {
    Font f1 = new Font("Dialog", Font.BOLD, 12);
    private EthernetModuleApplet applet;
    private CommBean comm;
    private MonitorStats stats;
    private MonitorModule module;

    Color grey = new Color(180, 180, 180);
    Color lightGray = new Color(226, 226, 226);
    Color green = new Color(0, 180, 0);
    Color red = new Color(180, 0, 0);

    SysDiagStrings strings;
    protected MonitorNumber monitorValues;
    protected MonitorVariable monitorCoproVariable;
    private final int TEXTFIELDSIZE = 15;

    private TextField status        = new TextField(TEXTFIELDSIZE);
    private TextField reference     = new TextField(TEXTFIELDSIZE);
    private TextField rack          = new TextField(TEXTFIELDSIZE);
    private TextField slot          = new TextField(TEXTFIELDSIZE);
    private TextField firmware      = new TextField(TEXTFIELDSIZE);
    private TextField hostname      = new TextField(TEXTFIELDSIZE);
    private TextField macaddress    = new TextField(TEXTFIELDSIZE);
    private TextField ipaddress     = new TextField(TEXTFIELDSIZE);
    private TextField subnetmask    = new TextField(TEXTFIELDSIZE);
    private TextField gateway       = new TextField(TEXTFIELDSIZE);
    private String host;
    private String noename          = "140 NOE xx1 xx"; // Default NOE name
    private TextField hdrvararray[];
    private String textarray[];
    private int noevalue;
    private final int GRIDWIDTH     = 1;
    private final int GRIDHEIGHT    = 1;
    private final int WEIGHTX       = 20;
    private final int WEIGHTY       = 0;
    private final int STATEOFFSET  = 2;
    private final int SLOTOFFSET   = 6;
    private final int FRAMEOFFSET  = 7;
    private final int IPOFFSET     = 8;
    private final int MASKOFFSET   = 12;
    private final int GTWYOFFSET   = 16;
    private GridBagLayout gdbg2;
    private GridBagConstraints gbc2;

    // State flags used by the property change handling.
    protected boolean areAllDisabled = false;
    protected boolean isRackKnown = false;
    protected boolean isSlotKnown = false;
    protected boolean isCopro = false;
    protected boolean isVersionKnown = false;
    protected boolean isRefKnown = false;
    protected boolean areConstInit = false;
    protected boolean isMonitorConstInit = false;

    /**
    * Constructor for the EthernetModulePanel
    * @param comm The target communications bean
    * @param applet The EthernetApplet
    * @param strings Model strings
    * @param isCopro Boolean, true if running on a copro module
    */
    EthernetModulePanel(CommBean comm, EthernetModuleApplet applet, SysDiagStrings strings, boolean isCopro){
        this.applet = applet;
        this.strings = strings;
        this.comm = comm;
        this.isCopro = isCopro;

        if (isCopro)
            reference.setText("Ethernet Link");

        gdbg2 = new GridBagLayout();
        gbc2 = new GridBagConstraints();

        setLayout(gdbg2);
    }

    public void setHost(String _h) {
        host = _h;
    }

    /**
    * Fills the label text array with the required labels. These labels are
    * selected using the corresponding resource identifier.
    * @see SysDiagStrings#getString
    */
    void inittextarray() {
        textarray = new String[10];
        textarray[0] = strings.getString("ETH_LBL_STATUS");
        textarray[1] = strings.getString("ETH_LBL_REFERENCE");
        textarray[2] = strings.getString("ETH_LBL_RACK");
        textarray[3] = strings.getString("ETH_LBL_SLOT");
        textarray[4] = strings.getString("ETH_LBL_FIRM_VER");
        textarray[5] = strings.getString("ETH_LBL_HOST");
        textarray[6] = strings.getString("ETH_LBL_MAC");
        textarray[7] = strings.getString("ETH_LBL_IP");
        textarray[8] = strings.getString("ETH_LBL_MASK");
        textarray[9] = strings.getString("ETH_LBL_GATEWAY");
    }

    /**
    * Creates the Ethernet Diagnostics Panels and initializes the application
    * comm fields.
    * @param _c - Applet comm field.
    * @param _stats- Ethernet module stats field.
    */
    public void start(CommBean _c, MonitorStats _stats) {
        inittextarray();
        hdrvararray = new TextField[textarray.length];
        inithdrvararray();

        comm = _c;
        stats = _stats;
        Integer gridx = new Integer(0);
        doLabels(gdbg2, gbc2, gridx);
        gridx = new Integer(1);
        doAssocText(gdbg2, gbc2, gridx);
        doDummy(gdbg2, gbc2, 2);
        gridx = new Integer(3);
        doLabels(gdbg2, gbc2, gridx);
        gridx = new Integer(4);
        doAssocText(gdbg2, gbc2, gridx);
        if(isCopro)
        {
            // Multiple Monitor Values Need To Be Used
            monitorValues = new MonitorVariable((PBFCommBean)comm);
            CoproListener coproListener = new CoproListener();
            monitorValues.addPropertyChangeListener(coproListener);
            monitorCoproVariable = new MonitorVariable((PBFCommBean)comm);
            monitorCoproVariable.addPropertyChangeListener(coproListener);
        }
        else
        {
            monitorValues = new MonitorConstant((PBFCommBean)comm);
            monitorValues.addPropertyChangeListener(this);
        }
        module = new MonitorModule((PBFCommBean)comm);
        module.addPropertyChangeListener(this);
        if (host == null)
            host = applet.getCodeBase().getHost();

        hostname.setText(host);
    }

    /**
    * Builds the array of all the text fields in the Ethernet Diagnostics
    * Panel (ie. status, reference, etc.) in display order.
    */
    void inithdrvararray(){
        for (int i=0;i<hdrvararray.length;i++){
            hdrvararray[i] = new TextField(TEXTFIELDSIZE);
            hdrvararray[i].setBackground(lightGray);
        }
        int increment = 0;
        hdrvararray[increment++] = status;
        hdrvararray[increment++] = reference;
        hdrvararray[increment++] = rack;
        hdrvararray[increment++] = slot;
        hdrvararray[increment++] = firmware;
        hdrvararray[increment++] = hostname;
        hdrvararray[increment++] = macaddress;
        hdrvararray[increment++] = ipaddress;
        hdrvararray[increment++] = subnetmask;
        hdrvararray[increment++] = gateway;
    }

    /**
    * Sets the class Gridbaglayout properties.
    */
    void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

    /**
    * Adds an empty label to every y coordinate of the passed grid bag layout.
    * @param gbl The target gridbag layout.
    * @param gbc The target gridbag constraints.
    * @param gridx  The target gridx coordinate.
    */
    void doDummy(GridBagLayout gbl, GridBagConstraints gbc, int gridx){
        for(int i=0;i<5;i++) {
            buildConstraints(gbc, gridx, i, GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);
            Label l = new Label(null, Label.LEFT);
            l.setFont(f1);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(l, gbc);
            add(l, i);
        }
    }

    /**
    * Adds a Label to every Gridbag y coordinate. Text for the
    * appropriate label is determined by the grid x coordinate.
    * @param gbl The target gridbag layout.
    * @param gbc The target gridbag constraints.
    * @param gridx  The target gridx coordinate.
    */
    void doLabels(GridBagLayout gbl, GridBagConstraints gbc, Integer gridx){
        Label l;
        int nbtextfields = textarray.length/2;
        for (int y=0;y<nbtextfields;y++) {
            buildConstraints(gbc, gridx.intValue(), y, GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);
            if (gridx.intValue()==0){
                l = new Label(textarray[y], Label.LEFT);
            } else{
                l = new Label(textarray[nbtextfields+y], Label.LEFT);
            }
            l.setFont(f1);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(l, gbc);
            add(l, y);
        }
    }

    /**
    * Adds the appropriate TextField text to every y coordinate of the
    * passed GridBagLayout.
    * @param gbl The target gridbag layout.
    * @param gbc The target gridbag constraints.
    * @param gridx  The target gridx coordinate.
    */
    void doAssocText(GridBagLayout gbl, GridBagConstraints gbc, Integer gridx){
        TextField tf;
        int nbtextfields = hdrvararray.length;
        int increment;

        for(int y=0; y< nbtextfields/2; y++) {
            buildConstraints(gbc, gridx.intValue(), y, GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);

            increment = gridx.intValue() == 1 ? y : y + nbtextfields/2;
            tf = hdrvararray[increment];
            tf.setBackground(lightGray);
            tf.setFont(f1);
            tf.setEditable(false);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(tf, gbc);
            add(tf);
        }
    }

    public Insets getInsets() {
        return new Insets(0, 0, 0, 0);
    }

    /**
     * Property change events handled by the ethernet panel.
     *
     * <TABLE BORDER="2" WIDTH="100%">
     *   <TR>
     *     <TH>Property Name</TH>
     *     <TH>Action Performed</TH>
     *   </TR>
     *   <TR>
     *     <TD>"MAC Address"</TD>
     *     <TD>The mac address text field is updated with the new value.</TD>
     *   </TR>
     *   <TR>
     *     <TD>"Rack"</TD>
     *     <TD>The rack text field is updated with the new value.</TD>
     *   </TR>
     *   <TR>
     *     <TD>"Module"</TD>
     *     <TD>The slot text field is updated with the new value.</TD>
     *   </TR>
     *   <TR>
     *     <TD>"Status"</TD>
     *     <TD>The status text field is updated with the new value.</TD>
     *   </TR>
     *   <TR>
     *     <TD>"Invalid"</TD>
     *     <TD>All text fields are shown as disabled.</TD>
     *   </TR>
     *   <TR>
     *     <TD>"values"</TD>
     *     <TD>The address and host name fields are set.</TD>
     *   </TR>
     *   <TR>
     *     <TD>"Version"</TD>
     *     <TD>The firmware text field is set.</TD>
     *   </TR>
     *   <TR>
     *     <TD>"Present Ref"</TD>
     *     <TD>The reference text field is set.</TD>
     *   </TR>
     * </TABLE>
     *
     * @param pce Property Change Event that should be listened for.
    */
    public void propertyChange(PropertyChangeEvent pce){
        TextField target = null;

        String pceName = pce.getPropertyName();
        if (pceName.equals("MAC Address")) {
            target = macaddress;
        } else if (pce.getSource() == stats && pceName.equals("Rack")) {
            target = rack;
            isRackKnown = true;
        } else if (pce.getSource() == stats && pceName.equals("Module")) {
            target = slot;
            isSlotKnown = true;
        } else if (pce.getSource() == stats && pceName.equals("Status")) {
            status.setForeground(((String)pce.getNewValue()).equals("ETH_STATUS_DOWN") ? red : green);
            status.setText(strings.getString((String)pce.getNewValue()));
            if(!((String)pce.getNewValue()).equals("ETH_STATUS_DOWN")) {
                setEnable(firmware);
                setEnable(reference);
                setEnable(macaddress);
                setEnable(ipaddress);
                setEnable(subnetmask);
                setEnable(hostname);
                setEnable(gateway);
            }
        } else if (pceName.equals("Invalid")) {
            synchronized(this) {
                setAllDisabled();
                isRackKnown = false;
                isSlotKnown = false;
                isVersionKnown = false;
                isRefKnown = false;
                isMonitorConstInit = false;
                areConstInit = false;
            }
        } else if (pceName.equals("values")) {
            if (monitorValues.getValues().length == monitorValues.getQuantity()) {
                setConstantFields((Number[])pce.getNewValue());
                areConstInit = true;
                monitorValues.deregister();
                module.setAddress(Integer.parseInt(rack.getText()), Integer.parseInt(slot.getText()));
                module.register();
                isMonitorConstInit = false;
            }
        } else if (pceName.equals("Version")) {
            target = firmware;
            isVersionKnown = true;
        } else if (pceName.equals("Present Ref")) {
            target = reference;
            isRefKnown = true;
        }

        if (target != null) {
            setEnable(target);
            target.setText(pce.getNewValue().toString());
        }

        synchronized (this) {
            if(!isMonitorConstInit && !areConstInit && isRackKnown && isSlotKnown) {
                if (isCopro) {
                    ((MonitorVariable)monitorValues).setBaseIndex(Integer.parseInt(rack.getText()), Integer.parseInt(slot.getText()), "3.16");
                    monitorCoproVariable.setBaseIndex(Integer.parseInt(rack.getText()), Integer.parseInt(slot.getText()), "3.25");
                    monitorCoproVariable.register();
                } else {
                    ((MonitorConstant)monitorValues).setBaseIndex(Integer.parseInt(rack.getText()), Integer.parseInt(slot.getText()), "0.8");
                }
                monitorValues.setQuantity((short)6);
                monitorValues.register();
                isMonitorConstInit = true;
            }
        }

        if (isRefKnown && isVersionKnown) {
            // Version and reference are both known, so stop monitoring the module.
            module.deregister();
        }
    }

    void setDisable(TextField tf){
        tf.setForeground(grey);
        tf.setEnabled(false);
    }

    void setEnable(TextField tf){
        if (tf != status)
            tf.setForeground(Color.black);
        tf.setEnabled(true);
        areAllDisabled = false;
    }

    void setAllDisabled() {
        if (!areAllDisabled) {
            status.setText(strings.getString("ETH_STATUS_DOWN"));
            status.setForeground(red);
            reference.setForeground(grey);
            rack.setForeground(grey);
            slot.setForeground(grey);
            firmware.setForeground(grey);
            hostname.setForeground(grey);
            macaddress.setForeground(grey);
            ipaddress.setForeground(grey);
            subnetmask.setForeground(grey);
            gateway.setForeground(grey);
            areAllDisabled = true;
        }
    }

    /**
    * Initializes the data fields of the ethernet application. For data fields
    * that contain address type information, the pieces of those addresses are
    * assembled into an IP format and then saved to the appropriate text field.
    * @param values List of numbers to be transferred into the corresponding GUI text fields.
    */
    protected void setConstantFields(Number[] values){
        try {
            int newMax1 = values[0].intValue() < 0 ? 0x010000+values[0].intValue() : values[0].intValue();
            int newMax2 = values[1].intValue() < 0 ? 0x010000+values[1].intValue() : values[1].intValue();
            setEnable(ipaddress);
            ipaddress.setText(newMax2/256+"."+newMax2%256+"."+newMax1/256+"."+newMax1%256);

            //mask
            newMax1 = values[4].intValue() < 0 ? 0x010000+values[4].intValue() : values[4].intValue();
            newMax2 = values[5].intValue() < 0 ? 0x010000+values[5].intValue() : values[5].intValue();
            setEnable(subnetmask);
            subnetmask.setText(newMax2/256+"."+newMax2%256+"."+newMax1/256+"."+newMax1%256);

            //gateway
            newMax1 = values[2].intValue() < 0 ? 0x010000+values[2].intValue() : values[2].intValue();
            newMax2 = values[3].intValue() < 0 ? 0x010000+values[3].intValue() : values[3].intValue();
            setEnable(gateway);
            gateway.setText(newMax2/256+"."+newMax2%256+"."+newMax1/256+"."+newMax1%256);
            setEnable(hostname);
            if (host == null)
                host = applet.getCodeBase().getHost();

            hostname.setText(host);
            setEnable(firmware);
            setEnable(reference);
        } catch (Exception e) {}
    }

    class CoproListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent pce)
        {
            if(pce.getPropertyName().equals("values"))
            {
                Number[] values = (Number[])pce.getNewValue();
                if (pce.getSource().equals(monitorCoproVariable))
                {
                    int newMax0 = values[0].intValue();
                    firmware.setText((newMax0>>8) + "." + ((newMax0>>4)&0x000F) + String.valueOf(newMax0&0x000F));
                }
                else
                {
                    int newMax0 = values[0].intValue() < 0 ? 0x010000+values[0].intValue() : values[0].intValue();
                    int newMax1 = values[1].intValue() < 0 ? 0x010000+values[1].intValue() : values[1].intValue();
                    setEnable(ipaddress);
                    ipaddress.setText(newMax0%256 + "." + newMax0/256 + "." + newMax1%256 +"."+newMax1/256);

                    newMax0 = values[2].intValue() < 0 ? 0x010000+values[2].intValue() : values[2].intValue();
                    newMax1 = values[3].intValue() < 0 ? 0x010000+values[3].intValue() : values[3].intValue();
                    setEnable(subnetmask);
                    subnetmask.setText(newMax0%256+"."+newMax0/256+"."+newMax1%256+"."+newMax1/256);

                    newMax0 = values[4].intValue() < 0 ? 0x010000+values[4].intValue() : values[4].intValue();
                    newMax1 = values[5].intValue() < 0 ? 0x010000+values[5].intValue() : values[5].intValue();
                    setEnable(gateway);
                    gateway.setText(newMax0%256+"."+newMax0/256+"."+newMax1%256+"."+newMax1/256);

                    setEnable(hostname);
                    if (host == null)
                        host = applet.getCodeBase().getHost();

                    hostname.setText(host);
                    setEnable(firmware);
                    setEnable(reference);
                    areConstInit = true;
                    monitorValues.deregister();
                    if (isCopro)
                    {
                        monitorCoproVariable.deregister();
                    }
                    isMonitorConstInit = false;
                }
            }
        }
    }
}
