/*
 * Displays one rack as a row of fifteen slot panels beside a rack-number panel, and keeps the
 * slots in step with module status events from a RackAnalyser built on the comm bean's server. The
 * panel listens to the analyser, the number panel and every slot panel. "Update Module" events
 * rebuild one slot from the status and the comm bean's modules table, while selection events are
 * re-fired to this panel's own listeners as strings that start with the rack number. go switches
 * the rack shown, pausing the analyser and blanking every slot first. Double-width modules hide a
 * neighbouring slot, so each rebuild first shows again any neighbour that the slot's previous
 * double module had hidden.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.common.BorderPanel;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class RackPanel extends Panel implements PropertyChangeListener {

		/**
		 * Fixed slot count per rack; it sizes _modules, the analyser's slot count and the border
		 * panel's width.
		 */
		private final static int NBRMAXMODULE = 15;
		private final static int HGAP = 1;
		private final static int	VGAP = 0;

		private final static short ATS20 = 0x0005;

		/**
		 * Business-type and product-type codes compared with ModuleKey fields in isUc; TSX, PMX
		 * and PCX are product-type values.
		 */
		private final static short PROCESSOR = (short) 0x0030;
		private final static short COMMUNICATION = (short) 0x0020;
		private final static short TSX = 0x0001;
		private final static short PMX = (short) 0x0040;
		private final static short PCX = (short) 0x0050;

		/**
		 * Catalog references tested in isFipio; each PMX value equals the TSX value of the same
		 * suffix, so the PMX entries add no new matches.
		 */
		private final static short TSX5725 = 0x0007;
		private final static short TSX5735 = 0x0009;
		private final static short TSX5745 = 0x000B;
		private final static short TSX57253 = 0x0017;
		private final static short TSX57353 = 0x0019;
		private final static short TSX57453 = 0x001B;
		private final static short TSX57153 = 0x0011;
		private final static short TSX572823 = 0x0021;
		private final static short TSX574823 = 0x0023;
		private final static short PMX5725 = 0x0007;
		private final static short PMX5735 = 0x0009;
		private final static short PMX5745 = 0x000B;

		private final static short DIGITAL = 0x0000;
		private final static short ANALOG = 0x0010;


		/**
		 * Full module identities, matched with equals in propertyChange, isScy and hasPcmcia to
		 * pick a selection suffix or a special slot panel.
		 */
		private final static ModuleKey ETY_MODULE =
			new ModuleKey(ATS20, 0x0021, 0x0090, 0x0001);
		private final static ModuleKey ETY410_MODULE =
			new ModuleKey(ATS20, 0x0021, 0x0090, 0x0010);
		private final static ModuleKey ETY410WS_MODULE =
			new ModuleKey(ATS20, 0x0021, 0x0090, 0x0011);
		private final static ModuleKey ETY410EM_MODULE =
			new ModuleKey(ATS20, 0x0021, 0x0090, 0x0013);
		private final static ModuleKey SCY21601_MODULE =
			new ModuleKey(ATS20, COMMUNICATION, 0x0011, 0x0002);
		private final static ModuleKey SCY11601_MODULE =
			new ModuleKey(ATS20, COMMUNICATION, 0x0011, 0x0003);
		private final static ModuleKey SAY100_MODULE =
			new ModuleKey(ATS20, 0x0021, 0x0061, 0x0082);
		private final static ModuleKey SAY1000_MODULE =
			new ModuleKey(ATS20, 0x0021, 0x0061, 0x0091);


		private PBFCommBean _comm;
		private RackNumberPanel _rackNumberPanel;
		private BorderPanel _bpMain;
		/**
		 * Indexed by slot number; a slot's entry is replaced rather than changed when its module
		 * kind changes, and the index must match the panel's position in _pMain.
		 */
		private ModulePanel[] _modules = new ModulePanel[NBRMAXMODULE];
		private short _nbMinRack;
		private short _nbMaxRack;
		private short _rackNumber;
		private RackAnalyser _rackAnalyzer;
		private Vector _changeListeners = new Vector();
		private Panel _pMain;


		public RackPanel(short rackNumber, short nbMinRack, short nbMaxRack, PBFCommBean comm) {

			_nbMinRack = nbMinRack;
			_nbMaxRack = nbMaxRack;
			_rackNumber = rackNumber;
			_comm = comm;

			// The comm bean must be a CommBeanSupport whose server is a
			// PremiumConfigurationHandlerInterface, or these casts throw ClassCastException during
			// construction.
			_rackAnalyzer =
				new RackAnalyser(
					(PremiumConfigurationHandlerInterface) ((CommBeanSupport) _comm).getServer(),
					_rackNumber,
					NBRMAXMODULE);
			_rackAnalyzer.addPropertyChangeListener(this);

			FlowLayout f = new FlowLayout(FlowLayout.LEFT);
			f.setHgap(HGAP);
			setLayout(f);

			_rackNumberPanel = new RackNumberPanel(_rackNumber);
			_rackNumberPanel.setBounds(0, 0, 50, ModulePanel.DIM.height + 12);
			_rackNumberPanel.addPropertyChangeListener(this);
			// Must follow the creation of _rackNumberPanel, which setStyle writes to.
			setStyle(_rackNumber, _nbMinRack, _nbMaxRack);

			_bpMain = new BorderPanel(4);
			_bpMain.setSize((ModulePanel.DIM.width*NBRMAXMODULE) + 30,
						ModulePanel.DIM.height + 12 );

			FlowLayout fp = new FlowLayout();
			fp.setHgap(HGAP);
			fp.setVgap(VGAP);

			_pMain = new Panel(fp);
			_pMain.setBackground(Color.white);

			// The inner panel is 12 pixels smaller in each direction and centred, so x and y are
			// always 6: a 630-wide border gives widthMain 618 and x = (630 - 618) / 2 = 6.
			int widthMain = (_bpMain.getSize().width - 12);
			int heightMain = (_bpMain.getSize().height - 12);
			int x = (_bpMain.getSize().width - widthMain)/2;
			int y = (_bpMain.getSize().height - heightMain)/2;
			_pMain.setBounds(x, y, widthMain, heightMain);
			// Every slot starts as a blank ModulePanel that reports to this panel; setModule and
			// setEmptyModule later swap these entries out.
			for (int i=0; i<NBRMAXMODULE;i++) {
				_modules[i] = new ModulePanel(i);
				_pMain.add(_modules[i]);
				_modules[i].addPropertyChangeListener(this);
			}
			_bpMain.add(_pMain);

			add(_rackNumberPanel);
			add(_bpMain);

		}


		public void startAnalyse() {
			_rackAnalyzer.startAnalyse();
		}


		public void stopAnalyse() {
			_rackAnalyzer.stopAnalyse();
		}


		/**
		 * Guarded for null, though the constructor always assigns the analyser.
		 */
		public void destroy() {
			if(_rackAnalyzer != null)
				_rackAnalyzer.destroy();
		}


		/**
		 * Routes child events: module updates redraw a slot, selections are re-fired with a rack
		 * prefix, and any other property is forwarded unchanged with this panel as source.
		 */
		public void propertyChange(PropertyChangeEvent event) {

			if (event.getPropertyName().equals("Update Module")) {

				StatusModule module = (StatusModule) event.getNewValue();

				if (module != null) {
					if (module.containsValidData()) {

						boolean ok = true;
						int dModule = 0;

						if (module.isPresent()) {

							// Only status 0 or 16 counts as healthy; any other status draws the
							// module as faulty whatever its configuration.
							ok = (module.getStatus() == 0) ||
										(module.getStatus() == 16);

							ModuleKey key = module.getPresentModuleIdent();
							ModuleData data = null;
							String productName = null;

							// A failed lookup is only printed; data stays null, so the key's own
							// text becomes the product name.
							try {
								data = (ModuleData) ((Hashtable)_comm.getTables().getModulesTable()).get(key);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Without a table entry dModule stays 0, so the module is drawn as a
							// single slot.
							if (data == null) productName = key.toString();
							else {
								productName = data.getProductName();
								dModule= data.getUsedSlotsNumber();
							}

							if (!ok) {
								setModule(module, productName, ok, dModule);
							} else {
								// A healthy module is drawn as ok only when its present identity
								// equals the configured one; an unconfigured or different module
								// is drawn as not ok.
								if (module.isConfigured()) {
									if (key.equals(module.getConfiguredModuleIdent())) {
										setModule(module, productName, true, dModule);
									} else {
										setModule(module, productName, false, dModule);
									}
								} else {
									setModule(module, productName, false, dModule);
								}
							}

						} else {
							// module.isPresent() == false
							if (module.isConfigured()) {

								// A configured but absent module is drawn as not ok under its
								// configured name and width.
								ModuleKey key = module.getConfiguredModuleIdent();
								ModuleData data = (ModuleData) ((Hashtable)_comm.getTables().getModulesTable()).get(key);
								if (data == null) setModule(module, key.toString(), false, dModule);
								else setModule(module, data.getProductName(), false, data.getUsedSlotsNumber());

							} else {
								// module.isConfigured() == false
								// module not present at this slot : "empty"
								setEmptyModule(module);
							}
						}

					} else {
					// invalid data in the module
						setEmptyModule(module);
					}
				}

			} else if (event.getPropertyName().equals("Selected Module")){

				// The new value is the slot index as text; a non-numeric value makes parseInt
				// throw, and a null key fires nothing. Order matters: business type 0x30 is tested
				// before the exact keys, so rack 2, slot "3" holding a processor fires "2-3-CPU".
				ModuleKey key = _rackAnalyzer.getModuleIdent(Integer.parseInt((String) event.getNewValue()));
				if (key != null) {
					if (key.getBusinessType() == 0x30) { // Processor
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "CPU");
					} else if (key.equals(ETY_MODULE)) { // Ethernet module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "ETY");
					} else if (key.equals(ETY410_MODULE)) { // Ethernet module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "ETY410");
					} else if (key.equals(ETY410WS_MODULE)) { // Ethernet Web Server module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "ETY410WS");
					} else if (key.equals(ETY410EM_MODULE)) { // Ethernet E-Mail module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "ETY410EM");
					} else if (key.getBusinessType() == 0x00) { // TOR module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "TOR");
					} else if (key.getBusinessType() == 0x10) { // ANA module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "ANA");
					} else if (key.equals(SAY100_MODULE)) { // SAY100 module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "SAY100");
					} else if (key.equals(SAY1000_MODULE)) { // SAY1000 module
						firePropertyChange(
						"Selected Module",
						null,
						_rackNumber + "-" + (String) event.getNewValue() + "-" + "SAY1000");
					} else {
						// Modules matching no rule fire just "rack-slot", e.g. "2-5", with no
						// suffix.
						firePropertyChange("Selected Module", null, _rackNumber + "-" + (String) event.getNewValue());
					}
				}
			} else if (event.getPropertyName().equals("Selected Module Fipio")){
				// Unlike the other selection, this event's value must be an Integer or the cast
				// throws.
				firePropertyChange("Selected Module", null, _rackNumber + "-" + (Integer) event.getNewValue() + "-" + "FIPIO");
			} else if (event.getPropertyName().equals("Selected Comm")) {

				firePropertyChange("Selected Comm", null, _rackNumber + "-" + (event.getNewValue()) );

			} else {

				firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());

			}

		}


		/**
		 * Racks outside nbMinRack..nbMaxRack are ignored, leaving the current rack and analyser
		 * state untouched.
		 */
		public void go(short rackNumber) {

			if (rackNumber <= _nbMaxRack && rackNumber >= _nbMinRack) {

				// Stop analyzer if it is running
				// Restart analyzer at the end of the method if it was running
				// Then change _rackNumber
				// If analyzer is not running no action

				boolean mustRestart = false;

				if (_rackAnalyzer.isRunning()) {
					_rackAnalyzer.stopAnalyse();
					mustRestart = true;
				}

				_rackNumber = rackNumber;

				// Shows and blanks every slot so that slots hidden by the previous rack's double
				// modules reappear before the new rack's updates arrive.
				for (int i=0; i<NBRMAXMODULE;i++) {
					_modules[i].setVisible(true);
					_modules[i].setEmptyModule();
				}
				_pMain.doLayout();

				setStyle(rackNumber, _nbMinRack, _nbMaxRack);

				// When the analyser was running, it is given the new rack only after being stopped
				// and is restarted afterwards.
				_rackAnalyzer.setRack(rackNumber);

				if (mustRestart)
					_rackAnalyzer.startAnalyse();
			}

		}


		/**
		 * Null is ignored, and duplicates are kept, so a listener added twice receives each event
		 * twice.
		 */
		public synchronized void addPropertyChangeListener(PropertyChangeListener pcl) {

			if (pcl == null)
				return;

			if (_changeListeners == null) {
				_changeListeners = new Vector();
			}

			_changeListeners.addElement(pcl);
		}

		public synchronized void removePropertyChangeListener(PropertyChangeListener pcl) {
			if (_changeListeners == null || pcl == null)
				return;

			// Vector.removeElement drops only the first occurrence of a listener added more than
			// once.
			_changeListeners.removeElement(pcl);
		}


		/**
		 * The listener list is copied under the lock and the copy is notified outside it, so
		 * listeners may add or remove themselves during dispatch without affecting this round.
		 */
		public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {

			if (_changeListeners == null) {
				return;
			}

			Vector tmp;

			synchronized (this) {
				tmp = (Vector) _changeListeners.clone();
			}

			PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, oldValue, newValue);

			for (int i = 0; i < tmp.size(); i++) {
				PropertyChangeListener target = (PropertyChangeListener) tmp.elementAt(i);
				target.propertyChange(evt);
			}

		}


		/**
		 * Interior racks get style 1, the lowest rack style 2 and the highest style 0; when min
		 * equals max, style 2 wins, and a rack outside the range keeps its previous style.
		 */
		private void setStyle(short rackNumber, short nbMinRack, short nbMaxRack) {

			if ((nbMinRack < rackNumber) && (rackNumber < nbMaxRack)) {
				_rackNumberPanel.setStyle((short) 1);
			} else if (nbMinRack == rackNumber) {
				_rackNumberPanel.setStyle((short) 2);
			} else if (nbMaxRack == rackNumber) {
				_rackNumberPanel.setStyle((short) 0);
			}

		}


		/**
		 * Splits the name on whitespace: a processor uses tokens 0 and 1, a three-token name drops
		 * its first token, e.g. "A B C" gives "B" and "C", and any other name is used whole with
		 * an empty double name.
		 */
		private void setModule(StatusModule module, String productName, boolean ok, int dModule) { // productName can be key.toString() if data==null

			Vector moduleNamesV = new Vector();
				StringTokenizer strT = new StringTokenizer(productName);

				while (strT.hasMoreTokens()) {
					moduleNamesV.addElement(strT.nextToken());
				}

				if (isUc(module)) {
				// processor: first token is the module name, second the double module name
					setModule(module, (String) moduleNamesV.elementAt(0), (String) moduleNamesV.elementAt(1), ok, dModule);
				} else if (moduleNamesV.size() == 3){
					setModule(module, (String) moduleNamesV.elementAt(1), (String) moduleNamesV.elementAt(2), ok, dModule);
				} else {
				// otherwise use the whole string as module name
					setModule(module, productName, "", ok, dModule);
				}

		}
			
			
		/**
		 * The status's slot indexes _modules directly; a double module of 2 covers the previous
		 * slot and -2 the next, which are shown again before the slot is rebuilt.
		 */
		private void setModule(StatusModule module, String moduleName, String doubleModuleName, boolean ok, int dModule) {

			short slot = module.getSlot();

			// set previous module visible - in case the actual module situated on this slot was a double module
			if (_modules[slot].getDoubleModule() == 2) {
				if (slot >= 1)
					_modules[slot-1].setVisible(true);
			}

			// set next module visible - in case the actual module situated on this slot was a double module
			if (_modules[slot].getDoubleModule() == -2) {
				if (slot <= 13)
					_modules[slot+1].setVisible(true);
			}

			ModulePanel panel = null;

			// The old panel is unhooked before removal so it sends no more events, and the new one
			// is inserted at index slot so container order stays equal to array order.
			if (isUc(module)) {
				_modules[slot].removePropertyChangeListener(this);
				_pMain.remove(_modules[slot]);
				panel = new ModuleUCPanel(slot);
				panel.addPropertyChangeListener(this);
				_modules[slot] = panel;
				_pMain.add(panel, slot);
				if (isFipio(module))
					((ModuleUCPanel)_modules[slot]).setFipio();
			} else if (isScy(module)) {
				_modules[slot].removePropertyChangeListener(this);
				_pMain.remove(_modules[slot]);
				panel = new ModuleSCYPanel(slot);
				panel.addPropertyChangeListener(this);
				_modules[slot] = panel;
				_pMain.add(panel, slot);
				if (hasPcmcia(module))
					((ModuleSCYPanel)_modules[slot]).setPcmcia();
			} else {
				_modules[slot].removePropertyChangeListener(this);
				_pMain.remove(_modules[slot]);
				panel = new ModulePanel(slot);
				panel.addPropertyChangeListener(this);
				_modules[slot] = panel;
				_pMain.add(panel, slot);
			}


			// The 1 and 13 bounds keep the neighbour index within 0..14 when hiding the slot the
			// new double module covers.
			if (dModule == 2) {
				if (slot >= 1)
					_modules[slot-1].setVisible(false);
			}

			if (dModule == -2) {
				if (slot <= 13)
					_modules[slot+1].setVisible(false);
			}

			// Content is set only after the neighbours are adjusted, on the freshly built panel.
			_modules[slot].setModule(moduleName, doubleModuleName, ok, dModule);

			// Relayout is needed because components were removed and added.
			validate();
			repaint();

		}


		/**
		 * Blanks a slot, shows again any neighbour its old double module hid, and keeps the slot
		 * hidden if a neighbouring double module still covers it.
		 */
		private void setEmptyModule(StatusModule module) {

			short slot = module.getSlot();

			// set previous module visible - in case the actual module situated on this slot was a double module
			if (_modules[slot].getDoubleModule() == 2) {
				if (slot >= 1)
					_modules[slot-1].setVisible(true);
			}

			// A next slot holding a double module of 2 spans back over this slot, so this slot
			// stays hidden.
			if (slot <= 13) {
				if (_modules[slot+1].getDoubleModule() == 2)
					_modules[slot].setVisible(false);
			}

			// set next module visible - in case the actual module situated on this slot was a double module
			if (_modules[slot].getDoubleModule() == -2) {
				if (slot <= 13)
					_modules[slot+1].setVisible(true);
			}

			// Likewise, a previous slot with -2 spans forward over this slot.
			if (slot >= 1) {
				if (_modules[slot-1].getDoubleModule() == -2)
					_modules[slot].setVisible(false);
			}

			// The replacement panel inherits the visibility just decided, so a covered slot stays
			// hidden.
			boolean isVisible = _modules[slot].isVisible();
			_modules[slot].removePropertyChangeListener(this);
			_pMain.remove(_modules[slot]);

			ModulePanel panel = new ModulePanel(slot);
			panel.setVisible(isVisible);
			panel.addPropertyChangeListener(this);
			_modules[slot] = panel;
			_pMain.add(panel, slot);

			validate();
			repaint();

		}


		/**
		 * Uses the present identity when a module is present, else the configured one, as isUc,
		 * isFipio and hasPcmcia also do.
		 */
		private boolean isScy(StatusModule module) {

			ModuleKey key = null;

			if (module.isPresent())
				key = module.getPresentModuleIdent();
			else
				key = module.getConfiguredModuleIdent();

			if (SCY21601_MODULE.equals(key) || SCY11601_MODULE.equals(key))
				return true;

			return false;
		}


		/**
		 * A processor needs product range ATS20, business type PROCESSOR and product type TSX, PCX
		 * or PMX; any other combination returns false.
		 */
		private boolean isUc(StatusModule module) {

			boolean usempc = false;

			ModuleKey key = null;

			if (module.isPresent())
				key = module.getPresentModuleIdent();
			else
				key = module.getConfiguredModuleIdent();

			if (key.getProductRange() == ATS20) {
				if (key.getBusinessType() == PROCESSOR) {
					if (key.getProductType() == TSX	||
						key.getProductType() == PCX ||
						key.getProductType() == PMX ){
							usempc = true;
					}
				}
			}

			return usempc;

		}


		/**
		 * Matches on catalog reference alone, ignoring range and type; it is called only for
		 * modules that isUc already accepted.
		 */
		private boolean isFipio(StatusModule module) {

			boolean isfipio = false;

			ModuleKey key = null;

			if (module.isPresent())
				key = module.getPresentModuleIdent();
			else
				key = module.getConfiguredModuleIdent();

			if (key.getCatalogReference() == TSX5725	||
				key.getCatalogReference() == TSX5735 ||
				key.getCatalogReference() == TSX5745 ||
				key.getCatalogReference() == TSX57453 ||
				key.getCatalogReference() == TSX57253 ||
				key.getCatalogReference() == TSX57353 ||
				key.getCatalogReference() == TSX57153 ||
				key.getCatalogReference() == TSX572823 ||
				key.getCatalogReference() == TSX574823 ||
				key.getCatalogReference() == PMX5725 ||
				key.getCatalogReference() == PMX5735 ||
				key.getCatalogReference() == PMX5745 ){
					isfipio = true;
			}

			return isfipio;

		}



		/**
		 * Only the SCY21601 identity reports a PCMCIA card; SCY11601 still gets an SCY panel,
		 * without one.
		 */
		private boolean hasPcmcia(StatusModule module) {

			ModuleKey key = null;

			if (module.isPresent())
				key = module.getPresentModuleIdent();
			else
				key = module.getConfiguredModuleIdent();

			return SCY21601_MODULE.equals(key);
		}


}
