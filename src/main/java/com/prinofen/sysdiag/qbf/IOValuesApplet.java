/*
 * Connects to a PLC host, reads a module ID, looks up a text description of the module's base, and
 * uses its counts to label and refresh a two-column grid of 64 register views. init resolves the
 * locale and host and builds the UI. start connects, runs loadBaseID while no timer exists yet,
 * then starts a 500 ms timer. Each tick of that timer calls timerExpired, which reads the 400001
 * block into the left column and the 400101 block into the right column. All reads go through
 * getRegisters, and a failed tick marks every view with an error status.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.lcomm.Connection;
import com.prinofen.lcomm.ConnectionFactory;
import com.prinofen.lcomm.Timer;
import com.prinofen.lcomm.TimerListener;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.EventObject;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Registered as its own timer listener, so updateTimer calls timerExpired on every tick.
 */
public class IOValuesApplet extends Applet implements TimerListener {
    
    private String host;		// PLC host name or IP address
    /**
     * Stays null until start connects successfully; start only tries to connect while it is null.
     */
    private Connection comm;
    /**
     * Created in start; once it exists, a later start skips loadBaseID and only makes a new timer.
     */
    private Timer updateTimer;

    
    /**
     * Even indexes form the left column and odd indexes the right, so views[2k] and views[2k+1]
     * make up row k+1.
     */
    private IORegView[] views;	// 64 subviews to contain the PLC data
    private Title title;
    private IORegView modID;
    private MsgArea msgArea1;
    private MsgArea msgArea2;
    private String msgAreaModuleStr;
    private String msgAreaIOStr;
    
    /**
     * Set by main before init so init keeps host as "unknown" instead of reading the HOST
     * parameter.
     */
    private static boolean isStandAlone = false;
    
    /**
     * Labels passed to setStatus to mark what kind of word each row holds.
     */
    private String ANALOG = "Analog";
    private String DISCRETE = "Discrete";
    private String STATUS = "Status";
    private String PARAMETER = "Parameter";
    
    ScrollPane sp;
    Panel inner = new Panel();
    Panel titlepanel = new Panel();
    Panel msgpanel = new Panel();
    BorderedPanel background = new BorderedPanel();
    
    /**
     * Parsed from description tokens 1 to 6 (discrete in, discrete out, analog in, analog out,
     * status words, parameter words); they set how many registers each branch reads and labels.
     */
    int inlen, outlen, anain, anaout, statword, paramword;
    /**
     * Whitespace tokens of the base description: token 0 is the module kind, 7 the module name and
     * 8 the I/O text; more than 12 tokens would exceed this array.
     */
    String[] baseInfo = new String[12];
    
    public void init() {
        String lang = null;
        
        // Applet.getParameter throws NullPointerException when no applet stub is set, as when main
        // runs the applet in a Frame.
        try {
            lang = this.getParameter("lang");
        } catch (NullPointerException npe) {
        }
        Locale thisLocale;
        // Only a two-letter code is taken as a language; for example "DE" becomes Locale("de"),
        // while null or "deu" falls back to the component's locale.
        if (lang == null || lang.length() != 2) {
            thisLocale = getLocale();
        } else
            thisLocale = new Locale(lang.toLowerCase(), "", "");
        
        System.out.println("Param Lang: " + thisLocale.toString());
        
        // The locale is set before the string tables load and before start, which passes
        // getLocale() to ConnectionFactory.
        setLocale(thisLocale);
        ENTBaseNameStrings.init(thisLocale);
        ENTStrings.init(thisLocale);
        
        background.setBackground(Color.white);
        background.setLayout(new BorderLayout());
        setBackground(Color.white);
        
        sp = new ScrollPane();
        
        //set the scroll increment when pressing the up or down arrow to a value
        //that looks about right!
        sp.getVAdjustable().setUnitIncrement(21);// (330 - 24)/12 = 21.5
        
        msgArea1 = new MsgArea();
        msgArea2 = new MsgArea();
        
        host = "unknown";
        // In applet mode a missing HOST parameter falls back to the host the applet was loaded
        // from.
        if (!isStandAlone) {
            host = this.getParameter("HOST");
            if (host == null)
                host = getCodeBase().getHost();
        }		
        
        System.out.println("Host: " + host);
        
        modID = new IORegView();
        
        inner.setBackground(Color.lightGray);
        // Zero rows with two columns means rows grow as needed, so the 64 views fill 32 rows in
        // the left-then-right order they are added.
        inner.setLayout(new GridLayout(0, 2, 0, 0));
        
        title = new Title();
        views = new IORegView[64];
        titlepanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 0));
        titlepanel.add(title);
        
        for (int i = 0; i < views.length; i++) {
            views[i] = new IORegView();
            inner.add(views[i]);
        }
        msgpanel.setLayout(new GridLayout(0, 2, 0, 0));
        msgpanel.add(msgArea1);
        msgpanel.add(msgArea2);
        
        background.add(titlepanel, BorderLayout.NORTH);
        sp.add(inner);
        sp.setSize(600, 330);
        background.add(sp, BorderLayout.CENTER);
        
        background.add(msgpanel, BorderLayout.SOUTH);
        background.setBackground(Color.white);
        add(background);
        
    }
    
    /**
     * On a connect failure comm is reset to null and start returns without a timer, so the next
     * start tries again.
     */
    public void start() {
        
        if (comm == null) {
            
            boolean connected = true;
            
            try {
                comm = ConnectionFactory.getConnection(this.getLocale());
                comm.connect(host);
            } catch (Exception ex) {
                System.err.println("Exception connecting to PLC: " + ex);
                connected = false;
            } 			
            
            if (!connected) {
                comm = null;
                return;
            }
            
        }

        // If loadBaseID fails, updateTimer stays null, no polling starts, and the next start
        // repeats the lookup.
        if (updateTimer == null) {
            if (!loadBaseID()) return;
        }
            
        // A fresh timer is made on every start; stop halts the old one but leaves the field set.
        updateTimer = new Timer(500L);
        updateTimer.addTimerListener(this);
        updateTimer.start();
        return;
    }
    
    /**
     * The timer is stopped but kept, so a later start skips reloading the base ID.
     */
    public void stop() {
        if (updateTimer != null) updateTimer.stop();
    }
    
    public void destroy() {
        
        if (updateTimer != null) {
            updateTimer.stop();
        } 
        
        if (comm != null) {
            comm.disconnect();
        }
        
    }
    
    /**
     * Runs the applet in a plain Frame; isStandAlone must be set before init reads it.
     */
    public static void main(String [] args) {
        
        isStandAlone = true;
        
        IOValuesApplet p = new IOValuesApplet();
        
        // Window events are enabled inside setTitle, which is called below, so processWindowEvent
        // sees the closing event and exits.
        Frame f = new Frame() {
            protected void processWindowEvent(WindowEvent e) {
                super.processWindowEvent(e);
                if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                    System.exit(0);
                }
            }
            
            public synchronized void setTitle(String title) {
                super.setTitle(title);
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            }
        };
        
        f.setTitle("Applet Frame");
        
        f.add(p, BorderLayout.CENTER);
        
        // init and start run before the frame is shown, so in standalone mode the connect attempt
        // uses host "unknown".
        p.init();
        p.start();
        f.setSize(640, 420);
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Centers the frame: on a 1920x1080 screen, x = (1920-640)/2 = 640 and y = (1080-420)/2 =
        // 330.
        int x = (screenSize.width - f.getSize().width) / 2;
        int y = (screenSize.height - f.getSize().height) / 2;
        
        f.setLocation(x,y);
        f.setVisible(true);
        
    }
    
    /**
     * Uses the same module-kind branches and count tests as loadBaseID, so each value lands on the
     * row it labeled. Any exception stops the reads midway: views already refreshed keep their new
     * values, and every view is then flagged with an error.
     */
    public void timerExpired(EventObject evt) {
        boolean error = false;
        long [] tmp;
        long [] tmp2;
        
        try {
            
            if (baseInfo[0].equals("ANA")) {
                // Analog inputs go to the left column and parameter words to the right.
                if (anain > 0 && anaout == 0 && paramword > 0) {
                    tmp = getRegisters("400001", anain);
                    tmp2 = getRegisters("400101", paramword);
                    
                    for (int i = 0; i < anain; i++) {
                        views[i * 2].refreshValue(tmp[i]);
                    }
                    
                    for (int i = 0; i < paramword; i++) {
                        views[i * 2 + 1].refreshValue(tmp2[i]);
                    }
                } else if (anain == 0 && anaout > 0 && paramword > 0) {
                    // Parameters and analog outputs are read together from 400101; with
                    // paramword=2 and anaout=4, six registers go to views 1, 3, …, 11, matching
                    // rows labeled PARAMETER, PARAMETER, then ANALOG.
                    tmp = getRegisters("400101", paramword + anaout);
                    
                    for (int i = 0; i < (paramword + anaout); i++) {
                        views[i * 2 + 1].refreshValue(tmp[i]);
                    }
                } else {
                    // Two separate reads; a count of zero requests zero registers and its loop
                    // does nothing.
                    tmp = getRegisters("400001", anain);
                    
                    for (int i = 0; i < anain; i++) {
                        views[i * 2].refreshValue(tmp[i]);
                    }
                    
                    tmp = getRegisters("400101", anaout);
                    
                    for (int i = 0; i < anaout; i++) {
                        views[i * 2 + 1].refreshValue(tmp[i]);
                    }
                }
            } else if (baseInfo[0].equals("DIS")) {
                if (inlen > 0 && outlen == 0 && statword == 0) {
                    tmp = getRegisters("400001", inlen);
                    
                    for (int i = 0; i < inlen; i++) {
                        views[i * 2].refreshValue(tmp[i]);
                    }
                } else if (inlen > 0 && outlen > 0 && statword > 0) {
                    // Status words come before inputs in the 400001 block: with statword=1 and
                    // inlen=2, three registers fill views 0, 2 and 4.
                    tmp = getRegisters("400001", statword + inlen);
                    tmp2 = getRegisters("400101", outlen);
                    
                    for (int i = 0; i < (statword + inlen); i++) {
                        views[i * 2].refreshValue(tmp[i]);
                    }
                    
                    for (int i = 0; i < outlen; i++) {
                        views[i * 2 + 1].refreshValue(tmp2[i]);
                    }
                } else if (inlen == 0 && outlen > 0 && statword == 0) {
                    tmp = getRegisters("400101", outlen);
                    
                    for (int i = 0; i < outlen; i++) {
                        views[i * 2 + 1].refreshValue(tmp[i]);
                    }
                } else {
                    tmp = getRegisters("400001", inlen);
                    tmp2 = getRegisters("400101", outlen);
                    
                    for (int i = 0; i < inlen; i++) {
                        views[i * 2].refreshValue(tmp[i]);
                    }
                    
                    for (int i = 0; i < outlen; i++) {
                        views[i * 2 + 1].refreshValue(tmp2[i]);
                    }
                }
            } else if (baseInfo[0].equals("HSC")) {
                // Inputs plus status words fill the left column, and outputs plus parameters fill
                // the right.
                tmp = getRegisters("400001", inlen + statword);
                tmp2 = getRegisters("400101", outlen + paramword);
                
                for (int i = 0; i < (inlen + statword); i++) {
                    views[i * 2].refreshValue(tmp[i]);
                }
                
                for (int i = 0; i < (outlen + paramword); i++) {
                    views[i * 2 + 1].refreshValue(tmp2[i]);
                }
            } else if (baseInfo[0].equals("MCC")) {
                // Both reads must return at least two registers, or tmp[1] throws and the tick is
                // flagged as an error.
                tmp = getRegisters("400001", statword);
                tmp2 = getRegisters("400101", paramword);
                
                // The masks are 0x003F and 0xFFC0 and keep bit positions unshifted: a word of
                // 0x00C5 gives inputs 0x05 and statuses 0xC0.
                long inputs = (tmp[1] & 63); //bits 0-5
                long statuses = (tmp[1] & 65472); //bits 6-15
                
                // The masks are 0x0007 and 0xFFF8, again without shifting.
                long outputs = (tmp2[1] & 7); //bits 0-2
                long controls = (tmp2[1] & 65528); //bits 3-15
                
                // Row 1 shows the raw first words, row 2 the upper bit fields and row 3 the lower
                // ones, as loadBaseID labels them.
                views[0].refreshValue(tmp[0]);
                views[1].refreshValue(tmp2[0]);
                views[2].refreshValue(statuses);
                views[3].refreshValue(controls);
                views[4].refreshValue(inputs);
                views[5].refreshValue(outputs);
                
                // From row 4 on, row i+1 shows the word at index i-1: i=3 fills views[6] with
                // tmp[2], the register at 400003.
                for (int i = 3; i < statword + 1; i++) {
                    views[i * 2].refreshValue(tmp[i - 1]);
                }
                
                for (int i = 3; i < paramword + 1; i++) {
                    views[i * 2 + 1].refreshValue(tmp2[i - 1]);
                }
            } else {
                // Each side is one contiguous read; loadBaseID's labels decide which rows are
                // status, analog or discrete.
                tmp = getRegisters("400001", statword + anain + inlen);
                tmp2 = getRegisters("400101", paramword + anaout + outlen);
                
                for (int i = 0; i < (statword + anain + inlen); i++) {
                    views[i * 2].refreshValue(tmp[i]);
                }
                
                for (int i = 0; i < (paramword + anaout + outlen); i++) {
                    views[i * 2 + 1].refreshValue(tmp2[i]);
                }
            }
            
        } catch (Exception e) {
            error = true;  //Got error condition, so flag it.
        }
        
        // Every view receives the flag on every tick, so a later successful tick clears an earlier
        // error.
        for (int i = 0; i < views.length; i++) {
            views[i].refreshErrorStatus(error);
        }
    }
    
    /**
     * Returns false for an unknown base or a failed read so that start does not begin polling; on
     * success it sets the counts and the address and status of each view.
     */
    public boolean loadBaseID() {
        String item, cookie;
        long [] tmp;
        
        //Initialize the line numbers of the left column
        int num = 1;
        // Both columns are numbered 1 to 32 by row, the left on even indexes and the right on odd
        // ones.
        for (int i = 0; i < 64; i+=2) {
            views[i].setLineNumber(Integer.toString(num++));
        }
        
        //Initialize the line numbers of the right column
        num = 1;
        for (int i = 1; i < 64; i+=2) {
            views[i].setLineNumber(Integer.toString(num++));
        }
        
        
        try {
            //read the module ID from the fourth register of the block at 463489
            tmp = getRegisters("463489", 13);
            item = Integer.toString((int) tmp[3]);
            
            //look up the base description for the module ID
            cookie = ENTBaseNameStrings.getString(item);
            
            System.out.println("Module ID: " + item);
            
            // A description equal to "<id>", ignoring case, counts as an unknown base: both
            // message areas report it.
            if ( cookie.equalsIgnoreCase("<" + item + ">") ) {
                msgAreaModuleStr = "Unknown Base #" + item;
                msgAreaIOStr = "Unknown";
                msgArea1.printMsg("Module: "+msgAreaModuleStr);
                msgArea2.printMsg("I/O: "+msgAreaIOStr);
                return false;
            } else {
                // A count token that is not a number throws NumberFormatException, which is not an
                // IOException and so leaves this method instead of returning false.
                StringTokenizer st = new StringTokenizer(cookie);
                String token;
                int cnt = 0;
                while ( st.hasMoreTokens() ) {
                    token = st.nextToken();
                    baseInfo[cnt] = token;
                    System.out.println("baseInfo[" + cnt + "] " + baseInfo[cnt]);
                    cnt++;
                }
                
                inlen = Integer.parseInt(baseInfo[1]);
                System.out.println("discrete input points " + inlen);
                outlen = Integer.parseInt(baseInfo[2]);
                anain = Integer.parseInt(baseInfo[3]);
                System.out.println("analog input points " + anain);
                anaout = Integer.parseInt(baseInfo[4]);
                statword = Integer.parseInt(baseInfo[5]);
                paramword = Integer.parseInt(baseInfo[6]);
                msgAreaModuleStr = baseInfo[7];
                msgAreaIOStr = baseInfo[8];
                msgArea1.printMsg("Module: "+msgAreaModuleStr);
                msgArea2.printMsg("I/O: "+msgAreaIOStr);
            }
            
        } catch (IOException e) {
            // The base strings are cleared so no module-kind comparison matches after a failed
            // read.
            System.err.println("Exception reading Basw ID: " + e.getMessage());
            //initialization error, clear the base info strings...
            for (int i = 0; i < baseInfo.length; i++)
                baseInfo[i] = "";
            
            return false;
        }
        
        //Handling for analog modules only
        if (baseInfo[0].equals("ANA")) {
            // With anain=4 and paramword=2, views 0, 2, 4 and 6 get 400001–400004 as ANALOG, and
            // views 1 and 3 get 400101–400102 as PARAMETER.
            if (anain > 0 && anaout == 0 && paramword > 0) {
               for (int i = 0; i < anain; i++) {
                    views[i * 2].setAddress(String.valueOf(400001 + i));
                    views[i * 2].setStatus(ANALOG);
                }
                for (int i = 0; i < paramword; i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(PARAMETER);
                }
                return true;
            } else if (anain == 0 && anaout > 0 && paramword > 0) {
                for (int i = 0; i < paramword; i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(PARAMETER);
                }
                // Analog output addresses continue after the parameters: with paramword=2, the
                // first output is row 3 at 400103.
                for (int i = paramword; i < (anaout + paramword); i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(ANALOG);
                }
                return true;
            } else {
                for (int i = 0; i < anain; i++) {
                    views[i * 2].setAddress(String.valueOf(400001 + i));
                    views[i * 2].setStatus(ANALOG);
                }
                for (int i = 0; i < anaout; i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(ANALOG);
                }
                return true;
            }
            
        }
        
        
        //Handling for discrete modules only
        if (baseInfo[0].equals("DIS")) {
            if (inlen > 0 && outlen == 0 && statword == 0) {
                for (int i = 0; i < inlen; i++) {
                    views[i * 2].setAddress(String.valueOf(400001 + i));
                    views[i * 2].setStatus(DISCRETE);
                }
                return true;
            } else if (inlen > 0 && outlen > 0 && statword > 0) {
                for (int i = 0; i < statword; i++) {
                    views[i * 2].setAddress(String.valueOf(400001 + i));
                    views[i * 2].setStatus(STATUS);
                }
                for (int i = statword; i < (inlen + statword); i++) {
                    views[i * 2].setAddress(String.valueOf(400001 + i));
                    views[i * 2].setStatus(DISCRETE);
                }
                for (int i = 0; i < outlen; i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(DISCRETE);
                }
                return true;
            } else if (inlen == 0 && outlen > 0 && statword == 0) {
                for (int i = 0; i < outlen; i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(DISCRETE);
                }
                return true;
            } else {
                for (int i = 0; i < inlen; i++) {
                    views[i * 2].setAddress(String.valueOf(400001 + i));
                    views[i * 2].setStatus(DISCRETE);
                }
                for (int i = 0; i < outlen; i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(DISCRETE);
                }
                return true;
            }
        }
        
        
        //Handling for High Speed Counter modules only
        if (baseInfo[0].equals("HSC")) {
            if (statword > 0) {
                for (int i = 0; i < statword; i++) {
                    views[i * 2].setAddress(String.valueOf(400001 + i));
                    views[i * 2].setStatus(STATUS);
                }
            }
            
            if (paramword > 0) {
                for (int i = 0; i < paramword; i++) {
                    views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                    views[i * 2 + 1].setStatus(PARAMETER);
                }
            }
            
            // With anain=0, statword=2 and inlen=3, the discrete rows are 3 to 5 at 400003–400005.
            for (int i = statword + anain; i < (statword + inlen); i++) {
                views[i * 2].setAddress(String.valueOf(400001 + i));
                views[i * 2].setStatus(DISCRETE);
            }
            for (int i = paramword + anaout; i < (paramword + outlen); i++) {
                views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                views[i * 2 + 1].setStatus(DISCRETE);
            }
            return true;
        }
        
        
        //Handling for MCC modules only
        if (baseInfo[0].equals("MCC")) {
            //Row 1
            views[0].setAddress(String.valueOf(400001));
            views[0].setStatus(STATUS);
            views[1].setAddress(String.valueOf(400101));
            views[1].setStatus(PARAMETER);
            
            //Row 2
            views[2].setAddress(String.valueOf(400002));
            views[2].setStatus(STATUS);
            views[3].setAddress(String.valueOf(400102));
            views[3].setStatus(PARAMETER);
            
            //Row 3
            views[4].setAddress(String.valueOf(400002));
            views[4].setStatus(DISCRETE);
            views[5].setAddress(String.valueOf(400102));
            views[5].setStatus(DISCRETE);
            
            // 400000+i with i=3 labels views[6] as 400003, the register that timerExpired puts
            // there from tmp[2].
            for (int i = 3; i < statword + 1; i++) {
                views[i * 2].setAddress(String.valueOf(400000 + i));
                views[i * 2].setStatus(STATUS);
            }
            for (int i = 3; i < paramword + 1; i++) {
                views[i * 2 + 1].setAddress(String.valueOf(400100 + i));
                views[i * 2 + 1].setStatus(PARAMETER);
            }
            
            return true;
        }
        
        
        //Otherwise handle the combination bases
        if (statword > 0) {
            for (int i = 0; i < statword; i++) {
                views[i * 2].setAddress(String.valueOf(400001 + i));
                views[i * 2].setStatus(STATUS);
            }
        }
        
        if (paramword > 0) {
            for (int i = 0; i < paramword; i++) {
                views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                views[i * 2 + 1].setStatus(PARAMETER);
            }
        }
        
        //special case for 170 ANR 120 90 base
        if (baseInfo[7].equals("170-ANR-120-90")) {
            for (int i = statword; i < (inlen + statword); i++) {
                views[i * 2].setAddress(String.valueOf(400001 + i));
                views[i * 2].setStatus(DISCRETE);
            }
            for (int i = paramword; i < (outlen + paramword); i++) {
                views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                views[i * 2 + 1].setStatus(DISCRETE);
            }
            for (int i = statword + inlen; i < (statword + anain + inlen); i++) {
                views[i * 2].setAddress(String.valueOf(400001 + i));
                views[i * 2].setStatus(ANALOG);
            }
            for (int i = paramword + outlen; i < (paramword + anaout + outlen); i++) {
                views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
                views[i * 2 + 1].setStatus(ANALOG);
            }
            
            return true;
        }
        
        // Other combination bases put analog first and then discrete. With statword=1, anain=2 and
        // inlen=1, rows 2–3 are ANALOG and row 4 is DISCRETE at 400004.
        for (int i = statword; i < (anain + statword); i++) {
            views[i * 2].setAddress(String.valueOf(400001 + i));
            views[i * 2].setStatus(ANALOG);
        }
        for (int i = paramword; i < (anaout + paramword); i++) {
            views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
            views[i * 2 + 1].setStatus(ANALOG);
        }
        for (int i = statword + anain; i < (statword + anain + inlen); i++) {
            views[i * 2].setAddress(String.valueOf(400001 + i));
            views[i * 2].setStatus(DISCRETE);
        }
        for (int i = paramword + anaout; i < (paramword + anaout + outlen); i++) {
            views[i * 2 + 1].setAddress(String.valueOf(400101 + i));
            views[i * 2 + 1].setStatus(DISCRETE);
        }
        
        return true;
    }
    
    /**
     * Reads num consecutive registers starting at address as data type 5; num is cast to short, so
     * counts above 32767 wrap. The preset array is replaced by whatever the connection returns.
     */
    private long [] getRegisters(String address, int num) throws IOException {
        long [] retval = new long[num];
        
        try {
            // data type 5 is UINT
            retval = comm.getRegisters(address, (short)num, (short)5);
        } catch (IOException ioe) {
            System.out.println("comm.getRegisters( " + address + ", " + num + ", DT.UINT ) " + ioe);
            // The failure is logged and then rethrown, so timerExpired flags an error and
            // loadBaseID returns false.
            throw ioe;
        }
        
        return retval;
    }
}
