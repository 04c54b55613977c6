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
 * This applet is a loader applet. It loads the Sysdiag Applet in its own Thread and gives feedback to users.
 * <p>
 * This applet displays messages telling user what is going on. All languages are included in this applet.
 */

public class JarLoader extends Applet {

    class LivingText implements Runnable {
        private boolean _isActive = false;
        private Object _lock = new Object();
        String text;
        
        public void setText(int index) {
            text = jarBundle[language][index];
        }
        
        public void active() {
            synchronized(_lock) {
                _isActive = true;
                _lock.notifyAll();
            }
        }

        public void inactive() {
            synchronized(_lock) {
                _isActive = false;
            }
        }
    
        public boolean waitActive() {
            synchronized(_lock) {
                // Blocks until active() is called; an interrupt is ignored and the wait resumes.
                while(!_isActive)
                try {
                    _lock.wait();
                } catch(InterruptedException e) {
                }
                return true;
            }
        }
        
        public void run() {
            String sufix = ".";
            // waitActive() only ever returns true, so this thread keeps animating and parks
            // whenever the text is inactive.
            while(waitActive()) {
                message.setText(text+sufix);
                try {
                    Thread.sleep(750);
                } catch (Exception e) {
                }
                
                // The suffix grows from one to ten dots and then starts over; at 750 ms a step,
                // one full cycle takes 7.5 seconds.
                if (sufix.length() == 10) {
                    sufix = ".";
                } else {
                    sufix += ".";
                }
            }
        }
    
    }

    static final int EN_ID = 0;
    static final int FR_ID = 1;
    static final int DE_ID = 2;
    static final int ES_ID = 3;
    static final int IT_ID = 4;
    static final int DEFAULT_ID = 0;

    static final int JAR_LOADING = 0;
    static final int JAR_INITIALIZING = 1;
    static final int JAR_CONNECTING = 2;

    /**
     * Rows are indexed by the *_ID language constants and columns by the JAR_* message constants,
     * so their order must match these values.
     */
    String jarBundle[][]= {
                            {	"Sysdiag applet is loading, please wait",
								"Sysdiag applet is initializing, please wait",
								"Trying to connect to coupler, please wait"
							},
                            {	"Applet Sysdiag en cours de chargement, veuillez patienter",
								"Applet Sysdiag en cours d'initialisation, veuillez patienter",
								"Connexion avec le coupleur en cours, veuillez patienter"
							},
                            {	"Sysdiag-Applet wird geladen, bitte warten",
								"Sysdiag-Applet wird initialisiert, bitte warten",
								"Versuche, Verbindung mit Koppler herzustellen, bitte warten"
							},
                            {	"Se está cargando el applet Sysdiag, espere unos minutos",
								"Se está inicializando el applet Sysdiag, espere unos minutos",
								"Intentando instalar el acoplador, espere unos minutos"
							},
                            {	"Applet Sysdiag in caricamento, si prega di attendere",
								"Applet Sysdiag in inizializzazione, si prega di attendere",
								"Collegamento con il modulo, si prega di attendere"
							}
    };
    
    Applet am;
    Label message;
    Image image[];
    Image current;
    MediaTracker tracker;
    LivingText writter;

    // Offscreen image
    Image offscreen;

    boolean jarCleaned;
    boolean loading;
    boolean running;
    int language;

    /**
     * Init is called once. This method setups Media Tracker and designble components.
     * This method is automatically invoked. At the end of this method, this applet is
     * able to give critics about an ongoing initialisation. It is this upper-layer that is disposed
     * once the Sysdiag applet is running.
     */
    public void init() {

        // Only the language of the JVM default locale is kept; the country is dropped.
        setLocale(new Locale(Locale.getDefault().getLanguage(),""));
        language = getLanguage();
        tracker = new MediaTracker(this);
        image = new Image[1];
        // A null layout lets the label be placed at fixed coordinates; the Loader later switches
        // to BorderLayout so am fills the applet.
        setLayout(null);
        setBackground(Color.white);

        // Creates applet loading display
        message = new Label();
        message.setForeground(Color.gray);

        message.setAlignment(Label.LEFT);
        message.setFont(new Font("TimesRoman",Font.PLAIN,20));
        message.setSize(580,30);
        message.setLocation(300,200);
        add(message);

        // Gives priority to this thread.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        // Displays applet informations
        paint(this.getGraphics());
            
    }


    /**
     * On the first call, this method starts the animation and the Loader Thread.
     * Once the Sysdiag applet exists, it is simply restarted.
     */

    public void start() {
    
        // This lock pairs with the one in Loader.run: if loading is still true, the Loader sees
        // running and calls am.start() itself once init finishes, so am is started exactly once.
        synchronized (this) {
            running = true;
            if (loading)
                return;
        }
        // writter is null only on the first start(); after that am is simply restarted.
        if (writter == null) {        
            image[0] = getImage(getCodeBase(), "../images/anim1.gif");
            tracker.addImage(image[0],0);

            // Waits the initial image for the animation.
            try {
                // If loading the image fails, current stays null and paint() draws no image.
                tracker.waitForID(0);
                current = image[0];
            } catch (Exception x) {
                System.out.println(" Could not load ressources : "+x);
            }
            
            this.paint(this.getGraphics());
            
            // Starts loader thread
            Thread t1 = new Loader(this);
    
            writter = new LivingText();
            writter.setText(JAR_LOADING);
            loading = true;
            t1.start();
            new Thread(writter).start();
            writter.active();
        } else if (am != null) {
            am.start();
        }
    }

    
    /**
     * Remove components included by this applet.
     * This method is invoked when browser leaves the page that contains this applet.
     */

    public void stop() {

        boolean wasLoading;
        // Capture loading under the same lock, so am.stop() is called only when the Loader has
        // already finished and could have started am.
        synchronized (this) {
            running = false;
            wasLoading = loading;
        }
        if (jarCleaned == false) {
            cleanJarLoader();
        }
    
        // While loading, am was never started by the Loader, so it is not stopped here.
        if (am != null && !wasLoading) {
            am.stop();
        }
    }

    
    /**
     * Free resources for a complete exit.
     */
 
    public void destroy() {
        
        if (am != null) {
            am.destroy();
        }
        
    }


    /**
     * This inner class creates, initializes and starts the Sysdiag applet (AppletManager),
     * then removes the loader display and shows the Sysdiag applet.
     */
 
    static class Loader extends Thread {
        
        private JarLoader jarLoader;

        public void run() {
            jarLoader.am = new AppletManager(jarLoader);
            
            // applet loading is done, prepare for initializing
            jarLoader.writter.inactive();
            jarLoader.writter.setText(JarLoader.JAR_INITIALIZING);
            jarLoader.writter.active();
            
            // am stays hidden while it initialises and is shown only after the loader display has
            // been removed.
            jarLoader.am.setVisible(false);
            jarLoader.am.setLocale(jarLoader.getLocale());
            jarLoader.setLayout(new BorderLayout());
            jarLoader.add(jarLoader.am, BorderLayout.CENTER);

            jarLoader.am.init();

            // Sysdiag applet is initialized, prepare for connecting
            jarLoader.writter.inactive();
            jarLoader.writter.setText(JarLoader.JAR_CONNECTING);
            jarLoader.writter.active();

            jarLoader.am.setBackground(Color.white);
            // Clearing loading and checking running together keeps this in step with start() and
            // stop(): whichever runs later decides whether am gets started.
            synchronized (jarLoader) {
                jarLoader.loading = false;
                if (jarLoader.running)
                    jarLoader.am.start();
            }
            
            jarLoader.cleanJarLoader();

            // Make Applet visible
            jarLoader.am.setVisible(true);
            jarLoader.validate();
            jarLoader.repaint();
        }
        
        Loader( JarLoader jarLoader) {
            super();
            this.jarLoader = jarLoader;
        }
    }


    /**
     * This method removes resources used by this applet.
     * The stop() method invokes this method. However this method is also invoked at the end
     * of the Loader.
     */
    
    protected void cleanJarLoader() {
        // Removes resources

        if (writter != null) {
            writter.inactive();
        }
        
        if (image != null) {
            for (int i=0; i< image.length; i++) {
                if (image[i]  != null) {
                    tracker.removeImage(image[i]);
                    image[i].flush();
                    image[i] = null;
                }
            }
        }
        tracker = null;
        
        // Removes components
        remove(message);

        // stop() checks this flag so that cleanup done at the end of the Loader is not run again.
        jarCleaned = true;  // To prevent double executing of cleanJarLoader
    
    }

 
    /**
     * This method return the language ID for this applet. See EN_ID, FR_ID,... etc.
     * The language ID selects the messages shown by the writter. The language used for this
     * loader is the default language defined for the JVM.
     */
    
    int getLanguage() {
    
        String lang = getLocale().getLanguage();
        if (lang == null) {
            return DEFAULT_ID;
        }
    
        if (lang.equals("en")) {
            return EN_ID;
        } else if (lang.equals("fr")) {
            return FR_ID;
        } else if (lang.equals("de")) {
            return DE_ID;
        } else if (lang.equals("it")) {
            return IT_ID;
        } else if (lang.equals("es")) {
            return ES_ID;
        } else {
            // Any unrecognised language falls back to the English messages.
            return DEFAULT_ID;
        }
    }


    /**
     * To clean Offscreen image buffer in case of
     * a window resize
     */
    public void invalidate() {
        super.invalidate();
        // Dropping the buffer makes paint() create a new one at the new size.
        offscreen = null;
    }
    
 
    /**
     * Update method is overrided to call paint method immediatly instead
     * of a call to super.update().
     */
    public void update(Graphics g) {
        // Calling paint() directly skips the background clear done by the default update(), which
        // would otherwise flicker.
        paint(g);
    }
    
    /**
     * Paint method is overrided to buffer image in offscreen
     * and then draw on screen.
     */
    public void paint(Graphics g) {

        if(offscreen == null) {
            offscreen = createImage(getSize().width,getSize().height);
        }

        Graphics og = offscreen.getGraphics();
            
        // Set clip region
        og.setClip(0,0,getSize().width,getSize().height);
        super.paint(og);
        
        if (current != null) {
            og.drawImage(current,200,180,this);
        }

        // The whole frame is drawn offscreen first and then copied in a single call.
        g.drawImage(offscreen,0,0,null);
        og.dispose();
    }
    
}
