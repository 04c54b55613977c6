/*
 * Shows the diagnostic view of one module. init builds a MonitorModule addressed by rack and slot,
 * taken from the ModuleSlot parameter or set later through setModuleAddress. It then wires a
 * CommonPanel to the module as a property change listener and lays out a separator below it. start
 * registers the module and stop deregisters it. Clicking either back link fires "Back to bus" or
 * "Back to rack" as a property change, chosen by whether the last address set was a bus address.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModuleApplet extends CommApplet implements ActionListener {
    
	
	/**
	 * Image back link
	 */
    protected ImageLink backLink;
    /**
     * Text back link, used when no image is available
     */
    protected Link backLink2;
    /**
     * True while this applet is an action listener on the back links; enableBackButton and
     * disableBackButton check it so they never add or remove the listener twice.
     */
    protected boolean addedAsListener=false;
    
    /**Rack number*/
    protected int rack;
    /**Module slot*/
    protected int slot = 1;
    /**Channel number on device*/
    protected int channel;
    protected int device;
    protected int moduleInDevice;
    
    /**Is it a bus module ?*/
    protected boolean bus = false;
    
	protected MonitorModule module;  
	private MonitorCPU cpu;
	protected LedPanel ledPanel;
	/**
	 * Strings
	 */
	protected static SysDiagStrings localStrings;
	
	protected int baseLine;
	
	
	private CommonPanel commonPanel;

protected ModuleApplet() {
	super();
	}

protected ModuleApplet(boolean comm, CommApplet ca) {
	super(comm,ca);
	}


	
/**
 * initializes the applet
 */
public void init() {
	
	super.init();
	this.setBackground(Color.white);
	
    // The strings bundle is static, so it is loaded once with the locale of the first applet to
    // run init and is then shared by later instances.
    if (localStrings==null) 
		localStrings=new SysDiagStrings("pbf.SysDiagStrBundle",getLocale());
	
	// With a shared comm bean the address arrives later through setModuleAddress, so only the back
	// links are built here; neither is added to the layout until setImage picks one.
	if (isShareCommBean()) {
		
		backLink=new ImageLink();
		backLink.setSize(50,25);
		backLink.setLocation(345, 320);
		backLink.addActionListener(this);
		
		backLink2=new Link(CommApplet.getStrings().getString("AMD_BACK_LBL"));
		backLink2.setSize(120,25);
		backLink2.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold14);
		backLink2.setLocation(355, 320);
		backLink2.addActionListener(this);
		addedAsListener=true;
		}
	else {
	
		try {
			// ModuleSlot is encoded as rack*100+slot
			int ms=Integer.parseInt(getParameter("ModuleSlot"));
					
			// For example a parameter value of 305 gives rack 3 and slot 5.
			rack=(short)(ms/100);
			slot=(short)(ms%100);
			}
				   
		catch(Exception ex){
			
				// A missing or non-numeric parameter falls back to rack 0, slot 0.
				rack=0;
				slot=0;
				}    
	    }
    
	// construct a MonitorModule
	module = new MonitorModule(getComm());
	// In the shared-bean case rack and slot still hold their field defaults, 0 and 1, at this
	// point.
	module.setAddress(rack,slot);
	
	addCommonPanel();
	
	
	
	}
	
	
	
	
	/**
	 * Registers the panel as a listener on the module, so it has to run after module has been
	 * created in init.
	 */
	protected void addCommonPanel(){
		
		commonPanel= new CommonPanel(localStrings);
		
		((MonitorConf)module).addPropertyChangeListener(commonPanel);
		
	    commonPanel.setLocation(200,0);
		
		add(commonPanel);
		
		Component c = new Separator();
		c.setLocation(10,115);
		c.setSize(750,1);
		
		add(c);
		
		}
	
	
	
	
	protected void enableBackButton() {
		
		// Checking the flag first keeps a repeated call from registering this applet twice, which
		// would deliver each click twice.
		if (!addedAsListener) {
			
			if (backLink!=null)
			backLink.addActionListener(this);
			
			if (backLink2!=null)
			backLink2.addActionListener(this);
			
			addedAsListener=true;
			}	
		
		}
		
	
	protected void disableBackButton() {
		
		if (addedAsListener) {
			
			if (backLink!=null)
			backLink.removeActionListener(this);
			
			if (backLink2!=null)
			backLink2.removeActionListener(this);
			
			addedAsListener=false;
			}	
		}
	
	
	public void actionPerformed(ActionEvent e) {
			
			
		// Both links lead to the same event, and which one is fired depends only on the bus flag.
		if (backLink!=null && e.getSource().equals(backLink)) {
			if (bus) 
				firePropertyChange("Back to bus",null,null);
			else
				firePropertyChange("Back to rack",null,null);	
			return;
			}
			
		if (backLink2!=null && e.getSource().equals(backLink2)) {
			if (bus) 
				firePropertyChange("Back to bus",null,null);
			else
				firePropertyChange("Back to rack",null,null);	
			return;
			}
			
        }
	
	
	public void start(){
		
		// Registers the module after the superclass start; stop undoes this in the reverse order,
		// deregistering before the superclass stop.
		super.start();
		((MonitorConf)module).register();
		
				
		}
        
	
	
	public void stop() {
		((MonitorConf)module).deregister();
		super.stop();	
		}
		
	
	public void destroy(){
		
		super.destroy();
		}
	
	/**
	 * Switches to a rack address and clears the bus flag, so the back link then returns to the
	 * rack.
	 */
	public void setModuleAddress(int rack,int slot){
		this.bus=false;
		this.rack=rack;
		this.slot=slot;
		module.setAddress(rack,slot);
		
		}
   
   public void setModuleAddress(int rack,int slot,int channel,int device,int moduleInDevice){
	    this.bus=true;
		this.rack=rack;
		this.slot=slot;
		this.channel=channel;
		this.device=device;
		this.moduleInDevice=moduleInDevice;
	    module.setAddress(rack,slot,channel,device,moduleInDevice);
	    
	    // Slot 0 is treated as the CPU position, which keeps the common panel at x 200; any other
	    // slot shifts it to x 170.
	    boolean cpu = (slot==0) ? true :false ;
		if (cpu&&commonPanel!=null){
			
			commonPanel.setLocation(200,0);
			}
		else
			commonPanel.setLocation(170,0);
		
		}
	
	
	/**
	 * An image whose width and height are both unknown (reported as -1) or zero falls back to the
	 * text link.
	 */
	public void setImage(Image pic) {
		
		// uses the text link when the image has no size
		if (pic.getHeight(this)>0 || pic.getWidth(this)>0) {
			backLink.setImage(pic);
			add(backLink);
			}
		else {
			add(backLink2);
			}
		}
	
	
	
	public int getModuleInDevice(){
		return this.moduleInDevice;
		}
		
	
	public MonitorModule getMonitorModule() {
		return module;
		}
	
	
	public int getRack() {
		return rack;
		}
	
	
	public int getSlot() {
		return slot;
		}
	
	public int getChannel() {
		return channel;
		}
	
	public int getDevice() {
		return device;
		}
	
	
	
	public boolean isBus() {
		return bus;
		}
	
	
	protected MonitorCPU getMonitorCpu() {
		return cpu;
		}
	
	
	protected int getBaseLine() {
		return baseLine;
		}
	
	
}
