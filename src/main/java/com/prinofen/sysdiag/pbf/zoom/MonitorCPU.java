package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.umas.ProgInfoUMAS;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.StatusCPU;

import java.io.Serializable;

/**
 * Polls the PLC CPU status. action() reads a fresh image and callback() publishes it to the panel
 * listeners.
 */
public class MonitorCPU extends MonitorConf implements Serializable {

	/* Strings */
	final static String YES = "YES";

	final static String NO = "NO";

	final static String ON = "ON";

	final static String OFF = "OFF";

	final static String OK = "OK";

	final static String NOK = "NOK";

	final static String[] cartridgeTypeRAMString = { "CPU_CTGRAM_STS",
			"CPU_CTGFLASH_STS" };

	final static String[] cartridgeStatusString = { "OK", "CPU_CTGMISS_STS",
			"CPU_CTGICMP_STS" };

	final static String[] cartridgeBatteryOKString = { "OK", "CPU_CTGOUT_STS" };

	final static String[] appStatusString = { "CPU_APPNONCONF_STS",
			"CPU_APPINIT_STS", "CPU_APPSTOP_STS", "CPU_APPRUN_STS",
			"CPU_APPHALT_STS" };

	ProgInfoUMAS progInfo;
	
	/** Old image of PLC CPU. */
	private StatusCPU oldImage = new StatusCPU();

	/** New image of PLC CPU. */
	private StatusCPU newImage;

	/** Is Umas Protocol */
	boolean isUmas;

	/**
	 * Constructor of MonitorCPU.
	 * @param parent
	 *            the PLC CPU bean to access at PLC.
	 */
	public MonitorCPU(PBFCommBean parent) {
		super(parent);
		
		try {
			// If this throws, isUmas stays false and only StatusCPU fields are shown.
			isUmas = parent.getServer().isUMASSupported();
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Diag CPU refresh method. All refresh is done here globally for leds,
	 * memory and signature.
	 * @return if the method succeed or not.
	 */
	public boolean action() {
		// Refresh from PLC all the leds, memory, CRC and signature.
		try {
			// Any failure here, including one from getProgramInfo after a good status read, leaves
			// newImage null so the panel is cleared.
			newImage = ((PremiumConfigurationHandlerInterface) server
					.getExtension(PremiumConfigurationHandlerInterface.class))
					.getStatusCPU();
			if(isUmas){
				// progInfo comes from the same action() as newImage. fireProperties reads it only
				// under UMAS.
				progInfo = (ProgInfoUMAS)server.getProgramInfo();
			}
		}
		catch (Exception ex) {
			newImage = null;
		}

		// If newImage is null, we clear the panel and get out.
		if (newImage == null) {
			// clearPanel nulls oldImage, so a lasting outage sends "Invalid" once rather than on
			// every poll.
			if (oldImage != null) {
				clearPanel();
			}
			return false;
		}

		return true;
	}

	/**
	 * Diag CPU callback method.
	 * @return if the method succeed or not.
	 */
	public boolean callback() {
		// If newImage is valid, we do test for change and refresh the panel.
		if (newImage != null && newImage.containsValidData()) {
			// If old image if valid also, we test for changes.
			if (oldImage != null && oldImage.containsValidData()) {
				// This relies on StatusCPU.equals. An unchanged image fires nothing.
				if (!newImage.equals(oldImage)) {
					fireProperties();
				}
			}
			// Else we refresh the panel.
			else {
				fireProperties();
			}
		}
		// Else we clear the panel.
		else {
			// Clear only if valid data was shown. Otherwise the panel is already blank or was
			// never filled.
			if (oldImage != null && oldImage.containsValidData()) {
				clearPanel();
			}
		}

		// We change the oldImage of that of newImage and get out.
		oldImage = newImage;
		return true;
	}

	/**
	 * Will stop all process and clear panel.
	 */
	public void stop() {
		clearPanel();
	}

	/**
	 * Clear the panel which really means disabling all leds and decorations.
	 */
	private void clearPanel() {
		// Reinitialize image to allow further call to action.
		oldImage = null;

		// Clear the panel.
		firePropertyChange("Invalid", null, null);
	}
	
	/**
	 * Fire the properties.
	 */
	private void fireProperties() {
		// With a null old value, PropertyChangeSupport always delivers the event, so every
		// property is resent whenever the image changes.
		firePropertyChange("Run Led", null, new Integer(newImage.getLedState(0)));
		firePropertyChange("Err Led", null, new Integer(newImage.getLedState(1)));
		firePropertyChange("IO Led", null, new Integer(newImage.getLedState(2)));
		firePropertyChange("Other Led", null, new Integer(newImage.getLedState(3)));
		
		firePropertyChange("Proc RAM Size", null, Integer.toString(newImage.getProcRAMSize()));

		firePropertyChange("Proc Flash Size", null, Integer.toString(newImage.getProcFlashSize()));

		firePropertyChange("Proc Internal Version", null, "IE " + Integer.toString(newImage.getProcInternalVersion()));

		firePropertyChange("Proc Main Address", null, "{" + Integer.toString(newImage.getProcNetwork()) + "." + Integer.toString(newImage.getProcStation()) + "}");

		firePropertyChange("Proc Network Number", null, Integer.toString(newImage.getNetworkNumber()));

		firePropertyChange("Proc Run Stop Input", null, newImage.isRunStopInputEnabled() ? ON : OFF);

		firePropertyChange("Proc Safety Output", null, newImage.isSafetyOutputConfigured() ? ON : OFF);

		firePropertyChange("Proc Clock Calendar", null, new Boolean(newImage.isClockCalendarAvailable()));

		firePropertyChange("Cartridge Size", null, Integer.toString(newImage.getCartridgeSize()));

		firePropertyChange("Cartridge Type", null, newImage.isCartridgeRAM() ? cartridgeTypeRAMString[0] : cartridgeTypeRAMString[1]);

		// getCartridgeStatus must be 0 to 2, or this throws ArrayIndexOutOfBoundsException.
		firePropertyChange("Cartridge Status", null, cartridgeStatusString[newImage.getCartridgeStatus()]);

		firePropertyChange("Cartridge Battery State", null, newImage.isCartridgeBatteryOK() ? cartridgeBatteryOKString[0] : cartridgeBatteryOKString[1]);

		firePropertyChange("Cartridge Write Protected", null, newImage.isCartridgeWriteProtected() ? YES : NO);

		if(isUmas){
			firePropertyChange("Application Name", null, progInfo.getProgName());
			firePropertyChange("Application Version", null, progInfo.getUserVer());
		}
		else{
			firePropertyChange("Application Name", null, newImage.getApplicationName());
			// Major version in the high byte, minor version in the low byte.
			int val = newImage.getApplicationVersion();
			// For example, 515 (0x0203) is shown as "2.3".
			firePropertyChange("Application Version", null, Integer.toString(val/256)+"."+Integer.toString(val&255));
		}
		
		firePropertyChange("Application Protected", null, newImage.isApplicationProtected() ? YES : NO);

		// getApplicationStatus must be 0 to 4 to index appStatusString.
		firePropertyChange("Application Status", null, appStatusString[newImage.getApplicationStatus()]);

		firePropertyChange("Application Modifying", null, newImage.isApplicationModifying() ? YES : NO);

		firePropertyChange("Application Checksum", null, newImage.isApplicationChecksumOK() ? OK : NOK);

		firePropertyChange("Application Forced Bits Counter", null, Integer.toString(newImage.getForcedBitsCounter()));

		if(isUmas){
			firePropertyChange("Signature CID", null, ""+progInfo.getCID());
			firePropertyChange("Signature MID", null, ""+progInfo.getMID());
			firePropertyChange("Signature AID", null, ""+progInfo.getAID());
			firePropertyChange("Signature LID", null, ""+progInfo.getLID());
			firePropertyChange("Signature DID", null, ""+progInfo.getDID());
		}
		else{
			// The array must hold at least eight entries.
			short[] tmpSignatures = newImage.getApplicationSignatures();
			firePropertyChange("Signature Application", null, Short.toString(tmpSignatures[0]));
			firePropertyChange("Signature Local IO", null, Short.toString(tmpSignatures[1]));
			firePropertyChange("Signature Remote IO", null, Short.toString(tmpSignatures[2]));
			firePropertyChange("Signature Binary Code", null, Short.toString(tmpSignatures[3]));
			firePropertyChange("Signature Graphic", null, Short.toString(tmpSignatures[4]));
			firePropertyChange("Signature Constant", null, Short.toString(tmpSignatures[5]));
			firePropertyChange("Signature Symbol", null, Short.toString(tmpSignatures[6]));
			firePropertyChange("Signature Reserved", null, Short.toString(tmpSignatures[7]));
		}

	}

	/**
	 * The life cycle of <code>MonitorCPU</code>.
	 * Simply call the superclass <code>deregister</code>
	 * then clear the panel.
	 * @see #register()
	 */
	public void deregister() {

		// Really deregisters the process.
		super.deregister();

		// Clear the panel.
		clearPanel();
	}
	
}
