/*
 * Shows the diagnostics of a remote discrete input/output module on an AWT panel with absolute
 * layout, updated from property-change events sent by a MonitorChannel. The constructor registers
 * the panel as a listener, then builds the module status and configuration values, 64 channel
 * numbers, state labels and a help legend. These are split into two overlapping 32-channel
 * subpanels, and the button or its label swaps between them. A "Channels" event builds the input
 * and output LEDs, and "States" events only colour them and set state text once channels and both
 * LED arrays exist. "Invalid" resets everything through clearPanel.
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
 * Graphic Monitor for Remote Input/Output components.
 */
public class TORPanel extends Panel implements PropertyChangeListener, MouseListener
//////////////////////////////
{

	/*
	* Fields for Discrete managment
	*/
	/** Led for the TOR inputs */
	protected GraphicIOLed[] inputLeds;
	/** TOR Input label */
	protected static Label inputTitle = new Label("%I", Label.LEFT);
	/** Led for the TOR outputs */
	protected GraphicIOLed[] outputLeds;
	/** TOR Output label */
	protected static Label outputTitle = new Label("%Q", Label.LEFT);

	/**
	 * Fields for informations managment.
	 */
	/** Specifies the default state of the TOR*/
	protected ValueBean defaultTORValue;
	/** Specifies if the TOR is configurable*/
	protected ValueBean configurable;
	/** Specifies the number of Input of the TOR*/
	protected int inputNb = 0;
	/** Specifies the number of Output of the TOR*/
	protected int outputNb = 0;

	/**
	 * Per-channel direction, true for output and false for input; it stays null until a "Channels"
	 * event and again after clearPanel.
	 */
	boolean[] channels = null;

	static Label[] numbers;	// Channels numbers
	Label[] states;	// State for each channel (E, F, FB, -)
	/**
	 * Index 0 holds channels 0-31 and index 1 holds channels 32-63, matching subpanels.
	 */
	Panel[] statesPanel = new Panel[2];
	Panel[] subpanels = new Panel[2]; // Panel to hold LEDs

	Button button = new Button("");
	Label[] helps = new Label[6];
	String[] helpContents;
	/**
	 * Index-aligned with helpContents: each even entry colours a state letter and the following
	 * odd entry colours its explanation.
	 */
	Color[] helpColors =
	{
	Color.red,
		Color.black,
		Color.red,
		Color.black,
		Color.blue,
		Color.black };

	Label buttonLabel;

	/**
	 * Kept equal to the index of the visible subpanel by change(); "States" uses it to pick which
	 * statesPanel to show and paint.
	 */
	int currentPanel;
	static int Dcpt = 0;
	SysDiagStrings strings;
	private static String E_LBL;
	private static String FB_LBL;
	private static String F_LBL;
	protected final static String stars = new String("*****");

	/**
	 * Creates a new TORPanel.
	 * 
	 * @param mc the channel to display
	 * @param strs the localized strings
	 */
	//////////////////////////////
	public TORPanel(MonitorChannel mc, SysDiagStrings strs)
	//////////////////////////////
	{
		this.strings = strs;
		// These static labels are rewritten by every construction, so all instances use the
		// strings of the last one built.
		E_LBL = strings.getString("TOR_E_LBL");
		FB_LBL = strings.getString("TOR_FB_LBL");
		F_LBL = strings.getString("TOR_F_LBL");
		helpContents =
			new String[] { E_LBL,
			"=" + strings.getString("TOR_ERROR_LBL"),
			FB_LBL,
			"=" + strings.getString("TOR_FBACK_LBL"),
			F_LBL,
			"=" + strings.getString("TOR_FORCED_LBL")};

		defaultTORValue =
			new ValueBean(
				strings.getString("TOR_STATUS_LBL"),
				DefaultFont.normal12,
				" ",
				DefaultFont.bold12);
		configurable =
			new ValueBean(
				strings.getString("TOR_CONFIG_LBL"),
				DefaultFont.normal12,
				" ",
				DefaultFont.bold12);
		Label l3 = new Label(strings.getString("TOR_CHANNEL_LBL"), Label.LEFT);
		Label l4 = new Label(strings.getString("TOR_STATES_LBL"), Label.LEFT);
		int step = 20;
		int pos = 250;
		mc.addPropertyChangeListener(this);
		
		// With step 20 the panel is 760 by 200 pixels; the help legend is placed from this height.
		setSize(760,6*step+80);

		// Contains labels channel numbers
		subpanels[0] = new Panel();
		subpanels[1] = new Panel();

		subpanels[0].setLayout(null);
		subpanels[0].setSize(660,step*6);

		subpanels[1].setLayout(null);
		subpanels[1].setSize(660,step*6);

		setLayout(null);
		// init channel numbers 0-63
		numbers = new Label[64];
		// Channel i goes to subpanel i/32 at x = (i mod 32) * 20; for example, channel 40 sits in
		// subpanel 1 at x = 160.
		for (int i = 63; i >= 0; i--)
		{
			numbers[i] = new Label("" + i, Label.CENTER);
			numbers[i].setSize(step, 30);
			if (i <= 31)
			{
				numbers[i].setLocation(i * step, step);
				subpanels[0].add(numbers[i]);
			} else
			{
				numbers[i].setLocation((i - 32) * step, step);
				subpanels[1].add(numbers[i]);
			}
		}

		l3.setFont(DefaultFont.italic12);
		l3.setLocation(10, step * 3 + 10);
		l3.setSize(70, 20);
		add(l3);

		// initialize all states
		states = new Label[64];
		statesPanel[0] = new Panel();
		statesPanel[0].setSize(640, 20);
		// Row y = 80 lies between the input LED row (y1 = 60) and the output LED row (y2 = 100)
		// placed in propertyChange.
		statesPanel[0].setLocation(0, 80);
		statesPanel[0].setLayout(null);
		statesPanel[1] = new Panel();
		statesPanel[1].setSize(640, 20);
		statesPanel[1].setLocation(0, 80);
		statesPanel[1].setLayout(null);

		for (int i = 63; i >= 0; i--)
		{
			states[i] = new Label("", Label.CENTER);
			states[i].setForeground(Color.red);
			states[i].setSize(step, step);
			if (i <= 31)
			{
				states[i].setLocation(i * step, 0);
				statesPanel[0].add(states[i]);
			} else
			{
				states[i].setLocation((i - 32) * step, 0);
				statesPanel[1].add(states[i]);
			}
		}
		subpanels[0].add(statesPanel[0]);
		subpanels[1].add(statesPanel[1]);
		l4.setFont(DefaultFont.italic12);
		l4.setLocation(10, step * 6 + 5);
		l4.setSize(70, 20);
		add(l4);

		inputTitle.setFont(DefaultFont.bold12);
		inputTitle.setLocation(10, step * 5 + 05);
		inputTitle.setSize(70, 20);
		add(inputTitle);

		outputTitle.setFont(DefaultFont.bold12);
		outputTitle.setLocation(10, step * 6 + 25);
		outputTitle.setSize(70, 20);
		add(outputTitle);

		defaultTORValue.setLocation(10, 10);
		defaultTORValue.setAlignment(100, 150);

		configurable.setLocation(pos+10, 10);
		configurable.setAlignment(150, 50);

		button.setSize(15, 15);
		button.setForeground(Color.white);
		button.setBackground(Color.black);
		// Button at x = 550; its " +32"/" -32" label sits just right of it at x = 567, and both
		// are added to the panel only when a "Channels" event brings more than 32 channels.
		button.setLocation(2*pos+50, 15);
		button.addMouseListener(this);

		buttonLabel = new Label(" +32");
		buttonLabel.setLocation(2*pos+67, 5);
		buttonLabel.setSize(50, 35);
		buttonLabel.setFont(DefaultFont.normal14);
		buttonLabel.addMouseListener(this);

		add(defaultTORValue);
		add(configurable);

		// Both subpanels occupy the same spot, so only their visibility decides which 32 channels
		// are seen.
		subpanels[0].setLocation(80, 46);
		subpanels[1].setLocation(80, 46);
		subpanels[0].setVisible(true);
		subpanels[1].setVisible(false);
		currentPanel = 0;

		add(subpanels[0]);
		add(subpanels[1]);

		int pos1 = 0;
		// Letters take 30 pixels and explanations 110, so at y = 178 the letters land at x = 150,
		// 290 and 430, and the texts at 180, 320 and 460.
		for (int i = 0; i < helps.length; i++)
		{
			if (i % 2 != 0)
			{
				helps[i] = new Label(helpContents[i], Label.LEFT);
				helps[i].setSize(100, 20);
				helps[i].setLocation(150 + pos1, getSize().height - 22);
				helps[i].setForeground(helpColors[i]);
				pos1 += 110;
			} else
			{
				helps[i] = new Label(helpContents[i], Label.RIGHT);
				helps[i].setSize(30, 20);
				helps[i].setLocation(150 + pos1, getSize().height - 22);
				helps[i].setForeground(helpColors[i]);
				pos1 += 30;
			}
			add(helps[i]);
		}
	}

	////////////////////////////
	public int change()
	////////////////////////////
	{
		// Toggles between the two halves and returns the new currentPanel.
		if (subpanels[0].isVisible())
		{
			subpanels[0].setVisible(false);
			subpanels[1].setVisible(true);
			buttonLabel.setText(" -32");
			currentPanel = 1;
		} else
		{
			subpanels[1].setVisible(false);
			subpanels[0].setVisible(true);
			currentPanel = 0;
			buttonLabel.setText(" +32");
		}
		return currentPanel;
	}

	////////////////////////////
	public void propertyChange(PropertyChangeEvent evt)
	////////////////////////////
	{
		String prop = evt.getPropertyName();

		if (prop.equals("Value of Default"))
		{

			// The switch matches single bit values only, so a combination such as 0x03, or 0x10,
			// falls to the unknown-fault message.
			int val = ((Integer) evt.getNewValue()).intValue();
			Color color;
			String msg;
			switch (val)
			{
				case 0 :
					color = Color.black;
					msg = strings.getString("TOR_NOFAULT_STS");
					break;
				case 0x01 :
					color = Color.red;
					msg = strings.getString("TOR_INTRFAULT_STS");
					break;
				case 0x02 :
					color = Color.red;
					msg = strings.getString("TOR_FUNCFAULT_STS");
					break;
				case 0x04 :
					color = Color.red;
					msg = strings.getString("TOR_CONNFAULT_STS");
					break;
				case 0x08 :
					color = Color.black;
					msg = strings.getString("TOR_AUTOTEST_STS");
					break;
				case 0x20 :
					color = Color.red;
					msg = strings.getString("TOR_CONFFAULT_STS");
					break;
				case 0x40 :
					color = Color.red;
					msg = strings.getString("TOR_ABSENT_STS");
					break;
				case 0x80 :
					color = Color.red;
					msg = strings.getString("TOR_SPMODFAULT_STS");
					break;
				default :
					color = Color.red;
					msg = strings.getString("TOR_UNKOWNFAULT_STS");
					break;
			}
			defaultTORValue.setValueColor(color);
			defaultTORValue.setValue(msg);
		}
		if (prop.equals("Is Configured"))
		{
			String val =
				((Boolean) evt.getNewValue()).booleanValue()
					? strings.getString("YES")
					: strings.getString("NO");
			configurable.setValue(val);
		}
		if (prop.equals("Input Number"))
		{
			// These counts are overwritten by the counts derived from the array on each rebuild in
			// "Channels".
			inputNb = ((Integer) evt.getNewValue()).intValue();
		}
		if (prop.equals("Output Number"))
		{
			outputNb = ((Integer) evt.getNewValue()).intValue();
		}
		if (prop.equals("Channels"))
		{
			boolean[] ch = (boolean[]) evt.getNewValue();
			boolean ok = false;

			// Check if the new channels[] is the same as the model
			if (channels != null && channels.length == ch.length)
			{
				ok = true;
				for (int i = 0; i < ch.length; i++)
				{
					ok = ok && ch[i] == channels[i];
				}
			}
			if (!ok)
			{ // Different

				channels = ch;
				int nbOut = 0;
				// At most 64 channels are drawn, and the page button is shown only when there are
				// more than 32.
				int len = (channels.length < 64) ? channels.length : 64;
				if (len <= 32)
				{
					remove(button);
					remove(buttonLabel);
				} else
				{
					add(button);
					add(buttonLabel);
				}
				// For example, 40 channels with 10 set to true give nbOut 10 and nbIn 30.
				for (int i = 0; i < len; i++)
				{
					nbOut += channels[i] ? 1 : 0;
				}
				int nbIn = len - nbOut;
				if (inputLeds != null)
				{
					// An LED may sit in either subpanel, so removal is tried on both;
					// Container.remove ignores a component that is not a child.
					for (int k = 0; k < inputLeds.length; k++)
					{
						subpanels[0].remove(inputLeds[k]);
						subpanels[1].remove(inputLeds[k]);
					}
				}
				if (outputLeds != null)
				{
					for (int k = 0; k < outputLeds.length; k++)
					{
						subpanels[0].remove(outputLeds[k]);
						subpanels[1].remove(outputLeds[k]);
					}
				}
				inputLeds = new GraphicIOLed[nbIn];
				outputLeds = new GraphicIOLed[nbOut];
				inputNb = nbIn;
				outputNb = nbOut;
				int i = 0, j = 0;
				int y1 = 60;
				int y2 = 100;
				int spl; // Defines which panel subpanels[spl]
				// i and j index the dense input and output arrays, while the x position comes from
				// the channel index k, so each LED lines up with its channel number.
				for (int k = 0; k < len; k++)
				{
					spl = (k <= 31) ? 0 : 1;
					if (channels[k] == false)
					{
						inputLeds[i] = new GraphicIOLed(20);
						inputLeds[i].setLocation(
							((k <= 31) ? k : k - 32)
								* inputLeds[i].getSize().width,
							y1);
						subpanels[spl].add(inputLeds[i]);
						i++;
					} else
					{
						outputLeds[j] = new GraphicIOLed(20);
						outputLeds[j].setLocation(
							((k <= 31) ? k : k - 32)
								* outputLeds[j].getSize().width,
							y2);
						subpanels[spl].add(outputLeds[j]);
						j++;
					}
				}
			}
			for (int k = 0; k < inputLeds.length; k++)
			{
				inputLeds[k].setVisible(true);
			}
			for (int k = 0; k < outputLeds.length; k++)
			{
				outputLeds[k].setVisible(true);
			}
		} // end Channels

		if (prop.equals("States"))
		{
			int[] diag = (int[]) evt.getNewValue();
			int k = 0, l = 0;
			String txt;
			Color fore;
			// Nothing is coloured until a "Channels" event has set channels and both LED arrays;
			// entries are read as channels[i], so diag should not have more entries than channels.
			if (channels != null && inputLeds != null && outputLeds != null)
			{
				int len = (diag.length < 64) ? diag.length : 64;
				// Re-shows the page button, which clearPanel hides, when more than 32 entries
				// arrive.
				if (diag.length > 32)
				{
					button.setVisible(true);
					buttonLabel.setVisible(true);
				}
				// k counts outputs and l counts inputs seen so far, mapping channel i to its LED;
				// with channels {false, true, false}, channel 2 uses inputLeds[1].
				for (int i = 0; i < len; i++)
				{
					boolean out = channels[i];
					GraphicIOLed[] leds = out ? outputLeds : inputLeds;

					// Every branch below gives the same colour: green when bit 0x01 is set,
					// otherwise black.
					if ((diag[i] & 0x04) == 0x04)
					{
						leds[out ? k : l].setColor(
							((diag[i] & 0x01) == 0x01)
								? Color.green
								: Color.black);
					} else
					{
						if ((diag[i] & 0x20) != 0x20) // no FBACK
						{
							leds[out ? k : l].setColor(
								((diag[i] & 0x01) == 0x01)
									? Color.green
									: Color.black);
						} else if ((diag[i] & 0x20) == 0x20) //FBACK
						{
							leds[out ? k : l].setColor(
								((diag[i] & 0x01) != 0x01)
									? Color.black
									: Color.green);
						}
					}
					fore = Color.black;

					txt = "-";
					// Error text wins over forced text, and forced over feedback; for example,
					// 0x34 shows the E label in red.
					if ((diag[i] & 0x10) == 0x10) // 0x10 == bit 5
					{
						txt = E_LBL;
						fore = Color.red;
					} else if ((diag[i] & 0x04) == 0x04) // 0x04 == bit 3
					{
						txt = F_LBL; // Forced
						fore = Color.blue;
					} else if ((diag[i] & 0x20) == 0x20) //0x20 == bit 6
					{
						txt = FB_LBL;
						fore = Color.red;
					}

					states[i].setForeground(fore);
					states[i].setText(txt);
					k += out ? 1 : 0;
					l += out ? 0 : 1;
				}
			}
			// getGraphics returns null while the panel is not displayable, and the exception that
			// follows is caught and printed.
			try
			{
				statesPanel[currentPanel].setVisible(true);
				statesPanel[currentPanel].paintComponents(getGraphics());
			} catch (Exception e)
			{
				System.out.println(e);
			}
		} // end States
		if (prop.equals("Invalid"))
		{
			clearPanel();
		}
	}

	////////////////////////////
	private void clearPanel()
	////////////////////////////
	{
		// Stars replace both values, and setting channels to null makes later "States" events do
		// nothing until the next "Channels" event rebuilds the LEDs.
		defaultTORValue.setValue(stars);
		configurable.setValue(stars);
		button.setVisible(false);
		buttonLabel.setVisible(false);
		if (currentPanel == 0)
			statesPanel[0].setVisible(false);
		if (inputLeds != null)
		{
			for (int i = 0; i < inputLeds.length; i++)
			{
				inputLeds[i].setVisible(false);
			}
		}
		if (outputLeds != null)
		{
			for (int i = 0; i < outputLeds.length; i++)
			{
				outputLeds[i].setVisible(false);
			}
		}
		// Calling change() here returns the view to channels 0-31 and resets the button label to "
		// +32".
		if (currentPanel == 1)
			change();
		channels = null;
		for (int i = 0; i < states.length; i++)
		{
			states[i].setText("");
		}
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Dimension dim = getSize();
		g.clipRect(0, 0, dim.width, dim.height);
		g.setColor(this.getForeground());
		// The first rectangle frames the header band holding the status and configuration values,
		// and the second frames the whole panel.
		g.drawRect(0, 0, dim.width - 1, 45);
		g.drawRect(0, 0, dim.width - 1, dim.height - 1);
		paintComponents(g);
	}

	public void repaint(Graphics g)
	{
		paint(g);
	}

	/**
	 * Calls paint directly, skipping the background clear that the default update does first.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	/**
	 * A release on either the button or its label swaps the visible half.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if (e.getSource() == button || e.getSource() == buttonLabel)
		{
			change();
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

}
