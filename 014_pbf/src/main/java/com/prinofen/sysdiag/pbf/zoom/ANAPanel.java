/*
 * Shows an analog module's input words, output words and channel state codes in a grid split over
 * two pages of eight channels each. The constructor builds the fixed layout and hidden
 * channel-number labels. setMonitors then creates one label per monitor and registers the panel as
 * a listener on each one, so that propertyChange writes each new value into the matching label.
 * Releasing the mouse on the button or its label calls change(), which switches pages, and
 * clearPanel removes the per-monitor labels so that setMonitors can be called again with a new
 * set. The title labels, channel-number labels and marker strings are static, so each new instance
 * replaces them for all instances.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.Ref;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** 
 * This class builds a Panel displaying inputs, ouputs and states
 * of an anolog module.
 */

public class ANAPanel extends Panel implements PropertyChangeListener,
                                    MouseListener {
  
  // Components
  protected Label[] iVals,oVals;
  /**
   * Static, so every instance shares these two labels; adding them to one panel takes them out of
   * any other container that held them.
   */
  protected static Label inputTitle = new Label("%IW",Label.LEFT),
                          outputTitle = new Label("%QW",Label.LEFT);
  /**
   * Set by setMonitors; propertyChange uses inputNb to turn an output monitor's index into a
   * position in oVals.
   */
  protected int inputNb = 0,outputNb = 0,channelNb = 0;
  static Label[] numbers;
  MonitorVariable[] stateMonitor;
  Label[] states;
  /**
   * Index 0 holds the state labels for channels 0-7 and index 1 those for channels 8-15, the same
   * split as subpanels.
   */
  Panel[] statesPanel = new Panel[2];
  Panel[] subpanels = new Panel[2];
  Button button = new Button("");
  Label[] helps = new Label[4];
  String[] helpContents;
  Color[] helpColors = { Color.red,Color.black,Color.blue,Color.black } ;
  Label title = new Label("",Label.CENTER),buttonLabel;
  /**
   * 0 or 1, naming the visible subpanel; change() keeps it in step and clearPanel reads it.
   */
  int currentPanel;

  // Properties
  private static String
      E_LBL,     //Error state marker
      F_LBL,     //Forced state marker
    NONE_LBL;    //Initial text of the input values

  /**
  * Constructor
  */
  
  public ANAPanel(SysDiagStrings localStrings) {
    super();
    
    E_LBL = localStrings.getString("TOR_E_LBL");
    F_LBL = localStrings.getString("TOR_F_LBL");
    NONE_LBL = localStrings.getString("ANA_NONE_LBL");

    // Marker and text alternate, matched by index with helpColors: the error marker is red and the
    // forced marker is blue, the same colours propertyChange gives those state codes.
    helpContents = new String[] { E_LBL,"="+localStrings.getString("TOR_ERROR_LBL"),F_LBL,"="+localStrings.getString("TOR_FORCED_LBL") };

    Label temp;

    int rowHeight = 20;
    // 6*20+80 = 200 pixels; the help row below is placed at 200-22 = 178.
    int boxHeight = 6*rowHeight+80;
    int spaceRows = 80;
    // 80+170 = 250, the x where the help row starts; the page button sits at 2*250+50 = 550.
    int offset = spaceRows + 170;
    int inter = 110;

    this.setSize(660+100,boxHeight);

    subpanels[0] = new Panel();
    subpanels[1] = new Panel();

    subpanels[0].setLayout(null);
    subpanels[0].setSize(660,spaceRows+40);
    subpanels[1].setLayout(null);
    subpanels[1].setSize(660,spaceRows+40);
      
    this.setLayout(null);

    title.setSize(200,2*rowHeight);
    title.setFont(DefaultFont.bold14);
    title.setLocation(10,1);
    this.add(title);

    // Channel i goes on page 0 at x = i*80 for i up to 7, otherwise on page 1 at x = (i-8)*80, so
    // channel 10 lands at x = 160 on page 1; all start hidden until setMonitors shows the ones in
    // use.
    numbers = new Label[16];
    for (int i=15;i>=0;i--) {
      numbers[i] = new Label(localStrings.getString("ANA_CHANNEL_LBL")+' '+i,Label.RIGHT);
      numbers[i].setSize(80,30);
      numbers[i].setFont(DefaultFont.italic12);
      numbers[i].setVisible(false);
      if (i <= 7) {
        numbers[i].setLocation(i*80,20);
        subpanels[0].add(numbers[i]);
      }
      else {
        numbers[i].setLocation(((i-8)*80),20);
        subpanels[1].add(numbers[i]);
      }
    }
          
    temp = new Label(localStrings.getString("ANA_CHANNELS_LBL"),Label.LEFT);
    temp.setFont(DefaultFont.italic14);
    temp.setLocation(10,70);
    temp.setSize(70,20);
    this.add(temp);

    statesPanel[0]= new Panel();
    statesPanel[0].setSize(640,20);
    statesPanel[0].setLocation(0,80);
    statesPanel[0].setLayout(null);
    statesPanel[1] = new Panel();
    statesPanel[1].setSize(640,20);
    statesPanel[1].setLocation(0,80);
    statesPanel[1].setLayout(null);
  
    subpanels[0].add(statesPanel[0]);
    subpanels[1].add(statesPanel[1]);

    temp = new Label(localStrings.getString("ANA_STATES_LBL"),Label.LEFT);
    temp.setFont(DefaultFont.italic12);
    temp.setLocation(10,125);
    temp.setSize(70,20);
    this.add(temp);

    inputTitle.setFont(DefaultFont.bold12);
    inputTitle.setLocation(10,spaceRows+25);
    inputTitle.setSize(70,20);
    this.add(inputTitle);
    outputTitle.setFont(DefaultFont.bold12);
    outputTitle.setLocation(10,spaceRows+65);
    outputTitle.setSize(70,20);
    this.add(outputTitle);
    // Button for 16 channels
    button.setSize(15,15);
    button.setForeground(Color.white);
    button.setBackground(Color.black);
    button.setLocation(offset*2+50,15);
    button.addMouseListener(this);
    buttonLabel = new Label(" +8");
    buttonLabel.setLocation(offset*2+50+17,5);
    buttonLabel.setSize(50,35);
    buttonLabel.setFont(DefaultFont.normal14);
    buttonLabel.addMouseListener(this);
    this.subpanels[0].setLocation(spaceRows,46);
    this.subpanels[1].setLocation(spaceRows,46);
    this.subpanels[0].setVisible(true);
    this.subpanels[1].setVisible(false);
    this.currentPanel = 0;
    this.add(subpanels[0]);
    this.add(subpanels[1]);
    // Help Panel
    int offsetHelp = 0;
    // Markers are 30 wide and each text advances by inter, giving x positions 250, 280, 390 and
    // 420 for the four help labels.
    for (int i=0; i< helps.length; i++) {
      if (i%2 == 0) { // Marker
        helps[i] = new Label(helpContents[i],Label.RIGHT);
        helps[i].setSize(30,20);
        helps[i].setLocation(offset+offsetHelp,this.getSize().height-22);
        helps[i].setForeground(helpColors[i]);
        offsetHelp = offsetHelp+30;
      } else {        // Text
        helps[i] = new Label(helpContents[i],Label.LEFT);
        helps[i].setSize(100,20);
        helps[i].setLocation(offset+offsetHelp,this.getSize().height-22);
        helps[i].setForeground(helpColors[i]);
        offsetHelp = offsetHelp+inter;
      }
      this.add(helps[i]);
    }
  }

  // Displays the next panel
  public int change() {
    
    if (subpanels[0].isVisible()) {
      subpanels[0].setVisible(false);
      subpanels[1].setVisible(true);
      buttonLabel.setText(" -8");
      this.currentPanel = 1;
    }
    else {
      subpanels[1].setVisible(false);
      subpanels[0].setVisible(true);
      this.currentPanel = 0;
      buttonLabel.setText(" +8");
    }
    return this.currentPanel;
  }

  /**
   * Adds monitor objects to the panel.
   * Each label of the grid is updated when its vector element is updated.
   * @param inputs Monitor variables for the input channels
   * @param outputs Monitor variables for the output channels
   * @param stateMonitor Monitor variables for the channel states
   */
  
  public void setMonitors(MonitorAnalogicChannel []inputs,MonitorAnalogicChannel []outputs,MonitorVariable[] stateMonitor) {
    
    paint(this.getGraphics());

    // The three counts come from the array lengths, so an empty array gives a page with no value
    // labels for that row.
    inputNb=inputs.length;
    outputNb=outputs.length;
    channelNb=stateMonitor.length;

    iVals = new Label[inputNb];
    oVals = new Label[outputNb];
    states = new Label[channelNb];

    // Button for 16 channels, if necessary
    if (inputNb > 8 || outputNb > 8) {
      this.add(buttonLabel);
      this.add(button);
    }
    // Input values
    for (int i=0; i<inputNb; i++) {
      iVals[i] = new Label(NONE_LBL,Label.CENTER);
      iVals[i].setForeground(new Color(0x4400));
      // The page is chosen by array position i, but the x position comes from the monitor's
      // channel index, so channels skipped during scanning leave empty columns.
      if (i < 8) {
        iVals[i].setSize(80,20);
        iVals[i].setLocation(10+((MonitorRefChannel)inputs[i]).getIndex()*80,60);
        subpanels[0].add(iVals[i]);
      }
      else {
        iVals[i].setSize(80,20);
        iVals[i].setLocation(10+((((MonitorRefChannel)inputs[i]).getIndex()-8)*80),60);
        subpanels[1].add(iVals[i]);
      }
      ((Ref)inputs[i]).addPropertyChangeListener(this);
    }
    // Output Values
    for (int i=0; i<outputNb; i++) {
      oVals[i] = new Label("none",Label.CENTER);
      oVals[i].setForeground(new Color(0x4400));
      if (i < 8) {
        oVals[i].setSize(80,20);
        oVals[i].setLocation(10+((MonitorRefChannel)outputs[i]).getIndex()*80,100);
        subpanels[0].add(oVals[i]);
      }
      else {
        oVals[i].setSize(80,20);
        oVals[i].setLocation(10+((((MonitorRefChannel)outputs[i]).getIndex()-8)*80),100);
        subpanels[1].add(oVals[i]);
      }
      ((Ref)outputs[i]).addPropertyChangeListener(this);
    }

    // State labels are placed by i, since the state monitors cover channels 0 to channelNb-1
    // without gaps.
    for (int i=0; i<stateMonitor.length; i++) {
      states[i] = new Label("-",Label.CENTER);
      states[i].setForeground(new Color(0x4400));
      if (i < 8) {
        states[i].setSize(80,20);
        states[i].setLocation(10+(i)*80,0);
        statesPanel[0].add(states[i]);
      }
      else {
        states[i].setSize(80,20);
        states[i].setLocation(10+((i-8)*80),0);
        statesPanel[1].add(states[i]);
      }
      ((Ref)stateMonitor[i]).addPropertyChangeListener(this);
    }
    this.stateMonitor = stateMonitor;
      
    // Only the channel numbers below channelNb are shown; with 12 channels, numbers 0-11 appear
    // across both pages.
    for (int i=0;i<numbers.length;i++) {
      if (i >= channelNb) {
        numbers[i].setVisible(false);
      }
      else {
        numbers[i].setVisible(true);
      }
    }
  }
  
  public void propertyChange(PropertyChangeEvent evt) {
    // Events that arrive before setMonitors or after clearPanel find null arrays and are ignored.
    if (iVals == null || oVals == null || states == null)
      return;
    if (evt.getPropertyName().equals("value")) {
      try {
        // The cast tells the source types apart: analog channel monitors succeed, and state
        // monitors fail with ClassCastException and are handled in the catch block.
        MonitorAnalogicChannel c = (MonitorAnalogicChannel)evt.getSource();
        if (c.isInput()) 
          iVals[c.getIndex()].setText(""+evt.getNewValue());
        else {
          // An output index at or above inputNb is shifted down by inputNb; with 4 inputs, index 5
          // writes oVals[1].
          if (inputNb <= c.getIndex())
            oVals[c.getIndex()-inputNb].setText(""+evt.getNewValue());
          else
            oVals[c.getIndex()].setText(""+evt.getNewValue());
        }
      } catch (ClassCastException exc) {
        for (int i=0; i<stateMonitor.length; i++) {
          if (stateMonitor[i] == (MonitorVariable)evt.getSource()) {
            // Each state monitor is compared by identity with the event source. Under a bus, the
            // value is masked with 0x25FF before it is tested; this relies on the parent being an
            // ANAApplet.
            int status = Integer.parseInt(""+evt.getNewValue());
            if (((ANAApplet)getParent()).bus)
              status &= 0x25FF;
            // 0 shows a black "-", exactly 0x2000 shows the blue forced marker, and any other
            // value, 0x2001 for example, shows the red error marker.
            states[i].setForeground((status==0) ? Color.black : (status==0x2000 ? Color.blue : Color.red));
            states[i].setText((status==0) ? "-" : (status==0x2000 ? F_LBL : E_LBL));
          }
        }
      }
    }
  }

  public void paint(Graphics g) {
                      
    super.paint(g);
          
    Dimension d = this.getSize();
    g.clipRect(0,0,d.width,d.height);
    g.setColor(getForeground());
    // Draws a frame around the 45-pixel header band and a border around the whole panel.
    g.drawRect(0,0,d.width-1,45);
    g.drawRect(0,0,d.width-1,d.height-1);
          
    this.paintComponents(g);
  }
  
  public void repaint(Graphics g) {
    validate();
  }

  /**
   * Only validates, so the AWT default update, which clears the background before painting, never
   * runs.
   */
  public void update(Graphics g) {
    validate();
  }

  public void mouseClicked(MouseEvent e) {
  }
    
  public void mousePressed(MouseEvent e) {
  }

  /**
   * Both the small button and the " +8"/" -8" label switch pages.
   */
  public void mouseReleased(MouseEvent e) {
    if (e.getSource() == button || e.getSource() == buttonLabel) {
      change();
    }
  }
  
  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {

  }

  /**
   * Hides and removes each value label from the page chosen by the same i < 8 rule setMonitors
   * used, then nulls the arrays. Any exception is swallowed; if states is null, for example, the
   * remaining steps are skipped.
   */
  public void clearPanel() {
    try{
      this.remove(buttonLabel);
      this.remove(button);
      if(iVals != null){
        for(int i = 0; i < iVals.length; i++) {
          iVals[i].setVisible(false);
          iVals[i].setText("");        
          subpanels[i < 8 ? 0 : 1].remove(iVals[i]);
        }
      }
      iVals = null;
      if(oVals != null){
        for(int i = 0; i < oVals.length; i++) {
          oVals[i].setVisible(false);	  
          oVals[i].setText("");
          subpanels[i < 8 ? 0 : 1].remove(oVals[i]);
        }
      }
      oVals = null;
      // Returns to page 0, so the next setMonitors starts on the first page with the " +8" label.
      if(this.currentPanel==1){
        change();
      }
      for(int i = 0; i < states.length; i++) {
        states[i].setVisible(false);
        states[i].setText("");        
        statesPanel[i < 8 ? 0 : 1].remove(states[i]);
      }
      states = null;
    }
    catch(Exception e){}
  }
}
