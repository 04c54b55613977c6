/*
 * Downloads four configuration tables over HTTP from the host that served the page, in the
 * constructor, and exposes them through getters. Each load is attempted separately, so one failure
 * does not stop the others. A failed table is still returned in whatever state its construction
 * left it.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.LinkTable;

import java.io.IOException;

// Configuration tables: download and handle access
public class ConfTables
{
	private LinkTable rangesTable;
	private LinkTable businessTable;
	private LinkTable productsTable;
	private LinkTable modulesTable;

	public ConfTables(String hostname) 
	{
		// Drops any port suffix, for example "plc:8080" becomes "plc", so the table URLs below
		// always use the default HTTP port.
		int index = hostname.indexOf(":");

		if (index != -1)
		{
			hostname = hostname.substring(0, index);
		}

		rangesTable = new LinkTable("http://" + hostname + "/conf/ranges.pbf");
		businessTable = new LinkTable("http://" + hostname + "/conf/business.pbf");
		productsTable = new LinkTable("http://" + hostname + "/conf/products.pbf");
		modulesTable = new LinkTable("http://" + hostname + "/conf/modules.pbf");

		// An IOException is swallowed, and the next table is still loaded.
		try 
		{
			rangesTable.loadHTTP();
		}
		catch (IOException e)
		{
		}

		try 
		{
			businessTable.loadHTTP();
		}
		catch (IOException e)
		{
		}
		
		try 
		{
			productsTable.loadHTTP();
		}
		catch (IOException e)
		{
		}

		try 
		{
			modulesTable.loadHTTP();
		}
		catch (IOException e)
		{
		}
	}
	
	public LinkTable getRangesTable()
	{
		return this.rangesTable;
	}
	
	public LinkTable getBusinessTable()
	{
		return this.businessTable;
	}

	public LinkTable getProductsTable()
	{
		return this.productsTable;
	}

	public LinkTable getModulesTable()
	{
		return this.modulesTable;
	}

}
