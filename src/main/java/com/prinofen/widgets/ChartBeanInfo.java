/*
 * Describes the Chart bean to a bean builder tool. It pairs Chart with its customizer class and a
 * localized display name, picks icons by size, and takes its property and method descriptors from
 * PropertyDescriptorFactory's shared graphical-object sets. Classes are resolved by name on first
 * use and cached in static fields that all instances share.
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

/** BeanInfo object for the Chart class.
    @see Chart
*/
public class ChartBeanInfo extends SimpleBeanInfo
  {
  private PropertyDescriptor[] pd;
  /**
   * Starts as null and is filled by whichever descriptor method needs the Chart class first.
   */
  static Class chartClass;
  static Class chartCustomizerClass;

  //--------------------------------------------------------------------------
  /** Description of the class.
  */
  public BeanDescriptor getBeanDescriptor()
    {
    // Each class is loaded only while its cache field is null and is then stored, so later calls
    // skip Class.forName.
    BeanDescriptor bd = new BeanDescriptor((chartClass != null)? chartClass:
                (chartClass = loadClass ("com.prinofen.widgets.Chart")),
                (chartCustomizerClass != null)? chartCustomizerClass:
                (chartCustomizerClass = loadClass ("com.prinofen.widgets.ChartCustomizer")));
    // If the CHART_NAME key is missing, the tool shows "<CHART_NAME>" as the name.
    bd.setDisplayName(BeanBoxStrings.getString("CHART_NAME"));
    return bd;
    }

  //--------------------------------------------------------------------------
  /** Icon images for the BDE representation.
  */
  public Image getIcon (int iconType)
    {
    switch (iconType)
      {
      // Colour and mono requests of the same size share one image, so either 16x16 type returns
      // CR16c.gif.
      case BeanInfo.ICON_COLOR_16x16:
      case BeanInfo.ICON_MONO_16x16:
        return GdeBeanSupport.loadImage(this, "CR16c.gif");
      case BeanInfo.ICON_COLOR_32x32:
      case BeanInfo.ICON_MONO_32x32:
        return GdeBeanSupport.loadImage(this, "CR32c.gif");
      default:
        // Any other icon type gets null, which the BeanInfo convention treats as no icon
        // available.
        return null;
      }
    }

  //--------------------------------------------------------------------------
  /** Properties which need to be modified.
  */
  public PropertyDescriptor[] getPropertyDescriptors()
    {
    // Only the factory's basic graphical-object properties are added; no chart-specific or per-pen
    // descriptors appear here.
    Vector pdv = new Vector();

    // Import all basic graphical object properties
    PropertyDescriptorFactory.getGraphicalObjectProperties
      ((chartClass != null)? chartClass:
       (chartClass = loadClass ("com.prinofen.widgets.Chart")),
       pdv);

    // The array is sized to the vector, so twelve collected descriptors produce an array of length
    // twelve.
    PropertyDescriptor [] pda = new PropertyDescriptor[pdv.size()];
    pdv.copyInto (pda);
    return pda;
    }

  //--------------------------------------------------------------------------
  /** Expose the methods of the object for external use by the BDE.
  */
  public MethodDescriptor[] getMethodDescriptors()
    {
    // Basic methods of the graphical object
    return PropertyDescriptorFactory.getBasicMethods
        ((chartClass != null)? chartClass:
        (chartClass = loadClass ("com.prinofen.widgets.Chart")), false);
    }

  //--------------------------------------------------------------------------
  /** Class.forName helper.
  */
  static Class loadClass(String name)
    {
    try
      {
      return Class.forName(name);
      }
    catch (ClassNotFoundException ex)
      {
      // An Error is unchecked, so callers can use loadClass inside expressions without a throws
      // clause; only the message is carried over.
      throw new NoClassDefFoundError (ex.getMessage());
      }
    }

  }
