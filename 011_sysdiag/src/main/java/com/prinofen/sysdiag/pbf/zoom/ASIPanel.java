/*
 * Shows the diagnostic state of an ASI bus as an AWT panel. It holds a row of 32 numbered slaves
 * with coloured LEDs, channel, status and auto-address values, a power-fail LED, a colour legend
 * and a slave detail panel. The enclosing node gets the inner PropertyChangeListeners through the
 * get...Listener methods and feeds them Short status words, short[] slave bitmaps or boolean[] I/O
 * bits; they decode the bits and update the widgets. Slave bitmaps are written into the shared
 * _LAS, _LDS and _LPS arrays, and refresh() then recolours every slave. Releasing the mouse over
 * an active slave number or LED selects it, shows its name in the detail panel and fires a "slave
 * selected" property change carrying its index.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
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
 * ASI device diagnostic panel
 */
public class ASIPanel
	extends java.awt.Panel
{
	// Protected fields
	protected LedBean _powerFail;
	// Graphic LEDs on the Panel A
	protected Vector _inputLeds = new Vector();
	// Protected fields
	protected java.awt.Label _firstBusTitle;
	/**
	 * Created in the constructor before buildGUI runs, because buildGUI positions it and adds it
	 * to the panel.
	 */
	protected ValueBean _channelValue;
	protected ValueBean _defaultSAYValue;
	/**
	 * Set from getNumberOfSlaves() in buildGUI; it sizes the three state arrays and bounds the
	 * loops in unSelectAll and refresh.
	 */
	protected int _nbSlaves;
	/**
	 * The selected number panel and its LED are set and cleared together, so both are null when
	 * nothing is selected.
	 */
	protected NumberPanel _selectedSlave;
	protected GraphicIOLed _selectedLed;
	protected ValueBean _isAddressAuto;
	protected java.awt.Panel _busPanel = null;
	// Number's labels associated with the Leds of PanelA
	protected Vector _slaveNumbers = new Vector();
	/**
	 * Null-layout panel inside _busPanel that holds the 32 number panels, their LEDs and the bus
	 * labels.
	 */
	protected Panel _slaveAPanel;
	protected SlaveInfoPanel _slaveInfoPanel;
	/**
	 * Attached to a number panel or LED only while its slave has LAS set; setSlaveState adds and
	 * removes them.
	 */
	protected MouseListener _numPanelMouseListener;
	protected MouseListener _ledMouseListener;
	Label[] helps = new Label[3];
	String[] helpContents;
	GraphicIOLed[] helpLeds;
	/**
	 * Index i matches helpContents and helpLeds: green for OK, red for NOK, black for absent, the
	 * same colours setSlaveState uses.
	 */
	Color[] helpColors =
		{
			Color.green, Color.red, Color.black };
	SysDiagStrings _strings;

	/**
	 * This is the private class variable that maintain the association
	 * between a listener name (eg "LAS" and the an instance of SlaveListener
	 */
	Hashtable _listeners = new Hashtable();

	// For cursor management
	private java.awt.Cursor oldCursor =
		new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);

	/**
	 * One flag per slave, written by the SlaveListener instances and read by refresh(). A slave
	 * with LAS set is drawn green; otherwise it is red if LDS or LPS is set, else black.
	 */
	private boolean[] _LAS;
	private boolean[] _LDS;
	private boolean[] _LPS;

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
	 * Backs addPropertyChangeListener, removePropertyChangeListener and the "slave selected"
	 * event.
	 */
	private transient PropertyChangeSupport propertyChangeListeners =
		new PropertyChangeSupport(this);
	/**
	 * Four input and four output value beans that SlaveInfoPanel.buildInfoPanelGUI creates, so
	 * they are null until _slaveInfoPanel exists; setRegisterNumber decides how many rows are
	 * visible.
	 */
	private ValueBean[] _labelInputTab;
	private ValueBean[] _labelOutputTab;

	/**
	 * Text shown for values that are unknown or cleared.
	 */
	private static final String STARS = new String("*****");
	private static final int SLAVE_OK = 0;
	private static final int SLAVE_NO_OK = 1;
	private static final int SLAVE_EMPTY = 3;
	/**
	 * These statics are reassigned whenever an ASIPanel is constructed, so every instance uses the
	 * strings of the most recent one.
	 */
	private static String YES;
	private static String NO;
	private static String[] ERRORS;
	private static Label _labelInput;
	private static Label _labelOutput;
	/**
	 * Constructor
	 */
	public ASIPanel(SysDiagStrings strings)
	{
		super();

		_strings = strings;

		// Eight entries, one for each bit from 7 down to 0 of the standard status word.
		// StandardStateListener shows the entry for the highest set bit, and STARS fills the bits
		// that have no text.
		ERRORS =
			new String[]
			{
				_strings.getString("SAY_BAD_COMMAND_STS"),
				_strings.getString("STD_FUNCFAULT_STS"),
				STARS,
				_strings.getString("STD_INTRFAULT_STS"),
				_strings.getString("STD_CONFFAULT_STS"),
				_strings.getString("STD_CONNFAULT_STS"),
				_strings.getString("SAY_SLAVE_STS"),
				STARS };

		// Must be set before buildGUI, because the SlaveInfoPanel built there copies their text
		// into its value beans.
		_labelInput = new Label(strings.getString("SAY_INPUT_LBL"));
		_labelOutput = new Label(strings.getString("SAY_OUTPUT_LBL"));

		_channelValue =
			new ValueBean(
				_strings.getString("SAY_CHANNEL_LBL"),
				com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif12,
				" ",
				com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);

		/* Pure java listeners */
		_standardStateListener = new StandardStateListener();
		_asiStateListener = new ASIStateListener();
		_addressAutoStateListener = new AddressAutoStateListener();
		_inputTorListener = new TORListener(true);
		_outputTorListener = new TORListener(false);

		// Builds every widget and ends with clearPanel(), so the header values start as STARS.
		buildGUI();
	}

	protected void setChannel(int channel)
	{
		String val = new String(channel + "");
		_channelValue.setValue(val);
	}

	protected void setAddressAuto(boolean autoAddress)
	{
		// YES and NO are assigned in buildGUI, which the constructor runs first.
		_isAddressAuto.setValue(autoAddress ? YES : NO);
	}
	
	protected void setState(String state)
	{
		_defaultSAYValue.setValue(state);
	}

	protected void setPowerFail(boolean powerFail)
	{
		if (powerFail)
		{
			_powerFail.setOn();
		}
		else
		{
			_powerFail.setOff();
		}
	}

	protected void setSlaveSelected(NumberPanel slave)
	{
		// A property change like "slave selected" is fired to notify the
		// container that the slave selected has changed.
		// The index of selected slave is given

		Integer val = new Integer(_slaveNumbers.indexOf(slave));
		// The old value passed is null, so PropertyChangeSupport fires even when the same index is
		// sent twice; indexOf gives -1 if the panel is not in _slaveNumbers.
		propertyChangeListeners.firePropertyChange(
			"slave selected",
			null,
			val);
	}

	/**
	 * Shows the first number rows of input and output values and hides the rest. There are four
	 * beans of each, so number must be at most 4; for example 2 shows rows 0 and 1, and 0 or less
	 * hides all rows.
	 */
	protected  void setRegisterNumber(int number)
	{
		for (int i = 0; i< 4; i++)
		{
			_labelInputTab[i].setVisible(false);
			_labelOutputTab[i].setVisible(false);
		}

		for (int i = 0; i < number; i++)
		{
			_labelInputTab[i].setVisible(true);
			_labelOutputTab[i].setVisible(true);
		}
	}

	/**
	 * This method is called by the enclosing node to retrieve
	 * the slave listener based on the associated key.
	 * @param id The key that should match an entry set by the ASIPanel
	 * in it's private Hastable _listeners
	 */
	public java.beans.PropertyChangeListener getSlaveListener(String id)
	{
		// Keys registered in buildGUI are "LAS0", "LAS1", "LDS" and "LPS"; any other key gives
		// null.
		return (SlaveListener) _listeners.get(id);
	}

	/**
	 * Returns the listener of the standard state
	 */
	public java.beans.PropertyChangeListener getStandardStateListener()
	{
		return _standardStateListener;
	}

	public java.beans.PropertyChangeListener getASIStateListener()
	{
		return _asiStateListener;
	}
	public java.beans.PropertyChangeListener getAddressAutostateListener()
	{
		return _addressAutoStateListener;
	}

	public java.beans.PropertyChangeListener getTORListener(boolean isInput)
	{
		// Both listeners are TORListener instances; the flag they were built with decides whether
		// the detail panel's input or output row is filled.
		if (isInput)
			return _inputTorListener;
		else
			return _outputTorListener;
	}
	/**
	 *	Paint ths banner area
	 */
	public void paint(java.awt.Graphics g)
	{
		super.paint(g);
		java.awt.Dimension size = this.getSize();
		g.clipRect(0, 0, size.width, size.height);
		// The first rectangle covers y 0 to 23 around the channel and status strip placed at y =
		// 5; the second is the outer border.
		g.setColor(getForeground());

		// Draw box around channel view
		g.drawRect(0, 0, size.width - 1, 23);

		// Draw border
		g.drawRect(0, 0, size.width - 1, size.height - 1);

		// Children are drawn after the frames, so they paint over the lines.
		paintComponents(g);
	}

	/**
	 *	Repaints by calling paint directly
	 */
	public void repaint(java.awt.Graphics g)
	{
		paint(g);
	}

	/**
	 * Paints without clearing the background first
	 */
	public void update(java.awt.Graphics g)
	{
		paint(g);
	}

	/**
	 * Removes a property change listener
	 */
	public synchronized void removePropertyChangeListener(
		PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);

	}

	/**
	 * Adds a property change listener
	 */
	public synchronized void addPropertyChangeListener(
		PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	/**
	 * paint the panel gray if invalid
	 */
	protected void setInvalidPanel(boolean isInvalid)
	{
		// Only the LEDs are greyed, with 1 for invalid and 0 for valid; the number panels keep
		// their look.
		for (int i = 0; i < _inputLeds.size(); i++)
		{
			((GraphicIOLed) _inputLeds.elementAt(i)).setInvalidState(
				isInvalid ? 1 : 0);
		}
	}

	/**
	 * get the number of slaves
	 *
	 * @return int "number of Slaves"
	 */
	protected int getNumberOfSlaves()
	{
		// Read once, in buildGUI during construction; 32 gives 32 / 16 = 2 LAS listeners.
		return 32;
	}

	/**
	 * get the text of the first bus
	 *
	 * @return String
	 */
	protected String getFirstBusText()
	{
		// Used as the bus title and as the suffix of each slave's name, so slave 5 is named
		// "5/Std".
		return "/Std";
	}

	/**
	 * clear the information panel
	 */
	protected void clearInfoPanel()
	{
		_slaveInfoPanel.clear();
	}

	/**
	 * Resets the selected slave and the states of all slaves
	 */
	protected void unSelectAll()
	{
		if (_selectedSlave != null)
		{
			highLightSlave(_selectedSlave, false);
		}

		// With LAS false, each call drops the mouse listeners and turns the LED black; the
		// selected slave is also unhighlighted and the detail panel hidden.
		for (int i = 0; i < _nbSlaves; i++)
		{
			setSlaveState(false, false, false, i);
		}

		_selectedSlave = null;
		_selectedLed = null;

		_slaveInfoPanel.clear();
		_slaveInfoPanel.setVisible(false);
	}

	/**
	 * Clear ASI Panel
	 */
	protected void clearPanel()
	{
		_channelValue.setValue(STARS);
		_defaultSAYValue.setValue(STARS);
		_isAddressAuto.setValue(STARS);

		new GraphicIOLed(20);
	}

	/**
	 * Configures the Leds and number TextFields
	 */
	protected void configPanelA(int k)
	{

		NumberPanel slave;
		GraphicIOLed led;

		// Instanciates the PCSlave : Label and io led
		slave = new NumberPanel(k);
		// This name is the text the detail panel shows when the slave is selected.
		slave.setName(k + getFirstBusText());
		slave.setBorderSize(0);

		// Sets the Location based on the offset of the k + the spacing
		slave.setLocation(5 + 100 + k * 20, 3);
		// Index k in _slaveNumbers matches index k in _inputLeds, and the selection code relies on
		// that pairing. Numbers sit 5 pixels right of their LEDs: for k = 31 the number is at x =
		// 725 and the LED at x = 720, inside the 745-pixel panel.
		_slaveNumbers.addElement(slave);
		// Adds these components to the PanelA
		_slaveAPanel.add(slave);

		// Graphic slaves under the numbers of PanelA
		led = new GraphicIOLed(20);

		led.setColor(Color.black);
		led.setLocation(100 + k * 20, 20);

		_inputLeds.addElement(led);

		_slaveAPanel.add(led);
	}

	private void setSlaveState(
		boolean LAS,
		boolean LDS,
		boolean LPS,
		int index)
	{
		// Listeners are removed first so that the adds below never register the same listener
		// twice on a slave that was already active; removing a listener that is absent has no
		// effect.
		NumberPanel s = (NumberPanel) _slaveNumbers.elementAt(index);
		s.removeMouseListener(_numPanelMouseListener);

		GraphicIOLed l = (GraphicIOLed) _inputLeds.elementAt(index);
		l.removeMouseListener(_ledMouseListener);

		// An active slave can be clicked and shows a green LED with a blue underlined number. LAS
		// takes priority, so LDS and LPS are ignored while it is set.
		if (LAS)
		{
			l.setColor(Color.green);
			l.addMouseListener(_ledMouseListener);
			s.addMouseListener(_numPanelMouseListener);
			s.setTextColor(Color.blue);
			s.setUnderLine(true);
		}
		else
		{
			s.setTextColor(Color.black);
			s.setUnderLine(false);
			// If the selected slave stops being active, its selection and the detail panel are
			// dropped, since it can no longer be clicked.
			if (_selectedSlave == s)
			{
				highLightSlave(s, false);
				s.setCursor(java.awt.Cursor.getDefaultCursor());
				l.setCursor(java.awt.Cursor.getDefaultCursor());

				_slaveInfoPanel.setVisible(false);

				_selectedSlave = null;
				_selectedLed = null;
			}
			s.invalidate();	
			s.repaint();			

			// For example, LDS true and LPS false gives red; both false gives black.
			if (LDS || LPS)
			{
				l.setColor(Color.red);
			}

			if ((LDS == false) && (LPS == false))
			{
				l.setColor(Color.black);
			}
		}
	}

	private void highLightSlave(NumberPanel slave, boolean value)
	{
		if (value)
		{
			slave.setBorderSize(1);
		}
		else
		{
			slave.setBorderSize(0);
		}
	}

	/**
	 * Builds the graphic representation of the diagnostic panel
	 */
	private void buildGUI()
	{
		// From top to bottom :
		setLayout(null);

		// The bus leds panel
		_busPanel = new Panel();
		// All containers here use a null layout, so every setLocation and setSize below is an
		// absolute pixel position inside the parent.
		_busPanel.setSize(750, 90);
		_busPanel.setLocation(2, 25);
		_busPanel.setLayout(null);

		// Bus info index
		_firstBusTitle = new java.awt.Label(getFirstBusText(), Label.LEFT);

		// The information panel at the bottom
		_slaveInfoPanel = new SlaveInfoPanel();

		// Number of slaves
		_nbSlaves = getNumberOfSlaves();

		// System diag strings

		helpContents =
			new String[]
			{
				_strings.getString("OK"),
				_strings.getString("NOK"),
				_strings.getString("STD_ABSENT_STS")};

		helpLeds =
			new GraphicIOLed[]
			{
				new GraphicIOLed(20),
				new GraphicIOLed(20),
				new GraphicIOLed(20)};

		YES = _strings.getString("YES");
		NO = _strings.getString("NO");

		_defaultSAYValue =
			new ValueBean(
				_strings.getString("SAY_STATUS_LBL"),
				com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10,
				" ",
				com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);

		_isAddressAuto =
			new ValueBean(
				_strings.getString("SAY_ADDRESS_AUTO_LBL"),
				com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10,
				" ",
				com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);

		// Bus label
		_busLabel = new Label(_strings.getString("SAY_BUS_LBL"), Label.LEFT);

		// Initializes power fail
		String powerFailLabel = _strings.getString("SAY_POWER_STATE_LBL");

		_powerFail = new LedBean(powerFailLabel, java.awt.Color.red);
		_powerFail.setFont(
			com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif9);
		// The label is sized from the font's measured string width plus one pixel, so the whole
		// text fits.
		FontMetrics metrics = _powerFail.getFontMetrics(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif9);
		_powerFail.setLabelSize(
			metrics.stringWidth(powerFailLabel) + 1,
			metrics.getHeight());
		_powerFail.setLocation(605, 5);
		add(_powerFail);

		// Sets the size of the panel
		setSize(760, 200);

		// The bits panel A
		_slaveAPanel = new Panel();
		_slaveAPanel.setLayout(null);
		_slaveAPanel.setSize(745, 45);
		_slaveAPanel.setLocation(2, 2);
		_busPanel.add(_slaveAPanel);

		// Add bus panels to the main panel
		add(_busPanel);

		// The separator and detail panel are placed from getSize(), so the setSize(760, 200) above
		// must run first. The separator then sits at y = 130 and the detail panel at y = 134.
		Separator separator = new Separator();
		separator.setLocation(0, getSize().height - 70);
		separator.setSize(getSize().width, 2);
		add(separator);

		_slaveInfoPanel.setSize(750, 65);

		_slaveInfoPanel.setLocation(
			4 + getLocation().x,
			this.getSize().height - 66);
		add(_slaveInfoPanel);

		// Arrays sized to the slave count and shared by reference with the SlaveListener instances
		// below, so those listeners' writes are what refresh() reads.
		_LAS = new boolean[_nbSlaves];
		_LDS = new boolean[_nbSlaves];
		_LPS = new boolean[_nbSlaves];

		for (int i = 0; i < _nbSlaves; i++)
		{
			_LAS[i] = false;
			_LDS[i] = false;
			_LPS[i] = false;
		}

		// Each LAS listener covers 16 slaves: with 32 slaves, "LAS0" writes slots 0 to 15 and
		// "LAS1" slots 16 to 31. The LDS and LPS listeners start at slot 0 and take one 16-bit
		// word for every 16 slaves.
		int count = _nbSlaves / 16;
		int offset = 0;

		for (int i = 0; i < count; i++)
		{
			_listeners.put(
				"LAS" + i,
				new SlaveListener(this._LAS, offset));
			offset += 16;
		}

		_listeners.put("LDS", new SlaveListener(_LDS, 0));
		_listeners.put("LPS", new SlaveListener(_LPS, 0));

		_numPanelMouseListener = new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				// The first click selects a slave, and a click on a different slave moves the
				// highlight. A click on the slave already selected does nothing.
				if (_selectedSlave == null)
				{
					_selectedSlave = (NumberPanel) e.getSource();
					Integer k =
						new Integer(_slaveNumbers.indexOf(_selectedSlave));

					// k is also the LED's index, because configPanelA adds the number panels and
					// LEDs in the same order.
					_selectedLed = (GraphicIOLed) _inputLeds.elementAt(k);
					highLightSlave(_selectedSlave, true);
					_slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
					setSlaveSelected(_selectedSlave);

				}
				else if (_selectedSlave != (NumberPanel) e.getSource())
				{
					highLightSlave(_selectedSlave, false);
					_selectedSlave = (NumberPanel) e.getSource();
					Integer k =
						new Integer(_slaveNumbers.indexOf(_selectedSlave));

					_selectedLed = (GraphicIOLed) _inputLeds.elementAt(k);

					highLightSlave(_selectedSlave, true);
					_slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
					setSlaveSelected(_selectedSlave);
				}
			}

			public void mouseEntered(MouseEvent e)
			{
				NumberPanel component =
					(NumberPanel) (e.getSource());
				// The cursor is saved on enter and restored on exit; one field serves all number
				// panels.
				_oldCursor = component.getCursor();

				component.setCursor(
					new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			}
			public void mouseExited(MouseEvent e)
			{
				NumberPanel component =
					(NumberPanel) (e.getSource());
				component.setCursor(_oldCursor);
			}

		};

		// Works like the number-panel listener, but finds the number panel from the LED's index in
		// _inputLeds.
		_ledMouseListener = new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				if (_selectedLed == null)
				{
					_selectedLed = (GraphicIOLed) e.getSource();

					_selectedSlave =
						(NumberPanel) _slaveNumbers.elementAt(_inputLeds.indexOf(_selectedLed));

					highLightSlave(_selectedSlave, true);
					_slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
					setSlaveSelected(_selectedSlave);
				}
				else if (_selectedLed != (GraphicIOLed) e.getSource())
				{
					// _selectedSlave is non-null here because it is always set together with
					// _selectedLed.
					highLightSlave(_selectedSlave, false);
					_selectedLed = (GraphicIOLed) e.getSource();

					_selectedSlave =
						(NumberPanel) _slaveNumbers.elementAt(_inputLeds.indexOf(_selectedLed));

					highLightSlave(_selectedSlave, true);
					_slaveInfoPanel.setSlaveInfo(_selectedSlave.getName());
					setSlaveSelected(_selectedSlave);
				}
			}

			public void mouseEntered(MouseEvent e)
			{
				GraphicIOLed component = (GraphicIOLed) (e.getSource());
				_oldLedCursor = component.getCursor();

				component.setCursor(
					new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e)
			{
				GraphicIOLed component = (GraphicIOLed) (e.getSource());
				component.setCursor(_oldLedCursor);
			}
		};

		// Initialise the ASI Panel GUI
		for (int k = 0; k < 32; k++)
		{
			// After this loop, _slaveNumbers and _inputLeds each hold 32 elements in index order.
			configPanelA(k);
		}

		// Bus font and Location
		_busLabel.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif12);
		_busLabel.setLocation(1, 2);
		_busLabel.setSize(50, 20);
		_slaveAPanel.add(_busLabel);
		_firstBusTitle.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.italic12);
		_firstBusTitle.setLocation(
			5 + 50,
			2);
		_firstBusTitle.setSize(25, 20);
		_slaveAPanel.add(_firstBusTitle);

		// Channel View        
		_channelValue.setLocation(5, 5);
		_channelValue.setAlignment(70, 150);
		add(_channelValue);

		// x = 110 places the status value to the right of the channel value.
		_defaultSAYValue.setLocation(5 + 70 + 5 + 30, 5);
		_defaultSAYValue.setAlignment(50, 150);
		add(_defaultSAYValue);

		_isAddressAuto.setLocation(390, 5);
		_isAddressAuto.setAlignment(150, 50);
		add(_isAddressAuto);

		int xSpecifyTab = 0;

		/* First Add help panel components */
		_helpPanel = new Panel();
		_helpPanel.setSize(500, 15);
		_helpPanel.setLocation(
			140,
			112);
		_helpPanel.setLayout(null);

		// Each legend entry takes 150 pixels: the LEDs sit at x = 100, 250 and 400, each with its
		// label 20 pixels further right.
		for (int i = 0; i < helpLeds.length; i++)
		{
			helpLeds[i].setLocation(100 + xSpecifyTab, 0);
			helpLeds[i].setColor(helpColors[i]);
			_helpPanel.add(helpLeds[i]);

			helps[i] = new java.awt.Label(helpContents[i], Label.LEFT);
			helps[i].setSize(100, 20);
			helps[i].setLocation(
				120 + xSpecifyTab,
				0);
			_helpPanel.add(helps[i]);

			xSpecifyTab += 150;
		}

		add(_helpPanel);

		clearPanel();
	}

	private void refresh()
	{
		// Call after modifications made in one list or another
		// so refresh is called to show up the current states..

		for (int i = 0; i < _nbSlaves; i++)
		{
			// Besides recolouring, this rewires each slave's mouse listeners and can drop the
			// selection.
			setSlaveState(_LAS[i], _LDS[i], _LPS[i], i);
		}
	}

	/**
	 * This class listens to the system diag
	 * standard state
	 */
	private class StandardStateListener
		implements java.beans.PropertyChangeListener
	{

		/**
		 * PropertyChange method
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			String name = evt.getPropertyName();
			String state = "";
			String ok = _strings.getString("OK");
			int mask;

			if (name.equals("value"))
			{
				Short newValue = (Short) evt.getNewValue();

				// The new value must be a Short; only its low 8 bits are tested.
				int nerror = newValue.intValue();

				// The highest bit set selects the error text
				mask = 1 << (ERRORS.length - 1);
				// A word with no tested bit set shows OK. For example, 0x12: the mask goes 0x80,
				// 0x40, 0x20, 0x10, and 0x10 is the first set bit, at i = 3, so ERRORS[3] is
				// shown.
				state = ok;
				for (int i = 0; i < ERRORS.length; i++)
				{
					if ((nerror & mask) == mask)
					{
						state = ERRORS[i];
						break;
					}
					mask >>= 1;
				}

				setState(state);
			}
		}
	}

	/**
	 * Reads bit 6 of the ASI state word into the power-fail LED: 0x41 turns it on, 0x01 turns it
	 * off.
	 */
	private class ASIStateListener
		implements java.beans.PropertyChangeListener
	{

		/**
		 * PropertyChange method
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			String name = evt.getPropertyName();
			boolean powerFail = false;

			if (name.equals("value"))
			{
				Short newValue = (Short) evt.getNewValue();

				int nState = newValue.intValue();

				// b6 => Power Failure
				powerFail = ((nState & 0x40) == 0x40) ? true : false;
				setPowerFail(powerFail);
			}

		}
	}

	/**
	 * Reads bit 1 of the state word as YES or NO: 0x03 gives YES, 0x01 gives NO.
	 */
	private class AddressAutoStateListener
		implements java.beans.PropertyChangeListener
	{

		/**
		 * PropertyChange method
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			String name = evt.getPropertyName();

			if (name.equals("value"))
			{
				Short newValue = (Short) evt.getNewValue();

				// b1 => Address auto
				setAddressAuto((newValue.shortValue() & 0x02) == 0x02);
			}

		}
	}

	/**
	 * This class implements the functionnalities of the slave table
	 */
	protected class SlaveListener
		implements java.beans.PropertyChangeListener
	{

		/**
		 * A reference to one of _LAS, _LDS or _LPS; _offset is the first slot this listener
		 * writes.
		 */
		boolean[] _slaves;
		int _offset;

		SlaveListener(boolean[] states, int offset)
		{
			_slaves = states;
			_offset = offset;
		}

		/**
		 * PropertyChange method
		 * @param evt PropertyChangeEventObj
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			String name = evt.getPropertyName();
			short nSlaves[], tmp;
			int i, j, base;
			int len;

			// The new value must be a short[], and _offset + 16 * length must not exceed the array
			// size of 32. So "LAS1" takes one word, while "LDS" and "LPS" take up to two.
			if (name.equals("values"))
			{

				// Locks the shared array while it is rewritten.
				synchronized (_slaves)
				{
					nSlaves = (short[]) evt.getNewValue();
					len = nSlaves.length;

					// Update the _slaves arrays
					for (i = 0; i < len; i++)
					{
						/* Here we treat bit after bit */
						base = i * 16;
						tmp = nSlaves[i];

						for (j = 0; j < 16; j++)
						{
							// Bit j of word i goes to slot _offset + 16 * i + j. With offset 16,
							// word 0x0005 sets slots 16 and 18 and clears 17 and 19 to 31. The
							// shift on a short copies the sign bit, but only 16 bits are ever
							// read.
							_slaves[_offset + j + base] = (tmp & 1) == 1;
							// Shift tmp LSB to right
							tmp >>= 1;
						}
					}

					// Redraws all slaves, not only the range this listener wrote.
					refresh();
				}
			}
		}
	}

	/**
	 * Detail area for the selected slave: a title, the slave's name, up to four input and output
	 * rows and a peripheral-fault LED. Building it fills the outer _labelInputTab and
	 * _labelOutputTab fields.
	 */
	class SlaveInfoPanel extends java.awt.Panel
	{
		private final java.awt.Label _slaveName;
		private LedBean _periphericalFault;
		private java.awt.Label _slaveNumber;
		private java.awt.Panel _slavePanel;

		/**
		 * SlaveInfoPanel constructor comment
		 */
		public SlaveInfoPanel()
		{
			super();
			// _slaveName must exist before buildInfoPanelGUI runs, because that method places
			// _slaveNumber from its location and size.
			_slaveName =
				new java.awt.Label(_strings.getString("SAY_SLAVE_LBL"));
			buildInfoPanelGUI();
		}

		/**
		 * Shows or hides the peripheral fault indicator
		 */
		public void setVisiblePeriphericalFault(boolean isVisible)
		{
			_periphericalFault.setVisible(isVisible);
		}

		/**
		 * Sets the peripheral fault indicator on or off
		 */
		public void setPeriphericalFault(boolean state)
		{
			if (state)
				_periphericalFault.setOn();
			else
				_periphericalFault.setOff();
		}

		/**
		 * Sets the input values
		 */
		public void setInput(String[] inputTab)
		{
			// inputTab must have at most 4 entries; TORListener always passes exactly 4.
			for (int i = 0; i < inputTab.length; i++)
			{
				_labelInputTab[i].setValue(inputTab[i]);
			}
		}

		/**
		 * Sets the output values
		 */
		public void setOutput(String[] outputTab)
		{
			for (int i = 0; i < outputTab.length; i++)
			{
				_labelOutputTab[i].setValue(outputTab[i]);
			}
		}

		/**
		 * @param slaveName String
		 */
		public void setSlaveInfo(String slaveName)
		{
			// Called on each selection with the slave's component name, such as "5/Std".
			if (!_slavePanel.isVisible())
			{
				_slavePanel.setVisible(true);
			}
			_slaveNumber.setText(slaveName);
		}

		/**
		 * clear all values
		 */
		protected void clear()
		{
			for (int i = 0; i < _labelInputTab.length; i++)
			{
				_labelInputTab[i].setValue(STARS);
				_labelOutputTab[i].setValue(STARS);
			}
		}

		private void buildInfoPanelGUI()
		{
			_labelInputTab = new ValueBean[4];
			_labelOutputTab = new ValueBean[4];

			_slaveNumber = new java.awt.Label();
			_slavePanel = new java.awt.Panel();

			_slaveName.setLocation(1, 2);
			_slaveName.setSize(50, 20);
			_slaveName.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif12);

			// This gives x = 1 + 50 + 2 = 53.
			_slaveNumber.setLocation(_slaveName.getLocation().x + _slaveName.getSize().width + 2, 2);
			_slaveNumber.setSize(50, 20);
			_slaveNumber.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.italic12);

			_slavePanel.setSize(760, 70);
			_slavePanel.setLayout(null);
			_slavePanel.setLocation(1, 1);

			int x = 0;

			for (int i = 0; i < _labelInputTab.length; i++)
			{
				_labelInputTab[i] =
					new ValueBean(_labelInput.getText(),
						com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10, " ", com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);

				// Inputs sit at x = 25 + 53 + 50 = 128 and outputs at x = 353, in rows 15 pixels
				// apart at y = 2, 17, 32 and 47. The rows start hidden until setRegisterNumber
				// shows them.
				_labelInputTab[i].setLocation(
					25 + _slaveNumber.getLocation().x + _slaveNumber.getSize().width,
					2 + x);
				_labelInputTab[i].setAlignment(
					70 + 15,
					150);
				_labelInputTab[i].setVisible(false);

				_slavePanel.add(_labelInputTab[i]);

				_labelOutputTab[i] =
					new ValueBean(_labelOutput.getText(),
						com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10, " ", com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);

				_labelOutputTab[i].setLocation(
					250 + _slaveNumber.getLocation().x + _slaveNumber.getSize().width,
					2 + x);
				_labelOutputTab[i].setAlignment(
					70 + 15,
					150);
				_labelOutputTab[i].setVisible(false);

				_slavePanel.add(_labelOutputTab[i]);
				x = x + 15;
			}

			// Same static strings that buildGUI assigns.
			YES = _strings.getString("YES");
			NO = _strings.getString("NO");

			setLayout(null);

			_periphericalFault =
				new LedBean(_strings.getString("SAY_PERIPHFAULT_STS"),
					java.awt.Color.red);
			_periphericalFault.setLocation(600, 2);
			_periphericalFault.setFont(
				com.prinofen.sysdiag.pbf.common.DefaultFont.sansSerif10);
			_periphericalFault.setVisible(false);

			_slavePanel.add(_periphericalFault);

			_slavePanel.add(_slaveName);
			_slavePanel.add(_slaveNumber);

			add(_slavePanel);

			setSize(500, 90);

			// Sets every input and output row to STARS.
			clear();
		}
	}

	private class TORListener
		implements
			java.beans.PropertyChangeListener
	{
		/**
		 * True fills the detail panel's input rows, false its output rows.
		 */
		private boolean _isInput;

		public TORListener(boolean isInput)
		{
			_isInput = isInput;
		}
		/**
		 * PropertyChange method
		 * @param evt PropertyChangeEventObj
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			String name = evt.getPropertyName();
			// Only element 0 gets the bit string, so row 0 shows the bits and rows 1 to 3 show
			// STARS.
			String arrayValue[] = new String[4];

			if (name.equals("values"))
			{
				for (int i = 0; i < 4; i++)
				{
					arrayValue[i] = STARS;
				}

				// The new value must be a non-empty boolean[]. Its bits are written left to right
				// in array order, so {true, false, true} becomes "101".
				boolean TOR[] = (boolean[]) evt.getNewValue();

				arrayValue[0] = TOR[0] ? "1" : "0";

				String tmp;
				for (int i = 1; i < TOR.length; i++)
				{
					tmp = new String(TOR[i] ? "1" : "0");
					arrayValue[0] = arrayValue[0] + tmp;
				}

				if (_isInput)
				{
					_slaveInfoPanel.setInput(arrayValue);
				}
				else
				{
					_slaveInfoPanel.setOutput(arrayValue);
				}

			}
		}
	}
}
