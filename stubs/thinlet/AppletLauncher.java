package thinlet;

import java.applet.Applet;

/**
 * Stand-in for thinlet.AppletLauncher of the Thinlet GUI library (no registry serves it), here only
 * as far as its one subclass in the build uses it: com.prinofen.sysdiag.pbf.zoom.CommApplet extends it
 * and calls only the members of java.applet.Applet (getParameter, paint, invalidate), so it is a plain
 * Applet. The library's own launching of a Thinlet named by a "class" parameter is not used.
 */
public class AppletLauncher extends Applet
{
}
