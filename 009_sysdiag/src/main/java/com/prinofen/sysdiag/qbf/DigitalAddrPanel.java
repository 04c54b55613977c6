/*
 * Stacks two caller-supplied labels in a bold 14-point panel on the shared DigitalPanel
 * background, the out label on top and the in label below.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

class DigitalAddrPanel extends Panel {

DigitalAddrPanel(Label in, Label out) {

    // setup border layout manager
    Font lblfont = new Font("TimesRoman", Font.BOLD, 14);

    setLayout(new BorderLayout());
    setBackground(DigitalPanel.myBackground);

    in.setFont(lblfont);
    add(in,"South");
    out.setFont(lblfont);
    add(out,"North");
}
}
