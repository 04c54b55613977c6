package com.prinofen.widgets;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.SetNumber;
import com.prinofen.factorycast.SetRef;
import com.prinofen.gde.CommSupport;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.MonitorSupport;
import com.prinofen.gde.WriteSupport;

import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;

/**
 * Directly command the value of a control register.
 *<P>
 * A standard variable reference address is used
 * to direct the input value to the destination.
 *<P>
 * An input entry field is provided, which is conditionally
 * enabled by the presence of a valid value to download to the control register.
 * If there is a failure to write the input value,
 * the error is indicated in the write status.
 */
public class DirectOutput extends DirectOutputGui implements 
	GraphicalObject, InputActionListener, TextListener, Serializable
{
	
//========
// fields
//========

	static final long serialVersionUID = 4130676093346989617L;	
	private transient boolean fEnabled;
	private SetNumber setter = new SetNumber();
	private MonitorNumber monitor = new MonitorNumber();
	private WriteSupport writeSupport = new WriteSupport(setter, this);
	private MonitorSupport readSupport = new MonitorSupport(monitor, this);
	private float minInputValue, maxInputValue;
	private float minValue, maxValue;
	private float minimum, maximum;

//============
// constructor
//============

public DirectOutput() {
	super();
	addInputActionListener(this);
	addTextListener(this);
	minimum = 0;
	minValue = 0;
	minInputValue = minValue;
	maximum = 100;
	maxValue = 100;
	maxInputValue = maxValue;
}

//============
// attributes
//============

public void serverChanged(ServerChangeEvent sce) {
	/* tell both interfaces the server changed */
	monitor.serverChanged(sce);
	setter.serverChanged(sce);

	if (sce.getCommBean() != null) {
		setter.enableAccessChecking(sce.getVarLookup());
		super.setEnabled(fEnabled);
	} else {
		super.setEnabled(false);
	}
}
public void enableUserInput() {
	fEnabled = true;
	super.setEnabled(fEnabled);
}
public void disableUserInput() {
	fEnabled = false;
	super.setEnabled(fEnabled);
}

public String getStatus() { return readSupport.getStatus(); }
public boolean isErrorStatus() { return readSupport.isErrorStatus(); }
public String getAddress() { return monitor.getAddress(); }
public void setAddress(String addr) {
	monitor.setAddress(addr);
	setter.setAddress(monitor.getAddress());
}
public short getDatatype() { return monitor.getDatatype(); }
public void setDatatype(short idType) {
	monitor.setDatatype(idType);
	setter.setDatatype(monitor.getDatatype());
	// reset scaling
	setMinValue(minValue);
	setMaxValue(maxValue);
}
public void setMinimum(float fMinimum) {
	fMinimum = Bar.limitFloat(fMinimum);
	if (fMinimum > maximum) fMinimum = maximum;
	minimum = fMinimum;
	setMaxInputValue(maxInputValue);
	setMinInputValue(minInputValue);
}
public float getMinimum() { return minimum; }
public void setMaximum(float fMaximum) {
	fMaximum = Bar.limitFloat(fMaximum);
	if (fMaximum < minimum) fMaximum = minimum;
	maximum = fMaximum;
	setMinInputValue(minInputValue);
	setMaxInputValue(maxInputValue);
}
public float getMaximum() { return maximum; }
public void setMinValue(float value) { 
	short idType = getDatatype();
	value = (float) Math.min(Math.max(value, DT.minValue(idType)), DT.maxValue(idType));
	if (value > maxValue) value = maxValue;
	minValue = value;
}
public float getMinValue() { return minValue; }
public void setMaxValue(float value) {
	short idType = getDatatype();
	value = (float) Math.min(Math.max(value, DT.minValue(idType)), DT.maxValue(idType));
	if (value < minValue) value = minValue;
	maxValue = value;
}
public float getMaxValue() { return maxValue; }
public void setMinInputValue(float value) {
	value = Math.min(Math.max(value, minimum), maximum);
	if (value > maxInputValue) value = maxInputValue;
	minInputValue = value;
}
public float getMinInputValue() { return minInputValue; }
public void setMaxInputValue(float value) {
	value = Math.min(Math.max(value, minimum), maximum);
	if (value < minInputValue) value = minInputValue;
	maxInputValue = value;
}
public float getMaxInputValue() { return maxInputValue; }

//=================
// action listeners
//=================

public void textValueChanged(TextEvent e){
	boolean fActionEnabled = false;
	String str = getText();
	if (str.length() > 0) {
		try {
			float value = (Float.valueOf(str)).floatValue();
			fActionEnabled = (value >= minInputValue && value <= maxInputValue);
		} catch (NumberFormatException ex) { }
	}
	setInputActionEnabled(fActionEnabled);
}
public void inputActionPerformed(ActionEvent e) {
	if (fEnabled) {
		try {
			/* convert the input text to float */
			float value = (Float.valueOf(getText())).floatValue();
			/* scale to allowable control range */
			float scaling = ((maximum - minimum) / (maxValue - minValue));
			value = (value - minimum) / scaling;
			value = value + minValue;
			/* send the value to the control and command a write */
			setter.setValue(new Float(value));
			setter.sendValues();
		} catch (Exception ex) {
			writeSupport.setStatus(true, ex.getMessage());
		}
	}
}
}
