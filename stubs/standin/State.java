package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Stand-in part: the state of the stand-in PLC (standin.Plc), read from a text file that a
 * user can edit; the file is read again when it changes. Each line is "key = value [value ...]";
 * '#' starts a comment. A key made of digits is a Modbus reference (first digit 0 coils, 1 inputs,
 * 3 input registers, 4 holding registers, then the 1-based offset; "8PPPOOOOO" a state-RAM word
 * of page PPP) and its values fill consecutive references ("n*v": n references of value v). Any other
 * key keeps its values as they are.
 * Writes from the program change the state in memory.
 */
public class State
{
	private final File file;
	private long loaded = -1;
	private Hashtable values = new Hashtable();

	public State(File file)
	{
		this.file = file;
	}

	/** Reads the file again when it has changed since the last read. */
	public synchronized void refresh()
	{
		long modified = file.lastModified();
		if (modified == loaded)
			return;
		Hashtable table = new Hashtable();
		try (BufferedReader in = new BufferedReader(new FileReader(file)))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				int hash = line.indexOf('#');
				if (hash >= 0)
					line = line.substring(0, hash);
				int eq = line.indexOf('=');
				if (eq < 0)
					continue;
				String key = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				if (key.matches("[0-9]+"))
				{
					String ref = reference(key);
					StringTokenizer st = new StringTokenizer(value, " ,\t");
					for (int i = 0; st.hasMoreTokens(); )
					{
						String t = st.nextToken();
						int star = t.indexOf('*');
						for (int k = (star < 0) ? 1 : Integer.parseInt(t.substring(0, star)); k > 0; k--)
							table.put(next(ref, i++), t.substring(star + 1));
					}
				}
				else
					table.put(key, value);
			}
			values = table;
			loaded = modified;
		}
		catch (IOException e)
		{
			System.out.println("PLC stand-in: cannot read " + file + ": " + e.getMessage());
		}
	}

	/** Normal form of a Modbus reference: "4:12" (type:offset) or "8:page:offset". */
	public static String reference(String address)
	{
		int type = address.charAt(0) - '0';
		long rest = Long.parseLong(address.substring(1));
		if (type == 8)
			return "8:" + rest / 100000 + ":" + rest % 100000;
		return type + ":" + rest;
	}

	/** The reference i places after ref. */
	public static String next(String ref, int i)
	{
		int last = ref.lastIndexOf(':');
		return ref.substring(0, last + 1) + (Long.parseLong(ref.substring(last + 1)) + i);
	}

	/** The value under key, or null when the state has none. */
	public synchronized String get(String key)
	{
		refresh();
		return (String) values.get(key);
	}

	public synchronized void set(String key, String value)
	{
		refresh();
		values.put(key, value);
	}

	/** The whole-number value under key, or def when the state has none. */
	public long getLong(String key, long def)
	{
		String v = get(key);
		if (v == null)
			return def;
		return v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
	}
}
