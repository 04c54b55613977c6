/*
 * Builds the tile for one rack slot: a numbered label, a read-only yellow-on-black module-name
 * field, an LED health panel and a clickable module image, stacked in a nested GridBagLayout
 * panel. Which parts appear depends on the module name, on the flg and fromRioMultiDropCard
 * arguments, and on whether the name is the "???-???" placeholder for an unknown or empty slot. A
 * mouse release on the image forwards the tile's index to the supplied card listener as the action
 * command, and getLEDPanel hands the health panel to the caller.
 */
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

class IndvPanel extends Panel
{
private static final Font f1 = new Font("Arial Unicode MS",Font.BOLD,12);
private static final String imagePath = "images/";
private static final Font littlefont = new Font("Arial Unicode MS",Font.BOLD,9);

IndvPanel(Applet parent, int index,String gifstring,boolean flg,
    String  modulename,String moddesc,ActionListener cardlistener,
    boolean fromRioMultiDropCard)
{
	this.cardlistener = cardlistener;
	int gifcounter = index;                                                                         
	// The index doubles as the image button's instance number, so the number shown here is also
	// the action command sent on a click.
	Label t1 = new Label(Integer.toString(gifcounter),Label.RIGHT);
	t1.setFont(f1);                                     
	t1.setBackground(Color.lightGray);                  
	t1.setForeground(Color.black);                      
		
	Panel anotherPanel = new Panel();
	GridBagLayout anotherPanelGBL = new GridBagLayout();
	GridBagConstraints anotherPanelGBC = new GridBagConstraints();
	anotherPanel.setLayout(anotherPanelGBL);

	anotherPanelGBC.gridx = 1;
	anotherPanelGBC.gridy = 13;	
	anotherPanelGBC.fill = GridBagConstraints.NONE;
	anotherPanelGBC.anchor = GridBagConstraints.NORTHWEST;

	// The name field is left out for the "???-???" placeholder, for a null name and whenever
	// fromRioMultiDropCard is true.
	if ((modulename != null) && (!modulename.equals("???-???")) 
        && !fromRioMultiDropCard)
	{
	  TextField  l1 = new TextField(modulename, 5);    
	  l1.setBackground(Color.black);
	  l1.setForeground(Color.yellow);
	  l1.setEditable(false);
	  l1.setFont(littlefont);
	  anotherPanelGBC.insets = new Insets(0, 0, 0, 0);
	  anotherPanelGBL.setConstraints(l1, anotherPanelGBC);
	  anotherPanel.add(l1);
	}                                                                        
	if (flg)
	{			
	  // Without flg no LED panel is created, and getLEDPanel then returns null.
	  healthPanel = new LEDPanel(Color.black);
	  anotherPanelGBC.insets = new Insets(22, 5, 0, 0);
	  anotherPanelGBL.setConstraints(healthPanel, anotherPanelGBC);
	  anotherPanel.add(healthPanel);
	}
	// A placeholder slot still gets its LED panel, which stays returnable from getLEDPanel, but it
	// is hidden.
	if (healthPanel != null && "???-???".equals(modulename))
	{
	  healthPanel.setVisible(false);
	}

	//------------------------------------------------------------------------------
	// Add a mouse listener for the personality card icons on the drops.  We want to
	// to make this clickable so that the user can gain access to the configuration
	// screens on any card by simply clicking on it in the backplane display.
	//------------------------------------------------------------------------------
	IOModuleListener imageListener = new IOModuleListener();                                                           
	ImageButtonX ib1;
	  // Images load relative to the applet's code base, so "empty.gif" resolves to
	  // images/empty.gif there.
	  Image dropimg = parent.getImage(parent.getCodeBase(),imagePath +gifstring);
	  ib1 = new ImageButtonX( dropimg, parent);

	ib1.instanceNumber = gifcounter;
	ib1.setStatusText(moddesc);
	// Only slots with a real name get the click listener; the rest carry the fixed product name
	// "xxx 000 00".
	if (modulename != null && (!modulename.equals("???-???"))) 
	{
	  ib1.productName = modulename;
	  ib1.addMouseListener(imageListener);
	}
	else
	{
	  ib1.productName = "xxx 000 00";
	}
	anotherPanelGBC.insets = new Insets(0, 0, 0, 0);
	anotherPanelGBL.setConstraints(ib1, anotherPanelGBC);
	// Only these three names get the visible slot-number label, placed before the image and with
	// negative internal padding of 10 and 8 pixels.
	if (modulename != null && (modulename.equals("CRA 93x") 
		    || modulename.equals("CRA 21x") 
		    || modulename.equals("CRA 312")))
	{
    anotherPanelGBC.anchor = GridBagConstraints.WEST;
    anotherPanelGBC.fill = GridBagConstraints.NONE;
    anotherPanelGBC.ipadx = -10;
    anotherPanelGBC.ipady = -8;
    anotherPanelGBL.setConstraints(t1,anotherPanelGBC);
    anotherPanel.add(t1);
	}
	anotherPanel.add(ib1);
	
	anotherPanelGBC.anchor = GridBagConstraints.WEST;
	anotherPanelGBC.fill = GridBagConstraints.NONE;
	anotherPanelGBL.setConstraints(this, anotherPanelGBC);
	this.add(anotherPanel);
}

public Insets getInsets()
{
	// Negative side insets of 6 pixels let the content extend past this panel's left and right
	// edges.
	return(new Insets(0, -6, 0, -6));
}

//------------------------------------------------------------------------------
// forwards a click on a module icon to the card listener, with the icon's
// instance number as the command, and sets the mouse cursor
//------------------------------------------------------------------------------
class IOModuleListener extends MouseAdapter 
{
	public void mouseReleased(MouseEvent e) {
		ImageButtonX ib = (ImageButtonX)e.getComponent();
		
		// The command is the instance number in decimal, so the tile built with index 3 sends "3".
		String whichtextfield = new Integer(ib.instanceNumber).toString(); 
		cardlistener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, whichtextfield ));
			
		// The wait cursor is set after the click, except for the placeholder name or names
		// starting with "CPS".
		if (!(ib.productName.equals("xxx 000 00")) && !(ib.productName.startsWith("CPS")))
			ib.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		public void mouseEntered(MouseEvent e)
		{
			ImageButtonX ib = (ImageButtonX)e.getComponent();
			// The hand cursor only appears when status text was set and the name does not start
			// with "CPS".
			if (ib.statusText != null)
				if (!(ib.productName.startsWith("CPS")))	
					ib.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					
		}
	};
/**
 * Null when the panel was built with flg false.
 */
public LEDPanel getLEDPanel()
{
	return(healthPanel);
}

private ActionListener cardlistener;

private LEDPanel healthPanel;

}
