package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The super class for every module in the rack. 
 */

public class ModuleApplet extends CommApplet implements ActionListener {

    /** The bacl link. */
    protected ImageLink backLink;

    /** The second option back link */
    protected Link backLink2;

    /** Backlink return an event to the call class.
     * This field avoid to have several time this instance as actionListener.
     */
    protected boolean addedAsListener;

    protected boolean backlinkToDisplay = true;

    /** The module to be monitored. */
    protected MonitorModule module;

    /** the rack number. */
    protected int rack = 0;

    /** the slot number. */
    protected int slot = 1;

    protected int channel = 0; // the channel if bus

    protected int device = 0; // the device if bus

    protected int moduleInDevice = 0; // the module in device if bus

    protected boolean bus = false;

    private MonitorCPU cpu;

    protected LedPanel ledPanel;

    // localStrings for all Modules.
    protected static SysDiagStrings localStrings;

    protected CommonPanel commonPanel;

    protected int baseLine;

    /** Creates a new ModuleApplet. */
    protected ModuleApplet() {
    }

    /** Creates a new ModuleApplet. */
    protected ModuleApplet(boolean shareCommBean, CommApplet appletManager) {
        super(shareCommBean, appletManager);
    }

    /** Performed the initialization. */
    public void init() {
        super.init();
        setBackground(Color.white);
        localStrings = getStrings();
        // The Backlink.
        if (isShareCommBean() && backlinkToDisplay) {
            backLink = new ImageLink();
            backLink.setSize(50, 25);
            backLink.setLocation(345, 320);
            backLink.addActionListener(this);
            backLink2 = new Link(getStrings().getString("AMD_BACK_LBL"));
            backLink2.setSize(120, 25);
            backLink2.setFont(DefaultFont.bold14);
            backLink2.setLocation(355, 320);
            backLink2.addActionListener(this);
            addedAsListener = true;
        } else { // address read from the "ModuleSlot" parameter (rack * 100 + slot)
            try {
                int rm = (Integer.parseInt(getParameter("ModuleSlot")));
                rack = (short) (rm / 100);
                slot = (short) (rm % 100);
            } catch (Exception e) {
                rack = 0;
                slot = 0;
            }
        }
        module = new MonitorModule(getComm());
        module.setAddress(rack, slot);
        addCommonPanel();
    }

    /** Add the common panel to CPU and IO Modules */
    protected void addCommonPanel() {
        commonPanel = new CommonPanel(localStrings);
        module.addPropertyChangeListener(commonPanel);
        commonPanel.setLocation(200, 0);
        add(commonPanel);
        Separator separator = new Separator();
        separator.setLocation(10, 115);
        separator.setSize(750, 1);
        add(separator);
    }

    /** Add the actionListener if not done. */
    protected void enableBackButton() {
        if (!addedAsListener) {
            if (backLink != null) {
                backLink.addActionListener(this);
            }
            if (backLink2 != null) {
                backLink2.addActionListener(this);
            }
            addedAsListener = true;
        }
    }

    /** remove the actionListener if not done. */
    protected void disableBackButton() {
        if (addedAsListener) {
            if (backLink != null) {
                backLink.removeActionListener(this);
            }
            if (backLink2 != null) {
                backLink2.removeActionListener(this);
            }
            addedAsListener = false;
        }
    }

    /**
     * @param backlinkToDisplay
     *            The backlinkToDisplay to set.
     */
    public void setBacklinkToDisplay(boolean backlinkToDisplay) {
        this.backlinkToDisplay = backlinkToDisplay;
    }

    /**
     * Actionslistener for the backLink instance.
     * 
     * @param evt
     *            The actionEvent.
     */
    public void actionPerformed(ActionEvent evt) {
        if (backLink != null && evt.getSource().equals(backLink)) {
            if (bus) {
                firePropertyChange("Back to bus", null, null);
            } else {
                firePropertyChange("Back to rack", null, null);
            }
        } else if (backLink2 != null && evt.getSource().equals(backLink2)) {
            if (bus) {
                firePropertyChange("Back to bus", null, null);
            } else {
                firePropertyChange("Back to rack", null, null);
            }
        }

    }

    /** Tell our MonitorModule to start polling. */
    public void start() {
        super.start();
        module.register();
    }

    /** Tell our MonitorModule to stop polling. */
    public void stop() {
        module.deregister();
        super.stop();
    }

    /** Cleans up whatever resources are held. */
    public void destroy() {
        super.destroy();
    }

    /** Set the module address. 
     * @param rack the rack number
     * @param slot the slot number
     */
    public void setModuleAddress(int rack, int slot) {
        bus = false;
        this.rack = rack;
        this.slot = slot;
        module.setAddress(rack, slot);
    }

    /** Set the module address. 
     * @param rack the rack number
     * @param slot the slot number
     * @param channel the channel number
     * @param device the device number 
     * @param module the module number in the device
     */
    public void setModuleAddress(int rack, int slot, int channel, int device, int module) {
        bus = true;
        this.rack = rack;
        this.slot = slot;
        this.channel = channel;
        this.device = device;
        this.moduleInDevice = module;
        this.module.setAddress(rack, slot, channel, device, module);
        boolean showLeds = slot == 0;
        if (showLeds && commonPanel != null) {
            commonPanel.setLocation(200, 0);
        } else {
            commonPanel.setLocation(170, 0);

        }
    }

    /** Set the left image of the backLink. 
     * @param image the image to this link. 
     */
    public void setImage(Image image) {
        if (image.getHeight(this) <= 0 && image.getWidth(this) <= 0) {
            add(backLink2);
        } else {
            backLink.setImage(image);
            add(backLink);
        }

    }

    /** Return the module in device. 
     * @return the module in device.
     */
    public int getModuleInDevice() {
        return moduleInDevice;
    }

    /** Return the monitorModule.
     * @return the monitorModule
     */
    public MonitorModule getMonitorModule() {
        return module;
    }

    /** Return the rack number. 
     * @return the rack number.
     */
    public int getRack() {
        return rack;
    }

    /** Return the slot number. 
     * @return the slot number
     */
    public int getSlot() {
        return slot;
    }

    /** Return the channel number. 
     * @return the channel number.
     */
    public int getChannel() {
        return channel;
    }

    /** Return the device number. 
     * @return the device number
     */
    public int getDevice() {
        return device;
    }

    /** Return true if we are a bus module, false other. 
     * @return true if we are a bus module, false other.
     */
    public boolean isBus() {
        return bus;
    }

    /** Return the MonitorCPU.
     * @return the MonitorCPU.
     */
    protected MonitorCPU getMonitorCpu() {
        return cpu;
    }

    /** Used to acesss baseLine
     @return the baseLine.
     */
    protected int getBaseLine() {
        return baseLine;
    }

}
