package com.prinofen.sysdiag;

import java.awt.Dialog;

/**
 * Client for embedding a dialog in another panel or frame.
 */
public
interface DialogClient
{
	/**
	 * Called when dialog is disposed.
	 */
	void dialogDismissed(Dialog dlg);
	
	/**
	 * Called when dialog is cancelled.
	 */
	void dialogCancelled(Dialog dlg);
}
