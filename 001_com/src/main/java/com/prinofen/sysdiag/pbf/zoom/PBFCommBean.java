package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;

import java.io.Serializable;
import java.util.Locale;

/**
 * Extends CommBean with a configuration adaptor and the configuration tables
 */
public class PBFCommBean extends CommBean implements Serializable {

    private transient ConfAdaptor conf; // to monitor path ids and product
    // ranges
    private transient ConfTables tables; // to use hashtables of the
    // monitor

  public PBFCommBean() {
    super();
    initConfAdaptor();
  }

  public PBFCommBean(Locale locale) {
    super(locale);
    initConfAdaptor();
  }

  /**
     * Tell if the CommBean is connected and started
     */
    public boolean isStarted() {
        return (super.isStarted() &&
                this.conf != null &&
                this.conf.isStarted() &&
                this.tables != null);
    }

    /**
     * Connect to the server
     *
     * @param host Host name
     * @exception Exception
     */
    public void connect(String host, boolean doAll) throws Exception {
        super.connect(host, doAll);
        synchronized (this) {
            this.tables = new ConfTables(host);
        }
    }

    /**
     * Disconnect from the server
     *
     * @exception Exception
     */
    public void disconnect() throws Exception {
        synchronized (this) {
            if (!super.isConnected())
              return;

            if (this.conf.isStarted())
              this.conf.stopProcessing();

            this.tables = null;
        }
        super.disconnect();
    }

    /**
     * Start the CommBean
     */
    public void start() {
        synchronized (this) {
            if (super.getServer() == null ||
                this.conf.isStarted())
              return;

            this.conf.startProcessing();
        }
        super.start();
    }

    /**
     * Stop this CommBean
     */
    public void stop() {
        synchronized (this) {
            if (super.getServer() == null ||
                !this.conf.isStarted())
              return;

            this.conf.stopProcessing();
        }
        super.stop();
    }

  public ConfAdaptor getConfAdaptor() {
    return this.conf;
  }

  public ConfTables getTables() {
        synchronized (this) { return this.tables; }
    }

    /**
     * Init links to conf adaptor
     */
    private void initConfAdaptor() {
        this.conf = new ConfAdaptor();
    }
}
