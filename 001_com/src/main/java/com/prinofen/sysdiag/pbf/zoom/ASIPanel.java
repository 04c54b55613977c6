/*
 * Displays a live diagnostic view of a 64-slave bus. The slaves are laid out as two rows of 32,
 * each with a number and an LED, above a status header and an information strip for one selected
 * slave. Data arrives through the PropertyChangeListener objects handed out by the getters.
 * SlaveListener instances decode bit words into the shared per-slave boolean arrays and then call
 * refresh, which recolours every LED and attaches click handlers to the active slaves only.
 * Clicking an active number or LED selects that slave, outlines it, shows its name in the
 * information strip and fires a "slave selected" property change. The other listeners decode
 * status words into the header fields or into the input/output rows of the information strip.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds its whole component tree in the constructor with absolute coordinates. Its static label
 * strings are overwritten by every new instance.
 */
public class ASIPanel extends Panel {
   private static final long serialVersionUID = -6745047353500216864L;

   /**
    * Member variables.
    */
   protected LedBean _powerFail;

   /**
    * One LED per slave, in the same order as _slaveNumbers, so index i in either vector refers to
    * the same slave and the same entry of the state arrays.
    */
   protected Vector _inputLeds = new Vector();

   protected Label _firstBusTitle;

   protected ValueBean _channelValue;

   protected ValueBean _defaultSAYValue;

   /**
    * Set from getNumberOfSlaves in buildGUI and used as the length of every per-slave state array
    * and the bound of refresh and unSelectAll.
    */
   protected int _nbSlaves;

   /**
    * Kept in step with _selectedLed by both mouse listeners; both are null when no slave is
    * selected, which is what PeriphericalFaultListener checks.
    */
   protected NumberPanel _selectedSlave;

   protected GraphicIOLed _selectedLed;

   protected ValueBean _isAddressAuto;

   protected Panel _busPanel;

   protected Vector _slaveNumbers = new Vector();

   protected Panel _slaveAPanel;

   protected SlaveInfoPanel _slaveInfoPanel;

   private Panel _slaveBPanel;

   private Label _stdBTitle;

   private ANAListener _inputAnaListener;

   private ANAListener _outputAnaListener;

   private PeriphericalFaultListener _periphericalFaultListener;

   private static final String A_LABEL = new String(" /A");

   private static final String B_LABEL = new String(" /B");

   protected MouseListener _numPanelMouseListener;

   protected MouseListener _ledMouseListener;

   /**
    * helps, helpContents, helpLeds and helpColors are parallel arrays of three legend entries,
    * matched by index in buildGUI.
    */
   Label[] helps = new Label[3];

   String[] helpContents;

   GraphicIOLed[] helpLeds;

   Color[] helpColors = { Color.green, Color.red, Color.black };

   SysDiagStrings _strings;

   /**
    * Maps keys "LAS0".."LAS3", "LFS0".."LFS3", "LPF0".."LPF3", "LDS" and "LPS" to SlaveListener
    * instances. getSlaveListener looks them up here.
    */
   Hashtable _listeners = new Hashtable();

   private Cursor oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);

   /**
    * _LAS, _LDS, _LPS, _LFS and _LPF hold one flag per slave. SlaveListener writes them and
    * refresh reads them to choose each slave's colour.
    */
   private boolean[] _LAS;

   private boolean[] _LDS;

   private boolean[] _LPS;

   private boolean[] _LFS;

   private boolean[] _LPF;

   private Label _busLabel;

   private Cursor _oldCursor;

   private Cursor _oldLedCursor;

   private Panel _helpPanel;

   private StandardStateListener _standardStateListener;

   private ASIStateListener _asiStateListener;

   private AddressAutoStateListener _addressAutoStateListener;

   private TORListener _inputTorListener;

   private TORListener _outputTorListener;

   /**
    * Carries the "slave selected" events fired by setSlaveSelected to listeners registered through
    * addPropertyChangeListener.
    */
   private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(
         this);

   /**
    * Both tabs are created and filled with four ValueBeans by SlaveInfoPanel.buildInfoPanelGUI.
    * Index i is the i-th input or output row of the information strip.
    */
   private ValueBean[] _labelInputTab;

   private ValueBean[] _labelOutputTab;

   /**
    * The static ERRORS, _labelInput and _labelOutput must be set before buildGUI, because the
    * SlaveInfoPanel built there reads _labelInput.getText(). Since these fields are static, each
    * new instance replaces the texts seen by all instances.
    */
   public ASIPanel(SysDiagStrings strings) {
      this._strings = strings;
      // StandardStateListener reads this table by position. Index 0 is reported when bit 7 is the
      // highest set bit, and index 7 when only bit 0 is set. Positions 2 and 7 display the STARS
      // placeholder.
      ASIPanel.ERRORS = new String[] {
            _strings.getString("EIA_STS_ERR7"), _strings.getString("EIA_STS_ERR6"),
            STARS, _strings.getString("EIA_STS_ERR4"),
            _strings.getString("EIA_STS_ERR3"), _strings.getString("EIA_STS_ERR2"),
            _strings.getString("EIA_STS_ERR1"), STARS };
      ASIPanel._labelInput = new Label(_strings.getString("SAY_INPUT_LBL"));
      ASIPanel._labelOutput = new Label(_strings.getString("SAY_OUTPUT_LBL"));
      this._channelValue = new ValueBean(
            _strings.getString("SAY_CHANNEL_LBL"),
            com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif12, " ",
            com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);
      this._standardStateListener = new StandardStateListener();
      this._asiStateListener = new ASIStateListener();
      this._addressAutoStateListener = new AddressAutoStateListener();
      this._inputTorListener = new TORListener(true);
      this._outputTorListener = new TORListener(false);
      this._periphericalFaultListener = new PeriphericalFaultListener();
      this._inputAnaListener = new ANAListener(true);
      this._outputAnaListener = new ANAListener(false);
      buildGUI();
   }

   /**
    * Only sets the flag read by formatToString on later "values" events. Rows already shown are
    * not reformatted until new data arrives.
    */
   public void setANAListenerTransparentMode(boolean transparentMode) {
      this._inputAnaListener._isTransparent = transparentMode;
      this._outputAnaListener._isTransparent = transparentMode;
   }

   public PropertyChangeListener getPeriphericalFaultListener() {
      return this._periphericalFaultListener;
   }

   public PropertyChangeListener getANAListener(boolean isInput) {
      if (isInput) {
         return this._inputAnaListener;
      }
      else {
         return this._outputAnaListener;
      }
   }

   /**
    * buildGUI derives its layout and listener counts from this value: 64 / 16 gives four listener
    * groups each for LAS, LFS and LPF, and 64 / 2 gives 32 as the first slave index of row B.
    */
   protected int getNumberOfSlaves() {
      return 64;
   }

   protected void setChannel(int newChannel) {
      String channel = new String(newChannel + "");
      this._channelValue.setValue(channel);
   }

   protected void setAddressAuto(boolean newState) {
      this._isAddressAuto.setValue(newState ? YES : NO);
   }

   protected void setState(String newValue) {
      this._defaultSAYValue.setValue(newValue);
   }

   protected void setPowerFail(boolean state) {
      if (state) {
         this._powerFail.setOn();
      }
      else {
         this._powerFail.setOff();
      }
   }

   /**
    * Sends the slave's position in _slaveNumbers (0 to 63). The old value is null, so
    * PropertyChangeSupport fires even when the same slave is reported twice.
    */
   protected void setSlaveSelected(NumberPanel slave) {
      Integer slaveSelected = new Integer(this._slaveNumbers.indexOf(slave));

      propertyChangeListeners.firePropertyChange("slave selected", null,
            slaveSelected);
   }

   /**
    * Hides all four rows first, then shows the first `number`. For example, 2 leaves rows 0 and 1
    * visible. The value must lie between 0 and 4, the length of both tabs.
    */
   protected void setRegisterNumber(int number) {
      for (int i = 0; i < 4; i++) {
         this._labelInputTab[i].setVisible(false);
         this._labelOutputTab[i].setVisible(false);
      }

      for (int i = 0; i < number; i++) {
         this._labelInputTab[i].setVisible(true);
         this._labelOutputTab[i].setVisible(true);
      }
   }

   /**
    * Returns null for a key that was not registered in buildGUI.
    */
   public PropertyChangeListener getSlaveListener(String key) {
      SlaveListener sl;
      sl = (SlaveListener) this._listeners.get(key);
      return sl;
   }

   public PropertyChangeListener getStandardStateListener() {
      return this._standardStateListener;
   }

   public PropertyChangeListener getASIStateListener() {
      return this._asiStateListener;
   }

   public PropertyChangeListener getAddressAutostateListener() {
      return this._addressAutoStateListener;
   }

   public PropertyChangeListener getTORListener(boolean isInput) {

      if (isInput)
         return this._inputTorListener;
      return this._outputTorListener;

   }

   /**
    * Draws a 24-pixel-high header box around the channel/status/address-auto line, plus an outer
    * border, then paints the children on top.
    */
   public void paint(Graphics g) {
      super.paint(g);
      Dimension dim = this.getSize();
      g.clipRect(0, 0, dim.width, dim.height);
      g.setColor(getForeground());
      g.drawRect(0, 0, dim.width - 1, 23);
      g.drawRect(0, 0, dim.width - 1, dim.height - 1);
      this.paintComponents(g);
   }

   public void repaint(Graphics g) {
      paint(g);
   }

   /**
    * Goes straight to paint instead of the default AWT update, which clears the background first.
    */
   public void update(Graphics g) {
      paint(g);
   }

   public synchronized void removePropertyChangeListener(
         PropertyChangeListener l) {
      propertyChangeListeners.removePropertyChangeListener(l);
   }

   public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
      propertyChangeListeners.addPropertyChangeListener(l);
   }

   /**
    * Applies the invalid flag as 1 or 0 to every slave LED, in both rows.
    */
   protected void setInvalidPanel(boolean state) {
      for (int i = 0; i < this._inputLeds.size(); i++) {
         GraphicIOLed led = (GraphicIOLed) this._inputLeds.elementAt(i);
         led.setInvalidState(state ? 1 : 0);
      }
   }

   protected void clearInfoPanel() {
      this._slaveInfoPanel.clear();
   }

   /**
    * Blackens every slave and removes its click handlers through setSlaveState. It leaves the _LAS
    * and other arrays untouched, so the next SlaveListener event and refresh restore the real
    * colours.
    */
   protected void unSelectAll() {
      if (this._selectedSlave != null) {
         this.highLightSlave(this._selectedSlave, false);
      }
      for (int i = 0; i < this._nbSlaves; i++) {
         this.setSlaveState(false, false, false, false, false, i);
      }
      this._selectedSlave = null;
      this._selectedLed = null;
      this._slaveInfoPanel.clear();
      this._slaveInfoPanel.setVisible(false);
   }

   /**
    * Resets the three header values to the STARS placeholder. Called at the end of buildGUI, so
    * the header shows placeholders until the first data arrives.
    */
   protected void clearPanel() {
      this._channelValue.setValue(STARS);
      this._defaultSAYValue.setValue(STARS);
      this._isAddressAuto.setValue(STARS);
      GraphicIOLed led = new GraphicIOLed(20);
   }

   /**
    * Appends to _slaveNumbers and _inputLeds, so it must be called in slave order. Positions step
    * by 20 pixels: slave 3 has its number at x = 165 and its LED at x = 160.
    */
   protected void configPanelA(int i) {
      NumberPanel slave = new NumberPanel(i);
      slave.setName(i + A_LABEL);
      slave.setBorderSize(0);
      slave.setLocation(i * 20 + 105, 3);
      this._slaveNumbers.addElement(slave);
      this._slaveAPanel.add(slave);

      GraphicIOLed led = new GraphicIOLed(20);
      led.setColor(Color.black);
      led.setLocation(i * 20 + 100, 20);
      this._inputLeds.addElement(led);
      this._slaveAPanel.add(led);
   }

   /**
    * Handles slaves 32 to 63 but displays them as 0 to 31. For example, i = 40 gives
    * NumberPanel(8), name "8 /B" and x = 265. The name is what setSlaveInfo later shows in the
    * information strip.
    */
   private void configPanelB(int i) {
      NumberPanel slave = new NumberPanel(i - 32);
      slave.setName(i - 32 + B_LABEL);
      slave.setBorderSize(0);
      slave.setLocation((i - 32) * 20 + 105, 3);
      this._slaveNumbers.addElement(slave);
      this._slaveBPanel.add(slave);

      GraphicIOLed led = new GraphicIOLed(20);
      led.setColor(Color.black);
      led.setLocation((i - 32) * 20 + 100, 20);
      this._inputLeds.addElement(led);
      this._slaveBPanel.add(led);
   }

   /**
    * Chooses the colour as follows: active and faulted (LFS or LPF) is red, active otherwise is
    * green, inactive with LDS or LPS is red, and inactive otherwise is black. Only active slaves
    * keep click handlers.
    */
   private void setSlaveState(boolean LAS, boolean LDS, boolean LPS,
         boolean LFS, boolean LPF, int number) {
      NumberPanel slave = (NumberPanel) this._slaveNumbers.elementAt(number);
      // Removing the handlers on every call, before the active branch adds them back, stops
      // repeated refreshes from stacking duplicate listeners on the same component.
      slave.removeMouseListener(this._numPanelMouseListener);

      GraphicIOLed led = (GraphicIOLed) this._inputLeds.elementAt(number);
      led.removeMouseListener(this._ledMouseListener);

      if ((LAS)) {
         // --- LFS and LPF must have priority on LDS and LPS
         if (LFS || LPF) {
            led.setColor(Color.red);
         }
         else {
            led.setColor(Color.green);
         }

         led.addMouseListener(this._ledMouseListener);
         slave.addMouseListener(this._numPanelMouseListener);
         slave.setTextColor(Color.blue);
         slave.setUnderLine(true);
      }
      else {
         slave.setTextColor(Color.black);
         slave.setUnderLine(false);

         // When a slave goes inactive while selected, the selection is dropped and the information
         // strip hidden, because the inactive slave can no longer be clicked.
         if (this._selectedSlave == slave) {

            this.highLightSlave(slave, false);
            slave.setCursor(Cursor.getDefaultCursor());
            led.setCursor(Cursor.getDefaultCursor());
            this._slaveInfoPanel.setVisible(false);
            this._selectedSlave = null;
            this._selectedLed = null;
         }

         slave.invalidate();
         slave.repaint();
         if (LDS || LPS) {
            led.setColor(Color.red);
         }

         if (!LDS && !LPS) {
            led.setColor(Color.black);
         }
      }

   }

   private void highLightSlave(NumberPanel slaveSelected, boolean highlight) {
      if (highlight) {
         slaveSelected.setBorderSize(1);
      }
      else {
         slaveSelected.setBorderSize(0);
      }
   }

   /**
    * Uses a null layout everywhere, so every child gets an explicit size and location.
    */
   private void buildGUI() {

      this.setLayout(null);

      this._busPanel = new Panel();
      this._busPanel.setSize(750, 90);
      this._busPanel.setLocation(2, 25);
      this._busPanel.setLayout(null);

      this._firstBusTitle = new Label(A_LABEL, Label.LEFT);
      this._stdBTitle = new Label(B_LABEL, Label.LEFT);
      this._slaveInfoPanel = new SlaveInfoPanel();

      // Must run before the state arrays and listener groups below are sized from _nbSlaves.
      this._nbSlaves = getNumberOfSlaves();
      this.helpContents = new String[] { _strings.getString("OK"),
            _strings.getString("NOK"), _strings.getString("STD_ABSENT_STS") };
      this.helpLeds = new GraphicIOLed[] { new GraphicIOLed(20),
            new GraphicIOLed(20), new GraphicIOLed(20) };

      // YES and NO must be set before setAddressAuto can show them.
      ASIPanel.YES = _strings.getString("YES");
      ASIPanel.NO = _strings.getString("NO");
      this._defaultSAYValue = new ValueBean(
            _strings.getString("SAY_STATUS_LBL"),
            com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10,
            " ",
            com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);
      this._isAddressAuto = new ValueBean(
            _strings.getString("SAY_ADDRESS_AUTO_LBL"),
            com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10,
            " ",
            com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);
      this._busLabel = new Label(_strings.getString("SAY_BUS_LBL"), Label.LEFT);

      String powerFailText = _strings.getString("SAY_POWER_STATE_LBL");
      this._powerFail = new LedBean(powerFailText, java.awt.Color.red);
      this._powerFail
            .setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif9);

      // Sizes the power-fail label to its text width plus 1 pixel, measured with the same font
      // that was just set on it.
      FontMetrics fm = this._powerFail
            .getFontMetrics(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif9);
      _powerFail.setLabelSize(fm.stringWidth(powerFailText) + 1, fm.getHeight());
      int width = 250;
      this._powerFail.setLocation(625, 5);
      this.add(_powerFail);

      // This size must be set before the separator and information panel below, because their y
      // positions are computed from getSize().height. With a height of 200, the separator sits at
      // 130 and the strip at 134.
      this.setSize(760, 200);

      // first bus panel (0-31)
      this._slaveAPanel = new Panel();
      this._slaveAPanel.setLayout(null);
      this._slaveAPanel.setSize(745, 45);

      this._slaveAPanel.setLocation(2, 2);
      this._busPanel.add(_slaveAPanel);

      this.add(_busPanel);

      // information panel
      this._slaveInfoPanel.setVisiblePeriphericalFault(true);

      // second bus panel (32-63)
      this._slaveBPanel = new Panel();
      this._slaveBPanel.setLayout(null);
      this._slaveBPanel.setSize(745, 45);
      this._slaveBPanel.setLocation(2, 46);
      this._busPanel.add(_slaveBPanel);

      Separator separator = new Separator();
      separator.setLocation(0, this.getSize().height - 70);
      separator.setSize(this.getSize().width, 2);
      this.add(separator);

      this._slaveInfoPanel.setSize(750, 65);
      this._slaveInfoPanel.setLocation(4 + getLocation().x, this.getSize().height
            - 66);
      this.add(_slaveInfoPanel);

      // --- init SlaveListener
      this._LAS = new boolean[this._nbSlaves];
      this._LDS = new boolean[this._nbSlaves];
      this._LPS = new boolean[this._nbSlaves];
      this._LFS = new boolean[this._nbSlaves];
      this._LPF = new boolean[this._nbSlaves];

      for (int h = 0; h < this._nbSlaves; h++) {
         this._LAS[h] = false;
         this._LDS[h] = false;
         this._LPS[h] = false;
         this._LFS[h] = false;
         this._LPF[h] = false;
      }

      // Each group covers 16 slaves, so with 64 slaves this gives 4 groups at offsets 0, 16, 32
      // and 48. For example, "LAS2" writes slaves 32 to 47.
      int nbLAS = this._nbSlaves / 16;

      // --- one LAS, LFS and LPF listener per group of 16 slaves
      int offset = 0;

      for (int i = 0; i < nbLAS; i++) {
         this._listeners.put(new StringBuilder("LAS").append(i).toString(),
               new SlaveListener(this._LAS, offset));
         this._listeners.put(new StringBuilder("LFS").append(i).toString(),
               new SlaveListener(this._LFS, offset));
         this._listeners.put(new StringBuilder("LPF").append(i).toString(),
               new SlaveListener(this._LPF, offset));
         offset += 16;
      }

      // LDS and LPS each have a single listener starting at slave 0. Four words in one event fill
      // all 64 flags.
      this._listeners.put("LDS", new SlaveListener(this._LDS, 0));
      this._listeners.put("LPS", new SlaveListener(this._LPS, 0));

      // Attached only to active slaves, by setSlaveState. Clicking the already-selected number
      // does nothing; clicking another one moves the outline, updates the strip and fires the
      // selection event.
      _numPanelMouseListener = new MouseAdapter() {
         public void mouseReleased(MouseEvent e) {
            if (_selectedSlave == null) {

               _selectedSlave = (NumberPanel) e.getSource();
               _selectedLed = (GraphicIOLed) _inputLeds.elementAt(_slaveNumbers
                     .indexOf(_selectedSlave));

               highLightSlave(_selectedSlave, true);
               _slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
               setSlaveSelected(_selectedSlave);
            }
            else {

               if (_selectedSlave != ((NumberPanel) e.getSource())) {

                  highLightSlave(_selectedSlave, false);
                  _selectedSlave = (NumberPanel) e.getSource();
                  _selectedLed = (GraphicIOLed) _inputLeds
                        .elementAt(_slaveNumbers.indexOf(_selectedSlave));

                  highLightSlave(_selectedSlave, true);
                  _slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
                  setSlaveSelected(_selectedSlave);
               }
            }
         }

         // The cursor saved here is restored on exit. One shared field serves all number panels.
         public void mouseEntered(MouseEvent e) {
            NumberPanel panel = (NumberPanel) e.getSource();
            _oldCursor = panel.getCursor();
            panel.setCursor(new Cursor(Cursor.HAND_CURSOR));
         }

         public void mouseExited(MouseEvent e) {
            NumberPanel panel = (NumberPanel) e.getSource();
            panel.setCursor(_oldCursor);
         }
      };

      // Mirrors the number-panel handler but starts from the LED. It maps the LED back to its
      // NumberPanel through the shared index of _inputLeds and _slaveNumbers.
      _ledMouseListener = new MouseAdapter() {
         public void mouseReleased(MouseEvent e) {
            if (_selectedLed == null) {

               _selectedLed = (GraphicIOLed) e.getSource();
               _selectedSlave = (NumberPanel) _slaveNumbers.elementAt(_inputLeds
                     .indexOf(_selectedLed));

               highLightSlave(_selectedSlave, true);
               _slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
               setSlaveSelected(_selectedSlave);
            }
            else if (_selectedLed != ((GraphicIOLed) e.getSource())) {

               if (_selectedSlave != null) {
                  highLightSlave(_selectedSlave, false);
               }
               _selectedLed = (GraphicIOLed) e.getSource();
               _selectedSlave = (NumberPanel) _slaveNumbers.elementAt(_inputLeds
                     .indexOf(_selectedLed));

               highLightSlave(_selectedSlave, true);
               _slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
               setSlaveSelected(_selectedSlave);
            }
         }

         public void mouseEntered(MouseEvent e) {
            GraphicIOLed led = (GraphicIOLed) e.getSource();

            _oldLedCursor = led.getCursor();
            led.setCursor(new Cursor(Cursor.HAND_CURSOR));
         }

         public void mouseExited(MouseEvent e) {
            GraphicIOLed led = (GraphicIOLed) e.getSource();
            led.setCursor(_oldLedCursor);
         }
      };

      // init every slave to inactive
      for (int i = 0; i < 32; i++) {
         this.configPanelA(i);
      }

      for (int i = (_nbSlaves / 2); i < _nbSlaves; i++) {
         this.configPanelB(i);
      }

      this._busLabel
            .setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif12);
      this._busLabel.setLocation(1, 2);
      this._busLabel.setSize(50, 20);
      this._slaveAPanel.add(_busLabel);

      this._firstBusTitle
            .setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.italic12);
      this._firstBusTitle.setLocation(55, 2);
      this._firstBusTitle.setSize(25, 20);
      this._slaveAPanel.add(_firstBusTitle);

      this._stdBTitle
            .setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.italic12);
      this._stdBTitle.setLocation(55, 2);
      this._stdBTitle.setSize(25, 20);
      this._slaveBPanel.add(_stdBTitle);

      this._slaveInfoPanel.setPeriphericalFault(false);
      this._channelValue.setLocation(5, 5);
      this._channelValue.setAlignment(55, 20);
      this.add(_channelValue);

      this._defaultSAYValue.setLocation(80, 5);
      this._defaultSAYValue.setAlignment(50, 285);
      this.add(_defaultSAYValue);

      this._isAddressAuto.setLocation(435, 5);
      this._isAddressAuto.setAlignment(145, 30);
      this.add(_isAddressAuto);

      // Legend whose green, red and black LEDs match the colours chosen in setSlaveState. Entries
      // are 150 pixels apart: entry 1 has its LED at x = 250 and its label at x = 270.
      this._helpPanel = new Panel();

      this._helpPanel.setSize(500, 15);
      this._helpPanel.setLocation(140, 112);
      this._helpPanel.setLayout(null);

      int dx = 0;

      for (int i = 0; i < this.helpLeds.length; i++) {
         this.helpLeds[i].setLocation(100 + dx, 0);
         this.helpLeds[i].setColor(this.helpColors[i]);
         this._helpPanel.add(this.helpLeds[i]);

         this.helps[i] = new Label(this.helpContents[i], Label.LEFT);
         this.helps[i].setSize(100, 20);
         this.helps[i].setLocation(120 + dx, 0);
         this._helpPanel.add(this.helps[i]);
         dx += 150;
      }

      this.add(_helpPanel);

      this.clearPanel();
   }

   /**
    * Recomputes the colour of every slave from the five arrays, not just the slaves touched by the
    * last event.
    */
   private void refresh() {
      for (int i = 0; i < this._nbSlaves; i++) {
         setSlaveState(this._LAS[i], this._LDS[i], this._LPS[i], this._LFS[i],
               this._LPF[i], i);
      }
   }

   /**
    * Decodes an array of 16-bit words into one flag array. Bit 0 of word j is the flag of slave
    * offset + 16·j, and higher bits follow upward.
    */
   protected class SlaveListener implements PropertyChangeListener {

      /**
       * Member variables.
       */
      boolean[] _slaves;

      int _offset;

      /**
       * Constructor.
       */
      SlaveListener(boolean[] slaves, int offset) {
         _slaves = slaves;
         _offset = offset;
      }

      public void propertyChange(PropertyChangeEvent e) {
         if ((e.getPropertyName().equals("values"))) {
            // Locks on the flag array, which is shared by all listeners of the same kind (the four
            // LAS groups, for example), so their writes do not interleave.
            synchronized (_slaves) {
               short[] tab = (short[]) e.getNewValue();

               // -- slave states
               for (int j = 0; j < tab.length; j++) {
                  short value = tab[j];
                  int indice = j * 16;

                  for (int i = 0; i < 16; i++) {
                     boolean state = ((value & 1) == 1);
                     _slaves[_offset + i + indice] = state;
                     // Only bit 0 is read after each shift, and the shift runs 16 times, so sign
                     // extension of the short never reaches a tested bit.
                     value >>= 1;
                  }
               }

               refresh();
               return;
            }
         }

      }

   }

   /**
    * Inner panel showing the selected slave's name, up to four input and four output rows, and the
    * peripheral-fault LED. Its rows live in the outer class's _labelInputTab and _labelOutputTab.
    */
   class SlaveInfoPanel extends Panel {
      private final Label _slaveName;

      private LedBean _periphericalFault;

      private Label _slaveNumber;

      private Panel _slavePanel;

      public SlaveInfoPanel() {
         _slaveName = new Label(_strings.getString("SAY_SLAVE_LBL"));
         buildInfoPanelGUI();
      }

      public void setVisiblePeriphericalFault(boolean visibleState) {
         _periphericalFault.setVisible(visibleState);
      }

      public void setPeriphericalFault(boolean state) {
         if (state) {
            _periphericalFault.setOn();
         }
         else {
            _periphericalFault.setOff();
         }
      }

      /**
       * Writes the first tabString.length rows. Callers must pass at most four strings.
       */
      public void setInput(String[] tabString) {

         for (int i = 0; i < tabString.length; i++) {
            _labelInputTab[i].setValue(tabString[i]);
         }
      }

      public void setOutput(String[] tabString) {

         for (int i = 0; i < tabString.length; i++) {
            _labelOutputTab[i].setValue(tabString[i]);
         }

      }

      /**
       * The text is the NumberPanel name, such as "8 /B". The inner panel is made visible on the
       * first selection.
       */
      public void setSlaveInfo(String info) {
         if (!this._slavePanel.isVisible()) {
            _slavePanel.setVisible(true);
         }

         _slaveNumber.setText(info);
      }

      /**
       * Both tabs have the same length, four, so one loop resets inputs and outputs to STARS.
       */
      protected void clear() {
         for (int i = 0; i < _labelInputTab.length; i++) {
            _labelInputTab[i].setValue(STARS);
            _labelOutputTab[i].setValue(STARS);
         }
      }

      /**
       * Places the slave label at x = 1 (width 50) and the slave name at x = 53 (width 50). Input
       * rows then start at 53 + 50 + 25 = 128 and output rows at 353. The four rows sit at y = 2,
       * 17, 32 and 47.
       */
      private void buildInfoPanelGUI() {
         _labelInputTab = new ValueBean[4];
         _labelOutputTab = new ValueBean[4];
         _slaveNumber = new Label();
         _slavePanel = new Panel();

         _slaveName.setLocation(1, 2);
         _slaveName.setSize(50, 20);
         _slaveName
               .setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif12);

         _slaveNumber.setLocation(_slaveName.getLocation().x
               + _slaveName.getSize().width + 2, 2);
         _slaveNumber.setSize(50, 20);
         _slaveNumber
               .setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.italic12);

         _slavePanel.setSize(760, 70);
         _slavePanel.setLayout(null);
         _slavePanel.setLocation(1, 1);

         int y = 0;
         for (int i = 0; i < _labelInputTab.length; i++) {
            _labelInputTab[i] = new ValueBean(_labelInput.getText(),
                  com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10,
                  " ",
                  com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);
            _labelInputTab[i].setLocation(_slaveNumber.getLocation().x
                  + _slaveNumber.getSize().width + 25, 2 + y);
            _labelInputTab[i].setAlignment(70 + 15, 100);
            _labelInputTab[i].setVisible(false);

            _slavePanel.add(_labelInputTab[i]);

            _labelOutputTab[i] = new ValueBean(_labelOutput.getText(),
                  com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10,
                  " ",
                  com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);
            _labelOutputTab[i].setLocation(_slaveNumber.getLocation().x
                  + _slaveNumber.getSize().width + 250, 2 + y);
            _labelOutputTab[i].setAlignment(70 + 15, 100);
            _labelOutputTab[i].setVisible(false);
            _slavePanel.add(_labelOutputTab[i]);

            y += 15;
         }

         ASIPanel.YES = _strings.getString("YES");
         ASIPanel.NO = _strings.getString("NO");

         this.setLayout(null);

         this._periphericalFault = new LedBean(_strings
               .getString("SAY_PERIPHFAULT_STS"), Color.red);
         this._periphericalFault.setLocation(600, 2);
         _periphericalFault
               .setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);
         // Stays hidden until buildGUI calls setVisiblePeriphericalFault(true).
         _periphericalFault.setVisible(false);

         this._slavePanel.add(_periphericalFault);
         this._slavePanel.add(_slaveName);
         this._slavePanel.add(_slaveNumber);
         this.add(_slavePanel);

         this.setSize(500, 90);

         this.clear();
      }

   }

   /**
    * Scans the low 8 bits from bit 7 downward and reports the first set bit. For value 0x10, the
    * mask goes 0x80, 0x40, 0x20, 0x10 and matches at i = 3, so ERRORS[3] is shown. A value with
    * none of these bits set shows the OK text.
    */
   private class StandardStateListener implements PropertyChangeListener {

      public void propertyChange(PropertyChangeEvent evt) {
         String prop = evt.getPropertyName();
         if (prop.equals("value")) {
            int value = ((Short) evt.getNewValue()).intValue();
            /* Default value is OK state */
            String status = _strings.getString("OK");
            // the first set bit, starting from the most significant one, gives the error
            int mask = 1 << (ASIPanel.ERRORS.length - 1);
            for (int i = 0; i < ASIPanel.ERRORS.length; i++) {
               if ((value & mask) == mask) {
                  status = ASIPanel.ERRORS[i];
                  break;
               }
               mask >>= 1;
            }
            setState(status);
         }
      }
   }

   /**
    * Lights the power-fail LED when bit 6 (value 64) of the state word is set. For example, 0x41
    * turns it on and 0x01 turns it off.
    */
   private class ASIStateListener implements PropertyChangeListener {

      public void propertyChange(PropertyChangeEvent e) {
         if ((e.getPropertyName().equals("value"))) {
            int value = ((Short) e.getNewValue()).intValue();
            boolean powerState = ((value & 64) == 64);
            setPowerFail(powerState);
         }
      }
   }

   /**
    * Joins every flag into one string of '1' and '0' in row 0 and leaves rows 1 to 3 as STARS. For
    * example, {true, false, true} gives "101".
    */
   private class TORListener implements PropertyChangeListener {

      /**
       * Member variables.
       */
      private boolean _isInput;

      public TORListener(boolean isInput) {
         _isInput = isInput;
      }

      public void propertyChange(PropertyChangeEvent e) {
         if (e.getPropertyName().equals("values")) {
            String[] stringTab = new String[4];
            for (int j = 0; j < 4; j++) {
               stringTab[j] = ASIPanel.STARS;
            }
            boolean[] tab = (boolean[]) e.getNewValue();

            String sBool = tab[0] ? "1" : "0";
            stringTab[0] = sBool;

            for (int i = 1; i < tab.length; i++) {
               sBool = new String(tab[i] ? "1" : "0");
               stringTab[0] = stringTab[0] + sBool;
            }

            if (_isInput) {
               _slaveInfoPanel.setInput(stringTab);
            }
            else {
               _slaveInfoPanel.setOutput(stringTab);
            }
         }
      }
   }

   /**
    * Only acts when a slave is selected, and reads just that slave's bit. Slave 37 uses word 37 /
    * 16 = 2 and bit 37 % 16 = 5.
    */
   protected class PeriphericalFaultListener implements PropertyChangeListener {

      public void propertyChange(PropertyChangeEvent e) {
         if (e.getPropertyName().equals("values")) {
            short[] tab = (short[]) e.getNewValue();
            int selectedSlaveNumber = 0;
            int modulo = 0;
            int indice = 0;
            int decalage = 0;

            if (_selectedSlave != null) {
               selectedSlaveNumber = _slaveNumbers.indexOf(_selectedSlave);
               indice = selectedSlaveNumber / 16;
               modulo = selectedSlaveNumber % 16;

               short value = tab[indice];

               decalage = modulo;
               value >>= decalage;
               boolean state = ((value & 1) == 1);
               _slaveInfoPanel.setPeriphericalFault(state);
            }
         }
      }
   }

   /**
    * Formats each 16-bit value of an analog "values" event as one row, either as signed decimal
    * or, in transparent mode, as a 16-digit binary string.
    */
   private class ANAListener implements PropertyChangeListener {

      private boolean _isTransparent;

      private boolean _isInput;

      public ANAListener(boolean isInput) {
         _isInput = isInput;
      }

      public void setTransparentMode(boolean transparent) {
         this._isTransparent = transparent;
      }

      public void propertyChange(PropertyChangeEvent e) {
         if (e.getPropertyName().equals("values")) {
            short[] tabValues = (short[]) e.getNewValue();
            String[] stringTab;

            stringTab = formatToString(tabValues);

            if (_isInput) {
               _slaveInfoPanel.setInput(stringTab);
            }
            else {
               _slaveInfoPanel.setOutput(stringTab);
            }
         }
      }

      /**
       * In transparent mode, masking with 0xFFFF keeps negative shorts to 16 digits, and leading
       * zeros are added to reach 16. So 5 gives "0000000000000101" and -1 gives sixteen ones.
       * Otherwise -1 is shown as "-1".
       */
      private String[] formatToString(short[] tabValues) {
         Integer[] integerTab = new Integer[tabValues.length];

         for (int i = 0; i < tabValues.length; i++) {
            integerTab[i] = new Integer(tabValues[i]);
         }

         String[] stringTab = new String[integerTab.length];

         for (int j = 0; j < integerTab.length; j++) {
            if (_isTransparent) {
               stringTab[j] = Integer.toBinaryString(integerTab[j].intValue() & 0xFFFF);
               byte[] subByte = stringTab[j].getBytes();

               int len = (16 - subByte.length);
               byte[] byteTab = new byte[len];

               for (int i = 0; i < len; i++) {
                  byteTab[i] = (byte) '0';
               }

               stringTab[j] = new String(byteTab) + new String(subByte);
            }
            else {
               stringTab[j] = integerTab[j].toString();
            }
         }

         return stringTab;
      }

   }

   /**
    * Shows YES when bit 1 (value 2) of the low byte is set. For example, 3 gives YES and 1 gives
    * NO.
    */
   private class AddressAutoStateListener implements PropertyChangeListener {

      public void propertyChange(PropertyChangeEvent e) {
         if (e.getPropertyName().equals("value")) {
            byte value = ((Short) e.getNewValue()).byteValue();
            setAddressAuto((value & 2) == 2);
         }
      }
   }

   /**
    * Placeholder shown in every field that has no data yet.
    */
   private static final String STARS = new String("*****");

   private static final int SLAVE_OK = 0;

   private static final int SLAVE_NO_OK = 1;

   private static final int SLAVE_EMPTY = 3;

   /**
    * YES and NO are static and reassigned from the strings by each buildGUI and buildInfoPanelGUI
    * call.
    */
   private static String YES;

   private static String NO;

   /**
    * Filled by the constructor and read by position in StandardStateListener.
    */
   private static String[] ERRORS;

   /**
    * Only the text of these two labels is used, as the captions of the input and output rows.
    */
   private static Label _labelInput;

   private static Label _labelOutput;

}
