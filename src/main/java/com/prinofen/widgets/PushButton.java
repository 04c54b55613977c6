package com.prinofen.widgets;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.SetNumber;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;
import com.prinofen.gde.WriteSupport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * Push button graphical object.
 *
 *@see         PushButtonGui
 */

public class PushButton extends PushButtonGui implements GraphicalObject, ActionListener, Serializable
{
  static final long serialVersionUID = 7682762335035597768L;

  private transient boolean fEnabled;
  // Communication support
  private transient CommBean comm;
  // Reference monitor
  private MonitorNumber monitor = new MonitorNumber();
  // Reference setter
  private SetNumber setter = new SetNumber();
  private WriteSupport writeSupport = new WriteSupport(setter, this);
  private MonitorSupport readSupport = new MonitorSupport(monitor,this);
  // Reset values
  private Number[] resetValues;
  private int resetDelay;
  // Reference setter used to reset the value
  private transient SetNumber resetter;

	/**
	 * The constructor.
	 */
	public PushButton()
	{
	  // Listen action of the super class.
		addActionListener(this);
	}

	public void serverChanged(ServerChangeEvent e)
	{
		monitor.serverChanged(e);
		setter.serverChanged(e);
		resetter = null;
    comm = e.getCommBean();
    if(comm != null)
    {
      setter.enableAccessChecking(((CommBeanSupport)comm).getVarLookup());
      setEnabled(fEnabled);
    }
    else
      setEnabled(false);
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
    setter.setAddress(monitor.getAddress());
	}

	public short getDatatype()
	{ return monitor.getDatatype(); }

  public void setDatatype(short datatype)
  {
    monitor.setDatatype(datatype);
    setter.setDatatype(monitor.getDatatype());
  }

	/**
	 * The value written to the control.
	 */
	public Number[] getValues()
	{ return setter.getValues(); }

	/**
	 * The value written to the control.
	 */
	public void setValues(Number[] values)
	{
		setter.setValues(values);
    setResetValues(getResetValues());
	}

	/**
	 * The value written to the control after the click (optional).
	 */
	public Number[] getResetValues()
	{
		if(resetValues == null)
			resetValues = new Number[0];
		return resetValues;
	}

	/**
	 * The value written to the control after the click (optional).
	 */
	public void setResetValues(Number[] values)
	{
	  if(values.length > 0 && values.length != setter.getQuantity())
	  {
	    Number[] newValues = new Number[setter.getQuantity()];
	    for(int i = 0; i < newValues.length; i++)
	      newValues[i] = (i < values.length) ? values[i] : new Integer(0);
	    values = newValues;
    }
		resetValues = values;
	}

	/**
	 * The delay between the click event and the reset event, in milliseconds (optional).
	 */
	public void setResetDelay(int delay)
	{ resetDelay = Math.min( Math.max(delay,0),2000 ); }

  public int getResetDelay()
  { return resetDelay; }

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e)
	{
    if(!fEnabled)
      return;
		try
		{
			// Set the value
			setter.sendValues();
      // If the write succeeded and if there are reset values
      if(setter.getStatus() == 0 && resetValues != null && resetValues.length > 0)
      {
        // Wait before to reset the value.
        try
        { Thread.sleep(resetDelay); }
		    catch (InterruptedException ee) { }
		    // Create reset object if needed (lazy instantiation)
        if(resetter == null)
        {
          resetter = new SetNumber(((CommBeanSupport)comm).getServer());
          new WriteSupport(resetter, this);
        }
		    resetter.setAddress(setter.getAddress());
        resetter.setDatatype(setter.getDatatype());
        resetter.setValues(resetValues);
        resetter.sendValues();
      }
		}
    catch(Exception exc)
    { writeSupport.setStatus(true, exc.getMessage()); }
	}

}
