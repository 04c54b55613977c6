package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.UpdateRequest;

/**
 * One UNITE read: either a list of memory objects (access 256) read with one "read objects"
 * request, or one I/O channel read (access 512).
 */
public class UpdateRequestUnite extends UpdateRequest {

	public int access;
	public AddressUnite[] addresses;
	private GetRefRequest[] requests;

	public UpdateRequestUnite(int access, GetRefRequest[] requests, AddressUnite[] addresses) {
		this.access = access;
		this.requests = requests;
		this.addresses = addresses;
	}

	public UpdateRequestUnite(int access, GetRefRequest request, AddressUnite address) {
		this(access, new GetRefRequest[] { request }, new AddressUnite[] { address });
	}

	public GetRefRequest[] getRequests() {
		return requests;
	}
}
