package com.prinofen.factorycast.comm;

import com.prinofen.namespace.VarLookupInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

/**
 * The network part of a client handler: one TCP connection to the PLC on the protocol's
 * port, opened again by reset() after a failed transfer. The concrete handler speaks its
 * protocol over input and output, groups read requests into update requests for the polling
 * ValueAdaptor (the client it reports to), and resolves symbols through varLookup.
 */
public abstract class ClientHandlerAdaptor implements ClientHandlerInterface {

	// an MBAP frame carrying the UMAS "read PLC id" request (Modbus function 0x5A, code 0x02)
	private static final byte[] UMAS_READ_ID = { 0, 0, 0, 0, 0, 4, 0, 0x5A, 0, 0x02 };

	private InetAddress host;
	private boolean keepAlive;
	private Boolean umas;

	protected Socket socket;
	protected InputStream input;
	protected OutputStream output;
	protected ServerHandlerInterface client;
	protected VarLookupInterface varLookup;

	protected ClientHandlerAdaptor(ServerHandlerInterface client, VarLookupInterface varLookup) {
		this.client = client;
		this.varLookup = varLookup;
	}

	/** The TCP port of the protocol. */
	protected abstract int getPort();

	/** Reads the name and version of the PLC's application. */
	protected abstract Object readVerInfo() throws Exception;

	/** Groups read requests into the update requests that getRefs(UpdateRequest) reads. */
	public abstract Vector createRequests(GetRefRequest[] requests) throws Exception;

	/** Reads the values of one update request, one response per GetRefRequest. */
	public abstract GetRefResponse[] getRefs(UpdateRequest request) throws Exception;

	/** Opens the TCP connection, if none is open. */
	public synchronized void connect(String host) throws IOException {
		if (socket == null) {
			setSocket(new Socket(host, getPort()));
			this.host = socket.getInetAddress();
		}
	}

	/**
	 * Opens the connection (with TCP keep-alive if asked) and checks that the PLC answers
	 * by reading the name and version of its application.
	 */
	public synchronized void connect(String host, boolean keepAlive) throws Exception {
		this.keepAlive = keepAlive;
		umas = null;
		connect(host);
		socket.setKeepAlive(keepAlive);
		try {
			System.out.println("Connected to '" + host + "', application " + readVerInfo());
		}
		catch (Exception e) {
			disconnect();
			throw e;
		}
	}

	public synchronized void disconnect() {
		if (socket != null) {
			try {
				socket.close();
			}
			catch (IOException e) {
			}
			input = null;
			output = null;
			socket = null;
		}
	}

	/** Closes the connection after a failed transfer and opens a new one to the same host. */
	protected synchronized void reset() {
		try {
			if (socket != null)
				socket.close();
		}
		catch (IOException e) {
		}
		try {
			Thread.sleep(200);
		}
		catch (InterruptedException e) {
		}
		try {
			setSocket(new Socket(host, getPort()));
			socket.setKeepAlive(keepAlive);
		}
		catch (IOException e) {
			System.out.println("Cannot reconnect to " + host.getHostAddress() + ": " + e.getMessage());
		}
	}

	private void setSocket(Socket s) throws IOException {
		try {
			s.setSoTimeout(30000);
			s.setTcpNoDelay(true);
		}
		catch (SocketException se) {
		}
		input = s.getInputStream();
		output = s.getOutputStream();
		socket = s;
	}

	public VarLookupInterface getVarLookup() {
		return varLookup;
	}

	public boolean isSymbolTableOK() {
		return varLookup != null;
	}

	/** Symbol writes are refused while the PLC is in debug mode; this client never puts it there. */
	public boolean isDebugModeEnabled() {
		return false;
	}

	/**
	 * Asks the PLC, once per connection, whether it answers a UMAS request (the PLC's id):
	 * a Modbus exception reply means it does not. Not connected yet, it answers false.
	 */
	public synchronized boolean isUMASSupported() throws Exception {
		if (output == null)
			return false;
		if (umas == null) {
			output.write(UMAS_READ_ID);
			output.flush();
			byte[] hdr = new byte[6];
			readFully(hdr);
			byte[] body = new byte[((hdr[4] & 0xFF) << 8) | (hdr[5] & 0xFF)];
			readFully(body);
			umas = Boolean.valueOf((body.length > 1) && ((body[1] & 0x80) == 0));
		}
		return umas.booleanValue();
	}

	private void readFully(byte[] b) throws IOException {
		for (int pos = 0; pos < b.length; ) {
			int n = input.read(b, pos, b.length - pos);
			if (n < 0)
				throw new IOException(XBFExceptionMessages.get("EOFMBAP"));
			pos += n;
		}
	}

	/** The name and version of the application the PLC runs. */
	public Object getProgramInfo() throws Exception {
		return readVerInfo();
	}
}
