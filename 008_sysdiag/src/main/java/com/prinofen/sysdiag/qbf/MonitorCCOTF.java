package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

//-----------------------------------
// class MonitorCCOTF
// This is a background process that will monitor
// two addresses: %SW100 and 800105.
// A change of %SW100, or 800105 going from nonzero
// to zero, fires a "reConf" property change so the
// top-level program can rescan.
//
//-----------------------------------
public class MonitorCCOTF
  implements java.beans.PropertyChangeListener
  {
  private java.beans.PropertyChangeSupport changes = 
              new java.beans.PropertyChangeSupport(this);
  private MonitorNumber monitorSW100, monitor105;
  private int reconfNumber = 1;
  
public MonitorCCOTF( CommBean comm )
  {
  monitorSW100 = new MonitorNumber( comm.getAdaptor() );
  monitorSW100.setAddress( "%SW100" );
  monitorSW100.setDatatype( (short)5 );
  monitorSW100.setQuantity( (short)1 );
  monitorSW100.addPropertyChangeListener( this );
  monitorSW100.register();

  monitor105 = new MonitorNumber( comm.getAdaptor() );
  monitor105.setAddress( "800105" );
  monitor105.setDatatype( (short)5 );
  monitor105.setQuantity( (short)1 );
  monitor105.addPropertyChangeListener( this );
  monitor105.register();
  }
//-----------------------------------
// these two methods allow an external process to sign onto the
// property change support feature of this class
//-----------------------------------
public void addPropertyChangeListener( java.beans.PropertyChangeListener pcl )
  {
  changes.addPropertyChangeListener(pcl);
  }

public void removePropertyChangeListener( java.beans.PropertyChangeListener pcl )
  {
  changes.removePropertyChangeListener(pcl);
  }
//-----------------------------------
// propertyChange
//-----------------------------------
public void propertyChange( java.beans.PropertyChangeEvent e )
  {
  String pname = e.getPropertyName();
  
  if( pname.equals("value") )
    {
    if ( e.getSource() == monitorSW100 )
      {
       // The existence of oldvalue tells you that this is an update versus the initial event
      if (e.getOldValue() != null)
        {
        changes.firePropertyChange("reConf", reconfNumber, reconfNumber + 1);
        reconfNumber++;
        }
      }
    else if ( e.getSource() == monitor105 )
      {
      if (e.getOldValue() != null && ((Integer)e.getOldValue()).intValue() != 0 && ((Integer)e.getNewValue()).intValue() == 0)
        {
        changes.firePropertyChange("reConf", reconfNumber, reconfNumber + 1);
        reconfNumber++;
        }
      }
    }
  else if( pname.equals("subscribeStatus") )
    {
    String msg = (String) e.getNewValue();
    if( msg.length() > 0 ) System.out.println(msg);
    }
  }
//-----------------------------------
}
