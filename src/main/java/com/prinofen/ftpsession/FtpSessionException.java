package com.prinofen.ftpsession;

/**
 * An FTP command that the server refused: the message is the server's reply.
 */
public class FtpSessionException extends Exception {

	public FtpSessionException(String message) {
		super(message);
	}
}
