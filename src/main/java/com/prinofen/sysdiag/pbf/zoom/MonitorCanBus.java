/*
 * Monitors one CANopen bus master channel. getBusStatus reads the master channel image and keeps
 * it in masterImage. getSlavesStatus then decodes the configured and status bits for nodes 1 to 64
 * from that same image. getSlaveIdentification asks for a node's identity and maps it through the
 * CANopen catalog. Slave arrays are indexed by node number, so slot 0 stays unused.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.CANopenHandlerInterface;
import com.prinofen.factorycast.comm.xbf.DataChannelImage;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;

import java.io.Serializable;

public class MonitorCanBus extends MonitorBus implements Serializable {

	private static final long serialVersionUID = -2395627169395641368L;

	public static final int MAX_CANOPEN_SLAVES_NUMBER = 64;
	
	private CANopenCatalog canopenTable;	

	/**
	 * Master channel address, set by setMasterAddress before polling and stored as short for the
	 * channel image read.
	 */
	short rack;
	short module;
	short channel; 

	public MonitorCanBus(PBFCommBean comm) {
		super(comm);
		
		// The old tables start non-null, so the first callback fires identifications on change
		// only; their null entries still differ from the new values, so first events still fire.
		oldSlavesConfigured = new Boolean[MAX_CANOPEN_SLAVES_NUMBER + 1];
		oldSlavesStatus = new Boolean[MAX_CANOPEN_SLAVES_NUMBER + 1];
		oldDeviceIdent = new DeviceIdentification[MAX_CANOPEN_SLAVES_NUMBER + 1];

		canopenTable = comm.getTables().getCANopenTable();
	}
	
	
	public void setMasterAddress(int rack, int module, int channel) {
		this.rack = (short)rack;
		this.module = (short)module;
		this.channel = (short)channel;
	}

	private DataChannelImage masterImage = null;
	
	// Get Present daughter modules at an index, i of table
	// "slavesConfigured" (index begin as i=1)
	protected void getSlaveIdentification(int node) {
		if (newDeviceIdent == null)
			newDeviceIdent = new DeviceIdentification[MAX_CANOPEN_SLAVES_NUMBER + 1];
		
		try {
			CANopenHandlerInterface canHI = (CANopenHandlerInterface) server.getExtension(CANopenHandlerInterface.class);
			String[] keyIdent = canHI.readCanSlaveIdentification(node);
			// A reply that is not exactly three strings, or a catalog miss, still stores an entry
			// with empty names for the node.
			if ((keyIdent == null) || (keyIdent.length != 3)) {
				newDeviceIdent[node] = new DeviceIdentification(node, "", "");
			} else {
				CANopenCatalog.CANopenCatalogElement canCatElt = canopenTable.getData(keyIdent[0], keyIdent[1], keyIdent[2]);
				if (canCatElt == null) 
					newDeviceIdent[node] = new DeviceIdentification(node, "", "");
				else
					newDeviceIdent[node] = new DeviceIdentification(node, canCatElt.moduleName, canCatElt.imageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			newDeviceIdent[node] = new DeviceIdentification(node, "", "");
		}
	}

	// Read the master channel image and derive the bus error state from it
	protected void getBusStatus() {
		final short typeOfData = 72;
		try {
			PremiumIOInterface pio = (PremiumIOInterface) server.getExtension(PremiumIOInterface.class);
			// The image is kept so that getSlavesStatus decodes this same snapshot without reading
			// it again.
			masterImage = pio.getChannelDataImage(rack, module, channel, typeOfData, false);
		} catch (Exception e) {
			masterImage = null; 
			newBusInError = null;
			newSlavesStatus = null;
			newSlavesConfigured= null;
			return;
		}
		int[] percentIW = masterImage.getPercentIW();
		int[] percentMWStatus = masterImage.getPercentMWStatus();
		try {
			// The bus is in error when bit 0 of the first status word or bit 2 of the first input
			// word is set.
			boolean busInError = ((percentMWStatus[0] & 0x01) == 0x01);
			busInError = busInError || ((percentIW[0] & 0x04) == 0x04);
			newBusInError = new Boolean(busInError);
		} catch (Exception e) {
			newBusInError = null;
		}
	}

	protected void getSlavesStatus() {
		int firstByte;
		int lastByte;
		
		if (masterImage == null)
			return;
		int[] percentIW = masterImage.getPercentIW(); 
			
		if (newSlavesConfigured == null)
			newSlavesConfigured = new Boolean[MAX_CANOPEN_SLAVES_NUMBER + 1];
		if (newSlavesStatus == null)
			newSlavesStatus = new Boolean[MAX_CANOPEN_SLAVES_NUMBER + 1];
		
		// Words 3 to 6 hold one configured bit per node: word i, bit j maps to node (i-3)*16+j+1,
		// so word 4 bit 3 is node 20.
		firstByte = 3;
		lastByte = firstByte + 4;
		for (int i=firstByte;i<lastByte;i++) {
			for (int j=0;j<16;j++) {
				if (((percentIW[i] >> j) & 0x01) == 0x01)
					newSlavesConfigured[( (i - firstByte) * 16) + j + 1] = new Boolean(true);
				if(((percentIW[i] >> j) & 0x01) == 0x00)
					newSlavesConfigured[( (i - firstByte) * 16) + j + 1] = new Boolean(false);
			}
		}
				
		firstByte = 35;
		lastByte = firstByte + 4;
		// Words 35 to 38 use the same mapping, but inverted: a set bit stores false and a clear
		// bit stores true.
		for (int i=firstByte;i<lastByte;i++) {
			for (int j=0;j<16;j++) {
				if (((percentIW[i] >> j) & 0x01) == 0x01)
					newSlavesStatus[( (i - firstByte) * 16) + j + 1] = new Boolean(false);
				if (((percentIW[i] >> j) & 0x01) == 0x00)
					newSlavesStatus[( (i - firstByte) * 16) + j + 1] = new Boolean(true);
			}
		}
	}
}
