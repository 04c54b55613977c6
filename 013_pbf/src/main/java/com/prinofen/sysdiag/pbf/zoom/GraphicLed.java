package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A java.awt.Component that presents a round Led
 */
public class GraphicLed extends Component implements Runnable{

    protected final static int OFF      = 0;
    protected final static int ON       = 2;
    protected final static int BLINK    = 1;
    protected final static int NON_SIGNIFICATIVE =3;
    protected final static int DEFAULT_LED_SIZE   = 15;
    protected final static int DEFAULT_BLINK_INTERVAL = 300;

    //color of the led
    protected Color color;

    //how the led looks (Off, On, Blink)
    protected int state = NON_SIGNIFICATIVE;
    protected int blinkInterval = DEFAULT_BLINK_INTERVAL;
    //dimension of the led
    protected int spotSize = DEFAULT_LED_SIZE;
    protected Color currentColor;
    private Thread blinker;

/**
 * Creates and initialize all
 * 
 * @param  color  color of the component
 * @param  size  size of the component
 */
public GraphicLed( Color color, int size) {
    //Sets the component's size using size parameter
    this.setSize( size, size);
    this.color = color;
    setState(NON_SIGNIFICATIVE);
    }
/**
 * Creates and initialize all
 *
 * @param  color  color of the component
 */
public GraphicLed( Color color) {
    //Sets the component's size using default size
    this.setSize( DEFAULT_LED_SIZE , DEFAULT_LED_SIZE);
    this.color = color;
    setState(NON_SIGNIFICATIVE);
    }
    
/**
 * Draws the component (LED)
 *
 * @param  g  graphics environment of the component
 */
public void paint(Graphics g) {
    int x = (getSize().width - spotSize) / 2;
    int y = (getSize().height - spotSize) / 2;
    if( state != NON_SIGNIFICATIVE){
	g.setColor( Color.white);
	// draw frame
	g.drawOval(x, y, spotSize-1, spotSize-1);
	g.setColor( currentColor);
	// draw the led
	g.fillOval(x+1, y+1, spotSize-2, spotSize-2);
	}
    else {
	g.setColor (Color.black);
	// draw frame
	g.drawOval(x, y, spotSize-1, spotSize-1);	
	g.setColor( currentColor);
	// draw the led
	g.fillOval(x+1, y+1, spotSize-2, spotSize-2);
	g.setColor( Color.red);
	g.setFont( DefaultFont.bold14);
	g.drawString("?", x +(spotSize-10)/2, y+ spotSize-2 );
	}
    }
/**
 * Change the led state (Off, On, Blink)
 * 
 * @param  state  the state of the led
 */
public void setState( int state){
    int oldState = this.state;
    this.state = state;
    if(state == BLINK){
         if(oldState != BLINK && blinker == null){
         blinker = new Thread(this );
         blinker.start();
         }
      }
    
    else {
          if(oldState == BLINK && blinker != null){
            blinker = null;
            }
         currentColor = getStateColor( state);
         repaint();
         }
    }

/**
 * Get the led color ( state)
 *
 * @param  state  the state of the led
 */
protected Color getStateColor( int state){
  switch( state){
     case OFF: return Color.black;
     case ON: return color;
     case BLINK: if(this.currentColor != this.color)
                    return this.color;
                 else
                    return Color.black;
     default: return Color.white;
  }
}

/**
 * Set the  blink interval of the led
 *
 * @param  blinkInterval  the blink interval of the led
 */
public void setBlink(int blinkInterval){
   this.blinkInterval = blinkInterval;
}
     
/**
 * Change the size of the led
 * 
 * @param  size  new value of the spotSize
 */
public void setSpotSize( int size) {
    spotSize = size;
    repaint();
}
/**
 * Change the color of the led
 * 
 * @param  col  new color of the led
 */
public void setSpotColor( Color col) {
    color = col;
    repaint();
}

public void run(){
    while( blinker != null) {
                currentColor = getStateColor(BLINK);
                repaint();
	        try{Thread.sleep(500);} catch(Exception ealt){}
	        }
      }
}
