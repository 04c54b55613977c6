/*
 * Shows three groups of counters, each as a column of labels beside a column of read-only text
 * fields, and fills the fields from property-change events. The constructor loads the label
 * strings and orders the 21 fields into boxarray, but adds nothing to the panel, so start must be
 * called once afterwards to place labels and fields on the grid bag. Field i of boxarray lands in
 * the text column of group i/7 on row GRIDY + i%7, and that index ties it both to a label and to a
 * property name in propertyChange. Fields stay grey and disabled until their first value arrives,
 * and an "Invalid" event greys them again.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Statistics panel for the TCP/IP Ethernet module.  
*/

class StatPanel extends Panel implements PropertyChangeListener {

    /**
     * f1 is used for the group title labels (row 0 of each group), f2 for the other labels and f3
     * for the value fields.
     */
    Font f1 = new Font("TimesRoman",Font.BOLD,14);
    Font f2=new Font("TimesRoman",Font.PLAIN,12);
    Font f3 = new Font("Dialog",Font.BOLD,12);
    SysDiagStrings strings;

    /**
     * grey marks a field with no current value, and lightYellow is the label background.
     */
    Color grey = new Color(180,180,180);
    Color lightYellow = new Color(240, 243, 187); 

    private EthernetModuleApplet applet;
    private MonitorNumber   monitorBean;
    private GetNumber       getmacBean; // The mac address

    /**
     * Each of these arrays holds one group's label column, with the group title at index 0 and
     * counter names below it.
     */
    private String[] stat1array;
    private String[] stat2array;
    private String[] stat3array;
    private int boxarraysize;
    private TextField[] boxarray;

    //-------------------------------//
    //    Layout related variables
    private final int TEXTFIELDSIZE = 10;
    /**
     * First grid row used by both labels and fields, so the seven rows of each group occupy rows
     * 10 to 16.
     */
    private final int GRIDY = 10;
    private final int GRIDWIDTH = 1;
    private final int GRIDHEIGHT = 1;
    /**
     * Every cell gets the same horizontal weight, so spare width is shared equally among the six
     * columns.
     */
    private final int WEIGHTX = 13;
    private int WEIGHTY;
    private final int NUMTEXTCOLUMNS = 3;

    /**
     * Rows per group; it sizes each label array and also serves as the modulus that finds
     * title-row fields in setAllDisabled.
     */
    private final int COLUMNSIZE = 7; // Each statistics has 7 values

    /**
     * The seven fields from transtats to silounderflow form the first group, in the order
     * initboxarray stores them.
     */
    private TextField   transtats     = new TextField(TEXTFIELDSIZE);
    private TextField   transmits     = new TextField(TEXTFIELDSIZE);    
    private TextField   transretries  = new TextField(TEXTFIELDSIZE);
    private TextField   lostcarrier   = new TextField(TEXTFIELDSIZE);
    private TextField   latecollision = new TextField(TEXTFIELDSIZE);
    private TextField   transerrors    = new TextField(TEXTFIELDSIZE);
    private TextField   silounderflow = new TextField(TEXTFIELDSIZE);

    private TextField  recvstats      = new TextField(TEXTFIELDSIZE);
    private TextField  receives      = new TextField(TEXTFIELDSIZE);

    private TextField  framingerrs      = new TextField(TEXTFIELDSIZE);
    private TextField  overflowerrs     = new TextField(TEXTFIELDSIZE);
    private TextField  crcerrs          = new TextField(TEXTFIELDSIZE);
    private TextField  receiverrs       = new TextField(TEXTFIELDSIZE);
    private TextField  blank1           = new TextField(TEXTFIELDSIZE);

    /**
     * fcterrors, like transtats and recvstats, sits on a group's title row and is hidden in
     * doText.
     */
    private TextField  fcterrors        = new TextField(TEXTFIELDSIZE);
    private TextField  missedpackets       = new TextField(TEXTFIELDSIZE);
    private TextField  collisionerrs       = new TextField(TEXTFIELDSIZE);
    private TextField  transmittimeouts    = new TextField(TEXTFIELDSIZE);
    private TextField  memoryerrors        = new TextField(TEXTFIELDSIZE);
    private TextField  pcnetrestrts        = new TextField(TEXTFIELDSIZE);
    private TextField  blank2              = new TextField(TEXTFIELDSIZE);

    private GridBagLayout gdbg;
    private GridBagConstraints gbc;

    /**
     * The layout is a constrained grid-bagged layout of 6 columns.
     * The first, 3rd and 5th colums are Labels (Names of the stat).
     * The others are the TextFields with the values.
     */
    StatPanel(CommBean _bean, SysDiagStrings allstrings) {
        super();
        strings = allstrings;
        // Init the names of the stat strings 
        // for the 3 categories of stats
        initstatarray(1);
        // All three label arrays must exist before boxarraysize is computed from their lengths.
        initstatarray(2);
        initstatarray(3);

        // Init the array for the values
        boxarraysize = stat1array.length + stat2array.length
                     + stat3array.length;
        // 7 + 7 + 7 = 21 slots, matching exactly the 21 fields that initboxarray stores.
        boxarray = new TextField[boxarraysize];
        initboxarray(boxarray);

        gdbg = new GridBagLayout();
        gbc = new GridBagConstraints();
        setLayout(gdbg);
    }

    // Lay out the label and value columns of the 3 categories
    public void start(CommBean _bean, EthernetModuleApplet _applet) {
        // Columns 0, 2 and 4 get labels and columns 1, 3 and 5 get fields; doText derives which
        // slice of boxarray to show from these gridx values.
        applet = _applet;
        int gridx = 0;
        doLabels(applet, gdbg, gbc, gridx, stat1array);
        gridx++;
        doText(applet, gdbg, gbc, gridx, boxarray);
        gridx++;
        doLabels(applet, gdbg, gbc, gridx, stat2array);
        gridx++;
        doText(applet, gdbg, gbc, gridx, boxarray);
        gridx++;
        doLabels(applet, gdbg, gbc, gridx, stat3array);
        gridx++;
        doText(applet, gdbg, gbc, gridx, boxarray);
    }

    /**
     * Any type other than 1, 2 or 3 leaves every array untouched.
     */
    void initstatarray(int type) {
        if (type == 1) {
            // The first entry is the title of the category
            stat1array = new String[COLUMNSIZE];
            stat1array[0] = strings.getString("ETH_TRANS_TITLE");
            stat1array[1] = strings.getString("ETH_TRANS_NB");
            stat1array[2] = strings.getString("ETH_TRANS_RETRY");
            stat1array[3] = strings.getString("ETH_TRANS_LOST_CARR");
            stat1array[4] = strings.getString("ETH_TRANS_LATE_COLL");
            stat1array[5] = strings.getString("ETH_TRANS_BUFF_ERR");
            stat1array[6] = strings.getString("ETH_TRANS_SILO_UDF");
        } else if (type == 2) {
            stat2array = new String[COLUMNSIZE];
            stat2array[0] = strings.getString("ETH_RCV_TITLE");
            stat2array[1] = strings.getString("ETH_RCV_RCV");
            stat2array[2] = strings.getString("ETH_RCV_FRAMING_ERR");
            stat2array[3] = strings.getString("ETH_RCV_OVF_ERR");
            stat2array[4] = strings.getString("ETH_RCV_CRC_ERR");
            // Index 6 is left unset here and in group 3, matching blank1 and blank2, which doText
            // never adds.
            stat2array[5] = strings.getString("ETH_RCV_BUFF_ERR");
        } else if (type == 3) {
            stat3array = new String[COLUMNSIZE];
            stat3array[0] = strings.getString("ETH_FCT_TITLE");
            stat3array[1] = strings.getString("ETH_FCT_MISS_PKT");
            stat3array[2] = strings.getString("ETH_FCT_COL_ERR");
            stat3array[3] = strings.getString("ETH_FCT_TRM_TO");
            stat3array[4] = strings.getString("ETH_FCT_MEM_ERR");
            stat3array[5] = strings.getString("ETH_FCT_PCN_RST");
        }
    }

    /**
     * The order of assignment fixes each field's index, which doText and propertyChange both
     * depend on; with i ending at 20, the array must hold at least 21 slots.
     */
    void initboxarray(TextField[] _boxarray) {
        int i = 0; 
        _boxarray[i++] = transtats; 
        _boxarray[i++] = transmits; 
        _boxarray[i++] = transretries;
        _boxarray[i++] = lostcarrier; 
        _boxarray[i++] = latecollision; 
        _boxarray[i++] = transerrors; 
        _boxarray[i++] = silounderflow;
        _boxarray[i++] = recvstats;
        _boxarray[i++] = receives; 
        _boxarray[i++] = framingerrs;
        _boxarray[i++] = overflowerrs; 
        _boxarray[i++] = crcerrs; 
        _boxarray[i++] = receiverrs;
        _boxarray[i++] = blank1; 
        _boxarray[i++] = fcterrors; 
        _boxarray[i++] = missedpackets;
        _boxarray[i++] = collisionerrs; 
        _boxarray[i++] = transmittimeouts; 
        _boxarray[i++] = memoryerrors; 
        _boxarray[i++] = pcnetrestrts;
        _boxarray[i] = blank2; 
        for (i=0; i<_boxarray.length; i++) {
            _boxarray[i].setBackground(Color.white);
        }
    }

    // Build the grid bag constraints
    void buildConstraints(GridBagConstraints gbc, int gx, int gy, 
                          int gw, int gh, int wx, int wy) {
        // gbc is shared and reused for every cell, so each call overwrites all six values before
        // setConstraints copies them.
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

    // Labels
    void doLabels(EthernetModuleApplet applet, 
                  GridBagLayout gdbg, 
                  GridBagConstraints gbc,
                  int gridx,
                  String[] names) {
        // The label for names[i] goes to row GRIDY + i, aligning it with field i of the matching
        // slice in doText.
        for (int i=0; i<names.length; i++) {
            buildConstraints(gbc, gridx, GRIDY+i, 
                             GRIDWIDTH, GRIDHEIGHT, WEIGHTX, 0);
            Label label = new Label(names[i], Label.LEFT);
            if (i==0)
                label.setFont(f1);
            else
                label.setFont(f2);
            label.setForeground(Color.black.darker());
            label.setBackground(lightYellow);
            // fill is set on the shared gbc on every pass, since doText sets it to BOTH between
            // calls.
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gdbg.setConstraints(label, gbc);
            add(label);
        }
    }

    // Text boxes
    void doText(EthernetModuleApplet applet, 
                GridBagLayout gdbg, 
                GridBagConstraints gbc,
                int gridx,
                TextField[] boxarray) {

        int j=0;

        // The start offset j comes from the column: gridx 3 gives 21/3 = 7, gridx 5 gives 7*2 =
        // 14, and any other value gives 0.
        if (gridx ==3) j=boxarray.length/NUMTEXTCOLUMNS;
        else if (gridx==5) j=boxarray.length/NUMTEXTCOLUMNS*2;

        // Each column shows 21/3 = 7 fields; for gridx 3, i = 4 gives boxarray[11] (crcerrs) on
        // row 14.
        for (int i=0; i<boxarray.length/NUMTEXTCOLUMNS; i++) {
            buildConstraints(gbc, gridx, GRIDY+i, 
                             GRIDWIDTH, GRIDHEIGHT, WEIGHTX, 0);
            TextField tf = boxarray[i+j];
            tf.setBackground(Color.white);
            tf.setFont(f3);
            tf.setEditable(false);

            // These values are not being issued by the module 
            if (tf == transtats || tf == recvstats || tf == fcterrors) {
                // Fields at indices 0, 7 and 14 share a row with a group title and are hidden.
                boxarray[i+j].setVisible(false);
            }

            gbc.fill = GridBagConstraints.BOTH;
            gdbg.setConstraints(tf, gbc);
            // Every field starts disabled and grey until propertyChange delivers its first value.
            setDisable(tf);
            // ************* Special Case *************
            // WARN: These two values are always empty and 
            // they are not also display in the
            // gui module.
            if ((i+j) != 13 && (i+j) != 20)
                add(tf);
        }
    }

    /**
     * Draws a single separator line along the top edge, across the panel's current width.
     */
    public void paint(Graphics g) {
        g.drawLine(0,0,getSize().width,0);
    }

    public Insets getInsets() {
        // Margins of 5 pixels on top, left and right and 3 pixels at the bottom; a new object is
        // returned on each call.
        return new Insets(5, 5, 3, 5);
    }

    // -------------------------------------------------
    // Event listening 
    // -------------------------------------------------
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        TextField tf = null;

        // Each property name maps to a fixed boxarray index, e.g. "CRC errors" maps to 11, shown
        // in the second group beside ETH_RCV_CRC_ERR.
        if (property.equals("RCV interrupts")) {
            tf = boxarray[8];
        } else if (property.equals("XMT interrupts")) {
            tf = boxarray[1];
        } else if(property.equals("XMT TO errors")) {
            tf = boxarray[17];
        } else if(property.equals("Collision errors")) {
            tf = boxarray[16];
        } else if(property.equals("Missing Packet errors")) {
            tf = boxarray[15];
        } else if(property.equals("Memory errors")) {
            tf = boxarray[18];
        } else if(property.equals("Driver Restarted number")) {
            tf = boxarray[19];
        } else if(property.equals("Frame errors")) {
            tf = boxarray[9];
        } else if(property.equals("Overflow errors")) {
            tf = boxarray[10];
        } else if(property.equals("CRC errors")) {
            tf = boxarray[11];
        } else if(property.equals("RCV Buffer errors")) {
            tf = boxarray[12];
        } else if(property.equals("SND Buffer errors")) {
            tf = boxarray[5];
        } else if(property.equals("Silo Underflow")) {
            tf = boxarray[6];
        } else if(property.equals("Late Collision")) {
            tf = boxarray[4];
        } else if(property.equals("Lost Carrier")) {
            tf = boxarray[3];
        } else if(property.equals("Retry")) {
            tf = boxarray[2];
        } else if (property.equals("XMT interrupts")) {
            tf = boxarray[1];
        } else if (property.equals("Invalid")) {
            // "Invalid" leaves tf null, so no text is written and only the greying takes effect.
            setAllDisabled();
        }
        // Names that match no branch leave tf null and are ignored; a matched name needs a
        // non-null new value, since toString is called on it.
        if (tf != null) {
            setEnable(tf);
            tf.setText(newValue.toString());
        }
    }
    void setDisable(TextField tf){
        tf.setForeground(grey);
        tf.setEnabled(false);
    }
    void setEnable(TextField tf){
        tf.setForeground(Color.magenta);
        tf.setEnabled(true);
        // Clearing the flag lets the next "Invalid" event grey the fields again.
        areAllDisabled=false;
    }
    void setAllDisabled(){
        // The flag makes repeated "Invalid" events cheap: after the first, nothing is redone until
        // setEnable runs.
        if(!areAllDisabled) {
            for(int i=0; i< boxarray.length; i++) {
                // Indices 0, 7 and 14 (title-row fields) are skipped, so only counter fields are
                // greyed.
                if((i%COLUMNSIZE)!=0)
                    setDisable(boxarray[i]);
            }
            areAllDisabled=true;
        }
    }
    /**
     * Starts false even though doText disables every field, so the first "Invalid" event still
     * runs the loop once.
     */
    protected boolean areAllDisabled=false;
}
