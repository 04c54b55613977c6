/*
 * Keeps one RIOElement per drop in 32 preallocated slots, with drops 1 to 32 mapped to indices 0
 * to 31.
 */
package com.prinofen.sysdiag.qbf;

public class RIOList
{
	
  	    private static int MAX_ELEMENTS = 32;

  	    protected RIOElement rioList[];

	  	RIOList()
		{
	  	    
	  	   this.rioList = new RIOElement[RIOList.MAX_ELEMENTS];

  	       for (int i=0;i<RIOList.MAX_ELEMENTS;i++)
		   {
			   this.rioList[i] = new RIOElement();
			}

  	    }
	   
	   public void setElement(final short drop, final RIOElement mElement)
       {
	       
		  	// drops are numbered from 1
		  	if ((drop >=1)&&(drop <= RIOList.MAX_ELEMENTS))
		    {
			    this.rioList[drop-1] = mElement;
			}
		  	
      }
	    
       /**
        * Unchecked, unlike setElement: 0 or a value above 32 throws
        * ArrayIndexOutOfBoundsException.
        */
       public RIOElement getRioElement(final int element)
       {
         
           return this.rioList[element-1];
       }
	    
	   
}
