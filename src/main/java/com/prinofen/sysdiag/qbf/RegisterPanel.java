package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Lays out eight rows of label and field in two columns and stores them in the caller's arrays.
 * Both arrays must hold at least start + 8 elements or the constructor throws
 * ArrayIndexOutOfBoundsException.
 */
class RegisterPanel extends Panel {
	
    private  Font lclfont = new Font("Arial Unicode MS", Font.BOLD, 12);
   
   private Label createLabel(String newLabel, GridBagConstraints gbc) {
		Label myLabel = new Label(newLabel,Label.CENTER);
		myLabel.setFont(lclfont);
		// Labels and fields start hidden; the caller must make them visible.
		myLabel.setVisible(false);
		add(myLabel,gbc);
		return myLabel;
	}

    private TextField createField(int fieldWidth,
                                  GridBagConstraints gbc ,Color foreground, Color background) {

        TextField myField = new TextField(5);

        myField.setFont(lclfont);
        myField.setForeground(foreground);
        myField.setBackground(background);
        // The fields are read-only displays.
        myField.setEditable(false);
        myField.setVisible(false);
        add(myField,gbc);
        return myField;
    }

    // RegisterPanel creates 8 hidden labels and fields
	// start is the index of the first label and field in the arrays.

     /**
     * Constructs a new RegisterPanel
     *
     */
	RegisterPanel(Label[] labelArray, TextField[] fieldArray, int start) {
		
		// Shares AnalogPanel's background so the panels match.
		setBackground(AnalogPanel.myBackground);
		GridBagConstraints constraints = new GridBagConstraints();
        	GridBagLayout gbLayout = new GridBagLayout();
	    setLayout(gbLayout);
	     
	   	constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.gridheight= 1;
        constraints.gridy=0;
        for(int i = start; i < start + 8; i++) {
		    //start at label/textfield square in column one of Y row
            constraints.gridx = 0;
            labelArray[i] = createLabel("000000", constraints);
        	 //goto column two of same row
            constraints.gridx = 1;
            fieldArray[i] = createField(7, constraints, Color.blue,Color.lightGray);
		    //goto next row
            constraints.gridy++;
        }
	
   }  //end constructor
}
