/*
 * Builds a grid of read-only CPU status fields. Name, product type, rack and exec ID are filled
 * once here, while status, battery and logged-in are kept as members for live updates. When
 * info.status is 4, those live fields show unknown text in dark magenta and no monitor is started.
 * Otherwise the slot comes from PageA0, and a MonitorNumber of 42 values at "800101" is registered
 * with this panel as listener. propertyChange maps words 0, 4 and 41 of each values event onto the
 * three live fields. A non-empty subscribeStatus posts the message to the applet and turns them
 * magenta.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//   Class Purpose : This class displays the general status information of the CPU.



class CPUHeaderPanel extends JPanel implements PropertyChangeListener {
  /**
   * Kept only so propertyChange can post subscription errors to the applet status bar.
   */
  private Applet applet;
  private static final Color myLightGray = new Color (226, 226, 226);
  private static final Font lclfont = new Font ("Arial Unicode MS", Font.BOLD, 12);
  /**
   * Column width in characters passed to every JTextField of this panel.
   */
  private static final int TEXTWIDTH = 11;
  /**
   * Bit masks for propertyChange: DIMAWARE is tested against the diagnostic word n[4], SNGL_SWP
   * and BATT_OK against word n[0].
   */
  private static final short DIMAWARE 		= (short) 0x2000;
  private static final short SNGL_SWP		= (short) 0x0200;
  private static final short BATT_OK			= (short) 0x0010;
    
  private JTextField statusField;
  private JTextField batteryField;
  private JTextField loggedInField;

  CPUHeaderPanel (PlcInfo info,CPUConfigApplet applet, CommBean commBean){
  	Color drawColor = Color.black;
	// Status 4 is the only case treated as unknown; it switches every field to dark magenta text
	// and skips the live monitor below.
	boolean unknown = info.status == 4;
    this.applet = applet;
    setBackground (Color.white);
    GridBagConstraints gc = new GridBagConstraints();
    setLayout (new GridBagLayout());
    gc.anchor = GridBagConstraints.WEST;
    // The one constraints object is reused for every add, so a gridwidth stays until changed.
    // REMAINDER before a field ends its row and resetting to 1 starts the next, giving rows of two
    // label/field pairs.
    gc.gridwidth=1;
    if (unknown)
    	drawColor = Color.magenta.darker();
      
      
    // Status line
    createJLabel (LocalCPUStrings.getString("S_STATUS"), gc);
    // Status, battery and logged-in fields are members because propertyChange rewrites them; the
    // other fields are written once here.
    statusField = createField(TEXTWIDTH, myLightGray, gc, drawColor);
    	
  

    // Name 
    createJLabel (LocalCPUStrings.getString("S_REFERENCE"), gc);
    gc.gridwidth=GridBagConstraints.REMAINDER;
    JTextField tf = createField(TEXTWIDTH, myLightGray, gc, drawColor);
    tf.setText(QuantumCPUInfo.getCpuName(commBean));
    gc.gridwidth=1;
  

    // Backup battery Status
    createJLabel (LocalCPUStrings.getString("S_BATTERY"), gc);
    batteryField = createField(TEXTWIDTH, myLightGray, gc, drawColor);
    
    
    // Product type 
    createJLabel (LocalCPUStrings.getString("S_PRODTYPE"), gc);
	gc.gridwidth=GridBagConstraints.REMAINDER;
 	tf = createField(TEXTWIDTH, myLightGray, gc, drawColor);
  	tf.setText("Quantum");
    gc.gridwidth=1;
  
    // Rack Number
    createJLabel (LocalCPUStrings.getString("S_RACK"), gc);
    tf = createField(TEXTWIDTH, myLightGray, gc, drawColor);
    tf.setText("1"); //$NON-NLS-1$
    
    
    // Executive ID 
    createJLabel (LocalCPUStrings.getString("S_EXECID"), gc);
	gc.gridwidth=GridBagConstraints.REMAINDER;
 	tf = createField(TEXTWIDTH, myLightGray, gc, drawColor);
 	// Integer.toHexString gives lowercase hex with no prefix, e.g. 419 shows "1a3".
 	tf.setText(Integer.toHexString(info.execID));
 
 
    gc.gridwidth=1; 
 
    // Slot Number 
  
    createJLabel (LocalCPUStrings.getString("S_SLOT"), gc);
    // The slot field stays in tf, because both the unknown branch and the PageA0 branch below
    // write through tf; reassigning tf in between would send the slot text to the wrong field.
    tf = createField(TEXTWIDTH, myLightGray, gc, drawColor);
  
 	// Logged in 
 	createJLabel (LocalCPUStrings.getString("S_LOGGEDIN"), gc);
    
    gc.gridwidth=GridBagConstraints.REMAINDER;
	loggedInField = createField(TEXTWIDTH, myLightGray, gc, drawColor);
 
    if (unknown) {
    	String unknownText = LocalCPUStrings.getString("S_UNKNOWN");
    	
    	statusField.setText(unknownText);
    	batteryField.setText(unknownText);
     
		loggedInField.setText(unknownText);
		// tf still refers to the slot field here.
		tf.setText(unknownText);
    }
    else {
			
	    // Get the slot number from page A0.
		PageA0 page = new PageA0(commBean);
		// Only slots 1 through 16 are shown; 0, negative or larger values show "?".
		if(page.CPUSlot > 0 && page.CPUSlot <= 16) {
		  tf.setText(Short.toString(page.CPUSlot));
		}
		else {
	  		tf.setText("?");
		}	
   		MonitorNumber monitor = new MonitorNumber (commBean.getAdaptor());
	    monitor.setAddress ("800101");
	    monitor.setDatatype ((short)5);
	    // 42 values are requested so that n[41], read as the logged-in word in propertyChange,
	    // exists.
	    monitor.setQuantity ((short)42);
	    monitor.addPropertyChangeListener (this); 
	    monitor.register();
	    
	}
    
  }

  /**
   * The "values" and "subscribeStatus" branches are separate name checks on each event from the
   * monitor registered in the constructor.
   */
  public void propertyChange (PropertyChangeEvent pce) {
	
	String propName = pce.getPropertyName();
    
    if (propName.equals("values")) { //$NON-NLS-1$
    	
      Number[] n = (Number[])pce.getNewValue();
      int word0x = n[0].intValue();
	  int diagW = n[4].intValue();
      int loggedIn = n[41].intValue();
	  
	  boolean bDimAware = ((diagW & DIMAWARE) == DIMAWARE);
      boolean simSwpMode = ((word0x & SNGL_SWP) == SNGL_SWP);
      boolean batteryLow = ((word0x & BATT_OK) == BATT_OK);

	  
	  // A positive diagnostic word wins: not configured if the DIMAWARE bit is set, else stopped.
	  // Only a zero or negative word lets word 0 choose single sweep or running, e.g. diagW 0x2001
	  // gives not configured, diagW 0 with word0x 0x0200 gives single sweep.
	  if (diagW > 0) {
	  	if (bDimAware) {
     		statusField.setForeground(Color.magenta.darker());
     		statusField.setText(LocalCPUStrings.getString("S_NOTCFGD"));
     	} else {
    		statusField.setForeground(Color.red.darker());
    		statusField.setText(LocalCPUStrings.getString("S_STOPPED"));
    	}
       	
    }
	 else {
		 if (simSwpMode) {
			 statusField.setForeground(Color.yellow.darker());
		     statusField.setText(LocalCPUStrings.getString("S_SNGLSWP"));
		 }
		 else {
			 statusField.setForeground(Color.green.darker());
			 statusField.setText(LocalCPUStrings.getString("S_RUNNING"));
		 }
     
	 }

      // Battery shows low whenever bit 0x0010 of word 0 is set, e.g. word0x 0x0210 gives low
      // battery together with single sweep.
      if (batteryLow) {
      	batteryField.setForeground(Color.red.darker());
    	batteryField.setText(LocalCPUStrings.getString("S_LOW"));
   	}
    else {
    	batteryField.setForeground(Color.green.darker());
    	batteryField.setText(LocalCPUStrings.getString("S_OK"));
	}
	
      // Any positive value counts as logged in; zero or negative shows no.
      if (loggedIn > 0) {
		loggedInField.setForeground(Color.black);
		loggedInField.setText(LocalCPUStrings.getString("S_YES"));
      	}
      else {
      	loggedInField.setForeground(Color.black);
		loggedInField.setText(LocalCPUStrings.getString("S_NO"));
      }
	
    }

    if (propName.equals("subscribeStatus")) { //$NON-NLS-1$
      String status = (String)pce.getNewValue();
      // An empty string means no error; a non-empty one recolors the three live fields but leaves
      // their last text.
      if (status.length() > 0) {
        // if status length > 0, error occurred, display in status bar
        applet.showStatus (status);
		statusField.setForeground(Color.magenta);
		batteryField.setForeground(Color.magenta);
		loggedInField.setForeground(Color.magenta);
      }
    }
  }

  /**
   * Adds a right-aligned bold label in the next grid cell under the current constraints.
   */
  private void createJLabel (String label, GridBagConstraints gc){
    JLabel l = new JLabel(label,JLabel.RIGHT);
    l.setFont(lclfont);
    add (l, gc);
  }

  /**
   * Adds a non-editable field with the given width and colors under the current constraints and
   * returns it so callers can set or later update its text.
   */
  private JTextField createField (int width, Color bg, GridBagConstraints gc, Color fg){
    JTextField temp = new JTextField (width);
    temp.setFont (lclfont);
    temp.setEditable (false);
    temp.setBackground (bg);
	temp.setForeground (fg);
    add (temp, gc);
    return temp;
  }
}
