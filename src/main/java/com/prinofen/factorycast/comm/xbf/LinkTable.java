package com.prinofen.factorycast.comm.xbf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * One catalog table of the PLC's web module (/conf/ranges.pbf, business.pbf, products.pbf,
 * modules.pbf), loaded over HTTP into a Hashtable that gives the names of module identifications.
 * The file is text, one entry a line, fields separated by ';', '#' starting a comment line:
 * <pre>
 * version ; 1                          (optional: 1 or more means the modules' kinds are given)
 * 5 ; Premium                          range                       -> name  (RangeKey)
 * 5 0 ; Discrete                       range business              -> name  (BusinessKey)
 * 5 0 3 ; Discrete inputs              range business product      -> name  (ProductKey)
 * 5 0 3 2 ; TSX DEY 16D2 ; 1 ; UC      range business product catalog -> ModuleData (ModuleKey):
 *                                      name, used slots (1, 2, -2), kinds (UC SCY FIPIO PCMCIA ETHERNET)
 * </pre>
 */
public class LinkTable extends Hashtable
{
	private String url;
	private int version;

	/** @param url where the table is read from by loadHTTP */
	public LinkTable(String url)
	{
		this.url = url;
	}

	/** @return the version the file gives, 0 when it gives none */
	public int getVersion()
	{
		return version;
	}

	/** Reads the table from its URL; an entry the file does not give stays absent. */
	public void loadHTTP() throws IOException
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
		try
		{
			String line;
			while ((line = in.readLine()) != null)
				parseLine(line.trim());
		}
		finally
		{
			in.close();
		}
	}

	private void parseLine(String line) throws IOException
	{
		if (line.length() == 0 || line.startsWith("#"))
			return;
		StringTokenizer fields = new StringTokenizer(line, ";");
		String key = fields.nextToken().trim();
		String name = fields.hasMoreTokens() ? fields.nextToken().trim() : "";
		if (key.equalsIgnoreCase("version"))
		{
			version = number(name);
			return;
		}
		StringTokenizer numbers = new StringTokenizer(key);
		int[] k = new int[numbers.countTokens()];
		for (int i = 0; i < k.length; i++)
			k[i] = number(numbers.nextToken());
		switch (k.length)
		{
		case 1:
			put(new RangeKey(k[0]), name);
			break;
		case 2:
			put(new BusinessKey(k[0], k[1]), name);
			break;
		case 3:
			put(new ProductKey(k[0], k[1], k[2]), name);
			break;
		case 4:
			int slots = fields.hasMoreTokens() ? number(fields.nextToken().trim()) : 1;
			String kinds = fields.hasMoreTokens() ? fields.nextToken().trim() : "";
			put(new ModuleKey(k[0], k[1], k[2], k[3]), new ModuleData(name, slots, kinds));
			break;
		default:
			throw new IOException("Bad line in " + url + ": " + line);
		}
	}

	private int number(String s) throws IOException
	{
		try
		{
			return Integer.decode(s).intValue();
		}
		catch (NumberFormatException e)
		{
			throw new IOException("Bad number in " + url + ": " + s);
		}
	}
}
