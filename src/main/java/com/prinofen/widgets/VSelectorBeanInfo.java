/*
 * Describes the VSelector bean to bean builder tools: its display name, icons, property
 * descriptors and method descriptors. The VSelector class is looked up by name on first use and
 * cached in a static field. The property descriptor array is assembled once per instance from the
 * basic, selector, label, list scale and border groups, in that order, and reused on later calls.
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

public class VSelectorBeanInfo extends SimpleBeanInfo
{

	/**
	 * Null until the first getPropertyDescriptors call; afterwards every caller gets this same
	 * array.
	 */
	private PropertyDescriptor pd[];
        
    /**
     * Null means the class has not been loaded yet; each method fills it through the same
     * conditional expression.
     */
    static Class vSelectorClass;
    
    static Class classForName(String className)
    {   
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) 
        {
            // Turns a missing class into an unchecked error so the bean methods need no checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	public BeanDescriptor getBeanDescriptor()
    {
		BeanDescriptor bd =new BeanDescriptor(
            (vSelectorClass != null ? vSelectorClass : (vSelectorClass = classForName("com.prinofen.widgets.VSelector"))));
		bd.setDisplayName(BeanBoxStrings.getString("VSELECTOR_NAME"));
		return bd;
	}

	public Image getIcon(int iconKind)
	{
		// Colour and mono kinds share one image per size; any other kind returns null.
		switch (iconKind)
		{
		case BeanInfo.ICON_COLOR_16x16:
        case BeanInfo.ICON_MONO_16x16:
            return GdeBeanSupport.loadImage(this,"VSL16c.gif");
		case BeanInfo.ICON_COLOR_32x32:
		case BeanInfo.ICON_MONO_32x32:
            return GdeBeanSupport.loadImage(this,"VSL32c.gif");
        default:
            return null;
		}
	}

	public PropertyDescriptor[] getPropertyDescriptors(){
		// The descriptors are built only on the first call; later calls skip the factories
		// entirely.
		if (pd == null)
        {
            Vector properties = new Vector(32);
            PropertyDescriptorFactory.getBasicProperties(
                (vSelectorClass != null ? vSelectorClass : (vSelectorClass = classForName("com.prinofen.widgets.VSelector"))),
                properties);
            PropertyDescriptorGuiFactory.getSelectorProperties(
                (vSelectorClass != null ? vSelectorClass : (vSelectorClass = classForName("com.prinofen.widgets.VSelector"))),
                properties);
            PropertyDescriptorGuiFactory.getLabelProperties(
                (vSelectorClass != null ? vSelectorClass : (vSelectorClass = classForName("com.prinofen.widgets.VSelector"))),
                properties);
            PropertyDescriptorGuiFactory.getListScaleProperties(
                (vSelectorClass != null ? vSelectorClass : (vSelectorClass = classForName("com.prinofen.widgets.VSelector"))),
                properties);
            PropertyDescriptorGuiFactory.getBorderProperties(
                (vSelectorClass != null ? vSelectorClass : (vSelectorClass = classForName("com.prinofen.widgets.VSelector"))),
                properties);
                
            // The array length equals the number of descriptors the groups added, so an empty
            // Vector gives an empty array, not null.
            pd = new PropertyDescriptor[properties.size()];
            for (int i = 0; i < pd.length; i++)
            {
                pd[i] = (PropertyDescriptor)properties.elementAt(i);
            }
        }
        return pd;
    }
	
	public MethodDescriptor[] getMethodDescriptors()
    {
		return PropertyDescriptorFactory.getBasicMethods(
            (vSelectorClass != null ? vSelectorClass : (vSelectorClass = classForName("com.prinofen.widgets.VSelector"))),
            true);
	}
}
