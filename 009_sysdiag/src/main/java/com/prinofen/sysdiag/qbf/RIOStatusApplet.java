/*
 * Builds a RIO drop status display as an applet: init sets the locale, connects a CommBean to the
 * server and starts it, then uses RIOCommStatus to check the drop information. If that check
 * passes, it stacks a title, a header panel, a separator and two statistics panels in one
 * GridBagLayout column. The three data panels share the same CommBean, RIOCommInfo, cable flag and
 * drop address. The applet lifecycle then drives the bean: start resumes it, stop suspends it and
 * destroy disconnects it.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.MessageDialog;
import com.prinofen.sysdiag.MessageDisplay;
import com.prinofen.sysdiag.Separator;
import com.prinofen.sysdiag.SeparatorPanel;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class RIOStatusApplet extends Applet
	{
	private CommBean comm;

	private RIOCommInfo rioStatusInfo;
	
	private MessageDialog messageDialog;

	/**
	 * Passed to the header, statistics and global panels; the shown code starts it at true and
	 * never changes it.
	 */
	static boolean cableBThere = true;

	/**
	 * Standard method to (re)initialize the applet.
	 */

	public void init()
		{
		// set language
		GlobalConfig.setLanguage(getParameter("Language"));
		// The language must be set before the string tables below load, so that they and the
		// CommBean all use the same locale.
		setLocale(GlobalConfig.getLocale());

		// load the panel strings for this locale
		RioStrings.init(getLocale());
		MessageStrings.init(getLocale());

		// create the communication bean
		comm = new CommBean(getLocale());
		rioStatusInfo = new RIOCommInfo();	

        try
			{
			String str = getParameter("server");
			// Without a "server" parameter the applet connects to the host it was loaded from.
			if (str == null)
				{
				// no "server" parameter means run w/ server on webserver
				comm.connect(getCodeBase().getHost(), false);
				}
			else
				{
				comm.connect(str, false);
				}
			
			comm.start();
			}
		 catch(Exception ex)
			{
           	// A failed connect is reported in a message window, but init carries on to the
           	// RIOCommStatus check below.
           	String errString = MessageStrings.getString("M_COMMERR");
            	
            new MessageDisplay(this, errString, ex.getMessage());
			}

		// object to get info and set initial class data
		RIOCommStatus rioCommStatus = new RIOCommStatus(comm, this, rioStatusInfo);	
			
		// The panels are built only when RIOCommStatus accepted the drop information; otherwise
		// only a status-bar message appears.
		if(rioCommStatus.rioInfoValid)
			{
			//Now that information has been verified query nic for status
			String fullDropAddress = rioCommStatus.getDropStatusAddress();
			
  			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			GridBagLayout gridBagLayout = new GridBagLayout();

			new Separator(5);

			// set up our panel using a GridBagLayout
			setLayout(gridBagLayout);

			// One constraints object is reused for every row, and setConstraints stores a copy, so
			// later edits affect only components added afterwards.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0,0,0,0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.gridx = 0; 
			gridBagConstraints.gridy = 0; 
	
			// display title, add to panel, register with GridBagLayout
			Panel titlePanel = new Panel();

			// An optional "title" parameter overrides the localized default title.
			String titleText = getParameter("title");
			if (titleText == null)
				titleText = RioStrings.getString("S_TITLE");

			Label applicationTitle = new Label(titleText, Label.CENTER);
			applicationTitle.setFont(new Font("TimesRoman", Font.BOLD, 16));
			applicationTitle.setBackground(Color.white);
			titlePanel.add(applicationTitle);
			
			gridBagLayout.setConstraints(titlePanel, gridBagConstraints);
			add(titlePanel);
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(0,0,10,0);
			// Rows run from gridy 0 to 4: title, header, separator, statistics, global.
			gridBagConstraints.gridy++; 

			// Add header Panel to applet
			RIOHeaderPanel rioHeaderPanel = new RIOHeaderPanel(comm, cableBThere, rioStatusInfo, fullDropAddress);
			gridBagLayout.setConstraints(rioHeaderPanel, gridBagConstraints);
			add(rioHeaderPanel);

			gridBagConstraints.gridy++; 

			// Adding separator
			SeparatorPanel separatorPanel = new SeparatorPanel();
			gridBagLayout.setConstraints(separatorPanel, gridBagConstraints);
			add(separatorPanel);
	
			// Adding statistics
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0,0,0,0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;

			gridBagConstraints.gridy++; 
			RIOStatisticsPanel rioStatisticsPanel = new RIOStatisticsPanel(comm, cableBThere, rioStatusInfo, fullDropAddress);
			gridBagLayout.setConstraints(rioStatisticsPanel, gridBagConstraints); 
			add(rioStatisticsPanel);

			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0,0,0,0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;

			// Adding common stats
			gridBagConstraints.gridy++; 
			RIOGlobalCommPanel rioGlobalPanel = new RIOGlobalCommPanel(comm, cableBThere, rioStatusInfo, fullDropAddress);
			gridBagLayout.setConstraints(rioGlobalPanel, gridBagConstraints);
			add(rioGlobalPanel);

			setBackground(Color.white); 
			}
		else
			{			
			String errString = MessageStrings.getString("M_COMMERR");
			showStatus(errString);
			}
		}

	// resume communications
    public void start()
		{
		try
			{
			// Errors here are only printed, so a failed resume leaves the panels without fresh
			// data rather than stopping the applet.
			comm.resume();
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		}

	// suspend communications
    public void stop()
		{
		try
			{
			comm.suspend();
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		}

	// disconnect communications
    public void destroy()
		{
		try
			{
			comm.disconnect();
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		}
	}
