/*
 * Shows the diagnostic view for one module and fires a property change when the user asks to go
 * back. In shared-bean mode init builds two back links; otherwise it reads the rack and slot from
 * the ModuleSlot applet parameter. It then creates a MonitorModule addressed by those fields and
 * adds a CommonPanel that listens to the module's property changes. start and stop register and
 * deregister the module. Which back event fires depends on the bus flag, which is set by whichever
 * setModuleAddress overload was called last.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModuleApplet extends CommApplet implements ActionListener {
    /**
     * Shown by setImage when the image has a known size; otherwise backLink2 is shown instead.
     */
    protected ImageLink backLink;
    protected Link backLink2; // backup link, if image does not exist
    /**
     * Tracks whether this applet listens to both back links, so enable and disable never add or
     * remove the listener twice.
     */
    protected boolean addedAsListener;
    protected MonitorModule module;
    protected int rack = 0;
    protected int slot = 1;
    protected int channel = 0;
    protected int device = 0;
    protected int moduleInDevice = 0;
    protected boolean bus = false;

    private MonitorCPU cpu;
    protected LedPanel ledPanel;
    protected static SysDiagStrings localStrings;
    private CommonPanel commonPanel;
    protected int baseLine;

    protected ModuleApplet() {
    }

    protected ModuleApplet(boolean isStandAlone, CommApplet parent) {
        super(isStandAlone, parent);
    }

    public void init() {
        super.init();

        setBackground(Color.white);

        if (localStrings == null) {
            localStrings = new SysDiagStrings("SysDiagStrBundle", getLocale());
        }

        // The back links are only created in this branch, so setImage and the back events need the
        // shared-bean mode.
        if (isShareCommBean()) {
            this.backLink = new ImageLink();
            this.backLink.setSize(50, 25);
            backLink.setLocation(345, 320);
            backLink.addActionListener(this);

            this.backLink2 = new Link(getStrings().getString("AMD_BACK_LBL"));
            this.backLink2.setSize(120, 25);
            backLink2.setFont(DefaultFont.bold14);
            backLink2.setLocation(355, 320);
            backLink2.addActionListener(this);
            addedAsListener = true;
        }
        //StandAlone
        else    {
            int tmp;
            try {
                // The parameter packs rack and slot as rack*100+slot, so "204" gives rack 2, slot
                // 4; a missing or non-numeric value falls back to rack 0, slot 0.
                tmp = Integer.parseInt(getParameter("ModuleSlot"));
                rack = (short)(tmp/100);
                slot = (short)(tmp%100);
            }
            catch (Exception e) {
                rack = 0;
                slot = 0;
            }
        }

        // The module must exist before addCommonPanel, which registers the panel as one of its
        // listeners.
        this.module = new MonitorModule(getComm());
        module.setAddress(rack, slot);

        // --- Partie commune a tous les ilots
        addCommonPanel();
    }

    protected void addCommonPanel()    {
        commonPanel = new CommonPanel(localStrings);
        // Module property changes flow straight to the common panel, which keeps it current once
        // start registers the module.
        module.addPropertyChangeListener(commonPanel);
        commonPanel.setLocation(200, 0);
        add(commonPanel);

        Component sepa = new Separator();
        sepa.setLocation(10, 115);
        sepa.setSize(750, 1);
        add(sepa);
    }

    protected void enableBackButton() {
        if (!this.addedAsListener) {
            if (this.backLink != null) {
                this.backLink.addActionListener(this);
            }
            if (this.backLink2 != null) {
                this.backLink2.addActionListener(this);
            }
            this.addedAsListener = true;
        }
    }

    protected void disableBackButton() {
        if (this.addedAsListener) {
            if (this.backLink != null) {
                this.backLink.removeActionListener(this);
            }
            if (this.backLink2 != null) {
                this.backLink2.removeActionListener(this);
            }
            this.addedAsListener = false;
        }
    }

    /**
     * Both links lead to the same result; the source check only ensures that clicks from other
     * components are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (this.backLink != null && e.getSource().equals(this.backLink)) {
            if (bus) {
                this.firePropertyChange("Back to bus", null, null);
            }
            else {
                this.firePropertyChange("Back to rack", null, null);
            }
        }
        else if (this.backLink2 != null && e.getSource().equals(this.backLink2)) {
            if (bus) {
                this.firePropertyChange("Back to bus", null, null);
            }
            else {
                this.firePropertyChange("Back to rack", null, null);
            }
        }
    }

    public void start() {
        super.start();
        // Registration starts the module's updates; stop undoes it before the superclass stops.
        this.module.register();
    }

    public void stop() {
        this.module.deregister();
        super.stop();
    }

    public void destroy() {
        super.destroy();
    }

    public void setModuleAddress(int rack, int slot) {
        bus = false;
        this.rack = rack;
        this.slot = slot;
        this.module.setAddress(rack, slot);
    }

    /**
     * Bus addressing sets the bus flag, so the back links then fire "Back to bus" instead of "Back
     * to rack".
     */
    public void setModuleAddress(int rack, int slot, int channel, int device, int moduleInDevice) {
        bus = true;
        this.rack = rack;
        this.slot = slot;
        this.channel = channel;
        this.device = device;
        this.moduleInDevice = moduleInDevice;
        this.module.setAddress(rack, slot, channel, device, moduleInDevice);

	// A module at slot 0 keeps the panel at x 200, as placed in addCommonPanel, and any other slot
	// moves it left to x 170.
	if ( slot == 0 && commonPanel != null ) {
	    commonPanel.setLocation(200, 0);
	} else {
	    commonPanel.setLocation(170, 0);
	}
    }

    public void setImage(Image image) {
        // AWT returns -1 for a dimension it does not yet know, so an image that is unloaded or
        // missing gets the text link instead.
        if (image.getHeight(this) > 0 || image.getWidth(this) > 0) {
            backLink.setImage(image);
            add(backLink);
        }
        else {
            add(backLink2);
        }
    }

    public int getModuleInDevice() {
        return moduleInDevice;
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
