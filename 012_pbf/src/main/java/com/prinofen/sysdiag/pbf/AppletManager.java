/*
 * Shows a graphic rack view and a set of module zoom panels inside one container, switching
 * between them when child panels fire named property change events. Every panel sits at 0,0 with a
 * null layout, so visibility decides what the user sees, and a group of boolean flags records
 * which panel is meant to be showing. Zoom panels are built lazily on first selection, each given
 * the shared comm bean, locale and back-button image, and each registered with this manager as
 * listener so its own events drive further navigation. The start and stop calls are forwarded only
 * to the flagged panel. The init method must run before any event arrives, because propertyChange
 * uses the rack view and the image it creates.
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
import com.prinofen.sysdiag.pbf.zoom.EthernetCoproApplet;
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

/**
 * Navigation and repaint class for applet<br>
 *
 */
public class AppletManager extends CommApplet {
	/**
	 * Loaded once in init and handed to each zoom by setImage when that zoom is created.
	 */
	Image image; // Back button image

	/**
	 * Created eagerly in init; propertyChange and the last branch of start use it without a null
	 * check.
	 */
	private RackApplet rackView; // Graphic rack
	private STDApplet moduleZoom; // Standard module
	private TORApplet torZoom; // TOR
	private ETYApplet etyZoom; // ETY
	private CPUApplet cpuZoom; // CPU
	private FIPIOApplet fipioZoom; // FIPIO
	private SAYApplet sayZoom; // SAY100
	private SAY1000Applet say1000Zoom; // SAY1000
	private ANAApplet analogZoom; // Analog
	private ChannelApplet channelZoom; // Channel screen for port configuration
	private FipioBusApplet fipioBus; // FIPIO bus
	private ETY410Applet ety410Zoom; // ETY 410 screen
	private EthernetCoproApplet ethernetZoom; // Ethernet Coprocessor ETH

	// Parameters for navigation
	private boolean displayETYZoom = false;
	/**
	 * These flags record the panel in view. Both start and stop test them in a fixed order and act
	 * only on the first one that is true, so navigation clears one flag before setting another.
	 */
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
	 * Set when the user arrives at the FIPIO zoom or the bus from the bus side; while it is true,
	 * "Back to rack" leaves the rack view hidden.
	 */
	private boolean backFromBus = false;
	private boolean displayETY410Zoom = false;
	private boolean displayEthernetZoom = false;

	/**
	 * Optional host applet; when it is null, the overridden accessors below fall back to the
	 * inherited Applet behaviour.
	 */
	private Applet loader;
	public AppletManager(Applet
			loader) {
		// With a loader set, parameters, locale, code base and images are all read from that
		// applet instead of this one.
		this.loader = loader;
	}

	/**
	 * Leaves loader null, so this instance answers getParameter, getLocale, getCodeBase and
	 * getImage itself.
	 */
	public AppletManager() {
	}

	public String getParameter(String pKey) {
		return loader == null ? super.getParameter(pKey) : loader.getParameter(pKey);
	}

	public Locale getLocale() {
		return loader == null ? super.getLocale() : loader.getLocale();
	}

	public URL getCodeBase() {
		return loader == null ? super.getCodeBase() : loader.getCodeBase();
	}

	/**
	 * Applet.getImage(URL, String) builds a URL and calls this overload, so the back-button lookup
	 * in init also goes through the loader.
	 */
	public Image getImage(URL pUrl) {
		return loader == null ? super.getImage(pUrl) : loader.getImage(pUrl);
	}

    /**
     * Standard Java method to initialisation Diagnostic Tool application
     */
    public void init() {
	// Runs the inherited initialisation before any child panel is built and given getComm().
	super.init();
	// With no layout manager, each child keeps the explicit location and size it is given, so
	// every panel overlaps at the origin.
	setLayout(null);
	setBackground(Color.white);

	// Get back button image
	image = getImage(getCodeBase(), "../images/backbtn.gif");
	// Blocks until the back-button image has loaded, so zooms receive a ready image. waitForID
	// throws only when interrupted; a missing file does not throw and leaves a broken image.
	MediaTracker tracker = new MediaTracker(this);
	tracker.addImage(image, 0);
	try {
	    tracker.waitForID(0);
	} catch (Exception e) {
	    System.out.println("Image not loaded : "+e);
	}

	// Initialise graphic rack
	rackView = new RackApplet(true,this);
	// Locale and comm bean are set before init() so the rack view can use them while initialising.
	rackView.setLocale(getLocale());
	rackView.setCommBean(getComm());
	// Events the rack fires, such as a module or comm selection, arrive in propertyChange below.
	rackView.addPropertyChangeListener(this);
	rackView.init();
	rackView.setLocation(0,0);
	// Visible, but displayRackView stays false until start reaches its final branch, which sets
	// it.
	rackView.setVisible(true);
	add(rackView);
    }

	/**
	 * Handle property change
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Default address values, overwritten by each branch that parses an event value.
		int rack = 0;
		int slot = 0;
		// The inherited handler sees every event first, including the navigation names handled
		// here.
		super.propertyChange(evt);

		// The value is "rack-slot" or "rack-slot-TYPE". For "1-4-CPU", pos=1 gives rack 1, pos2=3
		// gives slot 4 and type "CPU". For "0-3", pos2 is -1, so this is a standard module in slot
		// 3. A value with no "-" makes substring(0,-1) throw.
		if (evt.getPropertyName().equals("Selected Module")) {
			// The rack is stopped and hidden whatever zoom follows, so that only one panel keeps
			// polling.
			rackView.stop();
			displayRackView=false;
			rackView.setVisible(false);
			String newVal = (String)evt.getNewValue();
			// Rack number
			int pos = newVal.indexOf("-");
			rack = Integer.parseInt(newVal.substring(0,pos));
			int pos2 = newVal.indexOf("-",pos+1);
			if (pos2==-1){
				// No more "-" to indicate the module type, it is mean it a standard module
				slot = Integer.parseInt(newVal.substring(pos+1));
				if (moduleZoom==null) createSTDZoom();
				moduleZoom.setModuleAddress(rack, slot);
				// Clears any FIPIO profile reference left by an earlier "Selected Fipio Module"
				// event, so it does not carry over to a rack module.
				moduleZoom.setFipioStdProfileReference(null);
				moduleZoom.repaint();
				moduleZoom.start();
				moduleZoom.setVisible(true);
				displayModuleZoom=true;
			} else {
				// Slot number
				slot = Integer.parseInt(newVal.substring(pos+1,pos2));
				String moduleType = newVal.substring(pos2+1);
				// Type names match exactly and are case-sensitive; any name not listed falls
				// through to the standard zoom in the final else.
				if (moduleType.equals("ETY")) {
					// It is an ETY
					if (etyZoom==null) createETYZoom();
					etyZoom.setModuleAddress(rack, slot);
					etyZoom.repaint();
					etyZoom.start();
					etyZoom.setVisible(true);
					displayETYZoom=true;
				} else if (moduleType.equals("ETY410") || moduleType.equals("ETY410WS") || moduleType.equals("ETY410EM") || moduleType.equals("WMY100")){
					// It is an ETY410
					if (ety410Zoom==null) createETY410Zoom();
					// Four type strings share this panel: ETY410, ETY410WS, ETY410EM and WMY100.
					ety410Zoom.setModuleAddress(rack, slot);
					ety410Zoom.repaint();
					ety410Zoom.start();
					ety410Zoom.setVisible(true);
					displayETY410Zoom=true;
				} else if (moduleType.equals("CPU")) {
					// It is a CPU
					if (cpuZoom==null) createCPUZoom();
					cpuZoom.setModuleAddress(rack, slot);
					cpuZoom.repaint();
					cpuZoom.start();
					cpuZoom.setVisible(true);
					displayCPUZoom=true;
				} else if (moduleType.equals("TOR")) {
					// It is a TOR
					if (torZoom==null) createTORZoom();
					torZoom.setModuleAddress(rack, slot);
					torZoom.repaint();
					torZoom.start();
					torZoom.setVisible(true);
					displayTORZoom=true;
				} else if (moduleType.equals("SAY100")) {
					// It is a SAY100
					if (sayZoom==null) createSAYZoom();
					sayZoom.setModuleAddress(rack, slot);
					sayZoom.repaint();
					sayZoom.start();
					sayZoom.setVisible(true);
					displaySAYZoom=true;
				} else if (moduleType.equals("SAY1000")) {
					// It is a SAY1000
					if (say1000Zoom==null) createSAY1000Zoom();
					say1000Zoom.setModuleAddress(rack, slot);
					say1000Zoom.repaint();
					say1000Zoom.start();
					say1000Zoom.setVisible(true);
					displaySAY1000Zoom=true;
				}else if (moduleType.equals("FIPIO")) {
					// It is a FIPIO
					if (fipioZoom==null) createFIPIOZoom();
					fipioZoom.setModuleAddress(rack, slot);
					fipioZoom.repaint();
					fipioZoom.start();
					fipioZoom.setVisible(true);
					displayFIPIOZoom=true;
				}   else if (moduleType.equals("ETH")) {
					// It is a ethernet coprocessor
					if (ethernetZoom==null) createEthernetCoproZoom();
					ethernetZoom.setModuleAddress(rack, slot);
					ethernetZoom.repaint();
					ethernetZoom.start();
					ethernetZoom.setVisible(true);
					displayEthernetZoom=true;
				} else if (moduleType.equals("FIPIOBUS")) {
					// It is a FIPIO bus
					if (displayFIPIOZoom) {
						// The bus may be opened from the FIPIO zoom, which is then stopped and
						// hidden so that only the bus stays on screen.
						fipioZoom.stop();
						fipioZoom.setVisible(false);
						displayFIPIOZoom=false;
					}
					if (fipioBus==null) createFipioBus();
					// The bus keeps this rack and slot; "Back to rack" reads them back with
					// getRack and getSlot to reopen the FIPIO zoom.
					fipioBus.setModuleAddress(rack, slot);
					fipioBus.repaint();
					fipioBus.start();
					fipioBus.setVisible(true);
					displayFipioBus=true;
				} else if(moduleType.equals("ANA")) {
					// It is an analog module
					if (analogZoom==null) createANAZoom();
					analogZoom.setModuleAddress(rack, slot);
					analogZoom.repaint();
					analogZoom.start();
					analogZoom.setVisible(true);
					displayANAZoom=true;
				}else {
					// It is a standard module
					if (moduleZoom==null) createSTDZoom();
					moduleZoom.setModuleAddress(rack, slot);
					moduleZoom.setFipioStdProfileReference(null);
					moduleZoom.repaint();
					moduleZoom.start();
					moduleZoom.setVisible(true);
					displayModuleZoom=true;
				}
			}
		} else if (evt.getPropertyName().equals("Selected Fipio Module")) {
		    // Assumes the bus panel exists, since this event is expected to come from it. The bus
		    // is stopped before the chosen module zoom starts.
		    fipioBus.stop();
		    displayFipioBus=false;
		    fipioBus.setVisible(false);
		    String newVal = (String)evt.getNewValue();
		    // Rack number
		    int pos = newVal.indexOf("-");
		    // The value is "rack-slot-point-module-TYPE[-ref]". For "0-2-5-1-TOR": rack 0, slot 2,
		    // connexion point 5, module 1, type TOR and no ref. With fewer than four dashes, pos4
		    // is -1 and substring throws.
		    rack = Integer.parseInt(newVal.substring(0,pos));
		    // Slot number
		   	int pos2 = newVal.indexOf("-",pos+1);
		    slot = Integer.parseInt(newVal.substring(pos+1,pos2));
		    // Fipio coupler case number
			int pos3 = newVal.indexOf("-",pos2+1);
		    int connexionPoint = Integer.parseInt(newVal.substring(pos2+1,pos3));
		    // Fipio coupler slot number
			int pos4 = newVal.indexOf("-",pos3+1);
		    int module = Integer.parseInt(newVal.substring(pos3+1,pos4));
			// Fipio coupler type
		    int pos5 = newVal.indexOf("-",pos4+1);
		    // Passed as the channel argument of the five-argument setModuleAddress for every
		    // module type.
		    int voie = 2; //Fipio module is always on channel 2
				String moduleType = null;
				String refPresent = null;
				// An optional sixth field after the type: "0-2-5-1-STD-ABC" gives type "STD" and
				// refPresent "ABC".
				if(pos5 != -1){
					moduleType = newVal.substring(pos4+1, pos5);
					refPresent = newVal.substring(pos5+1);
				}else{
					moduleType = newVal.substring(pos4+1);
				}
		    // Only TOR and ANA get dedicated panels on the bus; every other type opens the
		    // standard zoom.
		    if (moduleType.equals("TOR")) {
			if (torZoom==null) createTORZoom();
			torZoom.setModuleAddress(rack, slot, voie, connexionPoint, module);
			torZoom.repaint();
			torZoom.start();
			torZoom.setVisible(true);
			displayTORZoom=true;
		    } else if (moduleType.equals("ANA")) {
			if (analogZoom==null) createANAZoom();
			analogZoom.setModuleAddress(rack, slot,voie, connexionPoint,module);
			analogZoom.repaint();
			analogZoom.start();
			analogZoom.setVisible(true);
			displayANAZoom=true;
		    } else {
			if (moduleZoom==null) createSTDZoom();
			moduleZoom.setModuleAddress(rack, slot, voie,connexionPoint,module);
			// Null when the value had no sixth field, which clears any reference from an earlier
			// selection.
			moduleZoom.setFipioStdProfileReference(refPresent);
			moduleZoom.repaint();
			moduleZoom.start();
			moduleZoom.setVisible(true);
			displayModuleZoom=true;
		    }
		} else if (evt.getPropertyName().equals("Selected Comm")) {
			// The comm address is passed through unparsed to the channel panel.
			String address = (String)evt.getNewValue();
			rackView.stop();
			displayRackView=false;
			rackView.setVisible(false);
			if (channelZoom==null) createCPUCommZoom();
			channelZoom.setModuleAddress(address);
			channelZoom.repaint();
			channelZoom.start();
			channelZoom.setVisible(true);
			displayCPUCommZoom=true;
		} else if (evt.getPropertyName().equals("Back to rack")) {
			// Closes only the first flagged panel, in this order, and clears its flag.
			if (displayModuleZoom) {
				moduleZoom.stop();
				moduleZoom.setVisible(false);
				displayModuleZoom=false;
			} else if (displayETYZoom) {
				etyZoom.stop();
				etyZoom.setVisible(false);
				displayETYZoom=false;
			} else if (displayETY410Zoom) {
				ety410Zoom.stop();
				ety410Zoom.setVisible(false);
				displayETY410Zoom=false;
			} else if (displayCPUZoom) {
				cpuZoom.stop();
				cpuZoom.setVisible(false);
				displayCPUZoom=false;
			} else if (displayTORZoom) {
				torZoom.stop();
				torZoom.setVisible(false);
				displayTORZoom=false;
			} else if (displayFIPIOZoom) {
				fipioZoom.stop();
				fipioZoom.setVisible(false);
				displayFIPIOZoom=false;
			    // Leaving the FIPIO zoom ends any bus-side return, so the check at the bottom
			    // shows the rack again.
			    backFromBus = false;
			} else if (displayCPUCommZoom) {
			    	channelZoom.stop();
			    	channelZoom.setVisible(false);
			    	displayCPUCommZoom=false;
			} else if (displaySAYZoom) {
				sayZoom.stop();
				sayZoom.setVisible(false);
				displaySAYZoom=false;
			} else if (displaySAY1000Zoom) {
				say1000Zoom.stop();
				say1000Zoom.setVisible(false);
				displaySAY1000Zoom=false;
			} else if (displayFipioBus) {
		    	// From the bus view, "Back to rack" goes to the FIPIO zoom for the bus's own rack
		    	// and slot, not to the rack.
		    	rack = fipioBus.getRack();
		    	slot = fipioBus.getSlot();
		    	fipioBus.stop();
		    	fipioBus.setVisible(false);
		    	displayFipioBus=false;
			if (fipioZoom==null) createFIPIOZoom();
			fipioZoom.setModuleAddress(rack, slot);
			fipioZoom.repaint();
			fipioZoom.start();
			fipioZoom.setVisible(true);
			displayFIPIOZoom=true;
			// Together with displayFIPIOZoom being true, this keeps the rack hidden in the check
			// below.
			backFromBus = true;
			} else if (displayEthernetZoom) {
                            ethernetZoom.stop();
                            ethernetZoom.setVisible(false);
                            displayEthernetZoom=false;
			} else if (displayANAZoom) {
			    	analogZoom.stop();
			    	analogZoom.setVisible(false);
			    	displayANAZoom=false;
			}
			// Example: closing a rack-opened CPU zoom leaves both flags false, so the rack is
			// shown and restarted. After the bus branch, displayFIPIOZoom is true and the rack
			// stays hidden.
			if (!displayFIPIOZoom && !backFromBus) {
				displayRackView=true;
				rackView.setVisible(true);
				rackView.repaint();
				rackView.start();
			}
		} else if (evt.getPropertyName().equals("Back to bus")) {
			// Closes whichever of the three panels "Selected Fipio Module" can open, then returns
			// to the bus. This assumes fipioBus was already created.
			if (displayModuleZoom) {
				moduleZoom.stop();
				moduleZoom.setVisible(false);
				displayModuleZoom=false;
			} else if (displayTORZoom) {
				torZoom.stop();
			   	torZoom.setVisible(false);
			    	displayTORZoom=false;
			} else if (displayANAZoom) {
			    	analogZoom.stop();
			    	analogZoom.setVisible(false);
			   	displayANAZoom=false;
			}
		    fipioBus.setVisible(true);
		    fipioBus.repaint();
		    fipioBus.start();
		    // Marks the bus as the origin, so a later "Back to rack" from a module zoom does not
		    // reshow the rack.
		    backFromBus = true;
		    displayFipioBus = true;
		}
	}

	/**
	 * Restarts only the flagged panel; null checks cover panels never created.
	 */
	public void start(){
		super.start();
		if (displayRackView) {
			if (rackView!=null) {
				rackView.start();
			}
		} else if (displayModuleZoom) {
			if (moduleZoom!=null) {
				moduleZoom.start();
			}
		} else if ((displayTORZoom)){
			if (torZoom!=null) {
				torZoom.start();
			}
		} else if ((displayCPUZoom)){
			if (cpuZoom!=null) {
				cpuZoom.start();
			}
		} else if ((displayETYZoom)){
			if (etyZoom!=null) {
				etyZoom.start();
			}
		} else if ((displayANAZoom)){
		    if (analogZoom!=null) {
		    	analogZoom.start();
		    }
		} else if ((displayFIPIOZoom)){
			if (fipioZoom!=null) {
				fipioZoom.start();
			}
		} else if ((displayCPUCommZoom)){
		    if (channelZoom!=null) {
		    	channelZoom.start();
		    }
		} else if ((displaySAYZoom)){
			if (sayZoom!=null) {
				sayZoom.start();
			}
		} else if ((displaySAY1000Zoom)){
			if (say1000Zoom!=null) {
				say1000Zoom.start();
			}
		} else if ((displayFipioBus)){
		    if (fipioBus!=null) {
		    	fipioBus.start();
		    }
		} else if ((displayETY410Zoom)){
		    if (ety410Zoom!=null) {
		    	ety410Zoom.start();
		    }
		} else if ((displayEthernetZoom)){
                    if (ethernetZoom!=null) {
                        ethernetZoom.start();
                    }
		} else {
			// No flag is set on the first start after init, so the rack becomes the active view
			// here.
			rackView.setVisible(true);
			rackView.repaint();
			rackView.start();
			displayRackView=true;
		}
	}

	/**
	 * Stops the flagged panel first, checking flags in an order different from start's; each flag
	 * still stops its own panel.
	 */
	public void stop(){
		if (displayRackView) {
			if (rackView!=null) {
				rackView.stop();
			}
		} else if (displayModuleZoom) {
			if (moduleZoom!=null) {
				moduleZoom.stop();
			}
		} else if ((displayTORZoom)){
			if (torZoom!=null) {
				torZoom.stop();
			}
		} else if ((displayCPUZoom)){
			if (cpuZoom!=null) {
				cpuZoom.stop();
			}
		} else if ((displayETYZoom)){
			if (etyZoom!=null) {
				etyZoom.stop();
			}
		} else if ((displayANAZoom)){
			if (analogZoom!=null) {
				analogZoom.stop();
			}
		} else if ((displayFIPIOZoom)){
			if (fipioZoom!=null) {
				fipioZoom.stop();
			}
		} else if ((displayFipioBus)){
			if (fipioBus!=null) {
				fipioBus.stop();
			}
		} else if (displayCPUCommZoom){
			if (channelZoom!=null) {
				channelZoom.stop();
			}
		} else if (displaySAYZoom){
			if (sayZoom!=null) {
				sayZoom.stop();
			}
		} else if (displaySAY1000Zoom){
			if (say1000Zoom!=null) {
				say1000Zoom.stop();
			}
		} else if (displayETY410Zoom){
		    if (ety410Zoom!=null) {
		    	ety410Zoom.stop();
		    }
		} else if (displayEthernetZoom){
                    if(ethernetZoom != null){
                        ethernetZoom.stop();
                    }
		}
		// The inherited stop runs after the child panel has stopped.
		super.stop();
	}

	/**
	 * Each child is destroyed in its own try block, so an exception from one does not skip the
	 * rest. Exceptions are discarded, and panels never created are null and skipped.
	 */
	public void destroy(){
		try {
			if (rackView!=null) {
				rackView.destroy();
			}
		} catch (Exception e) {
		}
		try {
			if (moduleZoom!=null) {
				moduleZoom.destroy();
			}
		} catch (Exception e) {
		}
		try {
			if (torZoom!=null) {
				torZoom.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (cpuZoom!=null) {
				cpuZoom.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (etyZoom!=null) {
				etyZoom.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (analogZoom!=null) {
				analogZoom.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (sayZoom!=null) {
				sayZoom.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (say1000Zoom!=null) {
				say1000Zoom.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (fipioZoom!=null) {
				fipioZoom.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (fipioBus!=null) {
				fipioBus.destroy();
				}
		} catch (Exception e) {
		}
		try {
			if (ety410Zoom!=null) {
				ety410Zoom.destroy();
				}
		} catch (Exception e) {
		}
                try {
			if (ethernetZoom!=null) {
				ethernetZoom.destroy();
				}
		} catch (Exception e) {
		}
		
		try {
			// Inherited cleanup runs last, after every child panel.
			super.destroy();
		} catch (Exception e) {
		}
	}

	/**
	 * Create ETY410 Zoom
	 */
	protected void createETY410Zoom(){
		// Every create method follows this order. The comm bean, locale and listener are set
		// before init(). The panel stays hidden until propertyChange shows it, takes the image
		// field as it is now, gets the fixed zoom size at the origin and is added to this
		// container.
		ety410Zoom = new ETY410Applet(true,this);
		ety410Zoom.setCommBean(getComm());
		ety410Zoom.setLocale(getLocale());
		ety410Zoom.addPropertyChangeListener(this);
		ety410Zoom.init();
		ety410Zoom.setVisible(false);
		ety410Zoom.setImage(image);
		ety410Zoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		ety410Zoom.setLocation(0,0);
		add(ety410Zoom);
	}

	/**
	 * Create ETY Zoom
	 */
	protected void createETYZoom(){
		// Built the first time an "ETY" type is selected.
		etyZoom = new ETYApplet(true,this);
		etyZoom.setCommBean(getComm());
		etyZoom.setLocale(getLocale());
		etyZoom.addPropertyChangeListener(this);
		etyZoom.init();
		etyZoom.setVisible(false);
		etyZoom.setImage(image);
		etyZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		etyZoom.setLocation(0,0);
		add(etyZoom);
	}

	/**
	 * Create CPU Zoom
	 */
	protected void createCPUZoom(){
		// Built the first time a "CPU" type is selected.
		cpuZoom = new CPUApplet(true,this);
		cpuZoom.setCommBean(getComm());
		cpuZoom.setLocale(getLocale());
		cpuZoom.addPropertyChangeListener(this);
		cpuZoom.init();
		cpuZoom.setVisible(false);
		cpuZoom.setImage(image);
		cpuZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		cpuZoom.setLocation(0,0);
		add(cpuZoom);
	}

	/**
	 * Create standard module Zoom
	 */
	protected void createSTDZoom(){
		// Shared by rack modules, unknown types and FIPIO modules that are neither TOR nor ANA.
		// Callers set or clear the profile reference on each use.
		moduleZoom = new STDApplet(true,this);
		moduleZoom.setCommBean(getComm());
		moduleZoom.setLocale(getLocale());
		moduleZoom.addPropertyChangeListener(this);
		moduleZoom.init();
		moduleZoom.setVisible(false);
		moduleZoom.setImage(image);
		moduleZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		moduleZoom.setLocation(0,0);
		add(moduleZoom);
	}

	/**
	 * Create Analog Module Zoom
	 */
	protected void createANAZoom(){
		// Used both for rack analog modules and for ANA modules on the FIPIO bus.
		analogZoom = new ANAApplet(true,this);
		analogZoom.setCommBean(getComm());
		analogZoom.setLocale(getLocale());
		analogZoom.addPropertyChangeListener(this);
		analogZoom.init();
		analogZoom.setVisible(false);
		analogZoom.setImage(image);
		analogZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		analogZoom.setLocation(0,0);
		add(analogZoom);
	}

	/**
	 * Create TOR Zoom
	 */
	protected void createTORZoom() {
		// Used both for rack TOR modules and for TOR modules on the FIPIO bus.
		torZoom = new TORApplet(true,this);
		torZoom.setCommBean(getComm());
		torZoom.setLocale(getLocale());
		torZoom.addPropertyChangeListener(this);
		torZoom.init();
		torZoom.setVisible(false);
		torZoom.setImage(image);
		torZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		torZoom.setLocation(0,0);
		add(torZoom);
	}

	/**
	 * Create FIPIO Zoom
	 */
	protected void createFIPIOZoom() {
		// Built on a "FIPIO" selection or when "Back to rack" leaves the bus view.
		fipioZoom = new FIPIOApplet(true,this);
		fipioZoom.setCommBean(getComm());
		fipioZoom.setLocale(getLocale());
		fipioZoom.addPropertyChangeListener(this);
		fipioZoom.init();
		fipioZoom.setVisible(false);
		fipioZoom.setImage(image);
		fipioZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		fipioZoom.setLocation(0,0);
		add(fipioZoom);
	}
    /**
     * Create Communication Zoom
     */
     protected void createCPUCommZoom() {
     	// Built on the first "Selected Comm" event; its address is set as a raw string.
     	channelZoom = new ChannelApplet(true,this);
     	channelZoom.setCommBean(getComm());
		channelZoom.setLocale(getLocale());
     	channelZoom.addPropertyChangeListener(this);
     	channelZoom.init();
     	channelZoom.setVisible(false);
     	channelZoom.setImage(image);
     	channelZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
     	channelZoom.setLocation(0,0);
     	add(channelZoom);
    }

	/**
	 * Create SAY Zoom
	 */
	protected void createSAYZoom() {
		// Built the first time a "SAY100" type is selected.
		sayZoom = new SAYApplet(true,this);
		sayZoom.setCommBean(getComm());
		sayZoom.setLocale(getLocale());
		sayZoom.addPropertyChangeListener(this);
		sayZoom.init();
		sayZoom.setVisible(false);
		sayZoom.setImage(image);
		sayZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		sayZoom.setLocation(0,0);
		add(sayZoom);
	}

	/**
	 * Create SAY1000 Zoom
	 */
	protected void createSAY1000Zoom() {
		// Built the first time a "SAY1000" type is selected.
		say1000Zoom = new SAY1000Applet(true,this);
		say1000Zoom.setCommBean(getComm());
		say1000Zoom.setLocale(getLocale());
		say1000Zoom.addPropertyChangeListener(this);
		say1000Zoom.init();
		say1000Zoom.setVisible(false);
		say1000Zoom.setImage(image);
		say1000Zoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
		say1000Zoom.setLocation(0,0);
		add(say1000Zoom);
	}
	/**
	 * Create Fipio Bus
	 */
	protected void createFipioBus() {
		// Built on the first "FIPIOBUS" selection; "Selected Fipio Module" and "Back to bus" need
		// it to exist.
		fipioBus = new FipioBusApplet(true, this);
		fipioBus.setCommBean(getComm());
		fipioBus.setLocale(getLocale());
		fipioBus.addPropertyChangeListener(this);
		fipioBus.init();
		fipioBus.setVisible(false);
		fipioBus.setImage(image);
		fipioBus.setSize(AppletManager.ZOOM_WIDTH, AppletManager.ZOOM_HEIGHT);
		fipioBus.setLocation(0, 0);
		add(fipioBus);
	}

	
	/**
	 * Create Ethernet coprocessor Zoom
	 */
	protected void createEthernetCoproZoom(){
            // Built the first time an "ETH" type is selected.
            ethernetZoom = new EthernetCoproApplet(true,this);
            ethernetZoom.setCommBean(getComm());
            ethernetZoom.setLocale(getLocale());
            ethernetZoom.addPropertyChangeListener(this);
            ethernetZoom.init();
            ethernetZoom.setVisible(false);
            ethernetZoom.setImage(image);
            ethernetZoom.setSize(AppletManager.ZOOM_WIDTH,AppletManager.ZOOM_HEIGHT);
            ethernetZoom.setLocation(0,0);
            add(ethernetZoom);
	}
	/**
	 * Size given to every zoom panel and the bus, 770 by 500; the rack view is not sized here.
	 */
	private final static int ZOOM_HEIGHT = 500;
	private final static int ZOOM_WIDTH = 770;
}
