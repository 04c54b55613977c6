package com.prinofen.factorycast.comm.xbf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * The XWAY addresses a client uses, read from the web server's /conf/xway.txt. Each line is
 * "key = value", '#' starts a comment: DEST the PLC's address, SOURCE the client's (when absent,
 * the client searches a free station with mirror tests), SCANS how many stations it tries.
 * Addresses are "network.station[.gate]".
 */
public class ConfigurationXWAY {

	public AddressXWAY dest;
	public AddressXWAY source;
	public int scansNumber;

	public ConfigurationXWAY(URL url) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "ISO-8859-1"));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				int hash = line.indexOf('#');
				if (hash >= 0)
					line = line.substring(0, hash);
				int eq = line.indexOf('=');
				if (eq < 0)
					continue;
				String key = line.substring(0, eq).trim().toUpperCase();
				String value = line.substring(eq + 1).trim();
				try {
					if (key.equals("DEST"))
						dest = AddressXWAY.parse(value);
					else if (key.equals("SOURCE"))
						source = AddressXWAY.parse(value);
					else if (key.equals("SCANS"))
						scansNumber = Integer.parseInt(value);
				}
				catch (Exception e) {
					throw new IOException(url + ": " + line.trim());
				}
			}
		}
		finally {
			in.close();
		}
		if (dest == null)
			throw new IOException(url + ": no DEST");
	}
}
