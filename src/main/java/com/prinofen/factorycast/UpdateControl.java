package com.prinofen.factorycast;

import java.io.Serializable;

/**
 * The lock a monitor bean holds while it takes an update, so that updates from the polling
 * thread and from a server change do not interleave.
 */
public class UpdateControl implements Serializable {

	static final long serialVersionUID = 1L;
}
