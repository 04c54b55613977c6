/*
 * Applet that connects a CommBean to a server and shows a rack module display built from a
 * TrafficCop and a MainPanel. init resolves the server from the "server" parameter or the code
 * base host, connects, and checks the TrafficCop. If either step fails, displayEmptyMsg shows a
 * red message card instead of the display. The applet's CardLayout switches between the "local"
 * display card and the "empty" message card. start, stop and destroy resume, suspend and
 * disconnect the same CommBean that init created.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.MessageDisplay;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

//-----------------------------------
// class ModuleLayoutApplet
//-----------------------------------
public class ModuleLayoutApplet
    extends java.applet.Applet
  {
  private static final long serialVersionUID = -6125428804715819515L;
  static final java.awt.Color myBackground = java.awt.Color.white;

  private String server;
  private Panel mainPanel, buttonPanel;
  private CardLayout card = new CardLayout();
  private Panel backPanel = new Panel();

  private CommBean comm;

public void init()
  {
  // The language is set globally first because the locale taken from it initialises both string
  // tables used for all status text below.
  GlobalConfig.setLanguage(getParameter("Language"));
  setLocale(GlobalConfig.getLocale());
  MessageStrings.init(getLocale());
  ControllerStrings.init(getLocale());

    setLayout (card);
    backPanel.setBackground (Color.white);

  comm = new CommBean (getLocale());

  server = getParameter("server");
  // With no "server" parameter, the host that served the applet is used.
  if ( server == null )
    server = getCodeBase().getHost();

  try
    {
    showStatus(ControllerStrings.getString("S_CONNECT")+server);
    comm.connect( server, false );
    comm.start();
    } 
  catch ( Exception e )
    {
    e.printStackTrace();
    displayEmptyMsg("Communications Failed... No data will be displayed.");
    new MessageDisplay (this, MessageStrings.getString("M_COMMERR"), e.getMessage());
    // Returning here leaves only the message card, but comm stays assigned, so start, stop and
    // destroy still act on it.
    return;
    }

  showStatus(ControllerStrings.getString("S_TCOP"));

  TrafficCop tcop = new TrafficCop( comm );
  // Without a valid TrafficCop, only the message is shown and no panels are built.
  if ( !tcop.isTCopValid() )
    {
    displayEmptyMsg(ControllerStrings.getString("S_NO_TCOP"));
    return;
    }

  GridBagConstraints c = new GridBagConstraints();
  GridBagLayout g = new GridBagLayout();
  backPanel.setLayout(g);

  // Title panel
  c.anchor = GridBagConstraints.NORTHWEST ;
  c.fill = GridBagConstraints.HORIZONTAL;
  c.insets = new Insets(0, 0, 0, 0);
  // One constraints object is reused and gridy is advanced row by row: title at 0, buttons at 1,
  // main panel at 2.
  c.gridy = 0;

  Panel titlePanel = new Panel();
  String title = getParameter("title");
  if ( title == null )
    title = ControllerStrings.getString("S_LOCALRACK");
  // GridBagLayout stores a copy of the constraints, so later changes to c do not alter this row.
  g.setConstraints(titlePanel, c);
  Label titleLabel = new Label( title, Label.CENTER);
  titleLabel.setFont( new Font("Arial Unicode MS", Font.BOLD, 16));
  titlePanel.add(titleLabel);
  backPanel.add (titlePanel, c);

  // Button panel
  buttonPanel = new Panel ();
  // The back button starts hidden and is handed to MainPanel together with its panel and the card
  // layout.
  Button buttonLabel = new Button(" < ");
  buttonPanel.add (buttonLabel);
  buttonPanel.setBackground (myBackground);

  c.insets = new Insets(0, 0, 0, 0);
  c.fill = GridBagConstraints.BOTH;
  c.gridy++;

  g.setConstraints(buttonPanel, c);
  backPanel.add (buttonPanel);
  buttonLabel.setVisible (false);

  // Main modules display panel
  mainPanel = new MainPanel (this, comm, getLocale(), server, buttonPanel, buttonLabel, card, this, tcop);

  c.gridy++;
  // The title and button rows keep zero weight, so this row takes all extra space when the applet
  // is resized.
  c.weightx = 2.0;
  c.weighty = 2.0;
  c.fill = GridBagConstraints.BOTH;
  g.setConstraints (mainPanel, c);
  backPanel.add (mainPanel);

  add (backPanel, "local");
  card.show (this, "local");
  }
//-----------------------------------
// start, stop, destroy these methods allow the applet to suspend 
//        gracefully when a different page is displayed
//-----------------------------------
public void start()
  {
  try
    {
    comm.resume();
    }
  catch (Exception e)
    {
    e.printStackTrace();
    new MessageDisplay (this, MessageStrings.getString("M_COMMERR"), e.getMessage());
    }
  }

public void stop()
  {
  try
    {
    comm.suspend();
    }
  catch (Exception e)
    {
    e.printStackTrace();
    new MessageDisplay (this, MessageStrings.getString("M_COMMERR"), e.getMessage());
    }
  }

public void destroy()
  {
  try
    {
    comm.disconnect();
    }
  catch (Exception e)
    {
    e.printStackTrace();
    }
  }
//-----------------------------------
public void displayEmptyMsg (String msg)
  {
  // The layout is replaced, which drops the earlier constraints, and a single red label is placed
  // unfilled at cell (1,1).
  backPanel.setBackground (Color.lightGray);

  GridBagConstraints c = new GridBagConstraints();
  backPanel.setLayout(new GridBagLayout());

  c.gridwidth = 1;
  c.gridheight = 1;
  c.gridx = 1;
  c.gridy = 1;
  c.fill = GridBagConstraints.NONE;

  Label la = new Label (msg);
  la.setFont( new Font("Arial Unicode MS", Font.BOLD, 16));
  la.setForeground (Color.red);
  backPanel.add(la, c);
  add (backPanel, "empty");
  card.show (this, "empty");
  }
//-----------------------------------
}
