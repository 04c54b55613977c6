package com.prinofen.ftpsession;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

/**
 * A small FTP client: one control connection, files read over a passive data connection,
 * file names taken relative to a root folder.
 */
public class FTPSession {

	private String root;
	private Socket control;
	private Socket data;
	private BufferedReader in;
	private OutputStream out;

	public FTPSession(Locale locale, String root) {
		this.root = root;
	}

	public void connectHost(String host) throws IOException, FtpSessionException {
		control = new Socket(host, 21);
		control.setSoTimeout(30000);
		in = new BufferedReader(new InputStreamReader(control.getInputStream(), "ISO-8859-1"));
		out = control.getOutputStream();
		check(reply(), '2');
	}

	public void login(String user, String password) throws IOException, FtpSessionException {
		String r = command("USER " + user);
		if (r.charAt(0) == '3')
			r = command("PASS " + password);
		check(r, '2');
	}

	/** 1 = binary (image), otherwise ASCII. */
	public void setTransferMode(int mode) throws IOException, FtpSessionException {
		check(command(mode == 1 ? "TYPE I" : "TYPE A"), '2');
	}

	public BufferedInputStream getFile(String name) throws IOException, FtpSessionException {
		String r = command("PASV");
		check(r, '2');
		// 227 Entering Passive Mode (h1,h2,h3,h4,p1,p2)
		String[] n = r.substring(r.indexOf('(') + 1, r.indexOf(')')).split(",");
		String host = n[0] + "." + n[1] + "." + n[2] + "." + n[3];
		data = new Socket(host, Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim()));
		String path = (root == null || name.startsWith("/")) ? name
			: (root.endsWith("/") ? root : root + "/") + name;
		check(command("RETR " + path), '1');
		return new BufferedInputStream(data.getInputStream());
	}

	/** Ends the transfer of the file read last. */
	public void readComplete() throws IOException, FtpSessionException {
		if (data != null) {
			data.close();
			data = null;
			check(reply(), '2');
		}
	}

	public void quit() throws IOException, FtpSessionException {
		try {
			command("QUIT");
		}
		finally {
			control.close();
		}
	}

	private String command(String cmd) throws IOException {
		out.write((cmd + "\r\n").getBytes("ISO-8859-1"));
		out.flush();
		return reply();
	}

	// a reply, multi-line replies ("123-" ... "123 ") read to their last line
	private String reply() throws IOException {
		String line = in.readLine();
		if (line == null)
			throw new IOException("FTP connection closed");
		if (line.length() > 3 && line.charAt(3) == '-') {
			String end = line.substring(0, 3) + " ";
			while (line != null && !line.startsWith(end))
				line = in.readLine();
			if (line == null)
				throw new IOException("FTP connection closed");
		}
		return line;
	}

	private static void check(String reply, char expected) throws FtpSessionException {
		if (reply.charAt(0) != expected)
			throw new FtpSessionException(reply);
	}
}
