/*
 * Shows FIPIO bus diagnostics in an AWT panel, fed by "values" and "connected" events from the
 * comm bean. Activity words update the status and counter fields, and a 256-bit device bitmap is
 * kept in sync with a DevicesList. Status changes are re-published to this panel's own listeners
 * as "Run Led", "FIPIO Status" and "Invalid". Shared state links the two updates. fipioMissing,
 * set by activity updates, decides whether bitmap updates are applied, and oldValues holds the
 * last bitmap so only changed bits touch the list.
 */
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

public class FIPIOPanel extends Panel implements PropertyChangeListener
{
	/**
	 * Device bitmap size in bits, handled as NBMAXCNX / 16 = 16 words of 16 bits each.
	 */
	protected static final short NBMAXCNX = 256;

	protected PropertyChangeSupport support;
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
	/**
	 * Starts true, so device bitmaps are ignored until an activity update reports a Stop or Run
	 * status.
	 */
	protected boolean fipioMissing = true;
	
	protected int rack, slot;

	/**
	 * Last device bitmap seen, one short per 16 devices. The value -1 (all bits set) is the reset
	 * state, so the next update treats every clear bit as newly clear.
	 */
	protected short[] oldValues = new short[NBMAXCNX / 16];

	/**
	 * Constructor
	 */
	public FIPIOPanel(PBFCommBean PBFbean, MonitorNumber monitorAct, MonitorNumber monitorFault, SysDiagStrings strings)
	{
		super();
		
		this.monitorActivity = monitorAct;
		this.monitorDevicesInFault = monitorFault;

		title1 = new Label(strings.getString("FIO_FIOACTI_LBL"), Label.LEFT);
		title2 = new Label(strings.getString("FIO_FIODEVI_LBL"), Label.LEFT);

		busButton = new Button(strings.getString("FIO_BUS_BTN"));

		devicesList = new DevicesList(strings);

		actCycleTimeMast = new ValueBean(strings.getString("FIO_FIOMASTCY_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
		actCycleTimeFast = new ValueBean(strings.getString("FIO_FASTCY_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
		actVariablesSent = new ValueBean(strings.getString("FIO_SENTVAR_LBL"), DefaultFont.bold12);
		actVariablesReceived = new ValueBean(strings.getString("FIO_RECDVAR_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
		actRetriedMessages = new ValueBean(strings.getString("FIO_RETRMSG_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);

		// Events from the monitors reach propertyChange through this bean registration, and their
		// source is then matched against monitorActivity or monitorDevicesInFault.
		PBFbean.addPropertyChangeListener(this);

		support = new PropertyChangeSupport(this);

		
		for (int i = 0; i < NBMAXCNX / 16; i++)
		{
			oldValues[i] = -1;
		}

		/*
		 * Setting the layout
		 */

		final int ColLimit = 140 + 80;
		final int RowLimit = 22;

		final int DeltaX = 0;
		final int DeltaY = 0;

		// Absolute layout: each child is sized and placed by hand on a grid of 220-pixel columns
		// and 22-pixel rows.
		setLayout(null);

		int xc = (80 + 140);
		int yc = 22;

		int NumberOfColums = 0;
		int NumberOfLines = 0;



		// FIOMASTER and FIOFAST

		int width = 140;
		int height = 80;

		title1.setSize(xc, yc);
		title1.setFont(DefaultFont.bold14);
		title1.setLocation(DeltaX + xc * NumberOfColums, DeltaY + yc * NumberOfLines++);

		actCycleTimeMast.setAlignment(width, height);
		actCycleTimeMast.setLocation(DeltaX + xc * NumberOfColums, DeltaY + yc * NumberOfLines++);

		actCycleTimeFast.setAlignment(width, height);
		actCycleTimeFast.setLocation(DeltaX + xc * NumberOfColums, DeltaY + yc * NumberOfLines++);

		// FIOVAR, in the same column

		actVariablesSent.setAlignment(width, height);
		actVariablesSent.setLocation(DeltaX + xc * NumberOfColums, DeltaY + yc * NumberOfLines++);

		actVariablesReceived.setAlignment(width, height);
		actVariablesReceived.setLocation(DeltaX + xc * NumberOfColums, DeltaY + yc * NumberOfLines++);

		actRetriedMessages.setAlignment(width, height);
		actRetriedMessages.setLocation(DeltaX + xc * NumberOfColums, DeltaY + yc * NumberOfLines++);

		// New Colums
		// FIODEVI

		NumberOfColums++;
		NumberOfLines = 0;

		height = 100;
		width = 140;

		title2.setSize(ColLimit, RowLimit);
		title2.setFont(DefaultFont.bold14);
		title2.setLocation(DeltaX + ColLimit * NumberOfColums, DeltaY + RowLimit * NumberOfLines++);

		devicesList.setLocation(DeltaX + ColLimit * NumberOfColums, DeltaY + RowLimit * NumberOfLines++);
		devicesList.setSize(200, 100);

		// Gives a 440 x 198 panel. The button below is placed from this size, so setSize must come
		// first.
		setSize(DeltaX * 2 + ColLimit * 2, DeltaY + RowLimit * 9);

		// Setting button Bus
		int Bbutwidth = 200, Bbutheigth = 30;
		// With the panel at 440 x 198, the button lands at x = (440 - 200) / 2 = 120 and y = 198 -
		// 60 = 138.
		busButton.setBounds(((getSize().width - Bbutwidth) / 2), getSize().height - 2 * Bbutheigth, Bbutwidth, Bbutheigth);

		setVisible(false);

		add(title1);
		add(title2);

		add(actCycleTimeMast);
		add(actCycleTimeFast);
		add(actVariablesSent);
		add(actVariablesReceived);
		add(actRetriedMessages);

		add(devicesList);
		
		busButton.addActionListener(new ButtonActionListener(this));
		add(busButton);

		setVisible(true);

		// Starts every value field at the star placeholder until real data arrives.
		clearPanel();

	}




	/**
	 * Listen to property change events
	 * @param event PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// Get property name
		String propertyName = event.getPropertyName();

		if (propertyName.equals("values"))
		{
			// Activity monitor
			if (event.getSource().equals(monitorActivity))
			{
				// Verify values length and monitor quantity
				if (monitorActivity.getValues().length == monitorActivity.getQuantity())
				{
					setActivityFields((Number[]) event.getNewValue());
				}
			}
			else if (event.getSource().equals(monitorDevicesInFault))
			{
				if (monitorDevicesInFault.getValues().length == monitorDevicesInFault.getQuantity())
				{
					setDevicesListFields((Number[]) event.getNewValue());
				}
			}
		}
		else if (propertyName.equals("connected"))
		{
			// Indicates if the communication link is up
			if (((Boolean) event.getNewValue()).booleanValue())
			{
				devicesList.connect();

				for (int i = 0; i < NBMAXCNX / 16; i++)
				{
					oldValues[i] = -1;

				}
			}
			else
			{
				clearPanel();
				support.firePropertyChange("Invalid", null, null);
			}
		}
	}


	protected void setActivityFields(Number[] values)
	{
		try
		{
			int iStatus;
			int iStatusValue;

			// Each word arrives as a signed 16-bit number and is made unsigned by adding 65536
			// when negative. For example, -4096 becomes 61440 (0xF000), whose high byte 0xF0
			// selects Run.
			iStatusValue = (values[0]).intValue() < 0 ? (65536 + (values[0]).intValue()) : (values[0]).intValue();
			iStatus = iStatusValue >> 8;

			// The high byte of word 0 picks the bus state: 0x70 means Stop (led 1), 0xF0 means Run
			// (led 2), and anything else means Missing (led 0) with the bus button disabled.
			if (iStatus == 0x70)
			{
				support.firePropertyChange("Run Led", null, new Integer(1));
				support.firePropertyChange("FIPIO Status", null, new String("Stop"));
				fipioMissing = false;
				busButton.setEnabled(true);
			}
			else if (iStatus == 0xf0)
			{
				support.firePropertyChange("Run Led", null, new Integer(2));

				support.firePropertyChange("FIPIO Status", null, new String("Run"));
				fipioMissing = false;
				busButton.setEnabled(true);
			}
			else
			{
				support.firePropertyChange("Run Led", null, new Integer(0));
				support.firePropertyChange("FIPIO Status", null, new String("Missing"));
				fipioMissing = true;
				busButton.setEnabled(false);
			}
			int value;
			value = (values[1]).intValue() < 0 ? (65536 + (values[1]).intValue()) : (values[1]).intValue();

			actCycleTimeMast.setValue(new StringBuilder().append(value).toString());

			// Word 3 is not shown. Words 1, 2, 4, 5 and 6 go to the five value fields in order.
			value = (values[2]).intValue() < 0 ? (65536 + (values[2]).intValue()) : (values[2]).intValue();
			actCycleTimeFast.setValue(new StringBuilder().append(value).toString());
			value = (values[4]).intValue() < 0 ? (65536 + (values[4]).intValue()) : (values[4]).intValue();
			actVariablesSent.setValue(new StringBuilder().append(value).toString());
			value = (values[5]).intValue() < 0 ? (65536 + (values[5]).intValue()) : (values[5]).intValue();
			actVariablesReceived.setValue(new StringBuilder().append(value).toString());
			value = (values[6]).intValue() < 0 ? (65536 + (values[6]).intValue()) : (values[6]).intValue();
			actRetriedMessages.setValue(new StringBuilder().append(value).toString());
		}
		catch (Exception e)
		{
		}
	}


	protected void setDevicesListFields(Number[] values)
	{
		// While FIPIO is missing, the list is left untouched and oldValues is reset. This way the
		// first bitmap after recovery is compared against an all-set baseline.
		if(fipioMissing==true)
		{
			for (int i = 0; i < NBMAXCNX / 16; i++)
			{
				oldValues[i] = -1;
			}
			return;
		}
		
		for (int i = 0; i <= (NBMAXCNX / 16 - 1); i++)
		{
			int value = values[i].intValue()<0?65536+values[i].intValue():values[i].intValue();

			// The int value (0..65535) is compared with a sign-extended short. A word of 65535
			// against -1 therefore still enters the loop, but it finds no changed bits.
			if (value != oldValues[i])
			{

				for (short index = 0; index <= 15; index++)
				{
					// A bit that goes from set to clear adds device 16 * i + index to the list,
					// and one that goes from clear to set removes it. For example, bit 3 of word 2
					// is device 35.
					if (isBitSet((short) value, index) == false)
					{
						// Not the same, check old list

						if (isBitSet(oldValues[i], index) == true)
						{

							devicesList.add(16 * i + index);
							try
							{
								// Yields the thread after each addition to the list.
								java.lang.Thread.yield();
							}
							catch (Exception exception)
							{
							}
						}
					}
					else
					{
						if (isBitSet(oldValues[i], index) == false)
						{
							devicesList.remove(16 * i + index);
						}
					}

				}

			}
		}
		// Stores the new bitmap as raw shorts so the next comparison sees only changes.
		for (int i = 0; i < NBMAXCNX / 16; i++)
		{
			oldValues[i] = values[i].shortValue();
		}

	}


	/**
	 * Return a boolean depending on the (index + 1)th bit status of a short.
	 *
	 * @param value, short : Value to check
	 * @param index, short : Index of the bit to check (bit 1 is the [0] index)
	 * @return boolean :
	 */
	private boolean isBitSet(short value, short index)
	{
		boolean status = false;

		// Index 0 is the lowest bit. The caller's (short) cast keeps the low 16 bits of the
		// unsigned word.
		if ((value & (1 << index)) != 0)
		{
			status = true;
		}

		return status;
	}


	/*
	 * Private method : clearPanel
	 */
	private void clearPanel()
	{
		actCycleTimeMast.setValue(stars);
		actCycleTimeFast.setValue(stars);
		actVariablesSent.setValue(stars);
		actVariablesReceived.setValue(stars);
		actRetriedMessages.setValue(stars);

		// Resets the device list along with the value fields. The constructor and a lost
		// connection both use this method.
		devicesList.connect();
}


	/**
	 * Listeners added here receive "Run Led", "FIPIO Status" and "Invalid" events from this panel.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(listener);
	}


	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		support.removePropertyChangeListener(listener);
	}
}
