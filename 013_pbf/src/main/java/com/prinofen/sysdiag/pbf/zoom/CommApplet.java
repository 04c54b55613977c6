package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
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

public class CommApplet extends Applet implements PropertyChangeListener {
    
    public static class StatusLabel extends Label implements PropertyChangeListener    {
        
        private CommApplet owner;
        public void propertyChange(PropertyChangeEvent evt) {
            Object newValue = evt.getNewValue();
            if ( evt.getPropertyName().equals( "Status Message" ) ) {
                if (newValue == null) {
                    setText( "Unknown error" );
                } else {
                    setText( newValue.toString() );
                }
            }
        }
        
        public StatusLabel( CommApplet owner ) {
            this.owner = owner;
            this.owner = owner;
        }
    }
    
    
    
    
    // Applet may share a PBFCommBean with other applet.
    private boolean _isShareCommBean = false;
    
    private boolean _fConnect = false;
    private boolean _fCtrlPnl = false;
    private java.util.Vector _changes;
    private CommApplet _appletManager;
    private StatusLabel _statusOut;
    private ControlPanel _controlPanel;
    private PBFCommBean _comm;
    private Image offscreen;
    private static SysDiagStrings   _strings;

    protected CommApplet()
    {
        _appletManager = this;
    }
    
    protected CommApplet ( boolean isShareCommBean, CommApplet appComm )
    {
        _isShareCommBean = isShareCommBean;
        _appletManager = appComm == null ? this : appComm;
    }    
    
    public void init()
    {
        if ( !isShareCommBean() )
        {
            String tmp;
            
            tmp   = _appletManager.getParameter( "CPNL" );
            _fCtrlPnl = (tmp != null) ? tmp.equalsIgnoreCase( "TRUE" ) : false;
            
            tmp   = _appletManager.getParameter( "CONN" );
            _fConnect = (tmp != null) ? tmp.equalsIgnoreCase( "TRUE" ) : false;
            
            
            _comm = new PBFCommBean( getLocale() );
            
            _statusOut = new StatusLabel ( this );
            ((CommBeanSupport)_comm).addPropertyChangeListener(_statusOut);
            
            _statusOut.setLocation( 10, 500 );
            _statusOut.setSize( 450, 20 );
            _statusOut.setForeground( Color.red );
            add( _statusOut );
            
            
            // Create control panel and add it to a frame.
            if ( _fCtrlPnl )
            {
                Frame f = new Frame();
                f.setLayout( new BorderLayout() );
                _controlPanel = new ControlPanel( _comm, _appletManager.getCodeBase().getHost() );
                _controlPanel.addPropertyChangeListener( _statusOut );
                _controlPanel.setLocation( 20, 350 );
                f.add( _controlPanel, BorderLayout.CENTER );
                f.setSize( 500, 85 );
                f.setVisible( true );
            }
            
        }
        else
        {
            _statusOut = _appletManager._statusOut;
            _controlPanel = _appletManager._controlPanel;
        }
        if ( _strings == null )  _strings = new SysDiagStrings ( "pbf.SysDiagStrBundle", getLocale() );
    }
    
    public void start()
    {
        if ( !isShareCommBean() )
        {
            if ( _fConnect )
            {
                _fConnect = false;
                try
                {
                    
                    connect( _appletManager.getCodeBase().getHost() );
                    
                }
                catch ( Exception ex )
                {
                    new ErrorDialog( ex );
                }
            }
        }
    }
    
    public void stop()
    {
        if ( !isShareCommBean() )
        {
        }
    }
    
    public void destroy() {
        if ( _isShareCommBean == false ) {
            try {
                _comm.stop();
                _comm.disconnect();
            } catch (Exception e) {
                _statusOut.setText( e.getMessage() );
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Connects the comm bean to the given host and starts it if needed.
     * @param host java.lang.String
     */
    protected void connect(String host ) {
        
        try {
            if ( ((CommBeanSupport)_comm).isConnected() == false )  _comm.connect( host, false );
            if ( _comm.isStarted() == false ) _comm.start();
            _statusOut.setText( "" );
        }
        catch (Exception e) {
            _statusOut.setText( "Can not connect PLC : " + host);
            new ErrorDialog( e );
        }
    }
    
    /**
     * This methods is called by an external frame when other applet is already called, this allow to share the commbean
     * @param comm The PBFCommBean used by external applet
     */
    public void setCommBean( PBFCommBean  comm) {
        if ( _comm != null && ((CommBeanSupport)_comm).isConnected()) {
            // comm has changed, a disconnect is required.
            try {
                _comm.disconnect();
            } catch (Exception e) {}
        }
        _comm = comm;
    }

    /**
     * Method to support listener events.
     * @param listener java.beans.PropertyChangeListener
     */
    public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if ( listener == null )  return;
        if ( _changes == null )  _changes = new java.util.Vector();
        _changes.addElement( listener );
    }
    
    /**
     * Method to support listener events.
     * @param listener java.beans.PropertyChangeListener
     */
    public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        if (_changes == null || listener == null) return;
        _changes.removeElement( listener );
    }
    
    public void firePropertyChange(String propertyName,
                                   Object oldValue,
                                   Object newValue) {
        firePropertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
    }
    
    public void firePropertyChange(PropertyChangeEvent event) {
        if (_changes == null) return;
        java.util.Vector targets;
        synchronized (this) {
            targets = (java.util.Vector) _changes.clone();
        }
        for (int i=0; i<targets.size(); i++) {
            PropertyChangeListener target = (PropertyChangeListener)targets.elementAt(i);
            target.propertyChange(event);
        }
    }
    public void propertyChange(PropertyChangeEvent evt) {}
    
    /**
     * Invalidates the offscreen graphics (and forces a repaint).
     */
    public void invalidate() {
        super.invalidate();
        offscreen = null;
    }
    
    /**
     * This method paints the applet in an offscreen graphics and then copies the result to the screen really quick, to reduce the flick and the overhead on the browser
     * @param g The <B>Graphics</B> object associated to the foreground
     */
    public void paint(Graphics g) {
        if(g == null) return;
        if (offscreen == null){
            offscreen = createImage(getSize().width,getSize().height);
        }
        Graphics g2 = offscreen.getGraphics();
        g2.setClip(0, 0, getSize().width, getSize().height);
        super.paint(g2);
        g.drawImage(offscreen, 0, 0, null);
        g2.dispose();
    }
    /**
     * This method is called by the environment when the applet must be repainted
     * @param g The <B>Graphics</B> object associated to the foreground
     */
    public void update(Graphics g){
        paint(g);
    }
    
    /**
     * This method return the comm bean used by the applet
     * @return a <B>PBFCommBean</B> used by the applet
     */
    protected PBFCommBean getComm()  {
        return _comm;
    }
    
    /**
     * This method answers if this comm bean is used by another applet
     * @return a <B>boolean</B> telling if this comm bean is shared by another applet
     */
    protected boolean isShareCommBean() {
        return _isShareCommBean;
    }
    
    /**
     * This method redefines the getParameter implementation, if the applet is sharing its commbean, the getParameter will be used on the applet that created the commbean
     */
    public String getParameter(String s) {
        if (_appletManager != null && _appletManager != this) {//then the parent is a different applet
            return _appletManager.getParameter(s);
        }
        return super.getParameter(s);
    }
    
    public static SysDiagStrings getStrings() {
    	if(_strings == null) _strings = new SysDiagStrings( "pbf.SysDiagStrBundle", Locale.getDefault());
    	return _strings;
    }
    protected StatusLabel getStatusLabel(){return _statusOut;}
}
