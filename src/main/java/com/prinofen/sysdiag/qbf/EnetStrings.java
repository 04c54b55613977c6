package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

// Internationalization support
class EnetStrings {
	private static final String bundleName = "EnetStrBundle";

	private static SysDiagStrings strings;

	static void init(Locale locale) {
		strings= new SysDiagStrings(bundleName, locale);
	}

	// Simplified interface to the underlying string stuff
	static String getString(String key) {
		// Returns a placeholder before init; unlike the other string classes, it uses spaces, not
		// tabs.
		return strings != null ? strings.getString(key) : "<string resources not loaded>";
	}
	// Simplified interface to the underlying string stuff
	static String getFormattedString(String key, Object[] args) {
		return strings != null ? strings.getFormattedString(key, args) : "<string resources not loaded>";
	}
}
