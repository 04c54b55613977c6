/*
 * Shows a CPU's processor, cartridge, application and signature data as four columns of name/value
 * rows, placed by absolute position, and updates them from property change events matched by
 * property name. Values that arrive as keys are translated through SysDiagStrings before they are
 * shown. The clock row is fed by a separate MonitorNumber: a "Proc Clock Calendar" event registers
 * or deregisters it, and later "values" events are decoded from two BCD numbers into a formatted
 * date and time. Construction and every "Invalid" event reset all rows to the star placeholder and
 * stop the clock monitor. The UMAS flag passed to the constructor decides which signature rows are
 * laid out and added.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.GregorianCalendar;

/**
 * Panel showing the processor, cartridge, application and signature
 * information of a CPU.
 */
public class CPUPanel extends Panel implements PropertyChangeListener {

	/**
	 * Placeholder text for a value that is not known; clearPanel writes it into every row, and the
	 * clock row also gets it when the clock is reported unavailable.
	 */
	protected static final String stars = new String("*****");

	/**
	 * Fixed at construction; picks the five-row CID/MID/AID/LID/DID signature set or the eight-row
	 * classic set for layout and for adding to the panel.
	 */
	boolean isUmas;

	protected MonitorCPU monitorCPU;

	/**
	 * Polled source for the clock row; it is registered only while clockAvailable is true, and
	 * getValues returns the time in element 0 and the date in element 1.
	 */
	protected MonitorNumber monitorClock;

	protected Label title1;
	protected Label title2;
	protected Label title3;
	protected Label title4;
	protected ValueBean procRAMSize;
	protected ValueBean procFlashSize;
	protected ValueBean procInternalVersion;
	protected ValueBean procMainAddress;
	protected ValueBean procNetworkNumber;
	protected ValueBean procRunStopInput;
	protected ValueBean procSafetyOutput;
	/**
	 * Filled only by decoding monitorClock "values" events, not from the "Proc Clock Calendar"
	 * event, which carries only an availability flag.
	 */
	protected ValueBean procClockCalendar; // Date

	protected ValueBean cartridgeSize;
	protected ValueBean cartridgeType; // key
	protected ValueBean cartridgeStatus;
	protected ValueBean cartridgeBattery; // key
	protected ValueBean cartridgeWriteProtected;

	protected ValueBean applicationName;
	protected ValueBean applicationVersion;
	protected ValueBean applicationProtected;
	protected ValueBean applicationState; // key
	protected ValueBean applicationModifying;
	protected ValueBean applicationChecksum;
	protected ValueBean applicationForcedBits;

	protected ValueBean signatureApplication;
	protected ValueBean signatureLocalIO;
	protected ValueBean signatureRemoteIO;
	protected ValueBean signatureBinaryCode;
	protected ValueBean signatureGraphic;
	protected ValueBean signatureConstant;
	protected ValueBean signatureSymbol;
	protected ValueBean signatureReserved;
	protected ValueBean signatureCID;
	protected ValueBean signatureMID;
	protected ValueBean signatureAID;
	protected ValueBean signatureLID;
	protected ValueBean signatureDID;

	protected int rack;
	protected int slot;

	/**
	 * Last flag received in a "Proc Clock Calendar" event. It starts false, so any "values" event
	 * is ignored until the clock has been reported available.
	 */
	protected boolean clockAvailable;

	SysDiagStrings strings;

	/**
	 * Builds the panel; UMAS CPUs show the CID/MID/AID/LID/DID signatures
	 * instead of the classic ones.
	 */
	public CPUPanel(MonitorNumber monitorClock, SysDiagStrings strings,boolean isUmas) {
		this.strings = strings;
		this.isUmas = isUmas;
		
		title1 = new Label(strings.getString("CPU_PROC_LBL"), Label.LEFT);
		title2 = new Label(strings.getString("CPU_CARTRDG_LBL"), Label.LEFT);
		title3 = new Label(strings.getString("CPU_APPLI_LBL"), Label.LEFT);
		title4 = new Label(strings.getString("CPU_SIGN_LBL"), Label.LEFT);

		// Every row starts with empty value text, a normal 12-point name font and a bold 12-point
		// value font; clearPanel replaces the empty text with stars at the end of construction.
		procRAMSize = new ValueBean(strings.getString("CPU_RAM_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		procFlashSize = new ValueBean(strings.getString("CPU_FLASH_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		procInternalVersion = new ValueBean(strings.getString("CPU_INTERNAL_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		procMainAddress = new ValueBean(strings.getString("CPU_MAIN_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		procNetworkNumber = new ValueBean(strings.getString("CPU_CNX_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		procRunStopInput = new ValueBean(strings.getString("CPU_RS_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		procSafetyOutput = new ValueBean(strings.getString("CPU_SO_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		procClockCalendar = new ValueBean(strings.getString("CPU_CLOCK_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		cartridgeSize = new ValueBean(strings.getString("CPU_SIZE_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		cartridgeType = new ValueBean(strings.getString("CPU_TYPE_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		cartridgeStatus = new ValueBean(strings.getString("CPU_STATUS_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		cartridgeBattery = new ValueBean(strings.getString("CPU_BATTERY_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		cartridgeWriteProtected = new ValueBean(strings.getString("CPU_WPROTECT_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		applicationName = new ValueBean(strings.getString("CPU_NAME_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		applicationVersion = new ValueBean(strings.getString("CPU_VERSION_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		applicationProtected = new ValueBean(strings.getString("CPU_PRTTED_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		applicationState = new ValueBean(strings.getString("CPU_STATE_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		applicationModifying = new ValueBean(strings.getString("CPU_MODIFY_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		applicationChecksum = new ValueBean(strings.getString("CPU_CHCK_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		applicationForcedBits = new ValueBean(strings.getString("CPU_FBITS_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureApplication = new ValueBean(strings.getString("CPU_APPLI_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureLocalIO = new ValueBean(strings.getString("CPU_LOCAL_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureRemoteIO = new ValueBean(strings.getString("CPU_REMOTE_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureBinaryCode = new ValueBean(strings.getString("CPU_BIN_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureGraphic = new ValueBean(strings.getString("CPU_GRAPH_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureConstant = new ValueBean(strings.getString("CPU_CONST_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureSymbol = new ValueBean(strings.getString("CPU_SYMBOL_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureReserved = new ValueBean(strings.getString("CPU_RESERVED_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureCID = new ValueBean(strings.getString("CPU_CID_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureMID = new ValueBean(strings.getString("CPU_MID_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureAID = new ValueBean(strings.getString("CPU_AID_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureLID = new ValueBean(strings.getString("CPU_LID_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);
		signatureDID = new ValueBean(strings.getString("CPU_DID_LBL"), DefaultFont.normal12, "",
				DefaultFont.bold12);

		
		// Must be set before clearPanel runs at the end of the constructor, because clearPanel
		// calls isRegistered on it.
		this.monitorClock = monitorClock;

		// Every column has a pitch of wname + wvalue = 180 pixels. Later columns change the split
		// to 80/100 but keep the same sum, so the four columns stay evenly spaced.
		int wname = 100;
		int wvalue = 80;
		int woffset = 0;
		int hoffset = 0;

		// With no layout manager, each child is placed by its own setLocation and setSize calls,
		// and the panel's size has to be set by hand further down.
		this.setLayout(null);

		int width;
		int height;
		int column;
		int line;
		{
			width = wname + wvalue;
			height = 22;
			column = 0;
			line = 0;
			wname = 100;
			wvalue = 80;

			// Titles are sized by hand because the null layout never sizes them; the
			// post-increment of line puts the title on row 0 and the first value on row 1.
			title1.setSize(width, height);
			title1.setFont(DefaultFont.bold14);
			title1.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			procRAMSize.setAlignment(wname, wvalue);
			procRAMSize
					.setLocation(woffset + width * column, hoffset
							+ (height * (line++)));

			procFlashSize.setAlignment(wname, wvalue);
			procFlashSize.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			procInternalVersion.setAlignment(wname, wvalue);
			procInternalVersion.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			procMainAddress.setAlignment(wname, wvalue);
			procMainAddress.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			procNetworkNumber.setAlignment(wname, wvalue);
			procNetworkNumber.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			procRunStopInput.setAlignment(wname, wvalue);
			procRunStopInput.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			procSafetyOutput.setAlignment(wname, wvalue);
			procSafetyOutput.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			procClockCalendar.setAlignment(wname, wvalue * 3);
			procClockCalendar.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));
		}

		// Cartridge
		{
			// Column 1 starts at x = 180. The row order on screen follows the order of these
			// setLocation calls, not the order of the field declarations, which is why status
			// comes before size.
			column = 1;
			line = 0;
			wname = 80;
			wvalue = 100;

			title2.setSize(width, height);
			title2.setFont(DefaultFont.bold14);
			title2.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			cartridgeStatus.setAlignment(wname, wvalue);
			cartridgeStatus.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			cartridgeSize.setAlignment(wname, wvalue);
			cartridgeSize.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			cartridgeType.setAlignment(wname, wvalue);
			cartridgeType.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			cartridgeBattery.setAlignment(wname, wvalue);
			cartridgeBattery.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			cartridgeWriteProtected.setAlignment(wname, wvalue);
			cartridgeWriteProtected.setLocation(woffset + width * column,
					hoffset + (height * (line++)));
		}

		// Application
		{
			column = 2;
			line = 0;
			wname = 80;
			wvalue = 100;

			title3.setSize(width, height);
			title3.setFont(DefaultFont.bold14);
			title3.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			applicationName.setAlignment(wname, wvalue);
			applicationName.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			applicationVersion.setAlignment(wname, wvalue);
			applicationVersion.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			applicationProtected.setAlignment(wname, wvalue);
			applicationProtected.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			applicationState.setAlignment(wname, wvalue);
			applicationState.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			applicationModifying.setAlignment(wname, wvalue);
			applicationModifying.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			applicationChecksum.setAlignment(wname, wvalue);
			applicationChecksum.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			applicationForcedBits.setAlignment(wname, wvalue);
			applicationForcedBits.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));
		}

		// Signature
		{
			// Column 3 starts at x = 540; its row count depends on isUmas.
			column = 3;
			line = 0;
			wname = 80;
			wvalue = 100;

			title4.setSize(width, height);
			title4.setFont(DefaultFont.bold14);
			title4.setLocation(woffset + width * column, hoffset
					+ (height * (line++)));

			if(isUmas){
				signatureCID.setAlignment(wname, wvalue);
				signatureCID.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureMID.setAlignment(wname, wvalue);
				signatureMID.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureAID.setAlignment(wname, wvalue);
				signatureAID.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureLID.setAlignment(wname, wvalue);
				signatureLID.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureDID.setAlignment(wname, wvalue);
				signatureDID.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
			}else{
				signatureApplication.setAlignment(wname, wvalue);
				signatureApplication.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureLocalIO.setAlignment(wname, wvalue);
				signatureLocalIO.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureRemoteIO.setAlignment(wname, wvalue);
				signatureRemoteIO.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureBinaryCode.setAlignment(wname, wvalue);
				signatureBinaryCode.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureGraphic.setAlignment(wname, wvalue);
				signatureGraphic.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureConstant.setAlignment(wname, wvalue);
				signatureConstant.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureSymbol.setAlignment(wname, wvalue);
				signatureSymbol.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
				
				signatureReserved.setAlignment(wname, wvalue);
				signatureReserved.setLocation(woffset + width * column, hoffset
						+ (height * (line++)));
			}
		}

		// The panel comes to 720 x 198: four 180-pixel columns and nine 22-pixel rows, one title
		// row plus eight value rows.
		this.setSize(woffset * 2 + width * 4, hoffset * 2 + height * 9);

		this.setVisible(false);

		this.add(title1);
		this.add(title2);
		this.add(title3);
		this.add(title4);
		this.add(procRAMSize);
		this.add(procFlashSize);
		this.add(procInternalVersion);
		this.add(procMainAddress);
		this.add(procNetworkNumber);
		this.add(procRunStopInput);
		this.add(procSafetyOutput);
		this.add(procClockCalendar);
		this.add(cartridgeSize);
		this.add(cartridgeType);
		this.add(cartridgeStatus);
		this.add(cartridgeBattery);
		this.add(cartridgeWriteProtected);
		this.add(applicationName);
		this.add(applicationVersion);
		this.add(applicationProtected);
		this.add(applicationState);
		this.add(applicationModifying);
		this.add(applicationChecksum);
		this.add(applicationForcedBits);
		// Only the signature set that matches isUmas becomes a child. The other set's beans are
		// still written by propertyChange and clearPanel but never appear on screen.
		if(isUmas){
			this.add(signatureCID);
			this.add(signatureMID);
			this.add(signatureAID);
			this.add(signatureLID);
			this.add(signatureDID);
		}else{
			this.add(signatureApplication);
			this.add(signatureLocalIO);
			this.add(signatureRemoteIO);
			this.add(signatureBinaryCode);
			this.add(signatureGraphic);
			this.add(signatureConstant);
			this.add(signatureSymbol);
			this.add(signatureReserved);
		}

		this.setVisible(true);

		// Starts the panel with stars in every row and the clock monitor deregistered, so clock
		// polling begins only when a "Proc Clock Calendar" event reports true.
		clearPanel();
	}

	/**
	 * Matches the event's property name exactly against fixed strings, using independent ifs
	 * rather than else-if, so every check runs for each event and an unknown name changes nothing.
	 * Numeric-style values are passed to the bean as they arrive, while key-style values are cast
	 * to String and looked up in strings; a new value that is not a String on those branches
	 * throws ClassCastException. Note that "Application Status" feeds applicationState.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if (prop.equals("Proc RAM Size"))
			procRAMSize.setValue(evt.getNewValue());
		if (prop.equals("Proc Flash Size"))
			procFlashSize.setValue(evt.getNewValue());
		if (prop.equals("Proc Internal Version"))
			procInternalVersion.setValue(evt.getNewValue());
		if (prop.equals("Proc Main Address"))
			procMainAddress.setValue(evt.getNewValue());
		if (prop.equals("Proc Network Number"))
			procNetworkNumber.setValue(evt.getNewValue());
		// The event carries a string key rather than display text, so it is translated before
		// being shown.
		if (prop.equals("Proc Run Stop Input"))
			procRunStopInput.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Proc Safety Output"))
			procSafetyOutput.setValue(strings.getString((String) evt
					.getNewValue()));

		// The new value must be a Boolean. A false value deregisters the monitor and writes stars
		// at once, because no further "values" events will refresh the row. A true value registers
		// the monitor only if it is not already registered, which avoids registering it twice.
		if (prop.equals("Proc Clock Calendar")) {
			clockAvailable = ((Boolean) evt.getNewValue()).booleanValue();
			if (!clockAvailable) {
				if (monitorClock.isRegistered())
					monitorClock.deregister();
				procClockCalendar.setValue(stars);
			} else {
				if (!monitorClock.isRegistered())
					monitorClock.register();
			}

		}

		// Size is shown as received, while type, status, battery and write protection below arrive
		// as keys.
		if (prop.equals("Cartridge Size"))
			cartridgeSize.setValue(evt.getNewValue());
		if (prop.equals("Cartridge Type"))
			cartridgeType.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Cartridge Status"))
			cartridgeStatus.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Cartridge Battery State"))
			cartridgeBattery.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Cartridge Write Protected"))
			cartridgeWriteProtected.setValue(strings.getString((String) evt
					.getNewValue()));

		if (prop.equals("Application Name"))
			applicationName.setValue(evt.getNewValue());
		if (prop.equals("Application Version"))
			applicationVersion.setValue(evt.getNewValue());
		if (prop.equals("Application Protected"))
			applicationProtected.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Application Status"))
			applicationState.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Application Modifying"))
			applicationModifying.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Application Checksum"))
			applicationChecksum.setValue(strings.getString((String) evt
					.getNewValue()));
		if (prop.equals("Application Forced Bits Counter"))
			applicationForcedBits.setValue(evt.getNewValue());

		// Signature values are written whether or not their set is visible, so both sets always
		// hold the latest value received.
		if (prop.equals("Signature Application"))
			signatureApplication.setValue(evt.getNewValue());
		if (prop.equals("Signature Local IO"))
			signatureLocalIO.setValue(evt.getNewValue());
		if (prop.equals("Signature Remote IO"))
			signatureRemoteIO.setValue(evt.getNewValue());
		if (prop.equals("Signature Binary Code"))
			signatureBinaryCode.setValue(evt.getNewValue());
		if (prop.equals("Signature Graphic"))
			signatureGraphic.setValue(evt.getNewValue());
		if (prop.equals("Signature Constant"))
			signatureConstant.setValue(evt.getNewValue());
		if (prop.equals("Signature Symbol"))
			signatureSymbol.setValue(evt.getNewValue());
		if (prop.equals("Signature Reserved"))
			signatureReserved.setValue(evt.getNewValue());
		
		if (prop.equals("Signature CID"))
			signatureCID.setValue(evt.getNewValue());
		if (prop.equals("Signature MID"))
			signatureMID.setValue(evt.getNewValue());
		if (prop.equals("Signature AID"))
			signatureAID.setValue(evt.getNewValue());
		if (prop.equals("Signature LID"))
			signatureLID.setValue(evt.getNewValue());
		if (prop.equals("Signature DID"))
			signatureDID.setValue(evt.getNewValue());

		// A "values" event comes from monitorClock itself; with the clockAvailable guard, a
		// reading is only decoded while the clock is reported available.
		if (prop.equals("values") && clockAvailable) {
			Number[] values = monitorClock.getValues();
			long time = values[0].longValue();
			// Taking the year's top nibble with ~0x0FFFFFFFL keeps every bit from 28 upward, so
			// the year equals four BCD digits only while date fits in 32 unsigned bits.
			long date = values[1].longValue();

			// date (YYYYMMDD) and time (HHMMSS..) are BCD encoded, one digit per nibble
			final int year = (int) ((date & ~0x0FFFFFFFL) >> 28) * 1000
					+ (int) ((date & 0x0F000000L) >> 24) * 100
					+ (int) ((date & 0x00F00000L) >> 20) * 10
					+ (int) ((date & 0x000F0000L) >> 16);
			// Each field is a pair of nibbles, read as tens digit and units digit.
			final int month = (int) ((date & 0x0000F000L) >> 12) * 10
					+ (int) ((date & 0x00000F00L) >> 8);
			final int day = ((int) ((date & 0x000000F0L) >> 4) * 10 + (int) ((date & 0x0000000FL) >> 0));
			// Worked example: time 0x13452700 gives hour 1*10+3 = 13, minute 4*10+5 = 45 and
			// second 2*10+7 = 27. The lowest byte of time is not used.
			final int hour = (int) ((time & ~0x0FFFFFFFL) >> 28) * 10
					+ (int) ((time & 0x0F000000L) >> 24);
			final int minute = (int) ((time & 0x00F00000L) >> 20) * 10
					+ (int) ((time & 0x000F0000L) >> 16);
			final int second = (int) ((time & 0x0000F000L) >> 12) * 10
					+ (int) ((time & 0x00000F00L) >> 8);

			// GregorianCalendar months are zero-based, so the decoded month is lowered by one.
			// Out-of-range fields are accepted, because a default GregorianCalendar is lenient.
			GregorianCalendar calendar = new GregorianCalendar(year,
					month - 1, day, hour, minute, second);
			// Uses a long date style and a medium time style in the default locale. Giving the
			// formatter the same calendar keeps its time zone equal to the one the fields were
			// built in.
			DateFormat dateFormat = DateFormat.getDateTimeInstance(
					DateFormat.LONG, DateFormat.MEDIUM);
			dateFormat.setCalendar(calendar);
			String clock = dateFormat.format(calendar.getTime());
			procClockCalendar.setValue(clock);
		}

		// Resets every row and deregisters the clock. Polling resumes only after another "Proc
		// Clock Calendar" event reports true.
		if (prop.equals("Invalid")) {
			clearPanel();
		}
	}

	/**
	 * Writes stars into every row, including the signature set that is not shown, so whichever set
	 * is visible never keeps stale data.
	 */
	private void clearPanel() {
		procRAMSize.setValue(stars);
		procFlashSize.setValue(stars);
		procInternalVersion.setValue(stars);
		procMainAddress.setValue(stars);
		procNetworkNumber.setValue(stars);
		procRunStopInput.setValue(stars);
		procSafetyOutput.setValue(stars);
		// The monitor is deregistered before its row is overwritten, so no further "values"
		// readings are requested for the cleared clock row.
		if (monitorClock.isRegistered())
			monitorClock.deregister();
		procClockCalendar.setValue(stars);
		cartridgeSize.setValue(stars);
		cartridgeType.setValue(stars);
		cartridgeStatus.setValue(stars);
		cartridgeBattery.setValue(stars);
		cartridgeWriteProtected.setValue(stars);
		applicationName.setValue(stars);
		applicationVersion.setValue(stars);
		applicationProtected.setValue(stars);
		applicationState.setValue(stars);
		applicationModifying.setValue(stars);
		applicationChecksum.setValue(stars);
		applicationForcedBits.setValue(stars);
		signatureApplication.setValue(stars);
		signatureLocalIO.setValue(stars);
		signatureRemoteIO.setValue(stars);
		signatureBinaryCode.setValue(stars);
		signatureGraphic.setValue(stars);
		signatureConstant.setValue(stars);
		signatureSymbol.setValue(stars);
		signatureReserved.setValue(stars);
		signatureCID.setValue(stars);
		signatureMID.setValue(stars);
		signatureAID.setValue(stars);
		signatureLID.setValue(stars);
		signatureDID.setValue(stars);
	}
}
