/*
 * Handles menu clicks by comparing the action command with localised labels from
 * ControllerStrings. Three items load a status page into the current frame, with the current
 * language as a query parameter. Two items forward a synthesized ActionEvent to the main panel, as
 * if its DIO or RIO icon were clicked. A malformed URL is reported in a MessageDisplay and
 * printed. Commands that match no label are ignored.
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
     * Static, so every instance shares the slot number from the most recently constructed
     * listener.
     */
    static short slotno;

    MenuListener(Applet applet, MainPanel mbpanel, short slotno)
    {
        this.applet= applet;
        this.mbpanel= mbpanel;
        this.slotno = slotno;
    }

    public void actionPerformed(ActionEvent e)
    {
		// The cast requires the event source to be a MenuItem; any other source throws
		// ClassCastException.
		MenuItem clickedItem= (MenuItem) e.getSource();
		String itemString= e.getActionCommand();

		// Labels are checked in order, so if two labels are equal, only the first matching branch
		// runs. The MBP branch passes "CPU" as the source and slotno as modifiers, while the RIO
		// branch passes the clicked item.
		if (itemString.equals(ControllerStrings.getString("S_CPUITEM")))
		{
		    try
		    {
			// Show the controller status page, passing the language
			URL url= new URL(applet.getDocumentBase(), "ctrlstat.htm?Language=" + GlobalConfig.getLanguage());
               		// The page URL is resolved against the applet's document base, and "_self"
               		// replaces the current page.
               		applet.getAppletContext().showDocument(url, "_self");
		    }
		    catch (MalformedURLException mue)
		    {
			// The localised title comes from MessageStrings, and the exception message becomes the
			// detail text.
			String sMsg= MessageStrings.getString("M_BADURL");
			String sText= mue.getMessage();
			new MessageDisplay(applet, sMsg, sText);
			mue.printStackTrace();
		    }
		}
		else if (itemString.equals(ControllerStrings.getString("S_MBPITEM")))
		{
			// Pretend like user clicked on the faux "PB" icon.
			mbpanel.actionPerformed(new ActionEvent("CPU", ActionEvent.ACTION_PERFORMED, "DIO", slotno));
		}
		else if (itemString.equals(ControllerStrings.getString("S_RIOSTTITEM"))){
		    try
		    {
			// Show the RIO status page, passing the language
			URL url= new URL(applet.getDocumentBase(), "riostat.htm?Language=" + GlobalConfig.getLanguage());
               		applet.getAppletContext().showDocument(url, "_self");
		    }
		    catch (MalformedURLException mue)
		    {
			String sMsg= MessageStrings.getString("M_BADURL");
			String sText= mue.getMessage();
			new MessageDisplay(applet, sMsg, sText);
			mue.printStackTrace();
		    }
		}
		else if (itemString.equals(ControllerStrings.getString("S_RIODRPITEM")))
		{
			// Pretend like user clicked on the faux "RIO" icon.
			mbpanel.actionPerformed(new ActionEvent(clickedItem, ActionEvent.ACTION_PERFORMED, "RIO"));
		}
		else if (itemString.equals(ControllerStrings.getString("S_ETHSTAITEM")))
		{
		    try
		    {
			// Show the Ethernet status page, passing the language
			URL url= new URL(applet.getDocumentBase(), "ethernet.htm?Language=" + GlobalConfig.getLanguage());
               		applet.getAppletContext().showDocument(url, "_self");
		    }
		    catch (MalformedURLException mue)
		    {
			String sMsg= MessageStrings.getString("M_BADURL");
			String sText= mue.getMessage();
			new MessageDisplay(applet, sMsg, sText);
			mue.printStackTrace();
		    }
		}
   	}
}
