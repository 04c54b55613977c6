/*
 * Shared Font constants for the panels: plain, bold and italic faces at 12 and 14 points under the
 * "Default" name, and bold SansSerif at 12, 10 and 9 points. BorderPanel falls back to sansSerif12
 * when no font is given.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Font;

public class DefaultFont {

    public final static Font normal12 = new Font("Default", Font.PLAIN, 12);
    public final static Font normal14 = new Font("Default", Font.PLAIN, 14);
    public final static Font bold12 = new Font("Default", Font.BOLD, 12);
    public final static Font bold14 = new Font("Default", Font.BOLD, 14);
    public final static Font italic12 = new Font("Default", Font.ITALIC, 12);
    public final static Font italic14 = new Font("Default", Font.ITALIC, 14);
    public final static Font sansSerif12 = new Font("SansSerif", Font.BOLD, 12);
    public final static Font sansSerif10 = new Font("SansSerif", Font.BOLD, 10);
    public final static Font sansSerif9 = new Font("SansSerif", Font.BOLD, 9);

}
