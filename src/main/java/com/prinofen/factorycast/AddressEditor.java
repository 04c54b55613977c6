package com.prinofen.factorycast;

import java.beans.PropertyEditorSupport;

/**
 * Property editor of a bean's address: a PLC direct address (e.g. %MW10) or a symbol name,
 * edited as text without surrounding blanks.
 */
public class AddressEditor extends PropertyEditorSupport
{
	public void setAsText(String text)
	{
		setValue(text.trim());
	}

	public String getJavaInitializationString()
	{
		StringBuffer sb = new StringBuffer("\"");
		String s = getAsText();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				sb.append('\\');
			sb.append(c);
		}
		return sb.append('"').toString();
	}
}
