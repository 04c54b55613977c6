package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerAdaptor;
import com.prinofen.factorycast.comm.ServerHandlerInterface;
import com.prinofen.factorycast.comm.umas.ClientHandler;
import com.prinofen.lcomm.xbf.ModbusClientHandler;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.namespace.VarLookupInterface;

import java.io.Serializable;
import java.util.Locale;

/**
 * The communication bean for a Premium PLC reached over Modbus/TCP with XWAY/UNI-TE
 * requests, and UMAS requests when it runs Unity (comm.umas.ClientHandler), or a PLC that does not answer
 * XWAY (a Quantum) with plain Modbus requests on 984 references (lcomm.xbf.ModbusClientHandler); see
 * CommBeanSupport for what it does.
 * Typical use: connect(host, true), start(), then Get/Set beans on getServer() and
 * monitor beans on getAdaptor().
 */
public class CommBean extends CommBeanSupport implements Serializable {

	static final long serialVersionUID = 1L;

	public CommBean() {
		this(GlobalConfig.getLocale());
	}

	public CommBean(Locale locale) {
		super(locale);
	}

	protected ClientHandlerAdaptor createServer(ServerHandlerInterface client, VarLookupInterface varLookup) {
		return new ClientHandler(client, varLookup);
	}

	public synchronized void connect(String host, boolean keepAlive) throws Exception {
		try {
			super.connect(host, keepAlive);
		}
		catch (Exception e) {
			// the PLC is there but does not speak XWAY: plain Modbus
			if ((e instanceof java.net.ConnectException) || (getServer() instanceof ModbusClientHandler))
				throw e;
			setServer(new ModbusClientHandler(getAdaptor()));
			super.connect(host, keepAlive);
		}
	}
}
