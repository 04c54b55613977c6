package com.prinofen.webdiag;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

/**
 * The strings of the web diagnostics: the resource bundle of the given base name
 * (e.g. com.prinofen.webdiag.resources.WebDiagStrBundle) in the given language.
 */
public class WebDiagStrings extends SysDiagStrings {

	public WebDiagStrings(String baseName, String language) {
		super(baseName.substring(0, baseName.lastIndexOf('.')),
			baseName.substring(baseName.lastIndexOf('.') + 1),
			new Locale(language));
	}
}
