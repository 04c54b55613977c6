/*
 * Describes the RSlider bean to JavaBeans tools: a localized display name, 16- and 32-pixel icons,
 * and property and method descriptors. The bean's Class is resolved by name on first use and kept
 * in the static rSliderClass cache, which all instances share. After the basic properties come the
 * label, numeric scale, rotary slider, scaling and border groups, and each instance caches the
 * finished array.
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

/**
 * BeanInfo for the Rotary Slider.
 *
 *@see         RSlider
 */

public class RSliderBeanInfo extends SimpleBeanInfo
{
  private PropertyDescriptor[] pd;

  public BeanDescriptor getBeanDescriptor()
  {
    // Reuses rSliderClass when it is set; otherwise loads the class by name and stores it for the
    // next call.
    BeanDescriptor result = new BeanDescriptor(
      (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider"))
    );
    result.setDisplayName(BeanBoxStrings.getString("RSLIDER_NAME"));
    return result;
  }

  public Image getIcon(int iconKind)
  {
    Image image = null;
    switch (iconKind)
    {
    // A mono request is answered with the same colour image as the colour request of that size.
    case BeanInfo.ICON_COLOR_16x16:
    case BeanInfo.ICON_MONO_16x16:
      image = GdeBeanSupport.loadImage(this, "RS16c.gif");
      break;
    case BeanInfo.ICON_COLOR_32x32:
    case BeanInfo.ICON_MONO_32x32:
      image = GdeBeanSupport.loadImage(this, "RS32c.gif");
      break;
    }
    return image;
  }


  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Building only when pd is null means the factories run once per BeanInfo instance.
    if(pd == null)
    {
      Vector v = new Vector(32);
      PropertyDescriptorFactory.getBasicProperties(
        (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider")), v
      );
      PropertyDescriptorGuiFactory.getLabelProperties(
        (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider")), v
      );
      PropertyDescriptorGuiFactory.getNumericScaleProperties(
        (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider")), v
      );
      PropertyDescriptorGuiFactory.getRotarySliderProperties(
        (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider")), v
      );
      // Scaling properties come from the non-GUI factory, unlike the GUI-specific groups around
      // them.
      PropertyDescriptorFactory.getScalingProperties(
        (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider")), v
      );
      PropertyDescriptorGuiFactory.getBorderProperties(
        (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider")), v
      );
      pd = new PropertyDescriptor[v.size()];
      for(int i=0; i<pd.length; i++)
        pd[i] = (PropertyDescriptor)v.elementAt(i);
    }
    return pd;
  }

  public MethodDescriptor[] getMethodDescriptors()
  {
    // Method descriptors are not cached, so the factory is called on every request.
    return PropertyDescriptorFactory.getBasicMethods(
      (rSliderClass != null) ? rSliderClass : (rSliderClass = classForName("com.prinofen.widgets.RSlider")), true
    );
  }

  // Cached class object of the described bean.
  static Class rSliderClass;

  // Resolves a class by name, failing with NoClassDefFoundError.
  static Class classForName(String s)
  { 
    try { return Class.forName(s); }
    catch(java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
  }
}
