package com.prinofen.factorycast.comm;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Maps the key of a communication error to its localized message.
 */
public class XBFExceptionMessages {

	private static final String bundleName = "com.prinofen.factorycast.comm.xbf.res.XBFExceptionStrBundle";
	private static ResourceBundle strings = null;

	public static synchronized void init(Locale l) {
		if (strings == null)
			strings = ResourceBundle.getBundle(bundleName, l);
	}

	/** The message of the key, or "&lt;key&gt;" when the bundle has none. */
	public static synchronized String get(String key) {
		if (strings == null)
			init(new Locale(Locale.getDefault().getLanguage(), ""));
		try {
			return strings.getString(key);
		} catch (MissingResourceException mre) {
			return "<" + key + ">";
		}
	}
}
