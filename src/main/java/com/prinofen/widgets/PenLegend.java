/*
 * Keeps a label, color and active flag for each of HChart.MAX_PENS pens and draws the active ones
 * as a row of colored labels inside the box set through setBounds. All three arrays are indexed by
 * pen number. getMinimumSize and paint both swap a blank label for "???" and advance by the label
 * width plus SPACING, so the measured width matches what is drawn. Both give nothing when fewer
 * than two pens are active.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * A legend for pens. Colors, labels, and active status
 * are maintained to draw each pen's own color and label.
 */

class PenLegend implements Serializable {
    static final long serialVersionUID = 6447213522502255332L;
    
    private static final String UNKNOWN = "???";
    private static final int SPACING = 10;

    //
    // variable declarations
    //

    private String[] penLabels;
    private Color[] penColors;
    private boolean[] activePens;
    private Font font;
    private Color background;
    private Rectangle box;

    PenLegend() {
        // Labels start as empty strings, not null, so the trim calls in getMinimumSize and paint
        // work for pens never labeled.
        penLabels = new String[HChart.MAX_PENS];
        penColors = new Color[HChart.MAX_PENS];
        activePens = new boolean[HChart.MAX_PENS];
        for (int i = 0; i < penLabels.length; i++) {
            penLabels[i] = "";
        }
        // HChart.defaultColors must hold at least MAX_PENS colors, or this copy throws.
        System.arraycopy(HChart.defaultColors, 0, penColors, 0,
            penColors.length);

        font = new Font("SansSerif", Font.PLAIN, 12);
        box = new Rectangle();
    }

    void setBackground(Color c) {
        background = c;
    }

    /**
     * Index must be within 0..MAX_PENS-1, as for every per-pen accessor here.
     */
    void setPenColor(int index, Color c) {
        penColors[index] = c;
    }

    void setPenActive(int index, boolean y) {
        activePens[index] = y;
    }

    boolean isPenActive(int index) {
        return activePens[index];
    }

    void setPenLabel(int index, String label) {
        penLabels[index] = label;
    }

    String getPenLabel(int index) {
        return penLabels[index];
    }

    Dimension getMinimumSize() {
        // With no Graphics at hand, the default toolkit supplies the font metrics.
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);

        int count = 0, w = 0, h = 0;

        for (int i = 0; i < penLabels.length; i++) {
            if (activePens[i]) {
                String label = penLabels[i].trim();
                if (label.length() == 0) {
                    label = UNKNOWN;
                }

                count++;
                // For example, active labels "A" (8 px) and blank (shown as "???", 20 px) give w =
                // 18 + 30 = 48.
                w += fm.stringWidth(label) + SPACING;
            }
        }

        // A single active pen gives a zero size, which also leaves the height at 0 below.
        if (count <= 1) { // at most 1 active pen, so don't show penLegend
            w = 0;
        }

        if (w > 0) {
            h = fm.getHeight();
        }

        return new Dimension(w, h);
    }

    /**
     * Show pen labels. If there is only one active pen,
     * then don't draw anything.
    */

    void paint(Graphics gc) {
        int k = 0;
        // The count stops at two, since that is all paint needs to decide whether to draw.
        for (int i = 0; i < activePens.length; i++) {
            if (activePens[i]) {
                k++;
                if (k > 1) {
                    break;
                }
            }
        }

        if (k > 1) {
            FontMetrics fm = gc.getFontMetrics(font);
            gc.setFont(font);

            int x0 = box.x + box.width - 1;
            int y0 = box.y + box.height - 1;
            gc.setColor(Color.lightGray);
            // A light gray rule runs along the last row of the box, and the background fills
            // everything above it.
            gc.drawLine(box.x, y0, x0, y0);
            gc.setColor(background);
            gc.fillRect(box.x, box.y, box.width, box.height - 1);

            int x = box.x + SPACING;
            // This puts the baseline so the text is centered vertically; e.g. box.y 0, height 20,
            // font height 15 and descent 3 give y = 35/2 - 3 = 14.
            int y = box.y + (box.height + fm.getHeight()) / 2 - fm.getDescent();

            for (int i = 0; i < activePens.length; i++) {
                if (activePens[i]) {
                    String label = penLabels[i].trim();
                    if (label.length() == 0) {
                        label = UNKNOWN;
                    }

                    gc.setColor(penColors[i]);
                    gc.drawString(label, x, y);

                    x += fm.stringWidth(label) + SPACING;
                }
            }
        }
    }

    void setBounds(Rectangle b) {
        box = b;
    }
}
