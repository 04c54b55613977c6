/*
 * Polls a server for the status of every slot in one rack on a background thread and notifies
 * property-change listeners, under the name "Update Module", when a slot's status appears, changes
 * or disappears. startAnalyse starts the thread on its first call and resumes it afterwards,
 * stopAnalyse pauses it, and destroy ends its loop. Each sweep runs under the object lock and
 * records the last status per slot in oldImages, which getModuleIdent reads.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class RackAnalyser implements Runnable {

  private PremiumConfigurationHandlerInterface server;

  private short rack;

  private short slot;

  private int slotMaxNb = 15;

  /**
   * Last status stored per slot, indexed by slot number; null means no status has been stored for
   * that slot yet.
   */
  private StatusModule[] oldImages = new StatusModule[slotMaxNb];

  private Thread engine;

  private boolean fSuspended = false;

  PropertyChangeSupport boundSupport;

  public RackAnalyser(PremiumConfigurationHandlerInterface s, short r, int nbSlot) {
    boundSupport = new PropertyChangeSupport(this);
    server = s;
    rack = r;
    // nbSlot replaces the default of 15, so slots 0 to nbSlot-1 are polled.
    slotMaxNb = nbSlot;
    oldImages = new StatusModule[slotMaxNb];
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
    boundSupport.addPropertyChangeListener(l);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
    boundSupport.removePropertyChangeListener(l);
  }

  protected void firePropertyChange(String s, Object a, Object b) {
    boundSupport.firePropertyChange(s, a, b);
  }

  public synchronized void setRack(short r) {
    rack = r;
  }

  public synchronized boolean isRunning() {
    if (engine == null) return false;
    else if (engine.isAlive() && !engine.isInterrupted()) return true;
    return false;
  }

  public synchronized ModuleKey getModuleIdent(int iSlot) {
    ModuleKey module = null;
    // A slot reports no module until a sweep has stored valid data for it.
    if ((oldImages[iSlot] == null) || (oldImages[iSlot].containsValidData() == false)) {
      module = null;
    } else {
      // A module actually present in the slot takes priority over the one configured for it.
      if (oldImages[iSlot].isPresent()) module = oldImages[iSlot].getPresentModuleIdent();
      else if (oldImages[iSlot].isConfigured()) module = oldImages[iSlot].getConfiguredModuleIdent();
      else module = null;
    }
    return module;
  }

  public void run() {
    while (engine != null) {
      try {
        Thread.sleep(10);
        StatusModule image;
        synchronized (this) {
          // wait releases the lock while paused, and the engine check lets destroy end a pause.
          while (fSuspended && engine != null)
            wait();
          slot = 0;
          while (slot < slotMaxNb) {
            try {
              image = server.getStatusModule(rack, slot);
            } catch (Exception ex) {
              // A failed read is handled like an empty slot.
              image = null;
            }
            if (image == null) {
              // A slot that had a status but now returns none is reported as a blank StatusModule
              // carrying only its slot number.
              if (oldImages[slot] != null) {
                image = new StatusModule();
                image.setSlot(slot);
                firePropertyChange("Update Module", null, image);
              }
            } else {
              if (oldImages[slot] == null) {
                image.setSlot(slot);
                firePropertyChange("Update Module", null, image);
              } else if (!image.equals(oldImages[slot])) {
                image.setSlot(slot);
                firePropertyChange("Update Module", null, image);
              }
            }
            oldImages[slot] = image;
            slot++;
          }
        } // end of synchronized
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } //end of while
  }

  synchronized void startAnalyse() {
    if (engine == null) {
      engine = new Thread(this, "RackAnalyzer");
      engine.start();
    } else fSuspended = false;
    // Wakes the thread if it is paused in run.
    notify();
  }

  synchronized void stopAnalyse() {
    fSuspended = true;
  }

  synchronized void destroy() {
    if (engine != null) {
      try {
        // With engine cleared, run leaves its loop after the current sweep.
        engine = null;
        notify();
      } catch (Exception ex) {
        System.out.println(new StringBuffer("Exception when destroying RackAnalyser : ").append(
            ex).toString());
      }
    }
  }
}
