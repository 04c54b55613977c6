/*
 * Builds the one-row column header for the Input/Output panel out of eleven fixed-width labels on
 * a black panel. The row has two matching halves, input then output. Each half is a blank spacer
 * followed by address, values, format and type headings. The text comes from ENTStrings keys, and
 * a final spacer closes the row. The panel is filled completely in the constructor, and nothing
 * changes afterwards.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Heading that appears in Input/Output panel
 */
class Title extends Panel {

  /**
   * First half of the row. The widths here (20, 50, 120, 60, 45) are repeated in the second half,
   * so the input and output columns line up.
   */
  private FixedWidthLabel blankLbl1 = new FixedWidthLabel(20);
  private FixedWidthLabel addLbl1 = new FixedWidthLabel(50);
  private FixedWidthLabel valLbl1 = new FixedWidthLabel(120);
  private FixedWidthLabel statLbl1 = new FixedWidthLabel(60);
  private FixedWidthLabel forLbl1 = new FixedWidthLabel(45);

  private FixedWidthLabel blankLbl2 = new FixedWidthLabel(20);
  private FixedWidthLabel addLbl2 = new FixedWidthLabel(50);
  private FixedWidthLabel valLbl2 = new FixedWidthLabel(120);
  private FixedWidthLabel statLbl2 = new FixedWidthLabel(60);
  private FixedWidthLabel forLbl2 = new FixedWidthLabel(45);
  /**
   * Extra end-of-row label, only in the second half, so the two halves differ by this one cell.
   */
  private FixedWidthLabel lastLbl = new FixedWidthLabel(15);

  Title() {
    super();
    // Only labels with heading text are centred; the blank spacers and lastLbl keep the default
    // alignment.
    addLbl1.setAlignment(Label.CENTER);
    valLbl1.setAlignment(Label.CENTER);
    forLbl1.setAlignment(Label.CENTER);
    statLbl1.setAlignment(Label.CENTER);
    addLbl2.setAlignment(Label.CENTER);
    valLbl2.setAlignment(Label.CENTER);
    forLbl2.setAlignment(Label.CENTER);
    statLbl2.setAlignment(Label.CENTER);

    // Both halves use the same address, type and format keys; only the values heading differs,
    // using ENT_INPUT_VALUES versus ENT_OUTPUT_VALUES.
    addLbl1.setText(ENTStrings.getString("ENT_ADDRESS"));
    valLbl1.setText(ENTStrings.getString("ENT_INPUT_VALUES"));
    statLbl1.setText(ENTStrings.getString("ENT_TYPE"));
    forLbl1.setText(ENTStrings.getString("ENT_FORMAT"));
    addLbl2.setText(ENTStrings.getString("ENT_ADDRESS"));
    valLbl2.setText(ENTStrings.getString("ENT_OUTPUT_VALUES"));
    statLbl2.setText(ENTStrings.getString("ENT_TYPE"));
    forLbl2.setText(ENTStrings.getString("ENT_FORMAT"));
    lastLbl.setText(" ");   // dummy label filling the end of the row

    addLbl1.setBackground(new Color(240, 243, 187));
    blankLbl1.setBackground(new Color(240, 243, 187));
    valLbl1.setBackground(new Color(240, 243, 187));
    statLbl1.setBackground(new Color(240, 243, 187));
    forLbl1.setBackground(new Color(240, 243, 187));
    addLbl2.setBackground(new Color(240, 243, 187));
    blankLbl2.setBackground(new Color(240, 243, 187));
    valLbl2.setBackground(new Color(240, 243, 187));
    statLbl2.setBackground(new Color(240, 243, 187));
    forLbl2.setBackground(new Color(240, 243, 187));
    lastLbl.setBackground(new Color(240, 243, 187));
    // The black panel shows through the 2-pixel horizontal and 1-pixel vertical FlowLayout gaps,
    // drawing thin lines between the yellow cells.
    setBackground(Color.black);

    setLayout(new FlowLayout(FlowLayout.LEFT, 2, 1));
    add(blankLbl1);
    add(addLbl1);
    add(valLbl1);
    // forLbl is added before statLbl, so the format column (45) appears before the type column
    // (60), although the fields are declared the other way round.
    add(forLbl1);
    add(statLbl1);
    add(blankLbl2);
    add(addLbl2);
    add(valLbl2);
    add(forLbl2);
    add(statLbl2);
    add(lastLbl);
  }
}
