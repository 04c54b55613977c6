/*
 * Holds a fixed table of 16 module slots, numbered 1 to 16 and each set to an empty ModElement
 * when created.
 */
package com.prinofen.sysdiag.qbf;

public class ModuleList
{
        private static int MAX_ELEMENTS = 16;  // Number of slots in the list
		protected ModElement moduleList[] = new ModElement[MAX_ELEMENTS];
		
        ModuleList()
        {			
        	for (short i = 0;i < MAX_ELEMENTS;i++)
		{
			moduleList[i] = new ModElement();
		}
		
        }
        public void addModule(short slot, ModElement mElement)
        {
        	
        	// Slot n is stored at index n-1; a slot outside 1 to 16 is ignored without an error.
        	if((slot >= 1) && (slot <= MAX_ELEMENTS))
			{ 
		   	moduleList[(int)slot-1]=mElement;		   	
			}
        }

}
