/*
 * Shows an Ethernet module's diagnostics in two fixed columns. The left column holds addresses,
 * bridge and common-word settings, and the right column holds TCP and ETHWAY message counters. The
 * constructor lays out labelled fields at absolute positions and listens to a constant monitor, a
 * variable monitor and the communication bean. propertyChange passes each complete "values" array
 * to setConstantFields or setVariableFields, which decode unsigned 16-bit words and bytes into
 * text. clearPanel resets every field to asterisks at construction, on disconnection and when the
 * owning applet stops.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ETYPanel extends Panel implements PropertyChangeListener {
	protected MonitorConstant monitorConstant;
	/**
	 * Placeholder shown until values arrive and after every reset.
	 */
	protected static final String stars = new String("*****");
	protected MonitorVariable monitorVariable;
	protected Label title1, title2;
	// config
	protected ValueBean localIPAddress;
	protected ValueBean subnetMask;
	protected ValueBean gatewayAddress;
	protected ValueBean xwayAddress;
	protected ValueBean xwayBridge;
	protected ValueBean commonWords;
	protected ValueBean size;
	// diag
	protected ValueBean tcpConnections;
	protected ValueBean sentMsg;
	protected ValueBean receivedMsg;
	protected ValueBean refusedMsg;
	protected ValueBean ethwayRefMsg;	
	protected ValueBean ethwayNoAckMsg;
	
	/**
	 * Static, so each new panel overwrites these texts for all instances.
	 */
	private static String YES;
	private static String NO;
	private static String R_W_STS;
	private static String INACTIVE_STS;
	private static String R_STS;

	public ETYPanel(PBFCommBean comm, MonitorConstant constant,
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
		commonWords = new ValueBean(strings.getString("ETY_CMWORDSTS_LBL"),"");
		size = new ValueBean(strings.getString("ETY_CMWORDSIZE_LBL"),"");
		// diag
		tcpConnections = new ValueBean(strings.getString("ETY_TCPCNX_LBL"),"");
		sentMsg = new ValueBean(strings.getString("ETY_MSGTX_LBL"),"");
		receivedMsg = new ValueBean(strings.getString("ETY_MSGRX_LBL"),"");
		refusedMsg = new ValueBean(strings.getString("ETY_MSGREF_LBL"),"");
		ethwayRefMsg = new ValueBean(strings.getString("ETY_ETHREF_LBL"),"");
		ethwayNoAckMsg = new ValueBean(strings.getString("ETY_ETHNACK_LBL"),"");

		monitorConstant = constant;
		monitorVariable = variable;
		monitorConstant.addPropertyChangeListener(this);
		monitorVariable.addPropertyChangeListener(this);
		// One listener handles the data from both monitors and the connection state from the
		// communication bean.
		comm.addPropertyChangeListener(this);


		int colWidth = 150;
		int colHeight = 150;

		setLayout(null);
		// The right column starts at x = 150 + 150 = 300, and rows are 22 pixels apart below the
		// title row.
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
		commonWords.setAlignment(colWidth, colHeight);
		commonWords.setLocation(0, INTERLINE*6);
		size.setAlignment(colWidth, colHeight);
		size.setLocation(0, INTERLINE*7);
		
		tcpConnections.setAlignment(colWidth, colHeight);
		tcpConnections.setLocation(pos, INTERLINE);
		sentMsg.setAlignment(colWidth, colHeight);
		sentMsg.setLocation(pos, INTERLINE*2);
		receivedMsg.setAlignment(colWidth, colHeight);
		receivedMsg.setLocation(pos, INTERLINE*3);
		refusedMsg.setAlignment(colWidth, colHeight);
		refusedMsg.setLocation(pos, INTERLINE*4);
		ethwayRefMsg.setAlignment(colWidth, colHeight);
		ethwayRefMsg.setLocation(pos, INTERLINE*5);
		ethwayNoAckMsg.setAlignment(colWidth, colHeight);
		ethwayNoAckMsg.setLocation(pos, INTERLINE*6);
		
		title1.setSize(pos, INTERLINE);
		title1.setFont(DefaultFont.bold14);
		title1.setLocation(0, 0);

		title2.setSize(pos, INTERLINE);
		title2.setFont(DefaultFont.bold14);
		title2.setLocation(pos, 0);		

		// 600 by 176 pixels: two 300-pixel columns and eight rows, which holds the titles plus
		// seven left-hand rows.
		setSize(pos*2, 8*INTERLINE);
		// Kept hidden until all children are added and set to asterisks.
		setVisible(false);
		add(title1);
		add(title2);
		add(localIPAddress);
		add(subnetMask);
		add(gatewayAddress);
		add(xwayAddress);
		add(xwayBridge);
		add(commonWords);
		add(size);
		add(tcpConnections);
		add(sentMsg);
		add(receivedMsg);
		add(refusedMsg);
		add(ethwayRefMsg);
		add(ethwayNoAckMsg);
		clearPanel();
		setVisible(true);
	}

  /**
  * waits for "values" object for the variable and constant monitors
   */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("values")) {
		 	// A values array is used only when its monitor reports as many values as its quantity;
		 	// otherwise the fields keep their current text.
		 	if (evt.getSource().equals(monitorVariable)) {
		 	    if (monitorVariable.getValues().length
		 	    			== monitorVariable.getQuantity())
					setVariableFields((Number[])evt.getNewValue());
			}
			if (evt.getSource().equals(monitorConstant) ) {
				if (monitorConstant.getValues().length
							== monitorConstant.getQuantity()) {
					setConstantFields((Number[])evt.getNewValue());
				}
			}
				
		} else if (evt.getPropertyName().equals("connected")) {
			// A false connection state resets the display; true is ignored.
			if (!((Boolean)evt.getNewValue()).booleanValue())
				clearPanel();
		}
	}

	/** 
	* Display the config values kept by the constant monitor class
	*/
	protected void setConstantFields(Number[] values) {
		
		// local address is stored as high word in values[1] and low word in values[0]
		try {
				int lsb_address = values[0].intValue();
				if (lsb_address<0) lsb_address = 65536+lsb_address;
				int msb_address = values[1].intValue();
				if (msb_address<0) msb_address = 65536+msb_address;
			localIPAddress.setValue(new StringBuilder().append(msb_address/256).append(".")
										    			.append(msb_address%256).append(".")
										    			.append(lsb_address/256).append(".")
										    			.append(lsb_address%256).toString());
				// The mask comes from words 4 and 5 and the gateway from words 2 and 3.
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
					
		// All ten words (0 to 9) are read. An exception ends the updates where it occurs and is
		// discarded.
		try {

			// display address (word3 is address)
			int val = values[3].intValue();
			if (val<0) val = 65536+val;
		
			// 0x0102 (258) is shown as "{1,2}": the high byte, then the low byte.
			xwayAddress.setValue(new StringBuilder().append("{").append(val/256).append(",")
									    			.append(val%256).append("}").toString());
			// bridge enabled = bit 0 of word0
			val = values[0].intValue();
			if (val<0) val = 65536+val;
			// Bit 0 of word 0 is the bridge flag and its high byte the TCP connection count;
			// 0x0301 (769) shows YES and 3.
			xwayBridge.setValue(((val&1)==1) ? YES : NO);
			// byte 2 is # TCP cnx
			tcpConnections.setValue(new StringBuilder().append(val/256).toString());
				
			int cmwts = values[4].intValue();
			// octet 2 = 1 : word actifs et R+W, si = 2 alors on a que R 
			if (cmwts<0) cmwts = 65536+cmwts;
			// A low byte of 0 gives INACTIVE_STS, 1 gives R_W_STS, and any other value gives
			// R_STS. The high byte is shown as the size, so 0x2001 (8193) shows R_W_STS and 32.
			commonWords.setValue(((cmwts%256)>0) ? ((cmwts%256)==1 ? R_W_STS : R_STS) : INACTIVE_STS);
			// taille si word actifs = octet 1
			size.setValue(new StringBuilder().append(cmwts/256).toString());

			int valLsb = values[8].intValue();
			if (valLsb<0) valLsb = 65536+valLsb;
			int valMsb = values[9].intValue();
			if (valMsb<0) valMsb = 65536+valMsb;
			// Sent uses words 8 (low) and 9 (high), and received uses words 6 and 7. Word9 = 2 and
			// word8 = 10 give 2*65536 + 10 = 131082.
			sentMsg.setValue(new StringBuilder().append(valMsb*65536+valLsb).toString());
			valLsb = values[6].intValue();
			if (valLsb<0) valLsb = 65536+valLsb;
			valMsb = values[7].intValue();
			if (valMsb<0) valMsb = 65536+valMsb;
			receivedMsg.setValue(new StringBuilder().append(valMsb*65536+valLsb).toString());

			// rejected (refused) msg = word5
			val = values[5].intValue();
			if (val<0) val = 65536+val;
			refusedMsg.setValue(new StringBuilder().append(val).toString());
			
			// not acknowledged ETHWAY msg = word1
			val = values[1].intValue();
			if (val<0) val = 65536+val;
			ethwayNoAckMsg.setValue(new StringBuilder().append(val).toString());

			// refused ETHWAY msg = word2
			val = values[2].intValue();
			if (val<0) val = 65536+val;
			ethwayRefMsg.setValue(new StringBuilder().append(val).toString());

		} catch (Exception e) { }

	}
  /**
   * Initialize all the display values. Called by the communication 
   * stop() method and within the constructor.
   */
  void clearPanel() {
		// propertyChange also calls this when the connection drops.
		localIPAddress.setValue(stars);
		subnetMask.setValue(stars);
		gatewayAddress.setValue(stars);
		xwayAddress.setValue(stars);
		xwayBridge.setValue(stars);
		commonWords.setValue(stars);
		size.setValue(stars);
		tcpConnections.setValue(stars);
		sentMsg.setValue(stars);
		receivedMsg.setValue(stars);
		refusedMsg.setValue(stars);
		ethwayRefMsg.setValue(stars);
		ethwayNoAckMsg.setValue(stars);
  }
}
