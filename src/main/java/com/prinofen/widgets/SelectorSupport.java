/*
 * Connects a selector widget to a monitored value. A property change named "value" passes its
 * Number to an InputSupport built around this object, and every other property change goes to the
 * MonitorSupport base. receive turns a Number into a long selection for the
 * SelectorSupportInterface. A failed selection is reported once per run of failures, through the
 * bean's error handler when one exists and otherwise on standard error. After deserialization the
 * InputSupport is recreated when the stream left it null.
 */
package com.prinofen.widgets;

import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.gde.BeanErrorHandler;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class SelectorSupport extends MonitorSupport implements InputSupportInterface, Serializable
{
    static final long serialVersionUID = 8911474771075413254L;
    /**
     * Built around this object, which serves as its InputSupportInterface.
     */
    private InputSupport support = new InputSupport(this);
    private SelectorSupportInterface selector;
    
    public SelectorSupport(SelectorSupportInterface selector, MonitorRef monitor, GraphicalObject bean)
    {
        super(monitor, bean);
        this.selector = selector;
    }
    
    public void receive(Number value)
    {
        // longValue drops any fraction, so a value of 2.9 selects 2.
        setSelection(value.longValue());
    }
    
    public void updateNotify()
    {
        support.updateNotify();
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        if (!event.getPropertyName().equals("value"))
        {
            super.propertyChange(event);
        }
        else
        {
            // The cast requires the new value to be a Number; any other type throws
            // ClassCastException.
            support.input((Number)event.getNewValue());
        }
    }

    /**
     * Transient, so it reads false after deserialization and the next failure is reported again.
     */
    private transient boolean fBadInit;
    
    private void setSelection(long value)
    {
        boolean succeeded = selector.select(value);
        // Example: select(5) fails, so it is reported and the flag is set; select(7) then fails
        // without a report; a later success clears the flag, so the next failure reports again.
        if (!succeeded && !fBadInit)
        {
			String text = WidgetStrings.getFormattedString("BAD_SELECTOR_INIT",
                new Object[] { String.valueOf(value) });
			// The source is the component name, then the monitor address in parentheses, then a
			// colon; the casts require the bean to be a Component and the monitor a Ref.
			String source = new StringBuffer(String.valueOf(((Component)bean).getName())).
                append(" (").append(((Ref)monitor).getAddress()).append("):").toString();
			BeanErrorHandler eh = getErrorHandler();
			if (eh != null)
				eh.reportReadError(source, text);
			else
			{
	            System.err.println(new StringBuffer("Initialization error reported by ").
					append(source).toString());
	            System.err.println(new StringBuffer("\t").append(text).toString());
			}
        }
        fBadInit = !succeeded;
    }

    private void readObject(ObjectInputStream in) throws IOException
    {
        try
        {
            in.defaultReadObject();
            // Serialized data without this field leaves it null; reinitialize it.
            if (support != null)
                return;
            support = new InputSupport(this);
        }
        catch (ClassNotFoundException e)
        {
            System.err.println(new StringBuffer("ClassNotFoundException reading SelectorSupport object: ").
                append(e.getMessage()).toString());
        }
    }
}
