package com.prinofen.lcomm.xbf;

import com.prinofen.factorycast.comm.ClientHandlerAdaptor;
import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.GetRefResponse;
import com.prinofen.factorycast.comm.ServerHandlerInterface;
import com.prinofen.factorycast.comm.SetRefRequest;
import com.prinofen.factorycast.comm.SetRefResponse;
import com.prinofen.factorycast.comm.SubscriptionList;
import com.prinofen.factorycast.comm.UnsupportedOperationException;
import com.prinofen.factorycast.comm.UpdateRequest;
import com.prinofen.factorycast.comm.UtilInterface;
import com.prinofen.factorycast.comm.umas.PlcInfoInterface;
import com.prinofen.factorycast.comm.xbf.ENetStatistics;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * The lcomm Modbus/TCP client (ClientHandler) as a factorycast client handler: CommBean reaches
 * a Quantum PLC through it, with Modicon 984 references (Address984: 0x, 1x, 3x, 4x and 8 for
 * state RAM), for the Get and Set beans, the polling ValueAdaptor and the Ethernet statistics. A Unity
 * Quantum also answers UMAS: the UMAS client handler on a second connection gives its identification.
 */
public class ModbusClientHandler extends ClientHandlerAdaptor implements ENetStatistics
{
	private ClientHandler modbus = new ClientHandler();
	private com.prinofen.factorycast.comm.umas.ClientHandler umas;

	public ModbusClientHandler(ServerHandlerInterface client)
	{
		super(client, null);
	}

	protected int getPort()
	{
		return modbus.getPort();
	}

	public synchronized void connect(String host, boolean keepAlive) throws Exception
	{
		modbus.connect(host);
		umas = new com.prinofen.factorycast.comm.umas.ClientHandler(client, null);
		umas.connect(host);
	}

	public synchronized void disconnect()
	{
		modbus.disconnect();
		if (umas != null)
			umas.disconnect();
	}

	public boolean isUMASSupported() throws Exception
	{
		return umas != null && umas.isUMASSupported();
	}

	/** A 984 PLC has no application name to read over Modbus. */
	protected Object readVerInfo() throws Exception
	{
		throw new UnsupportedOperationException();
	}

	/** One update request per read; a read of an address that is no 984 reference is told at once. */
	public Vector createRequests(GetRefRequest[] requests) throws Exception
	{
		Vector res = new Vector();
		for (int i = 0; i < requests.length; i++)
		{
			try
			{
				Address984.parse(requests[i].getAddress());
				res.addElement(new Update(requests[i]));
			}
			catch (InvalidAddressException e)
			{
				client.valueChanged(SubscriptionList.createErrorResponse(requests[i].getXactID(), e.getMessage(), SubscriptionList.STATUS_MESSAGE));
			}
		}
		return res;
	}

	public GetRefResponse[] getRefs(UpdateRequest request) throws Exception
	{
		return new GetRefResponse[] { getRef(request.getRequests()[0]) };
	}

	/** Reads through lcomm and hands the values on in the factorycast form of their data type. */
	public GetRefResponse getRef(GetRefRequest req) throws Exception
	{
		int n = req.getQuantity();
		boolean bytes = req.getDatatype() == 3; // USHORT: the bytes of the words, low byte first
		com.prinofen.lcomm.GetRefResponse r = modbus.getRef(new com.prinofen.lcomm.GetRefRequest(req.getAddress(),
			(short) (bytes ? (n + 1) / 2 : n), bytes ? (short) 5 : req.getDatatype()));
		GetRefResponse res = new GetRefResponse(req.getXactID(), req.getQuantity(), req.getDatatype());
		res.setErrorCode(r.getErrorCode());
		Object from = r.getValues(), to = res.getValues();
		if (from instanceof long[])
		{
			long[] w = (long[]) from;
			for (int i = 0; i < n; i++)
			{
				if (bytes)
					((short[]) to)[i] = (short) ((w[i / 2] >> (8 * (i % 2))) & 0xff);
				else if (to instanceof short[])
					((short[]) to)[i] = (short) w[i];
				else if (to instanceof int[])
					((int[]) to)[i] = (int) w[i];
				else
					((long[]) to)[i] = w[i];
			}
		}
		else
			System.arraycopy(from, 0, to, 0, n);
		return res;
	}

	/** Writes through lcomm (functions 15 and 16), 16 and 32-bit values as the long[] lcomm takes. */
	public SetRefResponse setRef(SetRefRequest req) throws Exception
	{
		Object values = req.getValues();
		if (values instanceof short[] || values instanceof int[])
		{
			long[] w = new long[Array.getLength(values)];
			for (int i = 0; i < w.length; i++)
				w[i] = Array.getLong(values, i);
			values = w;
		}
		SetRefResponse res = new SetRefResponse(req.getXactID());
		res.setErrorCode(modbus.setRef(new com.prinofen.lcomm.SetRefRequest(req.getAddress(), req.getDatatype(), values)));
		return res;
	}

	/** 984 references are direct addresses: no symbols. */
	public UtilInterface getUtil()
	{
		return new Util();
	}

	public Object getExtension(Class c)
	{
		return c.isInstance(this) ? this : (c == PlcInfoInterface.class && umas != null) ? umas.getExtension(c) : null;
	}

	public ENetStats getNetworkStatistics() throws IOException
	{
		return (ENetStats) modbus.getNetworkStatistics();
	}

	public void clearNetworkStatistics() throws IOException
	{
		modbus.clearNetworkStatistics();
	}

	/** One read of the lcomm client. */
	static class Update extends UpdateRequest
	{
		private GetRefRequest[] requests;

		Update(GetRefRequest request)
		{
			requests = new GetRefRequest[] { request };
		}

		public GetRefRequest[] getRequests()
		{
			return requests;
		}
	}
}
