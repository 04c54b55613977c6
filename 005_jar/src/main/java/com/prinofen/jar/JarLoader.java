/*
 * Shows a splash image and an animated, localized status label while a background Loader thread
 * builds and initializes an AppletManager, then swaps that applet in to fill this one. The
 * browser's init, start and stop calls and the Loader thread share the loading and running flags,
 * guarded by this applet's monitor, so the inner applet is started exactly once whichever side
 * finishes last. The language index picks the row of jarBundle, and the JAR_* constants pick the
 * status column that LivingText animates.
 */
package com.prinofen.jar;

import com.prinofen.sysdiag.pbf.AppletManager;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.util.Locale;

public class JarLoader
    extends java.applet.Applet
{
  /**
   * Row indices into jarBundle, in the same order as its rows: English, French, German, Spanish,
   * Italian.
   */
  static final int EN_ID = 0;
  static final int FR_ID = 1;
  static final int DE_ID = 2;
  static final int ES_ID = 3;
  static final int IT_ID = 4;
  static final int DEFAULT_ID = 0;
  /**
   * Column indices into each jarBundle row, one per loading phase.
   */
  static final int JAR_LOADING = 0;
  static final int JAR_INITIALIZING = 1;
  static final int JAR_CONNECTING = 2;
  String[][] jarBundle =
  {
      {"Sysdiag applet is loading, please wait",
      "Sysdiag applet is initializing, please wait",
      "Trying to connect to coupler, please wait"},
      {"Applet Sysdiag en cours de chargement, veuillez patienter",
      "Applet Sysdiag en cours d'initialisation, veuillez patienter",
      "Connexion avec le coupleur en cours, veuillez patienter"},
      {"Sysdiag-Applet wird geladen, bitte warten",
      "Sysdiag-Applet wird initialisiert, bitte warten",
      "Versuche, Verbindung mit Koppler herzustellen, bitte warten"},
      {"Se está cargando el applet Sysdiag, espere unos minutos",
      "Se está inicializando el applet Sysdiag, espere unos minutos",
      "Intentando instalar el acoplador, espere unos minutos"},
      {"Applet Sysdiag in caricamento, si prega di attendere",
      "Applet Sysdiag in inizializzazione, si prega di attendere",
      "Collegamento con il modulo, si prega di attendere"}
  };
  /**
   * Stays null until Loader creates it, so start uses null to tell the first start from later
   * ones.
   */
  Applet am;
  Label message;
  Image[] image;
  Image current;
  MediaTracker tracker;
  LivingText writter;
  /**
   * True once cleanJarLoader has run, so stop skips the cleanup it already did.
   */
  boolean jarCleaned;
  /**
   * Both flags are read and written under this applet's monitor; loading is true from the first
   * start until Loader has finished initializing the inner applet.
   */
  boolean loading;
  boolean running;
  int language;

    /**
     * Accepts full English names or two-letter codes in any case, so "GERMAN" and "de" both give
     * "de"; null or anything unrecognized falls back to "en".
     */
    public void setLanguage(String lang)
    {
        String language = "en";

        if (lang != null)
        {
            if (lang.equalsIgnoreCase("french") || lang.equalsIgnoreCase("fr"))
            {
                language = "fr";
            } else if (lang.equalsIgnoreCase("german") || lang.equalsIgnoreCase("de"))
            {
                language = "de";
            } else if (lang.equalsIgnoreCase("italian") || lang.equalsIgnoreCase("it"))
            {
                language = "it";
            } else if (lang.equalsIgnoreCase("spanish") || lang.equalsIgnoreCase("es"))
            {
                language = "es";
            }
        }
        // getLanguage reads this locale back, and Loader passes it on to the inner applet.
        setLocale(new Locale(language, ""));
    }

  public void init ()
  {
    setLanguage(getParameter("Language"));
    language = getLanguage();
    tracker = new MediaTracker(this);
    image = new Image[1];
    // A null layout lets the label keep its fixed position; Loader later switches to BorderLayout.
    setLayout(null);
    setBackground(Color.white);

    message = new Label();
    message.setForeground(Color.gray);
    message.setAlignment(Label.LEFT);
    message.setFont (new Font("TimesRoman", Font.PLAIN, 20));
    message.setSize(580,30);
    message.setLocation(300,200);
    add(message);

    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
    paint(getGraphics());
  }

  public void start ()
  {
    // If Loader is still working, only running is recorded, and Loader starts the inner applet
    // itself when it finishes.
    synchronized (this)
    {
      running = true;
      if (loading)
        return;
    }
    if (am == null)
    {
      image[0] = getImage(getCodeBase(), "../images/anim1.gif");
      tracker.addImage(image[0],0);

      try
      {
        // Blocks until the splash image has loaded or failed; current is left null only if the
        // wait is interrupted.
        tracker.waitForID(0);
        current = image[0];
      } catch (Exception e)
      {
        System.out.println(" Could not load ressources : " + e);
      }
      paint(getGraphics());

      Loader loader = new Loader();

      writter = new LivingText();
      writter.setText(JAR_LOADING);
      // Set before the thread starts, so a stop/start arriving meanwhile sees the load in
      // progress.
      loading = true;
      loader.start();
      Thread t = new Thread(writter);
      t.start();
      // The text thread blocks in waitActive until this call.
      writter.active();
    } else
      am.start();
  }

  public void stop ()
  {
    boolean wasLoading;
    synchronized (this)
    {
      running = false;
      wasLoading = loading;
    }
    if (!jarCleaned)
      cleanJarLoader();
    // While loading, the inner applet has not been started yet, so it is not stopped.
    if (am != null && !wasLoading)
      am.stop();
  }

  public void destroy ()
  {
    if (am != null)
      am.destroy();
  }

  /**
   * Pauses the text animation, releases the splash images and removes the status label, leaving
   * the applet ready to show the inner one.
   */
  protected void cleanJarLoader ()
  {
    if (writter != null)
      writter.inactive();

    if (image != null)
    {
      for (int i=0;i<image.length;i++)
      {
        if (image[i] != null)
        {
          tracker.removeImage(image[i]);
          image[i].flush();
          image[i] = null;
        }
      }
    }
    tracker=null;
    remove(message);
    jarCleaned = true;
  }

  class LivingText implements Runnable
  {
    String text;
    private boolean _isActive = false;
    private Object _lock = new Object();

    public void setText (int id)
    {
      text = jarBundle[language][id];
    }

    public void active ()
    {
      synchronized (_lock)
      {
        _isActive = true;
        _lock.notifyAll();
      }
    }

    public void inactive ()
    {
      synchronized (_lock)
      {
        _isActive = false;
      }
    }

    /**
     * Ignores interrupts and keeps waiting, and always returns true, so run's loop never ends on
     * its own.
     */
    public boolean waitActive ()
    {
      synchronized (_lock)
      {
        while (!_isActive)
        {
          try
          {
            _lock.wait();
          } catch (InterruptedException e)
          {
          }
        }
      }
      return true;
    }

    public void run ()
    {
      String endMessage=".";
      while (waitActive())
      {
        message.setText(text+endMessage);
        try
        {
          Thread.sleep(750);
        } catch(Exception e){}
        // Dots grow by one every 750 ms, from "." to ten dots, then reset to ".", so one cycle
        // takes 7.5 seconds.
        if (endMessage.length()==10)
          endMessage=".";
        else
          endMessage=endMessage+".";
      }
    }
  }

  class Loader extends Thread
  {
    public void run ()
    {
      // Built on this thread so the slow construction and init do not block the browser's calls.
      am = new AppletManager(JarLoader.this);

      writter.inactive();
      writter.setText(JAR_INITIALIZING);
      writter.active();

      // Hidden until cleanup so the splash stays visible during init.
      am.setVisible(false);
      am.setLocale(getLocale());
      setLayout(new BorderLayout());
      add(am, BorderLayout.CENTER);
      am.init();

      writter.inactive();
      writter.setText(JAR_CONNECTING);
      writter.active();

      am.setBackground(Color.white);
      // Clearing loading and checking running together: if start came during loading, it starts
      // here; otherwise a later start calls am.start directly.
      synchronized (JarLoader.this)
      {
        loading = false;
        if (running)
          am.start();
      }

      cleanJarLoader();

      am.setVisible(true);
      validate();
      repaint();
    }
  }

  /**
   * Maps the locale's language code to a jarBundle row, defaulting to English.
   */
  int getLanguage ()
  {
    String locale = getLocale().getLanguage();
    if (locale == null)
      return DEFAULT_ID;
    else
      if (locale.equals("en"))
      return EN_ID;
    else
        if (locale.equals("fr"))
      return FR_ID;
    else
          if (locale.equals("de"))
      return DE_ID;
    else
            if (locale.equals("it"))
      return IT_ID;
    else
              if (locale.equals("es"))
      return ES_ID;
    else
      return DEFAULT_ID;
  }

  Image offscreen;

  /**
   * Dropping the buffer makes the next paint create one at the current size.
   */
  public void invalidate ()
  {
        super.invalidate();
        offscreen = null;
  }

  /**
   * Calls paint directly, so every frame comes wholly from the offscreen buffer.
   */
  public void update(Graphics g) {
        paint(g);
  }

  /* Double-buffered: draws into an offscreen image, then copies it to the screen. */
  public void paint (Graphics g)
  {
        if(offscreen == null)
                offscreen = createImage(getSize().width, getSize().height);
    Graphics og = offscreen.getGraphics();
        og.setClip(0, 0, getSize().width, getSize().height);
    // Child components such as the status label are drawn first, so the splash image lands on top
    // of them.
    super.paint(og);
    if (current!=null)
      og.drawImage(current,200,180,this);
        g.drawImage(offscreen, 0, 0, null);
        og.dispose();
  }
}
