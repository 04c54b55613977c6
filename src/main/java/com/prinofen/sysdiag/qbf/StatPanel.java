/*
 * Applet that shows network interface counters read from a remote server. init loads the string
 * tables, connects a CommBean, fetches its ENetStatistics extension and builds a read-only grid of
 * labelled fields. start launches a worker thread whose run loop polls the statistics about every
 * 200 ms and pushes them into the fields through refresh. stop wakes and joins that thread, and
 * destroy disconnects. The engine field doubles as the loop's run flag, and the applet's own
 * monitor guards it and carries the wake-up notify.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.comm.xbf.ENetStatistics;
import com.prinofen.lcomm.xbf.ENetStats;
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

public class StatPanel extends JApplet
  implements Runnable
{
   private JPanel jp = new JPanel(); // the master panel.

   private static final Font f1 = new Font("Arial Unicode MS", Font.BOLD, 14);     // headings.
   private static final Font f2 = new Font("Arial Unicode MS", Font.BOLD, 12);     // labels.
   private static final Font f3 = new Font("Arial Unicode MS", Font.BOLD, 12);     // values.

   //  Transmit values.
   private JTextField transmits,
                      transretries,
                      lostcarrier,
                      latecollision,
                      transerrors,
                      silounderflow;

   //  Receive values.
   private JTextField receives,
                      framingerrs,
                      overflowerrs,
                      crcerrs,
                      receiverrs;

   //  Factory comm error values.
   private JTextField missedpackets,
                      collisionerrs,
                      transmittimeouts,
                      memoryerrors,
                      pcnetrestrts;

   private CommBean comm;
   /**
    * Null until init gets the extension; if connecting fails it stays null, so every poll in run
    * and every button press end up in their catch branches.
    */
   private ENetStatistics enet;

   /**
    * Worker thread running run, and also the loop's stop flag: run keeps polling only while this
    * is non-null, and stopMonitoring clears it under the applet's lock.
    */
   private Thread engine;

   public void init()
   {
      // Language and locale are set before any string table is initialised, so labels and messages
      // come out in the requested language.
      GlobalConfig.setLanguage(getParameter("Language"));
      setLocale(GlobalConfig.getLocale());
      EnetStrings.init(getLocale());
      MessageStrings.init(getLocale());

      comm = new CommBean(getLocale());
      // The htmlhost parameter overrides the host the applet was loaded from.
      String host = getParameter("htmlhost");
      if (host == null)
         host = getCodeBase().getHost();
      try
      {
         showStatus(EnetStrings.getString("CONNECTWAIT"));
         comm.connect(host, false);
         enet = (ENetStatistics)comm.getServer().getExtension(ENetStatistics.class);
      }
      catch (Exception e)
      {
         // A failed connection is reported but does not abort init; the panel is still built and
         // its values show in the error colour.
         new MessageDisplay(this, MessageStrings.getString("M_COMMERR"), e.getMessage());
         e.printStackTrace();
      }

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

      // Grid columns: 0 and 1 hold transmit labels and values, 2 is a blank spacer, 3 and 4 hold
      // receive, 5 is a spacer, and 6 and 7 hold factory comm errors; row 0 holds the headings and
      // rows 1 onward the counters.
      GridBagConstraints gbc = new GridBagConstraints();
      jp.setLayout(new GridBagLayout());
      jp.setBackground(Color.white);

      // Transmit stats.
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0d;
      gbc.weighty = 0.0d;
      gbc.gridx = 0;
      gbc.gridy = 0;
      jp.add(newLabel("TRANSTAT", f1), gbc);
      gbc.gridy ++;

      jp.add(newLabel("TRANSMITS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("TRETRY", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("LOSTCAR", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("LATECOLL", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("TBUFERRS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("UNDERFLOW", f2), gbc);
      gbc.gridy ++;

      // Values start at row 1, so each one sits beside its label, one row under the heading.
      gbc.gridx = 1;
      gbc.gridy = 1;
      jp.add(transmits, gbc);
      gbc.gridy ++;
      jp.add(transretries, gbc);
      gbc.gridy ++;
      jp.add(lostcarrier, gbc);
      gbc.gridy ++;
      jp.add(latecollision, gbc);
      gbc.gridy ++;
      jp.add(transerrors, gbc);
      gbc.gridy ++;
      jp.add(silounderflow, gbc);
      gbc.gridy ++;

      // A little horizontal separation between transmit and receive stats.
      gbc.gridx = 2;
      gbc.gridy = 0;
      jp.add(new JLabel(), gbc);

      // Receive stats.
      gbc.gridx = 3;
      gbc.gridy = 0;
      jp.add(newLabel("RSTATS", f1), gbc);
      gbc.gridy ++;

      jp.add(newLabel("RCVS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("FRAMINGERRS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("OVERFLOW", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("CRC", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("RBUFERRS", f2), gbc);
      gbc.gridy ++;
      // The receive group has five counters against transmit's six, so this label fills row 6 in
      // the label column; the same key pads the value column and both columns of the third group.
      jp.add(newLabel("NULLSTRING", f2), gbc);
      gbc.gridy ++;

      gbc.gridx = 4;
      gbc.gridy = 1;
      jp.add(receives, gbc);
      gbc.gridy ++;
      jp.add(framingerrs, gbc);
      gbc.gridy ++;
      jp.add(overflowerrs, gbc);
      gbc.gridy ++;
      jp.add(crcerrs, gbc);
      gbc.gridy ++;
      jp.add(receiverrs, gbc);
      gbc.gridy ++;
      jp.add(newLabel("NULLSTRING", f2), gbc);
      gbc.gridy ++;

      // A little horizontal separation between receive and factory comm error stats.
      gbc.gridx = 5;
      gbc.gridy = 0;
      jp.add(new JLabel(), gbc);

      // Factory comm error stats.
      gbc.gridx = 6;
      gbc.gridy = 0;
      jp.add(newLabel("FCTERRS", f1), gbc);
      gbc.gridy ++;

      jp.add(newLabel("MISSED", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("COLLERRS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("TTIMEOUTS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("MEMERRS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("PCRESTARTS", f2), gbc);
      gbc.gridy ++;
      jp.add(newLabel("NULLSTRING", f2), gbc);
      gbc.gridy ++;

      gbc.gridx = 7;
      gbc.gridy = 1;
      jp.add(missedpackets, gbc);
      gbc.gridy ++;
      jp.add(collisionerrs, gbc);
      gbc.gridy ++;
      jp.add(transmittimeouts, gbc);
      gbc.gridy ++;
      jp.add(memoryerrors, gbc);
      gbc.gridy ++;
      jp.add(pcnetrestrts, gbc);
      gbc.gridy ++;
      jp.add(newLabel("NULLSTRING", f2), gbc);
      gbc.gridy ++;

      // Row 8 leaves row 7 empty as a gap under the counters; with gridwidth still 1, the button
      // occupies only column 3, under the receive labels.
      gbc.gridx = 3;
      gbc.gridy = 8;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      JButton updatebutton = new JButton(EnetStrings.getString("ZEROCOUNT"));
      updatebutton.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
      updatebutton.addActionListener(new EnetButtonActionListener());

      jp.add(updatebutton, gbc);

      add(jp);
   }

   public Insets getInsets()
   {
      // Margins in pixels: 5 top, 5 left, 3 bottom, 5 right.
      return new Insets(5, 5, 3, 5);
   }

   /**
    * Writes all sixteen counters and colours them magenta when fError is set and black otherwise;
    * run calls it on the worker thread once per poll.
    */
   void refresh(ENetStats stats, boolean fError)
   {
      Color color = fError ? Color.magenta : Color.black;

      transmits.setText(Long.toString(stats.xmtInterrupts));
      transmits.setForeground(color);
      transretries.setText(Long.toString(stats.xmitRetries));
      transretries.setForeground(color);
      lostcarrier.setText(Long.toString(stats.xmitLostCarrier));
      lostcarrier.setForeground(color);
      latecollision.setText(Long.toString(stats.xmtLateCollision));
      latecollision.setForeground(color);
      transerrors.setText(Long.toString(stats.xmtBufferErr));
      transerrors.setForeground(color);
      silounderflow.setText(Long.toString(stats.xmtSiloUnderflow));
      silounderflow.setForeground(color);
      receives.setText(Long.toString(stats.rcvInterrupts));
      receives.setForeground(color);
      framingerrs.setText(Long.toString(stats.rcvFrameErr));
      framingerrs.setForeground(color);
      overflowerrs.setText(Long.toString(stats.rcvOverflowErr));
      overflowerrs.setForeground(color);
      crcerrs.setText(Long.toString(stats.rcvCrcErr));
      crcerrs.setForeground(color);
      receiverrs.setText(Long.toString(stats.rcvBufferErr));
      receiverrs.setForeground(color);
      missedpackets.setText(Long.toString(stats.missedPacketErr));
      missedpackets.setForeground(color);
      collisionerrs.setText(Long.toString(stats.collisionErr));
      collisionerrs.setForeground(color);
      transmittimeouts.setText(Long.toString(stats.xmtTimeoutErr));
      transmittimeouts.setForeground(color);
      memoryerrors.setText(Long.toString(stats.memoryErr));
      memoryerrors.setForeground(color);
      pcnetrestrts.setText(Long.toString(stats.restartCount));
      pcnetrestrts.setForeground(color);
   }

   private final JTextField newJTextField()
   {
      // Six columns wide and not editable, so the fields only display values.
      JTextField jtf = new JTextField(6);

      jtf.setBackground(Color.white);
      jtf.setFont(f3);
      jtf.setEditable(false);
      return jtf;
   }

   private final JLabel newLabel(String textKey, Font font)
   {
      JLabel label = new JLabel();
      label.setFont(font);
      // textKey is a resource key, not display text.
      label.setText(EnetStrings.getString(textKey));
      return label;
   }

   public void start()
   {
      startMonitoring();
   }

   public void stop()
   {
      stopMonitoring();
   }

   public void destroy()
   {
      try
      {
         // comm is constructed before the connect attempt, so it is non-null here even if
         // connecting failed; disconnect errors are only printed.
         comm.disconnect();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   private void startMonitoring()
   {
      // The null check keeps repeated start calls from launching a second poller while one is
      // running.
      if (engine == null)
      {
         engine = new Thread(this);
         engine.start();
      }
   }

   private void stopMonitoring()
   {
      Thread t = null;
      synchronized(this)
      {
         // Clearing engine ends the while loop in run, and notify wakes run from its wait(200) so
         // it exits at once instead of sitting out the delay.
         t = engine;
         engine = null;
         this.notify();
      }
      // The join happens outside the lock: run must reacquire the applet's monitor when its wait
      // returns, so joining while holding it would deadlock.
      if (t != null)
      {
         try{t.join();}
         catch(InterruptedException intr){}
      }
   }

   // Runnable

   public synchronized void run()
   {
      boolean fRefreshConfig = true;
      // run is synchronized, so it holds the applet's monitor throughout except inside wait, which
      // is the window stopMonitoring uses.
      while (engine != null)
      {
         ENetStats stats;
         boolean fError;
         try
         {
            stats = enet.getNetworkStatistics();
            fError = false;
         }
         catch (Exception e) // can happen.
         {
            // When fetching fails, including when enet is null after a failed connect, a freshly
            // constructed ENetStats is shown in magenta and the loop keeps polling.
            stats = new ENetStats();
            fError = true;
         }
         refresh(stats, fError);
         try
         {
            // Releases the monitor for up to 200 ms, giving about five polls a second; the notify
            // from stopMonitoring ends the wait early.
            wait(200);
         }
         catch (InterruptedException e){}
         fRefreshConfig = false;
      }
   }

   class EnetButtonActionListener
      implements ActionListener
   {
      public void actionPerformed(ActionEvent evt)
      {
         try
         {
            // Clears the counters on the server; the poller shows the new values on its next pass,
            // within about 200 ms.
            enet.clearNetworkStatistics();
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
   }
}
