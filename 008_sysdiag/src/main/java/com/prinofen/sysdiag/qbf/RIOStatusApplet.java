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

//
// Main Applet for RIO Drop Status  
//

/** Applet Main for RIO Drop status
	<p>
	  		SYNTAX1 :  &lt;applet code="RIOStatusApplet.class" width="500" height="400"&gt
<br>
		SYNTAX2 :  &lt;param name="server"  value="machine_name_ip_address_or_apps_ctrl_index"&gt
<br>
		SYNTAX3 :  &lt;param name="language" value="language_setting"&gt
<br>
		SYNTAX4 :  &lt;/applet&gt
	  </p>
	<p>If no server parameter is given, the host the applet was loaded from is used.</p>

<p><b>Title bar characteristics</b>
<p>Bold centered on a white background.

<p><b><u>Row A </u></b>&nbsp; <b><u>Startup error</u></b>
<p>Row B : <b><u>Rcv short frame error</u></b>
<p>Row C : <b><u>Number of frame size errors received</u></b>
<p>Row D : <b><u>Rcv No EOF error</u> </b>
<p>Row E : <b><u>Number of DMA receive errors</u></b>
<p>Row F : <b><u>Rcv CRC error </u></b>
<p>Row G : <b><u>Rcv Error</u></b>
<p>Row H : <b><u>Rcv Align error</u></b>
<p>Row I : <b><u>Number of bad RIO Drops heard</u></b>
<p>Row J : <b><u>Rcv Overrun Error</u></b>
*/

public class RIOStatusApplet extends Applet
{
	// CommBean  
	private CommBean comm; 
	private RIOCommInfo rioStatusInfo;
	private MessageDialog messageDialog;
	static boolean cableBThere = true;      


	public void init()
		{


		GlobalConfig.setLanguage(getParameter("Language"));
		setLocale(GlobalConfig.getLocale());
		RioStrings.init(getLocale());
		MessageStrings.init(getLocale());

		comm = new CommBean(getLocale());
		rioStatusInfo = new RIOCommInfo();

		try
			{
                   
			String server = getParameter("server");
			if (server == null)
			    comm.connect(getCodeBase().getHost(), false);
			else
			    comm.connect(server, false);
	
			comm.start();
			}
		catch (Exception ex)
			{
			
                        String message     = MessageStrings.getString("M_COMMERR");
			String exceptionText = ex.getMessage();//get the detail of the exception.
			new MessageDisplay( this, message, exceptionText );
			}
      
		RIOCommStatus rioCommStatus = new RIOCommStatus(comm, this, rioStatusInfo);

		if(rioCommStatus.rioInfoValid)
			{
		 	String dropAddr = rioCommStatus.getDropStatusAddress(); 

			GridBagConstraints gbc = new GridBagConstraints();
			GridBagLayout     gb  = new GridBagLayout();

			new Separator( 5 );
			setLayout( gb );

			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0,0,0,0);
			gbc.anchor  = GridBagConstraints.WEST;
			gbc.gridwidth = 1;			// One Column
			gbc.gridheight = 1;			// One Row
			gbc.gridx = 0;				// Place on column 0
			gbc.gridy = 0;				// Place on row 0

			Panel westPanel = new Panel();
			getParameter( "title" );
			String RIOString1 = RioStrings.getString("S_TITLE");
           		JLabel mainJLabel = new JLabel(RIOString1, SwingConstants.CENTER);
		 	mainJLabel.setFont( new Font("Arial Unicode MS", Font.BOLD, 16) );
			mainJLabel.setBackground(Color.white);
			westPanel.add( mainJLabel );

			gb.setConstraints( westPanel, gbc );
			this.add( westPanel );

			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.insets = new Insets( 0, 0, 10, 00);
			gbc.gridy++;
			RIOHeaderPanel rioHeaderPanel = new RIOHeaderPanel(comm, cableBThere, rioStatusInfo, dropAddr);
			gb.setConstraints( rioHeaderPanel, gbc );
			this.add( rioHeaderPanel );
		
			gbc.gridy++;
			SeparatorPanel separatorPanel = new SeparatorPanel();
			gb.setConstraints( separatorPanel, gbc );
			this.add( separatorPanel );

			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets( 0, 0, 0, 0);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridy++;

			RIOStatisticsPanel rioStatisticsPanel = new RIOStatisticsPanel(comm, 
				cableBThere, rioStatusInfo, dropAddr);
			gb.setConstraints( rioStatisticsPanel , gbc );
			this.add( rioStatisticsPanel  );

			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets( 0, 0, 0, 0);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridy++;
			RIOGlobalCommPanel rioGlobalCommPanel = new RIOGlobalCommPanel( comm,
                  		      cableBThere, rioStatusInfo, dropAddr);
			gb.setConstraints( rioGlobalCommPanel , gbc );
			this.add( rioGlobalCommPanel);
       
			this.setBackground(Color.white);
			} 
	
		else 
			{
		        showStatus(MessageStrings.getString("M_COMMERR"));
			}

		}
	

	public void start()
		{
			try 
				{
				comm.resume();
				}
			catch (Exception e) 
				{
				e.printStackTrace();
				}
		}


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
