package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows the second half of the slaves on an extra /B row below the first bus, whose title is
 * changed to /A.
 */
public class A2SIPanel extends ASIPanel {

	/** The secondary slaves' panel */
	private Panel _slaveBPanel;

	/** The /B label */
	private Label _stdBTitle;

	/* The secondary listener for ANA */
	private ANAListener _inputAnaListener;
	private ANAListener _outputAnaListener;

	/* The secondary listener to peripherical fault */
	private PeriphericalFaultListener _periphericalFaultListener;

	/** The label value (standard) */
	private static final String B_LABEL = new String(" /B");

	/**
	 * Constructs the panel with a strings resource bundle
	 */
	public A2SIPanel(SysDiagStrings strings) {
		super(strings);

		// We change the label
		_firstBusTitle.setText(getFirstBusText());

		// We create our own labels for second bus
		_stdBTitle = new Label(B_LABEL, Label.LEFT);

		// We continue our own initializations
		_slaveInfoPanel.setVisiblePeriphericalFault(true);

		// We create secondary buses the same way
		_slaveBPanel = new Panel();
		// With a null layout every child of the /B row must be given an explicit location and
		// size.
		_slaveBPanel.setLayout(null);
		_slaveBPanel.setSize(745, 45);

		// We create the secondary bus
		for (int i = _nbSlaves / 2; i < _nbSlaves; i++) {
			configPanelB(i);
		}

		// The title spans x = 55 to 80, left of the first /B number at x = 105.
		_stdBTitle.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.italic12);
		_stdBTitle.setLocation(55, 2);
		_stdBTitle.setSize(25, 20);
		_slaveBPanel.add(_stdBTitle);
		_slaveBPanel.setLocation(2, 46);
		_busPanel.add(_slaveBPanel);

		// Creates the secondary listener to perepherical fault and ANA
		_periphericalFaultListener = new PeriphericalFaultListener();
		// One listener each for inputs and outputs; both share the transparent mode set by
		// setANAListenerTransparentMode.
		_inputAnaListener = new ANAListener(true);
		_outputAnaListener = new ANAListener(false);

		// init the slave info panel display to false
		_slaveInfoPanel.setPeriphericalFault(false);
	}

	/**
	 * Set the transparent mode
	 */
	public void setANAListenerTransparentMode(boolean transparentMode) {
		// Both listeners always switch together; the flag only affects the next "values" event,
		// not text already shown.
		_inputAnaListener.setTransparentMode(transparentMode);
		_outputAnaListener.setTransparentMode(transparentMode);
	}

	/**
	 * Returns the listener to peripherical fault
	 */
	public PropertyChangeListener getPeriphericalFaultListener() {
		return _periphericalFaultListener;
	}

	/**
	 * Returns a listener for ANA/BHE (Analog/BinaryHexa)
	 */
	public PropertyChangeListener getANAListener(boolean isInput) {
		if (isInput) {
			return _inputAnaListener;
		} else {
			return _outputAnaListener;
		}
	}

	/*
	 * Gets the number of total slaves
	 */
	protected int getNumberOfSlaves() {
		return 64;
	}

	/*
	 * Gets the title text for first bus
	 */
	protected String getFirstBusText() {
		return "/A";
	}

	/*
	 * Configure the /B panel
	 */
	private void configPanelB(int i) {
		// Number
		NumberPanel slave = new NumberPanel(i - 32);
		// The name reads e.g. "5 /B"; the leading space in B_LABEL separates number and suffix.
		slave.setName((i - 32) + B_LABEL);
		slave.setBorderSize(0);
		// Number 0 sits at x = 105 and number 31 at x = 725, 20 pixels apart inside the 745-pixel
		// row.
		slave.setLocation(3 * 35 + (i - 32) * 20, 3);
		// Appended after the slaves already held; the fault listener maps a slave to its bit by
		// this position.
		_slaveNumbers.addElement(slave);
		_slaveBPanel.add(slave);

		// Led as graphic IO standard
		GraphicIOLed led = new GraphicIOLed(20);
		led.setColor(Color.black);
		// Each LED sits 5 pixels left of its number, on the lower line at y = 20.
		led.setLocation(3 * 35 - 5 + (i - 32) * 20, 20);
		_inputLeds.addElement(led);
		_slaveBPanel.add(led);
	}

	/**
	 * Listener to detect the peripherical fault of the selected slave
	 */
	protected class PeriphericalFaultListener implements PropertyChangeListener {
		/**
		 * Reads the selected slave's fault bit from a "values" array holding one bit per slave, 16
		 * slaves per word, low bit first.
		 */
		public void propertyChange(PropertyChangeEvent e) {

			if (e.getPropertyName().equals("values")) {

				short[] tab = (short[]) e.getNewValue();

				int selectedSlaveNumber = 0;
				int modulo = 0;
				int indice = 0;

				// With no slave selected the event is ignored and the shown fault state is kept.
				if (_selectedSlave != null) {
					// one bit per slave, 16 slaves per word
					selectedSlaveNumber = _slaveNumbers.indexOf(_selectedSlave);

					// Example: position 37 reads word 2, bit 5; the array must hold at least
					// position / 16 + 1 words.
					indice = selectedSlaveNumber / 16;
					modulo = selectedSlaveNumber % 16;

					short value = tab[indice];
					int decalage = modulo;
					// The shift sign-extends the short, but masking to bit 0 below makes the sign
					// irrelevant.
					value >>= decalage;
					value = (short) (value & 0x0001);

					boolean state = value == 1;
					_slaveInfoPanel.setPeriphericalFault(state);
				}

			}
		}
	}

	/**
	 * private AnaListener to transform table of data in table of string for
	 * display correctly analog variables
	 */
	private class ANAListener implements PropertyChangeListener {

		/**
		 * private boolean to know if we must enter in transparent mode.
		 */
		private boolean _isTransparent;

		/**
		 * private boolean to know if we must inputs/outputs
		 */
		private boolean _isInput;

		/**
		 * constructor of ANA listener
		 * 
		 * @param isInput
		 *        true to display input variables, false for outputs
		 */
		public ANAListener(boolean isInput) {
			_isInput = isInput;
		}

		/**
		 * Sets the transparent mode
		 */
		public void setTransparentMode(boolean transparent) {
			this._isTransparent = transparent;
		}

		public void propertyChange(PropertyChangeEvent e) {
			if (e.getPropertyName().equals("values")) {
				short[] tabValues = (short[]) e.getNewValue();
				String[] stringTab = formatToString(tabValues);

				if (_isInput) {
					_slaveInfoPanel.setInput(stringTab);
				} else {
					_slaveInfoPanel.setOutput(stringTab);
				}
			}
		}

		/**
		 * Function to format a short table data on a string table.
		 * 
		 * @param tabValues
		 *        short table data
		 * @return String table data.
		 */
		private String[] formatToString(short[] tabValues) {
			// first we convert shorts in integer
			Integer[] integerTab = new Integer[tabValues.length];

			for (int i = 0; i < tabValues.length; i++) {
				integerTab[i] = new Integer(tabValues[i]);
			}

			// for each integer element we convert in string
			String[] stringTab = new String[integerTab.length];
			for (int j = 0; j < integerTab.length; j++) {
				if (_isTransparent) {
					// Masking to 16 bits keeps a negative short from giving a 32-digit string,
					// which would make len negative and the array allocation throw.
					stringTab[j] = Integer.toBinaryString(integerTab[j].intValue() & 0xFFFF);
					byte[] subByte = stringTab[j].getBytes();

					// Left-pads to 16 digits: 5 gives "0000000000000101", -1 gives sixteen 1s.
					int len = 16 - subByte.length;
					byte[] byteTab = new byte[len];
					for (int i = 0; i < len; i++) {
						byteTab[i] = '0';
					}
					stringTab[j] = new String(byteTab) + new String(subByte);
				} else {
					// Outside transparent mode values show as signed decimals, so -1 stays "-1".
					stringTab[j] = integerTab[j].toString();
				}
			}
			return stringTab;
		}

	} // End class ANAListener

	/**
	 * private AdressAutoStateListener to detect change of the state of the
	 * address autoconfiguration
	 */
	private class AddressAutoStateListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent e) {
			if (e.getPropertyName().equals("value")) {
				int value = ((Integer) e.getNewValue()).intValue();
				if ((value & 0x0001) == 1) {
					setAddressAuto(true);
				} else {
					setAddressAuto(false);
				}
			}
		}
	}

} // End class A2SIPanel
