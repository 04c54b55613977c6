/*
 * Writes three files into the working directory: userlist.dat holds the HTTP username and password
 * on separate lines, password.rde the password with no line break, and config.pwd the config
 * password after ROT13.
 */
package com.prinofen.vars;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Security {

	private String HTTPUsername;
	private String HTTPPassword;
	private String Password;
	private String configPassword;

	public Security(String httpuser, String httppw, String pw, String configpw) {
		HTTPUsername = httpuser;
		HTTPPassword = httppw;
		Password = pw;
		configPassword = configpw;
	}
	
	public void writeFile() throws IOException {
		PrintWriter pw = new PrintWriter(new FileWriter(System.getProperty("user.dir") + "\\userlist.dat"));
		
		writeUserData(pw);
		
		pw.close();
		
		// Each file is closed before the next opens, so a failure here leaves userlist.dat already
		// written.
		pw = new PrintWriter(new FileWriter(System.getProperty("user.dir") + "\\password.rde"));
	
		writePWData(pw);

		pw.close();

		pw = new PrintWriter(new FileWriter(System.getProperty("user.dir") + "\\config.pwd"));

		writeConfigData(pw);

		pw.close();

	}
	
	// ROT13-encode the input
	public static String RotInput(String input) {
		
		StringBuffer buf = new StringBuffer(input);
		
		for (int i = 0; i < buf.length(); i++) {
			buf.setCharAt(i, rot13(buf.charAt(i)));
		}
		
		return buf.toString();
	}
	
	
	private static char rot13(char i) {

		// A rotated uppercase letter stays below 'a', so the lowercase check never rotates it
		// again; e.g. 'X' is 88+13=101, minus 26 gives 75, 'K'.
		if (i >= 'A' && i <= 'Z') {
			i += 13;
			if (i > 'Z') {
				i -= 26;
			}
		}
		if (i >= 'a' && i <= 'z') {
			i += 13;
			if (i > 'z') {
				i -= 26;
			}
		}
		return i;
	}

	private void writeUserData(PrintWriter pw) throws IOException {
		pw.println(HTTPUsername);
		pw.println(HTTPPassword);
	}
	
	private void writePWData(PrintWriter pw) throws IOException {
		pw.print(Password);
	}

	private void writeConfigData(PrintWriter pw) throws IOException {
		pw.print(RotInput(configPassword));
	}
	
	/**
	 * Running this again on its output restores the original argument.
	 */
	public static void main(String[] args) {
		
		System.out.println(RotInput(args[0]));
	}

}
