package com.prinofen.factorycast.comm.xbf;

/**
 * The CANopen master of the PLC: the identification of a slave on its bus.
 */
public interface CANopenHandlerInterface {

	/**
	 * The identity of a slave (object 0x1018: vendor id, product code, revision number), each
	 * as 8 hexadecimal digits.
	 */
	public String[] readCanSlaveIdentification(int node) throws Exception;
}
