/*
 * Shared AWT font constants in plain, bold and italic at 12 and 14 points, all requesting the
 * family named "Default" so panels use consistent text.
 */
package com.prinofen.sysdiag.pbf.zoom;

/**
 * These default fonts are used to standardize font use.
*/

public class DefaultFont {
	/**
	 * The fields are public and non-final, so reassigning one changes it for every later user.
	 */
	public static java.awt.Font normal12 = new java.awt.Font("Default", java.awt.Font.PLAIN, 12);  
	public static java.awt.Font normal14 = new java.awt.Font("Default", java.awt.Font.PLAIN, 14);     
	public static java.awt.Font bold12 = new java.awt.Font("Default", java.awt.Font.BOLD, 12);       
	public static java.awt.Font bold14 = new java.awt.Font("Default", java.awt.Font.BOLD, 14);        
	public static java.awt.Font italic12 = new java.awt.Font("Default", java.awt.Font.ITALIC, 12);    
	public static java.awt.Font italic14 = new java.awt.Font("Default", java.awt.Font.ITALIC, 14);
}
