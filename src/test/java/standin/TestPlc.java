package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Test helper: one PLC stand-in per test JVM, on ports 80 and 502, over a copy of stubs/plc/state.txt. */
public class TestPlc
{
	private static Plc plc;

	public static synchronized Plc start() throws IOException
	{
		if (plc == null)
		{
			File copy = File.createTempFile("state", ".txt");
			copy.deleteOnExit();
			Files.copy(new File("stubs/plc/state.txt").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			plc = new Plc(copy, new File("site"));
			plc.start(80, 502);
		}
		return plc;
	}

	/** Changes the stand-in's state as a user editing the state file would. */
	public static void set(String key, String value) throws IOException
	{
		start().state.set(key, value);
	}

	public static String get(String key) throws IOException
	{
		return start().state.get(key);
	}
}
