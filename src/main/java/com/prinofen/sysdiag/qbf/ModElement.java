package com.prinofen.sysdiag.qbf;

/**
 * A slot of a rack as the traffic cop describes it (ModuleList): the module's personality
 * (0x7FFF while no module is configured there) and whether it sits on a Quantum RIO drop.
 */
public class ModElement
{
	public int personality = 0x7FFF;
	public boolean isQIO;
}
