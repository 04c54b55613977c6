/*
 * Builds the FIP IO page of the diagnostics applet, where three PLC monitors feed a LED panel, a
 * status panel and a device panel placed at fixed pixel positions. init creates the monitors and
 * wires the listeners, start registers the monitors, and stop deregisters them in reverse order
 * before the superclass stops. Changes of the fault bit become an Err Led event that this applet
 * fires to its own listeners, the LED panel among them.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
	Main applet class of the FIP IO module of the system diagnostics
	applet
	@see ModuleApplet
*/
public class FIPIOApplet extends ModuleApplet implements
				java.beans.PropertyChangeListener
{
	/**
	 * Created in init and registered only between start and stop.
	 */
	MonitorNumber monitorActivity;
	MonitorNumber monitorDevicesInFault;
	MonitorBool	 monitorIOFipFault;

    LedPanel ledPanel;
	FIPIOStatusPanel fipioStatusPanel;
	FIPIOPanel fipioPanel;

	public FIPIOApplet() {
		super();
	}
	public FIPIOApplet(boolean isCopro, CommApplet applet) {
		super(isCopro,applet);
	}

	public void init() {
		super.init();

		monitorActivity = new MonitorNumber(((CommBeanSupport)getComm()).getAdaptor());
		// Quantity 7 reads seven consecutive items starting at %SW146, with datatype code 4; the
		// fault monitor below uses the same code for 16 items from %SW128.
		monitorActivity.setDatatype( (short) 4 );
		((ReadRef) monitorActivity).setQuantity((short) 7);
		((MonitorRef) monitorActivity).setAddress("%SW146");

		monitorDevicesInFault = new MonitorNumber(((CommBeanSupport)getComm()).getAdaptor());
		monitorDevicesInFault.setDatatype( (short) 4 );
		((ReadRef) monitorDevicesInFault).setQuantity((short) 16);
		((MonitorRef) monitorDevicesInFault).setAddress("%SW128");

		monitorIOFipFault = new MonitorBool(((CommBeanSupport)getComm()).getAdaptor());
		((ReadRef) monitorIOFipFault).setQuantity((short) 1);
		((MonitorRef) monitorIOFipFault).setAddress("%S118");

		// With no layout manager, each child is placed only by its setLocation call.
		setLayout( null );
		setBackground( Color.white );
		setForeground( Color.black );

		Color[] colors = {Color.green, Color.red};
		String[] strings = {	localStrings.getString("LED_RUN"),
															localStrings.getString("LED_I/O")};
		ledPanel = new LedPanel( strings, colors,localStrings );
		((Ref) monitorActivity).addPropertyChangeListener( ledPanel );
		// property changes of the applet are propagated to the LED panel
		addPropertyChangeListener( ledPanel );
		((Ref) monitorIOFipFault).addPropertyChangeListener(this);

        ledPanel.setLocation( 90, 0 );
        add( ledPanel );

    fipioStatusPanel = new FIPIOStatusPanel(localStrings);
    module.addPropertyChangeListener(fipioStatusPanel);
    fipioStatusPanel.setLocation( 200, 0 );
    add( fipioStatusPanel );
	
		Component sep = new Separator();
		sep.setLocation( 10, 115 );
		sep.setSize( 750, 1 );
		add( sep );

		// The device panel is given both word monitors and also listens to them; its own events go
		// to the LED and status panels.
		fipioPanel = new FIPIOPanel(getComm(),
							monitorActivity,monitorDevicesInFault, localStrings );
			((Ref) monitorActivity).addPropertyChangeListener( fipioPanel );
			((Ref) monitorDevicesInFault).addPropertyChangeListener( fipioPanel );
			fipioPanel.addPropertyChangeListener( ledPanel );
            fipioPanel.addPropertyChangeListener( fipioStatusPanel );
 		fipioPanel.setLocation(150 , 120);
		add( fipioPanel );

	}

	public void start() {
		super.start();
		((MonitorRef) monitorActivity).register();
		((MonitorRef) monitorDevicesInFault).register();
		((MonitorRef) monitorIOFipFault).register();

    }

	/**
	 * Deregisters in reverse order of start, then lets the superclass stop.
	 */
	public void stop() {
		((MonitorRef) monitorIOFipFault).deregister();
		((MonitorRef) monitorDevicesInFault).deregister();
		((MonitorRef) monitorActivity).deregister();
		super.stop();
	}

	/**
	 * Status Message text goes to the status label. A value event from the fault bit fires Err Led
	 * with 0 when the bit is set and 2 when it is clear.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if ( e.getPropertyName().equals( "Status Message" ) ) {
			getStatusLabel().setText( (String) e.getNewValue() );
		} else if ( e.getPropertyName().equals( "value" ) &&
					e.getSource().equals( monitorIOFipFault ) ) {
			// We notify the Err Led of the FIP IO fault bit
			firePropertyChange( "Err Led", null,
								(monitorIOFipFault.getValue()) ?
									new Integer( 0 ) : new Integer(2) );
		}
	}
}
