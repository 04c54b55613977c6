package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.comm.umas.ClientHandler;
import com.prinofen.factorycast.comm.umas.PlcInfoUMAS;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;

/**
* RackApplet is a Applet to visualise a Bus (Rack for example)
*/

public class RackApplet extends CommApplet
{
	private static final long serialVersionUID = 1L;
	protected RackPanel r;
	
	public RackApplet(){super();}

	/*
 	 * Override CommApplet constructor
	 * @param	shareCommBean		share the commBean (true - access by getCommBean and setCommBean, false - create new commBean)
	 * @param	appletManager		pointer to the appletManager
	 */
	public RackApplet(boolean shareCommBean, CommApplet appletManager)
	{
		super(shareCommBean, appletManager);
	}
	
	//===========================
	// Methods specific to applet
	//===========================
	/**
	* Override method to initialize the Applet
	*/
    public void init()
	{
		super.init();
		setLayout(new BorderLayout());
		int width=1200;
		setSize(width,500);
		setBackground(Color.white);
	}
	
	/**
	* Override method to start the applet
	*/
	public void start()
	{
		System.out.println("RackApplet : start");
		validate();
		repaint();
		super.start();
		if (r == null)
		{
			PBFCommBean commBean = getComm();

			PlcInfoUMAS info=((ClientHandler)commBean.getServer()).getPlcInfoUMAS();
			String ref=info.getReference();
			short nbRack;
			if ( ref.equalsIgnoreCase("BMX P34 1000") )
				nbRack=1; // On ne connait que le rack 0.
			else
				nbRack=3; // On connait au plus de 3 racks.

			r = new RackPanel((short)0,(short)0,nbRack,commBean);
			r.setLocation(0,80); 
			add(r,"Center");
			r.addPropertyChangeListener(this);
		}
		r.startAnalyse();
	}
	
	/**
	* Override method to stop the Applet
	*/
	public void stop()
	{
		r.stopAnalyse();
		super.stop();
	}
	
	/**
	* Override method to destroy the Applet
	*/
	public void destroy()
	{
		if( r != null )
			r.destroy();
		super.destroy();
	}
	
	
	public void propertyChange(PropertyChangeEvent e)
	{
		super.propertyChange(e);
		if (e.getPropertyName().startsWith("Selected") )
		{
			firePropertyChange(e);
		}
		else
		{
			Number i = (Number)e.getNewValue();
			r.go(i.shortValue());
		}
	}
	
	
	public void test()
	{
		firePropertyChange(new PropertyChangeEvent(this,"Selected Module",null,"0-5-ETY410"));
	}
}
