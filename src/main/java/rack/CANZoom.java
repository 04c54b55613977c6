/*
 * Thinlet component whose only content is the layout parsed from CANZoom.xml; a parse failure is
 * printed and leaves the component empty.
 */
package rack;

import thinlet.Thinlet;

public class CANZoom extends Thinlet
{
    /**
   * Automatic generated serial ID
   */
  private static final long serialVersionUID = -772380706504242711L;
  
	public CANZoom()
	{
		try
		{
			initThinletGraphics();
		}
    catch (Exception e)
		{
    	System.out.println("Exception"+e+"/n");
      e.printStackTrace();
    }
	}
	

	private void initThinletGraphics()
	{
		try
		{
	  	add(parse("CANZoom.xml"));
		}
	  catch(Exception exc)
	  {
	  	exc.printStackTrace();
	  }	
	}
}
