/*
 * Shows eight channel status entries in a hand-placed panel of two columns of four, and provides
 * an inner listener that feeds it. The listener takes the low eight bits of a Short carried by a
 * "value" event, one bit per entry in label order, and shows the localized YES or NO text. An
 * unsubscribe event resets every entry to stars.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This frame contains a channel status.
 */
public class ChannelStatusPanel extends Panel {
	/**
	* Listener for channel status and subscription changes
	*/
	public class CommMW2Monitor implements PropertyChangeListener {
		/**
		* Invoked when the value of another object indicate that data has changed
		*/
		public void propertyChange(PropertyChangeEvent evt) {
			/**
			* In case of a new Channel status, updates status panel
			*/
			if(evt.getPropertyName().equals("value")) {
				// Assumes the event's new value is a Short; any other type fails the cast.
				short bits = ((Short)evt.getNewValue()).shortValue();

				/**
				* Checks the 8 bits and updates panel.
				*/
				for (int i = 0; i < 8; i++) {
				     // Bit i drives entry i: for bits 0x05, entries 0 and 2 show YES and the other
				     // six show NO.
				     boolean value = ((bits & 0x1) == 1);
				     changeBit(i, value);
				     // Only eight shifts happen, so the sign bits that the arithmetic shift of a
				     // short brings in are never read.
				     bits = (short)(bits >> 1);
				}
			}
			/**
			* A subscription has been removed
			* clear panel
			*/
			else if(evt.getPropertyName().equals("subscribed") && (!((Boolean)evt.getNewValue()).booleanValue())){
				clearPanel();
			}
		}
	}

	private String [] labels = {"CHANNEL_FUNCFAULT_STS",
			"CHANNEL_DEVICEFAULT_STS",
			"CHANNEL_CONNFAULT_STS",
			"CHANNEL_TIMEOUT_STS",
			"CHANNEL_AUTOTEST_STS",
			"CHANNEL_CONFFAULT_STS",
			"CHANNEL_COMMFAULT_STS",
			"CHANNEL_APPLFAULT_STS"};
	private ValueBean _channel;
	private ValueBean [] _properties = new ValueBean[labels.length];
	private final static String STARS = new String("*****");
	/**
	 * YES and NO are static, so each new panel reloads them for every instance.
	 */
	private static String YES;
	private static String NO;


	public ChannelStatusPanel(){
		SysDiagStrings strings = CommApplet.getStrings();
		YES = strings.getString("YES");
		NO = strings.getString("NO");
		_channel = new ValueBean(strings.getString("CHANNEL_CHANNEL_LBL"),
								 DefaultFont.bold12,
								 " ",
								 DefaultFont.normal12);

		for (int i=0;i<_properties.length; i++) {
			_properties[i] = new ValueBean(strings.getString(labels[i]),
									DefaultFont.normal12,
									" ",
						 			DefaultFont.normal12);
		}
		int hgap = 22;//gap between two rows
		int wname = 150;
		int wvalue = 100;
    	int wmax = wname+wvalue;

		// With no layout manager, the coordinates given to setLocation below are the final
		// positions.
		setLayout(null);

		_channel.setLocation (0,0);
		_channel.setAlignment(wname,wvalue);

		int y=1;
		for (int i=0;i<_properties.length/2;i++,y++) {
			_properties[i].setLocation(0,hgap*y);
			_properties[i].setAlignment(wname,wvalue);
			add(_properties[i]);
		}
		y=1;
		// The second half of the entries starts at x = wmax + 20 = 270, with rows again from y =
		// 22.
		for (int i=_properties.length/2;i<_properties.length;i++,y++) {
			_properties[i].setLocation(wmax+20,hgap*y);
			_properties[i].setAlignment(wname,wvalue);
			add(_properties[i]);
		}
		// The panel is 2 * 250 + 20 = 520 wide and 22 * (4 + 1) = 110 high: the top row at y = 0
		// plus four entry rows.
		setSize(2*wmax+20,hgap*(_properties.length/2+1));
		clearPanel();
	}

	private void clearPanel(){
		for (int i=0;i<_properties.length;i++) {
			_properties[i].setValue(STARS);
		}
	}


	private void changeBit (int bit, boolean value) {
		_properties[bit].setValue(value ? YES : NO);
	}
}
