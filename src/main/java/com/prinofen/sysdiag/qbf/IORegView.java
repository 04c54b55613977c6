/*
 * Displays one register as a single row: line number, address, value, a format chooser and a
 * status cell, laid out on a grid-bag panel. Callers push the text fields and the value;
 * refreshValue stores the value as an int. The stored value is redrawn through formatValue
 * whenever it changes or a new format is selected, so switching formats never needs the caller to
 * resend the value.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** This class implements a single holding register display. It shows a line
 * number, the register address, the contents of the register, a drop down
 * menu to choose the contents format and a status label.
 */

class IORegView extends Panel implements ItemListener {
    
    private FixedWidthLabel numberLbl = new FixedWidthLabel(20);
    private FixedWidthLabel addressLbl = new FixedWidthLabel(50);
    private FixedWidthLabel valueLbl = new FixedWidthLabel(50);
    private Label formLbl = new Label();
    private Choice formatList = new Choice();
    private FixedWidthLabel status = new FixedWidthLabel(60);
    /**
     * Last value passed to refreshValue, kept so a format change can re-render it without the
     * caller.
     */
    private int value;
    
    IORegView() {
        valueLbl.setAlignment(Label.RIGHT);
        
        formatList.addItem("dec");
        formatList.addItem("hex");
        formatList.addItem("bin");
        formatList.addItemListener(this);
        
        numberLbl.setBackground(new Color(240, 243, 187));
        addressLbl.setBackground(Color.white);
        valueLbl.setBackground(Color.white);
        status.setBackground(Color.white);
        
        this.setBackground(Color.lightGray);
        
        // layout the components on the panel
        GridBagConstraints constraints = new GridBagConstraints();
        this.setLayout(new GridBagLayout());
        
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.insets.left   = 1;
        constraints.insets.right  = 1;
        constraints.insets.top    = 1;
        constraints.insets.bottom = 1;
        
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.BOTH;
        this.add(numberLbl, constraints);
        constraints.gridx = 1;
        this.add(addressLbl, constraints);
        constraints.gridx = 2;
        // Only the value cell gets horizontal weight, so it alone absorbs any extra panel width.
        constraints.weightx = 1.0;
        this.add(valueLbl, constraints);
        constraints.gridx = 3;
        constraints.weightx = 0.0;
        this.add(formatList, constraints);
        constraints.gridx = 4;
        constraints.insets.top    = 1;
        this.add(status, constraints);
    }
    
    void setAddress(String adr) {
        addressLbl.setText(adr);
    }
    
    void refreshValue(long newValue) {
        // The cast keeps only the low 32 bits of the long.
        this.value = (int)newValue;
        formatValue();
    }
    
    void refreshErrorStatus(boolean error) {
        // Only the colour changes; the shown value text stays as it was.
        valueLbl.setForeground(error ? Color.magenta : Color.black);
    }
    
    void setLineNumber(String num) {
        numberLbl.setText(num);
    }
    
    void setStatus(String str) {
        status.setAlignment(Label.CENTER);
        status.setText(str);
    }
    
    public void itemStateChanged(ItemEvent ev) {
        // Choice fires a deselect and a select on a change; reacting only to SELECTED reformats
        // once.
        if (ev.getStateChange() == ItemEvent.SELECTED)
            formatValue();
    }
    
    private String getBits(int value) {
	int rm = 0x8000;
	StringBuffer sb=new StringBuffer(17);
	// Walks bits 15 down to 0 by shifting the value left under a fixed 0x8000 mask, so higher bits
	// are ignored; 5 gives "00000000  00000101  ", with two spaces after each byte, including the
	// last.
	for (int i=1; i<=16; i++) {
	    int b = value & rm;
	    sb.append(b==0?'0':'1');
	    value = value <<1;
	    //put a space after every 8 characters
	    if (i%8==0) {
		sb.append("  ");
	    }
	}
	return sb.toString();
    }
    
    private void formatValue() {
	String str;
	
	switch (formatList.getSelectedIndex()) {
	    // Index 0, and any index not matched below, shows decimal.
	    default: 
		valueLbl.setText(Integer.toString(value));
		break;
	    case 1: 
		// Left-pads with zeros and keeps the last four digits, e.g. 0x1A gives "00001a" then
		// "001a"; a negative value's "ffffffff" shows as "ffff".
		str = new StringBuffer("0000").append(Integer.toHexString(value)).toString();
		valueLbl.setText(str.substring(str.length() - 4));
		break;
	    case 2:
		valueLbl.setText(getBits(value));		
		break;
	}
    }
}
