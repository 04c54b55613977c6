/*
 * Stacks two caller-supplied labels in bold 14-point Arial Unicode MS on the DigitalPanel
 * background, with l2 on top and l1 below.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

class DigitalAddrPanel extends Panel
	{
	 DigitalAddrPanel(Label l1, Label l2)
	 	{
		 Font msfont = new Font("Arial Unicode MS",Font.BOLD,14);
	 	
	 	 setLayout(new BorderLayout());
	 	 setBackground(DigitalPanel.myBackground);
	 	 l1.setFont(msfont);
	 	 add(l1, BorderLayout.SOUTH);	 	 
	 	 l2.setFont(msfont);
	 	 add(l2, BorderLayout.NORTH);
	 	}
	}
