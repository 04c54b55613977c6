package com.prinofen.vars;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.StringTokenizer;

/** Holds one register group */
public class RegisterItem implements Serializable {
	
	static final long serialVersionUID = 5343530527916971465L;
	
   /** Start of the range */
   private String rangeStart;
   /** End of the range */
   private String rangeEnd;
   
   /** Optimization: region of rangeStart address */
   private transient String region;
   /** Optimization: start offset associated with region and rangeStart offset */
   private transient int offsetStart;
   /** Optimization: end offset associated with region and rangeEnd offset */
   private transient int offsetEnd;
	
	/** Null constructor */
	public RegisterItem() {
	}
	
	/** Construct a new register range */
	public RegisterItem(String rangeStart, String rangeEnd) {
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
	} 
	
	/** Start of the register range */
	public String getRangeStart() {
		return rangeStart;
	}

	/** End of the register range */
	public String getRangeEnd() {
		return rangeEnd;
	}

	/** Set the start of the range */
	public synchronized void setRangeStart(String rangeStart) {
		this.rangeStart = rangeStart;
		// Clearing region makes the next contains call re-parse the range.
		region = null;
	}

	/** Set the end of the range */
	public synchronized void setRangeEnd(String rangeEnd) {
		this.rangeEnd = rangeEnd;
		region = null;
	}
	
	/** See if register lies within specified range 
	 * 
	 * @param region
	 * @param offset offset into the register table
	 * @param length used in register table
	 * @return true if region matches and offset..offset+length-1 lies within the range
	 */
	public synchronized boolean contains(String region, int offset, int length) {
		// A range with either end unset never matches.
		if (rangeStart == null || rangeEnd == null)
			return false;
		
		// A null region means the cache is stale. It is also null after deserialization, since the
		// cache fields are transient.
		if (this.region == null) {
			int indreg = 0;
			int indoff = 1;
			
			// see if this is a symbol
			if (rangeStart.charAt(0) == '%') {
				indreg = 1;
				if (Character.isDigit(rangeStart.charAt(2)))
					indoff = 2;
				else
					indoff = 3;
			}
	      
			// get the register and offset of the start
			this.region = rangeStart.substring(indreg, indoff);
			offsetStart = Integer.parseInt(rangeStart.substring(indoff));
			
			// get the offset of end
			offsetEnd = Integer.parseInt(rangeEnd.substring(indoff));
		}
		
  		// compare
  		return region.equals(this.region) && 
			   offset >= offsetStart && 
			   (offset + length - 1) <= offsetEnd;
	}
	
	/**
	 * Write register item to the writer
	 */
	public void writeData(PrintWriter pw) throws IOException {
		pw.print("|" + rangeStart);
		pw.println("|" + rangeEnd);
	}
	
	/**
	 * Read register item from the reader
	 */
	public synchronized void readData(BufferedReader br) throws IOException {
		String line;
		StringTokenizer t;
		
		// read the line
		line = br.readLine();
		// The line is "|start|end". StringTokenizer skips the empty token before the first '|'.
		t = new StringTokenizer(line, "|");
		
		// read the data
		rangeStart = t.nextToken();
		rangeEnd = t.nextToken();
		
		// force recalc
		region = null;
	}
}
