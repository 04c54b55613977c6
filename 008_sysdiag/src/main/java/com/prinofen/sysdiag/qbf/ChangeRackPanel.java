/*
 * Rack selector panel: a < button, a centered rack-number label and a > button step a current rack
 * number through the range from the first rack number to first plus count minus one. Releasing the
 * mouse on either button moves the number by one, refreshes the button states and label through
 * updatePanel, then notifies registered ActionListeners with the command "RackSelection". Setting
 * the number or the count from code refreshes the panel but notifies no listener.
 */
package com.prinofen.sysdiag.qbf;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ChangeRackPanel extends Panel implements MouseListener
{
	private static final long serialVersionUID = 9177521250223785816L;
	private short firstRackNumber;
	private short numberOfRack;
	private ActionListener actionListener=null;
	private short nCurrentRack;
	private Label labelRackNum;
	private Applet applet;

	private Button butRackLeft;
	private Button butRackRight;

	public ChangeRackPanel(Applet applet, short aFirstRackNumber,
			short aNumberOfRack)
	{
		firstRackNumber = aFirstRackNumber;
		nCurrentRack = aFirstRackNumber;
		numberOfRack = aNumberOfRack;
		this.applet = applet;
		// Must run after the fields are set, because updatePanel reads them to enable the buttons
		// and fill the label.
		addControlsInPanel();
	}

	public short getNCurrentRack()
	{
		return nCurrentRack;
	}

	/**
	 * No range check here: the value is shown as given, and each button is enabled only if racks
	 * remain on its side.
	 */
	public void setNCurrentRack(short currentRack)
	{
		nCurrentRack = currentRack;
		updatePanel();
	}

	private void addControlsInPanel()
	{
		butRackLeft = new Button(" < ");
		butRackRight = new Button(" > ");
		labelRackNum = new Label(Short.toString(firstRackNumber));
		add(butRackLeft);
		labelRackNum.setAlignment(Label.CENTER);
		add(labelRackNum);
		add(butRackRight);

		// Add button listener.
		butRackLeft.addMouseListener(this);
		butRackRight.addMouseListener(this);

		updatePanel();
	}

	/**
	 * Only mouseReleased is handled; the other MouseListener methods
	 * are empty.
	 */
	public void mouseClicked(MouseEvent e)
	{

	}

	public void mouseEntered(MouseEvent e)
	{

	}

	public void mouseExited(MouseEvent e)
	{

	}

	public void mousePressed(MouseEvent e)
	{

	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.getSource() == butRackRight)
		{
			nCurrentRack++;
			updatePanel();
			if (actionListener != null)
			{
				actionListener.actionPerformed(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, "RackSelection"));
			}
		}
		else
		{
			if (e.getSource() == butRackLeft)
			{
				nCurrentRack--;
				updatePanel();
				if (actionListener != null)
				{
					actionListener.actionPerformed(new ActionEvent(this,
							ActionEvent.ACTION_PERFORMED, "RackSelection"));
				}
			}

		}
	}

	/*
	 * Enables the left and right buttons only while another rack lies in
	 * that direction, and shows the current rack number.
	 */
	private void updatePanel()
	{
		// Example: first rack 1 and 4 racks give the range 1 to 4, so at rack 4 only < stays
		// enabled and at rack 1 only >.
		butRackLeft.setEnabled(nCurrentRack > firstRackNumber);
		butRackRight.setEnabled(nCurrentRack < firstRackNumber + numberOfRack
				- 1);
		labelRackNum.setText(Short.toString(nCurrentRack));
	}

	public synchronized void addActionListener(ActionListener l)
	{
		// AWTEventMulticaster chains the listeners, so several can be added and each one receives
		// the RackSelection event.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void setNumberOfRack(short aNumber)
	{
		numberOfRack = aNumber;
		updatePanel();
	}
}
