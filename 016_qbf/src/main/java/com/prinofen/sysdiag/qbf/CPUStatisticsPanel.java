/*
 * Builds a read-only AWT grid that shows a PLC CPU's memory sizes, register ranges and ASCII
 * figures from a PlcInfo snapshot, and keeps four of its fields live. The constructor fills one
 * GridBagLayout row at a time through createLabel and createField, which add each component with
 * whatever the shared GridBagConstraints holds at that moment. Most fields are written once. The
 * stop code, memory protect, constant sweep and optimize fields are kept as members so that
 * propertyChange can refresh them when the registered MonitorNumber reports values. When
 * info.status is 4, no monitor is created and those four fields show S_UNKNOWN.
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

class CPUStatisticsPanel extends Panel implements PropertyChangeListener
{
    /**
     * Larger font used only for the three column headers; lclfont is used for every other label
     * and field.
     */
    private static final Font   columnFont =
        new Font( "SansSerif", Font.BOLD, 14 );
    private static final Font   lclfont =
        new Font( "SansSerif", Font.BOLD, 12 );

    private static final Color  myBackground =  Color.white;
    /**
     * Column count for the narrow value fields; the register-range fields use 12 columns so that
     * text such as "000001-009999" fits.
     */
    private static final int    TEXTWIDTH = 6;

//--- local variables
    private Applet applet;

//--- stop code display
    private TextField stopCodesField;

//--- mem protect text display
    private TextField memProtectField;

//--- constant sweep text display
    private TextField sweepField;

//--- optimize text display
    private TextField optimizeField;

    /**
     * Bit masks tested against the first monitored value in propertyChange; MEM_PROT set means
     * protection is shown off, and CNST_SWP set means constant sweep is shown on.
     */
    private static final short MEM_PROT =   0x0020;
    private static final short CNST_SWP =   0x0400;

    /**
     * Lays out a header and then eight rows. Each row repeats label and field three times, and the
     * third field takes GridBagConstraints.REMAINDER to end the row. The applet is kept only for
     * showStatus in propertyChange.
     */
    CPUStatisticsPanel(
        PlcInfo info,
        CPUConfigApplet applet,
        CommBean commBean)
    {
        this.applet = applet;

        setBackground(myBackground);

        // Defaults to false, so a failed query below leaves the register headers without the %M,
        // %I, %IW and %MW suffixes.
        boolean umasSupport = false;

        // Check server for UMAS support 
        try {
            // Any exception from the query is printed, and the panel is still built as if UMAS
            // were unsupported.
            umasSupport = commBean.getServer().isUMASSupported();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If either check is true, most memory and ASCII fields show S_NA, and the first row shows
        // RAM size instead of system memory.
        boolean heMode = (QuantumCPUInfo.isHECPU(commBean) || QuantumCPUInfo.isHESAFETYCPU(commBean)) ;

        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(new GridBagLayout());
        gbc.anchor = GridBagConstraints.WEST;

        // status 4 means no PLC data is available
        boolean havePLC = (info.status == 4) ;
        Color txtColor = Color.black;

        // When status is 4, all field text is drawn in dark magenta instead of black.
        if(havePLC)txtColor =  Color.magenta.darker();
//--- static label line
        gbc.gridwidth = 2;
        // Each header spans two grid columns, matching one label/field pair in the rows below; the
        // third header ends the header row.
        Label aLabel = new Label(LocalCPUStrings.getString("S_DESC"),Label.RIGHT);
        aLabel.setFont(columnFont);
        add(aLabel,gbc);

        aLabel = new Label(LocalCPUStrings.getString("S_REGS"),Label.RIGHT);
        aLabel.setFont(columnFont);
        add(aLabel,gbc);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // This right inset stays on the constraints for every following cell until the last row
        // replaces it.
        gbc.insets = new Insets(0,0,0,10);
        aLabel = new Label(LocalCPUStrings.getString("S_ASCII"), Label.RIGHT);
        aLabel.setFont(columnFont);
        add(aLabel,gbc);
        gbc.gridwidth = 1;

    //--- new line
        if( heMode)
        {
            createLabel(LocalCPUStrings.getString("S_RAMSIZE"),gbc);
          createField(TEXTWIDTH,Color.white, gbc, txtColor).setText(
                             info.RAMMemorySize + LocalCPUStrings.getString("S_KB"));
        }
        else
        {
            createLabel(LocalCPUStrings.getString("S_SYSMEM"),gbc);
          // systemMem is divided by 1024 before the S_KB suffix is added, so 65536 shows as 64
          // followed by that suffix.
          createField(TEXTWIDTH,Color.white, gbc, txtColor).setText(
                             info.systemMem/1024 + LocalCPUStrings.getString("S_KB"));
        }

    //--- 0xxxx header
        if( umasSupport == true)
        { createLabel("0xxxxx (%M)", gbc); }
        else
        { createLabel("0xxxxx", gbc); }


        TextField aField = createField(12, Color.white, gbc, txtColor);
        // A zero count is treated as unknown, so S_UNKNOWN is shown instead of a range.
        if (info.number0xReg == 0)
        {
             aField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
        }
        else
        {
            // Adding 1000000 and dropping the first character zero-pads the count to six digits.
            // For example, 9999 gives "1009999", then "009999", which is shown as "000001-009999".
            String tempStr = String.valueOf(1000000+info.number0xReg);
            aField.setText("000001-"+tempStr.substring(1));
        }

        createLabel(LocalCPUStrings.getString("S_TOTWDS"), gbc);
        // REMAINDER makes the next field the last cell of this row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        { aField.setText(String.valueOf(info.totalAsciiWords)); }


    //--- new line
        gbc.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_EXTMEM"),gbc);

        aField = createField(TEXTWIDTH,Color.white, gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        {
          aField.setText(info.extendedMem/1024 + LocalCPUStrings.getString("S_KB"));
        }
    //      1xxxx line
        if( umasSupport == true)
        { createLabel("1xxxxx (%I)",gbc);}
        else
        { createLabel("1xxxxx",gbc);}

        aField = createField(12,Color.white,gbc, txtColor);

        if (info.number1xReg == 0)
        {
            aField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
        }
        else
        {
            // The count is added to 100000 directly, because the sum already has six digits; 2048
            // gives "100001-102048".
            aField.setText("100001-"+String.valueOf(100000+info.number1xReg));
        }

        createLabel(LocalCPUStrings.getString("S_TOTMSG"), gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        { aField.setText(String.valueOf(info.totalAsciiMessages)); }

    //--- new line
        gbc.gridwidth = 1;
        createLabel(LocalCPUStrings.getString("S_FREEMEM"),gbc);

        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        {  aField.setText(String.valueOf(info.availableMem)); }

        //      3xxxx line
        if( umasSupport == true)
        { createLabel("3xxxxx (%IW)", gbc); }
        else
        { createLabel("3xxxxx", gbc); }

        aField = createField(12, Color.white, gbc, txtColor);
        if (info.number3xReg == 0)
        { aField.setText(LocalCPUStrings.getString("S_UNKNOWN")); }
        else
        { aField.setText("300001-"+ String.valueOf(300000+info.number3xReg)); }

        createLabel(LocalCPUStrings.getString("S_USEDWDS"), gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        { aField.setText(String.valueOf(info.asciiWordsUsed)); }

    //--- new line
        gbc.gridwidth = 1;

        createLabel(LocalCPUStrings.getString("S_IOMAP"),gbc);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA"));}
        else
        { aField.setText(String.valueOf(info.ioMapWords)); }

    //      4xxxx line
        if( umasSupport == true)
        { createLabel("4xxxxx (%MW)", gbc); }
        else
        { createLabel("4xxxxx", gbc); }

        aField = createField(12, Color.white, gbc, txtColor);
        if (info.number4xReg == 0)
        {
            aField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
        }
        else
        {
            aField.setText("400001-"+ String.valueOf(400000+info.number4xReg));
        }

        createLabel(LocalCPUStrings.getString("S_USEDMSG"), gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA"));}
        else
        { aField.setText(String.valueOf(info.asciiMessagesUsed)); }

    //--- new line
        gbc.gridwidth = 1;


        createLabel(LocalCPUStrings.getString("S_SEGMENTS"),gbc);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA"));}
        else
        { aField.setText(String.valueOf(info.numberOfSegments)); }

        createLabel("6xxxxx", gbc);
        aField = createField(12, Color.white, gbc, txtColor);

        // S_NONE takes priority when extendedMem is zero, before the register count is checked.
        // Otherwise the range runs from 600000 to 600000 plus the count minus one, so 10 registers
        // give "600000-600009".
        if (info.extendedMem==0)
        { aField.setText(LocalCPUStrings.getString("S_NONE")); }
        else if (info.number6xReg == 0)
        { aField.setText(LocalCPUStrings.getString("S_UNKNOWN")); }
        else
        {
            aField.setText("600000-"+
                String.valueOf(600000+(info.number6xReg-1)));
        }

        createLabel(LocalCPUStrings.getString("S_FREEWDS"), gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        { aField.setText(String.valueOf(info.asciiWordsFree)); }

    //--- new line
        gbc.gridwidth = 1;

        createLabel(LocalCPUStrings.getString("S_DROPID"),gbc);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        { aField.setText(String.valueOf(info.DCPDrop)); }

        createLabel(LocalCPUStrings.getString("S_BATTCOIL"),gbc);
        aField = createField(12, Color.white, gbc, txtColor);
        // A configured battery coil is zero-padded to six digits in the same way as the 0xxxxx
        // range, so 42 shows "000042". Otherwise a dash placeholder is shown.
        if (info.batteryCfg)
        {
            String tempStr = String.valueOf(1000000+info.battery0x);
            aField.setText(tempStr.substring(1));
        }
        else
        {
            aField.setText("0-----");
        }

        createLabel(LocalCPUStrings.getString("S_FREEMSG"), gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        { aField.setText(String.valueOf(info.asciiMessagesFree));}

    //--- new line
        gbc.gridwidth = 1;

        createLabel(LocalCPUStrings.getString("S_MEMPROT"),gbc);
        // Left empty here and kept as a member; it is filled later either by propertyChange or
        // with S_UNKNOWN at the end of the constructor.
        memProtectField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        createLabel(LocalCPUStrings.getString("S_TIMREG"),gbc);
        aField = createField(12, Color.white, gbc, txtColor);
        if (info.timerRegConfigured)
        {
            // The full reference is 400000 plus the stored offset, so 1 gives "400001". The same
            // rule applies to the time-of-day clock and to the ASCII input and output fields.
            aField.setText(String.valueOf(400000+info.timer4x));
        }
        else
        {
            aField.setText("4-----");
        }

        createLabel(LocalCPUStrings.getString("S_ASCIIPORT"),gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        { aField.setText(String.valueOf(info.numberAsciiPorts)); }

    //--- new line
        gbc.gridwidth = 1;

        createLabel(LocalCPUStrings.getString("S_CNSTSWP"),gbc);
        sweepField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        createLabel(LocalCPUStrings.getString("S_TODCLK"),gbc);
        aField = createField(12, Color.white, gbc, txtColor);
        if (info.TODConfigured)
        {
            aField.setText(String.valueOf(400000+info.TOD4x));
        }
        else
        {
            aField.setText("4-----");
        }

        createLabel(LocalCPUStrings.getString("S_ASCIIN"),gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.insets = new Insets(0,0,0,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA"));}
        else
        {
           if (info.asciiInputCfg)
           { aField.setText(String.valueOf(400000+info.asciiInput4x)); }
           else
           { aField.setText("4-----"); }
        }

    //--- last line
        gbc.gridwidth = 1;
        // A bottom inset of 10 adds space below the last row; its final field also keeps a right
        // inset of 10.
        gbc.insets = new Insets(0,0,10,0);
        createLabel(LocalCPUStrings.getString("S_OPTIMIZE"), gbc);
        optimizeField = createField(TEXTWIDTH,Color.white,gbc, txtColor);


        createLabel(LocalCPUStrings.getString("S_STOPCODE"), gbc);
        stopCodesField = createField(12, Color.white, gbc, txtColor);

        createLabel(LocalCPUStrings.getString("S_ASCIOUT"),gbc);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,0,10,10);
        aField = createField(TEXTWIDTH,Color.white,gbc, txtColor);

        if( heMode)
        { aField.setText(LocalCPUStrings.getString("S_NA")); }
        else
        {
          if (info.asciiOutputCfg)
          { aField.setText(String.valueOf(400000+info.asciiOutput4x)); }
          else
          { aField.setText("4-----"); }
        }

//--- register for updates of values
        if( havePLC)
        {
          // When status is 4, the live fields get a fixed S_UNKNOWN and this constructor attaches
          // no listener, so these values stay as set.
          String unknownStr = LocalCPUStrings.getString("S_UNKNOWN");
            stopCodesField.setText(unknownStr);
            memProtectField.setText(unknownStr);
            sweepField.setText(unknownStr);
            optimizeField.setText(unknownStr);
        }
        else
        {
            // register for status monitor of PLC
            MonitorNumber aNumber = new MonitorNumber(commBean.getAdaptor());
            // Ten values of type 5 are requested from address "800101". propertyChange reads
            // entries 0, 4 and 9 of the result, so the quantity must stay at least 10.
            aNumber.setAddress("800101");
            aNumber.setQuantity((short)10);
            aNumber.setDatatype((short)5);
            // The listener is attached before register(), so updates from the start of the
            // subscription reach this panel.
            aNumber.addPropertyChangeListener(this);
            aNumber.register();
        }
    } 
    
    /**
     * Handles two monitor events. "values" carries a Number array and refreshes the four live
     * fields. "subscribeStatus" carries a message; a non-empty one goes to the applet status bar
     * and turns those fields magenta. An empty message is ignored, and later values do not reset
     * the colour.
     */
    public void propertyChange(PropertyChangeEvent pce)
    {
        String theName = pce.getPropertyName();
        if (theName.equals("values"))
        {
            Number[] valList = (Number[]) pce.getNewValue();
            int status1 = valList[0].intValue();
            int optimizeVal = valList[9].intValue();

            // Entry 4 is shown as the stop code with an "0x" prefix; the formatting itself is done
            // by FT.formatValue.
            stopCodesField.setText("0x"+FT.formatValue(valList[4],3,(short)5));

            // The protect bit is inverted for display. For example, with status1 equal to 0x0420,
            // memory protect shows S_OFF and constant sweep shows S_ON.
            if((status1 & MEM_PROT) == MEM_PROT)
            { memProtectField.setText(LocalCPUStrings.getString("S_OFF"));}
            else
            { memProtectField.setText(LocalCPUStrings.getString("S_ON"));}
            if((status1 & CNST_SWP) == CNST_SWP)
            { sweepField.setText(LocalCPUStrings.getString("S_ON")); }
            else
            { sweepField.setText(LocalCPUStrings.getString("S_OFF"));}

            // Only exactly 1 counts as optimized; any other value shows S_NO.
            if(optimizeVal == 1)
            { optimizeField.setText(LocalCPUStrings.getString("S_YES"));}
            else
            { optimizeField.setText(LocalCPUStrings.getString("S_NO")); }
        }
        else if (theName.equals("subscribeStatus"))
        {
            String aStr = (String) pce.getNewValue();
            if (aStr.length() > 0)
            {
                applet.showStatus(aStr);
                Color errColor = Color.magenta;
                stopCodesField.setForeground(errColor);
                memProtectField.setForeground(errColor);
                sweepField.setForeground(errColor);
                optimizeField.setForeground(errColor);
            }
        }
    }

    /**
     * Adds a right-aligned label using the current constraints, so callers must set gridwidth and
     * insets first.
     */
    private void createLabel(String name, GridBagConstraints gbc)
    {
    Label lbl = new Label(name, Label.RIGHT);
        lbl.setFont(lclfont);
        lbl.setBackground(myBackground);
        add(lbl,gbc);
    }

    /**
     * Adds a read-only text field using the current constraints and returns it, so the caller can
     * set its text or keep it for later updates.
     */
    private TextField createField(
        int width,
        Color background,
        GridBagConstraints gbc,
        Color eachTxtColor)
    {
        TextField aField = new TextField(width);
        aField.setFont(lclfont);
        aField.setEditable(false);
        aField.setBackground(background);
        aField.setForeground(eachTxtColor);
        add(aField,gbc);

        return aField;
    }
}
