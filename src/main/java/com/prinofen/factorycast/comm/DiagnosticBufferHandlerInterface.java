package com.prinofen.factorycast.comm;

/**
 * Reads the PLC's diagnostic buffer: log on, read the errors one by one, acknowledge them, log out.
 */
public interface DiagnosticBufferHandlerInterface {
}
