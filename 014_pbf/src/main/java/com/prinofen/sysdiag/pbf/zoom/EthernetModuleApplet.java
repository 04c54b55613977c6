/*
 * Shows statistics for an Ethernet module. init reads the htmlhost, USE_COPRO and title applet
 * parameters and connects the communication bean to the host the applet was loaded from. It then
 * stacks a title, a port-info panel, a traffic panel and a "Zero Counters" button in one GridBag
 * column. start starts communication and creates a MonitorStats whose property changes feed both
 * panels before it is registered. stop only suspends communication and destroy disconnects it. The
 * button clears the module counters through an extension fetched from the server.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

public class EthernetModuleApplet extends CommApplet implements ActionListener {

    private Panel  titlepanel;

    private EthernetModulePanel    hdrpanel;
    private StatPanel    statpanel;

    private boolean isCopro = false;
    Color lightYellow = new Color(240, 243, 187);
    protected static SysDiagStrings localStrings;


    private MonitorStats stats;
	static Class premiumHandlerClass;


    public void init() {

      super.init();
      setVisible(false);
      // The strings are static, so all instances share them, and they are built only once with the
      // locale of the first applet to run init.
      if (localStrings == null)
        localStrings = new SysDiagStrings("SysDiagStrBundle",getLocale());

      Panel    panel;
      Button   button;
      String    title, host;
      Label    titlelabel;
      Font     titlefont;


     host = getParameter("htmlhost");

      try {
        // A failed connect is only printed, and init goes on to build the whole interface anyway.
        getComm().connect(getCodeBase().getHost(), false);        
        showStatus(localStrings.getString("ETH_LBL_COMM_INIT "));
	      showStatus(localStrings.getString("ETH_LBL_COMM_START "));
      } catch (Exception e) {
        e.printStackTrace();
      }

 
      try {
      	String param = getParameter("USE_COPRO");
	      // isCopro stays false when the parameter is absent, and any value other than "true"
	      // (case ignored) also gives false.
	      if(param != null)
	        this.isCopro = "true".equalsIgnoreCase(param);
	      
	      
	      showStatus(localStrings.getString("ETH_USE_COPROCESSOR") + ": " + this.isCopro);
      } catch (Exception _x) {
	      showStatus(_x.getMessage());
      }
      
      setBackground(Color.white);
      
      panel = new Panel();
      title = getParameter("title");
      if (title == null) title = localStrings.getString("ETH_STAT_TITLE");
      titlelabel = new Label(
        title,
        Label.CENTER);
      titlefont = new Font("TimesRoman", Font.BOLD, 16);
      titlelabel.setFont(titlefont);
      panel.add(titlelabel);

      // **************************************************
      // PORT INFO
      // **************************************************
      hdrpanel = new EthernetModulePanel(getComm(), this, localStrings, this.isCopro);
	  // getParameter returns null when htmlhost is not set, so the panel may receive a null host.
	  hdrpanel.setHost(host);
	  
      // **************************************************
      // SEGMENT TRAFFIC
      // **************************************************
      statpanel = new StatPanel(getComm(), localStrings);
      statpanel.setBackground(lightYellow);
      
	  // **************************************************
      // Layout
      // **************************************************
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      setLayout(gridbag);

      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
  
      // REMAINDER ends the row after each component, so every component takes its own row in a
      // single column.
      constraints.gridwidth = GridBagConstraints.REMAINDER;  //end row
      gridbag.setConstraints(panel, constraints);
      add(panel);

      // Only the two data panels get vertical weight, so they share any extra height while the
      // title and button keep their preferred height.
      constraints.weighty = 1.0;
      gridbag.setConstraints(hdrpanel, constraints);
      add(hdrpanel);

      gridbag.setConstraints(statpanel, constraints);
      add(statpanel);
      
      constraints.weighty = 0.0;
      constraints.weightx = 0.0;
      // With fill NONE and zero weight, the button keeps its preferred size and sits centred in
      // its row.
      constraints.fill    = GridBagConstraints.NONE;
      button = new Button("Zero Counters");
      button.addActionListener(this);
      gridbag.setConstraints(button, constraints);
      add(button);

    }

  public void start() { 

    super.start();

    try {
    	getComm().start();
      // A new MonitorStats is made on each start. Both listeners are attached before register, so
      // the first update reaches both panels.
      stats = new MonitorStats(getComm());
      stats.addPropertyChangeListener(hdrpanel);
      stats.addPropertyChangeListener(statpanel);
      hdrpanel.start(getComm(), stats);
      statpanel.start(getComm(), this);
      stats.register();
      ((CommBeanSupport)getComm()).addPropertyChangeListener(this);

    } catch (Exception e) {
      // On failure, an error dialog is shown and setVisible still runs, so the applet appears even
      // if communication did not start.
      new ErrorDialog(e);
    }
    
    setVisible(true);

  }

  public void stop() { 
    
  	// Suspend keeps the connection for a later start, and any exception it throws is silently
  	// ignored.
  	try {
    	((CommBeanSupport)getComm()).suspend();
    } catch (Exception e) {
    }
  }

  public void destroy() { 
    try {
    	getComm().disconnect();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void propertyChange(PropertyChangeEvent evt) {
	  super.propertyChange(evt);
  }
  
  // Clears the module counters through the server's configuration handler extension
  public void actionPerformed(ActionEvent ev) {
  	try{
	    // The interface Class is resolved by name on first use and cached in the static field;
	    // later clicks reuse it.
	    PremiumConfigurationHandlerInterface premiumHandler = (PremiumConfigurationHandlerInterface) ((CommBeanSupport)getComm()).getServer().
	      getExtension( premiumHandlerClass == null ? (premiumHandlerClass = classForName("com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface")) : premiumHandlerClass);
	    premiumHandler.clearCounter();
  	}
  	catch(Exception x) {
  		x.printStackTrace();
  	}
  }

  static Class classForName(String name) {
    try {
      return Class.forName(name);
	} catch (ClassNotFoundException e) {
      // Turning the checked exception into an Error means the catch(Exception) in actionPerformed
      // will not catch it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
