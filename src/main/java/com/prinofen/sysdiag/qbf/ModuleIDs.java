/*
 * Downloads /conf/Gcnftcop.sys from the host and parses it into parallel arrays that share one
 * index per module entry. Fields on each line are split at ',' or ';'. The token position picks
 * the array: 0 name, 1 type number, 3 input bytes, 4 output bytes, 5 description, 6 analog flag, 7
 * prefixed code. counter is the number of entries filled. The arrays are sized to the line count,
 * so slots from counter onward keep their null, zero or false defaults. If the download fails, the
 * message is printed and every array stays null with counter 0.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.misc.TextFiles;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

public class ModuleIDs
{	

	public String[] desc;
	public int [] inBytes;
	public int [] outBytes;
	public String [] name;
	public String [] id;
	public boolean [] analog;
	public boolean [] is800IO;
        public boolean [] isSafety;

	public int counter;
	final static String delimiters = ",;";
	
	 private Locale locale;
	 private String host;
	 
	 String lines[];
	 
	public ModuleIDs(Locale locale,String host)
	{		
		TextFiles file = new TextFiles(host,locale);		        
        
		  try
		  {
			  lines = file.getHTTP("/conf/Gcnftcop.sys");
		  }	
		  catch(IOException e)
		  {
		  	System.out.println(e.getMessage());
			return;
		  }

		  String semicolon = ";";
		  String nameStr = new String();
		  boolean firstTime = false;
		  counter = 0; 
		  desc = new String[lines.length];
			name = new String[lines.length];
			id = new String[lines.length];
		  	
		  inBytes = new int[lines.length];
		  outBytes = new int[lines.length];
		  analog = new boolean[lines.length];
		  is800IO = new boolean[lines.length];
                  isSafety = new boolean[lines.length];
		  	
		for (int i=0; i < name.length; i++)
		{
		
		// Check if entire line is empty and/or is a comment.  If so, ignore it
		// Otherwise parse it for parameters
		String tchar = lines[i];
	        	 // Empty lines and lines starting with ';' do not advance counter, so entries stay
	        	 // packed from index 0.
	        	 if ((tchar.length() != 0) && (tchar.charAt(0) != semicolon.charAt(0)))
	         {
			// Use the StringTokenizer class
			firstTime = true;


			StringTokenizer strtok = new StringTokenizer(lines[i], ";,");
		        	int tokenCount = 0;

			while (strtok.hasMoreTokens())
			{
				String token = strtok.nextToken();
				// Only leading spaces are removed, and a token of one space is kept as is.
				while (token.startsWith(" ") && (token.length() > 1)) 
				{	
					token = token.substring(1);
				}
				if (tokenCount == 0 && firstTime)
				{
					nameStr = token;
					firstTime = false;
				  	name[counter] = nameStr;
				}
				else if (tokenCount == 1)
				{
					// A type number below 103 gives the id as hex, so "16" becomes "10". A
					// non-numeric token makes Integer.valueOf throw NumberFormatException out of
					// the constructor, and the same holds for positions 3, 4 and 6.
					if(Integer.valueOf(token).intValue()<103) // I/O Style only
					{
						int tint = Integer.valueOf(token).intValue();
						id[counter] = Integer.toHexString(tint);
						is800IO[counter] = true;
					}
				}
				else if (tokenCount == 3)
				{
			 			inBytes[counter] = Integer.valueOf(token).intValue();
				}
				else if (tokenCount == 4)
				{
			 			outBytes[counter] = Integer.valueOf(token).intValue();
				}
				else if (tokenCount == 5)
				{
		 			    desc[counter] = token;
				}
				else if (tokenCount == 6)
				{
					if ((Integer.valueOf(token)).intValue() > 0)  // is analog module-regs
					{
			 				analog[counter] = true ;
					}
					else
					{
			 			analog[counter] = false ;
					}
				}
				else if (tokenCount == 7)
				{
					if(token.startsWith("L") || token.startsWith("E"))   // non I/O style
					{
						String tmpString=token.substring(1);
						// Leading zeros are stripped but one character is always kept, so "L0042"
						// gives "42" and "E0" gives "0".
						while (tmpString.startsWith("0") && (tmpString.length() > 1)) 
						{	
							tmpString = tmpString.substring(1);
					    	}
						id[counter] = tmpString;
						is800IO[counter] = false ;
						isSafety[counter]= false ;
					}
				else if(token.startsWith("S"))   // Safety module
					{
						String tmpString=token.substring(1);
						while (tmpString.startsWith("0") && (tmpString.length() > 1)) 
						{	
							tmpString = tmpString.substring(1);
					    	}
						id[counter] = tmpString;
						is800IO[counter] = false ;
						isSafety[counter]= false ;
						// The name becomes this line's first token minus its first four
						// characters; a name shorter than four throws
						// StringIndexOutOfBoundsException.
						name[counter] = nameStr.substring(4);
					}
					else if(token.startsWith("I"))   // Safety module
					{
						String tmpString=token.substring(1);
						while (tmpString.startsWith("0") && (tmpString.length() > 1)) 
						{	
							tmpString = tmpString.substring(1);
					    	}
						id[counter] = tmpString;
						is800IO[counter] = false ;
						isSafety[counter]= true ;
					}
				}
		        tokenCount++;
			}
                         counter++;
		 }
        }	
		
	}

	// Finds the entry whose id matches the given id and drop type
	// and returns its index, or counter if there is none
	public int findStringIndex(String tempString, short droptype)
	{
		// The comparison ignores case, and entries whose id was never set are null, so they never
		// match.
		for (int i = 0; i < counter; i++)
		{
			String temp = id[i];

			if (tempString.equalsIgnoreCase(temp))
			{
				// If both are 800IO, return info for ALL drops
				if (droptype == 0 && is800IO[i])
				{
					return i;
				}
				// If both are "custom" (not 800IO), return info for ALL drops
				else if (droptype > 0 && !is800IO[i])
				{
					return i;
				}
			}
		}

		// Callers must compare the result with counter before using it as an index.
		return counter;
	}
}
