package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class STDApplet extends ModuleApplet {
    LedPanel       ledPanel;
    CommonPanel    commonPanel;
    StandardPanel  standardPanel;

    public STDApplet() {
        super();
    }

    public STDApplet( boolean parentIsApplet, CommApplet commApplet) {
        super( parentIsApplet, commApplet);
    }


    /*
     * Called to create the GUI for the Applet.
     * 1.  Set the layout for the panel.
     * 2.  Create all new components
     * 3.  Add components to the panel
     * 4.  Interforge the panel with the correct module
     */
    public void init() {
        super.init();

        setLayout( null);
        setBackground( Color.white);
        setForeground( Color.black);

        // Led Panel instance. //
        String[] ledLabels = new String[4];
        ledLabels[0] = localStrings.getString( "LED_RUN");
        ledLabels[1] = localStrings.getString( "LED_ERR");
        ledLabels[2] = localStrings.getString( "LED_I/O");
         ledLabels[3] = localStrings.getString("LED_OTHER");
        Color[] ledColorNormal = new Color[4];
        ledColorNormal[0]= Color.green;
        ledColorNormal[1]= Color.red;
        ledColorNormal[2]= Color.red;
        ledColorNormal[3]= Color.green;
        ledPanel = new LedPanel( ledLabels, ledColorNormal,  localStrings );

        // Properly link the panel to its module //
        module.addPropertyChangeListener( ledPanel);

        // Place the Led Panel using the default Led Panel size //
        ledPanel.setLocation( 90, 0);
        add( ledPanel);


        //--Common Panel ( Module / Channel Panel) instance. //
        commonPanel = new CommonPanel( localStrings);
        // Properly link the panel to its module //
        module.addPropertyChangeListener( commonPanel);

        // Place the Common Panel using the default  Panel size //
        commonPanel.setLocation( 200, 0);
        add( commonPanel);

        // Separator instance. //
        Separator separator = new Separator();
        separator.setLocation( 10, 110 + 5);
        separator.setSize( 750, 1);

        standardPanel = new StandardPanel( module, localStrings);
        standardPanel.setLocation( 170, 120);

        add(standardPanel);

      }

      public void setFipioStdProfileReference( String stdProfileReference) {
          super.commonPanel.setValuePresentReference( stdProfileReference);
      }
}
