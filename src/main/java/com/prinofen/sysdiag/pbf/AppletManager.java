/*
 * Hosts a set of plant diagnostic views in one null-layout panel, all placed at the origin, and
 * shows one of them at a time. It starts with the rack view. The child views report what the user
 * clicks through property change events, and the event name plus a dash-separated string value
 * decide which view is hidden, which one is created on first use, and which one is started with a
 * new module address. The view on screen is recorded in boolean flags, plus the CANopen bus
 * explorer's own visibility. start and stop read these flags and pass the applet life cycle on to
 * that view only.
 */
package com.prinofen.sysdiag.pbf;

import com.prinofen.sysdiag.pbf.fipio.FipioBusApplet;
import com.prinofen.sysdiag.pbf.navi.BusApplet;
import com.prinofen.sysdiag.pbf.navi.RackApplet;
import com.prinofen.sysdiag.pbf.zoom.ANAApplet;
import com.prinofen.sysdiag.pbf.zoom.CANApplet;
import com.prinofen.sysdiag.pbf.zoom.CPUApplet;
import com.prinofen.sysdiag.pbf.zoom.ChannelApplet;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.EIAApplet;
import com.prinofen.sysdiag.pbf.zoom.ETY410Applet;
import com.prinofen.sysdiag.pbf.zoom.ETYApplet;
import com.prinofen.sysdiag.pbf.zoom.EthernetCoproApplet;
import com.prinofen.sysdiag.pbf.zoom.FIPIOApplet;
import com.prinofen.sysdiag.pbf.zoom.NOEApplet;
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
 * L'Applet AppletManager permet d'encapsuler les differents etats de l'applet PBF :
 * Vue racks d'un automate, vue zoom d'un module, vue bus de terrain Fipio ...
 */

public class AppletManager extends CommApplet {
    /**
     * Back-button image, loaded once in init and passed to each zoom view through setImage when
     * that view is created.
     */
    Image image;
    /**
     * Created in init and never recreated. "Selected Module" and "Selected Comm" hide it, and
     * "Back to rack" or start shows it again.
     */
    private RackApplet rackView;
    /**
     * This field and the zoom views after it stay null until the first event that needs them. Once
     * created, each one is reused for later selections, and only its module address changes.
     */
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
    private EthernetCoproApplet ethernetZoom;
    private EIAApplet eiaZoom;
    private CANApplet canopenZoom;
    /**
     * Two separate NOEApplet instances: createNOEZoom builds noeZoom with fullMode true and
     * nocZoom with fullMode false.
     */
    private NOEApplet noeZoom, nocZoom;
    /**
     * Has no display flag. shownCommZoom uses its isVisible state in place of one.
     */
    private BusApplet canopenBus;
    /**
     * propertyChange sets a view's flag when it shows that view and clears it when it hides it.
     * start, stop and "Back to rack" test the flags in a fixed order and act only on the first one
     * that is set.
     */
    private boolean displayEIAZoom, displayCANZoom, displayNOEZoom, displayNOCZoom;
    private boolean displayETYZoom = false;
    private boolean displayCPUZoom = false;
    private boolean displayTORZoom = false;
    private boolean displayModuleZoom = false;
    private boolean displayFIPIOZoom = false;
    private boolean displayANAZoom = false;
    /**
     * Starts false even though init shows the rack view. The first start finds no flag set, falls
     * through to its last branch, and sets this flag there.
     */
    private boolean displayRackView = false;
    private boolean displayFipioBus = false;
    private boolean displayCPUCommZoom = false;
    private boolean displaySAYZoom = false;
    private boolean displaySAY1000Zoom = false;
    /**
     * Set when the FIPIO zoom or the Fipio bus view is reached by going back from a lower level.
     * While it is set, "Back to rack" leaves the rack view hidden. It is cleared only when "Back
     * to rack" leaves the FIPIO zoom.
     */
    private boolean backFromBus = false;
    private boolean displayETY410Zoom = false;
    private boolean displayEthernetZoom = false;
    /**
     * Host applet that answers parameter, locale, code base and image lookups. It stays null with
     * the no-argument constructor, and then the inherited Applet methods are used.
     */
    private Applet loader;

    /**
     * Size given to each zoom view. The CANopen bus explorer is created 50 pixels taller, with
     * ZOOM_HEIGHT + 50.
     */
    private static final int ZOOM_HEIGHT = 500;
    private static final int ZOOM_WIDTH = 770;

    public AppletManager() {
        super();
    }

    /**
     * Used when another applet embeds this manager. The loader is stored before init, so every
     * lookup made during init already goes to the host.
     */
    public AppletManager(Applet loader) {
        super();
        this.loader = loader;
    }

    /**
     * Each of these four overrides asks the loader when there is one, and otherwise falls back to
     * the inherited Applet behaviour.
     */
    public String getParameter(String s) {
        return loader == null ? super.getParameter(s) : loader.getParameter(s);
    }

    public Locale getLocale() {
        return loader == null ? super.getLocale() : loader.getLocale();
    }

    public URL getCodeBase() {
        return loader == null ? super.getCodeBase() : loader.getCodeBase();
    }

    /**
     * java.applet.Applet.getImage(URL, String) builds the full URL and calls getImage(URL). The
     * two-argument call in init therefore also goes through this override.
     */
    public Image getImage(URL url) {
        return loader == null ? super.getImage(url) : loader.getImage(url);
    }

    /**
     * Permet d'initialiser l'applet premier etat de affichage apres l'appel
     * l'applet PBF : La vue rack
     */
    public void init() {
        super.init();

        // With a null layout, each child view is placed at (0, 0) by hand and sized by its create
        // method. The views overlap, and only their visibility decides which one is seen.
        this.setLayout(null);
        this.setBackground(Color.white);

        // Resolved relative to the code base, which comes from the loader when there is one.
        image = getImage(getCodeBase(), "../images/backbtn.gif");

        // Blocks init until the image has finished loading. Only an interruption throws here, and
        // it is just printed. A failed load returns normally, so the views may still get an image
        // that did not load.
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (Exception e) {
            System.out.println("Image not loaded : " + e);
        }
        // The rack view uses the same comm bean as the manager. It is registered so its selection
        // events reach propertyChange, and it is added at the origin without an explicit size,
        // unlike the zoom views.
        rackView = new RackApplet(true, this);
        rackView.setLocale(getLocale());
        rackView.setCommBean(getComm());
        rackView.addPropertyChangeListener(this);
        rackView.init();
        rackView.setLocation(0, 0);
        rackView.setVisible(true);
        add(rackView);
    }

    /**
     * Permet d'intercepter tous les evenements pour etre capable de naviguer dans
     * les differentes vues
     */
    public void propertyChange(PropertyChangeEvent e) {

        int rack, slot;
        // The inherited handling runs first and sees every event, including the navigation events
        // handled below.
        super.propertyChange(e);
        // The value is "rack-slot" or "rack-slot-ref". For example, "0-3" opens the STD view for
        // rack 0, slot 3, and "1-4-CPU" opens the CPU view for rack 1, slot 4.
        if (e.getPropertyName().equals("Selected Module")) {
            // The rack view is stopped and hidden before the path is parsed, whatever module was
            // chosen.
            rackView.stop();
            displayRackView = false;
            rackView.setVisible(false);
            String path = (String) e.getNewValue();
            int pos1 = 0, pos2 = 0;
            // For "1-4-CPU": pos1=1 gives rack 1, pos2=3 gives slot 4 and reference "CPU". For
            // "0-3" pos2 is -1, so the rest after the dash is the slot. A value with no dash, or
            // with fields that are not numbers, makes substring or parseInt throw.
            pos1 = path.indexOf("-");
            rack = Integer.parseInt(path.substring(0, pos1));
            pos2 = path.indexOf("-", pos1 + 1);
            if (pos2 == -1) {
                slot = Integer.parseInt(path.substring(pos1 + 1));

                // Created on the first selection only. Later selections reuse the same view with a
                // new address.
                if (moduleZoom == null) {
                    createSTDZoom();
                }
                moduleZoom.setModuleAddress(rack, slot);
                // The same STD view also serves devices selected from the Fipio bus. The null here
                // clears any profile reference left over from such a selection.
                moduleZoom.setFipioStdProfileReference(null);
                moduleZoom.repaint();
                moduleZoom.start();
                moduleZoom.setVisible(true);
                displayModuleZoom = true;
            } else {
                slot = Integer.parseInt(path.substring(pos1 + 1, pos2));
                String controlerRef = path.substring(pos2 + 1);
                // References are matched exactly and case-sensitively. Any reference not listed
                // here falls through to the final else and opens the STD view.
                if (controlerRef.equals("ETY")) {

                    if (etyZoom == null) {
                        createETYZoom();
                    }
                    etyZoom.setModuleAddress(rack, slot);
                    etyZoom.repaint();
                    etyZoom.start();
                    etyZoom.setVisible(true);
                    displayETYZoom = true;
                } else if (controlerRef.equals("ETY410") || controlerRef.equals("ETY410WS") ||
                           controlerRef.equals("ETY410EM")|| controlerRef.equals("WMY100")) {

                    if (ety410Zoom == null) {
                        createETY410Zoom();
                    }
                    ety410Zoom.setModuleAddress(rack, slot);
                    ety410Zoom.repaint();
                    ety410Zoom.start();
                    ety410Zoom.setVisible(true);
                    displayETY410Zoom = true;
                } else if (controlerRef.equals("CPU")) {

                    if (cpuZoom == null) {
                        createCPUZoom();
                    }
                    cpuZoom.setModuleAddress(rack, slot);
                    cpuZoom.repaint();
                    cpuZoom.start();
                    cpuZoom.setVisible(true);
                    displayCPUZoom = true;
                } else if (controlerRef.equals("TOR")) {

                    if (torZoom == null) {
                        createTORZoom();
                    }
                    torZoom.setModuleAddress(rack, slot);
                    torZoom.repaint();
                    torZoom.start();
                    torZoom.setVisible(true);
                    displayTORZoom = true;
                } else if (controlerRef.equals("SAY100")) {

                    if (sayZoom == null) {
                        createSAYZoom();
                    }
                    sayZoom.setModuleAddress(rack, slot);
                    sayZoom.repaint();
                    sayZoom.start();
                    sayZoom.setVisible(true);
                    displaySAYZoom = true;
                } else if (controlerRef.equals("SAY1000")) {

                    if (say1000Zoom == null) {
                        createSAY1000Zoom();
                    }
                    say1000Zoom.setModuleAddress(rack, slot);
                    say1000Zoom.repaint();
                    say1000Zoom.start();
                    say1000Zoom.setVisible(true);
                    displaySAY1000Zoom = true;
                } else if (controlerRef.equals("FIPIO")) {

                    if (fipioZoom == null) {
                        createFIPIOZoom();
                    }
                    fipioZoom.setModuleAddress(rack, slot);
                    fipioZoom.repaint();
                    fipioZoom.start();
                    fipioZoom.setVisible(true);
                    displayFIPIOZoom = true;
                } else if (controlerRef.equals("ETH")) {
                    if (ethernetZoom == null) {
                        createEthernetCoproZoom();
                    }
                    ethernetZoom.setModuleAddress(rack, slot);
                    ethernetZoom.repaint();
                    ethernetZoom.start();
                    ethernetZoom.setVisible(true);
                    displayEthernetZoom = true;
                } else if (controlerRef.equals("FIPIOBUS")) {
                    // When the bus is opened from the FIPIO zoom, that zoom is stopped and hidden
                    // first, so only the bus view stays on screen.
                    if (displayFIPIOZoom) {
                        fipioZoom.stop();
                        fipioZoom.setVisible(false);
                        displayFIPIOZoom = false;
                    }
                    if (fipioBus == null) {
                        createFipioBus();

                    }
                    fipioBus.setModuleAddress(rack, slot);
                    fipioBus.repaint();
                    fipioBus.start();
                    fipioBus.setVisible(true);
                    displayFipioBus = true;
                } else if (controlerRef.equals("ANA")) {

                    if (analogZoom == null) {
                        createANAZoom();
                    }
                    analogZoom.setModuleAddress(rack, slot);
                    analogZoom.repaint();
                    analogZoom.start();
                    analogZoom.setVisible(true);
                    displayANAZoom = true;
                } else if (controlerRef.equals("EIA")) {
                    if (eiaZoom == null) {
                        createEIAZoom();
                    }
                    eiaZoom.setModuleAddress(rack, slot);
                    eiaZoom.repaint();
                    eiaZoom.start();
                    eiaZoom.setVisible(true);
                    displayEIAZoom = true;
                } else if (controlerRef.equals("CANopen")) {
                    if (canopenZoom == null) {
                        createCANZoom();
                    }
                    canopenZoom.setModuleAddress(rack, slot);
                    canopenZoom.repaint();
                    canopenZoom.start();
                    canopenZoom.setVisible(true);
                    displayCANZoom = true;
                } else if (controlerRef.equals("NOC")) {
                    // NOC gets its own NOEApplet built with fullMode false, and is always given 0
                    // as the third address argument.
                    if (nocZoom == null) {
                        nocZoom = createNOEZoom(false);
                    }
                    nocZoom.setModuleAddress(rack, slot, 0);
                    nocZoom.repaint();
                    nocZoom.start();
                    nocZoom.setVisible(true);
                    displayNOCZoom = true;
                } else if (controlerRef.equals("NOE") || controlerRef.equals("Ethernet")) {
                    if (noeZoom == null) {
                        noeZoom = createNOEZoom(true);
                    }
                    // "Ethernet" uses the same view as "NOE" but passes 3 instead of 0 as the
                    // third argument. For example, "0-2-Ethernet" calls setModuleAddress(0, 2, 3).
                    noeZoom.setModuleAddress(rack, slot, controlerRef.equals("Ethernet") ? 3 : 0);
                    noeZoom.repaint();
                    noeZoom.start();
                    noeZoom.setVisible(true);
                    displayNOEZoom = true;
                } else {

                    if (moduleZoom == null) {
                        createSTDZoom();
                    }
                    moduleZoom.setModuleAddress(rack, slot);
                    moduleZoom.setFipioStdProfileReference(null);
                    moduleZoom.repaint();
                    moduleZoom.start();
                    moduleZoom.setVisible(true);
                    displayModuleZoom = true;
                }
            }
        } else if (e.getPropertyName().equals("Selected Fipio Module")) {
            // Sent from the Fipio bus view, which is stopped and hidden here. This branch relies
            // on fipioBus having been created by an earlier "FIPIOBUS" selection.
            fipioBus.stop();
            displayFipioBus = false;
            fipioBus.setVisible(false);

            // The format is "rackAddress-slotAddress-rack-slot-moduleRef[-profileReference]". For
            // "0-2-1-5-TOR", the bus is reached at rack 0, slot 2, and the device is at rack 1,
            // slot 5. Everything after the fifth dash becomes the profile reference, so
            // "0-2-1-5-XYZ-P-1" gives moduleRef "XYZ" and profileReference "P-1".
            String path = (String) e.getNewValue();

            int pos1 = 0, pos2 = 0, pos3 = 0, rackAddress = 0, slotAddress = 0, pos4 = 0, pos5 = 0;
            String moduleRef = null;
            pos1 = path.indexOf("-");
            rackAddress = Integer.parseInt(path.substring(0, pos1));
            pos2 = path.indexOf("-", pos1 + 1);
            slotAddress = Integer.parseInt(path.substring(pos1 + 1, pos2));
            pos3 = path.indexOf("-", pos2 + 1);
            rack = Integer.parseInt(path.substring(pos2 + 1, pos3));
            pos4 = path.indexOf("-", pos3 + 1);
            // The same constant 2 is passed as the bus index to the five-argument setModuleAddress
            // of each device view opened here.
            int busIndex = 2;
            slot = Integer.parseInt(path.substring(pos3 + 1, pos4));
            pos5 = path.indexOf("-", pos4 + 1);
            String profileReference = null;
            if (pos5 != -1) {
                moduleRef = path.substring(pos4 + 1, pos5);
                profileReference = path.substring(pos5 + 1);
            } else {
                moduleRef = path.substring(pos4 + 1);
            }
            // Only TOR and ANA devices get their own views. Every other reference opens the STD
            // view with the profile reference, which is null when the path has only five fields.
            if (moduleRef.equals("TOR")) {
                if (torZoom == null) {
                    createTORZoom();
                }
                torZoom.setModuleAddress(rackAddress, slotAddress, busIndex, rack, slot);
                torZoom.repaint();
                torZoom.start();
                torZoom.setVisible(true);
                displayTORZoom = true;
            } else if (moduleRef.equals("ANA")) {
                if (analogZoom == null) {
                    createANAZoom();
                }
                analogZoom.setModuleAddress(rackAddress, slotAddress, busIndex, rack, slot);
                analogZoom.repaint();
                analogZoom.start();
                analogZoom.setVisible(true);
                displayANAZoom = true;
            } else {
                if (moduleZoom == null) {
                    createSTDZoom();
                }
                moduleZoom.setModuleAddress(rackAddress, slotAddress, busIndex, rack, slot);
                moduleZoom.setFipioStdProfileReference(profileReference);
                moduleZoom.repaint();
                moduleZoom.start();
                moduleZoom.setVisible(true);
                displayModuleZoom = true;
            }
        } else if (e.getPropertyName().equals("Selected Comm")) {
            // The whole value is passed to the channel view unparsed, unlike the module paths
            // above.
            String path = (String) e.getNewValue();

            rackView.stop();
            rackView.setVisible(false);
            displayRackView = false;

            if (channelZoom == null) {
                createCPUCommZoom();
            }
            channelZoom.setModuleAddress(path);
            channelZoom.repaint();
            channelZoom.start();
            channelZoom.setVisible(true);
            displayCPUCommZoom = true;

        } else if (e.getPropertyName().equals("Back to rack")) {
            // Only the first flagged view in this order is hidden, because a single back step
            // leaves only the view currently shown.
            if (displayModuleZoom) {
                moduleZoom.stop();
                moduleZoom.setVisible(false);
                displayModuleZoom = false;
            } else if (displayETYZoom) {
                etyZoom.stop();
                etyZoom.setVisible(false);
                displayETYZoom = false;
            } else if (displayETY410Zoom) {
                ety410Zoom.stop();
                ety410Zoom.setVisible(false);
                displayETY410Zoom = false;
            } else if (displayCPUZoom) {
                cpuZoom.stop();
                cpuZoom.setVisible(false);
                displayCPUZoom = false;
            } else if (displayTORZoom) {
                torZoom.stop();
                torZoom.setVisible(false);
                displayTORZoom = false;
            } else if (displayFIPIOZoom) {
                fipioZoom.stop();
                fipioZoom.setVisible(false);
                displayFIPIOZoom = false;
                // Leaving the FIPIO zoom clears backFromBus, so the final check below shows the
                // rack view again.
                backFromBus = false;
            } else if (displayCPUCommZoom) {
                channelZoom.stop();
                channelZoom.setVisible(false);
                displayCPUCommZoom = false;
            } else if (displaySAYZoom) {
                sayZoom.stop();
                sayZoom.setVisible(false);
                displaySAYZoom = false;
            } else if (displaySAY1000Zoom) {
                say1000Zoom.stop();
                say1000Zoom.setVisible(false);
                displaySAY1000Zoom = false;
            } else if (displayFipioBus) {
                rack = fipioBus.getRack();
                slot = fipioBus.getSlot();
                fipioBus.stop();
                fipioBus.setVisible(false);
                displayFipioBus = false;
                if (fipioZoom == null) {
                    createFIPIOZoom();
                }
                fipioZoom.setModuleAddress(rack, slot);
                fipioZoom.repaint();
                fipioZoom.start();
                fipioZoom.setVisible(true);
                displayFIPIOZoom = true;
                backFromBus = true;

            } else if (displayEthernetZoom) {
                ethernetZoom.stop();
                ethernetZoom.setVisible(false);
                displayEthernetZoom = false;

            } else if (displayANAZoom) {
                analogZoom.stop();
                analogZoom.setVisible(false);
                displayANAZoom = false;
            } else if (displayEIAZoom || displayCANZoom || displayNOEZoom || displayNOCZoom) {
                // Picks the view in the same order as shownCommZoom: EIA, then CANopen, NOE, NOC.
                // All four flags are then cleared together.
                CommApplet zoom = displayEIAZoom ? (CommApplet) eiaZoom : displayCANZoom ? (CommApplet) canopenZoom : displayNOEZoom ? noeZoom : nocZoom;
                zoom.stop();
                zoom.setVisible(false);
                displayEIAZoom = displayCANZoom = displayNOEZoom = displayNOCZoom = false;
            }
            // The rack view comes back unless the FIPIO zoom is now shown or backFromBus is set.
            // For example, after going back from the bus, displayFIPIOZoom is true, so the rack
            // view stays hidden.
            if (!displayFIPIOZoom && !backFromBus) {
                rackView.setVisible(true);
                rackView.repaint();
                rackView.start();
                displayRackView = true;

            }
        } else if (e.getPropertyName().equals("Bus Explorer")) {
            // Sent from the CANopen view, so canopenZoom is expected to exist. Its rack and slot
            // are read after it is hidden. The explorer gets no display flag, and shownCommZoom
            // finds it through isVisible.
            canopenZoom.stop();
            canopenZoom.setVisible(false);
            displayCANZoom = false;
            if (canopenBus == null) {
                createBusCAN();
            }
            canopenBus.setModuleAddress(canopenZoom.getRack(), canopenZoom.getSlot());
            canopenBus.repaint();
            canopenBus.start();
            canopenBus.setVisible(true);
        } else if (e.getPropertyName().equals("Back to module")) {
            // Reverses "Bus Explorer". The CANopen view is shown again with the address it already
            // had, without calling setModuleAddress.
            canopenBus.stop();
            canopenBus.setVisible(false);
            canopenZoom.setVisible(true);
            canopenZoom.repaint();
            canopenZoom.start();
            displayCANZoom = true;
        } else if (e.getPropertyName().equals("Back to bus")) {
            // Hides whichever of the STD, TOR and ANA views is shown. These are the only views
            // that "Selected Fipio Module" opens. The bus view then comes back with its previous
            // address.
            if (displayModuleZoom) {
                moduleZoom.stop();
                moduleZoom.setVisible(false);
                displayModuleZoom = false;
            } else if (displayTORZoom) {
                torZoom.stop();
                torZoom.setVisible(false);
                displayTORZoom = false;
            } else if (displayANAZoom) {
                analogZoom.stop();
                analogZoom.setVisible(false);
                displayANAZoom = false;
            }
            fipioBus.setVisible(true);
            fipioBus.repaint();
            fipioBus.start();
            // While this is set, the final check in "Back to rack" does not show the rack view.
            backFromBus = true;
            displayFipioBus = true;
        }
    }

    /**
     * En fonction de l'etat en cours :
     * vue rack, vue zoom, vue fipio ...
     * Relance la vue affichee
     */

    public void start() {
        // The inherited start runs first. The flags are then tested in a fixed order, and only the
        // first view found is restarted.
        super.start();
        if (displayRackView) {
            if (rackView != null) {
                rackView.start();
            }
        } else if (displayModuleZoom) {
            if (moduleZoom != null) {
                moduleZoom.start();
            }
        } else if (displayTORZoom) {
            if (torZoom != null) {
                torZoom.start();
            }
        } else if (displayCPUZoom) {
            if (cpuZoom != null) {
                cpuZoom.start();
            }
        } else if (displayETYZoom) {
            if (etyZoom != null) {
                etyZoom.start();
            }
        } else if (displayANAZoom) {
            if (analogZoom != null) {
                analogZoom.start();
            }
        } else if (displayFIPIOZoom) {
            if (fipioZoom != null) {
                fipioZoom.start();
            }
        } else if (displayCPUCommZoom) {
            if (channelZoom != null) {
                channelZoom.start();
            }
        } else if (displaySAYZoom) {
            if (sayZoom != null) {
                sayZoom.start();
            }
        } else if (displaySAY1000Zoom) {
            if (say1000Zoom != null) {
                say1000Zoom.start();
            }
        } else if (displayFipioBus) {
            if (fipioBus != null) {
                fipioBus.start();
            }
        } else if (displayETY410Zoom) {
            if (ety410Zoom != null) {
                ety410Zoom.start();
            }
        } else if (displayEthernetZoom) {
            if (ethernetZoom != null) {
                ethernetZoom.start();
            }
        } else if (shownCommZoom() != null) {
            shownCommZoom().start();
        } else {
            // Reached when no view is flagged, for example on the first start after init. The rack
            // view is shown and becomes the current view.
            rackView.setVisible(true);
            rackView.repaint();
            rackView.start();
            displayRackView = true;
        }
    }

    /**
     * En fonction de l'etat en cours :
     * vue rack, vue zoom, vue fipio ...
     * Arrete la vue affichee
     */

    public void stop() {
        // Mirrors start, but the shown view is stopped before the inherited stop runs last.
        // Nothing is shown as a fallback, so with no flag set only super.stop runs.
        if (displayRackView) {
            if (rackView != null) {
                rackView.stop();
            }
        } else if (displayModuleZoom) {
            if (moduleZoom != null) {
                moduleZoom.stop();
            }
        } else if (displayTORZoom) {
            if (torZoom != null) {
                torZoom.stop();
            }
        } else if (displayCPUZoom) {
            if (cpuZoom != null) {
                cpuZoom.stop();
            }
        } else if (displayETYZoom) {
            if (etyZoom != null) {
                etyZoom.stop();
            }
        } else if (displayANAZoom) {
            if (analogZoom != null) {
                analogZoom.stop();
            }
        } else if (displayFIPIOZoom) {
            if (fipioZoom != null) {
                fipioZoom.stop();
            }
        } else if (displayFipioBus) {
            if (fipioBus != null) {
                fipioBus.stop();
            }
        } else if (displayCPUCommZoom) {
            if (channelZoom != null) {
                channelZoom.stop();
            }
        } else if (displaySAYZoom) {
            if (sayZoom != null) {
                sayZoom.stop();
            }
        } else if (displaySAY1000Zoom) {
            if (say1000Zoom != null) {
                say1000Zoom.stop();
            }
        } else if (displayETY410Zoom) {
            if (ety410Zoom != null) {
                ety410Zoom.stop();
            }
        } else if (displayEthernetZoom) {
            if (ethernetZoom != null) {
                ethernetZoom.stop();
            }
        } else if (shownCommZoom() != null) {
            shownCommZoom().stop();
        }
        super.stop();
    }

    /**
     * Detruit toutes les vues creees, en ignorant les erreurs
     */
    public void destroy() {

        // Each destroy call has its own try with the exception ignored, so one view failing does
        // not stop the later views or super.destroy from running.
        try {
            if (rackView != null) {
                rackView.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (moduleZoom != null) {
                moduleZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (torZoom != null) {
                torZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (cpuZoom != null) {
                cpuZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (etyZoom != null) {
                etyZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (analogZoom != null) {
                analogZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (sayZoom != null) {
                sayZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (say1000Zoom != null) {
                say1000Zoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (fipioZoom != null) {
                fipioZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (fipioBus != null) {
                fipioBus.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (ety410Zoom != null) {
                ety410Zoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            if (ethernetZoom != null) {
                ethernetZoom.destroy();
            }
        } catch (Exception e) {
        }
        try {
            // The inherited destroy runs last, after every child view listed above.
            super.destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Comm bean, locale and listener are set before init. After init the view is hidden, given the
     * back image, sized, placed at the origin and added. It stays hidden until propertyChange sets
     * its address and shows it.
     */
    protected void createETY410Zoom() {
        ety410Zoom = new ETY410Applet(true, this);
        ety410Zoom.setCommBean(getComm());
        ety410Zoom.setLocale(getLocale());
        ety410Zoom.addPropertyChangeListener(this);
        ety410Zoom.init();
        ety410Zoom.setVisible(false);
        ety410Zoom.setImage(image);
        ety410Zoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        ety410Zoom.setLocation(0, 0);
        add(ety410Zoom);
    }

    /**
     * Same creation steps as createETY410Zoom, for the ETY view.
     */
    protected void createETYZoom() {
        etyZoom = new ETYApplet(true, this);
        etyZoom.setCommBean(getComm());
        etyZoom.setLocale(getLocale());
        etyZoom.addPropertyChangeListener(this);
        etyZoom.init();
        etyZoom.setVisible(false);
        etyZoom.setImage(image);
        etyZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        etyZoom.setLocation(0, 0);
        add(etyZoom);
    }

    /**
     * Same creation steps, for the CPU view.
     */
    protected void createCPUZoom() {
        cpuZoom = new CPUApplet(true, this);
        cpuZoom.setCommBean(getComm());
        cpuZoom.setLocale(getLocale());
        cpuZoom.addPropertyChangeListener(this);
        cpuZoom.init();
        cpuZoom.setVisible(false);
        cpuZoom.setImage(image);
        cpuZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        cpuZoom.setLocation(0, 0);
        add(cpuZoom);
    }

    /**
     * Same creation steps, for the STD view. This one view serves both rack module selections and
     * Fipio device selections.
     */
    protected void createSTDZoom() {
        moduleZoom = new STDApplet(true, this);
        moduleZoom.setCommBean(getComm());
        moduleZoom.setLocale(getLocale());
        moduleZoom.addPropertyChangeListener(this);
        moduleZoom.init();
        moduleZoom.setVisible(false);
        moduleZoom.setImage(image);
        moduleZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        moduleZoom.setLocation(0, 0);
        add(moduleZoom);
    }

    /**
     * Same creation steps, for the ANA view, which handles both rack modules and Fipio devices.
     */
    protected void createANAZoom() {
        analogZoom = new ANAApplet(true, this);
        analogZoom.setCommBean(getComm());
        analogZoom.setLocale(getLocale());
        analogZoom.addPropertyChangeListener(this);
        analogZoom.init();
        analogZoom.setVisible(false);
        analogZoom.setImage(image);
        analogZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        analogZoom.setLocation(0, 0);
        add(analogZoom);
    }

    /**
     * Same creation steps, for the TOR view, which handles both rack modules and Fipio devices.
     */
    protected void createTORZoom() {
        torZoom = new TORApplet(true, this);
        torZoom.setCommBean(getComm());
        torZoom.setLocale(getLocale());
        torZoom.addPropertyChangeListener(this);
        torZoom.init();
        torZoom.setVisible(false);
        torZoom.setImage(image);
        torZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        torZoom.setLocation(0, 0);
        add(torZoom);
    }

    /**
     * Same creation steps, for the FIPIO view. It is also created by "Back to rack" when the bus
     * is left before this view has ever been opened.
     */
    protected void createFIPIOZoom() {
        fipioZoom = new FIPIOApplet(true, this);
        fipioZoom.setCommBean(getComm());
        fipioZoom.setLocale(getLocale());
        fipioZoom.addPropertyChangeListener(this);
        fipioZoom.init();
        fipioZoom.setVisible(false);
        fipioZoom.setImage(image);
        fipioZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        fipioZoom.setLocation(0, 0);
        add(fipioZoom);
    }

    /**
     * Same creation steps, for the channel view that "Selected Comm" opens.
     */
    protected void createCPUCommZoom() {
        channelZoom = new ChannelApplet(true, this);
        channelZoom.setCommBean(getComm());
        channelZoom.setLocale(getLocale());
        channelZoom.addPropertyChangeListener(this);
        channelZoom.init();
        channelZoom.setVisible(false);
        channelZoom.setImage(image);
        channelZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        channelZoom.setLocation(0, 0);
        add(channelZoom);
    }

    /**
     * Same creation steps, for the SAY100 view.
     */
    protected void createSAYZoom() {
        sayZoom = new SAYApplet(true, this);
        sayZoom.setCommBean(getComm());
        sayZoom.setLocale(getLocale());
        sayZoom.addPropertyChangeListener(this);
        sayZoom.init();
        sayZoom.setVisible(false);
        sayZoom.setImage(image);
        sayZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        sayZoom.setLocation(0, 0);
        add(sayZoom);
    }

    /**
     * Same creation steps, for the SAY1000 view.
     */
    protected void createSAY1000Zoom() {
        say1000Zoom = new SAY1000Applet(true, this);
        say1000Zoom.setCommBean(getComm());
        say1000Zoom.setLocale(getLocale());
        say1000Zoom.addPropertyChangeListener(this);
        say1000Zoom.init();
        say1000Zoom.setVisible(false);
        say1000Zoom.setImage(image);
        say1000Zoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        say1000Zoom.setLocation(0, 0);
        add(say1000Zoom);
    }

    /**
     * Same creation steps, for the Fipio bus view. "Back to rack" later reads its rack and slot to
     * reopen the FIPIO zoom.
     */
    protected void createFipioBus() {
        fipioBus = new FipioBusApplet(true, this);
        fipioBus.setCommBean(getComm());
        fipioBus.setLocale(getLocale());
        fipioBus.addPropertyChangeListener(this);
        fipioBus.init();
        fipioBus.setVisible(false);
        fipioBus.setImage(image);
        fipioBus.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        fipioBus.setLocation(0, 0);
        add(fipioBus);
    }

    /**
     * Same creation steps, for the ETH view.
     */
    protected void createEthernetCoproZoom() {
        ethernetZoom = new EthernetCoproApplet(true, this);

        ethernetZoom.setCommBean(getComm());
        ethernetZoom.setLocale(getLocale());
        ethernetZoom.addPropertyChangeListener(this);
        ethernetZoom.init();
        ethernetZoom.setVisible(false);
        ethernetZoom.setImage(image);
        ethernetZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
        ethernetZoom.setLocation(0, 0);
        add(ethernetZoom);
    }

    /**
     * Uses share before init and place after it, which are the same steps as the older create
     * methods, split into two helpers.
     */
    protected void createEIAZoom() {
        eiaZoom = new EIAApplet(true, this);
        share(eiaZoom);
        eiaZoom.init();
        eiaZoom.setImage(image);
        place(eiaZoom, ZOOM_HEIGHT);
    }

    protected void createCANZoom() {
        canopenZoom = new CANApplet(true, this);
        share(canopenZoom);
        canopenZoom.init();
        canopenZoom.setImage(image);
        place(canopenZoom, ZOOM_HEIGHT);
    }

    /** The NOE view (fullMode) or the NOC view. */
    protected NOEApplet createNOEZoom(boolean fullMode) {
        // Calls init(fullMode) instead of init(). The caller stores the result in noeZoom or
        // nocZoom, so the two views never share an instance.
        NOEApplet zoom = new NOEApplet(true, this);
        share(zoom);
        zoom.init(fullMode);
        zoom.setImage(image);
        place(zoom, ZOOM_HEIGHT);
        return zoom;
    }

    /** The CANopen bus explorer, opened from the CANopen view. */
    protected void createBusCAN() {
        // Built with the value 64 passed to the BusApplet constructor, and sized 50 pixels taller
        // than the other zoom views.
        canopenBus = new BusApplet(true, this, 64);
        share(canopenBus);
        canopenBus.init();
        canopenBus.setImage(image);
        place(canopenBus, ZOOM_HEIGHT + 50);
    }

    /** The EIA, CANopen, NOE or NOC view, or the CANopen bus explorer, currently displayed, if any. */
    private CommApplet shownCommZoom() {
        // The first set flag wins, in the order EIA, CANopen, NOE, NOC, which matches "Back to
        // rack".
        if (displayEIAZoom || displayCANZoom || displayNOEZoom || displayNOCZoom) {
            return displayEIAZoom ? (CommApplet) eiaZoom : displayCANZoom ? (CommApplet) canopenZoom : displayNOEZoom ? noeZoom : nocZoom;
        }
        // Without a display flag, the bus explorer counts only while it is visible. Null when no
        // view from this group is shown.
        return canopenBus != null && canopenBus.isVisible() ? canopenBus : null;
    }

    /** Gives a view created on demand the manager's connection, locale and listener (before its init). */
    private void share(CommApplet zoom) {
        // Must run before init, so the view already has the comm bean, locale and listener while
        // it initialises.
        zoom.setCommBean(getComm());
        zoom.setLocale(getLocale());
        zoom.addPropertyChangeListener(this);
    }

    /** Adds a view created on demand hidden over the rack view (after its init). */
    private void place(CommApplet zoom, int height) {
        // Hidden first, so a new view does not appear until propertyChange sets its address and
        // makes it visible.
        zoom.setVisible(false);
        zoom.setSize(ZOOM_WIDTH, height);
        zoom.setLocation(0, 0);
        add(zoom);
    }
}
