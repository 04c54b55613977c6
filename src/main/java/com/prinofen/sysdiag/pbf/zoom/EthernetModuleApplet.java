package com.prinofen.sysdiag.pbf.zoom;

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

/**
 *  Plain network module diagnostic,<br>
 *  with a Zero Counters button.
*/

public class EthernetModuleApplet extends CommApplet implements ActionListener
{
	/** the title panel! */
	private Panel			titlepanel;
	/** the main panel under the title */
	private EthernetModulePanel	hdrpanel;
	/** status panel at the bottom */
	private StatPanel		statpanel;
	/** Do we use coprocessor? */
	private boolean			isCopro = false;
    
	/** LightYellow */
	Color lightYellow=new Color (240,  243,  187);

	/** Localized strings shared by the applets */
	protected static SysDiagStrings localStrings;


	/** monitor for status, string(function) from CGD(hdr) and CST(stat) */
	private MonitorStats	stats;	
    
    
	// Methodes
    /**
     * The init.
     */
	public void init()
	{
        super.init();
        
		/**
		 * When init() is called, the form is prepared, but not yet ready to be
		 * displayed, so I set the dialog not visible!
		 * Hide the Window before to be instantiate all the dialog controls.
		 */
		 setVisible(false);

		// The strings are static and shared, so the first applet to get here fixes the locale for
		// all of them.
		if (localStrings == null)		// no other applet has yet set the language to use
	        localStrings = new SysDiagStrings ("SysDiagStrBundle", getLocale());

		// This host only reaches the header panel; the connection itself uses the code base host.
		String host = getParameter("htmlhost");
		try
		{
			getComm().connect(this.getCodeBase().getHost(), false);
            showStatus(localStrings.getString("ETH_LBL_COMM_INIT "));
            showStatus(localStrings.getString("ETH_LBL_COMM_START "));
		}  /* try */
		catch (Exception cfe)
		{
			// A failed connect is only printed, and init carries on; start may then fail and show
			// the error dialog.
			cfe.printStackTrace();
		}  /* catch (Exception cfe)*/
		try {
		    String useCopro = getParameter("USE_COPRO");
		    // isCopro stays false unless the parameter is present and equals "true" in any case;
		    // it must be settled before the header panel is built.
		    if (useCopro != null)
                isCopro = "true".equalsIgnoreCase(useCopro);
		    showStatus(
		        localStrings.getString("ETH_USE_COPROCESSOR") + ": "
                    + isCopro);
		      
		} catch (Exception e){
            showStatus(e.getMessage());
		} 
        setBackground(Color.white);

		/**
		 * Get the arrays for the Description Panel
         * First, create the title 
		 */
		Panel titlepanel = new Panel();
		
		// Get the title for the top label (from html)
		String strTitle = getParameter("title");
		if (strTitle == null)
			strTitle = localStrings.getString("ETH_STAT_TITLE");
		
		//sets the title string and title panel 
		Label title = new Label(strTitle, Label.CENTER);
		title.setFont(new Font("TimesRoman", Font.BOLD, 16));
		titlepanel.add(title);
		
		//hdrpanel
		hdrpanel = new EthernetModulePanel(getComm(), this, localStrings, isCopro); 
        hdrpanel.setHost(host);
		
		// statpanel set up
		statpanel = new StatPanel(getComm(),localStrings);
		statpanel.setBackground (lightYellow);


		GridBagLayout gbag = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

        setLayout(gbag);
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        // REMAINDER puts each component on its own row, and the same constraints object is reused
        // for all of them.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(titlepanel, gbc);

		// The header and status panels share the extra vertical space, while the title and button
		// rows keep their natural height.
		gbc.weighty = 1.0;
		add(hdrpanel, gbc);

		add(statpanel, gbc);

		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		// With no fill and zero weight, the button keeps its own size and stays centered.
		gbc.fill = GridBagConstraints.NONE;
        Button button = new Button("Zero Counters");
        button.addActionListener(this);
        add(button, gbc);
        
	}     /* init */

	/**
	 * Start the applet. This method is invoked each time the document containing the applet
	 * is visited.<P>
	 */
	public void start()
	{
        super.start();
		try
		{
			getComm().start();

			// A new stats monitor is made on every start; listeners are attached before register
			// so the first updates reach both panels.
			stats = new MonitorStats(getComm());
			
			stats.addPropertyChangeListener(hdrpanel);	
			stats.addPropertyChangeListener(statpanel);
			hdrpanel.start(getComm(), stats);
			statpanel.start(getComm(), this);
			
			stats.register();
			//listen for the step by step connectionStructure
			getComm().addPropertyChangeListener(this);
		}  /* try*/
		catch (Exception e)
		{
			// Any failure in start is shown in a dialog, and the applet is still made visible
			// below.
			new ErrorDialog(e);
		}
		setVisible(true);
	}     /* start */

	/**
	 * Stop the applet. This method is called each time the document containing the applet
	 * is left.<P>
	 */

	public void stop()
	{
        try {
		    // Stop only suspends the connection, and any failure is ignored; disconnect happens
		    // only in destroy.
		    getComm().suspend();
        } catch (Exception e){}
	}     /* stop */

	/**
	 * Destroy the applet. This method is called after the applet has been stopped.<P>
	 */

	public void destroy()
	{
		try
		{
			getComm().disconnect();
		}  /* try*/
		catch (Exception cfe)
		{
			cfe.printStackTrace();
		}  /* catch (Exception cfe)*/

	}     /* destroy */
	public void propertyChange(PropertyChangeEvent e) {
    	super.propertyChange(e);
	}

	public void actionPerformed(ActionEvent e) {
    	// Any failure here, including a missing extension or failed cast, is only printed and the
    	// counters stay as they were.
    	try {
    	    ((PremiumConfigurationHandlerInterface)getComm().getServer().getExtension(PremiumConfigurationHandlerInterface.class)).clearCounter();
    	} catch (Exception ex){
            ex.printStackTrace();
   		}
	}

}     /* class EthernetModuleApplet*/
