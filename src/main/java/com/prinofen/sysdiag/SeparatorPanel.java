package com.prinofen.sysdiag;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

/**
 * SeparatorPanel - a black panel holding a horizontal separator.
 */
public class SeparatorPanel extends Panel 
{
   /**
    * Constructor for class SeparatorPanel
    */
   public SeparatorPanel() 
   {
		Separator sep = new Separator();
		setBackground(Color.black);
		GridBagConstraints constraints = new GridBagConstraints();
		GridBagLayout gbLayout = new GridBagLayout();
		setLayout(gbLayout);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gbLayout.setConstraints(sep, constraints);
		add(sep);
	}
}
