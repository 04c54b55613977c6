/*
 * Supplies JavaBeans metadata for the Meter bean, which introspection and the builder's property
 * sheet read. The display name comes from the string table, and the icons are loaded through the
 * shared bean support for 16- and 32-pixel requests. Properties are gathered from the general and
 * GUI descriptor factories covering label, numeric scale, scaling, meter, limit, border and PLC
 * value groups; they are cached after the first request. Method descriptors come from the basic
 * factory with writesVariable false.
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

public class MeterBeanInfo extends SimpleBeanInfo
{
   /**
    * Built once on the first request and cached for all later calls.
    */
   private PropertyDescriptor[] pd;

   public BeanDescriptor getBeanDescriptor()
   {
      BeanDescriptor bd = new BeanDescriptor(Meter.class);
      bd.setDisplayName(BeanBoxStrings.getString("METER_NAME"));
      return bd;
   }

   /**
    * Colour and mono requests of a size return the same image; other types return null.
    */
   public Image getIcon(int type)
   {
      switch(type)
      {
         case BeanInfo.ICON_COLOR_16x16:
         case BeanInfo.ICON_MONO_16x16:
            return GdeBeanSupport.loadImage(this, "AM16c.gif");
         case BeanInfo.ICON_COLOR_32x32:
         case BeanInfo.ICON_MONO_32x32:
            return GdeBeanSupport.loadImage(this, "AM32c.gif");
         default:
            return null;
      }
   }

   public PropertyDescriptor[] getPropertyDescriptors()
   {
      if(pd == null)
      {
         // The factories append in call order, so this order is the order of the properties in the
         // returned array.
         Vector v = new Vector(32);

         PropertyDescriptorFactory.getBasicProperties(Meter.class, v);
         PropertyDescriptorGuiFactory.getLabelProperties(Meter.class, v);
         PropertyDescriptorGuiFactory.getNumericScaleProperties(Meter.class, v);
         PropertyDescriptorFactory.getScalingProperties(Meter.class, v);
         PropertyDescriptorGuiFactory.getMeterProperties(Meter.class, v);
         PropertyDescriptorGuiFactory.getMeterLimitProperties(Meter.class, v);
         PropertyDescriptorGuiFactory.getBorderProperties(Meter.class, v);
         PropertyDescriptorFactory.getPlcValueProperties(Meter.class, v);

         pd = new PropertyDescriptor[v.size()];
         for(int i = 0; i < pd.length; i++)
         {
            pd[i] = (PropertyDescriptor)v.elementAt(i);
         }
      }

      return pd;
   }

   /**
    * Not cached, so each call asks the factory again.
    */
   public MethodDescriptor[] getMethodDescriptors()
   {
      return PropertyDescriptorFactory.getBasicMethods(Meter.class, false/*writesVariable*/);
   }
}
