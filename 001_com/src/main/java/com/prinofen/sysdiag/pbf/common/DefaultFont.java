/*
 * Shared Font constants, all in the same family: plain, bold and italic at 12 and 14 points, while
 * the sansSerif constants are bold at 12, 10 and 9 points.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Font;

public class DefaultFont 
{
	public static final Font
	normal12=new Font("Arial Unicode MS",Font.PLAIN,12),
	normal14=new Font("Arial Unicode MS",Font.PLAIN,14),
	bold12  =new Font("Arial Unicode MS",Font.BOLD,12),
	bold14  =new Font("Arial Unicode MS",Font.BOLD,14),
	italic12=new Font("Arial Unicode MS",Font.ITALIC,12),
	italic14=new Font("Arial Unicode MS",Font.ITALIC,14),
	sansSerif12=new Font("Arial Unicode MS",Font.BOLD,12),
	sansSerif10=new Font("Arial Unicode MS",Font.BOLD,10),
	sansSerif9=new Font("Arial Unicode MS",Font.BOLD,9);
}
