/*
 * Shows one rack of up to 15 module slots and keeps it in step with a RackAnalyser that reports
 * each slot's StatusModule as an "Update Module" event. Each report is matched against the module
 * table to get a product name and slot count. The slot's panel is then replaced by a CPU, SCY or
 * plain module panel, and a neighbouring slot is hidden when a module spans two slots. Clicks
 * coming back from the slot panels are rewritten as "Selected Module" or "Selected Comm" strings
 * of the form rack-slot-kind and re-fired to this panel's own listeners. go switches the whole
 * display to another rack and resumes analysis only if it was already running.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.CommBeanSupport;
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
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class RackPanel extends Panel implements PropertyChangeListener
{
	/**
	 * Slot count for every rack; sizes _modules, the analyser and the border width, and bounds
	 * every slot index used below.
	 */
	private static final int NBRMAXMODULE = 15;
	private static final int HGAP = 1;
	private static final int VGAP = 0;

	/**
	 * Fallback identity constants, compared against ModuleKey fields only when the module table
	 * cannot answer for a key.
	 */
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
	private static final short TSX575634 = 13;

	private static final short TSX57353A = 49;
	private static final short TSX57453A = 51;
	private static final short TSX574823A = 52;
	
	/**
	 * Exact keys used to add a specific suffix to selection strings; a selected module matches
	 * them only by full equality.
	 */
	private static final ModuleKey ETY_MODULE = new ModuleKey(ATS20, 33, 144, 1);
	private static final ModuleKey ETY410_MODULE = new ModuleKey(ATS20, 33, 144, 16);
	private static final ModuleKey ETY410WS_MODULE = new ModuleKey(ATS20, 33, 144,	17);
	private static final ModuleKey WMY100_MODULE = new ModuleKey(ATS20, 33, 144, 18);
	private static final ModuleKey ETY410EM_MODULE = new ModuleKey(ATS20, 33, 144,	19);
	
	private static final ModuleKey SCY21601_MODULE = new ModuleKey(ATS20, COMMUNICATION, 17, 2);
	private static final ModuleKey SCY11601_MODULE = new ModuleKey(ATS20, COMMUNICATION, 17, 3);

	private static final ModuleKey SAY100_MODULE = new ModuleKey(ATS20, 33, 97, 130);
	private static final ModuleKey SAY1000_MODULE = new ModuleKey(ATS20, 33, 97, 145);
	

	private PBFCommBean _comm;

	// Le panel du numero de rack
	private RackNumberPanel _rackNumberPanel;

	// Pour avoir une bordure autour des modules
	private BorderPanel _bpMain;

	// Tableau des modules du rack
	private ModulePanel[] _modules = new ModulePanel[NBRMAXMODULE];
	/**
	 * Inclusive bounds of the rack numbers go accepts, also used by setStyle; _rackNumber is the
	 * rack shown now.
	 */
	private short _nbMinRack, _nbMaxRack, _rackNumber;

	/**
	 * Stays null if construction fails, so every use below checks it first.
	 */
	private RackAnalyser _rackAnalyzer;

	private Vector _changeListeners = new Vector();
	private Panel _pMain;

	/**
	 * Loaded lazily on the first "Update Module" event; the is* helpers read it and assume it is
	 * already set.
	 */
	private LinkTable moduleTable;

	public RackPanel(short num, short numMin, short numMax, PBFCommBean comm)
	{
		_nbMinRack = numMin;
		_nbMaxRack = numMax;
		_rackNumber = num;
		_comm = comm;
		try
		{
			// Any failure here is only printed, so the panel still builds but never receives
			// module updates.
			_rackAnalyzer = new RackAnalyser(((CommBeanSupport) comm).getServer(), _rackNumber,NBRMAXMODULE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		if(_rackAnalyzer!=null)
			_rackAnalyzer.addPropertyChangeListener(this);
		FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
		fl.setHgap(HGAP);
		setLayout(fl);
		
		// Le num de rack
		_rackNumberPanel = new RackNumberPanel(_rackNumber);
		// Height matches the module row plus the 12 px border margin, so the number sits level
		// with the slots.
		_rackNumberPanel.setBounds(0, 0, 50, ModulePanel.DIM.height + 12);
		_rackNumberPanel.addPropertyChangeListener(this);
		setStyle(_rackNumber, _nbMinRack, _nbMaxRack);
		
		_bpMain = new BorderPanel(4);
		_bpMain.setSize(ModulePanel.DIM.width*NBRMAXMODULE + 30, ModulePanel.DIM.height + 12);

		FlowLayout flMain = new FlowLayout();
		flMain.setHgap(HGAP);
		flMain.setVgap(VGAP);
		_pMain = new Panel(flMain);
		_pMain.setBackground(Color.white);
		// Insets the white panel by 6 px on each side: with width W, w = W - 12 and x = (W - w) /
		// 2 = 6.
		int w = _bpMain.getSize().width - 12;
		int h = _bpMain.getSize().height - 12;
		int x = (_bpMain.getSize().width - w) / 2;
		int y = (_bpMain.getSize().height - h) / 2;
		_pMain.setBounds(x, y, w, h);

		// Mise en place des modules (15 maximum)
		for(int i=0;i<NBRMAXMODULE;i++)
		{
			// Each slot starts as an empty ModulePanel whose index equals its array position and
			// its position in _pMain.
			_pMain.add(_modules[i]=new ModulePanel(i));
			_modules[i].addPropertyChangeListener(this);
		}

		_bpMain.add(_pMain);
		add(_rackNumberPanel);
		add(_bpMain);
	}

	/**
	 * Blocks the calling thread, polling once a second, until the comm bean reports a connection,
	 * so call it off the UI thread.
	 */
	public void startAnalyse()
	{
		// Attente que la connection soit établie...
		while(!((CommBeanSupport)_comm).isConnected())
		{
			try{Thread.sleep(1000);}catch(InterruptedException ie){ie.printStackTrace();}
		}
		if(_rackAnalyzer!=null)
			_rackAnalyzer.startAnalyse();
	}

	public void stopAnalyse()
	{
		if(_rackAnalyzer!=null)
			_rackAnalyzer.stopAnalyse();
	}

	public void destroy()
	{
		if(_rackAnalyzer!=null)
			_rackAnalyzer.destroy();
	}

	public void propertyChange(PropertyChangeEvent pce)
	{
		// Module reports from the analyser: find the name and slot count, then choose configured
		// or not before drawing the slot.
		if(pce.getPropertyName().equals("Update Module"))
		{
			if(moduleTable==null)
			{
				try
				{
					moduleTable = _comm.getTables().getModulesTable();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// On failure an empty table is kept, so later lookups find nothing and the
					// built-in constants decide.
					moduleTable = new LinkTable("");
				}
			}
			StatusModule module = (StatusModule)pce.getNewValue();
			if(module!=null)
			{
				if(module.containsValidData())
				{
					int nbSlotModule = 0;
					if(module.isPresent())
					{
						// Only status 0 or 16 can count as configured; any other status is drawn
						// as not configured whatever the identities say.
						boolean configured = (module.getStatus()==0) || (module.getStatus()==16);

						ModuleKey moduleKey = module.getPresentModuleIdent();
						Hashtable ht = moduleTable;
						ModuleData md = (ModuleData) ht.get(moduleKey);
						String moduleKeyName = null;
						// An unknown key still gets drawn, using the key's text as its name and a
						// slot count of 0.
						if(md == null)
						{
							moduleKeyName = moduleKey.toString();
						}
						else
						{
							moduleKeyName = md.getProductName();
							nbSlotModule = md.getUsedSlotsNumber();
						}
						if(!configured)
						{
							// If module is not configured or doesn't match
							setModule(module, moduleKeyName, configured, nbSlotModule);
						}
						else
						{
							if(module.isConfigured())
							{
								// A configured module is drawn as configured only if the present
								// identity equals the configured one.
								if(moduleKey.equals(module.getConfiguredModuleIdent()))
									setModule(module, moduleKeyName, true, nbSlotModule);
								else
									setModule(module, moduleKeyName, false, nbSlotModule);
							}
							else
							{
								setModule(module, moduleKeyName, false, nbSlotModule);
							}
						}
					}
					else
					{	// module not present
						// An absent but configured module is drawn from its configured identity as
						// not configured; if the table lacks that key, the slot is left unchanged.
						if(module.isConfigured())
						{
							ModuleKey moduleKey = module.getConfiguredModuleIdent();
							Hashtable ht = moduleTable;
							ModuleData md = (ModuleData) ht.get(moduleKey);
							if(md!=null)
								setModule(module, md.getProductName() ,false, md.getUsedSlotsNumber());
						}
						else
							setEmptyModule(module);
					}
				}
				else
				{
					// Reports without valid data clear the slot.
					setEmptyModule(module);
				}
			}
		}
		else if(pce.getPropertyName().equals("Selected Module"))
		{
			// The slot panel sends its index as a String; the analyser maps it to the module
			// identity currently in that slot.
			ModuleKey mk = (_rackAnalyzer==null) ? null : _rackAnalyzer.getModuleIdent(Integer.parseInt((String)pce.getNewValue()));
			if(mk!=null)
			{
				// Est-ce un CPU?
				// Le business == 48
				if(mk.getBusinessType()==PROCESSOR) 
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-CPU");
				else if(mk.equals(ETY_MODULE))
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-ETY");
				else if(mk.equals(ETY410_MODULE))
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-ETY410");
				else if(mk.equals(ETY410WS_MODULE))
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-ETY410WS");
				else if(mk.equals(WMY100_MODULE))
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-WMY100");
				else if(mk.equals(ETY410EM_MODULE))
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-ETY410EM");
				// Est-ce un TOR?
				else if(mk.getBusinessType()==DIGITAL)
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-TOR");
				// Est-ce un ANA?
				else if(mk.getBusinessType()==ANALOG)
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-ANA");
				else if(mk.equals(SAY100_MODULE))
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-SAY100");
				else if(mk.equals(SAY1000_MODULE))
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue()+"-SAY1000");
				else
					firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(String)pce.getNewValue());
			}
		}
		else if(pce.getPropertyName().equals("Selected Module Fipio"))
		{
			firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+(Integer)pce.getNewValue()+"-FIPIO");
		}
		else if(pce.getPropertyName().equals("Selected Comm"))
		{
			firePropertyChange("Selected Comm", null, ""+_rackNumber+"-"+pce.getNewValue());
		}
		else if(pce.getPropertyName().equals("Selected Module Ethernet"))
		{
			firePropertyChange("Selected Module", null, ""+_rackNumber+"-"+pce.getNewValue()+"-ETH");
		}
		else
			firePropertyChange(pce.getPropertyName(), pce.getOldValue(), pce.getNewValue());
	}

	public void go(short rackNumber)
	{
		// Range is inclusive; a rack number outside [_nbMinRack, _nbMaxRack] is ignored without
		// any change.
		if(rackNumber>_nbMaxRack || rackNumber<_nbMinRack)
			return;

		boolean isRunning = false;
		// Analysis is paused while the slots are reset, so no late update from the old rack lands
		// on the new display.
		if(_rackAnalyzer!=null && _rackAnalyzer.isRunning())
		{
			_rackAnalyzer.stopAnalyse();
			isRunning = true;
		}
		_rackNumber = rackNumber;

		// Remise à vide de tous les slots
		for(int i=0; i<NBRMAXMODULE; i++)
		{
			// Re-shows slots hidden by two-slot modules of the previous rack before clearing them.
			_modules[i].setVisible(true);
			_modules[i].setEmptyModule();
		}
		_pMain.doLayout();

		setStyle(rackNumber, _nbMinRack, _nbMaxRack);

		if(_rackAnalyzer!=null)
			_rackAnalyzer.setRack(rackNumber);
		// isRunning is true only when the analyser existed and was running, so it is not null
		// here.
		if(isRunning)
			_rackAnalyzer.startAnalyse();
	}

   //////////////////////////////////////////////////////////////
  ////// 	GESTION DES LISTENERS
 ///////////////////////////////////////////////////////////////
	/**
	* Adds a PropertyChangeListener.
	* @param listener The PropertyChangeListener to be added
	*/
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Null listeners are ignored so dispatch never has to test for them.
		if(listener == null)
		{
			return;
		}
		if(_changeListeners == null)
		{
			_changeListeners = new Vector();
		}
		_changeListeners.addElement(listener);
	}

	/**
	* Removes a PropertyChangeListener.
	* @param listener the PropertyChangeListener to be removed
	*/
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if(_changeListeners == null || listener == null)
		{
			return;
		}
		_changeListeners.removeElement(listener);
	}

	/**
	* Reports a bound property update to any registered listeners.
	* @param propertyName The programmatic name of the property that was changed
	* @param oldValue The old value of the property
	* @param newValue The new value of the property
	*/
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		if(_changeListeners == null)
		{
			return;
		}
		Vector targets;
		synchronized(this)
		{
			// Listeners are copied under the lock and then called outside it, so a listener may
			// add or remove listeners during dispatch without disturbing this loop.
			targets = (Vector) _changeListeners.clone();
		}
		PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		for(int i = 0; i < targets.size(); i++)
		{
			PropertyChangeListener target = (PropertyChangeListener) targets.elementAt(i);
			target.propertyChange(evt);
		}
	}

	///////////////////////////////////////////////
	///// 		Quelques methodes d'output
	//////////////////////////////////////////////
	private void setStyle(short rackNumber, short numMin, short numMax)
	{
		// Rack strictly between the bounds gets style 1, the first rack style 2 and the last style
		// 0; when min equals max, the min test wins and style 2 is used. Outside the range the
		// style is left as it was.
		if(numMin<rackNumber && rackNumber<numMax)
			_rackNumberPanel.setStyle((short) 1);
		else if(numMin==rackNumber)
			_rackNumberPanel.setStyle((short) 2);
		else if(numMax==rackNumber)
			_rackNumberPanel.setStyle((short) 0);
	}

	/**
	 * Splits the product name on whitespace into type and reference before drawing.
	 */
	private void setModule(StatusModule sm, String s, boolean isConfigured, int nbSlotModule)
	{
		Vector v = new Vector();
		StringTokenizer stk = new StringTokenizer(s);

		while(stk.hasMoreTokens())
			v.addElement(stk.nextToken());

		//si c'est une uc ...
		if(isUc(sm))
			setModule(sm, (String)v.elementAt(0), (String)v.elementAt(1), isConfigured, nbSlotModule);
		else
		{
			// Other modules use words two and three only when the name has exactly three words;
			// for "A B C" type is "B" and ref "C". Any other count keeps the whole name as type
			// with an empty reference.
			if(v.size()==3)
				setModule(sm, (String)v.elementAt(1), (String)v.elementAt(2), isConfigured, nbSlotModule);
			else
				setModule(sm, s, "", isConfigured, nbSlotModule);
		}
	}

	private void setModule(StatusModule sm, String type, String ref, boolean isConfigured, int nbSlotModule)
	{
		// The slot number indexes _modules directly and must lie in 0..14.
		short increment = sm.getSlot();

		// - Réafficher le slot voisin masqué par un module double
		if((_modules[increment].getDoubleModule()==2))
		{
			if(increment>=1)
				_modules[increment-1].setVisible(true);
		}
		if((_modules[increment].getDoubleModule()==-2))
		{
			if(increment<=(NBRMAXMODULE-2))
				_modules[increment + 1].setVisible(true);
		}
		// Tester si c'est une UC 
		if(isUc(sm))
		{
			// The old panel is unhooked before removal so events from a discarded panel no longer
			// reach this listener.
			_modules[increment].removePropertyChangeListener(this);
			_pMain.remove(_modules[increment]);
			// - Charger le module
			ModuleUCPanel me = new ModuleUCPanel(increment);
			me.addPropertyChangeListener(this);
			_modules[increment] = me;
			// Inserted at the same index so the flow layout keeps panels in slot order.
			_pMain.add(me, increment);
			if(isFipio(sm))
				me.setFipio();
			if(isEthernet(sm))
				me.setEthernet();
		}
		// Tester si c'est un scy
		else if(isScy(sm))
		{
			_modules[increment].removePropertyChangeListener(this);
			_pMain.remove(_modules[increment]);
			// - Charger le module
			ModuleSCYPanel me = new ModuleSCYPanel(increment);
			me.addPropertyChangeListener(this);
			_modules[increment] = me;
			_pMain.add(me, increment);
			if(hasPcmcia(sm))
				me.setPcmcia();
		}
		else
		{
			_modules[increment].removePropertyChangeListener(this);
			_pMain.remove(_modules[increment]);
			// - Charger le module
			ModulePanel me = new ModulePanel(increment);
			me.addPropertyChangeListener(this);
			_modules[increment] = me;
			_pMain.add(me, increment);
		}

		// - Si un module prend 2 slots, masquer le slot voisin
		if(nbSlotModule==2 && increment>0)
			_modules[increment-1].setVisible(false);
		if(nbSlotModule==-2 && increment<(NBRMAXMODULE-1))
			_modules[increment+1].setVisible(false);

		// The new panel is filled only after any neighbour is hidden, then the container is laid
		// out again.
		_modules[increment].setModule(type, ref, isConfigured, nbSlotModule);
		validate();
		repaint();
	}

	private void setEmptyModule(StatusModule sm)
	{
		short increment = sm.getSlot();

		// Restores neighbours this slot had hidden, then hides this slot itself if the module on
		// either side spans into it.
		if((_modules[increment].getDoubleModule()==2))
		{
			if(increment>=1)
				_modules[increment-1].setVisible(true);
		}
		//Si le module suivant est sur deux slots
		if(increment<=(NBRMAXMODULE-2) && _modules[increment+1].getDoubleModule()==2)
			_modules[increment].setVisible(false);
		if((_modules[increment].getDoubleModule()==-2))
		{
			if(increment<=(NBRMAXMODULE-2))
				_modules[increment + 1].setVisible(true);
		}
		//Si le precedent module est sur deux slots
		if(increment>=1 && _modules[increment-1].getDoubleModule()==-2)
			_modules[increment].setVisible(false);

		// Visibility is read after those checks and copied to the fresh panel, so a covered slot
		// stays hidden.
		boolean isVisible = _modules[increment].isVisible();

		_modules[increment].removePropertyChangeListener(this);
		_pMain.remove(_modules[increment]);
		// - Charger le module vide
		ModulePanel me = new ModulePanel(increment);
		me.setVisible(isVisible);
		me.addPropertyChangeListener(this);
		_modules[increment] = me;
		_pMain.add(me, increment);

		validate();
		repaint();
	}

	private boolean isScy(StatusModule sm)
	{
		boolean resultat = false;
		ModuleKey key = null;
		
		// Present modules are judged by their present identity, absent ones by their configured
		// identity.
		if(sm.isPresent())
			key = sm.getPresentModuleIdent();
		else
			key = sm.getConfiguredModuleIdent();

		// The table answers when its version is positive and it holds the key; otherwise only the
		// two SCY keys count.
		if(moduleTable.getVersion() > 0 && moduleTable.get(key) != null)
			resultat = ((ModuleData)moduleTable.get(key)).isScy();
		else
			resultat = SCY21601_MODULE.equals(key) || SCY11601_MODULE.equals(key);
			
		return resultat;
	}
	
	private boolean isUc(StatusModule sm)
	{
		boolean resultat = false;
		ModuleKey key = null;
		
		if(sm.isPresent())
			key = sm.getPresentModuleIdent();
		else
			key = sm.getConfiguredModuleIdent();

		// Without a table entry, a CPU is one with the ATS20 range, the PROCESSOR business type
		// and one of four product types.
		if(moduleTable.getVersion() > 0 && moduleTable.get(key) != null)
			resultat = ((ModuleData)moduleTable.get(key)).isUc();
		else
		{
			// Product Range == ATS20
			// Business Type == 48 (Processor)
			// Product Type = TSX ou TSX2 ou PMX ou PCX
			if( 
					( (key.getProductRange())==ATS20) &&
					((key.getBusinessType())==PROCESSOR) &&
					(
					 ((key.getProductType())==TSX) ||
					 ((key.getProductType())==TSX2) ||
					 ((key.getProductType())==PCX) ||
					 ((key.getProductType())==PMX)
					)
				)
			{
				resultat = true;
			}
		}
		
		return resultat;
	}

	private boolean isFipio(StatusModule sm)
	{
		boolean resultat = false;
		ModuleKey key = null;
		
		if(sm.isPresent())
			key = sm.getPresentModuleIdent();
		else
			key = sm.getConfiguredModuleIdent();

		if(moduleTable.getVersion() > 0 && moduleTable.get(key) != null)
			resultat = ((ModuleData)moduleTable.get(key)).isFipio();
		else
		{
			// TSX ou TSX2
			if( (key.getProductType()) == TSX )
			{
				if	(
						( (key.getCatalogReference()) == TSX5725) ||
						( (key.getCatalogReference()) == TSX5735) ||
						( (key.getCatalogReference()) == TSX5745) ||
						( (key.getCatalogReference()) == TSX57453) ||
						( (key.getCatalogReference()) == TSX57253) ||
						( (key.getCatalogReference()) == TSX57353) ||
						( (key.getCatalogReference()) == TSX57153) ||
						( (key.getCatalogReference()) == TSX574823)||
						( (key.getCatalogReference()) == TSX572823)||
						( (key.getCatalogReference()) == PMX5725) ||
						( (key.getCatalogReference()) == PMX5735) ||
						( (key.getCatalogReference()) == PMX5745 ) ||
						( (key.getCatalogReference()) == TSX57353A ) ||
						( (key.getCatalogReference()) == TSX57453A ) ||
						( (key.getCatalogReference()) == TSX574823A )
					)
				{
					resultat = true;
				}
			}
			else
			{
				if( (key.getProductType()) == TSX2 )
				{
					if	(
							( (key.getCatalogReference()) == TSX57254) ||
							( (key.getCatalogReference()) == TSX57354) ||
							( (key.getCatalogReference()) == TSX57454) ||
							( (key.getCatalogReference()) == TSX57554) ||
							( (key.getCatalogReference()) == TSX572834) ||
							( (key.getCatalogReference()) == TSX574834)
						)
					{
						resultat = true;
					}
				}
			}
		}
		return resultat;
	}

	private boolean hasPcmcia(StatusModule sm)
	{
		boolean resultat = false;
		ModuleKey key = null;
		
		if(sm.isPresent())
			key = sm.getPresentModuleIdent();
		else
			key = sm.getConfiguredModuleIdent();

		// Without a table entry only SCY21601_MODULE is treated as having a PCMCIA slot.
		if(moduleTable.getVersion() > 0 && moduleTable.get(key) != null)
			resultat = ((ModuleData)moduleTable.get(key)).hasPcmcia();
		else
			resultat = SCY21601_MODULE.equals(key);
			
		return resultat;
	}

	private boolean isEthernet(StatusModule sm)
	{
		boolean resultat = false;
		ModuleKey key = null;
		
		if(sm.isPresent())
			key = sm.getPresentModuleIdent();
		else
			key = sm.getConfiguredModuleIdent();

		if(moduleTable.getVersion() > 0 && moduleTable.get(key) != null)
			resultat = ((ModuleData)moduleTable.get(key)).isEthernet();
		else
		{
			// Product Type == TSX2
			if( (key.getProductType()) == TSX2 )
			{
				// Ethernet
				if	( ( (key.getCatalogReference()) == TSX575634 ) )
					resultat = true;
			}
		}
		return resultat;
	}
}
