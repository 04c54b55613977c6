package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.SysDiagStrings;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.Vector;

/**
 * Applet that owns or shares a PBFCommBean; shared instances take the comm bean, status label and
 * control panel from their manager applet.
 */
public class CommApplet extends Applet implements PropertyChangeListener {

	private PBFCommBean			_comm;
	private boolean				_isShareCommBean = false;	// is shared communication bean
	private boolean				_isUmas = false;			// is a UMAS server
	private boolean				_fConnect = false, 			// connect on start
								_fCtrlPnl = false; 			// is Control Panel
	private Vector<Object>		_changes;
	private CommApplet			_appletManager;				// the manager applet which is specified by calling constructor
	private StatusLabel			_statusOut;					// where to display the information
	private ControlPanel		_controlPanel;				// the controler
	private Image				offscreen;
	private static	SysDiagStrings	_strings;
	
	// should be inherited
	protected CommApplet() {
		this._appletManager = this;
	}
	
	protected CommApplet(boolean isShareCommBean, CommApplet appletManager) {
		this._isShareCommBean = isShareCommBean;
		// A null manager makes this applet its own manager, so getParameter reads its own
		// parameters.
		this._appletManager = (appletManager == null) ? this : appletManager;
	}

	/**
	 * Applet initialization.
	 */
	public void init() {
		if (!this.isShareCommBean()) {
			// search the applet parameters
			String cpnl = this._appletManager.getParameter("CPNL");
			// An absent parameter means false; "true" matches in any case.
			this._fCtrlPnl = (cpnl != null) ? cpnl.equalsIgnoreCase("TRUE") : false;

			String conn = this._appletManager.getParameter("CONN");
			this._fConnect = (conn != null) ? conn.equalsIgnoreCase("TRUE") : false;
			
			GlobalConfig.setLanguage(this.getParameter("Language"));
			setLocale(GlobalConfig.getLocale());

			// create communication and status display
			this._comm = new PBFCommBean(this.getLocale());
			this._statusOut = new StatusLabel();
			_comm.addPropertyChangeListener(this._statusOut);
			this._statusOut.setLocation(10, 500);
			this._statusOut.setSize(450, 20);
			this._statusOut.setForeground(Color.red);
			this.add(this._statusOut);

			// the control panel is shown in its own frame
			if (_fCtrlPnl) {
				Frame f = new Frame();
				f.setLayout(new BorderLayout());
				this._controlPanel = new ControlPanel(_comm, _appletManager.getCodeBase().getHost());
				this._controlPanel.addPropertyChangeListener(this._statusOut);
				this._controlPanel.setLocation(20, 350);
				f.add(this._controlPanel, BorderLayout.CENTER);
				f.setSize(500, 85);
				f.setVisible(true);
			}
		} else {
			// Shared applets create no comm bean here; it has to come from setCommBean.
			this._statusOut = _appletManager._statusOut;
			this._controlPanel = this._appletManager._controlPanel;
		}

		// detect if it is an UMAS connection ?
		try {
			// With no comm bean yet, the exception is caught and _isUmas stays false.
			this._isUmas = getComm().getServer().isUMASSupported();
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
		// _strings is static, so the locale of the last applet initialised applies to every
		// instance.
		_strings = new SysDiagStrings("SysDiagStrBundle", this.getLocale());
	}
	
	/** 
	 * when the applet start, we connect to plc 
	 */
	public void start() {
		if (!this.isShareCommBean()) {
			if (this._fConnect) {
				// The flag is cleared first so a later start() of the same applet does not connect
				// again.
				this._fConnect = false;
				try {
					this.connect(this._appletManager.getCodeBase().getHost());
				// failed to connect to the PLC: fire an error dialog
				} catch (Exception e) {
					new ErrorDialog(e);
				}
			}
		}
	}


	/** 
	 * Stop applet. The connection is kept until the applet is destroyed.
	 */
	public void stop() {
		// Both paths keep the connection, which is closed only in destroy().
		if (this.isShareCommBean()) {
			return;
		}
	}


	/** 
	 * destroy the applet.
	 */
	public void destroy() {
		if (!this._isShareCommBean) {
			try {
				// Polling is stopped before the connection is closed.
				this._comm.stop();
				this._comm.disconnect();
			} catch (Exception e) {
				this._statusOut.setText(e.getMessage()); 
				e.printStackTrace();
			}
		}
	}

	/*
	 * connect to PLC
	 */
	protected void connect(String host) 
	{
		try {
			// Connect and start are each skipped when already done, so repeated calls are
			// harmless.
			if (!this._comm.isConnected()) this._comm.connect(host, false);
			if (!this._comm.isStarted())  this._comm.start();
			// clean status message
			this._statusOut.setText("");
		} catch (Exception e) {
			this._statusOut.setText("Can not connect PLC : " + host);
	 		new ErrorDialog(e);
		}
	}

	/*
	 * set communication bean for this applet. 
	 */
	public void setCommBean(PBFCommBean comm) {
		// The old bean is disconnected if connected, with errors ignored; the new bean is neither
		// connected nor started here.
		if (this._comm != null) {
			if (this._comm.isConnected()) {
				try {
					this._comm.disconnect();
				} catch (Exception ex) {}
			}
		}
		this._comm = comm;
	}


	/**
	 * Adds a listener to the 'propertychange' event stream.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		if (l == null) {
			return;				// just ignore
		}
		if (this._changes == null) {
			this._changes = new Vector<Object>();
		}
		this._changes.addElement(l);
	}

	/**
	 * Removes a listener from the 'propertychange' event stream.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		if (this._changes == null || l == null) {
			return;
		}
		this._changes.removeElement(l);
	}

	/**
	 * Fire an available event to all the listeners in the list.
	 */
	public void firePropertyChange(String prop, Object oldVal, Object newVal) {
		PropertyChangeEvent evt = new PropertyChangeEvent(this, prop, oldVal, newVal);
		this.firePropertyChange(evt);
	}
	
	/**
	 * Fire an available event to all the listeners in the list.
	 */
	public void firePropertyChange(PropertyChangeEvent evt) {
		Vector<Object> target;
		if (this._changes == null) {
			return;
		}
		synchronized (this) {
			// Listeners are called on a snapshot, so a listener may add or remove listeners during
			// dispatch without disturbing the loop.
			target = (Vector<Object>) this._changes.clone();
		}
		// Do the dispatching outside of the protected block
		for (int i=0; i < target.size(); i++) {
			((PropertyChangeListener)target.elementAt(i)).propertyChange(evt);
		}
	}

	/**
	 * Receive the event from the PBFCommBean. It's the implement function of the interface listener
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	}

	
	/**
	 * To display the status message from the PBFCommBean
	 */
	public class StatusLabel extends Label implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
                    Object objtmp = evt.getNewValue();
                    // Only "Status Message" events change the text; a null value shows "Unknown
                    // error".
                    if (evt.getPropertyName().equals("Status Message"))	{
                       if ( objtmp == null) {
                           this.setText("Unknown error");
                       } else {
                           this.setText(objtmp.toString());
                       }
                    }
		}
	}

	
	@Override
        public void invalidate() {
		super.invalidate();
		// Dropping the buffer makes the next paint create one at the current size.
		offscreen = null;
	}

	@Override
        public void paint(Graphics g) {
		
		if (g == null) return;
		
		// paint background
		if (offscreen == null) {
			offscreen = createImage(getSize().width, getSize().height);
		}

		Graphics og = offscreen.getGraphics();
		og.setClip(0,0,getSize().width,getSize().height);	
		super.paint(og);

		// paint components
		g.drawImage(offscreen, 0, 0, null);
		og.dispose();
	}

	@Override
        public void update(Graphics g) {
		// Painting straight from the buffer skips the background clear done by the default update.
		paint(g);
	}	

        
	/*
	 * get communication bean.
	 */
	protected PBFCommBean getComm() {
		return this._comm;
	}

	/*
	 * test if it share the unique communication bean.
	 */
	protected boolean isShareCommBean() {
		return _isShareCommBean;
	}

	/**
	 * Reports the capability to manage UMAS connections.
	 */
	protected boolean isUmas() {
		return this._isUmas;
	}


	/*
	 * Overloading the getParameter statement:
	 * parameters are read from the manager applet when there is one.
	 */
	public String getParameter(String name) {
		// The identity check keeps a self-managed applet from calling itself endlessly.
		if (this._appletManager != null && this._appletManager != this) {
			return this._appletManager.getParameter(name);
		} else {
			return super.getParameter(name);
		}
	}

	/**
	 * return strings resources
	 */
	public static SysDiagStrings getStrings() {
		// Falls back to the default locale when no applet has been initialised yet.
		if (_strings == null) {
			_strings = new SysDiagStrings("SysDiagStrBundle", Locale.getDefault());
		}
		return _strings;
	}
	protected StatusLabel getStatusLabel() {
		return _statusOut;
	}
}
