package com.prinofen.widgets;

import com.prinofen.factorycast.ValuesArray;

/**
 * Editor of Reset Values property.
 *
 *@see         PushButton
 */

public class ResetValuesEditor extends ValuesEditor
{

	/**
	 * The value becomes the numbers parsed from text by ValuesArray with its flag set to true.
	 */
	public void setAsText(String text) throws IllegalArgumentException
	{ setValue(new ValuesArray(text, true).getNUMBERS()); }

}
