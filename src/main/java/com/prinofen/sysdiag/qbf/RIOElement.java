package com.prinofen.sysdiag.qbf;

/**
 * A drop of the remote I/O list (RIOList): empty until the traffic cop configures a module
 * there, then the module's personality and whether it is a Quantum RIO drop.
 */
public class RIOElement
{
	public boolean isEmpty = true;
	public boolean isQIO;
	public int personality;
}
