package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.Ref;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class FIPIOApplet extends ModuleApplet implements PropertyChangeListener {
	MonitorNumber monitorActivity; // ref 146
	MonitorNumber monitorDevicesInFault; // ref 128
	MonitorBool monitorIOFipFault; // ref 118

	// Panels
	LedPanel ledPanel; //Led binded to properties
	FIPIOStatusPanel fipioStatusPanel;
	FIPIOPanel fipioPanel;

	/**
	 * Constructor.
	 */
	public FIPIOApplet() {
		super();
	}

	/**
	 * Constructor.
	 */
	public FIPIOApplet(boolean stand_alone, CommApplet c) {
		super (stand_alone, c);
	}
	/**
	 * This method is called when the applet is initialized.
	 */
	public void init() {
		super.init();

		monitorActivity = new MonitorNumber (((CommBeanSupport)getComm()).getAdaptor());
		monitorActivity.setDatatype((short)5);
		((MonitorRef)monitorActivity).setQuantity((short)7);
		((MonitorRef)monitorActivity).setAddress("%SW146");

		monitorDevicesInFault = new MonitorNumber (((CommBeanSupport)getComm()).getAdaptor());
		monitorDevicesInFault.setDatatype((short)3);
		((MonitorRef)monitorDevicesInFault).setQuantity((short)16);
		((MonitorRef)monitorDevicesInFault).setAddress("%SW128");

		monitorIOFipFault = new MonitorBool (((CommBeanSupport)getComm()).getAdaptor());
		((MonitorRef)monitorIOFipFault).setQuantity((short)1);
		((MonitorRef)monitorIOFipFault).setAddress("%S118");


		// Set layout to null ...
		this.setLayout(null);
		this.setBackground(Color.white);
		this.setForeground(Color.black);

		//Create the leds panel
		Color[] colors={Color.green, Color.red};
		String[] labels={localStrings.getString("LED_RUN"),
				localStrings.getString("LED_I/O")};
		ledPanel = new LedPanel(labels,
				colors,localStrings);
		// Bind Leds to properties
		((Ref)monitorActivity).addPropertyChangeListener(ledPanel);
		this.addPropertyChangeListener(ledPanel);
		((Ref)monitorIOFipFault).addPropertyChangeListener(this);


		//Define the location of the led panel
		ledPanel.setLocation(90,0);
		//Add the Led panels to the applet
		this.add(ledPanel);

		//The IOFipStatusPanel
		fipioStatusPanel = new FIPIOStatusPanel(localStrings);
		((MonitorConf)module).addPropertyChangeListener(fipioStatusPanel);

		//Define the location of the status panel
		fipioStatusPanel.setLocation(200,0);
		//Add the status panels to the applet
		this.add(fipioStatusPanel);

		//add a separator
		Component separator=new Separator();

		separator.setLocation(10,115);
		separator.setSize(750,1);

		this.add(separator);

		//The IOFipPanel
		fipioPanel = new FIPIOPanel(getComm(), monitorActivity,
				monitorDevicesInFault,localStrings);
		// Bind the changes
		((Ref)monitorActivity).addPropertyChangeListener(fipioPanel);
		((Ref)monitorDevicesInFault).addPropertyChangeListener(fipioPanel);
		// Bind Leds to properties
		fipioPanel.addPropertyChangeListener(ledPanel);
		// Bind Status panel to properties
		fipioPanel.addPropertyChangeListener(fipioStatusPanel);

		//Define the location of the IOFip Panel
		fipioPanel.setLocation(150,120);
		//Add the IOFip panels to the applet
		this.add(fipioPanel);

	}

	/**
	 * This method is called to start the applet.
	 */
	public void start() {
		super.start();
		//Register all the monitors
		((MonitorRef)monitorActivity).register();
		((MonitorRef)monitorDevicesInFault).register();
		((MonitorRef)monitorIOFipFault).register();

	}

	/**
	 * This method is called to stop the applet.
	 */
	public void stop() {
		//Deregister all the monitors
		((MonitorRef)monitorIOFipFault).deregister();
		((MonitorRef)monitorDevicesInFault).deregister();
		((MonitorRef)monitorActivity).deregister();

		super.stop();
	}


	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals("Status Message")) {
			getStatusLabel().setText((String)evt.getNewValue());
		}
		else if (evt.getPropertyName().equals("value") && evt.getSource().equals(monitorIOFipFault)) {
			firePropertyChange("Err Led", null, 
					(monitorIOFipFault.getValue() ? new Integer(0) : new Integer(2)));
		}
	}

}
