/*
 * Collects JavaBeans property descriptors for widget classes, with one group of related properties
 * per static method. Each method takes the bean class and a Vector owned by the caller. It builds
 * a PropertyDescriptor for each named property, gives it a localized display name from
 * BeanBoxStrings, and appends it, so the Vector holds the descriptors in call order. Some groups
 * attach a custom property editor class, which loadClass resolves once and a static field then
 * keeps. A few methods call others, so calling both a composite method and its part adds the
 * shared descriptors twice.
 */
package com.prinofen.widgets;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Builds the bean property descriptors shown for the widgets.
 */
class PropertyDescriptorGuiFactory {

	/**
	 * PropertyDescriptor(name, c) finds the getter and setter by introspection and throws
	 * IntrospectionException if c lacks a matching readable and writable pair. The handler here
	 * only prints the trace, so the Vector is left unchanged and the caller gets no signal.
	 */
	static void getBackgroundProperties(Class c,java.util.Vector v) {
		try{
		    PropertyDescriptor pd=new PropertyDescriptor("background",c);
		    pd.setDisplayName(BeanBoxStrings.getString("BACKGROUND_PROP"));
		    v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * Both descriptors share one try block, so a failure on "borderWidth" also skips
	 * "borderColor", while a failure on "borderColor" leaves "borderWidth" already appended.
	 */
	static void getBorderProperties(Class c,java.util.Vector v) {
		try{
		    PropertyDescriptor pd=new PropertyDescriptor("borderWidth",c);
		    pd.setDisplayName(BeanBoxStrings.getString("BORDERWIDTH_PROP"));
		    v.addElement(pd);
			pd=new PropertyDescriptor("borderColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("BORDERCOLOR_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * Example: for a class with getLabel/setLabel but no labelColor accessors, "label" is
	 * appended, the constructor for "labelColor" throws, and "labelFont" is never tried, so the
	 * Vector grows by one entry, not three.
	 */
	static void getLabelProperties(Class c, java.util.Vector v) {
		try{
		    PropertyDescriptor pd=new PropertyDescriptor("label",c);
		    pd.setDisplayName(BeanBoxStrings.getString("LABEL_PROP"));
		    v.addElement(pd);
			pd=new PropertyDescriptor("labelColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("LABELCOLOR_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("labelFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("LABELFONT_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * Adds "maximum" before "minimum"; the order in the Vector follows the order of the addElement
	 * calls.
	 */
	static void getEURangeProperties(Class c, java.util.Vector v) {
		try{
		    PropertyDescriptor pd=new PropertyDescriptor("maximum",c);
		    pd.setDisplayName(BeanBoxStrings.getString("MAXIMUM_PROP"));
		    v.addElement(pd);
		    pd=new PropertyDescriptor("minimum",c);
		    pd.setDisplayName(BeanBoxStrings.getString("MINIMUM_PROP"));
		    v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * "precision" here uses the SCALEPRECISION_PROP display key, while getDisplayProperties
	 * registers the same property name under VALUEPRECISION_PROP, so a class given both groups
	 * gets two descriptors for "precision" with different labels.
	 */
	static void getNumericScaleProperties(Class c, java.util.Vector v) {
		try{
		    PropertyDescriptor pd=new PropertyDescriptor("majorTics",c);
		    pd.setDisplayName(BeanBoxStrings.getString("MAJORTICS_PROP"));
		    v.addElement(pd);
		    pd=new PropertyDescriptor("minorTics",c);
		    pd.setDisplayName(BeanBoxStrings.getString("MINORTICS_PROP"));
		    v.addElement(pd);
			pd=new PropertyDescriptor("scaleColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("SCALECOLOR_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("scaleFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("SCALEFONT_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("precision",c);
			pd.setDisplayName(BeanBoxStrings.getString("SCALEPRECISION_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * Shares the "scaleColor" and "scaleFont" names and display keys with
	 * getNumericScaleProperties, and puts "scaleVisible" in front of them.
	 */
	static void getListScaleProperties(Class c, java.util.Vector v) {
		try{
		    PropertyDescriptor pd=new PropertyDescriptor("scaleVisible",c);
		    pd.setDisplayName(BeanBoxStrings.getString("SCALEVISIBLE_PROP"));
		    v.addElement(pd);
		    pd=new PropertyDescriptor("scaleColor",c);
		    pd.setDisplayName(BeanBoxStrings.getString("SCALECOLOR_PROP"));
		    v.addElement(pd);
		    pd=new PropertyDescriptor("scaleFont",c);
		    pd.setDisplayName(BeanBoxStrings.getString("SCALEFONT_PROP"));
		    v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * The eight hi/lo limit descriptors are appended first, inside their own try, so "deadband" is
	 * still attempted and appended even when one of those eight failed.
	 */
	static void getLimitProperties(Class c, java.util.Vector v) {
		getMeterLimitProperties(c,v);
		try{
		    PropertyDescriptor pd=new PropertyDescriptor("deadband",c);
		    pd.setDisplayName(BeanBoxStrings.getString("DEADBAND_PROP"));
		    v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * Limits and their colors alternate from HiHi down to LoLo, and a missing accessor stops the
	 * rest of the list; for example, no "limitLo" keeps limitLo, colorLo, limitLoLo and colorLoLo
	 * out.
	 */
	static void getMeterLimitProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("limitHiHi",c);
			pd.setDisplayName(BeanBoxStrings.getString("LIMITHIHI_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("colorHiHi",c);
			pd.setDisplayName(BeanBoxStrings.getString("COLORHIHI_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("limitHi",c);
			pd.setDisplayName(BeanBoxStrings.getString("LIMITHI_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("colorHi",c);
			pd.setDisplayName(BeanBoxStrings.getString("COLORHI_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("limitLo",c);
			pd.setDisplayName(BeanBoxStrings.getString("LIMITLO_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("colorLo",c);
			pd.setDisplayName(BeanBoxStrings.getString("COLORLO_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("limitLoLo",c);
			pd.setDisplayName(BeanBoxStrings.getString("LIMITLOLO_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("colorLoLo",c);
			pd.setDisplayName(BeanBoxStrings.getString("COLORLOLO_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	static void getIndicatorProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("offWord",c);
			pd.setDisplayName(BeanBoxStrings.getString("OFF_WORD_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("offWordBackground",c);
			pd.setDisplayName(BeanBoxStrings.getString("OFF_BACKGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("offWordForeground",c);
			pd.setDisplayName(BeanBoxStrings.getString("OFF_FOREGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("offWordFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("OFF_FONT_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("onWord",c);
			pd.setDisplayName(BeanBoxStrings.getString("ON_WORD_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("onWordBackground",c);
			pd.setDisplayName(BeanBoxStrings.getString("ON_BACKGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("onWordForeground",c);
			pd.setDisplayName(BeanBoxStrings.getString("ON_FOREGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("onWordFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("ON_FONT_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("flashInterval",c);
			pd.setDisplayName(BeanBoxStrings.getString("FLASHING_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("shape",c);
			pd.setDisplayName(BeanBoxStrings.getString("SHAPE_PROP"));
			// The editor class is loaded only while the field is still null, and the assignment
			// inside the conditional stores it, so later calls for any bean class reuse it. If the
			// editor class is missing, loadClass raises NoClassDefFoundError, which the
			// IntrospectionException handler does not catch, so it reaches the caller before
			// "shape" is appended.
			pd.setPropertyEditorClass(indicatorShapeEditorClass!=null?indicatorShapeEditorClass:(indicatorShapeEditorClass=loadClass("com.prinofen.widgets.IndicatorShapeEditor")));
			v.addElement(pd);
			pd=new PropertyDescriptor("inputInverted",c);
			pd.setDisplayName(BeanBoxStrings.getString("INVERTED_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * Uses the same "choices" property name as getMessageProperties but a different display key
	 * and editor class, so the editor depends on which group method the caller picks.
	 */
	static void getSelectorProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("choices",c);
			pd.setDisplayName(BeanBoxStrings.getString("SELECTOR_CHOICES_PROP"));
			pd.setPropertyEditorClass(selectorChoicesEditorClass!=null?selectorChoicesEditorClass:(selectorChoicesEditorClass=loadClass("com.prinofen.widgets.SelectorChoicesEditor")));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}
	}

	/**
	 * Shares the DEGSWEEP_PROP display key for "degSweep" with getRotarySliderProperties and
	 * getMeterProperties.
	 */
	static void getRotarySelectorProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("degSweep",c);
			pd.setDisplayName(BeanBoxStrings.getString("DEGSWEEP_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("knobColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("KNOBCOLOR_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}
	}

	/**
	 * Differs from getRotarySelectorProperties only by the "dialColor" descriptor placed between
	 * "degSweep" and "knobColor".
	 */
	static void getRotarySliderProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("degSweep",c);
			pd.setDisplayName(BeanBoxStrings.getString("DEGSWEEP_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("dialColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("DIALCOLOR_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("knobColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("KNOBCOLOR_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}
	}

	/**
	 * The four button descriptors are appended as label, background, foreground, then font; a
	 * failure on one drops it and every one after it.
	 */
	static void getButtonProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("buttonLabel",c);
			pd.setDisplayName(BeanBoxStrings.getString("BTNLABEL_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("buttonBackground",c);
			pd.setDisplayName(BeanBoxStrings.getString("BTNBACKGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("buttonForeground",c);
			pd.setDisplayName(BeanBoxStrings.getString("BTNFOREGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("buttonFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("BTNFONT_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}
	}

	/**
	 * Only "choices" gets a custom editor class; the three message style descriptors carry no
	 * editor class of their own.
	 */
	static void getMessageProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("choices",c);
			pd.setDisplayName(BeanBoxStrings.getString("MESSAGE_CHOICES_PROP"));
			pd.setPropertyEditorClass(messageChoicesEditorClass!=null?messageChoicesEditorClass:(messageChoicesEditorClass=loadClass("com.prinofen.widgets.MessageChoicesEditor")));
			v.addElement(pd);
			pd=new PropertyDescriptor("messageBackground",c);
			pd.setDisplayName(BeanBoxStrings.getString("MSGBACKGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("messageForeground",c);
			pd.setDisplayName(BeanBoxStrings.getString("MSGFOREGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("messageFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("MSGFONT_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}
	}

	/**
	 * "format" is attempted first and carries the cached format editor. Because it shares the try
	 * with the rest, a class without "format" accessors gets none of the six descriptors.
	 */
	static void getDisplayProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("format",c);
			pd.setDisplayName(BeanBoxStrings.getString("FORMAT_PROP"));
			pd.setPropertyEditorClass(formatEditorClass!=null?formatEditorClass:(formatEditorClass=loadClass("com.prinofen.widgets.FormatEditor")));
			v.addElement(pd);
			pd=new PropertyDescriptor("precision",c);
			pd.setDisplayName(BeanBoxStrings.getString("VALUEPRECISION_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("valueBackground",c);
			pd.setDisplayName(BeanBoxStrings.getString("VALUEBACKGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("valueForeground",c);
			pd.setDisplayName(BeanBoxStrings.getString("VALUEFOREGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("valueFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("VALUEFONT_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("units",c);
			pd.setDisplayName(BeanBoxStrings.getString("UNITS_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}
	}

	/**
	 * "pointerType" is the only descriptor here with an editor; if loading it fails,
	 * NoClassDefFoundError escapes after "degSweep" was appended, leaving the Vector partly
	 * filled.
	 */
	static void getMeterProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("degSweep",c);
			pd.setDisplayName(BeanBoxStrings.getString("DEGSWEEP_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("pointerType",c);
			pd.setDisplayName(BeanBoxStrings.getString("POINTERTYPE_PROP"));
			pd.setPropertyEditorClass(pointerTypeEditorClass!=null?pointerTypeEditorClass:(pointerTypeEditorClass=loadClass("com.prinofen.widgets.PointerTypeEditor")));
			v.addElement(pd);
			pd=new PropertyDescriptor("pointerColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("POINTERCOLOR_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("dialColor",c);
			pd.setDisplayName(BeanBoxStrings.getString("DIALCOLOR_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}
	}

	/**
	 * "valueFont" uses the same VALUEFONT_PROP display key as in getDisplayProperties, so a class
	 * given both groups gets that descriptor twice.
	 */
	static void getHBarProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("valueVisible",c);
			pd.setDisplayName(BeanBoxStrings.getString("VALUEVISIBLE_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("valueFont",c);
			pd.setDisplayName(BeanBoxStrings.getString("VALUEFONT_PROP"));
			v.addElement(pd);
		}  catch (IntrospectionException x) {
			x.printStackTrace();
		}
		// Runs after the try block, so the bar descriptors always follow the value ones and are
		// attempted even if that block failed.
		getBarProperties(c,v);
	}

	/**
	 * Background is appended before foreground; if "barBackground" has no accessors, neither is
	 * added.
	 */
	static void getBarProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("barBackground",c);
			pd.setDisplayName(BeanBoxStrings.getString("BARBACKGROUND_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("barForeground",c);
			pd.setDisplayName(BeanBoxStrings.getString("BARFOREGROUND_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/**
	 * Both increments share one try, so a missing "unitIncrement" accessor also drops
	 * "blockIncrement".
	 */
	static void getSliderProperties(Class c, java.util.Vector v) {
		try{
			PropertyDescriptor pd=new PropertyDescriptor("unitIncrement",c);
			pd.setDisplayName(BeanBoxStrings.getString("UNITINCREMENT_PROP"));
			v.addElement(pd);
			pd=new PropertyDescriptor("blockIncrement",c);
			pd.setDisplayName(BeanBoxStrings.getString("BLOCKINCREMENT_PROP"));
			v.addElement(pd);
		} catch (IntrospectionException x) {
		    x.printStackTrace();
		}

	}

	/** Property editor classes, loaded on first use and cached. */
	static Class indicatorShapeEditorClass;
	/**
	 * These stay null until the first group method that needs them runs; nothing resets them, so a
	 * loaded editor class is kept for as long as this class stays loaded.
	 */
	static Class selectorChoicesEditorClass;
	static Class messageChoicesEditorClass;
	static Class formatEditorClass;
	static Class pointerTypeEditorClass;

	/**
	 * Resolves a fully qualified name with Class.forName, which also initializes the class. It
	 * turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	 * conditional expressions above can call it without a throws clause or an extra catch.
	 */
	static Class loadClass(String className){
		try{
			return Class.forName(className);
		}
		catch(ClassNotFoundException x){
			// The error carries only the original exception's message, not the exception itself as
			// its cause.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
