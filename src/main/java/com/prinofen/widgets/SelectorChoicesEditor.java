/*
 * Edits selector choices as label=value text and supplies a custom panel and a constructor
 * expression for generated code.
 */
package com.prinofen.widgets;

import java.awt.Component;

/**
 * Editor of Selector Choices property.
 *
 *@see         Selector 
 */

public class SelectorChoicesEditor extends ChoicesEditor
{
	
  public Component getCustomEditor()
  { return new SelectorChoicesEditorPanel(this); }

  public String getJavaInitializationString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("new com.prinofen.widgets.SelectorChoices(\"").append( getAsText() ).append("\")");
    return sb.toString();
  }

  public void setAsText(String text) throws IllegalArgumentException
  { choices = new SelectorChoices(text); }

  public String getAsText()
  { 
  	// Each entry becomes label=value;, so labels Off and On with values 0 and 1 give Off=0;On=1;,
  	// and null choices give an empty string.
  	StringBuffer sb = new StringBuffer();
  	if(choices != null)
	  	for(int i=0; i<choices.values.length; i++)
	  	{
	  		sb.append(choices.labels[i]+"="+choices.values[i]);
	  		sb.append(";");
      }
  	return sb.toString();
  }

}
