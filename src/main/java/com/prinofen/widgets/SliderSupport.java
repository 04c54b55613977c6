/*
 * Connects a slider widget to a monitored value. A "value" property change passes its Number to an
 * InputSupport built around this object, and other property changes go to the MonitorSupport base.
 * receive forwards the value as a float to the SliderSupportInterface. After deserialization the
 * InputSupport is recreated when the stream left it null.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.MonitorRef;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class SliderSupport extends MonitorSupport implements InputSupportInterface, Serializable
{
    static final long serialVersionUID = -8396327886080122512L;
    private InputSupport support = new InputSupport(this);
    private SliderSupportInterface slider;
    
    public SliderSupport(SliderSupportInterface slider, MonitorRef monitor, GraphicalObject bean)
    {
        super(monitor, bean);
        this.slider = slider;
    }
    
    public void receive(Number value)
    {
        // Large long or double values can lose precision in the float conversion.
        slider.slide(value.floatValue());
    }
    
    public void updateNotify()
    {
        support.updateNotify();
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        if (!event.getPropertyName().equals("value"))
        {
            super.propertyChange(event);
        }
        else
        {
            // The cast requires the new value to be a Number; any other type throws
            // ClassCastException.
            support.input((Number)event.getNewValue());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException
    {
        try
        {
            in.defaultReadObject();
            // Serialized data without this field leaves it null; reinitialize it.
            if (support != null)
                return;
            support = new InputSupport(this);
        }
        catch (ClassNotFoundException e)
        {
            System.err.println(new StringBuffer("ClassNotFoundException reading SliderSupport object: ").
                append(e.getMessage()).toString());
        }
    }
}
