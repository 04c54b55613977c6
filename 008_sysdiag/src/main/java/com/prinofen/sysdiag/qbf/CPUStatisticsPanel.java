/*
 * Builds a read-only grid of CPU memory, register range and ASCII statistics, three label/field
 * pairs per row under description, register and ASCII headings. Most values are written once from
 * PlcInfo. HE and HE safety CPUs show S_NA in several fields and RAM size instead of system
 * memory, and UMAS support adds a suffix to the register labels. Memory protect, constant sweep,
 * optimization and stop codes are live: unless info.status is 4, a MonitorNumber of 10 values at
 * "800101" is registered, and propertyChange fills them from words 0, 4 and 9.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.dt.FT;
import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** This class is responsible for creating the CPU Statistics panel for the
	Quantum CPU browser.

*/

class CPUStatisticsPanel extends JPanel implements PropertyChangeListener {

private static final Font columnFont = new Font ("Arial Unicode MS", Font.BOLD, 14); //$NON-NLS-1$
private static final Font lclfont = new Font ("Arial Unicode MS", Font.BOLD, 12); //$NON-NLS-1$
private static final Color myBackground = Color.white;
private static final int TEXTWIDTH = 6;

/**
 * Both masks are tested against word 0 of each values event.
 */
private static final short MEM_PROT		= (short) 0x0020;
private static final short CNST_SWP		= (short) 0x0400;				/**<  constant sweep */

/**
 * Kept only so propertyChange can post subscription errors to the applet status bar.
 */
private Applet applet;

/**
 * These four fields are members because propertyChange rewrites them after construction; every
 * other field is written once.
 */
private JTextField stopCodesField;
private JTextField memProtectField;
private JTextField sweepField;
private JTextField optimizeField;


CPUStatisticsPanel (PlcInfo info,CPUConfigApplet applet, CommBean commBean){
	this.applet = applet;
    setBackground (myBackground);
    boolean isUmasSupported = false;
	// UMAS support only changes the register labels; if the query throws, the stack trace is
	// printed and the labels stay without suffix.
	try {
		isUmasSupported = commBean.getServer().isUMASSupported();
	} catch (Exception e2) {
		e2.printStackTrace();
	}
    // a few fields are not shown for HE CPUs
    boolean bHE = QuantumCPUInfo.isHECPU(commBean) ;
	
    // Either HE variant takes the HE branches below.
    bHE = bHE || QuantumCPUInfo.isHESAFETYCPU(commBean);
       
    GridBagConstraints gc = new GridBagConstraints();

    setLayout (new GridBagLayout());
    gc.anchor = GridBagConstraints.WEST;
 	boolean unknown = info.status == 4;
	// Status 4 is the only case drawn in dark magenta; it also keeps the monitor from being
	// registered at the end.
	Color drawColor = unknown ? Color.magenta.darker() : Color.black;
	
	// Each heading spans two cells, a label and its field, so the three headings sit over the
	// three label/field pairs of each row.
	gc.gridwidth = 2;  
    JLabel l = new JLabel(LocalCPUStrings.getString("S_DESC"),JLabel.RIGHT); //$NON-NLS-1$
    l.setFont(columnFont);
    add (l,gc);

    l = new JLabel(LocalCPUStrings.getString("S_REGS"),JLabel.RIGHT); //$NON-NLS-1$
    l.setFont(columnFont);
    add (l, gc);

    gc.gridwidth = GridBagConstraints.REMAINDER;
    // gc is shared by all adds, so this right inset stays on every later cell, not only the last
    // column, until it is replaced for the final row; gridwidth likewise stays until it is reset
    // to 1 after each REMAINDER cell.
    gc.insets = new Insets (0, 0, 0, 10); 
    l = new JLabel(LocalCPUStrings.getString("S_ASCII"), JLabel.RIGHT); //$NON-NLS-1$
    l.setFont(columnFont);
    add (l, gc);
    // reporting system memory
    gc.gridwidth=1;
    String fldString;
    
    if (bHE) {
        createJLabel (LocalCPUStrings.getString("S_RAMSIZE"),gc); //$NON-NLS-1$
    	// For HE the RAM size is shown as stored with S_KB; otherwise system memory is divided by
    	// 1024 in integer division, so 1536 shows as 1.
    	fldString = String.valueOf(info.RAMMemorySize) + LocalCPUStrings.getString("S_KB"); //$NON-NLS-1$
    	createField (6, Color.white, gc, drawColor).setText(fldString);
    }else {
 
 	   	createJLabel (LocalCPUStrings.getString("S_SYSMEM"),gc); //$NON-NLS-1$
    	fldString = String.valueOf(info.systemMem / 1024) + LocalCPUStrings.getString("S_KB"); //$NON-NLS-1$
   		createField (6, Color.white, gc, drawColor).setText(fldString);
    }    
   if(isUmasSupported)
		createJLabel ("0xxxxx (%M)",gc); //$NON-NLS-1$
	else
		createJLabel ("0xxxxx",gc); //$NON-NLS-1$
    JTextField tf = createField (12, Color.white, gc, drawColor);
    // A zero count shows unknown instead of a range.
    if (info.number0xReg == 0)
    	tf.setText(LocalCPUStrings.getString("S_UNKNOWN")); //$NON-NLS-1$
    else {
    	// Adding 1000000 and dropping the first digit zero-pads the count to six digits, e.g. 2048
    	// gives "1002048", then "002048", shown as "000001-002048".
    	String s = String.valueOf (1000000 + info.number0xReg);
   		tf.setText( "000001-" + s.substring (1));
    }	
  
	createJLabel (LocalCPUStrings.getString("S_TOTWDS"),gc); //$NON-NLS-1$
    gc.gridwidth=GridBagConstraints.REMAINDER;
    gc.insets = new Insets (0, 0, 0, 10);
    tf = createField (6, Color.white, gc, drawColor);
	// has to be hidden for HE
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.totalAsciiWords));
    }
    gc.gridwidth=1;
    
    
    createJLabel (LocalCPUStrings.getString("S_EXTMEM"),gc); //$NON-NLS-1$
    tf = createField (6, Color.white, gc, drawColor);
	// has to be hidden for HE
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	// Integer division by 1024 like system memory, e.g. 65536 shows as 64 with S_KB.
    	fldString = String.valueOf (info.extendedMem / 1024) + LocalCPUStrings.getString("S_KB"); //$NON-NLS-1$
      	tf.setText(fldString);
    }     
	
	if(isUmasSupported)
		createJLabel ("1xxxxx (%I)",gc); //$NON-NLS-1$
	else
		createJLabel ("1xxxxx",gc); //$NON-NLS-1$
    tf = createField (12, Color.white, gc, drawColor);
    // The range ends at 100000 plus the count, e.g. 512 gives "100001-100512"; the 3x and 4x rows
    // below follow the same pattern with their own base.
    if (info.number1xReg == 0)
    	tf.setText(LocalCPUStrings.getString("S_UNKNOWN")); //$NON-NLS-1$
    else 
    	tf.setText("100001-" + String.valueOf (100000 + info.number1xReg)); //$NON-NLS-1$
		
	createJLabel (LocalCPUStrings.getString("S_TOTMSG"),gc); //$NON-NLS-1$
	gc.gridwidth=GridBagConstraints.REMAINDER;
    gc.insets = new Insets (0, 0, 0, 10);
	tf = createField (6, Color.white, gc, drawColor);
	if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.totalAsciiMessages));
    }
  
    gc.gridwidth=1;
    createJLabel (LocalCPUStrings.getString("S_FREEMEM"),gc); //$NON-NLS-1$
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.availableMem));
    }  
    
   	if(isUmasSupported)
		createJLabel ("3xxxxx (%IW)", gc); //$NON-NLS-1$
	else
		createJLabel ("3xxxxx", gc); //$NON-NLS-1$

    tf = createField (12, Color.white, gc, drawColor);
    if (info.number3xReg == 0)
    	tf.setText(LocalCPUStrings.getString("S_UNKNOWN")); //$NON-NLS-1$
    else 
    	tf.setText("300001-" + String.valueOf (300000 + info.number3xReg)); //$NON-NLS-1$
    
    createJLabel (LocalCPUStrings.getString("S_USEDWDS"),gc); //$NON-NLS-1$
    gc.gridwidth=GridBagConstraints.REMAINDER;
	gc.insets = new Insets (0, 0, 0, 10);
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.asciiWordsUsed));
    }     
	gc.gridwidth=1;
    createJLabel (LocalCPUStrings.getString("S_IOMAP"),gc); //$NON-NLS-1$
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.ioMapWords));
    } 
	if(isUmasSupported)
		createJLabel ("4xxxxx (%MW)",gc); //$NON-NLS-1$
	else
		createJLabel ("4xxxxx",gc); //$NON-NLS-1$

    tf = createField (12, Color.white, gc, drawColor);
    if (info.number4xReg == 0)
    	tf.setText(LocalCPUStrings.getString("S_UNKNOWN")); //$NON-NLS-1$
    else 
    	tf.setText("400001-" + String.valueOf (400000 + info.number4xReg)); //$NON-NLS-1$
    
    createJLabel (LocalCPUStrings.getString("S_USEDMSG"),gc); //$NON-NLS-1$
	gc.gridwidth=GridBagConstraints.REMAINDER;
	gc.insets = new Insets (0, 0, 0, 10);
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.asciiMessagesUsed));
    }
    gc.gridwidth=1;
    createJLabel (LocalCPUStrings.getString("S_SEGMENTS"),gc); //$NON-NLS-1$
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.numberOfSegments));
    }

	createJLabel ("6xxxxx", gc); //$NON-NLS-1$
    tf = createField (12, Color.white, gc, drawColor);
    // Zero extended memory shows none before the 6x count is checked. The 6x range starts at
    // 600000 and ends at 600000 plus the count minus one, e.g. count 10 gives "600000-600009".
    if (info.extendedMem == 0) // no extended memory
    	tf.setText(LocalCPUStrings.getString("S_NONE")); //$NON-NLS-1$
    else if (info.number6xReg == 0)
    	tf.setText(LocalCPUStrings.getString("S_UNKNOWN")); //$NON-NLS-1$
    else {
    	tf.setText("600000-" + String.valueOf (600000 + (info.number6xReg -1 )));
    } 

    createJLabel (LocalCPUStrings.getString("S_FREEWDS"),gc); //$NON-NLS-1$
    gc.gridwidth=GridBagConstraints.REMAINDER;
	gc.insets = new Insets (0, 0, 0, 10);
	tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.asciiWordsFree));
    }   
    
    gc.gridwidth=1;
    createJLabel (LocalCPUStrings.getString("S_DROPID"),gc); //$NON-NLS-1$
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
   		tf.setText(String.valueOf(info.DCPDrop));
   	}

    createJLabel (LocalCPUStrings.getString("S_BATTCOIL"),gc); //$NON-NLS-1$
    tf = createField (12, Color.white, gc, drawColor);
    // A configured battery coil is zero-padded to six digits like the 0x range, e.g. 15 gives
    // "000015"; otherwise a placeholder is shown.
    if (info.batteryCfg)
    	tf.setText(String.valueOf(1000000 + info.battery0x).substring (1));
    else 
    	tf.setText("0-----"); //$NON-NLS-1$
		
	// number of free ASCII messages
    createJLabel (LocalCPUStrings.getString("S_FREEMSG"),gc); //$NON-NLS-1$
    gc.gridwidth=GridBagConstraints.REMAINDER;
    gc.insets = new Insets (0, 0, 0, 10);
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
    	tf.setText(String.valueOf(info.asciiMessagesFree));
    }
	
	gc.gridwidth=1;
    createJLabel (LocalCPUStrings.getString("S_MEMPROT"),gc); //$NON-NLS-1$
    memProtectField = createField (TEXTWIDTH, Color.white, gc, drawColor);
    
    // timer register
    
    createJLabel (LocalCPUStrings.getString("S_TIMREG"),gc); //$NON-NLS-1$
    tf = createField (12, Color.white, gc, drawColor);
    // A configured timer register is shown as 400000 plus its offset, e.g. 100 gives "400100"; the
    // time of day and ASCII rows below use the same rule.
    if (info.timerRegConfigured)
    	tf.setText(String.valueOf(400000 + info.timer4x));
    else 
    	tf.setText("4-----"); //$NON-NLS-1$
	
    
    // number of ASCII ports configured
    
    createJLabel (LocalCPUStrings.getString("S_ASCIIPORT"),gc); //$NON-NLS-1$
    gc.gridwidth=GridBagConstraints.REMAINDER;
    gc.insets = new Insets (0, 0, 0, 10);
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else {
		tf.setText(String.valueOf(info.numberAsciiPorts));
    }
	
	gc.gridwidth=1;
	createJLabel (LocalCPUStrings.getString("S_CNSTSWP"),gc); //$NON-NLS-1$
    sweepField = createField (TEXTWIDTH, Color.white, gc, drawColor);
    
    
    // time of day clock
    createJLabel (LocalCPUStrings.getString("S_TODCLK"),gc); //$NON-NLS-1$
    tf = createField (12, Color.white, gc, drawColor);
    if (info.TODConfigured)
    	tf.setText(String.valueOf(400000 + info.TOD4x));
    else 
    	tf.setText("4-----"); //$NON-NLS-1$
    
    
    // ASCII input register


    createJLabel (LocalCPUStrings.getString("S_ASCIIN"),gc); //$NON-NLS-1$
    gc.insets = new Insets (0, 0, 0, 10);
    gc.gridwidth=GridBagConstraints.REMAINDER;
    tf = createField (6, Color.white, gc, drawColor);
    // For HE, S_NA wins even when asciiInputCfg is set.
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else if (info.asciiInputCfg)
    	tf.setText(String.valueOf(400000 + info.asciiInput4x));
    else 
   		tf.setText("4-----"); //$NON-NLS-1$
    
	gc.gridwidth=1;
	// The final row gets a bottom inset, and its last cell a right one as well.
	gc.insets = new Insets (0, 0, 10, 0);
	createJLabel (LocalCPUStrings.getString("S_OPTIMIZE"),gc); //$NON-NLS-1$
    optimizeField = createField (TEXTWIDTH, Color.white, gc, drawColor);
    
    // Registered stop codes
    
    createJLabel (LocalCPUStrings.getString("S_STOPCODE"),gc); //$NON-NLS-1$
    stopCodesField = createField (12, Color.white, gc, drawColor);
    
    // ASCII output register
    
    
    createJLabel (LocalCPUStrings.getString("S_ASCIOUT"),gc); //$NON-NLS-1$
    gc.gridwidth=GridBagConstraints.REMAINDER;
    gc.insets = new Insets (0, 0, 10, 10);
    tf = createField (6, Color.white, gc, drawColor);
    if (bHE) {
    	tf.setText(LocalCPUStrings.getString("S_NA")); //$NON-NLS-1$
    }
    else if (info.asciiOutputCfg)
    	// uses same numbers as asciiInput
    	tf.setText(String.valueOf(400000 + info.asciiOutput4x));
    else 
    	tf.setText("4-----"); //$NON-NLS-1$
    

    // Now retrieve remaining information by monitoring the CPU status words
    if (unknown){
    	// With unknown status the four live fields get unknown text and no monitor is registered,
    	// so they never change afterwards.
    	String unknownText = LocalCPUStrings.getString("S_UNKNOWN");

    	stopCodesField.setText(unknownText);
    	memProtectField.setText(unknownText);
    	sweepField.setText(unknownText);
    	optimizeField.setText(unknownText);
    }
    else {

   		MonitorNumber monitor = new MonitorNumber (commBean.getAdaptor());
	    monitor.setAddress ("800101");  //$NON-NLS-1$
	    // 10 values are requested so that n[9], read in propertyChange, exists.
	    monitor.setQuantity ((short) 10);
	    monitor.setDatatype ((short)5);
	    monitor.addPropertyChangeListener (this); 
	    monitor.register();
	}
}

public void propertyChange (PropertyChangeEvent pce) {
	String propName = pce.getPropertyName();
    
    if (propName.equals("values")) { //$NON-NLS-1$
    	Number[] n = (Number[])pce.getNewValue();
      
 		// Word 0 feeds the memory protect and constant sweep bits, word 4 the stop codes, which
 		// are formatted by FT.formatValue and prefixed with "0x".
 		int word0x = n[0].intValue();
      	int mwSwapStatus = n[9].intValue();
       
		// update Stop Codes field
        stopCodesField.setText("0x" + FT.formatValue (n[4],3,(short)5)); //$NON-NLS-1$

 		// update memory protect field
		boolean bMemProt = (word0x & MEM_PROT) == MEM_PROT;         
       
     	// Bit 0x0020 set shows memory protect off and clear shows on, e.g. word0x 0x0420 gives
     	// protect off and constant sweep on.
     	if (bMemProt) {
			memProtectField.setText(LocalCPUStrings.getString("S_OFF")); //$NON-NLS-1$
    	}
		else {
			memProtectField.setText(LocalCPUStrings.getString("S_ON")); //$NON-NLS-1$
		}

		// update constant sweep field
		boolean bCnstSwp = (word0x & CNST_SWP) == CNST_SWP;         
       
     	if (bCnstSwp) {
			sweepField.setText(LocalCPUStrings.getString("S_ON")); //$NON-NLS-1$
    	}
		else {
			sweepField.setText(LocalCPUStrings.getString("S_OFF")); //$NON-NLS-1$
		}
		
		// update active optimization field
		
		boolean bOptimized = mwSwapStatus == 1;         
       
     	// Only a value of exactly 1 in word 9 shows yes; any other value shows no.
     	if (bOptimized) {
			optimizeField.setText(LocalCPUStrings.getString("S_YES")); //$NON-NLS-1$
    	}
		else {
			optimizeField.setText(LocalCPUStrings.getString("S_NO")); //$NON-NLS-1$
		}
	}

	if (propName.equals("subscribeStatus")) { //$NON-NLS-1$
      String status = (String)pce.getNewValue();
      // An empty string means no error. A non-empty one posts the message and recolors the four
      // live fields, leaving their last text.
      if (status.length() > 0) {
        // if status length > 0, error occurred, display in status bar
        applet.showStatus (status);
        
        stopCodesField.setForeground(Color.magenta);
		memProtectField.setForeground(Color.magenta);
		sweepField.setForeground(Color.magenta);
		optimizeField.setForeground(Color.magenta);
     
      }
    }
}

/**
 * Adds a right-aligned bold label with the panel background in the next grid cell under the
 * current constraints.
 */
private void createJLabel (String label, GridBagConstraints gc){
    JLabel l;
    l = new JLabel(label,JLabel.RIGHT);
    l.setFont (lclfont);
	l.setBackground (myBackground);
    add (l, gc);
  }

  /**
   * Adds a non-editable field with the given width and colors under the current constraints and
   * returns it so callers can set or later update its text.
   */
  private JTextField createField (int width, Color bg, GridBagConstraints gc, Color fg){
    JTextField temp;
    temp = new JTextField (width);
    temp.setFont (lclfont);
    temp.setEditable (false);
    temp.setBackground (bg);
    temp.setForeground (fg);
    add (temp, gc);
    return temp;
  }
   }  // class CPUStatisticsPanel
