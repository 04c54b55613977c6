package com.prinofen.factorycast.comm.xbf;

import java.util.StringTokenizer;

/**
 * An XWAY address: network, station and gate, written "network.station[.gate]".
 */
public class AddressXWAY {

	public int net;
	public int station;
	public int gate;

	public AddressXWAY(int net, int station) {
		this.net = net;
		this.station = station;
	}

	/** Reads "network.station" or "network.station.gate" (numbers 0-255). */
	public static AddressXWAY parse(String s) throws Exception {
		StringTokenizer st = new StringTokenizer(s.trim(), ".");
		int n = st.countTokens();
		if (n < 2 || n > 3)
			throw new IllegalArgumentException("XWAY address: " + s);
		AddressXWAY a = new AddressXWAY(number(st.nextToken(), s), number(st.nextToken(), s));
		if (n == 3)
			a.gate = number(st.nextToken(), s);
		return a;
	}

	private static int number(String t, String s) {
		int v = Integer.parseInt(t.trim());
		if (v < 0 || v > 255)
			throw new IllegalArgumentException("XWAY address: " + s);
		return v;
	}

	public int getNetwork() {
		return net;
	}

	public int getStation() {
		return station;
	}
}
