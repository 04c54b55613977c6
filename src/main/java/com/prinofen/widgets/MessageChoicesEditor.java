/*
 * Property editor for MessageChoices whose text form is a run of value=label pairs, each ending in
 * a semicolon; setAsText parses through the MessageChoices constructor, and generated code
 * rebuilds the object from that same text.
 */
package com.prinofen.widgets;

import java.awt.Component;

public class MessageChoicesEditor extends ChoicesEditor {

	public Component getCustomEditor() {
		return new MessageChoicesEditorPanel(this);
	}

	public String getJavaInitializationString() {
		StringBuffer sb = new StringBuffer();
		sb.append("new com.prinofen.widgets.MessageChoices(\"");
		sb.append(getAsText());
		sb.append("\")");
      return sb.toString();
	}


	public void setAsText(String text) throws IllegalArgumentException {
		choices = new MessageChoices(text);
	}


	/**
	 * For values 1, 2 with labels Off, On this gives "1=Off;2=On;"; null choices give an empty
	 * string.
	 */
	public String getAsText() {
		StringBuffer sb = new StringBuffer();
		if (choices != null) {
			for (int i = 0; i < choices.values.length; i++) {
				sb.append(choices.values[i]+"="+choices.labels[i]);
				sb.append(";");
			}
		}
		return sb.toString();
	}
}
