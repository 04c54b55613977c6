/*
 * Describes the DIndicator widget to JavaBeans builder tools: a display name from BeanBoxStrings,
 * 16- and 32-pixel icons, a property list gathered from several shared factory groups, and method
 * descriptors from PropertyDescriptorFactory. Each method reaches the DIndicator class through a
 * static holder field, loading it by name on first use. The property array is built once and then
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

public class DIndicatorBeanInfo extends SimpleBeanInfo
{
	/**
	 * Null until the first getPropertyDescriptors call; after that the same array goes to every
	 * caller, so a caller that changes it changes later results.
	 */
	private PropertyDescriptor[] pd;

	public BeanDescriptor getBeanDescriptor()
	{
                BeanDescriptor bd =
			new BeanDescriptor((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")));
		bd.setDisplayName(BeanBoxStrings.getString("DINDICATOR_NAME"));
		return bd;
	}

	// fixed image per icon size
	public Image getIcon(int iconType)
	{
		Image icon = null;

		// Any other iconType value leaves icon null.
		switch(iconType)
		{
			case BeanInfo.ICON_COLOR_16x16:
			case BeanInfo.ICON_MONO_16x16:
				icon = GdeBeanSupport.loadImage(this, "DI16c.gif");
			break;

			case BeanInfo.ICON_COLOR_32x32:
			case BeanInfo.ICON_MONO_32x32:
				icon = GdeBeanSupport.loadImage(this, "DI32c.gif");
			break;
		}

		return icon;
	}

	//the property sheet is modified...
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		if(pd == null)
		{
			// Starts with room for 32 entries and grows if the factories add more.
			Vector properties = new Vector(32);

			// The order of these factory calls sets the order of the descriptors in pd.
			PropertyDescriptorFactory.getBasicProperties
				((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
				 properties);
			PropertyDescriptorGuiFactory.getLabelProperties
				((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
				 properties);
			PropertyDescriptorGuiFactory.getDisplayProperties
				((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
				 properties);
			PropertyDescriptorFactory.getScalingProperties
				((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
				 properties);
			PropertyDescriptorGuiFactory.getLimitProperties
				((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
				 properties);
			PropertyDescriptorGuiFactory.getBorderProperties
				((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
				 properties);
			PropertyDescriptorFactory.getPlcValueProperties
				((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
				 properties);

			// The cast below holds only while every factory adds PropertyDescriptor objects to the
			// Vector.
			pd = new PropertyDescriptor[properties.size()];
			for(int i = 0; i < pd.length; i++)
				pd[i] = (PropertyDescriptor)properties.elementAt(i);
		}

		return pd;
	}

	public MethodDescriptor[] getMethodDescriptors()
	{
		// Unlike the properties, this result is not cached here, so each call goes back to the
		// factory.
		return PropertyDescriptorFactory.getBasicMethods
			((class$com$prinofen$widgets$DIndicator!=null)?class$com$prinofen$widgets$DIndicator:(class$com$prinofen$widgets$DIndicator=class$("com.prinofen.widgets.DIndicator")),
			 false);
	}

/**
 * @param s  java.lang.String
 * @exception java.lang.NoClassDefFoundError if the class cannot be found
 */
static Class class$(String s)
	{    
	// Used with the holder field: callers load the class only while the field is null, then store
	// the result so later calls skip the lookup.
	try{
	  return Class.forName(s);
	} 
	catch (java.lang.ClassNotFoundException e)
	  {
	    // Turning the checked exception into an Error lets the descriptor getters call this
	    // without a throws clause.
	    throw new NoClassDefFoundError(e.getMessage());
	  }
	}
/** holder.Class variable for com.prinofen.widgets.DIndicator */
static Class class$com$prinofen$widgets$DIndicator;
}
