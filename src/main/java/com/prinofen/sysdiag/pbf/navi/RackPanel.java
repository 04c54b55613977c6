/*
 * Shows one controller rack as a rack-number panel beside a row of 15 slot panels, and keeps that
 * row in step with status reports from a RackAnalyser. The analyser fires "Update Module" events
 * that carry a StatusModule. propertyChange resolves that module's identity through the module
 * LinkTable and picks an ok or not-ok state, then setModule or setEmptyModule swaps the slot's
 * panel for a CPU, SCY or plain panel. Clicks on slot panels come back as other events and are
 * re-fired to this panel's listeners, with the rack number prefixed and a suffix naming the module
 * kind. go switches the shown rack, pausing and resuming the analyser around the change.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.comm.xbf.LinkTable;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.common.BorderPanel;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import java.util.Vector;

public class RackPanel extends Panel implements PropertyChangeListener {
    private static final int NBRMAXMODULE = 15;
    private static final int HGAP = 1;
    private static final int VGAP = 0;
    private static final short ATS20 = 5;
    private static final short PROCESSOR = 48;
    private static final short COMMUNICATION = 32;
    private static final short TSX = 1;
    private static final short TSX2 = 2;
    private static final short PMX = 64;
    private static final short PCX = 80;
    private static final short TSX5725 = 7;
    private static final short TSX5735 = 9;
    private static final short TSX5745 = 11;
    private static final short TSX57253 = 23;
    private static final short TSX57353 = 25;
    private static final short TSX57453 = 27;
    private static final short TSX57153 = 17;
    private static final short TSX572823 = 33;
    private static final short TSX574823 = 35;
    private static final short PMX5725 = 7;
    private static final short PMX5735 = 9;
    private static final short PMX5745 = 11;
    private static final short DIGITAL = 0;
    private static final short ANALOG = 16;
    private static final short TSX57204 = 3;
    private static final short TSX57254 = 4;
    private static final short TSX572634 = 5;
    private static final short TSX572834 = 6;
    private static final short TSX57304 = 7;
    private static final short TSX57354 = 8;
    private static final short TSX573634 = 9;
    private static final short TSX57454 = 10;
    private static final short TSX574834 = 11;
    private static final short TSX57554 = 12;
    private static final short TSX574634 = 11;
    private static final short TSX575634 = 13;
    private static final short TSX576634 = 22;
    private static final short TSX57353A = 49;
    private static final short TSX57453A = 51;
    private static final short TSX574823A = 52;
    private static final short TSX57353LA = 53;
    /**
     * propertyChange compares these keys with equals to pick the suffix of a selection event;
     * isScy and hasPcmcia also use the two SCY keys when the module table has no version.
     */
    private static final ModuleKey ETY_MODULE = new ModuleKey(5, 33, 144, 1);
    private static final ModuleKey ETY410_MODULE = new ModuleKey(5, 33, 144, 16);
    private static final ModuleKey ETY410WS_MODULE = new ModuleKey(5, 33, 144, 17);
    private static final ModuleKey WMY100_MODULE = new ModuleKey(5, 33, 144, 18);
    private static final ModuleKey ETY410EM_MODULE = new ModuleKey(5, 33, 144, 19);
    private static final ModuleKey SCY21601_MODULE = new ModuleKey(5, 32, 17, 2);
    private static final ModuleKey SCY11601_MODULE = new ModuleKey(5, 32, 17, 3);
    private static final ModuleKey SAY100_MODULE = new ModuleKey(5, 33, 97, 130);
    private static final ModuleKey SAY1000_MODULE = new ModuleKey(5, 33, 97, 145);
    private static final ModuleKey CANOPEN_MODULE = new ModuleKey(5, 32, 50, 1);
    private static final ModuleKey NOE_MODULE = new ModuleKey(5, 33, 144, 32);
    private static final ModuleKey NOC_MODULE = new ModuleKey(5, 33, 144, 33);
    private static final ModuleKey EIA_MODULE = new ModuleKey(5, 33, 97, 160);
    private PBFCommBean _comm;
    private RackNumberPanel _rackNumberPanel;
    private BorderPanel _bpMain;
    /**
     * Holds one panel per slot, indexed by slot number; the same object sits at that index inside
     * _pMain. When a slot's state changes its entry is replaced by a new panel rather than
     * updated.
     */
    private ModulePanel[] _modules = new ModulePanel[15];
    private short _nbMinRack;
    private short _nbMaxRack;
    private short _rackNumber;
    private RackAnalyser _rackAnalyzer;
    /**
     * Listeners registered on this panel; firePropertyChange notifies a copy of this vector.
     */
    private Vector _changeListeners = new Vector();
    private Panel _pMain;
    private LinkTable moduleTable;

    public RackPanel(short nRack, short minRack, short maxRack, PBFCommBean comm) {
        this._nbMinRack = minRack;
        this._nbMaxRack = maxRack;
        this._rackNumber = nRack;
        this._comm = comm;
        try {
            // If the analyser can't be built, the constructor prints the trace and returns early,
            // leaving the panel without children and with a null analyser. startAnalyse,
            // stopAnalyse, destroy and go all check for that null.
            this._rackAnalyzer = new RackAnalyser(comm.getServer(), this._rackNumber, 15);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Registering here routes the analyser's "Update Module" events into propertyChange.
        this._rackAnalyzer.addPropertyChangeListener(this);
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setHgap(1);
        setLayout(layout);
        this._rackNumberPanel = new RackNumberPanel(this._rackNumber);
        // The height matches the border panel below (module height plus 12), so the two sit level
        // in the row.
        this._rackNumberPanel.setBounds(0, 0, 50, ModulePanel.DIM.height + 12);
        this._rackNumberPanel.addPropertyChangeListener(this);
        setStyle(this._rackNumber, this._nbMinRack, this._nbMaxRack);
        this._bpMain = new BorderPanel(4);
        // The width fits 15 module widths plus a 30-pixel margin.
        this._bpMain.setSize((ModulePanel.DIM.width * 15) + 30, ModulePanel.DIM.height + 12);
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setHgap(1);
        flowLayout.setVgap(0);
        this._pMain = new Panel(flowLayout);
        this._pMain.setBackground(Color.white);
        // Insets the white inner panel by 6 pixels on each side; for a 100x50 border panel it
        // becomes 88x38 at (6,6).
        int iWidth = this._bpMain.getSize().width - 12;
        int iHeight = this._bpMain.getSize().height - 12;
        int iX = (this._bpMain.getSize().width - iWidth) / 2;
        int iY = (this._bpMain.getSize().height - iHeight) / 2;
        this._pMain.setBounds(iX, iY, iWidth, iHeight);
        // Every slot starts as a plain ModulePanel. This panel listens to each one so slot clicks
        // reach propertyChange.
        for (int i = 0; i < 15; i++) {
            this._pMain.add(this._modules[i] = new ModulePanel(i));
            this._modules[i].addPropertyChangeListener(this);
        }
        this._bpMain.add(this._pMain);
        add(this._rackNumberPanel);
        add(this._bpMain);
    }

    public void startAnalyse() {
        if (this._rackAnalyzer == null) {
            return;
        }
        // Blocks the calling thread, polling once a second until the comm bean reports a
        // connection. An interruption is printed and polling simply continues.
        while (!this._comm.isConnected()) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this._rackAnalyzer.startAnalyse();
    }

    public void stopAnalyse() {
        if (this._rackAnalyzer == null) {
            return;
        }
        this._rackAnalyzer.stopAnalyse();
    }

    public void destroy() {
        if (this._rackAnalyzer != null) {
            this._rackAnalyzer.destroy();
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        String sNumModule;
        boolean ok;
        int twoSlot = 0;
        // Update branch: the lookup table is fetched first because the naming and the helper tests
        // below depend on it.
        if (event.getPropertyName().equals("Update Module")) {
            if (this.moduleTable == null) {
                try {
                    this.moduleTable = this._comm.getTables().getModulesTable();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.moduleTable = new LinkTable("");
                }
            }
            StatusModule sm = (StatusModule) event.getNewValue();
            if (sm != null) {
                if (sm.containsValidData()) {
                    if (sm.isPresent()) {
                        // Status 0 or 16 counts as ok; any other status value shows the module as
                        // not ok.
                        if (sm.getStatus() == 0 || sm.getStatus() == 16) {
                            ok = true;
                        } else {
                            ok = false;
                        }
                        ModuleKey m = sm.getPresentModuleIdent();
                        ModuleData md = (ModuleData) this.moduleTable.get(m);
                        // For a key the table doesn't know, the key's text is used as the name,
                        // and twoSlot stays 0 so no neighbour slot is hidden.
                        if (md == null) {
                            sNumModule = m.toString();
                        } else {
                            sNumModule = md.getProductName();
                            twoSlot = md.getUsedSlotsNumber();
                        }
                        // A faulty module is shown as not ok whatever its configuration. A healthy
                        // one is shown ok only when configured and its present identity equals the
                        // configured one; otherwise, unconfigured or mismatched, it is shown not
                        // ok.
                        if (!ok) {
                            setModule(sm, sNumModule, ok, twoSlot);
                        } else if (sm.isConfigured()) {
                            if (m.equals(sm.getConfiguredModuleIdent())) {
                                setModule(sm, sNumModule, true, twoSlot);
                            } else {
                                setModule(sm, sNumModule, false, twoSlot);
                            }
                        } else {
                            setModule(sm, sNumModule, false, twoSlot);
                        }
                    } else if (sm.isConfigured()) {
                        ModuleKey m2 = sm.getConfiguredModuleIdent();
                        ModuleData md2 = (ModuleData) this.moduleTable.get(m2);
                        if (md2 != null) {
                            setModule(sm, md2.getProductName(), false, md2.getUsedSlotsNumber());
                        }
                    } else {
                        // Neither present nor configured, or no valid data: the slot is reset to
                        // an empty panel.
                        setEmptyModule(sm);
                    }
                } else {
                    setEmptyModule(sm);
                }
            }
        } else if (event.getPropertyName().equals("Selected Module")) {
            // The event value is the slot number as a string, and the analyser's identity for that
            // slot chooses the suffix; for example, rack 0, slot 3 with business type 0 fires
            // "0-3-TOR". Tests run in order: business type 48 first, then the ETY keys, then
            // business types 0 and 16, then the remaining keys, so a key that matches an earlier
            // test gets that suffix. If there is no identity, nothing is fired.
            ModuleKey m3 = this._rackAnalyzer.getModuleIdent(Integer.parseInt((String) event.getNewValue()));
            if (m3 != null) {
                if (m3.getBusinessType() == 48) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-CPU");
                } else if (m3.equals(ETY_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-ETY");
                } else if (m3.equals(ETY410_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-ETY410");
                } else if (m3.equals(ETY410WS_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-ETY410WS");
                } else if (m3.equals(WMY100_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-WMY100");
                } else if (m3.equals(ETY410EM_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-ETY410EM");
                } else if (m3.getBusinessType() == 0) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-TOR");
                } else if (m3.getBusinessType() == 16) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-ANA");
                } else if (m3.equals(SAY100_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-SAY100");
                } else if (m3.equals(SAY1000_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-SAY1000");
                } else if (m3.equals(CANOPEN_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-CANopen");
                } else if (m3.equals(NOE_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-NOE");
                } else if (m3.equals(NOC_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-NOC");
                } else if (m3.equals(EIA_MODULE)) {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()) + "-EIA");
                } else {
                    firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((String) event.getNewValue()));
                }
            }
        } else if (event.getPropertyName().equals("Selected Module Fipio")) {
            // Fipio clicks carry an Integer slot value and are re-fired under the name "Selected
            // Module" with "-FIPIO"; Ethernet clicks likewise get "-ETH".
            firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + ((Integer) event.getNewValue()) + "-FIPIO");
        } else if (event.getPropertyName().equals("Selected Comm")) {
            // Comm selections keep their own event name and carry only the rack prefix.
            firePropertyChange("Selected Comm", null, String.valueOf(this._rackNumber) + "-" + event.getNewValue());
        } else if (event.getPropertyName().equals("Selected Module Ethernet")) {
            firePropertyChange("Selected Module", null, String.valueOf(this._rackNumber) + "-" + event.getNewValue() + "-ETH");
        } else {
            // Any other event, such as one from the rack-number panel, is passed on unchanged with
            // this panel as the new source.
            firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
        }
    }

    public void go(short nRack) {
        if (this._rackAnalyzer == null) {
            return;
        }
        // A rack outside the minimum to maximum range is ignored, with no change to state.
        if (nRack > this._nbMaxRack || nRack < this._nbMinRack) {
            return;
        }
        boolean bRun = false;
        // The analyser is stopped while the rack changes, and restarted only if it was running
        // before.
        if (this._rackAnalyzer.isRunning()) {
            this._rackAnalyzer.stopAnalyse();
            bRun = true;
        }
        this._rackNumber = nRack;
        // Every slot is shown again and emptied, which undoes any neighbour hidden by a two-slot
        // module from the previous rack.
        for (int i = 0; i < 15; i++) {
            this._modules[i].setVisible(true);
            this._modules[i].setEmptyModule();
        }
        this._pMain.doLayout();
        setStyle(nRack, this._nbMinRack, this._nbMaxRack);
        this._rackAnalyzer.setRack(nRack);
        if (bRun) {
            this._rackAnalyzer.startAnalyse();
        }
    }

    /**
     * These methods override Component's listener methods, so AWT's own property notifications for
     * this panel also go through this vector. The null checks cover the vector not yet being
     * assigned.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (this._changeListeners == null) {
            this._changeListeners = new Vector();
        }
        this._changeListeners.addElement(listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        if (this._changeListeners == null || listener == null) {
            return;
        }
        this._changeListeners.removeElement(listener);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        Vector targets;
        if (this._changeListeners == null) {
            return;
        }
        synchronized (this) {
            // The copy is taken under the lock so listeners can add or remove listeners during
            // dispatch without disturbing this loop. Notification itself runs outside the lock.
            targets = (Vector) this._changeListeners.clone();
        }
        PropertyChangeEvent p = new PropertyChangeEvent(this, name, oldValue, newValue);
        for (int i = 0; i < targets.size(); i++) {
            ((PropertyChangeListener) targets.elementAt(i)).propertyChange(p);
        }
    }

    private void setStyle(short nRack, short minRack, short maxRack) {
        // An inner rack gets style 1, the first rack style 2 and the last style 0; with minimum 0
        // and maximum 7, rack 3 gets 1. If minimum equals maximum, the first-rack branch wins.
        // Out-of-range racks leave the style unchanged.
        if (minRack < nRack && nRack < maxRack) {
            this._rackNumberPanel.setStyle((short) 1);
        } else if (minRack == nRack) {
            this._rackNumberPanel.setStyle((short) 2);
        } else if (maxRack == nRack) {
            this._rackNumberPanel.setStyle((short) 0);
        }
    }

    private void setModule(StatusModule sm, String sModule, boolean status, int twoSlot) {
        // Splits the product name on whitespace. A CPU uses the first two tokens as name and
        // reference. Other names with exactly three tokens drop the first, so "A B C" gives "B"
        // and "C". Anything else keeps the whole string as the name, with an empty reference.
        Vector vModule = new Vector();
        StringTokenizer st = new StringTokenizer(sModule);
        while (st.hasMoreTokens()) {
            vModule.addElement(st.nextToken());
        }
        if (isUc(sm)) {
            setModule(sm, (String) vModule.elementAt(0), (String) vModule.elementAt(1), status, twoSlot);
        } else if (vModule.size() == 3) {
            setModule(sm, (String) vModule.elementAt(1), (String) vModule.elementAt(2), status, twoSlot);
        } else {
            setModule(sm, sModule, "", status, twoSlot);
        }
    }

    private void setModule(StatusModule sm, String sNomModule, String sRefModule, boolean status, int twoSlot) {
        short nSlot = sm.getSlot();
        // Before the old panel is dropped, any neighbour it covered is shown again: 2 means it
        // spanned the previous slot and -2 the next one. The bounds checks keep the neighbour
        // index within 0 to 14.
        if (this._modules[nSlot].getDoubleModule() == 2 && nSlot >= 1) {
            this._modules[nSlot - 1].setVisible(true);
        }
        if (this._modules[nSlot].getDoubleModule() == -2 && nSlot <= 13) {
            this._modules[nSlot + 1].setVisible(true);
        }
        // A CPU slot gets a ModuleUCPanel, marked Fipio and/or Ethernet as the helpers decide; an
        // SCY slot gets a ModuleSCYPanel, optionally with PCMCIA; all other modules get a plain
        // ModulePanel.
        if (isUc(sm)) {
            // The old panel's listener is removed so it stops reporting clicks. The replacement is
            // inserted at the same index, so layout order keeps matching slot order.
            this._modules[nSlot].removePropertyChangeListener(this);
            this._pMain.remove(this._modules[nSlot]);
            ModuleUCPanel mp = new ModuleUCPanel(nSlot);
            mp.addPropertyChangeListener(this);
            this._modules[nSlot] = mp;
            this._pMain.add(mp, nSlot);
            if (isFipio(sm)) {
                mp.setFipio();
            }
            if (isEthernet(sm)) {
                mp.setEthernet();
            }
        } else if (isScy(sm)) {
            this._modules[nSlot].removePropertyChangeListener(this);
            this._pMain.remove(this._modules[nSlot]);
            ModuleSCYPanel mp2 = new ModuleSCYPanel(nSlot);
            mp2.addPropertyChangeListener(this);
            this._modules[nSlot] = mp2;
            this._pMain.add(mp2, nSlot);
            if (hasPcmcia(sm)) {
                mp2.setPcmcia();
            }
        } else {
            this._modules[nSlot].removePropertyChangeListener(this);
            this._pMain.remove(this._modules[nSlot]);
            ModulePanel mp3 = new ModulePanel(nSlot);
            mp3.addPropertyChangeListener(this);
            this._modules[nSlot] = mp3;
            this._pMain.add(mp3, nSlot);
        }
        // twoSlot comes from the table and hides the neighbour this module now spans, using the
        // same sign convention as getDoubleModule.
        if (twoSlot == 2 && nSlot >= 1) {
            this._modules[nSlot - 1].setVisible(false);
        }
        if (twoSlot == -2 && nSlot <= 13) {
            this._modules[nSlot + 1].setVisible(false);
        }
        // The module is filled in only after the panel swap and the neighbour adjustments;
        // validate then re-lays out the new child.
        this._modules[nSlot].setModule(sNomModule, sRefModule, status, twoSlot);
        validate();
        repaint();
    }

    private void setEmptyModule(StatusModule ms) {
        short nSlot = ms.getSlot();
        // Restores neighbours this slot's old panel had covered. It also hides this slot if the
        // next panel spans back into it (2) or the previous one spans forward into it (-2).
        if (this._modules[nSlot].getDoubleModule() == 2 && nSlot >= 1) {
            this._modules[nSlot - 1].setVisible(true);
        }
        if (nSlot <= 13 && this._modules[nSlot + 1].getDoubleModule() == 2) {
            this._modules[nSlot].setVisible(false);
        }
        if (this._modules[nSlot].getDoubleModule() == -2 && nSlot <= 13) {
            this._modules[nSlot + 1].setVisible(true);
        }
        if (nSlot >= 1 && this._modules[nSlot - 1].getDoubleModule() == -2) {
            this._modules[nSlot].setVisible(false);
        }
        // The visibility is read before the swap so the fresh empty panel stays hidden when a
        // neighbour still covers it.
        boolean visible = this._modules[nSlot].isVisible();
        this._modules[nSlot].removePropertyChangeListener(this);
        this._pMain.remove(this._modules[nSlot]);
        ModulePanel mp = new ModulePanel(nSlot);
        mp.setVisible(visible);
        mp.addPropertyChangeListener(this);
        this._modules[nSlot] = mp;
        this._pMain.add(mp, nSlot);
        validate();
        repaint();
    }

    private boolean isScy(StatusModule ms) {
        boolean iScy = false;
        ModuleKey m = null;
        // All five helpers use the present identity when the module is present, and otherwise the
        // configured one.
        if (ms.isPresent()) {
            m = ms.getPresentModuleIdent();
        } else {
            m = ms.getConfiguredModuleIdent();
        }
        // When the table has a version above 0, its ModuleData flags decide and unknown keys give
        // false; otherwise fixed key rules apply, here the two SCY keys.
        if (this.moduleTable.getVersion() > 0) {
            iScy = this.moduleTable.get(m) != null && ((ModuleData) this.moduleTable.get(m)).isScy();
        } else {
            iScy = SCY21601_MODULE.equals(m) || SCY11601_MODULE.equals(m);
        }
        return iScy;
    }

    private boolean isUc(StatusModule ms) {
        boolean iUc = false;
        ModuleKey m = null;
        if (ms.isPresent()) {
            m = ms.getPresentModuleIdent();
        } else {
            m = ms.getConfiguredModuleIdent();
        }
        // Without a versioned table, a CPU needs product range 5, business type 48 and a product
        // type of 1, 2, 80 or 64.
        if (this.moduleTable.getVersion() > 0) {
            iUc = this.moduleTable.get(m) != null && ((ModuleData) this.moduleTable.get(m)).isUc();
        } else if (m.getProductRange() == 5 && m.getBusinessType() == 48 && ((m.getProductType() == 1 || m.getProductType() == 2 || m.getProductType() == 80 || m.getProductType() == 64) ? 1 : 0) != 0) {
            iUc = true;
        }
        return iUc;
    }

    private boolean isFipio(StatusModule ms) {
        boolean iFipio = false;
        ModuleKey m = null;
        if (ms.isPresent()) {
            m = ms.getPresentModuleIdent();
        } else {
            m = ms.getConfiguredModuleIdent();
        }
        // Without a versioned table, Fipio is decided by product type 1 or 2 together with a
        // listed set of catalog references for each.
        if (this.moduleTable.getVersion() > 0) {
            iFipio = this.moduleTable.get(m) != null && ((ModuleData) this.moduleTable.get(m)).isFipio();
        } else if (m.getProductType() == 1) {
            if (m.getCatalogReference() == 7 || m.getCatalogReference() == 9 || m.getCatalogReference() == 11 || m.getCatalogReference() == 27 || m.getCatalogReference() == 23 || m.getCatalogReference() == 25 || m.getCatalogReference() == 17 || m.getCatalogReference() == 35 || m.getCatalogReference() == 33) {
                iFipio = true;
            } else if (m.getCatalogReference() == 7 || m.getCatalogReference() == 9 || m.getCatalogReference() == 11 || m.getCatalogReference() == 49 || m.getCatalogReference() == 51 || m.getCatalogReference() == 52 || m.getCatalogReference() == 53) {
                iFipio = true;
            }
        } else if (m.getProductType() == 2 && (m.getCatalogReference() == 4 || m.getCatalogReference() == 8 || m.getCatalogReference() == 10 || m.getCatalogReference() == 12 || m.getCatalogReference() == 6 || m.getCatalogReference() == 11)) {
            iFipio = true;
        }
        return iFipio;
    }

    private boolean hasPcmcia(StatusModule ms) {
        boolean iPcmcia = false;
        ModuleKey m = null;
        if (ms.isPresent()) {
            m = ms.getPresentModuleIdent();
        } else {
            m = ms.getConfiguredModuleIdent();
        }
        // Without a versioned table, only the SCY21601 key counts as having PCMCIA.
        if (this.moduleTable.getVersion() > 0) {
            iPcmcia = this.moduleTable.get(m) != null && ((ModuleData) this.moduleTable.get(m)).hasPcmcia();
        } else {
            iPcmcia = SCY21601_MODULE.equals(m);
        }
        return iPcmcia;
    }

    private boolean isEthernet(StatusModule ms) {
        boolean iEther = false;
        ModuleKey m = null;
        if (ms.isPresent()) {
            m = ms.getPresentModuleIdent();
        } else {
            m = ms.getConfiguredModuleIdent();
        }
        // Without a versioned table, Ethernet requires product type 2 with catalog reference 11,
        // 13 or 22.
        if (this.moduleTable.getVersion() > 0) {
            iEther = this.moduleTable.get(m) != null && ((ModuleData) this.moduleTable.get(m)).isEthernet();
        } else if (m.getProductType() == 2 && (m.getCatalogReference() == 11 || m.getCatalogReference() == 13 || m.getCatalogReference() == 22)) {
            iEther = true;
        }
        return iEther;
    }
}
