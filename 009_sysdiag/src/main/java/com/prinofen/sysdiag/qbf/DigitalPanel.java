package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorBits;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows up to 96 points of one digital module in three panels of 32 labels, with outputs first and
 * inputs after them, and keeps live bit monitors bound to those labels.
 */
public class DigitalPanel extends ReConfPanel implements ActionListener {

    static final Color	  myBackground = Color.white;
    private static final int numbers = 32;
    private Label labelArray[] = new Label[numbers*3];
    private MonitorBits monitorInBean = null;
    private MonitorBits monitorOutBean = null;
    private DigitalListener digitalInListener;
    private DigitalListener digitalOutListener;
    private ModuleDescriptor modDesc = new ModuleDescriptor();
    private Label l1;
    private DigitalDataPanel dataPanel, dataPanel1, dataPanel2;
    private Button backbutton;

    private GridBagConstraints c;
    private GridBagLayout gbl;
    Border b, b1, b2;

    Label   in1 = new Label("Input Range xxxxxx - xxxxxx",Label.CENTER);
    Label   out1 = new Label("Output Range xxxxxx - xxxxxx", Label.CENTER);
    private short currentSlot = 0;

    public DigitalPanel(CommBean config, Button back) {
	super(config);

        backbutton = back;
	// Setup the gridbaglayout
	this.setBackground(myBackground);
	c = new GridBagConstraints();
	gbl = new GridBagLayout();
	this.setLayout(gbl);

	// put the title into a panel
	Panel p1 = new Panel();
	l1 = new Label("Digital Screen  -  Drop # xx Rack # xx Slot # xxx ", Label.CENTER);
        l1.setFont(new Font("TimesRoman", Font.BOLD, 16));
	p1.add(l1);
        
	// put the title on the form
	c.anchor = GridBagConstraints.CENTER;
	c.fill = GridBagConstraints.NONE;
	c.gridx = 1;
	c.gridy = 1;
	c.gridwidth = 1;
	c.gridheight = 1;
	this.add(p1, c);

        // All three panels share labelArray, and the bounds 0-32, 32-64 and 64-96 split its 96
        // labels between them.
        dataPanel = new DigitalDataPanel(labelArray, numbers, 0 );
        dataPanel1 = new DigitalDataPanel(labelArray, numbers*2 ,numbers );
        dataPanel2 = new DigitalDataPanel(labelArray, numbers*3, numbers*2);

        // put all 3 panels into one panel then into a border
        Panel p2 = new Panel();
	p2.setLayout(new FlowLayout());
	p2.setBackground(myBackground);

	b = new Border(dataPanel, 2, 0);
	b1 = new Border(dataPanel1, 2, 0);
	b2 = new Border(dataPanel2, 2, 0);
	p2.add(b,"Center");
	p2.add(b1,"Center");
	p2.add(b2,"Center");
	b.setVisible(true);
	b1.setVisible(false);
	b2.setVisible(false);

        // put the data panels below the title
	c.gridy++;
	this.add(p2, c);

	// put the address Panel into a panel - what will be displayed
        DigitalAddrPanel ap = new DigitalAddrPanel(in1, out1);
	c.gridy++;
   	c.fill = GridBagConstraints.HORIZONTAL;
	this.add(ap, c);

        // connect the buttons functionality
        backbutton.addActionListener(this);
    }
    /**
     * Each call resets the view to the first panel, relabels the points for the given module and
     * rebinds the monitors.
     */
    public void showActualModule(short mport, short drop, short rack, short slot, CommBean configIn, short revision, String revIn) {
        int offset=0, tempPoints, i;
	String diagInfo1, diagInfo2;
	boolean outputFlag = false, inputFlag = false;

	// make sure the first panel is showing
	b.setVisible(true);
	b1.setVisible(false);
	b2.setVisible(false);
	currentSlot = slot;
	l1.setText(revIn + ": Drop " + drop + "  Rack " + rack +  "  Slot " + slot);

	// now build the panels of the digital screen
	modDesc = trafficCop.getModuleIO(mport, drop, rack, slot, revision);
	// For an unknown module, every label is marked "?" and the method returns before the monitors
	// are touched.
	if (modDesc == null) {
	    for (i = 0; i < labelArray.length; i++) {
		labelArray[i].setText("?");
		labelArray[i].setForeground(Color.magenta);
	    }
	    return;
	}
	else if (modDesc.safety) {		// safety modules
	    // Safety modules get fixed sizes here, whatever the descriptor held.
	    if (modDesc.modulePerson == 356) { 	// safety input module
		modDesc.numInputBytes = 2; 			// 16 input bits
		modDesc.numOutputBytes = 0;
	    }
	    else  { 														// other safety modules use 8 output bits
		modDesc.numInputBytes = 0;
		modDesc.numOutputBytes = 1;
	    }
        }

	int inputPoints = modDesc.numInputBytes * 8;
	int outputPoints = modDesc.numOutputBytes * 8;

        // find out if there are inputs or outputs and what the ranges are
    if (outputPoints > 0) {
	    outputFlag = true;
        if (modDesc.outputsReference == 1) { // output with %Q reference
	            tempPoints = outputPoints;
	            // Adding 1000000 and dropping the leading digit pads the start to six digits, e.g.
	            // start 17 gives "000017".
	            diagInfo1 = String.valueOf(modDesc.outStartReference + 1000000);
	            diagInfo2 = String.valueOf(modDesc.outStartReference + 1000000 + tempPoints - 1);
	            out1.setText("Output Range " + diagInfo1.substring(1) + " - " + diagInfo2.substring(1));
        }
        else {																				// output with %MW reference
            // Word references hold 16 points per word, rounded up, e.g. 24 points is 2 words, so
            // start 10 shows "400010 - 400011".
            tempPoints = (outputPoints + 15) / 16;
        	diagInfo1 = String.valueOf(modDesc.outStartReference + 400000);
            diagInfo2 = String.valueOf(modDesc.outStartReference + 400000 + tempPoints - 1);
            out1.setText("Output Range " + diagInfo1 + " - " + diagInfo2);
        }
    }
    else {						// this module has no outputs
        outputFlag = false;
        out1.setText("");
    }
    // find out if there are inputs and if so what the ranges are
    if (inputPoints > 0) {
        inputFlag = true;
        if (modDesc.inputsReference == 0) { // inputs with %I reference
                tempPoints = inputPoints;
                // For example, start 5 with 16 points shows "100005 - 100020".
                diagInfo1 = String.valueOf(modDesc.inStartReference + 100000);
                diagInfo2 = String.valueOf(modDesc.inStartReference + 100000 + tempPoints - 1);
                in1.setText("Input Range " + diagInfo1 + " - " + diagInfo2);
        }
        else {	                                                        		  // inputs with %IW reference
	           	tempPoints = (inputPoints + 15) / 16;
                  		diagInfo1 = String.valueOf(modDesc.inStartReference + 300000);
                  		diagInfo2 = String.valueOf(modDesc.inStartReference + 300000 + tempPoints - 1);
                  		in1.setText("Input Range " + diagInfo1 + " - " + diagInfo2);
      }
    }
    else {						// this module has no inputs
    	inputFlag = false;
	    in1.setText("");
    }

    // find the panels visible for display - there are 3 panels (32 bits each) = (96 bits)

    // inputs or outputs exceed the 96 displayable points
    if ( (inputPoints > 96) || (outputPoints > 96) ) {
        if  (outputPoints > 96)  {// see if output > threshold
            outputPoints = 96;
            inputFlag = false;
        }
        else {
	    outputFlag = false;    // see if input > threshold
            inputPoints = 96;
	    		  }
    } else { // change number of visible windows appropriately
		if ((inputPoints + outputPoints) > 96)
				        inputFlag = false;
    					}

	// see if there is anything to show
	if (inputFlag == true) {
	    // Point counts are rounded up to whole panels (32, 64 or 96) and those panels are made
	    // visible. Safety outputs round to 16 instead.
	    if ( (inputPoints > 0) && (inputPoints <= 32) ) {
			    inputPoints = 32;
			    b.setVisible(true);
			}
	    else if ( (inputPoints > 32) && (inputPoints <=64) ) {
			    inputPoints = 64;
			    b.setVisible(true);
			    b1.setVisible(true);
			}
	    else if ( (inputPoints > 64) && (inputPoints <= 96) ) {
			    inputPoints = 96;
			    b.setVisible(true);
			    b1.setVisible(true);
			    b2.setVisible(true);
			}
	} // end if inputs
	else {	// must be outputs
	    if ( (outputPoints > 0) && (outputPoints <= 32) ) {
				if (modDesc.safety) outputPoints=16;
	else outputPoints = 32;
			    b.setVisible(true);
			}
	    else if ( (outputPoints > 32) && (outputPoints <=64) ) {
			    outputPoints = 64;
			    b.setVisible(true);
			    b1.setVisible(true);
			}
	    else if ( (outputPoints > 64) && (outputPoints <= 96) ) {
			    outputPoints = 96;
			    b.setVisible(true);
			    b1.setVisible(true);
			    b2.setVisible(true);
			}
	}

	// change label values and listeners
	for (i = 0; i < labelArray.length; i++)
	    labelArray[i].setForeground(Color.black);
    // The previous module's monitors are stopped before new ones are bound, so old data cannot
    // update the relabelled labels.
    if (monitorOutBean != null) { // if no outputs, monitorOutBean=null
		monitorOutBean.deregister();
		if (digitalOutListener != null)
		     monitorOutBean.removePropertyChangeListener(digitalOutListener);
    }
    if (monitorInBean != null) { // if no inputs, monitorInBean=null
		monitorInBean.deregister();
		if (digitalInListener != null)
		        monitorInBean.removePropertyChangeListener(digitalInListener);
	}

    // offset is the first label used for inputs. It is 16 when both sides fit in 16, otherwise the
    // outputs rounded up to a whole byte, e.g. 24 outputs put inputs at label 24. Without outputs
    // it stays 0.
    if (outputFlag == true) {
		if (outputPoints <= 16 && inputPoints <= 16)
			    offset = 16;
		else offset = ((outputPoints + 8 - 1) / 8) * 8;

			for (i = 0; i < outputPoints; i++) {
			    labelArray[i].setText(Integer.toString(i+1));
			    labelArray[i].setForeground(Color.darkGray);
			}

        // bind to the status data
        if (modDesc.outputsReference == 1 || modDesc.outputsReference == 3) {
            // Only outputs with reference kind 1 (bits) or 3 (words) are monitored. Other kinds
            // get numbered labels but no live data. The flag passed to the listener marks word
            // data.
            digitalOutListener = new DigitalListener(labelArray, outputPoints, 0, (modDesc.outputsReference==3), modDesc.safety);

			// construct the bindings to the data
            monitorOutBean = new MonitorBits(configIn.getAdaptor());
            if (modDesc.outputsReference == 1) {	// reference a range of bits and no conversion on data
                  monitorOutBean.setAddress("0" + Integer.toString(modDesc.outStartReference));
		monitorOutBean.setDatatype((short) 1);
		monitorOutBean.setQuantity( (short) outputPoints);
            } else {	// reference a range of words and then search for bits in the returned data
	      	monitorOutBean.setAddress("4" + Integer.toString(modDesc.outStartReference));
               	monitorOutBean.setDatatype((short) 5);
               	// For example, 40 points need 3 words.
               	monitorOutBean.setQuantity( (short) ((outputPoints + 16 - 1) / 16));
            }

   	        monitorOutBean.addPropertyChangeListener(digitalOutListener);
            monitorOutBean.register();
		}
    }

     if (inputFlag == true) {
	    for (i = 0; i < inputPoints; i++) {
		// Inputs past the last label are dropped, and the listener count below is cut to match.
		if ( (i + offset) < labelArray.length) {
		    labelArray[ (i+offset) ].setText(Integer.toString(i+1));
		    labelArray[ (i+offset) ].setForeground(Color.darkGray);
		}
	    }
	    // show the panels that hold inputs placed after the outputs
	    if ((offset + modDesc.numInputBytes * 8) > numbers) b1.setVisible(true);
	    // Both panel checks use the module's real input bits rather than the rounded count, so a
	    // trailing panel opens only if real inputs reach it.
	    if ((offset + modDesc.numInputBytes * 8) > numbers * 2) b2.setVisible(true);
			 // bind to the status data
            if (modDesc.inputsReference == 0 || modDesc.inputsReference == 2) {
	   // Only inputs with reference kind 0 (bits) or 2 (words) are monitored. Other kinds get
	   // numbered labels but no live data.
	   digitalInListener = new DigitalListener(labelArray, Math.min(inputPoints, labelArray.length - offset), offset, (modDesc.inputsReference==2), modDesc.safety);

	// construct the bindings to the data
   	monitorInBean = new MonitorBits(configIn.getAdaptor());
   	if (modDesc.inputsReference == 0) {	// reference a range of bits and no conversion on data
            monitorInBean.setAddress("1" + Integer.toString(modDesc.inStartReference));
		monitorInBean.setDatatype((short) 1);
		monitorInBean.setQuantity( (short) inputPoints);
            } else { 	// reference a range of words and then search for bits in the returned data
            	monitorInBean.setAddress("3" + Integer.toString(modDesc.inStartReference));
		monitorInBean.setDatatype((short) 5);
		monitorInBean.setQuantity( (short) ((inputPoints + 16 -1) / 16));
            }
	    monitorInBean.addPropertyChangeListener(digitalInListener);
	    monitorInBean.register();
		}
    }
}

    void processReConfEvent() {
    }

    public short getCurrentSlot() {
        return currentSlot;
    }

    /**
     * Leaving the screen stops both monitors and drops them, so nothing keeps polling and the next
     * module starts unbound.
     */
    public void actionPerformed( ActionEvent evt) {	// should only get here from the back button

        if (monitorInBean != null) {
            monitorInBean.deregister();
	    monitorInBean.removePropertyChangeListener(digitalInListener);
            monitorInBean = null;
            digitalInListener = null;
	}
        if (monitorOutBean != null) {
            monitorOutBean.deregister();
	    monitorOutBean.removePropertyChangeListener(digitalOutListener);
            monitorOutBean = null;
            digitalOutListener = null;
        }
    }
}
