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

/**
 * Rotary Slider.
 *
 *@see         RSliderGui
 */

public class RSlider extends RSliderGui implements GraphicalObject, SliderSupportInterface, AdjustmentListener, Serializable
{
	static final long serialVersionUID = -8714314608669119204L;

	/**
	 * Being transient, this is false after deserialisation, so adjustments are ignored until
	 * enableUserInput is called.
	 */
	private transient boolean fEnabled;
  // Reference setter (to communicate).
  private SetNumber setter = new SetNumber();
  // Reference monitor (to communicate).
  private MonitorNumber monitor = new MonitorNumber();
  private WriteSupport writeSupport = new WriteSupport(setter, this);
  private SliderSupport readSupport = new SliderSupport(this, monitor, this);
	// Variable minimum value allowed
	private float minValue;
  // Variable maximum value allowed
  private float maxValue;


	/**
	 * The constructor.
	 */
	public RSlider()
	{
	  // Listen for the actions.
		addAdjustmentListener(this);
		// The limits start equal to the GUI range, so the first conversions map one to one.
		minValue = super.getMinimum();
		maxValue = super.getMaximum();
	}

	public void serverChanged(ServerChangeEvent e)
	{
		monitor.serverChanged(e);
		setter.serverChanged(e);
    // Without a comm bean the slider stays disabled; with one, it returns to the state set by
    // enableUserInput or disableUserInput.
    if(e.getCommBean() != null)
    {
      setter.enableAccessChecking(e.getVarLookup());
      setEnabled(fEnabled);
    }
    else setEnabled(false);

	}

  public void enableUserInput()
  { setEnabled(fEnabled = true); }

  public void disableUserInput()
  { setEnabled(fEnabled = false); }

  public String getStatus()
  { return readSupport.getStatus(); }

  public boolean isErrorStatus()
  { return readSupport.isErrorStatus(); }

 	/**
	 * Minimum value represented by the rotary slider.
	 */
	public void setMinValue(float newVal)
	{
    double val = DT.minValue(getDatatype());
    double val2 = DT.maxValue(getDatatype());
    // Clamped to the datatype range, then kept at or below maxValue; for example, with maxValue 50
    // a value of 80 becomes 50.
    newVal = (float)Math.min(Math.max(newVal, val),val2);
    if(newVal > maxValue) newVal = maxValue;
		minValue = newVal;
	}

  /**
   * Minimum value represented by the rotary slider.
   */
	public float getMinValue()
	{ return minValue; }


 	/**
	 * Maximum value represented by the rotary slider.
	 */
  public void setMaxValue(float newVal)
  {
    double val = DT.minValue(getDatatype());
    double val2 = DT.maxValue(getDatatype());
    newVal = (float)Math.min(Math.max(newVal, val),val2);
    // Kept at or above minValue so that minValue never exceeds maxValue.
    if(newVal < minValue) newVal =minValue;
   	maxValue = newVal;
  }

  /**
   * Maximum value represented by the rotary slider.
   */
  public float getMaxValue()
  { return maxValue; }


	/**
	 * The reference of the variable read.
	 */
	public String getAddress()
	{ return monitor.getAddress(); }

	/**
	 * The reference of the variable read.
	 */
	public void setAddress(String address)
	{
		monitor.setAddress(address);
    // The setter takes the address as the monitor stored it, so both refer to the same variable.
    setter.setAddress(monitor.getAddress());
	}

	public short getDatatype()
	{ return monitor.getDatatype(); }

  public void setDatatype(short datatype)
  {
    monitor.setDatatype(datatype);
    setter.setDatatype(monitor.getDatatype());
    // Refits the existing limits to the new datatype. Min is done first, so the max check compares
    // against the already adjusted min.
    setMinValue(minValue);
    setMaxValue(maxValue);
  }

	/**
	 * Invoked when the value of the adjustable has changed.
	 */
	public synchronized void adjustmentValueChanged(AdjustmentEvent e)
	{
    if(!fEnabled)
      return;
    readSupport.updateNotify();
		try
		{
		  float guiMin = super.getMinimum();
		  float guiMax = super.getMaximum();
			// Maps the GUI position to the value range: with GUI 0..100 and values 0..500, scaling
			// is 5 and position 20 sends 100.
			float scaling = ( maxValue - minValue ) / ( guiMax - guiMin );
			// Get the current value, convert in the current scaling
			float value = ( super.getValue() - guiMin ) * scaling + minValue;
			// Set the value
			setter.setValue(new Float(value));
			// A failure here is recorded as an error status and not rethrown.
			setter.sendValues();
    }
    catch(Exception ee)
    { writeSupport.setStatus(true, ee.getMessage()); }
	}

  public void slide(float value)
  {
    float guiMin = super.getMinimum();
    float guiMax = super.getMaximum();
    // This is the reverse mapping; with the same ranges, value 100 gives position 20.
    float scaling =  ( guiMax - guiMin ) / ( maxValue - minValue );
    // Get the current value, convert in the current scaling
    float newvalue = ( value - minValue ) * scaling + guiMin;
    // The incoming value may lie outside minValue..maxValue, so the position is clamped to the GUI
    // range.
    if ( newvalue < guiMin )    newvalue = guiMin;
    if ( newvalue > guiMax )    newvalue = guiMax;
    super.setValue( newvalue );
  }

}
