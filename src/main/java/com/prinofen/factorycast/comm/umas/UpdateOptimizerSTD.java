/*
 * Splits the queued UMAS update requests into batches and merges each batch into one request with
 * the inherited merge. Requests keep their queue order, and a batch closes before the request that
 * would give it more than 31 variables or more than 250 bytes. Each request counts 2 bytes plus
 * its first address's object size times its quantity.
 */
package com.prinofen.factorycast.comm.umas;

import java.util.Vector;

/**
 * This class is used to optimize UMAS updates for STD
 */
class UpdateOptimizerSTD extends UpdateOptimizer
{
    private static final int maxVarsPerRequest = 31;
    private static final int maxBytesPerResponse = 250;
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
            int elmCount = address.getQuantity();
            int objectSize = address.getObjectSize();

            // Byte addresses count one byte per element, with the element count rounded up to an
            // even number: 3 bytes give 4 elements, so 2 + 4 = 6 bytes.
            if (address.isBytes())
            {
                objectSize = 1;
                elmCount = (elmCount + 1) / 2 * 2;
            }
            int elmSize = 2 + objectSize*elmCount;

            if (varCount + 1 > maxVarsPerRequest || byteCount + elmSize > maxBytesPerResponse)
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
            byteCount += elmSize;
            unit.addElement(request);
        }

        // Merges the last batch, which the loop leaves open.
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
