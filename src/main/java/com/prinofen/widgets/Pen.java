package com.prinofen.widgets;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.ServerChangeListener;
import com.prinofen.gde.MonitorSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

class Pen implements PropertyChangeListener, ServerChangeListener, Serializable {
	
	static final long serialVersionUID = 652041064419728288L;
	
    private Chart chart;
    private int index;
    private MonitorNumber monitor;
    private MonitorSupport support;
    private float minValue, maxValue;
    /**
     * Not serialized: after deserialization this is 0 until the next "value" change arrives.
     */
    private transient float value;
    
    Pen(int index, Chart chart) {
        this.index = index;
        this.chart = chart;

        monitor = new MonitorNumber();

        support = new MonitorSupport(monitor, chart);
        monitor.addPropertyChangeListener(this);

        minValue = chart.getMinimum();
        maxValue = chart.getMaximum();
    }

    public void serverChanged(ServerChangeEvent e) {
        monitor.serverChanged(e);

        // if not currently active but is registered, then de-register
        //
        if (!isActive() && monitor.isRegistered()) {
            monitor.deregister();
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("value")) {
            value = monitor.getValue().floatValue();
            refreshValue();
        }
    }

    String getStatus() {
        // An inactive pen always reports an empty status and no error.
        return isActive() ? support.getStatus() : "";
    }

    boolean isErrorStatus() {
        return isActive() ? support.isErrorStatus() : false;
    }

    void setMinValue(float value) {
        short datatype = getDatatype();
        // The value is clamped into the datatype's range and then kept at or below maxValue, so
        // minValue never exceeds maxValue.
        value = (float) Math.min(Math.max(value, DT.minValue(datatype)),
            DT.maxValue(datatype));
        if (value > maxValue) {
            value = maxValue;
        }
        minValue = value;

        chart.resetChart();
        refreshValue();
    }

    float getMinValue() {
        return minValue;
    }

    void setMaxValue(float value) {
        short datatype = getDatatype();
        value = (float) Math.min(Math.max(value, DT.minValue(datatype)),
            DT.maxValue(datatype));
        if (value < minValue) {
            value = minValue;
        }
        maxValue = value;

        chart.resetChart();
        refreshValue();
    }

    float getMaxValue() {
        return maxValue;
    }

    String getAddress() {
        return monitor.getAddress();
    }

    void setAddress(String address) {
        monitor.setAddress(address);

        // A pen counts as active exactly when its address is non-empty.
        chart.setPenActive(index, monitor.getAddress().length() > 0);
        chart.resetChart();

        // (re-)register with factoryCAST iff active
        //
        if (isActive()) {
            if (!monitor.isRegistered()) {
                monitor.register();
            }
        } else {
            if (monitor.isRegistered()) {
                monitor.deregister();
            }
        }
    }

    short getDatatype() {
        return monitor.getDatatype();
    }

    /**
     * Order matters: min is clamped to the new limits and to the old max, then max is clamped to
     * the new limits and to no less than min.
     */
    void setDatatype(short datatype) {
        monitor.setDatatype(datatype);

        // force min and max values into the new datatype's limits
        setMinValue(minValue);
        setMaxValue(maxValue);
    }

    final boolean isActive() {
        return chart.isPenActive(index);
    }

    final void refreshValue() {
        float min = chart.getMinimum();
        float max = chart.getMaximum();

        // Maps the pen's range onto the chart's range. For example, chart 0..100, pen 0..10 and
        // value 5 give s = 10 and v = 50.
        float s = (max - min) / (maxValue - minValue);
        float v = value;

        // scale from the pen's range to the chart's range, then clamp
        v = (v - minValue) * s + min;
        if (v < min) {
            v = min;
        }
        if (v > max) {
            v = max;
        }

        chart.setValue(index, v);
    }
}
