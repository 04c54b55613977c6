/*
 * Shows up to four labelled LEDs under a title and drives them from property-change events. The
 * number of LEDs is the shorter length of the label and colour arrays. Events such as those
 * FIPIOPanel fires ("Run Led" with an Integer, "Invalid" on disconnect) reach propertyChange,
 * which picks the LED by event name and maps the parsed number onto GraphicLed's OFF, ON, BLINK
 * and NON_SIGNIFICATIVE codes. clearPanel sets all four LEDs to non-significative at construction
 * and on "Invalid".
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Bean to display the leds of a card
 */
public class LedPanel extends Panel implements PropertyChangeListener {
    protected Label title;
    protected LedBean runLed;
    protected LedBean errLed;
    protected LedBean ioLed;
    protected LedBean lastLed;

public LedPanel(String[] attribure, Color[] couleur, SysDiagStrings sysDiagStrings){

    title= new Label(sysDiagStrings.getString("LED_LEDS_LBL"),Label.LEFT);
    runLed= new LedBean(sysDiagStrings.getString("LED_RUN"),Color.green);
    errLed= new LedBean(sysDiagStrings.getString("LED_ERR"),Color.red);
    ioLed= new LedBean(sysDiagStrings.getString("LED_I/O"),Color.red);
    lastLed= new LedBean(sysDiagStrings.getString("LED_OTHER"),Color.green);

    int baseH = 22;
    
    int size = 0;

	// nb is the smaller of the two array lengths, so each LED that is added has both a label and a
	// colour; for example, 3 labels and 5 colours give nb=3.
	int nb=	(attribure.length==couleur.length)?attribure.length:
		    		(attribure.length>couleur.length)?couleur.length:attribure.length;

	// The height counts one 22-pixel row per LED only when nb is at most 4; otherwise size stays 0
	// and the panel is one row high. With nb=3, h=22+66=88.
	if(nb<=4)
		size=nb;
	int h = baseH+baseH*size;

    	setLayout(null);
    	setSize(100, h);

    
    title.setLocation(0,0);
    title.setSize(getSize().width,baseH);
    title.setFont(DefaultFont.italic12);
    add(title);

	// Each LED gets a fixed 22-pixel row below the title, which sits at y=0.
	if( nb >= 1){
		runLed.setSpotColor( couleur[0]);
	    	runLed.setLabel( attribure[0]);
	    	runLed.setLocation(0,22);
	    	add(runLed);
	}

	if( nb >= 2){
		errLed.setSpotColor( couleur[1]);
	    	errLed.setLabel( attribure[1]);
	    	errLed.setLocation(0,22*2);
	    	add(errLed);
	}
    
	if( nb >= 3){
		ioLed.setSpotColor( couleur[2]);
	    	ioLed.setLabel( attribure[2]);
	    	ioLed.setLocation(0,22*3);
	    	add(ioLed);
    }

	if( nb == 4){
	    	lastLed.setSpotColor( couleur[3]);
	    	lastLed.setLabel( attribure[3]);
	    	lastLed.setLocation(0,22*4);
	    	add(lastLed);
	}
    // All LEDs start in the non-significative state until the first event arrives.
    clearPanel();
}


public void paint(Graphics g){
  super.paint(g);
  paintComponents(g);
}

//overwritten methods to avoid white background
public void repaint(Graphics g){ paint(g);
                                      paintComponents(g);}
public void update(Graphics g) {paint(g);}

/**
 * On Invalid event, clear panel
 * Otherwise, display the new state of the matching led
 *
 * @param event
 *           Exceptions are handle per monitor
 */

public void propertyChange( PropertyChangeEvent event) {
    // Dispatch monitor values on active fields
    String nameEvent = event.getPropertyName();

    if(nameEvent.equals("Invalid")){
			clearPanel();
    }else{
    	try {
    		// Parse the led state
    		int value = (Integer.parseInt(event.getNewValue().toString()));
    		Object el = null;

                // Names are matched against fixed strings; an unknown name leaves el null and the
                // value is ignored.
                if (nameEvent.equals("Run Led")){
    			el = runLed;
                }if (nameEvent.equals("Err Led")){		
    		el = errLed;
                }if (nameEvent.equals("IO Led")){
    		el = ioLed;
                }if (nameEvent.equals("Other Led")){		
    		el = lastLed;
                }
				if(el!= null){
					// Values follow GraphicLed codes. FIPIOPanel's "Run Led" value 1, sent when
					// FIPIO is stopped, makes the run LED blink; 2 turns it on and 0 turns it off.
					// Any other number is ignored.
					switch (value) {
							case GraphicLed.OFF: ((LedBean) el).setOff();break;
							case GraphicLed.ON: ((LedBean) el).setOn();break;
							case GraphicLed.BLINK: ((LedBean) el).setBlink();break;
							case GraphicLed.NON_SIGNIFICATIVE: ((LedBean) el).setNonSignificative();break;
					}
				}
    	} catch(Exception e) {return;}
    }
}

/**
 * Resets all four LEDs, including any that were not added to the panel.
 */
private void clearPanel(){
	runLed.setNonSignificative();
	errLed.setNonSignificative();
	ioLed.setNonSignificative();
	lastLed.setNonSignificative();
      }
}
