package com.prinofen.sysdiag;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the dialog and notifies its client of the cancel when the window is closed.
 */
final class DialogCloseListener extends WindowAdapter
{

	public void windowClosing(WindowEvent windowevent)
	{
		// dispose() already sends dialogDismissed, so on close the client gets dismissed first,
		// then cancelled.
		dialog.dispose();
		if(dialog.client != null)
			dialog.client.dialogCancelled(dialog);
	}

	private final BaseDialog dialog;

	DialogCloseListener(BaseDialog basedialog)
	{
		super();
		dialog = basedialog;
	}
}
