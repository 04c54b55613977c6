/*
 * Shows diagnostic data for an Ethernet module as a grid of labelled, read-only text fields and
 * fills them from property-change events. start() builds the grid and creates a constant monitor
 * and a module monitor that report to propertyChange. Once the stats source has reported both rack
 * and slot, a six-word constant read is registered. When all six words arrive they become the IP,
 * gateway and subnet-mask text, the constant monitor is deregistered and the module monitor is
 * registered at that rack and slot. Boolean flags shared across events track this sequence, and an
 * "Invalid" event greys the fields and clears the flags so it can restart.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
import java.awt.Component;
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
 * start must run before events arrive, because propertyChange uses the constant and module
 * monitors and the field array that start creates.
 */
class EthernetModulePanel extends Panel implements PropertyChangeListener {

    //Fonts
	Font labelFont = new Font("Dialog", Font.BOLD, 12);

	private EthernetModuleApplet applet;
	private CommBean comm;
	private MonitorStats stats;
	private MonitorModule module;

	/**
	 * Foreground set by setAllDisabled to grey out values; setEnable restores black.
	 */
	Color grey = new Color (180,180,180); // dark grey for disabled
	Color lightGray = new Color (226,226,226);
	Color green = new Color (0,180,0);
	Color red = new Color (180,0,0);

	SysDiagStrings strings;
	protected MonitorConstant constant;

	// Text areas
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
	/**
	 * Shown in the hostname field; calling setHost before start overrides the default taken from
	 * the applet's code base.
	 */
	private String host;
	private String noename="140 NOE xx1 xx";

	/**
	 * Holds the ten value fields in display order: indexes 0-4 fill the left value column and 5-9
	 * the right one, matching the label indexes in textarray.
	 */
	private TextField[] hdrvararray;

	// Labels
	private String[] textarray;
	private int noevalue;

	// Layout parameters
	private final int GRIDWIDTH = 1, GRIDHEIGHT = 1;
	private final int WEIGHTX = 20, WEIGHTY = 0;
	private final int STATEOFFSET = 2;
	private final int SLOTOFFSET = 6;
	private final int FRAMEOFFSET = 7;
	private final int IPOFFSET = 8;
	private final int MASKOFFSET = 12;
	private final int GTWYOFFSET = 16;

	// Layout parameters
	private GridBagLayout gridLayout;
	private GridBagConstraints gridConstraints;

	EthernetModulePanel (CommBean acomm, EthernetModuleApplet applet, SysDiagStrings strings) {
		this.applet=applet;
		this.strings = strings;
		this.comm = acomm;
		gridLayout = new GridBagLayout();
		gridConstraints = new GridBagConstraints();
		this.setLayout(gridLayout);
	}

	public void setHost(String a) {
		host=a;
	}


	/**
	 * Initialize the text array.
	 */
	void inittextarray () {
		
		// Ten labels are split five per side by doLabels; this count must equal the field array's
		// length so each label lines up with its field.
		textarray = new String [10];
		
		textarray[0] = this.strings.getString("ETH_LBL_STATUS");
		textarray[1] = this.strings.getString("ETH_LBL_REFERENCE");
		textarray[2] = this.strings.getString("ETH_LBL_RACK");
		textarray[3] = this.strings.getString("ETH_LBL_SLOT");
		textarray[4] = this.strings.getString("ETH_LBL_FIRM_VER");
		textarray[5] = this.strings.getString("ETH_LBL_HOST");
		textarray[6] = this.strings.getString("ETH_LBL_MAC");
		textarray[7] = this.strings.getString("ETH_LBL_IP");
		textarray[8] = this.strings.getString("ETH_LBL_MASK");
		textarray[9] = this.strings.getString("ETH_LBL_GATEWAY");
	}

	/**
	 * Initialize the event listeners, set the text array, etc.
	 */
	public void start(CommBean comm, MonitorStats mstats) {
		inittextarray();
		Integer col;

		// Sized from the label array so doLabels and doAssocText split both arrays at the same
		// index.
		this.hdrvararray = new TextField[textarray.length];
		
		//initialize the array of TextFields
		inithdrvararray();

		this.comm = comm;
		this.stats=mstats;
		// Left labels.
		col = new Integer(0);
		// Columns are 0 for left labels, 1 for left fields, 2 for empty spacer labels, 3 for right
		// labels and 4 for right fields.
		doLabels(gridLayout, gridConstraints, col);
		// Left text fields
		col = new Integer (1);
		doAssocText(gridLayout, gridConstraints, col);
		// add an empty strips
		doDummy(gridLayout, gridConstraints, 2);
		// Right labels.
		col = new Integer(3);
		doLabels(gridLayout, gridConstraints, col);

		// Right text fields.
		col = new Integer (4);
		doAssocText(gridLayout, gridConstraints, col);

		// The bean passed to start must be a PBFCommBean, or this cast throws ClassCastException.
		constant= new MonitorConstant((PBFCommBean)comm);
		((Ref)constant).addPropertyChangeListener(this);

		module = new MonitorModule((PBFCommBean)comm);
		((MonitorConf)module).addPropertyChangeListener(this);

		// Fallback used only when setHost was not called earlier.
		if (host==null) host=applet.getCodeBase().getHost();

		hostname.setText(host);
	} // start

	void inithdrvararray ()
	{
		// initialize the array of TextFields to be used.
		int i=0;
		for (i=0; i < hdrvararray.length; i++) {
			hdrvararray[i] = new TextField (TEXTFIELDSIZE);
			hdrvararray[i].setBackground(lightGray);
		}
		// Every slot is overwritten with the panel's own fields, so propertyChange and
		// setConstantFields, which write those fields by name, update what is displayed.
		i=0;
		hdrvararray[i]  = status; i++;
		hdrvararray[i]  = reference; i++;
		hdrvararray[i]  = rack; i++;

		hdrvararray[i]  = slot; i++;
		hdrvararray[i]  = firmware; i++;
		hdrvararray[i]  = hostname; i++;
		hdrvararray[i]  = macaddress; i++;
		hdrvararray[i]  = ipaddress; i++;
		hdrvararray[i]  = subnetmask; i++;
		hdrvararray[i]  = gateway;
	}

	/**
	 *
	 * Helper method for setting GridBagConstraints.
	 */
	void buildConstraints(GridBagConstraints gbc,
			int gx, int gy, int gwidth, int gheight,
			int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gwidth;
		gbc.gridheight = gheight;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	void doDummy(GridBagLayout gbag, GridBagConstraints gbc, int col) {
		int n = 5;

		for (int i = 0; i < n; i++) {
			// The five empty labels in the middle column keep a gap between the two halves; the
			// count matches the five label rows.
			buildConstraints(gbc, col, i,
					GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);

			Component c = new Label(null, Label.LEFT);
			c.setFont(labelFont);
			gbc.fill = GridBagConstraints.BOTH;
			// GridBagLayout.setConstraints stores a copy, so the one constraints object can be
			// changed and reused for every cell.
			gbag.setConstraints(c, gbc);
			// The index only sets the component's place in the container's list; its grid cell
			// comes from the constraints.
			add(c, i);
		}
	}

	void doLabels(GridBagLayout gbag, GridBagConstraints gbc, Integer col) {
		int n = textarray.length/2; // labels per column
		Component c;
		int i;

		int column = col.intValue();
		for (i = 0; i < n ; i++) {
			buildConstraints(gbc, column, i,
					GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);
			// With ten labels n is 5, so row 2 shows textarray[2] (rack) in column 0 and
			// textarray[7] (IP) in any other column.
			if(column==0) c = new Label(textarray[i], Label.LEFT);
			else c = new Label(textarray[n+i], Label.LEFT);
			c.setFont(labelFont);

			gbc.fill = GridBagConstraints.BOTH;
			gbag.setConstraints(c, gbc);
			add(c, i);
		}
	}

	void doAssocText(GridBagLayout gbag, GridBagConstraints gbc, Integer col) {
		int n = hdrvararray.length;
		int column = col.intValue();
		for (int i = 0; i < n/2 ; i++)
		{
			buildConstraints(gbc, column, i,
					GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);
			TextField t;
			// Column 1 takes fields 0-4; any other column, here 4, takes fields n/2 to n-1.
			if (column==1) t = hdrvararray[i];
			else t=hdrvararray[n/2+i];
			t.setBackground(lightGray);
			t.setFont(labelFont);
			t.setEditable(false);
			gbc.fill = GridBagConstraints.BOTH;
			gbag.setConstraints(t, gbc);
			add(t);
		}
	}

	public Insets getInsets() {
		return new Insets(0, 0, 0, 0);
	}

	public void propertyChange(PropertyChangeEvent event) {

		String propertyName=event.getPropertyName();
		TextField field = null;
		// A MAC address is accepted from any source, but Rack, Module and Status only when the
		// event comes from stats.
		if (propertyName.equals("MAC Address")) {field=macaddress; }
		else if (((event.getSource()==stats) && propertyName.equals("Rack"))) {field=rack;isRackKnown=true;}
		else if (((event.getSource()==stats) && propertyName.equals("Module"))) {field=slot;isSlotKnown=true;}
		else if ((event.getSource()==stats) && propertyName.equals("Status")) {
			// The new value is a string key; the text turns red only for the down key and green
			// for any other.
			status.setForeground((((String) event.getNewValue()).equals("ETH_STATUS_DOWN"))?red:green);
			status.setText(strings.getString((String) event.getNewValue()));
			// Any status other than down re-enables the fields and clears areAllDisabled, so a
			// later Invalid event can grey them again.
			if (!((String)event.getNewValue()).equals("ETH_STATUS_DOWN")) {
				// in this case the NOE changed status and we can reenable the fields
				setEnable(firmware);
				setEnable(reference);
				setEnable(macaddress);
				setEnable(ipaddress);
				setEnable(subnetmask);
				setEnable(hostname);
				setEnable(gateway);
				areAllDisabled=false;
			}
		}
		else if (propertyName.equals("Invalid")) {
			// stats registration could not work - we assume the NOE is down
			// we disable fields and reset the known states
			synchronized (this) {
				// Clearing the flags under the lock lets the next Rack and Module pair restart the
				// constant read from the beginning.
				setAllDisabled();
				isRackKnown=false;
				isSlotKnown=false;
				isVersionKnown=false;
				isRefKnown=false;
				isMonitorConstInit=false;
				areConstInit=false;
			}
		}
		else if (propertyName.equals("values")) {
			// Acts only when all six requested words are present; a partial array leaves the
			// constant monitor registered and the flags unchanged.
			if (((MonitorNumber)constant).getValues().length == ((ReadRef)constant).getQuantity() ) {
				setConstantFields((Number[])event.getNewValue());
				areConstInit=true;
				((MonitorRef)constant).deregister();
				// we are ready to start the MonitorModule
				module.setAddress(Integer.parseInt(rack.getText()),
						Integer.parseInt(slot.getText()));
				((MonitorConf)module).register();
				// Cleared here while areConstInit stays true, so the check below does not register
				// the constant monitor again.
				isMonitorConstInit=false;
			}
		}
		else if (propertyName.equals("Version")) {
			field=firmware;
			isVersionKnown=true;
		}
		else if (propertyName.equals("Present Ref")) {field=reference; isRefKnown=true;}
		// Only the single-value properties set field; Status, Invalid and values update their own
		// fields above.
		if (field!=null)
		{
			setEnable(field);
			field.setText( event.getNewValue().toString());
		}
		synchronized (this) {
			// Registers the constant read once, after rack and slot are both known, and only if no
			// read is pending or done. Example: a Rack event and then a Module event; the second
			// event registers the read, and later events skip it because isMonitorConstInit is
			// true.
			if (!(isMonitorConstInit || areConstInit) && (isRackKnown && isSlotKnown)) {
				// send all addresses
				constant.setBaseIndex(Integer.parseInt(rack.getText()),Integer.parseInt(slot.getText()), "0.8");
				((MonitorRef)constant).setQuantity((short)6);
				((MonitorRef)constant).register();
				isMonitorConstInit = true;
			}
		}
		// we can stop the environment since we are sure the NOE is running
		if (isRefKnown && isVersionKnown) ((MonitorConf)module).deregister();

	}

	void setDisable(TextField t) {
		t.setForeground(grey);
		t.setEnabled(false);

	}
	void setEnable(TextField t)  {
		// The status field keeps the red or green foreground set from its state.
		if (t!=status)
			t.setForeground(Color.black);
		t.setEnabled(true);
	}

	// marks the module as down and greys out all the fields, once
	void setAllDisabled() {
		// The guard stops repeated Invalid events from rewriting the status text; only foregrounds
		// change, and the fields stay enabled.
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
			areAllDisabled=true;
		}
	}

	/**
	 * Any exception, such as fewer than six values, ends the method quietly and leaves the later
	 * fields with their previous text.
	 */
	protected void setConstantFields(Number[] values)  {
		int temp;
		try {
			// IP Address
			temp= (values[0].intValue() < 0) ? 65536+values[0].intValue() : values[0].intValue();
			int temp1=(values[1].intValue() < 0) ? 65536+values[1].intValue() : values[1].intValue();
			setEnable(ipaddress);
			ipaddress.setText(""+(temp1/256)+"."+(temp1%256)+"."+(temp/256)+"."+(temp%256));
			// SubnetMask
			temp= (values[4].intValue() < 0) ? 65536+values[4].intValue() : values[4].intValue();
			// Words 4 and 5 hold the subnet mask, with the high word at index 5 and the same
			// conversion.
			temp1=(values[5].intValue() < 0) ? 65536+values[5].intValue() : values[5].intValue();
			setEnable(subnetmask);
			subnetmask.setText(""+(temp1/256)+"."+(temp1%256)+"."+(temp/256)+"."+(temp%256));
			//Gateway Address
			temp= (values[2].intValue() < 0) ? 65536+values[2].intValue() : values[2].intValue();
			// Words 2 and 3 hold the gateway, with the high word at index 3.
			temp1=(values[3].intValue() < 0) ? 65536+values[3].intValue() : values[3].intValue();
			setEnable(gateway);
			gateway.setText(""+(temp1/256)+"."+(temp1%256)+"."+(temp/256)+"."+(temp%256));

			// Host name
			setEnable(hostname);
			if (host==null) host=applet.getCodeBase().getHost();
			hostname.setText(host);

			// Just to enable the fields
			setEnable(firmware);
			setEnable(reference);

		} catch (Exception e) {;}

	}

	// test if slot/rack are "ready" for NOE
	protected boolean areAllDisabled=false, isRackKnown=false, isSlotKnown=false,
	 isVersionKnown=false, isRefKnown=false;
	/**
	 * areConstInit means the constant words were received and shown; isMonitorConstInit means a
	 * constant read is registered and waiting.
	 */
	protected boolean areConstInit=false, isMonitorConstInit=false;

} // class EthernetModulePanel
