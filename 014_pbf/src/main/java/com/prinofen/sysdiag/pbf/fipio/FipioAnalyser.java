package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.GetRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.BitSet;
import java.util.Vector;

public class FipioAnalyser implements Runnable, PropertyChangeListener {
   public static final short BASE = 0;

   public static final short EXTENSION = 1;

   private ClientHandlerInterface server;

   private PBFCommBean comm;

   private short rack;

   private short slot;

   private short cnx;
   
   private static short VOIE_FIPIO = 2;
   
   private static short CNX_MAX_NB = 128;
   
   private Vector oldDevices = new Vector();
   // cnxCfg stores the configured connexion points.
   private Vector cnxCfg = new Vector();
   private BitSet oldDevicesInFault = new BitSet();
   private Thread engine = null;

   private boolean fSuspended = false;
   /**
    * This object is used to fire a property change event after that a device has been detected like 
    * Ok or broken.
    * (see "Update Fipio Device" and "Fipio Configured Device" property name)
    */
   PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);

   public FipioAnalyser(PBFCommBean comm, ClientHandlerInterface server,
         short rack, short slot) {
      this.comm = comm;
      this.server = server;
      this.rack = rack;
      this.slot = slot;
   }

   /**
    * Add a PropertyChangeListener to the listener list.
    * The listener is registered for all properties.
    * 
    * @param listener The PropertyChangeListener to be added
    */
   public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
      boundSupport.addPropertyChangeListener(listener);
   }

   /**
    * Remove a PropertyChangeListener from the listener list.
    * This removes a PropertyChangeListener that was registered
    * for all properties.
    *
    * @param listener The PropertyChangeListener to be removed
    */
   public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
      boundSupport.removePropertyChangeListener(listener);
   }

   /**
    * Reports a bound property update to any registered listeners.
    * No event is fired if old and new are equal and non-null.
    * 
    * @param propertyName The programmatic name of the property
    * that was changed.
    * @param oldValue The old value of the property.
    * @param newValue The new value of the property.
    */
   protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      boundSupport.firePropertyChange(propertyName, oldValue, newValue);
   }

   public synchronized void setRack(short rack) {
      this.rack = rack;
   }

   public synchronized boolean isRunning() {
      return !(engine == null) && engine.isAlive() && !engine.isInterrupted();
   }

   // Methode pour recevoir l'information qu'un module est en error
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getPropertyName().equals("value")) {
         BitSet newValue = (BitSet)event.getNewValue();
         if (newValue != null) {
            System.out.println("Device in fault = " + newValue);
         }
      } else {
         System.out.println("RackPanel.propertyChange() : unexpected property name");
      }
   }

   /**
    * Allow to obtain a Vector containing the connexion points of the Fipio Devices managed by the Analyser
    * 
    */
   public Vector getConfiguredConnexionPointAsVector() {
      Vector vConnexionPoint = new Vector();
      BitSet configuredCnx = this.getConfiguredConnexionPoint();
      // iteration to create the Vector result
      for (int i = 0; i < configuredCnx.size(); i++) {
         if (configuredCnx.get(i) == true)
            vConnexionPoint.addElement(new Integer(i));
      }
      return vConnexionPoint;

   }

   /**
    * Allow to obtain a BitSet of Fipio Devices connectionPoint managed by the Analyser
    */
   public BitSet getConfiguredConnexionPoint() {
      BitSet inFaultDevices = this.getInFaultDevices();
      BitSet presentDevices = this.getPresentDevices();
      presentDevices.or(inFaultDevices);

      return presentDevices;
   }

   /**
    * @return a BitSet containing the Fipio devices connection point that are currently in fault.
    */
   private BitSet getInFaultDevices() {
      // Sixteen words of 16 bits cover connection points 0 to 255, starting at %SW128. A read
      // failure is rethrown, so callers in the poll loop skip that cycle.
      BitSet inFaultDevices = new BitSet(2 * CNX_MAX_NB);
      GetNumber gn = new GetNumber(server);
      gn.setDatatype((short)4);
      gn.setQuantity((short)16);
      gn.setAddress("%SW"+CNX_MAX_NB);
      try {
         gn.readValues();
         // A cleared status bit means the device is in fault, hence the inverted conversion.
         inFaultDevices = numberToNotBitSet(gn.getValues());
      } catch (Exception e) {
         System.out.println("getInFaultDevices :" + e);
         throw new RuntimeException("getInFaultDevices : status words unreadable", e);
      }
      return inFaultDevices;
   }

   /**
    * @return a BitSet containing the Fipio devices connection point that are present.
    */
   private BitSet getPresentDevices() {
      BitSet present = new BitSet(2 * CNX_MAX_NB);
      byte[] presentDevices = new byte[32];
      // Unlike the fault read, a failure here is only logged and yields an empty set, so only
      // faulted devices are then reported.
      try {
         ((PremiumConfigurationHandlerInterface)server
          .getExtension(com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface.class))
               .getFipioPresentDevice(presentDevices);
                                  
         // Bit j of byte i maps to connection point i*8+j, so the 32 bytes cover 256 points.
         present = byteToBitSet(presentDevices);
      } catch (Exception e) {
         System.out.println("getPresentDevices :" + e);
      }
      return present;
   }

   // convert a Number[] to a BitSet and make a not on each bit
   private BitSet numberToNotBitSet(Number[] number) {
      BitSet nbe = new BitSet(2 * CNX_MAX_NB);
      // Expects at least 16 values, otherwise an ArrayIndexOutOfBoundsException is thrown. Only
      // the low 16 bits of each value are tested, so -2 (0xFFFE) marks only point i*16 in fault.
      for (int i = 0; i < 16; i++) {
         short convertShort;
         if (number[i].intValue() < 0) {
            convertShort = (short)(0x10000 + number[i].intValue());
         } else {
            convertShort = (short)number[i].intValue();
         }
         for (int j = 0; j < 16; j++) {
            if (!(this.isBitSet(convertShort, (short)j))) nbe.set(i * 16 + j);
         }
      }
      return nbe;
   }

   // convert a BitSet from an array of Byte.
   private BitSet byteToBitSet(byte[] value) {
      BitSet nbe = new BitSet(2 * CNX_MAX_NB);
      // Expects at least 32 bytes. A negative byte still has its low 8 bits tested unchanged.
      for (int i = 0; i < 32; i++) {
         byte current;
         if (value[i] < 0) {
            current = (byte)(0x100 + value[i]);
         } else {
            current = value[i];
         }
         for (int j = 0; j < 8; j++) {
            if (this.isBitSet(current, (short)j)) nbe.set(i * 8 + j);
         }
      }
      return nbe;
   }

   // check whether the n bit is set in the short value.
   private boolean isBitSet(short value, short nbit) {
      if ((value & (1 << nbit)) != 0)
         return true;
      else
         return false;
   }

   //get the current configured devices
   public synchronized Vector getConfiguredDevices() {
      Vector res = new Vector();
      StatusModule status = new StatusModule();
      StatusModule extensionStatus = new StatusModule();

      // The configured points are read once and cached; an empty result is read again on the next
      // call.
      if (cnxCfg.size() == 0)
         this.cnxCfg = getConfiguredConnexionPointAsVector();
      BitSet currentDevicesInFault = getInFaultDevices();
      // This becomes the baseline the poll loop compares against.
      this.oldDevicesInFault = currentDevicesInFault;
      // Listeners get the last index of the device list as the old value of each event.
      Integer vectorSize = new Integer(cnxCfg.size() - 1);
      for (int i = 0; i < cnxCfg.size(); i++) {
         Integer deviceNumber = (Integer)(cnxCfg.elementAt(i));
         short cnxPointNum = deviceNumber.shortValue();

         // The first configured entry keeps the freshly created default statuses; later entries
         // are queried.
         if (i > 0) {
            status = moduleStatus(cnxPointNum, BASE);
            extensionStatus = moduleStatus(cnxPointNum, EXTENSION);
         }
         FipioDevice fDev = new FipioDevice(
             cnxPointNum, status, extensionStatus);
         fDev.init(comm);
         if (currentDevicesInFault.get(deviceNumber.intValue()) == true) {
            fDev.setFipioDeviceInFault();
         } else {
            fDev.setFipioDeviceNotInFault();
         }
         res.addElement(fDev);
         firePropertyChange("Fipio Configured Device", vectorSize, fDev);
      }
      // return the FipioDevice Vector
      return res;
   }

   private StatusModule moduleStatus(short cnxPointNum, short subModuleNum) {
      StatusModule statusModule = new StatusModule();
      try {
         statusModule = ((PremiumIOInterface)server
             .getExtension(com.prinofen.factorycast.comm.xbf.PremiumIOInterface.class))
             .getStatusModule(rack, slot, VOIE_FIPIO, cnxPointNum, subModuleNum);
      } catch (Exception ex) {
         System.out.println("Can't get information on status module : " + ex);
         // Callers pass this null on to FipioDevice.
         statusModule = null;
      }
      return statusModule;
   }

   public void run() {
      StatusModule status = new StatusModule();
      StatusModule extensionStatus = new StatusModule();
      BitSet currentDevicesInFault = new BitSet(2 * CNX_MAX_NB);
      // With no configured device run returns at once, and engine stays set, so startAnalyse then
      // only clears the suspend flag.
      oldDevices = getConfiguredDevices();
      if (oldDevices.size() > 0) {
         // Thread.sleep is static and pauses the calling analyser thread.
         try { engine.sleep(50); } catch (Exception ex) { }
         // destroy sets engine to null, which ends this loop after the current cycle.
         while (engine != null) {
            try {
               // The sleep is outside the lock so start, stop and destroy can take it between
               // polls.
               engine.sleep(150);
               synchronized (this) {
                  // stopAnalyse only sets the flag; the thread blocks here until startAnalyse or
                  // destroy clears it and notifies.
                  while (fSuspended) {
                     this.wait();
                  }
                  currentDevicesInFault = getInFaultDevices();
                  if (!(currentDevicesInFault.equals(oldDevicesInFault))) {
                     BitSet devicesChanged = new BitSet(2 * CNX_MAX_NB);
                     devicesChanged = (BitSet)currentDevicesInFault.clone();
                     // Every configured point in fault now or before is re-sent, not only those
                     // whose state changed. Old {3}, current {5} updates both 3 and 5.
                     devicesChanged.or(oldDevicesInFault);
                     devicesChanged.and(getConfiguredConnexionPoint());
                     for (short i = 0; i < devicesChanged.size(); i++) {
                        if (devicesChanged.get(i) == true) {
                           status = moduleStatus(i, BASE);
                           extensionStatus = moduleStatus(i, EXTENSION);
                           FipioDevice fDev = new FipioDevice(
                               i, status, extensionStatus);
                           fDev.init(comm);
                           if (currentDevicesInFault.get(i) == true) {
                              fDev.setFipioDeviceInFault();
                           } else {
                              fDev.setFipioDeviceNotInFault();
                           }
                           firePropertyChange("Update Fipio Device", null, fDev);

                        }
                     }
                     // The baseline only moves when the fault set differs.
                     oldDevicesInFault = currentDevicesInFault;
                  }
               }
            } catch (Exception ie) {
               // Any failure, including an unreadable status read, is logged and polling
               // continues.
               System.out.println("Problème dans l'analyse :" + ie);
            }

         }
      }
   }
   synchronized void startAnalyse() {
      if (engine == null) {
         engine = new Thread(this);
         engine.start();
      } else {
         fSuspended = false;
      }
      // Wakes the analyser thread if it is waiting while suspended.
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
            // Releases a suspended thread so it can see engine is null and exit.
            notify();
         } catch (Exception ex) {
            System.out.println("Exception when destroying FipioAnalyser : " + ex);
         }
      }
   }

   public void setUCAddress(int rackNum, int slotNum) {
      this.rack = (short)rackNum;
      this.slot = (short)slotNum;

   }

   /**
    * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
