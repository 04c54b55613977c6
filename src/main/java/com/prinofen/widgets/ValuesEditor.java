/*
 * Property editor for an array of Numbers that offers a text form, a painted summary and generated
 * Java source. Text is made by joining the values and is parsed back through ValuesArray. The Java
 * initialization string wraps that same text in a ValuesArray constructor call. getCustomEditor
 * supplies a ValuesEditorPanel bound to this editor.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.ValuesArray;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyEditorSupport;

public class ValuesEditor extends PropertyEditorSupport 
{
    /**
     * Held by reference: getValue returns this same array and setValue stores the caller's array
     * without copying it; null means no value.
     */
    private Number[] values;
    
    public Object getValue()
    {
        return values;
    }
    
    public void setValue(Object value)
    {
        // A value that is not a Number[] throws ClassCastException.
        values = (Number[])value;
    }

    public boolean supportsCustomEditor()
    {
        return true;
    }
    
    public Component getCustomEditor()
    {
        return new ValuesEditorPanel(this);
    }

    public boolean	isPaintable()
    {
        return true;
    }

    public void	paintValue(Graphics gfx, Rectangle box)
    {
        // Paint the first and last values only
        StringBuffer buf = new StringBuffer();
        // Example: {1, 2, 3} paints "1 ... 3", a single value paints "1", and a null or empty
        // array paints an empty box.
        if (values != null && values.length > 0)
            buf.append(values[0].toString());
        if (values != null && values.length > 1)
        {
            buf.append(" ... ");
            buf.append(values[values.length-1]);
        }
        gfx.setColor(Color.white);
        gfx.fillRect(box.x, box.y, box.width, box.height);
        gfx.setColor(Color.black);
        // Width and height minus one keep the outline inside the box.
        gfx.drawRect(box.x, box.y, box.width-1, box.height-1);
        gfx.drawString(buf.toString(), box.x+2, box.y + box.height - 6);
    }
    
    public String getJavaInitializationString()
    {
        StringBuffer s = new StringBuffer();
        s.append("(new com.prinofen.factorycast.ValuesArray(\"");
        s.append(getAsText());
        s.append("\")).getNUMBERS()");
        return s.toString();
    }
    
    public void setAsText(String s) throws IllegalArgumentException
    {
        // Replaces the whole array with the one ValuesArray builds from the text.
        setValue(new ValuesArray(s, false).getNUMBERS());
    }
    
    public String getAsText()
    {
        StringBuffer buf = new StringBuffer();
        if (values != null)
        {
            // Every value is followed by a semicolon, so {1, 2} gives "1;2;" and null gives an
            // empty string.
            for (int i = 0; i < values.length; i++)
            {
                buf.append(values[i].toString());
                buf.append(";");
            }
        }
        return buf.toString();
    }
}
