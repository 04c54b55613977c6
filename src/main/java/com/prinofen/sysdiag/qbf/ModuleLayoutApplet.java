/*
 * Applet entry point that shows a rack layout. init sets the language and locale, loads the string
 * tables, and connects and starts a CommBean to the server. It then checks the TrafficCop and
 * stacks a title, a back-button row and MainPanel in a GridBag layout. That stack is shown as card
 * "local". If the connection fails or the TrafficCop is invalid, displayEmptyMsg shows a red
 * message card "empty" in its place. start, stop and destroy map the applet's lifecycle to comm
 * resume, suspend and disconnect.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.MessageDisplay;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class ModuleLayoutApplet extends Applet
{
	private static final long serialVersionUID = -6125428804715819515L;
	
	static final Color myBackground= Color.white;
  private String server;
 
  private Panel mainPanel,buttonPanel;
  private CardLayout card=new CardLayout();
  private Panel backPanel=new Panel();
  private CommBean comm;
  
  public void init() 
  {
	  // This must come first, because the locale and both string tables used below are taken from
	  // the language setting.
	  GlobalConfig.setLanguage(getParameter("Language")); // Retrieve language parameter from HTML
	 
	  setLocale(GlobalConfig.getLocale());
	  
	  MessageStrings.init(getLocale());
	  ControllerStrings.init(getLocale());
	  
	  this.setLayout(card);
	  backPanel.setBackground(Color.white);
    
    	comm = new CommBean(getLocale());
    	server=getParameter("server");
    	// With no "server" parameter, it falls back to the host that served the applet code.
    	if(server==null) server = getCodeBase().getHost();
    	try
    	{
    		showStatus(ControllerStrings.getString("S_CONNECT")+server);
    		comm.connect(server,false);
   		comm.start();
    	}
    	catch(Exception e) 
    	{
    		e.printStackTrace();
    		displayEmptyMsg("Communications Failed... No data will be displayed.");
    		new MessageDisplay(this,MessageStrings.getString("M_COMMERR"),e.getMessage());
    		// Returning here leaves mainPanel unbuilt, but comm already exists, so start and stop
    		// still call into it.
    		return;
    	}

      showStatus(ControllerStrings.getString("S_TCOP"));
      TrafficCop myCop = new TrafficCop(comm);      		
      if (myCop.isTCopValid() == false)
      {   	
        	displayEmptyMsg(ControllerStrings.getString("S_NO_TCOP"));
        	return;
      }
        	
  	GridBagConstraints constraints = new GridBagConstraints();
    	GridBagLayout gbLayout = new GridBagLayout();
    
  	backPanel.setLayout(gbLayout);

    constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0,0,0,0);
	constraints.gridy = 0;
		
	Panel titlepanel = new Panel();
	String title = getParameter("title");
    if (title == null) title =  ControllerStrings.getString("S_LOCALRACK");
    gbLayout.setConstraints(titlepanel,constraints);
    Label l1 = new Label(title,Label.CENTER);
    l1.setFont(new Font("Arial Unicode MS", Font.BOLD, 16));     
    titlepanel.add(l1);
    backPanel.add(titlepanel,constraints);
       
    buttonPanel = new Panel();
    Button backbutton= new Button(" < ");  //go back to the previous screen if there are screens stored
    
    buttonPanel.add(backbutton);
    buttonPanel.setBackground(myBackground);
	
    constraints.insets = new Insets(0,0,0,0);
	constraints.fill = GridBagConstraints.BOTH;
	
	// Pre-increment then assignment moves gridy from 0 to 1; the same line below gives MainPanel
	// row 2.
	constraints.gridy = ++constraints.gridy;
    // GridBagLayout keeps its own copy of the constraints, so changing the shared object later
    // does not move components already placed.
    gbLayout.setConstraints(buttonPanel,constraints);
	backPanel.add(buttonPanel);
    // The back button starts hidden, and it is passed to MainPanel along with its panel and the
    // CardLayout.
    backbutton.setVisible(false);
    
    mainPanel= new MainPanel(this,comm,getLocale(),server,buttonPanel,backbutton,card,this,myCop);

    constraints.gridy = ++constraints.gridy;
    // Only MainPanel has nonzero weights, so it takes all extra width and height.
    constraints.weightx=2.0;
    constraints.weighty=2.0;
	constraints.fill = GridBagConstraints.BOTH;

	gbLayout.setConstraints(mainPanel,constraints);    			
  	backPanel.add(mainPanel); 		

    add(backPanel,"local"); //this is where we display the main window for local rack 
        
    card.show(this,"local");
  }

  public void start()	// overrides Applet.start()
  {
	try			// call comm.resume() inside a try/catch block
	{
    		comm.resume();
    	}
	catch (Exception e)
	{
		e.printStackTrace();
    	new MessageDisplay(this,MessageStrings.getString("M_COMMERR"),e.getMessage());
	}
  }
  
  public void stop()	// overrides Applet.stop()
  {
	try			// call comm.suspend() inside a try/catch block
	{
    		comm.suspend();
    	}
	catch (Exception e)
	{
		e.printStackTrace();
    	new MessageDisplay(this,MessageStrings.getString("M_COMMERR"),e.getMessage());
	}
  }
  
  public void destroy()	// overrides Applet.destroy()
  {
	try			// call comm.disconnect() inside a try/catch block
	{
    		comm.disconnect();
    	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
  }

	public void displayEmptyMsg(String msg)
	{
		backPanel.setBackground(Color.lightGray);
		GridBagConstraints gbconst = new GridBagConstraints();
		// The layout is replaced on backPanel; because it is called from init before any
		// components are added, the message label ends up alone there.
		backPanel.setLayout(new GridBagLayout());
	    gbconst.gridwidth = 1;
	    gbconst.gridheight = 1;
	    // With one cell, no fill and zero weights, GridBagLayout places the label in the center of
	    // the panel.
	    gbconst.gridx = 1;
	    gbconst.gridy = 1;
	    gbconst.fill = GridBagConstraints.NONE;

		Label label = new Label(msg);
	    label.setFont(new Font("Arial Unicode MS", Font.BOLD, 16));         
	    label.setForeground(Color.red);
	    backPanel.add(label,gbconst);	        
		// The same backPanel is added as card "empty" and shown, so it replaces whatever card was
		// showing.
		add(backPanel,"empty");
	    card.show(this,"empty");			
	}  
}
