package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Bean to display the FIPIO activity
 */
public class FIPIOPanel extends Panel implements PropertyChangeListener {

    protected final static short NBMAXCNX = 256;
    protected PropertyChangeSupport support;
    protected final static String stars = new String("*****");
    protected Label title1, title2;
    protected DevicesList devicesList;
    protected Button busButton;
    protected MonitorNumber monitorActivity;
    protected MonitorNumber monitorDevicesInFault;
    protected ValueBean actCycleTimeMast, actCycleTimeFast, actVariablesSent, actVariablesReceived, actRetriedMessages;
    protected boolean fipioMissing = true;
    protected int rack, slot;
    protected short oldValues[] = new short[16];


/**
 * Creates and initialize a FIPIO panel
 * 
 * @param  pbfCommBean     PBFCommBean which communicate with the PLC
 * @param  mRead   		   MonitorNumber object that monitor read requests
 * @param  mIF      	   MonitorNumber object that monitor the devices list
 * @param  sysDiagStrings  SysDiagStrings object containing internationalized strings
 */
public FIPIOPanel(PBFCommBean pbfCommBean,MonitorNumber mRead,MonitorNumber mIF,SysDiagStrings sysDiagStrings) {
    // call Panel constructor
    super();
    this.monitorActivity=mRead;
    this.monitorDevicesInFault=mIF;

    title1=new Label(sysDiagStrings.getString("FIO_FIOACTI_LBL"),Label.LEFT);
    title2=new Label(sysDiagStrings.getString("FIO_FIODEVI_LBL"),Label.LEFT);
    busButton=new Button(sysDiagStrings.getString("FIO_BUS_BTN"));
    devicesList= new DevicesList(sysDiagStrings);
    actCycleTimeMast=new ValueBean(sysDiagStrings.getString("FIO_FIOMASTCY_LBL"),DefaultFont.normal12,"",DefaultFont.bold12);
    actCycleTimeFast=new ValueBean(sysDiagStrings.getString("FIO_FASTCY_LBL"),DefaultFont.normal12,"",DefaultFont.bold12);
    actVariablesSent=new ValueBean(sysDiagStrings.getString("FIO_SENTVAR_LBL"),DefaultFont.bold12);
    actVariablesReceived=new ValueBean(sysDiagStrings.getString("FIO_RECDVAR_LBL"),DefaultFont.normal12,"",DefaultFont.bold12);
    actRetriedMessages=new ValueBean(sysDiagStrings.getString("FIO_RETRMSG_LBL"),DefaultFont.normal12,"",DefaultFont.bold12);
    ((CommBeanSupport)pbfCommBean).addPropertyChangeListener(this);
    support = new PropertyChangeSupport(this);

    /* initialize old values */
    for (int i=0;i<16;i++)
        oldValues[i]=-1;

    int offX=0;
    int offY=0;
    int fieldNameWidth=140;
    int fieldValueWidth=80;

    setLayout(null);

    int x,y,col,line;
    col=0; line=0;

    // Activity group
    x=fieldNameWidth+fieldValueWidth;
    // Report : update next x when modify this field
    y=22;

    title1.setSize(x,y);
    title1.setFont(DefaultFont.bold14);
    title1.setLocation(offX+col*x,offY+(line++)*y);
    actCycleTimeMast.setAlignment(fieldNameWidth,fieldValueWidth);
    actCycleTimeMast.setLocation(offX+col*x,offY+(line++)*y);
    actCycleTimeFast.setAlignment(fieldNameWidth,fieldValueWidth);
    actCycleTimeFast.setLocation(offX+col*x,offY+(line++)*y);
    actVariablesSent.setAlignment(fieldNameWidth,fieldValueWidth);
    actVariablesSent.setLocation(offX+col*x,offY+(line++)*y);
    actVariablesReceived.setAlignment(fieldNameWidth,fieldValueWidth);
    actVariablesReceived.setLocation(offX+col*x,offY+(line++)*y);
    actRetriedMessages.setAlignment(fieldNameWidth,fieldValueWidth);
    actRetriedMessages.setLocation(offX+col*x,offY+(line++)*y);

    // Devices Interface group
    col=1; line=0;
    title2.setSize(x,y);
    title2.setFont(DefaultFont.bold14);
    title2.setLocation(offX+col*x,offY+(line++)*y);
    devicesList.setLocation(offX+col*x,offY+(line++)*y);
    devicesList.setSize(200,100);
    setSize(2*offX+2*x,2*offY+9*y);

    // Button:
    int bx=200;
    int by=30;
    busButton.setBounds((getSize().width-bx)/2,getSize().height-2*by,bx,by);

    setVisible(false);

    // Add the fields
    add(title1);
    add(title2);
    add(actCycleTimeMast);
    add(actCycleTimeFast);
    add(actVariablesSent);
    add(actVariablesReceived);
    add(actRetriedMessages);
    add(devicesList);
    busButton.addActionListener(new ButtonActionListener(this));
    add(busButton);

    // Paint the panel
    // -----------------
    setVisible(true);
    clearPanel();
}

/**
 * Handles monitors propertyChange events
 *
 * @param  e  PropertyChangeEvent object
 */
public void propertyChange(PropertyChangeEvent e) {

    // I/O devices state has changed
    if(e.getPropertyName().equals("values")){
        // Receive change event from monitorActivity by binding to FIO activity:
	if(e.getSource().equals(monitorActivity)){
	    // Dispatch monitor values on active fields
	    if(monitorActivity.getValues().length==((ReadRef)monitorActivity).getQuantity())
		setActivityFields((Number[])e.getNewValue());
	    return;
	} 
        // Receive change event from monitorDevicesInFault, if read IF succeeded : 
        else {
	    if(e.getSource().equals(monitorDevicesInFault))
		if(monitorDevicesInFault.getValues().length==((ReadRef)monitorDevicesInFault).getQuantity())
		    setDevicesListFields((Number[])e.getNewValue());
	    return;
	}
	
    } 

    // Commbean has changed connection state
    else if(e.getPropertyName().equals( "connected")){
	if(!((Boolean)e.getNewValue()).booleanValue()){
	    clearPanel();
	    support.firePropertyChange("Invalid",null,null);
	}else{
	    devicesList.connect();
	    for (int i=0;i<16;i++)
		oldValues[i]=-1;
	}
	return;
    }
}


/**
 * FIO panel fields assignment (local method)
 * --------------------------------------------------------------------------
 * @param  values  monitored FIO activity values
 *
 */
protected void setActivityFields(Number[] values)
{
    int piov;
    int ide;
    try{
	//Led Run and FIPIO status
	ide=(values[0].intValue()<0)?(65536+values[0].intValue()):values[0].intValue();
	piov=ide>>8;
        if (piov==0x70) {
            support.firePropertyChange("Run Led",null,new Integer(1));
            support.firePropertyChange("FIPIO Status",null,"Stop");
	    fipioMissing=false;
            busButton.setEnabled(true);
        } else if (piov==0xf0) {
            support.firePropertyChange("Run Led",null,new Integer(2));
            support.firePropertyChange("FIPIO Status",null,"Run");
	    fipioMissing=false;
            busButton.setEnabled(true);
        } else {
            support.firePropertyChange("Run Led",null,new Integer(0));	
            support.firePropertyChange("FIPIO Status",null,"Missing");	
	    fipioMissing=true;
            busButton.setEnabled(false);
        }

	//Master cycle time
	ide=(values[1].intValue()<0)?(65536+values[1].intValue()):values[1].intValue();
	actCycleTimeMast.setValue(String.valueOf(ide));

	//Fast cycle time
	ide=(values[2].intValue()<0)?(65536+values[2].intValue()):values[2].intValue();
	actCycleTimeFast.setValue(String.valueOf(ide));

	//Variables sent
	ide=(values[4].intValue()<0)?(65536+values[4].intValue()):values[4].intValue();
	actVariablesSent.setValue(String.valueOf(ide));

	//Variables received
	ide=(values[5].intValue()<0)?(65536+values[5].intValue()):values[5].intValue();
	actVariablesReceived.setValue(String.valueOf(ide));

	//Messages retries
	ide=(values[6].intValue()<0)?(65536+values[6].intValue()):values[6].intValue();
	actRetriedMessages.setValue(String.valueOf(ide));

    } catch(Exception e) {return;}
}

/**
 * FIPIO devices list assignment (local method)
 * --------------------------------------------------------------------------
 * @param  values  monitored FIPIO devices in fault values
 *
 */
protected void setDevicesListFields(Number[] values)
{
    // Don't update even if data is valid if FIPIO is missing
    if (fipioMissing) {
        for (int i=0;i<16;i++)
            oldValues[i]=-1;
        return;
    }

    int ide;
    for (int i=0;i<=15;i++) {
        // recopier values dans une variable de stockage
        ide=(values[i].intValue()<0)?(65536+values[i].intValue()):values[i].intValue();
        // si difference entre la variable et la variable de stockage
        if (ide!=oldValues[i]) {
            // pour tous les les bits de la variable
            for (int j=0;j<=15;j++) {
                //si le bit vaut 0
                if (!isBitSet((short)ide,(short)j)) {
                    //si le bit de la variable de stockage vaut 1
                    if (isBitSet(oldValues[i],(short)j))
                        //ajouter le numero de l'equipement
                    {
                        devicesList.add(i*16+j);
                        try {Thread.yield();}
                        catch (Exception le) {}
                    }
                }
                // si le bit de la variable vaut 1
                    else
                    //si le bit de la variable de stockage vaut 0
                    if (!isBitSet(oldValues[i],(short)j))
                        //enlever le numero de l'equipement
                    {
                        devicesList.remove(i*16+j);
                    }
            }

            }
    }
    // on recopie les valeurs monitorees dans le tableau des ancien (values[] --> oldValues[]) = (newValues[] --> values[])
    for(int i=0;i<16;++i)
		oldValues[i]=values[i].shortValue();
}
private boolean isBitSet(short value, short which) {
    if ((value & (0x01<<which))!=0)
        return true;
    else
        return false;
}

/**
 * Private method to clear FIPIO panel
 *
 */
private void clearPanel(){
    actCycleTimeMast.setValue(stars);
    actCycleTimeFast.setValue(stars);
    actVariablesSent.setValue(stars);
    actVariablesReceived.setValue(stars);
    actRetriedMessages.setValue(stars);
    devicesList.connect();
}

public void addPropertyChangeListener(PropertyChangeListener listener) {
    support.addPropertyChangeListener(listener);
}

public void removePropertyChangeListener(PropertyChangeListener listener) {
    support.removePropertyChangeListener(listener);
}
}
