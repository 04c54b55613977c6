package com.prinofen.sysdiag;

/**
 * Argument checks that report failure as IllegalArgumentException. The one-argument forms use
 * fixed messages, and the two-argument forms use the caller's text.
 */
public class Assert
{
	/** Assert that a boolean is true, throws exception otherwise. */
	public static void notFalse(boolean b) throws IllegalArgumentException
	{
		if (!b)
		{
			throw new IllegalArgumentException ("boolean is false");
		}
	}
	
	/** Assert that a boolean is true, throws exception otherwise. */
	public static void isTrue(boolean b)
	{
		// Delegates to notFalse so both names fail with the same message.
		notFalse(b);
	}
	
	/** Assert that a boolean is false, throws exception otherwise. */
	public static void isFalse(boolean b)
	{
		if(b)
		{
			throw new IllegalArgumentException("boolean is true");
		}
	}
	
 	/** Assert that an object is not null, throws exception otherwise. */
	public static void notNull(Object o) throws IllegalArgumentException
	{
		if (o == null)
		{
			throw new IllegalArgumentException ("null object");
		}
	}
	
	/** Assert that a boolean is true, throws exception otherwise. */
	public static void notFalse(boolean b, String s) throws IllegalArgumentException
	{
		if (!b)
		{
			// The text is passed as given, so a null s yields an exception with a null message.
			throw new IllegalArgumentException (s);
		}
	}
	
	/** Assert that a boolean is true, throws exception otherwise. */
	public static void isTrue(boolean b, String s)
	{
		notFalse(b, s);
	}
	
	
	/** Assert that a boolean is false, throws exception otherwise. */
	public static void isFalse(boolean b, String s)
	{
		if(b)
		{
			throw new IllegalArgumentException(s);
		}
	}
	
 	/** Assert that an object is not null, throws exception otherwise. */
	public static void notNull(Object o, String s) throws IllegalArgumentException
	{
		if (o == null)
		{
			throw new IllegalArgumentException (s);
		}
	}

}
