package com.prinofen.sysdiag;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Image;
import java.awt.Panel;

/**
 * Use this panel to display an alert box with a custom title and custom message.
 */
public class MessageDisplay extends Panel implements DialogClient
{
	private Applet			applet; 
	private MessageDialog	messageDialog;
	private Image			im	= null;

   /**
    * Constructor for class MessageDisplay
    * @param applet
    * @param windowTitle
    * @param msg
    */
   public MessageDisplay(Applet applet, String windowTitle, String msg) 
   {
		messageDialog = new MessageDialog(SysDiagUtil.getFrame(applet), this, windowTitle, msg, im, true);
		messageDialog.setVisible(true);
	}

   /**
    * Called when the dialog is dismissed; nothing to do.
    * @param d
    */
   public void dialogDismissed(Dialog d) 
   { 
		// Don't care
	}

   /**
    * Called when the dialog is cancelled; nothing to do.
    * @param d
    */
   public void dialogCancelled(Dialog d) 
   {
		// Don't care
	}
}
