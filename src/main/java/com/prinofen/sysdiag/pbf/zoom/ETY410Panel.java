/*
 * Shows an Ethernet module's diagnostics in two fixed columns: network configuration on the left
 * and traffic counters on the right. The constructor builds labelled value fields and places them
 * at absolute coordinates. It then subscribes to a constant monitor, a variable monitor and the
 * communication bean, and fills every field with asterisks. propertyChange sends each complete
 * "values" array to setConstantFields or setVariableFields, which turn unsigned 16-bit words into
 * text. A "connected" change to false resets the fields. After setEthernetEmbedded is called, a
 * third monitor supplies a firmware version shown in an extra row.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ETY410Panel extends Panel implements PropertyChangeListener {
	protected MonitorConstant monitorConstant;
	/**
	 * Placeholder shown in every field until data arrives, and again after each clearPanel.
	 */
	protected static final String stars = new String("*****");
	protected MonitorVariable monitorVariable;
	/**
	 * Stays null unless setEthernetEmbedded is called. Until then no event source equals it, so
	 * the firmware branch in propertyChange is skipped.
	 */
	protected MonitorVariable monitorCoproVariable;
	protected Label title1, title2;
	// config
	protected ValueBean localIPAddress;
	protected ValueBean subnetMask;
	protected ValueBean gatewayAddress;
	protected ValueBean xwayAddress;
	protected ValueBean xwayBridge;
	// diag
	protected ValueBean ioScannerConn;
	protected ValueBean tcpConnections;
	protected ValueBean sentMsg;
	protected ValueBean receivedMsg;
	protected ValueBean refusedMsg;
	protected ValueBean ioScanning;	
	protected ValueBean coproFirmVersion;
	
	/**
	 * These strings are static, so each construction reloads them for every instance from the
	 * strings object it was given.
	 */
	private static String YES;
	private static String NO;
	private static String R_W_STS;
	private static String INACTIVE_STS;
	private static String R_STS;

	public ETY410Panel(PBFCommBean comm, MonitorConstant constant,
		MonitorVariable variable, SysDiagStrings strings) {
		
		YES = strings.getString("YES");
		NO = strings.getString("NO");
		R_W_STS = strings.getString("TOR_RW_STS");
		INACTIVE_STS = strings.getString("TOR_INACTIVE_STS");
		R_STS = strings.getString("TOR_R_STS");

		title1 = new Label(strings.getString("ETY_CONFIG_LBL"),Label.LEFT);
		title2 = new Label(strings.getString("ETY_ACTIVITY_LBL"),Label.LEFT);
		// config
		localIPAddress = new ValueBean(strings.getString("ETY_LOCALIP_LBL"),"");
		subnetMask = new ValueBean(strings.getString("ETY_SUBMASK_LBL"),"");
		gatewayAddress = new ValueBean(strings.getString("ETY_GATEWAY_LBL"),"");
		xwayAddress = new ValueBean(strings.getString("ETY_ADDRESS_LBL"),"");
		xwayBridge = new ValueBean(strings.getString("ETY_BRIDGE_LBL"),"");
		// diag
		ioScannerConn = new ValueBean(strings.getString("ETY410_IOSCANNCONN_LBL"),"");
		tcpConnections = new ValueBean(strings.getString("ETY410_TCPCNX_LBL"),"");
		sentMsg = new ValueBean(strings.getString("ETY_MSGTX_LBL"),"");
		receivedMsg = new ValueBean(strings.getString("ETY_MSGRX_LBL"),"");
		refusedMsg = new ValueBean(strings.getString("ETY_MSGREF_LBL"),"");
	 	ioScanning = new ValueBean(strings.getString("ETY410_IOSCAN_LBL"),"");
	 	coproFirmVersion = new ValueBean(strings.getString("COPROFIRMVERSION"),"");
	 	// this one will appear only if the ETY410 is an embedded copro
	 	coproFirmVersion.setVisible(false);

		monitorConstant = constant;
		monitorVariable = variable;
		// Listening to all three sources lets one propertyChange handle both data arrays and the
		// connection state.
		monitorConstant.addPropertyChangeListener(this);
		monitorVariable.addPropertyChangeListener(this);
		comm.addPropertyChangeListener(this);


		int colWidth = 170;
		int colHeight = 150;

		setLayout(null);
		// The right-hand column starts at x = 170 + 150 = 320. Each row sits 22 pixels below the
		// last, and row 0 holds the two titles.
		int pos = colWidth+colHeight;
		int INTERLINE = 22;

		localIPAddress.setAlignment(colWidth, colHeight);
		localIPAddress.setLocation(0, INTERLINE);
		subnetMask.setAlignment(colWidth, colHeight);
		subnetMask.setLocation(0, INTERLINE*2);
		gatewayAddress.setAlignment(colWidth, colHeight);
		gatewayAddress.setLocation(0, INTERLINE*3);
		xwayAddress.setAlignment(colWidth, colHeight);
		xwayAddress.setLocation(0, INTERLINE*4);
		xwayBridge.setAlignment(colWidth, colHeight);
		xwayBridge.setLocation(0, INTERLINE*5);
		ioScannerConn.setAlignment(colWidth, colHeight);
		ioScannerConn.setLocation(0, INTERLINE*6);
		coproFirmVersion.setAlignment(colWidth, colHeight);
		coproFirmVersion.setLocation(0, INTERLINE*7);
		
		tcpConnections.setAlignment(colWidth, colHeight);
		tcpConnections.setLocation(pos, INTERLINE);
		sentMsg.setAlignment(colWidth, colHeight);
		sentMsg.setLocation(pos, INTERLINE*2);
		receivedMsg.setAlignment(colWidth, colHeight);
		receivedMsg.setLocation(pos, INTERLINE*3);
		refusedMsg.setAlignment(colWidth, colHeight);
		refusedMsg.setLocation(pos, INTERLINE*4);
		ioScanning.setAlignment(colWidth, colHeight);
		ioScanning.setLocation(pos, INTERLINE*5);
		
		title1.setSize(pos, INTERLINE);
		title1.setFont(DefaultFont.bold14);
		title1.setLocation(0, 0);

		title2.setSize(pos, INTERLINE);
		title2.setFont(DefaultFont.bold14);
		title2.setLocation(pos, 0);		

		// 640 by 176 pixels: two 320-pixel columns and eight 22-pixel rows, which fits the title
		// row plus the seven left-hand rows.
		setSize(pos*2, 8*INTERLINE);
		// Hidden while children are added; clearPanel puts asterisks in every field before the
		// panel is shown.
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
	 * For embedded copro use:
	 * Keep track of the copro monitor variable to display the 
	 * firmware version (visible field)
	 * @param monitorCoproVariable
	 */
	protected void setEthernetEmbedded(MonitorVariable monitorCoproVariable) {
 	 	// Reveals the seventh left-hand row, which has been hidden since construction.
 	 	coproFirmVersion.setVisible(true);
		this.monitorCoproVariable = monitorCoproVariable;
		// Registered after the field is stored, so the first event from this monitor already
		// matches monitorCoproVariable in propertyChange.
		this.monitorCoproVariable.addPropertyChangeListener(this);
	}
  /**
  * waits for "values" object for the variable and constant monitors
   */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("values")) {
		 	// An array is used only when the monitor's values array length equals its configured
		 	// quantity. Otherwise the event is ignored and the fields keep their previous text.
		 	if (evt.getSource().equals(monitorVariable)) {
		 	    if (monitorVariable.getValues().length
		 	    			== monitorVariable.getQuantity())
					setVariableFields((Number[])evt.getNewValue());
		 	}
		 	if (evt.getSource().equals(monitorCoproVariable)) {
		 	    if (monitorCoproVariable.getValues().length
		 	    			== monitorCoproVariable.getQuantity()) {
		 	    	// The version comes from the first word. For 0x123 (291) the text is 291>>8 =
		 	    	// 1, then ".", then (291>>4)&0xF = 2, then 291&0xF = 3, giving "1.23".
		 	    	int version = ((Number[]) evt.getNewValue())[0].intValue();
	  	 			 // coded as 0xVRB: version, revision, bugfix
			 		 coproFirmVersion.setValue(new StringBuilder().append(version >> 8)
					 	.append(".").append((version >> 4) & 0xF)
							    			.append(String.valueOf(version & 0xF)).toString());
		 	    }
		 	}
			if (evt.getSource().equals(monitorConstant) ) {
				if (monitorConstant.getValues().length
							== monitorConstant.getQuantity()) {
					setConstantFields((Number[])evt.getNewValue());
				}
			}
				
		} else if (evt.getPropertyName().equals("connected")) {
			// Only a false value clears the fields; a true value changes nothing.
			if (!((Boolean)evt.getNewValue()).booleanValue())
				clearPanel();
		}
	}

	/** 
	* Display the config values kept by the constant monitor class
	*/
	protected void setConstantFields(Number[] values) {
		
		try {
				int lsb_address = values[0].intValue();
				if (lsb_address<0) lsb_address = 65536+lsb_address;
				int msb_address = values[1].intValue();
				if (msb_address<0) msb_address = 65536+msb_address;
			localIPAddress.setValue(new StringBuilder().append(msb_address/256).append(".")
										    			.append(msb_address%256).append(".")
										    			.append(lsb_address/256).append(".")
										    			.append(lsb_address%256).toString());
				// The mask is read from words 4 and 5 and the gateway from words 2 and 3, so the
				// screen order differs from the array order.
				lsb_address = values[4].intValue();
				if (lsb_address<0) lsb_address = 65536+lsb_address;
				msb_address = values[5].intValue();
				if (msb_address<0) msb_address = 65536+msb_address;
			subnetMask.setValue(new StringBuilder().append(msb_address/256).append(".")
										    			.append(msb_address%256).append(".")
										    			.append(lsb_address/256).append(".")
										    			.append(lsb_address%256).toString());
				lsb_address = values[2].intValue();
				if (lsb_address<0) lsb_address = 65536+lsb_address;
				msb_address = values[3].intValue();
				if (msb_address<0) msb_address = 65536+msb_address;
			gatewayAddress.setValue(new StringBuilder().append(msb_address/256).append(".")
										    			.append(msb_address%256).append(".")
										    			.append(lsb_address/256).append(".")
										    			.append(lsb_address%256).toString());

		} catch (Exception e) { }

	}

	/** 
	* Display the variables from the monitor class
	*/
	protected void setVariableFields( Number[] values ) {
					
		// Words 0 to 9 are read. An exception stops the updates at that point and is discarded, so
		// earlier fields show new text and later ones keep their old text.
		try {

			// display address (word3 is address)
			int val = values[3].intValue();
			if (val<0) val = 65536+val;
		
			// Shows the high and low bytes of word 3 in braces, so 0x0102 (258) appears as
			// "{1,2}".
			xwayAddress.setValue(new StringBuilder().append("{").append(val/256).append(",")
									    			.append(val%256).append("}").toString());
			// bridge enabled = bit 0 of word0
			val = values[0].intValue();
			if (val<0) val = 65536+val;
			// Word 0 carries two values: bit 0 is the bridge flag and the high byte is the TCP
			// connection count. For example, 0x0301 (769) shows YES and 3.
			xwayBridge.setValue(((val&1)==1) ? YES : NO);
			// byte 2 is # TCP cnx
			tcpConnections.setValue(new StringBuilder().append(val/256).toString());
				
			// I/O connections
			val = values[9].intValue();
			if (val<0) val = 65536+val;
			ioScannerConn.setValue(new StringBuilder().append(val).toString());

			// sent msg = word4, word5
			int valLsb = values[4].intValue();
			if (valLsb<0) valLsb = 65536+valLsb;
			int valMsb = values[5].intValue();
			if (valMsb<0) valMsb = 65536+valMsb;
			// The count spans two words with the low word first: word5 = 1 and word4 = 5 give
			// 1*65536 + 5 = 65541.
			sentMsg.setValue(new StringBuilder().append(valMsb*65536+valLsb).toString());

			// rec msg = word6, word7
			valLsb = values[6].intValue();
			if (valLsb<0) valLsb = 65536+valLsb;
			valMsb = values[7].intValue();
			if (valMsb<0) valMsb = 65536+valMsb;
			receivedMsg.setValue(new StringBuilder().append(valMsb*65536+valLsb).toString());

			// rejected (refused) msg = word2
			val = values[2].intValue();
			if (val<0) val = 65536+val;
			refusedMsg.setValue(new StringBuilder().append(val).toString());

			// I/O scanning is word 8
			val = values[8].intValue();
			if (val<0) val = 65536+val;
			ioScanning.setValue(new StringBuilder().append(val).toString());
		} catch (Exception e) { }
	}
  /**
   * Initialize all the display values. Called by the communication 
   * stop() method and within the constructor.
   */
  void clearPanel() {
		// Also resets the firmware field while it is hidden, so it shows asterisks when
		// setEthernetEmbedded reveals it.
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
