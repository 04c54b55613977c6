/*
 * Polls one rack's module statuses on a background thread and reports each change as an "Update
 * Module" property-change event. startAnalyse gets the PremiumIOInterface extension and starts the
 * thread, or resumes it after stopAnalyse has suspended it; destroy clears the thread reference so
 * the loop ends. Each pass runs under the instance lock and compares every slot with the last
 * reading kept in oldImages, which getModuleIdent reads and setRack clears.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class RackAnalyser implements Runnable
{
	private PremiumIOInterface server;
	private ClientHandlerInterface clientHandler;
	private short rack;
	private int slotMaxNb;
	private StatusModule[] oldImages;
	private Thread engine=null;
	/**
	 * Set by stopAnalyse and cleared by startAnalyse; while it is true, run waits on this
	 * instance.
	 */
	private volatile boolean fSuspended = false;
	private volatile boolean isLoading = false;
	// Event Managing
	PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);
	
	
	public RackAnalyser( ClientHandlerInterface clientHandler, short rack, int slotMaxNb)
	{
		this.clientHandler = clientHandler;
		this.rack = rack;
		this.slotMaxNb = slotMaxNb;
		// One reading per slot, so slot indices run from 0 to slotMaxNb-1.
		this.oldImages = new StatusModule[slotMaxNb];
	}
	
	// =================
	// Event Management
	// =================
	
	public synchronized void addPropertyChangeListener (PropertyChangeListener listener)
	{
		boundSupport.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener (PropertyChangeListener listener)
	{
		boundSupport.removePropertyChangeListener(listener);
	}

	private void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		boundSupport.firePropertyChange(property, oldValue, newValue);
	}
	
	// =================
	
	
	public synchronized void setRack(short rack)
	{
		this.rack = rack;
		// Readings from the previous rack no longer apply; with every slot null, the next pass
		// reports each online module as new.
		cleanRack();
	}
	
	public synchronized boolean isRunning()
	{
		return engine==null ? false : engine.isAlive() && !engine.isInterrupted(); 
	}
	
	public synchronized ModuleKey getModuleIdent(int slot)
	{
		// Returns the present module's identity first and the configured one second, and null when
		// there is no valid reading.
		if ( oldImages[slot]==null || !oldImages[slot].containsValidData() )
			return null;
		
		if ( oldImages[slot].isPresent() )
			return oldImages[slot].getPresentModuleIdent();
		
		if ( oldImages[slot].isConfigured() )
			return oldImages[slot].getConfiguredModuleIdent();
		
		return null;
	}
	
	private void cleanRack()
	{
		if (oldImages==null)
			return;
		
		synchronized (oldImages)
		{
			for(int i=0; i<oldImages.length; i++)
			{
				oldImages[i] = null;
			}
		}
	}

	public void run()
	{
		System.out.println("Rack Analyser Run");
		StatusModule module;
		// Ends once destroy sets engine to null.
		while ( engine!= null)
		{
			try
			{
				// Pauses outside the lock, so synchronized calls from other threads can get in
				// between passes.
				Thread.sleep(10);
				synchronized( this )
				{
					//Bloque la boucle si l'instance est suspendue
					while( fSuspended && engine != null)
					{
						try
						{
							wait();
						}
						catch(Exception e)
						{
							System.err.println("Rack Analyser Waiting...");
						}
					}
					// Skips the pass when woken by destroy while still suspended.
					if ( !fSuspended)
					{
						isLoading  = true;
						for ( short slot = 0; slot < slotMaxNb && slot<oldImages.length; slot++ )
						{
							try
							{
								module = server.getStatusModule(rack,slot);
							}
							catch(Exception e){
								// A failed read is treated the same as an empty slot.
								module = null;
							}
							if ( module == null )
							{
								if( oldImages[slot] != null)
								{
									//Si il n'y a pas de module en ligne et qu'on en attendait un
									//=> session fermee ou abort
									module = new StatusModule();
									module.setSlot(slot);
									firePropertyChange("Update Module", null, module);
									// Leaves the stored reading null, so a module that comes back
									// is reported as new.
									module = null;
								}
							}
							else if ( oldImages[slot] == null )
							{
								//Si il y a un module en ligne et qu'il n'y a rien à cet endroit
								//=> demarrage ou insertion a chaud
								module.setSlot(slot);
								firePropertyChange("Update Module", null,module);
							}
							else if ( !module.equals(oldImages[slot]) )
							{
								//Si il y a un module en ligne et que le nouveau module est différent de l'ancien
								//=> insertion / abort
								module.setSlot(slot);
								firePropertyChange("Update Module", oldImages[slot],module);
							}
							// Keeps this reading, or null, as the baseline for the next pass.
							oldImages[slot] = module;
						}
						isLoading = false;
					}
				} //synchronized
			} catch (Exception e) {e.printStackTrace();}
		}
	}
	
	synchronized void startAnalyse()
	{
		System.out.println("Rack Analyser : startAnalyse");
		try
		{
			server = (PremiumIOInterface) clientHandler.getExtension(PremiumIOInterface.class);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			// If the lookup fails, the thread is neither started nor resumed.
			return;
		}
		if ( engine == null )
		{
			engine=new Thread(this,"RackAnalyzer");
			engine.start();
		}
		else
		{
			fSuspended=false;
		}
		// Wakes the thread if it is waiting in run.
		notify();
	}
	
	synchronized void stopAnalyse()
	{
		System.err.println("StopAnalyse()");
		while ( isLoading )
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// Read by run at its next check; the thread then waits until startAnalyse or destroy calls
		// notify.
		fSuspended = true; // Arret immediat!
	}
	
	synchronized void destroy()
	{
		if ( engine != null )
		{
			try
			{
				// The thread is not interrupted or joined; it exits only when the loop in run
				// checks engine again.
				engine = null;
				notify();
			}
			catch(Exception e)
			{
				System.out.println("Exception when destroying RackAnalyser : "+e);
			}
		}
	}


}
