/*
 * Displays up to four LEDs under a title and sets each one's state from property-change events.
 * The constructor lays out one LED per name and color pair, replacing their default labels and
 * colors, and sets all four to the non-significant state. propertyChange maps an event name to an
 * LED and an integer code to a state, and "Invalid" sets them all back to non-significant.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class LedPanel extends Panel implements PropertyChangeListener
{
  protected Label     title;
  protected LedBean runLed;
  protected LedBean errLed;
  protected LedBean ioLed;
  protected LedBean lastLed;

  /**
   * Constructor
   * @param names String[]
   * @param colors Color[]
   * @param strings SysDiagStrings
   */
  public LedPanel(String[] names, Color[] colors,
                  SysDiagStrings strings)
  {
    title = new Label(strings.getString("LED_LEDS_LBL"), Label.LEFT);
    runLed = new LedBean(strings.getString("LED_RUN"), Color.green);
    errLed = new LedBean(strings.getString("LED_ERR"), Color.red);
    ioLed = new LedBean(strings.getString("LED_I/O"), Color.red);
    lastLed = new LedBean(strings.getString("LED_OTHER"), Color.green);

    // Takes the smaller of the two array lengths; for example, two names and three colors give 2.
    int size = (names.length == colors.length)?names.length:(names.length>colors.length?colors.length:names.length);

    int height=22;
    setLayout(null);
    // Allows one 22-pixel row for the title plus one per LED, so with two LEDs the panel is 100 by
    // 66 pixels.
    setSize(100, height+height*(size<=4?size:0));
    title.setLocation(0,0);
    title.setSize(this.getSize().width,height);
    title.setFont(DefaultFont.italic12);
    add(title);
    if(size>=1)
    {
      runLed.setSpotColor(colors[0]);
      runLed.setLabel(names[0]);
      runLed.setLocation(0,height);
      add(runLed);
    }
    if(size>=2)
    {
      errLed.setSpotColor(colors[1]);
      errLed.setLabel(names[1]);
      errLed.setLocation(0,height*2);
      add(errLed);
    }
    if(size>=3)
    {
      ioLed.setSpotColor(colors[2]);
      ioLed.setLabel(names[2]);
      ioLed.setLocation(0,height*3);
      add(ioLed);
    }
    if(size==4)
    {
      lastLed.setSpotColor(colors[3]);
      lastLed.setLabel(names[3]);
      lastLed.setLocation(0,height*4);
      add(lastLed);
    }

    clearPanel();
  }

  @Override
  public void paint(Graphics g)
  {
    super.paint(g);
    paintComponents(g);
  }

  public void repaint(Graphics g)
  {
    paint(g);
    paintComponents(g);
  }

  /**
   * Calls paint without the background clear that AWT's default update performs first.
   */
  @Override
  public void update(Graphics g)
  {
    paint(g);
  }

  /**
   * Event propertyChange
   * @param e PropertyChangeEvent
   */
  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    String prop = e.getPropertyName();
    if(prop.equals("Invalid"))
    {
      clearPanel();
    }
    else
    {
      try
      {
        // The new value's text must parse as an integer; a null value or text such as "abc"
        // throws, and the empty catch drops the event.
        int value = Integer.parseInt(e.getNewValue().toString());

        LedBean target = null;

        // Only "Run Led", "Err Led", "IO Led" and "Other Led" select an LED; any other name leaves
        // target null and nothing changes.
        if(prop.equals("Run Led"))
        {
          target = runLed;
        }

        if(prop.equals("Err Led"))
        {
          target = errLed;
        }

        if(prop.equals("IO Led"))
        {
          target = ioLed;
        }

        if(prop.equals("Other Led"))
        {
          target = lastLed;
        }

        if(target != null)
        {
          // Codes 0 to 3 give off, blink, on and non-significant; any other code is ignored.
          switch (value)
          {
            case 0 :
              target.setOff();
              break;
            case 1:
              target.setBlink();
              break;
            case 2:
              target.setOn();
              break;
            case 3:
              target.setNonSignificative();
              break;
          }
        }
      } catch(Exception ex) {}
    }
  }

  /**
   * Clears the panel
   * Sets all the leds to the non significative state
   */
  private void clearPanel()
  {
    // All four LEDs are reset, including any that were not added to the panel.
    runLed.setNonSignificative();
    errLed.setNonSignificative();
    ioLed.setNonSignificative();
    lastLed.setNonSignificative();
  }
}
