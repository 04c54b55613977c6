/*
 * Shows a prompt label above a 15-row, 20-column text area, in one GridBag column with both
 * stretched to full width. The text goes to the owning ChoicesEditor only when the text area loses
 * focus: focusLost passes it to setAsText and then calls firePropertyChange, so listeners are told
 * after setAsText has run.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ChoicesEditorPanel
  extends   Panel
  implements FocusListener
{
  protected   Label prompt = new Label();
  protected   TextArea values = new TextArea(15, 20);
  protected   ChoicesEditor  editor;
  
  ChoicesEditorPanel(ChoicesEditor editor)
  {
    super();

    this.editor  = editor;

    values.addFocusListener(this);

    setBackground(Color.lightGray);
    setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();

    c.gridwidth  = 1;
    c.gridheight = 1;
    c.fill       = GridBagConstraints.HORIZONTAL;
    c.weightx    = 1.0;
    c.gridx      = 0;
    c.gridy      = 0;

    add(prompt, c); c.gridy++;
    add(values, c);
  }

  public void focusLost(FocusEvent e)
  {
    editor.setAsText(values.getText());
    editor.firePropertyChange();
  }

  public void focusGained(FocusEvent e)
  {
  }
}
