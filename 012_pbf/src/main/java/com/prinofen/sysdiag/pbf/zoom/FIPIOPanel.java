/*
 * Shows FIPIO bus activity counters and a device list built from two monitored register blocks,
 * and turns the activity status into LED and status events for other panels. The monitors and the
 * comm bean call propertyChange, which passes full blocks to setActivityFields or
 * setDevicesListFields and handles connect and disconnect. Outgoing events go through the panel's
 * own PropertyChangeSupport, which the overridden add and remove methods use in place of the
 * Panel's listener list. oldValues keeps the last device words so that only changed bits update
 * the list. fipioMissing, set from the activity status, decides whether that update runs at all.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class FIPIOPanel extends Panel implements PropertyChangeListener
{
  protected static final short NBMAXCNX = 256;
  protected PropertyChangeSupport support;

  protected static final String stars = new String("*****");

  /**
   * Entete
   */
  protected Label title1;
  protected Label title2;

  /*
   * Reference liste des devices
   */
  protected DevicesList devicesList;
  /*
   * Composants
   */
  protected Button busButton;

  /**
   * Moniteurs
   */
  protected MonitorNumber     monitorActivity;
  protected MonitorNumber     monitorDevicesInFault;

  /**
   * Champs texte
   */
  protected ValueBean actCycleTimeMast;
  protected ValueBean actCycleTimeFast;
  protected ValueBean actVariablesSent;
  protected ValueBean actVariablesReceived;
  protected ValueBean actRetriedMessages;

  /**
   * Starts true, so the device list is not updated until a status read of run or stop has been
   * seen.
   */
  protected boolean fipioMissing = true;
  protected int rack;
  protected int slot;

  /**
   * Holds the last device words as signed shorts; -1 sets every bit, so after a reset each device
   * whose bit is clear in the next read is added to the list.
   */
  protected short oldValues[] = new short[16];

  /**
   * Constructor
   */
  public FIPIOPanel(PBFCommBean comm, MonitorNumber monitorActivity,
      MonitorNumber monitorDevicesInFault, SysDiagStrings strings)
  {
    this.monitorActivity         = monitorActivity;
    this.monitorDevicesInFault   = monitorDevicesInFault;

    /**
     * Creation des composants
     */

    /**
     * Entetes
     */
    title1 = new Label(strings.getString("FIO_FIOACTI_LBL"), Label.LEFT);
    title2 = new Label(strings.getString("FIO_FIODEVI_LBL"), Label.LEFT);

    /**
     * Composants
     */
    busButton    = new Button(strings.getString("FIO_BUS_BTN"));
    devicesList  = new DevicesList(strings);

    /**
     * Champs texte
     */
    actCycleTimeMast       = new ValueBean(strings.getString("FIO_FIOMASTCY_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
    actCycleTimeFast       = new ValueBean(strings.getString("FIO_FASTCY_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
    actVariablesSent       = new ValueBean(strings.getString("FIO_SENTVAR_LBL"), DefaultFont.bold12);
    actVariablesReceived   = new ValueBean(strings.getString("FIO_RECDVAR_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
    actRetriedMessages     = new ValueBean(strings.getString("FIO_RETRMSG_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);

    // Receives the comm bean's "connected" events, which propertyChange handles.
    comm.addPropertyChangeListener(this);

    // Must exist before any caller adds a listener, since addPropertyChangeListener is routed to
    // it.
    support =  new PropertyChangeSupport(this);


    for (int i=0;i<16;i++)
    {
      oldValues[i]=-1;
    }

    int wname=140;
    int wvalue=80;
    int woffset=0,hoffset=0;
    setLayout(null);

    // Each column is 220 pixels wide and each row 22 pixels high; column 0 holds the title and the
    // five counters in rows 0 to 5.
    int width = wname+wvalue;
    int height = 22;
    int column=0, line=0;
    wname=140;wvalue=80;
    title1.setSize(width, height);
    title1.setFont(DefaultFont.bold14);
    title1.setLocation(woffset+width*column, hoffset+height*(line++));

    actCycleTimeMast.setAlignment(wname, wvalue);
    actCycleTimeMast.setLocation(woffset+width*column, hoffset+height*(line++));

    actCycleTimeFast.setAlignment(wname, wvalue);
    actCycleTimeFast.setLocation(woffset+width*column, hoffset+height*(line++));

    actVariablesSent.setAlignment(wname, wvalue);
    actVariablesSent.setLocation(woffset+width*column, hoffset+height*(line++));

    actVariablesReceived.setAlignment(wname, wvalue);
    actVariablesReceived.setLocation(woffset+width*column, hoffset+height*(line++));

    actRetriedMessages.setAlignment(wname, wvalue);
    actRetriedMessages.setLocation(woffset+width*column, hoffset+height*(line++));

    // Column 1 starts at x=220, with its title on row 0 and the 200 by 100 device list from row 1.
    column=1; line=0;
    wname=140;wvalue=100;
    title2.setSize(width, height);
    title2.setFont(DefaultFont.bold14);
    title2.setLocation(woffset+width*column, hoffset+height*(line++));

    devicesList.setLocation(woffset+width*column, hoffset+height*(line++));
    devicesList.setSize(200, 100);

    // With zero offsets the panel is 440 by 198 pixels, nine rows tall.
    int totalWidth = 2*(woffset+width);
    int totalHeight = 2*hoffset+9*height;
    setSize(totalWidth, totalHeight);

    int wb = 200;int hb=30;
    // Centres the 200-wide button: x=(440-200)/2=120 and y=198-60=138, which leaves 30 pixels
    // below it.
    busButton.setBounds((this.getSize().width - wb)/2, this.getSize().height - 2*hb, wb, hb);

    this.setVisible(false);

    /*
    * Add all components in canvas
    */
   this.add(title1);
   this.add(title2);
   this.add(actCycleTimeMast);
   this.add(actCycleTimeFast);
   this.add(actVariablesSent);
   this.add(actVariablesReceived);
   this.add(actRetriedMessages);
   this.add(devicesList);

   busButton.addActionListener(new FIPIOPanel.ButtonActionListener(this));
   this.add(busButton);

   this.setVisible(true);

   // Shows star placeholders until the first activity block arrives.
   clearPanel();
  }

  /**
   * Event propertyChange
   * @param e PropertyChangeEvent
   */
  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    if (e.getPropertyName().equals("values"))
    {
      if(e.getSource().equals(monitorActivity))
      {
        // Only a complete block is passed on, so the index reads below can rely on having all
        // seven or sixteen words.
        if(monitorActivity.getValues().length == monitorActivity.getQuantity())
        {
          setActivityFields((Number[]) e.getNewValue());
        }
      }
      else if(e.getSource().equals(monitorDevicesInFault))
      {
        if(monitorDevicesInFault.getValues().length == monitorDevicesInFault.getQuantity())
        {
          setDevicesListFields((Number[]) e.getNewValue());
        }
      }
    }
    else if(e.getPropertyName().equals("connected"))
    {
      boolean fConnected = ((Boolean)e.getNewValue()).booleanValue();
      if(fConnected)
      {
        // On connect the list is reset and oldValues is set to all ones, so the next device read
        // rebuilds the list from scratch.
        devicesList.connect();
        for (int i=0;i<16;i++)
        {
          oldValues[i]=-1;
        }
      }
      else
      {
        // On disconnect the counters show stars, and "Invalid" tells listeners such as LedPanel to
        // set their LEDs to the non-significant state.
        this.clearPanel();
        this.support.firePropertyChange("Invalid", null, null);
      }
    }
  }
  /**
   * setActivityFields
   * @param values Number[]
   */
   //**********************
   protected void setActivityFields(Number[] values)
   //***********************
   {
     // Any exception inside, such as from a short or null array, is swallowed, and the fields not
     // yet set keep their previous text.
     try
     {
       // Registers arrive signed; adding 0x10000 to a negative value gives the unsigned word. For
       // example, -4096 becomes 61440 (0xF000), whose high byte after >>8 is 0xF0, the run case.
       int val1 = values[0].intValue() < 0 ? 0x10000 + values[0].intValue() :
                  values[0].intValue();
       val1 = val1>>8;
       // Run Led codes are 1 for stop, 2 for run and 0 otherwise, which LedPanel shows as blink,
       // on and off; the bus button is enabled only in the stop and run cases.
       if (val1 == 0x70) // 0x70: stop
       {
         this.support.firePropertyChange("Run Led", null, new Integer(1));
         this.support.firePropertyChange("FIPIO Status", null, "Stop");

         fipioMissing = false;
         this.busButton.setEnabled(true);
       }
       else
         if (val1 == 0xF0) // 0xF0: run
         {
           this.support.firePropertyChange("Run Led", null, new Integer(2));
           this.support.firePropertyChange("FIPIO Status", null, "Run");

           fipioMissing = false;
           this.busButton.setEnabled(true);
         }
         else
         {
           this.support.firePropertyChange("Run Led", null, new Integer(0));
           this.support.firePropertyChange("FIPIO Status", null, "Missing");

           fipioMissing = true;
           this.busButton.setEnabled(false);
         }

       // Word 3 is not shown; words 1, 2, 4, 5 and 6 fill the five counters, each converted to
       // unsigned in the same way.
       val1 = values[1].intValue() < 0 ? 0x10000 + values[1].intValue() :
              values[1].intValue();
       actCycleTimeMast.setValue(""+val1);

       val1 = values[2].intValue() < 0 ? 0x10000 + values[2].intValue() :
              values[2].intValue();
       actCycleTimeFast.setValue(""+val1);

       val1 = values[4].intValue() < 0 ? 0x10000 + values[4].intValue() :
              values[4].intValue();
       actVariablesSent.setValue(""+val1);

       val1 = values[5].intValue() < 0 ? 0x10000 + values[5].intValue() :
              values[5].intValue();
       actVariablesReceived.setValue(""+val1);

       val1 = values[6].intValue() < 0 ? 0x10000 + values[6].intValue() :
              values[6].intValue();
       actRetriedMessages.setValue(""+val1);
     }
     catch(Exception e1 ) {};
   }
   /**
    * setDevicesListFields
    * @param values Number[]
    */
    //**********************
    protected void setDevicesListFields(Number[] values)
    //***********************
    {
      // While the bus is missing no list update is made and oldValues is reset, so the first read
      // after the bus returns is handled as a full rebuild.
      if(fipioMissing)
      {
        for (int i=0;i<16;i++)
        {
          oldValues[i]=-1;
        }
        return;
      }
      // The device number is 16*i+j; for example, word 2, bit 5 is device 37.
      for (int i=0;i<=15;i++)
      {
        // Only words that changed since the last read are processed
        int val = values[i].intValue() < 0 ? 0x10000 + values[i].intValue() :
                  values[i].intValue();
        // A word equal to its stored previous value is skipped entirely.
        if (val != oldValues[i])
        {
          for (int j=0; j<=15; j++)
          {
            String s = "";
            // A bit that went from set to clear adds the device, and one that went from clear to
            // set removes it; unchanged bits leave the list alone. For example, an old value of -1
            // and a new value of 0xFFFE add only device 16*i.
            if ( !isBitSet((short)val, (short)j))
            {
              if (isBitSet(oldValues[i], (short)j))
              {
                devicesList.add(16*i+j);
                try{Thread.yield();}catch(Exception ex){}
              }
            }
            else //devices en faute
              if ( !isBitSet(oldValues[i], (short)j))
              {
                devicesList.remove(16*i+j);
              }
          } // for j
        }



      } // for i

      // The stored copy uses shortValue, the signed form of each word.
      for (int i=0;i<16;i++)
      {
        oldValues[i] = values[i].shortValue();
      }
    }

    /**
     * Tests bit nbBit, which is 0 to 15 here; with val -1 every bit tests as set.
     */
    private boolean isBitSet(short val, short nbBit)
    {
      if(  (val & 1<<nbBit)!=0 )
      {
        return true;
      }
      return false;
    }

   /**
    * Acts on the panel passed in rather than on an enclosing instance.
    */
   protected class ButtonActionListener implements ActionListener
   {
     protected FIPIOPanel adaptee;
     ButtonActionListener(FIPIOPanel adaptee)
     {
        this.adaptee = adaptee;
     }
     public void actionPerformed(ActionEvent ae)
     {
        // Reacts only to busButton, which is enabled only after a stop or run status has been
        // read.
        if(ae.getSource().equals(adaptee.busButton))
        {
          adaptee.devicesList.changeView(adaptee.rack, adaptee.slot);
        }
     }
   }

   /**
    * Puts "*****" in all five counters and resets the device list through connect.
    */
   private void clearPanel()
   {
     actCycleTimeMast.setValue(stars);
     actCycleTimeFast.setValue(stars);
     actVariablesSent.setValue(stars);
     actVariablesReceived.setValue(stars);
     actRetriedMessages.setValue(stars);

     devicesList.connect();
   }

   /**
    * Routes listeners to support, so they receive "Run Led", "FIPIO Status" and "Invalid" as fired
    * by this panel.
    */
   @Override
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
     support.addPropertyChangeListener(listener);
   }

   @Override
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
     support.removePropertyChangeListener(listener);
   }

}
