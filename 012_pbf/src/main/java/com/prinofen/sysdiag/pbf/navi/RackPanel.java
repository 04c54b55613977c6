/*
 * Shows one rack as a rack-number panel followed by a bordered row of 15 slot panels, and keeps
 * the slots in step with module status reported by a RackAnalyser. The analyser sends "Update
 * Module" events to propertyChange, which looks each module up in the module link table, works out
 * its label, status and width, and swaps in a standard, UC or SCY slot panel. Selection events
 * from child panels are sent again to this panel's own listeners, prefixed with the rack number
 * and often suffixed with a module kind. startAnalyse must be called after construction before
 * updates arrive, and go moves the view to another rack, pausing and resuming the analyser around
 * the switch.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.comm.xbf.LinkTable;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.common.BorderPanel;
import com.prinofen.sysdiag.pbf.zoom.ConfTables;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Component panel containing <code>RackNumberPanel</code> and
 * <code>ModulePanel[]</code> objects.
 * 
 */
public class RackPanel extends Panel implements PropertyChangeListener
{
	/**
	 * Number of slot panels per rack, also passed to the analyser as its slot count; slot numbers
	 * from StatusModule index _modules directly, so they must lie in 0..14.
	 */
	private final static int NBRMAXMODULE = 15;

	private final static int HGAP = 1;
	private final static int VGAP = 0;

	/**
	 * Product-range code that, with PROCESSOR, is required by the isUc fallback.
	 */
	private final static short ATS20 = (short) 0x05;

	/**
	 * Business-type code; a selected module with this type is routed with the "-CPU" suffix before
	 * any other check.
	 */
	private final static short PROCESSOR = (short) 0x30;
	private final static short COMMUNICATION = (short) 0x20;
	
	/**
	 * Product-type codes tested by the isUc, isFipio and isEthernet fallbacks when the link table
	 * cannot answer.
	 */
	private final static short TSX =(short)1;
	private final static short TSX2 =(short)2;
	private final static short PMX = (short)0x40;
	private final static short PCX = (short)0x50;
	/**
	 * Catalog references checked by the isFipio fallback only when the product type is TSX.
	 */
	private final static short TSX5725 = (short)0x07;
	private final static short TSX5735 = (short)0x09;
	private final static short TSX5745 = (short)0x0B;	
	private final static short TSX57253 = (short)0x17;
	private final static short TSX57353 = (short)0x19;
	private final static short TSX57453 = (short)0x1B;	
	private static final short TSX57153  = (short) 0x11;	

	private static final short TSX572823 = (short) 0x21;	
	private static final short TSX574823 = (short) 0x23;	

	private final static short PMX5725 = (short)0x07;
	private final static short PMX5735 = (short)0x09;
	private final static short PMX5745 = (short)0x0B;		
	
	/**
	 * Business types that map a selected module to the "-TOR" and "-ANA" suffixes.
	 */
	private final static short DIGITAL = (short)0x00;
	private final static short ANALOG = (short)0x10;
	
	/**
	 * Catalog references checked by the isFipio and isEthernet fallbacks only when the product
	 * type is TSX2; some values repeat those of TSX-type references, which is why each fallback
	 * tests the product type first.
	 */
	private final static short TSX57204 = (short)0x03;
	private final static short TSX57254 = (short)0x04;
	@SuppressWarnings("unused")
	private final static short TSX572634 = (short)0x05;
	@SuppressWarnings("unused")
	private final static short TSX572834 = (short)0x06;
	@SuppressWarnings("unused")
	private final static short TSX57304 = (short)0x07;
	@SuppressWarnings("unused")
	private final static short TSX57354 = (short)0x08;
	@SuppressWarnings("unused")
	private final static short TSX573634 = (short)0x09;
	@SuppressWarnings("unused")
	private final static short TSX57454 = (short)0x0A;
	@SuppressWarnings("unused")
	private final static short TSX574834 = (short)0x0B;
	@SuppressWarnings("unused")
	private final static short TSX57554 = (short)0x0C;	
	@SuppressWarnings("unused")
	private final static short TSX574634 = (short)0x0B;	
	@SuppressWarnings("unused")
	private final static short TSX575634 = (short)0x0D;
	@SuppressWarnings("unused")
	private final static short TSX576634 = (short)0x16;
	private final static short TSX57353A = (short)0x31;
	private final static short TSX57453A = (short)0x33;	
	private final static short TSX574823A = (short)0x34;	
	private final static short TSX57353LA = (short)0x35;
	
	/**
	 * Complete module keys matched with equals, so every one of the four parts must agree; used
	 * for selection routing and for the SCY and PCMCIA fallbacks.
	 */
	private final static ModuleKey ETY_MODULE = new ModuleKey((short) 0x05, (short) 0x21, (short) 0x90,
			(short) 0x01);
	private final static ModuleKey ETY410_MODULE = new ModuleKey((short) 0x05, (short) 0x21, (short) 0x90,
			(short) 0x10);
	private final static ModuleKey ETY410WS_MODULE = new ModuleKey((short) 0x05, (short) 0x21, (short) 0x90,
			(short) 0x11);
	private final static ModuleKey WMY100_MODULE = new ModuleKey((short) 0x05, (short) 0x21, (short) 0x90,
			(short) 0x12);
	private final static ModuleKey ETY410EM_MODULE = new ModuleKey((short) 0x05, (short) 0x21, (short) 0x90,
			(short) 0x13);
	private final static ModuleKey SCY21601_MODULE = new ModuleKey((short) 0x05, (short) 0x20, (short) 0x11,
			(short) 0x02);
	private final static ModuleKey SCY11601_MODULE = new ModuleKey((short) 0x05, (short) 0x20, (short) 0x11,
			(short) 0x03);
	private final static ModuleKey SAY100_MODULE = new ModuleKey((short)0x05, (short)0x21, (short)0x61, (short)0x82);
	private final static ModuleKey SAY1000_MODULE = new ModuleKey((short)0x05, (short)0x21, (short)0x61, (short)0x91);

	private PBFCommBean _comm;
	private RackNumberPanel _rackNumberPanel;
	private BorderPanel _bpMain;
	/**
	 * Current panel for each slot; setModule and setEmptyModule replace entries rather than reuse
	 * them, moving this panel's listener to the new one.
	 */
	private ModulePanel[] _modules = new ModulePanel[NBRMAXMODULE];
	/**
	 * Bounds that limit go and decide the rack-number style.
	 */
	private short _nbMinRack, _nbMaxRack;
	private short _rackNumber;
	private RackAnalyser _rackAnalyzer;

	/**
	 * Listeners of this panel's own events; the methods below replace Component's listener
	 * handling, and each of them tolerates a null vector.
	 */
	private Vector _changeListeners = new Vector();

	private Panel _pMain;
	/**
	 * Stays null until the first "Update Module" event loads it, so the is* helpers, which only
	 * run after that load, can use it without a null check.
	 */
	private LinkTable moduleTable;

	public RackPanel(short rackNumber, short nbMinRack, short nbMaxRack, PBFCommBean comm)
	{				
		_nbMinRack = nbMinRack;
		_nbMaxRack = nbMaxRack;

		_rackNumber = rackNumber;
		_comm = comm;
		// If the analyser cannot be built, the error is printed and _rackAnalyzer stays null;
		// start, stop and destroy then do nothing, and slot selection finds no module.
		try
		{
			_rackAnalyzer = new RackAnalyser(comm.getServer(), _rackNumber, NBRMAXMODULE);
		} catch( Exception e )
		{
			e.printStackTrace();
		}
		if (_rackAnalyzer != null)
			_rackAnalyzer.addPropertyChangeListener(this);

		FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
		fl.setHgap(HGAP);
		setLayout(fl);

		_rackNumberPanel = new RackNumberPanel(_rackNumber);
		_rackNumberPanel.setBounds(0, 0, 50, ModulePanel.DIM.height + 12);
		_rackNumberPanel.addPropertyChangeListener(this);

		setStyle(_rackNumber, _nbMinRack, _nbMaxRack);

		_bpMain = new BorderPanel(4);
		// Border panel width is 15 slot widths plus 30 pixels.
		_bpMain.setSize(ModulePanel.DIM.width * NBRMAXMODULE + 30,
				ModulePanel.DIM.height + 12);

		FlowLayout L = new FlowLayout();
		L.setHgap(HGAP);
		L.setVgap(VGAP);
		_pMain = new Panel(L);
		_pMain.setBackground(Color.white);

		// The inner white panel is 12 pixels smaller in each dimension, so x = (W - (W - 12)) / 2
		// = 6 and y = 6, centring it with a 6-pixel margin.
		int width = _bpMain.getSize().width - 12;
		int height = _bpMain.getSize().height - 12;
		int x = (_bpMain.getSize().width - width) / 2;
		int y = (_bpMain.getSize().height - height) / 2;

		_pMain.setBounds(x, y, width, height);

		// Each slot panel gets this panel as listener so its selection events reach
		// propertyChange.
		for (int i = 0; i < NBRMAXMODULE; i++)
		{
			_pMain.add(_modules[i] = new ModulePanel(i));
			_modules[i].addPropertyChangeListener(this);
		}

		_bpMain.add(_pMain);

		add(_rackNumberPanel);
		add(_bpMain);
	}

	public void startAnalyse()
	{
		if (_rackAnalyzer == null)
			return;
		// Polls once a second and blocks the calling thread until the comm bean reports a
		// connection; an interrupt is only printed and the loop continues.
		while (!_comm.isConnected())
		{
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		_rackAnalyzer.startAnalyse();
	}

	public void stopAnalyse()
	{
		if (_rackAnalyzer != null)
			_rackAnalyzer.stopAnalyse();
	}

	public void destroy()
	{
		if (_rackAnalyzer != null)
			_rackAnalyzer.destroy();
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("Update Module"))
		{
			// The module table is loaded once; if loading throws, the error is printed and a
			// LinkTable built here takes its place, so loading is not retried later.
			if (moduleTable == null)
			{
				try
				{
					ConfTables table = _comm.getTables();
					moduleTable = table.getModulesTable();
				} catch (Exception e)
				{
					e.printStackTrace();
					moduleTable = new LinkTable("");
				}
			}
			StatusModule newValue = (StatusModule) evt.getNewValue();
			if (newValue != null)
			{

				if (newValue.containsValidData())
				{
					// Used-slot count stays 0 when the table has no entry for the module.
					int doubleSlot = 0;
					if (newValue.isPresent())
					{
						// Status 0 and 0x10 both count as healthy; any other value marks the
						// module faulty.
						boolean statusOK = newValue.getStatus() == 0 || newValue.getStatus() == 0x10 ? true : false;
						ModuleKey presentKey = newValue.getPresentModuleIdent();
						ModuleData moduleData = (ModuleData) moduleTable.get(presentKey);
						String reference;
						if (moduleData == null)
						{
							// With no table entry, the slot shows the key's own text as its
							// reference.
							reference = presentKey.toString();
						} else
						{
							reference = moduleData.getProductName();
							doubleSlot = moduleData.getUsedSlotsNumber();
						}
						// A faulty module is always shown as not OK; a healthy one is OK only when
						// it is configured and its present key equals the configured key, and
						// otherwise, such as present but not configured, it is not OK.
						if (!statusOK){
							setModule(newValue, reference, statusOK, doubleSlot);						
						}else if (newValue.isConfigured())
						{
							if (presentKey.equals(newValue.getConfiguredModuleIdent()))
								setModule(newValue, reference, true, doubleSlot);
							else
								setModule(newValue, reference, false, doubleSlot);
						} else
						{
							setModule(newValue, reference, false, doubleSlot);
						}
					} else if (newValue.isConfigured())
					{
						// Module absent but configured: shown under its configured name, never OK;
						// when the table lacks the configured key, the slot is left as it was.
						ModuleKey confKey = newValue.getConfiguredModuleIdent();

						ModuleData moduleData = (ModuleData) moduleTable.get(confKey);
						if (moduleData != null)
						{
							setModule(newValue, moduleData.getProductName(), false, moduleData.getUsedSlotsNumber());
						}
					} else
					{
						setEmptyModule(newValue);
					}
				} else
				{
					setEmptyModule(newValue);
				}
			}
		} else if(evt.getPropertyName().equals("Selected Module"))
		{
			// The new value is the slot index as a string, parsed with Integer.parseInt; the
			// module key for that slot comes from the analyser.
			ModuleKey selectedModule = _rackAnalyzer == null ? null : _rackAnalyzer.getModuleIdent((Integer.parseInt((String)evt.getNewValue())));
			if ( selectedModule != null )
			{
				// Order matters: a PROCESSOR key wins first, the fixed ETY and WMY keys come
				// before the DIGITAL and ANALOG types, and the SAY keys are only reached when the
				// business type is neither. Example: rack 2, slot "3", processor key gives
				// "2-3-CPU".
				if ( selectedModule.getBusinessType() == PROCESSOR)
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-CPU");
				}else if ( selectedModule.equals(ETY_MODULE))
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-ETY");
				}
				else if ( selectedModule.equals(ETY410_MODULE))
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-ETY410");
				}
				else if ( selectedModule.equals(ETY410WS_MODULE))
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-ETY410WS");
				}
				else if ( selectedModule.equals(WMY100_MODULE))
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-WMY100");
				}
				else if ( selectedModule.equals(ETY410EM_MODULE))
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-ETY410EM");
				}
				else if ( selectedModule.getBusinessType() == DIGITAL)
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-TOR");
				}
				else if ( selectedModule.getBusinessType() == ANALOG)
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-ANA");
				}else if ( selectedModule.equals(SAY100_MODULE))
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-SAY100");
				}else if ( selectedModule.equals(SAY1000_MODULE))
				{
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue()+"-SAY1000");
				}
				else
				{
					// Unrecognised modules are sent as "rack-slot" with no suffix, such as "2-5".
					firePropertyChange("Selected Module", null, _rackNumber + "-" + (String)evt.getNewValue());				
				}
			}
		} else if(evt.getPropertyName().equals("Selected Module Fipio"))
		{
			// Fipio selection arrives as an Integer and is sent again as a "Selected Module" event
			// ending in "-FIPIO".
			firePropertyChange("Selected Module", null, _rackNumber + "-" + (Integer)evt.getNewValue()+"-FIPIO");
		}else if(evt.getPropertyName().equals("Selected Comm"))
		{
			firePropertyChange("Selected Comm", null, _rackNumber + "-" + evt.getNewValue());
		}else if(evt.getPropertyName().equals("Selected Module Ethernet")) 
		{
			firePropertyChange("Selected Module", null, _rackNumber + "-" + evt.getNewValue() + "-ETH");
		}
		else
		{
			// Any other event is passed on unchanged except that this panel becomes its source.
			firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		}
	}

	public void go(short nbRack)
	{
		// Rack numbers outside [_nbMinRack, _nbMaxRack] are ignored, both limits included.
		if (nbRack > _nbMaxRack || nbRack < _nbMinRack)
			return;

		boolean was_running = false;
		// The analyser is paused during the switch and restarted afterwards only if it was running
		// before.
		if (_rackAnalyzer != null && _rackAnalyzer.isRunning())
		{
			_rackAnalyzer.stopAnalyse();
			was_running = true;
		}

		_rackNumber = nbRack;

		// Every slot is made visible and emptied, undoing any hiding done for double-width modules
		// on the previous rack.
		for (int i = 0; i < NBRMAXMODULE; i++)
		{
			_modules[i].setVisible(true);
			_modules[i].setEmptyModule();
		}

		_pMain.doLayout();
		
		setStyle(nbRack, _nbMinRack, _nbMaxRack);

		if (_rackAnalyzer != null)
			_rackAnalyzer.setRack(nbRack);
		if (was_running)
			_rackAnalyzer.startAnalyse();
	}

	

	// PropertyChange listener manager

	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		if (l == null)
		{
			return;
		}
		if (_changeListeners == null)
		{
			_changeListeners = new java.util.Vector();
		}
		_changeListeners.addElement(l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		if (_changeListeners == null || l == null)
		{
			return;
		}
		_changeListeners.removeElement(l);
	}

	/**
	 * The listener vector is copied under the lock and events are delivered outside it, so a
	 * listener may add or remove listeners without changing the loop in progress.
	 */
	public void firePropertyChange(String prop, Object oldVal, Object newVal)
	{
		java.util.Vector target;

		if (_changeListeners == null)
		{
			return;
		}
		synchronized (this)
		{
			target = (java.util.Vector) _changeListeners.clone();
		}

		PropertyChangeEvent evt = new PropertyChangeEvent(this, prop, oldVal, newVal);
		for (int i = 0; i < target.size(); i++)
		{
			((PropertyChangeListener) target.elementAt(i)).propertyChange(evt);
		}
	}

	/**
	 * Style 2 for the first rack, 1 for racks strictly between the limits, 0 for the last. Example
	 * with limits 0 and 3: rack 0 gives 2, racks 1 and 2 give 1, rack 3 gives 0. If both limits
	 * are equal, the first-rack branch wins; a number outside the limits leaves the style
	 * unchanged.
	 */
	private void setStyle(short rackNumber, short nbMinRack, short nbMaxRack)
	{
		if ((nbMinRack < rackNumber) && (rackNumber < nbMaxRack))
		{
			_rackNumberPanel.setStyle((short) 1);
		}
		else if (nbMinRack == rackNumber)
		{
			_rackNumberPanel.setStyle((short) 2);
		}
		else if (nbMaxRack == rackNumber)
		{
			_rackNumberPanel.setStyle((short) 0);
		}
	}

	/**
	 * Splits the product reference into model and version and displays the module
	 */

	private void setModule(StatusModule sm, String reference, boolean statusOK, int doubleSlot)
	{
		Vector descrs = new Vector();
		// The reference is split on whitespace. For UC modules tokens one and two become model and
		// version, so at least two tokens are needed; with exactly three tokens, "A B C" gives
		// model "B" and version "C"; anything else becomes the model with an empty version.
		StringTokenizer st = new StringTokenizer(reference);
		while (st.hasMoreTokens())
			descrs.addElement(st.nextToken());

		if (isUc(sm))
		{
			setModule(sm, (String) descrs.elementAt(0), (String) descrs.elementAt(1), statusOK, doubleSlot);
		} else if (descrs.size() == 3)
		{
			setModule(sm, (String) descrs.elementAt(1), (String) descrs.elementAt(2), statusOK, doubleSlot);
		} else
		{
			setModule(sm, reference, "", statusOK, doubleSlot);
		}
	}

	private void setModule(StatusModule newValue, String model, String version, boolean statusOK, int doubleSlot)
	{
		// A width of 2 covers the slot to the left and -2 the slot to the right; the neighbour
		// hidden by the outgoing module is shown again before the slot panel is replaced.
		int slot = newValue.getSlot();

		if (_modules[slot].getDoubleModule() == 2)
		{
			if (slot >= 1)
				_modules[slot - 1].setVisible(true);
		}
		if (_modules[slot].getDoubleModule() == -2)
		{
			if (slot <= NBRMAXMODULE - 2)
				_modules[slot + 1].setVisible(true);
		}
		
		// The slot panel is replaced by a UC, SCY or standard panel; the old one loses this
		// listener so it no longer forwards events, and the new one is inserted at the same index
		// to keep the slot order in _pMain.
		if (isUc(newValue))
		{
			_modules[slot].removePropertyChangeListener(this);
			_pMain.remove(_modules[slot]);
			ModuleUCPanel ucPanel = new ModuleUCPanel(slot);
			ucPanel.addPropertyChangeListener(this);
			_modules[slot] = ucPanel;
			_pMain.add(ucPanel, slot);

			if (isFipio(newValue))
			{
				ucPanel.setFipio();
			}
			if ( isEthernet(newValue)){
				ucPanel.setEthernet();
			}
		}else if (isScy(newValue)){
			_modules[slot].removePropertyChangeListener(this);
			_pMain.remove(_modules[slot]);
			ModuleSCYPanel scyPanel = new ModuleSCYPanel(slot);
			scyPanel.addPropertyChangeListener(this);
			_modules[slot] = scyPanel;
			_pMain.add(scyPanel, slot);
			
			if(hasPcmcia(newValue)){
				scyPanel.setPcmcia();
			}			
		}else
		{
			_modules[slot].removePropertyChangeListener(this);
			_pMain.remove(_modules[slot]);
			ModulePanel stdpanel =new ModulePanel(slot);
			stdpanel.addPropertyChangeListener(this);
			_modules[slot] = stdpanel;
			
			_pMain.add(stdpanel, slot);
		}

		// a double-width module hides the neighbouring slot it covers
		if (doubleSlot == 2)
		{
			if (slot >= 1)
				_modules[slot - 1].setVisible(false);
			
		}
		if (doubleSlot == -2)
		{
			if (slot <= NBRMAXMODULE - 2)
				_modules[slot + 1].setVisible(false);
		
		}
		_modules[slot].setModule(model, version, statusOK, doubleSlot);

		// The component tree changed, so layout and painting must be redone.
		validate();
		repaint();
	}

	private void setEmptyModule(StatusModule newValue)
	{
		int slot = newValue.getSlot();

		// First shows neighbours that the outgoing module covered, then hides this slot itself if
		// a double-width neighbour covers it: slot + 1 with width 2, or slot - 1 with width -2.
		if (_modules[slot].getDoubleModule() == 2)
		{
			if (slot >= 1)
				_modules[slot - 1].setVisible(true);
		}
		if (slot <= NBRMAXMODULE - 2)
		{
			if (_modules[slot + 1].getDoubleModule() == 2)
				_modules[slot].setVisible(false);
		}
		if (_modules[slot].getDoubleModule() == -2)
		{
		
			if ( slot <=  NBRMAXMODULE - 2 )
				_modules[slot+1].setVisible(true);
		}
		if (slot >= 1)
		{
			if (_modules[slot - 1].getDoubleModule() == -2)
				_modules[slot].setVisible(false);
		}

		// Visibility is read after those checks and copied to the new empty panel, so a covered
		// slot stays hidden.
		boolean visible = _modules[slot].isVisible();
		_modules[slot].removePropertyChangeListener(this);
		_pMain.remove(_modules[slot]);		
		ModulePanel mp = new ModulePanel(slot);
		mp.setVisible(visible);
		mp.addPropertyChangeListener(this);
		_modules[slot] = mp;
		_pMain.add(mp, slot);

		validate();
		repaint();
	}
	
	/**
	 * Each is* helper checks the present key, or the configured key when the module is absent, and
	 * trusts the table only when its version is above 0 and it holds that key; otherwise it uses a
	 * fixed fallback. Here the fallback accepts only the two SCY keys.
	 */
	private boolean isScy(StatusModule newValue)
	{
		boolean result = false;

		ModuleKey moduleKey = null;
		if(newValue.isPresent()){
			moduleKey = newValue.getPresentModuleIdent();
		}else{
			moduleKey = newValue.getConfiguredModuleIdent();
		}
		
		
		if( this.moduleTable.getVersion() > 0 && moduleTable.get(moduleKey) != null){//look up
			ModuleData data = (ModuleData)moduleTable.get(moduleKey);
			result = data.isScy();
		}else{
			result =		(SCY21601_MODULE.equals(moduleKey) || SCY11601_MODULE.equals(moduleKey) )? true : false;
		}
		return result;
	}
	
	private boolean isUc(StatusModule newValue)
	{
		boolean result = false;

		ModuleKey moduleKey = null;
		if(newValue.isPresent()){
			moduleKey = newValue.getPresentModuleIdent();
		}else{
			moduleKey = newValue.getConfiguredModuleIdent();
		}
		
		
		if( this.moduleTable.getVersion() > 0 && moduleTable.get(moduleKey) != null){//look up
			ModuleData data = (ModuleData)moduleTable.get(moduleKey);
			result = data.isUc();
		}else{
			// Fallback: UC needs the ATS20 range, PROCESSOR business type and one of the product
			// types TSX, TSX2, PCX or PMX.
			if (moduleKey.getProductRange() == ATS20 && moduleKey.getBusinessType() == PROCESSOR &&
					(moduleKey.getProductType() == TSX || moduleKey.getProductType() == TSX2 || moduleKey.getProductType() == PCX || moduleKey.getProductType() == PMX))
			{
				result =  true;
			}
		}
		return result;
	}
	
	private boolean isFipio(StatusModule newValue)
	{
		boolean result = false;

		ModuleKey moduleKey = null;
		if(newValue.isPresent()){
			moduleKey = newValue.getPresentModuleIdent();
		}else{
			moduleKey = newValue.getConfiguredModuleIdent();
		}
		
		
		if( this.moduleTable.getVersion() > 0 && moduleTable.get(moduleKey) != null){//look up
			ModuleData data = (ModuleData)moduleTable.get(moduleKey);
			result = data.isFipio();
		}else{
			// Fallback: Fipio is decided by catalog reference, from a different list for each of
			// the TSX and TSX2 product types; any other product type gives false.
			if(moduleKey.getProductType() == TSX)
			{
				if (	moduleKey.getCatalogReference() == TSX5725 ||
						moduleKey.getCatalogReference() == TSX5735 ||
						moduleKey.getCatalogReference() == TSX5745 ||
						moduleKey.getCatalogReference() == TSX57453 ||
						moduleKey.getCatalogReference() == TSX57253 ||
						moduleKey.getCatalogReference() == TSX57353 ||
						moduleKey.getCatalogReference() == TSX57153||
						moduleKey.getCatalogReference() == TSX574823 ||
						moduleKey.getCatalogReference() == TSX572823 ||
						moduleKey.getCatalogReference() == PMX5725 ||
						moduleKey.getCatalogReference() == PMX5735 ||
						moduleKey.getCatalogReference() == PMX5745 ||
						moduleKey.getCatalogReference() == TSX57353A ||
						moduleKey.getCatalogReference() == TSX57453A ||
						moduleKey.getCatalogReference() == TSX574823A ||
						moduleKey.getCatalogReference() == TSX57353LA
						)
						result = true;
			}else if(moduleKey.getProductType() == TSX2){
				if(
						moduleKey.getCatalogReference() == TSX57254 ||
						moduleKey.getCatalogReference() == TSX57354 ||
						moduleKey.getCatalogReference() == TSX57454 ||
						moduleKey.getCatalogReference() == TSX57554 ||
						moduleKey.getCatalogReference() == TSX572834 ||
						moduleKey.getCatalogReference() == TSX574634 
					)
						result = true;
			}
		}
		return result;
	}
	
	private boolean hasPcmcia(StatusModule newValue){
		boolean result = false;
		
		ModuleKey moduleKey = null;
		if(newValue.isPresent()){
			moduleKey = newValue.getPresentModuleIdent();
		}else{
			moduleKey = newValue.getConfiguredModuleIdent();
		}
		if( this.moduleTable.getVersion() > 0 && moduleTable.get(moduleKey) != null){
			ModuleData data = (ModuleData)moduleTable.get(moduleKey);
			result = data.hasPcmcia();
		}else{
			// Fallback: only the SCY21601 key reports a PCMCIA slot.
			result = SCY21601_MODULE.equals(moduleKey) ? true : false;			
		}
		return result;
	}
	
	private boolean isEthernet(StatusModule newValue)
	{
		boolean result = false;

		ModuleKey moduleKey = null;
		if(newValue.isPresent()){
			moduleKey = newValue.getPresentModuleIdent();
		}else{
			moduleKey = newValue.getConfiguredModuleIdent();
		}
		
		
		if( this.moduleTable.getVersion() > 0 && moduleTable.get(moduleKey) != null){//look up
			ModuleData data = (ModuleData)moduleTable.get(moduleKey);
			result = data.isEthernet();
		}else{
			// Fallback: Ethernet only for product type TSX2 with one of three catalog references.
			if(moduleKey.getProductType() == TSX2)
			{
				if (	moduleKey.getCatalogReference() == TSX574834 ||
						moduleKey.getCatalogReference() == TSX575634 ||
						moduleKey.getCatalogReference() == TSX576634
						)
						result = true;
			}
		}
		return result;
		
	}
}
