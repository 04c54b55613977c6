/*
 * Adds a configuration adaptor and configuration tables to the base communication bean. connect
 * builds the tables for the URL, and start runs the adaptor's processing before the base start.
 * stop and disconnect shut the adaptor down. isStarted requires all three parts to be ready.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;

import java.io.Serializable;
import java.util.Locale;

public class PBFCommBean extends CommBean implements Serializable{
	
	/**
	 * Transient, so neither field is serialized; the constructors create the adaptor, and connect
	 * creates the tables.
	 */
	private transient ConfAdaptor conf;
	private transient ConfTables tables;
	

	public boolean isStarted(){
		// True only when the base bean is started, the adaptor exists and is processing, and
		// tables are loaded.
		if (super.isStarted() && conf!=null && conf.isStarted() && tables!=null)
			return true;
		else
			return false;	
	}

	/**
	 * @see com.prinofen.factorycast.CommBean#connect(String, boolean)
	 */
	public void connect(String url,boolean keep_allive) throws Exception{
			super.connect(url, keep_allive);
			// get tables
			synchronized(this) {
				// Built only after the base connect succeeds; if it throws, the previous tables
				// are kept.
				this.tables= new ConfTables(url);
			}
	}

	/**
	 * @see com.prinofen.factorycast.CommBean#disconnect()
	 */
	public void disconnect() throws Exception{
			synchronized(this) {
				// Returns early when not connected, which also skips the base disconnect.
				if (!super.isConnected()){
					return;
				}
				// stop the configuration processing if it is started
				if (conf.isStarted())
					conf.stopProcessing();
				// Clearing tables makes isStarted false even before the base disconnects.
				this.tables=null;
			}
			super.disconnect();
	}

	public void start(){
		synchronized(this) {
			if (super.getServer() == null) {
				return;                      // not connected
			} else if (conf.isStarted()) {
				return;
			}
			// The adaptor starts before the base bean's properties; stop shuts them down in
			// reverse order.
			conf.startProcessing();
		}
		super.start();
	}

	public void stop(){
		synchronized(this) {
			if(super.getServer() ==null) {
				return;                      // Not connected
			} else if (!conf.isStarted()) {
				return;
			}
			conf.stopProcessing();
		}
		super.stop();  // stop bean properties
	}
	
	public ConfAdaptor getConfAdaptor(){
		return this.conf;
	}
	public PBFCommBean(){
			super();
			initConfAdaptor();
	}
	
	public PBFCommBean(Locale lang){
			super(lang);
			initConfAdaptor();
	}
	
	public ConfTables getTables(){
		synchronized(this){
			return this.tables;
		}
	}
	private void initConfAdaptor(){
		this.conf=new ConfAdaptor();
	}
}
