/*
 * Shows the identity and network settings of one Ethernet module in a five-column AWT grid and
 * fills it from monitor events. The constructor only creates the layout, and start must then be
 * called once to add the labels and fields and to create the monitors. Values arrive through
 * propertyChange here, or through the inner CoproListener in coprocessor mode. Once rack and slot
 * are both known, a six-word read is set up and registered; its answer fills the IP address, mask
 * and gateway. In the non-coprocessor path that answer also starts the module monitor, which is
 * deregistered once reference and version are both known. An Invalid event greys the display and
 * clears the progress flags so the sequence can run again.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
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

class EthernetModulePanel extends Panel implements java.beans.PropertyChangeListener
{

	Font labelFont = new Font("Dialog", Font.BOLD, 12);
	private EthernetModuleApplet		applet;
	private CommBean				comm;
	private MonitorStats			stats;
	private MonitorModule			module;
	
	Color			grey = new Color(180,180,180);
	Color			lightGray = new Color(226,226,226);
	
	Color			green = new Color(0,180,0);
	Color			red = new Color(180,0,0);

	SysDiagStrings strings;
	protected MonitorNumber monitorValues;
	protected MonitorVariable monitorCoproVariable;

	/**
	 * Width in columns of every text field, including the ones made in inithdrvararray.
	 */
	private final int TEXTFIELDSIZE = 15;

	private		TextField		status		= new	TextField( TEXTFIELDSIZE );
	private		TextField		reference		= new	TextField( TEXTFIELDSIZE );
	private		TextField		rack		= new	TextField( TEXTFIELDSIZE );
	private		TextField		slot		= new	TextField( TEXTFIELDSIZE );
	private		TextField		firmware		= new	TextField( TEXTFIELDSIZE );
	private		TextField		hostname		= new	TextField( TEXTFIELDSIZE );
	private		TextField		macaddress		= new	TextField( TEXTFIELDSIZE );
	private		TextField		ipaddress		= new	TextField( TEXTFIELDSIZE );
	private		TextField		subnetmask		= new	TextField( TEXTFIELDSIZE );
	private		TextField		gateway		= new	TextField( TEXTFIELDSIZE );
	private String host;
	private String noename = "140 NOE xx1 xx";

	/**
	 * Value fields in display order; index i pairs with label textarray[i], so both arrays must
	 * keep the same order and length.
	 */
	private		TextField		[]		hdrvararray;
	private		String			[]		textarray;

	private		int					noevalue;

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

	private GridBagLayout						gdbg2;
	private GridBagConstraints					gbc2;

	/**
	 * Progress flags shared by propertyChange and CoproListener: rack, slot, version and ref
	 * record which values have arrived, isMonitorConstInit marks a six-word read as registered and
	 * not yet answered, and areConstInit marks the addresses as already read; the Invalid event
	 * clears these six.
	 */
	protected boolean areAllDisabled = false;
	protected boolean isRackKnown = false;
	protected boolean isSlotKnown = false;
	protected boolean isCopro = false;
	protected boolean isVersionKnown = false;
	protected boolean isRefKnown = false;
	protected boolean areConstInit = false;
	protected boolean isMonitorConstInit = false;

	/**
	 * Only creates the layout; no components are added until start. In coprocessor mode the
	 * reference field is preset with fixed text, which a later Present Ref event can replace.
	 */
	EthernetModulePanel(CommBean comm, EthernetModuleApplet applet, SysDiagStrings strings, boolean copro)
	{
		this.applet = applet;
		this.strings = strings;
		this.comm= comm;
		this.isCopro = copro;
		if ( isCopro )
		{
			reference.setText( "Ethernet Link" );
		}
		gdbg2 = new GridBagLayout();
		gbc2 = new GridBagConstraints();
		this.setLayout( gdbg2 );

	}

	/**
	 * Must be called before start for start to use it; while host is still null, start and the
	 * address handlers fall back to the host of the applet's code base.
	 */
	public void setHost ( String h )
	{
		host = h;
	}
	void inittextarray()
	{
		// Ten labels, which doLabels splits five per column: the first five go in the left half of
		// the grid, the rest in the right half.
		textarray = new String[10];
		int i = 0;

		textarray[i++] = strings.getString("ETH_LBL_STATUS");
		textarray[i++] = strings.getString("ETH_LBL_REFERENCE");
		textarray[i++] = strings.getString("ETH_LBL_RACK");
		textarray[i++] = strings.getString("ETH_LBL_SLOT");
		textarray[i++] = strings.getString("ETH_LBL_FIRM_VER");
		textarray[i++] = strings.getString("ETH_LBL_HOST");
		textarray[i++] = strings.getString("ETH_LBL_MAC");
		textarray[i++] = strings.getString("ETH_LBL_IP");
		textarray[i++] = strings.getString("ETH_LBL_MASK");
		textarray[i++] = strings.getString("ETH_LBL_GATEWAY");
	}
	
	/**
	 * Builds the grid with column 0 holding labels 0–4, column 1 fields 0–4, column 2 blank
	 * spacers, column 3 labels 5–9 and column 4 fields 5–9. Call it once, because a second call
	 * would add every component again. comm must be a PBFCommBean, since each monitor constructor
	 * casts it.
	 */
	public void start(CommBean comm, MonitorStats stats)
	{
		inittextarray();
		hdrvararray = new TextField[textarray.length];
		inithdrvararray();

		
		this.comm = comm;
		this.stats = stats;
		

		Integer iv = new Integer(0);

		doLabels(gdbg2, gbc2, iv);
		iv = new Integer(1);
		doAssocText(gdbg2, gbc2, iv);

		iv = new Integer(2);
		doDummy(gdbg2, gbc2, iv.intValue());


		iv = new Integer(3);
		doLabels(gdbg2, gbc2, iv);
		iv = new Integer(4);
		doAssocText(gdbg2, gbc2, iv);

		// Monitor ref of words values
		if ( isCopro )
		{
			// Coprocessor path: both variables report to one CoproListener, which tells them apart
			// by event source; they get their base index later, once rack and slot are known.
			monitorValues = new MonitorVariable( (PBFCommBean) comm );
			CoproListener listener = new CoproListener();
			((Ref)monitorValues).addPropertyChangeListener( listener );
			monitorCoproVariable = new MonitorVariable( (PBFCommBean) comm );
			((Ref) monitorCoproVariable).addPropertyChangeListener( listener );
		}
		else
		{
			// Non-coprocessor path: the constant's values event comes straight back to this
			// panel's propertyChange.
			monitorValues = new MonitorConstant( (PBFCommBean) comm );
			((Ref)monitorValues).addPropertyChangeListener( this );
		}

			// Monitor module
		module = new MonitorModule( (PBFCommBean) comm );
		// Created here but registered only after the six-word read has answered.
		module.addPropertyChangeListener( this );

		if(host == null)
			host = applet.getCodeBase().getHost();
		hostname.setText(host);

  }

	/**
	 * The loop first fills every slot with a grey field; the ten named fields are then stored over
	 * indices 0 to 9 in label order, and those named fields are the ones doAssocText lays out. The
	 * array needs at least ten elements.
	 */
	void inithdrvararray()
	{

		for ( int ii=0; ii < hdrvararray.length; ii++)
		{
			hdrvararray[ii] = new TextField( TEXTFIELDSIZE );
			hdrvararray[ii].setBackground(lightGray);
		}

		int gg = 0;
		hdrvararray[gg] = status;
		hdrvararray[++gg] = reference;
		hdrvararray[++gg] = rack;
		hdrvararray[++gg] = slot;
		hdrvararray[++gg] = firmware;
		hdrvararray[++gg] = hostname;
		hdrvararray[++gg] = macaddress;
		hdrvararray[++gg] = ipaddress;
		hdrvararray[++gg] = subnetmask;
		hdrvararray[++gg] = gateway;
	}

	/**
	 * Sets cell and span on the shared constraints object. Every column gets weightx 20, so spare
	 * width is split evenly, and weighty 0 keeps rows at their preferred height. One object can be
	 * reused because GridBagLayout.setConstraints stores a copy.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy,
							int gw, int gh, int wx, int wy)
	{
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	/**
	 * Puts five empty labels in column offset, one for each row 0 to 4, to form a spacer column
	 * between the two label and field pairs.
	 */
	void doDummy(GridBagLayout gdbg, GridBagConstraints gbc, int offset)
	{

		int		i,k;
		for (i=0;i<5;i++)
		{
			k = i;
			buildConstraints(gbc, offset ,k, GRIDWIDTH, GRIDHEIGHT, WEIGHTX,WEIGHTY);

			Label tfdummy = new Label( null, Label.LEFT);
			tfdummy.setFont( labelFont );
			gbc.fill = GridBagConstraints.BOTH;

			gdbg.setConstraints(tfdummy,gbc);
			// The index sets only the order in the container; the grid cell comes from the
			// constraints.
			add(tfdummy,i);
		}
	}

	void doLabels(GridBagLayout gdbg, GridBagConstraints gbc,
			Integer offset)
	{
		int gg = offset.intValue();
		int i,k;
		// With ten labels this is 5: offset 0 takes labels 0–4, and any other offset takes labels
		// 5–9.
		int lines_per_col = textarray.length / 2;

		for (i=0;i<lines_per_col;i++)
		{
			k = i;
			// Default values for gridx,gridy,gridwidth,gridheight,weightx, weighty
			buildConstraints(gbc, gg   ,k, GRIDWIDTH, GRIDHEIGHT, WEIGHTX,WEIGHTY);
           
			Label STlabel;
			if (offset.intValue() == 0 )
			{
					STlabel = new Label( textarray[i], Label.LEFT);
			}
			else
			{
				STlabel = new Label( textarray[i + lines_per_col], Label.LEFT);
			}
			STlabel.setFont( labelFont );
            gbc.fill = GridBagConstraints.BOTH;

			gdbg.setConstraints(STlabel,gbc);
			add(STlabel,i);
		}
	}

	void doAssocText(GridBagLayout gdbg, GridBagConstraints gbc,
			Integer offset)
	{
		int gg = offset.intValue();
		int i,k;
		// Same split as doLabels: column 1 gets fields 0–4 (status to firmware) and any other
		// column gets fields 5–9 (host to gateway). Here the choice keys on column 1 but doLabels
		// keys on column 0, so both depend on the column numbers start passes.
		int lines_per_col = hdrvararray.length / 2;

		for (i=0;i<lines_per_col;i++)
		{
			k = i;
			// Default values for gridx,gridy,gridwidth,gridheight,weightx, weighty
			buildConstraints(gbc, gg   ,k, GRIDWIDTH, GRIDHEIGHT, WEIGHTX,WEIGHTY);

			TextField STlabel;
			if (gg==1)
				STlabel = hdrvararray[i];
			else
				STlabel = hdrvararray[i + lines_per_col];

			STlabel.setBackground(lightGray);
			STlabel.setFont( labelFont );
			// Read-only displays that only the event handlers fill.
			STlabel.setEditable(false);
            gbc.fill = GridBagConstraints.BOTH;
			gdbg.setConstraints(STlabel,gbc);
			add(STlabel);
		}
	}

	/**
	 * No border, so the grid reaches the panel's edges.
	 */
	public Insets getInsets() {return new Insets(0, 0, 0, 0);}

	/**
	 * Dispatches on property name. Rack, Module and Status are handled only when they come from
	 * stats; the other names are accepted from any source. After the branch, every event checks
	 * whether the six-word read can be set up and whether the module monitor can be dropped.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		String evtString = e.getPropertyName();



		TextField fieldToStart = null;
		if (evtString.equals("MAC Address"))
			fieldToStart = macaddress;
		else if (e.getSource() == stats && evtString.equals("Rack")) {
			fieldToStart = rack;
			isRackKnown = true;
		}
		else if (e.getSource() == stats && evtString.equals("Module")) {
			fieldToStart = slot;
			isSlotKnown = true;
		}
		else if (e.getSource() == stats && evtString.equals("Status"))
		{
			// The new value is a string key: ETH_STATUS_DOWN shows red and any other key green,
			// and the text shown is that key's localized string.
			status.setForeground( ((String)e.getNewValue()).equals("ETH_STATUS_DOWN") ? red : green );
			status.setText(strings.getString((String)e.getNewValue()));

			// A status other than down re-enables the fields and clears areAllDisabled, so a later
			// Invalid event greys them again.
			if (! ((String)e.getNewValue()).equals("ETH_STATUS_DOWN"))
			{
				setEnable(firmware);
				setEnable(reference);
				setEnable(macaddress);
				setEnable(ipaddress);
				setEnable(subnetmask);
				setEnable(hostname);
				setEnable(gateway);
				areAllDisabled = false;
			}
		}
		else if (evtString.equals("Invalid"))
			synchronized (this) {
			  // Clearing the flags makes the next rack and slot events set up and register the
			  // read again.
			  setAllDisabled();
        isRackKnown = false;
			  isSlotKnown = false;
			  isVersionKnown = false;
			  isRefKnown = false;
			  isMonitorConstInit = false;
			  areConstInit = false;
      }
			else if (evtString.equals("values")) 
			{
				// Only a complete answer, with as many values as the quantity that was set (six),
				// is used; a shorter answer is ignored and the monitor stays registered.
				if (monitorValues.getValues().length == ((ReadRef)monitorValues).getQuantity())
				{
					setConstantFields((Number[]) e.getNewValue());
					areConstInit = true;
					((MonitorRef) monitorValues).deregister();
					// The rack and slot fields must hold decimal integers here, or parseInt throws
					// NumberFormatException out of this handler.
					module.setAddress(Integer.parseInt(rack.getText()),
															Integer.parseInt(slot.getText()));
					module.register();
					isMonitorConstInit = false;
				}
			}
			else if (evtString.equals("Version")) {
				fieldToStart = firmware;
				isVersionKnown = true;
			}
			else if (evtString.equals("Present Ref")) {
				fieldToStart = reference;
				isRefKnown = true;
			}

		// Common tail for single values: enables the field and shows the new value's toString.
		if (fieldToStart != null) {
			setEnable(fieldToStart);
			fieldToStart.setText(e.getNewValue().toString());
		}
		synchronized (this) {

			// Runs once per cycle. It needs rack and slot to be known, no read pending and the
			// addresses not yet read; setting isMonitorConstInit keeps repeated rack or slot
			// events from registering the read again.
			if (!isMonitorConstInit && !areConstInit)
				if (isRackKnown && isSlotKnown)
				{
					if (isCopro)
					{
						((MonitorVariable) monitorValues).setBaseIndex(Integer.parseInt(rack.getText()),
														Integer.parseInt(slot.getText()),
														"3.16");
						// In coprocessor mode a second variable at 3.25 is also read, and
						// CoproListener shows its first word as the firmware version.
						monitorCoproVariable.setBaseIndex(Integer.parseInt(rack.getText()),
														Integer.parseInt(slot.getText()),
														"3.25");
						((MonitorRef)monitorCoproVariable).register();
					}
					else
					{
						((MonitorConstant) monitorValues).setBaseIndex(Integer.parseInt(rack.getText()),
														Integer.parseInt(slot.getText()),
														"0.8");
					}
					((ReadRef)monitorValues).setQuantity( (short) 6 );
					((MonitorRef) monitorValues).register();
					isMonitorConstInit = true;
				}
		}
		// Checked on every event: once reference and version have both been shown, the module
		// monitor is deregistered.
		if (isRefKnown && isVersionKnown)
			module.deregister();

	}
	void setDisable(TextField comp) {
		comp.setForeground( grey );
		comp.setEnabled( false );
	}

	/**
	 * Status keeps the red or green colour set by the Status branch; every other field turns
	 * black.
	 */
	void setEnable(TextField comp) {
        if ( comp != status )
    		comp.setForeground( Color.black );
		comp.setEnabled( true );
	}

	/**
	 * Greys every field's text and shows the localized down status but leaves the fields enabled.
	 * areAllDisabled makes repeated calls do nothing until a non-down status clears it.
	 */
	void setAllDisabled() {
		if (!areAllDisabled) {
			status.setText( strings.getString("ETH_STATUS_DOWN") );
			status.setForeground( red );
			reference.setForeground( grey );
			rack.setForeground( grey );
			slot.setForeground( grey );
			firmware.setForeground( grey );
			hostname.setForeground( grey );
			macaddress.setForeground( grey );
			ipaddress.setForeground( grey );
			subnetmask.setForeground( grey );
			gateway.setForeground( grey );
			areAllDisabled = true;
		}
	}

	/**
	 * Reads six 16-bit words in pairs, low word first: words 0–1 are the IP address, 2–3 the
	 * gateway and 4–5 the subnet mask. Each word is made unsigned by adding 65536 when negative
	 * and is then split high byte first. Example: words 266 and -16216 give lsb 266 and msb 49320,
	 * shown as 192.168.1.10. Any exception, such as an array with fewer than six values, is
	 * swallowed, and fields set before it keep their new text.
	 */
	protected void setConstantFields(Number values[])
	{

		int lsb, msb;

		try {
			lsb = (values[0].intValue() < 0) ?
										65536 + values[0].intValue() :
										values[0].intValue();
			msb = (values[1].intValue() < 0) ?
										65536 + values[1].intValue() :
										values[1].intValue();
			setEnable(ipaddress);
			ipaddress.setText((new StringBuffer()).append(msb / 256).
										 append(".").append(msb % 256).append(".").
										 append(lsb / 256).append(".").
										 append(lsb % 256).toString());

			lsb = (values[4].intValue() < 0) ?
										65536 + values[4].intValue() :
										values[4].intValue();
			msb = (values[5].intValue() < 0) ?
										65536 + values[5].intValue() :
										values[5].intValue();
			setEnable(subnetmask);
			subnetmask.setText((new StringBuffer()).append(msb / 256).
										 append(".").append(msb % 256).append(".").
										 append(lsb / 256).append(".").
										 append(lsb % 256).toString());
			lsb = (values[2].intValue() < 0) ?
										65536 + values[2].intValue() :
										values[2].intValue();
			msb = (values[3].intValue() < 0) ?
										65536 + values[3].intValue() :
										values[3].intValue();
			setEnable(gateway);
			gateway.setText((new StringBuffer()).append(msb / 256).
										append(".").append(msb % 256).append(".").
										append(lsb / 256).append(".").
										append(lsb % 256).toString());
			setEnable(hostname);
			if(host == null)
				host = applet.getCodeBase().getHost();
			hostname.setText( host );
			setEnable(firmware);
			setEnable(reference);

		}
		catch (Exception e) {}
	}

	/**
	 * Handles values events from both coprocessor variables: from monitorValues it decodes the
	 * addresses, and from monitorCoproVariable it decodes the firmware version.
	 */
	class CoproListener implements PropertyChangeListener
	{
		public void propertyChange( PropertyChangeEvent e )
		{
			int lsb;
			int msb;

			String eventName = e.getPropertyName();

			if ( eventName.equals( "values" ) )
			{
				Number[] values = (Number []) e.getNewValue();
				if ( ! e.getSource().equals( monitorCoproVariable ) )
				{
					lsb = (values[0].intValue() < 0) ?
											65536 + values[0].intValue() :
											values[0].intValue();
					msb = (values[1].intValue() < 0) ?
											65536 + values[1].intValue() :
											values[1].intValue();
					setEnable(ipaddress);
					// The byte order differs from setConstantFields: the first word comes first
					// and each word is shown low byte first. Example: words -22336 (made 43200)
					// and 2561 give 192.168.1.10. In this layout words 2–3 are the mask and 4–5
					// the gateway.
					ipaddress.setText((new StringBuffer()).append(lsb % 256).append(".").append(lsb / 256).append(".").
											 append(msb % 256).append(".").
											 append(msb / 256).toString());

					lsb = (values[2].intValue() < 0) ?
											65536 + values[2].intValue() :
											values[2].intValue();
					msb = (values[3].intValue() < 0) ?
											65536 + values[3].intValue() :
											values[3].intValue();
					setEnable(subnetmask);
					subnetmask.setText((new StringBuffer()).append(lsb % 256).append(".").append(lsb / 256).append(".").
											 append(msb % 256).append(".").
											 append(msb / 256).toString());
					lsb = (values[4].intValue() < 0) ?
											65536 + values[4].intValue() :
											values[4].intValue();
					msb = (values[5].intValue() < 0) ?
											65536 + values[5].intValue() :
											values[5].intValue();
					setEnable(gateway);
					gateway.setText((new StringBuffer()).append(lsb % 256).append(".").append(lsb / 256).append(".").
											append(msb % 256).append(".").
											append(msb / 256).toString());
					setEnable(hostname);
					if(host == null)
						host = applet.getCodeBase().getHost();
					hostname.setText( host );
					setEnable(firmware);
					setEnable(reference);
					// Marks the addresses as read and deregisters both variables; with
					// areConstInit set and isMonitorConstInit cleared, propertyChange does not
					// register them again.
					areConstInit = true;
					((com.prinofen.factorycast.MonitorRef) monitorValues).deregister();
					if (isCopro)
						((com.prinofen.factorycast.MonitorRef) monitorCoproVariable).deregister();
					isMonitorConstInit = false;
				}
				else
				{
					// The bits above the low four go before the dot and the low four bits after
					// it, so 35 shows as 2.3.
					int version = values[0].intValue();
					firmware.setText( "" + ( version >> 4 ) + "." +
											 									( version & 0x000F ) );
				}
			}
		} // End propertyChange
	} // End class CoproListener

}
