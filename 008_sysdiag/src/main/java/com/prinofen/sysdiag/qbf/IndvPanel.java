package com.prinofen.sysdiag.qbf;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Panel holding the button of a single drop or module
class IndvPanel extends Panel {
	private static final Font f1 = new Font("Arial Unicode MS", Font.BOLD, 12);
	private final static String imagePath = "images/";
	private final static Font littlefont =
	new Font("Arial Unicode MS", java.awt.Font.BOLD, 9);
	private LEDPanel healthPanel;
	private ActionListener cardlistener;

	/**
	 * slot is both the shown number and the button's instance number; filename is read from
	 * images/ under the applet code base; trueinput adds the health LED; disWhatAs hides the name
	 * field.
	 */
	IndvPanel(
		Applet applet,
		int slot,
		String filename,
		boolean trueinput,
		String modname,
		String text,
		ActionListener cardlistener,
		boolean disWhatAs) {
		super();

		this.cardlistener = cardlistener;

		Label lnum;
		lnum = new Label(Integer.toString(slot), Label.RIGHT);
		lnum.setFont(f1);
		lnum.setBackground(java.awt.Color.lightGray);
		lnum.setForeground(java.awt.Color.black);


		Panel panel = new Panel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbl);
		// All parts go in the same grid cell, and insets shift them apart. setConstraints keeps
		// its own copy, so changing gbc later does not move parts already placed.
		gbc.gridx = 1;
		gbc.gridy = 13;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// Place module name above health LED if not an empty slot
		if (modname != null && !modname.equals("???-???") && !disWhatAs) {
			TextField tf = new TextField(modname, 5);
			tf.setBackground(java.awt.Color.black);
			tf.setForeground(Color.yellow);
			tf.setEditable(false);
			tf.setFont(littlefont);
			gbc.insets = new Insets(0, 0, 0, 0);
			gbl.setConstraints(tf, gbc);
			panel.add(tf);
		}

		if (trueinput) {    // A module for which a health light is appropriate

			healthPanel = new LEDPanel(java.awt.Color.black);
			// Puts the LED 22 pixels below the name field and 5 pixels to the right.
			gbc.insets = new Insets(22, 5, 0, 0);
			gbl.setConstraints(healthPanel, gbc);
			panel.add(healthPanel);
		}

		// The LED of an empty slot is hidden but still returned by getLEDPanel.
		if (healthPanel != null && "???-???".equals(modname))
			healthPanel.setVisible(false);

		// Add a MouseListener for local handling of mouse motion over buttons on this panel.  In
		// this case, it is primarily used to put up "rollover" status help as necessary.
		MouseAdapter ma = new IndvPanel.IOModuleListener();

		Image im= applet.getImage(applet.getCodeBase(), imagePath + filename);

		ImageButtonX button= new ImageButtonX(im, applet);
		button.instanceNumber= slot;
		button.setStatusText(text);

		// If the module or empty slot has a specific product name, associate it with the rollover
		// logic.
		if (modname != null && !modname.equals("???-???")) {
			button.productName = modname;
			button.addMouseListener(ma);
		} else
			button.productName = "xxx 000 00";

		gbc.insets = new Insets(0, 0, 0, 0);
		gbl.setConstraints(button, gbc);

		// The number label is shown only for these three names, shrunk by the negative padding.
		if (modname != null && (modname.equals("CRA 93x")
			|| modname.equals("CRA 21x")
			|| modname.equals("CRA 312"))) {
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.ipadx = -10;
			gbc.ipady = -8;
			gbl.setConstraints(lnum, gbc);
			panel.add(lnum);
		}

		panel.add(button);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbl.setConstraints(this, gbc);
		add(panel);
	}
	public LEDPanel getLEDPanel()
	{
		return this.healthPanel;
	}

	public Insets getInsets()
	{
		// Negative side insets let the content spread 6 pixels past each edge.
		return new Insets(0, -6, 0, -6);
	}

	/**
	 *
	 * Local listener class to handle mouse motion over enclosing panel
	 */
	class IOModuleListener extends MouseAdapter {

		public void mouseReleased(MouseEvent e) {

			// Safe only because this listener is added to ImageButtonX buttons alone.
			ImageButtonX button = (ImageButtonX) e.getComponent();
			String s = new Integer(button.instanceNumber).toString();

			// User clicked on one of the buttons.  Pass its number to the card listener.
			cardlistener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, s));

			// Wait cursor while the card handles the click, except for the placeholder and CPS
			// names.
			if (!button.productName.equals("xxx 000 00")
				&& !button.productName.startsWith("CPS"))
				button.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		}
		public void mouseEntered(MouseEvent e) {
			ImageButtonX button = (ImageButtonX) e.getComponent();
			if (button.statusText != null && !button.productName.startsWith("CPS"))
				button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}
}
