package com.prinofen.misc;

import java.util.Locale;

/**
 * Settings shared by every applet of a page: the language of the texts (PARAM Language)
 * and where the namespace file is read over FTP (PARAM FTP_ROOT). Without an FTP root the
 * page has no namespace file, so symbols are not looked up and writes are not checked.
 */
public class GlobalConfig {

	/** Name of the namespace file under the FTP root. */
	static final String NAMESPACE_FILE = "namespace.dat";

	private static String language;
	private static String ftpRoot;
	private static String ftpUser = "USER";
	private static String ftpPassword = "USER";

	public static synchronized void setLanguage(String lang) {
		if (lang != null && lang.trim().length() > 0)
			language = lang.trim().toLowerCase();
	}

	public static synchronized Locale getLocale() {
		return language != null ? new Locale(language, "") : Locale.getDefault();
	}

	/** The folder of the namespace file on the PLC's FTP server; null: no namespace file. */
	public static synchronized void setFtpRoot(String root) {
		ftpRoot = root;
	}

	/** The language of the texts, as two letters. */
	public static synchronized String getLanguage() {
		return getLocale().getLanguage();
	}

	public static synchronized String getFtpRoot() {
		return ftpRoot;
	}

	public static String getFtpUser() {
		return ftpUser;
	}

	public static String getFtpPassword() {
		return ftpPassword;
	}

	/** The namespace file to read, or null when the page gives no FTP root. */
	public static synchronized String getNamespaceFile() {
		return ftpRoot != null ? NAMESPACE_FILE : null;
	}
}
