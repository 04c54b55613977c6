package com.prinofen.widgets;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.Ref;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/** As an extension to the Chart GUI component this Java Bean
    displays the values of six pens on a strip chart. Each pen has its own
    address, data type and minimum/maximum value.
*/
public class Chart extends ChartGui implements GraphicalObject,
    PropertyChangeListener, Serializable
  {
  //--------------------------------------------------------------------------
  static final long serialVersionUID = -5164045147132199016L;

  /** The CommBean for the Chart bean
  */
  private transient CommBean comm;

  //--------------------------------------------------------------------------
  // Members - GUI
  //--------------------------------------------------------------------------
  /** First pen
  */
  private Pen pen0 = new Pen(0, this);

  /** Second pen
  */
  private Pen pen1 = new Pen(1, this);

  /** Third pen
  */
  private Pen pen2 = new Pen(2, this);

  /** Forth pen
  */
  private Pen pen3 = new Pen(3, this);

  /** Fifth pen
  */
  private Pen pen4 = new Pen(4, this);

  /** Sixth pen
  */
  private Pen pen5 = new Pen(5, this);

  /** Monitor
  */
  private MonitorNumber monitor;

  /** Minimum
  */
  private float minValue;

  /** Maxiumum
  */
  private float maxValue;

  /** Method for CommBeanListener interface.
  */
  public void serverChanged(ServerChangeEvent sce)
    {
    // Every pen gets the event before the chart updates its own comm bean reference.
    pen0.serverChanged(sce);
    pen1.serverChanged(sce);
    pen2.serverChanged(sce);
    pen3.serverChanged(sce);
    pen4.serverChanged(sce);
    pen5.serverChanged(sce);

    // Keep reference to comm bean to keey informed about connect/disconnect
    CommBean cb = sce.getCommBean();
    // A null comm bean detaches this listener from the last kept bean; the reference itself is
    // kept.
    if (cb != null)
      {
      // Every comm bean passed in must be a CommBeanSupport for the cast below.
      comm = cb;
      ((CommBeanSupport) comm).addPropertyChangeListener(this);
      }
    else if (comm != null)
      ((CommBeanSupport) comm).removePropertyChangeListener(this);
    }

  /** enableUserInput - method for
      com.prinofen.factorycast.UserInputBean interface.
  */
  public void enableUserInput()
    {
    // Does nothing
    }

  /** disableUserInput - method for com.prinofen.factorycast.UserInputBean interface.
  */
  public void disableUserInput()
    {
    // Does nothing
    }

  /** getStatus - Get status of chart erorrs of pens.
  */
  public String getStatus()
    {
    // Pens are checked in index order, so the lowest failing pen's status wins; the empty string
    // means no pen reports an error.
    if (pen0.isErrorStatus())
      return pen0.getStatus();
    if (pen1.isErrorStatus())
      return pen1.getStatus();
    if (pen2.isErrorStatus())
      return pen2.getStatus();
    if (pen3.isErrorStatus())
      return pen3.getStatus();
    if (pen4.isErrorStatus())
      return pen4.getStatus();
    if (pen5.isErrorStatus())
      return pen5.getStatus();
    return "";
    }

  /** isErrorStatus - Is an errors of the pens.
  */
  public boolean isErrorStatus()
    {
    // Same order as getStatus: true whenever getStatus returns a pen status rather than the empty
    // fallback.
    if (pen0.isErrorStatus()) return true;
    if (pen1.isErrorStatus()) return true;
    if (pen2.isErrorStatus()) return true;
    if (pen3.isErrorStatus()) return true;
    if (pen4.isErrorStatus()) return true;
    if (pen5.isErrorStatus()) return true;
    return false;
    }

  /** Chart with default values
  */
  public Chart()
    {

    }

  /** setMinimum - minimum for the pen values
  */
  public void setMinimum(float min)
    {
    // The chart range must be updated first, so that each pen redraws its current value against
    // the new range.
    super.setMinimum(min);

    // After minimum/maximum correction
    pen0.refreshValue();
    pen1.refreshValue();
    pen2.refreshValue();
    pen3.refreshValue();
    pen4.refreshValue();
    pen5.refreshValue();
    }

  /** setMaximum - maximum for the pen values
  */
  public void setMaximum(float max)
    {
    // As in setMinimum, the range changes before the pens refresh.
    super.setMaximum(max);

    // After minimum maximum correction
    pen0.refreshValue();
    pen1.refreshValue();
    pen2.refreshValue();
    pen3.refreshValue();
    pen4.refreshValue();
    pen5.refreshValue();
    }

  //--------------------------------------------------------------------------
  // Proxy methods for customizer
  //--------------------------------------------------------------------------
  /** setMinValue - Method to set pen minimum value.
  */
  public void setMinValue(int pen, float min)
    {
    // Valid pen indices are 0 to 5; any other index is ignored without error.
    switch(pen)
      {
      case 0:
        pen0.setMinValue(min);
        break;
      case 1:
        pen1.setMinValue(min);
        break;
      case 2:
        pen2.setMinValue(min);
        break;
      case 3:
        pen3.setMinValue(min);
        break;
      case 4:
        pen4.setMinValue(min);
        break;
      case 5:
        pen5.setMinValue(min);
        break;
      default:
        break;
      }
    }

  /** getMinValue - Method to get pen minimum value.
  */
  public float getMinValue(int pen)
    {
    // An index outside 0 to 5 returns 0.0f, which looks the same as a pen whose minimum is 0.
    switch(pen)
      {
      case 0:
        return pen0.getMinValue();
      case 1:
        return pen1.getMinValue();
      case 2:
        return pen2.getMinValue();
      case 3:
        return pen3.getMinValue();
      case 4:
        return pen4.getMinValue();
      case 5:
        return pen5.getMinValue();
      default:
        return 0.0f;
      }
    }

  /** setMaxValue - set maximum value of pen.
  */
  public void setMaxValue(int pen, float max)
    {
    // Indices outside 0 to 5 change nothing.
    switch(pen)
      {
      case 0:
        pen0.setMaxValue(max);
        break;
      case 1:
        pen1.setMaxValue(max);
        break;
      case 2:
        pen2.setMaxValue(max);
        break;
      case 3:
        pen3.setMaxValue(max);
        break;
      case 4:
        pen4.setMaxValue(max);
        break;
      case 5:
        pen5.setMaxValue(max);
        break;
      default:
        break;
      }
    }

  /** getMaxValue
  */
  public float getMaxValue(int pen)
    {
    // An index outside 0 to 5 returns 0.0f.
    switch(pen)
      {
      case 0:
        return pen0.getMaxValue();
      case 1:
        return pen1.getMaxValue();
      case 2:
        return pen2.getMaxValue();
      case 3:
        return pen3.getMaxValue();
      case 4:
        return pen4.getMaxValue();
      case 5:
        return pen5.getMaxValue();
      default:
        return 0.0f;
      }
    }

  /** Method to get pen address.
  */
  public String getAddress(int pen)
    {
    // An index outside 0 to 5 returns the empty string.
    switch(pen)
      {
      case 0:
        return pen0.getAddress();
      case 1:
        return pen1.getAddress();
      case 2:
        return pen2.getAddress();
      case 3:
        return pen3.getAddress();
      case 4:
        return pen4.getAddress();
      case 5:
        return pen5.getAddress();
      default:
        return "";
      }
    }

  /** Method to set pen address.
  */
  public void setAddress(int pen, String addr)
    {
    switch(pen)
      {
      case 0:
        pen0.setAddress(addr);
        break;
      case 1:
        pen1.setAddress(addr);
        break;
      case 2:
        pen2.setAddress(addr);
        break;
      case 3:
        pen3.setAddress(addr);
        break;
      case 4:
        pen4.setAddress(addr);
        break;
      case 5:
        pen5.setAddress(addr);
        break;
      default:
        break;
      }
    }

  /** Method to get pen datatype.
  */
  public short getDatatype(int pen)
    {
    // An index outside 0 to 5 returns 0.
    switch(pen)
      {
      case 0:
        return pen0.getDatatype();
      case 1:
        return pen1.getDatatype();
      case 2:
        return pen2.getDatatype();
      case 3:
        return pen3.getDatatype();
      case 4:
        return pen4.getDatatype();
      case 5:
        return pen5.getDatatype();
      default:
        return 0;
      }
    }

  /** Method to set pen data type.
  */
  public void setDatatype(int pen, short t)
    {
    switch(pen)
      {
      case 0:
        pen0.setDatatype(t);
        break;
      case 1:
        pen1.setDatatype(t);
        break;
      case 2:
        pen2.setDatatype(t);
        break;
      case 3:
        pen3.setDatatype(t);
        break;
      case 4:
        pen4.setDatatype(t);
        break;
      case 5:
        pen5.setDatatype(t);
        break;
      default:
        break;
      }
    }

  //--------------------------------------------------------------------------
  // Control methods
  //--------------------------------------------------------------------------
  /** Track form disconnected state and DE started.
  */
  public void propertyChange(PropertyChangeEvent e)
    {
    String propName = e.getPropertyName();
    if (propName.equals("connected"))
      {
      // comm is assigned before this listener is registered, so it is set here. Losing the
      // connection stops the chart; reconnecting does not restart it, only a "started" change
      // does.
      if (!((CommBeanSupport) comm).isConnected())
        stop();
      }
    else if (propName.equals("started"))
      {
      // The new value must be a Boolean; null or another type throws here.
      boolean started = ((Boolean) e.getNewValue()).booleanValue();
      if (started)
        start();
      else
        stop();
      }
    }

  /** Restore information in bean from non-operate states.

      readObject - gets called when reading. If the stored chart has no pens,
      it comes from an older format that used a single monitor to store the pen
      information; this information is used to create the first Chart pen.
  */
  private void readObject(ObjectInputStream in) throws IOException
    {
    try
      {
      // Field initializers do not run on deserialization, so pens missing from the stream stay
      // null and the transient comm is null.
      in.defaultReadObject();

      // A null first pen marks the older single-monitor format; all six pens are rebuilt together.
      if (pen0 == null)
        {
        pen0 = new Pen(0, this);
        pen1 = new Pen(1, this);
        pen2 = new Pen(2, this);
        pen3 = new Pen(3, this);
        pen4 = new Pen(4, this);
        pen5 = new Pen(5, this);

        // Only the first pen takes over the monitor's address, data type and range; the others
        // keep their defaults.
        if (monitor != null)
          {
          pen0.setAddress(((Ref) monitor).getAddress());
          pen0.setDatatype(((Ref) monitor).getDatatype());
          pen0.setMinValue(minValue);
          pen0.setMaxValue(maxValue);
          // Cleared so the old monitor is not written again on the next save.
          monitor = null;
          }
        }
      }
    catch (ClassNotFoundException cnfe)
      {
      // Only logged; if defaultReadObject failed, the pen rebuilding is skipped and pens may
      // remain null.
      System.err.println("ClassNotFoundException reading Chart object: " + cnfe.getMessage());
      }
    }

  }
