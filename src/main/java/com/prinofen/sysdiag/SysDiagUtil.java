package com.prinofen.sysdiag;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;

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

	/** Waits until the image is loaded (or failed to load), so that its size is known. */
	public static void waitForImage(Component component, Image image)
	{
		MediaTracker tracker = new MediaTracker(component);
		tracker.addImage(image, 0);
		try
		{
			tracker.waitForID(0);
		}
		catch (InterruptedException e)
		{
		}
	}
}
