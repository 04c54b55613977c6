/*
 * Maps module id strings to one-line module descriptions, which callers fetch through the standard
 * ResourceBundle lookup. Each value is a three-letter type tag, then six space-separated numbers,
 * then a part number and a text ending in an underscore suffix. Complex modules join two such
 * texts with a hyphen.
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

/** 
* Module descriptions, keyed by module id.
*/
public class ENTBaseStrBundle extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself rather than a copy, so changing a row through the
	 * returned array changes it for every instance of this bundle.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Row order does not matter, because ListResourceBundle looks values up by key, and the ids
	 * are not sorted: "40" sits between "3" and "5". The + joins are compile-time constants, so
	 * row "1" stores the single string "DIS 2 0 0 0 0 0 170-ADI-350-00 32in_DISCRETE".
	 */
	static final Object[][] contents = 
	{
		// DIS = Discrete.
		{ "1", "DIS 2 0 0 0 0 0 170-ADI-350-00 32in"+"_DISCRETE" },
		{ "2", "DIS 1 0 0 0 0 0 170-ADI-340-00 16in"+"_DISCRETE" },
		{ "3", "DIS 1 0 0 0 0 0 170-ADI-540-50 16in"+"_DISCRETE" },
		{ "40", "DIS 1 0 0 0 0 0 170-ADI-740-50 16in"+"_DISCRETE" },
		{ "5", "DIS 0 2 0 0 0 0 170-ADO-350-00 32out"+"_DISCRETE" },
		{ "6", "DIS 0 1 0 0 0 0 170-ADO-340-00 16out"+"_DISCRETE" },
		
		{ "8", "DIS 1 1 0 0 0 0 170-ADM-350-1x 16in/16out"+"_DISCRETE" },
		{ "9", "DIS 1 1 0 0 0 0 170-ADM-690-5x 120VAC_10in/8out"+"_DISCRETE" },
		{ "10", "DIS 1 1 0 0 0 0 170-ADM-390-30 10in/8out"+"_DISCRETE" },
		{ "11", "DIS 1 1 0 0 0 0 170-ADM-370-10 16in/8out"+"_DISCRETE" },
		{ "12", "DIS 1 1 0 0 2 0 170-ADM-390-10 16in/12out"+"_DISCRETE" },
		
		{ "20", "DIS 0 1 0 0 0 0 170-ADO-540-50 16out"+"_DISCRETE" },
		{ "21", "DIS 0 1 0 0 0 0 170-ADO-740-50 16out"+"_DISCRETE" },
		
		{ "22", "DIS 0 1 0 0 0 0 170-ADO-530-50 8out"+"_DISCRETE" },
		{ "23", "DIS 0 1 0 0 0 0 170-ADO-730-50 8out"+"_DISCRETE" },
		{ "24", "DIS 1 1 0 0 0 0 170-ARM-370-30 10in/8out"+"_DISCRETE" },

		// MCC = Motor Control Channel
		{ "4578", "MCC 1 1 0 0 16 16 170-ADM-540-80 6in/3out"+"_DISCRETE" },
		
	
		// ANA = Analog
		{ "704", "ANA 0 0 8 0 0 2 170-AAI-030-00 8in"+"_ANALOG" },
		{ "1217", "ANA 0 0 16 0 0 4 170-AAI-140-00 16in"+"_ANALOG" },
		{ "1218", "ANA 0 0 4 0 0 4 170-AAI-520-40 4in"+"_ANALOG" },
		{ "451", "ANA 0 0 0 4 0 1 170-AAO-120-00 4out"+"_ANALOG" },
		{ "452", "ANA 0 0 0 4 0 1 170-AAO-921-00 4out"+"_ANALOG" },
		
		// CMP = Complex module (analog and discrete)
		{ "6115", "CMP 1 1 6 4 1 7 170-ANR-120-90 6in/4out"+"_ANALOG"+"-"+"8in/8out"+"_DISCRETE" },

		
		// HSC
		{ "225", "HSC 31 31 0 0 1 1 170-ANM-050-10 32in/32out"+"_SERIPLEX_INTERFACE" },
		{ "1184", "HSC 8 8 0 0 0 0 170-AEC-920-00 8in/8out"+"_HIGH_SPEED_COUNTER" },
		
		// CMP = Complex module (analog and discrete)
		{ "736", "CMP 1 1 4 2 0 2 170-AMM-090-00 4in/2out"+"_ANALOG"+"-"+"4in/2out"+"_DISCRETE" },
		
		{ "52", "DIS 1 1 0 0 0 0 170-ADM-850-10 16in/16out"+"_DISCRETE" },
		{ "51", "DIS 0 1 0 0 0 0 170-ADO-830-30 6out"+"_DISCRETE" },
		{ "5607", "CMP 1 1 2 2 1 5 170-AMM-110-30 2in/2out"+"_ANALOG"+"-"+"16in/8out"+"_DISCRETE" },

	}; // contents

}
