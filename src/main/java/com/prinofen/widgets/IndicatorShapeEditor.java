/*
 * Property editor that maps the light shape index 0 to 3 to localized names, so a builder tool can
 * offer them as a choice list. The index is also the position in tags, and
 * getJavaInitializationString emits it as an int literal.
 */
package com.prinofen.widgets;

import java.beans.PropertyEditorSupport;
import java.util.Locale;
import java.util.ResourceBundle;

public class IndicatorShapeEditor extends PropertyEditorSupport {

  private static final String bundle = "com.prinofen.widgets.BeanBoxStrBundle";
  private static final String language = Locale.getDefault().getLanguage();
  /**
   * The bundle is chosen by the default locale's language alone, with the country left empty.
   */
  private static final ResourceBundle strings = ResourceBundle.getBundle(bundle, new Locale(language, ""));

  private int idShape;
  private static String[] tags = new String[4];

  static {
    tags[0] = strings.getString("RECT_LIGHT");
    tags[1] = strings.getString("RNDRECT_LIGHT");
    tags[2] = strings.getString("OVAL_LIGHT");
    tags[3] = strings.getString("CIRCLE_LIGHT");
  }

  public Object getValue() {
    return new Integer(idShape);
  }

  public void setValue(Object obj) {
    // Throws ClassCastException for a non-Integer argument; this override fires no property
    // change.
    idShape = ((Integer) obj).intValue();
  }

  public String getAsText() {
    // An idShape outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    return tags[idShape];
  }

  public void setAsText(String s) throws IllegalArgumentException {
    for (int i=0; i<tags.length; i++) {
      // Matching is exact and case-sensitive; unknown text throws and leaves idShape unchanged.
      if (s.equals(tags[i])) {
        idShape = i;
        firePropertyChange();
        return;
      }
    }

    throw new IllegalArgumentException(s);
  }

  public String[] getTags() {
    return tags;
  }

  public String getJavaInitializationString() {
    // For example, idShape 2 yields "(int)2".
    return ("(int)" + idShape);
  }
}
