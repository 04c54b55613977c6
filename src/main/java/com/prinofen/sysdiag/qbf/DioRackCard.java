package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.sysdiag.RowLayout;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionListener;

public class DioRackCard extends ReConfPanel
{
private static final Color myBackground = Color.white;

//------------------------------------------------------------------------------
// Define constants for the maximum number of module slots in the
// QUANTUM drops.  Initialize the arrays and set up the
// constants so automatic padding occurs for drops with fewer slots.
//------------------------------------------------------------------------------
private static final short MAX_MODULES = 16;
private LEDPanel[] healthPanel = new LEDPanel[MAX_MODULES];
private String[] modulename = new String[MAX_MODULES];

private short dropnumber;
private short headnumber;

//------------------------------------------------------------------------------
// Constants that define the type of card this is (main, remote drop
// card, module card).
//------------------------------------------------------------------------------
private static final short MAIN = 0;
private static final short DROP = 1;
private static final short MODULE = 2;
private ActionListener cardlistener;
private CommBean comm;
private Applet applet;
private PageA0 pageA0; 

public DioRackCard(Applet applet, CommBean comm,
    PageA0 pageA0, DioDropsPanel hpanel,
    short headnumber, short dropnumber, short currentRack, ActionListener cardlistener)
{
	super(comm);
	this.applet = applet;
	this.comm = comm;
	this.pageA0 = pageA0;
	diohdrPanel = hpanel;
    this.headnumber = headnumber;
    this.currentRack = currentRack;
    this.dropnumber = dropnumber;
    this.cardlistener = cardlistener;
	setLayout(new RowLayout(1));
	setBackground(myBackground);
    addImageButtons();

}

//------------------------------------------------------------------------------
//this routine adds all of the indivdual panel-names and gif's  for either of a
//quantum I/O DROP or an QUANTUM I/O MODULE that is in a drop of a multi-dropped
// Quantum I/O head-unit (0f course either of these will change if there is a reconfig)
//------------------------------------------------------------------------------
private void addImageButtons()
{
	String whichgif = "module.gif";
	short index = 0;
	String tmpString = "    ";
	String descStr = "    ";
    short hindex = diohdrPanel.getHeadSlotIndex(headnumber);
    short dindex = (short)(dropnumber-1);
	short numberofmodules=0;
    diohdrPanel.getNumberOfDrops(hindex);
	//Call the method to get the number of slots and set that number of modules up on the drop
    numberofmodules = getHighestSlotNumber(hindex, dindex);
	for (short i = 0; i < numberofmodules; i++)
	{
        short tmpslot = diohdrPanel.getSlotNumber(hindex, dindex, i);
        // is this slot occupied?
        if (tmpslot == 0)
        {
            tmpString = "???-???";
            descStr = "Unknown module type or empty slot";
              whichgif = "empty.gif";
        }
        else
        { // grab the personality and description
            tmpString = getPersonality(hindex, dindex,
                (short)(tmpslot-1), DROP);
            descStr = diohdrPanel.getDesc(hindex, dindex, 
                (short)(tmpslot-1));
            whichgif = "module.gif";
        }
        index += 1;
	    IndvPanel indv =
	        new IndvPanel(applet,index,whichgif,true,tmpString,descStr,cardlistener,false);
	    add(indv,i);
	    healthPanel[i] = indv.getLEDPanel();
	    modulename[i] = new String(tmpString);
	}
    
    // Add listener for module health
    short headslot = diohdrPanel.getHeadSlot(hindex);
    healthListener = new DioHealthListener(comm, headslot, dropnumber, modulename, healthPanel);
    diohdrPanel.modHealth.setupMonitoring(healthListener, pageA0.quantity);
}
//------------------------------------------------------------------------------
// getHighestSlotNumber - get the highest slot number to see how many modules
//  to put in the rack, rounded up to a rack size of 4, 6, 10 or 16 slots.
//------------------------------------------------------------------------------
private short getHighestSlotNumber(short headnumber, short dropnumber)
{
    short highestslot = diohdrPanel.getHighestSlotNumber(headnumber, dropnumber);

    if (highestslot <= 4)
        highestslot = 4;
    else if (highestslot <= 6)
        highestslot = 6;
    else if (highestslot <= 10)
        highestslot = 10;
    else 
        highestslot = 16;
    return highestslot;
} 

//------------------------------------------------------------------------------
// getPersonality - get name of module for display
//------------------------------------------------------------------------------
String getPersonality(short headnumber, short dropnumber, short slotnumber,
    short whichcard)
{
    String tmpString = diohdrPanel.getPersonality(headnumber,
        dropnumber, slotnumber);
   
    if ((tmpString == null) || (tmpString.equals("???")))
       tmpString = "???";
    else
    {
       if ((tmpString.length() < 7) || (whichcard == MODULE))
          return tmpString;
       else
          return tmpString.substring(0,7);
    }
    
    return tmpString;
}


void processReConfEvent()
{
	if (trafficCop == null )
	   return;
	
    diohdrPanel.setTrafficCop(trafficCop);
	removeAll();
    if (!diohdrPanel.isDropExist(headnumber, dropnumber))
        return;
	addImageButtons();
	validate();
}

//Local DioHealthListener
private DioHealthListener healthListener;

//dindex = index to this drop
private short dindex;
private short currentRack;
private DioDropsPanel diohdrPanel;
}
