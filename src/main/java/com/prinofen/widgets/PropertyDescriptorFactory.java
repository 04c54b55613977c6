/*
 * Builds java.beans descriptors for widget beans: each get...Properties method appends
 * PropertyDescriptors with localized display names to a Vector the caller supplies, and
 * getBasicMethods returns MethodDescriptors. Editor and event classes are resolved by name on
 * first use and cached in static fields shared by all calls. When introspection fails, the stack
 * trace is printed and the method stops adding, so the vector can be left partly filled.
 */
package com.prinofen.widgets;

import java.beans.Beans;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * This class creates property descriptors for the BeanBox.
 */
class PropertyDescriptorFactory extends PropertyDescriptorGuiFactory {
	
	// editor and event classes, loaded by name on first use
	static Class addressEditorClass;
	/**
	 * Each of these fields stays null until its first lookup. The conditional expression that
	 * reads it also assigns it, so later calls reuse the loaded class.
	 */
	static Class datatypeEditorClass;
	static Class valuesEditorClass;
	static Class resetValuesEditorClass;
	static Class serverChangeEventClass;

	/**
	 * adds descriptors for the graphical object, address and background properties to the vector
	 */
	static void getBasicProperties(Class beanClass, Vector properties) {
		// The order of these calls sets the order of the descriptors in the vector.
		getGraphicalObjectProperties(beanClass, properties);	
		getAddressProperties(beanClass, properties);
		getBackgroundProperties(beanClass, properties);
	}
	
	/**
	 * adds descriptors for "name", "status" and "errorStatus" to the vector
	 */ 
	static void getGraphicalObjectProperties(Class beanClass, Vector properties) {
		try {
			// The two-argument constructor expects accessors named by JavaBeans rules, here
			// getName and setName. It throws IntrospectionException if they are not found.
			PropertyDescriptor name = new PropertyDescriptor("name", beanClass);
			name.setDisplayName(BeanBoxStrings.getString("NAME_PROP"));
			properties.addElement(name);
	
			// Passing null as the write method name makes status read-only.
			properties.addElement(new PropertyDescriptor("status", beanClass, "getStatus", null));
			// Read through isErrorStatus only; there is no setter.
			properties.addElement(new PropertyDescriptor("errorStatus", beanClass, "isErrorStatus", null));
		} catch (IntrospectionException ex) {
			// Descriptors added before the failure stay in the vector; later ones are skipped.
			ex.printStackTrace();
        }
	}
	
	/**
	 * adds descriptors for "address" and its helper-properties like datatype to the vector
	 */ 
	static void getAddressProperties(Class beanClass, Vector properties) {
		try {
			PropertyDescriptor address = new PropertyDescriptor("address", beanClass);
			address.setDisplayName(BeanBoxStrings.getString("ADDRESS_PROP"));
			// classForName throws NoClassDefFoundError if the editor class is missing. That Error
			// is not caught by the IntrospectionException handler.
			address.setPropertyEditorClass(addressEditorClass == null ? (addressEditorClass = (classForName("com.prinofen.factorycast.AddressEditor"))) : addressEditorClass);
			properties.addElement(address);
			
			// At design time the address editor is replaced by AddressEditorNumber. That class is
			// looked up on every call, not cached. If it is not found, the editor set above stays
			// in place.
			if(Beans.isDesignTime()) {
	            try {
	                Class editor = Class.forName("com.prinofen.factorycast.AddressEditorNumber");
	                address.setPropertyEditorClass(editor);
	            } catch(java.lang.ClassNotFoundException ex) { ex.printStackTrace(); }
			}
			
			PropertyDescriptor datatype = new PropertyDescriptor("datatype", beanClass);
			datatype.setDisplayName(BeanBoxStrings.getString("DATATYPE_PROP"));
			// Same caching scheme as the address editor.
			datatype.setPropertyEditorClass(datatypeEditorClass == null ? (datatypeEditorClass = (classForName("com.prinofen.factorycast.DatatypeEditor"))) : datatypeEditorClass);
			properties.addElement(datatype);
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
        }
	}
	
	/**
	 * adds min and max inputValue properties to the vector 
	 */
	static void getMinMaxInputProperties(Class beanClass, Vector properties) {
		try {
			PropertyDescriptor maxInputValue = new PropertyDescriptor("maxInputValue", beanClass);
			maxInputValue.setDisplayName(BeanBoxStrings.getString("MAXINPUTVALUE_PROP"));
			properties.addElement(maxInputValue);
		
			PropertyDescriptor minInputValue = new PropertyDescriptor("minInputValue", beanClass);
			minInputValue.setDisplayName(BeanBoxStrings.getString("MININPUTVALUE_PROP"));
			properties.addElement(minInputValue);
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
        }	
	}
	
	/**
	 * adds the EU range and the min and max value properties to the vector
	 */
	static void getScalingProperties(Class beanClass, Vector properties) {
		// The EU range descriptors are added before maxValue and minValue, outside the try, so
		// they stay in the vector even if the later descriptors fail.
		PropertyDescriptorGuiFactory.getEURangeProperties(beanClass, properties);
		try {
			PropertyDescriptor maxValue = new PropertyDescriptor("maxValue", beanClass);
			maxValue.setDisplayName(BeanBoxStrings.getString("MAXVALUE_PROP"));
			properties.addElement(maxValue);
	        
			PropertyDescriptor minValue = new PropertyDescriptor("minValue", beanClass);
			minValue.setDisplayName(BeanBoxStrings.getString("MINVALUE_PROP"));
			properties.addElement(minValue);
	    } catch (IntrospectionException ex) {
	    	ex.printStackTrace();
	    }	
	}
	
	/**
	 * adds plcValue property to the vector
	 */
	static void getPlcValueProperties(Class beanClass, Vector properties) {
		try {
			PropertyDescriptor value = new PropertyDescriptor("plcValue", beanClass);
			value.setDisplayName(BeanBoxStrings.getString("PLCVALUE_PROP"));
			properties.addElement(value);
	    } catch (IntrospectionException ex) {
	    	ex.printStackTrace();
	    }
	}
	
	/**
	 * adds "values", "resetValues" and "resetDelay" to vector
	 */
	static void getValuesProperties(Class beanClass, Vector properties) {
		try {
			PropertyDescriptor values = new PropertyDescriptor("values", beanClass);
			values.setDisplayName(BeanBoxStrings.getString("VALUES_PROP"));
			// The values and resetValues editors are cached separately, in the same lazy way as
			// the address editor.
			values.setPropertyEditorClass(valuesEditorClass == null ? (valuesEditorClass = (classForName("com.prinofen.widgets.ValuesEditor"))) : valuesEditorClass);
			properties.addElement(values);
			PropertyDescriptor resetValues = new PropertyDescriptor("resetValues", beanClass);
			resetValues.setDisplayName(BeanBoxStrings.getString("RESETVALUES_PROP"));
			resetValues.setPropertyEditorClass(resetValuesEditorClass == null ? (resetValuesEditorClass = (classForName("com.prinofen.widgets.ResetValuesEditor"))) : resetValuesEditorClass);
			properties.addElement(resetValues);
        
			// No editor class is set, so the default editor for the property's type applies.
			PropertyDescriptor resetDelay = new PropertyDescriptor("resetDelay", beanClass);
			resetDelay.setDisplayName(BeanBoxStrings.getString("RESETDELAY_PROP"));
			properties.addElement(resetDelay);
	    } catch (IntrospectionException ex) {
	    	ex.printStackTrace();
	    }
		
	}
	
	/**
	 * @return a MethodDescriptor array of basic methods (serverChanged and optional enable/disableUserInput) 
	 */
	static MethodDescriptor[] getBasicMethods(Class beanClass, boolean hasUserInput) {
		try {
			// A NoSuchMethodException here, or in either getMethod call below, sends control to
			// the catch.
			MethodDescriptor serverChanged = getServerChangeMethod(beanClass);
	        
	        // With user input the array holds three entries in the order serverChanged,
	        // enableUserInput, disableUserInput; otherwise it holds serverChanged alone.
	        if (hasUserInput) {
	        	// A null parameter array makes getMethod look up the public no-argument method.
	        	MethodDescriptor enableUserInput = new MethodDescriptor(beanClass.getMethod("enableUserInput", null));
	        	MethodDescriptor disableUserInput =new MethodDescriptor(beanClass.getMethod("disableUserInput", null));
	        	return new MethodDescriptor[] { serverChanged, enableUserInput, disableUserInput };
	        } else
	        	return new MethodDescriptor[] { serverChanged };
        } catch (NoSuchMethodException ex) {
        	ex.printStackTrace();
        }
		// Reached only after a NoSuchMethodException, so callers get null rather than an array
		// when any required method is missing.
		return null;
	}
	           
	/**
	 * @return a MethodDescriptor for the serverChanged method
	 */
	private static MethodDescriptor getServerChangeMethod(Class beanClass) throws NoSuchMethodException {
		// One ParameterDescriptor, named "event", is paired with the single ServerChangeEvent
		// parameter.
		ParameterDescriptor[] serverChangeParams = {new ParameterDescriptor() };
	    Class[] serverChangeParamClasses = { serverChangeEventClass == null ? (serverChangeEventClass = (classForName("com.prinofen.factorycast.ServerChangeEvent"))) : serverChangeEventClass };
	    serverChangeParams[0].setName("event");
	    // getMethod finds only a public serverChanged taking ServerChangeEvent, declared or
	    // inherited.
	    return new MethodDescriptor(beanClass.getMethod("serverChanged", serverChangeParamClasses), serverChangeParams);
	}

    /**
     * loads the class with the specified name or throws a NoClassDefFoundError if it cannot be loaded
     */
    static Class classForName(String name) {
    	try {
    		return Class.forName(name);
    	} catch (ClassNotFoundException ex) {
    		// Turns the checked exception into an Error, so the lazy-loading expressions above
    		// need no try. The Error passes through their catch blocks, which catch only
    		// introspection and missing-method exceptions.
    		throw new NoClassDefFoundError(ex.getMessage());
    	}
    }

}
