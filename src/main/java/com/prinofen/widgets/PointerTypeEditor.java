/*
 * A bean property editor that maps an int pointer type, 0 to 2, to localized tag names loaded once
 * from a resource bundle for the default language. Text is matched exactly against those tags, and
 * an unmatched string is rejected.
 */
package com.prinofen.widgets;

import java.beans.PropertyEditorSupport;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Required for customization of Needle GDE bean object
 * within BeanBox container.
 */


public class PointerTypeEditor extends PropertyEditorSupport {
    private static final String bundle="com.prinofen.widgets.BeanBoxStrBundle";
    private static final String language=Locale.getDefault().getLanguage();
  	static private final ResourceBundle strings=
        ResourceBundle.getBundle(bundle,new Locale(language,""));

	/**
	 * The tag index is the property value: 0 needle, 1 arrow, 2 hand.
	 */
	private	static	String[]	tags=new String[3];

    static {

        tags[1]=strings.getString("ARROW_PTR");
        tags[2]=strings.getString("HAND_PTR");
        tags[0]=strings.getString("NEEDLE_PTR");
    }

	private	int	idPtrType;

	public	PointerTypeEditor() {
		super();

	}

	public		Object getValue() {

		return new Integer(idPtrType);
	}

	public		void setValue(Object value) {
		// The value must be an Integer, or the cast throws; unlike setAsText, this fires no
		// property change.
		idPtrType=((Integer)value).intValue();
	}

	public		String getAsText() {
		return tags[idPtrType];
	}

	public		void setAsText(String s)  throws IllegalArgumentException {
		for ( int i=0; i<tags.length; i++ ) {
			if ( s.equals(tags[i]) ) {
				idPtrType=i;
				firePropertyChange();
				return;
			}
		}

		throw new IllegalArgumentException(s);
	}

	public		String[] getTags() {
		return	tags;
	}

	public		String getJavaInitializationString() {
		// For example, the hand pointer yields "(int)2".
		return "(int)" + idPtrType;
	}
}
