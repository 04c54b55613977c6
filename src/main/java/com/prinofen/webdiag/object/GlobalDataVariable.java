package com.prinofen.webdiag.object;

/**
 * One global data variable: its status, 0 not configured, 1 subscribed, 2 published, 3 fault.
 */
public class GlobalDataVariable {

	private int status;

	public GlobalDataVariable(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
