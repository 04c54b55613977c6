package com.prinofen.factorycast.comm.xbf;

/**
 * The image of the Ethernet channel of a module (NOE, NOC, or the Ethernet port of a CPU): the
 * service status word %IW, the status and counter words %MW, and the IP parameters, MAC address
 * and device name. Two images are equal when all of that is.
 */
public class DataEthMasterImage extends DataChannelImage {

	private String ipAddress = "";
	private String netMask = "";
	private String defaultGateway = "";
	private String deviceName = "";
	private String macAddress = "";

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String s) {
		ipAddress = s;
	}

	public String getNetMask() {
		return netMask;
	}

	public void setNetMask(String s) {
		netMask = s;
	}

	public String getDefaultGateway() {
		return defaultGateway;
	}

	public void setDefaultGateway(String s) {
		defaultGateway = s;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String s) {
		deviceName = s;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String s) {
		macAddress = s;
	}

	public boolean equals(Object o) {
		if (!(o instanceof DataEthMasterImage) || !super.equals(o))
			return false;
		DataEthMasterImage d = (DataEthMasterImage) o;
		return ipAddress.equals(d.ipAddress) && netMask.equals(d.netMask) && defaultGateway.equals(d.defaultGateway)
				&& deviceName.equals(d.deviceName) && macAddress.equals(d.macAddress);
	}
}
