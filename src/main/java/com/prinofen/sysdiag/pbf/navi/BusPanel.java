package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.zoom.DeviceIdentification;
import com.prinofen.sysdiag.pbf.zoom.MonitorBus;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import rack.BusExplorer;

/**
 * Redraws the bus view from bus monitor events and fires its own events, such as "Back to module",
 * to its listeners.
 */
public class BusPanel extends BusExplorer implements PropertyChangeListener
{
	private static final long serialVersionUID = 1003688548874765162L;
	private Vector _changeListeners=new Vector();

	public BusPanel(MonitorBus busMonitor, int maxNode)
	{
		super(busMonitor,maxNode);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		String evtName = evt.getPropertyName();
		if ( "Slave present".equals(evtName) )
		{
			// Nodes are rebuilt from scratch on each event. Each entry must be non-null, since
			// unboxing null throws.
			removeAllSlave();
			Boolean present[] = (Boolean[])evt.getNewValue();
			for ( int i=1; i<present.length; i++ )// 0 => master itself
			{
				// Initialize and draw nodes
				if ( present[i] ) 
				{
					addNewDevice(i);
				}
			}
			// Refresh the displayed page
			updateCurrentPage();
			
		}
		else
		{
			if ( "Slave status".equals(evtName) )
			{
				Boolean state[] = (Boolean[])evt.getNewValue();
				// Only node states change here; no nodes are added or removed.
				for ( int i=1; i<state.length; i++ )// 0 => master itself
				{
					// Update node states
					changeNodeState(i,state[i]);
				}
			}
			else
			{
				if ( "Present ref".equals(evtName) )
					setDeviceIdentification((DeviceIdentification)evt.getNewValue());
				else
					if ( "Bus disabled".equals(evtName) )
					removeAllSlave();
				else
					if ( "Invalid".equals(evtName) )
					removeAllSlave();
				else
					System.err.println("Unknown event type");
			}
		}
	}
	
	public void setImage(Image image)
	{
		Object retButton=find("returnToMaster");
		setIcon(retButton,"icon",image);
		// The image replaces the return button's text.
		setString(retButton,"text","");
	}

	// Override of the throwBackToModule method in order to notify
	// the listeners that we want to switch back to the module view.
	public void throwBackToModule()
	{
		firePropertyChange("Back to module",null,null);
	}

	/**
	Callback invoked to add a property change listener
	@param l the listener to notify.
	*/

	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		if (l == null)
			return;

		// Null listeners are ignored. A listener added twice is notified twice, and each remove
		// drops one copy.
		if (_changeListeners == null)
			_changeListeners = new Vector();

		_changeListeners.addElement(l);
	}

	/**
		Callback invoked to remove a property change listener
		@param l the listener to stop notifying
	*/
	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		if ( _changeListeners==null || l==null )
			return;

		_changeListeners.removeElement(l);
	}

	/**
		Call all the registered listeners.
		@param prop a String with the name of the property modified.
		@param oldVal the old object value before modification.
		@param newVal the new object value after modification.
	*/
	public void firePropertyChange(String prop, Object oldVal, Object newVal)
	{
		if ( _changeListeners == null )
		{
			return;
		}

		Vector target;
		// Notifying from a snapshot lets listeners add or remove listeners during the loop without
		// disturbing it.
		synchronized (this) {target=(Vector)_changeListeners.clone();}

		// Tell our support to fire all bound listeners
		PropertyChangeEvent evt=new PropertyChangeEvent(this,prop,oldVal,newVal);
		for ( int i=0; i < target.size(); i++ )
		{
			PropertyChangeListener l=(PropertyChangeListener)target.elementAt(i);
			l.propertyChange(evt);
		}
	}

}
