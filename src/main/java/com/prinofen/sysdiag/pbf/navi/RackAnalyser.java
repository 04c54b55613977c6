package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * RackAnalyser is a Runnable Class, providing analyse of whole Rack.
 * <br> The RackAnalyser is associated to ClientHandlerInterface
 * object, which define the server connection.
 */
public class RackAnalyser implements Runnable {
    private PremiumIOInterface server;   // server interface

    private ClientHandlerInterface clientHandler;   // handler of server connexion

    private short rack;   // rackIndex analysed

    private short slot;   // slot

    private int slotMaxNb = 15;   // nr of slot

    private StatusModule[] oldImages = new StatusModule[slotMaxNb];   // StatusModules of rack

    private Thread engine = null;   // timer

    private boolean fSuspended = false;   // stop the timer

    PropertyChangeSupport boundSupport;

    /**
     * construct an Analyser abject
     * 
     * @param clientHandler the handler of connexion
     * @param rack rack number
     * @param slotMaxNb nr of slot in the rack
     */
    public RackAnalyser(ClientHandlerInterface clientHandler, short rack,
            int slotMaxNb) {
        boundSupport = new PropertyChangeSupport(this);
        this.clientHandler = clientHandler;
        this.rack = rack;
        this.slotMaxNb = slotMaxNb;
        this.oldImages = new StatusModule[slotMaxNb];
    }

    /**
     * add a listener for property event
     * 
     * @param l PropertyChangeListener listener
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        boundSupport.addPropertyChangeListener(l);
    }

    /**
     * remove a listener for property event
     * 
     * @param l PropertyChangeListener listener
     */
    public synchronized void removePropertyChangeListener(
            PropertyChangeListener l) {
        boundSupport.removePropertyChangeListener(l);
    }

    /**
     * fire a PropertyChange event between listeners
     * 
     * @param propertyName name of property
     * @param oldValue old current value of property
     * @param newValue new value of property
     */
    protected void firePropertyChange(String propertyName, Object oldValue,
            Object newValue) {
        boundSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * specify the index of analysed rack
     * 
     * @param rack index of rack
     */
    public synchronized void setRack(short rack) {
        this.rack = rack;

        for (slot = 0; slot < slotMaxNb; slot++) {
            oldImages[slot] = null;
        }
    }

    /**
     * @return true if analyser is running else false.
     */
    public synchronized boolean isRunning() {
        return ((engine == null) ? false
                : ((engine.isAlive()) && (!engine.isInterrupted())));
    }

    /**
     * @return Images Module at spécific slot. Return null if no valid data is
     *         known for the slot, or if the module is neither present nor configured
     */
    public synchronized com.prinofen.factorycast.comm.xbf.ModuleKey getModuleIdent(
            int slot) {
        if ((oldImages[slot] == null) || (!oldImages[slot].containsValidData()))
            return null;
        if (oldImages[slot].isPresent()) {
            return oldImages[slot].getPresentModuleIdent();
        } else if (oldImages[slot].isConfigured()) {
            return oldImages[slot].getConfiguredModuleIdent();
        } else
            return null;
    }

    /**
     * implements analyse timer. This timer observes all modules in the rack.
     * When one or more modules have changed ( or have missing ) an
     * "Update Module" property change is fired.
     */
    public void run() {
        while (engine != null) {
            try {
                engine.sleep(10);   // 10 millisec

                synchronized (this) {
                    while (fSuspended)
                        wait();

                    for (slot = 0; slot < slotMaxNb; slot++) {
                        StatusModule newImage = null;

                        try {
                            newImage = server.getStatusModule(rack, slot);
                        } catch (Exception e) {
                            newImage = null;
                        }

                        if (newImage == null) {
                            if (oldImages[slot] != null) {
                                newImage = new StatusModule();
                                newImage.setSlot(slot);
                                firePropertyChange("Update Module", null,
                                        newImage);
                            }
                        } else {
                            if (oldImages[slot] == null) {
                                newImage.setSlot(slot);
                                firePropertyChange("Update Module", null,
                                        newImage);
                            } else {
                                if (!newImage.equals(oldImages[slot])) {
                                    newImage.setSlot(slot);
                                    firePropertyChange("Update Module", null,
                                            newImage);
                                }
                            }
                        }
                        oldImages[slot] = newImage;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void startAnalyse() {
        try {
            this.server = (PremiumIOInterface) clientHandler.getExtension(PremiumIOInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (engine == null) {
            engine = new Thread(this, "RackAnalyzer");
            engine.start();
        } else
            fSuspended = false;

        notify();
    }

    synchronized void stopAnalyse() {
        fSuspended = true;
    }

    synchronized void destroy() {
        if (engine != null) {
            try {
                engine = null;
                fSuspended = false;
                notify();
            } catch (Exception e) {
                System.out.println("Exception when destroying RackAnalyser : "
                        + e);
            }
        }
    }
}
