/*
 * Describes the HSlider bean to a JavaBeans builder tool by supplying its display name, icons,
 * property descriptors and method descriptors. Each method gets the bean class through the shared
 * hSliderClass field, which is loaded by name on first use and reused afterwards. The property
 * list is built by appending descriptor groups from factory helpers into one Vector in a fixed
 * order. The resulting array is then kept for the life of this instance.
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

public class HSliderBeanInfo extends SimpleBeanInfo {

  private PropertyDescriptor[] propertyDescriptors;
  /**
   * Shared by every method here; it stays null until the first lookup, and the ternary expressions
   * below fill it.
   */
  static Class hSliderClass = null;

  public HSliderBeanInfo() {
  }

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor(
      (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")));
    bd.setDisplayName(BeanBoxStrings.getString("HSLIDER_NAME"));

    return bd;
  }

  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
      case BeanInfo.ICON_MONO_16x16:
        return GdeBeanSupport.loadImage(this, "HS16c.gif");
      case BeanInfo.ICON_COLOR_32x32:
      case BeanInfo.ICON_MONO_32x32:
        return GdeBeanSupport.loadImage(this, "HS32c.gif");
    }

    // Any other icon kind falls through to null, which the BeanInfo contract treats as no icon
    // available.
    return null;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    // The array is built lazily and cached, so later calls return the same array object and any
    // change a caller makes to it is seen by later callers.
    if (propertyDescriptors == null) {
      Vector vProp = new Vector(32);

      // The call order fixes the order of descriptors in the array: basic, label, numeric scale,
      // scaling, slider, then border groups.
      PropertyDescriptorFactory.getBasicProperties(
        (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")),
        vProp
      );
      PropertyDescriptorGuiFactory.getLabelProperties(
        (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")),
        vProp
      );
      PropertyDescriptorGuiFactory.getNumericScaleProperties(
        (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")),
        vProp
      );
      PropertyDescriptorFactory.getScalingProperties(
        (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")),
        vProp
      );
      PropertyDescriptorGuiFactory.getSliderProperties(
        (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")),
        vProp
      );
      PropertyDescriptorGuiFactory.getBorderProperties(
        (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")),
        vProp
      );

      // store array
      propertyDescriptors = new PropertyDescriptor[vProp.size()];

      // Each element is cast on copy, so the helpers must add only PropertyDescriptor objects or a
      // ClassCastException results here.
      for (int i=0; i<propertyDescriptors.length; i++)
        propertyDescriptors[i] = (PropertyDescriptor) vProp.elementAt(i);
    }

    return propertyDescriptors;
  }

  public MethodDescriptor[] getMethodDescriptors() {
    // This passes true as the second argument, while IndicatorLightBeanInfo passes false for its
    // bean.
    return PropertyDescriptorFactory.getBasicMethods(
      (hSliderClass != null) ? hSliderClass : (hSliderClass = loadClass("com.prinofen.widgets.HSlider")),
      true
    );
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the inline
   * lookups need no throws clause; the message is carried over.
   */
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    }
    catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
  }
}
