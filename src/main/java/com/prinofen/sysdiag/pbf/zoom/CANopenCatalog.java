/*
 * Loads a semicolon-separated catalog of CANopen device entries from a local file or an HTTP URL
 * into a hashtable, then looks entries up by vendor code, product number and version code. Both
 * loaders hand a reader to one parser, which builds an element per line and keys it on the three
 * codes with leading zeros stripped and the version code cut to its first four characters. Lookups
 * normalize their arguments the same way and fall back to version "0" when the exact version is
 * absent. A load call must come before getData can find anything.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class CANopenCatalog {
	protected String sourceFileName;
	protected Hashtable catalog;
	private static int NB_TOKEN = 7;
	private static String TOKEN_SEPARATOR = ";";

	/**
	 * Equality compares all three codes; the hash comes from their concatenation, so equal keys
	 * always hash alike even though different splits such as "1","23" and "12","3" can collide.
	 */
	private class CANopenCatalogElementKey{
		public String vendorCode;
		public String productNumber;
		public String versionCode;
		public CANopenCatalogElementKey(String vendorCode,
										String productNumber,
										String versionCode){
			this.vendorCode = vendorCode;
			this.productNumber = productNumber;
			this.versionCode = versionCode;
		}
		public boolean equals(Object arg0){
			boolean ret = false;
			if (arg0 instanceof CANopenCatalogElementKey)	{
				CANopenCatalogElementKey tmp = (CANopenCatalogElementKey)arg0;
				ret = (vendorCode.equals(tmp.vendorCode)&&productNumber.equals(tmp.productNumber)&&versionCode.equals(tmp.versionCode));
			}
			return ret;
		}
		public String toString(){
			return new StringBuilder().append("Key[ vendorCode = ").append(vendorCode)
			.append(" productNumber = ").append( productNumber)
			.append(" versionCode = ").append( versionCode)
			.append("] ").toString();

		}
		public int hashCode(){
			return (new String(new StringBuilder().append(vendorCode).append(productNumber).append(versionCode).toString())).hashCode();
		}

	}
	public class CANopenCatalogElement{
		public String vendorCode;
		public String productNumber;
		public String versionCode;
		public String vendorName;
		public String version;
		public String moduleName;
		public String imageName;
		public CANopenCatalogElement(String vendorCode,
			                      String productNumber,
								  String versionCode,
								  String vendorName,
								  String moduleName,
			                      String version,
			                      String imageName){
			this.vendorCode = vendorCode;
			this.productNumber = productNumber;
			this.vendorName = vendorName;
			this.version = version;
			this.moduleName = moduleName;
			this.imageName = imageName;
			this.versionCode = versionCode;
		}
		public String toString(){
			return new StringBuilder().append("Data[ vendorCode = ").append(vendorCode)
			.append(" productNumber = ").append( productNumber)
			.append(" vendorName = ").append( vendorName)
			.append(" version = ").append( version)
			.append(" moduleName = ").append( moduleName)
			.append(" imageName = ").append( imageName)
			.append("] ").toString();

		}
	}
	public CANopenCatalog(String sourceFileName){
		this.sourceFileName = sourceFileName;
		catalog = new Hashtable();
	}
	/** load in HTTP mode */
	public void loadHTTP()throws IOException{
			final URL url = new URL(sourceFileName);
			final URLConnection conn = url.openConnection();
			final int contentLength = conn.getContentLength();

			// A content length of -1 means the server did not report it; then nothing is read and
			// the catalog is left unchanged.
			if(contentLength!=-1){
				final BufferedReader input =
					new BufferedReader(
							new InputStreamReader(
									conn.getInputStream()));
				parse(input);
			}

	}
	/** load in local file */
	public void load()throws FileNotFoundException, IOException{
		File source_file = new File(sourceFileName);

		// The three checks run in this order so each failure gets its own message.
		if( !source_file.exists() )
			throw new FileNotFoundException("File does not exist : "+sourceFileName);

		if( !source_file.isFile() )
			throw new FileNotFoundException(sourceFileName+" is not a file.");

		if( !source_file.canRead() )
			throw new FileNotFoundException(sourceFileName+" is unreadable.");

		BufferedReader input =
			new BufferedReader(
					new FileReader(source_file));
		parse(input);
	}
	private void parse(BufferedReader input)throws java.io.IOException{
		String line = null;
		StringTokenizer st = null;
		// Reading stops at end of stream or at the first empty line, so any lines after a blank
		// one are ignored.
		while (( line = input.readLine()) != null && line.length() > 0) {
			st = new StringTokenizer(line,TOKEN_SEPARATOR);
			// StringTokenizer merges adjacent separators, so an empty field lowers the count;
			// short lines are skipped, while longer lines keep their first seven tokens.
			if (NB_TOKEN != st.countTokens()){
				System.err.println(new StringBuilder().append("Bad file format: ").append(sourceFileName).toString());
				if (st.countTokens() < NB_TOKEN)
					continue;
			}
			// Field order in a line is vendor code, product number, version code, vendor name,
			// module name, version, image name.
			CANopenCatalogElement data = new CANopenCatalogElement(st.nextToken(),
										st.nextToken(),
										st.nextToken(),
										st.nextToken(),
										st.nextToken(),
										st.nextToken(),
										st.nextToken());
			// The version code needs at least four characters; for example "00010002" becomes
			// "0001" and then "1". A later line with the same key replaces the earlier one.
			CANopenCatalogElementKey key = new CANopenCatalogElementKey(removeZero(data.vendorCode),removeZero(data.productNumber),removeZero(data.versionCode.substring(0,4)));
			catalog.put(key, data);
		}
		input.close();
	}
	/**
	 * Strips leading '0' characters, e.g. "0012" gives "12"; an all-zero or empty string gives
	 * "0".
	 */
	private String removeZero(String str){
		char[] c = str.toCharArray();
		int i = 0;
		for(i = 0;(i<c.length)&&(c[i]=='0');i++);
		if (i<c.length){
			return new String(c,i,c.length-i);
		}else{
			return new String("0");
		}
	}
	public CANopenCatalogElement getData(String vendorCode,String productNumber,String versionCode)
	{
		// Tries the exact normalized key first, then version "0"; returns null if neither exists.
		Object element = catalog.get(new CANopenCatalogElementKey(removeZero(vendorCode),removeZero(productNumber),removeZero(versionCode.substring(0,4))));
		if (element == null){
			element = catalog.get(new CANopenCatalogElementKey(removeZero(vendorCode),removeZero(productNumber),new String("0")));
		}
		return (CANopenCatalogElement)element;
	}
	public String toString(){
		StringBuffer strBuff = new StringBuffer();
		// Entries come out in hashtable order, which is not the file order.
		for (Enumeration e = catalog.keys() ; e.hasMoreElements() ;) {
			Object key = e.nextElement();
			CANopenCatalogElement data = (CANopenCatalogElement)catalog.get(key);
			strBuff.append(key + " " + data + "\n");
		}
		return strBuff.toString();
	}
}
