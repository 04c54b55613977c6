/*
 * Shows eight yes/no channel status flags in two columns under a channel label, decoded from the
 * low 8 bits of a 16-bit word. The constructor builds one bean per label key, lays them out and
 * stars them. CommMW2Monitor then sets bit i of each received word into bean i and stars every
 * bean again when the source is unsubscribed.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Panel;

public class ChannelStatusPanel extends Panel {
  private static final String STARS = new String ("*****");

  private String[] labels = {"CHANNEL_FUNCFAULT_STS",
                             "CHANNEL_DEVICEFAULT_STS",
                             "CHANNEL_CONNFAULT_STS",
                             "CHANNEL_TIMEOUT_STS",
                             "CHANNEL_AUTOTEST_STS",
                             "CHANNEL_CONFFAULT_STS",
                             "CHANNEL_COMMFAULT_STS",
                             "CHANNEL_APPLFAULT_STS"};

  private ValueBean _channel;
  /**
   * Index i holds the bean for labels[i], which is also bit i of the status word.
   */
  private ValueBean[] _properties = new ValueBean[labels.length];

  private static String YES;
  private static String NO;

  public
  ChannelStatusPanel () {
    super ();

    SysDiagStrings resources = CommApplet.getStrings ();

    // Static fields assigned from resources by each constructor call.
    YES = resources.getString ("YES");
    NO = resources.getString ("NO");

    _channel = new ValueBean (resources.getString ("CHANNEL_CHANNEL_LBL"),
                              DefaultFont.bold12,
                              " ",
                              DefaultFont.normal12);
    for (int i = 0 ; i < _properties.length ; i++) {
      _properties[i] = new ValueBean (resources.getString (labels[i]),
                                      DefaultFont.normal12,
                                      " ",
                                      DefaultFont.normal12);
    }

    int height = 22;
    int wname = 150;
    int wvalue = 100;
    int width = wname + wvalue;

    setLayout (null);
    _channel.setLocation (0, 0);
    _channel.setAlignment (wname, wvalue);
    int line = 1;
    // With eight labels, indices 0 to 3 fill the left column at y 22 to 88 and indices 4 to 7 the
    // right column at x 270. The panel is 520 by 110, which is 22 times (4+1).
    for (int i=0; i<_properties.length/2; i++) {
      _properties[i].setLocation (0, (height * line));
      _properties[i].setAlignment (wname, wvalue); add (_properties[i]);
      line++;
    }
    line = 1;
    for (int i=_properties.length/2; i<_properties.length; i++) {
      _properties[i].setLocation (width+20, (height * line));
      _properties[i].setAlignment (wname, wvalue); add (_properties[i]);
      line++;
    }
    setSize (width*2+20, height*(_properties.length/2+1));
    clearPanel ();
  }

  private void
  clearPanel () {
    for (int i=0; i<_properties.length; i++) {
      _properties[i].setValue (STARS);
    }
  }

  private void
  changeBit (int index, boolean state) {
    // Callers pass indices 0 to 7; a larger index would be out of range for the eight beans.
    _properties[index].setValue (state ? YES : NO);
  }

  public class CommMW2Monitor implements java.beans.PropertyChangeListener {
    public
    CommMW2Monitor () {
      super ();
    }

    public void
    propertyChange (java.beans.PropertyChangeEvent e) {
      if (e.getPropertyName ().equals ("value")) {
        short value = ((Short)e.getNewValue ()).shortValue ();

        // Shifting one bit per pass reads bits 0 to 7; e.g. 0x0005 sets FUNCFAULT and CONNFAULT to
        // YES and the rest to NO. The high byte is ignored, so its sign does not matter.
        for (int i=0; i<8; i++) {
          boolean state = ((value & 0x00000001) == 1);
          changeBit (i, state);
          value = (short)(value >> 1);
        }
      } else {
        if (e.getPropertyName ().equals ("subscribed")) {
          // Only a false "subscribed" value stars the flags; true leaves them as they are.
          if (!((Boolean)e.getNewValue ()).booleanValue ()) {
            clearPanel ();
          }
        }
      }
    }
  }
}
