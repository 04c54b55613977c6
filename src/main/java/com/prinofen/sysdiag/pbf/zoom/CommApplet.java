package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import thinlet.AppletLauncher;

/**
 * Base applet holding a {@link PBFCommBean} object for the communication with a
 * <em> PLC device </em>.
 * The {@link PBFCommBean} object can be shared with other applets; a sharing applet
 * uses the status label and control panel of its managing applet and does not
 * disconnect the bean when destroyed.
 *
 */
public class CommApplet extends AppletLauncher implements PropertyChangeListener
{

	/** messages and data exchanges between PLC+app and the applet */
	private PBFCommBean _comm;
	/** indicates if communication object is shared between other(s) applet(s) */
	private boolean _isShareCommBean = false;
	/** indicates if the application is UMAS type */
	private boolean _isUmas = false;
	/** indicates that the applet connects to the host on start */
	private boolean _fConnect = false;
	/** enable the control panel to be deployed */
	private boolean _fCtrlPnl = false;
	/** list of property change listeners */
	private Vector _changes;
	/** applet owner of the shared the communication object, if any */
	private CommApplet _appletManager;
	/** label containing status messages */
	private StatusLabel _statusOut;
	/** optional control panel shown in a separate window */
	private ControlPanel _controlPanel;
	/** indicates that graphics component use thinlet library	 */
	private boolean useThinlet = false;
	/** double buffering image */
	private Image offscreen;
	/** name of host to connect */
	private String m_host;
	/** internationalized labels and messages */
	private static SysDiagStrings _strings;

	/**
	 * Empty constructor; the applet is its own manager.
	 */
	protected CommApplet()
	{
		// Being its own manager, the applet reads its own parameters in getParameter.
		_appletManager = this;
	}

	/**
	 * Constructor for an applet which may share the communication object of another applet.
	 * @param isShareCommBean <code>true</code> if the communication object is shared.
	 * @param appletManager	<code>CommApplet</code> applet owner of the shared the communication object.
	 */
	protected CommApplet( boolean isShareCommBean, CommApplet appletManager)
	{
		_isShareCommBean = isShareCommBean;
		_appletManager = (appletManager == null) ? this : appletManager;
	}

	/**
	 * Initialization of the applet. The control panel is launched in a separate <code>Frame</code>
	 * if requested.
	 *
	 */
	public void init()
	{
		if ( isShareCommBean() == false )
		{
			String cpnl =
				_appletManager.getParameter( "CPNL" );
			_fCtrlPnl =
				(cpnl != null) ? cpnl.equalsIgnoreCase( "TRUE" ) : false;

			String conn =
				_appletManager.getParameter( "CONN" );
			_fConnect =
				(conn != null) ? conn.equalsIgnoreCase( "TRUE" ) : false;

			// A HOST parameter forces a connection even when CONN is absent. Without it, the
			// code-base host is used and the applet connects only if CONN is TRUE.
			String host =
				_appletManager.getParameter( "HOST");
			if (host != null)
			{
				m_host = host;
				_fConnect = true;
			}
			else
			{
				m_host = _appletManager.getCodeBase().getHost();
			}

			GlobalConfig.setLanguage(getParameter("Language"));
			// The bean gets the applet's current locale. The language from GlobalConfig is applied
			// to the applet only at setLocale below.
			_comm = new PBFCommBean(getLocale());

			_statusOut = new StatusLabel();
			_comm.addPropertyChangeListener( _statusOut );
			_statusOut.setLocation(10, 500);
			_statusOut.setSize(450, 20);
			_statusOut.setForeground(Color.red);
			add(_statusOut);
			if ( _fCtrlPnl )
			{
				// control panel assigned to a dedicated window
				Frame f = new Frame();
				f.setLayout( new BorderLayout() );
				_controlPanel = new ControlPanel(_comm, _appletManager.getCodeBase().getHost());
				_controlPanel.addPropertyChangeListener( _statusOut );
				_controlPanel.setLocation(	20, 350);
				f.add( _controlPanel, BorderLayout.CENTER );
				f.setSize( 500, 85 );
			    f.setVisible( true );
			}
		}
		else {
			// share status label and control panel with the managing applet
			_statusOut = _appletManager._statusOut;
			_controlPanel = _appletManager._controlPanel;
		}
		setLocale(GlobalConfig.getLocale());

		try
		{
			// If the query fails, _isUmas stays false.
			_isUmas = getComm().getServer().isUMASSupported();
		}
		catch ( Exception ex )
		{
			System.out.println( ex );
			ex.printStackTrace ( System.err );
		}

		// The field is static, so the applet initialised last sets the strings that getStrings
		// returns to every applet.
		_strings = new SysDiagStrings( "SysDiagStrBundle", getLocale() );
	}

	/**
	 * Method which launches the connection between current PC and the PLC designed by the host name.
	 *
	 */
	public void start()
	{
		if ( isShareCommBean() == false )
		{
			if ( _fConnect == true )
			{
				// The flag is cleared before trying, so a later start() does not connect again,
				// whether or not this attempt succeeds.
				_fConnect = false;
				try
				{
					connect( m_host );
				}
				catch ( Exception e )
				{
					if ( e.getMessage().startsWith("Disconnection") )
						stop();
					else new ErrorDialog(e);
				}
			}
		}
		
	}

	public void stop()
	{
		if ( isShareCommBean() == false )
		{
		}
	}

	public void destroy()
	{
		// Only the owning applet stops and disconnects the bean. Sharing applets leave it to the
		// owner.
		if ( _isShareCommBean == false )
		{
			try
			{
				_comm.stop();
				_comm.disconnect();
			}
			catch ( Exception e )
			{
				_statusOut.setText(e.getMessage());
				e.printStackTrace();
			}
		}
	}

	protected void connect( String host ) throws Exception
	{
		try
		{
			// Each step runs only if needed, so calling this on a connected, started bean just
			// clears the status line.
			if ( _comm.isConnected() == false )
				_comm.connect( host, false );
			if ( _comm.isStarted() == false )
				_comm.start();
			_statusOut.setText("");
		} catch ( Exception e )
		{
			_statusOut.setText(new StringBuilder().append("Can not connect PLC : ").append(host).toString());
			// Only "Disconnection" failures reach the caller. Any other failure is shown in a
			// dialog and swallowed here.
			if ( e.getMessage().startsWith("Disconnection") )
				throw e;
			new ErrorDialog(e);
		}
	}

	public void setCommBean( PBFCommBean comm )
	{
		if ( _comm != null && _comm.isConnected() )
		{
			try
			{
				// Errors while disconnecting the replaced bean are ignored, so the new bean is
				// always assigned.
				_comm.disconnect();
			} catch ( Exception e ) {}
		}
		_comm = comm;
	}
	
	/**
	 * Add an object to the listener list
	 * @param l the listener to be registered
	 */
	public synchronized void addPropertyChangeListener( PropertyChangeListener l )
	{
		if ( l == null ) return;
		if ( _changes == null )	_changes = new Vector();
		_changes.addElement( l );
	}

	/**
	 * Remove an object from the listener list
	 * @param l the listener to be removed
	 */
	public synchronized void removePropertyChangeListener( PropertyChangeListener l)
	{
		if ( _changes == null || l == null ) return;
		_changes.removeElement( l );
	}

	/**
	 * Posts a property change event to all listeners on the list
	 * @param prop the property name
	 * @param oldVal the old value
	 * @param newVal the new value
	 */
	public void firePropertyChange( String prop, Object oldVal, Object newVal )
	{
		PropertyChangeEvent evt = new PropertyChangeEvent( this, prop, oldVal, newVal );
		firePropertyChange( evt );
	}

	/**
	 * Posts a property change event to all listeners on the list
	 * @param evt the property change event
	 */
	public void firePropertyChange( PropertyChangeEvent evt )
	{
		if ( _changes == null )	return;
		Vector target;
		synchronized ( this )
		{
			// The snapshot is taken under the lock and listeners are called outside it, so a
			// listener can unregister itself during dispatch.
			target = (java.util.Vector)_changes.clone();
		}
		PropertyChangeListener targetl;
		for ( int i = 0; i < target.size(); i++ )
		{
			targetl = (PropertyChangeListener)target.elementAt( i );
			targetl.propertyChange( evt );
		}
	}

	public void propertyChange( PropertyChangeEvent evt )
	{}

	/**
	 * UI component which displays message status.
	 */
	public class StatusLabel extends Label implements PropertyChangeListener
	{
		public void propertyChange( PropertyChangeEvent evt )
		{
			Object objtmp = evt.getNewValue();
			// Only "Status Message" events are shown. A null value is displayed as "Unknown
			// error".
			if ( evt.getPropertyName().equals( "Status Message" ) == true )
				if ( objtmp == null )
					setText( "Unknown error" );
				else setText( objtmp.toString() );
		}
	}

	/**
	   * drop the offscreen back buffer image so it is recreated at the new size
	   */
	public void invalidate()
	{
		super.invalidate();
		// Dropping the buffer forces paint to allocate one at the current size.
		offscreen = null;
	}

	/**
	 * double buffering to speed up drawing
	 */
	public void paint( Graphics g )
	{
		// Thinlet components are painted straight to the screen, with no offscreen buffer.
		if ( !useThinlet)
		{
			if ( g == null ) return;
			if ( offscreen == null )
			{
				offscreen = this.createImage( getSize().width, getSize().height );
			}
	
			Graphics og = offscreen.getGraphics();
			og.setClip( 0, 0, getSize().width, getSize().height );
	
			super.paint( og );							// paint a component through an offscreen buffer
			g.drawImage( offscreen, 0, 0, null );							// offscreen image -> screen
			og.dispose();
		} 
		else
		{
			super.paint( g );
		}
	}

	/**
	 * double buffering to speed up drawing
	 * called when picture repainted.
	 */
	public void update( Graphics g )
	{
		// Calling paint directly skips the default background clear in update, which would flash
		// before the buffered image is drawn.
		paint( g );
	}

	/**
	 * All getters/setters section
	 *
	 */

	/**
	 * 
	 * @return PBFCommBean object which assigned to the applet. */
	protected PBFCommBean getComm()
	{
		return _comm;
	}

	/**
	 * 
	 * @return <code>true</code> if the communication bean is shared with other applet(s). */
	protected boolean isShareCommBean()
	{
		return _isShareCommBean;
	}

	/**
	 * @return <code>true</code> if the application is a UMAS one. */
	protected boolean isUmas()
	{
		return _isUmas;
	}

	/**
	 * Get parameter from applet defined in HTML file, or parent applet.
	 * @param name parameter name
	 */
	public String getParameter( String name )
	{
		// Sharing applets have no page of their own, so parameters are read from the managing
		// applet.
		if( (_appletManager != null) && (_appletManager != this))
			return _appletManager.getParameter( name );
		return super.getParameter( name );
	}

	/**
	 * Getting the internationalized strings bundle
	 *
	 */
	public static SysDiagStrings getStrings()
	{
		return _strings;
	}
	
	protected StatusLabel getStatusLabel()
	{
		return _statusOut;
	}

	public boolean isUseThinlet()
	{
		return useThinlet;
	}

	public void setUseThinlet(boolean useThinlet)
	{
		this.useThinlet = useThinlet;
	}

}
