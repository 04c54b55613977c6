package com.prinofen.sysdiag.qbf;

/**
 * This class represents a list of RIOElement objects, one per RIO drop.
 * The list has a maximum of 32 entries.
 */
public class RIOList {

    private static int MAX_ELEMENTS = 32;
    protected RIOElement rioList[];

    /**
     * Class Constructor. Creates the MAX_ELEMENTS RIOElement object instances.
     */
    RIOList() {
        rioList = new RIOElement[MAX_ELEMENTS];
        for (int i = 0; i < MAX_ELEMENTS; i++) {
            rioList[i] = new RIOElement();
        }
    }

    /**
     * Sets a RIOElement object instance into the array element for the 1-based element number specified.
     * Numbers outside 1..MAX_ELEMENTS are ignored.
     */
    public void setElement(short rioNum, RIOElement element) {
        if (rioNum < 1 || rioNum > RIOList.MAX_ELEMENTS) {
            return;
        }
        this.rioList[rioNum - 1] = element;
    }

    public RIOElement getRioElement(int rioNum) {
        return rioList[rioNum - 1];
    }
}
