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

/**
 * <b>Title:</b>   JarLoader<br>
 * <b>Description:</b><br>
 * This class is the 'Main' applet class used by SysDiag equipped with Java Archives.
 * While the archive is loading it shows an animated waiting message, then it
 * creates the real SysDiag applet (AppletManager), initializes and starts it.
 */
public class JarLoader extends Applet {

  /*National language codes */
  static final int EN_ID = 0;
  static final int FR_ID = 1;
  static final int DE_ID = 2;
  static final int ES_ID = 3;
  static final int IT_ID = 4;
  /*Default language. This point to English text if the current language
    is not implemented. */
  static final int DEFAULT_ID = EN_ID;

  /*Text displayed during the Jar loading. */
  static final int JAR_LOADING = 0;
  static final int JAR_INITIALIZING = 1;
  static final int JAR_CONNECTING = 2;

  /**Wording used international   */
  String[][] jarBundle = {
    {"Sysdiag applet is loading, please wait",
     "Sysdiag applet is initializing, please wait",
     "Trying to connect to coupler, please wait"},
    {"Applet Sysdiag en cours de chargement, veuillez patienter",
     "Applet Sysdiag en cours d'initialisation, veuillez patienter",
     "Connexion avec le coupleur en cours, veuillez patienter"
    },
    {"Sysdiag-Applet wird geladen, bitte warten",
     "Sysdiag-Applet wird initialisiert, bitte warten",
     "Versuche, Verbindung mit Koppler herzustellen, bitte warten"
    },
    {"Se est\u00e1 cargando el applet Sysdiag, espere unos minutos",
     "Se est\u00e1 inicializando el applet Sysdiag, espere unos minutos",
     "Intentando instalar el acoplador, espere unos minutos"},
    {"Applet Sysdiag in caricamento, si prega di attendere",
     "Applet Sysdiag in inizializzazione, si prega di attendere",
     "Collegamento con il modulo, si prega di attendere"}
  };

  /**AppletManager    */
  Applet appletManager;
  /**Text displayed during the loading of the Jar Archive     */
  Label message;
  /**used for images loading synchronisation     */
  Image[] image;
  /**Current Img     */
  Image current;
  MediaTracker tracker;
  /**thread wich animates the 'Message' Label    */
  LivingText writer;
  boolean jarCleaned;
  /**Loader thread, once it has been created    */
  Loader loader;
  /**true between stop() and the next start()    */
  boolean stopped;
  /**true once the Loader has initialized the AppletManager    */
  boolean managerReady;

  /**
	 * set the language, using either a string or a two letter ISO code
	 * @param lang The language String to use
	 */
  public void setLanguage(String lang) {
    String localeCode;
    if (lang != null) {
      if (lang.equalsIgnoreCase("french") || lang.equalsIgnoreCase("fr")) {
        localeCode = "fr";
      } else if (lang.equalsIgnoreCase("german") || lang.equalsIgnoreCase("de")) {
        localeCode = "de";
      } else if (lang.equalsIgnoreCase("italian") || lang.equalsIgnoreCase("it")) {
        localeCode = "it";
      } else if (lang.equalsIgnoreCase("spanish") || lang.equalsIgnoreCase("es")) {
        localeCode = "es";
      } else {
        localeCode = "en";
      }
    } else {
      localeCode = "en";
    }
    this.setLocale(new Locale(localeCode, ""));
  }

  //Language
  int language;

  /* Contruction and applet initialization   */
  public void init() {
    setLanguage(getParameter("Language"));
    language = getLanguage();
    tracker = new MediaTracker(this);
    image = new Image[1];
    setLayout(null);
    this.setBackground(Color.white);
    message = new Label();
    message.setForeground(Color.gray);
    message.setAlignment(Label.LEFT);
    message.setFont(new Font("TimesRoman", Font.PLAIN, 20));
    message.setSize(580, 30);
    message.setLocation(300, 200);
    add(message);
    Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
    paint(getGraphics());

  }

  /**Constructs a Loader thread, the  text animation    */
  public void start() {
    boolean ready;
    synchronized (this) {
      stopped = false;
      ready = managerReady;
    }
    if (!ready) {
      if (loader != null)
        return;
      image[0] = getImage(getCodeBase(), "../images/anim1.gif");
      tracker.addImage(image[0], 0);
      try {
        tracker.waitForID(0);
        current = image[0];
      } catch (Exception e) {
        System.out.println(" Could not load ressources : " + e);
      }
      paint(getGraphics());
      loader = new Loader();
      writer = new LivingText();
      writer.setText(JAR_LOADING);
      loader.start();
      new Thread(writer).start();
      writer.active();
    } else {
      appletManager.start();
    }
  }

  /* Called when the applet is stopped    */
  public void stop() {
    boolean ready;
    synchronized (this) {
      stopped = true;
      ready = managerReady;
    }
    if(!jarCleaned){
    	cleanJarLoader();
	}
    if (ready)
      appletManager.stop();
  }

  /* Called when destroying    */
  public void destroy() {
    if (appletManager != null)
      appletManager.destroy();
  }

  protected void cleanJarLoader(){
	  if (writer != null)
	      writer.inactive();
	    if (image != null) {
	      for (int i = 0; i < image.length; i++) {
	        if (image[i] != null) {
	          tracker.removeImage(image[i]);
	          image[i].flush();
	          image[i] = null;
	        }
	      }
	    }
	    tracker = null;
	    remove(message);
	    jarCleaned = true;

  }

  /**Returns a language code    */
  int getLanguage() {
    String language = getLocale().getLanguage();
    if (language == null) {
      return DEFAULT_ID;
    }
    else if (language.equals("en")) {
      return EN_ID;
    }
    else if (language.equals("fr")) {
      return FR_ID;
    }
    else if (language.equals("de")) {
      return DE_ID;
    }
    else if (language.equals("it")) {
      return IT_ID;
    }
    else if (language.equals("es")) {
      return ES_ID;
    } else {
      return DEFAULT_ID;
    }
  }

  Image offscreen; //Graphic object used for double buffering

  /**
   * invalidate the component and its containers
   */
  public void invalidate() {
    super.invalidate();
    offscreen = null; //release non-shared offscreen buffers
  }

  /**
   * called when the container wants to be repainted
   * @param g The graphics object used for painting
   */
  public void update(Graphics g) {
    paint(g);
  }

  /**
	 * standard paint method is used as the final paint method
	 * we will do buffering here
	 * @param g The graphics object used for painting
	 */
  public void paint(Graphics g) {

    if (offscreen == null)
      offscreen = createImage(this.getSize().width, this.getSize().height);
    Graphics og = offscreen.getGraphics();
    og.setClip(0, 0, this.getSize().width, this.getSize().height);
    super.paint(og);
    if (current != null) {
      og.drawImage(current, 200, 180, this);
    }
    g.drawImage(offscreen, 0, 0, null);
    og.dispose();
  }

  /**
   * Animates the loading Label
   * @see       java.lang.Runnable
   */
  class LivingText implements Runnable {
    String text;
    private boolean _isActive = false;
    private Object _lock = new Object();

    /**Accessors          @param index The index   */
    public void setText(int index) {
      text = jarBundle[language][index];
    }

    public void active() {
      synchronized (_lock) {
        _isActive = true;
        _lock.notifyAll();
      }
    }

    public void inactive() {
      synchronized (_lock) {
        _isActive = false;
      }
    }

    public boolean waitActive() {
      synchronized (_lock) {
        while (!_isActive) {
          try {
            _lock.wait();
          }
          catch (java.lang.InterruptedException e) {}
        }
        return true;
      }
    }

    /**Animates the Message Label, appending one to ten dots and starting over   */
    public void run() {
    	String dots = ".";
      while (waitActive()) {
        message.setText(text + dots);
        try {
          Thread.sleep(750);
        }
        catch (Exception e) {}
        if (dots.length() == 10)
        	dots = ".";
        else
        	dots = dots + ".";
      }
    }
  }

  /**
   * Loader Thread used to instanciate SysDiag applet.
   * @see       java.lang.Thread
   */
  class Loader extends Thread {
    /**Call the constructor of AppletManager and setVisible(false)    */

    public void run() {
      appletManager = new AppletManager(JarLoader.this);
      writer.inactive();
      writer.setText(JAR_INITIALIZING);
      writer.active();
      appletManager.setVisible(false);
   	  appletManager.setLocale(getLocale());

      setLayout(new BorderLayout());
      add(appletManager, BorderLayout.CENTER);
      appletManager.init();

      writer.inactive();
      writer.setText(JAR_CONNECTING);
      writer.active();
      appletManager.setBackground(Color.white);
      synchronized (JarLoader.this) {
        if (!stopped)
          appletManager.start();
        managerReady = true;
      }
      JarLoader.this.cleanJarLoader();
      appletManager.setVisible(true);
      JarLoader.this.validate();
      JarLoader.this.repaint();

    }
  }
}
