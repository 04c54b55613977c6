package com.prinofen.vars;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

/** Security's main, as the README runs it. */
class SecurityTest
{
	@Test
	void securityPrintsTheEncodingOfAWord()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try
		{
			Security.main(new String[] { "Secret-42z" });
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals("Frperg-42m", buf.toString().trim());
	}
}
