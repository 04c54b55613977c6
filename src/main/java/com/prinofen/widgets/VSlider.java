/*
 * A slider bean that both writes and displays a numeric value at one address. While user input is
 * enabled, moving the knob scales its position from the slider's own range into the
 * minValue..maxValue range and sends the result through the SetNumber. Values that come back
 * through the MonitorNumber and SliderSupport arrive in slide, which scales the other way and
 * clamps to the slider range. The monitor and the setter always share the same address and
 * datatype, and the value range is clamped to the datatype's limits.
 */
package com.prinofen.widgets;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.SetNumber;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.WriteSupport;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

public class VSlider extends VSliderGui implements GraphicalObject, SliderSupportInterface, 
	AdjustmentListener, Serializable
{
    static final long serialVersionUID = 6856723348543507150L;
    /**
     * The setter and monitor must be declared before the support objects below, because field
     * initializers run in order and each support is built from them.
     */
    private SetNumber setter = new SetNumber();
    private MonitorNumber monitor = new MonitorNumber();
    private WriteSupport writeSupport = new WriteSupport(setter, this);
    private SliderSupport readSupport = new SliderSupport(this, monitor, this);
    /**
     * Transient and false by default, so a deserialized slider ignores knob movement until
     * enableUserInput is called.
     */
    private transient boolean fEnabled;
    private float minValue;
    private float maxValue;

    public VSlider()
    {
        super();
		addAdjustmentListener(this);
		// The value range starts equal to the slider's own range, which gives a one-to-one mapping
		// until minValue or maxValue is set.
		minValue = getMinimum();
		maxValue = getMaximum();
    }
    
    public void serverChanged(ServerChangeEvent event)
    {
		monitor.serverChanged(event);
		setter.serverChanged(event);
		// Without a communication bean the slider is disabled, but fEnabled is kept, so a later
		// server change with a bean restores the user's setting.
		if (event.getCommBean() != null)
		{
			// Enable write access checking, if possible
			setter.enableAccessChecking(event.getVarLookup());
			setEnabled(fEnabled);
		}
		else
		{
			setEnabled(false);
		}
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
        return readSupport.getStatus();
    }

    public boolean isErrorStatus()
    {
        return readSupport.isErrorStatus();
    }
    
    public void setMinValue(float minValue)
    {
        // minValue is clamped to the range of the datatype
        short datatype = getDatatype();
        // Example: if the datatype limits are -100 and 100, setMinValue(-150) stores -100; with
        // maxValue at 50, setMinValue(80) stores 50.
        float fValue = (float)Math.min(Math.max(minValue, DT.minValue(datatype)), DT.maxValue(datatype));
        // minValue cannot exceed maxValue
        if (fValue > maxValue)
            fValue = maxValue;
        this.minValue = fValue;
    }
    
    public float getMinValue()
    {
        return minValue;
    }
    
    public void setMaxValue(float maxValue)
    {
        // maxValue is clamped to the range of the datatype
        short datatype = getDatatype();
        float fValue = (float)Math.min(Math.max(maxValue, DT.minValue(datatype)), DT.maxValue(datatype));
        // maxValue cannot be below minValue
        if (fValue < minValue)
            fValue = minValue;
        this.maxValue = fValue;
    }

    public float getMaxValue()
    {
        return maxValue;
    }
    
    public String getAddress()
    {
        return monitor.getAddress();
    }
    
    public void setAddress(String address)
    {
        monitor.setAddress(address);
        // The setter takes the address back from the monitor, so both hold the same value.
        setter.setAddress(monitor.getAddress());
    }
    
    public short getDatatype()
    {
        return monitor.getDatatype();
    }
    
    public void setDatatype(short datatype)
    {
        monitor.setDatatype(datatype);
        setter.setDatatype(monitor.getDatatype());
        // re-clamp the value range to the new datatype
        setMinValue(minValue);
        setMaxValue(maxValue);
    }
    
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        if (fEnabled)
        {
            // Notifies the read side before the new value is written.
            readSupport.updateNotify();
            try
            {
                float sliderMin = getMinimum();
                float sliderMax = getMaximum();
                
                // Example: a slider of 0..100 with a value range of 0..500 gives a factor of 5, so
                // knob position 40 sends 200.
                float valueToPlc = (maxValue - minValue) / (sliderMax - sliderMin);
                float valueToSend = valueToPlc * (getValue() - sliderMin) + minValue;
                setter.setValue(new Float(valueToSend));
                setter.sendValues();
            }
            catch (Exception ex)
            {
                // Any failure while computing or sending is recorded as an error status with the
                // exception message instead of propagating to the AWT caller.
                writeSupport.setStatus(true, ex.getMessage());
            }
        }
    }
    
    public void slide(float plcValue)
    {
        float sliderMin = getMinimum();
        float sliderMax = getMaximum();
        
        // This is the inverse of the write mapping. With a slider of 0..100 and a range of 0..500
        // the factor is 0.2, so 200 moves the knob to 40, and 600 gives 120, which is clamped to
        // 100.
        float plcToValue = (sliderMax - sliderMin)/ (maxValue - minValue);
        float newValue = plcToValue * (plcValue - minValue) + sliderMin;
        if (newValue < sliderMin)
            newValue = sliderMin;
        if (newValue > sliderMax)
            newValue = sliderMax;
        setValue(newValue);
    }
}
