/*
 * Supplies builder-tool metadata for the IndicatorLight bean: a localized display name, 16 and 32
 * pixel icons, property descriptors and method descriptors. The bean class is looked up by name
 * once and shared in the static indicatorLightClass field, so every method resolves it through the
 * same cached-or-load expression. Property descriptors come from several factory helpers that
 * append to a shared Vector. They are then copied once into an array held by the instance.
 */
package com.prinofen.widgets;

import com.prinofen.gde.GdeBeanSupport;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

public class IndicatorLightBeanInfo extends SimpleBeanInfo {

  private PropertyDescriptor[] propertyDescriptors;
  /**
   * Null until a method first needs the class; the static cache is shared by all instances of this
   * BeanInfo.
   */
  static Class indicatorLightClass = null;

  public IndicatorLightBeanInfo() {
  }

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor(
      (indicatorLightClass != null) ? indicatorLightClass : (indicatorLightClass = loadClass("com.prinofen.widgets.IndicatorLight")));
    bd.setDisplayName(BeanBoxStrings.getString("INDICATORLT_NAME"));

    return bd;
  }

  public Image getIcon(int iconKind) {
    // Colour and monochrome requests of the same size return the same GIF.
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
      case BeanInfo.ICON_MONO_16x16:
        return GdeBeanSupport.loadImage(this, "IL16c.gif");
      case BeanInfo.ICON_COLOR_32x32:
      case BeanInfo.ICON_MONO_32x32:
        return GdeBeanSupport.loadImage(this, "IL32c.gif");
    }

    return null;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    // Only the first call builds the list; after that the stored array is returned as is, not
    // copied.
    if (propertyDescriptors == null) {
      Vector vProp = new Vector(32);

      // Groups are added as basic, label, indicator, border, then PLC value, and the descriptors
      // keep that order in the array.
      PropertyDescriptorFactory.getBasicProperties(
        (indicatorLightClass != null) ? indicatorLightClass : (indicatorLightClass = loadClass("com.prinofen.widgets.IndicatorLight")),
        vProp
      );
      PropertyDescriptorGuiFactory.getLabelProperties(
        (indicatorLightClass != null) ? indicatorLightClass : (indicatorLightClass = loadClass("com.prinofen.widgets.IndicatorLight")),
        vProp
      );
      PropertyDescriptorGuiFactory.getIndicatorProperties(
        (indicatorLightClass != null) ? indicatorLightClass : (indicatorLightClass = loadClass("com.prinofen.widgets.IndicatorLight")),
        vProp
      );
      PropertyDescriptorGuiFactory.getBorderProperties(
        (indicatorLightClass != null) ? indicatorLightClass : (indicatorLightClass = loadClass("com.prinofen.widgets.IndicatorLight")),
        vProp
      );
      PropertyDescriptorFactory.getPlcValueProperties(
        (indicatorLightClass != null) ? indicatorLightClass : (indicatorLightClass = loadClass("com.prinofen.widgets.IndicatorLight")),
        vProp
      );

      // store array
      propertyDescriptors = new PropertyDescriptor[vProp.size()];

      for (int i=0; i<propertyDescriptors.length; i++)
        propertyDescriptors[i] = (PropertyDescriptor) vProp.elementAt(i);
    }

    return propertyDescriptors;
  }

  public MethodDescriptor[] getMethodDescriptors() {
    // The false flag differs from the true that HSliderBeanInfo passes.
    return PropertyDescriptorFactory.getBasicMethods(
      (indicatorLightClass != null) ? indicatorLightClass : (indicatorLightClass = loadClass("com.prinofen.widgets.IndicatorLight")),
      false
    );
  }

  /**
   * A missing class surfaces as NoClassDefFoundError carrying the original message, not as a
   * checked exception.
   */
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    }
    catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
  }
}
