/*
 * Builds an AWT screen of 96 point labels split across three bordered 32-label panels, with a
 * title above and an input/output address-range footer below, and fills it for one module at a
 * time. showActualModule asks trafficCop for the module's I/O description and derives input and
 * output point counts. It then writes the range texts, picks which borders to show, and numbers
 * the labels with outputs first and inputs after them. Finally it replaces the previous
 * MonitorBits subscriptions with new ones whose DigitalListener updates the shared labelArray. The
 * back button's handler deregisters both monitors, so monitoring stops when the screen is left.
 */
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

public class DigitalPanel extends ReConfPanel implements ActionListener{

        static final Color myBackground = Color.white;
        /**
         * Labels per data panel; the three panels together hold number*3 = 96 labels, which caps
         * how many points can be shown at once.
         */
        private static final int number = 32;
        /**
         * One array shared by all three DigitalDataPanels and both DigitalListeners; outputs
         * occupy indices from 0 and inputs start at startIndex.
         */
        private Label labelArray[] = new Label[number*3];
        /**
         * Kept across calls so the next showActualModule or the back button can deregister the
         * previous subscription and detach its listener.
         */
        private MonitorBits monitorInBean = null;
        private MonitorBits monitorOutBean = null;
        private DigitalListener digitalInListener;
        private DigitalListener digitalOutListener; 

        private ModuleDescriptor modDesc = new ModuleDescriptor();
        private Label titleLabel;
        private DigitalDataPanel firstDataPanel;
        private DigitalDataPanel secondDataPanel;
        private DigitalDataPanel thirdDataPanel;
	    private Button backbutton;
        private GridBagConstraints constraints;
        private GridBagLayout gbLayout;
        Border border;
        Border border1;
        Border border2;
       
        /**
         * Placeholder texts replaced by showActualModule; both labels are handed to
         * DigitalAddrPanel, so setText on them changes the footer directly.
         */
        Label in1  = new Label ("Input Range xxxxxx - xxxxxx", Label.CENTER);
	    Label out1 = new Label ("Output Range xxxxxx - xxxxxx", Label.CENTER);
        private short currentSlot = (short)0;

/**
 * Stacks title, data area and address footer in one GridBagLayout column by incrementing gridy,
 * and listens on the passed back button so leaving the screen stops monitoring.
 */
public DigitalPanel(CommBean comm, Button backbutton ) {
	super(comm);
        this.backbutton = backbutton;

        setBackground(myBackground);

	    constraints = new GridBagConstraints();
	    gbLayout = new GridBagLayout ();
	    setLayout(gbLayout);
		
                //==========title panel=========
		Panel titlePanel = new Panel ();
                titleLabel = new Label ("Digital Screen  -  Drop # xx Rack # xx Slot # xxx ", Label.CENTER);
		titleLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 16));
		titlePanel.add(titleLabel);

                constraints.anchor=GridBagConstraints.CENTER;
                constraints.fill = GridBagConstraints.NONE;
                constraints.gridx = 1;
                constraints.gridy = 1;
                constraints.gridwidth = 1;
                constraints.gridheight = 1;
                add (titlePanel, constraints);

	//========data panels, 32 points each==========

                firstDataPanel = new DigitalDataPanel(labelArray, number, 0);
                secondDataPanel = new DigitalDataPanel(labelArray, number * 2, number);
		thirdDataPanel = new DigitalDataPanel (labelArray, number * 3, number*2);

                //=====background panel======
		Panel bkgdPanel = new Panel ();
                bkgdPanel.setLayout(new FlowLayout());
                bkgdPanel.setBackground(myBackground);

                //construct the borders
                border = new Border ( firstDataPanel, 2, 0);
		border1 = new Border (secondDataPanel, 2, 0);
		border2 = new Border (thirdDataPanel, 2, 0);

                bkgdPanel.add ( border, "Center" );			
                bkgdPanel.add (border1, "Center");
                bkgdPanel.add (border2, "Center");

		// Only the first border starts visible; showActualModule turns on the others when point
		// counts need them.
		border.setVisible(true);
		border1.setVisible(false);
		border2.setVisible(false);

                constraints.gridy++;
                add (bkgdPanel, constraints);

      //====Labels at bottom of screen=======
        //======construct address range panel ========
	DigitalAddrPanel digiPanel = new DigitalAddrPanel (in1, out1);
                
                constraints.gridy++;
                constraints.fill = GridBagConstraints.HORIZONTAL;
	        add (digiPanel, constraints);

        backbutton.addActionListener(this);
}

public void showActualModule( short headslot, short drop, short rack, short slot, CommBean comm, short droptype,String preText) {
int numInPoints;
int numOutPoints;
boolean doInputs;
boolean doOutputs;
int startIndex = 0;

        // Every call starts from the single first panel, so borders shown for a larger previous
        // module are hidden again.
        border.setVisible(true);
        border1.setVisible(false);
        border2.setVisible(false);

        this.currentSlot = slot;

	//===== show module name ==========
        titleLabel.setText( preText + ": Drop " + drop + "  Rack " + rack + "  Slot " + slot);

	//===get the module I/O description =======
	modDesc = trafficCop.getModuleIO(headslot, drop, rack, slot, droptype);

    // With no description every label shows a magenta "?", and the method returns before the
    // monitors are touched.
    if (modDesc == null){
        for (int i=0; i<labelArray.length; i++) {
            labelArray[i].setText("?");
			labelArray[i].setForeground (Color.magenta);
        }
        return;
    }

int INPUT_SAFETY =  356;
int OUTPUT_SAFETY = 357;

// Safety modules get fixed sizes whatever the description says: INPUT_SAFETY has 2 input bytes and
// no outputs, and any other safety module has 2 bytes each way, i.e. 16 points.
if (modDesc.safety) {
    if (modDesc.modulePerson == INPUT_SAFETY) {
        modDesc.numInputBytes = 0x2;
        modDesc.numOutputBytes = 0x0;
    }
    else {
        modDesc.numInputBytes = 0x2;
        modDesc.numOutputBytes = 0x2;
    }   
}
	//============= determine the number of inputs and outputs ======
        numInPoints  = modDesc.numInputBytes *8;
        numOutPoints = modDesc.numOutputBytes*8;

 
        if ( numOutPoints > 0 ) {
            doOutputs = true;
            // Reference 1 counts single points: start 5 with 16 points gives 1000005 and 1000020,
            // and substring(1) drops the leading 1 to print 000005 - 000020.
            if ((modDesc.outputsReference == 1) ) {
                int quantity = numOutPoints;
                String startAdd = String.valueOf(1000000 + modDesc.outStartReference );
                String endAdd = String.valueOf(1000000 + modDesc.outStartReference + quantity - 1);
                out1.setText("Output Range " + startAdd.substring(1) + " - " + endAdd.substring(1) );
            }
            else {
                // Other references count 16-point words: 20 points give (20+15)/16 = 2, so start 5
                // prints 400005 - 400006.
                int quantity = (numOutPoints +15)/16;
                String startAdd = String.valueOf(400000 + modDesc.outStartReference );
                String endAdd = String.valueOf(400000 + modDesc.outStartReference + quantity - 1);
                out1.setText("Output Range " + startAdd + " - " + endAdd );
            }
        }else {
            doOutputs = false;
            out1.setText("");
        }

        if (( numInPoints > 0 )) {
            doInputs = true;
            // An OUTPUT_SAFETY module gets a blank input range even though its inputs are still
            // displayed below.
            if (modDesc.safety && (modDesc.modulePerson == OUTPUT_SAFETY))   in1.setText("");
            else if (modDesc.inputsReference == 0) {
                int quantity = numInPoints;
                String startAdd = String.valueOf(100000 + modDesc.inStartReference);
                String endAdd = String.valueOf(100000 + modDesc.inStartReference + quantity - 1);
                in1.setText("Input Range " + startAdd + " - " + endAdd );
            }
            else {
                int quantity = (numInPoints +15)/16;
                String startAdd = String.valueOf(300000 + modDesc.inStartReference);
                String endAdd = String.valueOf(300000 + modDesc.inStartReference + quantity - 1);
                in1.setText("Input Range " + startAdd + " - " + endAdd );
            }
        }else {
            doInputs = false;
            in1.setText("");
        }

        // If each side fits but both exceed 96 together (e.g. 64 out + 48 in), inputs are dropped;
        // if one side alone exceeds 96 it is clamped to 96 and the other side is dropped.
        if ( (numInPoints <= number*3) && (numOutPoints <= number*3) ) {
            if (numInPoints+numOutPoints > number*3) {
                //the inputs would overwrite the outputs
                doInputs = false;
            }
        }
        else {
            if (numOutPoints > number*3) {
                //show output labels only
                 numOutPoints = number*3;
                doInputs = false;
            }
            else {
                //show input labels only
                 numInPoints = number * 3;
                doOutputs = false;
            }
        }

        //set visibility
        if (doInputs) {
            // Inputs follow the outputs rounded up to a byte, so 8 outputs and 32 inputs need 8+32
            // = 40 labels and the second panel.
            if (doOutputs && (((numOutPoints + 7)/8)*8 + numInPoints > number)) border1.setVisible(true);
            if (doOutputs && (((numOutPoints + 7)/8)*8 + numInPoints > number*2)) border2.setVisible(true);
            // The input count is then rounded up to whole panels, e.g. 20 becomes 32 and 40
            // becomes 64.
            if ( ( numInPoints > 0) && (numInPoints <= number)) {
                 numInPoints = number;
                border.setVisible(true);
            }
            else if ( (numInPoints > number) && (numInPoints <= number*2)) {
                 numInPoints = number*2;
                border.setVisible(true);
                border1.setVisible(true);
            }
            else if ( (numInPoints > number*2) && (numInPoints <= number*3) ) {
                 numInPoints = number*3;
                border.setVisible(true);
                border1.setVisible(true);
                border2.setVisible(true);
            }
        }
        else if (( numOutPoints > 0) && (numOutPoints <= number)) {
            numOutPoints = number;
            border.setVisible(true);
        }
        else if ( (numOutPoints > number) && (numOutPoints <= number*2)) {
            numOutPoints = number*2;
            border.setVisible(true);
            border1.setVisible(true);
         }
         else if ( (numOutPoints > number*2) && (numOutPoints <= number*3) ) {
            numOutPoints = number*3;
            border.setVisible(true);
            border1.setVisible(true);
            border2.setVisible(true);
        }

                   //We show only the first 16 pts for the safety modules
				  if (modDesc.safety && (modDesc.modulePerson == OUTPUT_SAFETY)) {
					  // Overrides the rounding above: OUTPUT_SAFETY modules use 16 points each
					  // way, exactly filling the first panel.
					  numOutPoints = 16;
					  numInPoints = 16;
					  border.setVisible(true);
				  }

        //reset labels foreground
		for(int k=0; k<labelArray.length; k++) {
			// Only colours are reset here; labels past the new counts keep their previous text.
			labelArray[k].setForeground(Color.black);
		}
 
     //shows first outputs, then inputs

		
        //First: deregister
		    if (monitorOutBean != null) {
		    	// Must run before the fields are reassigned below, since these fields hold the
		    	// only references to the old beans.
		    	monitorOutBean.deregister();
		    	if (digitalOutListener != null)
		    		monitorOutBean.removePropertyChangeListener( digitalOutListener );

		    }
        //deregisters/removes the previous input monitor, if any
		    if (monitorInBean != null) {
		    	monitorInBean.deregister();
		    	if (digitalInListener != null)
		    		monitorInBean.removePropertyChangeListener( digitalInListener );
		    }
			
			//Output:

		if ( doOutputs) {		
		  	 // Inputs start at 16 when both sides have at most 16 points, else after the outputs
		  	 // rounded up to 8, e.g. 20 outputs give startIndex 24; with no outputs startIndex
		  	 // stays 0.
		  	 if ( ( numOutPoints <= 16 ) && (numInPoints <= 16) ) {
				startIndex = 16;
			 } else {
			 	startIndex = ((numOutPoints + 7)/8)*8;
			 }

			//=====setup the label settings =====
				
			if (modDesc.safety && (modDesc.modulePerson == OUTPUT_SAFETY)) {
				// Labels 0-15 number the 16 outputs in dark gray and labels 16-31 number the 16
				// inputs from 1 again in dark red.
				startIndex = 16;
				for(int i=0; i<startIndex; i++) {
					labelArray[i].setText (Integer.toString (i + 1) );
					labelArray[i].setForeground (Color.darkGray);
				}
				int j=0;
				for(int i=startIndex; i<(numInPoints + numOutPoints); i++) {
					labelArray[i].setText (Integer.toString (j + 1) );
					labelArray[i].setForeground (Color.red.darker().darker());
					j++;
				}
			} else {
				 for (int i=0; i<numOutPoints; i++) {
					labelArray[i].setText (Integer.toString (i + 1) );
					labelArray[i].setForeground (Color.darkGray);
				}
			}
		
			//enable the listener
			if ( (modDesc.outputsReference == 1) || (modDesc.outputsReference == 3) ) {
				if (modDesc.safety && (modDesc.modulePerson == OUTPUT_SAFETY)) {numOutPoints = 16;}
				digitalOutListener = new DigitalListener(labelArray, numOutPoints, 0, 
												   (modDesc.outputsReference == 3), modDesc.safety,  (modDesc.modulePerson == OUTPUT_SAFETY) ); 

				monitorOutBean = new MonitorBits( comm.getAdaptor() );
							
				// Reference 1 reads numOutPoints items from "0"+start with datatype 1; otherwise
				// words from "4"+start with datatype 5, one per 16 points, e.g. 32 points read 2
				// words.
				if (modDesc.outputsReference == 1) {
					monitorOutBean.setAddress( "0" + Integer.toString(modDesc.outStartReference) );
				    monitorOutBean.setDatatype((short) 1);
					monitorOutBean.setQuantity( (short) numOutPoints );
				} else {
					monitorOutBean.setAddress( "4" + Integer.toString(modDesc.outStartReference) );
					monitorOutBean.setDatatype((short) 5);
					monitorOutBean.setQuantity( (short) ( (numOutPoints + 15)/16) );
				}
	
    			monitorOutBean.addPropertyChangeListener( digitalOutListener );
    			monitorOutBean.register();
			}
		}
     
		//input
		if(doInputs) {
			  	// Safety inputs are numbered from label 0 whatever startIndex is: labels 0-15 as
			  	// 1-16 in dark gray, then labels 16 up to numInPoints restart at 1 in dark red.
			  	if (modDesc.safety) {
			  		//the first 16 labels keep the dark numbering, the rest are shown in red
			  		int middle = 16;
					  for(int i=0; i<middle; i++) {
						  labelArray[i].setText (Integer.toString (i + 1) );
						  labelArray[i].setForeground (Color.darkGray);
					  }
					  int j=0;
					  for(int i=middle; i< numInPoints; i++) {
						  labelArray[i].setText (Integer.toString (j + 1) );
						  labelArray[i].setForeground (Color.red.darker().darker());
						  j++;
					  }     
				} else {
		  			for (int i=0; i<numInPoints; i++) {
		  				// Rounding can push inputs past the array: 40 outputs and 40 inputs give
		  				// startIndex 40 and a rounded count of 64, so indices 96-103 are skipped.
		  				if((i + startIndex) < labelArray.length ){ //maintain inputs within limits of labelarray
		  					labelArray[i + startIndex].setText (Integer.toString (i + 1) );
		  					labelArray[i + startIndex].setForeground (Color.darkGray);
		  				}
		  			}
				}
	
				//enable the listener
				if (  (modDesc.inputsReference == 0) || (modDesc.inputsReference == 2) ) {
					if (modDesc.safety && (modDesc.modulePerson == OUTPUT_SAFETY)) { numInPoints = 16; }
					// The listener's count is clipped the same way, so with startIndex 40 it
					// covers at most 56 labels.
					digitalInListener = new DigitalListener(labelArray, Math.min(numInPoints, labelArray.length - startIndex), startIndex, 
						(modDesc.inputsReference == 2), modDesc.safety,  (modDesc.modulePerson == OUTPUT_SAFETY)); 
					monitorInBean = new MonitorBits( comm.getAdaptor() );	
					
					// Reference 0 reads numInPoints items from "1"+start with datatype 1;
					// otherwise words from "3"+start with datatype 5, and OUTPUT_SAFETY modules
					// start 6 words later.
					if (modDesc.inputsReference == 0) {
						monitorInBean.setAddress( "1" + Integer.toString(modDesc.inStartReference) );
						monitorInBean.setDatatype((short) 1);
						monitorInBean.setQuantity( (short) numInPoints );
					} else {
						if (modDesc.safety && (modDesc.modulePerson == OUTPUT_SAFETY)) {
							monitorInBean.setAddress( "3" + Integer.toString(modDesc.inStartReference + 6) );
						} else {
							monitorInBean.setAddress( "3" + Integer.toString(modDesc.inStartReference ) );
						}
						monitorInBean.setDatatype((short) 5);
						monitorInBean.setQuantity( (short) ( (numInPoints + 15)/16) );
					}
	
					//============ ready to register ====
					monitorInBean.addPropertyChangeListener(digitalInListener);
					monitorInBean.register();
					}
		}
		

}

	/**
	 * Also clears both beans and listeners, so a later showActualModule finds nothing left to
	 * deregister.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
	//deregister listeners here when going back to master screen
		if (monitorInBean != null){
				monitorInBean.deregister();
				monitorInBean.removePropertyChangeListener( digitalInListener );
				monitorInBean = null;
				digitalInListener = null;
		}
		if (monitorOutBean != null){
			monitorOutBean.deregister();
			monitorOutBean.removePropertyChangeListener( digitalOutListener );
			monitorOutBean = null;
			digitalOutListener = null;
		}
	}
 
	/**
	 * Reconfiguration events cause no change on this screen.
	 */
	@Override
	void processReConfEvent()
	{
	}
        /**
         * Slot last passed to showActualModule, recorded even when no description was found.
         */
        public short getCurrentSlot() {
                
                return this.currentSlot;
        }


}
