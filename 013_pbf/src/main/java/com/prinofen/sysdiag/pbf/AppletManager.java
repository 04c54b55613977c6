/*
 * Shows one diagnostic view at a time inside a single container: a rack view built in init, plus
 * module zoom panels, a communication channel panel and a FIPIO bus panel, each created on first
 * use. Every child gets this manager as its property change listener. propertyChange parses the
 * event's string value into address numbers, hides the view being left and shows the requested
 * one. One flag per child records what is on screen, and start and stop use those flags to pass
 * lifecycle calls only to that child. When a loader applet is supplied, parameter, locale, code
 * base and image lookups go to it instead of to this instance.
 */
package com.prinofen.sysdiag.pbf;

import com.prinofen.sysdiag.pbf.fipio.FipioBusApplet;
import com.prinofen.sysdiag.pbf.navi.RackApplet;
import com.prinofen.sysdiag.pbf.zoom.ANAApplet;
import com.prinofen.sysdiag.pbf.zoom.CPUApplet;
import com.prinofen.sysdiag.pbf.zoom.ChannelApplet;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.ETY410Applet;
import com.prinofen.sysdiag.pbf.zoom.ETYApplet;
import com.prinofen.sysdiag.pbf.zoom.FIPIOApplet;
import com.prinofen.sysdiag.pbf.zoom.SAY1000Applet;
import com.prinofen.sysdiag.pbf.zoom.SAYApplet;
import com.prinofen.sysdiag.pbf.zoom.STDApplet;
import com.prinofen.sysdiag.pbf.zoom.TORApplet;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.Locale;

public class AppletManager extends CommApplet {
	/**
	 * Back button image loaded in init and handed to every zoom panel through setImage, so init
	 * must run before any panel is created.
	 */
	Image image;
	private RackApplet rackView;
	private STDApplet moduleZoom;
	private TORApplet torZoom;
	private ETYApplet etyZoom;
	private CPUApplet cpuZoom;
	private FIPIOApplet fipioZoom;
	private SAYApplet sayZoom;
	private SAY1000Applet say1000Zoom;
	private ANAApplet analogZoom;
	private ChannelApplet channelZoom;
	private FipioBusApplet fipioBus;
	private ETY410Applet ety410Zoom;
	/**
	 * Flags recording which child is on screen; start, stop and the "Back to rack" handler test
	 * them in a fixed order and act only on the first one that is set.
	 */
	private boolean displayETYZoom = false;
	private boolean displayCPUZoom = false;
	private boolean displayTORZoom = false;
	private boolean displayModuleZoom = false;
	private boolean displayFIPIOZoom = false;
	private boolean displayANAZoom = false;
	private boolean displayRackView = false;
	private boolean displayFipioBus = false;
	private boolean displayCPUCommZoom = false;
	private boolean displaySAYZoom = false;
	private boolean displaySAY1000Zoom = false;
	/**
	 * While true, the "Back to rack" handler does not reshow the rack view; it is set on the way
	 * back from the bus view and cleared only when the FIPIO zoom itself is left.
	 */
	private boolean backFromBus = false;
	private boolean displayETY410Zoom = false;
	/**
	 * Null when the no-argument constructor is used; when set, the overrides below read
	 * parameters, locale, code base and images from it.
	 */
	private Applet loader;
	/**
	 * Every zoom panel is sized ZOOM_WIDTH by ZOOM_HEIGHT and placed at 0,0, so the panels overlap
	 * exactly and visibility alone decides which one is seen.
	 */
	private static final int ZOOM_HEIGHT = 500;
	private static final int ZOOM_WIDTH = 770;
/**
 * Leaves loader null, so each override below falls back to the superclass implementation.
 */
public AppletManager() {
	super();
}
/**
 * Creates an appletmanager
 * @param loader The loader Applet (this)
 *
 */public AppletManager(Applet loader) {
	// Keeps the applet whose environment supplies parameters, locale, code base and images.
	super();
	this.loader = loader;
}
/**
 * Method to override the base class method, used when running the pbf app within an applet.
 * @return String the parameter value
 * @param param java.lang.String
 */
public String getParameter(String param) {
	// Same null test as in the other overrides: with no loader the superclass answers, otherwise
	// the loader does.
	if (loader == null)
	  return super.getParameter(param);
	else
	  return loader.getParameter(param);
}
/**
 * Method to override the base class method, used when running the pbf app within an applet.
 * @return Locale locale May be obtained frm the browser
 */
public Locale getLocale() {
	if (loader == null)
	  return super.getLocale();
	else
	  return loader.getLocale();
}
/**
 * Method to override the base class method, used when running the pbf app within an applet.
 */
public URL getCodeBase() {
	if (loader == null)
	  return super.getCodeBase();
	else
	  return loader.getCodeBase();
}
/**
 * Method to override the base class method, used when running the pbf app within an applet.
 */
public Image getImage(URL url) {
	if (loader == null)
	  return super.getImage(url);
	else
	  return loader.getImage(url);
}
/**
 * Initialize the applet
 */
public void init()
{
  // The superclass init runs first, which the getComm() calls made while creating children rely
  // on.
  super.init();
  // With no layout manager, children keep the size and location set on them, which the overlapping
  // full-size panels depend on.
  setLayout(null);
  setBackground(Color.white);
  // The relative path is resolved against the code base, which comes from the loader when one is
  // set.
  image = getImage(getCodeBase(),"../images/backbtn.gif");	//get the image for the back button
  // Blocks until the image is loaded so that panels receive a complete image; if waiting is
  // interrupted, the error is only printed and init carries on.
  MediaTracker mt = new MediaTracker(this);
  mt.addImage(image,0);
  try
  	{
	  mt.waitForID(0);
  	}
  catch(Exception ex)
    {
	  System.out.println("Image not loaded : "+ex);
    }
  // Only the rack view is built eagerly; locale, comm bean and listener are set before its init is
  // called, matching the order used by the create methods.
  rackView = new RackApplet(true, this);
  rackView.setLocale(getLocale());
  rackView.setCommBean(getComm());
  rackView.addPropertyChangeListener(this);
  rackView.init();
  rackView.setLocation(0,0);
  // The rack view is made visible here, but displayRackView stays false, so the first start falls
  // into its final branch, which shows the rack and sets the flag.
  rackView.setVisible(true);
  this.add(rackView);
}
/**
 * Method to catch the change in the property of the applet which
 * will result in a new change in the applet
 * property - Event object passed as prameter of the method
 */
public void propertyChange(PropertyChangeEvent evt)
{
	int module;
	int slot=0;

	// The superclass sees every event before this method switches views.
	super.propertyChange(evt);

	// Coming from the rack view: the rack is stopped and hidden before the requested panel is
	// shown, and each branch returns once its panel is up.
	if (evt.getPropertyName().equals("Selected Module"))
	{
	  // Choose one of the reserved applets to display
	  // -> in the case of (STD, ETY, CPU and so on) managed by the same applet,
	  // we need to reinit or create the reserved applet.
		rackView.stop();
		displayRackView = false;
		rackView.setVisible(false);
		// value format: rack-slot[-type]
		String moduleData = (String) evt.getNewValue();
		// The value is split on dashes; with no dash, indexOf returns -1 and substring(0,-1)
		// throws StringIndexOutOfBoundsException, and non-numeric parts make parseInt throw
		// NumberFormatException.
		int index1 = moduleData.indexOf("-");
		module = Integer.parseInt(moduleData.substring(0,index1));
		int index2 = moduleData.indexOf("-",index1+1);
		// With only one dash there is no type, e.g. "3-5" gives module 3, slot 5 and goes to the
		// STD panel.
		if(index2 == -1){
			int slotLocal = Integer.parseInt(moduleData.substring(index1+1));
			//no module type given: display in the STD applet
			if(moduleZoom == null){
				// Panels are created once and then reused; later selections only change the
				// address.
				createSTDZoom();
			}
			moduleZoom.setModuleAddress(module,slotLocal);
			// Clears any profile reference a previous bus selection left on the shared STD panel.
			moduleZoom.setFipioStdProfileReference(null);
			moduleZoom.repaint();
			moduleZoom.start();
			moduleZoom.setVisible(true);
			displayModuleZoom = true;
			return;
		}
		int slotLocal = Integer.parseInt(moduleData.substring(index1+1, index2));
		// The type is everything after the second dash, e.g. "0-2-ETY410WS" gives module 0, slot
		// 2, type "ETY410WS".
		String moduleType = moduleData.substring(index2+1);
	  if(moduleType.equals("ETY")){
			if(etyZoom == null){
				createETYZoom();
			}
			etyZoom.setModuleAddress(module, slotLocal);
			etyZoom.repaint();
			etyZoom.start();
			etyZoom.setVisible(true);
			displayETYZoom = true;
			return;
		}
		// Three type strings share the one ETY410 panel.
		if(moduleType.equals("ETY410") || moduleType.equals("ETY410WS") || moduleType.equals("ETY410EM")){
			if(ety410Zoom == null){
				createETY410Zoom();
			}
			ety410Zoom.setModuleAddress(module, slotLocal);
			ety410Zoom.repaint();
			ety410Zoom.start();
			ety410Zoom.setVisible(true);
			displayETY410Zoom = true;
			return;
		}
		if(moduleType.equals("CPU")){
		  	if(cpuZoom == null){
		  		createCPUZoom();
		  	}
		  	cpuZoom.setModuleAddress(module, slotLocal);
		  	cpuZoom.repaint();
		  	cpuZoom.start();
		  	cpuZoom.setVisible(true);
			displayCPUZoom = true;
			return;
		}
	  	if(moduleType.equals("TOR")){
		  	if(torZoom == null){
		  		createTORZoom();
		  	}
		  	torZoom.setModuleAddress(module, slotLocal);
		  	torZoom.repaint();
		  	torZoom.start();
		  	torZoom.setVisible(true);
	      	displayTORZoom = true;
			return;
		}
	  	if(moduleType.equals("SAY100")){
		  if(sayZoom == null){
		  	createSAYZoom();
		  }
		  sayZoom.setModuleAddress(module, slotLocal);
		  sayZoom.repaint();
		  sayZoom.start();
		  sayZoom.setVisible(true);
		  displaySAYZoom = true;
		  return;
		}
	  	if(moduleType.equals("SAY1000")){
		  if(say1000Zoom == null){
		  	createSAY1000Zoom();
		  }
		  say1000Zoom.setModuleAddress(module, slotLocal);
		  say1000Zoom.repaint();
		  say1000Zoom.start();
		  say1000Zoom.setVisible(true);
		  displaySAY1000Zoom = true;
		  return;
		}
		//check if zoom display must working for FIPIO module (TSX FPP20)
		if(moduleType.equals("FIPIO")){
			if(fipioZoom == null){
				createFIPIOZoom();
			}
			fipioZoom.setModuleAddress(module,slotLocal);
	      	fipioZoom.repaint();
		  	fipioZoom.start();
	      	fipioZoom.setVisible(true);
		  	displayFIPIOZoom = true;
			return;
		}
	  	//check if zoom display must working for FIPIO BUS module
	  	if(moduleType.equals("FIPIOBUS")){
	  		// If the FIPIO zoom is showing, it is stopped and hidden before the bus view replaces
	  		// it.
	  		if(displayFIPIOZoom == true){
	  			fipioZoom.stop();
	  			fipioZoom.setVisible(false);
	  			displayFIPIOZoom = false;
	  		}
		  	if(fipioBus == null){
			  createFipioBus();
		  	}
		  	fipioBus.setModuleAddress(module,slotLocal);
			fipioBus.repaint();
		  	fipioBus.start();
		  	fipioBus.setVisible(true);
		  	displayFipioBus = true;
			return;
	  	}
	  //check if zoom display must working for Analog Module (TSX AEI) generic module
	  if(moduleType.equals("ANA")){
			if(analogZoom == null){
				createANAZoom();
			}
			analogZoom.setModuleAddress(module,slotLocal);
	      analogZoom.repaint();
		  analogZoom.start();
	      analogZoom.setVisible(true);
		  displayANAZoom = true;
			return;
		}
		// Any type not matched above, and type "STD", ends up on the STD panel.
		if(moduleZoom == null){
			createSTDZoom();
		}
		moduleZoom.setModuleAddress(module,slotLocal);
		moduleZoom.setFipioStdProfileReference(null);
		moduleZoom.repaint();
		moduleZoom.start();
		moduleZoom.setVisible(true);
		displayModuleZoom = true;
		return;
	}
  	else if (evt.getPropertyName().equals("Selected Fipio Module"))
  	{
	 	  // Handles a selection made on the bus view, so fipioBus must already exist; it is
	 	  // dereferenced without a null check.
	 	  fipioBus.stop();
		  displayFipioBus = false;
		  fipioBus.setVisible(false);
	  // value format: rack-slot-busSlot-station-type[-profile]
	  String moduleData = (String) evt.getNewValue();
	  // Value format rack-slot-busSlot-station-type[-profile]; each missing dash makes substring
	  // throw.
	  int index1 = moduleData.indexOf("-");
	  module = Integer.parseInt(moduleData.substring(0,index1));
	  int index2 = moduleData.indexOf("-",index1+1);
	  slot = Integer.parseInt(moduleData.substring(index1+1,index2));
	  int index3 = moduleData.indexOf("-",index2+1);
	  int fipioBusSlot = Integer.parseInt(moduleData.substring(index2+1, index3));
	  int index4 = moduleData.indexOf("-", index3+1);
	  int fipioBusStation = Integer.parseInt(moduleData.substring(index3+1, index4));
	  // Passed as the third address argument for every bus module, since the event value never
	  // carries it.
	  int fipioBusTroncon = 2;
	  // This takes everything after the fourth dash, profile included: "1-3-4-12-STD-P7" gives
	  // type "STD-P7" and profile "P7", while "1-3-4-12-TOR" gives type "TOR". Only an unsuffixed
	  // "TOR" or "ANA" matches below; every suffixed value goes to the STD panel.
	  String moduleType = moduleData.substring(index4+1);
	  String profileReference = null;
	  int index5 = moduleData.indexOf("-", index4+1);
	  //In case of STD module, we need to get the profile id
	  if (index5 != -1)
		  profileReference = moduleData.substring(index5+1);
	  if(moduleType.equals("TOR")){
		if(torZoom == null){
			createTORZoom();
		}
		torZoom.setModuleAddress
		(module,slot,fipioBusTroncon,fipioBusSlot,fipioBusStation);
		torZoom.repaint();
		torZoom.start();
		torZoom.setVisible(true);
		displayTORZoom = true;
		return;
	  }
	  else if(moduleType.equals("ANA")){
		if(analogZoom == null){
			createANAZoom();
		}
  		analogZoom.setModuleAddress
		(module,slot,fipioBusTroncon,fipioBusSlot,fipioBusStation);
		analogZoom.repaint();
		analogZoom.start();
        analogZoom.setVisible(true);
	  	displayANAZoom = true;
		return;
	  }
	  // The STD panel keeps the profile reference, which stays null when the value has no fifth
	  // part.
	  if(moduleZoom == null){
		createSTDZoom();
	  }
	  moduleZoom.setModuleAddress(module,slot,fipioBusTroncon,fipioBusSlot,fipioBusStation);
	  moduleZoom.setFipioStdProfileReference(profileReference);
	  moduleZoom.repaint();
	  moduleZoom.start();
	  moduleZoom.setVisible(true);
	  displayModuleZoom = true;
	  return;
  }
  else if(evt.getPropertyName().equals("Selected Comm")){
	  // The channel panel receives the raw event string; it is not parsed here.
	  String moduleData = (String) evt.getNewValue();
	  rackView.stop();
	  displayRackView = false;
	  rackView.setVisible(false);
	  if(channelZoom == null){
		  createCPUCommZoom();
	  }
	  channelZoom.setModuleAddress(moduleData);
	  channelZoom.repaint();
	  channelZoom.start();
	  channelZoom.setVisible(true);
	  displayCPUCommZoom = true;
	  return;
  }
  else if(evt.getPropertyName().equals("Back to rack")){
	  // Hides only the first shown panel found in this order; the other branches are skipped.
	  if(displayModuleZoom == true){
	   		moduleZoom.stop();
	   		moduleZoom.setVisible(false);
	   		displayModuleZoom = false;
	  }
	  else if(displayETYZoom == true){
			etyZoom.stop();
	   		etyZoom.setVisible(false);
			displayETYZoom = false;
	  }
	  else if(displayETY410Zoom == true){
		  ety410Zoom.stop();
		  ety410Zoom.setVisible(false);
		  displayETY410Zoom = false;
	  }
	  else if(displayCPUZoom == true){
			cpuZoom.stop();
	   		cpuZoom.setVisible(false);
			displayCPUZoom = false;
	  }
	  else if(displayTORZoom == true){
			torZoom.stop();
	   		torZoom.setVisible(false);
			displayTORZoom = false;
	  }
	  else if(displayFIPIOZoom == true){
	        fipioZoom.stop();
	        fipioZoom.setVisible(false);
	        displayFIPIOZoom = false;
	        backFromBus = false;
	  }
	   else if(displayCPUCommZoom == true){
			channelZoom.stop();
	   		channelZoom.setVisible(false);
			displayCPUCommZoom = false;
	  }
	   else if(displaySAYZoom == true){
	   	sayZoom.stop();
	   	sayZoom.setVisible(false);
	   	displaySAYZoom = false;
	  }
	    else if(displaySAY1000Zoom == true){
		 say1000Zoom.stop();
		 say1000Zoom.setVisible(false);
		 displaySAY1000Zoom = false;
	  }
	  else if(displayFipioBus == true){
	 	// The rack and slot are read from the bus view before it is stopped, then used to
	 	// readdress the FIPIO zoom it was opened from.
	 	int moduleRef = fipioBus.getRack();
	 	int slotRef = fipioBus.getSlot();
	 	fipioBus.stop();
	   	fipioBus.setVisible(false);
	   	displayFipioBus = false;
		// Normally already created, because reaching the bus goes through the FIPIO zoom, but it
		// is created here if missing.
		if(fipioZoom == null)
		  createFIPIOZoom();
		fipioZoom.setModuleAddress(moduleRef,slotRef);
		fipioZoom.repaint();
		fipioZoom.start();
		fipioZoom.setVisible(true);
		displayFIPIOZoom = true;
		// Set so that the check below does not bring the rack view back.
		backFromBus = true;
	  }
      else if(displayANAZoom == true){
			analogZoom.stop();
	   		analogZoom.setVisible(false);
			displayANAZoom = false;
	  }
      // leaving the bus goes back to the FIPIO zoom, not to the rack
      if(!displayFIPIOZoom && !backFromBus){
	    rackView.setVisible(true);
	    rackView.repaint();
	    rackView.start();
	    displayRackView = true;
      }
  }
  else if(evt.getPropertyName().equals("Back to bus")){
	  // Hides the module, TOR or analog panel reached from the bus and reshows the existing bus
	  // view; fipioBus must be non-null here.
	  if(displayModuleZoom == true){
	   		moduleZoom.stop();
	   		moduleZoom.setVisible(false);
	   		displayModuleZoom = false;
	  }
	  else if(displayTORZoom == true){
	  		torZoom.stop();
	  		torZoom.setVisible(false);
	   		displayTORZoom = false;
	  }
	  else if(displayANAZoom == true){
			analogZoom.stop();
	   		analogZoom.setVisible(false);
			displayANAZoom = false;
	  }
	  fipioBus.setVisible(true);
	  fipioBus.repaint();
	  fipioBus.start();
	  // Marks the return to the bus so that a later "Back to rack" from the bus reopens the FIPIO
	  // zoom.
	  backFromBus = true;
	  displayFipioBus = true;
  }
}
/**
 * Starts the applet
 */
public void start()
{
  // The superclass starts first, then only the child named by the first set flag is started; null
  // checks guard children not yet created.
  super.start();
  if(displayRackView){
	if(rackView != null)
	  rackView.start();
  }
  else if(displayModuleZoom){
	if(moduleZoom != null)
	  moduleZoom.start();
  }
  else if(displayTORZoom){
	if(torZoom != null)
	  torZoom.start();
  }
  else if(displayCPUZoom){
	if(cpuZoom != null)
	  cpuZoom.start();
  }
  else if(displayETYZoom){
	if(etyZoom != null)
	  etyZoom.start();
  }
  else if(displayANAZoom){
	if(analogZoom != null)
	  analogZoom.start();
  }
  else if(displayFIPIOZoom){
	if(fipioZoom != null)
	  fipioZoom.start();
  }
  else if(displayCPUCommZoom){
	if(channelZoom != null)
	  channelZoom.start();
  }
  else if(displaySAYZoom){
	if(sayZoom != null)
	  sayZoom.start();
  }
  else if(displaySAY1000Zoom){
	if(say1000Zoom != null)
	  say1000Zoom.start();
  }
  else if(displayFipioBus){
	if(fipioBus != null)
	  fipioBus.start();
  }
  else if(displayETY410Zoom){
	if(ety410Zoom != null)
	  ety410Zoom.start();
  }
  else { //must start rackView
	 rackView.setVisible(true);
	 rackView.repaint();
	 rackView.start();
	 displayRackView = true;
  }
}
/**
 * Stops the applet
 */
public void stop()
{
	//Check which applet is run
  if(displayRackView){
	if(rackView != null)
	  rackView.stop();
  }
  else if(displayModuleZoom){
	if(moduleZoom != null)
	  moduleZoom.stop();
  }
  else if(displayTORZoom){
	if(torZoom != null)
	  torZoom.stop();
  }
  else if(displayCPUZoom){
	if(cpuZoom != null)
	  cpuZoom.stop();
  }
  else if(displayETYZoom){
	if(etyZoom != null)
	  etyZoom.stop();
  }
  else if(displayANAZoom){
	if(analogZoom != null)
	  analogZoom.stop();
  }
  else if(displayFIPIOZoom){
	if(fipioZoom != null)
	  fipioZoom.stop();
  }
  else if(displayFipioBus){
	if(fipioBus != null)
	  fipioBus.stop();
  }
  else if(displayCPUCommZoom){
	if(channelZoom != null)
	  channelZoom.stop();
  }
  else if(displaySAYZoom){
	if(sayZoom != null)
	  sayZoom.stop();
  }
  else if(displaySAY1000Zoom){
	if(say1000Zoom != null)
	  say1000Zoom.stop();
  }
  else if(displayETY410Zoom){
	  if(ety410Zoom != null)
	    ety410Zoom.stop();
  }
  super.stop();
}
/**
 * Cleanup routine
 */
public void destroy()
{
     // Each child is destroyed in its own try block, so an exception from one does not stop
     // cleanup of the rest; exceptions are discarded.
     try{ if(rackView != null) rackView.destroy(); }
     catch(Exception ex){}
     try{ if(moduleZoom != null) moduleZoom.destroy(); }
     catch(Exception ex){}
     try{ if(torZoom != null) torZoom.destroy(); }
     catch(Exception ex){}
     try{ if(cpuZoom != null) cpuZoom.destroy(); }
     catch(Exception ex){}
     try{ if(etyZoom != null) etyZoom.destroy(); }
     catch(Exception ex){}
     try{ if(analogZoom != null) analogZoom.destroy(); }
     catch(Exception ex){}
     try{ if(sayZoom != null) sayZoom.destroy(); }
     catch(Exception ex){}
     try{ if(say1000Zoom != null) say1000Zoom.destroy(); }
     catch(Exception ex){}
     try{ if(fipioZoom != null) fipioZoom.destroy(); }
     catch(Exception ex){}
     try{ if(fipioBus != null) fipioBus.destroy(); }
     catch(Exception ex){}
     try{ if(ety410Zoom != null) ety410Zoom.destroy(); }
     catch(Exception ex){}
     // The superclass is destroyed after all children, and its exceptions are swallowed too.
     try{ super.destroy(); }
     catch(Exception ex){}
}
	/**
	 * Each create method uses the same sequence: construct with this as parent, set comm bean and
	 * locale, register this as listener, init, then hide, attach the back image, size and place at
	 * 0,0 and add to the container. The caller then sets the address, starts the panel and makes
	 * it visible.
	 */
	protected void createETY410Zoom(){
		ety410Zoom = new ETY410Applet(true, this);
		  ety410Zoom.setCommBean(getComm());
		  ety410Zoom.setLocale(getLocale());
		  ety410Zoom.addPropertyChangeListener(this);
		  ety410Zoom.init();
		  ety410Zoom.setVisible(false);
		  ety410Zoom.setImage(image);
		  ety410Zoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
		  ety410Zoom.setLocation(0,0);
		  this.add(ety410Zoom);
	}
	/**
	 * Same setup sequence as the ETY410 panel, for the ETY zoom.
	 */
	protected void createETYZoom(){
		etyZoom = new ETYApplet(true, this);
		etyZoom.setCommBean(getComm());
		etyZoom.setLocale(getLocale());
		etyZoom.addPropertyChangeListener(this);
		etyZoom.init();
		etyZoom.setVisible(false);
		etyZoom.setImage(image);
		etyZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
		etyZoom.setLocation(0,0);
  		this.add(etyZoom);
	}
	/**
	 * Same setup sequence, for the CPU zoom.
	 */
	protected void createCPUZoom(){
 		cpuZoom = new CPUApplet(true, this);
  		cpuZoom.setCommBean(getComm());
   		cpuZoom.setLocale(getLocale());
   		cpuZoom.addPropertyChangeListener(this);
   		cpuZoom.init();
   		cpuZoom.setVisible(false);
   		cpuZoom.setImage(image);
   		cpuZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		cpuZoom.setLocation(0,0);
    	this.add(cpuZoom);
	}
	/**
	 * Same setup sequence, for the STD panel shared by rack modules, untyped addresses and bus
	 * modules.
	 */
	protected void createSTDZoom(){
 		moduleZoom = new STDApplet(true, this);
  		moduleZoom.setCommBean(getComm());
   		moduleZoom.setLocale(getLocale());
   		moduleZoom.addPropertyChangeListener(this);
   		moduleZoom.init();
   		moduleZoom.setVisible(false);
   		moduleZoom.setImage(image);
   		moduleZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		moduleZoom.setLocation(0,0);
    	this.add(moduleZoom);
	}
	/**
	 * Same setup sequence, for the analog panel used from both the rack and the bus.
	 */
	protected void createANAZoom(){
 		analogZoom = new ANAApplet(true, this);
  		analogZoom.setCommBean(getComm());
   		analogZoom.setLocale(getLocale());
   		analogZoom.addPropertyChangeListener(this);
   		analogZoom.init();
   		analogZoom.setVisible(false);
   		analogZoom.setImage(image);
   		analogZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		analogZoom.setLocation(0,0);
    	this.add(analogZoom);
	}
	/**
	 * Same setup sequence, for the TOR panel used from both the rack and the bus.
	 */
	protected void createTORZoom(){
 		torZoom = new TORApplet(true, this);
  		torZoom.setCommBean(getComm());
   		torZoom.setLocale(getLocale());
   		torZoom.addPropertyChangeListener(this);
   		torZoom.init();
   		torZoom.setVisible(false);
   		torZoom.setImage(image);
   		torZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		torZoom.setLocation(0,0);
    	this.add(torZoom);
	}
	/**
	 * Same setup sequence, for the FIPIO zoom; it can also be created when the bus view is left.
	 */
	protected void createFIPIOZoom(){
 		fipioZoom = new FIPIOApplet(true, this);
  		fipioZoom.setCommBean(getComm());
   		fipioZoom.setLocale(getLocale());
   		fipioZoom.addPropertyChangeListener(this);
   		fipioZoom.init();
   		fipioZoom.setVisible(false);
   		fipioZoom.setImage(image);
   		fipioZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		fipioZoom.setLocation(0,0);
    	this.add(fipioZoom);
	}
	/**
	 * Same setup sequence, for the channel panel opened by "Selected Comm".
	 */
	protected void createCPUCommZoom(){
 		channelZoom = new ChannelApplet(true, this);
  		channelZoom.setCommBean(getComm());
   		channelZoom.setLocale(getLocale());
   		channelZoom.addPropertyChangeListener(this);
   		channelZoom.init();
   		channelZoom.setVisible(false);
   		channelZoom.setImage(image);
   		channelZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		channelZoom.setLocation(0,0);
    	this.add(channelZoom);
	}
	/**
	 * Same setup sequence, for the SAY100 panel.
	 */
	protected void createSAYZoom(){
 		sayZoom = new SAYApplet(true, this);
  		sayZoom.setCommBean(getComm());
   		sayZoom.setLocale(getLocale());
   		sayZoom.addPropertyChangeListener(this);
   		sayZoom.init();
   		sayZoom.setVisible(false);
   		sayZoom.setImage(image);
   		sayZoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		sayZoom.setLocation(0,0);
    	this.add(sayZoom);
	}
	/**
	 * Same setup sequence, for the SAY1000 panel.
	 */
	protected void createSAY1000Zoom(){
 		say1000Zoom = new SAY1000Applet(true, this);
  		say1000Zoom.setCommBean(getComm());
   		say1000Zoom.setLocale(getLocale());
   		say1000Zoom.addPropertyChangeListener(this);
   		say1000Zoom.init();
   		say1000Zoom.setVisible(false);
   		say1000Zoom.setImage(image);
   		say1000Zoom.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
   		say1000Zoom.setLocation(0,0);
    	this.add(say1000Zoom);
	}
	/**
	 * Same setup sequence, for the bus view; it must exist before any "Selected Fipio Module" or
	 * "Back to bus" event arrives.
	 */
	protected void createFipioBus(){
	  fipioBus = new FipioBusApplet(true, this);
	  fipioBus.setCommBean(getComm());
	  fipioBus.setLocale(getLocale());
	  fipioBus.addPropertyChangeListener(this);
	  fipioBus.init();
	  fipioBus.setVisible(false);
	  fipioBus.setImage(image);
	  fipioBus.setSize(ZOOM_WIDTH,ZOOM_HEIGHT);
	  fipioBus.setLocation(0,0);
	  this.add(fipioBus);
	}
}
