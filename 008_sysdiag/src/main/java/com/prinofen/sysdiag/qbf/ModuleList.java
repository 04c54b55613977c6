/*
 * Holds up to sixteen module entries indexed by slot number.
 */
package com.prinofen.sysdiag.qbf;

//-----------------------------------
// ModuleList
//-----------------------------------
public class ModuleList {
  private static int MAX_ELEMENTS = 16;

  /**
   * Each entry starts as a default ModElement, so no slot is null.
   */
  protected ModElement moduleList[] = new ModElement[MAX_ELEMENTS]; 

ModuleList() {
  for (int i = 0; i < MAX_ELEMENTS; i++) {
    moduleList[i] = new ModElement();
  }
}

public void addModule (short slot, ModElement model) {
  // Slots are 1-based and out-of-range numbers are ignored, so slot 1 maps to index 0 and slot 16
  // to index 15.
  if (slot < 1 || slot > MAX_ELEMENTS) return; 
  moduleList[slot - 1] = model;
}
}
