/*
 * Handles mouse events on module cells. On release, it climbs from the clicked BorderPanel through
 * its module panel and device item panel, then up the parent chain to the FipioBusApplet. It then
 * fires a "Selected Fipio Module" property change whose value is a dash-joined string of rack,
 * slot, connection point, module number and business type. For standard-profile devices the module
 * label is appended. Entering a cell swaps the cursor to a hand, and exiting restores the saved
 * cursor.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.BorderPanel;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class FipioMouseListener extends MouseAdapter
{

    /**
     * A shared instance, returned by getFipioMouseListener.
     */
    static FipioMouseListener listener = new FipioMouseListener();

    public FipioMouseListener getFipioMouseListener()
    {
        return listener;
    }

    /**
     * Saved on entry and restored on exit. This one field serves every component the listener is
     * attached to, so it relies on enter and exit arriving in pairs.
     */
    private Cursor oldCursor;

    public void mouseReleased(MouseEvent event)
    {
        // The source must be a BorderPanel whose parent is a FipioModulePanel inside a
        // FipioDeviceItemPanel. Otherwise these casts throw ClassCastException.
        FipioModulePanel modulePanel = (FipioModulePanel) ((BorderPanel) event.getSource()).getParent();
        FipioDeviceItemPanel deviceItem = (FipioDeviceItemPanel) modulePanel.getParent();
        Container container = (Container) deviceItem;
        FipioBusApplet applet = null;
        try
        {
            Class c = Class.forName("com.prinofen.sysdiag.pbf.fipio.FipioBusApplet");
            // The match is on the exact class, not on subclasses. If the chain runs out, getParent
            // returns null and the exception is caught and printed below.
            while (container.getClass() != c)
            {
                container = container.getParent();
            }
            applet = (FipioBusApplet) container;
        }
        catch (Exception e)
        {
            System.out.println("Mouse released :" + e);
        }
        String slot = deviceItem.getConnexionPoint();
        String module = modulePanel.getModuleNumber();
        FipioDevice fd = deviceItem.getFipioDevice();
        if (fd.isStdProfile())
        {
            // For example, rack 0, slot 1, connection point 3, module 0, business type T and label
            // A give "0-1-3-0-T-A".
            applet.firePropertyChange("Selected Fipio Module", null, applet.getRack() + "-" + applet
                    .getSlot() + "-" + slot + "-" + module + "-" + fd.getModuleBusinessType(module) + "-" + modulePanel
                    .getLabel());
        }
        else
        {
            applet.firePropertyChange("Selected Fipio Module", null, applet.getRack() + "-" + applet
                    .getSlot() + "-" + slot + "-" + module + "-" + fd.getModuleBusinessType(module));
        }
    }


    public void mouseEntered(MouseEvent event)
    {
        BorderPanel modulePanel = (BorderPanel) event.getSource();
        oldCursor = modulePanel.getCursor();
        modulePanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }


    public void mouseExited(MouseEvent event)
    {
        BorderPanel modulePanel = (BorderPanel) event.getSource();
        modulePanel.setCursor(oldCursor);
    }
}
