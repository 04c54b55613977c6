/*
 * Shows messaging statistics as an applet: sent and received totals across the top, then a
 * seven-column table of up to ten connections. After start, a DataManager with a MessagingHandler
 * delivers data through dataChange, which stores the Messaging object and repaints. paint clears
 * the background and draws the totals, the table grid and the rows. The ScrollLink drives
 * firstVariableIdent, which picks the first connection shown.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.Messaging;
import com.prinofen.webdiag.object.MessagingConnection;
import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.MessagingHandler;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * Applet for Messaging Application
 */
public class MessagingApplet
    extends WebDiagApplet
    implements ScrollListener
{
  private Messaging messaging;

  /**
   * Offset of the first connection row shown; scrollValueChange sets it and drawDataCenter uses it
   * for both the fetch and the row numbers.
   */
  private int firstVariableIdent;

  protected ScrollLink scroll;

  /**
   * Pixel widths of the seven columns; they sum to 655, the value getWidth returns, so the grid
   * spans the full reported width.
   */
  private int[] columnsSize =
      { 60, 135, 90, 90, 90, 100, 90 };

  /**
   * Start applet
   */
  public void start()
  {
    super.start();

    // Scroll
    scroll = new ScrollLink(660, 70, 30, 240, 10);
    scroll.addListener(this);

    setLayout(null);
    add(scroll);
    scroll.invalidate();
    scroll.repaint();
    // New manager
    manager = new DataManager(refresh, connectionData, new MessagingHandler());
    manager.addListener(this);
    manager.addErrorListener(this);
    // Once started, the manager reports new data through dataChange and failures through the error
    // listener.
    manager.start();

  }

  /**
   * Data change
   */
  public void dataChange(WebDiagData wdd)
  {
    // A null value is stored too, so paint then skips all data drawing; only non-null data
    // triggers a repaint and clears the error.
    messaging = (Messaging) wdd;
    if (wdd != null)
    {
      validate();
      repaint();
      setError(null);
    }

  }

  /**
   * Paint
   */
  public void paint(Graphics g)
  {
    if (initialize)
    {
      if (messaging != null)
      {
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth() + 200, 66);
        g.fillRect(0, 66, getWidth() + 200, 340);

        drawTop(g);
        drawCenter(g);
        drawDataCenter(g);
      }
    }
    super.paint(g);
  }

  /**
   * Draw Top panel
   */
  public void drawTop(Graphics g)
  {
    if (messaging != null)
    {
      g.setColor(WebDiagApplet.TEXT_COLOR);
      FontMetrics fontMetrics = g.getFontMetrics();
      FontMetrics boldMetrics = g.getFontMetrics(boldFont);

      String s1 = webdiag.getString("messaging.nbSentMessages") + " : ";
      String s2 = String.valueOf(messaging.getNbSendMessages());
      String s3 = " | " + webdiag.getString("messaging.nbReceivedMessages")
          + " : ";
      String s4 = String.valueOf(messaging.getNbReceiveMessages());

      int w1 = fontMetrics.stringWidth(s1);
      int w2 = fontMetrics.stringWidth(s3);
      int w3 = boldMetrics.stringWidth(s2);
      int w4 = boldMetrics.stringWidth(s4);

      // Centers the whole line: plain labels are measured with the normal font and the numbers
      // with the bold font, since each is drawn in that font.
      int pos = (getWidth() - w1 - w2 - w3 - w4) / 2;

      g.drawString(s1, pos, 20);
      // The second label goes after the first label plus the bold first count, leaving the gap the
      // bold text fills below.
      g.drawString(s3, pos + w1 + w3, 20);

      g.setFont(boldFont);
      g.drawString(s2, pos + w1, 20);
      g.drawString(s4, pos + w1 + w3 + w2, 20);
      g.setFont(font);
    }
  }

  /**
   * Draw center panel
   */
  public void drawCenter(Graphics g)
  {
    String[] headers = new String[7];

    headers[0] = webdiag.getString("messaging.table.connection");
    headers[1] = webdiag.getString("messaging.table.remoteAddresse");
    headers[2] = webdiag.getString("messaging.table.remotePort");
    headers[3] = webdiag.getString("messaging.table.localPort");
    headers[4] = webdiag.getString("messaging.table.nbSentMessages");
    headers[5] = webdiag.getString("messaging.table.nbReceivedMessages");
    headers[6] = webdiag.getString("messaging.table.nbError");

    int pos = 0;

    g.setColor(WebDiagApplet.FILL_COLOR);
    // Outer frame height 284 covers the 35-pixel header from y 31 plus ten 25-pixel rows ending at
    // y 316.
    g.drawRect(0, 30, getWidth() + 1, 284);

    for (int i = 0; i < 7; i++)
    {
      g.setColor(FILL_COLOR);
      g.drawRect(1 + pos, 31, columnsSize[i] - 1, 34);
      g.fillRect(2 + pos, 32, columnsSize[i] - 2, 33);
      g.setColor(TEXT_COLOR);
      g.drawString(headers[i], pos + 5, 50);
      pos += columnsSize[i];
    }

    g.setColor(WebDiagApplet.FILL_COLOR);
    // Empty grid of ten rows of 25 pixels from y 66, matching the rows filled by drawDataCenter.
    for (int i = 0; i < 10; i++)
    {
      pos = 0;
      for (int z = 0; z < 7; z++)
      {
        g.drawRect(1 + pos, 66 + i * 25, columnsSize[z] - 1, 24);
        pos += columnsSize[z];
      }
    }
  }

  /**
   * Clears center panel
   */
  protected void clear(Graphics g)
  {
    int pos;
    g.setColor(Color.white);
    for (int i = 0; i < 10; i++)
    {
      pos = 0;
      for (int z = 0; z < 7; z++)
      {
        // Fills only the inside of each cell, one pixel in from the drawn borders, so the grid
        // lines stay.
        g.fillRect(1 + pos + 1, 67 + i * 25, columnsSize[z] - 3, 22);
        pos += columnsSize[z];
      }
    }
  }

  /**
   * Draw data center
   */
  public void drawDataCenter(Graphics g)
  {
    g.setColor(WebDiagApplet.TEXT_COLOR);

    // At most ten connections are asked for, starting at the scroll offset, and the loop also
    // stops at ten.
    Enumeration e = messaging.getConnections(firstVariableIdent, 10);

    int i = 0;

    MessagingConnection mc;
    while (e.hasMoreElements() && (i < 10))
    {
      int y = 86 + i * 25;
      int pos = 10;

      mc = (MessagingConnection) e.nextElement();
      // One-based absolute number, e.g. offset 20 and first row gives "21".
      g.drawString(String.valueOf(i + 1 + firstVariableIdent), pos, y);
      pos += columnsSize[0];
      g.setFont(boldFont);
      g.drawString(mc.getAddress(), pos, y);
      pos += columnsSize[1];

      g.drawString(String.valueOf(mc.getRemotePort()), pos, y);
      pos += columnsSize[2];

      g.drawString(String.valueOf(mc.getLocalPort()), pos, y);
      pos += columnsSize[3];

      g.drawString(String.valueOf(mc.getNbSendMessages()), pos, y);
      pos += columnsSize[4];

      g.drawString(String.valueOf(mc.getNbReceiveMessages()), pos, y);
      pos += columnsSize[5];

      g.drawString(String.valueOf(mc.getNbErrors()), pos, y);
      g.setFont(font);
      i++;
    }
  }

  /**
   * Get width
   */
  public int getWidth()
  {
    return 655;
  }

  /**
   * Scroll
   */
  public void scrollValueChange(int value)
  {
    if (messaging == null)
    {
      return;
    }
    // Only values below the connection count move the table; otherwise the scroll bar is reset,
    // e.g. value 35 gives position 2.
    if (value < messaging.getNbConnectionsObjet())
    {
      firstVariableIdent = value;
      repaint();
    }
    else
    {
      scroll.setPosition(value / 10 - 1);
    }
  }

}
