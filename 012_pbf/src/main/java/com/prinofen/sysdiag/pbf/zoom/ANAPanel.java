/*
 * Shows live analog input values, output values and per-channel state codes for up to sixteen
 * channels, eight per page, with a button and a "+8"/"-8" label that switch between the two pages.
 * The constructor lays out the fixed parts: title, channel-number labels, row titles and the help
 * legend. setMonitors must then be called to create one label per monitor and register the panel
 * as a listener. propertyChange rewrites those labels as values arrive, and clearPanel removes
 * them before a new set is loaded. The channel-number array, the two row titles and the legend
 * strings are static, so constructing another instance resets them for every instance.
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

public class ANAPanel extends Panel implements PropertyChangeListener, MouseListener{
	/**
	 * One label per input monitor, in the order of the array given to setMonitors; null before
	 * that call and after clearPanel, and propertyChange checks for this.
	 */
	protected Label[] iVals; 
	protected static Label inputTitle = new Label("%IW", Label.LEFT);
	protected Label[] oVals; 
	protected static Label outputTitle = new Label("%QW", Label.LEFT);
	/**
	 * Counts set by setMonitors; propertyChange uses inputNb to shift output indexes into oVals.
	 */
	protected int inputNb = 0;
	protected int outputNb = 0;
	protected int channelNb=0;
	
	/**
	 * Shared by all instances, and each constructor replaces it with sixteen new labels, so it
	 * holds only the labels of the latest instance.
	 */
	static Label[] numbers;

	/**
	 * The states array given to setMonitors; propertyChange matches an event source against it by
	 * identity to find the state label to update.
	 */
	MonitorVariable stateMonitor[];
	Label[] states;
	Panel statesPanel[] = new Panel[2];

	Panel subpanels[] = new Panel[2];

	Button button = new Button("");
	Label helps[] = new Label[4];
	String[] helpContents;
	Color[] helpColors = {Color.red, Color.black, Color.blue, Color.black};
	Label title = new Label("", Label.CENTER);
	Label buttonLabel;
	
	/**
	 * Index of the visible subpanel, 0 or 1, kept in step by change.
	 */
	int currentPanel;
		
	private static  String E_LBL;
	private static  String F_LBL;
	private static  String NONE_LBL;



	public ANAPanel(SysDiagStrings strings) {
		E_LBL = strings.getString("TOR_E_LBL");
		F_LBL = strings.getString("TOR_F_LBL");
		NONE_LBL = strings.getString("ANA_NONE_LBL");
		// Entries alternate between a key letter and its "=" description, and helpColors is
		// indexed in parallel, so the error pair is red and the forced pair is blue.
		helpContents= new String[] {
			E_LBL, "="+strings.getString("TOR_ERROR_LBL"), 
			F_LBL, "="+strings.getString("TOR_FORCED_LBL")  
		};
		final int height=20;		
		final int width=250;
		// The height is 20*6+80 = 200 pixels, and the legend row below is placed at 200-22 = 178.
		setSize(760,height*6+80);
		subpanels[0] = new Panel();
		subpanels[1] = new Panel();
		subpanels[0].setLayout(null);
		subpanels[0].setSize(660,120);
		subpanels[1].setLayout(null);
		subpanels[1].setSize(660,120);
		setLayout(null);
		title.setSize(200,height*2);
		title.setFont(DefaultFont.bold14);
		title.setLocation(10, 1);
		add(title);
		// channels 0-7 go on the first subpanel, 8-15 on the second
		this.numbers = new Label[15+1];
		// Labels start hidden and setMonitors shows the first channelNb of them; channel i sits at
		// x = i*80 on page 0 or (i-8)*80 on page 1, so channel 10 is at x=160.
		for (int i = 15; i >= 0; i--) {
			numbers[i] = new Label(strings.getString("ANA_CHANNEL_LBL")+' '+i, Label.RIGHT);
			numbers[i].setSize(80, height*3/2);
			numbers[i].setFont(DefaultFont.italic12);
			numbers[i].setVisible(false);
			if (i<= 7) {
				numbers[i].setLocation(i*80, height);
				subpanels[0].add(numbers[i]);
			}
			else {
				numbers[i].setLocation((i-8)*80, height);
				subpanels[1].add(numbers[i]);
			}
		}
		Label numbersTitle = new Label(strings.getString("ANA_CHANNELS_LBL"), Label.LEFT);
		numbersTitle.setFont(DefaultFont.italic14);
		numbersTitle.setLocation(10,70);
		numbersTitle.setSize(70,height);
		add(numbersTitle);
		// Each state row lives inside its own page's subpanel at y=80, so it is shown and hidden
		// together with that page.
		statesPanel[0] = new Panel();
		statesPanel[0].setSize(640, height);
		statesPanel[0].setLocation(0,80);
		statesPanel[0].setLayout(null);
		statesPanel[1] = new Panel();
		statesPanel[1].setSize(640, height);
		statesPanel[1].setLocation(0,80);
		statesPanel[1].setLayout(null);
		subpanels[0].add(statesPanel[0]);
		subpanels[1].add(statesPanel[1]);

		Label statesTitle = new Label(strings.getString("ANA_STATES_LBL"), Label.LEFT);
		statesTitle.setFont(DefaultFont.italic12);
		statesTitle.setLocation(10,125);
		statesTitle.setSize(70,height);
		add(statesTitle);



		inputTitle.setFont(DefaultFont.bold12);
		inputTitle.setLocation(10,105);
		inputTitle.setSize(70, height);
		add(inputTitle);

		outputTitle.setFont(DefaultFont.bold12);
		outputTitle.setLocation(10,145);
		outputTitle.setSize(70, height);
		add(outputTitle);

		// The button and its label are only added to the panel by setMonitors, and only when there
		// are more than eight inputs or outputs.
		button.setSize(15,15);
		button.setForeground(Color.white);
		button.setBackground(Color.black);
		button.setLocation(width*2+50, 15);
		button.addMouseListener(this);



		buttonLabel = new Label(" +8");
		buttonLabel.setLocation(width*2+50+15+2, 5);
		buttonLabel.setSize( 50, 35);
		buttonLabel.setFont(DefaultFont.normal14);
		// Listening on the label as well lets a click on the "+8"/"-8" text switch pages too.
		buttonLabel.addMouseListener(this);




		// Both pages share one location, and only one is visible at a time.
		subpanels[0].setLocation(80, 46);
		subpanels[1].setLocation(80, 46);
		subpanels[0].setVisible(true);
		subpanels[1].setVisible(false);
		currentPanel = 0;

		add(subpanels[0]);
		add(subpanels[1]);
		// set helps
		int x=0;
		// Even entries are 30-pixel right-aligned key labels and odd entries are 100-pixel
		// descriptions, with x advancing 30 then 110, so the labels start at 250, 280, 390 and
		// 420.
		for (int i=0; i< helps.length; i++)	{
			if(i%2!=0){
				helps[i]=new Label(helpContents[i], Label.LEFT);
				helps[i].setSize(100,height);
				helps[i].setLocation(250+x, getSize().height-22);
				helps[i].setForeground(helpColors[i]);
				x+=110;
			}
			else{
				helps[i]=new Label(helpContents[i], Label.RIGHT);
				helps[i].setSize(30,height);
				helps[i].setLocation(250+x, getSize().height-22);
				helps[i].setForeground(helpColors[i]);
				x+=30;
			}
			add(helps[i]);}
	}
	/**
	 * Toggles which page is visible, sets the label to the direction the next click will go, and
	 * returns the new page index.
	 */
	public int change() {
		if (subpanels[0].isVisible()) {
			subpanels[0].setVisible(false);
			subpanels[1].setVisible(true);
			buttonLabel.setText(" -8");
			currentPanel =1;
		} else {
			subpanels[1].setVisible(false);
			subpanels[0].setVisible(true);
			currentPanel = 0;
			buttonLabel.setText(" +8");
		}
		return currentPanel;
	}
	/**
	 * Input and output labels are placed by each monitor's getIndex(), at x = 10+index*80 with 8
	 * subtracted on page 1, while the page is chosen by array position. State labels go by array
	 * position for both. The panel registers itself on every monitor, and clearPanel takes these
	 * labels away again.
	 */
	public void setMonitors(MonitorAnalogicChannel[] inputs, MonitorAnalogicChannel[] outputs, MonitorVariable[] states) {
		this.paint(this.getGraphics());

		inputNb = inputs.length;
		outputNb = outputs.length;
		channelNb = states.length;
		iVals = new Label[inputNb];
		oVals = new Label[outputNb];
		this.states = new Label[channelNb]; // states is indexed by channel order: 0,1,2,3,...7 8, 9, 10, etc.
		if (inputNb > 8 || outputNb > 8) {
			add(buttonLabel);
			add(button);
		}
		for (int i = 0; i < (inputNb); i++) {
			iVals[i] = new Label(NONE_LBL, Label.CENTER);
			iVals[i].setForeground(new Color(0x4400));
			if (i<8) {
				iVals[i].setSize(80, 20);
				// An input whose getIndex() is 3 lands at x = 10+3*80 = 250 on page 0.
				iVals[i].setLocation(10+inputs[i].getIndex()*80, 60);
				subpanels[0].add(iVals[i]);
			}
			else {
				iVals[i].setSize(80, 20);
				iVals[i].setLocation(10+(inputs[i].getIndex()-8)*80, 60);
				subpanels[1].add(iVals[i]);
			}
			inputs[i].addPropertyChangeListener(this);
		}
		for (int i = 0; i < (outputNb); i++) {
			oVals[i] = new Label("none", Label.CENTER);
			oVals[i].setForeground(new Color(0x4400));
			if (i<8) {
				oVals[i].setSize(80, 20);
				oVals[i].setLocation(10+outputs[i].getIndex()*80, 100);
				subpanels[0].add(oVals[i]);
			}
			else {
				oVals[i].setSize(80, 20);
				oVals[i].setLocation(10+(outputs[i].getIndex()-8)*80, 100);
				subpanels[1].add(oVals[i]);
			}
			outputs[i].addPropertyChangeListener(this);
		}
		for (int i = 0; i < states.length; i++) {
			this.states[i] = new Label("-", Label.CENTER);
			this.states[i].setForeground(new Color(0x4400));
			if (i<8) {
				this.states[i].setSize(80, 20);
				this.states[i].setLocation(10+i*80, 0);
				statesPanel[0].add(this.states[i]);
			}
			else {
				this.states[i].setSize(80, 20);
				this.states[i].setLocation(10+(i-8)*80, 0);
				statesPanel[1].add(this.states[i]);
			}
			states[i].addPropertyChangeListener(this);
		}
		stateMonitor = states;
		
		//hide the channel numbers which aren't used (e.g. if the module has only 8 inputs)
		for (int i = 0; i < numbers.length; i++) {
			if( i >= channelNb) {
				numbers[i].setVisible(false);				
			} else {
				numbers[i].setVisible(true);				
			}
		}
	}

	/**
	 * Events are dropped before setMonitors and after clearPanel. For "value" events from an
	 * analog channel, inputs are looked up by getIndex(). An output index at or above inputNb is
	 * shifted down, so with inputNb 8 an output of index 10 goes to oVals[2]. Any other source
	 * fails the cast and is treated as a state.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if (iVals == null || oVals == null || states == null)
			return;
		if (prop.equals("value")) {
			try {
				MonitorAnalogicChannel channel = (MonitorAnalogicChannel)evt.getSource();
				if (channel.isInput()){
					iVals[channel.getIndex()].setText(""+evt.getNewValue());
				}
				else if (inputNb <= channel.getIndex()) {
					oVals[channel.getIndex()-inputNb].setText(""+evt.getNewValue());
				}
				else {
					oVals[channel.getIndex()].setText(""+evt.getNewValue());
				}
			}
			catch (ClassCastException e) { // it must be a state
				for (int i = 0; i < stateMonitor.length; i++) {
					if (stateMonitor[i] == (MonitorVariable)evt.getSource()) {
						// The new value is parsed from its string form, so a non-numeric value
						// throws NumberFormatException out of this handler.
						int val = Integer.parseInt(""+evt.getNewValue());
						// on a bus module only some state bits are relevant
						ANAApplet applet = (ANAApplet)this.getParent();
						if (applet.bus) {
							// On a bus module, the value is ANDed with 9727 before it is
							// classified.
							val = val & 9727;
						}  
						// 0 shows "-" in black, exactly 0x2000 shows the F label in blue, and any
						// other value shows the E label in red.
						states[i].setForeground( (val == 0) ? Color.black : ((val == 0x2000) ? Color.blue : Color.red)  );
						states[i].setText((val == 0) ? "-" : ((val== 0x2000) ? F_LBL : E_LBL ));
					}
				}
				return;
			}
		}
	}
	/**
	 * Draws a border around the whole panel and a second box over the top 46 pixels that frames
	 * the title band, then paints the children over them.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Dimension dim = getSize();
		g.clipRect(0,0,dim.width, dim.height);
		g.setColor(getForeground());
		g.drawRect(0,0,dim.width-1, 45);
		g.drawRect(0,0,dim.width-1, dim.height-1);
		paintComponents(g);
	}
	/**
	 * This overload takes a Graphics and is separate from AWT's repaint(); update is overridden
	 * the same way, so the background is not cleared before painting.
	 */
	public void repaint(Graphics g) {
		validate();
	}
	public void update(Graphics g) {
		validate();
	}
	public void mouseClicked(MouseEvent e){
	}
	public void mousePressed(MouseEvent e){
	}
	/**
	 * Pages are switched on release rather than click, from either the button or its label.
	 */
	public void mouseReleased(MouseEvent e){
		if (e.getSource() == button || e.getSource() == buttonLabel) {
			change();
		}
	}
	public void mouseEntered(MouseEvent e){
	}
	public void mouseExited(MouseEvent e){

	}
	/**
	 * Removes the paging controls and hides, blanks and detaches every value and state label,
	 * returning to page 0 first. The arrays are set to null, so later events from the
	 * still-registered monitors are ignored by propertyChange. Any exception is swallowed, so if
	 * states is already null the method stops there silently.
	 */
	public void clearPanel(){
		try {
			this.remove(buttonLabel);
			this.remove(button);
			if(iVals!=null)
				for (int i=0; i<iVals.length; i++){
					iVals[i].setVisible(false);
					iVals[i].setText("");
					// The page is picked by array position, matching how setMonitors added the
					// label.
					subpanels[i < 8 ? 0 : 1].remove(iVals[i]);
				}
			iVals=null;
			if(oVals!=null)
				for (int i=0; i<oVals.length; i++){
					oVals[i].setVisible(false);
					oVals[i].setText("");
					subpanels[i < 8 ? 0 : 1].remove(oVals[i]);
				}
			oVals=null;
			if (currentPanel ==1)
				change();
			for (int i=0; i<states.length; i++){
				states[i].setVisible(false);
				states[i].setText("");
				statesPanel[i < 8 ? 0 : 1].remove(states[i]);
			}
			states=null;
		} catch (Exception e) {}
	}

}
