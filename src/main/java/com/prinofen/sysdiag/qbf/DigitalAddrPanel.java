package com.prinofen.sysdiag.qbf;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

/**
 * Shows the output address label above the input address label, both bold 14 pt, on DigitalPanel's
 * background.
 */
class		DigitalAddrPanel extends Panel {

    DigitalAddrPanel(Label    in1 , Label out1){
    	Font lblfont = new Font ("Arial Unicode MS", Font.BOLD, 14);
        setLayout(new BorderLayout());

        setBackground( DigitalPanel.myBackground ) ;


        // Position the INPUT address label at the bottom:
        in1.setFont(lblfont);
        add(in1,BorderLayout.SOUTH);

        // Position the OUTPUT address label at the top:
        out1.setFont(lblfont);
        add(out1, BorderLayout.NORTH );
	}
}
