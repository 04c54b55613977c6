package com.prinofen.factorycast.comm.umas;

import com.prinofen.factorycast.comm.GetRefRequest;

import java.util.Vector;

/**
 * Groups the reads of single variables (getRaw: UpdateRequestUMAS of one address each) into as
 * few UMAS reads as the PLC's limits of variables per request and bytes per reply allow
 * (getOptimized); the subclasses know the limits of a PLC family.
 */
abstract class UpdateOptimizer
{
    /** The read requests still to group; the caller adds to it. */
    abstract Vector getRaw();

    abstract Vector getOptimized();

    /** One read of all the variables of the UpdateRequestUMAS in unit, or null if there are none. */
    UpdateRequestUMAS merge(Vector unit)
    {
        Vector requests = new Vector();
        Vector addresses = new Vector();
        for (int i = 0; i < unit.size(); i++)
        {
            UpdateRequestUMAS r = (UpdateRequestUMAS) unit.elementAt(i);
            for (int j = 0; j < r.addresses.length; j++)
            {
                requests.addElement(r.requests[j]);
                addresses.addElement(r.addresses[j]);
            }
        }
        if (addresses.isEmpty())
            return null;
        GetRefRequest[] rs = new GetRefRequest[requests.size()];
        AddressUMAS[] as = new AddressUMAS[addresses.size()];
        requests.copyInto(rs);
        addresses.copyInto(as);
        return new UpdateRequestUMAS(rs, as);
    }
}
