package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;

//-----------------------------------
// ModuleListener
// This class is the listener class for the clickable bitmap used to
// represent the modules in the I/O module rack
// the bitmaps are rendered in the module panel as instances of ImageButtonX
//-----------------------------------
class ModuleListener
  extends java.awt.event.MouseAdapter
  {
  Applet applet;
  MainPanel mbpanel;
  String cardName;
  java.awt.Button button;
  CommBean comm;

  static final short DROPTYPE = 1;
ModuleListener (Applet applet, MainPanel mbpanel, java.awt.Button button)
  {
  this.applet = applet;
  this.mbpanel = mbpanel;
  this.button = button;
  }

public void mouseReleased (java.awt.event.MouseEvent e)
  {
  java.awt.PopupMenu menu = new java.awt.PopupMenu();
  menu.setFont (new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 12));

  ImageButtonX source = (ImageButtonX) e.getComponent();

  // if mouse released inside active area of button
  if (source.contains( e.getPoint().x,  e.getPoint().y ) )
    {
    // If more than one item, create a popup menu to select
    if (source.itemIndex > 1) {
      for (int i = 0; i < source.itemIndex; i++) 
         menu.add( source.itemList[i]);

    // The MenuListener gets the slot number of the clicked module
      menu.addActionListener ( new MenuListener(
           applet, mbpanel, (short)(source.instanceNumber + 1)) );

      mbpanel.add(menu);
      menu.show( source, e.getX(), e.getY());

    // Otherwise pass the click straight to the main panel
    } else {
      String source_name = new Integer(source.instanceNumber).toString();
      mbpanel.actionPerformed (new java.awt.event.ActionEvent(source, 
                                   java.awt.event.ActionEvent.ACTION_PERFORMED,
                                   source_name));
    }
  }
}
}
