/*
 * Supplies bean-builder metadata for DirectOutput: a display name, an icon chosen by size, a
 * property list and a method list. The DirectOutput class object is looked up by name on first
 * need and cached in a shared static field. The property array is built once per instance by
 * appending descriptor groups from factory helpers into a Vector, then copied into an array that
 * later calls reuse.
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
 * A BeanInfo class to supply customized property descriptions
 * for the direct output bean.
 */
public class DirectOutputBeanInfo extends SimpleBeanInfo {

	/**
	 * Stays null until the first getPropertyDescriptors call, which builds it; later calls return
	 * that same array.
	 */
	private PropertyDescriptor[] pd;

	/**
	 * Shared by all instances and filled through loadClass by whichever method finds it null
	 * first.
	 */
	static Class directOutputClass;

	public BeanDescriptor getBeanDescriptor() {
	  BeanDescriptor bd = new BeanDescriptor
			(directOutputClass == null ?
			(directOutputClass = 
			loadClass("com.prinofen.widgets.DirectOutput")) : directOutputClass);
		bd.setDisplayName(BeanBoxStrings.getString("DIRECTOUT_NAME"));
		return bd;
	}

	public Image getIcon(int iconKind) {
		// Colour and mono kinds of the same size share one image, and any other kind falls through
		// to return null.
		switch (iconKind) {
		case BeanInfo.ICON_COLOR_16x16:
		case BeanInfo.ICON_MONO_16x16:
			return GdeBeanSupport.loadImage(this, "DO16c.gif");
		case BeanInfo.ICON_COLOR_32x32:
		case BeanInfo.ICON_MONO_32x32:
			return GdeBeanSupport.loadImage(this, "DO32c.gif");
		default:
			break;
		}
		return null;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pd == null) {
			// The order of the group calls below sets the order of descriptors in the returned
			// array.
			Vector props = new Vector(32);
			PropertyDescriptorFactory.getBasicProperties(directOutputClass == null ?
				(directOutputClass = loadClass("com.prinofen.widgets.DirectOutput")) :
				directOutputClass, props);
			PropertyDescriptorGuiFactory.getLabelProperties(directOutputClass == null ?
				(directOutputClass = loadClass("com.prinofen.widgets.DirectOutput")) :
				directOutputClass, props);			
			PropertyDescriptorFactory.getScalingProperties(directOutputClass == null ?
				(directOutputClass = loadClass("com.prinofen.widgets.DirectOutput")) :
				directOutputClass, props);
			PropertyDescriptorFactory.getMinMaxInputProperties(directOutputClass == null ?
				(directOutputClass = loadClass("com.prinofen.widgets.DirectOutput")) :
				directOutputClass, props);
			PropertyDescriptorGuiFactory.getBorderProperties(directOutputClass == null ?
				(directOutputClass = loadClass("com.prinofen.widgets.DirectOutput")) :
				directOutputClass, props);
			/* copy to our array */
			pd = new PropertyDescriptor[props.size()];
			for (int i = 0; i < pd.length; i++)
				pd[i] = (PropertyDescriptor) props.elementAt(i);
		}
		return pd;
	}

	public MethodDescriptor[] getMethodDescriptors() {
		return PropertyDescriptorFactory.getBasicMethods(directOutputClass == null ?
			(directOutputClass = loadClass("com.prinofen.widgets.DirectOutput")) :
			directOutputClass, true);
	}

    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so callers
     * inside expressions need no try block.
     */
    static Class loadClass (String nm){
        try {
            return Class.forName (nm);
        } catch (ClassNotFoundException e){
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
