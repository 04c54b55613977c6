/*
 * Shows the state of 32 bus slaves as coloured LEDs under clickable number panels, with a status
 * row, a colour legend and a detail panel for the selected slave. Callers get the
 * PropertyChangeListeners from the getters and register them on their data sources. SlaveListener
 * objects unpack 16-bit words into the shared _LAS, _LDS, _LPS and _LFS arrays and call refresh,
 * which recolours every LED and decides which slaves accept clicks. The state listeners decode
 * bits of a Short word, and TORListener turns a boolean array into a bit string. Selecting a slave
 * fires a "slave selected" event carrying its index.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;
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
 * This GUI Component is the implementation of the information station for the ASI modules. Each slave is represented by a Led. If its LAS bit is set, its
 * led is green (red if its LFS bit, slave in fault, is set too). Otherwise, if its LDS or LPS bit is set, its led is red, and black if none is set.
 * Clicking on an active slave selects it and the information panel shows its input and output values.
 */
public class ASIPanel extends Panel
{
	/**
	 * Turned on by ASIStateListener when bit 6 of the state word is set; built and placed in
	 * buildGUI.
	 */
	protected LedBean _powerFail;
	// A vector containing a Led for each slave
	protected Vector _inputLeds = new Vector();
	// The first bus id
	protected Label _firstBusTitle;
	// The channel number
	protected ValueBean _channelValue;
	// The default SAY value
	protected ValueBean _defaultSAYValue;
	// Number of slaves
	protected int _nbSlaves;
	// The number of the selected slave
	protected NumberPanel _selectedSlave;
	// The led corresponding to the selected slave
	protected GraphicIOLed _selectedLed;
	// The slave address auto
	protected ValueBean _isAddressAuto;
	// The slave bus
	protected Panel _busPanel;
	// A vector containing a NumberPanel for each slave
	protected Vector _slaveNumbers = new Vector();
	// The number slave panel
	protected Panel _slaveAPanel;
	// The slave info panel
	protected SlaveInfoPanel _slaveInfoPanel;

	/**
	 * Shared by all number panels; setSlaveState attaches it only while the slave's LAS flag is
	 * set, so only active slaves react to clicks and hover.
	 */
	protected MouseListener _numPanelMouseListener;
	/**
	 * Attached to the LEDs under the same rule as _numPanelMouseListener; created in buildGUI as a
	 * SlaveLedMouseListener bound to this panel.
	 */
	protected MouseListener _ledMouseListener;

	// labels and leds
	Label[] helps = new Label[3];
	/**
	 * Legend entries are matched by index: helpContents[j] is shown next to helpLeds[j], which is
	 * painted with helpColors[j], for three entries.
	 */
	String[] helpContents;
	GraphicIOLed[] helpLeds;
	Color[] helpColors = { Color.green, Color.red, Color.black };

	SysDiagStrings _strings;

	/**
	 * Maps the keys "LAS0", "LAS1", "LFS0", "LFS1", "LDS" and "LPS" to the SlaveListener that
	 * writes the matching flag array; read through getSlaveListener.
	 */
	Hashtable _listeners = new Hashtable();
	private Cursor oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	/**
	 * Per-slave flags indexed by slave address. The SlaveListeners write them bit by bit, and
	 * refresh reads all four together to colour each LED.
	 */
	private boolean[] _LAS;
	private boolean[] _LDS;
	private boolean[] _LPS;
	// slaves in fault (EIA)
	private boolean[] _LFS;
	private Label _busLabel;
	/**
	 * Cursor saved when the mouse enters a number panel and put back when it leaves; one field is
	 * shared by all panels.
	 */
	Cursor _oldCursor;
	Cursor _oldLedCursor;
	private Panel _helpPanel;
	private StandardStateListener _standardStateListener;
	private ASIStateListener _asiStateListener;
	private AddressAutoStateListener _addressAutoStateListener;
	private TORListener _inputTorListener;
	private TORListener _outputTorListener;
	/**
	 * Delivers the "slave selected" events to listeners added through addPropertyChangeListener.
	 */
	private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	// We create an array of label containing the input and ouput offset of the
	// selected slave
	private ValueBean[] _labelInputTab;
	/**
	 * Four output rows paired with _labelInputTab. SlaveInfoPanel creates and fills both arrays,
	 * so they exist only after _slaveInfoPanel is constructed.
	 */
	private ValueBean[] _labelOutputTab;
	// The string which represents an invalid field
	private static final String STARS = new String("*****");
	// The different error for the registers
	private static final int SLAVE_OK = 0;
	private static final int SLAVE_NO_OK = 1;
	private static final int SLAVE_EMPTY = 3;
	private static String YES;
	private static String NO;
	/**
	 * Eight status texts set by the constructor. StandardStateListener picks ERRORS[0] for bit 7
	 * of the status word down to ERRORS[7] for bit 0, so their order must follow the bit layout.
	 */
	private static String[] ERRORS;
	/**
	 * Only its text is used, as the caption of each input row that SlaveInfoPanel builds.
	 */
	private static Label _labelInput;
	private static Label _labelOutput;

	/**
	 * The order of the statements matters. _strings, the static labels and _channelValue must
	 * exist before buildGUI runs, because SlaveInfoPanel reads _labelInput and _labelOutput while
	 * building its rows, and buildGUI places _channelValue.
	 */
	public ASIPanel(SysDiagStrings strings)
	{
		super();
		_strings = strings;
		// Fill the array ERRORS with the different errors of the DFB register.
		ERRORS = new String[] { _strings.getString("SAY_BAD_COMMAND_STS"), _strings.getString("STD_FUNCFAULT_STS"), STARS,
				_strings.getString("STD_INTRFAULT_STS"), _strings.getString("STD_CONFFAULT_STS"),
				_strings.getString("STD_CONNFAULT_STS"), _strings.getString("SAY_SLAVE_STS"), STARS };

		_labelInput = new Label(_strings.getString("SAY_INPUT_LBL"));
		_labelOutput = new Label(_strings.getString("SAY_OUTPUT_LBL"));

		_channelValue = new ValueBean(_strings.getString("SAY_CHANNEL_LBL"), DefaultFont.sansSerif12, " ", DefaultFont.sansSerif10);
		_standardStateListener = new StandardStateListener();
		_asiStateListener = new ASIStateListener();
		_addressAutoStateListener = new AddressAutoStateListener();
		_inputTorListener = new TORListener(true);
		_outputTorListener = new TORListener(false);

		buildGUI();
	}

	// /////////////////////////////////////////////////////////////////
	// Setters / Getters
	// /////////////////////////////////////////////////////////////////
	/**
	 * Set the channel address
	 */
	protected void setChannel(int nb)
	{
		// Converts the number to text, e.g. 3 becomes "3".
		String s = new String("" + nb);
		_channelValue.setValue(s);
	}

	/**
	 * Set the address auto state.
	 */
	protected void setAddressAuto(boolean b)
	{
		// YES and NO hold the texts that buildGUI reads from _strings.
		_isAddressAuto.setValue(b ? YES : NO);
	}

	/**
	 * Set the default state.
	 */
	protected void setState(String m)
	{
		_defaultSAYValue.setValue(m);
	}

	/**
	 * Switches the power fail LED on or off; called by ASIStateListener.
	 */
	protected void setPowerFail(boolean on_Or_off)
	{
		if (on_Or_off)
		{
			_powerFail.setOn();
		}
		else
		{
			_powerFail.setOff();
		}
	}

	// //////////////////////////////////////////////////////////
	// Slave selection
	// //////////////////////////////////////////////////////////
	protected void setSlaveSelected(NumberPanel slave)
	{
		// The index in _slaveNumbers equals the slave address, because configPanelA adds panels in
		// address order; a panel not in the vector gives -1. The old value is null, so the event
		// is delivered even when the same index is sent again.
		Integer nb = new Integer(_slaveNumbers.indexOf(slave));
		propertyChangeListeners.firePropertyChange("slave selected", null, nb);
	}

	// //////////////////////////////////////////////////////////
	// Shows the input and output values of the first nb registers
	// //////////////////////////////////////////////////////////
	protected void setRegisterNumber(int nb)
	{
		// Hides all four rows first, then shows the first nb, so nb must lie between 0 and 4. For
		// nb = 2, rows 0 and 1 are visible and rows 2 and 3 are hidden.
		for (int i = 0; i < 4; i++)
		{
			_labelInputTab[i].setVisible(false);
			_labelOutputTab[i].setVisible(false);
		}
		for (int j = 0; j < nb; j++)
		{
			_labelInputTab[j].setVisible(true);
			_labelOutputTab[j].setVisible(true);
		}
	}

	public PropertyChangeListener getSlaveListener(String key)
	{
		// Keys are named as in _listeners; an unknown key returns null.
		return (SlaveListener)_listeners.get(key);
	}

	public PropertyChangeListener getStandardStateListener()
	{
		return _standardStateListener;
	}

	public PropertyChangeListener getASIStateListener()
	{
		return _asiStateListener;
	}

	public PropertyChangeListener getAddressAutostateListener()
	{
		return _addressAutoStateListener;
	}

	public PropertyChangeListener getTORListener(boolean isInput)
	{
		// The input listener writes to the input rows of the detail panel, and the output listener
		// writes to the output rows.
		return isInput ? (PropertyChangeListener)_inputTorListener : (PropertyChangeListener)_outputTorListener;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		Dimension d = getSize();
		g.clipRect(0, 0, d.width, d.height);
		g.setColor(getForeground());
		// Draws two frames in the foreground colour: one around the top 24 pixels, which frames
		// the status row, and one around the whole panel. paintComponents then draws the children
		// on top.
		g.drawRect(0, 0, d.width - 1, 23);
		g.drawRect(0, 0, d.width - 1, d.height - 1);
		paintComponents(g);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#repaint(java.awt.Graphics)
	 */
	public void repaint(Graphics g)
	{
		// Paints at once on the given Graphics instead of scheduling a repaint.
		paint(g);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#update(java.awt.Graphics)
	 */
	public void update(Graphics g)
	{
		// Calls paint directly, skipping the background clear that the default update performs
		// first.
		paint(g);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeListeners.removePropertyChangeListener(listener);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeListeners.addPropertyChangeListener(listener);
	}

	/**
	 * This method set the panel in an invalid state
	 */
	protected void setInvalidPanel(boolean invalid)
	{
		// Each LED gets invalid state 1 when invalid is true and 0 otherwise.
		for (int i = 0; i < _inputLeds.size(); i++)
			((GraphicIOLed)_inputLeds.elementAt(i)).setInvalidState(invalid ? 1 : 0);
	}

	// //////////////////////////////
	// used in order to build
	// panel
	// //////////////////////////////
	protected int getNumberOfSlaves()
	{
		// Sets the size of the four flag arrays and the length of the refresh and unSelectAll
		// loops; 32 slaves fill two 16-bit words per flag kind.
		return 32;
	}

	protected String getFirstBusText()
	{
		// Appended to each slave's number to form its panel name, e.g. slave 5 is named "5/Std".
		// It is also shown as the bus title.
		return "/Std";
	}

	/**
	 * Clears the info panel
	 */
	protected void clearInfoPanel()
	{
		// Sets every input and output row back to STARS.
		_slaveInfoPanel.clear();
	}

	/**
	 * Unselects the selected slave
	 */
	protected void unSelectAll()
	{
		// We clear the previous slave selected and deselect it
		if (_selectedSlave != null)
			highLightSlave(_selectedSlave, false);
		// We remove the mouse listeners and reset the state of each slave
		for (int i = 0; i < _nbSlaves; i++)
		{
			// Passing all flags as false makes each slave inactive, with a black LED, no mouse
			// listeners and plain text. The _LAS, _LDS, _LPS and _LFS arrays are left unchanged,
			// so the next refresh restores the real states.
			setSlaveState(false, false, false, false, i);
		}
		_selectedSlave = null;
		_selectedLed = null;
		// We clear the information panel
		_slaveInfoPanel.clear();
		// Keeps the detail panel hidden until a slave is selected again.
		_slaveInfoPanel.setVisible(false);
	}

	/**
	 * Clears the panel.
	 */
	protected void clearPanel()
	{
		// Shows STARS in the three status values until real data arrives.
		_channelValue.setValue(STARS);
		_defaultSAYValue.setValue(STARS);
		_isAddressAuto.setValue(STARS);
		GraphicIOLed invalid = new GraphicIOLed(20);
	}

	/**
	 * Adds the number panel and the led of a slave
	 */
	protected void configPanelA(int slaveNb)
	{
		// We add the panel with the number of the slave on the panel above the
		// slave A
		NumberPanel numberPanel = new NumberPanel(slaveNb);
		// The name is the address plus getFirstBusText, e.g. "7/Std". It is what the detail panel
		// shows when this slave is selected.
		numberPanel.setName("" + slaveNb + getFirstBusText());
		numberPanel.setBorderSize(0);
		// Slots are 20 pixels apart, and each number sits 5 pixels right of its LED and above it.
		// Slave 31 therefore has its LED at x 720 and its number at x 725, inside the
		// 745-pixel-wide slave panel.
		numberPanel.setLocation(slaveNb * 20 + 105, 3);
		// We add the element into the vector
		_slaveNumbers.addElement(numberPanel);
		_slaveAPanel.add(numberPanel);
		// we add the led on the panel bus for this slave
		GraphicIOLed led = new GraphicIOLed(20);
		led.setColor(Color.black);
		led.setLocation(slaveNb * 20 + 100, 20);
		// The number panel and LED of a slave are appended in the same call, so index i of
		// _slaveNumbers and of _inputLeds refers to the same slave.
		_inputLeds.addElement(led);
		_slaveAPanel.add(led);
	}

	/**
	 * Recomputes one slave's display from its four flags. For example, las true with lfs true
	 * gives red, and las true with lfs false gives green whatever lds and lps are. With las false,
	 * lds or lps set gives red, and all false gives black.
	 */
	private void setSlaveState(boolean las, boolean lds, boolean lps, boolean lfs, int i)
	{
		NumberPanel panel = (NumberPanel)_slaveNumbers.elementAt(i);
		// Listeners are removed first, so a slave that stays active ends with one copy of each
		// instead of gaining one per refresh.
		panel.removeMouseListener(_numPanelMouseListener);
		GraphicIOLed led = (GraphicIOLed)_inputLeds.elementAt(i);
		led.removeMouseListener(_ledMouseListener);
		// update with the new information
		if (las)
		{
			// the option is present, red when in fault
			led.setColor(lfs ? Color.red : Color.green);
			led.addMouseListener(_ledMouseListener);
			panel.addMouseListener(_numPanelMouseListener);
			panel.setTextColor(Color.blue);
			panel.setUnderLine(true);

		}
		else
		{
			panel.setTextColor(Color.black);
			panel.setUnderLine(false);
			// An inactive slave cannot stay selected, so its highlight, hand cursors, detail panel
			// and selection fields are cleared.
			if (_selectedSlave == panel)
			{
				highLightSlave(panel, false);
				panel.setCursor(Cursor.getDefaultCursor());
				led.setCursor(Cursor.getDefaultCursor());
				_slaveInfoPanel.setVisible(false);
				_selectedSlave = null;
				_selectedLed = null;
			}
			panel.invalidate();
			panel.repaint();
			if (lds || lps)
				led.setColor(Color.red);
			if (!lds && !lps)
				led.setColor(Color.black);
		}

	}

	/**
	 * Highlight or unhighlight the selected slave
	 */
	final void highLightSlave(NumberPanel np, boolean b)
	{
		// A one-pixel border on the number panel marks the selection; a border of zero removes it.
		if (b)
			np.setBorderSize(1);
		else
			np.setBorderSize(0);
	}

	private void buildGUI()
	{
		// Null layout: every child is placed with the absolute setLocation and setSize calls
		// below.
		setLayout(null);
		_busPanel = new Panel();
		_busPanel.setSize(750, 90);
		_busPanel.setLocation(2, 25);
		_busPanel.setLayout(null);

		_firstBusTitle = new Label(getFirstBusText(), Label.LEFT);

		// Built early because its constructor creates the owner's _labelInputTab and
		// _labelOutputTab arrays, which setRegisterNumber, clearInfoPanel and TORListener use
		// later.
		_slaveInfoPanel = new SlaveInfoPanel(this);
		_nbSlaves = getNumberOfSlaves();
		int x = 0;

		// labels
		helpContents = new String[3];
		helpContents[0] = _strings.getString("OK");
		helpContents[1] = _strings.getString("NOK");
		helpContents[2] = _strings.getString("STD_ABSENT_STS");

		// leds
		helpLeds = new GraphicIOLed[3];
		helpLeds[0] = new GraphicIOLed(20);
		helpLeds[1] = new GraphicIOLed(20);
		helpLeds[2] = new GraphicIOLed(20);

		// Read here because setAddressAuto uses them; SlaveInfoPanel reads the same keys again
		// into the same static fields.
		YES = _strings.getString("YES");
		NO = _strings.getString("NO");

		_defaultSAYValue = new ValueBean(_strings.getString("SAY_STATUS_LBL"), DefaultFont.sansSerif10, " ", DefaultFont.sansSerif10);
		_isAddressAuto = new ValueBean(_strings.getString("SAY_ADDRESS_AUTO_LBL"), DefaultFont.sansSerif10, " ", DefaultFont.sansSerif10);
		_busLabel = new Label(_strings.getString("SAY_BUS_LBL"), Label.LEFT);

		String tmp = _strings.getString("SAY_POWER_STATE_LBL");
		_powerFail = new LedBean(tmp, Color.red);
		_powerFail.setFont(DefaultFont.sansSerif9);

		FontMetrics fontMetrics = _powerFail.getFontMetrics(DefaultFont.sansSerif9);
		// Sizes the caption to its measured text width plus one pixel and to the font height, so
		// the text fits.
		_powerFail.setLabelSize(fontMetrics.stringWidth(tmp) + 1, fontMetrics.getHeight());
		_powerFail.setLocation(605, 5);
		add(_powerFail);

		int yOffset = 250;

		// The size must be set before the separator and detail panel below, because their
		// positions come from getSize. With a height of 200, the separator lands at y 130 and the
		// 65-pixel-tall detail panel at y 134.
		setSize(760, 200);
		_slaveAPanel = new Panel();
		_slaveAPanel.setLayout(null);
		_slaveAPanel.setSize(745, 45);
		_slaveAPanel.setLocation(2, 2);
		_busPanel.add(_slaveAPanel);
		add(_busPanel);
		Separator s = new Separator();
		s.setLocation(0, getSize().height - 70);
		s.setSize(getSize().width, 2);
		add(s);
		_slaveInfoPanel.setSize(750, 65);
		_slaveInfoPanel.setLocation(4 + getLocation().x, getSize().height - 66);
		add(_slaveInfoPanel);

		// All flag arrays start false, as Java initialises them, so every slave shows black until
		// a listener reports data.
		_LAS = new boolean[_nbSlaves];
		_LDS = new boolean[_nbSlaves];
		_LPS = new boolean[_nbSlaves];
		_LFS = new boolean[_nbSlaves];

		for (int j = 0; j < _nbSlaves; j++)
		{
			_LAS[j] = false;
			_LDS[j] = false;
			_LPS[j] = false;
		}

		// With 32 slaves nbRegs is 2: "LAS0" and "LFS0" cover slaves 0 to 15, and "LAS1" and
		// "LFS1" cover slaves 16 to 31.
		int nbRegs = _nbSlaves / 16;
		int addr = 0;

		// each listener is working with 16 slave --> 16 bits
		for (int i = 0; i < nbRegs; i++)
		{
			_listeners.put(new String("LAS" + i), new SlaveListener(_LAS, addr));
			_listeners.put(new String("LFS" + i), new SlaveListener(_LFS, addr));
			addr += 16;
		}
		// The LDS and LPS listeners start at slave 0 and cover all 32 slaves when an event carries
		// both words.
		_listeners.put("LDS", new SlaveListener(_LDS, 0));
		_listeners.put("LPS", new SlaveListener(_LPS, 0));

		_numPanelMouseListener = new MouseAdapter()
		{
			// A first click, or a click on another active slave, moves the selection. The old
			// panel loses its border, and the new one is highlighted. Its LED is found at the same
			// index in _inputLeds, its name is shown in the detail panel, and a "slave selected"
			// event fires. Clicking the slave that is already selected does nothing.
			public void mouseReleased(MouseEvent e)
			{
				if (_selectedSlave == null)
				{
					_selectedSlave = (NumberPanel)e.getSource();
					_selectedLed = (GraphicIOLed)_inputLeds.elementAt(_slaveNumbers.indexOf(_selectedSlave));
					highLightSlave(_selectedSlave, true);
					_slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
					setSlaveSelected(_selectedSlave);
				}
				else
				{
					if (_selectedSlave != (NumberPanel)e.getSource())
					{
						highLightSlave(_selectedSlave, false);
						_selectedSlave = (NumberPanel)e.getSource();
						_selectedLed = (GraphicIOLed)_inputLeds.elementAt(_slaveNumbers.indexOf(_selectedSlave));
						highLightSlave(_selectedSlave, true);
						_slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
						setSlaveSelected(_selectedSlave);
					}
				}
			}

			public void mouseEntered(MouseEvent e)
			{
				NumberPanel nb = ((NumberPanel)e.getSource());
				// Stores the cursor in the shared _oldCursor field, which mouseExited puts back.
				_oldCursor = ((NumberPanel)e.getSource()).getCursor();
				nb.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e)
			{
				((NumberPanel)e.getSource()).setCursor(_oldCursor);
			}
		};

		_ledMouseListener = new SlaveLedMouseListener(this);

		// Creates panels for addresses 0 to 31 in order. This fixes the index match between
		// _slaveNumbers, _inputLeds and the flag arrays.
		for (int slaveAddr = 0; slaveAddr < 32; slaveAddr++)
		{
			configPanelA(slaveAddr);
		}
		_busLabel.setFont(DefaultFont.sansSerif12);
		_busLabel.setLocation(1, 2);
		_busLabel.setSize(50, 20);
		_slaveAPanel.add(_busLabel);

		_firstBusTitle.setFont(DefaultFont.italic12);
		_firstBusTitle.setLocation(55, 2);
		_firstBusTitle.setSize(25, 20);
		_slaveAPanel.add(_firstBusTitle);

		_channelValue.setLocation(5, 5);
		_channelValue.setAlignment(70, 150);
		add(_channelValue);
		_defaultSAYValue.setLocation(110, 5);
		_defaultSAYValue.setAlignment(50, 150);
		add(_defaultSAYValue);
		_isAddressAuto.setLocation(390, 5);
		_isAddressAuto.setAlignment(150, 50);
		add(_isAddressAuto);

		_helpPanel = new Panel();
		_helpPanel.setSize(500, 15);
		_helpPanel.setLocation(140, 112);
		_helpPanel.setLayout(null);

		// Legend entries are 150 pixels apart: the LEDs sit at x 100, 250 and 400, and each label
		// starts 20 pixels to the right of its LED.
		x = 0;
		for (int j = 0; j < helpLeds.length; j++)
		{
			helpLeds[j].setLocation(100 + x, 0);
			helpLeds[j].setColor(helpColors[j]);
			_helpPanel.add(helpLeds[j]);
			helps[j] = new Label(helpContents[j], Label.LEFT);
			helps[j].setSize(100, 20);
			helps[j].setLocation(120 + x, 0);
			_helpPanel.add(helps[j]);
			x += 150;
		}
		add(_helpPanel);

		// Runs last because it writes to _defaultSAYValue and _isAddressAuto, which are created
		// earlier in this method.
		clearPanel();
	}

	private void refresh()
	{
		for (int i = 0; i < _nbSlaves; i++)
		{
			// Reapplies all four flags for every slave, so one listener event also updates LEDs
			// whose other flags come from other listeners.
			setSlaveState(_LAS[i], _LDS[i], _LPS[i], _LFS[i], i);
		}
	}

	/**
	 * One instance serves inputs and one serves outputs, chosen by the constructor flag.
	 */
	private class TORListener implements PropertyChangeListener
	{
		private boolean _isInput;

		public TORListener(boolean input)
		{
			_isInput = input;
		}

		public void propertyChange(PropertyChangeEvent evt)
		{
			String property = evt.getPropertyName();
			if (property.equals("values"))
			{
				// Only words[0] carries data: every element of the array is joined into one
				// string, first element first, and the other three rows show STARS. For example,
				// {true, false, true} gives "101". The first element is read before the loop, so
				// the array must not be empty.
				String[] words = new String[4];
				for (int u = 0; u < 4; u++)
					words[u] = STARS;
				boolean[] valeurs = (boolean[])evt.getNewValue();
				words[0] = (valeurs[0]) ? "1" : "0";
				for (int i = 1; i < valeurs.length; i++)
				{
					String s = new String((valeurs[i]) ? "1" : "0");
					words[0] = words[0] + s;
				}
				if (_isInput)
					_slaveInfoPanel.setInput(words);
				else
					_slaveInfoPanel.setOutput(words);
			}
		}
	}

	private class AddressAutoStateListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			String property = evt.getPropertyName();
			if (property.equals("value"))
			{
				Short s = (Short)evt.getNewValue();
				// Tests bit 1 of the word: 0x0003 gives YES and 0x0001 gives NO.
				boolean addrAuto = ((s.shortValue() & 0x2) == 0x2);
				setAddressAuto(addrAuto);
			}
		}
	}

	private class ASIStateListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			String property = evt.getPropertyName();
			if (property.equals("value"))
			{
				Short s = (Short)evt.getNewValue();
				// Tests bit 6 (0x40): 0x0041 turns the power fail LED on, and 0x0001 turns it off.
				boolean powerFail = ((s.intValue() & (1 << 6)) == (1 << 6));
				setPowerFail(powerFail);
			}
		}
	}

	private class StandardStateListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			String property = evt.getPropertyName();
			if (property.equals("value"))
			{
				Short s = (Short)evt.getNewValue();
				int i = s.intValue();
				String errorText = _strings.getString("OK");
				// Scans the low 8 bits from bit 7 downward, and the first set bit picks its text,
				// so higher bits win. For example, 0x0012 tests 0x80, 0x40 and 0x20 without a
				// match, then matches 0x10 at index 3 and shows ERRORS[3]. If none of the low 8
				// bits is set, the OK text stays; bits above them are ignored.
				int mask = 1 << (ERRORS.length - 1);
				for (int bit = 0; bit < ERRORS.length; bit++)
				{
					if ((i & mask) == mask)
					{
						errorText = ERRORS[bit];
						break;
					}
					mask = mask >> 1;
				}
				setState(errorText);
			}
		}
	}

	// /////////////////////////////////////////////////////////////////
	// Inner Class
	// /////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////
	// Class : SlaveInfoPanel
	// ////////////////////////////////////////////////////////////////////
	// Objectif : Component which displays
	// the slave information
	// /////////////////////////////////////////////////////////////////////
	static class SlaveInfoPanel extends Panel
	{
		// Slave label
		private final Label _slaveName;
		// The periph fault led
		private LedBean _periphericalFault;
		// Slave number
		private Label _slaveNumber;
		// The slave panel
		private Panel _slavePanel;
		/**
		 * Gives access to the owner's strings and to the owner's input and output row arrays,
		 * which this panel creates and fills.
		 */
		private final ASIPanel owner;

		// //////////////////////////////////////////
		// Constructors
		// //////////////////////////////////////////
		public SlaveInfoPanel(ASIPanel owner)
		{
			super();
			this.owner = owner;
			_slaveName = new Label(this.owner._strings.getString("SAY_SLAVE_LBL"));
			buildInfoPanelGUI();
		}

		public void setVisiblePeriphericalFault(boolean b)
		{
			// Toggles the visibility of the peripheral fault LED, which starts hidden.
			_periphericalFault.setVisible(b);
		}

		// ////////////////////////////////////
		// Setters / Getters
		// ////////////////////////////////////
		public void setPeriphericalFault(boolean b)
		{
			if (b)
				_periphericalFault.setOn();
			else
				_periphericalFault.setOff();
		}

		public void setInput(String[] words)
		{
			// Writes words[i] into row i, so words may hold at most four entries.
			for (int i = 0; i < words.length; i++)
			{
				owner._labelInputTab[i].setValue(words[i]);
			}
		}

		public void setOutput(String[] words)
		{
			for (int i = 0; i < words.length; i++)
			{
				owner._labelOutputTab[i].setValue(words[i]);
			}
		}

		public void setSlaveInfo(String nb)
		{
			// Shows the slave panel if it is hidden, then puts the selected slave's name, such as
			// "5/Std", into the number label.
			if (!_slavePanel.isVisible())
				_slavePanel.setVisible(true);
			_slaveNumber.setText(nb);
		}

		// ////////////////////////////////////////
		// Privates Methods
		// ////////////////////////////////////////
		protected void clear()
		{
			// Both arrays have the same length, so one index clears an input row and its matching
			// output row.
			for (int i = 0; i < owner._labelInputTab.length; i++)
			{
				owner._labelInputTab[i].setValue(STARS);
				owner._labelOutputTab[i].setValue(STARS);
			}
		}

		private void buildInfoPanelGUI()
		{
			// Replaces the owner's row arrays with four new rows each.
			owner._labelInputTab = new ValueBean[4];
			owner._labelOutputTab = new ValueBean[4];
			_slaveNumber = new Label();

			_slavePanel = new Panel();
			_slaveName.setLocation(1, 2);
			_slaveName.setSize(50, 20);
			_slaveName.setFont(DefaultFont.sansSerif12);
			// The number label starts 2 pixels after the 50-pixel name label, at x 53. Input rows
			// then start at x 128 and output rows at x 353, with rows 15 pixels apart starting at
			// y 2.
			_slaveNumber.setLocation(_slaveName.getLocation().x + _slaveName.getSize().width + 2, 2);
			_slaveNumber.setSize(50, 20);
			_slaveNumber.setFont(DefaultFont.italic12);

			_slavePanel.setSize(760, 70);
			_slavePanel.setLayout(null);
			_slavePanel.setLocation(1, 1);
			int yOffset = 0;
			for (int i = 0; i < owner._labelInputTab.length; i++)
			{
				owner._labelInputTab[i] = new ValueBean(_labelInput.getText(), DefaultFont.sansSerif10, " ", DefaultFont.sansSerif10);
				owner._labelInputTab[i].setLocation(_slaveNumber.getLocation().x + _slaveNumber.getSize().width + 25, 2 + yOffset);
				owner._labelInputTab[i].setAlignment(70 + 15, 150);
				// Rows start hidden; setRegisterNumber decides how many are shown.
				owner._labelInputTab[i].setVisible(false);
				_slavePanel.add(owner._labelInputTab[i]);

				owner._labelOutputTab[i] = new ValueBean(_labelOutput.getText(), DefaultFont.sansSerif10, " ", DefaultFont.sansSerif10);
				owner._labelOutputTab[i].setLocation(_slaveNumber.getLocation().x + _slaveNumber.getSize().width + 250, 2 + yOffset);
				owner._labelOutputTab[i].setAlignment(70 + 15, 150);
				owner._labelOutputTab[i].setVisible(false);
				_slavePanel.add(owner._labelOutputTab[i]);
				yOffset = yOffset + 15;
			}

			YES = owner._strings.getString("YES");
			NO = owner._strings.getString("NO");

			setLayout(null);
			_periphericalFault = new LedBean(owner._strings.getString("SAY_PERIPHFAULT_STS"), Color.red);
			_periphericalFault.setLocation(600, 2);
			_periphericalFault.setFont(DefaultFont.sansSerif10);
			_periphericalFault.setVisible(false);
			_slavePanel.add(_periphericalFault);
			_slavePanel.add(_slaveName);
			_slavePanel.add(_slaveNumber);
			add(_slavePanel);
			setSize(500, 90);
			// Leaves every row showing STARS.
			clear();
		}
	}

	// ///////////////////////////////////
	// Class : Slavelistener
	// ///////////////////////////////////
	// extracts and interpret(each one)the value of LAS,LPS,LDS
	// /////////////////////////////////////////////////////////////
	protected class SlaveListener implements PropertyChangeListener
	{

		// The slave states updated by this listener
		boolean[] _slaves;
		// Index of the first slave handled by this listener
		int _offset;

		// //////////////////////////////////////////////////
		// Constructors
		// //////////////////////////////////////////////////
		SlaveListener(boolean[] slaves, int offset)
		{
			super();
			// Keeps a reference to the array itself, so its writes reach the same array that
			// refresh reads.
			_slaves = slaves;
			_offset = offset;
		}

		// ////////////////////////////////////////
		// Interface PropertyChangeListener
		// ////////////////////////////////////////
		public void propertyChange(PropertyChangeEvent evt)
		{
			String property = evt.getPropertyName();
			if (property.equals("values"))
			{
				// Locks the flag array while it is rewritten and while refresh runs, so two events
				// for the same array do not interleave.
				synchronized (_slaves)
				{
					short[] vals = (short[])evt.getNewValue();
					for (int i = 0; i < vals.length; i++)
					{
						short value = vals[i];
						// Word i fills slaves _offset + 16i to _offset + 16i + 15, least
						// significant bit first, so the array must be long enough. For example, at
						// offset 16 the word 0x0005 sets slaves 16 and 18 to true and 17 and 19 to
						// 31 to false.
						int pos = i * 16;
						for (int j = 0; j < 16; j++)
						{
							_slaves[_offset + j + pos] = ((value & 0x1) == 0x1);
							// Only 16 shifts happen and each reads bit 0 first, so sign extension
							// of a negative short never reaches a bit that is read.
							value = (short)(value >> 1);
						}
					}
					// Redraws every slave from all four arrays.
					refresh();
				}
			}
		}
	}
}
