package com.prinofen.gde;

import java.awt.Component;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The communication status of a bean. A bean has one support that reads (MonitorSupport) and may
 * have others that write (WriteSupport); the bean's status is the one reported last by any of them,
 * so a refused write shows in it until the next news.
 */
public class CommSupport implements Serializable
{
	static final long serialVersionUID = 1L;

	// bean -> weak reference to the support that reported last
	private static final Map latest = Collections.synchronizedMap(new WeakHashMap());

	protected GraphicalObject bean;
	private transient String status;
	private transient boolean errorStatus;

	protected CommSupport(GraphicalObject bean)
	{
		this.bean = bean;
	}

	/** Reports news of this support: an error (isError) or the message of a success. */
	public void setStatus(boolean isError, String msg)
	{
		status = (msg == null) ? "" : msg;
		errorStatus = isError;
		latest.put(bean, new WeakReference(this));
	}

	private CommSupport latestSupport()
	{
		WeakReference r = (WeakReference) latest.get(bean);
		return (r == null) ? null : (CommSupport) r.get();
	}

	public String getStatus()
	{
		CommSupport s = latestSupport();
		return (s == null || s.status == null) ? "" : s.status;
	}

	public boolean isErrorStatus()
	{
		CommSupport s = latestSupport();
		return s != null && s.errorStatus;
	}

	/** The error handler of the container that holds the bean, null if none. */
	protected BeanErrorHandler getErrorHandler()
	{
		for (Object c = bean; c instanceof Component; c = ((Component) c).getParent())
			if (c instanceof BeanErrorHandler)
				return (BeanErrorHandler) c;
		return null;
	}
}
