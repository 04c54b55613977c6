/*
 * Lays out three groups of Ethernet counters: transmit, receive and error. Each group is a column
 * of yellow captions beside a column of read-only text fields. The constructor puts captions,
 * looked up through EnetStrings, in columns 0, 2 and 4, and the value fields in columns 1, 3 and
 * 5. Row 0 of each caption column holds its group heading. refresh copies the counters of one
 * ENetStats snapshot into the fields and colors them all alike. Painting adds a top separator
 * line, and fixed insets pad the panel.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.lcomm.xbf.ENetStats;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Panel showing Ethernet transmit, receive and error statistics.
 */
class StatPanel extends Panel
{
   /**
    * f1 is the heading font for row 0 of each group, f2 the caption font for the rows below, and
    * f3 the font of every value field.
    */
   private static final Font f1 = new Font("TimesRoman", Font.BOLD, 14);

   private static final Font f2 = new Font("TimesRoman", Font.BOLD, 12);

   private static final Font f3 = new Font("Dialog", Font.BOLD, 12);

   private static final Color lightYellow = new Color(240, 243, 187);

   private EnetApplet applet;

   private TextField transtats;

   StatPanel()
   {
      super();

      // One constraints object is reused for every add. GridBagLayout keeps its own copy for each
      // component, so changing gridx or gridy later does not move components already added.
      GridBagConstraints gbc = new GridBagConstraints();

      setLayout(new GridBagLayout());

      gbc.gridwidth   =  1;
      gbc.gridheight =  1;
      // Captions stretch across their cell's width only; the value fields switch to BOTH further
      // down.
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0d;   // expand horizontally if possible
      gbc.weighty = 0.0d;   // don't expand vertically

      // Transmit Statistics (col 0-1)
      gbc.gridx = 0;
      // Row 0 takes the group heading and rows 1 to 6 the captions, with gridy advanced after each
      // add.
      gbc.gridy = 0;

      add(newLabel("TRANSTAT", f1), gbc);
      gbc.gridy++;
      add(newLabel("TRANSMITS", f2), gbc);
      gbc.gridy++;
      add(newLabel("TRETRY", f2), gbc);
      gbc.gridy++;
      add(newLabel("LOSTCAR", f2), gbc);
      gbc.gridy++;
      add(newLabel("LATECOLL", f2), gbc);
      gbc.gridy++;
      add(newLabel("TBUFERRS", f2), gbc);
      gbc.gridy++;
      add(newLabel("UNDERFLOW", f2), gbc);
      gbc.gridy++;

      // Receive Statistics (col 2-3)
      gbc.gridx = 2;
      gbc.gridy = 0;

      add(newLabel("RSTATS", f1), gbc);
      gbc.gridy++;
      add(newLabel("RCVS", f2), gbc);
      gbc.gridy++;
      add(newLabel("FRAMINGERRS", f2), gbc);
      gbc.gridy++;
      add(newLabel("OVERFLOW", f2), gbc);
      gbc.gridy++;
      add(newLabel("CRC", f2), gbc);
      gbc.gridy++;
      add(newLabel("RBUFERRS", f2), gbc);
      gbc.gridy++;
      // This caption row pairs with blank1, so the receive column has six rows like the transmit
      // column.
      add(newLabel("NULLSTRING", f2), gbc);
      gbc.gridy++;

      // Error Statistics (col 4-5)
      gbc.gridx = 4;
      gbc.gridy = 0;

      add(newLabel("FCTERRS", f1), gbc);
      gbc.gridy++;
      add(newLabel("MISSED", f2), gbc);
      gbc.gridy++;
      add(newLabel("COLLERRS", f2), gbc);
      gbc.gridy++;
      add(newLabel("TTIMEOUTS", f2), gbc);
      gbc.gridy++;
      add(newLabel("MEMERRS", f2), gbc);
      gbc.gridy++;
      add(newLabel("PCRESTARTS", f2), gbc);
      gbc.gridy++;
      add(newLabel("NULLSTRING", f2), gbc);
      gbc.gridy++;

      // Fill in TextFields with data
      gbc.fill  =  gbc.BOTH;

      // Transmit Statistics
      gbc.gridx = 1;
      // Fields start at row 1 so each sits beside its caption: transmits lands at (1,1) next to
      // TRANSMITS at (0,1), down to silounderflow at (1,6) next to UNDERFLOW at (0,6).
      gbc.gridy = 1;

         add(transmits, gbc);
         gbc.gridy++;
         add(transretries, gbc);
         gbc.gridy++;
         add(lostcarrier, gbc);
         gbc.gridy++;
         add(latecollision, gbc);
         gbc.gridy++;
         add(transerrors, gbc);
         gbc.gridy++;
         add(silounderflow, gbc);
      gbc.gridy++;

      // Receive Statistics
      gbc.gridx = 3;
      gbc.gridy = 1;

         add(receives, gbc);
         gbc.gridy++;
         add(framingerrs, gbc);
         gbc.gridy++;
         add(overflowerrs, gbc);
         gbc.gridy++;
         add(crcerrs, gbc);
         gbc.gridy++;
         add(receiverrs, gbc);
         gbc.gridy++;
         // blank1 is never written by refresh, so the sixth receive cell stays empty; blank2 does
         // the same for the error column.
         add(blank1, gbc);
      gbc.gridy++;

      // Error Statistics
      gbc.gridx = 5;
      gbc.gridy = 1;

         add(missedpackets, gbc);
         gbc.gridy++;
         add(collisionerrs, gbc);
         gbc.gridy++;
         add(transmittimeouts, gbc);
         gbc.gridy++;
         add(memoryerrors, gbc);
         gbc.gridy++;
         add(pcnetrestrts, gbc);
         gbc.gridy++;
         add(blank2, gbc);
      gbc.gridy++;
   }

   /**
    * Instance field initializers run after super() and before the constructor body. These fields
    * are therefore already built when the constructor adds them, even though they are declared
    * below it.
    */
   private TextField transmits = newTextField();

   private TextField transretries = newTextField();

   private TextField lostcarrier = newTextField();

   private TextField latecollision = newTextField();

   private TextField transerrors = newTextField();

   private TextField silounderflow = newTextField();

   private TextField recvstats;

   private TextField receives = newTextField();

   private TextField framingerrs = newTextField();

   private TextField overflowerrs = newTextField();

   private TextField crcerrs = newTextField();

   private TextField receiverrs = newTextField();

   private TextField blank1 = newTextField();

   private TextField fcterrors;

   private TextField missedpackets = newTextField();

   private TextField collisionerrs = newTextField();

   private TextField transmittimeouts = newTextField();

   private TextField memoryerrors = newTextField();

   private TextField pcnetrestrts = newTextField();

   private TextField blank2 = newTextField();

   /**
    * Draws a separator line along the top edge.
    * @param g java.awt.Graphics
    */
   public void paint(java.awt.Graphics g)
   {
      // Draws a line from x = 0 to the current width at y = 0. The width is read on every paint,
      // so the line follows resizes.
      g.drawLine(0,0,getSize().width, 0);
   }

   /**
    * @return java.awt.Insets
    */
   public Insets getInsets()
   {
      // Fixed padding of 5 pixels at the top, left and right and 3 at the bottom; the layout
      // places components inside it.
      return new Insets(5, 5, 3, 5);
   }

   /**
    * Shows the given statistics.
    * @param stats the Ethernet statistics to display
    * @param highlight true to draw the values in magenta
    */
   void refresh(ENetStats stats, boolean highlight)
   {
      // One color is applied to every field written below. A highlighted refresh therefore leaves
      // all counters magenta until the next refresh with highlight false.
      Color c = (highlight?Color.magenta:Color.black);

         // stats must not be null, since its fields are read directly. Each counter is shown as
         // decimal text through Long.toString.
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
    * Gives a 6-column, white, read-only field in font f3. It is called from field initializers, so
    * it may only rely on static state such as f3.
    */
   private final TextField newTextField()
   {
      TextField tf = new TextField(6);

      tf.setBackground(Color.white);
      tf.setFont(f3);
      tf.setEditable(false);

      return tf;
   }

   /**
    * text is a resource key, not the caption itself; what is shown is whatever
    * EnetStrings.getString returns for that key.
    */
   private final Label newLabel(String text, Font font)
   {
      Label label = new Label(EnetStrings.getString(text));
      label.setForeground(Color.black);
      label.setBackground(lightYellow);
      label.setFont(font);
      return label;
   }
}
