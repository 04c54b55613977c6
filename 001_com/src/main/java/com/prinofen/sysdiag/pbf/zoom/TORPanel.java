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
 * This TORPanel panel is composed of a selection bouton, two sub-panels to
 * view the 64 channels of the module, a number of label and texts to show the
 * status.
 */
public class TORPanel extends Panel implements PropertyChangeListener, MouseListener {

	/**
	 * Build a panel with all the fields necessary to indicates the module
	 * TOR status.
	 */
	public TORPanel(MonitorChannel module, SysDiagStrings strings) {
		this.strings = strings;
		E_LBL = strings.getString("TOR_E_LBL");
		FB_LBL = strings.getString("TOR_FB_LBL");
		F_LBL = strings.getString("TOR_F_LBL");
		String[] helpNames = { E_LBL, "=" + strings.getString("TOR_ERROR_LBL"), FB_LBL, "=" + strings.getString("TOR_FBACK_LBL"), F_LBL,
				"=" + strings.getString("TOR_FORCED_LBL") };
		helpContents = helpNames;


		
//		Bean creation
		defaultTORValue = new ValueBean(strings.getString("TOR_STATUS_LBL"), DefaultFont.normal12, " ", DefaultFont.bold12);
		Label numbersTitle = new Label(strings.getString("TOR_CHANNEL_LBL"), Label.LEFT);
		Label statesTitle = new Label(strings.getString("TOR_STATES_LBL"), Label.LEFT);

//		Constants
		int height = 20;
		int width = 250;

//		Declaring the panel as listener of the module
		module.addPropertyChangeListener(this);

//		Defining the entire panel size
		setSize(760, height * 6 + 80);

//		Build the sub Panels to put the Gauges and the labels/texts in it
		subpanels[0] = new Panel();
		subpanels[1] = new Panel();
		subpanels[0].setLayout(null);
		subpanels[0].setSize(660, 120);
		subpanels[1].setLayout(null);
		subpanels[1].setSize(660, 120);

//		General Layout
		setLayout(null);

//		Building the 64 labels corresponding to the 0 and the 63 channels
		numbers = new Label[64];
		for (int i = 63; i >= 0; i--) {
			numbers[i] = new Label(String.valueOf(i), Label.CENTER);
			numbers[i].setSize(20, 30);
//			The 32 first labels are put in the first panel (subpanels[0]) and the others in the second panel (subpanels[1])
			if (i <= 31) {
				numbers[i].setLocation(i * 20, 20); //640 in all
				subpanels[0].add(numbers[i]);
			} else {
				numbers[i].setLocation((i - 32) * 20, 20);
				subpanels[1].add(numbers[i]);
			}
		}

//		Title of the labels
		numbersTitle.setFont(DefaultFont.italic12);
		numbersTitle.setLocation(10, 70);
		numbersTitle.setSize(70, 20);
		add(numbersTitle);

//		Building the 64 label corresponding to the states of the channels
		states = new Label[64];
		statesPanel[0] = new Panel();
		statesPanel[0].setSize(640, 20);
		statesPanel[0].setLocation(0, 80);
		statesPanel[0].setLayout(null);
		statesPanel[1] = new Panel();
		statesPanel[1].setSize(640, 20);
		// Each states row sits at the same place inside its own page, under the channel numbers.
		statesPanel[1].setLocation(0, 80);
		statesPanel[1].setLayout(null);
		for (int i = 63; i >= 0; i--) {
			states[i] = new Label("", Label.CENTER);
			states[i].setForeground(Color.red);
			states[i].setSize(20, 20);
//			The 32 first labels are put in the first panel (statesPanel[0] corresponding to the firts 32 numbers) and the others in the second panel (statesPanel[1] corresponding to the others numbers)
			if (i <= 31) {
				states[i].setLocation(i * 20, 0); //640 in all
				statesPanel[0].add(states[i]);
			} else {
				states[i].setLocation((i - 32) * 20, 0);
				statesPanel[1].add(states[i]);
			}
		}
		subpanels[0].add(statesPanel[0]);
		subpanels[1].add(statesPanel[1]);

//		Title of the labels
		statesTitle.setFont(DefaultFont.italic12);
		statesTitle.setLocation(10, 125);
		statesTitle.setSize(70, 20);
		add(statesTitle);

//		Adding the input title
		inputTitle.setFont(DefaultFont.bold12);
		inputTitle.setLocation(10, 105);
		inputTitle.setSize(70, 20);
		add(inputTitle);

//		Adding the output title
		outputTitle.setFont(DefaultFont.bold12);
		outputTitle.setLocation(10, 145);
		outputTitle.setSize(70, 20);
		add(outputTitle);

//		Position the label showing the default status and the text showing
//		the default value of the module and add to the panel
		defaultTORValue.setLocation(10, 10);
		defaultTORValue.setAlignment(100, 150);	//Label 100, Text 150

//		Adding the selection button
		button.setSize(15, 15);
		button.setForeground(Color.white);
		button.setBackground(Color.black);
		// The button goes at x 550 and its label at x 567, right of the status value.
		button.setLocation(width * 2 + 50, 15);
		button.addMouseListener(this);

//		Adding the label accompagning the button
		buttonLabel = new Label(" +32");
		buttonLabel.setLocation(width * 2 + 67, 5);
		buttonLabel.setSize(50, 35);
		buttonLabel.setFont(DefaultFont.normal14);
		buttonLabel.addMouseListener(this);

//		Adding the default value to the panel
		add(defaultTORValue);

//		Add the sub panels to the panel
		subpanels[0].setLocation(80, 46);
		// Both pages share one position; only one is visible at a time.
		subpanels[1].setLocation(80, 46);
		subpanels[0].setVisible(true);
		subpanels[1].setVisible(false);
		currentPanel = 0;
		add(subpanels[0]);
		add(subpanels[1]);

//        Add the help label
		for (int i = 0, x = 0; i < helps.length; i++) {
			if (i % 2 != 0) {
				helps[i] = new Label(helpContents[i], Label.LEFT);
				helps[i].setSize(100, 20);
				helps[i].setLocation(150 + x, getSize().height - 22);
				helps[i].setForeground(helpColors[i]);
				x += 110;
			} else {
				helps[i] = new Label(helpContents[i], Label.RIGHT);
				helps[i].setSize(30, 20);
				helps[i].setLocation(150 + x, getSize().height - 22);
				helps[i].setForeground(helpColors[i]);
				x += 30;
			}
			add(helps[i]);
		}
	}

	/**
	 * Switches between the sub panel of the channels 0 to 31 and the sub
	 * panel of the channels 32 to 63, and returns the number of the shown one.
	 */
	public int change() {
		// The visibility of subpanels[0] decides the direction, and currentPanel is kept in step
		// with it.
		if (subpanels[0].isVisible()) {
			subpanels[0].setVisible(false);
			subpanels[1].setVisible(true);
			buttonLabel.setText(" -32");
			currentPanel = 1;
		} else {
			subpanels[1].setVisible(false);
			subpanels[0].setVisible(true);
			currentPanel = 0;
			buttonLabel.setText(" +32");
		}
		return currentPanel;
	}

	/**
	 * Receives the new values of the module and treats them to link them to
	 * the labels, texts and gauges.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		
		// update of the default value
		if (prop.equals("Value of Default")) {
			int value = ((Integer) evt.getNewValue()).intValue();
			Color color = Color.black;
			String status;
			switch (value) {
				case 0 : // -- 00: no fault
						status = strings.getString("TOR_NOFAULT_STS");
						break;
				case 1 : // -- 01: Internal fault
						color = Color.red;
						status = strings.getString("TOR_INTRFAULT_STS");
						break;
				case 2 : // -- 02: Functional fault
						color = Color.red;
						status = strings.getString("TOR_FUNCFAULT_STS");
						break;
				case 4 : // -- 04: Connector fault
						color = Color.red;
						status = strings.getString("TOR_CONNFAULT_STS");
						break;
				// Auto test is not a fault and stays black.
				case 8 : // -- 08: Auto test
						status = strings.getString("TOR_AUTOTEST_STS");
						break;
				case 32 : // -- 20: Configuration fault
						color = Color.red;
						status = strings.getString("TOR_CONFFAULT_STS");
						break;
				case 64 : // -- 40: Module absent
						color = Color.red;
						status = strings.getString("TOR_ABSENT_STS");
						break;
				case 128 : // -- 80: Module specific fault
						color = Color.red;
						status = strings.getString("TOR_SPMODFAULT_STS");
						break;
				default :
						color = Color.red;
						status = strings.getString("TOR_UNKOWNFAULT_STS");
						break;
			}
			defaultTORValue.setValueColor(color);
			defaultTORValue.setValue(status);
		}

		// update the number of input
		if (prop.equals("Input Number")) {
			inputNb = ((Integer) evt.getNewValue()).intValue();
		}

		// update the number of output
		if (prop.equals("Output Number")) {
			outputNb = ((Integer) evt.getNewValue()).intValue();
		}

		// Update of the repartition of the channels
		if (prop.equals("Channels")) {
			boolean[] tmpchannels = (boolean[]) evt.getNewValue();
			boolean newDistribution = true;
			
			// LEDs are rebuilt only when the channel directions differ in length or in any
			// element. An identical array skips straight to making the existing LEDs visible
			// again.
			if (channels != null && channels.length == tmpchannels.length) {
				newDistribution = false;
				for (int i = 0; i < tmpchannels.length; i++) {
					newDistribution |= (tmpchannels[i] != channels[i]);
				}
			}
			
			if (newDistribution) {
				channels = tmpchannels;
				int nbi = 0, nbo = 0;
				// The display has only 64 channel slots, so longer arrays are truncated. Modules
				// of 32 channels or fewer have no second page, so the page button is removed.
				int max = (channels.length < 64) ? channels.length : 64;
				if (max <= 32) { // If the module is a 32 channels module minus the button
					remove(button);
					remove(buttonLabel);
				} else { // Else add the button to the panel
					add(button);
					add(buttonLabel);
				}
				
				if (inputLeds != null)
					for (int i = 0; i < inputLeds.length; i++)
						if (inputLeds[i] != null) {
							subpanels[0].remove(inputLeds[i]);
							subpanels[1].remove(inputLeds[i]);
						}
				if (outputLeds != null)
					for (int i = 0; i < outputLeds.length; i++)
						if (outputLeds[i] != null) {
							subpanels[0].remove(outputLeds[i]);
							subpanels[1].remove(outputLeds[i]);
						}
				// These arrays are sized from the last "Input Number" and "Output Number" events,
				// so those counts must arrive before "Channels". Channels beyond either count get
				// no LED.
				inputLeds = new GraphicIOLed[inputNb];
				outputLeds = new GraphicIOLed[outputNb];
				nbi = 0;
				nbo = 0;
				int inputy  = 60, outputy = 100;
				for (int i = 0; i < max; i++) {
					// Channels 0..31 go to subpanels[0] and 32..63 to subpanels[1], at x = (i mod
					// 32) LED widths. For example, channel 40 lands in panel 1 at slot 8.
					int panelnb = (i <= 31) ? 0 : 1;
					if (!channels[i]) { // the channel is an input
						if (nbi < inputNb) { // Keeps within the input leds array
							inputLeds[nbi] = new GraphicIOLed(20);
							inputLeds[nbi].setLocation((i <= 31 ? i : i - 32) * inputLeds[nbi].getSize().width, inputy); // Positionnement dans le panel
							subpanels[panelnb].add(inputLeds[nbi]);
							nbi++;
						}
					} else if (nbo < outputNb) { // the channel is an output, kept within the output leds array
						outputLeds[nbo] = new GraphicIOLed(20);
						outputLeds[nbo].setLocation((i <= 31 ? i : i - 32) * outputLeds[nbo].getSize().width, outputy); // Positionnement dans le panel
						subpanels[panelnb].add(outputLeds[nbo]);
						nbo++;
					}
				}
			}
			
			// This runs after every "Channels" event, so it undoes the hiding done by clearPanel.
			for (int i = 0; i < inputLeds.length; i++)
				if (inputLeds[i] != null)
					inputLeds[i].setVisible(true);
			for (int i = 0; i < outputLeds.length; i++)
				if (outputLeds[i] != null)
					outputLeds[i].setVisible(true);
		}


		//		Update the status of the channels
		if (prop.equals("States")) {
			int[] states = (int[]) evt.getNewValue();
			Color color;
			int nbo = 0, nbi = 0;

			if (channels != null && inputLeds != null && outputLeds != null) {
				int max = (states.length < 64) ? states.length : 64;
				if (states.length > 32) {
					button.setVisible(true);
					buttonLabel.setVisible(true);
				}
				// nbi and nbo walk the channels in the same ascending order used when the LEDs
				// were created. The k-th input channel therefore drives inputLeds[k], and likewise
				// for outputs.
				for (int i = 0; i < max; i++) {
					boolean out = channels[i];
					GraphicIOLed[] tmp = out ? outputLeds : inputLeds;
					
					// Bit 0x01 is the channel level (green when set, black otherwise), 0x04 is
					// forced and 0x08 is fallback.
					if ((states[i] & 0x04) == 0x04) { // Forced mode
						if (out) {
							if (nbo < outputNb)
								tmp[nbo].setColor(((states[i] & 0x01) == 0x01) ? Color.green : Color.black);
						} else {
							if (nbi < inputNb)
								tmp[nbi].setColor(((states[i] & 0x01) == 0x01) ? Color.green : Color.black);
						}
					} else if ((states[i] & 0x08) != 0x08) { //Normal mode
						if (out) {
							if (nbo < outputNb)
								tmp[nbo].setColor(((states[i] & 0x01) == 0x01) ? Color.green : Color.black);
						} else {
							if (nbi < inputNb)
								tmp[nbi].setColor(((states[i] & 0x01) == 0x01) ? Color.green : Color.black);
						}
					} else if ((states[i] & 0x08) == 0x08) { //Fallback mode
						if (out) {
							if (nbo < outputNb)
								tmp[nbo].setColor(((states[i] & 0x01) == 0x01) ? Color.green : Color.black);
						} else {
							if (nbi < inputNb)
								tmp[nbi].setColor(((states[i] & 0x01) == 0x01) ? Color.green : Color.black);
						}
					}
					color = Color.black;
					String text = "-";
					// The text priority is error (0x80) over forced (0x04) over fallback (0x08).
					// For example, 0x85 gives a red E_LBL with a green LED, and 0x0C gives a blue
					// F_LBL.
					if ((states[i] & 0x80) == 0x80) { // Errors Channels
						color = Color.red;
						text = E_LBL;
					} else if ((states[i] & 0x04) == 0x04) {
						color = Color.blue;
						text = F_LBL;
					} else if ((states[i] & 0x08) == 0x08) {
						color = Color.red;
						text = FB_LBL;
					}
					// The counter is raised before the test, so "<=" compares the count of
					// channels of that kind seen so far. Labels past the configured count keep
					// their previous text.
					if (out) 
						nbo++;
					else
						nbi++;
					if ((out && nbo <= outputNb) || (!out && nbi <= inputNb)) {
							this.states[i].setForeground(color);
							this.states[i].setText(text);
					}
				}
			}
			// getGraphics returns null while the panel is not displayable. The catch keeps the
			// event from failing and only prints the exception.
			try {
				statesPanel[currentPanel].setVisible(true);
				statesPanel[currentPanel].paintComponents(getGraphics());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		
		if (prop.equals("Invalid")) {
			clearPanel();
		}
	}

	/**
	 * Clear all the fields.
	 */
	private void clearPanel() {
		defaultTORValue.setValue(stars);		
		button.setVisible(false);
		buttonLabel.setVisible(false);
		if (currentPanel == 0)
			statesPanel[0].setVisible(false);
		if (inputLeds != null)
			for (int i = 0; i < inputLeds.length; i++)
				if (inputLeds[i] != null)
					inputLeds[i].setVisible(false);
		if (outputLeds != null)
			for (int i = 0; i < outputLeds.length; i++)
				if (outputLeds[i] != null)
					outputLeds[i].setVisible(false);
		// This returns to the 0..31 page so the next shown module starts on the first page with "
		// +32" on the label.
		if (currentPanel == 1)
			change ();
		// With channels null, "States" events are ignored until the next "Channels" event, which
		// then always rebuilds the LEDs.
		channels = null; // clear the previous channels configuration
		for (int i = 0; i < states.length; i++)
			states[i].setText("");
	}

	/**
	 * Paint the TORPanel on the screen.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Dimension dim = getSize();
		g.clipRect(0, 0, dim.width, dim.height);
		g.setColor(getForeground());
		// The first rectangle closes the status header, which ends just above the pages at y 46.
		g.drawRect(0, 0, dim.width - 1, 45);
		g.drawRect(0, 0, dim.width - 1, dim.height - 1);
		paintComponents(g);
	}

	/**
	 * After a change or a move, repaint the component on the screen,
	 * calling the paint methods.
	 */
	public void repaint(Graphics g) {
		paint(g);
	}

	/**
	 * Avoid the blink during the refresh.
	 */
	public void update(Graphics g) {
		// AWT's default update clears the background before calling paint. Calling paint directly
		// skips that clear.
		paint(g);
	}

	/**
	* Invoked when the mouse button has been clicked (pressed and released)
	*/
	public void mouseClicked(MouseEvent e) {
	//	Left empty
	};


	/**
	* Invoked when a mouse button has been pressed
	*/
	public void mousePressed(MouseEvent e) {
	//	Left empty
	};


	/**
	* Invoked when a mouse button has been released
	*/
	public void mouseReleased(MouseEvent e) {
		// Clicks on the button or its label both switch pages, acting on release.
		if (e.getSource() == button || e.getSource() == buttonLabel)
			change();
	};


	/**
	* Invoked when the mouse enters a component
	*/
	public void mouseEntered(MouseEvent e) {
	//	Left empty
	};


	/**
	* Invoked when the mouse exits a component
	 */
	public void mouseExited(MouseEvent e) {
	//	Left empty
	};

	
	Label states[]; // Labels for the channel's status
	Panel[] statesPanel = new Panel[2]; // Sub Panel of the statesPanel to go one from one of the statesPanel's decription to the other
	Panel[] subpanels = new Panel[2]; // Sub Panel of the TORPanel used to go one from one of the TORPanel's decription to the other
	Button button = new Button(""); //Button to go one panel to the other
	Label[] helps = new Label[6];
	String[] helpContents;
	Color[] helpColors = { Color.red, Color.black, Color.red, Color.black, Color.blue, Color.black };
	Label buttonLabel; // Label next to the button
	protected GraphicIOLed[] inputLeds; // Leds to display in green the state "1"
	protected static Label inputTitle = new Label("%I", Label.LEFT); // Title to the inputLeds Area
	protected GraphicIOLed[] outputLeds; // Leds to display in green the state "1"
	protected static Label outputTitle = new Label("%Q", Label.LEFT); // Title to the outputLeds Area
	protected ValueBean defaultTORValue; // Value of the default state
	protected int inputNb = 0, outputNb = 0; // Number of inputs/outputs
	boolean[] channels = null; // List of the modes of the channels
	int currentPanel; // Number of the current panel

	static int Dcpt = 0;	
	static Label[] numbers;
	
	protected final static String stars = new String("*****");

	SysDiagStrings strings;
	private static String E_LBL; 
	private static String FB_LBL; 
	private static String F_LBL; 
}
