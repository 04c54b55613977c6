/*
 * Typesafe set of eleven layout directions, NORTH to VERTICAL, with a lookup from their names. The
 * private constructor leaves these constants as the only instances, so callers can compare them
 * with ==.
 */
package com.prinofen.sysdiag.pbf.fipio;

public class Orientation
{
	public final static Orientation NORTH = new Orientation();
	public final static Orientation SOUTH = new Orientation();
	public final static Orientation EAST = new Orientation();
	public final static Orientation WEST = new Orientation();
	public final static Orientation CENTER = new Orientation();
	public final static Orientation TOP = new Orientation();
	public final static Orientation LEFT = new Orientation();
	public final static Orientation RIGHT = new Orientation();
	public final static Orientation BOTTOM = new Orientation();
	public final static Orientation HORIZONTAL = new Orientation();
	public final static Orientation VERTICAL = new Orientation();

	/**
	 * Returns one of the shared constants, so fromString("top") == TOP holds.
	 */
	public static Orientation fromString(String orie)
	{
		// Only all-uppercase or all-lowercase spellings match, so "North" or any unknown text
		// returns null. A null argument throws NullPointerException at the first equals call.
		Orientation s = null;
		if (orie.equals("NORTH") || orie.equals("north"))
		{
			s = NORTH;
		}
		else if (orie.equals("SOUTH") || orie.equals("south"))
		{
			s = SOUTH;
		}
		else if (orie.equals("EAST") || orie.equals("east"))
		{
			s = EAST;
		}
		else if (orie.equals("WEST") || orie.equals("west"))
		{
			s = WEST;
		}
		else if (orie.equals("CENTER") || orie.equals("center"))
		{
			s = CENTER;
		}
		else if (orie.equals("TOP") || orie.equals("top"))
		{
			s = TOP;
		}
		else if (orie.equals("LEFT") || orie.equals("left"))
		{
			s = LEFT;
		}
		else if (orie.equals("RIGHT") || orie.equals("right"))
		{
			s = RIGHT;
		}
		else if (orie.equals("BOTTOM") || orie.equals("bottom"))
		{
			s = BOTTOM;
		}
		else if (orie.equals("VERTICAL") || orie.equals("vertical"))
		{
			s = VERTICAL;
		}
		else if (orie.equals("HORIZONTAL") || orie.equals("horizontal"))
		{
			s = HORIZONTAL;
		}
		return s;
	}

	private Orientation()
	{
	}

}
