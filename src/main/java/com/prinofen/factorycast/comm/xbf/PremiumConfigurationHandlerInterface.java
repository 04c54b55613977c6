package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

/**
 * The diagnostics and commands of a Premium PLC: CPU status, module status and images,
 * FIPIO devices, Ethernet objects and counters, RUN and STOP of the application.
 */
public interface PremiumConfigurationHandlerInterface extends ClientHandlerInterface {

	public StatusCPU getStatusCPU() throws Exception;

	public boolean getFipioIdentificationVariable(short slot, FipioIdentVariable data) throws Exception;

	public boolean getFipioPresentDevice(byte[] busSlave) throws Exception;

	public void clearCounter() throws Exception;

	public ObjectValues readEnetObject(int cmdCode, int length) throws Exception;

	public void runApplication() throws Exception;

	public void stopApplication() throws Exception;
}
