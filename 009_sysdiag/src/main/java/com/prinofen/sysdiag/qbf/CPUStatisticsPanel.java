/*
 * Lays out a read-only three-column table of CPU memory, register ranges and ASCII resources,
 * filled once from a PlcInfo, plus four fields kept live from a MonitorNumber. The constructor
 * first asks the CommBean's server whether UMAS is supported, which only adds %-style suffixes to
 * four register labels. It then builds a header row and nine data rows through createLabel and
 * createField. When the PLC status is not 4, it registers a monitor whose events reach
 * propertyChange, which writes the stop code, memory protect, constant sweep and optimize fields.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.dt.FT;
import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.applet.Applet;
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

class CPUStatisticsPanel extends Panel implements PropertyChangeListener {
    private static final Font columnFont = new Font("SansSerif",Font.BOLD,14);
    private static final Font lclfont = new Font("SansSerif",Font.BOLD,12);
    private static final Color myBackground = Color.white;
    private static final int TEXTWIDTH = 6;

    /**
     * These are the four fields written by propertyChange; every other field is a constructor
     * local because it never changes.
     */
    private TextField stopCodesField;
    private TextField memProtectField;
    private TextField sweepField;
    private TextField optimizeField;
    private Applet applet;

    CPUStatisticsPanel(PlcInfo plcinfo, CPUConfigApplet applet, CommBean commBean) {
        this.applet = applet;
        setBackground(myBackground);

        boolean umasSupported = false;
        // Any exception from the server query is printed and leaves umasSupported false, so the
        // labels fall back to the plain register names.
        try {
            umasSupported = commBean.getServer().isUMASSupported();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One constraints object is shared by every add. REMAINDER marks the last cell of each row
        // and is reset to 1 before the next row, and insets set on the object carry over to later
        // cells until they are changed again.
        GridBagConstraints gbc1 = new GridBagConstraints();
        this.setLayout(new GridBagLayout());
        gbc1.anchor = GridBagConstraints.WEST;

        boolean notConfigured;
        // A status of 4 selects dark magenta text for all fields and, at the end, the unknown
        // placeholders in place of a monitor.
        notConfigured = (plcinfo.status == 4);
        Color textColor = (notConfigured ? Color.magenta.darker() : Color.black);

        // The description and register headings each span two cells, matching the label/field
        // pairs below them; the ASCII heading takes the rest of the row.
        gbc1.gridwidth = 2;
        Label descLabel = new Label(LocalCPUStrings.getString("S_DESC"), Label.RIGHT);
        descLabel.setFont(columnFont);
        add(descLabel, gbc1);
        Label regsLabel = new Label(LocalCPUStrings.getString("S_REGS"), Label.RIGHT);
        regsLabel.setFont(columnFont);
        add(regsLabel, gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        Label asciiLabel = new Label(LocalCPUStrings.getString("S_ASCII"), Label.RIGHT);
        asciiLabel.setFont(columnFont);
        add(asciiLabel, gbc1);

        //---row 1
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_SYSMEM"),gbc1);
        TextField sysField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        // The division by 1024 truncates, so a value of 3000 shows as 2 followed by the KB text.
        sysField.setText((plcinfo.systemMem / 1024) + LocalCPUStrings.getString("S_KB"));
        if (umasSupported)
            createLabel("0xxxxx (%M)",gbc1);
        else
        createLabel("0xxxxx",gbc1);
        TextField m0Field = createField(12,Color.white,gbc1,textColor);
        // A count of 0 shows unknown. Otherwise, adding 1000000 and dropping the first digit pads
        // the count to six digits: 1536 becomes "1001536", then "001536", shown as
        // "000001-001536".
        if (plcinfo.number0xReg == 0)
            m0Field.setText(LocalCPUStrings.getString("S_UNKNOWN"));
        else {
            String num = String.valueOf(1000000 + plcinfo.number0xReg);
            m0Field.setText("000001-" + num.substring(1));
        }

        createLabel(LocalCPUStrings.getString("S_TOTWDS"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        TextField asciiWordsField = createField(6,Color.white,gbc1,textColor);
        asciiWordsField.setText(String.valueOf(plcinfo.totalAsciiWords));

        //---row 2
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_EXTMEM"),gbc1);
        TextField extField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        extField.setText((plcinfo.extendedMem / 1024) + LocalCPUStrings.getString("S_KB"));
        if (umasSupported)
            createLabel("1xxxxx (%I)",gbc1);
        else
        createLabel("1xxxxx",gbc1);
        TextField i1Field = createField(12,Color.white,gbc1,textColor);
        if (plcinfo.number1xReg == 0)
            i1Field.setText(LocalCPUStrings.getString("S_UNKNOWN"));
        else {
            // Here the count is added to 100000 without trimming, so 512 shows as "100001-100512".
            // Rows 3 and 4 do the same with 300000 and 400000.
            String num = String.valueOf(100000 + plcinfo.number1xReg);
            i1Field.setText("100001-" + num);
        }
        createLabel(LocalCPUStrings.getString("S_TOTMSG"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        TextField asciiMsgField = createField(6,Color.white,gbc1,textColor);
        asciiMsgField.setText(String.valueOf(plcinfo.totalAsciiMessages));

        //---row 3
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_FREEMEM"),gbc1);
        TextField freeField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        freeField.setText(String.valueOf(plcinfo.availableMem));
        if (umasSupported)
            createLabel("3xxxxx (%IW)",gbc1);
        else
        createLabel("3xxxxx",gbc1);
        TextField i3Field = createField(12,Color.white,gbc1,textColor);
        if (plcinfo.number3xReg == 0)
            i3Field.setText(LocalCPUStrings.getString("S_UNKNOWN"));
        else {
            String num = String.valueOf(300000 + plcinfo.number3xReg);
            i3Field.setText("300001-" + num);
        }
        createLabel(LocalCPUStrings.getString("S_USEDWDS"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        TextField asciiWordsUsedField = createField(6,Color.white,gbc1,textColor);
        asciiWordsUsedField.setText(String.valueOf(plcinfo.asciiWordsUsed));

        //---row 4
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_IOMAP"),gbc1);
        TextField ioMapField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        ioMapField.setText(String.valueOf(plcinfo.ioMapWords));
        if (umasSupported)
            createLabel("4xxxxx (%MW)",gbc1);
        else
        createLabel("4xxxxx",gbc1);
        TextField m4Field = createField(12,Color.white,gbc1,textColor);
        if (plcinfo.number4xReg == 0)
            m4Field.setText(LocalCPUStrings.getString("S_UNKNOWN"));
        else {
            String num = String.valueOf(400000 + plcinfo.number4xReg);
            m4Field.setText("400001-" + num);
        }
        createLabel(LocalCPUStrings.getString("S_USEDMSG"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        TextField asciiMsgUsedField = createField(6,Color.white,gbc1,textColor);
        asciiMsgUsedField.setText(String.valueOf(plcinfo.asciiMessagesUsed));

        //---row 5
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_SEGMENTS"),gbc1);
        TextField segField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        segField.setText(String.valueOf(plcinfo.numberOfSegments));
        createLabel("6xxxxx",gbc1);
        TextField m6Field = createField(12,Color.white,gbc1,textColor);
        // With no extended memory the 6x range shows none. Otherwise the range ends at 600000 plus
        // the count minus 1, so a count of 100 gives "600000-600099".
        if (plcinfo.extendedMem == 0)
            m6Field.setText(LocalCPUStrings.getString("S_NONE"));
        else {
            if (plcinfo.number6xReg == 0)
                m6Field.setText(LocalCPUStrings.getString("S_UNKNOWN"));
            else {
                String num = String.valueOf(600000 + (plcinfo.number6xReg - 1));
                m6Field.setText("600000-" + num);
            }
        }
        createLabel(LocalCPUStrings.getString("S_FREEWDS"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        TextField asciiWordsFreeField = createField(6,Color.white,gbc1,textColor);
        asciiWordsFreeField.setText(String.valueOf(plcinfo.asciiWordsFree));

        //---row 6
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_DROPID"),gbc1);
        TextField dropField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        dropField.setText(String.valueOf(plcinfo.DCPDrop));
        createLabel(LocalCPUStrings.getString("S_BATTCOIL"),gbc1);
        TextField batteryCoilField = createField(12,Color.white,gbc1,textColor);
        // The coil number is padded to six digits the same way as the 0x range, so 25 shows as
        // "000025".
        if (plcinfo.batteryCfg) {
            int f = 1000000 + plcinfo.battery0x;
            batteryCoilField.setText(String.valueOf(f).substring(1));
        }
        else
            batteryCoilField.setText("0-----");
        createLabel(LocalCPUStrings.getString("S_FREEMSG"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        TextField asciiMsgFreeField = createField(6,Color.white,gbc1,textColor);
        asciiMsgFreeField.setText(String.valueOf(plcinfo.asciiMessagesFree));

        //---row 7
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_MEMPROT"),gbc1);
        memProtectField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        createLabel(LocalCPUStrings.getString("S_TIMREG"),gbc1);
        TextField timerRegField = createField(12,Color.white,gbc1,textColor);
        // Timer, time-of-day and ASCII input/output registers show 400000 plus the configured
        // offset, so 12 shows as 400012. An unconfigured register shows "4-----".
        if (plcinfo.timerRegConfigured)
            timerRegField.setText(String.valueOf(400000+plcinfo.timer4x));
        else
            timerRegField.setText("4-----");
        createLabel(LocalCPUStrings.getString("S_ASCIIPORT"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,0,10);
        TextField asciiPortField = createField(6,Color.white,gbc1,textColor);
        asciiPortField.setText(String.valueOf(plcinfo.numberAsciiPorts));

        //---row 8
        gbc1.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_CNSTSWP"),gbc1);
        sweepField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        createLabel(LocalCPUStrings.getString("S_TODCLK"),gbc1);
        TextField todField = createField(12,Color.white,gbc1,textColor);
        if (plcinfo.TODConfigured)
            todField.setText(String.valueOf(400000+plcinfo.TOD4x));
        else
            todField.setText("4-----");
        createLabel(LocalCPUStrings.getString("S_ASCIIN"),gbc1);
        gbc1.insets = new Insets(0,0,0,10);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        TextField asciiInField = createField(6,Color.white,gbc1,textColor);
        if (plcinfo.asciiInputCfg)
            asciiInField.setText(String.valueOf(400000+plcinfo.asciiInput4x));
        else
            asciiInField.setText("4-----");

        //---row 9
        gbc1.gridwidth = 1;
        // The last row adds bottom padding, and its final field keeps the right padding as well.
        gbc1.insets = new Insets(0,0,10,0);
        createLabel(LocalCPUStrings.getString("S_OPTIMIZE"),gbc1);
        optimizeField = createField(TEXTWIDTH,Color.white,gbc1,textColor);
        createLabel(LocalCPUStrings.getString("S_STOPCODE"),gbc1);
        stopCodesField = createField(12,Color.white,gbc1,textColor);
        createLabel(LocalCPUStrings.getString("S_ASCIOUT"),gbc1);
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gbc1.insets = new Insets(0,0,10,10);
        TextField asciiOutField = createField(6,Color.white,gbc1,textColor);
        if (plcinfo.asciiOutputCfg)
            asciiOutField.setText(String.valueOf(400000+plcinfo.asciiOutput4x));
        else
            asciiOutField.setText("4-----");

        // With status 4 no monitor is registered, so these four fields keep the unknown text for
        // the life of the panel.
        if (notConfigured) {
            String unknown = LocalCPUStrings.getString("S_UNKNOWN");
            stopCodesField.setText(unknown);
            memProtectField.setText(unknown);
            sweepField.setText(unknown);
            optimizeField.setText(unknown);
        } else {
            // The monitor requests 10 values, and propertyChange reads indices 0, 4 and 9, so 9 is
            // the highest index it can use.
            MonitorNumber todMonitor = new MonitorNumber(commBean.getAdaptor());
            todMonitor.setAddress("800101");
            todMonitor.setQuantity((short) 0x0a);
            todMonitor.setDatatype((short) 5);
            todMonitor.addPropertyChangeListener(this);
            todMonitor.register();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        if (prop.equals("values")) {
            Number[] values = (Number[]) evt.getNewValue();
            // Word 0 carries both the memory-protect and constant-sweep bits, while word 9 is
            // compared as a whole with 1.
            int mem_prot = values[0].intValue();
            int optimize = values[9].intValue();

            // Word 4 is formatted by FT.formatValue and shown with a "0x" prefix.
            String stopCode = FT.formatValue(values[4],3,(short) 5);
            stopCodesField.setText("0x" + stopCode);

            boolean memProtectOff;
            // A set 0x20 bit shows off and a clear one shows on. For example, word 0 = 0x0420
            // shows memory protect off and constant sweep on.
            memProtectOff = ((mem_prot & MEM_PROT) == MEM_PROT);
            if (memProtectOff)
                memProtectField.setText(LocalCPUStrings.getString("S_OFF"));
            else
                memProtectField.setText(LocalCPUStrings.getString("S_ON"));

            boolean constSweep;
            constSweep = ((mem_prot & CNST_SWP) == CNST_SWP);
            if (constSweep)
                sweepField.setText(LocalCPUStrings.getString("S_ON"));
            else
                sweepField.setText(LocalCPUStrings.getString("S_OFF"));

            boolean auto_opt;
            // Only a value of exactly 1 shows yes; any other value, including 2, shows no.
            auto_opt = (optimize == 1);
            if (auto_opt)
                optimizeField.setText(LocalCPUStrings.getString("S_YES"));
            else
                optimizeField.setText(LocalCPUStrings.getString("S_NO"));
        } else if (prop.equals("subscribeStatus")) {
            String msg = (String) evt.getNewValue();
            // Non-empty errors go to the applet status bar and turn the four live fields magenta.
            // Values events never set the foreground, so the magenta stays after later updates.
            if (msg.length() > 0) {
                applet.showStatus(msg);
                stopCodesField.setForeground(Color.magenta);
                memProtectField.setForeground(Color.magenta);
                sweepField.setForeground(Color.magenta);
                optimizeField.setForeground(Color.magenta);
            }
        }
    }

    /**
     * This label also paints the white panel background, which the header panel's labels do not.
     */
    private void createLabel(String text, GridBagConstraints gbc)
    {
        Label label = new Label(text, Label.RIGHT);
        label.setFont(lclfont);
        label.setBackground(myBackground);
        add(label, gbc);
    }

    /**
     * Builds a non-editable field in the panel font with the given colours, adds it with the
     * current constraints and returns it so the caller can set its text.
     */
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
     * Both masks are applied to word 0 of the monitor values.
     */
    private static final short MEM_PROT = 0x20;
    private static final short CNST_SWP = 0x400;
}
