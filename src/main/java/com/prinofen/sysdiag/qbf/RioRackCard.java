/*
 * Builds the card for one rack of a drop, with one IndvPanel row per slot up to a rounded slot
 * count. The slot, personality, description and safety data all come from the shared
 * RioDropsPanel. A reconfiguration event clears the card and rebuilds it only if the rack still
 * exists. Each build ends by requesting module health with the rows' LED panels.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.sysdiag.RowLayout;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionListener;

class RioRackCard extends ReConfPanel
{
   private static final long serialVersionUID = -5293225212697375799L;

   private static final Color myBackground = Color.white;

   private static final short MAX_MODULES = 16;
   private static final short DROP = 1;
   private static final short MODULE = 2;

   private RioDropsPanel hdrPanel;
   private short dropNumber;
   private short rackNumber;
   private Applet applet;
   private ActionListener listener;

   RioRackCard(Applet applet,
                        CommBean comm,
                        RioDropsPanel hdrPanel,
                        short dropnumber,
                        short currentRack,
                        ActionListener listener)
   {
      super(comm);
      this.hdrPanel = hdrPanel;
      dropNumber = dropnumber;
      rackNumber = currentRack;
      this.applet = applet;
      this.listener = listener;
      setLayout(new RowLayout(1));
      setBackground(myBackground);
      initPanel();
   }

   /**
    * Rounds the reported slot number up to a rack size of 4, 6, 10 or 16, so 5 gives 6 and 12
    * gives 16; drops where is800IO is true always use 11.
    */
   private short getHighestSlotNumber(short dropnumber, short racknumber)
   {
      if (hdrPanel.is800IO(dropnumber))
         return 11;
      short highestslot = hdrPanel.getSlotNumber(dropnumber, racknumber);
      if (highestslot <= 4)
         highestslot = 4;
      else
         if (highestslot <= 6)
            highestslot = 6;
         else
            if (highestslot <= 10)
               highestslot = 10;
            else
               highestslot = 16;
      return highestslot;
   }

   /**
    * Null or "???" becomes "???". For any caller other than MODULE, a personality of 7 or more
    * characters is cut to its first 7, so "ABCDEFGHIJ" gives "ABCDEFG".
    */
   String getPersonality(short dropnumber, short racknumber, short slotnumber, short whichcard)
   {
      String tmpString = hdrPanel.getPersonality(dropnumber, racknumber, slotnumber);

      if ((tmpString == null) || (tmpString.equals("???")))
         return "???";
      else
         if ((tmpString.length() >= 7) && (whichcard != MODULE))
            return tmpString.substring(0,7);
      return tmpString;
   }

   void processReConfEvent()
   {
      // Nothing is rebuilt until a trafficCop exists. The card is cleared before the existence
      // check, so a removed rack leaves an empty card.
      if (trafficCop == null)
         return;
      hdrPanel.setTrafficCop(trafficCop);
      removeAll();
      if (!hdrPanel.isRackExist(dropNumber, rackNumber))
         return;
      initPanel();
   }

   private void initPanel()
   {
      // The hdrPanel lookups take 0-based indexes, while modHealth below gets the 1-based drop and
      // rack numbers.
      short rindex = (short)(rackNumber - 1);
      short dindex = (short)(dropNumber - 1);
      short numberofmodules = getHighestSlotNumber(dindex, rindex);
      short droptype = hdrPanel.getDropType(dindex);
      // For drop type 0 every row keeps the eight_io image; other types pick an image per slot
      // below.
      String whichgif = ((droptype == 0) ? "eight_io.gif" : "module.gif");
      LEDPanel[] healthPanel = new LEDPanel[MAX_MODULES];
      String[] modulename = new String[MAX_MODULES];

      short index = 0;
      for(short i = 0; i < numberofmodules; i++)
      {
         short tmpslot = hdrPanel.getSlotNumber(dindex, rindex, i);
         String tmpString;
         String descStr;
         // A slot number of 0 marks an unknown or empty slot; any other value is 1-based, hence
         // the tmpslot - 1 lookups.
         if (tmpslot == 0)
         {
            tmpString = "???-???";
            descStr = "Unknown module type or empty slot";
            if (droptype != 0)
               whichgif = "empty.gif";
         }
         else
         {
            tmpString = getPersonality(dindex, rindex, (short)(tmpslot - 1), DROP);
            descStr = hdrPanel.getDesc(dindex, rindex, (short)(tmpslot - 1));
            if (droptype != 0)
            {
               if (hdrPanel.getSafety(dindex,rindex,(short)(tmpslot - 1)))
                  whichgif = "moduleS.gif";
               else
                  whichgif = "module.gif";
            }
         }
         // index is the 1-based label shown on the row, while i is the child position, so each row
         // and its healthPanel and modulename entries stay aligned.
         index++;
         IndvPanel indv = new IndvPanel(applet, index, whichgif, true, tmpString, descStr, listener, false);
         add(indv, (int)i);
         healthPanel[i] = indv.getLEDPanel();
         modulename[i] = tmpString;
      }
      // Both arrays hold MAX_MODULES (16) entries, which covers the largest count
      // getHighestSlotNumber returns; entries past numberofmodules stay null.
      hdrPanel.modHealth.getHealth(dropNumber, rackNumber, new IOHealthListener(modulename, healthPanel));
      validate();
   }
}
