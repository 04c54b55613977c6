/*
 * Polls the PLC's CPU status and publishes it as named property changes for a display. action
 * reads a fresh StatusCPU snapshot through the PremiumConfigurationHandlerInterface extension,
 * plus program information when the server supports UMAS. callback compares the stored snapshot
 * with the previous one and fires the full set of properties only when the data is newly valid or
 * has changed. When data is lost, or on stop and deregister, clearPanel fires "Invalid". isUmas
 * decides whether the application name, version and signatures come from ProgInfoUMAS or from the
 * StatusCPU snapshot.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.umas.ProgInfoUMAS;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.StatusCPU;

import java.io.Serializable;

/**
 * This class monitors the CPU status.
 */
public class MonitorCPU extends MonitorConf implements Serializable {
	/**
	 * Fixed text values sent for boolean fields, so listeners receive strings rather than Boolean
	 * objects, except for the clock calendar.
	 */
	final static String YES = "YES";
	final static String NO = "NO";
	final static String ON = "ON";
	final static String OFF = "OFF";
	final static String OK = "OK";
	final static String NOK = "NOK";

	/**
	 * Lookup arrays indexed by values read from StatusCPU; for example, a cartridge status of 0
	 * yields "OK" and 2 yields the third entry.
	 */
	final static String cartridgeTypeRAMString[] = {"CPU_CTGRAM_STS", "CPU_CTGFLASH_STS"};
	final static String cartridgeStatusString[] = {"OK", "CPU_CTGMISS_STS", "CPU_CTGICMP_STS"};
	final static String cartridgeBatteryOKString[] = {"OK", "CPU_CTGOUT_STS"};
	final static String appStatusString[] = {"CPU_APPNONCONF_STS", "CPU_APPINIT_STS", "CPU_APPSTOP_STS", "CPU_APPRUN_STS", "CPU_APPHALT_STS"};

	/**
	 * Refreshed by action only when isUmas is true, and read only on the UMAS branches of
	 * fireProperties.
	 */
	ProgInfoUMAS progInfo;
		
	/**
	 * Starts as an empty snapshot rather than null, so a failed first poll in action still fires
	 * "Invalid".
	 */
	private StatusCPU oldImage = new StatusCPU();
	private StatusCPU newImage;

	boolean isUmas;

	public MonitorCPU(PBFCommBean comm) {
		super(comm);
		try {
			// If this lookup throws, isUmas stays false and all values come from StatusCPU.
			isUmas = ((CommBeanSupport)comm).getServer().isUMASSupported();
		}
		catch(Exception e) {
			e.printStackTrace(System.err);
		}
		return;
	}

	public boolean action() {
		try {
			// The extension class is resolved on first use and cached in the static field by the
			// assignment inside the conditional expression.
			newImage = ((PremiumConfigurationHandlerInterface) 
				server.getExtension(premiumConfigurationHandlerInterfaceClass != null ? 
					premiumConfigurationHandlerInterfaceClass : 
					(premiumConfigurationHandlerInterfaceClass = loadClass( "com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface") )) ).getStatusCPU();
			if(isUmas) {
				progInfo = ((ProgInfoUMAS) server.getProgramInfo());
			}
		}
		catch (Exception e) {
			// Any failure, including a failed cast or a failed program-info read, is treated the
			// same as having no snapshot.
			newImage = null;
		}
		if (newImage == null) {
			// clearPanel sets oldImage to null, so "Invalid" fires once per outage rather than on
			// every failed poll.
			if (oldImage != null) {
				clearPanel();
			}
			return false;
		}
		else {
			return true;
		}
	}

	public boolean callback() {
		// New data that is valid fires all properties when the old data was missing or invalid,
		// and fires them again only when equals reports a difference; new data that is invalid
		// clears the panel once.
		if (newImage != null && newImage.containsValidData()) {
			if (oldImage != null && oldImage.containsValidData()) {
				if (!newImage.equals(oldImage)) {
					fireProperties();
				}
			}
			else {
				fireProperties();
			}
		}
		else if (oldImage != null && oldImage.containsValidData()) {
			clearPanel();
		}
		// Stored even when null or invalid, so the next callback compares against it and does not
		// clear the panel twice.
		oldImage = newImage;
		return true;
	}

	public void stop() {
		clearPanel();
	}

	private void clearPanel() {
		oldImage = null;
		firePropertyChange("Invalid", null, null);
	}

	private void fireProperties() {
		// LED states are read by index 0 to 3 and sent as Integer values.
		firePropertyChange("Run Led", null, new Integer(newImage.getLedState(0)));
		firePropertyChange("Err Led", null, new Integer(newImage.getLedState(1)));
		firePropertyChange("IO Led", null, new Integer(newImage.getLedState(2)));
		firePropertyChange("Other Led", null, new Integer(newImage.getLedState(3)));

		firePropertyChange("Proc RAM Size", null, Integer.toString(newImage.getProcRAMSize()));
		firePropertyChange("Proc Flash Size", null, Integer.toString(newImage.getProcFlashSize()));
		firePropertyChange("Proc Internal Version", null, "IE " + Integer.toString(newImage.getProcInternalVersion()));
		// The address is built as "{network.station}"; network 2 and station 3 give "{2.3}".
		firePropertyChange("Proc Main Address", null, "{" + Integer.toString(newImage.getProcNetwork()) + "." + Integer.toString(newImage.getProcStation()) + "}");
		firePropertyChange("Proc Network Number", null, Integer.toString(newImage.getNetworkNumber()));

		firePropertyChange("Proc Run Stop Input", null, newImage.isRunStopInputEnabled() ? ON : OFF);
		firePropertyChange("Proc Safety Output", null, newImage.isSafetyOutputConfigured() ? ON : OFF);
		firePropertyChange("Proc Clock Calendar", null, new Boolean(newImage.isClockCalendarAvailable()));

		firePropertyChange("Cartridge Size", null, Integer.toString(newImage.getCartridgeSize()));
		firePropertyChange("Cartridge Type", null, newImage.isCartridgeRAM() ? cartridgeTypeRAMString[0] : cartridgeTypeRAMString[1]);
		firePropertyChange("Cartridge Status", null, cartridgeStatusString[newImage.getCartridgeStatus()]);
		firePropertyChange("Cartridge Battery State", null, newImage.isCartridgeBatteryOK() ? cartridgeBatteryOKString[0] : cartridgeBatteryOKString[1]);
		firePropertyChange("Cartridge Write Protected", null, newImage.isCartridgeWriteProtected() ? YES : NO);
		if(isUmas) {
			firePropertyChange("Application Name", null, progInfo.getProgName());
			firePropertyChange("Application Version", null, progInfo.getUserVer());
		}
		else {
			firePropertyChange("Application Name", null, newImage.getApplicationName());
			int ver = newImage.getApplicationVersion();
			// The high byte is the major number and the low byte the minor number: 258 (0x0102)
			// becomes "1.2".
			firePropertyChange("Application Version", null, Integer.toString(ver / 256) + "." + Integer.toString(ver & 0xff));
		}
		firePropertyChange("Application Protected", null, newImage.isApplicationProtected() ? YES : NO);
		// The application status indexes appStatusString directly, so values 0 to 4 select the
		// five entries.
		firePropertyChange("Application Status", null, appStatusString[newImage.getApplicationStatus()]);
		firePropertyChange("Application Modifying", null, newImage.isApplicationModifying() ? YES : NO);
		firePropertyChange("Application Checksum", null, newImage.isApplicationChecksumOK() ? OK : NOK);
		firePropertyChange("Application Forced Bits Counter", null, Integer.toString(newImage.getForcedBitsCounter()));

		if(isUmas) {
			firePropertyChange("Signature CID", null, "" + progInfo.getCID());
			firePropertyChange("Signature MID", null, "" + progInfo.getMID());
			firePropertyChange("Signature AID", null, "" + progInfo.getAID());
			firePropertyChange("Signature LID", null, "" + progInfo.getLID());
			firePropertyChange("Signature DID", null, "" + progInfo.getDID());
		}
		else {
			// The eight signature words are read by position from the returned array.
			short[] sig = newImage.getApplicationSignatures();
			firePropertyChange("Signature Application", null, Short.toString(sig[0]));
			firePropertyChange("Signature Local IO", null, Short.toString(sig[1]));
			firePropertyChange("Signature Remote IO", null, Short.toString(sig[2]));
			firePropertyChange("Signature Binary Code", null, Short.toString(sig[3]));
			firePropertyChange("Signature Graphic", null, Short.toString(sig[4]));
			firePropertyChange("Signature Constant", null, Short.toString(sig[5]));
			firePropertyChange("Signature Symbol", null, Short.toString(sig[6]));
			firePropertyChange("Signature Reserved", null, Short.toString(sig[7]));
		}
	}

	public void deregister() {
		super.deregister();
		clearPanel();
	}
	
	/**
	 * Shared by every MonitorCPU instance, so the class is looked up only once.
	 */
	static Class premiumConfigurationHandlerInterfaceClass = null;
	static Class loadClass (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// This is rethrown as an Error, so the catch (Exception) in action does not catch it
			// and it propagates to the caller.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
