package com.prinofen.widgets;

import java.beans.PropertyEditorSupport;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A property editor for enumerating the format types.
 *<P>
 * The integer property values are translated into single word labels
 * which can be enumerated in the bean box.
 */
public class FormatEditor extends PropertyEditorSupport {

	private static final String bundle = "com.prinofen.widgets.BeanBoxStrBundle";
	/**
	 * Only the language is used and the country is dropped. It is resolved once, at class load.
	 */
	private static final String language = Locale.getDefault().getLanguage();
	private static final ResourceBundle strings = ResourceBundle.getBundle(bundle, new Locale(language, ""));

	static private final int	FMT_DEC = 0;
	static private final int	FMT_HEX = 1;
	static private final int	FMT_BIN = 2;
	static private final int	FMT_TIME = 3;
	static private final int	FMT_ASCII = 4;
	static private final int	N_FMTS = 5;

	// Translations between user and bean property depiction
	static private final String[] fmtNames = new String[N_FMTS];
	static private final String[] fmtNames2 = new String[N_FMTS];
	static private final int[]    fmtTypes = new int[N_FMTS];
	/**
	 * Maps property ids back to list positions. Ids without an entry read as 0, the decimal
	 * position. Ids of 8 or more, or below 0, throw.
	 */
	static private final int[]    fmtLookup = new int[8];
	static {
		fmtNames[FMT_DEC] = strings.getString("FMT_DEC");
		fmtNames[FMT_HEX] = strings.getString("FMT_HEX");
		fmtNames[FMT_BIN] = strings.getString("FMT_BIN");
		fmtNames[FMT_TIME] = strings.getString("FMT_TIME");
		fmtNames[FMT_ASCII] = strings.getString("FMT_ASCII");
		// These are the stored property values; the array positions are only list order.
		fmtTypes[FMT_DEC] = 2;
		fmtTypes[FMT_HEX] = 3;
		fmtTypes[FMT_BIN] = 4;
		fmtTypes[FMT_TIME] = 7;
		fmtTypes[FMT_ASCII] = 6;
		fmtLookup[2] = FMT_DEC;
		fmtLookup[3] = FMT_HEX;
		fmtLookup[4] = FMT_BIN;
		fmtLookup[7] = FMT_TIME;
		fmtLookup[6] = FMT_ASCII;
		fmtNames2[FMT_DEC] = "DEC";
		fmtNames2[FMT_HEX] = "HEX";
		fmtNames2[FMT_BIN] = "BIN";
		fmtNames2[FMT_TIME] = "TIME";
		fmtNames2[FMT_ASCII] = "ASCII";
	}
	
//========
// fields
//========

	private int idFormat;

//===================
// property interface
//===================

/** Returns a bean box format identifier
 *@return format id.
 */
public Object getValue() { return new Integer(idFormat); }
/** Sets a bean box format identifier.
 *@param idFmt format identifier.
 */
public void setValue(Object idFmt) { idFormat = ((Integer) idFmt).intValue(); }
/** Returns the name of a bean box format identifier.
 *@return format name.
 */
public String getAsText() {
	return fmtNames[fmtLookup[idFormat]];
}
/** Sets a bean box format typename.
 *@param fmtName format type name.
 */
public void setAsText(String fmtName) throws IllegalArgumentException {
	// Localized names are matched exactly first, then fixed keywords without regard to case. An
	// unmatched name changes nothing and fires no event.
	for (int i=0; i<fmtNames.length; i++) {
		if (fmtName.equals(fmtNames[i])) {
			idFormat = fmtTypes[i];
			firePropertyChange();
			return;
		}
	}
	for (int i=0; i<fmtNames2.length; i++) {
		if (fmtName.equalsIgnoreCase(fmtNames2[i])) {
			idFormat = fmtTypes[i];
			firePropertyChange();
			return;
		}
	}
}
/** Returns the list format type names.
 *@return list format type names.
 */
public String[] getTags() { return fmtNames; }	// for PropertyEditor
/** Supports initialization string for code generation.
 *@return java initialization string.
 */
public String getJavaInitializationString() {
	// For example, an id of 3 gives "(int)3".
	return new StringBuffer("(int)").append(idFormat).toString();
}
}
