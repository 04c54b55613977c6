/*
 * Builds four LinkTable objects, each pointing over HTTP at a .pbf file under /conf/ on the given
 * host, loads each once in the constructor, and returns them through getters. A load that throws
 * IOException is ignored, so each getter still returns its table object whether or not the load
 * succeeded.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.LinkTable;

import java.io.IOException;

/*
 * This class is used to read from the webserver the comm tables.
 */

public class ConfTables {
	
	private LinkTable rangesTable;
	private LinkTable businessTable;
	private LinkTable productsTable;
	private LinkTable modulesTable;

public ConfTables(String address) {

	
	// remove the port if present as ip:port
	int portSep = address.indexOf(":");
	String plcname;
	if (portSep != -1) {
		plcname = address.substring(0,portSep);
	} else {
		plcname = address;
	}
	
	rangesTable = new LinkTable("http://"+plcname+"/conf/ranges.pbf");
	businessTable = new LinkTable("http://"+ plcname+"/conf/business.pbf");
	productsTable = new LinkTable("http://"+ plcname+"/conf/products.pbf");
	modulesTable = new LinkTable("http://"+ plcname+"/conf/modules.pbf");

	// Each load has its own try block, so one failed load does not stop the remaining tables from
	// being loaded.
	try {
		rangesTable.loadHTTP(); 
	} catch (IOException ioe) { }

	try {
		businessTable.loadHTTP(); 
	} catch (IOException ioe) { }

	try {
		productsTable.loadHTTP(); 
	} catch (IOException ioe) { }
	
	try {
		modulesTable.loadHTTP(); 
	} catch (IOException ioe) { }

}

public com.prinofen.factorycast.comm.xbf.LinkTable getRangesTable() {
	return rangesTable;
}

public com.prinofen.factorycast.comm.xbf.LinkTable getBusinessTable() {
	return businessTable;
}

public com.prinofen.factorycast.comm.xbf.LinkTable getProductsTable() {
	return productsTable;
}

public com.prinofen.factorycast.comm.xbf.LinkTable getModulesTable() {
	return modulesTable;
}

}
