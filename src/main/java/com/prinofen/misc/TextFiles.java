package com.prinofen.misc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

/**
 * Reads the text files (catalogs, configuration) that the PLC's web server holds,
 * line by line.
 */
public class TextFiles {

	private String host;
	private Locale locale;

	public TextFiles(String host, Locale locale) {
		this.host = host;
		this.locale = locale;
	}

	/** The lines of the file at the given path of the web server (e.g. "/conf/Gcnftcop.sys"). */
	public String[] getHTTP(String path) throws IOException {
		URL url = new URL("http", host, path);
		BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "ISO-8859-1"));
		Vector lines = new Vector();
		try {
			String line;
			while ((line = in.readLine()) != null)
				lines.addElement(line);
		}
		finally {
			in.close();
		}
		String[] res = new String[lines.size()];
		lines.copyInto(res);
		return res;
	}
}
