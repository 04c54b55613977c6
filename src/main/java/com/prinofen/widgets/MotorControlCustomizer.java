package com.prinofen.widgets;

import com.prinofen.factorycast.ValuesArray;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Customizer of the MotorControl bean: its label, the light's address, and for each button its
 * label, address and values (";" between them), applied when Enter is pressed in a field.
 */
public class MotorControlCustomizer extends Panel implements Customizer, ActionListener {

  private MotorControl motor;
  private TextField label = new TextField(12);
  private TextField light = new TextField(12);
  private TextField[][] buttons = new TextField[2][3];
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);

  public MotorControlCustomizer() {
    setLayout(new GridLayout(3, 4, 4, 2));
    add(new Label(BeanBoxStrings.getString("LABEL_PROP")));
    add(label);
    add(new Label(BeanBoxStrings.getString("MCC_LIGHT_TAB")));
    add(light);
    label.addActionListener(this);
    light.addActionListener(this);
    String[] tabs = { "MCC_TOPPB_TAB", "MCC_BTMPB_TAB" };
    for (int b = 0; b < 2; b++) {
      add(new Label(BeanBoxStrings.getString(tabs[b])));
      for (int i = 0; i < 3; i++) {
        buttons[b][i] = new TextField(8);
        buttons[b][i].addActionListener(this);
        add(buttons[b][i]);
      }
    }
  }

  private PushButton button(int b) {
    return (b == 0) ? motor.getTopButton() : motor.getBottomButton();
  }

  public void setObject(Object bean) {
    motor = (MotorControl) bean;
    label.setText(motor.getLabel());
    light.setText(motor.getIndicator().getAddress());
    for (int b = 0; b < 2; b++) {
      ValuesEditor values = new ValuesEditor();
      values.setValue(button(b).getValues());
      buttons[b][0].setText(button(b).getButtonLabel());
      buttons[b][1].setText(button(b).getAddress());
      buttons[b][2].setText(values.getAsText());
    }
  }

  public void actionPerformed(ActionEvent e) {
    motor.setLabel(label.getText());
    motor.getIndicator().setAddress(light.getText().trim());
    for (int b = 0; b < 2; b++) {
      button(b).setButtonLabel(buttons[b][0].getText());
      button(b).setAddress(buttons[b][1].getText().trim());
      try {
        button(b).setValues(new ValuesArray(buttons[b][2].getText()).getNUMBERS());
      } catch (IllegalArgumentException ex) {
      }
    }
    changes.firePropertyChange("motor", null, null);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }
}
