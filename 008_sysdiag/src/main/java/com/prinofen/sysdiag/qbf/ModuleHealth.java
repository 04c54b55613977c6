package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.MonitorBits;

import java.beans.PropertyChangeListener;

//-----------------------------------
// class ModuleHealth
// The user must listen for changes to
// the health bits
//-----------------------------------
class ModuleHealth
  {
  private CommBean comm;
  private boolean validTCop;
  private int healthTableAddr;
//-----------------------------------
// constructor
//-----------------------------------
ModuleHealth( CommBean commin, boolean validTCopIn )
  {
  comm = commin;
  validTCop = validTCopIn;

  if( validTCop )
    {
    try
      {
      // Read the address of the health table and save it
      GetUInt gettop = new GetUInt( comm.getServer() );
      gettop.setAddress( "800070" );
      gettop.readValues();
      // If this read throws, healthTableAddr stays 0 and every later getHealth call is rejected.
      // The same happens when validTCop is false.
      healthTableAddr = gettop.getValue();
      } 
    catch ( Exception e )
      {
      e.printStackTrace();
      }
    }
  }
//-----------------------------------
// getHealth
// Registers a MonitorBits on the health bits of the given entry
// of the health table.  The passed PropertyChangeListener receives
// the changes of those bits.
//-----------------------------------
  void getHealth( short slot, short drop, PropertyChangeListener listener )
  {
  // Only slots 1 to 32 and drops 1 to 5 are accepted, and only after a health table address was
  // read.
  if( !validTCop || healthTableAddr <= 0 || drop <= 0 || drop > 5 || 
      slot <= 0 || slot > 32 )
    {
    System.err.println( 
           "ModuleHealth.getHealth(): Invalid Traffic Cop or bad Drop or Rack number" );
    return;
    }

  // Five entries per slot, one per drop: table address 100, slot 2, drop 3 gives 100 + 5 + 2 =
  // 107, sent as "8107".
  String addrstart = "8" + ( healthTableAddr + ( (slot - 1) * 5 + (drop - 1) ));

   MonitorBits monbool = new MonitorBits( comm.getAdaptor() );
   monbool.setDatatype( (short)4 );
   monbool.setAddress( addrstart );
   monbool.addPropertyChangeListener( listener );
   monbool.register();
  }
}
