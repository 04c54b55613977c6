/*
 * Builds an AWT page that shows up to 96 digital I/O points of one module as numbered labels and
 * keeps them updated from live monitors. The constructor lays out a title, three 32-point data
 * panels sharing one label array, and an address-range panel. showActualModule fetches the
 * module's I/O descriptor, decides how many output and input points fit in the 96 labels, and
 * numbers and colours them. It then replaces the previous MonitorBits subscriptions with new ones
 * whose listeners write into the same labels. Pressing the back button deregisters both monitors,
 * so each module view owns its subscriptions until the page is left.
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

public class DigitalPanel extends ReConfPanel implements ActionListener
	{
	static final Color myBackground = Color.white;
	/**
	 * Points per data panel; three panels give the 96-label capacity.
	 */
	private static final int number = 32;

	/**
	 * Shared by all three data panels and both listeners: outputs fill the front of the array and
	 * inputs follow at an offset, so every index written below must stay under 96.
	 */
	private Label[] labelArray = new Label[number*3];
	
	private MonitorBits monitorInBean = null;
	private MonitorBits monitorOutBean = null;

	private DigitalListener digitalInListener;
	private DigitalListener digitalOutListener;

	private ModuleDescriptor modDesc = new ModuleDescriptor();

	private Label l1;

	private DigitalDataPanel dataPanel;
	private DigitalDataPanel dataPanel1;
	private DigitalDataPanel dataPanel2;

	private Button backbutton;
	
 	private GridBagConstraints c;
	private GridBagLayout gb;
	
 	Border doublePanel;
    Border doublePanel1;
    Border doublePanel2;
  	
	Label in1 = new Label("Input Range xxxxxx - xxxxxx", Label.CENTER);
	Label out1 = new Label("Output Range xxxxxx - xxxxxx", Label.CENTER);
	
	/**
	 * Slot of the module last passed to showActualModule; 0 until the first call.
	 */
	private short currentSlot = 0;
	
	/**
	 * The back button is supplied by the caller and shared; registering this panel on it lets
	 * leaving the page stop the live monitors.
	 */
	public DigitalPanel(CommBean b, Button _backbutton)
		{
		super(b);
        backbutton = _backbutton; 
		setBackground(myBackground);
		c = new GridBagConstraints();
		gb = new GridBagLayout();
		setLayout(gb);

		Panel top = new Panel();
		l1 = new Label("Digital Screen  -  Drop # xx Rack # xx Slot # xxx ", Label.CENTER);
		l1.setFont(new Font("Arial Unicode MS",Font.BOLD,16));
		top.add(l1);
        	c.anchor = GridBagConstraints.CENTER;          	
        c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		add(top, c);        
	
		// Create 96 digital points in three panels of 32
		dataPanel = new DigitalDataPanel(labelArray, number, 0);
		dataPanel1 = new DigitalDataPanel(labelArray, (number * 2), number);
		dataPanel2 = new DigitalDataPanel(labelArray, (number * 3), (number * 2));			

		// Add data points to a window
		Panel dataPanels = new Panel();
		dataPanels.setLayout(new FlowLayout());
		dataPanels.setBackground(myBackground);
		doublePanel = new Border(dataPanel, 2, 0);
        doublePanel1 = new Border(dataPanel1, 2, 0);
        doublePanel2 = new Border(dataPanel2, 2, 0);
		
		dataPanels.add(doublePanel, "Center");
		dataPanels.add(doublePanel1, "Center");
		dataPanels.add(doublePanel2, "Center");
		// Only the first bank is visible initially; showActualModule reveals the others as the
		// point count requires.
		doublePanel.setVisible(true);
		doublePanel1.setVisible(false);
        doublePanel2.setVisible(false);
		
        c.gridy++;
        
        add(dataPanels, c);
		
		DigitalAddrPanel addrPanel = new DigitalAddrPanel(in1,out1);
					
        c.gridy++;    
   		c.fill = GridBagConstraints.HORIZONTAL;
       	add(addrPanel, c);
       	          	
    	backbutton.addActionListener(this);
		}
	public void showActualModule(short station, short drop, short rack, short slot, CommBean _commBean, short personality, String moduleName)
		{
			int numOutputBits;
			int actualNumInputBits;
			String rangeStart;
			String rangeEnd;
			int offset = 0;
			int numOutputWords;
			int	numInputWords;
			
			// Visibility is reset on each call so a smaller module does not inherit extra banks
			// from the previous one.
			doublePanel.setVisible(true);
			doublePanel1.setVisible(false);
			doublePanel2.setVisible(false);
			
			currentSlot = slot;
			l1.setText(moduleName + ": " + "Drop " + drop + "  Rack " + rack + "  Slot " + slot);
			
			modDesc = trafficCop.getModuleIO(station, drop, rack, slot, personality);
			
			// Without a descriptor every label shows a magenta "?" and the method returns before
			// touching the monitors.
			if (modDesc == null)
				{
					for (int i=0; i<  labelArray.length; i++)
						{
						 labelArray[i].setText("?");
						 labelArray[i].setForeground(Color.magenta);
						}
					return;
				}  	
			
			// Safety modules have their sizes forced: personality 356 gets 2 input bytes and no
			// outputs, any other gets 2 of each.
			if (modDesc.safety)
			{
				if (modDesc.modulePerson == 356)
				{
					modDesc.numInputBytes = 2;
					modDesc.numOutputBytes = 0;
				}
				else
				{
					modDesc.numInputBytes = 2;
					modDesc.numOutputBytes = 2;
				}
			}
			

		// Words round bits up to 16-bit registers, e.g. 3 bytes give 24 bits and (24+15)/16 = 2
		// words.
		actualNumInputBits = modDesc.numInputBytes * 8; 
		numInputWords = (actualNumInputBits + 15) / 16;
		numOutputBits = modDesc.numOutputBytes * 8; 
		numOutputWords = (numOutputBits + 15) / 16;
		
		boolean haveInput = false;
		boolean haveOutput = false;
		
        if (numOutputBits > 0)
			{
			haveOutput = true;
			// Reference type 1 is bit-addressed, so the range spans one address per bit; adding
			// 1000000 and dropping the first digit zero-pads to six digits, e.g. start 17 with 16
			// bits shows "000017 - 000032".
			if(modDesc.outputsReference == 1)
				{
					numOutputWords = numOutputBits;
					rangeStart = String.valueOf(1000000 + modDesc.outStartReference);
					rangeEnd = String.valueOf(1000000 + modDesc.outStartReference + numOutputWords - 1);
					out1.setText("Output Range " + rangeStart.substring(1) + " - " + rangeEnd.substring(1));
				}
			else
				{
					// Other output types are word-addressed, e.g. start 10 with 2 words shows
					// "400010 - 400011".
					rangeStart = String.valueOf(400000 + modDesc.outStartReference);
					rangeEnd = String.valueOf(400000 + modDesc.outStartReference + numOutputWords - 1);
					out1.setText("Output Range " + rangeStart + " - " + rangeEnd);
				}
			}
		else
			{
			haveOutput = false;
			out1.setText("");
			}

		if (actualNumInputBits > 0)
			{
			haveInput = true;
			if (modDesc.safety && modDesc.modulePerson == 357)
				{
				in1.setText("");
				}
			else
				if (modDesc.inputsReference == 0)
					{
					numInputWords = actualNumInputBits;
					rangeStart = String.valueOf(100000 + modDesc.inStartReference);
					rangeEnd = String.valueOf(100000 + modDesc.inStartReference + numInputWords - 1);
					in1.setText("Input Range " + rangeStart + " - " + rangeEnd);
					}
				else
					{
					rangeStart = String.valueOf(300000 + modDesc.inStartReference);
					rangeEnd = String.valueOf(300000 + modDesc.inStartReference + numInputWords - 1);
					in1.setText("Input Range " + rangeStart + " - " + rangeEnd);
					}
			}			
		else
			{
			haveInput = false;
			in1.setText("");
			}
		
		// When both fit but their sum exceeds 96, outputs win and inputs are not shown; when
		// either exceeds 96, outputs are capped to 96 and inputs hidden, and only if outputs fit
		// are inputs capped to 96 with outputs hidden.
		if (actualNumInputBits <= 96  &&  numOutputBits <= 96)  
			{
			if(actualNumInputBits + numOutputBits > 96)
				{
				haveInput = false;
				}
			}
		else
		{
			if(numOutputBits > 96)	//limit number of output points that will be displayed to 96 or 3 panels
				{
					numOutputBits = 96;
					haveInput = false;
				}
			else
				{
					actualNumInputBits = 96;
					haveOutput = false;
				}
		}

		if(haveInput)
			{
			// Input counts round up to a whole number of 32-point banks, e.g. 40 bits become 64
			// and reveal two banks.
			if (actualNumInputBits > 0 && actualNumInputBits <= 32)
				{ 
				actualNumInputBits = 32;
				doublePanel.setVisible(true);
				}
			else
				if(actualNumInputBits > 32 && actualNumInputBits <= 64)
					{ 
					actualNumInputBits = 64;
					doublePanel.setVisible(true);
					doublePanel1.setVisible(true);
					}
				else
					if(actualNumInputBits > 64 && actualNumInputBits <= 96)
						{ 
						actualNumInputBits = 96;
						doublePanel.setVisible(true);
						doublePanel1.setVisible(true);
						doublePanel2.setVisible(true);
						}
			// With outputs also shown, inputs start after the byte-rounded output count; inputs
			// are trimmed so both fit in 96 labels, and banks 2 and 3 show only when outputs plus
			// the unrounded inputs exceed 32 or 64, e.g. 8 outputs and 16 inputs give 24 and keep
			// a single bank.
			if(haveOutput)
				{
				// inputs are drawn after the output points, so size the panels on both
				int outBits = ((numOutputBits + 7) / 8) * 8;
				if (outBits + actualNumInputBits > labelArray.length)
					{
					actualNumInputBits = labelArray.length - outBits;
					}
				doublePanel1.setVisible(outBits + modDesc.numInputBytes * 8 > number);
				doublePanel2.setVisible(outBits + modDesc.numInputBytes * 8 > number * 2);
				}
			}
		else
			{
			// Output-only modules round up to whole banks the same way.
			if (numOutputBits > 0 && numOutputBits <= 32)
				{ 
				numOutputBits = 32;
				doublePanel.setVisible(true);
				}
			else
				if(numOutputBits > 32 && numOutputBits <= 64)
					{ 
					numOutputBits = 64;
					doublePanel.setVisible(true);
					doublePanel1.setVisible(true);
					}
				else
					if(numOutputBits > 64 && numOutputBits <= 96)
						{ 
						numOutputBits = 96;
						doublePanel.setVisible(true);
						doublePanel1.setVisible(true);
						doublePanel2.setVisible(true);
						}
			}
		// Safety personality 357 is always shown as 16 outputs and 16 inputs in the first bank.
		if(modDesc.safety && modDesc.modulePerson == 357)
		{
			numOutputBits = 16;
			actualNumInputBits = 16;
			doublePanel.setVisible(true);	
			
		}
		for (int i=0; i<  labelArray.length; i++)
			{
			 labelArray[i].setForeground(Color.black);
			}
		
			// The old monitors are stopped before new ones are created so earlier subscriptions
			// stop writing into the shared labels.
			if (monitorOutBean != null)
				{
            monitorOutBean.deregister();
					if(digitalOutListener != null)
						{
						monitorOutBean.removePropertyChangeListener(digitalOutListener);
						}
				}
            if (monitorInBean != null)
            	{
            monitorInBean.deregister();
					if(digitalInListener != null)
						{
						monitorInBean.removePropertyChangeListener(digitalInListener);
						}
				}			
		

		if (haveOutput)
			{	
                // Inputs are placed after the outputs: 16 when both counts are at most 16,
                // otherwise the output bits rounded up to a byte, e.g. 3 bits give 8 and 17 give
                // 24.
                if (numOutputBits <= 16 && actualNumInputBits <= 16)
                    { 
    				offset = 2 * 8;
                    }
				else
					{
                	//offset examples:
                	//output bits:	02	3	16	17	
                	//offset bytes:	01	1	02	03

					offset = ((numOutputBits + 7) / 8) * 8;
                    }
				// For personality 357 the first 16 labels are numbered 1-16 in dark grey and the
				// next 16 restart at 1 in dark red.
				if (modDesc.safety && modDesc.modulePerson == 357)
				{
					offset = 2 * 8;
					int j = 0;
					for (int i=0; i< offset; i++)
						{
						 labelArray[i].setText(Integer.toString(i+1));
						 labelArray[i].setForeground(Color.darkGray);
						}
					for (int i=offset; i < actualNumInputBits + numOutputBits; i++)
						{
						 labelArray[i].setText(Integer.toString(j+1));
						 labelArray[i].setForeground(Color.red.darker().darker());
						 j++;
						}
					
				}
				else
				{
					for (int i=0; i< numOutputBits; i++)
						{
						 labelArray[i].setText(Integer.toString(i+1));
						 labelArray[i].setForeground(Color.darkGray);
						}
				}

				// Only reference types 1 and 3 are monitored; other types get numbered labels but
				// no live updates.
				if(modDesc.outputsReference == 1 || modDesc.outputsReference == 3)
					{
	 				if (modDesc.safety && modDesc.modulePerson == 357)
	 					{
						numOutputBits = 16;
	 					}
		            digitalOutListener = new DigitalListener(labelArray, numOutputBits, 0, (modDesc.outputsReference == 3), modDesc.safety, (modDesc.modulePerson == 357));
		            monitorOutBean = new MonitorBits(_commBean.getAdaptor());

					// Type 1 reads numOutputBits single bits from a "0" address; type 3 reads
					// (bits+15)/16 words from a "4" address, e.g. 32 bits give 2 words.
					if(modDesc.outputsReference == 1)
						{
						monitorOutBean.setAddress("0"+ Integer.toString(modDesc.outStartReference));
						monitorOutBean.setDatatype((short)1);
						monitorOutBean.setQuantity((short)numOutputBits);  
						}
					else
						{
						monitorOutBean.setAddress("4"+ Integer.toString(modDesc.outStartReference));
						monitorOutBean.setDatatype((short)5);
						monitorOutBean.setQuantity((short)((numOutputBits + 15) / 16)); 
						}
		            monitorOutBean.addPropertyChangeListener(digitalOutListener);
		            monitorOutBean.register();
					}
			}

		if (haveInput)
			{
            // Safety inputs are drawn from index 0 rather than after the output offset, 16
            // dark-grey points then the rest in dark red.
            if(modDesc.safety)
            	{
            	// safety modules show the first 16 points as a separate bank
            	int safetyOffset = 2 * 8;
				int j = 0;
				for (int i=0; i< safetyOffset; i++)
					{
					 labelArray[i].setText(Integer.toString(i+1));
					 labelArray[i].setForeground(Color.darkGray);
					}
				for (int i=safetyOffset; i < actualNumInputBits; i++)
					{
					 labelArray[i].setText(Integer.toString(j+1));
					 labelArray[i].setForeground(Color.red.darker().darker());
					 j++;
					}
            	}
			else
				{
				for (int i=0; i< actualNumInputBits; i++)
					{
						// The bound check keeps offset plus input index inside the 96 labels.
						if (i + offset < labelArray.length)
							{
							 labelArray[i+offset].setText(Integer.toString(i+1));
							 labelArray[i+offset].setForeground(Color.darkGray);
							}
					}
				}
			if(modDesc.inputsReference == 0 || modDesc.inputsReference == 2)
				{
 				if (modDesc.safety && modDesc.modulePerson == 357)
 					{
					actualNumInputBits = 16;
 					}
	            // The listener receives the same offset used for drawing so updates land on the
	            // labels just numbered.
	            digitalInListener = new DigitalListener(labelArray, actualNumInputBits, offset, (modDesc.inputsReference == 2), modDesc.safety, (modDesc.modulePerson == 357));
	            monitorInBean = new MonitorBits(_commBean.getAdaptor());

				if(modDesc.inputsReference == 0)
					{
					// Type 0 reads single bits from a "1" address; type 2 reads words from a "3"
					// address, with personality 357 starting 6 registers past the reference.
					monitorInBean.setAddress("1"+ Integer.toString(modDesc.inStartReference));
                	monitorInBean.setDatatype((short)1);
					monitorInBean.setQuantity((short)actualNumInputBits);  
					}
				else
					{
					if(modDesc.safety && modDesc.modulePerson == 357)
						{
						monitorInBean.setAddress("3"+ Integer.toString(modDesc.inStartReference + 6));
						}
					else
						{
						monitorInBean.setAddress("3"+ Integer.toString(modDesc.inStartReference));					
						}
					monitorInBean.setDatatype((short)5);
					monitorInBean.setQuantity((short)((actualNumInputBits + 15) / 16)); 
					}
	            monitorInBean.addPropertyChangeListener(digitalInListener);
	            monitorInBean.register();
				}
			}	
	}

	/**
	 * Unlike the cleanup in showActualModule, this also nulls the monitors and listeners, so a
	 * later call starts with nothing to deregister.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (monitorInBean != null)
			{
			monitorInBean.deregister();
			monitorInBean.removePropertyChangeListener(digitalInListener);
			monitorInBean = null;				
            digitalInListener = null;
			}
		
		if (monitorOutBean != null)
			{
			monitorOutBean.deregister();
			monitorOutBean.removePropertyChangeListener(digitalOutListener);
			monitorOutBean = null;				
            digitalOutListener = null;
			}
        }
	void processReConfEvent()
		{
			
		}
	public short getCurrentSlot()
	{
		return currentSlot;
	}
	}
