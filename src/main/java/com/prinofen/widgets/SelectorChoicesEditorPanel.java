package com.prinofen.widgets;

/**
 * The panel of the selector choices editor: one "label=value" a line.
 */
class SelectorChoicesEditorPanel extends ChoicesEditorPanel {

  SelectorChoicesEditorPanel(SelectorChoicesEditor editor) {
    super(editor);
    prompt.setText(BeanBoxStrings.getString("ENTER_CHOICES_PROMPT"));
    values.setText(editor.getAsText().replace(';', '\n'));
  }
}
