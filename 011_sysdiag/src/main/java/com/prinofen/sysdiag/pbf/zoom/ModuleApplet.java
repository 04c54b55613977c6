package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModuleApplet extends CommApplet implements ActionListener {

	/** Back link shown as an image. */
	protected ImageLink backLink;

	protected Link backLink2;

	protected boolean addedAsListener;

	/** Bean branch to module of PLC. */
	protected MonitorModule module;

	/** Rack of PLC */
	protected int rack = 0;

	/** Slot of PLC */
	protected int slot = 1;

	/** Channel for remote I/O */
	protected int channel = 0;

	/** Device for remote I/O */
	protected int device = 0;

	/** Module in device for remote I/O */
	protected int moduleInDevice = 0;

	/** Is module in a bus or remote drop */
	protected boolean bus = false;

	/** Bean branch to CPU of PLC. */
	private MonitorCPU cpu;

	/** Led panel. */
	protected LedPanel ledPanel;
	
	/** Strings and links property. */
	protected static SysDiagStrings localStrings;

	/** Common panel showing the module description. */
	private CommonPanel commonPanel;

	protected int baseLine;

	/**
	 * Applet default constructor.
	 */
	protected ModuleApplet() {
		super();
	}

	/**
	 * Applet constructor.
	 * @param shared <code>true</code> for two level display shared.
	 */
	protected ModuleApplet(boolean shared, CommApplet applet) {
		super(shared, applet);
	}

	/**
	 * This method is called by the Web browser for initialization. The method
	 * starts the connection to the CPU.
	 * @see CommApplet
	 */
	public void init() {
		super.init();

		setBackground(Color.white);

		// Property strings.
		localStrings = new SysDiagStrings("SysDiagStrBundle", getLocale());

		// Back button.
		if (isShareCommBean()) {
			backLink = new ImageLink();
			backLink.setSize(50, 25);
			backLink.setLocation(345, 320);
			backLink.addActionListener(this);

			backLink2 = new Link(getStrings().getString(
					"AMD_BACK_LBL"));
			backLink2.setSize(120, 25);
			backLink2.setFont(DefaultFont.bold14);
			backLink2.setLocation(355, 320);
			backLink2.addActionListener(this);
			addedAsListener = true;

		} else {

			// Downloading the CPU address of PLC from HTML file
			// associated to this PAC.
			try {
				int moduleSlot = Integer.parseInt(getParameter("ModuleSlot"));
				rack = (short) (moduleSlot / 100);
				slot = (short) (moduleSlot % 100);
			} catch (Exception ex) {
				// Load with 0 if ModuleSlot tag is not present.
				rack = 0;
				slot = 0;
			}
		}

		// Creation of bean branch to module and registering Rack/Slot
		// associated to this PAC.
		module = new MonitorModule(getComm());
		module.setAddress(rack, slot);

		// Creating the common panel
		addCommonPanel();

	}

	/**
	 * Adds the common panel to this panel.
	 */
	protected void addCommonPanel() {

		// Creates the common panel.
		commonPanel = new CommonPanel(localStrings);

		// Listens to the monitor module.
		module.addPropertyChangeListener(commonPanel);

		// Adds the common panel.
		commonPanel.setLocation(200, 0);
		add(commonPanel);

		// Adds the separator.
		Separator sep = new Separator();
		sep.setLocation(10, 115);
		sep.setSize(750, 1);
		add(sep);
	}

	protected void enableBackButton() {

		if (!addedAsListener) {
			if (backLink != null)
				backLink.addActionListener(this);
			if (backLink2 != null)
				backLink2.addActionListener(this);
			addedAsListener = true;
		}
	}

	protected void disableBackButton() {

		if (addedAsListener) {
			if (backLink != null)
				backLink.removeActionListener(this);
			if (backLink2 != null)
				backLink2.removeActionListener(this);
			addedAsListener = false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (backLink != null && e.getSource().equals(backLink)) {
			if (bus) {
				firePropertyChange("Back to bus", null, null);
			} else {
				firePropertyChange("Back to rack", null, null);
			}
		} else if (backLink2 != null && e.getSource().equals(backLink2)) {
			if (bus) {
				firePropertyChange("Back to bus", null, null);
			} else {
				firePropertyChange("Back to rack", null, null);
			}
		}
	}
	
	/**
	 * This method has to be implemented by the user.
	 * @see CommApplet
	 */
	public void start() {
		super.start();
		// Registering to update components.
		module.register();
	}

	/**
	 * This method has to be implemented by the user.
	 * @see CommApplet
	 */
	public void stop() {
		// Suppressing the update of components.
		module.deregister();
		super.stop();
	}

	/**
	 * This method has to be implemented by the user.
	 * @see CommApplet
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * Sets this module CPU address via a rack and slot numbers for no bus
	 * module.
	 * @param r
	 *            the PLC rack.
	 * @param s
	 *            the PLC slot.
	 */
	public void setModuleAddress(int r, int s) {
		bus = false;
		rack = r;
		slot = s;
		module.setAddress(r, s);
	}

	/**
	 * Sets this module CPU address via a rack and slot numbers plus the bus
	 * description for bus module.
	 * @param r
	 *            the rack of bus coupler or drop.
	 * @param s
	 *            the bus coupler module slot or 0 if drop.
	 * @param ch
	 *            the channel for this bus module.
	 * @param d
	 *            the device for this bus module.
	 * @param h
	 *            the module number of this bus module in the device.
	 */
	public void setModuleAddress(int r, int s, int ch, int d, int h) {
		bus = true;
		rack = r;
		slot = s;
		channel = ch;
		device = d;
		moduleInDevice = h;
		module.setAddress(r, s, ch, d, h);

		// Repositionnement du nom du bean (ex: Drop 2.3.5)
		if (s == 0 && commonPanel != null) {
			commonPanel.setLocation(200, 0);
		} else {
			commonPanel.setLocation(170, 0);
		}
	}

	/**
	 * Sets the front panel image with its leds and labels.
	 * @param i
	 *            the image to load and display.
	 */
	public void setImage(Image i) {
		if (i.getHeight(this) <= 0 && i.getWidth(this) <= 0) {
			add(backLink2);
		} else {
			backLink.setImage(i);
			add(backLink);
		}
	}

	/**
	 * Return the module number in a drop <code>MonitorModule</code> branch
	 * component.
	 * @return the module number in the device.
	 */
	public int getModuleInDevice() {
		return moduleInDevice;
	}

	/**
	 * Return the <code>MonitorModule</code> branch component.
	 * @return the monitor module.
	 */
	public MonitorModule getMonitorModule() {
		return module;
	}

	/**
	 * Return this module rack.
	 * @return the rack number.
	 */
	public int getRack() {
		return rack;
	}

	/**
	 * Return this CPU slot.
	 * @return the slot number.
	 */
	public int getSlot() {
		return slot;
	}

	/**
	 * Return the network channel number of this drop.
	 * @return the channel number.
	 */
	public int getChannel() {
		return channel;
	}

	/**
	 * Return this module device number.
	 * @return the device number.
	 */
	public int getDevice() {
		return device;
	}

	/**
	 * Indicates if this module is located in a bus <code>(true)</code> or
	 * not <code>(false)</code>.
	 * @return <code>true</code> if module is in bus, <code>false</code>
	 *         otherwise.
	 */
	public boolean isBus() {
		return bus;
	}

	/**
	 * Return the <code>MonitorCPU</code> branch component.
	 * @return the monitor CPU.
	 */
	protected MonitorCPU getMonitorCpu() {
		return cpu;
	}

	protected int getBaseLine() {
		return baseLine;
	}
}
