/*
 * Paints a panel as a filled background, a nested rectangular border and optional text, and keeps
 * its own list of property-change listeners. paint calls draw, which fills the background, then
 * calls drawBorder and then the empty drawText hook that subclasses override to call
 * drawVerticalLabel or drawHorizontalLabel. Both label helpers place text from the current size
 * and the metrics of _font. Listeners are added and removed while holding the panel's lock, and
 * firePropertyChange delivers each event to a copy of that list.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class BorderPanel extends Panel
{
	public static final int H_CENTER=0;
	public static final int H_RIGHT =1;
	public static final int H_LEFT  =2;
	public static final int V_TOP   =10;
	public static final int V_CENTER=12;
	public static final int V_BOTTOM=13;
	private Color _backgroundColor=Color.white;
	private static final Color _borderColor=Color.black;
	private Color _textColor=Color.black;
	private Font  _font=DefaultFont.sansSerif12;
	private int  _borderSize=1;
	/**
	 * Created on the first addPropertyChangeListener call; it stays null until then, so
	 * firePropertyChange does nothing.
	 */
	private Vector _changes;

	public BorderPanel()
	{
		this(1);
	}

	public BorderPanel(int bdrSize)
	{
		// A null layout manager means any child components must be positioned and sized by hand.
		super(null);
		_borderSize=bdrSize;
	}

	public BorderPanel(int bdrSize, Font f)
	{
		this(bdrSize);
		_font=f;
	}

	public Color getBackgroundColor()
	{
		return _backgroundColor;
	}

	public void setBackgroundColor(Color bckClr)
	{
		_backgroundColor=bckClr;
		invalidate();
		repaint();
	}

	public void setTextColor(Color bckClr)
	{
		_textColor=bckClr;
		invalidate();
		repaint();
	}

	public Color getBorderColor()
	{
		return _borderColor;
	}

	public int getBorderSize()
	{
		return _borderSize;
	}

	public void setBorderSize(int s)
	{
		_borderSize=s;
		invalidate();
		repaint();
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		draw(g);
	}

	protected void draw(Graphics g)
	{
		Dimension s=getSize();

		g.setColor(_backgroundColor);
		g.fillRect(0,0,s.width,s.height);
		
		int x=0;
		int y=0;
		// drawRect covers w+1 by h+1 pixels, so subtracting one keeps the outermost border line
		// inside the panel.
		int w=s.width-1;
		int h=s.height-1;		

		drawBorder(g,x,y,w,h);
		drawText(g);
	}

	protected void drawText(Graphics g)
	{
	}


	protected void drawVerticalLabel(Graphics g,String label,int alignment)
	{
		if ( label==null )
			return;
		
		int width=getSize().width-1, height=getSize().height-1;

		FontMetrics fm=getFontMetrics(_font);

		g.setColor(_textColor);
	
		label.toUpperCase();

		//Créer le vecteur qui contient chaque caractère:
		int lgLabel=label.length();
		char labelChars[]=new char[lgLabel];
		label.getChars(0,label.length(),labelChars,0);

		g.setFont(_font);

		//du bord supérieur du container au bord inférieur de la fonte:
		int interline=fm.getHeight()-3; //   -3 => coller les chars au maximum!
		// Centres the column of characters vertically: with height 99, five characters and
		// interline 12, by = (99-60)/2 = 19 plus the ascent for the first baseline.
		int by=(height-lgLabel*interline)/2 + fm.getAscent();  //+asc+interline*i=y au sommet du new char.
		int x;
		if ( alignment==H_RIGHT )
			x=width/2;
		else
			if ( alignment==H_LEFT )
				x=fm.charWidth(labelChars[0])*3;
			else
				x=width;

		for ( int i=0; i<lgLabel; i++ )
		{
			// Each character is centred on x/2 by its own width, so narrow and wide letters share
			// one axis.
			g.drawChars(labelChars,i,1,(x-fm.charWidth(labelChars[i]))/2,by+i*interline);
		}
	}

	protected void drawHorizontalLabel(Graphics g,String label,int alignment,int line)
	{
		if ( label==null )
			return;
		
		int width=getSize().width-1;
		int height=getSize().height-1;

		if ( _font==null )
			return;

		//Infos sur la fonte en cours et calcul des infos d'alignement:
		FontMetrics fm=getFontMetrics(_font);

		label.toUpperCase();

		// On estime la dimension en point de la fonte
		int fWidth = _font.getSize()/2;
		//width of the string:
		int stringWidth=fm.stringWidth(label);
		int ascent=fm.getAscent(); //Le nombre de points entre la ligne d'écriture et le sommet le plus élevé des caractères.
		int descent=fm.getDescent(); //Le nombre de points entre la ligne d'écriture et le bas le plus bas des caractères.    
		
		int bx,by, h=ascent+descent;

		// Centres the whole string horizontally whatever the vertical alignment.
		bx=(width-stringWidth)/2;

		switch ( alignment )
		{
		case V_TOP:
			by=ascent + line*fm.getHeight();
			break;

		case V_BOTTOM:
			by=height - fm.getLeading()-descent - line*fm.getHeight();
			break;

		case V_CENTER:
			by=(height-h)/2 + ascent + line*fm.getHeight();
			break;

		default:
			by=(height-h)/2 + ascent + line*fm.getHeight();
		}

		//Write string in the text color:
		g.setFont(_font);
		g.setColor(_textColor);
		g.drawString(label,bx,by);
	}

	
	/**
	 * Each pass draws one rectangle and then shrinks it by one pixel on every side, so with
	 * _borderSize 3 on a 100 by 50 panel the rectangles are 99x49 at 0, 97x47 at 1 and 95x45 at 2.
	 */
	protected void drawBorder(Graphics g,int x,int y,int w,int h)
	{
		if ( _borderSize>0 )
		{
			g.setColor(_borderColor);

			//Draw border...
			for ( int i=0; i<_borderSize; i++ )
			{
				g.drawRect(x,y,w,h);
				x++; y++; w-=2; h-=2;
			}
		}
	}

	protected void drawHorizontalDottedLine(Graphics g,int x,int y,int w)
	{
		final int segSize=3;
		final int spaceSize=2;
		int n=w/(segSize+spaceSize);
		// Each iteration advances by segSize inside the body plus spaceSize here, giving a
		// five-pixel period of dash and background gap.
		for ( int x0=x; x0<x+w; x0+=spaceSize )
		{
			g.setColor(_borderColor);
			g.drawLine(x0,y,x0+segSize,y);
			x0+=segSize;
			g.setColor(_backgroundColor);
			g.drawLine(x0,y,x0+spaceSize,y);
		}
		g.setColor(_borderColor);
	}
	public void firePropertyChange(String prop, Object oldVal, Object newVal)   
	{
		if (_changes == null)   
			return;
		
		Vector target;      
		synchronized (this) 
		{                                                   
			// Copying under the lock lets listeners add or remove themselves during delivery
			// without changing the loop below.
			target = (Vector)_changes.clone();            
		}

		// Tell our support to fire all bound listeners            
		PropertyChangeEvent evt = new PropertyChangeEvent(this,prop,oldVal,newVal);
		for (int i = 0; i < target.size(); i++)   
		{         
			 PropertyChangeListener l = (PropertyChangeListener)target.elementAt(i);
			 l.propertyChange(evt);       
		}   
	}
	
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) 
    {
		if (_changes == null) 
			_changes = new Vector();
			
		_changes.addElement(listener);   
	}       

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{   
		if (_changes == null)
			return;
			
		_changes.removeElement(listener);    
	}
}
