/*
 * Describes the PushButton bean to JavaBeans tools: its display name, its 16- and 32-pixel icons,
 * its property descriptors and its method descriptors. Every method resolves the bean's Class
 * lazily through the static pushButtonClass cache, loading it by name on first use, so no class
 * literal is needed. Property descriptors are gathered once from the shared factories and then
 * reused.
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
 * BeanInfo for the Push button.
 *
 *@see         PushButton
 */

public class PushButtonBeanInfo extends SimpleBeanInfo
{
	/**
	 * Null until the first getPropertyDescriptors call, which builds it; after that every call
	 * returns this same array.
	 */
	private PropertyDescriptor[] pd;

  public BeanDescriptor getBeanDescriptor()
  {
    // The ternary fills the static class cache on first use, and later calls reuse the stored
    // Class.
    BeanDescriptor result = new BeanDescriptor(
      (pushButtonClass != null) ? pushButtonClass : (pushButtonClass = classForName("com.prinofen.widgets.PushButton"))
    );
    result.setDisplayName(BeanBoxStrings.getString("PUSHBUTTON_NAME"));
    return result;
  }

  public Image getIcon(int iconKind)
  {
    Image image = null;
    // Colour and mono requests of one size share the same GIF, and any other iconKind leaves the
    // result null.
    switch (iconKind)
    {
    case BeanInfo.ICON_COLOR_16x16:
    case BeanInfo.ICON_MONO_16x16:
      image = GdeBeanSupport.loadImage(this, "PB16c.gif");
      break;
    case BeanInfo.ICON_COLOR_32x32:
    case BeanInfo.ICON_MONO_32x32:
      image = GdeBeanSupport.loadImage(this, "PB32c.gif");
      break;
  	}
    return image;
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
  	if(pd == null)
    {
      // Each factory call appends its group of descriptors to this vector, so the order of the
      // calls below fixes the order in which tools list the properties.
      Vector v = new Vector(32);
      PropertyDescriptorFactory.getBasicProperties(
        (pushButtonClass != null) ? pushButtonClass : (pushButtonClass = classForName("com.prinofen.widgets.PushButton")), v
      );
      PropertyDescriptorFactory.getValuesProperties(
        (pushButtonClass != null) ? pushButtonClass : (pushButtonClass = classForName("com.prinofen.widgets.PushButton")), v
      );
      PropertyDescriptorGuiFactory.getLabelProperties(
        (pushButtonClass != null) ? pushButtonClass : (pushButtonClass = classForName("com.prinofen.widgets.PushButton")), v
      );
      PropertyDescriptorGuiFactory.getButtonProperties(
        (pushButtonClass != null) ? pushButtonClass : (pushButtonClass = classForName("com.prinofen.widgets.PushButton")), v
      );
      PropertyDescriptorGuiFactory.getBorderProperties(
        (pushButtonClass != null) ? pushButtonClass : (pushButtonClass = classForName("com.prinofen.widgets.PushButton")), v
      );
      // The typed array is sized from the final vector count, so it holds exactly what the
      // factories appended.
      pd = new PropertyDescriptor[v.size()];
      for(int i=0; i<pd.length; i++)
        pd[i] = (PropertyDescriptor)v.elementAt(i);
  	}
    return pd;
  }

  public MethodDescriptor[] getMethodDescriptors()
  {
    return PropertyDescriptorFactory.getBasicMethods(
      (pushButtonClass != null) ? pushButtonClass : (pushButtonClass = classForName("com.prinofen.widgets.PushButton")), true
    );
  }

  // Cached class object of the described bean.
  static Class pushButtonClass;

  // Resolves a class by name, failing with NoClassDefFoundError.
  static Class classForName(String s)
  { 
    try { return Class.forName(s); }
    catch(java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
  }
}
