package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Stand-in for the PLC and its web module (a Premium PLC with a FactoryCast module), on 127.0.0.1:
 * HTTP on port 80 serving the folder site/, and Modbus/TCP on port 502 answering the plain
 * Modbus requests of the lcomm client from its state (standin.State, the file stubs/plc/state.txt),
 * with an exception reply for an address outside that state or a request it does not know (e.g. UMAS),
 * and the XWAY/UNI-TE requests (protocol id 1) of the factorycast client (standin.Xway);
 * over HTTP also the Ethernet services' XML documents (standin.WebDiag); FTP on port 21
 * serves the namespace file (standin.Ftp). With the state
 * key plc.quantum = 1 it plays a Quantum PLC instead, which answers no XWAY request; in Unity mode
 * (state key plc.unity = 1) also the UMAS requests (function 0x5A) of its UMAS client (standin.Umas).
 * Usage: java -cp target/classes standin.Plc [state file] [site folder]
 */
public class Plc
{
	static final String[] COUNTERS = { "rcvInterrupts", "xmtInterrupts", "xmtTimeoutErr", "collisionErr",
		"missedPacketErr", "memoryErr", "restartCount", "rcvFrameErr", "rcvOverflowErr", "rcvCrcErr",
		"rcvBufferErr", "xmtBufferErr", "xmtSiloUnderflow", "xmtLateCollision", "xmitLostCarrier", "xmitRetries" };

	final State state;
	private final Xway xway;
	private final File site;
	private ServerSocket modbus;
	private HttpServer http;
	private Ftp ftp;

	public Plc(File stateFile, File site)
	{
		this.state = new State(stateFile);
		this.xway = new Xway(state);
		this.site = site;
	}

	public static void main(String[] args) throws IOException
	{
		Plc plc = new Plc(new File(args.length > 0 ? args[0] : "stubs/plc/state.txt"),
			new File(args.length > 1 ? args[1] : "site"));
		plc.start(80, 502);
		System.out.println("PLC stand-in: HTTP on 127.0.0.1:80, Modbus/TCP on 127.0.0.1:502, FTP on 127.0.0.1:21");
	}

	/** Starts the servers (and FTP on port 21, standin.Ftp); they run on daemon threads until stop(). */
	public void start(int httpPort, int modbusPort) throws IOException
	{
		InetAddress local = InetAddress.getByName("127.0.0.1");
		http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
		http.createContext("/", this::serve);
		http.start();
		ftp = new Ftp(state, 21);
		modbus = new ServerSocket();
		modbus.setReuseAddress(true);
		modbus.bind(new InetSocketAddress(local, modbusPort));
		daemon(() -> {
			while (!modbus.isClosed())
			{
				try
				{
					Socket s = modbus.accept();
					daemon(() -> session(s));
				}
				catch (IOException e)
				{
				}
			}
		});
	}

	public void stop() throws IOException
	{
		http.stop(0);
		ftp.stop();
		modbus.close();
	}

	private static void daemon(Runnable r)
	{
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private void serve(HttpExchange ex) throws IOException
	{
		File f = new File(site, ex.getRequestURI().getPath());
		boolean found = f.isFile() && f.getCanonicalPath().startsWith(site.getCanonicalPath());
		byte[] body = found ? Files.readAllBytes(f.toPath()) : "Not found".getBytes();
		String xml = WebDiag.document(state, ex.getRequestURI().getPath());
		if (xml != null)
		{
			found = true;
			body = xml.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/xml");
		}
		ex.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	/** One Modbus/TCP connection: MBAP frames in, one write per reply out. */
	private void session(Socket s)
	{
		try (Socket socket = s)
		{
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			byte[] hdr = new byte[6];
			while (true)
			{
				in.readFully(hdr);
				byte[] body = new byte[((hdr[4] & 0xff) << 8) | (hdr[5] & 0xff)];
				in.readFully(body);
				byte[] reply = answer((hdr[2] << 8) | (hdr[3] & 0xff), body);
				if (reply == null)
					continue;
				byte[] frame = new byte[6 + reply.length];
				System.arraycopy(hdr, 0, frame, 0, 4);
				frame[4] = (byte) (reply.length >> 8);
				frame[5] = (byte) reply.length;
				System.arraycopy(reply, 0, frame, 6, reply.length);
				out.write(frame);
				out.flush();
			}
		}
		catch (IOException e)
		{
			// the client closed the connection
		}
	}

	/** The reply body (unit, function, data) to a request body of the given protocol. */
	byte[] answer(int protocol, byte[] body)
	{
		if (protocol == 1)
			return (state.getLong("plc.quantum", 0) == 0) ? xway.answer(body) : new byte[] { body[0], (byte) (body[1] | 0x80), 1 };
		if (body[1] == 0x5A && state.getLong("plc.unity", 0) != 0)
			return new Umas(state).answer(body);
		try
		{
			return modbus(body);
		}
		catch (RuntimeException e)
		{
			// an address outside the state, or a request this PLC does not know
			return new byte[] { body[0], (byte) (body[1] | 0x80), 2 };
		}
	}

	private byte[] modbus(byte[] req)
	{
		int fc = req[1] & 0xff;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(req[0]);
		out.write(fc);
		int offset = word(req, 2) + 1, qty = word(req, 4);
		switch (fc)
		{
		case 1:
		case 2:
		{
			String ref = (fc == 1 ? "0:" : "1:") + offset;
			byte[] bits = new byte[(qty + 7) / 8];
			for (int i = 0; i < qty; i++)
				if (value(State.next(ref, i)) != 0)
					bits[i / 8] |= 1 << (i % 8);
			out.write(bits.length);
			out.write(bits, 0, bits.length);
			break;
		}
		case 3:
		case 4:
		{
			String ref = (fc == 3 ? "4:" : "3:") + offset;
			out.write(qty * 2);
			for (int i = 0; i < qty; i++)
				writeWord(out, value(State.next(ref, i)));
			break;
		}
		case 15:
		case 16:
		{
			String ref = (fc == 15 ? "0:" : "4:") + offset;
			for (int i = 0; i < qty; i++)
				value(State.next(ref, i));
			for (int i = 0; i < qty; i++)
				state.set(State.next(ref, i), String.valueOf(fc == 15
					? (req[7 + i / 8] >> (i % 8)) & 1 : (short) word(req, 7 + 2 * i)));
			out.write(req, 2, 4);
			break;
		}
		case 0x7E:
		{
			// 7E 05 03 quantity page offset: a state-RAM read
			if (req[2] != 5 || req[3] != 3)
				throw new IllegalArgumentException();
			String ref = "8:" + (req[5] & 0xff) + ":" + word(req, 6);
			out.write(req, 2, 6);
			for (int i = 0; i < (req[4] & 0xff); i++)
				writeWord(out, value(State.next(ref, i)));
			break;
		}
		case 8:
			// 08 00 15 00 03: Ethernet statistics; 08 00 15 00 04: clear them
			if (word(req, 2) != 0x15)
				throw new IllegalArgumentException();
			out.write(req, 2, 4);
			if (req[5] == 4)
			{
				for (int i = 0; i < COUNTERS.length; i++)
					state.set("stat." + COUNTERS[i], "0");
				break;
			}
			out.write(0);
			bytes(out, "stat.mac", 6, 16);
			long status = state.getLong("stat.status", 0);
			out.write((int) status);
			out.write((int) (status >> 8));
			for (int i = 0; i < COUNTERS.length; i++)
			{
				long c = state.getLong("stat." + COUNTERS[i], 0);
				for (int b = 0; b < 32; b += 8)
					out.write((int) (c >> b));
			}
			String[] ip = String.valueOf(state.get("stat.ip")).split("\\.");
			for (int i = 3; i >= 0; i--) // the module sends its IP address low byte first
				out.write(Integer.parseInt(ip[i]));
			break;
		default:
			throw new IllegalArgumentException();
		}
		return out.toByteArray();
	}

	/** The value of a Modbus reference; an address outside the state throws. */
	private long value(String ref)
	{
		String v = state.get(ref);
		if (v == null)
			throw new IllegalArgumentException(ref);
		return Long.decode(v);
	}

	/** n bytes written in the state as numbers of the given radix, e.g. a MAC or an IP address. */
	private void bytes(ByteArrayOutputStream out, String key, int n, int radix)
	{
		String[] parts = String.valueOf(state.get(key)).split("[ .:-]+");
		for (int i = 0; i < n; i++)
			out.write(i < parts.length ? Integer.parseInt(parts[i], radix) : 0);
	}

	static int word(byte[] b, int i)
	{
		return ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
	}

	private static void writeWord(ByteArrayOutputStream out, long v)
	{
		out.write((int) (v >> 8));
		out.write((int) v);
	}
}
