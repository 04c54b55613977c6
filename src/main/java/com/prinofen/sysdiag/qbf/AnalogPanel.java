package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The analog module view: the module's input registers (3x or 1x words of the traffic cop) on
 * the left and its output registers (4x) on the right, each with its address and its value,
 * read again while shown; the back button ends the reads.
 */
public class AnalogPanel extends ReConfPanel implements ActionListener
{
	static final Color myBackground = Color.white;
	private static final int ROWS = 16;

	private Label title = new Label("Analog Screen  -  Drop # xx Rack # xx Slot # xxx ", Label.CENTER);
	private Label[] labels = new Label[ROWS * 2];
	private TextField[] fields = new TextField[ROWS * 2];
	private MonitorNumber inMonitor;
	private MonitorNumber outMonitor;
	private short currentSlot;

	public AnalogPanel(CommBean comm, Button backbutton)
	{
		super(comm);
		setBackground(myBackground);
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		title.setFont(new Font("Arial Unicode MS", Font.BOLD, 16));
		c.gridwidth = 4;
		add(title, c);
		c.gridwidth = 1;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTH;
		for (int i = 0; i < 4; i++)
			add(new RegisterPanel(labels, fields, i * 8), c);
		backbutton.addActionListener(this);
	}

	public void showActualModule(short headslot, short drop, short rack, short slot, CommBean comm, short droptype, String preText)
	{
		currentSlot = slot;
		title.setText(preText + ": Drop " + drop + "  Rack " + rack + "  Slot " + slot);
		stopMonitors();
		for (int i = 0; i < fields.length; i++)
		{
			labels[i].setVisible(false);
			fields[i].setVisible(false);
		}
		ModuleDescriptor mod = trafficCop.getModuleIO(headslot, drop, rack, slot, droptype);
		if (mod == null)
			return;
		inMonitor = monitor(comm, mod.inputsReference == 0 ? "1" : "3", mod.inStartReference, mod.numInputBytes, 0);
		outMonitor = monitor(comm, "4", mod.outStartReference, mod.numOutputBytes, ROWS);
		validate();
	}

	/** Shows the words of bytes from ref in the rows from first on, and reads them while shown. */
	private MonitorNumber monitor(CommBean comm, String type, int ref, int bytes, final int first)
	{
		int n = Math.min((bytes + 1) / 2, ROWS);
		if (n <= 0)
			return null;
		for (int i = 0; i < n; i++)
		{
			labels[first + i].setText(type + (100000 + ref + i + "").substring(1));
			labels[first + i].setVisible(true);
			fields[first + i].setText("");
			fields[first + i].setVisible(true);
		}
		MonitorNumber m = new MonitorNumber(comm.getAdaptor());
		m.setAddress(type + (100000 + ref + "").substring(1));
		m.setDatatype((short) 4);
		m.setQuantity((short) n);
		m.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				if (e.getPropertyName().equals("values"))
				{
					Number[] v = (Number[]) e.getNewValue();
					for (int i = 0; i < v.length; i++)
						fields[first + i].setText(String.valueOf(v[i]));
				}
			}
		});
		m.register();
		return m;
	}

	private void stopMonitors()
	{
		if (inMonitor != null)
			inMonitor.deregister();
		if (outMonitor != null)
			outMonitor.deregister();
		inMonitor = outMonitor = null;
	}

	public void actionPerformed(ActionEvent event)
	{
		stopMonitors();
	}

	void processReConfEvent()
	{
	}

	public short getCurrentSlot()
	{
		return currentSlot;
	}
}
