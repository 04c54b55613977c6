/*
 * Describes the HSelector bean to builder tools: its class, display name, icons, property
 * descriptors and method descriptors. The HSelector Class object is loaded by name on first use
 * and cached in a static field shared by all the methods. Properties come from shared factory
 * groups and are built once per instance.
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

public class HSelectorBeanInfo extends SimpleBeanInfo
{
    /**
     * Cached result of getPropertyDescriptors; null until first requested.
     */
    private PropertyDescriptor[] pd;
    static Class hSelectorClass;


    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = new BeanDescriptor(hSelectorClass != null ? hSelectorClass :
            (hSelectorClass = HSelectorBeanInfo.loadClass
             ("com.prinofen.widgets.HSelector")));
        // The display name is looked up under the key HSELECTOR_NAME.
        bd.setDisplayName(BeanBoxStrings.getString("HSELECTOR_NAME"));
        return bd;
    }


    public Image getIcon(int iconKind)
    {
        // 16- and 32-pixel requests, colour or mono, each map to one image; other kinds return
        // null.
        switch (iconKind)
        {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                return (GdeBeanSupport.loadImage(this, "HSL16c.gif"));
        
            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                return (GdeBeanSupport.loadImage(this, "HSL32c.gif"));
        }
        return null;
    }


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        if (pd == null)
        {
            // Factory groups append in call order, which sets the order of the returned
            // descriptors; selector and list-scale groups take the place of the indicator's
            // numeric ones.
            Vector pdv = new Vector(32);
            PropertyDescriptorFactory.getBasicProperties
                (hSelectorClass != null ? hSelectorClass :
                 (hSelectorClass = HSelectorBeanInfo.loadClass
                  ("com.prinofen.widgets.HSelector")), pdv);
            PropertyDescriptorGuiFactory.getSelectorProperties
                (hSelectorClass != null ? hSelectorClass :
                 (hSelectorClass = HSelectorBeanInfo.loadClass
                  ("com.prinofen.widgets.HSelector")), pdv);
            PropertyDescriptorGuiFactory.getLabelProperties
                (hSelectorClass != null ? hSelectorClass :
                 (hSelectorClass = HSelectorBeanInfo.loadClass
                  ("com.prinofen.widgets.HSelector")), pdv);
            PropertyDescriptorGuiFactory.getListScaleProperties
                (hSelectorClass != null ? hSelectorClass :
                 (hSelectorClass = HSelectorBeanInfo.loadClass
                  ("com.prinofen.widgets.HSelector")), pdv);
            PropertyDescriptorGuiFactory.getBorderProperties
                (hSelectorClass != null ? hSelectorClass :
                 (hSelectorClass = HSelectorBeanInfo.loadClass
                  ("com.prinofen.widgets.HSelector")), pdv);
            pd = new PropertyDescriptor [pdv.size()];
            for (int i = 0; i < pd.length; i++)
                pd[i] = (PropertyDescriptor)pdv.elementAt(i);
        }
        return pd;
    }


    public MethodDescriptor[] getMethodDescriptors()
    {
        // Unlike the indicator's bean info, this passes true to getBasicMethods.
        return PropertyDescriptorFactory.getBasicMethods
            (hSelectorClass != null ? hSelectorClass :
             (hSelectorClass = HSelectorBeanInfo.loadClass
              ("com.prinofen.widgets.HSelector")), true);
    }
    
    
    static Class loadClass(String className)
    {
        try
        {
            return (Class.forName(className));
        }
        catch (ClassNotFoundException e)
        {
            // A missing class surfaces as an unchecked NoClassDefFoundError carrying the original
            // message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
