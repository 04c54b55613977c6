package com.prinofen.factorycast;

import com.prinofen.dt.DT;

import java.beans.PropertyEditorSupport;

/**
 * Property editor of a bean's data type (a com.prinofen.dt.DT code held in a Short): chosen by
 * name among the numeric types; the empty name lets the address decide the type.
 */
public class DatatypeEditor extends PropertyEditorSupport
{
	private static final short[] types = { DT.UNDEFINED, DT.BOOL, 2, 3, DT.INT, DT.UINT, DT.DINT, DT.UDINT, DT.REAL };

	public String[] getTags()
	{
		String[] tags = new String[types.length];
		for (int i = 0; i < types.length; i++)
			tags[i] = DT.toName(types[i]);
		return tags;
	}

	public String getAsText()
	{
		return DT.toName(((Short) getValue()).shortValue());
	}

	public void setAsText(String text) throws IllegalArgumentException
	{
		short id = DT.toDT(text.trim());
		if (id == DT.UNDEFINED && text.trim().length() > 0 || id > DT.REAL)
			throw new IllegalArgumentException(text);
		setValue(Short.valueOf(id));
	}

	public String getJavaInitializationString()
	{
		return "(short)" + getValue();
	}
}
