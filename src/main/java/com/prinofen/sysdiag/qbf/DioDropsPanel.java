package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Arrays;

//------------------------------------------------------------------------------------------------
class DioDropsPanel extends ReConfPanel

//------------------------------------------------------------------------------------------------
 { 

    private final static short 
    MAX_DIO_HEADS  = 3,      // max number of distributed IO heads supported
    MAX_NO_OF_DROPS    = 64,      // max number of drops supported
    MAX_RACKS          = 1,       //max number of racks supported.
    MAX_NO_OF_MODULES  = 16,      //max number of modules per drop supported.
    TEXTFIELDSIZE      = 10,      //size of textfield for the panel entries
    DIODROPTYPE = 2,
    BOTH      = 2,
    INPUT     = 1,
    OUTPUT    = 0,
    MAIN      = 0,
    DROP      = 1,
    MODULE    = 2,
    UNDEFINED = 3;



    private static PageA0 pageA0;
    private static int trafficcopaddress;
    private static short trafficcoplength = 0;
    private static short totalnumberofdrops;
    private static short[] numberofdrops = new short[MAX_DIO_HEADS]; //total # of drops per head in the system
    private static short[] headslotnumbers = new short[MAX_DIO_HEADS]; //head slot numbers from traffic cop
    private static short cpuHeadSlot=  0;
    private static int NOM1Slot=  -1;
    private static int NOM2Slot=  -1;
    //the following are the indexes that the dropnumbers are placed in.  This must
    //correspond exactly with the order in which they were read from traffic cop.
    private static short CPUdropnumberindex=  0, NOM1dropnumberindex=   0,
    NOM2dropnumberindex=   0;
    //belongs to the head number, the drop number belongs to a particular index,
    //which is the # in which it was listed in the traffic cop.
    private static short[][] dropnumbers = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS];
    //belongs to the head number, the # of modules belongs to an index of the drop
    //in which this was listed in the trafic cop.
    private static short[][] configuredmodules = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS];
    private static short[][] racknumbers = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS]; //head#, dropnumber, racknumber; good for a particular drop.
    private static short[][] readflgs = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS]; //if flag = 1, then read only.
    //highest slot number.
    private static short[][] highestslotnumber = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS];
    //all the rack and slot numbers, and input/output references.
    private static short[][][] moduleracknumber = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static short[][][] moduleslotnumber = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static short[][][] moduleinputs = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static short[][][] moduleoutputs = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static boolean[][][] analog = new boolean[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static short[][][] iotype = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static short[][][] modulepersonality = new short[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static String[][][] personalitystrings = new String[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    private static String[][][] descstrings           = new String[MAX_DIO_HEADS][MAX_NO_OF_DROPS][MAX_NO_OF_MODULES];
    //textarrays are initialized once.
    private static String maintextarray[], droptextarray[], moduletextarray[];
    //textboxes that contain the values for the current screen display
    private TextField status = new TextField(TEXTFIELDSIZE),
    rack = new TextField(TEXTFIELDSIZE),
    slot = new TextField(TEXTFIELDSIZE),
    reference = new TextField(TEXTFIELDSIZE),
    product = new TextField(TEXTFIELDSIZE),
    drm = new TextField(TEXTFIELDSIZE);
    //label array used for the screen display
    private Label[] labels = new Label[6];
//modulepersonality file
    private ModuleIDs modIDList;

    private String headname;
    private short headselected;
    DIOModuleHealth modHealth;


    private int dropormoduleflag=  UNDEFINED;
    private short currentDrop, currentRack, currentSlot;



//------------------------------------------------------------------------
    private Applet parent; // Needed for status posts
    private CommBean comm;
    //constructor
    DioDropsPanel(String title, Applet parent, CommBean comm, ModuleIDs modList,int head, String headname)
//------------------------------------------------------------------------
     { 
        super(comm);      //call the super ctor so the panel handles reconf

        this.parent = parent;
        this.comm=comm;
        modIDList = modList;
        headselected = (short) head; //head slot #
        this.headname = headname;  //head name.
        //setting up values for the data displayed on the panel(once)
        initmaintextarray();
        initdroptextarray();
        initmoduletextarray();
        if (pageA0 == null) {
            pageA0 = new PageA0(comm);
        }
        //font to be used in the text boxes.
        Font f1 = new Font("Arial Unicode MS", Font.BOLD, 12);
        Color c1 = new Color(226,226,226);

        status.setBackground(c1);
        status.setFont(f1);
        status.setEditable(false);

        rack.setBackground(c1);
        rack.setFont(f1);
        rack.setEditable(false);

        slot.setBackground(c1);
        slot.setFont(f1);
        slot.setEditable(false);

        reference.setBackground(c1);
        reference.setFont(f1);
        reference.setEditable(false);

        product.setBackground(c1);
        product.setFont(f1);
        product.setEditable(false);

        drm.setBackground(c1);
        drm.setFont(f1);
        drm.setEditable(false);

        for(int i=0; i< labels.length; i++){
            labels[i] = new Label();
            labels[i].setFont(f1);
        }//for labels

//the layout of the textboxes.  Using GridBagLayouts.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.gridx = 1;

//putting the textboxes in.
        gbc.gridy = 0; add(status, gbc);
        gbc.gridy ++;  add(rack, gbc);
        gbc.gridy ++;  add(slot, gbc);

        gbc.gridx = 3;
        gbc.gridy = 0;  add(reference, gbc);
        gbc.gridy++;  add(product, gbc);
        gbc.gridy++;  add(drm, gbc);

        gbc.insets.right = 10;
        gbc.gridx = 0;
        gbc.gridy = 0; add(labels[0], gbc);
        gbc.gridy++;   add(labels[1], gbc);
        gbc.gridy++;   add(labels[2], gbc);

        gbc.insets.left = 30;
        gbc.gridx = 2;
        gbc.gridy = 0; add(labels[3], gbc);
        gbc.gridy++;   add(labels[4], gbc);
        gbc.gridy++;   add(labels[5], gbc);

         parent.showStatus("Accessing Traffic Cop...");
        recordTrafficCop(comm);  //stores all the values read from the traffic cop in their respective arrays.

        parent.showStatus("Reading Distributed I/O health...");
        modHealth = new DIOModuleHealth(comm);

        parent.showStatus("         ");
    }//ctor

//------------------------------------------------------------------------
   private void initmoduletextarray(){ if(moduletextarray==null)
//------------------------------------------------------------------------
     { moduletextarray = new String[6];
        moduletextarray[0] = DioStrings.getString("STATUS");
        moduletextarray[1] = DioStrings.getString("RACK");
        moduletextarray[2] = DioStrings.getString("SLOT");
        moduletextarray[3] = DioStrings.getString("REFERENCE");
        moduletextarray[4] = DioStrings.getString("INPUTSTARTREF");
        moduletextarray[5] = DioStrings.getString("OUTPUTSTARTREF");
     }//if
}//initmoduletextarray


//------------------------------------------------------------------------
   private void initdroptextarray(){ if (droptextarray==null)
//------------------------------------------------------------------------
         { droptextarray = new String[6];
           droptextarray[0] = DioStrings.getString("STATUS");
           droptextarray[1] = DioStrings.getString("RACK");
           droptextarray[2] = DioStrings.getString("HEADSLOT");
           droptextarray[3] = DioStrings.getString("READONLY");
           droptextarray[4] = DioStrings.getString("PRODUCTTYPE");
           droptextarray[5] = DioStrings.getString("NUMBEROFMODULES");
         }//if
}//initdroptextarray

//------------------------------------------------------------------------
   private void initmaintextarray(){ if(maintextarray==null)
//------------------------------------------------------------------------
     { maintextarray = new String[6];
         maintextarray[0] = DioStrings.getString("STATUS");
         maintextarray[1] = DioStrings.getString("RACK");
         maintextarray[2] = DioStrings.getString("HEADSLOT");
         maintextarray[3] = DioStrings.getString("REFERENCE");
         maintextarray[4] = DioStrings.getString("PRODUCTTYPE");
         maintextarray[5] = DioStrings.getString("NUMBEROFDROPS");
    }//if
}//initmaintextarray



//------------------------------------------------------------------------
   void setMultiDropData(short numberofdrops)
//------------------------------------------------------------------------
     {
        currentSlot = 0;
        status.setText(DioStrings.getString("OK"));
        status.setForeground (Color.green.darker()); //setForeground
        rack.setText("1");
        slot.setText((new Integer(headselected)).toString());
        reference.setText(headname);
        reference.setForeground(Color.black);
        product.setText(DioStrings.getString("QUANTUM"));
        drm.setText((new Integer(numberofdrops)).toString());
        doLabels(MAIN);
}//setMultiDropData



//------------------------------------------------------------------------
   void setDropData(int headnumber, int dropnumber,int racknumber)
//------------------------------------------------------------------------
    {
        headselected= getHeadSlot((short) (headnumber-1)); //need to keep track of currently selected head#.
        currentDrop = (short) dropnumber;
        currentRack = (short) racknumber;
        currentSlot = 0;
        int hindex = headnumber-1;
        int dindex = dropnumber-1;

        if (dropnumber!= 0) {
            status.setText (DioStrings.getString("OK"));
            status.setForeground(Color.green.darker());
            rack.setText( (new Integer(racknumbers[hindex][dindex])).toString()); //this one needs to be done at the last minute.
            rack.setForeground(Color.black);
            product.setText(DioStrings.getString("QUANTUM"));
            product.setForeground(Color.black);
            drm.setText  ( (new Integer(this.getNumberOfModules((short)hindex, (short)dindex))).toString());
            drm.setForeground(Color.black);


            int readflg = readflgs[hindex][dindex];
            //if read only, no write capability.
            if (readflg == 1)
                reference.setText("TRUE ");
            else
                reference.setText("FALSE ");
            reference.setForeground(Color.black);
            slot.setText( (new Integer(headslotnumbers[hindex])).toString());
            slot.setForeground(Color.black);
        }//if

        doLabels(DROP);
}//setDropData


//------------------------------------------------------------------------
   void setModuleData(short dropnumber, short racknumber, short modulenumber) //called with current head number.
//------------------------------------------------------------------------
     { currentDrop = dropnumber;  currentRack = racknumber;  currentSlot = modulenumber;
       short headidx= getHeadSlotIndex(headselected);
       initmodulevars(comm, headidx, dropnumber, modulenumber); //prepare all the local variables.
        doLabels(MODULE);
}//setModuleData


//gives the highest slot number through which the architecture's I/O is configured
//------------------------------------------------------------------------
   short getHighestSlotNumber(short headidx, short dropidx)
//------------------------------------------------------------------------
     {
        return highestslotnumber[headidx][dropidx];
}//getHighestSlotNumber

//------------------------------------------------------------------------
   short getHeadSlotIndex(short headselected)
//------------------------------------------------------------------------
     { for(int i=0; i< MAX_DIO_HEADS; i++)
        { if (headselected== headslotnumbers[i])
           return ((short)i);
        }//for
        return ((short) -1);
}//getHeadSlotIndex


//------------------------------------------------------------------------
   short getCPUHeadSlot()
//------------------------------------------------------------------------
     {
        return (cpuHeadSlot);
}//getCPUHeadSlot



//------------------------------------------------------------------------
   short getHeadSlot(short headidx)
//------------------------------------------------------------------------
     {
        return (headslotnumbers[headidx]);
}//getHeadSlot


//------------------------------------------------------------------------
   short getSlotNumber(short head, short drop, short module)
//------------------------------------------------------------------------
     {
        return (moduleslotnumber[head][drop][module]);
}//getSlotNumber


//------------------------------------------------------------------------
   short getRackNumber(short hindex, short dindex, short index)
//------------------------------------------------------------------------
     { 
        return(moduleracknumber[hindex][dindex][index]);
}//getRackNumber

//------------------------------------------------------------------------
   short getDropNumber(short head, short index)
//------------------------------------------------------------------------
     {  
        return(dropnumbers[head][index]);
}//getDropNumber


//------------------------------------------------------------------------
   TrafficCop getTrafficCop()
//------------------------------------------------------------------------
     { 
        return trafficCop;
}//getTrafficCop



//------------------------------------------------------------------------
   short getNumberOfDrops(short hindex)
//------------------------------------------------------------------------
     { 
        return (numberofdrops[hindex]);
}//getNumberOfDrops



//------------------------------------------------------------------------
   short getNumberOfModules(short head, short index)
//------------------------------------------------------------------------
     {
        if (index >=0)
            return (configuredmodules[head][index]);
        else return 0;
}//getNumberOfModules


//------------------------------------------------------------------------
   String getPersonality(short head, short drop, short module)
//------------------------------------------------------------------------
     {
        if ((drop>=0) && (module>=0))
            return (personalitystrings[head][drop][module]);
        else return null;
}//getPersonality


//------------------------------------------------------------------------
   String getDesc(short head, short drop, short module)
//------------------------------------------------------------------------
     {
        if ((drop>=0) && (module>=0))
            return (descstrings[head][drop][module]);
        else return null;
}//getDesc




//------------------------------------------------------------------------
   short getIOType(short head, short drop, short module)
//------------------------------------------------------------------------
     {
        if ((drop>=0) && (module>=0))
            return (iotype[head][drop][module]);
        else return 0;
}//getIOType




//------------------------------------------------------------------------
   boolean getAnalog(short head, short drop, short module)
//------------------------------------------------------------------------
     {
        if ((drop>=0) && (module>=0))
            return (analog[head][drop][module]);
        else return (false);
}//getAnalog




//------------------------------------------------------------------------
   private void initmodulevars(CommBean comm, short headidx, short dropnumber, short modulenumber)
//------------------------------------------------------------------------
     {
        int i = -1;
        // note that the dropnumber is 1-based, while the arrays are indexed from 0,
        // because 0 is used to distinguish between non-existing or head ones.
        // note the same applies for modulenumber.
        short dropnumberindex= (short) (dropnumber-1), modulenumberindex = (short) (modulenumber-1);
        short headslotindex  = headidx;
        short slotnumber = moduleslotnumber[headslotindex][dropnumberindex][modulenumberindex];
        String tempstr;

        if (modulenumber!= 0) {

            short headslotnumber = headslotnumbers[headslotindex];
            DioDropHdrListener healthListener = new DioDropHdrListener(
                status, pageA0, headslotnumber, dropnumber, slotnumber);
            modHealth.setupMonitoring(healthListener, pageA0.quantity);
        }
        else status.setText(DioStrings.getString("UNKNOWN"));

        rack.setText("1");
        slot.setText( (new Integer(moduleslotnumber[headslotindex][dropnumberindex][modulenumberindex])).
                                                                            toString());
        tempstr = Integer.toHexString((int)modulepersonality[headslotindex][dropnumberindex][modulenumberindex]);
        i = modIDList.findStringIndex(tempstr, MODULE);
        if (i!= modIDList.counter){
            reference.setText(modIDList.name[i]);
            personalitystrings[headslotindex][dropnumberindex][modulenumberindex] = modIDList.name[i] ; //load up personality...
            descstrings[headslotindex][dropnumberindex][modulenumberindex]        = modIDList.desc[i];
            analog[headslotindex][dropnumberindex][modulenumberindex]        =  modIDList.analog[i]; //load up personality...

            if ( (modIDList.inBytes[i] > 0) && (modIDList.outBytes[i] > 0) )
                iotype[headslotindex][dropnumberindex][modulenumberindex] = BOTH;

            else if (modIDList.inBytes[i] > 0)
                iotype[headslotindex][dropnumberindex][modulenumberindex] = INPUT;

            else
                iotype[headslotindex][dropnumberindex][modulenumberindex] = OUTPUT;



            }//if

        else {
            reference.setText(DioStrings.getString("UNKNOWN"));
            reference.setForeground    (Color.magenta);
            personalitystrings[headslotindex][dropnumberindex][modulenumberindex] = "Unknown";
        }//else
        product.setText     ((new Integer(moduleinputs[headslotindex][dropnumberindex][modulenumberindex])).
                                                        toString());
        drm.setText ((new Integer(moduleoutputs[headslotindex][dropnumberindex][modulenumberindex])).
                                                         toString());
        //note the textfields need the actual values for rack and slot, not indexes into the array.


}//initmodulevars


//------------------------------------------------------------------------------
    private void recordTrafficCop(CommBean comm)
//------------------------------------------------------------------------------
     {

        if (trafficCop == null) setTrafficCop (new TrafficCop(comm));
        if ((trafficcopaddress = trafficCop.getTCopAddress()) ==0) return;
        if ((trafficcoplength = trafficCop.getTCopLength()) ==0) return;
        if ((totalnumberofdrops = trafficCop.getTCopDrops()) ==0) return;
        
        //initialize - clear out everything.
        Arrays.fill(numberofdrops, (short)0);
        Arrays.fill(headslotnumbers, (short)0);
        
        for(int head=0; head < MAX_DIO_HEADS; head++) {

            for(int drop=0; drop < MAX_NO_OF_DROPS; drop++){
                dropnumbers[head][drop]           =   0;
                configuredmodules[head][drop]     =   0;
                racknumbers[head][drop]           =   0;
                readflgs[head][drop]              =   0;
                highestslotnumber[head][drop]     =   0;

                for(int module=0; module< MAX_NO_OF_MODULES; module++){
                    moduleracknumber[head][drop][module]   =  0;
                    moduleslotnumber[head][drop][module]   =  0;
                    moduleinputs[head][drop][module]       =  0;
                    moduleoutputs[head][drop][module]      =  0;

                    analog[head][drop][module]              = false;
                    iotype[head][drop][module]              = 0;
                    modulepersonality[head][drop][module]   = 0;
                    personalitystrings[head][drop][module]  = "";
                    descstrings[head][drop][module]         = "";
                }//for
            } //for
        }//for
        saveTrafficCop();
	}//recordTrafficCop

//------------------------------------------------------------------------
    private boolean saveTrafficCop()
//------------------------------------------------------------------------
    {
        /****
        the system has atleast one DIO head. The drops on the DIO head could be those
        of a North bridge, a South bridge, or the CPU itself.  The distinction can be
        made by looking the head slot number with that of the CPU, the first NOM or the second NOM.
        non existing drops would not be listed in the traffic cop; this is the case on the M62.
        Atleast there is one drop, and they can be either of a North or South bridge configuration.
        Though this could have been determined from the traffic cop data itself, this approach
        is more flexible and is suitable for future systems where a combination of these configurations
        could exist in any order.  This way, it doesn't matter(the order)... it will pack the drops
        in the right place as per headslotnumber.

        Note that the traffic cop lists reference only the ones that are valid,
        so no mention is made of the opposite bridge when a say North bridge
        exists.  The difficulty lies in distinguishing one bridge from the other - if they are of the
        same type (e.g., IDIO, IDC etc.)  This is done by the absence/presence of a head slot number.
        Also need to keep in mind that the idiotic approach by developers of addressing a drop from 0-63
        instead of
        1-64 must be dealt with atonce during reading both drop and module numbers.  This method is
        more robust to any future changes in the order of reading from traffic cop etc.  It is
        quite easy to isolate a configuration problem.

        Also note that the DIO arch. has atmost only ONE head (configured) per drop.  It could be inferred
        that if more than one drop has the same value, then it must be a M62 with NOM.
        ****/
        short droptype;
        short headslotnumber, dropIndex, slotIndex, rackIndex;
        short dropnumber;
        boolean headFlag = false, localFlag = false, CPUflag = false, 
                NOM1flag = false, NOM2flag = false; 
        int headindex =0;
        short droplen = 0,slotnumber, racknumber;

        numberofdrops[2]=numberofdrops[1]=numberofdrops[0] = 0;
        CPUdropnumberindex=  NOM1dropnumberindex=   NOM2dropnumberindex=   0;

       for (short i=0; i< totalnumberofdrops; i++) {
            
            dropnumber= (short) trafficCop.dDescArray[i].dropNumber ;
        droptype = (short) trafficCop.dDescArray[i].dropType;
           if (droptype == DIODROPTYPE) {
            headslotnumber = (short) trafficCop.dDescArray[i].headSlotNum;
            headindex = MAX_DIO_HEADS+1;

            if (headslotnumber==0 || pageA0.CPUSlot == headslotnumber) {
                CPUflag = true;
                cpuHeadSlot = headslotnumber;
                headslotnumber = pageA0.CPUSlot;
                headindex = 0;
            	}
           
            else {
                if ((NOM1flag)&&(NOM1Slot!=headslotnumber)) {
                   headindex = 2; NOM2flag = true; NOM2Slot = headslotnumber;
                }    
                else
                    {headindex = 1; NOM1flag = true; NOM1Slot = headslotnumber;}
            }//else

            
            if (headindex <=MAX_DIO_HEADS) {
                dropIndex = (short) (dropnumber-1);
                headslotnumbers[headindex]    = headslotnumber;
                numberofdrops [headindex] = (short)(numberofdrops[headindex]+1);
                
                if (trafficCop.dDescArray[i].readOnly) readflgs[headindex][dropIndex] = 1;
                else readflgs[headindex][dropIndex] = 0;
                 //note that the dropnumber is 1-based, hence the index above is dropnumber-1

                if (headindex ==0) {
                    dropnumbers[headindex][CPUdropnumberindex] = dropnumber;
                    CPUdropnumberindex++;
                }//if
                else if (headindex ==1) {
                    dropnumbers[headindex][NOM1dropnumberindex] = dropnumber;
                    NOM1dropnumberindex++;
                }//else
                else {
                    dropnumbers[headindex][NOM2dropnumberindex] = dropnumber;
                    NOM2dropnumberindex++;
                }

               configuredmodules[headindex][dropIndex] = trafficCop.dDescArray[i].numModulesCfgd ;
	       
                for(int k=0; k<trafficCop.dDescArray[i].numModulesCfgd; k++) {
                	
                    slotnumber = trafficCop.dDescArray[i].mDescArray[k].slot ;
                    racknumber = trafficCop.dDescArray[i].mDescArray[k].rack ;
                    
                    //slot and rack numbers are 1-based, the arrays are indexed from 0.
                    slotIndex   = (short) (slotnumber-1);
                    rackIndex   = (short) (racknumber-1);



                    moduleracknumber[headindex][dropIndex][slotIndex]= racknumber ;
                    racknumbers[headindex][dropIndex]                = racknumber;
                    moduleslotnumber[headindex][dropIndex][slotIndex]= slotnumber ;

                    if (highestslotnumber[headindex][dropIndex]<slotnumber)
                	highestslotnumber[headindex][dropIndex] = slotnumber ;

                    short personality = (short) trafficCop.dDescArray[i].mDescArray[k].modulePerson ;
                    modulepersonality[headindex][dropIndex][slotIndex] = personality ;
                    String tempstr = Integer.toHexString((int)personality);//convert to heXstring.
                    
                    
                    int personalityIndex = modIDList.findStringIndex(tempstr, MODULE);
                    if (personalityIndex!= modIDList.counter) {
                        personalitystrings[headindex][dropIndex][slotIndex] = modIDList.name[personalityIndex] ; //load up personality...
                        descstrings[headindex][dropIndex][slotIndex]        = modIDList.desc[personalityIndex]; //load up personality..
                    }//if
                    else {
                        personalitystrings[headindex][dropIndex][slotIndex] = "???-???";
                        }//else
                    moduleinputs[headindex][dropIndex][slotIndex]  = (short) trafficCop.dDescArray[i].mDescArray[k].inStartReference ;
                    moduleoutputs[headindex][dropIndex][slotIndex] = (short) trafficCop.dDescArray[i].mDescArray[k].outStartReference ;
                }//for (modules)

            }//if
            else {
                //configuration problem here - the head index must be within the supported heads.
                //This is more robust than checking for headslotnumber.
                return (false);
                } //else



} // if (droptype == DIODROPTYPE)

} //for (drops)

        return (true);
}//saveTrafficCop



//------------------------------------------------------------------------
    private void doLabels(int dropormoduleflag)
//------------------------------------------------------------------------
      {

        this.dropormoduleflag = dropormoduleflag;
        String textarray[];
        if (dropormoduleflag ==  MAIN)
            textarray = maintextarray;
        else
            if (dropormoduleflag ==  DROP)
                textarray = droptextarray;
            else //(all modules of a drop  dropormoduleflag ==  MODULE)
                textarray = moduletextarray;
        for (int i=0; i<textarray.length; i++) {
            labels[i].setText(textarray[i]);
        }//for
}//doLabels


//------------------------------------------------------------------------
    public Insets getInsets()
//------------------------------------------------------------------------
    { 
        return new Insets(0,30,0,30);
    }//getInsets

      //------------------------------------------------------------------------
  /**
     * This is the function that is actually called when the traffic cop is sent
     */
  
		  
    void processReConfEvent() {
    	if(isProcessReconfDone())
    		return;
        pageA0 = new PageA0(comm);
        
        parent.showStatus("Accessing Traffic Cop...");
        recordTrafficCop(comm); // to save traffic cop
        
        if(!isHeadExist(headselected)) { //to go back to previous page qbfreadypanel.
        	return;
        }
        parent.showStatus("Reading Distributed I/O health...");
        modHealth = new DIOModuleHealth(comm);

        parent.showStatus("         ");
		    if (dropormoduleflag ==  MAIN) 
		        setMultiDropData(getNumberOfDrops(getHeadSlotIndex(headselected))); 
		    else 
		    	if (dropormoduleflag ==  DROP) 
		    		setDropData(getHeadSlotIndex(headselected)+1,currentDrop,currentRack);
		    	else 
		    		if (dropormoduleflag ==  MODULE) 
		    			setModuleData(currentDrop, currentRack, currentSlot);
		    
		   this.validate();
}
    
    public boolean isDropExist(short headNumber, short dropNumber) {
	 
		boolean dropExist = false;
		for (short dropIndex=0; dropIndex < getNumberOfDrops(getHeadSlotIndex(headNumber)); dropIndex++) {
			if (getDropNumber(getHeadSlotIndex(headNumber), dropIndex) == dropNumber) {
				dropExist = true;
				break;
			}
		}
		return dropExist;
	
    }
    public void setTrafficCop(TrafficCop tCop) {
			trafficCop = tCop;
			if (tCop != null)
			processReConfEvent();
	}
    
    public boolean isHeadExist(short headSelected) {
		for (int i=0; i< MAX_DIO_HEADS; i++) {
			if (headslotnumbers[i] == headSelected) return true;
		}
		return false;
	}
}//class
