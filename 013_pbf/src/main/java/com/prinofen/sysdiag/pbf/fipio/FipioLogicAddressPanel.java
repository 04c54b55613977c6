/*
 * Draws one node of a vertical chain as an AWT panel: a white background, a 30x20 rounded box
 * centred and filled with backgroundColor, connector lines chosen by the position type, and an
 * optional label. The setters store a value, then invalidate and repaint, so changes show at once.
 */
package com.prinofen.sysdiag.pbf.fipio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

public class FipioLogicAddressPanel extends Panel {

    /**
     * With FIRST only the downward line is drawn, with LAST the upward and rightward lines, and
     * with any other value all three.
     */
    static public final short FIRST = 1; 
    static public final short MIDDLE = 2; 
    static public final short LAST = 3; 
    
    protected Color backgroundColor = Color.white;
    protected Color borderColor = Color.black;
    protected Color labelColor = Color.black;
    protected String label;
    
    protected Font F = new Font("SansSerif",Font.BOLD, 12);
    private short type = MIDDLE;
    
public FipioLogicAddressPanel() {
	this(FIRST, null);
}
public FipioLogicAddressPanel(String label) {
	this(MIDDLE, label);
}
public FipioLogicAddressPanel(short _type, String _label) {
	super();
	// An empty label becomes null so drawLabel skips it.
	label = (_label != null && _label.length() == 0) ? null : _label;
	type = _type;
	// Null layout: any child components must be positioned by hand.
	super.setLayout(null);
	setFont(F);   
}
public void setType(short _type){
	type = _type;
	invalidate();
	repaint();
}
/**
 * Fault on fills the box red, fault off fills it white.
 */
public void setDefaultOn() { setBackgroundColor(Color.red);}
public void setDefaultOff() { setBackgroundColor(Color.white);}

public Color getBackgroundColor() {
	return backgroundColor;
}
public void setBackgroundColor(Color c) {
	backgroundColor = c;
	invalidate();
	repaint();
}
public String getLabel() {
	return label;
}
public void setLabel(String _label) {
	label = _label;
	invalidate();
	repaint();
}
public void paint(Graphics g) {
	draw(g);
}
protected void draw(Graphics g) {
	Dimension D = getSize();
	g.setColor(Color.white);
	g.fillRect (0,0,D.width, D.height);
	//dessin du bordure
	int Ax = 30;
	int Ay = 20;
	// Centres the box; e.g. a 100x60 panel puts it at (35,20) with size 30x20.
	drawBorder(g, (D.width - Ax) / 2, (D.height - Ay) / 2, Ax, Ay);	
	// dessin du lien
	drawLink(g, Ax,Ay);
	// dessin du label
	drawLabel(g);
	
}
protected void drawLink(Graphics g, int Ax, int Ay) {
	Dimension D = getSize();
	g.setColor( borderColor );
		if (type == FIRST ){ 
			// Runs from the box's bottom edge to the panel's bottom; for height 60 that is y=40 to
			// y=60.
			g.drawLine(D.width/ 2, (D.height + Ay) / 2, D.width / 2, D.height);	
			return;
		}
		if (type == LAST ){		
			g.drawLine(D.width/ 2, 0, D.width / 2, (D.height - Ay) / 2);	
			g.drawLine((D.width + Ax) / 2, D.height / 2, D.width, D.height / 2);				
			return;
		}
	
		g.drawLine(D.width/ 2, 0, D.width / 2, (D.height - Ay) / 2);
		g.drawLine((D.width + Ax) / 2, D.height / 2, D.width, D.height / 2);		
		g.drawLine(D.width/ 2, (D.height + Ay) / 2, D.width / 2, D.height);		
	
	
}
/**
 * Draws a red crosshair through the panel centre; draw does not call it.
 */
protected void drawMire(Graphics g) {

	Dimension D = getSize();
	g.setColor(Color.red);
	g.drawLine( D.width / 2, 0, D.width / 2 , D.height );
	g.drawLine(  0, D.height / 2, D.width, D.height / 2 );

}
protected void drawBorder(Graphics g, int x, int y, int w, int h){
	g.setColor(borderColor);
	// draw box border
	g.drawRoundRect( x, y, w , h, (w + h) / 6 , (w + h) / 6);
	g.setColor(backgroundColor);
	// Filled one pixel inside so the border line stays visible.
	g.fillRoundRect( x + 1 , y + 1, w - 1 , h - 1,(w + h) / 6 , (w + h) / 6);
}
protected void drawLabel(Graphics g) {
	if( label == null ) return;
	int Wd = getSize().width - 1;
	int Hd = getSize().height - 1;
	if( getFont() == null ) return;
	FontMetrics fontMetrics = getFontMetrics( getFont() );
	g.setColor( getForeground() );
	String s = label; 
	s=s.toUpperCase();
	int supl = 0;
	// supl becomes half the font size, 6 for the default 12-point font.
	if( getFont().getSize() > supl  ) supl += getFont().getSize() / 2 ;
	int str_width = fontMetrics.stringWidth( label );
	int str_ascent = fontMetrics.getAscent();
	int str_descent = fontMetrics.getDescent();
	int labelx = 0;
	int labely = 0;
	// labelx stays 0 when the text is wider than the panel.
	if( Wd >= str_width ) labelx = ( Wd - str_width ) / 2 ;
	// For example, with ascent 11, descent 3 and a 60-pixel-high panel (Hd 59): (6-14)/2 + 11 + 29
	// = 36.
	labely = ( supl - ( str_ascent + str_descent ) ) / 2 + str_ascent + ( Hd ) / 2 ;
	g.setColor( labelColor );
	g.drawString( label, labelx , labely);
}
}
