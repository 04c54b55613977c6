package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

public class MonitorVariable extends MonitorNumber implements Serializable {

	  boolean isUmas;
	  
	  public MonitorVariable(CommBean comm) {
		    super(comm.getAdaptor());
		    // Every variable is read with datatype 4.
		    this.setDatatype((short) 4);
		    try {
		    // If the query throws, isUmas stays false and the non-UMAS address format is used.
		    this.isUmas=comm.getServer().isUMASSupported();
		    } catch (Exception ex) { ex.printStackTrace (System.err);}
		  }
	 public void setBaseIndex(int rackAdressing,int moduleAdressing,String diniPos){
	    if (this.isUmas)
	    	this.setAddress("%MW"+rackAdressing+"."+moduleAdressing+"."+diniPos);
	    else {
		    String tmp="%MW"+rackAdressing;
		    // The module is padded to two digits: rack 1, module 3, position "2" gives "%MW103.2",
		    // while UMAS gives "%MW1.3.2".
		    if (moduleAdressing < 10)
		    	tmp+="0"+moduleAdressing;
		    else
		    	tmp+=""+moduleAdressing;
		    	tmp+="."+diniPos;
		    this.setAddress(tmp);
	  }	    
}
 
	 public void setBaseIndex(int rackAdressing,int moduleAdressing,int device,int module,int offset,String diniPos){
	    if (this.isUmas)
	    this.setAddress("%MW\\"+device+"."+module+"\\"+0+"."+offset+"."+diniPos);
	    else {
	    String tmp="%MW\\"+rackAdressing;
	    if (moduleAdressing < 10)
	    	tmp+="0"+moduleAdressing;
	    else
	    	tmp+=""+moduleAdressing;
	     tmp+="."+device+"."+module+"\\"+offset+"."+diniPos;
	    this.setAddress(tmp);
	    }
	  }	


	 
}
