package com.prinofen.factorycast.comm.umas;

import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.UpdateRequest;

/**
 * One UMAS read of several variables: the read requests it answers and their addresses, in the
 * order of the reply.
 */
class UpdateRequestUMAS extends UpdateRequest
{
    GetRefRequest[] requests;
    AddressUMAS[] addresses;

    UpdateRequestUMAS(GetRefRequest[] requests, AddressUMAS[] addresses)
    {
        this.requests = requests;
        this.addresses = addresses;
    }

    public GetRefRequest[] getRequests()
    {
        return requests;
    }
}
