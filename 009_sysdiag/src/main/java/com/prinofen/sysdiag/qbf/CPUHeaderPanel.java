/*
 * Builds a read-only grid of labelled fields describing one CPU and keeps the status, battery and
 * logged-in fields updated from a live monitor. The constructor fills the fixed fields once from
 * the PlcInfo, the CommBean's CPU name and a PageA0 read. Unless the PLC status is 4, it then
 * registers a MonitorNumber with this panel as its listener. Later events reach propertyChange,
 * which decodes three of the returned words into texts and colours for the three member fields and
 * sends error messages to the applet's status bar.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CPUHeaderPanel extends Panel implements PropertyChangeListener {
    private static final Color myLightGray = new Color(226,226,226);
    private static final Font lclfont = new Font("SansSerif",Font.BOLD,12);
    private static final int TEXTWIDTH = 11;

    /**
     * Only these three fields change after construction, because propertyChange writes them; the
     * other fields are locals that are filled once.
     */
    private TextField statusField;
    private TextField batteryField;
    private TextField loggedInField;
    private Applet applet;

    CPUHeaderPanel(PlcInfo plcinfo, CPUConfigApplet applet, CommBean commBean) {
        this.applet = applet;
        setBackground(Color.white);
        // One constraints object is reused for every cell, because GridBagLayout reads it at each
        // add. Each row holds two label/field pairs: the second field is added with REMAINDER to
        // close the row, and gridwidth is set back to 1 before the next row starts.
        GridBagConstraints gbc0 = new GridBagConstraints();
        this.setLayout(new GridBagLayout());
        gbc0.anchor = GridBagConstraints.WEST;
        gbc0.gridwidth = 1;

        boolean notConfigured;
        // A status of 4 selects dark magenta text for every field. Further down, it also selects
        // the unknown placeholders instead of a live monitor.
        notConfigured = (plcinfo.status == 4);
        Color textColor = (notConfigured ? Color.magenta.darker() : Color.black);

        createLabel(LocalCPUStrings.getString("S_STATUS"),gbc0);
        statusField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);

        createLabel(LocalCPUStrings.getString("S_REFERENCE"),gbc0);
        gbc0.gridwidth = GridBagConstraints.REMAINDER;
        TextField deviceRefField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);
        deviceRefField.setText(QuantumCPUInfo.getCpuName(commBean));

        gbc0.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_BATTERY"),gbc0);
        batteryField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);

        createLabel(LocalCPUStrings.getString("S_PRODTYPE"),gbc0);
        gbc0.gridwidth = GridBagConstraints.REMAINDER;
        TextField prodTypeField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);
        prodTypeField.setText("Quantum");

        gbc0.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_RACK"),gbc0);
        TextField rackField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);
        rackField.setText("1");

        createLabel(LocalCPUStrings.getString("S_EXECID"),gbc0);
        gbc0.gridwidth = GridBagConstraints.REMAINDER;
        TextField execIDField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);
        // The exec ID is shown as lowercase hex with no prefix, so 4660 appears as "1234".
        execIDField.setText(Integer.toHexString(plcinfo.execID));

        gbc0.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_SLOT"),gbc0);
        TextField slotField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);

        createLabel(LocalCPUStrings.getString("S_LOGGEDIN"),gbc0);
        gbc0.gridwidth = GridBagConstraints.REMAINDER;
        loggedInField = createField(TEXTWIDTH,myLightGray,gbc0,textColor);

        if (notConfigured) {
            String unknown = LocalCPUStrings.getString("S_UNKNOWN");
            statusField.setText(unknown);
            batteryField.setText(unknown);
            loggedInField.setText(unknown);
            slotField.setText(unknown);
        } else {
            PageA0 a0 = new PageA0(commBean);
            short slot = a0.CPUSlot;
            // A slot outside 1 to 16, including 0 or a negative value, shows "?".
            if (slot > 0 && slot <= 16)
                slotField.setText(Short.toString(slot));
            else
                slotField.setText("?");

            // The monitor asks for 0x2A (42) values starting at the fixed address. propertyChange
            // reads index 41, which is the last value requested, so a smaller quantity would make
            // that read fail.
            MonitorNumber m01Mon = new MonitorNumber(commBean.getAdaptor());
            m01Mon.setAddress("800101");
            m01Mon.setDatatype((short) 5);
            m01Mon.setQuantity((short) 0x2A);
            m01Mon.addPropertyChangeListener(this);
            m01Mon.register();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        if (prop.equals("values")) {
            Number[] values = (Number[]) evt.getNewValue();
            int mod10 = values[0].intValue();
            int cpuState = values[4].intValue();
            int m01_30x = values[41].intValue();

            // Any non-zero state word means the CPU is not running: with the 0x2000 bit set it
            // shows not-configured in magenta, otherwise stopped in red. A zero state falls
            // through to the 0x200 bit of word 0, which chooses single sweep in yellow over
            // running in green; for example, state 0 with word 0 = 0x0200 shows single sweep.
            int DIMEnabled = cpuState & DIMAWARE;
            boolean notConfigured = (DIMEnabled == DIMAWARE);

            if (cpuState > 0) {
                if (notConfigured) {
                    statusField.setForeground(Color.magenta.darker());
                    statusField.setText(LocalCPUStrings.getString("S_NOTCFGD"));
                } else {
                    statusField.setForeground(Color.red.darker());
                    statusField.setText(LocalCPUStrings.getString("S_STOPPED"));
                }
            } else {
                int swap = mod10 & SNGL_SWP;
                if (swap == SNGL_SWP) {
                    statusField.setForeground(Color.yellow.darker());
                    statusField.setText(LocalCPUStrings.getString("S_SNGLSWP"));
                } else {
                    statusField.setForeground(Color.green.darker());
                    statusField.setText(LocalCPUStrings.getString("S_RUNNING"));
                }
            }

            boolean batteryHealthy;
            // A clear 0x10 bit counts as healthy, so word 0 = 0x0210 shows low in red and 0x0200
            // shows OK in green.
            int battery = mod10 & BATT_OK;
            batteryHealthy = (battery != BATT_OK);
            if (batteryHealthy) {
                batteryField.setForeground(Color.green.darker());
                batteryField.setText(LocalCPUStrings.getString("S_OK"));
            }
            else {
                batteryField.setForeground(Color.red.darker());
                batteryField.setText(LocalCPUStrings.getString("S_LOW"));
            }

            boolean loggedIn;
            // Any positive value in word 41 shows yes; zero or a negative value shows no.
            loggedIn = (m01_30x > 0);
            if (loggedIn) {
                loggedInField.setForeground(Color.black);
                loggedInField.setText(LocalCPUStrings.getString("S_YES"));
            }
            else {
                loggedInField.setForeground(Color.black);
                loggedInField.setText(LocalCPUStrings.getString("S_NO"));
            }
        } else if (prop.equals("subscribeStatus")) {
            String msg = (String) evt.getNewValue();
            // An empty message is ignored. Otherwise the three live fields turn magenta but keep
            // their last texts, until a later values event sets their colours again.
            if (msg.length() > 0) {
                applet.showStatus(msg);
                statusField.setForeground(Color.magenta);
                batteryField.setForeground(Color.magenta);
                loggedInField.setForeground(Color.magenta);
            }
        }
    }

    /**
     * Adds a right-aligned bold label with the caller's current constraints, so it takes the next
     * cell of the row.
     */
    private void createLabel(String text, GridBagConstraints gbc) {
        Label label = new Label(text, Label.RIGHT);
        label.setFont(lclfont);
        add(label, gbc);
    }

    private TextField createField(int width, Color background, GridBagConstraints gbc, Color textColor)
    {
        TextField field = new TextField(width);
        field.setFont(lclfont);
        field.setEditable(false);
        field.setBackground(background);
        field.setForeground(textColor);
        add(field, gbc);
        return field;
    }

    /**
     * SNGL_SWP and BATT_OK are tested against word 0, and DIMAWARE against word 4.
     */
    private static final short SNGL_SWP = 0x200;
    private static final short DIMAWARE = 0x2000;
    private static final short BATT_OK = 0x10;
}
