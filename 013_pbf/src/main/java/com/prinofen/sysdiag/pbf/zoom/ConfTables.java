/*
 * Fetches four configuration tables over HTTP from the /conf directory of the given host when it
 * is built, and hands them out through getters. Any port after a colon is stripped first. A failed
 * fetch is silently ignored, and the table object is still returned.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.LinkTable;

import java.io.IOException;

public class ConfTables {

	private LinkTable rangesTable;
	private LinkTable businessTable;
	private LinkTable productsTable;
	private LinkTable modulesTable;

	public ConfTables(String ipAddress) {
		// For "host:8080", i is 4, which keeps "host", so the default HTTP port is used.
		int i=ipAddress.indexOf(":");
		if(i!=-1)
		  ipAddress=ipAddress.substring(0,i);
		rangesTable = new LinkTable("http://"+ipAddress+"/conf/ranges.pbf");
		businessTable = new LinkTable("http://"+ipAddress+"/conf/business.pbf");
		productsTable = new LinkTable("http://"+ipAddress+"/conf/products.pbf");
		modulesTable = new LinkTable("http://"+ipAddress+"/conf/modules.pbf");
		// Each load has its own try, so one failed table does not stop the others, and its
		// IOException is discarded.
		try{
			rangesTable.loadHTTP();
		}catch(IOException e){}
		try{
			businessTable.loadHTTP();
		}catch(IOException e){}
		try{
			productsTable.loadHTTP();
		}catch(IOException e){}
		try{
			modulesTable.loadHTTP();
		}catch(IOException e){}
	}
	
	public LinkTable getRangesTable(){
		return rangesTable;
	}
	public LinkTable getBusinessTable(){
		return businessTable;
	}
	public LinkTable getProductsTable(){
		return productsTable;
	}
	public LinkTable getModulesTable(){
		return modulesTable;
	}

}
