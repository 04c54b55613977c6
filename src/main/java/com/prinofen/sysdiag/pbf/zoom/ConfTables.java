package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.LinkTable;

import java.io.IOException;

/**
 * this class defines the tables used to query the standard description of
 * devices.
 *  
 */
public class ConfTables
{
	private LinkTable rangesTable;
	private LinkTable businessTable;
	private LinkTable productsTable;
	private LinkTable modulesTable;

	private CANopenCatalog canopenTable;

	/**
	 * Fetches all five tables over HTTP from the given host while constructing, so creating this
	 * object waits on the network.
	 */
	public ConfTables(String hostname) {
		
		int index=hostname.indexOf(":"); //port number in hostname?
		if(index!=-1)
			hostname=hostname.substring(0,index); // remove port
		
	    rangesTable=new LinkTable( new StringBuilder("http://").append(hostname).append("/conf/ranges.pbf").toString());

		businessTable=new LinkTable( new StringBuilder("http://").append(hostname).append("/conf/business.pbf").toString());

		productsTable=new LinkTable( new StringBuilder("http://").append(hostname).append("/conf/products.pbf").toString());

		modulesTable=new LinkTable( new StringBuilder("http://").append(hostname).append("/conf/modules.pbf").toString());

		canopenTable=new CANopenCatalog( new StringBuilder("http://").append(hostname).append("/conf/canmodul.cbf").toString());

		
		// Each load has its own try, so one failed download does not stop the rest; failures are
		// silently ignored.
		try{
			rangesTable.loadHTTP();
		}catch(IOException e){
		}
		
	 
		try{
			businessTable.loadHTTP();
		}catch(IOException e){
		}

		try{
		  productsTable.loadHTTP();
		}catch(IOException e){
		}

		try{
			 modulesTable.loadHTTP();
		}catch(IOException e){
		}

				
		try{
			canopenTable.loadHTTP();
		}catch(IOException e){
		}

	}

	public LinkTable getRangesTable() {
		return rangesTable;
	}

	/**
	 * @return a pointer to the business table
	 */
	public LinkTable getBusinessTable()
	{
		return businessTable;
	}

	/**
	 * @return a pointer to the products table
	 */
	public LinkTable getProductsTable()
	{
		return productsTable;
	}

	/**
	 * @return a pointer to the modules table
	 */
	public LinkTable getModulesTable()
	{
		return modulesTable;
	}

	/**
	 * @return a pointer to the special modules of canopen motherboard.
	 */
	public CANopenCatalog getCANopenTable()
	{
		return canopenTable;
	}
}
