package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

//
// A panel for 8 AI or AQ Registers
//

/** A panel for AI or AQ Analog values.<p>
@param lable The AWT label array that is created by the SysDiag
@param field The AWT text field array that is created by the SysDiag
@param start The lower index of the range of labels or fields that are addressed in this particular instance of a SysDiag

*/

class RegisterPanel extends Panel 
{

	private Font lclfont = new Font("Arial Unicode MS", Font.BOLD, 12);

	RegisterPanel(Label[] lable, TextField[] field, int start)
	{

		setBackground(AnalogPanel.myBackground);

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout     gb  = new GridBagLayout();
		
		setLayout( gb );
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.gridy = 0;				// The following are laid out in a grid
		for (int i = start; i < start+8; i++)	// assumes an index on the label array to control range
		{
			gbc.gridx = 0;
			lable[i] = createLabel("000000", gbc);
			gbc.gridx = 1;
			field[i] = createField(7, gbc, Color.blue,Color.lightGray); // color is for data
			gbc.gridy++;
		}
	}



	private Label createLabel(String name, GridBagConstraints gbc)
	{

		Label lclLbl = new Label(name, Label.CENTER);
		lclLbl.setFont( lclfont );
		lclLbl.setVisible( false );
		this.add( lclLbl, gbc);
		return lclLbl;
	}

//////////////////////////////////////////////////////////////////////////////

	private TextField createField ( int width, GridBagConstraints gbc,Color fgcolor,
								Color bgcolor )
	{

 		TextField temp = new TextField(5);
		temp.setFont( lclfont );
		temp.setForeground(fgcolor);
		temp.setBackground(bgcolor);
		temp.setEditable( false );
		temp.setVisible( false );
       		this.add( temp, gbc );
		return temp;
	}

}
