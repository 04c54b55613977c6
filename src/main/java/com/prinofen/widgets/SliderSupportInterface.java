/*
 * Declares the callback that moves a slider to a given raw value.
 */
package com.prinofen.widgets;

public interface SliderSupportInterface 
{
    public void slide(float plcValue);
}
