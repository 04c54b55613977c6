package com.prinofen.webdiag.object;

/**
 * One scanned device: its status, 0 not configured, 1 scanned, 2 not scanned, 3 fault.
 */
public class IOScanningVariable {

	private int status;

	public IOScanningVariable(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
