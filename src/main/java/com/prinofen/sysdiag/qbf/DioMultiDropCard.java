/*
 * Shows one button for each drop of a multi-drop head unit, using the drop count and drop numbers
 * that the shared DioDropsPanel returns for this head index. The constructor first passes the drop
 * count to the header panel and then builds the buttons. A reconfiguration event clears the
 * buttons, hands the current trafficCop to the header panel and builds them again.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

public class DioMultiDropCard extends ReConfPanel
{
	private static final long serialVersionUID = -1218627618109604691L;
	private static final Color myBackground = Color.white;
	private Applet applet;
	private int hindex;

public DioMultiDropCard(Applet applet, CommBean comm,
    DioDropsPanel hpanel, int hindex, ActionListener dcardlistener)
{
	super(comm);
	this.applet = applet;
	this.hindex = hindex;
	headPanel = hpanel;
	dCardListener = dcardlistener;
	setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	setBackground(myBackground);
    // The header panel receives this head's drop count before addImageButtons asks it for the drop
    // numbers.
    headPanel.setMultiDropData(headPanel.getNumberOfDrops((short)hindex));
    addImageButtons();
}

//------------------------------------------------------------------------------
//this routine creates individual buttons for the drops on a multi-dropped
//head unit
//------------------------------------------------------------------------------
private void addImageButtons()
{
	String tmpString = "    ";
	String descStr = "    ";
	short index;
	short numberofdrops = headPanel.getNumberOfDrops((short)hindex);
	for (short i = 0; i < numberofdrops; i++)
    {
	  // A button is labelled with its drop number from the header panel, not its loop position;
	  // for example, drops 2 and 5 give buttons numbered 2 and 5.
	  index = headPanel.getDropNumber((short)hindex,i);
	  tmpString = "Quantum I/O";
	  descStr = new String(tmpString + " Drop");
	  tmpString = "CRA 21x";
	  IndvPanel indv =
	    new IndvPanel(applet, index, "miniplc.gif",false,tmpString,descStr,dCardListener,false);
	  // Adding at position i keeps the buttons in the order the header panel lists the drops.
	  add(indv, i);
    }
}

void processReConfEvent()  
{
	// The old buttons are removed first so that a rebuild does not add a second set beside them.
	removeAll();
	headPanel.setTrafficCop(trafficCop);
	addImageButtons();
	validate();
	System.gc();
}
private ActionListener dCardListener;

private DioDropsPanel headPanel;   // header panel for this drop

}
