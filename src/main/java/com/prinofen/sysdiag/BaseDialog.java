package com.prinofen.sysdiag;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;

/**
 * Base class for modal and non-modal dialogs.
 */
public
class BaseDialog extends Dialog
{
	protected DialogClient client;
	protected boolean centered;
	
	/**
	 * Construct a centered dialog.
	 */
	public BaseDialog(Frame parent, String title,
		DialogClient client, boolean modal)
	{
		// Dialogs built with this constructor are always centered over the parent.
		this(parent, title, client, true, modal);
	}
	
	/**
	 * Construct a modal or non-modal dialog.
	 */
	public BaseDialog(Frame parent, String title,
		DialogClient client, boolean centered, boolean modal)
	{
		super(parent, title, modal);
		
		setClient(client);
		setCentered(centered);
		
		addWindowListener(new DialogCloseListener(this));
	}
	
	/**
	 * Set whether dialog should be centered relative to its
	 * parent component.
	 */
	public void setCentered(boolean centered)
	{
		this.centered = centered;
	}
	
	/**
	 * Set the client for the dialog.
	 */
	public void setClient(DialogClient client)
	{
		this.client = client;
	}
	
	/**
	 * Dispose of the window.
	 */
	public void dispose()
	{
		// The frame is looked up while the dialog is still live, then raised once the dialog is
		// gone. The client hears of the dismissal last.
		Window frame = SysDiagUtil.getFrame(this);
		
		super.dispose();
		
		frame.toFront();
		
		if (client != null)
		{
			client.dialogDismissed(this);
		}
	}
	
	/**
	 * Show or hide the dialog.
	 */
	public void setVisible(boolean state)
	{
		// Packing first makes getSize below report the laid-out size rather than a stale one.
		pack();
		
                if (centered)
                {
                	Dimension ds = getParent().getSize();
                	Point point = getParent().getLocation();
                	Dimension box = getSize();

                	// For example, a parent at (100, 50) sized 400x300 with a 200x100 dialog gives
                	// (200, 150). Centering reruns on every call, including when hiding.
                	setBounds(point.x + ds.width/2 - box.width/2,
                          point.y + ds.height/2 - box.height/2,
                          getSize().width, getSize().height);
                }
		
		super.setVisible(state);
	}
}
