/*
 * An AWT panel that shows analog channels in two pages of eight columns each: input values (%IW),
 * output values (%QW) and a state code per channel. The constructor builds the fixed layout, the
 * channel-number headers and a colour legend. setMonitors then creates one label per monitor and
 * registers the panel as a property listener on each. propertyChange writes incoming "value"
 * events into those labels. The button or its label flips between pages through change. clearPanel
 * unregisters everything and drops the labels, so it must run before setMonitors is called again
 * with a new monitor set.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.Ref;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ANAPanel extends java.awt.Panel implements PropertyChangeListener, MouseListener
{
	protected Label[]           iVals;
	/**
	 * Static, so all instances share one label; adding it to a second panel moves it, because an
	 * AWT component has only one parent.
	 */
	protected static Label         inputTitle  = new Label("%IW", Label.LEFT);
	protected Label[]           oVals; 
	protected static Label          outputTitle = new Label("%QW", Label.LEFT);
	protected int               inputNb, outputNb;
	protected int               channelNb;
	/**
	 * Static and rebuilt by every constructor, so the most recently built panel owns these sixteen
	 * header labels.
	 */
	static Label[]         numbers;
	MonitorVariable             [] stateMonitor;
	Label[] states;
	Panel[] statesPanel = new Panel[2];
	Panel[] subpanels = new Panel[2];
	Button         button = new Button("");
	Label [] helps = new Label[4];
	String []      helpContents;
	Color []       helpColors =
                              { Color.red, Color.black, Color.blue, Color.black };
	Label          title  = new Label("", Label.CENTER);
	Label buttonLabel;
	/**
	 * Holds 0 or 1, always matching whichever subpanel is visible; change keeps the two in step.
	 */
	int           currentPanel;
	private MonitorAnalogicChannel[] inputMonitors, outputMonitors;
        /**
         * These static strings are overwritten by each constructor and read by propertyChange for
         * state text.
         */
        private static String 	E_LBL;
        private static String 	F_LBL;
        private static String 	NONE_LBL;

	

	public ANAPanel(SysDiagStrings ss )
	{
                E_LBL = ss.getString("TOR_E_LBL");
                F_LBL = ss.getString("TOR_F_LBL");
                NONE_LBL = ss.getString("ANA_NONE_LBL");
                // Entries come in pairs, a letter and then "=" plus its description, and each
                // index lines up with helpColors: error is red, forced is blue.
                helpContents= new String[] { E_LBL, new StringBuffer("=").append(ss.getString("TOR_ERROR_LBL")).toString(), F_LBL, new StringBuffer("=").append(ss.getString("TOR_FORCED_LBL")).toString() };
                
		Component comp;

		int x = 20, topY = 10, h = 20, labelX = 250, helpY;
		
		// With h = 20 this gives 760 x 200.
		this.setSize(760, h*6+80);

		subpanels[0] = new Panel();
        subpanels[1] = new Panel();
        subpanels[0].setLayout(null);
        subpanels[0].setSize(660, h*6);
        subpanels[1].setLayout(null);
        subpanels[1].setSize(660, h*6);
		this.setLayout(null);
		    title.setSize(200, 40);
		    title.setFont(DefaultFont.bold14);
		    title.setLocation(10, 1);
		    add(title);				
		    
		    numbers = new Label[2*8];
		    // Headers 0–7 go on page 0 at x = i*80, and 8–15 go on page 1 at x = (i-8)*80; channel
		    // 10, for example, sits at x = 160. All start hidden until setMonitors shows the first
		    // channelNb.
		    for (int i=2*8-1; i>=0; i--)
		    {	
		        numbers[i] = new Label(new StringBuffer(String.valueOf(ss.getString("ANA_CHANNEL_LBL"))).append(' ').append(i).toString(), Label.RIGHT);
			numbers[i].setSize(80, 30);
			numbers[i].setFont(DefaultFont.italic12);
			numbers[i].setVisible(false);
			if (i <= 7)
			{	
			   numbers[i].setLocation(i*80, topY*2);
			   subpanels[0].add(numbers[i]);
			}
			else
			{
                           numbers[i].setLocation((i-8)*80, topY*2);
			   subpanels[1].add(numbers[i]);
			}				
		    }
		
		comp = new Label( ss.getString("ANA_CHANNELS_LBL"), Label.LEFT);
		comp.setFont(DefaultFont.italic14);
		comp.setLocation(x-10, topY*7);
		comp.setSize(70, h);
		add(comp);
		
		// Both state strips share the same offset (y = 80) inside their own subpanel, so page
		// switching swaps them in place.
		statesPanel[0] = new Panel();
    	statesPanel[0].setSize(640, h);
    	statesPanel[0].setLocation(0, topY*8);
        statesPanel[0].setLayout(null);
        statesPanel[1] = new Panel();
        statesPanel[1].setSize(640, h);
        statesPanel[1].setLocation(0, topY*8);
        statesPanel[1].setLayout(null);

        subpanels[0].add(statesPanel[0]);
        subpanels[1].add(statesPanel[1]);

		comp = new Label( ss.getString("ANA_STATES_LBL"), Label.LEFT);
		comp.setFont(DefaultFont.italic12);
		comp.setLocation(x-10, topY*12 + 5);
		comp.setSize(70, h);
		add(comp);
		
		
		
		inputTitle.setFont(DefaultFont.bold12);
		inputTitle.setLocation(x-10, topY*10 + 5);
		inputTitle.setSize(70, h);
		add(inputTitle);
		
		outputTitle.setFont(DefaultFont.bold12);
		outputTitle.setLocation(x-10, topY*14 + 5);
		outputTitle.setSize(70, h);
		add(outputTitle);
		
		button.setSize(h-5, h-5);
		button.setForeground(Color.white);
		button.setBackground(Color.black);
		// The button sits at x = 550 and its label at x = 567. Neither is added here; setMonitors
		// adds them only when paging is needed.
		button.setLocation(labelX*2+50, h-5);
		button.addMouseListener(this);
		
		buttonLabel = new Label(" +8");
	    buttonLabel.setLocation(labelX*2+67, 5);
	    buttonLabel.setSize(50, h+15);
	    buttonLabel.setFont(DefaultFont.normal14);
	    buttonLabel.addMouseListener(this);
	    
	    // Both pages overlap at (80, 46), and only one is ever visible.
	    subpanels[0].setLocation(80, topY*4+6);
        subpanels[1].setLocation(80, topY*4+6);        
        subpanels[0].setVisible(true);
        subpanels[1].setVisible(false);
        
        currentPanel = 0;
        add(subpanels[0]);
        add(subpanels[1]);
		
		
		labelX = 250;
		// With a height of 200 this is 178. The loop then alternates 30-wide right-aligned letters
		// and 100-wide descriptions at x = 250, 280, 390, 420.
		helpY = this.getSize().height - 2*topY - 2;

		for (int i=0; i<helps.length; i++)
		{
		    if (i%2 != 0)
		    {
		       helps[i] = new Label(helpContents[i], Label.LEFT);
		       helps[i].setSize(100, topY*2);
		       helps[i].setLocation(labelX, helpY);
		       helps[i].setForeground(helpColors[i]);
		       labelX += 110;
		    }   
		    else
		    {
		       helps[i] = new Label(helpContents[i], Label.RIGHT);
		       helps[i].setSize(30, topY*2);
		       helps[i].setLocation(labelX, helpY);
		       helps[i].setForeground(helpColors[i]);
		       labelX += 30;
		    }
		    add(helps[i]);
		}
	}
	
	
	
	
	/**
	 * Returns the index of the page now shown; the "+8"/"-8" text tells which way the next click
	 * goes.
	 */
	public int change()
	{
	    if (subpanels[0].isVisible())
	    {
	        subpanels[0].setVisible(false);
	        subpanels[1].setVisible(true);
	        buttonLabel.setText(" -8");
	        currentPanel = 1;
	    }
	    else
	    {
	        subpanels[1].setVisible(false);
	        subpanels[0].setVisible(true);
                currentPanel = 0;
	        buttonLabel.setText(" +8");
	    }
	    
	    return currentPanel;
	}
	
	
	
	
	public void setMonitors(MonitorAnalogicChannel[] inputs, MonitorAnalogicChannel[] outputs,
                                MonitorVariable [] states)
	{
		paint(getGraphics());
		
		inputNb  = inputs.length;
		outputNb = outputs.length;
		channelNb = states.length;
		inputMonitors = inputs;
		outputMonitors = outputs;

		iVals = new Label[inputNb];
		oVals = new Label[outputNb];
		this.states = new Label[channelNb];

		// Only the input and output counts decide whether the page button appears.
		if(inputNb > 8 || outputNb > 8)
		{
		   add(buttonLabel);
		   add(button);
		}
		
		// The page is chosen by array position i, but the column comes from the channel's own
		// getIndex. For example, index 3 gives x = 250, and on page 1 index 9 gives x = 90.
		for(int i=0; i<inputNb; i++)
		{
			iVals[i] = new Label(NONE_LBL, Label.CENTER);
			iVals[i].setForeground(new Color(0x4400));
			if (i < 8) 
			{	
			   iVals[i].setSize(80, 20);
			   iVals[i].setLocation(10 + ((MonitorRefChannel )inputs[i]).getIndex()*80, 60);
			   subpanels[0].add(iVals[i]);
			}
			else
			{
			   iVals[i].setSize(80, 20);
			   iVals[i].setLocation(10 + (((MonitorRefChannel )inputs[i]).getIndex()-8)*80, 60);
			   subpanels[1].add(iVals[i]);
			}
			((Ref )inputs[i]).addPropertyChangeListener(this);
		}
		
		for(int i=0; i<outputNb; i++)
		{
			oVals[i] = new Label("none", Label.CENTER);
			oVals[i].setForeground(new Color(0x4400));
			if (i < 8) 
			{
			   oVals[i].setSize(80, 20);
			   oVals[i].setLocation(10 + ((MonitorRefChannel )outputs[i]).getIndex()*80, 100);
			   subpanels[0].add(oVals[i]);
			}
			else
			{
			   oVals[i].setSize(80, 20);
			   oVals[i].setLocation(10 + (((MonitorRefChannel )outputs[i]).getIndex()-8)*80, 100);
			   subpanels[1].add(oVals[i]);
			}
			((Ref )outputs[i]).addPropertyChangeListener(this);
		}
		
		// State labels are placed by array position alone, on row y = 0 of the state strip.
		for(int i=0; i<states.length; i++)
		{
			 this.states[i] = new Label("-", Label.CENTER);
			 this.states[i].setForeground(new Color(0x4400));
			if (i < 8) 
			{	
			   this.states[i].setSize(80, 20);
			   this.states[i].setLocation(10 + i*80, 0);
			   statesPanel[0].add(this.states[i]);
			}
			else
			{
			   this.states[i].setSize(80, 20);
			   this.states[i].setLocation(10 + (i-8)*80, 0);
			   statesPanel[1].add(this.states[i]);
			}
			((Ref )states[i]).addPropertyChangeListener(this);
		}

		stateMonitor = states;
		
		// Shows headers 0..channelNb-1; with channelNb = 12, headers 0–7 and 8–11 appear across
		// both pages.
		for (int i=0; i<numbers.length; i++)
		{
		   if (i >= channelNb)
		   {
		       numbers[i].setVisible(false);
		   }
		   else
		   {
		       numbers[i].setVisible(true);
		   }
		}
	}
	
	
	
	
	/**
	 * Events are ignored until setMonitors has built all three arrays and again after clearPanel
	 * nulls them.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if (event.getPropertyName().equals("value"))
		{
			if (iVals == null || oVals == null || states == null)
			    return;
			try
			{
				// State monitors fail this cast, so their events are handled in the catch block.
				MonitorAnalogicChannel   name = (MonitorAnalogicChannel )event.getSource();
				
				// An output whose index is at least inputNb is numbered after the inputs and
				// shifted back. For example, with 4 inputs, output index 5 goes to oVals[1]; a
				// lower index is used directly.
				if ( name.isInput())
				   iVals[name.getIndex()].setText(String.valueOf( event.getNewValue()));
				else if (inputNb <= name.getIndex())
					oVals[name.getIndex()-inputNb].setText(String.valueOf(event.getNewValue()));
				else
					oVals[name.getIndex()].setText(String.valueOf(event.getNewValue()));
			}
			catch (ClassCastException cev)
			{
			    // not a channel: the source is one of the state monitors
			    for (int i=0; i<stateMonitor.length; i++)
			    {
			       // Matches the source by identity to find which channel's state label to update.
			       if (stateMonitor[i] == (MonitorVariable )event.getSource())
			       {
			          String tmp = String.valueOf( event.getNewValue());
				  // The new value must be decimal integer text.
				  int state = Integer.parseInt(tmp);
				  // Requires the parent to be an ANAApplet; when its bus flag is set, the mask is
				  // applied before the code is classified.
				  if (((ANAApplet)getParent()).bus)
				      state &= 0x25ff;
				  // 0 shows a black "-", exactly 0x2000 shows the blue forced label, and any other
				  // value shows the red error label, matching the legend.
				  states[i].setForeground( ((state == 0) ? Color.black :
				                     (state == 0x2000) ? Color.blue : Color.red) );
				  states[i].setText( ((state == 0) ? "-" :
				                     (state == 0x2000) ? F_LBL : E_LBL) );
			       }
			    }	
			}
		}
	}




	public void paint (Graphics g)
	{
		super.paint(g);
		
		// get graphics clip for new clip region
		Dimension d = getSize ();
		g.clipRect (0, 0, d.width, d.height);
		
		g.setColor (getForeground ());
		
		// Draws the 46-pixel header strip and the outer border before the child components.
		g.drawRect ( 0, 0, d.width - 1, 45 );
		g.drawRect ( 0, 0, d.width - 1, d.height - 1);
		
		// draw all components
		paintComponents (g);
	}






    public void repaint( Graphics g )
    {
         validate();
    }
    
    
    
    /**
     * Overriding update skips AWT's default clear-then-paint, so a repaint only revalidates the
     * layout.
     */
    public void update(Graphics g)
    {
         validate();	
    }


    public void mouseClicked(MouseEvent e){ }
    public void mousePressed(MouseEvent e){ }
    /**
     * Both the button and its label are registered, so releasing the mouse on either toggles the
     * page.
     */
    public void mouseReleased(MouseEvent event) {
        if (event.getSource() == button || event.getSource() == buttonLabel)
           change();
    }
    public void mouseEntered(MouseEvent e){ }
    public void mouseExited(MouseEvent e){ }
	
	

	
	/**
	 * The whole body is in a try that returns on any exception. If no monitors were set, states is
	 * still null, so clearing stops after the listeners and button are removed.
	 */
	public void clearPanel()
	{
		try
		{
		    if (inputMonitors != null)
		       for (int i=0; i<inputMonitors.length; i++)
		          ((Ref )inputMonitors[i]).removePropertyChangeListener(this);
		    if (outputMonitors != null)
		       for (int i=0; i<outputMonitors.length; i++)
		          ((Ref )outputMonitors[i]).removePropertyChangeListener(this);
		    if (stateMonitor != null)
		       for (int i=0; i<stateMonitor.length; i++)
		          ((Ref )stateMonitor[i]).removePropertyChangeListener(this);
		    remove(buttonLabel);
		    remove(button);
		    
		    if(iVals != null)
    	        {
    		   for(int i=0; i<iVals.length; i++)
    		   {
		       iVals[i].setVisible(false);
		       iVals[i].setText("");
		       // Uses the same i < 8 split as setMonitors to find each label's page.
		       subpanels[i < 8 ? 0 : 1].remove(iVals[i]);
		   }
    		}
		       
		    iVals = null;
		    
		    if (oVals != null)
		    {
		       for(int i=0; i<oVals.length; i++)
		       {
			    oVals[i].setVisible(false);
			    oVals[i].setText("");
			    subpanels[i < 8 ? 0 : 1].remove(oVals[i]);
		       }
		    }			
		    
		    oVals = null;
		    
		    // Returns to page 0 so the next monitor set starts on the first page with "+8" shown.
		    if (currentPanel == 1)
		        change();
		    
		    for(int i=0; i<states.length; i++)
		    {
		       states[i].setVisible(false); 
		       states[i].setText("");
		       statesPanel[i < 8 ? 0 : 1].remove(states[i]);
		    }
				
		    // Leaving the arrays null makes propertyChange drop any late events from the old
		    // monitors.
		    states = null;
		}
		catch(Exception e)
		{
			return;
		}
	}
}
