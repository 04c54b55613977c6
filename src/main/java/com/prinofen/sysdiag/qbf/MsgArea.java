/*
 * AWT label with a pale yellow background; printMsg replaces its text.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Label;

class MsgArea extends Label
{
  MsgArea()
  {
    super();
    setBackground(new Color(240, 243, 187));
  }

   void printMsg(String msg)
   {
      setText(msg);
   }
}
