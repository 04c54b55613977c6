package com.prinofen.widgets;

/**
 * The panel of the message choices editor: one "value=message" a line.
 */
class MessageChoicesEditorPanel extends ChoicesEditorPanel {

  MessageChoicesEditorPanel(MessageChoicesEditor editor) {
    super(editor);
    prompt.setText(BeanBoxStrings.getString("ENTER_MESSAGES_PROMPT"));
    values.setText(editor.getAsText().replace(';', '\n'));
  }
}
