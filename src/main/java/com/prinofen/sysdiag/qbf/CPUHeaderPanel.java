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
import javax.swing.SwingConstants;

/**
 * Header grid of read-only label and field pairs, two pairs per row; status, battery and logged-in
 * fields are refreshed later from monitored registers.
 */
class CPUHeaderPanel extends JPanel implements PropertyChangeListener {

   private static final Color myLightGray = new Color(226, 226, 226);
   private static final Font lclfont = new Font("Arial Unicode MS", Font.BOLD, 12);

   private static final int TEXTWIDTH = 11;

   // Masks for Modsoft variables
   private static final short DIMAWARE = (short) 0x2000;
   private static final short SNGL_SWP = (short) 0x200;
   private static final short BATT_OK = (short) 0x10;

   // private variables
   private Applet applet;

   private JTextField statusField;
   private JTextField batteryField;
   private JTextField loggedInField;

   /**
    * Constructor.
    */
   CPUHeaderPanel(PlcInfo controllerInfo, CPUConfigApplet applet, CommBean comm) {

      // Keep the applet for status messages
      this.applet = applet;

      // Set color back to white
      setBackground(Color.white);

      // Instantiate a gridBagConstraints to be used later
      GridBagConstraints constraints = new GridBagConstraints();
      GridBagLayout gbLayout = new GridBagLayout();
      setLayout(gbLayout);
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = 1;

      // get connection status
      boolean badconnection = false;
      // Status 4 counts as a lost connection: every field is drawn in dark magenta, the live
      // fields show the unknown text and no subscription is made, so propertyChange is never
      // called.
      if (controllerInfo.status == 4)
         badconnection = true;

		  Color foreground = badconnection ? Color.magenta.darker() : Color.black; 

      // Attach a Status label
      createJLabel(LocalCPUStrings.getString("S_STATUS"), constraints);
      statusField = createField(TEXTWIDTH, myLightGray, constraints, foreground);

      // Attach a Product Reference Label
      createJLabel(LocalCPUStrings.getString("S_REFERENCE"), constraints);
      // REMAINDER ends the row after this field; gridwidth goes back to 1 so the next label opens
      // a new row.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      JTextField referenceField = createField(TEXTWIDTH, myLightGray, constraints, foreground);
      referenceField.setText(QuantumCPUInfo.getCpuName(comm));
      constraints.gridwidth = 1;

      // Attach a Battery label
      createJLabel(LocalCPUStrings.getString("S_BATTERY"), constraints);
      batteryField = createField(TEXTWIDTH, myLightGray, constraints, foreground);

      // Attach a PRODUCT TYPE label
      createJLabel(LocalCPUStrings.getString("S_PRODTYPE"), constraints);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      JTextField productField = createField(TEXTWIDTH, myLightGray, constraints, foreground);
      productField.setText("Quantum");
      constraints.gridwidth = 1;

      // Attach a Rack Address label
      createJLabel(LocalCPUStrings.getString("S_RACK"), constraints);
      JTextField rackField = createField(TEXTWIDTH, myLightGray, constraints, foreground);
      rackField.setText("1");    // Rack address always set to 1 for Quantum platform

      // Attach a Exec ID label
      createJLabel(LocalCPUStrings.getString("S_EXECID"), constraints);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      JTextField execIDField = createField(TEXTWIDTH, myLightGray, constraints, foreground);
      // Shown as bare lowercase hex, for example an ID of 416 appears as "1a0".
      execIDField.setText(Integer.toHexString(controllerInfo.execID));
      constraints.gridwidth = 1;

      // Attach a Slot Address label
      createJLabel(LocalCPUStrings.getString("S_SLOT"), constraints);
      JTextField slotField = createField(TEXTWIDTH, myLightGray, constraints, foreground);

      // Attach a Logged In label
      createJLabel(LocalCPUStrings.getString("S_LOGGEDIN"), constraints);
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      loggedInField = createField(TEXTWIDTH, myLightGray, constraints, foreground);

		if (badconnection)
		{	
			String UNKNOWN = LocalCPUStrings.getString("S_UNKNOWN");
			statusField.setText(UNKNOWN);
			batteryField.setText(UNKNOWN);
			loggedInField.setText(UNKNOWN);
			slotField.setText(UNKNOWN);
		}
		else
		{
			// 'Fill-in' the controller information corresponding to the above labels
			PageA0 pageA0 = new PageA0(comm);

			// Only slots 1 through 16 are shown; zero, negative or larger values display "?".
			if (pageA0.CPUSlot > 0 && pageA0.CPUSlot <= 16)
				 slotField.setText(Short.toString(pageA0.CPUSlot));
			else slotField.setText("?");

			// Subscribe to Modsoft variables 800101 through 800142
			MonitorNumber monitorBean = new MonitorNumber(comm.getAdaptor());
			monitorBean.setAddress("800101");
			monitorBean.setDatatype((short) 5);
			// 42 registers cover 800101 through 800142, so values[41] holds register 800142.
			monitorBean.setQuantity((short) 42);
			monitorBean.addPropertyChangeListener(this);
			monitorBean.register();
		}
   }


   // this method is invoked with the monitored register data, which is written on to the status
   // field, battery field, etc..:data is in 'values'; or with the subscription status
   public void propertyChange(PropertyChangeEvent evt) {

      String prop = evt.getPropertyName();

      // Subscription successful, Data is available
      if (prop.equals("values")) {
         
			// Retrieve information for the fields
         Number[] values = (Number[]) evt.getNewValue();
         // Index is register number minus 800101: 101 is at 0, 105 at 4 and 142 at 41, so the
         // array must hold at least 42 entries.
         int reg101 = values[0].intValue();
         int reg105 = values[4].intValue();
         int reg142 = values[41].intValue();
         boolean dimaware = (reg105 & DIMAWARE) == DIMAWARE; //if it is DA, register will have a different mean

         // Decode fields from each register by masking and checking the bits
         if (reg105 > 0) {
				// Any positive register 105 takes priority over the single-sweep check; with the
				// DIMAWARE bit set it reads as not configured, otherwise as stopped.
				if( dimaware ) {
					statusField.setForeground(Color.magenta.darker());
					statusField.setText(LocalCPUStrings.getString("S_NOTCFGD"));
				} else {
					statusField.setForeground(Color.red.darker());
					statusField.setText(LocalCPUStrings.getString("S_STOPPED"));
				}
			} else if ((reg101 & SNGL_SWP) == SNGL_SWP) {
				statusField.setForeground(Color.yellow.darker());
				statusField.setText(LocalCPUStrings.getString("S_SNGLSWP"));
			} else {
				statusField.setForeground(Color.green.darker());
				statusField.setText(LocalCPUStrings.getString("S_RUNNING"));
			}

			// Battery is based on a different register, with a different mask also
			boolean batteryOk = (reg101 & BATT_OK) != BATT_OK;

			// The BATT_OK bit set in register 101 means a low battery; clear means OK.
			if (batteryOk) {
				batteryField.setForeground(Color.green.darker());
				batteryField.setText(LocalCPUStrings.getString("S_OK"));
			} else {
				batteryField.setForeground(Color.red.darker());
				batteryField.setText(LocalCPUStrings.getString("S_LOW"));
			}

			// Check for logged in status
			boolean loggedIn = reg142 > 0;

			if (loggedIn) {
				loggedInField.setForeground(Color.black);
				loggedInField.setText(LocalCPUStrings.getString("S_YES"));
         } else {
				loggedInField.setForeground(Color.black);
				loggedInField.setText(LocalCPUStrings.getString("S_NO"));
         }

      }
      // subscription Failed
      else if (prop.equals("subscribeStatus")) {

         String msg = (String) evt.getNewValue();

			// An empty message is not a failure. Otherwise the message goes to the applet status
			// bar and the live fields turn magenta while keeping their current text.
			if (msg.length() > 0) {
				applet.showStatus(msg);
				statusField.setForeground(Color.magenta);
				batteryField.setForeground(Color.magenta);
				loggedInField.setForeground(Color.magenta);
         }
      }
   }


   /**
    * Method to create the JLabels and the layout for the JLabels emloyed in the qbf_cpu page. Arguments include the
    * String of the label the layout parameters.
    */

   private void createJLabel(String newJLabel, GridBagConstraints gbc) {
      JLabel myJLabel = new JLabel(newJLabel, SwingConstants.RIGHT);
      myJLabel.setFont(lclfont);
      add(myJLabel, gbc);
   }


   /**
    * Method to create the JTextFields and their layout for the qbf_cpu page. Arguments include the int for the width of the
    * field, the color for the field, and the layout parameters
    *
    */
	private JTextField createField(int fieldWidth, Color myLightGray, GridBagConstraints gbc, Color foreground) {
		JTextField myField = new JTextField(fieldWidth);
		myField.setFont(lclfont);
		// Display only; text comes from the constructor or from propertyChange.
		myField.setEditable(false);
		myField.setBackground(myLightGray);
		myField.setForeground(foreground);

		add(myField, gbc);
		return myField;
	}
}
