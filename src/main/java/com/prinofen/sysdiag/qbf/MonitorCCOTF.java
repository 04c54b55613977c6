/*
 * Watches two controller values through MonitorNumber subscriptions: %SW100 and address 800105,
 * each a single UINT. It turns their changes into a "reConf" property event for its own listeners.
 * That event fires when %SW100 changes after its first reported value, or when 800105 goes from
 * nonzero to zero. reconfNumber counts these events, so each event carries old and new values one
 * apart.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class MonitorCCOTF implements PropertyChangeListener {

	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private MonitorNumber monitorSW100;             // monitor CCOTF %SW100
        private MonitorNumber monitor105;
        private int reconfNumber = 1;


	public MonitorCCOTF(CommBean comm) {

		monitorSW100 = new MonitorNumber(comm.getAdaptor());
                monitorSW100.setAddress("%SW100");
                monitorSW100.setDatatype((short) 5); //UINT
                monitorSW100.setQuantity((short)1);
		monitorSW100.addPropertyChangeListener(this);
                // Each listener is attached before register is called, so the first value the
                // monitor reports reaches propertyChange.
                monitorSW100.register();

                monitor105 = new MonitorNumber(comm.getAdaptor());
                monitor105.setAddress("800105");
                monitor105.setDatatype((short) 5); //UINT
                monitor105.setQuantity((short)1);
		monitor105.addPropertyChangeListener(this);
                monitor105.register();
	}
	// add a PropertyChangeListener to the listener list.
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	//Removes listeners added with addPropertyChangeListener().
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		
		if (prop.equals("value")){
                    // The first report has a null old value, so the starting reading never counts
                    // as a reconfiguration.
                    if (evt.getSource() == monitorSW100  && evt.getOldValue() != null) // if CCOTF events occur and are not at startup
                    {                        
                        // Old and new values always differ, so PropertyChangeSupport always
                        // delivers the event; the first one goes from 1 to 2, and reconfNumber
                        // then becomes 2.
                        changes.firePropertyChange("reConf",reconfNumber,reconfNumber+1);
                        reconfNumber++;
                    }
                    else if (evt.getSource()  == monitor105 && evt.getOldValue() != null && (Integer) evt.getOldValue() != 0 && (Integer) evt.getNewValue() == 0) // if a transition to NOCFG condition occurs
                    {                        
                        changes.firePropertyChange("reConf",reconfNumber,reconfNumber+1);
                        reconfNumber++;
                    }
                }

		else if (prop.equals("subscribeStatus")) {
			String msg = (String) evt.getNewValue();
			// Subscription status messages are printed only when they are not empty.
			if (msg.length() > 0)
				System.out.println(msg);
		}

	}
}
