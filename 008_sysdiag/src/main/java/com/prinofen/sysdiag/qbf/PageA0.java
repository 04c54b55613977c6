/*
 * Reads page A0 from the server and takes the CPU and NOM slot numbers from words spaced 65 apart.
 * A probe read at TABLE4_START decides between the long 455-word page and the short 195-word page.
 * Any field not reached before a read failure stays 0.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetInt;
import com.prinofen.factorycast.GetNumber;

class PageA0
  {
  private static final String PAGEA0_START = "816000000";
  private static final String TABLE4_START = "816000195";

  short quantity;  // number of words read from page A0: 455 or 195

  short CPUSlot = 0,
        NOM1Slot = 0,
        NOM2Slot = 0,
        NOM3Slot = 0,
        NOM4Slot = 0,
        NOM5Slot = 0,
        NOM6Slot = 0;

  PageA0 (CommBean comm) {
  // If the words past 195 can be read, read the long page
  GetInt gi1 = new GetInt (comm.getServer());
  gi1.setAddress (TABLE4_START);
  try {
    gi1.readValues();
    // Quantity is 455 only if the probe at word 195 succeeds; otherwise it is 195.
    quantity = 455;
    }
  catch (Exception e1) {
    quantity = 195;
    }

  
  GetNumber gNumber = new GetNumber (comm.getServer());
  gNumber.setAddress (PAGEA0_START);
  gNumber.setQuantity(quantity);
  gNumber.setDatatype((short)5);
  Number[] val = null;

  try {
    gNumber.readValues();
    val = gNumber.getValues();

    CPUSlot = val[0].shortValue();
    NOM1Slot = val[65].shortValue();
    NOM2Slot = val[130].shortValue();

    // NOM3 to NOM6 sit at words 195 to 390, which exist only in the long page.
    if (quantity > 195) {
      NOM3Slot = val[195].shortValue();
      NOM4Slot = val[260].shortValue();
      NOM5Slot = val[325].shortValue();
      NOM6Slot = val[390].shortValue();
    }
  }
  catch (Exception e) {
    e.printStackTrace();
  }
}
}
