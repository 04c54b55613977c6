/*
 * A type-safe enumeration: the constructor is private, so the eleven constants are the only
 * instances and can be compared with ==. fromString accepts a name in all capitals or all lower
 * case and returns the matching constant. Any other spelling returns null, including mixed case
 * such as "North". A null argument throws NullPointerException at the first equals call.
 */
package com.prinofen.sysdiag.pbf.fipio;

/**
 * An enumeration type to select the desired orientation for a graphical element
 *  
 */
public class Orientation
{
    /**
     * Each constant is a distinct object, so identity is the only test of equality.
     */
    public static final Orientation NORTH = new Orientation();
    public static final Orientation SOUTH = new Orientation();
    public static final Orientation EAST = new Orientation();
    public static final Orientation WEST = new Orientation();
    public static final Orientation CENTER = new Orientation();
    public static final Orientation TOP = new Orientation();
    public static final Orientation LEFT = new Orientation();
    public static final Orientation RIGHT = new Orientation();
    public static final Orientation BOTTOM = new Orientation();
    public static final Orientation HORIZONTAL = new Orientation();
    public static final Orientation VERTICAL = new Orientation();


    // Convert a String to an Orientation
    public static Orientation fromString(String s)
    {
        // Stays null when no branch matches. For example, "Left" and "up" both return null.
        Orientation o = null;

        if (s.equals("NORTH") || s.equals("north"))
        {
            o = Orientation.NORTH;
        }
        else if (s.equals("SOUTH") || s.equals("south"))
        {
            o = Orientation.SOUTH;
        }
        else if (s.equals("EAST") || s.equals("east"))
        {
            o = Orientation.EAST;
        }
        else if (s.equals("WEST") || s.equals("west"))
        {
            o = Orientation.WEST;
        }
        else if (s.equals("CENTER") || s.equals("center"))
        {
            o = Orientation.CENTER;
        }
        else if (s.equals("TOP") || s.equals("top"))
        {
            o = Orientation.TOP;
        }
        else if (s.equals("LEFT") || s.equals("left"))
        {
            o = Orientation.LEFT;
        }
        else if (s.equals("RIGHT") || s.equals("right"))
        {
            o = Orientation.RIGHT;
        }
        else if (s.equals("BOTTOM") || s.equals("bottom"))
        {
            o = Orientation.BOTTOM;
        }
        else if (s.equals("VERTICAL") || s.equals("vertical"))
        {
            o = Orientation.VERTICAL;
        }
        else if (s.equals("HORIZONTAL") || s.equals("horizontal"))
        {
            o = Orientation.HORIZONTAL;
        }
        // Callers must handle a null result for unrecognised input.
        return o;
    }

    /**
     * Private, so no code outside this class can create further orientations.
     */
    private Orientation()
    {
    }
}
