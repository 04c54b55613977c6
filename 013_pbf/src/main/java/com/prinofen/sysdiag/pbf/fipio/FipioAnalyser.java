package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.GetRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.BitSet;
import java.util.Vector;

public class FipioAnalyser implements Runnable, PropertyChangeListener {

  public final static short BASE = 0;
  public final static short EXTENSION = 1;

  private PremiumConfigurationHandlerInterface server;
  private PBFCommBean comm;
  private short rack;
  private short slot;
  private short cnx;
  private static short VOIE_FIPIO = 2;
  private static short CNX_MAX_NB = 128;
  private Vector oldDevices = new Vector(); // FipioDevice
  private Vector cnxCfg = new Vector();
  private BitSet oldDevicesInFault = new BitSet();
  private Thread engine;
  private boolean fSuspended = false;

  public FipioAnalyser(PBFCommBean comm,
		       PremiumConfigurationHandlerInterface server, 
		       short r, short s) {
    this.comm = comm;
    this.server = server;
    rack = r;
    slot = s;
  }

  PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);

  public synchronized void addPropertyChangeListener(PropertyChangeListener p){
    boundSupport.addPropertyChangeListener(p);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener 
							p) {
    boundSupport.removePropertyChangeListener(p);
  }

  protected void firePropertyChange(String name, Object oldValue, 
				    Object newValue) { 
    boundSupport.firePropertyChange(name, oldValue, newValue);
  }

  // Setter spécifique au fipioScanner
  public synchronized void setRack(short r) {
    rack = r;
  }

  public synchronized boolean isRunning() {
    if (engine == null)
      return false;
    else if (engine.isAlive() && (!engine.isInterrupted()))
      return true;
    else
      return false;
  }

  public void propertyChange(PropertyChangeEvent pc) {

    if (pc.getPropertyName().equals("value")) {
      BitSet newDeviceInFault = (BitSet)pc.getNewValue();
      if (newDeviceInFault != null) {
	System.out.println("Device in fault = " + newDeviceInFault);
      }
    }
    else
      System.out.println("RackPanel.propertyChange() : unexpected property "
			 +"name");
  }

  /**
   * Lecture des points de connexion configurés
   * @return un vecteur des connexion points configurés
   */
  public Vector getConfiguredConnexionPointAsVector() {
    Vector vectCnxCfg = new Vector();
    BitSet cnxCfg = getConfiguredConnexionPoint();

    // size() is the BitSet capacity, not its count, so every possible point is scanned; the vector
    // is in ascending order.
    for (int i = 0; i < cnxCfg.size(); i++) {
      if (cnxCfg.get(i)) // Si on a trouvé une connexion...
	vectCnxCfg.addElement(new Integer(i));
    }
    return vectCnxCfg;
  }

  public BitSet getConfiguredConnexionPoint() {

    // Ou logique entre les tableaux des devices présents ET en défaut...
    BitSet inFault = getInFaultDevices();
    BitSet present = getPresentDevices();
    present.or(inFault);
    
    return present;
  }

  private BitSet getInFaultDevices() {

    BitSet inFault = new BitSet(2*CNX_MAX_NB);

    GetNumber num = new GetNumber(server);
    // Reads 16 words from %SW128 onward, one bit per connection point, so 256 points in all.
    num.setDatatype((short)3);
    ((ReadRef)(num)).setQuantity((short)(16)); // 16 bit max pour une voie...
    ((Ref)(num)).setAddress("%SW128");
    try{
      ((GetRef)(num)).readValues();
      // Throws instead of returning an empty set, so callers never see "no fault" when the read
      // failed.
      inFault = numberToNotBitSet(num.getValues());
    }
    catch(Exception e) {
      System.out.println("getInFaultDevices :"+e);
      throw new RuntimeException("getInFaultDevices : status words unreadable", e);
    }
    return inFault;
  }

  private BitSet getPresentDevices() {

    BitSet present = new BitSet(2*CNX_MAX_NB);
    byte[] tableau = new byte[32]; // En java, byte code en complément à 2
    
    try {
      server.getFipioPresentDevice(tableau);
      present = byteToBitSet(tableau);
    }
    catch(Exception e) {
      // On failure the set stays empty, and only in-fault points count as configured.
      System.out.println("getPresentDevices :"+e);
    }
    return present;
  }

  private BitSet numberToNotBitSet(Number[] tableau) {

    BitSet inFault = new BitSet(2*CNX_MAX_NB);

    for (int i=0; i < 16; i++) { // 16 entiers

      int nonNumberInBits;
      // Turns a negative word into 0..65535, e.g. -2 becomes 65534; only the low 16 bits are
      // tested afterwards.
      if (tableau[i].intValue() < 0)
	nonNumberInBits=65536+(tableau[i]).intValue(); // signed to unsigned
      else
	nonNumberInBits=(tableau[i]).intValue();
      
      for (int j=0; j < 16; j++) // On teste les 16 bits de chaque INT
	if (!(isBitSet((short)nonNumberInBits, (short)j)))
	  inFault.set(16*i+j);
    }

    return inFault;
  }

  private BitSet byteToBitSet(byte[] tableauByte) {

    BitSet present = new BitSet(2*CNX_MAX_NB);
    byte newByte;
    
    for (int i=0; i < 32; i++) { // 32 octets

      // Adding 256 and casting back to byte gives the same byte; bits 0..7 are tested either way.
      if (tableauByte[i] < 0)
	newByte = (byte)(tableauByte[i]+256); // signed to unsigned
      else
	newByte = tableauByte[i];
      
      for (int j=0; j < 8; j++) // On test les 8 bits de chaque BYTE
	if (isBitSet((short)newByte, (short)j))
	  present.set(8*i+j);
    }
    return present;
  }

  private boolean isBitSet(short onWord, short iBit) {
    
    boolean bBit = false;
    if ((onWord & ( 1 << iBit )) != 0)
      bBit = true;
    return bBit;
  }

  public synchronized Vector getConfiguredDevices() {
    Vector fipioLine = new Vector();
    //Modules
    StatusModule base = new StatusModule();
    StatusModule ext = new StatusModule();
    //Les cnx...
    BitSet newDevicesInFault;
    Integer nbDevices;

    // Configured points are read once and then reused on later calls.
    if (cnxCfg.size() == 0)
      cnxCfg = getConfiguredConnexionPointAsVector();

    // Infos locales...
    newDevicesInFault = getInFaultDevices();
    oldDevicesInFault = newDevicesInFault;

    // Infos pour l'événement de nouvelle configuration
    nbDevices = new Integer(cnxCfg.size()-1);// Un deviceCommunicator présent

    // Pour tous les points de connexion configurés...
    for (int i=0; i < cnxCfg.size(); i++) {

      Integer cnxCfgElement = (Integer)(cnxCfg.elementAt(i)); // Je cast...
      
      // The first point keeps the default StatusModule objects and is never queried; moduleStatus
      // may return null for the others.
      if (i > 0) { // ou pourrait commencer à 1, comme ça...
	base = moduleStatus(cnxCfgElement.shortValue(), BASE);
	ext = moduleStatus(cnxCfgElement.shortValue(), EXTENSION);
      }
      FipioDevice d = new FipioDevice(cnxCfgElement.shortValue(), base, ext);
      // Ajout du communicator
      d.init(comm);

      // Appel à setState pour changer le label correctement...
      if (newDevicesInFault.get(cnxCfgElement.intValue()))
	d.setFipioDeviceInFault();
      else
	d.setFipioDeviceNotInFault();
	
      fipioLine.addElement(d);
      firePropertyChange("Fipio Configured Device", nbDevices,d);

    }
    return fipioLine;
  }

  private StatusModule moduleStatus(short cnx, short extNoExt){
    
    StatusModule mod = new StatusModule();

    try {
      mod = server.getStatusModule(rack, slot, VOIE_FIPIO, cnx, extNoExt);
    }
    catch(Exception e) {
      System.out.println("Can't get information on status module : " + e);
      mod = null;
    }
    return mod;
  }

  public void run() {

    //Modules
    StatusModule base = new StatusModule();
    StatusModule ext = new StatusModule();
    //Les cnx...
    BitSet newDevicesInFault = new BitSet(2*CNX_MAX_NB);;

    oldDevices = getConfiguredDevices();

    // With nothing configured the thread ends at once and isRunning() turns false.
    if (oldDevices.size() > 0) { // si rien n'est configuré pas la peine...
      // Juste un court "sleep" avant de commencer l'analyse
      try{Thread.sleep(50);}catch(Exception e){}
      while (engine != null) {// Tant que l'analyseur n'est pas détruit
	try {
	  // Je dors... je dors...
	  Thread.sleep(150);
	  
	  synchronized(this) {
	    // wait() releases the lock so startAnalyse() or destroy() can clear fSuspended and notify.
	    while(fSuspended)
	      wait();

	    newDevicesInFault = getInFaultDevices();
	  
	    // Si un létat d'un (ou plusieurs point) a changé...
	    if (!(newDevicesInFault.equals(oldDevicesInFault))) {
	    
	      //Devices qui ont changé d'état 
	      BitSet devicesInFault1 = new BitSet(2*CNX_MAX_NB);;

	      // Points configurés en défaut, avant ou maintenant
	      devicesInFault1 = (BitSet)newDevicesInFault.clone();
	      // Points in fault before or now, limited to configured points, so recovered points are
	      // also reported.
	      devicesInFault1.or(oldDevicesInFault);
	      devicesInFault1.and(getConfiguredConnexionPoint());
	    
	      for (short i=0; i < devicesInFault1.size(); i++)
		if (devicesInFault1.get(i)) {
		  base = moduleStatus(i, BASE);
		  ext = moduleStatus(i, EXTENSION);
		  FipioDevice d = new FipioDevice(i, base, ext);
		  d.init(comm);
	    
		  // Appel à setState pour changer le label correctement...
		  if (newDevicesInFault.get(i))
		    d.setFipioDeviceInFault();
		  else
		    d.setFipioDeviceNotInFault();
	    
		  // Juste pour les propriétés...comme ça n'a pas de 
		  // sens dans FipioAnalyser..
		  firePropertyChange("Update Fipio Device", null,d);
		}
	      // Updated only after all events are fired, so a failure above retries the same
	      // comparison on the next pass.
	      oldDevicesInFault = newDevicesInFault;
	    }
	  }
	}
	catch (Exception e) {
	  // Any failure, including unreadable status words, is logged and the loop goes on.
	  System.out.println("Problème dans l'analyse :"+e);
	}
      }//End of while (not destroyed)
    }//End of if at least one device is configured
  }//end of run

  synchronized void startAnalyse() {
    // The first call starts the thread; later calls only resume it.
    if (engine == null) {
      engine = new Thread(this);
      engine.start();
    }
    else {
      fSuspended = false;
    }
    notify();
  }

  synchronized void stopAnalyse() {
    fSuspended = true;
  }

  synchronized void destroy() {
    if (engine != null) {
      try {
	// run() ends after its current pass once engine is null; clearing fSuspended and notifying
	// wakes a suspended thread so it can see this.
	engine = null;
	fSuspended = false;
	notify();
      } catch (Exception e) {
	System.out.println("Exception when destroying FipioAnalyser : " + e);
      }
    }
  }
  public void setUCAddress(int r, int s) {
    rack = (short)r;
    slot = (short)s;
  }
  
}// End of FipioAnalyser class
