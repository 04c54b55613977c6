package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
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
* A panel which displays 3 lists of info.
* The lists are individually constructed and placed on the screen.
*/
class StatPanel extends Panel  implements PropertyChangeListener {
    // --------------------------------------------------------------
    // Font defines
    // --------------------------------------------------------------
    Font f1 = new Font("TimesRoman",Font.BOLD,14);
    Font f2= new Font("TimesRoman", Font.PLAIN,12);
    Font f3 = new Font("Dialog", Font.BOLD,12);

    SysDiagStrings strings;

    // --------------------------------------------------------------
    // Color variable declarations
    // --------------------------------------------------------------
    Color grey = new Color(180,180,180); // Light grey
    Color lightYellow = new Color(240,243,187);

    // --------------------------------------------------------------
    // Defines
    // --------------------------------------------------------------
    private EthernetModuleApplet applet;
    private MonitorNumber monitorBean;
    private GetNumber getmacBean;

    // --------------------------------------------------------------
    // Declare the String arrays
    // --------------------------------------------------------------
    private String[] stat1array; // Transmission statistics
    private String[] stat2array; // Reception statistics
    private String[] stat3array; // Faults counter

    // --------------------------------------------------------------
    // Declare the TextField variables
    // --------------------------------------------------------------
    private int boxarraysize; // Size of the boxarray[]
    private TextField[] boxarray; // TextField array

    private final int TEXTFIELDSIZE = 10; // Size for all text fields

    // --------------------------------------------------------------
    // Layout control variables
    // --------------------------------------------------------------
    private final int GRIDY=10;          // First grid row used
    private final int GRIDWIDTH=1;       // One cell wide
    private final int GRIDHEIGHT=1;      // One cell high
    private final int WEIGHTX=13;        // All get extra horizontal space in layout
    private final int WEIGHTY=0;         // No vertical space given to any cell in layout

    // --------------------------------------------------------------
    // Now use the above variables to create each TextField object
    // --------------------------------------------------------------
    // Left column (Transmission statistics)
    // --------------------------------------------------------------
    private TextField transtats = new TextField(TEXTFIELDSIZE);        // String only
    private TextField transmits = new TextField(TEXTFIELDSIZE);        // Numbers
    private TextField transretries = new TextField(TEXTFIELDSIZE);     // Numbers
    private TextField lostcarrier = new TextField(TEXTFIELDSIZE);      // Numbers
    private TextField latecollision = new TextField(TEXTFIELDSIZE);    // Numbers
    private TextField transerrors = new TextField(TEXTFIELDSIZE);      // Numbers
    private TextField silounderflow = new TextField(TEXTFIELDSIZE);    // Numbers
    // --------------------------------------------------------------
    // Center column (Reception statistics)
    // --------------------------------------------------------------
    private TextField recvstats = new TextField(TEXTFIELDSIZE);        // String only
    private TextField receives = new TextField(TEXTFIELDSIZE);         // Numbers
    private TextField framingerrs = new TextField(TEXTFIELDSIZE);      // Numbers
    private TextField overflowerrs = new TextField(TEXTFIELDSIZE);     // Numbers
    private TextField crcerrs = new TextField(TEXTFIELDSIZE);          // Numbers
    private TextField receiverrs = new TextField(TEXTFIELDSIZE);       // Numbers
    private TextField blank1 = new TextField(TEXTFIELDSIZE);           // Blank
    // --------------------------------------------------------------
    // Right column (Faults counters)
    // --------------------------------------------------------------
    private TextField fcterrors = new TextField(TEXTFIELDSIZE);        // String only
    private TextField missedpackets = new TextField(TEXTFIELDSIZE);    // Numbers
    private TextField collisionerrs = new TextField(TEXTFIELDSIZE);    // Numbers
    private TextField transmittimeouts = new TextField(TEXTFIELDSIZE); // Numbers
    private TextField memoryerrors = new TextField(TEXTFIELDSIZE);     // Numbers
    private TextField pcnetrestrts = new TextField(TEXTFIELDSIZE);     // Numbers
    private TextField blank2 = new TextField(TEXTFIELDSIZE);
    // --------------------------------------------------------------
    // Set up layout manager
    // --------------------------------------------------------------
    private GridBagLayout gdbg;
    private GridBagConstraints gbc;

    protected boolean areAllDisabled = false;

    // --------------------------------------------------------------
    // Private variables
    // --------------------------------------------------------------
    private final int NUMTEXTCOLUMNS = 3;	// Number of texbox columns
    private final int COLUMNSIZE = 7; // Number of textboxes per column

    /** Constructor
    * @param commBean the communication bean to use
    */
    StatPanel(CommBean commBean, SysDiagStrings _strings) {
        strings = _strings;

        // Create and assign the array elements
        initstatarray(1); // Transmission statistics labels
        initstatarray(2); // Reception statistics labels
        initstatarray(3); // Faults counters labels
        boxarraysize = stat1array.length + stat2array.length + stat3array.length;
        boxarray = new TextField[boxarraysize];
        initboxarray(boxarray);

        // Create a new grid bag layout
        gdbg = new GridBagLayout();
        gbc = new GridBagConstraints();

        // Tell the panel to use the new layout
        setLayout(gdbg);
    }

    /**
    * Lays out the label and text field columns.
    */
    public void start(CommBean cmmnBean,EthernetModuleApplet _applet)
    {

    	// store Applet object reference for future use
    	applet = _applet;

        // right constraints to the gridbag
        int curColumn = 0;
        doLabels(applet,gdbg,gbc,curColumn,stat1array);
        curColumn++;
        doText(applet,gdbg,gbc,curColumn,boxarray);
        curColumn++;
        doLabels(applet,gdbg,gbc,curColumn,stat2array);
        curColumn++;
        doText(applet,gdbg,gbc,curColumn,boxarray);
        curColumn++;
        doLabels(applet,gdbg,gbc,curColumn,stat3array);
        curColumn++;
        doText(applet,gdbg,gbc,curColumn,boxarray);
    }

    /** Called to initialize the string arrays
    * @param int arrayNum
    */
    void initstatarray(int arrayNum) {
        if (arrayNum == 1) // Transmission statistics labels
        {
          // Create and assign the array elements
          stat1array    = new String[7];
          stat1array[0] = strings.getString( "ETH_TRANS_TITLE" );
          stat1array[1] = strings.getString( "ETH_TRANS_NB" );
          stat1array[2] = strings.getString( "ETH_TRANS_RETRY" );
          stat1array[3] = strings.getString( "ETH_TRANS_LOST_CARR" );
          stat1array[4] = strings.getString( "ETH_TRANS_LATE_COLL" );
          stat1array[5] = strings.getString( "ETH_TRANS_BUFF_ERR" );
          stat1array[6] = strings.getString( "ETH_TRANS_SILO_UDF" );
        }
        else if (arrayNum == 2) // Reception statistics labels
        {
          // Create and assign the array elements
          stat2array    = new String[7];
          stat2array[0] = strings.getString( "ETH_RCV_TITLE" );
          stat2array[1] = strings.getString( "ETH_RCV_RCV" );
          stat2array[2] = strings.getString( "ETH_RCV_FRAMING_ERR" );
          stat2array[3] = strings.getString( "ETH_RCV_OVF_ERR" );
          stat2array[4] = strings.getString( "ETH_RCV_CRC_ERR" );
          stat2array[5] = strings.getString( "ETH_RCV_BUFF_ERR" );
        }
        else if (arrayNum == 3) // Faults counter labels
        {
          stat3array    = new String[7];
          stat3array[0] = strings.getString( "ETH_FCT_TITLE" );
          stat3array[1] = strings.getString( "ETH_FCT_MISS_PKT" );
          stat3array[2] = strings.getString( "ETH_FCT_COL_ERR" );
          stat3array[3] = strings.getString( "ETH_FCT_TRM_TO" );
          stat3array[4] = strings.getString( "ETH_FCT_MEM_ERR" );
          stat3array[5] = strings.getString( "ETH_FCT_PCN_RST" );
        }
    } // End of initstatarray function

    /** Called to initialize the TextField array
    * @param TextField boxarray[]
    */
    void initboxarray(TextField[] boxarray) {
        // Add each of the TextField elements to the boxarray
        int j = 0;
        boxarray[j++] = transtats;
        boxarray[j++] = transmits;
        boxarray[j++] = transretries;
        boxarray[j++] = lostcarrier;
        boxarray[j++] = latecollision;
        boxarray[j++] = transerrors;
        boxarray[j++] = silounderflow;
        boxarray[j++] = recvstats;
        boxarray[j++] = receives;
        boxarray[j++] = framingerrs;
        boxarray[j++] = overflowerrs;
        boxarray[j++] = crcerrs;
        boxarray[j++] = receiverrs;
        boxarray[j++] = blank1;
        boxarray[j++] = fcterrors;
        boxarray[j++] = missedpackets;
        boxarray[j++] = collisionerrs;
        boxarray[j++] = transmittimeouts;
        boxarray[j++] = memoryerrors;
        boxarray[j++] = pcnetrestrts;
        boxarray[j] =   blank2;

        for (int i=0; i<boxarray.length; i++) {
          boxarray[i].setBackground(java.awt.Color.white);}
    }

    /** Called to create layout constraints
    * @param gbc the GridBagConstraints
    * @param gridx   the x grid
    * @param gridy   the y grid
    * @param gridwidth    the grid width
    * @param gridheight    the grid height
    * @param weightx  the x weight
    * @param weighty  the y weight
    */
    void buildConstraints(GridBagConstraints gbc,
    					  int gridx, int gridy,
                          int gridwidth, int gridheight,
                          int weightx, int weighty) {
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
    }

    /** Initialize the label panel labels
    * @param applet
    * @param gdbg    the GridBagLayout
    * @param gbc the GridBagConstraints
    * @param curColumn  the current grid column
    * @param labelarray the labels array
    */
    void doLabels(EthernetModuleApplet applet,
    			  GridBagLayout gdbg,
    			  GridBagConstraints gbc,
    			  int curColumn,
    			  String[] labelarray) {

        // Create this loop to define the gridy constraint and add the label to the panel
        for (int i=0; i<labelarray.length; i++) {
          // Define the gridy for label
          buildConstraints(gbc,
          				   curColumn,GRIDY+i,
                           GRIDWIDTH,GRIDHEIGHT,
                           WEIGHTX,WEIGHTY);
          // Create a new label in the curColumn column
          Label addlabels = new Label(labelarray[i],Label.LEFT);
          // Change the font of the first row

          if ((i==0)) { addlabels.setFont(f1); }
          else {addlabels.setFont(f2);};

          // Choose the label color
          addlabels.setForeground(java.awt.Color.black.darker());
          // Choose the label background color
          addlabels.setBackground(lightYellow);

          // Set gbc.fill to allow the label to fully fill its cell
          gbc.fill = GridBagConstraints.HORIZONTAL;
          // Set the constraints that were changed in this loop
          gdbg.setConstraints(addlabels,gbc);
          // Add the label to the panel
          this.add(addlabels);
        }
    }

    /** Convenience routine to initialize the textbox panel
    * @param applet
    * @param gdbg    The GridBagLayout
    * @param gbc the GridBagConstraints
    * @param curColumn  the current grid column
    * @param texttfarr    The TextField array
    */
    void doText(EthernetModuleApplet applet,
    			GridBagLayout gdbg,
    			GridBagConstraints gbc,
    			int curColumn,
    			TextField[] texttfarr) {
        int textIndex = 0;
        if (curColumn == 3) { textIndex = (texttfarr.length)/NUMTEXTCOLUMNS; }
        else if (curColumn == 5) { textIndex = ((texttfarr.length)/NUMTEXTCOLUMNS)*2; }

        // Create this loop to define the gridy constraint and add the text field to the panel
        for (int i=0; i<(texttfarr.length)/NUMTEXTCOLUMNS; i++) {
          // Define the gridy for text field
          buildConstraints(gbc,
          				   curColumn,
          				   GRIDY+i,
          				   GRIDWIDTH,GRIDHEIGHT,
                           WEIGHTX,WEIGHTY);
          // index
          TextField temp = texttfarr[i+textIndex];
          // set the color, background color, edit flag
          temp.setBackground(java.awt.Color.white);
          temp.setFont(f3);
          temp.setEditable(false);
          if (temp==transtats || temp==recvstats || temp==fcterrors) {
                    texttfarr[i+textIndex].setVisible(false); // Do not show the string box
          }

          // Set gbc.fill to allow the text field to fully fill its cell
          gbc.fill = GridBagConstraints.BOTH;
          // Set the constraints that were changed in this loop
          gdbg.setConstraints(temp,gbc);
          // Set the default color to disable (ie. grey)
          setDisable(temp);

          if (i+textIndex != 13 && i+textIndex != 20) {	// Skip the blank fields
              // Add the text field to the panel
              this.add(temp);
          }
        }
    }

    /**
    * Method paint
         */
    public void paint(Graphics g) {
       g.drawLine(0,0, getSize().width, 0);
    }

    public Insets getInsets() {
        return new Insets(5, 5, 3, 5);
    }

	/**
     * Process differents "XXX" properties changes.
     * <p>
     * This method is called when a given property has changed.
     * <p>
     * @param PropertyChangeEvent
     */
	public void propertyChange (PropertyChangeEvent event)
	{
		// Determine which component nees to be updated
		String name = event.getPropertyName();
		Object value = event.getNewValue();

		TextField comp = null;

		if (name.equals("RCV interrupts"))
		{
			comp = boxarray[8];
		}
		else if (name.equals("XMT interrupts"))
		{
			comp = boxarray[1];
		}
		else if (name.equals("XMT TO errors"))
		{
			comp = boxarray[17];
		}
		else if (name.equals("Collision errors"))
		{
			comp = boxarray[16];
		}
		else if (name.equals("Missing Packet errors"))
		{
			comp = boxarray[15];
		}
		else if (name.equals("Memory errors"))
		{
			comp = boxarray[18];
		}
		else if (name.equals("Driver Restarted number"))
		{
			comp = boxarray[19];
		}
		else if (name.equals("Frame errors"))
		{
			comp = boxarray[9];
		}
		else if (name.equals("Overflow errors"))
		{
			comp = boxarray[10];
		}
		else if (name.equals("CRC errors"))
		{
			comp = boxarray[11];
		}
		else if (name.equals("RCV Buffer errors"))
		{
			comp = boxarray[12];
		}
		else if (name.equals("SND Buffer errors"))
		{
			comp = boxarray[5];
		}
		else if (name.equals("Silo Underflow"))
		{
			comp = boxarray[6];
		}
		else if (name.equals("Late Collision"))
		{
			comp = boxarray[4];
		}
		else if (name.equals("Lost Carrier"))
		{
			comp = boxarray[3];
		}
		else if (name.equals("Retry"))
		{
			comp = boxarray[2];
		}
		else if (name.equals("XMT interrupts"))
		{
			comp = boxarray[1];
		}
		else if (name.equals("Invalid"))
		{
        		setAllDisabled();
		}

		if (comp != null)  {
			setEnable(comp);
			areAllDisabled = false;
			comp.setText(value.toString());
		}
	}

	/**
    * Set the object as disabled
    * @param component to update
    */
    void setDisable(TextField tf) {
    		tf.setForeground(grey);
    		tf.setEnabled(false);
    }

	/**
    * Set the object as enabled
    * @param component to update
    */
    void setEnable(TextField tf) {
    		tf.setForeground(Color.magenta);
    		tf.setEnabled(true);
    }

	/**
    * Set all the objects as disabled
    */
    void setAllDisabled() {
        if (!areAllDisabled) {
          for (int i=0; i<boxarray.length; i++) {
           if ((i % 7) != 0)                     // Skip the title field of each column
	  		setDisable(boxarray[i]);
    	  }
          areAllDisabled = true;
        }
    }
} // End of StatPanel class
