/*
 * Shows FIPIO bus diagnostics in an AWT panel placed by absolute coordinates: activity counters in
 * a left column, a list of device numbers in a right column and a bus button below. The panel
 * registers itself on the comm bean, and propertyChange routes each complete "values" array from
 * the activity monitor to setActivityFields and from the devices-in-fault monitor to
 * setDevicesListFields. It resets the display whenever a "connected" change arrives.
 * setActivityFields sets fipioMissing, which setDevicesListFields reads, so the activity status
 * gates device updates. Status changes are passed on to this panel's own listeners as "Run Led",
 * "FIPIO Status" and "Invalid" events.
 */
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

public class FIPIOPanel extends Panel implements PropertyChangeListener {
    protected static final short NBMAXCNX = 256;

    /**
     * Holds the listeners added through addPropertyChangeListener; it fires the "Run Led", "FIPIO
     * Status" and "Invalid" events, not the comm bean's events.
     */
    protected PropertyChangeSupport support;
    protected static final String stars = new String("*****");

    protected Label title1;
    protected Label title2;
    protected DevicesList devicesList;
    protected Button busButton;

    protected MonitorNumber monitorActivity;
    protected MonitorNumber monitorDevicesInFault;

    protected ValueBean actCycleTimeMast;
    protected ValueBean actCycleTimeFast;
    protected ValueBean actVariablesSent;
    protected ValueBean actVariablesReceived;
    protected ValueBean actRetriedMessages;
    /**
     * Starts true, so device words are ignored until an activity frame reports Stop or Run.
     */
    protected boolean fipioMissing = true;

    protected int rack;
    protected int slot;

    /**
     * Last device-in-fault image, one word per 16 devices; -1 sets all 16 bits and serves as "no
     * previous image".
     */
    protected short oldValues[] = new short[16];

    public FIPIOPanel(PBFCommBean commBean, MonitorNumber fipioActivity, MonitorNumber fipioDevicesInFault, SysDiagStrings deviceStrings) {
        monitorActivity = fipioActivity;
        monitorDevicesInFault = fipioDevicesInFault;
        title1 = new Label(deviceStrings.getString("FIO_FIOACTI_LBL") , Label.LEFT);
        title2 = new Label(deviceStrings.getString("FIO_FIODEVI_LBL") , Label.LEFT);
        busButton = new Button(deviceStrings.getString("FIO_BUS_BTN"));
        devicesList = new DevicesList(deviceStrings);

        actCycleTimeMast = new ValueBean(deviceStrings.getString("FIO_FIOMASTCY_LBL") ,
                               DefaultFont.normal12 ,
                               "" ,
                               DefaultFont.bold12);
        actCycleTimeFast = new ValueBean( deviceStrings.getString("FIO_FASTCY_LBL") ,
                               DefaultFont.normal12 ,
                               "" ,
                               DefaultFont.bold12);
        actVariablesSent = new ValueBean( deviceStrings.getString("FIO_SENTVAR_LBL") ,
                               DefaultFont.bold12);
        actVariablesReceived = new ValueBean( deviceStrings.getString("FIO_RECDVAR_LBL") ,
                               DefaultFont.normal12 ,
                               "" ,
                               DefaultFont.bold12);
        actRetriedMessages = new ValueBean( deviceStrings.getString("FIO_RETRMSG_LBL") ,
                               DefaultFont.normal12 ,
                               "" ,
                               DefaultFont.bold12);
        ( (CommBeanSupport) commBean).addPropertyChangeListener(this);

        support = new PropertyChangeSupport(this);

        // Starting from -1 means the first accepted device frame is compared against an all-set
        // image.
        for (int i = 0; i < 16; i++) {
            oldValues[i] = -1;
        }

        // Layout grid: each cell is 220 wide (140 label + 80 value) and 22 high, with nbCasesX as
        // column and nbCasesY as row.
        int x = 0;
        int y = 0;
        int nbCasesX = 0;
        int nbCasesY = 0;
        int labelWidth = 140;
        int valueWidth = 80;
        int width = labelWidth + valueWidth;
        int height = 22;

        setLayout(null);

        // -- Panel global
        setSize(width * 2 + x * 2, // int x
                height * 9 + y * 2 // int y
               );
        // Kept hidden while children are added and positioned; shown again once the layout is
        // complete.
        setVisible(false);

        // -- Titre
        title1.setSize(width, height);
        title1.setFont(DefaultFont.bold14);
        // The post-increment places the title in row 0 and the five value beans in rows 1 to 5.
        title1.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        add(title1);

        actCycleTimeMast.setAlignment(labelWidth, valueWidth);
        actCycleTimeMast.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        add(actCycleTimeMast);
        actCycleTimeFast.setAlignment(labelWidth, valueWidth);
        actCycleTimeFast.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        add(actCycleTimeFast);
        actVariablesSent.setAlignment(labelWidth, valueWidth);
        actVariablesSent.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        add(actVariablesSent);
        actVariablesReceived.setAlignment(labelWidth, valueWidth);
        actVariablesReceived.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        add(actVariablesReceived);
        actRetriedMessages.setAlignment(labelWidth, valueWidth);
        actRetriedMessages.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        add(actRetriedMessages);

        // -- Prochaine colonne ---> DEVICES
        nbCasesX++; // 1
        // The second column starts at x = 220 and again at row 0.
        nbCasesY = 0;

        title2.setSize(width, height);
        title2.setFont(DefaultFont.bold14);
        title2.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        add(title2);

        devicesList.setLocation(x + width * nbCasesX, y + height * nbCasesY++);
        devicesList.setSize(200, 100);
	add(devicesList);
        busButton.addActionListener(new ButtonActionListener(this));
        // -- Bouton 'ACCES AU BUS'
        final int busButtonWidth = 200;
        final int busButtonHeight = 30;
        // Depends on the earlier setSize: with the panel at 440 by 198, the button lands at x =
        // (440 - 200) / 2 = 120 and y = 198 - 60 = 138.
        busButton.setBounds((this.getSize().width - busButtonWidth) / 2,
                            getSize().height - 2 * busButtonHeight,
                            busButtonWidth,
                            busButtonHeight);

        add(busButton);

        setVisible(true);

        // Every value field starts out showing stars until the first activity frame arrives.
        clearPanel();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("values"))    {
            if (evt.getSource().equals(monitorActivity))    {
                // Arrays whose length differs from the quantity configured on the ReadRef are
                // ignored, so partial reads never reach the parsers.
                if (monitorActivity.getValues().length == ((ReadRef) monitorActivity).getQuantity()) {
                    setActivityFields( (Number[]) evt.getNewValue());
                }
            }
            else if (evt.getSource().equals(monitorDevicesInFault))    {
                if (monitorDevicesInFault.getValues().length == ((ReadRef) monitorDevicesInFault).getQuantity()) {
                    setDevicesListFields( (Number[]) evt.getNewValue());
                }
            }
        }
        else   if (evt.getPropertyName().equals("connected")) {
            // On disconnect the fields return to stars and "Invalid" is fired; a null old value
            // means PropertyChangeSupport always delivers it.
            if(!((Boolean)evt.getNewValue()).booleanValue()) {
                clearPanel();
                support.firePropertyChange("Invalid", null, null);
            }
            else    {
                // On reconnect the image is reset so the next device frame rebuilds the list from
                // scratch.
                devicesList.connect();
                for (int i = 0; i < 16; i++) {
                    oldValues[i] = -1;
                }
            }
        }
    }

    protected void setActivityFields(Number[] newValues) {
        // Any exception, such as an array shorter than seven words or a null element, ends the
        // update silently: fields already written keep their new values and the rest keep their
        // old ones.
        try {
            // Missing detection by reading the run flag at 0;
            final int myValue = ( (newValues[0].intValue() < 0) ? 65536 + newValues[0].intValue() : newValues[0].intValue());
            final int run = myValue >> 8;
            if (run == 0x70) { // Stop
                support.firePropertyChange("Run Led", null, new Integer(1));
                support.firePropertyChange("FIPIO Status", null, "Stop");
                fipioMissing = false;
                this.busButton.setEnabled(true);
            }
            else if (run == 0xF0) { // Run
                support.firePropertyChange("Run Led", null, new Integer(2));
                support.firePropertyChange("FIPIO Status", null, "Run");
                fipioMissing = false;
                this.busButton.setEnabled(true);
            }
            else {
                // Any high byte other than 0x70 or 0xF0 counts as missing and disables the bus
                // button.
                support.firePropertyChange("Run Led", null, new Integer(0));
                support.firePropertyChange("FIPIO Status", null, "Missing");
                fipioMissing = true;
                this.busButton.setEnabled(false);
            }
            // Words 1, 2, 4, 5 and 6 are displayed; word 3 is not read.
            final int mastCycleTime = ( (newValues[1].intValue() < 0) ? 65536 + newValues[1].intValue() : newValues[1].intValue());
            this.actCycleTimeMast.setValue("" + mastCycleTime);
            final int fastCycleTime = ( (newValues[2].intValue() < 0) ? 65536 + newValues[2].intValue() : newValues[2].intValue());
            this.actCycleTimeFast.setValue("" + fastCycleTime);
            final int nbVarSent = ( (newValues[4].intValue() < 0) ? 65536 + newValues[4].intValue() : newValues[4].intValue());
            this.actVariablesSent.setValue("" + nbVarSent);
            final int nbVarReceived = ( (newValues[5].intValue() < 0) ? 65536 + newValues[5].intValue() : newValues[5].intValue());
            this.actVariablesReceived.setValue("" + nbVarReceived);
            final int nbRetriedMessages = ( (newValues[6].intValue() < 0) ? 65536 + newValues[6].intValue() : newValues[6].intValue());
            this.actRetriedMessages.setValue("" + nbRetriedMessages);

        }
        catch(Exception e)  {
        }
    }

    protected void setDevicesListFields(Number[] newValues) {
        // While the bus is missing, the image stays at -1, so the first frame after Stop or Run
        // rebuilds the device list.
        if (fipioMissing) {
            for (int i = 0; i < 16; i++) {
                oldValues[i] = -1;
            }
        }
        else {
            // Sixteen words of 16 bits each cover device numbers 0 to 255.
            for (int indice = 0; indice <= 15; indice++) {
                final int myValue = ( (newValues[indice].intValue() < 0) ? 65536 + newValues[indice].intValue() : newValues[indice].intValue());

                // Words equal to the stored image are skipped without examining their bits.
                if (myValue != oldValues[indice]) {
                    for (int bitNumber = 0; bitNumber <= 15; bitNumber++) {
                        String device = "";
                        // Cet equipement n'est pas ou plus dans l'etat defaut
                        if (!isBitSet( (short) myValue, (short) bitNumber)) {
                            // On mettra a jour le tableau que si l'equipement etait auparavant en defaut
                            if (isBitSet(oldValues[indice], (short) bitNumber)) {
                                // The device number is word index times 16 plus the bit, so word 2
                                // bit 5 gives 37. It is added when its bit is now clear but was
                                // set in the previous image. After a reset, a word of 0xFFFE
                                // therefore adds only device 16 * indice.
                                devicesList.add(16 * indice + bitNumber);
                                try {
					// Yields between additions so other threads can run while many devices are
					// added in a row.
					Thread.yield();
				}
                                catch (Exception e) {
                                }
                            }
                        }
                        // Cet equipement etait precedemment dans l'etat normal
                        else if (!isBitSet(oldValues[indice], (short) bitNumber)) {
                            // On le retire de la liste
                            devicesList.remove(16 * indice + bitNumber);
                        }
                    }
                }
            }

            // --- Sauvegarde de l'image
            for (int i = 0; i < 16; i++) {
                // shortValue keeps the same 16 bits as the unsigned value, so the next comparison
                // and isBitSet see identical bits.
                oldValues[i] = newValues[i].shortValue();
            }
        }
    }

    private boolean isBitSet(short which, short bitNumber) {
        // The short is sign-extended to an int, but bits 0 to 15 keep their values, so the test is
        // exact for bitNumber 0 to 15.
        if ( (which & (1 << bitNumber)) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Used both at construction and on disconnect, so both paths leave the same blank display.
     */
    private void clearPanel() {
        actCycleTimeMast.setValue(stars);
        actCycleTimeFast.setValue(stars);
        actVariablesSent.setValue(stars);
        actVariablesReceived.setValue(stars);
        actRetriedMessages.setValue(stars);
        devicesList.connect();
    }

    /**
     * Listeners registered here receive this panel's status events, not the comm bean's raw
     * values.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

}
