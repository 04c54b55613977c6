package com.prinofen.factorycast.comm.xbf;

/**
 * The status of the PLC's processor as the UNITE "read CPU status" request answers it:
 * LEDs, memory sizes, cartridge, the application (name, version, signatures, state), the
 * XWAY address and the place of the processor in the rack. Two statuses are equal when
 * every field is.
 */
public class StatusCPU {

	public byte[] ledsState = new byte[4];
	public short procRAMSize;
	public short procFlashSize;
	public byte procInternalVersion;
	public byte procNetworkNumber;
	public byte procNetworkMainAddress;
	public byte procStationMainAddress;
	public boolean procRunStopConnected;
	public boolean procSafetyOutput;
	public boolean procClockCalendar;
	public short cartridgeSize;
	public boolean cartridgeTypeRAM;
	public boolean cartridgeBatteryOK;
	public int cartridgeStatus;
	public boolean cartridgeWriteProtected;
	public String appName;
	public short appVersion;
	public short[] appSignatures = new short[8];
	public byte appStatus;
	public boolean appProtected;
	public boolean appModifying;
	public boolean appChecksumOK;
	public short appForcedBitMeter;
	public short nbRackMax;
	public short slotUC;
	public short rackUC;
	private boolean valid;

	public void setDataValidity(boolean b) {
		valid = b;
	}

	public boolean containsValidData() {
		return valid;
	}

	/** The state (0-3) of LED i. */
	public int getLedState(int i) {
		return ledsState[i];
	}

	public int getProcRAMSize() {
		return procRAMSize & 0xFFFF;
	}

	public int getProcFlashSize() {
		return procFlashSize & 0xFFFF;
	}

	public int getProcInternalVersion() {
		return procInternalVersion & 0xFF;
	}

	public int getNetworkNumber() {
		return procNetworkNumber & 0xFF;
	}

	public int getProcNetwork() {
		return procNetworkMainAddress & 0xFF;
	}

	public int getProcStation() {
		return procStationMainAddress & 0xFF;
	}

	public boolean isRunStopInputEnabled() {
		return procRunStopConnected;
	}

	public boolean isSafetyOutputConfigured() {
		return procSafetyOutput;
	}

	public boolean isClockCalendarAvailable() {
		return procClockCalendar;
	}

	public int getCartridgeSize() {
		return cartridgeSize;
	}

	public boolean isCartridgeRAM() {
		return cartridgeTypeRAM;
	}

	public boolean isCartridgeBatteryOK() {
		return cartridgeBatteryOK;
	}

	public int getCartridgeStatus() {
		return cartridgeStatus;
	}

	public boolean isCartridgeWriteProtected() {
		return cartridgeWriteProtected;
	}

	public String getApplicationName() {
		return appName;
	}

	public int getApplicationVersion() {
		return appVersion;
	}

	public short[] getApplicationSignatures() {
		return appSignatures;
	}

	public int getApplicationStatus() {
		return appStatus;
	}

	public boolean isApplicationProtected() {
		return appProtected;
	}

	public boolean isApplicationModifying() {
		return appModifying;
	}

	public boolean isApplicationChecksumOK() {
		return appChecksumOK;
	}

	public int getForcedBitsCounter() {
		return appForcedBitMeter;
	}

	public boolean equals(Object o) {
		if (!(o instanceof StatusCPU))
			return false;
		StatusCPU c = (StatusCPU) o;
		return java.util.Arrays.equals(c.ledsState, ledsState) && (c.procRAMSize == procRAMSize)
			&& (c.procFlashSize == procFlashSize) && (c.procInternalVersion == procInternalVersion)
			&& (c.procNetworkNumber == procNetworkNumber) && (c.procNetworkMainAddress == procNetworkMainAddress)
			&& (c.procStationMainAddress == procStationMainAddress) && (c.procRunStopConnected == procRunStopConnected)
			&& (c.procSafetyOutput == procSafetyOutput) && (c.procClockCalendar == procClockCalendar)
			&& (c.cartridgeSize == cartridgeSize) && (c.cartridgeTypeRAM == cartridgeTypeRAM)
			&& (c.cartridgeBatteryOK == cartridgeBatteryOK) && (c.cartridgeStatus == cartridgeStatus)
			&& (c.cartridgeWriteProtected == cartridgeWriteProtected) && StatusModule.same(c.appName, appName)
			&& (c.appVersion == appVersion) && java.util.Arrays.equals(c.appSignatures, appSignatures)
			&& (c.appStatus == appStatus) && (c.appProtected == appProtected) && (c.appModifying == appModifying)
			&& (c.appChecksumOK == appChecksumOK) && (c.appForcedBitMeter == appForcedBitMeter)
			&& (c.nbRackMax == nbRackMax) && (c.slotUC == slotUC) && (c.rackUC == rackUC) && (c.valid == valid);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(ledsState) * 31 + appVersion * 7 + appStatus + (appName != null ? appName.hashCode() : 0);
	}
}
