/*
 * Describes the VSlider bean to bean builder tools: its display name, 16- and 32-pixel icons,
 * property descriptors and method descriptors. The VSlider class is loaded by name on first use
 * and cached in a static field shared by all methods. The property descriptor array is built once
 * per instance from the basic, label, numeric scale, scaling, slider and border groups, in that
 * order, and then returned unchanged.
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

public class VSliderBeanInfo extends SimpleBeanInfo
{
	/**
	 * Null until the first getPropertyDescriptors call; later calls return this same array, so
	 * changes made by one caller are seen by the others.
	 */
	private PropertyDescriptor pd[];

    /**
     * Null means the class has not been loaded yet; each method fills it through the same
     * conditional expression.
     */
    static Class vSliderClass;
    
    static Class classForName(String className)
    {   
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) 
        {
            // Turns a missing class into an unchecked error, so no method here declares a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	public BeanDescriptor getBeanDescriptor(){
		BeanDescriptor bd = new BeanDescriptor(
            (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))));
		bd.setDisplayName(BeanBoxStrings.getString("VSLIDER_NAME"));
		return bd;
	}

   	public Image getIcon(int iconKind)
    {
		// Colour and monochrome requests of the same size get the same image; any other kind
		// returns null.
		switch (iconKind)
		{
		case BeanInfo.ICON_COLOR_16x16:
		case BeanInfo.ICON_MONO_16x16:
			return GdeBeanSupport.loadImage(this,"VS16c.gif");
		case BeanInfo.ICON_COLOR_32x32:
		case BeanInfo.ICON_MONO_32x32:
			return GdeBeanSupport.loadImage(this,"VS32c.gif");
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
            
            PropertyDescriptorFactory.getBasicProperties(
                (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))),
                properties);
            PropertyDescriptorGuiFactory.getLabelProperties(
                (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))),
                properties);
            PropertyDescriptorGuiFactory.getNumericScaleProperties(
                (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))),
                properties);
            PropertyDescriptorFactory.getScalingProperties(
                (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))),
                properties);
            PropertyDescriptorGuiFactory.getSliderProperties(
                (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))),
                properties);
            PropertyDescriptorGuiFactory.getBorderProperties(
                (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))),
                properties);
                
            // The array length equals the number of descriptors added, so an empty Vector yields
            // an empty array; each element must be a PropertyDescriptor or the cast throws.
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
            (vSliderClass != null ? vSliderClass : (vSliderClass = classForName("com.prinofen.widgets.VSlider"))),
            true);
	}
}
