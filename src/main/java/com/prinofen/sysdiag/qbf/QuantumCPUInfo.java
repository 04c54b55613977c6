/*
 * Reads a block of 128 configuration words from the PLC in one request and decodes them into the
 * caller's PlcInfo: memory sizes, I/O map and segment counts, register allocations, status flags,
 * timer and time-of-day registers, and ASCII message usage. The CPU family decides how memory is
 * found: non-HE CPUs derive it from configuration words, while HE CPUs query RAM and SD card sizes
 * through the UMAS extension. When the dimaware flag is set, sizes and allocations get fixed
 * defaults instead of being read. The static helpers identify HE and safety CPUs by PLC ID and
 * build a display name, and the safety flag is static state that only isHECPU writes.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.comm.umas.PlcInfoInterface;
import com.prinofen.factorycast.comm.umas.PlcInfoUMAS;

/**
 * holds CPU information for Quantum PLCs
 */
public class QuantumCPUInfo {

	private static final String CFG_DATA = "800048";

	/**
	 * Bit masks tested against the two flag words taken from indices 53 and 57 of the
	 * configuration block.
	 */
	private static final short DIMAWARE   = (short) 0x2000;
	private static final short CNST_SWP   = 0x0400;
	private static final short SNGL_SWP   = 0x0200;
	private static final short MEM_PROT   = 0x0020;
	private static final short BATT_OK    = 0x0010;
	private static final short DOWNSIZE   = 0x0001;
	/**
	 * PLC IDs, as returned over UMAS, that isHECPU treats as HE CPUs; the two S variants are also
	 * flagged as safety CPUs.
	 */
	private final static int ID_CPU65150        =   332;
	private final static int ID_CPU65160        =   333;
	private final static int ID_CPU67160   		=   334;
	private final static int ID_CPU65260        =   335;
	private final static int ID_CPU65160S       =   349;
	private final static int ID_CPU67160S       =   350;
	private final static int ID_CPU67261        =   366;
	private final static int ID_CPU65860        =   367;
	private final static int ID_CPU65861        =   414;
	
	/**
	 * Written by isHECPU and read by isHESAFETYCPU; being static, it is shared by every caller and
	 * holds the result for the last PLC queried through UMAS.
	 */
	private static boolean fHESAFETYCPU = false;

	
	/**
	 * Fills data in place; read failures are printed rather than thrown, so the caller always gets
	 * a populated object.
	 */
	QuantumCPUInfo(CommBean comm, PlcInfo data){
		GetNumber getUintVals=new GetNumber(comm.getServer());
		getUintVals.setAddress(CFG_DATA);
		getUintVals.setQuantity((short)128);
		getUintVals.setDatatype((short)5);
		
		// If the first read fails, the final else branch clears every field and sets status to 4.
		boolean readfailure=false;
		try{
			getUintVals.readValues();
		}catch (Exception e){
			readfailure=true;
			System.out.println(e.getMessage());
		}
		
		if (! readfailure){
			Number[] regValArray=getUintVals.getValues();
			// Indices are zero-based offsets into the 128-word block, so every index used must
			// stay below 128.
			short regAdd101=regValArray[53].shortValue();
			short regAdd105=regValArray[57].shortValue();
			
			data.execID=regValArray[0].shortValue();

			try {
				if ( !isHECPU(comm) && !isHESAFETYCPU(comm))	{// for non-HE CPUs
					short memorySize=regValArray[51].shortValue();
					// Memory size is counted in units of 4096; for example, 8 gives 32768, and a
					// downsize low byte of 16 then subtracts 256, leaving 32512.
					data.systemMem=((int)memorySize)*4096;
					
					//downsizing
					if ((regAdd101&DOWNSIZE) ==1){
						short memoryDnSize=regValArray[127].shortValue();
						data.systemMem-=((memoryDnSize&0xff)*16);
					}
					
					short noProgMemoryMSW=regValArray[123].shortValue();

					if (noProgMemoryMSW!=0){	
						// Extended memory is available
						data.extendedMem=(noProgMemoryMSW-1)*10000;
						noProgMemoryMSW=regValArray[124].shortValue();
						data.extendedMem+=(noProgMemoryMSW+1);
					}
					else {
						// Extended memory is *not* available
						data.extendedMem = 0;
					}
					data.availableMem = data.systemMem + data.extendedMem;
				} 
				else{ 								// For HE PLC
					// HE CPUs report memory through UMAS; systemMem, extendedMem and availableMem
					// are not set on this path, and each size is copied only when its query
					// returns true.
					PlcInfoInterface info = (PlcInfoInterface) comm.getServer().getExtension(PlcInfoInterface.class);
					PlcInfoUMAS plcInfoUMAS=info.getPlcInfo();
					
					int [] status=new int[1];
					long [] size = new long[1]; 
					if (plcInfoUMAS.getRAMMemoryInfo(size, status)) {
						data.RAMMemorySize = size[0];
					}
					if (plcInfoUMAS.getSDCardMemoryInfo(size, status)) {
						data.SDCardMemorySize = size[0];
					}
				}
			}
			catch (Exception e ){
				// A failure in the memory section is printed, and the remaining fields are still
				// decoded.
				e.printStackTrace();
			}
			
			// With the dimaware bit set, I/O map, segments, address allocation, timer, TOD,
			// battery and ASCII settings are reported as zero or unconfigured.
			boolean dimaware=((regAdd105&DIMAWARE) == DIMAWARE)?true:false;
			
			if (dimaware){
				// IO Map Size is on-the-fly
				data.ioMapWords=0;
			}
			else{
				data.ioMapWords=regValArray[42].shortValue();
			}
			
			if (dimaware){
				// Number of Segments is on-the-fly
				data.numberOfSegments=1;
			}
			else{
				data.numberOfSegments=regValArray[58].shortValue();
			}
			
			if (dimaware){
				// Address Space Allocation is on-the-fly
				data.DCPDrop=0;
				data.number0xReg=0;
				data.number1xReg=0;
				data.number3xReg=0;
				data.number4xReg=0;
				data.number6xReg=0;
			}
			else{
				data.DCPDrop=regValArray[120].shortValue();
				data.number0xReg=regValArray[5].intValue();
				data.number1xReg=regValArray[10].intValue();
				data.number3xReg=regValArray[14].intValue();
				data.number4xReg=regValArray[16].intValue();
				// The 6x count mirrors the extended memory computed above, so it is zero when no
				// extended memory is present.
				data.number6xReg=data.extendedMem;
			}
			
			data.memoryProtect=((regAdd101&MEM_PROT) == MEM_PROT)?true:false;
			data.constantSweep=((regAdd101&CNST_SWP) == CNST_SWP)?true:false;
			data.batteryOk=((regAdd101&BATT_OK) == BATT_OK)?true:false;
			
			short temporaryValue=regValArray[62].shortValue();
			data.optimize=(temporaryValue==1);
			
			// Status codes: 0 when the stop word is positive and dimaware is set, 1 when it is
			// positive without dimaware, 2 for single sweep, 3 otherwise; 4 is used only after a
			// failed read.
			if (regAdd105>0){
				data.status=(short)(dimaware?0:1);
			}
			else if ((regAdd101&SNGL_SWP) == SNGL_SWP){
				data.status=2;
			} else {
				data.status=3;
			}
			
			data.stoppedCode=regAdd105;
			
			temporaryValue=regValArray[94].shortValue();
			data.loggedIn=(temporaryValue>0);
			
			data.battery0x=regValArray[9].intValue();
			data.batteryCfg=(!dimaware && data.battery0x!=0)?true:false;
			
			int tempValue = regValArray[109].intValue();
			if (tempValue!=0 && !dimaware)
			{
				data.timerRegConfigured=true;
				int startOf4x=regValArray[17].intValue();

				// Converts the absolute timer register into a 1-based offset from the start of 4x;
				// for example, 120 with a start of 101 gives 20.
				data.timer4x=tempValue-startOf4x + 1;
			}
			else
				data.timerRegConfigured=false;
			
			data.TOD4x=regValArray[68].intValue();
			data.TODConfigured = !dimaware && data.TOD4x != 0;
			
			if (dimaware){
				// ASCII config not valid
				data.totalAsciiWords=0;
				data.totalAsciiMessages=0;
				data.asciiWordsUsed=0;
				data.asciiMessagesUsed=0;
				data.asciiWordsFree=0;
				data.asciiMessagesFree=0;
				data.numberAsciiPorts=0;
				data.asciiInputCfg=(false);
				data.asciiOutputCfg=(false);
			}
			else{
				data.totalAsciiWords=regValArray[97].intValue();
				data.totalAsciiMessages=regValArray[30].intValue();
				// Words used is an inclusive range, end minus start plus one, e.g. 150 - 101 + 1 =
				// 50.
				data.asciiWordsUsed=regValArray[110].intValue()-regValArray[98].intValue()+1;
				
				// an out-of-range word count is treated as zero
				if ((data.asciiWordsUsed<0) || (data.asciiWordsUsed>data.totalAsciiWords))
					data.asciiWordsUsed=0;
				
				short msgTblAdd=regValArray[31].shortValue();
				data.asciiMessagesUsed=0;
				
				// The second read targets the message table whose address comes from word 31,
				// appended to the "80000" prefix, and fetches one word per configured message.
				String addressOf = String.valueOf(msgTblAdd);
	
				GetNumber getMsgVals=new GetNumber(comm.getServer());
				getMsgVals.setAddress("80000" + addressOf);
				getMsgVals.setQuantity((short)data.totalAsciiMessages);
				getMsgVals.setDatatype((short)5);
				
				try{
					getMsgVals.readValues();
				}catch (Exception e){
					// Setting readfailure here affects only the message count below, because the
					// outer branch has already been taken.
					readfailure=true;
					System.out.println(e.getMessage());
				}
				
				if (! readfailure){
					Number[] msgTable=getMsgVals.getValues();
					
					// unused message table entries hold 0xFFFF
					for (int i=0 ;i<data.totalAsciiMessages;i++)
					
						if (msgTable[i].intValue()!=65535)
							data.asciiMessagesUsed++;
				} 
				else
					data.asciiMessagesUsed = 0;
				
				
				// Words used was clamped above, so free words stay between 0 and the total.
				data.asciiWordsFree=data.totalAsciiWords-data.asciiWordsUsed;
				data.asciiMessagesFree=data.totalAsciiMessages-data.asciiMessagesUsed;
				
				data.numberAsciiPorts=regValArray[76].intValue();
				data.asciiInput4x=regValArray[69].intValue();
				data.asciiInputCfg=(data.asciiInput4x>0);
				data.asciiOutput4x=regValArray[71].intValue();
				data.asciiOutputCfg=(data.asciiOutput4x>0);
			}
		}
		else{
			// Every reported field is reset so that no values from an earlier call remain, and
			// status 4 marks the failed read.
			data.execID=0;
			data.systemMem=0;
			data.extendedMem=0;
			data.availableMem=0;
			data.ioMapWords=0;
			data.numberOfSegments=0;
			data.numberOfNetworks=0;
			data.DCPDrop=0;
			data.number0xReg=0;
			data.number1xReg=0;
			data.number3xReg=0;
			data.number4xReg=0;
			data.number6xReg=0;
			data.memoryProtect=false;
			data.constantSweep=false;
			data.batteryOk=false;
			data.optimize=false;
			data.status=4;
			data.loggedIn=false;
			data.stoppedCode=0;
			data.battery0x=0;
			data.batteryCfg=false;
			data.timerRegConfigured=false;
			data.timer4x=0;
			data.TODConfigured = false;
			data.TOD4x=0;
			data.totalAsciiWords=0;
			data.totalAsciiMessages=0;
			data.asciiWordsUsed=0;
			data.asciiMessagesUsed=0;
			data.asciiWordsFree=0;
			data.asciiMessagesFree=0;
			data.numberAsciiPorts=0;
			data.asciiInputCfg=false;
			data.asciiOutputCfg=false;
		}
	}


	/**
	 * 
	 * @return true if the PLC is HE (otherwise false)
	 * 
	 */
	public static boolean isHECPU(CommBean comm) {
		// Only UMAS-capable PLCs can be HE; without UMAS, or when an exception occurs before the
		// ID check, the result is false and the safety flag keeps its previous value.
		boolean fHECPU = false;
		try {			
			if (comm.getServer().isUMASSupported()) {
				PlcInfoInterface info = (PlcInfoInterface) comm.getServer().getExtension(PlcInfoInterface.class);
				int id=info.getPlcInfo().getPlcID();
				fHECPU =(id == ID_CPU65150 || id == ID_CPU65160 || id == ID_CPU67160 || id == ID_CPU65260 ||
						 id == ID_CPU65160S || id == ID_CPU67160S || id == ID_CPU67261 || id == ID_CPU65860|| id == ID_CPU65861);
				fHESAFETYCPU = (id == ID_CPU65160S || id == ID_CPU67160S);
			} 

		}catch (Exception e) {
			e.printStackTrace();
		}
		return fHECPU;
	}
	
	/**
	 * 
	 * @return returns true if the CPU is SIL safety CPU
	 */
	public static boolean isHESAFETYCPU(CommBean comm){		
		isHECPU(comm); // fHESAFETYCPU variable is updated by this call
		return fHESAFETYCPU;
	}
	
	/**
	 * @return a string (CPU xxx xx) defining the CPU
	 */
	public static String getCpuName(CommBean comm){
		// Placeholder returned when no code matches or a read throws before a name is set.
		String cpuName = "CPU xxx xx";
		GetUInt getter = null;
		try {
			if (comm.getServer().isUMASSupported()) {
				PlcInfoInterface info = (PlcInfoInterface) comm.getServer().getExtension(PlcInfoInterface.class);
				PlcInfoUMAS plcInfo = info.getPlcInfo();
				cpuName = plcInfo.getReference();
				
			} else {		
				getter = new GetUInt(comm.getServer());
				
				// Without UMAS the CPU type comes from a single code word; codes 0x10 and above
				// need a second read to tell models apart, and unlisted codes below 0x10 keep the
				// placeholder.
				getter.setAddress("800099");
				getter.readValues();
	
				switch(getter.getValue()) {
					case 0x2: cpuName = "CPU 113 02"; break;
					case 0x4: cpuName = "CPU 113 03"; break;
					case 0x6: cpuName = "CPU 213 03"; break;
					case 0x8: case 0x0C: cpuName = "CPU 213 04"; break;
					default:
						if(getter.getValue() >= 0x10) {
							getter.setAddress("81565361");
							getter.readValues();
							
							switch(getter.getValue()) {
							   case 0x0001: cpuName = "CPU 434 12"; break;
							   case 0x0002: cpuName = "CPU 534 14"; break;
							   default:     cpuName = "CPU 424 0x"; break; // Best guess...
							}
						}
	
						break;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Drop any text in front of "CPU"
		if (cpuName.startsWith("CPU") == false) {
			// For example, a reference of "ABC CPU 100" becomes "CPU 100", and a name containing
			// no "CPU" is returned unchanged.
			int i = -1;
			i = cpuName.indexOf("CPU");
			
			if (i >= 0) {
				return cpuName.substring(i);
			} else {
				return cpuName;
			}
		} else {
			return cpuName;
		}
	} 

}
