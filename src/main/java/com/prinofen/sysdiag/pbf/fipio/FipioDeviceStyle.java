package com.prinofen.sysdiag.pbf.fipio;

/**
 * Contains the different styles of Fipio device
 * 	UNDEFINED
 * 	COMPACT
 * 	BASE
 * 	BASEEXTENSION
 */
public class FipioDeviceStyle {
/**
 * Device style UNDEFINED
 */
	public static final short UNDEFINED=0;
/**
 * Device style COMPACT
 */
	public static final short COMPACT=1;
/**
 * Device style BASE
 */
	public static final short BASE=2;
/**
 * Device style BASEEXTENSION
 */
	public static final short BASEEXTENSION=3;
}
