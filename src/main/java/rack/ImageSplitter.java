package rack;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class to split image in sections.<br>
 * The sections can be split throw the <code>addSection(int, int, int, int) </code> method<br>
 * The sections can also have additional information. See example in main :<br>
 * <pre>
 *  ImageSplitter imgSplit = new ImageSplitter(0,0, 10, 10);
 *  imgSplit.addSection(1, 1, 1, 4);  // add a section
 * 	imgSplit.addSection(4, 3, 4, 4);	// add a section
 * 	imgSplit.addSection(4, 1, 2, 1);	// add a section
 * 	System.out.println(imgSplit);
 *</pre>
 * This class is based on the ElementSplitter data structure : <br>
 * The image is horinzontally splitted in Element witch containes sub ElementSplitter structure
 * ( that will contain hoverer those ones in vertical way).
 * Each cell in this sub structure contain custom data, tooltip and zoom. Those one can be set thorugh 
 * the <code>setZoom(String) and setTooltip(String) </code> methods. <br>
 * More complex data can be obtained tthrough the innerObject field.<br>
 *<br><br><b>The resulting structure can be displayed through the <code>toString </code> method</b>
 */
@SuppressWarnings("all")
public class ImageSplitter
{
	private ElementSplitter rows;
	
	/**
	 * Constructor
	 * @param xPos the left border of the image
	 * @param yPos the top border of the image
	 * @param width the width of the image
	 * @param height the height of the image
	 */
	public ImageSplitter(int xPos, int yPos, int width, int height )
	{
		rows = new ElementSplitter(yPos, height);
		rows.getElementAt(0).setInnerObject(new ElementSplitter(xPos, width));
	}
	
	/**
	 * Set a default tooltip on the first section of the image.
	 * @param tooltip the tooltip
	 */
	public void setDefaultTooltip(String tooltip)
	{
		ElementSplitter eltSplit = (ElementSplitter)rows.getElementAt(0).getInnerObject();
		ElementSplitter.Element elt = eltSplit.getElementAt(0);
		elt.setTooltip(tooltip);
	}
	
	/**
	 * Add a new section in the image
	 * @param xPos the left border of the section
	 * @param yPos the top border of the section
	 * @param width the width of the section
	 * @param height the height of the section
	 * @param zoom the link 
	 * @param tooltip the tool tip
	 */
	public void addSection(int xPos, int yPos, int width, int height, String zoom, String tooltip)
	{
		rows.addElement(yPos, height);
		Vector vect = rows.getElementsOverlapedBy(yPos, yPos+height);
		
		Enumeration enu = vect.elements();
		while( enu.hasMoreElements() )
	  {
			((ElementSplitter)((ElementSplitter.Element) enu.nextElement()).getInnerObject()).addElement(xPos, width);
		}
		
		enu = vect.elements();
		while( enu.hasMoreElements() )
	  {
			ElementSplitter cols = (ElementSplitter) ((ElementSplitter.Element)enu.nextElement()).getInnerObject();
			int pos = xPos;
			for( int i=0; i<cols.size(); i++)
			{
				ElementSplitter.Element elt = cols.getElementAt(i);
				if( elt.contains(pos))
				{
					elt.setTooltip(tooltip);
					elt.setZoom(zoom);
					if( xPos+width <= elt.getMaxBound() ) break;
					pos = elt.getMaxBound();
				}
			}
		}
	}

	/**
	 * Add a new section in the image
	 * @param xPos the left border of the section
	 * @param yPos the top border of the section
	 * @param width the width of the section
	 * @param height the height of the section
	 */
	public void addSection(int xPos, int yPos, int width, int height)
	{
		addSection(xPos, yPos, width, height, null, null);
	}
	
	/** To String (see example in the class description)*/
	public String toString()
	{
		return rows.toString();
	}
	
	public ElementSplitter.Element getElementAt(int pos)
	{
		return rows.getElementAt(pos);
	}
	
	public int size()
	{
		return rows.size();
	}
	
	public static void main( String args[])
	{
		ImageSplitter imgSplit = new ImageSplitter(0,0, 10, 10);
		
		imgSplit.addSection(1, 1, 1, 4);
		imgSplit.addSection(4, 3, 4, 4);	
		imgSplit.addSection(4, 1, 2, 1);	
		System.out.println(imgSplit);
	}
	
}
