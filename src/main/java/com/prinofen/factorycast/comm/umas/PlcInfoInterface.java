package com.prinofen.factorycast.comm.umas;

/**
 * The identification of a UMAS PLC, as the client handler's extension gives it
 * (getExtension(PlcInfoInterface.class)).
 */
public interface PlcInfoInterface
{
    /** Reads the PLC's identification: its id, reference and memory. */
    public PlcInfoUMAS getPlcInfo() throws Exception;
}
