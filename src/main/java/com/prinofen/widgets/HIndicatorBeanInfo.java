/*
 * Describes the HIndicator bean to builder tools: its class, display name, 16- and 32-pixel icons,
 * property descriptors and method descriptors. The HIndicator Class object is looked up by name on
 * first use and kept in a static field that every method here checks and fills. The property list
 * is assembled once per BeanInfo instance from several shared factory groups and then returned
 * again on later calls.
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
 * This class provides bean-related descriptors for beaninfo.
 */

public class HIndicatorBeanInfo extends SimpleBeanInfo
{
    /**
     * Cached property array, built on the first getPropertyDescriptors call.
     */
    private PropertyDescriptor[] pd;
    /**
     * Null until some method first needs it; each use tests for null and loads it through
     * loadClass, so later calls skip the lookup.
     */
    static Class hIndicatorClass;


    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = new BeanDescriptor(hIndicatorClass != null ? hIndicatorClass :
            (hIndicatorClass = HIndicatorBeanInfo.loadClass
             ("com.prinofen.widgets.HIndicator")));
        bd.setDisplayName(BeanBoxStrings.getString("HINDICATOR_NAME"));
        return bd;
    }


    public Image getIcon(int iconKind)
    {
        // Colour and mono requests of the same size share one image; any other kind gets null,
        // meaning no icon.
        switch (iconKind)
        {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
               return (GdeBeanSupport.loadImage(this, "HI16c.gif"));
        
            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                return (GdeBeanSupport.loadImage(this, "HI32c.gif"));
        }
        return null;
    }


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        if (pd == null)
        {
            // Each factory call appends its group to pdv, so the call order is the order in which
            // tools list the properties; 32 is only the initial capacity.
            Vector pdv = new Vector(32);
            PropertyDescriptorFactory.getBasicProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            PropertyDescriptorGuiFactory.getLabelProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            PropertyDescriptorGuiFactory.getNumericScaleProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            PropertyDescriptorFactory.getScalingProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            PropertyDescriptorGuiFactory.getHBarProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            PropertyDescriptorGuiFactory.getLimitProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            PropertyDescriptorGuiFactory.getBorderProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            PropertyDescriptorFactory.getPlcValueProperties
                (hIndicatorClass != null ? hIndicatorClass :
                 (hIndicatorClass = HIndicatorBeanInfo.loadClass
                  ("com.prinofen.widgets.HIndicator")), pdv);
            // Copies into a typed array because the Vector holds plain Objects.
            pd = new PropertyDescriptor [pdv.size()];
            for (int i = 0; i < pd.length; i++)
                pd[i] = (PropertyDescriptor)pdv.elementAt(i);
        }
        return pd;
    }


    public MethodDescriptor[] getMethodDescriptors()
    {
        // The flag passed here is false, while the selector bean info passes true to the same
        // call.
        return PropertyDescriptorFactory.getBasicMethods
            (hIndicatorClass != null ? hIndicatorClass :
             (hIndicatorClass = HIndicatorBeanInfo.loadClass
              ("com.prinofen.widgets.HIndicator")), false);
    }
    
    
    static Class loadClass(String className)
    {
        try
        {
            return (Class.forName(className));
        }
        catch (ClassNotFoundException e)
        {
            // Turns a missing class into NoClassDefFoundError, an unchecked Error, so the
            // descriptor methods need no checked-exception handling; the original message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
