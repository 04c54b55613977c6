package com.prinofen.factorycast;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The values a bean writes, read from the text of a values editor: numbers separated by ";" or
 * one a line. A whole number gives a Long, another a Float. The values written must hold at least
 * one number; reset values (resetMode) may be empty.
 */
public class ValuesArray
{
	private Number[] numbers;

	public ValuesArray(String text)
	{
		this(text, false);
	}

	public ValuesArray(String text, boolean resetMode) throws IllegalArgumentException
	{
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(text, ";\r\n");
		while (st.hasMoreTokens())
		{
			String s = st.nextToken().trim();
			if (s.length() == 0)
				continue;
			try
			{
				v.addElement(Long.valueOf(s));
			}
			catch (NumberFormatException e)
			{
				try
				{
					v.addElement(Float.valueOf(s));
				}
				catch (NumberFormatException e2)
				{
					throw new IllegalArgumentException(s);
				}
			}
		}
		if (v.size() == 0 && !resetMode)
			throw new IllegalArgumentException(text);
		numbers = new Number[v.size()];
		v.copyInto(numbers);
	}

	public Number[] getNUMBERS()
	{
		return numbers;
	}
}
