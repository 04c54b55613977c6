/*
 * Shows a four-column read-out of CPU processor, cartridge, application and signature details, and
 * keeps it current from property-change events. The constructor builds a titled label for each
 * column and a ValueBean for each item, places them at fixed pixel positions, adds them, and fills
 * every value with a star placeholder. propertyChange sends each event, by its exact property
 * name, to one bean, and translates some values through SysDiagStrings first. The clock row works
 * on its own path: a "Proc Clock Calendar" event registers or deregisters the clock MonitorNumber,
 * and that monitor's "values" events are decoded from BCD into a formatted date and time. An
 * "Invalid" event resets the whole display.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.GregorianCalendar;

/**
 * The panel must be added as a listener to the source that fires these property names, and also to
 * clockMonitor for its "values" events; the constructor does neither.
 */
public class CPUPanel extends Panel implements PropertyChangeListener {
    /**
     * Placeholder shown in every value slot before data arrives, after an "Invalid" event, and in
     * the clock row while no clock is available; all instances share it.
     */
    protected static final String stars = new String("*****");
    /**
     * Set once in the constructor; it decides whether the signature column shows the five ID rows,
     * CID to DID, or the eight application, IO and code rows, and nothing changes it afterwards.
     */
    boolean isUmas;
    protected MonitorCPU monitorCPU;
    /**
     * Source of the raw clock words; it is registered only after a "Proc Clock Calendar" event
     * with true, and its readings reach propertyChange under the name "values".
     */
    protected MonitorNumber monitorClock;
    protected Label title1;
    protected Label title2;
    protected Label title3;
    protected Label title4;
    protected ValueBean procRAMSize;
    protected ValueBean procFlashSize;
    protected ValueBean procInternalVersion;
    protected ValueBean procMainAddress;
    protected ValueBean procNetworkNumber;
    protected ValueBean procRunStopInput;
    protected ValueBean procSafetyOutput;
    protected ValueBean procClockCalendar;
    protected ValueBean cartridgeSize;
    protected ValueBean cartridgeType;
    protected ValueBean cartridgeStatus;
    protected ValueBean cartridgeBattery;
    protected ValueBean cartridgeWriteProtected;
    protected ValueBean applicationName;
    protected ValueBean applicationVersion;
    protected ValueBean applicationProtected;
    protected ValueBean applicationState;
    protected ValueBean applicationModifying;    
    protected ValueBean applicationChecksum;    
    protected ValueBean applicationForcedBits;    
    protected ValueBean signatureApplication;
    protected ValueBean signatureLocalIO;
    protected ValueBean signatureRemoteIO;
    protected ValueBean signatureBinaryCode;
    protected ValueBean signatureGraphic;
    protected ValueBean signatureConstant;
    protected ValueBean signatureSymbol;
    protected ValueBean signatureReserved;
    protected ValueBean signatureCID;
    protected ValueBean signatureMID;
    protected ValueBean signatureAID;
    protected ValueBean signatureLID;
    protected ValueBean signatureDID;
    protected int rack;
    protected int slot;
    /**
     * Set only by a "Proc Clock Calendar" event; until then it is false, so "values" events are
     * ignored and the clock row keeps the placeholder.
     */
    protected boolean clockAvailable;
    /**
     * Looks up the static captions and also turns the status keys carried by some events into
     * display text.
     */
    SysDiagStrings strings;
    
    /**
     * clockMonitor must be non-null, because clearPanel, called at the end of construction,
     * already queries its registration state.
     */
    public CPUPanel (MonitorNumber clockMonitor, SysDiagStrings strings, boolean isUmas) {
        this.strings = strings;
        this.isUmas = isUmas;

        // Titles are left-aligned and, like every caption below, come from localised keys rather
        // than literal text.
        title1 = new Label(strings.getString("CPU_PROC_LBL"), Label.LEFT);        
        title2 = new Label(strings.getString("CPU_CARTRDG_LBL"), Label.LEFT);        
        title3 = new Label(strings.getString("CPU_APPLI_LBL"), Label.LEFT);        
        title4 = new Label(strings.getString("CPU_SIGN_LBL"), Label.LEFT);

        // Each item gets its localised caption with DefaultFont.normal12 and an empty value with
        // DefaultFont.bold12; the empty value is replaced with the placeholder when clearPanel
        // runs at the end of the constructor.
        procRAMSize = new ValueBean(strings.getString("CPU_RAM_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        procFlashSize = new ValueBean(strings.getString("CPU_FLASH_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        procInternalVersion = new ValueBean(strings.getString("CPU_INTERNAL_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        procMainAddress = new ValueBean(strings.getString("CPU_MAIN_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        procNetworkNumber = new ValueBean(strings.getString("CPU_CNX_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        procRunStopInput = new ValueBean(strings.getString("CPU_RS_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        procSafetyOutput = new ValueBean(strings.getString("CPU_SO_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        procClockCalendar = new ValueBean(strings.getString("CPU_CLOCK_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);

        cartridgeSize = new ValueBean(strings.getString("CPU_SIZE_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        cartridgeType = new ValueBean(strings.getString("CPU_TYPE_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        cartridgeStatus = new ValueBean(strings.getString("CPU_STATUS_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        cartridgeBattery = new ValueBean(strings.getString("CPU_BATTERY_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        cartridgeWriteProtected = new ValueBean(strings.getString("CPU_WPROTECT_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);

        applicationName = new ValueBean(strings.getString("CPU_NAME_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        applicationVersion = new ValueBean(strings.getString("CPU_VERSION_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        applicationProtected = new ValueBean(strings.getString("CPU_PRTTED_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        applicationState = new ValueBean(strings.getString("CPU_STATE_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        applicationModifying = new ValueBean(strings.getString("CPU_MODIFY_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        applicationChecksum = new ValueBean(strings.getString("CPU_CHCK_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        applicationForcedBits = new ValueBean(strings.getString("CPU_FBITS_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);

        // Uses CPU_APPLI_LBL, the same key as the column 3 title, so both show the same caption.
        signatureApplication = new ValueBean(strings.getString("CPU_APPLI_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureLocalIO = new ValueBean(strings.getString("CPU_LOCAL_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureRemoteIO = new ValueBean(strings.getString("CPU_REMOTE_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureBinaryCode = new ValueBean(strings.getString("CPU_BIN_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureGraphic = new ValueBean(strings.getString("CPU_GRAPH_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureConstant = new ValueBean(strings.getString("CPU_CONST_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureSymbol = new ValueBean(strings.getString("CPU_SYMBOL_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureReserved = new ValueBean(strings.getString("CPU_RESERVED_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);

        signatureCID = new ValueBean(strings.getString("CPU_CID_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureMID = new ValueBean(strings.getString("CPU_MID_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureAID = new ValueBean(strings.getString("CPU_AID_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureLID = new ValueBean(strings.getString("CPU_LID_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);
        signatureDID = new ValueBean(strings.getString("CPU_DID_LBL"), DefaultFont.normal12, "", DefaultFont.bold12);

        monitorClock = clockMonitor;

        // Every column is LBLWidth + WidthTVALUE = 180 pixels wide, so column n starts at x = 180
        // * n; offsetX and offsetY stay 0 and would only shift the whole grid.
        int LBLWidth = 100;
        int WidthTVALUE = 80;
        int offsetX = 0;
        int offsetY = 0;

        // With no layout manager, each component appears only where setLocation puts it, so any
        // new row needs its own setLocation call and may need a larger panel size below.
        setLayout(null);

        // column 1, CPU Proc info
        int RowSize = 22;
        // Each row is RowSize = 22 pixels tall, and row is post-incremented after every placement,
        // so the title sits at y = 0 and the n-th item below it at y = 22 * n; procClockCalendar,
        // the eighth item, lands at y = 176.
        int column = 0;
        int row = 0;
        int indentW = 100;
        int indentH = 80;
        // Titles span a full column, 180 by 22, and use DefaultFont.bold14.
        title1.setSize(LBLWidth + WidthTVALUE, RowSize);
        title1.setFont(DefaultFont.bold14);
        title1.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        procRAMSize.setAlignment(indentW, indentH);
        procRAMSize.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        procFlashSize.setAlignment(indentW, indentH);
        procFlashSize.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        procInternalVersion.setAlignment(indentW, indentH);
        procInternalVersion.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        procMainAddress.setAlignment(indentW, indentH);
        procMainAddress.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        procNetworkNumber.setAlignment(indentW, indentH);
        procNetworkNumber.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        procRunStopInput.setAlignment(indentW, indentH);
        procRunStopInput.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        procSafetyOutput.setAlignment(indentW, indentH);
        procSafetyOutput.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        // The clock row passes three times indentH, 240 instead of 80, as the second alignment
        // argument, unlike every other row in this column.
        procClockCalendar.setAlignment(indentW, indentH * 3);
        procClockCalendar.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));

        // column 2, CPU cartridge information
        column = 1;
        row = 0;
        // Columns 2 to 4 pass 80 and 100 as the two alignment arguments, the reverse of the 100
        // and 80 used in column 1.
        indentW = 80;
        indentH = 100;
        title2.setSize(LBLWidth + WidthTVALUE, RowSize);
        title2.setFont(DefaultFont.bold14);
        title2.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        // cartridgeStatus sits first, under the title, even though it was created after size and
        // type; the order on screen follows these setLocation calls, not the order of
        // construction.
        cartridgeStatus.setAlignment(indentW, indentH);
        cartridgeStatus.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        cartridgeSize.setAlignment(indentW, indentH);
        cartridgeSize.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        cartridgeType.setAlignment(indentW, indentH);
        cartridgeType.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        cartridgeBattery.setAlignment(indentW, indentH);
        cartridgeBattery.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        cartridgeWriteProtected.setAlignment(indentW, indentH);
        cartridgeWriteProtected.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));

        // column 3, CPU application information
        column = 2;
        row = 0;
        indentW = 80;
        indentH = 100;
        title3.setSize(LBLWidth + WidthTVALUE, RowSize);
        title3.setFont(DefaultFont.bold14);
        title3.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        // For example, applicationState is the fourth item in column index 2, so it is placed at x
        // = 180 * 2 = 360, y = 22 * 4 = 88.
        applicationName.setAlignment(indentW, indentH);
        applicationName.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        applicationVersion.setAlignment(indentW, indentH);
        applicationVersion.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        applicationProtected.setAlignment(indentW, indentH);
        applicationProtected.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        applicationState.setAlignment(indentW, indentH);
        applicationState.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        applicationModifying.setAlignment(indentW, indentH);
        applicationModifying.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        applicationChecksum.setAlignment(indentW, indentH);
        applicationChecksum.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        applicationForcedBits.setAlignment(indentW, indentH);
        applicationForcedBits.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));

        // column 4, CPU signature information
        column = 3;
        row = 0;
        indentW = 80;
        indentH = 100;
        title4.setSize(LBLWidth + WidthTVALUE, RowSize);
        title4.setFont(DefaultFont.bold14);
        title4.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));

        // Only the chosen signature set is positioned here and added below; the other set's beans
        // are still created and reset by clearPanel but never displayed.
        if (isUmas) {
            signatureCID.setAlignment(indentW, indentH);
            signatureCID.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureMID.setAlignment(indentW, indentH);
            signatureMID.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureAID.setAlignment(indentW, indentH);
            signatureAID.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureLID.setAlignment(indentW, indentH);
            signatureLID.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureDID.setAlignment(indentW, indentH);
            signatureDID.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        } else {
            signatureApplication.setAlignment(indentW, indentH);
            signatureApplication.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureLocalIO.setAlignment(indentW, indentH);
            signatureLocalIO.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureRemoteIO.setAlignment(indentW, indentH);
            signatureRemoteIO.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureBinaryCode.setAlignment(indentW, indentH);
            signatureBinaryCode.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureGraphic.setAlignment(indentW, indentH);
            signatureGraphic.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureConstant.setAlignment(indentW, indentH);
            signatureConstant.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureSymbol.setAlignment(indentW, indentH);
            signatureSymbol.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
            signatureReserved.setAlignment(indentW, indentH);
            signatureReserved.setLocation(offsetX + (LBLWidth + WidthTVALUE) * column, offsetY + (RowSize * row++));
        }

        // The panel is 4 columns of 180 = 720 pixels wide and 9 rows of 22 = 198 pixels tall,
        // which fits the tallest columns, a title plus eight items in column 1 and in the non-Umas
        // signature column; with isUmas the signature column fills only six rows.
        setSize(2 * offsetX + (LBLWidth + WidthTVALUE) * 4, 2 * offsetY + (RowSize * 9));
        // The panel is hidden while its children are added and shown again once they are all in
        // place.
        setVisible(false);

        add(title1);        
        add(title2);        
        add(title3);        
        add(title4);        
        add(procRAMSize);
        add(procFlashSize);
        add(procInternalVersion);
        add(procMainAddress);
        add(procNetworkNumber);
        add(procRunStopInput);
        add(procSafetyOutput);
        add(procClockCalendar);
        add(cartridgeSize);
        add(cartridgeType);
        add(cartridgeStatus);
        add(cartridgeBattery);
        add(cartridgeWriteProtected);
        add(applicationName);
        add(applicationVersion);
        add(applicationProtected);
        add(applicationState);
        add(applicationModifying);
        add(applicationChecksum);
        add(applicationForcedBits);

        // This branch must match the positioning branch above, so the beans added are exactly the
        // ones that were given a location.
        if (isUmas) {
            add(signatureCID);
            add(signatureMID);
            add(signatureAID);
            add(signatureLID);
            add(signatureDID);
        } else {
            add(signatureApplication);
            add(signatureLocalIO);
            add(signatureRemoteIO);
            add(signatureBinaryCode);
            add(signatureGraphic);
            add(signatureConstant);
            add(signatureSymbol);
            add(signatureReserved);
        }

        setVisible(true);

        // Starts every value at the placeholder and makes sure the clock monitor is not registered
        // until a "Proc Clock Calendar" event turns it on.
        clearPanel();
    }

    /**
     * Each branch is a separate if, but all the names differ, so an event updates at most one
     * item; names must match exactly, case and spaces included, and events with any other name are
     * ignored. The property name must be non-null, since equals is called on it.
     */
    public void propertyChange (PropertyChangeEvent evt) {
        String parName = evt.getPropertyName();

        if (parName.equals("Proc RAM Size")) {
            // Values in branches like this one go to the bean as they arrive, with no translation.
            procRAMSize.setValue(evt.getNewValue());
        }

        if (parName.equals("Proc Flash Size")) {
            procFlashSize.setValue(evt.getNewValue());
        }

        if (parName.equals("Proc Internal Version")) {
            procInternalVersion.setValue(evt.getNewValue());
        }

        if (parName.equals("Proc Main Address")) {
            procMainAddress.setValue(evt.getNewValue());
        }

        if (parName.equals("Proc Network Number")) {
            procNetworkNumber.setValue(evt.getNewValue());
        }

        if (parName.equals("Proc Run Stop Input")) {
            // Here the new value must be a String; it serves as a key into the localised strings
            // and the text found is shown, so a value of another type throws ClassCastException.
            procRunStopInput.setValue(strings.getString((String)evt.getNewValue()));
        }

        if (parName.equals("Proc Safety Output")) {
            procSafetyOutput.setValue(strings.getString((String)evt.getNewValue()));
        }
        
        if (parName.equals("Proc Clock Calendar")) {
            // The new value must be a non-null Boolean; a null throws NullPointerException when it
            // is unboxed.
            clockAvailable = ((Boolean)evt.getNewValue()).booleanValue();
            if (!clockAvailable) {
                // Deregisters only when registered and registers only when not, so repeated events
                // with the same flag leave the monitor's registration unchanged.
                if (monitorClock.isRegistered()) monitorClock.deregister();
                // The placeholder is written only on the false path; on true the row keeps its
                // previous text until the first "values" event arrives.
                procClockCalendar.setValue(stars);
            } else if (!monitorClock.isRegistered()) {
                monitorClock.register();
            }
        }

        if (parName.equals("Cartridge Size")) {
            cartridgeSize.setValue(evt.getNewValue());
        }

        if (parName.equals("Cartridge Type")) {
            cartridgeType.setValue(strings.getString((String)evt.getNewValue()));
        }

        if (parName.equals("Cartridge Status")) {
            cartridgeStatus.setValue(strings.getString((String)evt.getNewValue()));
        }

        if (parName.equals("Cartridge Battery State")) {
            cartridgeBattery.setValue(strings.getString((String)evt.getNewValue()));
        }

        if (parName.equals("Cartridge Write Protected")) {
            cartridgeWriteProtected.setValue(strings.getString((String)evt.getNewValue()));
        }

        if (parName.equals("Application Name")) {
            applicationName.setValue(evt.getNewValue());
        }

        if (parName.equals("Application Version")) {
            applicationVersion.setValue(evt.getNewValue());
        }

        if (parName.equals("Application Protected")) {
            applicationProtected.setValue(strings.getString((String)evt.getNewValue()));
        }

        // The event name "Application Status" feeds the field applicationState.
        if (parName.equals("Application Status")) {
            applicationState.setValue(strings.getString((String)evt.getNewValue()));
        }

        if (parName.equals("Application Modifying")) {
            applicationModifying.setValue(strings.getString((String)evt.getNewValue()));
        }

        if (parName.equals("Application Checksum")) {
            applicationChecksum.setValue(strings.getString((String)evt.getNewValue()));
        }

        // The forced-bits counter is shown as received, not looked up in the localised strings.
        if (parName.equals("Application Forced Bits Counter")) {
            applicationForcedBits.setValue(evt.getNewValue());
        }

        // The signature branches update both sets whatever isUmas says; an event for the set that
        // was not added changes a bean that is never displayed.
        if (parName.equals("Signature Application")) {
            signatureApplication.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature Local IO")) {
            signatureLocalIO.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature Remote IO")) {
            signatureRemoteIO.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature Binary Code")) {
            signatureBinaryCode.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature Graphic")) {
            signatureGraphic.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature Constant")) {
            signatureConstant.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature Symbol")) {
            signatureSymbol.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature Reserved")) {
            signatureReserved.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature CID")) {
            signatureCID.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature MID")) {
            signatureMID.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature AID")) {
            signatureAID.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature LID")) {
            signatureLID.setValue(evt.getNewValue());
        }

        if (parName.equals("Signature DID")) {
            signatureDID.setValue(evt.getNewValue());
        }

        if (parName.equals("values")) {
            // clock monitor event came through
            if (!clockAvailable) {
                // A "values" event that arrives while the clock is marked unavailable leaves the
                // placeholder in place.
                return;
            }

            // the clock words hold BCD digits: low word is year/month/day, high word is hour/minute/second
            Number[] clockValues = monitorClock.getValues();
            // getValues must return at least two entries: index 0 holds the time word and index 1
            // the date word.
            long valClockH = clockValues[0].longValue();
            long valClockL = clockValues[1].longValue();
            // Each digit is a 4-bit nibble shifted down and weighted by 1000, 100, 10 or 1; the
            // month is reduced by one because GregorianCalendar counts months from 0. For example,
            // a month byte of 0x12 gives 10*1 + 2 - 1 = 11, December, and a time word of
            // 0x14305900 gives hour 14, minute 30, second 59, with its lowest byte ignored.
            // GregorianCalendar is lenient by default, so an out-of-range field rolls over into
            // the next unit instead of throwing.
            GregorianCalendar clock = new GregorianCalendar(1000*(int)((valClockL & 0xF0000000)>>28)
                                                          + 100*(int)((valClockL & 0xF000000)>>24)
                                                          + 10*(int)((valClockL & 0xF00000)>>20)
                                                          + (int)((valClockL & 0xF0000)>>16),
                                                          10*(int)((valClockL & 0xF000)>>12)
                                                          + (int)((valClockL & 0xF00)>>8) - 1,
                                                          10*(int)((valClockL & 0xF0)>>4)
                                                          + (int)(valClockL & 0xF),
                                                          10*(int)((valClockH & 0xF0000000)>>28)
                                                          + (int)((valClockH & 0xF000000)>>24),
                                                          10*(int)((valClockH & 0xF00000)>>20)
                                                          + (int)((valClockH & 0xF0000)>>16),
                                                          10*(int)((valClockH & 0xF000)>>12)
                                                          + (int)((valClockH & 0xF00)>>8));
            // Convert the clock reading to Java date format
            DateFormat clockFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, 2);
            // Style 2 is DateFormat.MEDIUM, so the date is written in long form and the time in
            // medium form for the default locale; setting the calendar makes the formatter use the
            // calendar just built.
            clockFormat.setCalendar(clock);
            String clockStr = clockFormat.format(clock.getTime());
            // The formatted text replaces the placeholder and is replaced again on each later
            // "values" event.
            procClockCalendar.setValue(clockStr);
        }

        // "Invalid" blanks every item through clearPanel, which also deregisters the clock monitor
        // but leaves clockAvailable as it was; a later "Proc Clock Calendar" event with true
        // registers the monitor again, since it is then unregistered.
        if (parName.equals("Invalid")) {
            clearPanel();
        }

    }

    /**
     * Writes the placeholder into every bean, including those of the signature set that was not
     * added, and deregisters the clock monitor if it is registered; it runs from the constructor
     * and on "Invalid".
     */
    private void clearPanel() {
        procRAMSize.setValue(stars);
        procFlashSize.setValue(stars);
        procInternalVersion.setValue(stars);
        procMainAddress.setValue(stars);
        procNetworkNumber.setValue(stars);
        procRunStopInput.setValue(stars);
        procSafetyOutput.setValue(stars);
        if (monitorClock.isRegistered()) monitorClock.deregister();
        procClockCalendar.setValue(stars);
        cartridgeSize.setValue(stars);
        cartridgeType.setValue(stars);
        cartridgeStatus.setValue(stars);
        cartridgeBattery.setValue(stars);
        cartridgeWriteProtected.setValue(stars);
        applicationName.setValue(stars);
        applicationVersion.setValue(stars);
        applicationProtected.setValue(stars);
        applicationState.setValue(stars);
        applicationModifying.setValue(stars);
        applicationChecksum.setValue(stars);
        applicationForcedBits.setValue(stars);
        signatureApplication.setValue(stars);
        signatureLocalIO.setValue(stars);
        signatureRemoteIO.setValue(stars);
        signatureBinaryCode.setValue(stars);
        signatureGraphic.setValue(stars);
        signatureConstant.setValue(stars);
        signatureSymbol.setValue(stars);
        signatureReserved.setValue(stars);
        signatureCID.setValue(stars);
        signatureMID.setValue(stars);
        signatureAID.setValue(stars);
        signatureLID.setValue(stars);
        signatureDID.setValue(stars);
    }

}
