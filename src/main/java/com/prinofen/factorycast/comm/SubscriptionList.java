package com.prinofen.factorycast.comm;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The monitored variables of a ValueAdaptor, by transaction id: who listens, through which
 * callback method, to which read request, and what was last sent to it.
 * Subscription news are ValueChangeEvents with a status from 65536 up: 65536 a status
 * message (char[] value), 65537 subscription lost, 65538 a status message while subscribed,
 * 65539 subscription established.
 */
public class SubscriptionList {

	public static final int STATUS_MESSAGE = 65536;
	public static final int LOST = 65537;
	public static final int ESTABLISHED = 65539;

	private Hashtable subscriptions = new Hashtable();
	private boolean modified;

	/** An event telling the listener of xactID about an error (the message as char[]). */
	public static ValueChangeEvent createErrorResponse(int xactID, String msg, int status) {
		String s = (msg != null) ? msg : "";
		return new ValueChangeEvent(s, xactID, status, (short) 0, s.toCharArray());
	}

	synchronized void add(Subscription s) {
		subscriptions.put(Integer.valueOf(s.request.getXactID()), s);
		modified = true;
	}

	/** Removes the subscription of xactID if the listener holds it. */
	synchronized boolean remove(Object listener, int xactID) {
		Subscription s = get(xactID);
		if ((s == null) || (s.listener != listener))
			return false;
		subscriptions.remove(Integer.valueOf(xactID));
		modified = true;
		return true;
	}

	synchronized Subscription get(int xactID) {
		return (Subscription) subscriptions.get(Integer.valueOf(xactID));
	}

	synchronized Subscription[] getAll() {
		Subscription[] res = new Subscription[subscriptions.size()];
		int i = 0;
		for (Enumeration e = subscriptions.elements(); e.hasMoreElements(); )
			res[i++] = (Subscription) e.nextElement();
		// in the order they were made, so that the listeners hear of them in the order they asked
		Arrays.sort(res, new Comparator() {
			public int compare(Object a, Object b) {
				return ((Subscription) a).request.getXactID() - ((Subscription) b).request.getXactID();
			}
		});
		return res;
	}

	/** The requests of all subscriptions if the list changed since the last call, else null. */
	synchronized GetRefRequest[] takeModifiedRequests() {
		if (!modified)
			return null;
		modified = false;
		Subscription[] all = getAll();
		GetRefRequest[] res = new GetRefRequest[all.length];
		for (int i = 0; i < all.length; i++)
			res[i] = all[i].request;
		return res;
	}

	/** Marks the list changed, so that its requests are grouped again. */
	synchronized void setModified() {
		modified = true;
	}
}

/**
 * One monitored variable: its listener and callback, its request, and the values and status
 * it was last sent (null before the first values or after the subscription was lost).
 */
class Subscription {

	Object listener;
	Method callback;
	GetRefRequest request;
	Object lastValues;
	int lastStatus;

	Subscription(Object listener, Method callback, GetRefRequest request) {
		this.listener = listener;
		this.callback = callback;
		this.request = request;
	}

	/** True if the values and status differ from those last sent. */
	boolean isNew(int status, Object values) {
		if ((lastValues == null) || (status != lastStatus))
			return true;
		if ((values == null) || (Array.getLength(values) != Array.getLength(lastValues)))
			return true;
		for (int i = 0; i < Array.getLength(values); i++)
			if (!Array.get(values, i).equals(Array.get(lastValues, i)))
				return true;
		return false;
	}

	void send(ValueChangeEvent event) {
		try {
			callback.invoke(listener, new Object[] { event });
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
