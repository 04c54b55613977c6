/*
 * An AWT panel that shows up to 16 analog channels, with input value, output value and state for
 * each, in two overlaid 8-channel subpanels that a small button switches between. The constructor
 * builds the fixed layout: the title, channel number labels, row captions and the legend.
 * setModuleType and setMonitors must be called next; setMonitors creates the value and state
 * labels and registers the panel as listener on every monitor. propertyChange then routes each
 * event by its source type to refreshChannel, refreshChannelState or refreshAllChannels.
 * clearPanel detaches those labels and showHideDatas toggles their visibility.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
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

public class ANAPanel extends Panel
    implements PropertyChangeListener,
    MouseListener {
    
    private static final long serialVersionUID = 5597809571601458417L;
    /**
     * Per-channel module kind, indexed like the monitor arrays; refreshChannel treats any value
     * other than MODULE_TYPE_INPUT as an output channel.
     */
    protected int moduleType[];
    public static final int MODULE_TYPE_INPUT=1;
    public static final int MODULE_TYPE_OUTPUT=2;
    protected Label[] iVals;
    /**
     * Static, so one label is shared by all instances; AWT gives a component one parent, so each
     * new constructor's add moves it to the newest panel.
     */
    protected static Label inputTitle=new Label("%IW",Label.LEFT);
    protected Label[] oVals;
    protected static Label outputTitle=new Label("%QW",Label.LEFT);
    protected int channelNb=0;
    /**
     * Static and replaced by every constructor; setMonitors shows the first channelNb entries.
     */
    static Label[] numbers;
    MonitorVariable[] stateMonitor;
    MonitorNumber PLCstateMonitor;
    MonitorAnalogicChannel[] inputs;
    MonitorAnalogicChannel[] outputs;
    Label[] states;
    Panel[] statesPanel =new Panel [2];
    
    /**
     * Two subpanels, each showing a set of 8 channels
     * (0 = channels 0 to 7, 1 = channels 8 to 15).
     */
    Panel subpanels[] =new Panel [2];
    
    Button butC = new Button("");
    Label labels[] = new Label[4];
    String[] labelsStrings;
    /**
     * Paired by index with labelsStrings: the error letter is red and the forced letter blue,
     * matching the colours that refreshChannelState uses for states.
     */
    Color[] labelColors={Color.red,Color.black,Color.blue,Color.black};
    Label title = new Label("",Label.CENTER);
    Label butLabel;
    
    /**
     * Index of the visible subpanel, 0 or 1, kept in step with change().
     */
    int current;
    /**
     * Static state texts, overwritten by each constructor and shown by refreshChannelState for
     * error and forced states.
     */
    private static String E_LBL;
    private static String F_LBL;
    
    public ANAPanel(SysDiagStrings localStrings) {
        
        
        E_LBL=localStrings.getString("TOR_E_LBL");
        F_LBL=localStrings.getString("TOR_F_LBL");
        labelsStrings=new String[]{E_LBL,"="+localStrings.getString("TOR_ERROR_LBL"),
        		F_LBL,"="+localStrings.getString("TOR_FORCED_LBL")}; 
        int decal,dialogWidth;
        // decal is the vertical row step; dialogWidth only places the toggle button at x=550 and
        // its label at x=567.
        decal = 20;dialogWidth=250;  
        // Height is 20*6+80 = 200; the legend row is placed from this height.
        setSize(760,decal*6+80);
        subpanels[0]=new Panel();
        subpanels[1]=new Panel();
        subpanels[0].setLayout(null);
        subpanels[0].setSize(660,120);
        
        subpanels[1].setLayout(null);
        subpanels[1].setSize(660,120);
        setLayout(null);
        title.setSize(200,40);
        title.setFont(DefaultFont.bold14);
        title.setLocation(10,1);
        add(title);
        numbers=new Label[16];
        // Channels 0 to 7 go to subpanel 0 at x=num*80 and channels 8 to 15 to subpanel 1 at
        // (num-8)*80, so channel 10 sits at x=160. All stay hidden until setMonitors.
        for (int num=15;num>=0;num--){
        	numbers[num]=new Label(localStrings.getString("ANA_CHANNEL_LBL")+' '+num,Label.RIGHT);        	
        	numbers[num].setSize(80,30);
        	numbers[num].setFont(DefaultFont.italic12);
        	numbers[num].setVisible(false);
        	if (num<=7){numbers[num].setLocation(num*80,20);subpanels[0].add(numbers[num]);}
        	else{numbers[num].setLocation((num-8)*80,20);subpanels[1].add(numbers[num]);}
        }
        Label scale = new Label(localStrings.getString("ANA_CHANNELS_LBL"),Label.LEFT);
        scale.setFont(DefaultFont.italic14);
        scale.setLocation(10,20+decal*3-10);
        scale.setSize(70,20);
        add(scale);
        //states------------------
        statesPanel[0]=new Panel();
        statesPanel[0].setSize(640,20);
        statesPanel[0].setLocation(0,decal*4);
        statesPanel[0].setLayout(null);
        statesPanel[1]=new Panel();
        statesPanel[1].setSize(640,20);
        // Both state panels sit at y=80 of their own subpanel, so the visible subpanel decides
        // which one is seen.
        statesPanel[1].setLocation(0,decal*4);
        statesPanel[1].setLayout(null);
        
        subpanels[0].add(statesPanel[0]);
        subpanels[1].add(statesPanel[1]);
        scale = new Label(localStrings.getString("ANA_STATES_LBL"),Label.LEFT);
        scale.setFont(DefaultFont.italic12);
        scale.setLocation(10,20+decal*4+25);
        scale.setSize(70,20);
        add(scale);
        //---Input and Output values----------------------------------------------------------------
        inputTitle.setFont(DefaultFont.bold12);
        inputTitle.setLocation(10,20+decal*3+25);
        inputTitle.setSize(70,20);
        add(inputTitle);
        outputTitle.setFont(DefaultFont.bold12);
        outputTitle.setLocation(10,20+decal*5+25);
        outputTitle.setSize(70,20);
        add(outputTitle);
        butC.setSize(15,15);
        butC.setForeground(Color.white);
        butC.setBackground(Color.black);
        butC.setLocation(dialogWidth*2+50,decal-5);
        butC.addMouseListener(this);
        
        butLabel=new Label(" +8");
        butLabel.setLocation(dialogWidth*2+67,5);
        butLabel.setSize(50,35);
        butLabel.setFont(DefaultFont.normal14);
        butLabel.addMouseListener(this);

        // Both subpanels share one location, so change() only swaps their visibility.
        subpanels[0].setLocation(80,decal*2+6);
        subpanels[1].setLocation(80,decal*2+6);
        subpanels[0].setVisible(true);
        subpanels[1].setVisible(false);
        current=0;
        add(subpanels[0]);
        add(subpanels[1]);
        int start=0;
        // Even entries are 30 wide and right-aligned, odd entries 100 wide and left-aligned. start
        // grows by 30, then 110, so x is 250, 280, 390, 420, all at y=200-20-2=178.
        for(int l=0;l<labels.length;l++){
            if(l%2!=0){
            	labels[l]=new Label(labelsStrings[l],Label.LEFT);
            	labels[l].setSize(100,decal);
            	labels[l].setLocation(250+start,getSize().height-decal-2);
            	labels[l].setForeground(labelColors[l]);
            	start+=110;
            }else{
            	labels[l]=new Label(labelsStrings[l],Label.RIGHT);
            	labels[l].setSize(30,decal);
            	labels[l].setLocation(250+start,getSize().height-decal-2);
            	labels[l].setForeground(labelColors[l]);
            	start+=30;
            }
            add(labels [l]);
        }
    }
    
    /**
     * Keeps the caller's array; refreshChannel reads it for every event, so it must be set before
     * monitors fire.
     */
    public void setModuleType(int []moduleTypes){
    	moduleType=moduleTypes;
    }
    
    /**
     * Toggles which 8-channel set is visible and returns the new index; the label reads " -8"
     * while channels 8 to 15 are shown.
     */
    public int change(){
        if (subpanels[0].isVisible()){
            subpanels[0].setVisible(false);
            subpanels[1].setVisible(true);
            butLabel.setText(" -8");
            current=1;
        }else{
            subpanels[1].setVisible(false);
            subpanels[0].setVisible(true);
            current=0;
            butLabel.setText(" +8");
        }
        return current;
    }
    
    /**
     * Binds the monitors and creates the channel displays
     */
    public void setMonitors(MonitorAnalogicChannel[] inputMonitors,
        MonitorAnalogicChannel[] outputMonitors,
        MonitorVariable []stateMonitors,MonitorNumber plcState) {
        paint(this.getGraphics());
        // The channel count comes from the state monitors; input and output arrays are read with
        // the same index, so they need at least as many entries.
        channelNb=stateMonitors.length;
        iVals=new Label[channelNb];
        oVals=new Label[channelNb];
        states=new Label[channelNb];
        // The toggle button and its label are added only when there are more than 8 channels.
        if (channelNb>8){add(butLabel);add(butC);}
        for(int i=0;i<channelNb;i++){
            iVals[i]=new Label("",Label.CENTER);
            iVals[i].setForeground(new Color(0x4400));
            // x comes from the monitor's getIndex, not the loop index, while the subpanel is
            // chosen by the loop index. Index 11 lands in subpanel 1 at 10+3*80=250. Inputs sit on
            // row y=60.
            if (i<8){iVals[i].setSize(80,20);iVals[i].setLocation(10+inputMonitors[i].getIndex()*80,20*3);subpanels[0].add(iVals[i]);}
            else {iVals[i].setSize(80,20);iVals[i].setLocation(10+(inputMonitors[i].getIndex()-8)*80,20*3);subpanels[1].add(iVals[i]);}
            inputMonitors[i].addPropertyChangeListener(this);
        }
        for(int i=0;i<channelNb;i++){
            oVals[i]=new Label("",Label.CENTER);
            // A null output monitor leaves its label created but never added, so that channel has
            // no output display.
            if (outputMonitors[i]!=null){
                oVals[i].setForeground(new Color(0x4400));
            if (i<8){oVals[i].setSize(80,20);oVals[i].setLocation(10+outputMonitors[i].getIndex()*80,20*5);subpanels[0].add(oVals[i]);}
            else {oVals[i].setSize(80,20);oVals[i].setLocation(10+(outputMonitors[i].getIndex()-8)*80,20*5);subpanels[1].add(oVals[i]);}
            outputMonitors[i].addPropertyChangeListener(this);
            }
        }
        for(int i=0;i<stateMonitors.length;i++){
            states[i]=new Label("-",Label.CENTER);
            states[i].setForeground(new Color(0x4400));
            // State labels are placed by loop index, at y=0 of the state panel.
            if (i<8){states[i].setSize(80,20);states[i].setLocation(10+i*80,0);statesPanel[0].add(states[i]);}
            else {states[i].setSize(80,20);states[i].setLocation(10+(i-8)*80,0);statesPanel[1].add(states[i]);}
            stateMonitors[i].addPropertyChangeListener(this);
        }
        stateMonitor=stateMonitors;
        PLCstateMonitor=plcState;
        outputs=outputMonitors;
        inputs=inputMonitors;
        // The PLC state monitor is neither a channel nor a state monitor, so its events reach the
        // second catch in propertyChange.
        PLCstateMonitor.addPropertyChangeListener(this);
        for (int s=0;s<numbers.length;s++){
        	if (s>=channelNb){
        		numbers[s].setVisible(false);
        	}else{
        		numbers[s].setVisible(true);
        	}
        }
    }
    
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        
        String property = evt.getPropertyName();
        if ( property.equals("value") || property.equals("values")){
            // Events are ignored before setMonitors has built the labels and after clearPanel has
            // nulled them.
            if (iVals==null || oVals==null || states==null) return;
            try{
                // The source type is found by casting: a channel monitor refreshes the channel at
                // its getIndex; otherwise the state-monitor path is tried.
                MonitorAnalogicChannel itemSel = 
                    (MonitorAnalogicChannel) evt.getSource();
                refreshChannel(itemSel.getIndex());
            }catch(ClassCastException cce1){
                try{
                    for (int i=0;i<stateMonitor.length;i++){
                        // If the source is not a MonitorVariable, this cast throws and the event
                        // is treated as a PLC state change.
                        if (stateMonitor[i]==(MonitorVariable)evt.getSource()){
                        	
                            // A channel counts as forced when bit value 2 of its control word,
                            // values(1), is set. For output modules the PLC state must also be
                            // above 0.
                            int newVal=stateMonitor[i].getValue().intValue();
                            // control word (values index 1), forced bit 2
                            boolean force=(inputs[i].getValues(1).intValue()&
                                2)==2
                                 && ((moduleType[i]!=MODULE_TYPE_OUTPUT)||
                                        PLCstateMonitor.getValue().intValue()>0);
                            refreshChannelState(i, newVal, force);
                        }
                    }
                }catch(ClassCastException cce2){
                	// source is the PLC state monitor
                	System.out.println("%S12 = "+PLCstateMonitor.getValue().intValue());
                    // The PLC state enters the forced test of every output channel, so all
                    // channels are redrawn.
                    refreshAllChannels();
                    
                }
            }
            
        }else if ( property.equals("Absent")){
            // A non-null new value shows the data labels and a null one hides them.
            showHideDatas(evt.getNewValue()!=null);
        }
    }
    
    private void refreshChannelState(int i, int newVal,boolean force) {
        // newVal 0 and not forced gives a black "-"; newVal 0 and forced gives the blue forced
        // letter; a non-zero newVal is red, showing the forced letter if forced and the error
        // letter if not.
        states[i].setForeground((newVal==0&&!force)?Color.black:(newVal!=0?Color.red:Color.blue));
        states[i].setText((newVal==0&&!force)?"-":(force?F_LBL:E_LBL));
    }

    private void refreshChannel(int index){
    	// For input channels the value always comes from values(0) of the input monitor.
    	if (moduleType[index]==MODULE_TYPE_INPUT){
	        boolean force=(inputs[index].getValues(1).intValue()&
	                2)==2;
	        iVals[index].setText(""+inputs[index].getValues(0).intValue());
	        refreshChannelState(index, stateMonitor[index].getValue().intValue(),force);
    	}else{
    		
    		 // With control word 3 (bit 2 set) and PLC state 0, the channel is not forced and the
    		 // output monitor's value is shown. With PLC state 1 it is forced and the input
    		 // monitor's value is shown.
    		 boolean force=(inputs[index].getValues(1).intValue()&
    		            2)==2
    		            && (PLCstateMonitor.getValue().intValue()>0);
    		if (force){
    			oVals[index].setText(""+inputs[index].getValues(0).intValue());
    		}else{
    			oVals[index].setText(""+outputs[index].getValues(0).intValue());
    		}
    		
    		 refreshChannelState(index, stateMonitor[index].getValue().intValue(),force);
    	}
    }
    
    private void refreshAllChannels(){
        for(int i=0;i<channelNb;i++){
            refreshChannel(i);
        }
    }
    
    /**
     * Draws a 45-pixel header box and the outer border, then the child components.
     */
    public void paint(Graphics g) {
        super.paint(g);
        Dimension dim = this.getSize();
        g.clipRect(0,0,dim.width,dim.height);
        g.setColor(this.getForeground());
        g.drawRect(0,0,dim.width - 1,45);
        
        g.drawRect(0,0,dim.width - 1,dim.height - 1);
        
        super.paintComponents(g);
    }
    
    public void repaint(Graphics g) {
        validate();
    }
    
    /**
     * Calls validate in place of the default update, which would clear the background and call
     * paint.
     */
    public void update(Graphics g) {
        validate();
    }
    
    public void mouseClicked(MouseEvent evt) {
    }
    
    public void mousePressed(MouseEvent evt) {
    }
    
    /**
     * Both the button and its " +8"/" -8" label switch the channel set on release.
     */
    public void mouseReleased(MouseEvent evt) {
        if ((evt.getSource()==butC)||(evt.getSource()==butLabel)){
            change();
        }
    }
    
    public void mouseEntered(MouseEvent evt) {
    }
    
    public void mouseExited(MouseEvent evt) {
    }
    
    /**
     * Removes the channel displays
     */
    public void clearPanel(){
        // The labels are detached and the arrays nulled; monitor listeners stay registered, and
        // the null arrays make propertyChange return early.
        try{
            remove(butLabel);
            remove(butC);
            if (iVals!=null){
                for (int i=0;i<iVals.length;i++){
                    iVals[i].setVisible(false);
                    iVals[i].setText("");
                    // The subpanel is chosen by the loop index, as setMonitors does when adding.
                    subpanels[i < 8 ? 0 : 1].remove(iVals[i]);
                }
            }
            iVals=null;
            if (oVals!=null){
                for (int i=0;i<oVals.length;i++){
                    oVals[i].setVisible(false);
                    oVals[i].setText("");
                    subpanels[i < 8 ? 0 : 1].remove(oVals[i]);
                }
            }
            oVals=null;
            // Returns the view to channels 0 to 7 so the next setMonitors starts on the first set.
            if (this.current==1)change();
            for (int i=0;i<states.length;i++){
                states[i].setVisible(false);
                states[i].setText("");
                statesPanel[i < 8 ? 0 : 1].remove(states[i]);
            }
            states=null;
        }catch(Exception e){}
        
    }
    
    /**
     * Changes only visibility; label texts and monitor bindings are kept.
     */
    public void showHideDatas(boolean visible){
        try{
            if (iVals!=null){
                for (int i=0;i<iVals.length;i++){
                    iVals[i].setVisible(visible);
                }
            }
            if (oVals!=null){
                for (int i=0;i<oVals.length;i++){
                    oVals[i].setVisible(visible);
                }
            }
            for (int i=0;i<states.length;i++){
                states[i].setVisible(visible);
            }
        }catch(Exception e){}
        
    }
    
}
