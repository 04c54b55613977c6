/*
 * Describes the MIndicator bean to JavaBeans introspection: a display name from the string table,
 * 16- and 32-pixel icons, a property list built from the shared descriptor factories, and method
 * descriptors for a component that does not write its variable.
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

public class MIndicatorBeanInfo extends SimpleBeanInfo {

   /**
    * Built once on the first getPropertyDescriptors call and returned from then on.
    */
   private PropertyDescriptor[] pd;

   public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(MIndicator.class);
		bd.setDisplayName(BeanBoxStrings.getString("MINDICATOR_NAME"));
		return bd;
	}


    @Override
	public Image getIcon(final int type) {
        // Colour and mono requests of a size share one image; any other icon type gets null.
        switch (type) {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                return GdeBeanSupport.loadImage(this, "MI16c.gif");
            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                return GdeBeanSupport.loadImage(this, "MI32c.gif");
            default:
                return null;
        }
    }


	public PropertyDescriptor[] getPropertyDescriptors() {
		if (pd == null) {
			// The factories append in call order, so this sequence sets the order of the
			// properties in the descriptor array.
			Vector v = new Vector(32);

			PropertyDescriptorFactory.getBasicProperties(MIndicator.class, v);
			PropertyDescriptorGuiFactory.getMessageProperties(MIndicator.class, v);
			PropertyDescriptorGuiFactory.getLabelProperties(MIndicator.class, v);
			PropertyDescriptorGuiFactory.getBorderProperties(MIndicator.class, v);
			PropertyDescriptorFactory.getPlcValueProperties(MIndicator.class, v);

			pd = new PropertyDescriptor[v.size()];
			for (int i = 0; i < pd.length; i++) {
				pd[i] = (PropertyDescriptor) v.elementAt(i);
			}
		}

		return pd;
	}


	public MethodDescriptor[] getMethodDescriptors() {
		return PropertyDescriptorFactory.getBasicMethods(MIndicator.class,false/*writesVariable*/);
	}


}
