/*
 * Holds one version string of the form prefix, colon, payload. The payload is either a millisecond
 * count after January 1, 1984, which toDisplayString formats as a date, or five '/'-separated
 * fields that getUnityVersionSignature splits. symbolVerSame falls back to case-insensitive
 * whole-string equality when a payload has fewer than five fields.
 */
package com.prinofen.namespace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Version info
 */
public class VerInfo implements Serializable {
	static final long serialVersionUID = 7083793897468646863L;
	
	/**
	 * Indexes into the five-element array returned by getUnityVersionSignature.
	 */
	private static final int VER_USER = 0;
	private static final int VER_CID = 1;
	private static final int VER_MID = 2;
	private static final int VER_LID = 3;
	private static final int VER_DID = 4;
	private static final int N_VER = 5;

	/**
	 * January 1, 1984
	 */
	private static final long Jan_1_1984;

	static {
			// Built in the default time zone, so the epoch offset depends on where the code runs.
			Date dd = new GregorianCalendar(1984, 0, 1, 0, 0, 0).getTime();
			Jan_1_1984 = dd.getTime();
	}

	private String value;

	public VerInfo() {
		value = new String();
	}

	public VerInfo(String suf) {
		value = suf;
	}

	/**
	 * Adds whole days in milliseconds, so days 2 with baseDate 0 stores "pre:172800000".
	 */
	public VerInfo(String pre, long baseDate, int days) {
		value = pre + ":" + (baseDate + 86400000L * days);
	}

	public VerInfo(String pre, String date) {
		value = pre + ":" + date;
	}

	public VerInfo(String pre, String id, int lid, int mid, int did, int user) {
		value = pre + ":" + id + "/" + lid + "/" + mid + "/" + did + "/" + user;
	}

	public boolean equals(Object o) {
		VerInfo oo;

		if (o == null)
			return false;
		oo = (VerInfo) o;
		return value.equalsIgnoreCase(oo.value);
	}

	public boolean symbolVerSame(VerInfo other) {
		if (other == null)
			return false;

		try {
			String[] userVer = getUnityVersionSignature();
			String[] oUserVer = other.getUnityVersionSignature();

			boolean rc = false;
			// Only the tokens at indexes 1, 3 and 4 must match; e.g. "a:1/2/3/4/5" and
			// "b:9/2/8/4/5" compare as the same despite different prefixes.
			if (userVer[VER_CID].equals(oUserVer[VER_CID])
					&& userVer[VER_LID].equals(oUserVer[VER_LID])
					&& userVer[VER_DID].equals(oUserVer[VER_DID]))
				rc = true;
			return rc;
		}
		catch (Exception e) {
			// Reached when either value has fewer than five '/' fields.
			return equals(other);
		}
	}

	public String toString() {
		return value;
	}

	public String toDisplayString() {
		// With no colon, ind is 0 and the whole value is parsed or shown.
		int ind = value.indexOf(':') + 1;
		String displayVer;
		
		try {
			// try regular namespace version
			long bias = Long.parseLong(value.substring(ind));
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
			displayVer = value.substring(0, ind) + df.format(new Date(bias + Jan_1_1984));
		}
		catch (Exception e) {
			// try Unity version
			String ver[];
			try {
			ver = getUnityVersionSignature();
			displayVer = value.substring(0, ind) + ver[0];
			} catch (Exception e1) {
				// try fail, return original value
				displayVer = value;
			}
		}

		return displayVer;
	}

	/**
	 * Write version info to the writer
	 */
	public void writeData(PrintWriter pw) throws IOException {
		// The leading '|' is skipped by the tokenizer in readData, so a value without '|'
		// round-trips.
		pw.println("|" + value); 
	}

	/**
	 * Read version info from the reader
	 */
	public boolean readData(BufferedReader br) throws IOException {
		StringTokenizer t;
		String line;
		
		// read the line
		line = br.readLine();
		if (line == null) 
			return false;
		line = new String(line.getBytes(), "UTF-8");
		t = new StringTokenizer(line, "|");

		// read the data
		try {
			// Keeps only the text before any further '|'.
			value = t.nextToken();
		}
		catch (NoSuchElementException nsex) {
			// don't know how to handle this yet
			return false;
		}
		return true;
	}

	private String[] getUnityVersionSignature() {
		// Takes everything after the first colon; tokens past five are ignored and fewer throw
		// NoSuchElementException.
		String id = value.substring(value.indexOf(':') + 1);
		StringTokenizer t = new StringTokenizer(id, "/");
		String[] ver = new String[5];
		for (int i = 0; i < ver.length; i++)
			ver[i] = t.nextToken();
		return ver;
	}
}
