package com.prinofen.factorycast.comm.xbf.res;

import java.util.ListResourceBundle;

public class StatusStrBundle extends ListResourceBundle {

    static private final Object[][] strings = {
            { "defStatusMsg", "Error {0}" },
                    { "1", "Object is read-only" },
                    { "2", "Object out of range" },
                    { "3", "Number of bits to read is not a multiple of 8" },
                    { "4", "PL7 object does not exist" },
                    { "5", "Response buffer overflow" },
                    { "6", "Invalid value to write" },
                    { "7", "Illegal object access" },
                    { "8", "Access temporarily refused" },
                    { "9", "Request for zero objects" },
                    { "102", "Exchange error" },
                    { "104", "Object not accessible" },
                    { "106", "Object not accessible for a discrete module" },
                    { "107", "Another exchange is in progress" },
                    { "108", "Object does not exist" },
                    { "109", "Read error" },
                    { "111", "Save not authorized" },
                    { "501", "Processor resources low" },
                    { "502", "Line resources low" },
                    { "504", "Line error" },
                    { "505", "Length error" },
                    { "506", "Communication channel fault" },
                    { "507", "Invalid address" },
                    { "508", "Application error" },
                    { "511", "System resources lacking" },
                    { "514", "Destination does not exist" },
                    { "515", "Routing error or channel not configured" },
                    { "517", "Address format not supported" },
                    { "518", "Destination resources low" },
                    { "520", "Invalid connection" },
                    { "521", "Local channel resources low" },
                    { "522", "Unauthorized access" },
                    { "523", "Network configuration error" },
                    { "0", "OK" }
    };

    @Override
    public Object[][] getContents() {
        return strings;
    }
}
