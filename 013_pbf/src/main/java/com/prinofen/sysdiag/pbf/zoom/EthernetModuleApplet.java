package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.xbf.ClientHandler;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

public class EthernetModuleApplet extends CommApplet implements ActionListener {
    
    // ihm element
    private Panel titlepanel;

    private EthernetModulePanel hdrpanel;

    private StatPanel statpanel;

    // colors
    Color lightYellow = new Color(240, 243, 187);

    protected static SysDiagStrings localStrings;

    private MonitorStats stats;

    /**
     * Called by the browser or applet viewer to inform this applet that it has been loaded into the system. It is always called before the first time that the start method is called.
     * A subclass of applet should override this method if it has any operation that it wants to perform before it is started. The implementation of this method provided by the applet class does nothing.
     */
    public void init() {
        super.init();
        setVisible(false);
        if (localStrings == null)
            localStrings = new SysDiagStrings("pbf.SysDiagStrBundle", getLocale());

        String htmlhost = getParameter("htmlhost");
        try {
            getComm().connect(getCodeBase().getHost(), false);
            showStatus(localStrings.getString("ETH_LBL_COMM_INIT "));
            showStatus(localStrings.getString("ETH_LBL_COMM_START "));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        setBackground(java.awt.Color.white);
        Container p = new Panel();
        String title = localStrings.getString("ETH_STAT_TITLE");
        Label l1 = new Label(title, Label.CENTER);
        l1.setFont(new Font("TimesRoman", Font.BOLD, 16));
        p.add(l1);

        hdrpanel = new EthernetModulePanel(getComm(), this, localStrings);
        hdrpanel.setHost(htmlhost); 
        

        statpanel = new StatPanel(getComm(), localStrings);
        statpanel.setBackground(lightYellow);

        // Init Layout
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        c.fill = GridBagConstraints.HORIZONTAL;

        c.weighty = 0.0;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(p, c);
        c.weighty = 1.0;
        add(hdrpanel, c);
        add(statpanel, c);

        c.weighty = 0.0;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.NONE;                    
        Button cleanButton = new Button("Zero Counters");
        cleanButton.addActionListener(this);
        add(cleanButton, c);

    }

    /**
     * Called by the browser or applet viewer to inform this applet that it should start its execution. It is called after the init method and each time the applet is revisited in a Web page.
     * A subclass of applet should override this method if it has any operation that it wants to perform each time the Web page containing it is visited. For example, an applet with animation might want to start the animation thread.
     * 
     * The implementation of this method provided by the Applet class does nothing.
     */
    public void start() {
        super.start();
        try {
            getComm().start();
            stats = new MonitorStats(getComm());
            ((MonitorConf) stats).addPropertyChangeListener(hdrpanel);
            ((MonitorConf) stats).addPropertyChangeListener(statpanel);
            hdrpanel.start(getComm(), stats);
            statpanel.start(getComm(), this);
            ((MonitorConf) stats).register();

            ((CommBeanSupport) getComm()).addPropertyChangeListener(this);
        }
        catch (Exception ex) {
            new ErrorDialog(ex);
        }
        setVisible(true);
    }

    /**
     * Called by the browser or applet viewer to inform this applet that it should stop its execution. It is called when the Web page that contains this applet has been replaced by another page, and also just before the applet is to be destroyed.
     * A subclass of applet should override this method if it has any operation that it wants to perform each time the Web page containing it is no longer visible. For example, an applet with animation might want to suspend the animation thread.
     * 
     * The implementation of this method provided by the Applet class does nothing.
     */
    public void stop() {
        try {
            ((CommBeanSupport) getComm()).suspend();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Called by the browser or applet viewer to inform this applet that it is being reclaimed and that it should destroy any resources that it has allocated. The stop method will always be called before destroy.
     * A subclass of applet should override this method if it has any operation that it wants to perform before it is destroyed. For example, an applet with threads would want to kill the threads.
     */
    public void destroy() {
        try {
            getComm().disconnect();
        }
        catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }

    }

    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
    }

    public void actionPerformed(ActionEvent evt) {
        try {           
            ((ClientHandler) ((CommBeanSupport)getComm()).getServer()).clearCounter();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

}
