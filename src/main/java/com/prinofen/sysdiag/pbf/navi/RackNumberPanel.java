/*
 * Shows a rack number in a small box at the right, with an up arrow above it and a down arrow
 * below it on the left. Both arrows change one shared counter by one on each mouse press. After
 * each press the box shows the new value and a property change named "UP" or "DOWN" is fired to
 * registered listeners. setStyle chooses which arrows are visible. setBounds lays out all three
 * children, so the panel shows nothing useful until it has been sized.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class RackNumberPanel extends java.awt.Panel{
    
    /**
     * Filled only by the inner arrow panels. They pass null as the old value, so every press
     * reaches the listeners.
     */
    private PropertyChangeSupport Support = new PropertyChangeSupport(this);
     
    /**
     * Arguments for setStyle: TOP shows only the up arrow, BOTTOM only the down arrow, MIDDLE
     * both.
     */
    public static final short TOP = 0;
    public static final short MIDDLE = 1;
    public static final short BOTTOM = 2;
   
    protected Font  insideFont = new Font("SansSerif", Font.BOLD, 12);
    /**
     * Fixed size of the number box, which takes this width from the right edge of the panel.
     */
    protected Dimension rnDim = new Dimension(25, 25);
    protected Dimension d; 
    protected NumberPanel numberPanel;
    
    protected int width, height;
    /**
     * The constructor never calls setStyle, so both arrows stay visible until a caller sets a
     * style.
     */
    protected short style = TOP;     
    protected boolean pressed;
     
    private UpPanel upP = new UpPanel();
    private BottomPanel bottomP = new BottomPanel();     
    /**
     * Shared counter that both inner panels change and push to numberPanel.
     */
    private int _rack;
    
   
    public RackNumberPanel(int rack){
        _rack = rack;
        // With no layout manager, the children get positions and sizes only in setBounds.
        setLayout(null);
          
        numberPanel = new NumberPanel(rack);
        numberPanel.setFont(insideFont);
        
      
        upP = new UpPanel();
        bottomP = new BottomPanel();
               
        add(numberPanel);
        add(upP);
        add(bottomP);
              
        validate();
        repaint();
    }


     public  void setStyle(short p){
     
         // Any value other than the three constants is still stored, but arrow visibility is left
         // as it was.
         style = p;
         switch (style) {
		case BOTTOM : 
		
			bottomP.setVisible(true);             
			upP.setVisible(false);
    	 
	    break;
		case TOP : 
		      
			upP.setVisible(true);
			bottomP.setVisible(false);

	    break;
		case MIDDLE : 
		      
			bottomP.setVisible(true);
			upP.setVisible(true);
             
		break;
	    
        }
    	
    }

    
  
 
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        this.width = width;
        this.height = height;
               
        // For bounds of 100x40, the box sits at (75, 7) at 25x25, and each arrow panel is 75 wide
        // and 20 high, at y=0 and y=20.
        numberPanel.setBounds(this.width - rnDim.width , (this.height - rnDim.height)/2, rnDim.width, rnDim.height);
        upP.setBounds(0, 0, this.width - rnDim.width, this.height/2);
        bottomP.setBounds(0, this.height/2, this.width - rnDim.width, this.height/2);
    }
   
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        Support.addPropertyChangeListener(listener);
    }
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        Support.removePropertyChangeListener(listener);
    }
    
    // Upper arrow: pressing it decrements the rack number
    private class UpPanel extends Panel {
        private boolean pressed, inside;
        private ActionListener actionListener;
       	    
	public UpPanel(){
    
	    // Without this mask, processMouseEvent would not be called when no mouse listener is
	    // registered.
	    enableEvents(AWTEvent.MOUSE_EVENT_MASK);  
     }
     /**
      * Draws a line along the bottom edge from the right side to the centre, then up the centre.
      * While the pointer is inside, the vertical line turns red and gets a small upward arrowhead
      * at the top.
      */
     public void paint(Graphics g){
         int wd = this.getSize().width;
         int hd = this.getSize().height;
         int s = wd/2;
         int e = wd;                  
         int v = 0 , w = hd;
         g.setColor(Color.black);
         
         g.drawLine(e, hd - 1, s, w-1);
         if (inside) g.setColor(Color.red);
         g.drawLine(s, w, s, v);

         if(inside) {
            	Polygon p = new Polygon();
       	        p.addPoint(s, v); p.addPoint(s+4, v+5); p.addPoint(s-3, v+5);
	            g.fillPolygon(p);
       	 }
	
     }
     
     public void processMouseEvent (MouseEvent e) {
 
	switch(e.getID()){
	
              case MouseEvent.MOUSE_PRESSED:
		
                     pressed = true;
               	     _rack--;
                   
                      // The display is updated before the event fires, so listeners see the box
                      // already showing the new value.
                      numberPanel.setNumber(_rack);
                      Integer rack = new Integer(_rack);
                      Support.firePropertyChange("UP", null, rack);
			
        	      // Repaints only this arrow; the down arrow instead invalidates and repaints the
        	      // whole panel.
        	      repaint();
	          break;
	     case MouseEvent.MOUSE_EXITED:     
			if (inside) {inside = false; repaint(); }
	          break;
	     case MouseEvent.MOUSE_ENTERED:     
			inside = true; repaint(); 
		  break;
	     case MouseEvent.MOUSE_RELEASED:
		   if (pressed)
			{pressed = false; repaint(); }
		  break;    	
	  }
	  
 	  // Passes the event on so that any registered mouse listeners still get it.
 	  super.processMouseEvent(e);
     }
 
    
       	
   }

   // Lower arrow: pressing it increments the rack number
   private class BottomPanel extends Panel {
	private boolean pressed, inside;
        private ActionListener actionListener;
          
      
	public BottomPanel(){
      
	      enableEvents(AWTEvent.MOUSE_EVENT_MASK);  
     }

    /**
     * Mirrors the up arrow: a line across the top edge to the centre, then down. While hovered, a
     * red line with an arrowhead at the bottom pointing down.
     */
    public void paint(Graphics g){
    
       int wd = this.getSize().width;
       int v = 0, w = wd/2;
       g.setColor(Color.black);
       g.drawLine(wd, 0, w, 0);       	
       if (inside) g.setColor(Color.red);
       g.drawLine(w, v, w, getSize().height);
       if(inside) {
           	Polygon p = new Polygon();
                v = getSize().height;
       	        p.addPoint(w, v); p.addPoint(w+4, v-5); p.addPoint(w-3, v-5);
        	g.fillPolygon(p);
       }

     }
     
     /**
      * Same mouse handling as the up arrow, but a press adds one and fires "DOWN".
      */
     public void processMouseEvent (MouseEvent e) {
           
	switch(e.getID()){
	
              case MouseEvent.MOUSE_PRESSED:
		      pressed = true;
                      _rack++;
                      numberPanel.setNumber(_rack);
                      Integer rack = new Integer(_rack);
                      Support.firePropertyChange("DOWN", null, rack);
                      
		      RackNumberPanel.this.invalidate();
        	      RackNumberPanel.this.repaint();
	          break;
	     case MouseEvent.MOUSE_EXITED:     
			if (inside) {inside = false; repaint(); }
	          break;
	     case MouseEvent.MOUSE_ENTERED:     
			inside = true; repaint(); 
		  break;
	     case MouseEvent.MOUSE_RELEASED:
		   if (pressed)
			{pressed = false; repaint(); }
		  break;    	
	  }
	  
 	  super.processMouseEvent(e);
     }
	
        
   }
	
}
