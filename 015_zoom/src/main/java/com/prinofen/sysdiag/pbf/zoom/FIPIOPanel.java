package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The FIPIOPanel reports the FactoryCast FIPIO agent status.
 *
 */
public class FIPIOPanel extends Panel implements PropertyChangeListener {

	protected static final short NBMAXCNX = 256;

	protected PropertyChangeSupport support;

	/**
	 * Placeholder shown in every value field while no data is available.
	 */
	protected static final String stars = new String("*****");
	protected Label title1;
	protected Label title2;
	protected DevicesList devicesList;

	protected Button busButton;

	protected MonitorNumber monitorActivity;
	protected MonitorNumber monitorDevicesInFault;

	protected ValueBean actCycleTimeMast;
	protected ValueBean actCycleTimeFast;
	protected ValueBean actVariablesSent;
	protected ValueBean actVariablesReceived;
	protected ValueBean actRetriedMessages;

	protected boolean fipioMissing = true;
	protected int rack;
	protected int slot;

	/**
	 * Holds the last fault word for each group of 16 devices, so 256 / 16 = 16 words. A value of
	 * -1 marks every bit as set, so on the next read every device whose bit is clear is added to
	 * the list again.
	 */
	protected short[] oldValues = new short[NBMAXCNX / 16];

	/**
	 * Build the main UI, set the component layout and listeners.
	 * 
	 * @param bean
	 *            the PBFCommBean instance
	 */
	public FIPIOPanel(
		PBFCommBean bean,
		MonitorNumber monitorActivity,
		MonitorNumber monitorDevicesInFault,
		SysDiagStrings pan_txt) {

		this.monitorActivity = monitorActivity;
		this.monitorDevicesInFault = monitorDevicesInFault;

		title1 =
			new Label(
				pan_txt.getString("FIO_FIOACTI_LBL"),
				Label.LEFT);

		title2 =
			new Label(
				pan_txt.getString("FIO_FIODEVI_LBL"),
				Label.LEFT);

		busButton = new Button(pan_txt.getString("FIO_BUS_BTN"));
		devicesList = new DevicesList(pan_txt);

		actCycleTimeMast =
			new ValueBean(
				pan_txt.getString("FIO_FIOMASTCY_LBL"),
				DefaultFont.normal12,
				"",
				DefaultFont.bold12);

		actCycleTimeFast =
			new ValueBean(
				pan_txt.getString("FIO_FASTCY_LBL"),
				DefaultFont.normal12,
				"",
				DefaultFont.bold12);

		actVariablesSent =
			new ValueBean(
				pan_txt.getString("FIO_SENTVAR_LBL"),
				DefaultFont.bold12);

		actVariablesReceived =
			new ValueBean(
				pan_txt.getString("FIO_RECDVAR_LBL"),
				DefaultFont.normal12,
				"",
				DefaultFont.bold12);

		actRetriedMessages =
			new ValueBean(
				pan_txt.getString("FIO_RETRMSG_LBL"),
				DefaultFont.normal12,
				"",
				DefaultFont.bold12);

		bean.addPropertyChangeListener(this);
		support = new PropertyChangeSupport(this);

		for (int i = 0; i < NBMAXCNX / 16; i++)
			oldValues[i] = -1;

		int dx = 140;
		int dy = 80;
		int initX = 0;
		int initY = 0;

		// Absolute placement is used. Columns are 220 wide and rows 22 high.
		setLayout(null);

		// Now place all desired components

		int colWidth = dx + dy;
		int lineHeight = 22;
		int line = 0;
		int col = 0;
		int subWidth = dx;
		int subHeight = dy;
		title1.setSize(colWidth, lineHeight);
		title1.setFont(DefaultFont.bold14);
		title1.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);
		actCycleTimeMast.setAlignment(subWidth, subHeight);
		actCycleTimeMast.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);
		actCycleTimeFast.setAlignment(subWidth, subHeight);
		actCycleTimeFast.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);
		actVariablesSent.setAlignment(subWidth, subHeight);
		actVariablesSent.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);
		actVariablesReceived.setAlignment(subWidth, subHeight);
		actVariablesReceived.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);
		actRetriedMessages.setAlignment(subWidth, subHeight);
		actRetriedMessages.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);

		col = 1;
		line = 0;
		subWidth = dx;
		subHeight = dy + 20;

		title2.setSize(colWidth, lineHeight);
		title2.setFont(DefaultFont.bold14);
		title2.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);
		devicesList.setLocation(
			initX + colWidth * col,
			initY + lineHeight * line++);
		devicesList.setSize(200, 100);

		// Resize properly the panel
		setSize(initX * 2 + colWidth * 2, initY * 2 + lineHeight * 9);

		// Place the bus button
		int bdx = 200;
		int bdy = 30;
		busButton.setBounds(
			(getSize().width - bdx) / 2,
			getSize().height - 2 * bdy,
			bdx,
			bdy);

		// Hide while adding the components
		setVisible(false);

		// Add the component
		add(title1);
		add(title2);
		add(actCycleTimeMast);
		add(actCycleTimeFast);
		add(actVariablesSent);
		add(actVariablesReceived);
		add(actRetriedMessages);
		add(devicesList);

		// Add the listener for this button
		busButton.addActionListener(
			new ButtonActionListener(this));
		add(busButton);

		// Declare visible
		setVisible(true);

		// initialise the UI
		clearPanel();
	}

	/**
	 * To be called when an event is fired.
	 * 
	 * @param pce a PropertyChangeEvent instance
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		if (pce.getPropertyName().equals("values"))
			{
			if (pce.getSource().equals(monitorActivity))
				{
				// Only complete reads are used. An update is ignored unless the monitor holds
				// exactly its configured quantity of values.
				if (monitorActivity.getValues().length
					== monitorActivity.getQuantity())
					setActivityFields((Number[]) pce.getNewValue());
			}
			else if (pce.getSource().equals(monitorDevicesInFault))
				{
				if (monitorDevicesInFault.getValues().length
					== monitorDevicesInFault.getQuantity())
					setDevicesListFields((Number[]) pce.getNewValue());
			}
		}
		else if (pce.getPropertyName().equals("connected"))
			{
			// We have lost the PLC connection
			if (pce.getNewValue().equals(Boolean.valueOf(false)))
				{
				clearPanel();
				// Old and new values are both null, so PropertyChangeSupport always delivers this
				// event.
				support.firePropertyChange("Invalid", null, null);
			}
			else
				{
				// We have (re)connect to the PLC
				devicesList.connect();

				// After a reconnect the history is reset, so the refreshed list is repopulated
				// from the next fault words.
				for (int i = 0; i < NBMAXCNX / 16; i++)
					oldValues[i] = -1;
			}
		}
	}

	/**
	 * Update the activity section without updating the devices list.
	 */
	protected void setActivityFields(Number[] values) {
		// Any exception, such as an array shorter than seven words, is swallowed. Fields already
		// updated in this call keep their new values and the rest keep their old ones.
		try
			{
			// Words arrive as signed 16-bit values, so negatives are shifted back into 0..65535
			// (for example -4096 becomes 0xF000). Only the high byte is then kept as the status.
			int status =
				(((values[0]).intValue()) < 0)
					? (0x10000 + ((values[0]).intValue()))
					: ((values[0]).intValue());
			status = status >> 8;

			// A high byte of 0x70 reports "Stop" and 0xF0 reports "Run". Any other value counts as
			// missing and disables the bus button.
			if (status == 0x0070)
				{
				// The old value is null, so listeners receive the LED state on every update even
				// when it has not changed.
				support.firePropertyChange(
					"Run Led",
					null,
					new Integer(1));
				support.firePropertyChange("FIPIO Status", null, "Stop");
				fipioMissing = false;
				busButton.setEnabled(true);
			}
			else if (status == 0x00F0)
				{
				support.firePropertyChange(
					"Run Led",
					null,
					new Integer(2));
				support.firePropertyChange("FIPIO Status", null, "Run");
				fipioMissing = false;
				busButton.setEnabled(true);
			}
			else
				{
				support.firePropertyChange(
					"Run Led",
					null,
					new Integer(0));
				support.firePropertyChange("FIPIO Status", null, "Missing");
				fipioMissing = true;
				busButton.setEnabled(false);
			}

			int cycleTimeMasterV =
				(((values[1]).intValue()) < 0)
					? (0x10000 + ((values[1]).intValue()))
					: ((values[1]).intValue());
			actCycleTimeMast.setValue((cycleTimeMasterV) + "");

			int cycleTimeFastV =
				(((values[2]).intValue()) < 0)
					? (0x10000 + ((values[2]).intValue()))
					: ((values[2]).intValue());
			actCycleTimeFast.setValue((cycleTimeFastV) + "");

			int variablesSentV =
				(((values[4]).intValue()) < 0)
					? (0x10000 + ((values[4]).intValue()))
					: ((values[4]).intValue());
			actVariablesSent.setValue((variablesSentV) + "");

			int variablesRecievedV =
				(((values[5]).intValue()) < 0)
					? (0x10000 + ((values[5]).intValue()))
					: ((values[5]).intValue());
			actVariablesReceived.setValue((variablesRecievedV) + "");

			int retriedMessagesV =
				(((values[6]).intValue()) < 0)
					? (0x10000 + ((values[6]).intValue()))
					: ((values[6]).intValue());
			actRetriedMessages.setValue((retriedMessagesV) + "");
		}
		catch (Exception e)
			{
			// Do nothing, it shouldn't happen if the monitor has been
			// created correctly
		}
	}

	/**
	 * The offsets in this function are based on the fact that the real
	 * time status response is a set of words with one fault bit per device.
	 */
	protected void setDevicesListFields(Number[] values) {
		// While FIPIO is missing the list is left alone and the history is reset. When the agent
		// returns, the list is rebuilt from scratch. This relies on setActivityFields having set
		// fipioMissing.
		if (fipioMissing)
			{
			for (int i = 0; i < NBMAXCNX / 16; i++)
				oldValues[i] = -1;

			return;
		}

		int t;
		for (int i = 0; i <= ((NBMAXCNX / 16) - 1); i++)
			{
			t =
				(((values[i]).intValue()) < 0)
					? (0x10000 + ((values[i]).intValue()))
					: ((values[i]).intValue());
			// An unchanged word is skipped. Within a changed word, only bits that differ from the
			// stored word alter the list.
			if (t != oldValues[i])
				{
				for (int j = 0; j <= 15; j++)
					{
					String el = "";
					if (!isBitSet((short) t, (short) j))
						{
						// No error on device
						if (isBitSet(oldValues[i], (short) j))
							{
							// This device had previously an error:
							// update the list.
							devicesList.add((NBMAXCNX / 16) * i + j);
							// let the display refresh
							try
								{
								Thread.yield();
							}
							catch (Exception e)
								{
								// Do nothing
							}
						}
					}
					else
						{
						// Error detected on this device
						if (!isBitSet(oldValues[i], (short) j))
							{
							// A device is removed only when its bit goes from clear to set.
							devicesList.remove((NBMAXCNX / 16) * i + j);
						}
					}
				}	 
			}
		}

		// Stored only after the comparison above. shortValue keeps the low 16 bits, so the bit
		// pattern matches the unsigned word t.
		for (int i = 0; i < NBMAXCNX / 16; i++)
			oldValues[i] = values[i].shortValue();

	}

	/**
	 * Method to know if a specified bit is set (equal to 1).
	 *
	 * @param val : the tested word
	 * @param idx : the tested bit
	 * 
	 * @return true if bit no idx is set in val
	 */
	private boolean isBitSet(short val, short idx) {
		// The short is sign-extended to int, so testing bit 15 with 1 << 15 still reads the top
		// bit of the word.
		if ((val & (1 << idx)) != 0)
			return true;
		return false;
	}

	/**
	 * Initialise UI.
	 */
	private void clearPanel() {
		actCycleTimeMast.setValue(stars);
		actCycleTimeFast.setValue(stars);
		actVariablesSent.setValue(stars);
		actVariablesReceived.setValue(stars);
		actRetriedMessages.setValue(stars);
		devicesList.connect();
	}

	/**
	 * Add a PropertyChangeListener to this panel.
	 *
	 * @param pcl a PropertyChangeListener instance
	 */
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		support.addPropertyChangeListener(pcl);
	}

	/**
	 * Remove a PropertyChangeListener from this panel.
	 *
	 * @param pcl a PropertyChangeListener instance
	 */
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		support.removePropertyChangeListener(pcl);
	}

}
