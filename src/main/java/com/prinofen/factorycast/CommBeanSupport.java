package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerAdaptor;
import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.ServerHandlerInterface;
import com.prinofen.factorycast.comm.StatusMessages;
import com.prinofen.factorycast.comm.ValueAdaptor;
import com.prinofen.factorycast.comm.XBFExceptionMessages;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.namespace.NameSpace;
import com.prinofen.namespace.VarLookupInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.Locale;

/**
 * The communication bean the other beans of a page share: it connects to a PLC, hands the
 * connection (getServer) to the Get and Set beans and its polling adaptor (getAdaptor) to the
 * monitor beans, and polls the monitored variables while started.
 * Bound properties: "connected" (Boolean), "started" (Boolean), "Status Message" (String: the
 * last connection news, the OK status message or an error). The subclass gives the client
 * handler of its protocol.
 */
public abstract class CommBeanSupport implements Serializable {

	static final long serialVersionUID = 1L;

	private transient ClientHandlerAdaptor server;
	private transient ValueAdaptor adaptor;
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private boolean connected;
	private boolean started;

	protected CommBeanSupport(Locale locale) {
		if (locale == null)
			locale = GlobalConfig.getLocale();
		StatusMessages.init(locale);
		XBFExceptionMessages.init(locale);
		adaptor = new ValueAdaptor();
		adaptor.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (e.getPropertyName().equals("connected"))
					setConnected(((Boolean) e.getNewValue()).booleanValue());
				else
					changes.firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
			}
		});
	}

	/** A client handler of the bean's protocol, reporting to the adaptor. */
	protected abstract ClientHandlerAdaptor createServer(ServerHandlerInterface client, VarLookupInterface varLookup);

	/**
	 * Connects to the PLC at host (a host name, or "host:dest[;source]" with XWAY addresses);
	 * keepAlive keeps the TCP connection alive while idle. With keepAlive, where the page names
	 * a namespace file (GlobalConfig), the PLC's symbols are read from it over FTP first, so that
	 * an address may be a symbol; without them only direct addresses are read.
	 */
	public synchronized void connect(String host, boolean keepAlive) throws Exception {
		if (connected)
			disconnect();
		if ((server == null) && keepAlive && (GlobalConfig.getNamespaceFile() != null))
			server = createServer(adaptor, readNameSpace(host.indexOf(':') < 0 ? host : host.substring(0, host.indexOf(':'))));
		ClientHandlerAdaptor s = (ClientHandlerAdaptor) getServer();
		try {
			s.connect(host, keepAlive);
		}
		catch (Exception e) {
			changes.firePropertyChange("Status Message", null, e.getMessage() != null ? e.getMessage() : e.toString());
			throw e;
		}
		server = s;
		adaptor.setServer(s);
		setConnected(true);
		changes.firePropertyChange("Status Message", null, StatusMessages.get(0));
	}

	// the PLC's symbols, or null (told as the status message) when the file cannot be read or parsed
	private NameSpace readNameSpace(String host) {
		NameSpace ns = new NameSpace();
		try {
			ns.init(InetAddress.getByName(host));
			return ns;
		}
		catch (Exception e) {
			System.out.println("Cannot read the namespace file: " + e.getMessage());
			changes.firePropertyChange("Status Message", null, e.getMessage());
			return null;
		}
	}

	public synchronized void disconnect() throws Exception {
		stop();
		adaptor.setServer(null);
		if (server != null)
			server.disconnect();
		setConnected(false);
	}

	/** Starts polling the monitored variables. */
	public void start() {
		if (!connected)
			return;
		adaptor.start();
		setStarted(true);
	}

	/** Stops polling; the monitors stay registered. */
	public void stop() {
		adaptor.stop();
		setStarted(false);
	}

	/** Pauses polling (e.g. while the page is not shown). */
	public void suspend() throws Exception {
		adaptor.setSuspended(true);
	}

	public void resume() throws Exception {
		adaptor.setSuspended(false);
	}

	/** Milliseconds between two polls. */
	public void setPollingDelay(int ms) {
		adaptor.setPollingDelay(ms);
	}

	/**
	 * The client handler: the one the bean connects, made at the first call (the rack views take it
	 * before the bean connects, and keep it through a disconnection).
	 */
	public ClientHandlerInterface getServer() {
		if (server == null)
			server = createServer(adaptor, null);
		return server;
	}

	/** Makes s the client handler that the bean connects next (the subclass chooses it). */
	protected void setServer(ClientHandlerAdaptor s) {
		server = s;
	}

	public ValueAdaptor getAdaptor() {
		return adaptor;
	}

	/** The symbol table of the client handler, null without one. */
	public VarLookupInterface getVarLookup() {
		return getServer().getVarLookup();
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isStarted() {
		return started;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	private void setConnected(boolean b) {
		boolean old = connected;
		connected = b;
		changes.firePropertyChange("connected", Boolean.valueOf(old), Boolean.valueOf(b));
	}

	private void setStarted(boolean b) {
		boolean old = started;
		started = b;
		changes.firePropertyChange("started", Boolean.valueOf(old), Boolean.valueOf(b));
	}
}
