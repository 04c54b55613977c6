package com.prinofen.factorycast.comm;

/**
 * One error read from the PLC's diagnostic buffer: its number, class, status and zone,
 * its start and end dates, its comment, and where it was raised (program address,
 * Grafcet step or function block instance).
 */
public class AlarmObject {

	private byte module_number_gr7, step_number_gr7, page_number_gr7;
	private short reference_time_gr7;
	private String instanceName, fileName, comment, address_program;
	private byte[] date_start, date_end;
	private int index_Number, xi_t, first_status, pStsHandle, number;
	private byte alarmClass, status, zone;

	public void SetModule_number_gr7(byte b) { module_number_gr7 = b; }
	public void SetStep_number_gr7(byte b) { step_number_gr7 = b; }
	public void SetPage_number_gr7(byte b) { page_number_gr7 = b; }
	public void SetReference_time_gr7(short s) { reference_time_gr7 = s; }
	public void SetInstanceName(String s) { instanceName = s; }
	public void SetFileName(String s) { fileName = s; }
	public void SetDate_start(byte[] b) { date_start = b; }
	public void SetDate_end(byte[] b) { date_end = b; }
	public void SetIndex_Number(int i) { index_Number = i; }
	public void SetComment(String s) { comment = s; }
	public void SetAddress_program(String s) { address_program = s; }
	public void SetXi_t(int i) { xi_t = i; }
	public void SetFirst_status(int i) { first_status = i; }
	public void SetpStsHandle(int i) { pStsHandle = i; }
	public void SetNumber(int i) { number = i; }
	public void SetClass(byte b) { alarmClass = b; }
	public void SetStatus(byte b) { status = b; }
	public void SetZone(byte b) { zone = b; }
}
