package com.prinofen.factorycast;

import java.awt.Color;
import java.util.Hashtable;

/**
 * The colours a page may name in an applet's colour PARAMs (FOREGRND, BACKGRND, ERROR_COLOR):
 * the names of the java.awt.Color constants, in any case ("red", "lightGray", "DARK_GRAY"),
 * or a number as Color.decode reads it ("#FF8000", "0xFF8000").
 */
public class AppletColorTable {

	private static final Hashtable colors = new Hashtable();

	static {
		Color[] c = { Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green,
			Color.lightGray, Color.magenta, Color.orange, Color.pink, Color.red, Color.white, Color.yellow };
		String[] names = { "BLACK", "BLUE", "CYAN", "DARKGRAY", "GRAY", "GREEN",
			"LIGHTGRAY", "MAGENTA", "ORANGE", "PINK", "RED", "WHITE", "YELLOW" };
		for (int i = 0; i < c.length; i++)
			colors.put(names[i], c[i]);
	}

	/** The colour of a name or number, or null if it is neither. */
	public static Color lookupColor(String name) {
		Color c = (Color) colors.get(name.trim().replace("_", "").toUpperCase());
		if (c == null) {
			try {
				c = Color.decode(name.trim());
			}
			catch (NumberFormatException e) {
			}
		}
		return c;
	}
}
