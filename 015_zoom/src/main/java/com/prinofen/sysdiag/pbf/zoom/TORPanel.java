/*
 * Shows the diagnostic state of up to 64 discrete I/O channels in an AWT panel that listens to a
 * MonitorChannel and reacts to named property events. The status code and the configured flag fill
 * two ValueBean lines, "Channels" rebuilds one LED per channel split into an input row and an
 * output row, "States" colours those LEDs and writes a letter per channel, and "Invalid" blanks
 * the display. Channels 0 to 31 and 32 to 63 sit on two overlapping subpanels with only one
 * visible at a time; the button or its label toggles them through change(), and currentPanel
 * records which one is shown. "States" depends on an earlier "Channels" event, because it finds
 * each LED by counting channels of the same type in order.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens both to the bean's property events and to mouse releases on the page toggle button and
 * its label.
 */
public class TORPanel extends Panel implements PropertyChangeListener, MouseListener {
  protected GraphicIOLed[] inputLeds;
  /**
   * Static, so one label is shared by every TORPanel instance and each constructor adds it again
   * to its own panel.
   */
  protected static Label inputTitle = new Label("%I", Label.LEFT);
  protected GraphicIOLed[] outputLeds;
  protected static Label outputTitle = new Label("%Q", Label.LEFT);
  protected ValueBean defaultTORValue;
  protected ValueBean configurable;

  protected int inputNb = 0;
  protected int outputNb = 0;
  /**
   * A true entry marks an output channel and a false entry marks an input, as the Channels handler
   * counts true entries as outputs; it is null until the first Channels event and again after
   * clearPanel.
   */
  boolean[] channels = null;
  /**
   * Static, yet reassigned with fresh labels by each constructor.
   */
  static Label[] numbers;
  Label[] states;
  Panel[] statesPanel = new Panel[2];
  Panel[] subpanels = new Panel[2];
  Button button = new Button("");
  Label[] helps = new Label[6];
  String[] helpContents;
  /**
   * Matched to helpContents by index: the letters are red, red and blue, and their descriptions
   * are black.
   */
  Color[] helpColors = new Color[] { Color.red, Color.black, Color.red, Color.black, Color.blue, Color.black };
  Label buttonLabel;
  /**
   * Either 0 or 1, used as the index into subpanels and statesPanel for the page on view.
   */
  int currentPanel;
  static int Dcpt = 0;
  SysDiagStrings strings;

  /**
   * Static, so every construction overwrites them with the texts from its own SysDiagStrings.
   */
  private static String E_LBL, FB_LBL, F_LBL;
  protected final static String stars = new String("*****");

  public TORPanel(MonitorChannel _bean, SysDiagStrings strings){
    this.strings = strings;
    E_LBL = strings.getString("TOR_E_LBL"); 
    FB_LBL = strings.getString("TOR_FB_LBL"); 
    F_LBL = strings.getString("TOR_F_LBL"); 
    helpContents = new String[] { E_LBL, "="+strings.getString("TOR_ERROR_LBL"), FB_LBL, "="+strings.getString("TOR_FBACK_LBL"), F_LBL, "="+strings.getString("TOR_FORCED_LBL") };
    defaultTORValue = new ValueBean(strings.getString("TOR_STATUS_LBL"), DefaultFont.normal12, " ", DefaultFont.bold12);
    configurable = new ValueBean(strings.getString("TOR_CONFIG_LBL"), DefaultFont.normal12, " ", DefaultFont.bold12);
    Label AADevice = new Label(strings.getString("TOR_CHANNEL_LBL"), Label.LEFT);
    Label AAModule = new Label(strings.getString("TOR_STATES_LBL"), Label.LEFT);
    
    // Position des channels en GRAPHIC
    int GRAPHIC_HEIGHT = 20;
    int GRAPHIC_WIDTH = 250;

    _bean.addPropertyChangeListener(this);

    // With the sizes above this is 3*250+10 = 760 wide by 80+6*20 = 200 high; the help legend
    // below reads this height.
    setSize(3*GRAPHIC_WIDTH + 10, 80 + 6*GRAPHIC_HEIGHT);
    subpanels[0] = new Panel();
    subpanels[1] = new Panel();
    subpanels[0].setLayout(null);
    subpanels[0].setSize(660,120);
    subpanels[1].setLayout(null);
    subpanels[1].setSize(660,120);
    setLayout(null);
    //numbering panel - 0 por les premiers channels et 1 pour les derniers
    numbers = new Label[64];
    // Labels 0 to 31 go on subpanel 0 at x = i*20, and the rest go on subpanel 1 at x = (i-32)*20,
    // so channel 40 sits at x = 160 on the second page.
    for (int i=63; i >= 0; i--) {
      numbers[i] = new Label( "" + i, Label.CENTER);
      numbers[i].setSize(20,30);
      if (i<=31) {
          numbers[i].setLocation(i*20,20);
          subpanels[0].add(numbers[i]);
      }
      else {
          numbers[i].setLocation((i-32)*20,20);
          subpanels[1].add(numbers[i]);
      }
    }
    AADevice.setFont(DefaultFont.italic12);
    AADevice.setLocation(10, 70);
    AADevice.setSize(70, 20);
    add(AADevice);
    states = new Label[64];
    //state panel
    statesPanel[0] = new Panel();
    statesPanel[0].setSize(640,20);
    statesPanel[0].setLocation(0,80);
    statesPanel[0].setLayout(null);
    statesPanel[1] = new Panel();
    statesPanel[1].setSize(640,20);
    statesPanel[1].setLocation(0,80);
    statesPanel[1].setLayout(null);
    // State letters use the same page split and column spacing as the number labels so that each
    // letter lines up under its channel number.
    for (int i=63; i >= 0; i--) {
      states[i] = new Label( "", Label.CENTER);
      states[i].setForeground(Color.red);
      states[i].setSize(20,20);
      if (i<=31) {
          states[i].setLocation(i*20,0);
          statesPanel[0].add(states[i]);
      }
      else {
          states[i].setLocation((i-32)*20,0);
          statesPanel[1].add(states[i]);
      }
    }
    subpanels[0].add(statesPanel[0]);
    subpanels[1].add(statesPanel[1]);
    AAModule.setFont(DefaultFont.italic12);
    AAModule.setLocation(10, 125);
    AAModule.setSize(70, 20);
    add(AAModule);
    //Input Output title
    inputTitle.setFont(DefaultFont.bold12);
    inputTitle.setLocation(10, 105);
    inputTitle.setSize(70, 20);
    add(inputTitle);
    outputTitle.setFont(DefaultFont.bold12);
    outputTitle.setLocation(10, 145);
    outputTitle.setSize(70, 20);
    add(outputTitle);
    //titles
    defaultTORValue.setLocation(10, 10);
    defaultTORValue.setAlignment(100, 150);
    configurable.setLocation(GRAPHIC_WIDTH+10, 10);
    configurable.setAlignment(150,50);
    //bouton panneau
    button.setSize(15, 15);
    button.setForeground(Color.white);
    button.setBackground(Color.black);
    button.setLocation(2*GRAPHIC_WIDTH + 50, 15);
    button.addMouseListener(this);
    
    // Neither the button nor this label is added here; the Channels handler adds them only when
    // there are more than 32 channels.
    buttonLabel = new Label(" +32");
    buttonLabel.setLocation(2*GRAPHIC_WIDTH + 67, 5);
    buttonLabel.setSize(50,35);
    buttonLabel.setFont(DefaultFont.normal14);
    buttonLabel.addMouseListener(this);
    
    add(defaultTORValue);
    add(configurable);
    
    // Both pages share one position, so only their visibility decides which page the user sees.
    subpanels[0].setLocation(80,46);
    subpanels[1].setLocation(80,46);
    subpanels[0].setVisible(true);
    subpanels[1].setVisible(false);
    currentPanel = 0;
    add(subpanels[0]);
    add(subpanels[1]);
    int xgr = 0;
    // Even indexes are 30-wide letters and odd indexes are 100-wide descriptions, so x advances by
    // 30 and then 110, giving x = 150, 180, 290, 320, 430 and 460 at y = 200-22 = 178.
    for (int i = 0; i<helps.length;i++) {
       if (i%2 != 0) {   //labels
         helps[i] = new Label(helpContents[i], Label.LEFT);
         helps[i].setSize(100, 20);
         helps[i].setLocation(150+xgr, getSize().height - 22);
         helps[i].setForeground(helpColors[i]);
         xgr += 110;
       }
       else {   //letters
         helps[i] = new Label(helpContents[i], Label.RIGHT);
         helps[i].setSize(30, 20);
         helps[i].setLocation(150+xgr, getSize().height - 22);
         helps[i].setForeground(helpColors[i]);
         xgr += 30;
       }
       add(helps[i]);
    }
    
  }
  
  /**
   * Shows the page that is hidden, sets the toggle label to point back at the other page, and
   * returns the new page index.
   */
  public int change() {
    if (subpanels[0].isVisible()) {
        subpanels[0].setVisible(false);
        subpanels[1].setVisible(true);
        buttonLabel.setText(" -32");
        currentPanel=1;
    }
    else {
        subpanels[1].setVisible(false);
        subpanels[0].setVisible(true);
        currentPanel=0;
        buttonLabel.setText(" +32");
    }  
    return currentPanel;
  }
  
  /**
   * Each property name is checked with its own if, and only the branch whose name matches does
   * anything.
   */
  public void propertyChange(PropertyChangeEvent event) {
    String prop = event.getPropertyName();
    if (prop.equals("Value of Default")) {
      int iTORValue = ((Integer)event.getNewValue()).intValue();
      String sDualPort;
      Color cDualPort = Color.black;
      // The code must match one value exactly, so a combined value such as 0x03 falls to the
      // unknown-fault text; only 0x00 and 0x08 are drawn in black.
      switch (iTORValue) {
	    case 0x00:
		    sDualPort = strings.getString("TOR_NOFAULT_STS");
		    break;
      case 0x01:
		    sDualPort = strings.getString("TOR_INTRFAULT_STS");
        cDualPort = Color.red;
		    break;
      case 0x02:
        sDualPort = strings.getString("TOR_FUNCFAULT_STS");
		    cDualPort = Color.red;
		    break;
	    case 0x08:
		    sDualPort = strings.getString("TOR_AUTOTEST_STS");
		    break;
	    case 0x20:
		    sDualPort = strings.getString("TOR_CONFFAULT_STS");
		    cDualPort = Color.red;
		    break;
      case 0x40:
        sDualPort = strings.getString("TOR_ABSENT_STS");
		    cDualPort = Color.red;
		    break;
	    case 0x80:
		    sDualPort = strings.getString("TOR_SPMODFAULT_STS");
		    cDualPort = Color.red;
		    break;
	    case 0x04:
		    sDualPort = strings.getString("TOR_CONNFAULT_STS");
		    cDualPort = Color.red;
		    break;
      default:
        sDualPort = strings.getString("TOR_UNKOWNFAULT_STS");
		    cDualPort = Color.red;
		    break;		    
      }
      
      defaultTORValue.setValueColor(cDualPort);
      defaultTORValue.setValue(sDualPort);
    }
    if (prop.equals("Is Configured"))
      configurable.setValue(((Boolean)event.getNewValue()).booleanValue() ? strings.getString("YES") : strings.getString("NO"));
      
    // These counts are overwritten again whenever a Channels event rebuilds the LEDs.
    if (prop.equals("Input Number")) {
      inputNb = ((Integer)event.getNewValue()).intValue();
    }
      
    if (prop.equals("Output Number")) {
      outputNb = ((Integer)event.getNewValue()).intValue();
    }
    
    if (prop.equals("Channels")) {
        boolean channelsNew[] = (boolean[])event.getNewValue();
        boolean modif = true;
        // modif channels only if a change is detected 
        if (channels != null && channels.length == channelsNew.length) {
            for (int i=0;i<channelsNew.length;i++) {
                modif = (channelsNew[i] == channels[i] ? false:true );
                if (modif)
                    break;
            }
        }
        if (modif) {
            channels = channelsNew;
            int outputI = 0;
            // Only the first 64 entries are used and any further entries are ignored.
            int channelsNb = (channels.length < 64 ? channels.length:64);
            // Up to 32 channels fit on page 0, so the page toggle is removed; above that it is
            // added.
            if (channelsNb <= 32) {
                remove(button);
                remove(buttonLabel);
            }
            else {
                add(button);
                add(buttonLabel);
            }
            // For example, 40 channels with 8 true entries give 8 outputs and 32 inputs.
            for(int i=0;i<channelsNb;i++) {
                outputI += (channels[i] ? 1:0);
            }
            int inputI = channelsNb - outputI;
            // Old LEDs are removed from both pages because any of them may have been placed on
            // either one.
            if (inputLeds != null)
                for (int i=0; i<inputLeds.length;i++) {
                    subpanels[0].remove(inputLeds[i]);
                    subpanels[1].remove(inputLeds[i]);
                }
            if (outputLeds != null)
                for (int i=0; i<outputLeds.length;i++) {
                    subpanels[0].remove(outputLeds[i]);
                    subpanels[1].remove(outputLeds[i]);
                }
            inputLeds = new GraphicIOLed[inputI];
            outputLeds = new GraphicIOLed[outputI];
            inputNb = inputI;
            outputNb = outputI;
            inputI = 0;
            outputI = 0;
            // Input LEDs go in the row at y = 60 and output LEDs in the row at y = 100; x is the
            // column times the LED width, so channel 35 goes in column 3 of page 1.
            int posyi = 60;
            int posyo = 100;
            
            for (int i=0; i<channelsNb;i++) {
                int panel = (i<=31? 0:1);
                if (!channels[i]) {
                    inputLeds[inputI] = new GraphicIOLed(20);
                    inputLeds[inputI].setLocation(((i<=31? i:i-32))*inputLeds[inputI].getSize().width, posyi);
                    subpanels[panel].add(inputLeds[inputI]);
                    inputI++;
                }
                else {
                    outputLeds[outputI] = new GraphicIOLed(20);
                    outputLeds[outputI].setLocation(((i<=31? i:i-32))*outputLeds[outputI].getSize().width, posyo);
                    subpanels[panel].add(outputLeds[outputI]);
                    outputI++;
                }
            }
            
        }
        // This runs whether or not a rebuild happened, so it also shows LEDs that clearPanel hid.
        for (int i=0; i<inputLeds.length;i++)
            inputLeds[i].setVisible(true);
        for (int i=0; i<outputLeds.length;i++)
            outputLeds[i].setVisible(true);

    }
    // Each entry holds bit flags for one channel; inputI and outputI step through the LED arrays
    // in channel order, the same order in which the LEDs were created.
    if (prop.equals("States")) {
      int[] statesValues = (int[])event.getNewValue();
      int outputI = 0;
      int inputI = 0;
      if (channels != null && inputLeds != null && outputLeds != null) {
            int channelsNb = (statesValues.length < 64 ? statesValues.length:64);
            // The toggle is made visible only when there are more than 32 states; clearPanel hides
            // it again.
            if (statesValues.length > 32) {
                button.setVisible(true);
                buttonLabel.setVisible(true);
            }
            for(int i=0;i<channelsNb;i++) {
                // A true type picks the output array. Whichever of the three branches below
                // applies, the LED turns green when bit 0x01 is set and black otherwise.
                boolean type = channels[i];
                GraphicIOLed leds[] = (type ? outputLeds : inputLeds);
                //value of led
                if ((statesValues[i] & 0x04) == 0x04) {
                    //forced
                    leds[(type ? outputI:inputI)].setColor(((statesValues[i] & 0x01) == 0x01) ? Color.green:Color.black);
                }
                else if ((statesValues[i] & 0x20) != 0x20) {
                    //input (not feedback)
                    leds[(type ? outputI:inputI)].setColor(((statesValues[i] & 0x01) == 0x01) ? Color.green:Color.black);
                }
                else if ((statesValues[i] & 0x20) == 0x20) {
                    //feedback
                    leds[(type ? outputI:inputI)].setColor(((statesValues[i] & 0x01) == 0x01) ? Color.green:Color.black);
                }
                //states
                Color cState = Color.black;
                String sState = "-";
                // Letter priority: 0x10 gives the red error letter, then 0x04 the blue forced
                // letter, then 0x20 the red feedback letter, and otherwise a black dash, so a
                // value of 0x14 shows the error letter.
                if ((statesValues[i] & 0x10) == 0x10) {
                    cState = Color.red;
                    sState = E_LBL;
                }
                else if ((statesValues[i] & 0x04) == 0x04) {
                    cState = Color.blue;
                    sState = F_LBL;
                }
                else if ((statesValues[i] & 0x20) == 0x20) {
                    cState = Color.red;
                    sState = FB_LBL;
                }
                states[i].setForeground(cState);
                states[i].setText(sState);
                // Only the counter for this channel's type moves forward, which keeps it aligned
                // with that type's LED array.
                outputI += (type ? 1:0);
                inputI += (type ? 0:1);      
            }
      }
      // Paints the visible state strip at once through getGraphics, which returns null while the
      // panel is not displayable; any exception is printed and not thrown on.
      try {
        statesPanel[currentPanel].setVisible(true);
        statesPanel[currentPanel].paintComponents(getGraphics());
      }
      catch (Exception e) {
        System.out.println(e);
      }
    }
    if (prop.equals("Invalid")) {
      clearPanel();
    }
    
  }

  /**
   * Shows stars in both value lines, hides the toggle and all LEDs, brings the view back to page 0
   * through change(), and clears channels so that the next Channels event always rebuilds.
   */
  private void clearPanel() {
      defaultTORValue.setValue(stars);
      configurable.setValue(stars);
      //Leds, states and panel button disappear
      button.setVisible(false);
      buttonLabel.setVisible(false);
      if (currentPanel == 0)
        statesPanel[0].setVisible(false);
      if (inputLeds != null)
        for (int i=0; i<inputLeds.length;i++)
          inputLeds[i].setVisible(false);
      if (outputLeds != null)
        for (int i=0; i<outputLeds.length;i++)
          outputLeds[i].setVisible(false);
      if (currentPanel == 1)
          change();
      channels = null;
      for (int i=0; i<states.length;i++) {
          states[i].setText("");
      }
  }
  
  /**
   * Draws a rectangle around the 46-pixel header area and a border around the whole panel, then
   * paints the child components on top.
   */
  public void paint(Graphics g) {
    super.paint(g);
    Dimension size = getSize();
    g.clipRect(0, 0, size.width, size.height);
    g.setColor(getForeground());
    g.drawRect(0, 0, size.width - 1, 45);
    g.drawRect(0, 0, size.width - 1, size.height - 1);
    paintComponents(g);
  }

  /**
   * This is an overload that takes a Graphics, not an override of Component.repaint().
   */
  public void repaint(Graphics g) { paint(g); }

  /**
   * Painting directly skips the default AWT update step, which would first fill the panel with the
   * background colour.
   */
  public void update(Graphics g) { paint(g); }

  public void mouseClicked(MouseEvent evt) {}
  public void mousePressed(MouseEvent evt) {}
  /**
   * A release on either the button or its label toggles the page.
   */
  public void mouseReleased(MouseEvent evt) {
    if (evt.getSource() == button || evt.getSource() == buttonLabel)
        change();
  }
  public void mouseEntered(MouseEvent evt) {}
  public void mouseExited(MouseEvent evt) {}

}
