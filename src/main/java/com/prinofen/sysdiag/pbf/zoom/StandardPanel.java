/*
 * Shows six yes/no status values of a module in a grid of two columns and three rows of
 * ValueBeans, and updates them from the module's property events. The constructor registers the
 * panel on the MonitorModule, lays out the cells and starts every cell at stars. propertyChange
 * maps each known event name to one cell: a Boolean shows the localized YES or NO text, a null
 * value shows stars, and an "Invalid" event resets all six cells.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Container for Standard State panel
 */
public class StandardPanel extends Panel implements PropertyChangeListener {
        /**
         * Marks a value as unknown: at the start, on a null event value and after "Invalid".
         */
        protected static final String stars = new String("*****");

        protected ValueBean communicationFault;
        protected ValueBean internalFault;
        protected ValueBean connectorFault;
        protected ValueBean autoTest;
        protected ValueBean configurationFault;
        protected ValueBean absent;
        SysDiagStrings strings;
        /**
         * YES and NO are static, so each construction reloads them from its own string table and
         * every instance shows the most recently loaded text.
         */
        private static String YES;
        private static String NO;
        

	public StandardPanel(MonitorModule monitorModule, SysDiagStrings strs) {
            super();
            YES = strs.getString("YES");
            NO = strs.getString("NO");
            strings = strs;
            internalFault  = new ValueBean( 
              strings.getString("STD_INTRFAULT_STS"),
              DefaultFont.normal12,
              " ",
              DefaultFont.normal12);
		  
            communicationFault  = new ValueBean( 
              strings.getString("STD_FUNCFAULT_STS"),
              DefaultFont.normal12,
              " ",
              DefaultFont.normal12);

	    connectorFault  = new ValueBean( 
              strings.getString("STD_CONNFAULT_STS"),
              DefaultFont.normal12,
              " ",
              DefaultFont.normal12);

            autoTest  = new ValueBean( 
              strings.getString("STD_AUTOTEST_STS"),
              DefaultFont.normal12,
              " ",
              DefaultFont.normal12);
              
            configurationFault  = new ValueBean( 
              strings.getString("STD_CONFFAULT_STS"),
              DefaultFont.normal12,
              " ",
              DefaultFont.normal12);

            absent  = new ValueBean( 
              strings.getString("STD_ABSENT_STS"),
              DefaultFont.normal12,
              " ",
              DefaultFont.normal12);

              // Listening starts only after all six beans exist, so an early event never reaches a
              // null bean.
              monitorModule.addPropertyChangeListener(this);

		// Define cell's size
        final int rowHeight = 22;
        final int valueWidth = 190;
        final int valueHeight = 60;
        // 190 + 60 = 250 pixels per cell; the second column starts at 250 + 20 = 270.
        final int cellWidth = valueWidth + valueHeight;
              
        setLayout( null);

        // The left column's rows sit at y 0, 22 and 44; the right column repeats them at x 270.
        internalFault.setLocation(0,0);
        internalFault.setAlignment( valueWidth, valueHeight);
        
        communicationFault.setLocation(0,rowHeight);
	    communicationFault.setAlignment( valueWidth, valueHeight);

        connectorFault.setLocation(0,rowHeight*2);
    	connectorFault.setAlignment( valueWidth, valueHeight);
    	
        autoTest.setLocation(cellWidth+20,0);
        autoTest.setAlignment( valueWidth, valueHeight);
        
        configurationFault.setLocation(cellWidth+20,rowHeight);
        configurationFault.setAlignment( valueWidth, valueHeight);
       
        absent.setLocation(cellWidth+20,rowHeight*2);
        absent.setAlignment( valueWidth, valueHeight);
	
	
        add(internalFault);
        add(communicationFault);
    	add(connectorFault);
        add(autoTest);
        add(configurationFault);
        add(absent);

        // The panel is 250 * 2 + 20 = 520 wide and 22 * 3 = 66 high, exactly the two columns and
        // three rows.
        setSize( cellWidth * 2 + 20, rowHeight * 3);
		// This runs last so every cell shows stars until the module reports.
		clearPanel();
    }

	 /**
	 * Called when a property change event happens.
	*/
    public void propertyChange(PropertyChangeEvent e) {
        String evtName = e.getPropertyName();
        Object newValue = e.getNewValue();
	
        // "Invalid" resets every cell whatever its value is.
        if (evtName.equals("Invalid")) {
            clearPanel();
        } else {
            // A null value can't be cast to Boolean, so the matching cell shows stars; unknown
            // event names are ignored in both branches.
            if (newValue == null) {

                if (evtName.equals("Comm Fault")) 
                    communicationFault.setValue( stars);

				else if (evtName.equals("Connector Fault")) 
                    connectorFault.setValue( stars);
                    
                else if (evtName.equals("Internal Fault")) 
                    internalFault.setValue( stars);
                    
				 else if (evtName.equals("Auto Test")) 
                    autoTest.setValue( stars);

				else if (evtName.equals("Conf Fault")) 
                    configurationFault.setValue(stars);
			
				else if (evtName.equals("Absent")) 
                    absent.setValue( stars);
				
            }
            else if (evtName.equals("Comm Fault")) {
                // A non-null value for these names must be a Boolean, or the cast throws
                // ClassCastException.
                communicationFault.setValue( ((Boolean)newValue).booleanValue() ? YES : NO);
            }
			else if (evtName.equals("Connector Fault")) {
                connectorFault.setValue( ((Boolean)newValue).booleanValue() ? YES : NO);
            }
			else if (evtName.equals("Internal Fault")) {
                internalFault.setValue( ((Boolean)newValue).booleanValue() ? YES : NO);
            }
			else if (evtName.equals("Auto Test")) {
                autoTest.setValue( ((Boolean)newValue).booleanValue() ? YES : NO);
            }
			else if (evtName.equals("Conf Fault")) {
                configurationFault.setValue( ((Boolean)newValue).booleanValue() ? YES : NO);
            }
			else if (evtName.equals("Absent")) {
                absent.setValue( ((Boolean)newValue).booleanValue() ? YES : NO);
            }

	}
  }
  

	//-----------------------------------------------
    // clearPanel
    //   Set all value bean at default value
    //-----------------------------------------------
    private void clearPanel( ) {
      // Called from the constructor and on "Invalid"; it gives all six cells the same stars that a
      // null event value gives a single cell.
      communicationFault.setValue(stars);
	  connectorFault.setValue(stars);  		
      internalFault.setValue( stars);
      autoTest.setValue( stars); 
      configurationFault.setValue(stars);
      absent.setValue( stars); 
        
        	}
                                                                                              
} // StandardPanel
