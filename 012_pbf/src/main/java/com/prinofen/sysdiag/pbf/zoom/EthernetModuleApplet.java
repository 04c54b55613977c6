/*
 * Shows Ethernet statistics for the module served at the applet's code-base host and lets the user
 * zero its counters. init connects the comm object, reads the USE_COPRO and title parameters, and
 * stacks a title, an EthernetModulePanel, a StatPanel and a button in one grid-bag column while
 * the applet stays hidden. start then starts comm and creates one MonitorStats that feeds both
 * panels through property-change events. It registers that MonitorStats and only then shows the
 * applet. stop only suspends comm, and destroy disconnects it.
 */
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

public class EthernetModuleApplet
        extends CommApplet implements ActionListener {
    private Panel titlepanel;
    private EthernetModulePanel hdrpanel;
    private StatPanel statpanel;
    private boolean isCopro = false;
    Color lightYellow = new Color(240, 243, 187);
    /**
     * Because this is static, the bundle is loaded by the first instance's init with that
     * instance's locale, and later instances of the class reuse it.
     */
    protected static SysDiagStrings localStrings;
    private MonitorStats stats;

    public void init() {
        super.init();

        setVisible(false);

        if (localStrings == null)
            localStrings = new SysDiagStrings("SysDiagStrBundle", getLocale());
        String htmlhost = getParameter("htmlhost");

        // A failed connect is only printed, and init goes on building the interface regardless.
        try {
            getComm().connect(getCodeBase().getHost(), false);
            showStatus(localStrings.getString("ETH_LBL_COMM_INIT "));
            showStatus(
                    localStrings.getString(
                            "ETH_LBL_COMM_START "));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String coproParam = getParameter("USE_COPRO");

            // isCopro stays false when the parameter is absent; otherwise only "true" in any
            // letter case sets it, so "TRUE" gives true and "yes" gives false.
            if (coproParam != null)
                isCopro = "true".equalsIgnoreCase(coproParam);
            showStatus(
                    localStrings.getString(
                            "ETH_USE_COPROCESSOR")
                            + ": "
                            + isCopro);
        } catch (Exception ex) {
            showStatus(ex.getMessage());
        }

        setBackground(Color.white);

        Panel titlepanel = new Panel();
        String title = getParameter("title");
        if (title == null)
            title = localStrings.getString("ETH_STAT_TITLE");

        Label l1 = new Label(title, Label.CENTER);
        l1.setFont(new Font("TimesRoman", Font.BOLD, 16));
        titlepanel.add(l1);

        hdrpanel =
                new EthernetModulePanel(getComm(), this, localStrings, isCopro);

        hdrpanel.setHost(htmlhost);

        statpanel = new StatPanel(getComm(), localStrings);
        statpanel.setBackground(lightYellow);

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);

        // With gridwidth REMAINDER every component ends its row, so all four stack vertically; the
        // two panels have weighty 1.0 and share any extra height, while the title and button get
        // none.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(titlepanel, gbc);

        gbc.weighty = 1.0;
        add(hdrpanel, gbc);

        add(statpanel, gbc);
        gbc.weighty = 0;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        Button updatebutton = new Button("Zero Counters");
        updatebutton.addActionListener(this);

        add(updatebutton, gbc);

    }

    public void start() {
        super.start();

        try {
            getComm().start();
            // A single MonitorStats drives both panels; they are attached as listeners and started
            // with the comm object before it is registered.
            stats = new MonitorStats(getComm());
            stats.addPropertyChangeListener(hdrpanel);
            stats.addPropertyChangeListener(statpanel);

            hdrpanel.start(getComm(), stats);
            statpanel.start(getComm(), this);

            stats.register();

            getComm().addPropertyChangeListener(this);
        } catch (Exception e) {
            // Any exception in this sequence opens an ErrorDialog, and the applet is still made
            // visible below.
            new ErrorDialog(e);
        }

        setVisible(true);
    }

    /**
     * Failures while suspending are ignored; the connection is closed only in destroy.
     */
    public void stop() {
        try {
            getComm().suspend();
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

    /**
     * Handles the Zero Counters button by fetching the configuration-handler extension from the
     * comm server and asking it to clear the counters; any exception is only printed.
     */
    public void actionPerformed(ActionEvent evt) {
        try {
            PremiumConfigurationHandlerInterface pch =
                    (PremiumConfigurationHandlerInterface) getComm().getServer()
                    .getExtension(PremiumConfigurationHandlerInterface.class);
            pch.clearCounter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
