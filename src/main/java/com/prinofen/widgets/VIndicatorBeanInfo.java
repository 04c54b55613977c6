/*
 * Describes the VIndicator bean to bean builder tools: its display name, 16- and 32-pixel icons,
 * property descriptors and method descriptors. The VIndicator class is loaded by name on first use
 * and cached in a static field that every method reads. The property descriptor array is built
 * once per instance and reused after that. Property groups from the shared descriptor factories
 * are collected into one Vector in a fixed order, and that order becomes the order of the returned
 * array.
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

public class VIndicatorBeanInfo extends SimpleBeanInfo
{
	/**
	 * Null until the first getPropertyDescriptors call; later calls return this same array, so a
	 * caller that changes it changes what every later caller sees.
	 */
	private PropertyDescriptor pd[];

    /**
     * Null means the class has not been loaded yet; each method fills it on first use through the
     * same conditional expression.
     */
    static Class vIndicatorClass;
    
    static Class classForName(String className)
    {   
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) 
        {
            // A missing class becomes an unchecked error, so the bean methods need no throws
            // clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	public BeanDescriptor getBeanDescriptor(){
		BeanDescriptor bd = new BeanDescriptor(
            (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))));
		bd.setDisplayName(BeanBoxStrings.getString("VINDICATOR_NAME"));
		return bd;
	}

	public Image getIcon(int iconKind)
	{
		// Colour and monochrome requests of the same size get the same image; any other kind
		// returns null, meaning no icon is available.
		switch (iconKind)
		{
		case BeanInfo.ICON_COLOR_16x16:
        case BeanInfo.ICON_MONO_16x16:
            return GdeBeanSupport.loadImage(this,"VI16c.gif");
		case BeanInfo.ICON_COLOR_32x32:
        case BeanInfo.ICON_MONO_32x32:
            return GdeBeanSupport.loadImage(this,"VI32c.gif");
        default:
            return null;
		}
	}
    
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        
        if (pd == null)
        {
            // 32 is only the starting capacity; the Vector grows if the groups add more
            // descriptors.
            Vector properties = new Vector(32);
            
            // Groups are added in a fixed order: basic, label, numeric scale, scaling, bar, limit,
            // border, then the value group, and the array keeps that order.
            PropertyDescriptorFactory.getBasicProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
            PropertyDescriptorGuiFactory.getLabelProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
            PropertyDescriptorGuiFactory.getNumericScaleProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
            PropertyDescriptorFactory.getScalingProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
            PropertyDescriptorGuiFactory.getBarProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
            PropertyDescriptorGuiFactory.getLimitProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
            PropertyDescriptorGuiFactory.getBorderProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
			PropertyDescriptorFactory.getPlcValueProperties(
                (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
                properties);
                
            // The array length equals the number of descriptors added, so an empty Vector yields
            // an empty array rather than null; each element must be a PropertyDescriptor or the
            // cast throws.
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
            (vIndicatorClass != null ? vIndicatorClass : (vIndicatorClass = classForName("com.prinofen.widgets.VIndicator"))),
            false);
	}
}
