package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

// The panel where all of the digital data points are displayed:
        //*************************************************************

class		DigitalDataPanel extends Panel {
    private Font lblfont = new Font ("Arial Unicode MS", Font.BOLD, 12);

    /**
     * Fills labelArray[index..number-1] with labels numbered from 1, so the array must hold at
     * least number entries.
     */
    DigitalDataPanel(Label [] labelArray, int number, int index){
        GridBagConstraints  lyc = new GridBagConstraints(); // layout constraits
        GridBagLayout       lgb = new GridBagLayout();      // lays them out
        setLayout(lgb);

        lyc.fill        = GridBagConstraints.BOTH;
        lyc.gridwidth   = 1;
        lyc.anchor      = GridBagConstraints.WEST   ;

        // Create the Digital Data points, starting a new column every 8 points
        for (int i = index; i < number; i++) {
            lyc.gridwidth = 1;
            // gridx starts at GridBagConstraints.RELATIVE (-1), so the first multiple of 8 moves
            // to column 0. With index 0 and number 16, points 1-8 go in column 0 and 9-16 in
            // column 1.
            if ( i % 8 == 0 ) lyc.gridx ++;
            // The last seven points end their row. With number 16, labels 10 to 16 get REMAINDER.
            if ( i > (number - 8) ) {
                // Put the label in last column:
                lyc.gridwidth = GridBagConstraints.REMAINDER;
            }

            labelArray[i] =  createLabel(Integer.toString(i+1),lyc,lgb,Color.black,Color.black  );

        }

    }

      // Convenient method to create and add a Label
    Label    createLabel(String newLabel,  GridBagConstraints gbc,
                        GridBagLayout gbl,
                        Color background, Color foreground  ) {
        Label    myLabel = new Label( newLabel , Label.CENTER );

        myLabel.setFont(lblfont);

        myLabel.setBackground( background  );
        myLabel.setForeground( foreground );
        gbl.setConstraints(myLabel, gbc);
        add( myLabel );
        return myLabel ;
    }


    } // end of DigitalDataPanel
