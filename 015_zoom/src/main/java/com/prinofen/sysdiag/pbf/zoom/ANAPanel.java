/*
 * Shows live analog channel values and channel states on two pages of eight channels each, with a
 * button and a "+8"/"-8" label that flip between pages. The constructor lays out the fixed titles,
 * sixteen hidden channel headers and a colour legend. setMonitors then creates one label per
 * input, output and state channel, places each on page 0 or 1, and registers the panel as listener
 * on every channel. propertyChange writes new values into those labels, and clearPanel removes
 * them so setMonitors can be called again with other channels. All containers use null layouts, so
 * every position is fixed in pixels.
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

 public class ANAPanel extends Panel implements PropertyChangeListener, MouseListener {

	protected Label iVals[];
	protected static Label inputTitle = new Label("%IW", Label.LEFT);
	protected Label oVals[];
	protected static Label outputTitle = new Label("%QW", Label.LEFT);
	protected int inputNb = 0, outputNb = 0, channelNb = 0;
	/**
	 * Static, so each constructor call replaces the array seen by all instances. inputTitle and
	 * outputTitle are likewise shared label objects.
	 */
	static Label numbers[];
	MonitorVariable stateMonitor[];
	Label states[];
	Panel statesPanel[] = new Panel[2], subpanels[] = new Panel[2];
	Button button = new Button("");
	Label helps[] = new Label[4],
	buttonLabel, title = new Label("", Label.CENTER);
	String helpContents[];
	Color helpColors[] = {Color.red, Color.black, Color.blue, Color.black};
	/**
	 * Index (0 or 1) of the visible page, kept in step with subpanels by change().
	 */
	int currentPanel;
	private static String E_LBL;
	private static String F_LBL;
	private static String NONE_LBL;

	public ANAPanel(SysDiagStrings st) {
		SysDiagStrings strings = st;
		int buttonLabelShift = 250, buttonShift = buttonLabelShift * 2;
		E_LBL = strings.getString("TOR_E_LBL");
		F_LBL = strings.getString("TOR_F_LBL");
		NONE_LBL = strings.getString("ANA_NONE_LBL");
		helpContents = new String[] {E_LBL, new StringBuffer().append("=").append(
													   strings.getString("TOR_ERROR_LBL")).toString(),
						F_LBL,
						new StringBuffer().append("=").append(
											  strings.getString("TOR_FORCED_LBL")).toString()};
		// The height is 200, so the legend row below sits at y 178 (200 - 22).
		setSize(760, 20 * 6 + 80);
		subpanels[0] = new Panel();
		subpanels[1] = new Panel();
		subpanels[0].setLayout(null);
		subpanels[0].setSize(660, 120);
		subpanels[1].setLayout(null);
		subpanels[1].setSize(660, 120);
		setLayout(null);
		title.setSize(200, 40);
		title.setFont(DefaultFont.bold14);
		title.setLocation(10, 1);
		add(title);
		numbers = new Label[16];
		// Headers use alignment 2 (Label.RIGHT). Channels 0-7 go on page 0 at x = 80i, and 8-15 on
		// page 1 at x = 80(i - 8). All stay hidden until setMonitors shows as many as there are
		// state channels.
		for (int i = 15; i >= 0; i--) {
			numbers[i] = new Label(new StringBuffer().append(
										   strings.getString("ANA_CHANNEL_LBL")).append(' ').append(
										   i).toString(), 2);
			numbers[i].setSize(80, 30);
			numbers[i].setFont(DefaultFont.italic12);
			numbers[i].setVisible(false);
			if (i <= 7) {
				numbers[i].setLocation(i * 80, 20);
				subpanels[0].add(numbers[i]);
			} else {
				numbers[i].setLocation((i - 8) * 80, 20);
				subpanels[1].add(numbers[i]);
			}
		}
		Label channels = new Label(strings.getString("ANA_CHANNELS_LBL"),
								   Label.LEFT);
		channels.setFont(DefaultFont.italic14);
		channels.setLocation(10, 70);
		channels.setSize(70, 20);
		add(channels);
		// Each page gets its own states strip at y 80, so state labels switch pages together with
		// the values.
		statesPanel[0] = new Panel();
		statesPanel[0].setSize(640, 20);
		statesPanel[0].setLocation(0, 80);
		statesPanel[0].setLayout(null);
		statesPanel[1] = new Panel();
		statesPanel[1].setSize(640, 20);
		statesPanel[1].setLocation(0, 80);
		statesPanel[1].setLayout(null);
		subpanels[0].add(statesPanel[0]);
		subpanels[1].add(statesPanel[1]);
		Label statesLabel = new Label(strings.getString("ANA_STATES_LBL"),
									  Label.LEFT);
		statesLabel.setFont(DefaultFont.italic12);
		statesLabel.setLocation(10, 125);
		statesLabel.setSize(70, 20);
		add(statesLabel);
		inputTitle.setFont(DefaultFont.bold12);
		inputTitle.setLocation(10, 105);
		inputTitle.setSize(70, 20);
		// The shared static title is added here; since an AWT component has one parent, adding it
		// moves it out of any earlier ANAPanel.
		add(inputTitle);
		outputTitle.setFont(DefaultFont.bold12);
		outputTitle.setLocation(10, 145);
		outputTitle.setSize(70, 20);
		add(outputTitle);
		button.setSize(15, 15);
		button.setForeground(Color.white);
		button.setBackground(Color.black);
		// The page button and its label are positioned here but added only by setMonitors, when a
		// side has more than eight channels.
		button.setLocation(buttonShift + 50, 15);
		button.addMouseListener(this);
		buttonLabel = new Label(" +8");
		buttonLabel.setLocation(buttonLabelShift * 2 + 67, 5);
		buttonLabel.setSize(50, 35);
		buttonLabel.setFont(DefaultFont.normal14);
		buttonLabel.addMouseListener(this);
		subpanels[0].setLocation(80, 46);
		subpanels[1].setLocation(80, 46);
		subpanels[0].setVisible(true);
		subpanels[1].setVisible(false);
		currentPanel = 0;
		add(subpanels[0]);
		add(subpanels[1]);
		int ix=0;
		// Even entries are 30-pixel right-aligned symbols and odd ones 100-pixel descriptions, so
		// x runs 250, 280, 390, 420 and each symbol sits just before its meaning. Red goes with
		// the error symbol and blue with the forced one.
		for (int i = 0; i < helps.length; i++) {
				if(i%2!=0){
					helps[i] = new Label(helpContents[i],Label.LEFT);					
					helps[i].setSize(100, 20);
					helps[i].setLocation(250+ix,getSize().height-22);
					helps[i].setForeground(helpColors[i]);
					add(helps[i]);
					ix=ix+110;
				}
					else{
					helps[i] = new Label(helpContents[i],Label.RIGHT);					
					helps[i].setSize(30, 20);
					helps[i].setLocation(250+ix,getSize().height-22);
					helps[i].setForeground(helpColors[i]);
					add(helps[i]);
					ix=ix+30;
				}	
		}
	}

	/**
	 * Toggles the pages and switches the label text between "+8" and "-8". Returns the page now
	 * visible, 0 or 1.
	 */
	public int change() {
		if (subpanels[0].isVisible()) {
			subpanels[0].setVisible(false);
			subpanels[1].setVisible(true);
			buttonLabel.setText(" -8");
			currentPanel = 1;
		} else {
			subpanels[1].setVisible(false);
			subpanels[0].setVisible(true);
			currentPanel = 0;
			buttonLabel.setText(" +8");
		}
		return currentPanel;
	}

	/**
	 * Input and output labels go to a page by their position i in the array, but take their x from
	 * the channel's getIndex(). For example, a channel at position 2 with index 5 is drawn at x =
	 * 410 on page 0. State labels are placed purely by position.
	 */
	public void setMonitors(MonitorAnalogicChannel inputChannels[],
							MonitorAnalogicChannel outputChannels[],
							MonitorVariable stateChannels[]) {
		paint(getGraphics());
		inputNb = inputChannels.length;
		outputNb = outputChannels.length;
		channelNb = stateChannels.length;
		iVals = new Label[inputNb];
		oVals = new Label[outputNb];
		states = new Label[channelNb];
		// The paging controls appear only when inputs or outputs exceed eight.
		if (inputNb > 8 || outputNb > 8) {
			add(buttonLabel);
			add(button);
		}
		for (int i = 0; i < inputNb; i++) {
			iVals[i] = new Label(NONE_LBL, Label.CENTER);
			iVals[i].setForeground(new Color(0x4400));
			if (i < 8) {
				iVals[i].setSize(80, 20);
				iVals[i].setLocation(10 + inputChannels[i].getIndex() * 80, 60);
				subpanels[0].add(iVals[i]);
			} else {
				iVals[i].setSize(80, 20);
				iVals[i].setLocation(10 + (inputChannels[i].getIndex() - 8) * 80,
									 60);
				subpanels[1].add(iVals[i]);
			}
			inputChannels[i].addPropertyChangeListener(this);
		}

		for (int i = 0; i < outputNb; i++) {
			oVals[i] = new Label("none", Label.CENTER);
			oVals[i].setForeground(new Color(0x4400));
			if (i < 8) {
				oVals[i].setSize(80, 20);
				oVals[i].setLocation(10 + outputChannels[i].getIndex() * 80, 100);
				subpanels[0].add(oVals[i]);
			} else {
				oVals[i].setSize(80, 20);
				oVals[i].setLocation(10 + (outputChannels[i].getIndex() - 8) * 80,
									 100);
				subpanels[1].add(oVals[i]);
			}
			outputChannels[i].addPropertyChangeListener(this);
		}

		for (int i = 0; i < stateChannels.length; i++) {
			states[i] = new Label("-", Label.CENTER);
			states[i].setForeground(new Color(0x4400));
			if (i < 8) {
				states[i].setSize(80, 20);
				states[i].setLocation(10 + i * 80, 0);
				statesPanel[0].add(states[i]);
			} else {
				states[i].setSize(80, 20);
				states[i].setLocation(10 + (i - 8) * 80, 0);
				statesPanel[1].add(states[i]);
			}
			stateChannels[i].addPropertyChangeListener(this);
		}
		// Kept so propertyChange can map a state event back to its label by identity.
		stateMonitor = stateChannels;
		// Shows headers 0 to channelNb - 1; for example, 10 state channels show headers 0-9.
		for (int i = 0; i < numbers.length; i++) {
			if (i >= channelNb) {
				numbers[i].setVisible(false);
			} else {
				numbers[i].setVisible(true);
			}
		}
	}

	public void propertyChange(PropertyChangeEvent p) {
		// Ignores events before setMonitors or after clearPanel, when the label arrays are null.
		if (iVals == null || oVals == null || states == null) {
			return;
		}
		if (p.getPropertyName().equals("value")) {
			// Sources that are not a MonitorAnalogicChannel fall into the catch, which treats them
			// as state variables.
			try {
				MonitorAnalogicChannel w = (MonitorAnalogicChannel)p.getSource();
				// Input values are indexed directly by getIndex().
				if (w.isInput()) {
					iVals[w.getIndex()].setText(
							new StringBuffer().append("").append(
										p.getNewValue()).toString());
				} else {
					// Output indices at or above inputNb are shifted down by inputNb: with 4
					// inputs, output index 5 fills oVals[1]. Lower indices are used as they are.
					if (inputNb <= w.getIndex()) {
						oVals[w.getIndex() - inputNb].setText(new StringBuffer().append(
								"").append(p.getNewValue()).toString());
					} else {
						oVals[w.getIndex()].setText(
								new StringBuffer().append("").append(
										p.getNewValue()).toString());
					}
				}

			} catch (ClassCastException e) {
				// Finds the state label whose monitor is the event source, then parses the value's
				// string form as an int.
				for (int i = 0; i < stateMonitor.length; i++) {
					if (stateMonitor[i] == (MonitorVariable)p.getSource()) {
						int value = Integer.parseInt(
								new StringBuffer().append("").append(
										p.getNewValue()).toString());
						// When the parent applet's bus flag is set, bits outside 0x25ff are
						// dropped before the test; for example, 0x3000 becomes 0x2000.
						if (((ANAApplet) getParent()).bus == true) {
							value = value & 0x25ff;
						}
						// A value of 0 shows "-" in black, exactly 0x2000 shows the forced label
						// in blue, and any other value shows the error label in red.
						states[i].setForeground(value == 0 ? Color.black :
												value == 0x2000 ? Color.blue :
												Color.red);
						states[i].setText(value == 0 ? "-" : value == 0x2000 ?
										  F_LBL :
										  E_LBL);
					}
				}
			}
		}
	}

	/**
	 * Draws a frame around the whole panel and a second box over the top 46 pixels holding the
	 * title and buttons, then paints the children on top.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Dimension d = getSize();
		g.clipRect(0, 0, d.width, d.height);
		g.setColor(getForeground());
		g.drawRect(0, 0, d.width - 1, 45);
		g.drawRect(0, 0, d.width - 1, d.height - 1);
		paintComponents(g);
	}

	public void repaint(Graphics g) {
		validate();
	}

	/**
	 * Only revalidates; unlike the default update, it neither clears the background nor calls
	 * paint.
	 */
	public void update(Graphics g) {
		validate();
	}

	public void mouseClicked(MouseEvent e) { }

	public void mousePressed(MouseEvent e) { }

	/**
	 * The page flips on release over either the button or its label, both of which have this panel
	 * as mouse listener.
	 */
	public void mouseReleased(MouseEvent e) {
		if (e.getSource() == button || e.getSource() == buttonLabel) {
			change();
		}
	}

	public void mouseEntered(MouseEvent e) { }

	public void mouseExited(MouseEvent e) { }

	/**
	 * Reverses setMonitors so it can be called again. It removes the paging controls and every
	 * channel label, nulls the arrays so propertyChange ignores further events, and returns to
	 * page 0. Any exception is swallowed, which ends the cleanup at that point.
	 */
	public void clearPanel() {
		try {
			remove(buttonLabel);
			remove(button);
			if (iVals != null) {
				for (int i = 0; i < iVals.length; i++) {
					iVals[i].setVisible(false);
					iVals[i].setText("");
					// The page is chosen by position, matching how setMonitors placed the label.
					subpanels[i < 8 ? 0 : 1].remove(iVals[i]);
				}
			}
			iVals = null;
			if (oVals != null) {
				for (int i = 0; i < oVals.length; i++) {
					oVals[i].setVisible(false);
					oVals[i].setText("");
					subpanels[i < 8 ? 0 : 1].remove(oVals[i]);
				}
			}
			oVals = null;
			// Returns to page 0 and the "+8" text so the next setMonitors starts on the first
			// eight channels.
			if (currentPanel == 1) {
				change();
			}
			for (int i = 0; i < states.length; i++) {
				states[i].setVisible(false);
				states[i].setText("");
				statesPanel[i < 8 ? 0 : 1].remove(states[i]);
			}
			states = null;
		} catch (Exception e) { }
	}

}
