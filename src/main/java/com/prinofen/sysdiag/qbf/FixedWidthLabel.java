package com.prinofen.sysdiag.qbf;

import java.awt.Dimension;
import java.awt.Label;

/** A label that keeps the width it is made with, whatever its text; its height is the label's own. */
class FixedWidthLabel extends Label {
    
    private int width;
    
    FixedWidthLabel(int width) {
        this.width = width;
    }
    
    public Dimension getPreferredSize() {
        return new Dimension(width, super.getPreferredSize().height);
    }
    
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
