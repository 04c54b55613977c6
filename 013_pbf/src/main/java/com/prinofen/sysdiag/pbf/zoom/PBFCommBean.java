/*
 * Comm bean that pairs the base connection with a ConfAdaptor, created in each constructor, and a
 * ConfTables built from the connection URL. start and stop switch the adaptor's processing under
 * the bean's lock before delegating to the superclass.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;

import java.io.Serializable;
import java.util.Locale;

public class PBFCommBean
extends CommBean
implements Serializable {

	/**
	 * Both fields are transient, so serializing the bean does not write them.
	 */
	private transient ConfAdaptor conf;
	private transient ConfTables tables;

	/**
	 * Reports started only when the base bean, the adaptor and the tables are all up, so it is
	 * false once disconnect has cleared the tables.
	 */
	public boolean isStarted() {
		return super.isStarted()
			&& conf != null
			&& conf.isStarted()
			&& tables != null;
	}

	public void connect(String url, boolean reloading) throws Exception {

		super.connect(url, reloading);
		// Tables are rebuilt on every connect, including reloads, under the same lock that
		// getTables reads with.
		synchronized (this) {tables = new ConfTables(url);}

	}

	public void disconnect() throws Exception {
		synchronized (this) {
			if (!super.isConnected())
				return;
			// Processing is stopped and the tables dropped before the base disconnect, which runs
			// outside the lock.
			if (conf.isStarted())
				conf.stopProcessing();
			tables = null;
		}
		super.disconnect();
		
	}
	
	public void start() {
		synchronized(this) {
			// Returns without calling super.start when no server is set or processing already
			// runs, so repeated calls change nothing.
			if (super.getServer() == null || conf.isStarted())
				return;
			conf.startProcessing();
		}	
		super.start();
	}
	
	public void stop() {
		synchronized(this) {
			if (super.getServer() == null || !conf.isStarted())
				return;
			conf.stopProcessing();
		}	
		super.stop();
	}

	public ConfAdaptor getConfAdaptor() {
		return conf;
	}

  /**
   * Create an PBFCommBean with the default Locale of CommBean.
   */
	public PBFCommBean() {
		super();
		initConfAdaptor();
	}

  /**
   * Create an PBFCommBean with the specified Locale for messages
   * from the server.
   * @param l a Locale.
   */
  public PBFCommBean (Locale l) {
		super(l);
		initConfAdaptor();
  }

	
	public ConfTables getTables() {
		
		synchronized(this) { return tables; }
		
	}

	private void initConfAdaptor() {
		
		conf = new ConfAdaptor();
	}
}
