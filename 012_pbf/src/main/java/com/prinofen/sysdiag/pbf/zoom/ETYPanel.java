/*
 * Shows an ETY module's configuration in a left column and its message activity in a right column,
 * filled from two monitors. Each "values" event from a monitor whose array holds its full quantity
 * is decoded from 16-bit words into dotted addresses, flags and counters. Constant words feed the
 * IP, mask and gateway fields, and variable words feed all the others. A "connected" event with
 * false, or a call to clearPanel, puts every value field back to the star placeholder.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ETYPanel extends Panel implements PropertyChangeListener
{
	// strings definition 
	protected final static String stars = new String("*****");
	protected MonitorConstant monitorConstant;
	protected MonitorVariable monitorVariable;
	protected Label title1;
	protected Label title2;
	protected ValueBean localIPAddress;
	protected ValueBean subnetMask;
	protected ValueBean gatewayAddress;
	protected ValueBean xwayAddress;
	protected ValueBean xwayBridge;
	protected ValueBean commonWords;
	protected ValueBean size;
	protected ValueBean tcpConnections;
	protected ValueBean sentMsg;
	protected ValueBean receivedMsg;
	protected ValueBean refusedMsg;
	protected ValueBean ethwayRefMsg;
	protected ValueBean ethwayNoAckMsg;
	// variables for string constant
	private static String YES = null;
	private static String NO = null;
	private static String R_W_STS = null;
	private static String INACTIVE_STS = null;
	private static String R_STS = null;
	
	public ETYPanel (PBFCommBean comm, MonitorConstant monitorConst, MonitorVariable monitorVar,SysDiagStrings strings) 
	{
		YES = strings.getString( "YES" );
		NO = strings.getString( "NO" );
		R_W_STS = strings.getString( "TOR_RW_STS" );
		INACTIVE_STS = strings.getString( "TOR_INACTIVE_STS" );
		R_STS = strings.getString( "TOR_R_STS" );
		title1 = new Label(strings.getString("ETY_CONFIG_LBL"),Label.LEFT);
		title2 = new Label(strings.getString("ETY_ACTIVITY_LBL"),Label.LEFT);
		localIPAddress = new ValueBean(strings.getString("ETY_LOCALIP_LBL"),""); 
		subnetMask = new ValueBean(strings.getString("ETY_SUBMASK_LBL"),"");		
		gatewayAddress = new ValueBean(strings.getString("ETY_GATEWAY_LBL"),"");
		xwayAddress = new ValueBean(strings.getString("ETY_ADDRESS_LBL"),"");
		xwayBridge = new ValueBean(strings.getString("ETY_BRIDGE_LBL"),"");
		commonWords = new ValueBean(strings.getString("ETY_CMWORDSTS_LBL"),"");
		size = new ValueBean(strings.getString("ETY_CMWORDSIZE_LBL"),"");
		tcpConnections = new ValueBean(strings.getString("ETY_TCPCNX_LBL"),"");
		sentMsg = new ValueBean(strings.getString("ETY_MSGTX_LBL"),"");
		receivedMsg = new ValueBean(strings.getString("ETY_MSGRX_LBL"),"");
		refusedMsg = new ValueBean(strings.getString("ETY_MSGREF_LBL"),"");
		ethwayRefMsg = new ValueBean(strings.getString("ETY_ETHREF_LBL"),"");
		ethwayNoAckMsg = new ValueBean(strings.getString("ETY_ETHNACK_LBL"),"");
        
		monitorConstant = monitorConst;
		monitorVariable = monitorVar;
		
		monitorConstant.addPropertyChangeListener(this);
		monitorVariable.addPropertyChangeListener(this);
		
		comm.addPropertyChangeListener(this);
		// Each bean is 150 pixels for its name plus 150 for its value, so a column is 300 wide.
		// Rows are 22 high: titles sit on row 0, the left column uses rows 1 to 7 and the right
		// column rows 1 to 6, giving a 600 by 176 panel.
		int wname  = 150;
		int wvalue = 150;
		// position the different beans 
		setLayout(null);
		
		int width = wname+wvalue;
		int height = 22;
		localIPAddress.setAlignment(wname,wvalue);
		localIPAddress.setLocation(0,height);
		
		subnetMask.setAlignment(wname,wvalue); 
		subnetMask.setLocation(0,height * 2);
		
		gatewayAddress.setAlignment(wname,wvalue);  
		gatewayAddress.setLocation(0,height * 3);
		
		xwayAddress.setAlignment(wname,wvalue);   
		xwayAddress.setLocation(0,height * 4);
		
		xwayBridge.setAlignment(wname,wvalue);  
		xwayBridge.setLocation(0,height * 5);
		
		commonWords.setAlignment(wname,wvalue);  
		commonWords.setLocation(0,height * 6);
		
		size.setAlignment(wname,wvalue);  
		size.setLocation(0,height * 7);
		
		tcpConnections.setAlignment(wname,wvalue);  
		tcpConnections.setLocation(width ,height);
		
		sentMsg.setAlignment(wname,wvalue);  
		sentMsg.setLocation(width ,height * 2);

		receivedMsg.setAlignment(wname,wvalue);  
		receivedMsg.setLocation(width ,height * 3);
		
		refusedMsg.setAlignment(wname,wvalue);  
		refusedMsg.setLocation(width ,height * 4);
		
		ethwayRefMsg.setAlignment(wname,wvalue);  
		ethwayRefMsg.setLocation(width ,height * 5);
		
		ethwayNoAckMsg.setAlignment(wname,wvalue);  
		ethwayNoAckMsg.setLocation(width ,height * 6);
		
		title1.setSize(width,height);
		title1.setFont(DefaultFont.bold14);
		title1.setLocation(0,0);
		
		title2.setSize(width,height);
		title2.setFont(DefaultFont.bold14);
		title2.setLocation(width,0);
		
		setSize (width*2,height*8);
		// Kept hidden while the children are added and cleared, then shown once complete.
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
		// Every field starts as stars until the first full set of values arrives.
		clearPanel();
		setVisible(true);
	}

	/**
	 * Invoked when the values are altered !
	 */
	public void propertyChange(PropertyChangeEvent evt) 
	{
		if (evt.getPropertyName().equals ("values"))
		{
			// Partial reads are ignored: the length check uses the monitor's current values, while
			// the array decoded is the event's new value.
			if (( evt.getSource().equals (monitorVariable) ) && ( monitorVariable.getValues().length == monitorVariable.getQuantity())) 
				setVariableFields((Number[])evt.getNewValue());
			if (( evt.getSource().equals (monitorConstant) ) && ( monitorConstant.getValues().length == monitorConstant.getQuantity())) 
				setConstantFields((Number[])evt.getNewValue());
		} else if (evt.getPropertyName().equals ("connected"))
		{
			// Only a disconnect acts here; on reconnect the fields stay as stars until the next
			// values event.
			boolean fConnected = ((Boolean) evt.getNewValue()).booleanValue();
			if (! fConnected) clearPanel();
		}
	}

	/**
	 * 
	 * Sets the monitor values into labels in the  panel
	 */
	protected void setConstantFields(Number []values) 
	{
		// Any exception, such as a short array, is swallowed, leaving whatever the fields last
		// showed.
		try {
			// special process for Configuration zone
			int val1 = ((values[0].intValue()<0)?0x10000+values[0].intValue():values[0].intValue());
			int val2 = ((values[1].intValue()<0)?0x10000+values[1].intValue():values[1].intValue());
			// The high-numbered word gives the first two octets and the lower word the last two.
			localIPAddress.setValue(new StringBuilder(String.valueOf(val2/256)).append(".").append(val2%256).append(".").append(val1/256).append(".").append(val1%256).toString());
			// The mask uses words 4 and 5 and the gateway words 2 and 3, not the order in which
			// the fields are shown.
			val1 = ((values[4].intValue()<0)?0x10000+values[4].intValue():values[4].intValue());
			val2 = ((values[5].intValue()<0)?0x10000+values[5].intValue():values[5].intValue());
			subnetMask.setValue(new StringBuilder(String.valueOf(val2/256)).append(".").append(val2%256).append(".").append(val1/256).append(".").append(val1%256).toString());
			val1 = ((values[2].intValue()<0)?0x10000+values[2].intValue():values[2].intValue());
			val2 = ((values[3].intValue()<0)?0x10000+values[3].intValue():values[3].intValue());
			gatewayAddress.setValue(new StringBuilder(String.valueOf(val2/256)).append(".").append(val2%256).append(".").append(val1/256).append(".").append(val1%256).toString());
		}catch (Exception e) {}
	}

	/**
	 * 
	 *  Sets the monitor values into labels in the panel
	 */
	protected void setVariableFields(Number []values) 
	{
		try {
			// Word 3 is shown as its high and low bytes; for example, 261 (0x0105) displays as
			// "{1,5}".
			int val1 = ((values[3].intValue()<0)?0x10000+values[3].intValue():values[3].intValue());
			xwayAddress.setValue(new StringBuilder("{").append(val1/256).append(",").append(val1%256).append("}").toString());
			val1 = ((values[0].intValue()<0)?0x10000+values[0].intValue():values[0].intValue());
			// Word 0 carries two fields: bit 0 is the bridge flag and the high byte is the TCP
			// connection count. For example, 769 (0x0301) gives YES and 3.
			xwayBridge.setValue(((val1 & 0x0001)==0x0001)?YES:NO);
			tcpConnections.setValue(new StringBuilder().append(val1/256).toString());
			val1 = ((values[4].intValue()<0)?0x10000+values[4].intValue():values[4].intValue());
			// Low byte of word 4: 0 means inactive, 1 read/write, and anything above 1 read-only.
			// The high byte is the size.
			commonWords.setValue((val1%256 >0)?((val1%256 ==1)?R_W_STS:R_STS):INACTIVE_STS);
			size.setValue(new StringBuilder().append(val1/256).toString());
			val1 = ((values[8].intValue()<0)?0x10000+values[8].intValue():values[8].intValue());
			int val2 = ((values[9].intValue()<0)?0x10000+values[9].intValue():values[9].intValue());
			// Two-word counters put the low word first. For example, word 8 = 5 and word 9 = 1
			// give 65541.
			sentMsg.setValue(new StringBuilder().append(val2*0x10000+val1).toString());
			val1 = ((values[6].intValue()<0)?0x10000+values[6].intValue():values[6].intValue());
			val2 = ((values[7].intValue()<0)?0x10000+values[7].intValue():values[7].intValue());
			receivedMsg.setValue(new StringBuilder().append(val2*0x10000+val1).toString());
			val1 = ((values[5].intValue()<0)?0x10000+values[5].intValue():values[5].intValue());
			// Refused, no-ack and Ethway-refused counts each fit in a single word: 5, 1 and 2.
			refusedMsg.setValue(new StringBuilder().append(val1).toString());
			val1 = ((values[1].intValue()<0)?0x10000+values[1].intValue():values[1].intValue());
			ethwayNoAckMsg.setValue(new StringBuilder().append(val1).toString());
			val1 = ((values[2].intValue()<0)?0x10000+values[2].intValue():values[2].intValue());
			ethwayRefMsg.setValue(new StringBuilder().append(val1).toString());
		}catch (Exception e) {}
	}

	/**
	 * Clears all the values of the panel.
	 */
	void clearPanel() 
	{
		localIPAddress.setValue (stars);
		subnetMask.setValue (stars);
		gatewayAddress.setValue (stars);
		xwayAddress.setValue (stars);
		xwayBridge.setValue (stars);
		commonWords.setValue (stars);
		size.setValue (stars);
		tcpConnections.setValue (stars);
		sentMsg.setValue (stars);
		receivedMsg.setValue (stars);
		refusedMsg.setValue (stars);
		ethwayRefMsg.setValue (stars);
		ethwayNoAckMsg.setValue (stars);
	}

}
