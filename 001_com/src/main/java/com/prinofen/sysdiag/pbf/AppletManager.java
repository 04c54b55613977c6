package com.prinofen.sysdiag.pbf;

import com.prinofen.sysdiag.pbf.navi.BusApplet;
import com.prinofen.sysdiag.pbf.navi.RackApplet;
import com.prinofen.sysdiag.pbf.zoom.ANAApplet;
import com.prinofen.sysdiag.pbf.zoom.CANApplet;
import com.prinofen.sysdiag.pbf.zoom.CPUApplet;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.EIAApplet;
import com.prinofen.sysdiag.pbf.zoom.NOEApplet;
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
 * <p>
 * Primary applet controller for the PBF modules.
 * The AppletManager extends the CommApplet class to perform interface changes between different displays of the applet. If this
 * applet is being used in conjunction with another applet loader, the reference to the loader should be provided
 * with the Applet constructor so that the parameters, locale, codebase, etc. will be properly provided by the loader.
 * </p>
 */
public class AppletManager extends CommApplet 
{
   /**
    * UID
    */
   private static final long serialVersionUID = 1003688548874765162L;
   /**
    * Back button image
    */
   Image image;
   private RackApplet rackView;
   private boolean displayRackView = false;
   private STDApplet moduleZoom;
   private TORApplet torZoom;
   private CPUApplet cpuZoom;
   private ANAApplet analogZoom;
   private CANApplet canopenZoom;
   private NOEApplet noeZoom;
   private NOEApplet nocZoom;
   private BusApplet canopenBus;
   private EIAApplet eiaZoom;
   private boolean displayCPUZoom = false;
   private boolean displayTORZoom = false;
   private boolean displayModuleZoom = false;
   private boolean displayANAZoom = false;
   private boolean displayCANZoom = false;
   private boolean displayCANBus = false;
   private boolean backFromBus = false;
   private boolean displayNOEZoom = false;
   private boolean displayEIAZoom = false;
   private boolean displayNOCZoom = false;
   // the loader applet that is controlling this applet (if using a different applet loader to display more than one applet)
   private Applet  loader;

   // size of the zoom applets
   private static final int ZOOM_HEIGHT = 500;
   private static final int ZOOM_WIDTH  = 770;

   /**
    * AppletManager constructor.
    */
   public AppletManager()
   {
      super();
   }

   /**
    * AppletManager constructor that should be called by any external applet loaders to AppletManager.
    * The reference will be used in methods such as getLocale(), getCodeBase(), getParameter(), getImage(URL).
    * @param applet Applet to use as a reference point for AppletManager functions (such as getImage)
    */
   public AppletManager(Applet applet)
   {
      super();
      loader = applet;
   }

   /**
    * This method returns the value of the specified parameter. If no value has been specified for the parameter, null is returned. If this
    * applet is not being managed by a Loader class, will call the method in the superclass.
    * 
    * @param s
    *           The name of the parameter.
    * @return The value of the parameter.
    */
   public String getParameter(String s)
   {
      if (loader == null)
         return super.getParameter(s);
      else
         return loader.getParameter(s);
   }

   /**
    * Returns the locale of this applet. If this applet is not being managed by an external loader, will call the
    * method in the superclass.
    * 
    * @return The locale object.
    */
   public Locale getLocale()
   {
      if (loader == null)
         return super.getLocale();
      else
         return loader.getLocale();
   }

   /**
    * Get the URL source base used to find files in the context of this applet. If the applet is embedded in a loader class, the loaders location
    * will be used.
    * 
    * @return The URL source base.
    */
   public URL getCodeBase()
   {
      if (loader == null)
         return super.getCodeBase();
      else
         return loader.getCodeBase();
   }
   
   /**
    * Loads an image from a location. If the applet is embedded in a loader class, the loader is used to load the image.
    * 
    * @param imageURL The URL of the image to be loaded.
    * @return The image loaded.
    */
   public Image getImage(URL imageURL)
   {
      if (loader == null)
         return super.getImage(imageURL);
      else
         return loader.getImage(imageURL);
   }

   /**
    * Applet initialization. Creates the main rack view applet and loads the back button image used by the Zoom module applets.
    */
   public void init()
   {
      super.init();
      // use no layout manager
      setLayout(null);
      setBackground(Color.white);

      // load "image" from file
      image = getImage(getCodeBase(), "../images/backbtn.gif");
      // wait for loading
      MediaTracker tracker = new MediaTracker(this);
      tracker.addImage(image, 0);
      try
      {
         tracker.waitForID(0);
      }
      catch (Exception ex)
      {
         System.out.println("Image not loaded : " + ex);
      }
      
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
    * Property change event - handles switching between the various views. If a module is selected to be viewed in the rack, AppletManager will create the
    * appropriate zoom view applet for the module. The available zoom views are:
    * <ul>
    * <li>CPUApplet</li>
    * <li>ANAApplet</li>
    * <li>TORApplet</li>
    * <li>CANApplet</li>
    * <li>EIAApplet</li>
    * <li>NOEApplet - NOE, Ethernet and NOC modules</li>
    * <li>STDApplet - all generic modules</li>
    * </ul>
    * Additional views - Bus explorer for module is available from the CANApplet.
    * 
    * @param evt PropertyChangeEvent describing the changes that have occurred
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String newVal;
      int pos, pos2, rack, slot, channel;
      super.propertyChange(evt);

      if(evt.getPropertyName().equals("Selected Module"))
      {
         System.out.println("Show zoom module" + ((String) evt.getNewValue()));
         // disable rack view
         rackView.stop();
         displayRackView = false;
         rackView.setVisible(false);

         // Create Zoom(Module) view
         newVal = (String) evt.getNewValue();
         pos = newVal.indexOf("-");

         rack = Integer.parseInt(newVal.substring(0, pos));
         pos2 = newVal.indexOf("-", pos + 1);
         if (pos2 == -1)
         { // no module type given: generic view
            slot = Integer.parseInt(newVal.substring(pos + 1));
            if (moduleZoom == null)
               createSTDZoom();
            moduleZoom.setModuleAddress(rack, slot);
            moduleZoom.setFipioStdProfileReference(null);
            moduleZoom.repaint();
            moduleZoom.start();
            moduleZoom.setVisible(true);
            displayModuleZoom = true;
         }
         else
         { // module type given after the slot
            slot = Integer.parseInt(newVal.substring(pos + 1, pos2));
            String moduleType = newVal.substring(pos2 + 1);
            if (moduleType.equals("CPU"))
            {
               if (cpuZoom == null)
                  createCPUZoom();
               cpuZoom.setModuleAddress(rack, slot);
               cpuZoom.repaint();
               cpuZoom.start();
               cpuZoom.setVisible(true);
               displayCPUZoom = true;
            }
            else if (moduleType.equals("TOR"))
            {
               if (torZoom == null)
                  createTORZoom();
               torZoom.setModuleAddress(rack, slot);
               torZoom.repaint();
               torZoom.start();
               torZoom.setVisible(true);
               displayTORZoom = true;
            }
            else if (moduleType.equals("ANA"))
            {
               if (analogZoom == null)
                  createANAZoom();
               analogZoom.setModuleAddress(rack, slot);
               analogZoom.repaint();
               analogZoom.start();
               analogZoom.setVisible(true);
               displayANAZoom = true;
            }
            else if (moduleType.equals("EIA"))
            {
               if (eiaZoom == null)
                  createEIAZoom();
               eiaZoom.setModuleAddress(rack, slot);
               eiaZoom.repaint();
               eiaZoom.start();
               eiaZoom.setVisible(true);
               displayEIAZoom = true;
            }
            else if (moduleType.equals("CANopen"))
            {
               if (canopenZoom == null)
                  createCANZoom();
               canopenZoom.setModuleAddress(rack, slot);
               canopenZoom.repaint();
               canopenZoom.start();
               canopenZoom.setVisible(true);
               displayCANZoom = true;
            }
            else if (moduleType.equals("NOC"))
            {
               createNOCZoom();
               channel = 0;
               nocZoom.setModuleAddress(rack, slot, channel);
               nocZoom.repaint();
               nocZoom.start();
               nocZoom.setVisible(true);
               displayNOCZoom = true;
            }
            else if (moduleType.equals("NOE") || "Ethernet".equals(moduleType))
            {
               if (noeZoom == null)
                  createNOEZoom();
               channel = 0;
               if ("Ethernet".equals(moduleType))
                  channel = 3; // Ethernet channel
               noeZoom.setModuleAddress(rack, slot, channel);
               noeZoom.repaint();
               noeZoom.start();
               noeZoom.setVisible(true);
               displayNOEZoom = true;
            }
            else
            { // Create generic zoom view
               if (moduleZoom == null)
                  createSTDZoom();
               moduleZoom.setModuleAddress(rack, slot);
               moduleZoom.setFipioStdProfileReference(null);
               moduleZoom.repaint();
               moduleZoom.start();
               moduleZoom.setVisible(true);
               displayModuleZoom = true;
            }
         } // end else module type given
      }
      else if(evt.getPropertyName().equals("Bus Explorer"))
      {
         // Stop Zoom view and activate bus explorer
         System.out.println("Show Bus Explorer");
         canopenZoom.stop();
         displayCANZoom = false;
         canopenZoom.setVisible(false);
         if (canopenBus == null)
            createBusCAN();
         canopenBus.repaint();
         canopenBus.start();
         canopenBus.setVisible(true);
         displayCANBus = true;
      }
      else if(evt.getPropertyName().equals("Back to rack"))
      {
         // Stop zoom view and put rack view back on
         if(displayModuleZoom)
         {
            moduleZoom.stop();
            moduleZoom.setVisible(false);
            displayModuleZoom = false;
         }
         else if(displayCPUZoom)
         {
            cpuZoom.stop();
            cpuZoom.setVisible(false);
            displayCPUZoom = false;
         }
         else if(displayTORZoom)
         {
            torZoom.stop();
            torZoom.setVisible(false);
            displayTORZoom = false;
         }
         else if(displayANAZoom)
         {
            analogZoom.stop();
            analogZoom.setVisible(false);
            displayANAZoom = false;
         }
         else if(displayEIAZoom)
         {
            eiaZoom.stop();
            eiaZoom.setVisible(false);
            displayEIAZoom = false;
         }
         else if(displayCANZoom)
         {
            canopenZoom.stop();
            canopenZoom.setVisible(false);
            displayCANZoom = false;
         }
         else if(displayNOEZoom)
         {
            noeZoom.stop();
            noeZoom.setVisible(false);
            displayNOEZoom = false;
         }
         else if (displayNOCZoom)
         {
            nocZoom.stop();
            nocZoom.setVisible(false);
            displayNOCZoom = false;
         }
         if(!backFromBus)
         {
            rackView.setVisible(true);
            rackView.repaint();
            rackView.start();
            displayRackView = true;
         }
      }
      else if(evt.getPropertyName().equals("Back to module"))
      {
         if (displayCANBus)
         {
            canopenBus.stop();
            canopenBus.setVisible(false);
            displayCANBus = false;
         }
         displayCANZoom = true;
         canopenZoom.setVisible(true);
         canopenZoom.repaint();
         canopenZoom.start();
      }
   }

   /**
    * Start interaction - enable the view that were active
    */
   public void start()
   {
      super.start();
      if(displayRackView)
   {
         if(rackView != null)
            rackView.start();
      }
      else if(!startStopZooms(true))
      {
         rackView.setVisible(true);
   rackView.repaint();
         rackView.start();
         displayRackView = true;
      }
   }

   /**
    * Stops the rack view, this applet and the loader, if any
    */
   public void stop()
   {
      if(displayRackView && rackView != null)
         rackView.stop();
      else
         startStopZooms(false);
      super.stop();

      if (loader != null) loader.stop();
   }

   /**
    * Starts or stops the zoom views that are displayed.
    * @param start true to start them, false to stop them
    * @return true if a zoom view is displayed
    */
   private boolean startStopZooms(boolean start)
   {
      boolean shown = displayModuleZoom || displayCPUZoom || displayTORZoom || displayANAZoom || displayEIAZoom
         || displayCANZoom || displayNOEZoom || displayNOCZoom || displayCANBus;
      if (displayModuleZoom) { if (start) moduleZoom.start(); else moduleZoom.stop(); }
      if (displayCPUZoom) { if (start) cpuZoom.start(); else cpuZoom.stop(); }
      if (displayTORZoom) { if (start) torZoom.start(); else torZoom.stop(); }
      if (displayANAZoom) { if (start) analogZoom.start(); else analogZoom.stop(); }
      if (displayEIAZoom) { if (start) eiaZoom.start(); else eiaZoom.stop(); }
      if (displayCANZoom) { if (start) canopenZoom.start(); else canopenZoom.stop(); }
      if (displayNOEZoom) { if (start) noeZoom.start(); else noeZoom.stop(); }
      if (displayNOCZoom) { if (start) nocZoom.start(); else nocZoom.stop(); }
      if (displayCANBus) { if (start) canopenBus.start(); else canopenBus.stop(); }
      return shown;
   }

   /**
    * destroy dependent applets
    */
   public void destroy()
   {
      try { if (rackView != null) rackView.destroy(); } catch (Exception e) {}
      
      try { super.destroy(); } catch (Exception e) {}
   }

   /**
    * Creates the zoom applet for analog modules. It is created the first time such a module is selected
    * on the main rack display and hidden when the user returns to the rack view.
    */
   protected void createANAZoom()
   {
      int height = ZOOM_HEIGHT;
      int width = ZOOM_WIDTH;
      analogZoom = new ANAApplet(true, this);
      analogZoom.setCommBean(getComm());
      analogZoom.setLocale(getLocale());
      analogZoom.addPropertyChangeListener(this);
      analogZoom.init();
      analogZoom.setVisible(false);
      analogZoom.setImage(image);
      analogZoom.setSize(width, height);
      analogZoom.setLocation(0, 0);
   add(analogZoom);
   }

   /**
    * Creates the zoom applet for EIA modules. If a module is selected
    * for more information on the main rack display, an instance of the applet will be created. When the user returns to the rack view,
    * the applet will be hidden until the next selection is made.
    */
   protected void createEIAZoom()
   {
      eiaZoom = new EIAApplet(true, this);
      eiaZoom.setCommBean(getComm());
      eiaZoom.setLocale(getLocale());
      eiaZoom.addPropertyChangeListener(this);
      eiaZoom.init();
      eiaZoom.setVisible(false);
      eiaZoom.setImage(image);
      eiaZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
      eiaZoom.setLocation(0, 0);
      add(eiaZoom);
   }

   /**
    * Creates an applet which is specific for a particular TOR module. If a module is selected
    * for more information on the main rack display, an instance of the applet will be created. When the user returns to the rack view,
    * the applet will be hidden until the next selection is made.
    */
   protected void createTORZoom()
   {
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
    * Creates an applet which is specific for a particular CPU module. If a module is selected
    * for more information on the main rack display, an instance of the applet will be created. When the user returns to the rack view,
    * the applet will be hidden until the next selection is made.
    */
   protected void createCPUZoom()
   {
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
    * Creates an applet view for any module type. The generic view will be used if a module does not have a specific
    * implemented view for it.
    */
   protected void createSTDZoom()
   {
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
    * Creates an applet view for CANopen modules. If a module is selected
    * for more information on the main rack display, an instance of the applet will be created. When the user returns to the rack view,
    * the applet will be hidden until the next selection is made.
    */
   protected void createCANZoom()
   {
      canopenZoom = new CANApplet(true, this);
      canopenZoom.setCommBean(getComm());
      canopenZoom.setLocale(getLocale());
      canopenZoom.addPropertyChangeListener(this);
      canopenZoom.init();
      canopenZoom.setVisible(false);
      canopenZoom.setImage(image);
      canopenZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
      canopenZoom.setLocation(0, 0);
     add(canopenZoom);
   }
   
   /**
    * Creates an applet view for NOC modules, using the NOE applet initialized with init(false).
    * When the user returns to the rack view, the applet will be hidden.
    */
   protected void createNOCZoom()
   {
      nocZoom = new NOEApplet(true, this);
      nocZoom.setCommBean(getComm());
      nocZoom.setLocale(getLocale());
      nocZoom.addPropertyChangeListener(this);
      nocZoom.init(false);
      nocZoom.setVisible(false);
      nocZoom.setImage(image);
      nocZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
      nocZoom.setLocation(0, 0);
     add(nocZoom);

   }
   
   /**
    * Creates an applet view for NOE and Ethernet modules. If a module is selected
    * for more information on the main rack display, an instance of the applet will be created. When the user returns to the rack view,
    * the applet will be hidden until the next selection is made.
    */
   protected void createNOEZoom()
   {
      noeZoom = new NOEApplet(true,this);
      noeZoom.setCommBean(getComm());
      noeZoom.setLocale(getLocale());
      noeZoom.addPropertyChangeListener(this);
      noeZoom.init();
      noeZoom.setVisible(false);
      noeZoom.setImage(image);
      noeZoom.setSize(ZOOM_WIDTH, ZOOM_HEIGHT);
      noeZoom.setLocation(0, 0);
      add(noeZoom);
   }
   /**
    * Creates the CANopen bus explorer view, opened from the CANopen zoom view.
    */
   protected void createBusCAN()
   {
      canopenBus = new BusApplet(true, this,64);
      canopenBus.setCommBean(getComm());
      canopenBus.setLocale(getLocale());
      canopenBus.addPropertyChangeListener(this);
      canopenBus.init();
      canopenBus.setVisible(false);
      canopenBus.setImage(image);
      canopenBus.setSize(ZOOM_WIDTH, ZOOM_HEIGHT+50);
      canopenBus.setLocation(0, 0);
      add(canopenBus);
   }
}
