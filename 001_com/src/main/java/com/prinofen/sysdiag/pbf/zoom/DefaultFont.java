package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Font;

/**
 * just a list of default fonts used within applet
 *  
 */
public class DefaultFont
{

	/*
	 * declaration of the differents fonts
	 */
	public static Font normal12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	public static Font normal14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
	public static Font bold12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	public static Font bold14 = new Font("Arial Unicode MS", Font.BOLD, 14);

	public static Font italic12 = new Font("Arial Unicode MS", Font.ITALIC, 12);
	public static Font italic14 = new Font("Arial Unicode MS", Font.ITALIC, 14);

}
