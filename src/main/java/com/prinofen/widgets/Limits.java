package com.prinofen.widgets;

import java.awt.Color;
import java.io.Serializable;

/**
 * The alarm limits of a widget: values and colors by index (0 low low, 1 low, 2 high, 3 high high),
 * and the deadband (a percentage of the range) a value must pass back before it leaves a limit.
 */
class Limits implements Serializable {

  static final long serialVersionUID = 1L;

  float[] values = { 0, 0, 100, 100 };
  Color[] colors = { Color.red, Color.yellow, Color.yellow, Color.red };
  int deadband;
  // the limit the last value was beyond (an index), -1 none
  private int state = -1;

  /** The limit a value is beyond (an index as above), -1 if none; range is maximum - minimum. */
  int limitOf(float v, float range) {
    float db = range * deadband / 100f;
    int s;
    if (v > values[3] || state == 3 && v > values[3] - db)
      s = 3;
    else if (v > values[2] || state >= 2 && v > values[2] - db)
      s = 2;
    else if (v < values[0] || state == 0 && v < values[0] + db)
      s = 0;
    else if (v < values[1] || (state == 0 || state == 1) && v < values[1] + db)
      s = 1;
    else
      s = -1;
    state = s;
    return s;
  }

  /** The color for a value: its limit's, else normal. */
  Color colorOf(float v, float range, Color normal) {
    int s = limitOf(v, range);
    return s < 0 ? normal : colors[s];
  }
}
