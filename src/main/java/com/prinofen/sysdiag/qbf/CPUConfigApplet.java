package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.MessageDisplay;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The Quantum CPU page (ctrlstat.htm): reads the CPU's configuration words into a PlcInfo
 * (QuantumCPUInfo) and shows them in a CPUHeaderPanel (name, state, battery) above a
 * CPUStatisticsPanel (memory, registers, ASCII configuration).
 * PARAMs: Language, server (the PLC, else the page's host).
 */
public class CPUConfigApplet extends Applet {

    private CommBean comm;

    public void init() {
        GlobalConfig.setLanguage(getParameter("Language"));
        setLocale(GlobalConfig.getLocale());
        LocalCPUStrings.init(getLocale());
        MessageStrings.init(getLocale());

        comm = new CommBean(getLocale());
        String server = getParameter("server");
        try {
            comm.connect(server == null ? getCodeBase().getHost() : server, false);
            comm.start();
        } catch (Exception e) {
            new MessageDisplay(this, MessageStrings.getString("M_COMMERR"), e.getMessage());
        }

        PlcInfo info = new PlcInfo();
        new QuantumCPUInfo(comm, info);

        setBackground(Color.white);
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.insets = new Insets(0, 0, 10, 0);
        JLabel title = new JLabel(LocalCPUStrings.getString("S_TITLE"), SwingConstants.CENTER);
        title.setFont(new Font("Arial Unicode MS", Font.BOLD, 16));
        add(title, constraints);
        add(new CPUHeaderPanel(info, this, comm), constraints);
        add(new CPUStatisticsPanel(info, this, comm), constraints);
    }

    public void start() {
        try {
            comm.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            comm.suspend();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            comm.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
