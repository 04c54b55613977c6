/*
 * Shows eight channel fault flags as yes or no values, decoded bit by bit from the MW2 word
 * delivered to CommMW2Monitor through property change events. The flags sit in a fixed two-column
 * grid built once in the constructor. Every flag falls back to the star placeholder when the
 * subscription is lost.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ChannelStatusPanel extends Panel {
  private static final String STARS = new String("*****");

  /**
   * Order matters: the label at index i is set from bit i of the MW2 word.
   */
  private String[] labels = {
      "CHANNEL_FUNCFAULT_STS", "CHANNEL_DEVICEFAULT_STS",
      "CHANNEL_CONNFAULT_STS", "CHANNEL_TIMEOUT_STS",
      "CHANNEL_AUTOTEST_STS", "CHANNEL_CONFFAULT_STS",
      "CHANNEL_COMMFAULT_STS", "CHANNEL_APPLFAULT_STS"
  };

  private ValueBean _channel;
  private ValueBean[] _properties = new ValueBean[labels.length];

  // create the controles

  public ChannelStatusPanel() {
    // YES and NO are static, so each new panel overwrites them for all instances.
    SysDiagStrings strings = CommApplet.getStrings();
    // initialize all the varibales
    YES = strings.getString("YES");
    NO = strings.getString("NO");
    _channel = new ValueBean(strings.getString("CHANNEL_CHANNEL_LBL"),
        DefaultFont.bold12, " ", DefaultFont.normal12);
    //Allocate all the properties
    for (int i = 0; i < _properties.length; i++) {
      _properties[i] = new ValueBean(strings.getString(labels[i]),
          DefaultFont.normal12, " ", DefaultFont.normal12);
    }

    int HEIGHT = 22;
    int WIDTH = 150;
    int TEXT_WIDTH = 100;
    int OFFSET = WIDTH + TEXT_WIDTH;

    // position all the components on the panel
    setLayout(null);
    _channel.setLocation(0, 0);
    _channel.setAlignment(WIDTH, TEXT_WIDTH);
    int i;
    int currentLine = 1;
    // Indexes 0 to 3 fill the left column on rows 1 to 4, and indexes 4 to 7 fill the right column
    // at x = 270 on the same rows, so the panel becomes 520 by 110.
    for (i = 0; i < _properties.length / 2; i++) {
      _properties[i].setLocation(0, HEIGHT * (currentLine));
      _properties[i].setAlignment(WIDTH, TEXT_WIDTH);
      add(_properties[i]);
      currentLine++;
    }
    currentLine = 1;
    for (i = _properties.length / 2; i < _properties.length; i++) {
      _properties[i].setLocation(OFFSET + 20, HEIGHT * (currentLine));
      _properties[i].setAlignment(WIDTH, TEXT_WIDTH);
      add(_properties[i]);
      currentLine++;
    }
    setSize(OFFSET * 2 + 20, HEIGHT * (_properties.length / 2 + 1));
    clearPanel();
  }

  private void clearPanel() {
    for (int i = 0; i < _properties.length; i++) {
      _properties[i].setValue(STARS);
    }
  }

  private void changeBit(int bit, boolean fHigh) {
    _properties[bit].setValue(fHigh ? YES : NO);
  }

  private static String YES;
  private static String NO;

  public class CommMW2Monitor implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("value")) {
        short value = ((Short) evt.getNewValue()).shortValue();
        // The word is shifted right after each test so bit 0 always holds the next flag: 0x0005
        // marks the function and connection faults yes and the rest no. Bits above 7 are ignored.
        for (int i = 0; i < 8; i++) {
          changeBit(i, (value & 0x0001) == 0x0001);
          value = (short) (value >> 1);
        }
      } else if (evt.getPropertyName().equals("subscribed")) {
        // Only a false subscribed value clears the flags; a true one leaves them unchanged.
        if (!((Boolean) evt.getNewValue()).booleanValue()) {
          // lost subscription to MW2
          clearPanel();
        }
      }
    }
  }
}
