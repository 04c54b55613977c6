/*
 * Centered yellow-on-black AWT label that reports zero minimum and preferred width, so its layout
 * decides its width.
 */
package com.prinofen.sysdiag.qbf;

//-----------------------------------
// class ModuleLabel
// a centered yellow on black Label with no minimum width
//
//-----------------------------------
class ModuleLabel extends java.awt.Label
{
private static final long serialVersionUID = 1L;
ModuleLabel (String l, java.awt.Font labelFont)
  {
  super( l, java.awt.Label.CENTER );

  setFont( labelFont );
  setBackground( java.awt.Color.black );
  setForeground( java.awt.Color.yellow );
  }
public java.awt.Dimension getMinimumSize ()
  {
  java.awt.Dimension s = super.getMinimumSize();
  // Keeps the inherited minimum height but drops the width, e.g. a 40x18 minimum becomes 0x18.
  return new java.awt.Dimension(0, s.height);
  }
public java.awt.Dimension getPreferredSize () 
  {
  return getMinimumSize();
  }
}
