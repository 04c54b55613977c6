package com.prinofen.factorycast.comm;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Maps a status code (a UNITE object status or report code) to a localized string describing it.
 */
public class StatusMessages {

	private static final String bundleName = "com.prinofen.factorycast.comm.xbf.res.StatusStrBundle";
	private static final String defMsgKey = "defStatusMsg";
	private static final String defEngMsg = "Error {0}";

	private static ResourceBundle messages = null;

	// defMsg must have a {0} in the string, for the id number to be substituted
	private static String defMsg = defEngMsg;

	public static synchronized void init(Locale l) {
		if (messages == null) {
			messages = ResourceBundle.getBundle(bundleName, l);
			try {
				defMsg = messages.getString(defMsgKey);
			} catch (MissingResourceException mre) {
			}
		}
	}

	/**
	 * Returns the status string for the given code. If no message exists for it,
	 * a generic one containing the code is returned.
	 */
	public static synchronized String get(int idStatus) {
		String message = null;
		if (messages == null)
			init(new Locale(Locale.getDefault().getLanguage(), ""));
		try {
			message = messages.getString(String.valueOf(idStatus));
		} catch (MissingResourceException mre) {
		}
		if (message == null)
			message = MessageFormat.format(defMsg, new Object[] { String.valueOf(idStatus) });
		return message;
	}
}
