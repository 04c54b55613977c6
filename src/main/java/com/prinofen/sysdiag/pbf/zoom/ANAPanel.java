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
 * This class is the Panel used in ANAApplet that represent the ANA diagnostic.
 */
public class ANAPanel extends Panel implements PropertyChangeListener, MouseListener {    
	/** Values for inputs. */
	protected Label[] iVals;
	/** Title for inputs. */
	protected static Label inputTitle = new Label("%IW", Label.LEFT);
	/** Values for outputs. */
	protected Label[] oVals;
	/** Title for outputs. */
	protected static Label outputTitle = new Label("%QW", Label.LEFT);
	
	/** Nb of inputs. */
	protected int inputNb  = 0;
	/** Nb of outputs. */
	protected int outputNb = 0;
	/** Nb of channels. */
	protected int channelNb= 0;
	
	/** Channel numbers. */
	static Label[] numbers;
	
	/** States monitors. */
	MonitorVariable[] stateMonitor;
	/** Input monitors currently displayed. */
	private MonitorAnalogicChannel[] shownInputs;
	/** Output monitors currently displayed. */
	private MonitorAnalogicChannel[] shownOutputs;
	/** States labels. */
	Label[] states;
	
	/** Panels holding the state labels (8 per panel). */
	Panel[] statesPanel = new Panel[2];
	/** Subpanels used to display channels' values and states (8 channels per panel). */
	Panel[] subpanels = new Panel[2];	
	/** Button used to switch between subpanels. */
	Button button = new Button("");
	/** Helps. */
	Label[] helps = new Label[4];
	/** Help contents. */
	String[] helpContents;
	/** Helps colors. */
	Color[] helpColors = {Color.red, Color.black, Color.blue, Color.black};
	/** Panel's title. */
	Label title = new Label("", Label.CENTER);
	/** Label for the switch button. */
	Label buttonLabel;	
	
	/** Number of the panel which is currently displayed. */
	int currentPanel;
	
	/** E label. */
	private static String E_LBL;
	/** F label. */
	private static String F_LBL;
	/** Label shown for inputs before a value is received. */
	private static String	NONE_LBL;
		
	
	
	/**
	 * Constructor.
	 * Creates a new ANAPanel.
	 */
	public ANAPanel(SysDiagStrings localStrings) {
		// Initializes labels constants.
		E_LBL	 	= localStrings.getString("TOR_E_LBL");
		F_LBL	 	= localStrings.getString("TOR_F_LBL");
		NONE_LBL 	= localStrings.getString("ANA_NONE_LBL");

		// Initializes resources and properties.
		helpContents = new String[] {E_LBL, "=" + localStrings.getString("TOR_ERROR_LBL"), 
									 F_LBL, "=" + localStrings.getString("TOR_FORCED_LBL")};

		int indentation = 10, 
			heightUnit 	= 20, 
			buttonY 	= indentation*25;
		int x, y;
		
		setSize(indentation*76, heightUnit*6+indentation*8);
		
		// Initializes subpanels.
		subpanels[0] = new Panel();
		subpanels[1] = new Panel();
		
		subpanels[0].setLayout(null);
		subpanels[0].setSize(indentation*66, indentation*12);		
		subpanels[1].setLayout(null);
		subpanels[1].setSize(indentation*66, indentation*12);
		
		// Initializes Global Panel
		setLayout(null);
		
		// Initializes title
		title.setSize(indentation*20, 4*indentation);
		title.setFont(DefaultFont.bold14);
		title.setLocation(1 * indentation, 1);
		add(title);
		
		// Initializes channel numbers.
		numbers = new Label[16];		
		for (int i = 15; i>=0; i--) {
			numbers[i] = new Label(localStrings.getString("ANA_CHANNEL_LBL")+' '+i, Label.RIGHT);
			numbers[i].setSize(indentation*8, indentation*3);
			numbers[i].setFont(DefaultFont.italic12);
			numbers[i].setVisible(false);
			
			if (i <= 7){
				x= (indentation*8)*i;
				y = 2*indentation;
				numbers[i].setLocation(x, y);
				subpanels[0].add(numbers[i]);
			}
			else {
				x= (indentation*8)*(i-8);
				y = 2*indentation;
				numbers[i].setLocation(x, y);
				subpanels[1].add(numbers[i]);
			}
		}
		
		// adds channels' label
		Label label = new Label(localStrings.getString("ANA_CHANNELS_LBL"), Label.LEFT);
		label.setFont(DefaultFont.italic14);
		label.setLocation(1 * indentation, 7 *indentation);
		label.setSize(7 * indentation, heightUnit);
		add(label);
		
		// adds states panel as a container
		statesPanel[0] = new Panel();
		statesPanel[0].setSize(indentation*64,heightUnit);
		statesPanel[0].setLocation(0,8*indentation);
		statesPanel[0].setLayout(null);
		statesPanel[1] = new Panel();
		statesPanel[1].setSize(indentation*64,heightUnit);
		statesPanel[1].setLocation(0,8*indentation);
		statesPanel[1].setLayout(null);
		subpanels[0].add(statesPanel[0]);
		subpanels[1].add(statesPanel[1]);
		
		// adds states' label
		label = new Label(localStrings.getString("ANA_STATES_LBL"), Label.LEFT);
		label.setFont(DefaultFont.italic12);
		label.setLocation(1* indentation,  12 * indentation+5);
		label.setSize(7 * indentation, heightUnit);
		add(label);
		
		// adds inputs's label
		inputTitle.setFont(DefaultFont.bold12);
		inputTitle.setLocation(1 * indentation,  10 * indentation+5);
		inputTitle.setSize(7 * indentation, heightUnit);
		add(inputTitle);
		
		// adds outputs's label
		outputTitle.setFont(DefaultFont.bold12);
		outputTitle.setLocation(1 * indentation, 14 * indentation+5);
		outputTitle.setSize(7 * indentation, heightUnit);
		add(outputTitle);
		
		// adds button
		button.setSize(3*indentation/2, 3*indentation/2);
		button.setForeground(Color.white);
		button.setBackground(Color.black);
		x = buttonY*2 + 50;
		y = indentation + 5;
		button.setLocation(x, y);
		button.addMouseListener(this);
				
		buttonLabel = new Label(" +8");
		buttonLabel.setLocation(x + 17, y - 10);
		buttonLabel.setSize(indentation*5, 4*indentation - indentation/2);
		buttonLabel.setFont(DefaultFont.normal14);
		buttonLabel.addMouseListener(this);
		x= indentation*8;
		y = indentation*4 + 6;
		subpanels[0].setLocation(x,y);
		subpanels[1].setLocation(x,y);
		subpanels[0].setVisible(true);
		subpanels[1].setVisible(false);
		currentPanel=0;
		add(subpanels[0]);
		add(subpanels[1]);
		
		
		// adds helps
		x = 250; y = getSize().height-22;
		int j = 0;
		for (int i = 0; i<helps.length; i++) {
			if ((i%2)!=0) {
				helps[i] = new Label(helpContents[i], Label.LEFT);
				helps[i].setSize(indentation*10, 2*indentation);
				helps[i].setLocation(x+j, y);
				helps[i].setForeground(helpColors[i]);
				j += indentation*11;
			}
			else {
				helps[i] = new Label(helpContents[i], Label.RIGHT);
				helps[i].setSize(3*indentation, 2*indentation);
				helps[i].setLocation(x+j, y);
				helps[i].setForeground(helpColors[i]);
				j += indentation*3;
			}
			add(helps[i]);
		}
	}
	
	/**
	 * Displays next subpanel values and states.
	 * @return number of the current subpanel after change.
	 */
	public int change() {
		if (subpanels[0].isVisible()) {
			subpanels[0].setVisible(false);			
			subpanels[1].setVisible(true);			
			buttonLabel.setText(" -8"); 
			currentPanel = 1;
		}
		else {
			subpanels[1].setVisible(false);			
			subpanels[0].setVisible(true);			
			currentPanel=0;
			buttonLabel.setText(" +8");
		}
		return currentPanel;
	}
	
	/**
	 * Sets the input, output and state monitors and creates the labels displaying them.
	 */
	public void setMonitors(MonitorAnalogicChannel[] inputMonitors, MonitorAnalogicChannel[] outputMonitors, MonitorVariable[] channels) {
		paint(getGraphics());
		
		shownInputs  = inputMonitors;
		shownOutputs = outputMonitors;
		inputNb  = inputMonitors.length;
		outputNb = outputMonitors.length;
		channelNb= channels.length;
		
		iVals = new Label[inputNb];
		oVals = new Label[outputNb];
		states= new Label[channelNb];
		
		Color back   = new Color(0x4400);
		
		int indentation = 10, 
			x, y;
		
		// adds next subpanel button if necessary
		if ((inputNb > 8) || (outputNb >8)) {
			add(buttonLabel);
			add(button);
		}
		
		// adds inputs values
		for (int i = 0;i<inputNb;i++) {
			iVals[i] =  new Label(NONE_LBL, Label.CENTER);
			iVals[i].setForeground(back);
			if (i<8) {
				iVals[i].setSize(8*indentation, 2*indentation);
				x = indentation + inputMonitors[i].getIndex()*(8*indentation);
				y = 6*indentation;
				iVals[i].setLocation(x,y);
				subpanels[0].add(iVals[i]);
			}
			else {
				iVals[i].setSize(8*indentation, 2*indentation);
				x = indentation + (inputMonitors[i].getIndex()-8)*(8*indentation);
				y = 6*indentation;
				iVals[i].setLocation(x,y);
				subpanels[1].add(iVals[i]);
			}
			inputMonitors[i].addPropertyChangeListener(this);
		}
		
		// adds outputs values.
		for (int i = 0;i<outputNb;i++) {
			oVals[i] = new Label("none", Label.CENTER);
			oVals[i].setForeground(back);
			if (i<8) {
				oVals[i].setSize(8 * indentation, 2*indentation);
				x = indentation + outputMonitors[i].getIndex()*(8*indentation);
				y = 10*indentation;
				oVals[i].setLocation(x,y);
				subpanels[0].add(oVals[i]);
			}
			else {
				oVals[i].setSize(8 * indentation, 2*indentation);
				x = indentation + (outputMonitors[i].getIndex()-8)*(8*indentation);
				y = 10*indentation;
				oVals[i].setLocation(x,y);
				subpanels[1].add(oVals[i]);
			}
			outputMonitors[i].addPropertyChangeListener(this);
		}
		
		for (int i = 0; i<channels.length; i++) {
			states[i] = new Label("-", Label.CENTER);
			states[i].setForeground(back);
			if (i<8) {
				states[i].setSize(8*indentation, 2*indentation);
				x = indentation + i*(8*indentation);
				states[i].setLocation(x,0);
				statesPanel[0].add(states[i]);		
			}
			else {
				states[i].setSize(8*indentation, 2*indentation);
				x = indentation + (i-8)*(8*indentation);
				states[i].setLocation(x,0);
				statesPanel[1].add(states[i]);	
			}
			channels[i].addPropertyChangeListener(this);
		}
		stateMonitor = channels;
		for (int i = 0; i<numbers.length; i++) {
			if (i>=channelNb)
				numbers[i].setVisible(false);
			else 
				numbers[i].setVisible(true);
		}
		
	}
	
	/**
	 * Method updating values and state colors of the channels.
	 * Receive MonitorVariableEvents
	 * @param evt Variable monitor event.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object src = evt.getSource();
		if (!contains(shownInputs, src) && !contains(shownOutputs, src) && !contains(stateMonitor, src)) return;
		if (evt.getPropertyName().equals("value")) {
			try {			// Gestion des valeurs
				MonitorAnalogicChannel  mvar = (MonitorAnalogicChannel) evt.getSource();
				if (mvar.isInput()) iVals[ mvar.getIndex()].setText(evt.getNewValue()+"");
				else {
					if (inputNb <= mvar.getIndex())
						oVals[mvar.getIndex()-inputNb].setText(evt.getNewValue() + "");
					else
						oVals[mvar.getIndex()].setText(evt.getNewValue() + "");
				}
			} catch (ClassCastException cce) {	// Gestion des Etats
				int val = 0;
				for (int i = 0; i<stateMonitor.length; i++) {
					if (stateMonitor[i]==(MonitorVariable)evt.getSource()) {
						val = Integer.parseInt(evt.getNewValue()+"");
						if (((ANAApplet) this.getParent()).bus) {
							val = val & 9727;	// keeps only bits 0 to 8, 10 and 13
						}
						states[i].setForeground((val == 0)? Color.black: ((val == 8192)? Color.blue : Color.red));
						states[i].setText((val == 0)? "-": ((val == 8192)? F_LBL : E_LBL));
					}
				}
			}
		}
	}
	
	/**
	 * Tells whether the given array holds the given object.
	 */
	private static boolean contains(Object[] arr, Object o) {
		if (arr == null) return false;
		for (int i = 0; i < arr.length; i++) if (arr[i] == o) return true;
		return false;
	}
	
	/**
	 * Method used to paint the Panel.
	 * @param g Graphics context.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Dimension size = getSize();
		g.clipRect(0,0,size.width,size.height);
		g.setColor(getForeground());
		int	x=0;
		int y=0;
		g.drawRect(x, y, size.width-1, 45);
		g.drawRect(x, y, size.width-1, size.height-1);
		
 
		paintComponents(g);
	}

	/**
	 * Validates the Panel.
	 * @param g Graphics context.
	 */
	public void repaint(Graphics g) {
		validate();
	}
	
	/*
	 * Validates the Panel instead of clearing and repainting it.
	 */
	public void update(Graphics g) {
		validate();
	}
	
	
	/**
	 * Unused MouseListener method.
	 */
	public void mouseClicked(MouseEvent e) {}
	/**
	 * Unused MouseListener method.
	 */
	public void mousePressed(MouseEvent e) {}
	/**
	 * Mouse listener method used to handle events for button.
	 */
	public void mouseReleased(MouseEvent e) {
		if ((e.getSource()== button) || (e.getSource()== buttonLabel)){
			change();
		}
	}
	/**
	 * Unused MouseListener method.
	 */
	public void mouseEntered(MouseEvent e) {}
	/**
	 * Unused MouseListener method.
	 */
	public void mouseExited(MouseEvent e) {}
	
	/**
	 *	Hides and clears all value and state labels before new content is set.
	 */
	public void clearPanel() {
		shownInputs = null;
		shownOutputs = null;
		stateMonitor = null;
		try{
			remove(buttonLabel);
			remove(button);
		
			if (iVals != null) for (int i = 0; i<iVals.length;i++) {iVals[i].setVisible(false); iVals[i].setText(""); subpanels[0].remove(iVals[i]); subpanels[1].remove(iVals[i]);}
			iVals = null;
			if (oVals != null) for (int i = 0; i<oVals.length; i++) {oVals[i].setVisible(false);oVals[i].setText(""); subpanels[0].remove(oVals[i]); subpanels[1].remove(oVals[i]);}
			oVals = null;
			if (currentPanel == 1) change();
			for (int i=0; i<states.length;i++) {states[i].setVisible(false); states[i].setText(""); statesPanel[0].remove(states[i]); statesPanel[1].remove(states[i]);}
			states =null;
		}catch (Exception e){}
	
	}
}
