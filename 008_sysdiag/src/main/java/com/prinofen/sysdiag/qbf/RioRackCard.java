package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.sysdiag.RowLayout;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionListener;

/**
* Helper class for the {@link RioDropsPanel RioDropsPanel} class.
* Implements the "rack card" for a given drop and rack.
*/
class RioRackCard extends ReConfPanel
{
	private static final long serialVersionUID = -5293225212697375799L;
	
   private static final Color myBackground = Color.white;

   private static final short MAX_MODULES = 16;
   private static final short DROP = 1;

   private static final short MODULE = 2;

   // panel reference
   private RioDropsPanel hdrPanel;

   // drop and rack numbers (*1* indexed)
   private short dropNumber, rackNumber;

   private Applet applet;
   private ActionListener listener;

   /**
    * Create a new RIO Rack Card object.
    *
    * @param applet applet object -- used to load images to display module type
    * @param comm CommBean object for accessing communication drivers
    * @param hdrPanel RioDropsPanel object that contains this card
    * @param dropNumber *1* indexed drop number that this card represents
    * @param rackNumber *1* indexed rack number that this card represents
    * @param listener ActionListener that events get forwarded to
    */
   RioRackCard(Applet applet, CommBean comm, RioDropsPanel hdrPanel, short dropNumber, short rackNumber, ActionListener listener)
   {
      super(comm);
      this.hdrPanel = hdrPanel;
      this.dropNumber = dropNumber;
      this.rackNumber = rackNumber;
      this.applet = applet;
      this.listener = listener;

      // row layout arrangement
      setLayout(new RowLayout(DROP));
      setBackground(myBackground);

      initPanel();
   }

   /**
    * Get the highest slot number for the given drop and rack.
    *
    * @param dropIndex *0* indexed drop to query
    * @param rackIndex *0* indexed rack to query
    * @return highest slot number (*1* indexed) in module rack
    */
   private short getHighestSlotNumber(short dropIndex, short rackIndex)
   {
      short ret = -1;

      if (hdrPanel.is800IO(dropIndex))
      {
         ret = 11;
      }
      else
      {
         short slotNum = hdrPanel.getSlotNumber(dropIndex, rackIndex);
         if (slotNum <= 4)
         {
            ret = 4;
         }
         else if (slotNum <= 6)
         {
            ret = 6;
         }
         else if (slotNum <= 10)
         {
            ret = 10;
         }
         else
         {
            ret = 16;
         }
      }

      return ret;
   }

   /**
    * Get a display string for the module description
    *
    * @param dropIndex     *0* indexed drop to query
    * @param rackIndex     *0* indexed rack to query
    * @param moduleIndex   *0* indexed slot in rack to query
    * @param displayStyle  new or old style string (DROP or MODULE constant)
    * @return a formatted module personality string
    */
   String getPersonality(short dropIndex, short rackIndex, short moduleIndex, short displayStyle)
   {
      String ret = hdrPanel.getPersonality(dropIndex, rackIndex, moduleIndex);

      if (ret == null || ret.equals("???"))
      {
         ret = "???";
      }
      else
      {
         if (ret.length() >= 7 && displayStyle != MODULE)
         {
            ret = ret.substring(0, 7);
         }
      }

      return ret;
   }

   /**
    * Process a network-level event (such as a collection refresh).
    *
    * <p>Called when data from the network has been obtained.
    * Rebuilds the panel if the rack still exists.
    */
   @Override
   void processReConfEvent()
   {
      if (trafficCop == null) return;
      hdrPanel.setTrafficCop(trafficCop);
      removeAll();

      if (!hdrPanel.isRackExist(dropNumber, rackNumber)) return;

      initPanel();
   }

   /**
    * Create the drop GUI panel.
    *
    * <p>A drop panel provides a standard layout for the drop panel arrangement.
    * It creates the basic layout for name, detail, image and LED panel
    * and requests the module health for the LED panels.
    */
   private void initPanel()
   {
      short rackIndex = (short) (rackNumber - 1);
      short dropIndex = (short) (dropNumber - 1);

      short numSlots = getHighestSlotNumber(dropIndex, rackIndex);

      // set the image string
      short dropType = hdrPanel.getDropType(dropIndex);
      String imgName = (dropType == 0) ? "eight_io.gif" : "module.gif";

      // LED panels and module names per slot
      LEDPanel ledPanels[] = new LEDPanel[MAX_MODULES];
      String names[] = new String[MAX_MODULES];

      // populate panel
      short arrayIndex = 0;
      for (short slot = 0; slot < numSlots; slot++)
      {
         String slotId, desc;
         short slotNum = hdrPanel.getSlotNumber(dropIndex, rackIndex, slot);
         if (slotNum == 0)
         {
            slotId = "???-???";
            desc = "Unknown module type or empty slot";
            // 800 I/O station keeps its image, otherwise show an empty slot
            imgName = (dropType == 0) ? imgName : "empty.gif";
         }
         else
         {
            slotId = getPersonality(dropIndex, rackIndex, (short) (slotNum - 1), DROP);
            desc = hdrPanel.getDesc(dropIndex, rackIndex, (short) (slotNum - 1));
            // reset gif if not an 800 I/O station
            if (dropType != 0)
            {
               boolean safety = hdrPanel.getSafety(dropIndex, rackIndex, (short) (slotNum - 1));
               imgName = (safety) ? "moduleS.gif" : "module.gif";
            }
         }

         IndvPanel module = new IndvPanel(applet, ++arrayIndex, imgName, true, slotId, desc, listener, false);
         add(module, slot);
         ledPanels[slot] = module.getLEDPanel();
         names[slot] = slotId;
      }

      // update health
      hdrPanel.modHealth.getHealth(dropNumber, rackNumber, new IOHealthListener(names, ledPanels));
      this.validate();
   }
}
