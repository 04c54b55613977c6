/*
 * Extends a number monitor with an input flag and an integer index; both constructors start the
 * index at -1 until setIndex replaces it.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.comm.ValueAdaptor;

public class MonitorRefChannel extends MonitorNumber{
/**
 * Stays false until setInput is called.
 */
private boolean isAnInput ;
private int index;

protected MonitorRefChannel(ValueAdaptor adapter) {
super(adapter);
index=-1;
}

protected MonitorRefChannel(ValueAdaptor adapter,short dataType) {
super(adapter);
// Applies the caller's data type after the adaptor is set.
this.setDatatype(dataType);
index=-1;
}
public boolean isInput(){
return this.isAnInput;
}
public void setInput(boolean input){
	this.isAnInput=input;
}
public int getIndex(){
	return this.index;
	
}
public void setIndex(int i){
	this.index=i;
}
}
