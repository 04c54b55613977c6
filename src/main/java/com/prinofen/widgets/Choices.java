package com.prinofen.widgets;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Labels and the values they stand for, read from an editor's text: one entry a line or entries
 * separated by ";", each "label=value" (labelFirst) or "value=label". An entry without "="
 * is a label whose value is its index.
 */
public class Choices implements Serializable {

  static final long serialVersionUID = 1L;

  public long[] values;
  public String[] labels;

  Choices(String text, boolean labelFirst) throws IllegalArgumentException {
    Vector v = new Vector(), l = new Vector();
    StringTokenizer st = new StringTokenizer(text, ";\r\n");
    while (st.hasMoreTokens()) {
      String s = st.nextToken().trim();
      if (s.length() == 0)
        continue;
      int eq = labelFirst ? s.lastIndexOf('=') : s.indexOf('=');
      String label = s, value = String.valueOf(v.size());
      if (eq >= 0) {
        label = (labelFirst ? s.substring(0, eq) : s.substring(eq + 1)).trim();
        value = (labelFirst ? s.substring(eq + 1) : s.substring(0, eq)).trim();
      }
      try {
        v.addElement(Long.valueOf(value));
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException(s);
      }
      l.addElement(label);
    }
    values = new long[v.size()];
    for (int i = 0; i < values.length; i++)
      values[i] = ((Long) v.elementAt(i)).longValue();
    labels = new String[l.size()];
    l.copyInto(labels);
  }

  /** The index of the choice of a value, -1 if none. */
  int indexOf(long value) {
    for (int i = 0; i < values.length; i++)
      if (values[i] == value)
        return i;
    return -1;
  }
}
