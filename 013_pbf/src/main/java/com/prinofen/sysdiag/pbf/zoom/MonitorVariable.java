/*
 * Numeric monitor whose address is built from rack and module numbers. The constructor binds it to
 * the comm bean's adaptor, and either setBaseIndex overload then sets the address string.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;

import java.io.Serializable;

public class MonitorVariable extends MonitorNumber implements Serializable {
  
  public MonitorVariable(CommBean comm) {

    // The comm bean must be a CommBeanSupport, or this cast throws ClassCastException.
    super(((CommBeanSupport)comm).getAdaptor());
    setDatatype((short) 4);
  }

  public void setBaseIndex(int r,int m,String s){

    StringBuffer strBuff = new StringBuffer();

    // The module is zero-padded to two digits so the rack and module digits stay apart: r=1, m=3,
    // s="5" gives %MW103.5, while m=12 gives %MW112.5.
    strBuff.
      append("%MW").
      append(r).
      append(m<10?("0"+m):String.valueOf(m)).
      append(".").
      append(s);

    setAddress(strBuff.toString());
    
  }

  
  public void setBaseIndex(int r,int m,int rb,int md,int mb, String s){

      // Builds the address of a module on a bus: %MW\rack module.rackBus.device\module.s
      StringBuffer strBuff = new StringBuffer();

      // Each escaped backslash is a single character, so r=2, m=4, rb=1, md=3, mb=7, s="0" gives
      // %MW\204.1.3\7.0.
      strBuff.
          append("%MW\\").
          append(r).
          append(m<10?("0"+m):String.valueOf(m)).
          append(".").
          append(rb).
          append(".").
          append(md).
          append("\\").
          append(mb).
          append(".").
          append(s);

      setAddress(strBuff.toString());
      
    }

}
