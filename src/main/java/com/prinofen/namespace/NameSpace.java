package com.prinofen.namespace;

import com.prinofen.ftpsession.FTPSession;
import com.prinofen.ftpsession.FtpSessionException;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.vars.RegisterItem;
import com.prinofen.vars.VarInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads namespace file via FTP
 */
public class NameSpace implements VarLookupInterface {
	
	protected Locale locale;
	/** Current PLC config name */
	protected String configName;
	/** Table of variable names, keyed by name */
	protected Hashtable vars;
	/** Vector of registers */
	protected Vector regs;
	/** Version info */
	protected VerInfo info;
	/** Current access level */
	protected int access;
	/** true if current PLC is Unity */
	protected boolean fUnity;

	public NameSpace() {
		this(GlobalConfig.getLocale());
	}

	public NameSpace(Locale locale) {
		super();
		this.locale = locale;
		clear();
	}

	/** Return namespace version info */
	public VerInfo getVerInfo() {
		return info;
	}

	/** Return current access level or 0 if unknown */
	public int getAccessLevel() {
		return access;
	}

	/** See if var has been defined 
	 * 
	 * @param name name of the var
	 * @return null if var has not been defined, created VarInfo object if found
	 */
	public VarInfo get(String name) {
		return (VarInfo) vars.get(name);
	}

	/** See if the register range starting at name lies outside all known registers
	 * 
	 * @param name of the register
	 * @param used length in register list
	 * @return true if name + used is not a valid register range
	 */
	public boolean isReadOnly(String name, int used) {
		int size, offset;
		String region;
		try {
			// look for first digit
			int indreg = 0;
			int indoff = 1;
			// A leading '%' marks a symbol address. The region is one character when the third
			// character is a digit and two otherwise: "%M12" gives region "M" and offset 12, and
			// "%MW5" gives "MW" and 5. Without '%' the region is the first character, so "4001"
			// gives "4" and 1.
			if (name.charAt(0) == '%') {
				indreg = 1;
				if (Character.isDigit(name.charAt(2)))
					indoff = 2;
				else
					indoff = 3;
				
				// Unity: look for last period after %MF element and remove if any found
				if(fUnity) {
					// Everything from the last period on is dropped, so "%MW10.3" is checked as
					// "%MW10".
					int eloc = name.lastIndexOf('.');
					if (eloc > 0)
						name = name.substring(0, eloc);
				}
			}

			// split up name into region and offset
			region = name.substring(indreg, indoff);
			offset = Integer.parseInt(name.substring(indoff));
			
			// Unity: normalize region
			if(fUnity)
				region = normalizeRegion(region);
		}
		catch (Exception e) {
			// A name that is too short or has a non-numeric offset counts as outside every range,
			// so it is read-only.
			return true;
		}
		
		// compare registers
		size = regs.size();
		// The name is writable only if one range holds all of offset..offset+used-1. With an empty
		// register list, every name is read-only.
		for (int indreg = 0; indreg < size; indreg ++)
			if (((RegisterItem) regs.elementAt(indreg)).contains(region, offset, used))
				return false;
		
		// not found
		return true;
	}

	/** get all symbols */
	public Enumeration getSymbols() {
		return vars.elements();
	}

	public int getSymbolCount() {
		return vars.size();
	}

	public String getConfigName() {
		return configName;
	}

	public void init(InetAddress host) throws IOException {
		init(host.getHostAddress(), GlobalConfig.getFtpUser(), GlobalConfig.getFtpPassword());
	}

	/** Read namespace data */
	public void init(String host, String name, String password) throws IOException {
		BufferedInputStream bis;
		BufferedReader br;

		// clear variables
		clear();
		try {
			// create FTPSession session
			FTPSession session = new FTPSession(locale, GlobalConfig.getFtpRoot());

			// connect to host
			session.connectHost(host);

			// log in with the given login ID and password
			try {
				// user is authenticated if nothing is thrown
				session.login(name, password);

				// set the transfer mode
				session.setTransferMode(1);

				// get the file
				bis = session.getFile(GlobalConfig.getNamespaceFile());
				br = new BufferedReader(new InputStreamReader(bis));

				// read the file, and close upon exit
				try {
					// The reader is closed and readComplete is called even when parsing throws.
					init(br);
				}
				finally {
					br.close();
					session.readComplete();
				}
			}
			catch (IOException ioex) {
				// clear data after close
				clear();
				// Clearing again drops a partly parsed namespace before the error propagates.
				throw ioex;
			}
			catch (FtpSessionException fex) {
				// clear data after close
				clear();
				throw fex;
			}
			finally {
				// don't care if quit fails
				try {
					// quit runs on every path. Its own failure is swallowed so it cannot replace
					// the original exception.
					session.quit();
				} catch (Exception fex) {}
			}
		}
		catch (FtpSessionException fex) {
			// The inner rethrow of FtpSessionException also lands here, so callers only ever see
			// IOException.
			throw new IOException(fex.getMessage());
		}
	}

	/** Clear all data */
	protected void clear() {
		// Fresh tables are created rather than emptied, so enumerations from earlier getSymbols
		// calls keep the old contents.
		vars = new Hashtable();
		regs = new Vector();
		info = null;
		access = 0;
		fUnity = false;
		configName = "";
	}

	/** Read namespace from reader */
	protected void init(BufferedReader br) throws IOException {
		int count, i;
		String line;
		StringTokenizer t;
		VarInfo vi;
		RegisterItem ri;

		// read version info
		info = new VerInfo();
		// A missing version line leaves info null instead of failing.
		if (!info.readData(br))
			info = null;

		// read var count
		count = Integer.parseInt(br.readLine());

		// loop for each var
		for (i = 0; i < count; ++ i) {

			vi = new VarInfo();
			vi.readData(br);

			// A later var with the same name replaces the earlier one.
			vars.put(vi.getName(), vi);
		}

		// read register count
		count = Integer.parseInt(br.readLine());

		// loop for each register
		for (i = 0; i < count; ++ i) {
			ri = new RegisterItem();
			ri.readData(br);
			regs.addElement(ri);
		}

		// read config name
		configName = br.readLine();

		// The trailing fields are optional. access stays 0 if the line is missing or not a number.
		try {
			// read access level
			line = br.readLine();
			access = Integer.parseInt(line);
		}
		catch (Exception nfex ) {
			// ignore error
		}

		try {
			// read true for unity
			line = br.readLine();
			// Boolean.valueOf yields false for null or anything but "true" in any case.
			fUnity = Boolean.valueOf(line).booleanValue();
		}
		catch (Exception nfex ) {
			// ignore error
		}

		// read comments count
		count = 0;

		try {
			line = br.readLine();
			// Without a readable count, no comments are read.
			count = Integer.parseInt(line);
		}
		catch (Exception e) {
			// ignore error
		}

		// loop for each line
		for (i = 0; i < count; ++ i) {
			line = br.readLine();
			// Stops early if the file ends before count lines.
			if (line == null) break;

			// read the line
			t = new StringTokenizer(line, "|");
			String name = new String(t.nextToken().getBytes(), "UTF-8");
			String comment= new String(t.nextToken().getBytes(), "UTF-8");

			// find the variable
			vi = (VarInfo) vars.get(name);

			// set comment
			vi.setComment(comment);
		}
	}

	/**
	 * Normalizes MD, MF and 4 to MW
	 * Normalizes SD and SF to SW
	 * Normalizes 0 to M
	 */
  static String normalizeRegion(String r) {
    // Only the looked-up name is normalized. RegisterItem compares its region as read, so a range
    // stored under "MD" never matches.
    if (r.equals("MD") || r.equals("MF") || r.equals("4"))
      return "MW";
    else if (r.equals("SD") || r.equals("SF"))
      return "SW";
    else if (r.equals("0"))
      return "M";
    else
      return r;
  }
}
