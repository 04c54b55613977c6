package com.prinofen.sysdiag;

import java.awt.Component;
import java.awt.Frame;

/**
 * Helpers shared by the sysdiag dialogs and panels.
 */
public class SysDiagUtil
{
	/**
	 * The frame that holds a component (the component itself when it is a frame),
	 * found by walking up its parents; null when it is in no frame.
	 */
	public static Frame getFrame(Component component)
	{
		Component c = component;
		
		while (c != null && !(c instanceof Frame))
		{
			c = c.getParent();
		}
		return (Frame) c;
	}
}
