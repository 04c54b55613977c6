/*
 * Splits the queued single-address UMAS update requests into batches and merges each batch into
 * one request with the inherited merge. Requests are taken in queue order, and a batch closes
 * before the request that would give it more than 35 variables or more than 251 bytes. Each
 * request counts as the data type size of its first address.
 */
package com.prinofen.factorycast.comm.umas;

import com.prinofen.dt.DT;

import java.util.Vector;

/**
 * This class is used to optimize UMAS updates for BOL
 */
class UpdateOptimizerBOL extends UpdateOptimizer
{
    private static final int maxVarsPerRequest = 35;
    private static final int maxBytesPerResponse = 251;
    private Vector requests = new Vector();

    Vector getRaw()
    {
        return requests;
    }

    Vector getOptimized()
    {
        Vector unit = new Vector();
        Vector units = new Vector();

        int varCount = 0;
        int byteCount = 0;
        int size = requests.size();

        for (int i = 0; i < size; i++)
        {
            UpdateRequestUMAS request = (UpdateRequestUMAS) requests.elementAt(i);

            AddressUMAS address = request.addresses[0];
            int objectSize = DT.getSize(address.getDataType());

            // With 8-byte types, 31 requests reach 248 bytes; the 32nd would make 256, which is
            // over 251, so it opens a new batch.
            if (varCount + 1 > maxVarsPerRequest || byteCount + objectSize > maxBytesPerResponse)
            {
                if (!unit.isEmpty())
                {
                    UpdateRequestUMAS ur = merge(unit);
                    if (ur != null)
                    {
                        units.addElement(ur);
                        unit.removeAllElements();
                    }
                }
                varCount = 0;
                byteCount = 0;
            }

            varCount++;
            byteCount += objectSize;
            unit.addElement(request);
        }

        // Merges the last batch, which the loop itself never closes.
        if (!unit.isEmpty())
        {
            UpdateRequestUMAS ur = merge(unit);
            if (ur != null)
            {
                units.addElement(ur);
            }
        }

        return units;
    }

}
