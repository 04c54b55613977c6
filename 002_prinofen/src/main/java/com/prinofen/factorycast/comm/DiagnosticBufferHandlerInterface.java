package com.prinofen.factorycast.comm;

/**
 * Reads the PLC's diagnostic buffer: log on, read the errors one by one, acknowledge them, log out.
 */
public interface DiagnosticBufferHandlerInterface {

	public short logonDiagBuffer(byte[] c, N_mmi n_mmi) throws Exception;

	public short logoutDiagBuffer(N_mmi n_mmi) throws Exception;

	public boolean readNextErrorDiagBuffer(N_mmi n_mmi, AlarmObject ao, ResultReadNextError result) throws Exception;

	public boolean ackErrorDiagBuffer(N_mmi n_mmi, int id) throws Exception;
}
