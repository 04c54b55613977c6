package rack;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class to split element in sub element.<br>
 * The Elements can be split throw the <code>addElement(int pos, int height) </code> method<br>
 * The elements can also have additional information and can contain embedded ElementSplitter ( the lines are
 * splitted and in their lines cases are split.
 * 
 * Each element can contain custom data, tooltip and zoom. Those one can be set thorugh 
 * the <code>setZoom(String) and setTooltip(String) </code> methods. <br>
 * More complex data can be obtained tthrough the innerObject field.<br>
 * See example in main :
 * <pre>
 *  ElementSplitter imgSplit = new ElementSplitter(0, 10);
 *  imgSplit.addElement(1, 4);  // add a section
 * 	imgSplit.addElement(1, 1);	// add a section
 * 	imgSplit.addElement(3, 4);	// add a section
 * 	System.out.println(imgSplit);
 *</pre>
 * TODO : remove recursivity
 */
@SuppressWarnings("all")
public class ElementSplitter implements Cloneable
{
	private Vector elements;
	
	/** Empty constructor for the clone method*/
	private ElementSplitter()
	{
		elements = null;
	}
	
	/**
	 * Constructor
	 * @param pos the minimum bound of the ElementSplitter
	 * @param height the height of the spliter
	 */
	public ElementSplitter( int pos, int height )
	{
		elements = new Vector(1);
		Element elt = new Element(pos, height);
		elements.addElement(elt);
	}
	
	/**
	 * Add a new element to the splitter<br>
	 * The splitter will split the element if it overlap some bounds <br>
	 * The two first boundaries subsumated by this overlap will be splitted.  
	 * @param pos the minimum bound of the new element
	 * @param height the height of the new element
	 */
	public void addElement(int pos, int height)
	{
		int yTopCorner = pos;
		int nbSplit = 0;
		for( int i=0; i<elements.size() && nbSplit<2; i++) 
		{
			Element currentLine = (Element) elements.elementAt(i);
			if( currentLine.contains(yTopCorner) )
			{
				split(i, yTopCorner);
				i--; // Since a line is added by split we reexamine the line
				nbSplit++;
				// Change the top limit for the next split. 
				yTopCorner = pos+height;
			}
		}
	}
	
	/**
	 * Return the element at position pos
	 * @param pos the index of the element
	 * @return the element
	 */
	public Element getElementAt(int pos)
	{
		return (Element) elements.elementAt(pos);
	}
	
	/**
	 * The number of element in this Splitter
	 * @return the number of element
	 */
	public int size()
	{
		return elements.size();
	}
	
	/**
	 * Retrieve the element witch is included in the boundaries.
	 * @param minBound the minimum boundary
	 * @param maxBound the maximum boundary
	 * @return vectors of element witch are included in the boundaries
	 */
	public Vector getElementsOverlapedBy(int minBound, int maxBound)
	{
		Vector vect = new Vector();
		for( int i=0; i<elements.size(); i++) 
		{
			if( ((Element) elements.elementAt(i)).contains(minBound) )
			{
				vect.addElement(elements.elementAt(i));
				if( ((Element) elements.elementAt(i)).contains(maxBound) )
					return vect;
				i++;
				for( ; i<elements.size(); i++) 
				{
					vect.addElement(elements.elementAt(i));
					if( ((Element) elements.elementAt(i)).contains(maxBound) )
					{
						if( ((Element) elements.elementAt(i)).getMinBound() == maxBound ) 
						{
							vect.removeElementAt(vect.size()-1);
						}
						return vect;
					}
				}
				return vect;
			}
		}
		return vect;
	}
	
	/**
	 * Private function to split the lineNum line at position pos
	 * @param lineNum the chunck number to split
	 * @param pos position to split the chunck
	 */
	private void split(int lineNum, int pos )
	{
		Element lineToSplit = (Element) elements.elementAt(lineNum);
		if( lineToSplit.getMinBound() == pos )
			return;
		
		try
		{
			Element secondPart = (Element) lineToSplit.clone();
			lineToSplit.changeLowerBound(pos);
			secondPart.changeUpperBound(pos);
		
			elements.insertElementAt(secondPart, lineNum+1);
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
	}
	
	/** The clone method (the method does not copy the zoom)*/
	public Object clone() throws CloneNotSupportedException
  {
		ElementSplitter eltSplit = new ElementSplitter();
		eltSplit.elements = new Vector();
		for( int i=0; i<elements.size(); i++)
		{
			eltSplit.elements.addElement(((Element) elements.elementAt(i)).clone());
		}
    return eltSplit;
  }
	
	/** To string. One description per element, separated by new lines
	 * @return the buffer sting description of the Alement splitter
	 */
	public String toString()
	{
		StringBuffer strBuff = new StringBuffer();
		Enumeration e = elements.elements();
		while( e.hasMoreElements() )
		{
			strBuff.append(((Element)e.nextElement()).toString());
			strBuff.append("\n");
		}
		return strBuff.toString();
	}
	
	/** Sub class of element that contains section */
	public class Element implements Cloneable
	{
		private int pos; // top of the section
		private int height; // height of the section
		
		/**
		 * Constructor of the class
		 * @param pos the minimum bound of the element
		 * @param height the height of the element
		 */
		public Element(int pos, int height)
		{
			this.pos = pos;
			this.height = height;
		}
		
		public void changeLowerBound( int lowerBound )
		{
			height = lowerBound-pos;
		}
		
		/** Change the upper bound of the element, the new upper bound will be upperBound*/
		public void changeUpperBound( int upperBound )
		{
			height -= upperBound - pos;
			pos = upperBound;
		}
		
		/** Returns true if the line contains y*/
		public boolean contains(int y)
		{
			if( pos<=y && y<pos+height)
				return true;
			
			return false;
		}
		
		public Object clone() throws CloneNotSupportedException
	  {
	  	 Element elt = new Element(pos, height);
	  	 if( innerObject != null )
	  	 	 elt.setInnerObject(((ElementSplitter)innerObject).clone());
	  	 if( tooltip != null )
	  	 	elt.tooltip = new String(tooltip);
			return elt;
	  }
		
		public int getMinBound() 
		{
			return pos;
		}
		
		public int getMaxBound() 
		{
			return pos+height;
		}		
		
		public int getHeight() 
		{
			return height;
		}		

    public void setInnerObject(Object obj)
    {
      innerObject = obj;
    }
    
    public Object getInnerObject()
    {
      return innerObject;
    }
    
    public String toString()
  	{
  		StringBuffer strBuff = new StringBuffer();
  		strBuff.append("==== "+ pos + " --> "+(pos+height)+"   zoom="+zoom+"    tooltip="+tooltip);
  		if( innerObject != null )
  		{
  			strBuff.append("\n----------\n");
  			strBuff.append(innerObject.toString());
  			strBuff.append("\n----------\n");
  		}
  		return strBuff.toString();
  	}

		/** Get the tooltip */
		public String getTooltip()
    {
			return tooltip;
    }

		/** Set the tooltip*/
		public void setTooltip(String tooltip)
    {
			this.tooltip = tooltip;
    }

		/** Get link thta can be followed when an event is received by the section */
		public String getZoom()
    {
			return zoom;
    }

		/** Set link thta can be followed when an event is received by the section */
		public void setZoom(String link)
    {
			this.zoom = link;
    }

		private String zoom = null;
		private String tooltip = null;
    private Object innerObject = null;
	}
	
	public static void main( String args[] )
	{
		ElementSplitter imgSplit = new ElementSplitter(0, 10);
		
	
		imgSplit.addElement(1, 4);
		imgSplit.addElement(1, 1);
		imgSplit.addElement(3, 4);
		System.out.println(imgSplit);
	}
}
