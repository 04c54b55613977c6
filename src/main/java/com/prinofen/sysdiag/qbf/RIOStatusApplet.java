/*
 * Builds a status page for a remote I/O drop. init picks the language and locale, connects a
 * CommBean to the "server" parameter or to the page's own host, and then asks RIOCommStatus
 * whether drop information is valid. If it is, init stacks a title, a header, a separator,
 * statistics and global comm panels in one GridBag column; every panel gets the same comm, flag
 * and rioStatusInfo. Otherwise init only writes an error to the status bar. The lifecycle methods
 * resume, suspend and disconnect that one connection.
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
import java.awt.Panel;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class RIOStatusApplet extends Applet {
    // Applet Parameters
    // Server name -- string
    // Language
    // title

    private CommBean comm;
    private RIOCommInfo rioStatusInfo;
    private MessageDialog messageDialog;
    /**
     * Static, so every instance loaded by the same class loader shares it; init passes its current
     * value to each of the three drop panels.
     */
    static boolean cableBThere = true;

    public void init() {
        GlobalConfig.setLanguage(getParameter("Language"));
	    setLocale(GlobalConfig.getLocale());
		RioStrings.init(getLocale());
		MessageStrings.init(getLocale());

        // Initialize and connect the bean
		comm = new CommBean(getLocale());
		rioStatusInfo = new RIOCommInfo();
        
        try {
            String server = getParameter("server");
            if (server == null)
                comm.connect(getCodeBase().getHost(),false);
            else
                comm.connect(server,false);
      		comm.start();
        } catch (Exception e) {
            String winTitle = MessageStrings.getString("M_COMMERR");
            String msg = e.getMessage();
 			new MessageDisplay(this, winTitle, msg);

        }
        
        // rioStatusInfo is given here and again to every panel, so they all hold the same object.
        RIOCommStatus commInfo = new RIOCommStatus(comm,this, rioStatusInfo);
        if (commInfo.rioInfoValid) {
        	String dropAddress = commInfo.getDropStatusAddress();
	        GridBagConstraints constraints = new GridBagConstraints();
	        GridBagLayout appletLayout = new GridBagLayout();
	        new Separator(5);
	        
	        setLayout(appletLayout);
	        constraints.fill = GridBagConstraints.BOTH;
	        constraints.insets = new Insets(0,0,0,0);
	 	    constraints.anchor = GridBagConstraints.WEST;
	        constraints.gridwidth = 1;
	        constraints.gridheight = 1;
	        constraints.gridx = 0;
	        constraints.gridy = 0;
	        
	        Panel titlePanel = new Panel();
	        String title = getParameter("title");
			// The value read from the "title" parameter is replaced here, so the shown title
			// always comes from RioStrings.
			title = RioStrings.getString("S_TITLE");
			JLabel l1=new JLabel(title,SwingConstants.CENTER);
			l1.setFont(new Font("Arial Unicode MS", Font.BOLD, 16));
			l1.setBackground(Color.white);
			titlePanel.add(l1);

	        appletLayout.setConstraints(titlePanel,constraints);
	        add(titlePanel);
	        
	        constraints.anchor = GridBagConstraints.NORTHWEST;
	        constraints.insets = new Insets(0,0,10,0);
	        
	        // Each gridy increment moves the next component down one row of the single column at
	        // gridx 0.
	        constraints.gridy++;
	        
	        RIOHeaderPanel headerPanel =
	            new RIOHeaderPanel(comm, cableBThere, rioStatusInfo, dropAddress);
	        appletLayout.setConstraints(headerPanel,constraints);
	        add(headerPanel);
			
			constraints.gridy++;
			
	        SeparatorPanel sepPanel = new SeparatorPanel();
	        appletLayout.setConstraints(sepPanel, constraints);
	        add(sepPanel);
	        
	        constraints.fill = GridBagConstraints.BOTH;
	 	    constraints.insets = new Insets(0,0,0,0);
	 	    constraints.anchor = GridBagConstraints.WEST;
	        constraints.gridy++;

	        
	        RIOStatisticsPanel statisticPanel =
	            new RIOStatisticsPanel(comm, cableBThere, rioStatusInfo, dropAddress);
	        appletLayout.setConstraints(statisticPanel,constraints);
	        add(statisticPanel);
	        
	        constraints.fill = GridBagConstraints.BOTH;
	 	    constraints.insets = new Insets(0,0,0,0);
	 	    constraints.anchor = GridBagConstraints.WEST;
	        constraints.gridy++;
	        
	        RIOGlobalCommPanel gblCommPanel = new RIOGlobalCommPanel(comm, cableBThere, rioStatusInfo, dropAddress);
	        appletLayout.setConstraints(gblCommPanel,constraints);
	        add(gblCommPanel);
	        setBackground(Color.white);
        } else { 
	        showStatus(MessageStrings.getString("M_COMMERR"));
        }
    }

    public void start() {
      try{
        // comm is created in init, which runs before start; any exception is only printed, so the
        // applet lifecycle carries on.
        comm.resume();
      }catch (Exception e){
        e.printStackTrace();
      }
    }

    public void stop() {
      try{
        comm.suspend();
      }catch (Exception e){
        e.printStackTrace();
      }
    }

    public void destroy() {
      try{
        comm.disconnect();
      }catch (Exception e){
        e.printStackTrace();
      }


    }

}
