/*
 * Handles clicks in a slot's popup menu by comparing the action command with localized item labels
 * from ControllerStrings. Three items open a status page (controller, remote I/O, Ethernet) in the
 * applet's own browser frame, passing the current language as a query parameter. Two others hand
 * MainPanel a new ActionEvent instead. A malformed page URL is shown in a MessageDisplay window
 * titled with M_BADURL, and its stack trace is printed.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.MessageDisplay;

import java.applet.Applet;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

class MenuListener implements ActionListener
{
	Applet applet;
	MainPanel mbpanel;
	/**
	 * Static, so every MenuListener shares it: each constructor call overwrites the value that all
	 * existing listeners will send.
	 */
	static short slotno;
	MenuListener(Applet applet,MainPanel panel, short slotno) // constructor
	{
		this.applet=applet;
		mbpanel=panel;
		MenuListener.slotno = slotno;
	}
	public void actionPerformed(ActionEvent ev)
	{
		MenuItem it= (MenuItem) ev.getSource();
		String arg = ev.getActionCommand();

		// An AWT MenuItem's action command defaults to its label, so matching works only if the
		// items carry the same localized strings.
		if(arg.equals(ControllerStrings.getString("S_CPUITEM")) )
		{
			try
			{
				// Resolved against the page holding the applet, so a document base of
				// .../diag/page.htm gives .../diag/ctrlstat.htm?Language= plus the language code.
				URL urlDesc=new URL(applet.getDocumentBase(),"ctrlstat.htm?Language="+GlobalConfig.getLanguage()); 
				// The target "_self" replaces the current page, so the applet is left behind.
				applet.getAppletContext().showDocument(urlDesc,"_self");
			}
			catch(MalformedURLException e)
			{
				String winTitle = MessageStrings.getString("M_BADURL");
				String msg = e.getMessage();
				new MessageDisplay(applet,winTitle,msg);
				e.printStackTrace();
			}
		}
		else if (arg.equals(ControllerStrings.getString("S_MBPITEM")))
		{					
			String whichslot = "CPU";
			String str = "DIO";
			// Only this branch passes the slot number, sent in the event's modifiers field with
			// the string "CPU" as the source and "DIO" as the command.
			mbpanel.actionPerformed(new ActionEvent(whichslot,ActionEvent.ACTION_PERFORMED,str,slotno));		
		}
		else if(arg.equals(ControllerStrings.getString("S_RIOSTTITEM")) )
		{
			try
			{
				URL urlDesc=new URL(applet.getDocumentBase(),"riostat.htm?Language="+GlobalConfig.getLanguage()); 
				applet.getAppletContext().showDocument(urlDesc,"_self");
			}
			catch(MalformedURLException e)
			{
				String winTitle = MessageStrings.getString("M_BADURL");
				String msg = e.getMessage();
				new MessageDisplay(applet,winTitle,msg);
				e.printStackTrace();
			}
		}
	
		else if (arg.equals(ControllerStrings.getString("S_RIODRPITEM")))
		{
			// The menu item itself is the event source here, with command "RIO" and no slot
			// number.
			mbpanel.actionPerformed(new ActionEvent(it,ActionEvent.ACTION_PERFORMED,"RIO"));
		}
		else if (arg.equals(ControllerStrings.getString("S_ETHSTAITEM")))
		{
			try
			{
				URL urlDesc=new URL(applet.getDocumentBase(),"ethernet.htm?Language="+GlobalConfig.getLanguage()); 
				applet.getAppletContext().showDocument(urlDesc,"_self");
			}
			catch(MalformedURLException e)
			{
				String winTitle = MessageStrings.getString("M_BADURL");
				String msg = e.getMessage();
				new MessageDisplay(applet,winTitle,msg);
				e.printStackTrace();
			}
		}
	}
}
