/*
 * Gives JavaBeans introspection for MotorControl: a bean descriptor that pairs it with
 * MotorControlCustomizer under a localized display name, icons in two sizes, cached property
 * descriptors, and method descriptors. Both classes are looked up by name on first use and kept in
 * static fields, and a failed lookup becomes a NoClassDefFoundError.
 */
package com.prinofen.widgets;

import com.prinofen.gde.GdeBeanSupport;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

/**
 *  This class allows for corresponding MotorControlCustomizer class
 *  to be found for MotorControl.
 */

public class MotorControlBeanInfo extends SimpleBeanInfo {
    public	BeanDescriptor	getBeanDescriptor() {
		// Each class literal is looked up only while its static field is still null, then reused
		// from the field.
		BeanDescriptor beanDescriptor = new BeanDescriptor(motorControlClass
                	!= null ? motorControlClass
                	: (motorControlClass = classForName("com.prinofen.widgets.MotorControl")),
                    motorControlCustomizerClass
                	!= null ? motorControlCustomizerClass
                	: (motorControlCustomizerClass = classForName("com.prinofen.widgets.MotorControlCustomizer")));
	
		beanDescriptor.setDisplayName(BeanBoxStrings.getString("MOTORCONTROL_NAME"));
		return beanDescriptor;
    }

    public	Image	getIcon(int type) {
		switch ( type ) {
			case ICON_COLOR_16x16:
			// The color and mono requests for a size return the same image.
			case ICON_MONO_16x16: return GdeBeanSupport.loadImage(this, "MC16c.gif");
			case ICON_COLOR_32x32:
			case ICON_MONO_32x32: return GdeBeanSupport.loadImage(this, "MC32c.gif");
			default: return	null;
		}
	}

    /**
     * Built by the first getPropertyDescriptors call; every later call returns this same array.
     */
    private PropertyDescriptor[] 	pd=null;
    
    public	PropertyDescriptor[] 	getPropertyDescriptors() {
    	if (pd==null) {
    		// create this vector with enough room to prevent
    		// it from having to resize
			Vector pdList = new Vector(32);
			// The factory fills pdList with the graphical-object properties of MotorControl, which
			// are then copied into a typed array.
			PropertyDescriptorFactory.getGraphicalObjectProperties(motorControlClass
		                	!= null ? motorControlClass
		                	: (motorControlClass = classForName("com.prinofen.widgets.MotorControl")), pdList);
			pd = new PropertyDescriptor[pdList.size()];
			for (int i=0;i<pd.length;i++)
				pd[i] = (PropertyDescriptor)pdList.elementAt(i);
    	}
    	return pd;
    }

    /**
     * holder for all the custom methods of the MotorControl
     */
    public	MethodDescriptor[] getMethodDescriptors() {
 		return	PropertyDescriptorFactory.getBasicMethods(motorControlClass
            	!= null ? motorControlClass
            	: (motorControlClass = classForName("com.prinofen.widgets.MotorControl")), true);
    }
    
	static     Class motorControlClass = null;
	static     Class motorControlCustomizerClass = null;
	
	/**
	 * Turns the checked ClassNotFoundException into an Error so the lookup can be used inside the
	 * conditional expressions above.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch ( ClassNotFoundException cnfe ) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
