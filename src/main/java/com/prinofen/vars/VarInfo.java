package com.prinofen.vars;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * General information for a variable
 */
public class VarInfo implements Serializable {
	
	static final long serialVersionUID = 5514404605200016864L;
	
	/** Name of the variable */
	private String name;
	/** Text address of the variable */
	private String address;
	/** ID of the symbol. Old name is symbolID */
	private long idSymbol;
	/** Byte offset */
	private int offset;
	/** ID and string length of the variable. Old name is dataType */
	private int idDataType;
	/** Variable storage type */
	private short variableType;
	/** Variable symbol type */
	private short symbolType;
	/** Read only flag */
	private boolean readOnly;
	/** Network address */
	private String networkAddress;

	private String group;
	private String unit;
	private String scale;
	
	
	/** Comment for the variable if present else null */
	private String comment;
	
	/** No argument constructor */
	public VarInfo() {
	}
	
	/** Complete constructor */
	public VarInfo(String name, String address, long idSymbol, int offset, int idDataType, 
		short variableType, short symbolType, boolean readOnly, String networkAddress, String group, String unit, String scale) {
		this.name = name;
		this.address = address;
		this.idSymbol = idSymbol;
		this.offset = offset;
		this.idDataType = idDataType;
		this.variableType = variableType;
		this.symbolType = symbolType;
		this.readOnly = readOnly;
		this.networkAddress = networkAddress;
		this.group = group;
		this.unit = unit;
		this.scale = scale;
	} 
	
	public String getNetworkAddress(){
		return networkAddress;
	}
	
	public String getUnit() { return unit; }
	public String getScale() { return scale; }
	public String getGroup() { return group; }
	
	/** Get name */
	public String getName() {
		return name;
	}

	/** Get text address */
	public String getAddress() {
		return address;
	}
	
	/** Get the IDSymbol */
	public long getSymbolID() {
		return idSymbol;
	}
	
	/** Get byte offset */
	public int getOffset() {
		return offset;
	}
	
	/** Get data type */
	public short getDataType() {
		return (short) idDataType;
	}

	/** Get max string length */
	public short getMaxStrLen() {
		return (short) (idDataType >> 16);
	}
	
	/** Get variable type */
	public short getVariableType() {
		return variableType;
	}
	
	/** Get symbol type */
	public short getSymbolType() {
		return symbolType;
	}
	
	/** Return read only flag */
	public boolean isReadOnly() {
		return readOnly;
	}

	/** Set the read only flag */
	public void setReadOnly(boolean flag) {
		this.readOnly = flag;
	}
	
	/** Get optional comment for the variable */
	public String getComment() {
		return comment;
	}
	
	/** Set optional comment for the variable  */
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * Write var info to the writer
	 */
	public void writeData(PrintWriter pw) throws IOException {
		pw.print("|" + name);
		pw.print("|" + address);
		pw.print("|" + idSymbol);
		pw.print("|" + offset);
		pw.print("|" + idDataType);
		pw.print("|" + variableType);
		pw.print("|" + symbolType);
		pw.print("|" + readOnly);
		pw.print("|" + networkAddress);
		pw.print("|" + group);
		pw.print("|" + unit);
		pw.println("|" + scale);
	}
	
	/**
	 * Read var info from the reader
	 * 
	 * @param br
	 * @return false if end of data
	 */
	public boolean readData(BufferedReader br) throws IOException {
		String line;
		StringTokenizer t;
		
		// read the line, return if null
		line = br.readLine();
		if (line == null)
			return false;
			
		// create tokenizer
		t = new StringTokenizer(line, "|");
		
		// read the data
		name = new String(t.nextToken().getBytes(), "UTF-8");
		address = t.nextToken();
		idSymbol = Long.parseLong(t.nextToken());
		offset = Integer.parseInt(t.nextToken());
		idDataType = Integer.parseInt(t.nextToken());
		variableType = Short.parseShort(t.nextToken());
		symbolType = Short.parseShort(t.nextToken());
		readOnly = Boolean.valueOf(t.nextToken()).booleanValue();
		
		try {
		networkAddress = t.nextToken();
		group = t.nextToken();
		unit = t.nextToken();
		scale = t.nextToken();
		} catch (Exception e) {
		}

		return true;
	}
	
	/** Read variable data. Provide backward compatibility */
	private void readObject(ObjectInputStream in) throws IOException {
		try {
			in.defaultReadObject();
			if (symbolID != 0) {
				idSymbol = symbolID;
				symbolID = 0;
			}
			if (dataType != 0) {
				idDataType = dataType;
				dataType = 0;
			}
		} 
		catch (ClassNotFoundException cnfex) {
			// unlikely to happen
			System.err.println("ClassNotFoundException reading VarInfo object: " + cnfex.getMessage());
		}
	}

	private short dataType;
	private int symbolID;
}
