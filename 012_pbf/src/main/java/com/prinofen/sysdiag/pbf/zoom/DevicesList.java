package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.List;

class DevicesList extends List 
{
	protected boolean	connect = false;
	protected boolean	fault = false;
	// related strings
	protected static String	noDevices;
	protected static String devices;
	
	/* 
	 * constructed the list of devices.
	 */
	public DevicesList(SysDiagStrings strings) 
	{
		this.noDevices = strings.getString("FIO_NODEVFAULT_STS"); 
		this.devices = strings.getString("FIO_NODEVCONNE_STS");
	}
	
	/* 
	 * add the controller to list.
	 */
	public void add(int cnx)
	{
		super.add(this.devices + " " + cnx);
	}

	/* 
	 * remove the controller from list.
	 */
	public void remove(int cnx)
	{
		int nbItem = this.getItemCount();
		if (nbItem > 0)
		{
			int i;
			for (i=0; i<nbItem; i++)
			{
				if (this.getItem(i).compareTo(this.devices + " " + cnx) == 0)
				{
					break;
				}
			}
			if (i < nbItem) 
				super.remove(i);
		}
	}


	/* 
	 * clear the list.
	 */
	public void connect()
	{
		this.removeAll();
	}

}
