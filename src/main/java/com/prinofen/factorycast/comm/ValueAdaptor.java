package com.prinofen.factorycast.comm;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * The polling engine behind the monitor beans. A bean registers a read request with the
 * name of its callback method (e.g. "updateValue(ValueChangeEvent)"); while started and not
 * suspended, the adaptor reads all registered requests from the client handler every polling
 * delay, grouped as the handler groups them, and calls each callback when its values or its
 * status change: the first values of a subscription with this adaptor as the event's source,
 * a later change with the request as its source.
 * A failed read is reported to the callbacks as a status message; a lost connection also as
 * "subscription lost", and through the bound properties "connected" and "Status Message".
 */
public class ValueAdaptor implements ServerHandlerInterface, Runnable {

	private SubscriptionList subscriptions = new SubscriptionList();
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private ClientHandlerAdaptor server;
	private Vector updates = new Vector();
	private volatile Thread poller;
	private volatile boolean suspended;
	private boolean connected = true;
	private int pollingDelay = 500;

	/** Registers a request; returns the transaction id that deregisters it. */
	public int registerEventHandler(Object listener, String callbackName, GetRefRequest request) {
		Method callback;
		try {
			callback = listener.getClass().getMethod(callbackName, new Class[] { ValueChangeEvent.class });
		}
		catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(callbackName + "(ValueChangeEvent)");
		}
		subscriptions.add(new Subscription(listener, callback, request));
		return request.getXactID();
	}

	/** Stops the updates of a request; false if the listener had not registered it. */
	public boolean deregisterEventHandler(Object listener, String callbackName, int xactID) {
		return subscriptions.remove(listener, xactID);
	}

	/** The client handler to poll, or null. */
	public synchronized void setServer(ClientHandlerAdaptor server) {
		this.server = server;
		subscriptions.setModified();
	}

	public void setPollingDelay(int ms) {
		pollingDelay = ms;
	}

	/** Starts polling; the requests are grouped again first. */
	public synchronized void start() {
		subscriptions.setModified();
		if (poller == null) {
			poller = new Thread(this, "ValueAdaptor");
			poller.setDaemon(true);
			poller.start();
		}
	}

	/** Stops polling; the registered requests stay. */
	public void stop() {
		Thread t;
		synchronized (this) {
			t = poller;
			poller = null;
		}
		if ((t != null) && (t != Thread.currentThread())) {
			t.interrupt();
			try {
				t.join();
			}
			catch (InterruptedException e) {
			}
		}
	}

	public void setSuspended(boolean b) {
		suspended = b;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	/** A report of the client handler about one request, passed to its listener. */
	public void valueChanged(ValueChangeEvent event) {
		Subscription s = subscriptions.get(event.getXactID());
		if (s != null)
			s.send(event);
	}

	public void run() {
		while (poller == Thread.currentThread()) {
			if (!suspended)
				poll();
			try {
				Thread.sleep(pollingDelay);
			}
			catch (InterruptedException e) {
			}
		}
	}

	/** Reads every registered request once. */
	void poll() {
		ClientHandlerAdaptor srv;
		Vector reqs;
		synchronized (this) {
			srv = server;
			if (srv == null)
				return;
			GetRefRequest[] all = subscriptions.takeModifiedRequests();
			if (all != null) {
				updates = new Vector();
				try {
					if (all.length > 0)
						updates = srv.createRequests(all);
				}
				catch (Exception e) {
					subscriptions.setModified();
					for (int i = 0; i < all.length; i++)
						valueChanged(SubscriptionList.createErrorResponse(all[i].getXactID(), e.getMessage(), SubscriptionList.STATUS_MESSAGE));
				}
			}
			reqs = updates;
		}
		for (int i = 0; i < reqs.size(); i++) {
			UpdateRequest ur = (UpdateRequest) reqs.elementAt(i);
			GetRefResponse[] rsp;
			try {
				rsp = srv.getRefs(ur);
			}
			catch (Exception e) {
				failed(ur.getRequests(), e);
				continue;
			}
			setConnected(true, null);
			for (int j = 0; j < rsp.length; j++)
				update(rsp[j]);
		}
	}

	private void update(GetRefResponse r) {
		Subscription s = subscriptions.get(r.getXactID());
		if ((s == null) || !s.isNew(r.getErrorCode(), r.getValues()))
			return;
		// the first values come from this adaptor (the monitor's initial update), a later change from the request
		Object source = (s.lastValues == null) ? (Object) this : s.request;
		if (s.lastValues == null)
			s.send(new ValueChangeEvent(this, r.getXactID(), SubscriptionList.ESTABLISHED, r.getDatatype(), null));
		s.lastValues = r.getValues();
		s.lastStatus = r.getErrorCode();
		s.send(new ValueChangeEvent(source, r.getXactID(), r.getErrorCode(), r.getDatatype(), r.getValues()));
	}

	// a read failed: told once; a lost connection ends the subscriptions until values come again
	private void failed(GetRefRequest[] reqs, Exception e) {
		boolean lost = e instanceof java.io.IOException;
		String msg = (e.getMessage() != null) ? e.getMessage() : e.toString();
		if (lost)
			setConnected(false, msg);
		for (int i = 0; i < reqs.length; i++) {
			Subscription s = subscriptions.get(reqs[i].getXactID());
			if ((s == null) || (s.lastStatus == -1))
				continue;
			s.lastValues = null;
			s.lastStatus = -1;
			if (lost)
				s.send(new ValueChangeEvent(this, s.request.getXactID(), SubscriptionList.LOST, (short) 0, null));
			s.send(SubscriptionList.createErrorResponse(s.request.getXactID(), msg, SubscriptionList.STATUS_MESSAGE));
		}
	}

	private void setConnected(boolean b, String msg) {
		if (b == connected)
			return;
		connected = b;
		changes.firePropertyChange("connected", Boolean.valueOf(!b), Boolean.valueOf(b));
		changes.firePropertyChange("Status Message", null, b ? StatusMessages.get(0) : msg);
	}
}
