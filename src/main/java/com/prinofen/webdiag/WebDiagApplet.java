/*
 * Abstract applet base that reads page parameters in init, loads a localized string bundle for the
 * chosen language, and draws a red localized error message through a double-buffered update.
 * Subclasses supply dataChange, and errorOccured stores an event's source as a bundle key and then
 * repaints. Both stop and destroy call setRunning(false) on the manager field, so that field needs
 * a value before either runs.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.WebDiagData;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ListResourceBundle;
import java.util.Locale;

public abstract class WebDiagApplet
    extends Applet
    implements DataManagerListener, ErrorListener
{
  protected final static boolean mode = true;

  protected ListResourceBundle webdiag;

  protected int refresh = 1000;

  private String language = "fr";

  protected ConnectionData connectionData;

  protected final static Color TEXT_COLOR = Color.black;

  public final static String REFRESH_PARAMETER = "Refresh";

  public final static String LANGUAGE_PARAMETER = "Language";

  public final static String CONNECTION_PARAMETER = "Cnx";

  public final static String KEEP_ALIVE = "keep";

  public final static String SERVICE_PARAMETER = "Service";

  protected boolean initialize = false;

  protected DataManager manager;

  private Image offscreen;

  protected Font font;

  protected Font boldFont;

  protected final static Color FILL_COLOR = Color.lightGray;

  private String error;

  public WebDiagApplet()
  {
    System.out.println("WEB DIAGNOSTIC Level E");
  }

  public void setInitialize(boolean b)
  {
    initialize = b;
  }

  public void start()
  {
    super.start();
    setLayout(new BorderLayout());
    setBackground(Color.white);
    font = getGraphics().getFont();
    boldFont = new Font(font.getName(), Font.BOLD, font.getSize());

  }

  public void init()
  {
    super.init();

    // Parameters must be read first, because readResources uses the language they set.
    readParameters();
    readResources();

    initialize = true;
  }

  public void stop()
  {
    super.stop();
    manager.setRunning(false);
  }

  public void destroy()
  {
    super.destroy();
    manager.setRunning(false);
  }

  /**
   * Read parameters
   */
  protected void readParameters()
  {
    String s;
    try
    {
      s = getParameter(REFRESH_PARAMETER);
      if (s != null)
      {
        // A non-numeric Refresh value throws here, and the catch below skips every later
        // parameter, leaving connectionData null.
        refresh = (new Integer(s)).intValue();
      }

      language = getParameter(LANGUAGE_PARAMETER);
      if (language == null)
      {
        // With no Language parameter on an English default locale, this gives "en".
        language = Locale.getDefault().getLanguage();
      }

      boolean keep;
      String cnx = getParameter(CONNECTION_PARAMETER);

      // The comparison ignores case, so "KEEP" or "Keep" enables keep-alive, while any other value
      // or no value disables it.
      if ((cnx != null) && cnx.equalsIgnoreCase(KEEP_ALIVE))
        keep = true;
      else
        keep = false;

      String servlet = "http://" + getCodeBase().getHost() + getParameter(
          SERVICE_PARAMETER);
      connectionData = new ConnectionData(servlet, keep);

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Read ressources
   */

  public void readResources()
  {
    WebDiagStrings web = new WebDiagStrings(
        "com.prinofen.webdiag.resources.WebDiagStrBundle", language);
    webdiag = (ListResourceBundle) web.getStrings();
  }

  /**
   * Set servlet to use
   */
  public void setService(String service)
  {
    // This setter and setKeepAlive create the connection data when init has not yet built it.
    if (connectionData == null)
      connectionData = new ConnectionData(service, false);
    else
      connectionData.setService(service);
  }

  /**
   * Set the parameter Keep alive for http connection
   */
  public void setKeepAlive(boolean b)
  {
    if (connectionData == null)
      connectionData = new ConnectionData("", b);
    else
      connectionData.setKeepAlive(b);
  }

  /**
   * Sets refresh value
   */
  public void setRefreshValue(int value)
  {
    refresh = value;
  }

  /**
   * Sets language
   */
  public void setLanguage(String s)
  {
    language = s;
  }

  /**
   * Invalidates applet
   */
  public void invalidate()
  {
    super.invalidate();
    // Clearing the buffer makes the next update allocate an image at the current size.
    offscreen = null;
  }

  /**
   * Refreshes applet
   */
  public void update(Graphics g)
  {
    if (offscreen == null)
    {
      offscreen = createImage(getSize().width, getSize().height);
    }
    Graphics k = offscreen.getGraphics();
    k.setClip(0, 0, getSize().width, getSize().height);
    // Painting goes into the offscreen image first and is then copied to the screen in one
    // drawImage call.
    paint(k);
    g.drawImage(offscreen, 0, 0, null);
    k.dispose();
  }

  public void paint(Graphics g)
  {
    if (error != null)
    {
      g.setColor(Color.red);
      // The error field holds a resource key, and its localized text is what gets drawn.
      g.drawString(webdiag.getString(error), 0, 20);
    }
  }

  /**
   * Set error to display
   */
  public void setError(String s)
  {
    error = s;
  }

  /**
   * Error occured
   */
  public void errorOccured(ErrorEvent event)
  {
    // The event source must be a String, because it is later looked up as a key in the bundle.
    error = (String) event.getSource();
    validate();
    repaint();
  }

  public abstract void dataChange(WebDiagData wdd);

}
