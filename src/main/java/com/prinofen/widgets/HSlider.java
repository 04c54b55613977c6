/*
 * Slider that turns the user's drag into a number written to a PLC address, and that can be moved
 * to match a value from elsewhere. Slider positions in getMinimum..getMaximum are mapped linearly
 * onto the engineering range minValue..maxValue, which is clamped to the limits of the configured
 * datatype. A SetNumber writes values and a MonitorNumber reads them; address and datatype are set
 * on the monitor and copied to the setter so both refer to the same variable.
 */
package com.prinofen.widgets;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.SetNumber;
import com.prinofen.factorycast.SetRef;
import com.prinofen.gde.CommSupport;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.WriteSupport;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

/**
 * A slider that writes PLC data.
 */
public class HSlider extends HSliderGui
implements GraphicalObject, SliderSupportInterface, AdjustmentListener, Serializable
{
//Serialization support.
    static final long serialVersionUID =          2298745499991971346L;

    private WriteSupport         writeSupport;   //delegates to SetNumber
    private SliderSupport        readSupport;    //delegates to MonitorNumber
    private SetNumber           setter = new SetNumber();
    private MonitorNumber       monitor = new MonitorNumber();
    /**
     * The user-input choice, kept apart from the component's enabled state so serverChanged can
     * restore it when a server is present; being transient, it is false after deserialization.
     */
    private transient boolean         fEnabled; 
    /**
     * Engineering range the slider maps onto; it starts equal to the slider's own range, giving a
     * 1:1 mapping.
     */
    private float                       minValue, maxValue;


    public HSlider()
    {
        super();
        writeSupport = new WriteSupport(setter, this);
        readSupport = new SliderSupport(this, monitor, this);
        addAdjustmentListener(this);
        minValue = getMinimum();
        maxValue = getMaximum();
    }


    //
    // GraphicalObject interface methods
    //
    
    
    public void serverChanged(ServerChangeEvent e)
    {
        monitor.serverChanged(e);
        setter.serverChanged(e);
        // With a comm bean the setter checks access against the variable lookup and the slider
        // returns to the user's chosen state; without one it is disabled whatever fEnabled holds.
        if (e.getCommBean() != null)
        {
            setter.enableAccessChecking(e.getVarLookup());
            setEnabled(fEnabled);
        }
        else
            setEnabled(false);
    }


    public void enableUserInput()
    {
        fEnabled = true;
        setEnabled(fEnabled);
    }


    public void disableUserInput()
    {
        fEnabled = false;
        setEnabled(fEnabled);
    }


    public String getStatus()
    {
        return (readSupport.getStatus());
    }


    public boolean isErrorStatus()
    {
        return (readSupport.isErrorStatus());
    }
    

    //
    // Property access methods
    //
    
    
    public void setMinValue(float min)
    {
        short datatype = getDatatype();
        // Clamped first to the datatype's limits, then so as not to exceed maxValue.
        min = (float)Math.min(Math.max(min, DT.minValue(datatype)), DT.maxValue(datatype));
        if (min > maxValue)
            min = maxValue;
        minValue = min;
    }


    public float getMinValue()
    {
        return minValue;
    }
    


    public void setMaxValue(float max)
    {
        short datatype = getDatatype();
        max = (float)Math.min(Math.max(max, DT.minValue(datatype)), DT.maxValue(datatype));
        if (max < minValue)
            max = minValue;
        maxValue = max;
    }


    public float getMaxValue()
    {
        return maxValue;
    }


    public String getAddress()
    {
        return (monitor.getAddress());
    }
    
    
    public void setAddress(String address)
    {
        monitor.setAddress(address);
        // The setter takes the address back from the monitor, so both hold the string as the
        // monitor stores it.
        setter.setAddress(monitor.getAddress());
    }


    public short getDatatype()
    {
        return (monitor.getDatatype());
    }


    public void setDatatype(short datatype)
    {
        monitor.setDatatype(datatype);
        setter.setDatatype(monitor.getDatatype());
        // Re-clamps the range to the new datatype's limits; minValue goes first, so it is checked
        // against the old maxValue.
        setMinValue(minValue);
        setMaxValue(maxValue);
    }


    //
    // Local methods
    //
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        if (fEnabled)
        {
            readSupport.updateNotify();
            try
            {
                float min = getMinimum();
                float max = getMaximum();
                // Example: slider range 0..100 with minValue 0 and maxValue 1000 gives scale 10,
                // so position 25 writes 250.0.
                float scale = (maxValue - minValue) / (max - min);
                float value = (getValue() - min) * scale + minValue;

                setter.setValue(new Float(value));
                setter.sendValues();
            }
            catch (Exception de)
            {
                // A failure while setting or sending is reported through writeSupport's status
                // rather than thrown.
                writeSupport.setStatus(true, de.getMessage());
            }
        }
    }
    
    /**
     * Moves the slider to the position of the given value, which is measured in
     * terms of minValue/maxValue and clamped to the slider's range.
     */
    public void slide(float impulse)
    {
        float min = getMinimum();
        float max = getMaximum();
        // Inverse of the mapping in adjustmentValueChanged: with the same ranges, impulse 250
        // gives position 25, and impulse 2000 gives 200, clamped to 100.
        float scale = (max - min) / (maxValue - minValue);
        float value = (impulse - minValue) * scale + min;

        if (value < min)
            value = min;
        if (value > max)
            value = max;
        setValue(value);
    }
}
