/*
 * Shows the status, location and network settings of one Ethernet module as a two-column grid of
 * read-only text fields, and fills them from property-change events. start() builds the grid and
 * creates the monitors: a MonitorConstant (or, for a coprocessor, two MonitorVariable objects) and
 * a MonitorModule. Once Rack and Module events give the rack and slot, propertyChange() points the
 * value monitor at that address, asks for six words and registers it. When the values arrive, they
 * are turned into dotted addresses, and the value monitors are deregistered. In the plain case the
 * module monitor is then registered until reference and version are known. An Invalid event clears
 * the flags so this sequence starts over.
 */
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
 * Listens for events from the monitors it creates; events whose source is the stats object passed
 * to start() drive the rack, slot and status fields.
 */
class EthernetModulePanel extends Panel implements PropertyChangeListener {
    Font f1 = new Font("Dialog", Font.BOLD, 12);
    private EthernetModuleApplet applet;
    private CommBean comm;
    private MonitorStats stats;
    private MonitorModule module;
    /**
     * Colours used for disabled text (grey), field backgrounds (lightGray) and the status text
     * (green when up, red when down).
     */
    Color grey = new Color(180, 180, 180);
    Color lightGray = new Color(226, 226, 226);
    Color green = new Color(0, 180, 0);
    Color red = new Color(180, 0, 0);
    SysDiagStrings strings;
    protected MonitorNumber monitorValues;
    protected MonitorVariable monitorCoproVariable;
    private final int TEXTFIELDSIZE = 15;
    private TextField status = new TextField(TEXTFIELDSIZE);
    private TextField reference = new TextField(TEXTFIELDSIZE);
    private TextField rack = new TextField(TEXTFIELDSIZE);
    private TextField slot = new TextField(TEXTFIELDSIZE);
    private TextField firmware = new TextField(TEXTFIELDSIZE);
    private TextField hostname = new TextField(TEXTFIELDSIZE);
    private TextField macaddress = new TextField(TEXTFIELDSIZE);
    private TextField ipaddress = new TextField(TEXTFIELDSIZE);
    private TextField subnetmask = new TextField(TEXTFIELDSIZE);
    private TextField gateway = new TextField(TEXTFIELDSIZE);
    private String host;
    private String noename = "140 NOE xx1 xx";
    /**
     * The ten value fields and their ten labels share indexes: entry i of textarray labels
     * hdrvararray[i], and the first five go in the left column pair, the last five in the right.
     */
    private TextField[] hdrvararray;
    private String[] textarray;
    private int noevalue;
    /**
     * Every grid cell is one column by one row with the same horizontal weight and no vertical
     * weight, so columns share extra width and rows keep their preferred height.
     */
    private final int GRIDWIDTH = 1;
    private final int GRIDHEIGHT = 1;
    private final int WEIGHTX = 20;
    private final int WEIGHTY = 0;
    private final int STATEOFFSET = 2;
    private final int SLOTOFFSET = 6;
    private final int FRAMEOFFSET = 7;
    private final int IPOFFSET = 8;
    private final int MASKOFFSET = 12;
    private final int GTWYOFFSET = 16;
    private GridBagLayout gdbg2;
    private GridBagConstraints gbc2;

    /**
     * Only stores its arguments and sets the layout; no components exist until start() is called.
     */
    EthernetModulePanel(
            CommBean comm,
            EthernetModuleApplet parent,
            SysDiagStrings strings,
            boolean isCopro) {
        this.applet = parent;
        this.strings = strings;
        this.comm = comm;
        this.isCopro = isCopro;

        // A coprocessor gets a fixed reference text, so its reference field shows something before
        // any Present Ref event.
        if (isCopro)
            reference.setText("Ethernet Link");

        gdbg2 = new GridBagLayout();
        gbc2 = new GridBagConstraints();
        setLayout(gdbg2);
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Order matters: the labels are indexed to match the field order set in inithdrvararray().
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
     * Must run once before any events arrive: it builds the labels and fields, lays them out, and
     * creates the monitors that propertyChange() later addresses and registers.
     */
    public void start(CommBean comm, MonitorStats stats) {
        inittextarray();
        hdrvararray = new TextField[textarray.length];
        inithdrvararray();
        this.comm = comm;
        this.stats = stats;

        // Column layout: labels in columns 0 and 3, values in columns 1 and 4, and empty spacer
        // labels in column 2 between the two halves.
        Integer gridx = new Integer(0);
        doLabels(gdbg2, gbc2, gridx);
        gridx = new Integer(1);
        doAssocText(gdbg2, gbc2, gridx);
        doDummy(gdbg2, gbc2, 2);
        gridx = new Integer(3);
        doLabels(gdbg2, gbc2, gridx);
        gridx = new Integer(4);
        doAssocText(gdbg2, gbc2, gridx);
        // A coprocessor uses two variable monitors, both sending to CoproListener: one for the six
        // address words and one for the firmware word. Otherwise a single constant monitor reports
        // to this panel.
        if (isCopro) {
            monitorValues = new MonitorVariable((PBFCommBean) comm);

            PropertyChangeListener listener = new CoproListener();
            monitorValues.addPropertyChangeListener(listener);
            monitorCoproVariable = new MonitorVariable((PBFCommBean) comm);
            monitorCoproVariable.addPropertyChangeListener(listener);
        } else {
            monitorValues = new MonitorConstant((PBFCommBean) comm);
            monitorValues.addPropertyChangeListener(this);
        }

        // The module monitor is only created and listened to here; it stays unaddressed until the
        // value words have arrived.
        module = new MonitorModule((PBFCommBean) comm);
        module.addPropertyChangeListener(this);

        // With no host set through setHost(), the host of the applet's code base is shown.
        if (host == null)
            host = applet.getCodeBase().getHost();
        hostname.setText(host);
    }

    /**
     * Gives every slot a grey-backed field, then replaces all ten with the named fields, so the
     * array ends up holding the same objects the event code updates.
     */
    void inithdrvararray() {
        int i;

        for (i = 0; i < hdrvararray.length; i++) {
            hdrvararray[i] = new TextField(TEXTFIELDSIZE);
            hdrvararray[i].setBackground(lightGray);
        }
        i = 0;
        hdrvararray[i] = status;
        hdrvararray[++i] = reference;
        hdrvararray[++i] = rack;
        hdrvararray[++i] = slot;
        hdrvararray[++i] = firmware;
        hdrvararray[++i] = hostname;
        hdrvararray[++i] = macaddress;
        hdrvararray[++i] = ipaddress;
        hdrvararray[++i] = subnetmask;
        hdrvararray[++i] = gateway;

    }

    /**
     * Copies position, span and weights into the shared constraints object; fields not set here,
     * such as fill, keep whatever the caller set last.
     */
    void buildConstraints(
            GridBagConstraints gbc,
            int gx,
            int gy,
            int gw,
            int gh,
            int wx,
            int wy) {
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

    /**
     * Adds five empty labels in the given column, one per row, to space the two column pairs
     * apart.
     */
    void doDummy(
            GridBagLayout gdbg,
            GridBagConstraints gbc,
            int gridx) {
        Label l1;

        for (int i = 0; i < 5; i++) {
            buildConstraints(
                       gbc,
                       gridx,
                       i,
                       GRIDWIDTH,
                       GRIDHEIGHT,
                       WEIGHTX,
                       WEIGHTY);
            l1 = new Label(null, Label.LEFT);
            l1.setFont(f1);
            gbc.fill = GridBagConstraints.BOTH;
            gdbg.setConstraints(l1, gbc);
            // The index only sets the order among the children; the cell comes from the
            // constraints set just before.
            add(l1, i);
        }
    }

    /**
     * Adds one column of five labels: column 0 takes textarray[0..4] and any other column takes
     * textarray[5..9]. With ten labels mid is 5, so for column 3, row 2 gets textarray[7], the IP
     * label.
     */
    void doLabels(
            GridBagLayout gdbg,
            GridBagConstraints gbc,
            Integer gridx) {
        Label l1;
        int i;
        int mid = textarray.length / 2;
        int gridxval = gridx.intValue();

        for (i = 0; i < mid; i++)
        {
            buildConstraints(
                       gbc,
                       gridxval,
                       i,
                       GRIDWIDTH,
                       GRIDHEIGHT,
                       WEIGHTX,
                       WEIGHTY);
            if (gridx.intValue() == 0)
                l1 = new Label(textarray[i], Label.LEFT);
            else
                l1 = new Label(textarray[mid + i], Label.LEFT);
            l1.setFont(f1);
            gbc.fill = GridBagConstraints.BOTH;
            gdbg.setConstraints(l1, gbc);
            add(l1, i);
        }
    }

    /**
     * Adds one column of five value fields, read-only and grey-backed. Column 1 takes
     * hdrvararray[0..4] and any other column takes [5..9], so column 4, row 0 holds hostname.
     */
    void doAssocText(
            GridBagLayout gdbg,
            GridBagConstraints gbc,
            Integer gridx) {
        TextField t1;
        int len = hdrvararray.length;
        int i;
        int gridxval = gridx.intValue();

        for (i = 0; i < len / 2; i++)
        {
            buildConstraints(
                       gbc,
                       gridxval,
                       i,
                       GRIDWIDTH,
                       GRIDHEIGHT,
                       WEIGHTX,
                       WEIGHTY);
            if (gridxval == 1)
                t1 = hdrvararray[i];
            else
                t1 = hdrvararray[i + len / 2];
            t1.setBackground(lightGray);
            t1.setFont(f1);
            t1.setEditable(false);
            gbc.fill = GridBagConstraints.BOTH;
            gdbg.setConstraints(t1, gbc);
            add(t1);
        }
    }

    /**
     * Zero insets let the grid run right up to the panel edges.
     */
    public Insets getInsets() {
        return new Insets(0, 0, 0, 0);
    }

    /**
     * Updates one field per event and then, under the panel lock, decides whether the value
     * monitor can be addressed. Most events pick a target field that the shared code at the end
     * enables and fills. The Status, Invalid and values events update the panel directly.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        TextField target = null;

        // A MAC Address event is accepted from any source, but Rack, Module and Status count only
        // when they come from the stats object.
        if (prop.equals("MAC Address"))
            target = macaddress;
        else if (evt.getSource() == stats && prop.equals("Rack")) {
            target = rack;
            isRackKnown = true;
        } else if (evt.getSource() == stats && prop.equals("Module")) {
            target = slot;
            isSlotKnown = true;
        } else if (evt.getSource() == stats && prop.equals("Status")) {
            // The new value is a string key: ETH_STATUS_DOWN shows in red, any other key in green,
            // and the field shows the localised text for that key.
            status.setForeground(
                    ((String) evt.getNewValue()).equals("ETH_STATUS_DOWN") ? red : green);
            status.setText(strings.getString((String) evt.getNewValue()));
            // Any status other than down re-enables the network and identity fields. Rack and slot
            // are re-enabled only by their own events.
            if (!((String) evt.getNewValue()).equals("ETH_STATUS_DOWN")) {
                setEnable(firmware);
                setEnable(reference);
                setEnable(macaddress);
                setEnable(ipaddress);
                setEnable(subnetmask);
                setEnable(hostname);
                setEnable(gateway);
            }

        } else if (prop.equals("Invalid")) {
            // Clearing every flag makes the monitor setup below run again once rack and slot are
            // reported afresh.
            synchronized (this) {
                setAllDisabled();
                isRackKnown = false;
                isSlotKnown = false;
                isVersionKnown = false;
                isRefKnown = false;
                isMonitorConstInit = false;
                areConstInit = false;
            }
        } else if (prop.equals("values")) {
            // Acts only once the monitor holds the full requested count, which is six as set
            // below; a shorter partial update is ignored.
            if (monitorValues.getValues().length == monitorValues.getQuantity()) {
                setConstantFields((Number[]) evt.getNewValue());
                areConstInit = true;
                // The words are read once: the value monitor stops, and the module monitor is
                // pointed at the same rack and slot to fetch the version and reference.
                monitorValues.deregister();
                module.setAddress(
                           Integer.parseInt(rack.getText()),
                           Integer.parseInt(slot.getText()));
                module.register();
                // Cleared so that the flags no longer show a request in flight; areConstInit, now
                // true, keeps the setup below from running again.
                isMonitorConstInit = false;
            }
        } else if (prop.equals("Version")) {
            target = firmware;
            isVersionKnown = true;
        } else if (prop.equals("Present Ref")) {
            target = reference;
            isRefKnown = true;
        }

        // The event value is shown through toString(), so a number or a string both work.
        if (target != null) {
            setEnable(target);
            target.setText(evt.getNewValue().toString());
        }
        // Runs after every event but only acts once: rack and slot known, no request outstanding,
        // and values not yet loaded. In the coprocessor case both variable monitors are addressed,
        // and only the firmware one is registered inside the branch.
        synchronized (this) {
            if (!isMonitorConstInit
                    && !areConstInit
                    && isRackKnown
                    && isSlotKnown) {
                if (isCopro) {
                    MonitorVariable var = (MonitorVariable) monitorValues;
                    var.setBaseIndex(
                               Integer.parseInt(rack.getText()),
                               Integer.parseInt(slot.getText()),
                               "3.16");
                    monitorCoproVariable.setBaseIndex(
                               Integer.parseInt(rack.getText()),
                               Integer.parseInt(slot.getText()),
                               "3.25");
                    monitorCoproVariable.register();
                } else {
                    MonitorConstant cst = (MonitorConstant) monitorValues;
                    cst.setBaseIndex(
                               Integer.parseInt(rack.getText()),
                               Integer.parseInt(slot.getText()),
                               "0.8");
                }
                // Six words is what the two decoders read: three address pairs.
                monitorValues.setQuantity((short) 6);
                monitorValues.register();
                // Marks the request as outstanding so later events do not register the monitor
                // again before the values arrive.
                isMonitorConstInit = true;
            }
        }

        // Once the reference and version are both known, the module monitor has nothing left to
        // report and is stopped.
        if ((isRefKnown && isVersionKnown)) {
            module.deregister();
        }
    }

    void setDisable(TextField field) {
        field.setForeground(grey);
        field.setEnabled(false);
    }

    /**
     * The status field keeps its red or green colour; every other field turns black. Clearing
     * areAllDisabled lets the next setAllDisabled() grey the fields again.
     */
    void setEnable(TextField field) {
        if (field != status)
            field.setForeground(Color.black);
        field.setEnabled(true);
        areAllDisabled = false;
    }

    /**
     * Greys every field and shows the down status. The flag makes repeated Invalid events do
     * nothing until some field has been enabled again.
     */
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
     * Decodes six 16-bit words into three dotted addresses: words 0–1 for IP, 4–5 for mask, 2–3
     * for gateway. Each word is treated as unsigned, and the second word of a pair gives the first
     * two octets. Example: words {1, -16216} give val2 = 65536−16216 = 49320 = 192·256+168 and
     * val1 = 0·256+1, so the text is 192.168.0.1. Any exception, such as fewer than six values,
     * stops the update silently and leaves the remaining fields unchanged.
     */
    protected void setConstantFields(Number[] values) {
        try {
            // A negative value means the word was read as signed; adding 65536 restores its
            // unsigned value in 0..65535.
            int val1 =
                       values[0].intValue() < 0
                               ? 65536 + values[0].intValue()
                               : values[0].intValue();
            int val2 =
                       values[1].intValue() < 0
                               ? 65536 + values[1].intValue()
                               : values[1].intValue();
            setEnable(ipaddress);
            ipaddress.setText(
                       val2 / 256
                               + "."
                               + val2 % 256
                               + "."
                               + val1 / 256
                               + "."
                               + val1 % 256);
            // The mask is read from words 4 and 5, after the IP pair; the gateway is then read
            // from words 2 and 3.
            val1 =
                       values[4].intValue() < 0
                               ? 65536 + values[4].intValue()
                               : values[4].intValue();
            val2 =
                       values[5].intValue() < 0
                               ? 65536 + values[5].intValue()
                               : values[5].intValue();
            setEnable(subnetmask);
            subnetmask.setText(
                       val2 / 256
                               + "."
                               + val2 % 256
                               + "."
                               + val1 / 256
                               + "."
                               + val1 % 256);
            val1 =
                       values[2].intValue() < 0
                               ? 65536 + values[2].intValue()
                               : values[2].intValue();
            val2 =
                       values[3].intValue() < 0
                               ? 65536 + values[3].intValue()
                               : values[3].intValue();
            setEnable(gateway);
            gateway.setText(
                       val2 / 256
                               + "."
                               + val2 % 256
                               + "."
                               + val1 / 256
                               + "."
                               + val1 % 256);
            // Shows the host again here, because the Invalid path greys it and this is where it is
            // re-enabled.
            setEnable(hostname);
            if (host == null)
                host = applet.getCodeBase().getHost();
            hostname.setText(host);
            setEnable(firmware);
            setEnable(reference);
        } catch (Exception e) {
        }
    }

    /**
     * State flags shared between propertyChange() and CoproListener; the rack and slot flags and
     * the monitor flags are changed under the panel lock in the Invalid path.
     */
    protected boolean areAllDisabled = false;
    protected boolean isRackKnown = false;
    protected boolean isSlotKnown = false;
    protected boolean isCopro = false;
    protected boolean isVersionKnown = false;
    protected boolean isRefKnown = false;
    /**
     * areConstInit: the address words have been shown. isMonitorConstInit: a value request is
     * registered and still waiting for data.
     */
    protected boolean areConstInit = false;
    protected boolean isMonitorConstInit = false;

    /**
     * Handles both coprocessor monitors and tells them apart by event source: the firmware monitor
     * gives a version word, and the other gives the six address words.
     */
    class CoproListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent pce) {
            if (pce.getPropertyName().equals("values")) {
                Number[] values = (Number[]) pce.getNewValue();

                if (pce.getSource().equals(monitorCoproVariable)) {

                    // version word: high byte, then two 4-bit digits
                    int version = (values[0]).intValue();
                    // Example: version 0x0213 gives first = 2, msb = 1 and lsb = 3, shown as
                    // "2.13".
                    int first = version >> 8;
                    int msb = (version >> 4) & 0x0F;
                    int lsb = (version) & 0x0F;
                    firmware.setText("" + first + "." + msb + String.valueOf(lsb));
                } else {

                    // Coprocessor words put the low byte first, the reverse of
                    // setConstantFields(). Example: word 0 = -22336 becomes 43200 = 168·256+192,
                    // and the first two octets read 192.168.
                    int val1 = (values[0]).intValue() < 0 ? 0x10000 + (values[0]).intValue() :
                                       (values[0]).intValue();
                    int val2 = (values[1]).intValue() < 0 ? 0x10000 + (values[1]).intValue() :
                                       (values[1]).intValue();
                    setEnable(ipaddress);
                    ipaddress.setText(val1 % 256 + "." + val1 / 256 + "." + val2 % 256 + "." + val2 / 256);

                    val1 =
                               (values[2]).intValue() < 0 ? 0x10000 + (values[2]).intValue() :
                                  (values[2]).intValue();
                    val2 =
                               (values[3]).intValue() < 0 ? 0x10000 + (values[3]).intValue() :
                                  (values[3]).intValue();
                    setEnable(subnetmask);
                    subnetmask.setText(val1 % 256 + "." + val1 / 256 + "." + val2 % 256 + "." + val2 / 256);

                    val1 =
                               (values[4]).intValue() < 0 ? 0x10000 + (values[4]).intValue() :
                                  (values[4]).intValue();
                    val2 =
                               (values[5]).intValue() < 0 ? 0x10000 + (values[5]).intValue() :
                                  (values[5]).intValue();
                    setEnable(gateway);

                    gateway.setText(val1 % 256 + "." + val1 / 256 + "." + val2 % 256 + "." + val2 / 256);
                    setEnable(hostname);
                    if (host == null)
                        host = applet.getCodeBase().getHost();
                    hostname.setText(host);
                    setEnable(firmware);
                    setEnable(reference);
                    // Both monitors are stopped once the address words are shown. Unlike the
                    // non-coprocessor path, no module monitor is registered from here.
                    areConstInit = true;
                    monitorValues.deregister();
                    if (isCopro)
                        monitorCoproVariable.deregister();
                    isMonitorConstInit = false;

                }
            }
        }
    }
}
