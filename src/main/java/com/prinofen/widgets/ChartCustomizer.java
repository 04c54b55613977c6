package com.prinofen.widgets;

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
 * Customizer of the Chart bean: for each pen its label, address and PLC range, applied when
 * Enter is pressed in a field.
 */
public class ChartCustomizer extends Panel implements Customizer, ActionListener {

  private Chart chart;
  private TextField[][] fields = new TextField[ChartGui.MAX_PENS][4];
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);

  public ChartCustomizer() {
    setLayout(new GridLayout(ChartGui.MAX_PENS + 1, 5, 4, 2));
    add(new Label(""));
    add(new Label(BeanBoxStrings.getString("PEN_LABEL_PROP")));
    add(new Label(BeanBoxStrings.getString("ADDRESS_PROP")));
    add(new Label(BeanBoxStrings.getString("MINVALUE_PROP")));
    add(new Label(BeanBoxStrings.getString("MAXVALUE_PROP")));
    for (int p = 0; p < fields.length; p++) {
      add(new Label(String.valueOf(p + 1)));
      for (int i = 0; i < 4; i++) {
        fields[p][i] = new TextField(8);
        fields[p][i].addActionListener(this);
        add(fields[p][i]);
      }
    }
  }

  public void setObject(Object bean) {
    chart = (Chart) bean;
    for (int p = 0; p < fields.length; p++) {
      fields[p][0].setText(chart.getPenLabel(p));
      fields[p][1].setText(chart.getAddress(p));
      fields[p][2].setText(String.valueOf(chart.getMinValue(p)));
      fields[p][3].setText(String.valueOf(chart.getMaxValue(p)));
    }
  }

  public void actionPerformed(ActionEvent e) {
    for (int p = 0; p < fields.length; p++) {
      chart.setPenLabel(p, fields[p][0].getText());
      chart.setAddress(p, fields[p][1].getText().trim());
      try {
        chart.setMaxValue(p, Float.parseFloat(fields[p][3].getText()));
        chart.setMinValue(p, Float.parseFloat(fields[p][2].getText()));
      } catch (NumberFormatException ex) {
      }
    }
    changes.firePropertyChange("pens", null, null);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }
}
