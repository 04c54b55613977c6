/*
 * Applet that polls an ENet statistics extension on a remote server and shows its sixteen counters
 * in a read-only grid. init sets the locale, loads EnetStrings, connects a CommBean to the
 * htmlhost parameter or the code-base host, fetches the ENetStatistics extension, and lays out
 * labels, value boxes and a clear button. start launches a background thread whose run loop reads
 * the statistics about every 200 ms and passes them to refresh. stop ends that thread through the
 * shared engine field and the applet's monitor, and destroy disconnects. The button asks the
 * server to clear its counters.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.comm.xbf.ENetStatistics;
import com.prinofen.factorycast.comm.xbf.ENetStats;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.MessageDisplay;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Main panel for the ENet statistics window.
 *
 * <p>Provides the visual GUI and logic for an ENet statistics window.
 *
 */
public class StatPanel 
    extends JApplet 
    implements Runnable 
{
    /**
     * Content panel holding the whole grid; init adds it to the applet as its last step.
     */
    private JPanel jp = new JPanel();
    private static final Font headerFont = new Font("Arial Unicode MS", Font.BOLD, 14);
    private static final Font labelFont = new Font("Arial Unicode MS", Font.BOLD, 12);
    private static final Font valueFont = new Font("Arial Unicode MS", Font.BOLD, 12);
    /**
     * Value boxes, one per counter; refresh fills each from its matching ENetStats field, for
     * example transmits from xmtInterrupts and pcnetrestrts from restartCount.
     */
    private JTextField transmits;
    private JTextField transretries;
    private JTextField lostcarrier;
    private JTextField latecollision;
    private JTextField transerrors;
    private JTextField silounderflow;
    private JTextField receives;
    private JTextField framingerrs;
    private JTextField overflowerrs;
    private JTextField crcerrs;
    private JTextField receiverrs;
    private JTextField missedpackets;
    private JTextField collisionerrs;
    private JTextField transmittimeouts;
    private JTextField memoryerrors;
    private JTextField pcnetrestrts;
    /**
     * Connection opened in init and closed in destroy; it supplies the ENetStatistics extension.
     */
    private CommBean comm;
    /**
     * Remote statistics source; it stays null if connecting in init throws, and then every poll
     * and every clear request ends in its catch block.
     */
    private ENetStatistics enet;
    /**
     * Polling thread handle that doubles as the stop flag: run loops while it is non-null, and
     * stopMonitoring sets it to null under the applet's monitor.
     */
    private Thread engine;

    @Override
    public void init() {
      
        // snag language descriptor and init classes
        String parm = getParameter("Language");


        // The language must be set before the locale is read back from GlobalConfig, because that
        // locale then drives the strings and the CommBean.
        GlobalConfig.setLanguage (parm);

        setLocale(GlobalConfig.getLocale());

        // Labels and the button read EnetStrings, so it must be initialised before any newLabel
        // call below.
        EnetStrings.init(getLocale());

        comm = new CommBean(getLocale());

        // get the HTML host
        parm = getParameter("htmlhost");
        if (parm == null) 
        {
         // Without an htmlhost parameter, the applet connects to the host it was loaded from.
         parm = getCodeBase().getHost();
        }

        try 
        {
          showStatus(EnetStrings.getString("CONNECTWAIT"));
          comm.connect(parm, false);
          // Any failure here, in connect or in fetching the extension, is shown in a
          // MessageDisplay. Layout still goes ahead, with enet left null.
          enet = (ENetStatistics) comm.getServer().getExtension(ENetStatistics.class);
        } 
        catch (Exception e) 
        {
          new MessageDisplay(this, MessageStrings.getString("M_COMMERR"), e.getMessage());
          e.printStackTrace();
        }


        // create text boxes
        transmits = newJTextField();
        transretries = newJTextField();
        lostcarrier = newJTextField();
        latecollision = newJTextField();
        transerrors = newJTextField();
        silounderflow = newJTextField();
        receives = newJTextField();
        framingerrs = newJTextField();
        overflowerrs = newJTextField();
        crcerrs = newJTextField();
        receiverrs = newJTextField();
        missedpackets = newJTextField();
        collisionerrs = newJTextField();
        transmittimeouts = newJTextField();
        memoryerrors = newJTextField();
        pcnetrestrts = newJTextField();



        // layout the panel with stats
        GridBagConstraints panelConstraints = new GridBagConstraints();

        // Every cell gets weightx 1.0, so spare width is shared evenly among all eight columns,
        // spacers included.
        jp.setLayout(new GridBagLayout());
        jp.setBackground(Color.white);
        panelConstraints.gridwidth = 1;
        panelConstraints.gridheight = 1;
        panelConstraints.fill = GridBagConstraints.HORIZONTAL;
        panelConstraints.weightx = 1.0;
        panelConstraints.weighty = 0;

        // transmit stats
        panelConstraints.gridx = 0;
        // Columns 0 and 1 hold the transmit labels and values: row 0 is the header and rows 1 to 6
        // are the six counters.
        panelConstraints.gridy = 0;
        jp.add(newLabel("TRANSTAT",headerFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("TRANSMITS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("TRETRY",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("LOSTCAR",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("LATECOLL",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("TBUFERRS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("UNDERFLOW",labelFont), panelConstraints);
        panelConstraints.gridy++;

        panelConstraints.gridx = 1;
        panelConstraints.gridy = 1;
        jp.add(transmits, panelConstraints);
        panelConstraints.gridy++;
        jp.add(transretries, panelConstraints);
        panelConstraints.gridy++;
        jp.add(lostcarrier, panelConstraints);
        panelConstraints.gridy++;
        jp.add(latecollision, panelConstraints);
        panelConstraints.gridy++;
        jp.add(transerrors, panelConstraints);
        panelConstraints.gridy++;
        jp.add(silounderflow, panelConstraints);
        panelConstraints.gridy++;

        // spacer
        panelConstraints.gridx = 2;
        panelConstraints.gridy = 0;
        // An empty label in column 2, and another in column 5 below, separates the three
        // label/value groups.
        jp.add(new JLabel(), panelConstraints);

        // receive stats
        panelConstraints.gridx = 3;
        panelConstraints.gridy = 0;
        jp.add(newLabel("RSTATS",headerFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("RCVS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("FRAMINGERRS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("OVERFLOW",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("CRC",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("RBUFERRS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        // The receive group has only five counters, so a NULLSTRING label fills row 6 in both of
        // its columns, keeping the three groups the same height.
        jp.add(newLabel("NULLSTRING",labelFont), panelConstraints);
        panelConstraints.gridy++;

        panelConstraints.gridx = 4;
        panelConstraints.gridy = 1;
        jp.add(receives, panelConstraints);
        panelConstraints.gridy++;
        jp.add(framingerrs, panelConstraints);
        panelConstraints.gridy++;
        jp.add(overflowerrs, panelConstraints);
        panelConstraints.gridy++;
        jp.add(crcerrs, panelConstraints);
        panelConstraints.gridy++;
        jp.add(receiverrs, panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("NULLSTRING",labelFont), panelConstraints);
        panelConstraints.gridy++;

        // spacer
        panelConstraints.gridx = 5;
        panelConstraints.gridy = 0;
        jp.add(new JLabel(), panelConstraints);

        // "controller error" stats
        panelConstraints.gridx = 6;
        panelConstraints.gridy = 0;
        // The controller group sits in columns 6 and 7 and is laid out like the receive group:
        // five counters plus a NULLSTRING filler in row 6.
        jp.add(newLabel("FCTERRS",headerFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("MISSED",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("COLLERRS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("TTIMEOUTS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("MEMERRS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("PCRESTARTS",labelFont), panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("NULLSTRING",labelFont), panelConstraints);
        panelConstraints.gridy++;

        panelConstraints.gridx = 7;
        panelConstraints.gridy = 1;
        jp.add(missedpackets, panelConstraints);
        panelConstraints.gridy++;
        jp.add(collisionerrs, panelConstraints);
        panelConstraints.gridy++;
        jp.add(transmittimeouts, panelConstraints);
        panelConstraints.gridy++;
        jp.add(memoryerrors, panelConstraints);
        panelConstraints.gridy++;
        jp.add(pcnetrestrts, panelConstraints);
        panelConstraints.gridy++;
        jp.add(newLabel("NULLSTRING",labelFont), panelConstraints);
        panelConstraints.gridy++;

        // clear counter button
        panelConstraints.gridx = 3;
        // Row 7 stays empty, so the clear button sits one row below the grid, under the receive
        // labels in column 3.
        panelConstraints.gridy = 8;
        panelConstraints.fill = GridBagConstraints.HORIZONTAL;

        JButton zeroButton = new JButton(EnetStrings.getString("ZEROCOUNT"));
        zeroButton.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
        zeroButton.addActionListener(new EnetButtonActionListener());
        jp.add(zeroButton, panelConstraints);

        add (jp);
    }

   @Override
   public Insets getInsets()
   {
      // Margins in pixels: 5 top, 5 left, 3 bottom, 5 right.
      return (new Insets(5,5,3,5));
   }


    /**
     * refresh the ENet data
     *
     * @param stats the statistics to be displayed
     * @param error <code>true</code> if an error is seen, <code>false</code> otherwise
     */
  void refresh(ENetStats stats, boolean error)
  {
    // After a failed read every value is painted magenta instead of black, so placeholder numbers
    // stand out from live ones.
    Color c = (error == true) ? Color.magenta : Color.black;

    // Called from the polling thread in run while it holds the applet's monitor; each counter is
    // shown as its decimal long value.
    transmits.setText(Long.toString(stats.xmtInterrupts));
    transmits.setForeground(c);
    
    transretries.setText(Long.toString(stats.xmitRetries));
    transretries.setForeground(c);
    
    lostcarrier.setText(Long.toString(stats.xmitLostCarrier));
    lostcarrier.setForeground(c);
    
    latecollision.setText(Long.toString(stats.xmtLateCollision));
    latecollision.setForeground(c);
    
    transerrors.setText(Long.toString(stats.xmtBufferErr));
    transerrors.setForeground(c);
    
    silounderflow.setText(Long.toString(stats.xmtSiloUnderflow));
    silounderflow.setForeground(c);
      
    receives.setText(Long.toString(stats.rcvInterrupts));
    receives.setForeground(c);
    
    framingerrs.setText(Long.toString(stats.rcvFrameErr));
    framingerrs.setForeground(c);
    
    overflowerrs.setText(Long.toString(stats.rcvOverflowErr));
    overflowerrs.setForeground(c);
    
    crcerrs.setText(Long.toString(stats.rcvCrcErr));
    crcerrs.setForeground(c);
    
    receiverrs.setText(Long.toString(stats.rcvBufferErr));
    receiverrs.setForeground(c);
      
    missedpackets.setText(Long.toString(stats.missedPacketErr));
    missedpackets.setForeground(c);
    
    collisionerrs.setText(Long.toString(stats.collisionErr));
    collisionerrs.setForeground(c);
    
    transmittimeouts.setText(Long.toString(stats.xmtTimeoutErr));
    transmittimeouts.setForeground(c);
    
    memoryerrors.setText(Long.toString(stats.memoryErr));
    memoryerrors.setForeground(c);
    
    pcnetrestrts.setText(Long.toString(stats.restartCount));
    pcnetrestrts.setForeground(c);
  }


    /**
     * helper method to create plainer text boxes
     *
     * @return a new JTextField
     */
    private final JTextField newJTextField() 
    {
      // Six columns wide, white and not editable, since the boxes only display counters.
      JTextField jtf = new JTextField(6);

      jtf.setBackground(Color.white);
      jtf.setFont(valueFont);
      jtf.setEditable(false);

      return (jtf);
    }

    /**
     * helper method to create plainer text labels
     *
     * @return a new JLabel
     */
    private final JLabel newLabel(String key, Font lf) 
    {
        JLabel jl = new JLabel();

        jl.setFont(lf);
        // Text comes from EnetStrings for the given key, so labels follow the locale chosen in
        // init.
        jl.setText (EnetStrings.getString(key));

        return (jl);
    }

    /**
     * override start for applet
     */
    @Override
    public void start() 
    {
        startMonitoring();
    } // end start()

    /**
     * override stop for applet
     */
    @Override
    public void stop() 
    {
        stopMonitoring();
    } // end stop()

    /**
     * override destroy for applet
     */
    @Override
    public void destroy() 
    {
      try
      {
        // comm is created before the try in init, so it exists here once init has run; disconnect
        // failures are only printed.
        comm.disconnect();
      }
      catch (Exception e) 
      {
         e.printStackTrace();
      }

    } // end destroy()

    /**
     * start monitoring
     */
    private void startMonitoring() 
    {
        // The null check keeps repeated start calls from launching a second polling thread. Once
        // stop has cleared engine, the next start creates a fresh thread.
        if (engine == null) 
        {
            engine = new Thread(this);
            engine.start();
        }
    } // end startMonitoring()

    /**
     * stop monitoring
     */
    private void stopMonitoring() 
    {
        Thread t = null;
        // cause thread to stop
        synchronized (this) 
        {
            // Clearing engine inside the monitor is the stop signal the run loop checks. notify
            // wakes run from its 200 ms wait, so it exits at once instead of finishing the wait.
            t = engine;
            engine = null;
            // cause engine to wake up
            notify();
        }
        // wait for thread shutdown
        if (t != null) 
        {
            // join happens outside the synchronized block because run must reacquire the monitor
            // after waking before it can see the null engine and return. It could not do that
            // while this thread held the monitor.
            try 
            {
              t.join();
            } 
            catch (InterruptedException e) 
            {
            }
        }
    } // end stopMonitoring()

    /**
     * Overrides the run() method of the runnable interface
     */
    @Override
    public synchronized void run() 
    {
        boolean		error;
        ENetStats	stats;

        // run holds the applet's monitor for its whole life and gives it up only inside wait. That
        // is what lets stopMonitoring and its notify get in.
        while (engine != null) 
        {
            try
            {
              // On success the live counters are shown in black.
              stats = enet.getNetworkStatistics();
              error = false;
            } 
            catch (Exception e) 
            {
              // try to show what you can even if the read fails
              stats = new ENetStats();
              // Any exception, including one from a null enet when connecting failed, swaps in a
              // freshly constructed ENetStats and marks the values as errors.
              error = true;
            }

            refresh(stats, error);

            try 
            {
               // Releases the monitor for up to 200 ms, so polling runs at most about five reads
               // per second. An interrupt just starts the next pass early.
               wait (200);
            } 
            catch (InterruptedException e) 
            {	
            }
        }
    } // end run()

    /**
     * Action listener for the clear counters button
     */
      class EnetButtonActionListener implements ActionListener 
      {
         @Override
         public void actionPerformed(ActionEvent e) 
         {
            try 
            {
               // The inner class reaches the enclosing applet's enet. Clearing only sends the
               // request to the server, and the reset values appear at the next poll.
               enet.clearNetworkStatistics();
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }
         } // end actionPerformed()
      } // end EnetButtonActionListener

} // end class StatPanel()
