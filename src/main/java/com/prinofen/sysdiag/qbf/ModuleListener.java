/*
 * Handles the mouse being released on a module image button, either by opening a popup menu for
 * that slot or by sending the slot directly to MainPanel.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ModuleListener extends MouseAdapter
{
	Applet applet;
	MainPanel mbpanel;
	String cardName;
	Button button;
	CommBean comm; 
    static final short DROPTYPE = 1;
	
	ModuleListener(Applet applet,MainPanel mbpanel,Button button) 
	{
		this.applet=applet;
		this.mbpanel=mbpanel;
		this.button=button;				
	}
	
	public void mouseReleased(MouseEvent e)
	{
		PopupMenu lst=new PopupMenu();
 	     	lst.setFont(new Font("Arial Unicode MS", Font.PLAIN, 12));     
		
		// This cast means the listener can only be attached to ImageButtonX components.
		ImageButtonX ib = (ImageButtonX)(e.getComponent());
            	// A release after dragging off the button is ignored.
            	if (ib.contains(e.getPoint().x,e.getPoint().y)) 
           	{
		if(ib.itemIndex > 1)
				{
           			// Only the first itemIndex menu items are added, and the listener receives the
           			// slot as instanceNumber plus one.
           			for(int j=0;j<ib.itemIndex;j++)
                   			lst.add(ib.itemList[j]);
            		
					MenuListener menuListener = new MenuListener(applet,mbpanel,(short)(ib.instanceNumber+1));
					lst.addActionListener(menuListener);
					// AWT needs a PopupMenu to have a parent component before show can be called.
					mbpanel.add(lst);
					lst.show(ib,e.getX(),e.getY());
				}
				else
				{
					// With one item or none, the event command is the decimal instanceNumber,
					// without the plus one.
					String whichslot = new Integer(ib.instanceNumber).toString();
					mbpanel.actionPerformed(new ActionEvent(ib,ActionEvent.ACTION_PERFORMED,whichslot));
				}
            		}		
	}
}
