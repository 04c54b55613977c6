package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A java.awt.Component that presents a round Led
 */
public class GraphicIOLed extends Component {

    final static int DEFAULT_LED_SIZE   = 10;
    
    //dimension of the led
    protected int spotSize = DEFAULT_LED_SIZE;
    //color of the led
    protected Color color = Color.black;
    protected int _state;
    private   final static int VALID = 0;
    private   final static int INVALID = 1;

/**
 * Creates and initialize all
 * 
 * @param  size  size of the component
 */
public GraphicIOLed( int size) {
    //Sets the component's size using size parameter
    setSize( size, size);
    _state=VALID;
    }
/**
 * Creates and initialize all
 *
 */
public GraphicIOLed(){
    //Sets the component's size using default size
    setSize( DEFAULT_LED_SIZE , DEFAULT_LED_SIZE);
    }
    
/**
 * Paints the component with the given graphics
 *
 * @param  g  graphics environment of the component
 */
public void repaint( Graphics g) { paint( g);}
    
/**
 * Draws the component (LED)
 *
 * @param  g  graphics environment of the component
 */
public void paint(Graphics g) {
    int x = (getSize().width - spotSize) / 2;
    int y = (getSize().height - spotSize) / 2;
    switch (_state) {
    case VALID: g.setColor(color);
                // draw the led
                g.fillOval(x, y, spotSize, spotSize);
                break;
                
    default:
    case INVALID:
                g.setColor(Color.black);
                g.drawOval(x, y, spotSize+2, spotSize+2);
                g.setColor(Color.white);
                g.fillOval(x+1, y+1, spotSize, spotSize);
                g.setColor(Color.red);
                g.setFont(DefaultFont.bold12);                
                g.drawString("?", x+(spotSize-4)/2, y+spotSize+1);
    }
    }
/**
 * Change the led state (Invalid or valid)
 * 
 * @param  state  new value of the state (must be VALID or INVALID)
 */
public void setInvalidState( int state){
    _state=state;
    repaint();
    }
/**
 * Change the led color
 * 
 * @param  color  new value of the color
 */
public void setColor( Color color) {
    //update color
    this.color = color;
    try{
        paint(getGraphics());
        }
    catch (Exception ex){return;}
}

/**
 * Change the size of the led
 * 
 * @param  size  new value of the spotSize
 */
public void setSpotSize( int size) {
    this.spotSize = size;
    try{
        paint(getGraphics());
        }
    catch (Exception ex){return;}
}

}
