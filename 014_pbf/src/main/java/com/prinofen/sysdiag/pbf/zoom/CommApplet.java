package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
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
 * Base class that support Control panel and status label
 * This class can be used also for application and be shared by other object.
 * @see PBFCommBean
 */
public class CommApplet extends Applet implements PropertyChangeListener {
  /** Comm bean. */
  private PBFCommBean _comm;
    private boolean _isShareCommBean = false; // Is comm bean shared (new initialisation properties)
  private boolean _isUmas = false;
  private boolean _fConnect=false;  //true if applet needs to connect on start up
  private boolean _fCtrlPnl=false;  //true if applet need to display control panel
    private Vector _changes; 
        private CommApplet _appletManager;  // Applet manager (If it share common properties)
 // control panel
  private StatusLabel _statusOut;
  private ControlPanel _controlPanel;
  private Image     offscreen;
  private static SysDiagStrings _strings;
    /**
     * Initialize only the memory of object; this applet is its own manager.
     */
    protected CommApplet () {
        _appletManager = this;
    }
    protected CommApplet(boolean shareCommBean,CommApplet appletManager) {
        _isShareCommBean = shareCommBean;
        _appletManager = (appletManager==null)?this:appletManager;
    }
  /**
   * method called by Browser, at startup time.
   */
  public void init() {
        // Initialization of PBFCommBeanProperties
        if (!isShareCommBean())
        {
       
            String sCPNL = _appletManager.getParameter("CPNL");
            _fCtrlPnl = (sCPNL!=null) ? sCPNL.equalsIgnoreCase("TRUE") : false;
            String sCONN = _appletManager.getParameter("CONN");
            _fConnect = (sCONN!=null) ? sCONN.equalsIgnoreCase("TRUE") : false;
            
            GlobalConfig.setLanguage(getParameter("Language"));
            setLocale(GlobalConfig.getLocale());
                
            _comm = new PBFCommBean(getLocale());
                
           
            // StatusLabel added to Applet itself by default
            _statusOut = new StatusLabel(this);
            ((CommBeanSupport)_comm).addPropertyChangeListener(_statusOut);
            
            _statusOut.setLocation(10, 500);
            _statusOut.setSize(450, 20);
            _statusOut.setForeground(Color.red);
            
            this.add(_statusOut);

            if (_fCtrlPnl)
            {
                Frame controlFrame = new Frame();
                controlFrame.setLayout(new BorderLayout());
                _controlPanel = new ControlPanel(_comm,_appletManager.getCodeBase().getHost());
                _controlPanel.addPropertyChangeListener(_statusOut);
                _controlPanel.setLocation(20,350);
                controlFrame.add(_controlPanel,BorderLayout.CENTER);
                controlFrame.setSize(500,85);
                controlFrame.setVisible(true);
            }
        }
        else
        {
            _statusOut = _appletManager._statusOut;
            _controlPanel=_appletManager._controlPanel;
        }
try
{
  _isUmas = ((CommBeanSupport) this.getComm()).getServer().isUMASSupported();                      
  }
    catch (Exception e)
  {
  e.printStackTrace(System.err);
  }
            if (_strings == null)
                _strings = new SysDiagStrings("SysDiagStrBundle",getLocale());
       
  }

  /**
   * method called by Browser, to start the applet
   */
  public void start() {
                if (!isShareCommBean() && _fConnect) // active if _fConnect == true
                {
                    _fConnect = false; // just try once
                    try {
                      connect(_appletManager.getCodeBase().getHost());
                    }
                    catch (Exception e) { new ErrorDialog(e);}

                }
  }
  
  public void stop() {
    if (!isShareCommBean()) {}
  }
  
  public void destroy() {
                if (!_isShareCommBean)
                {
      try {
                        _comm.stop();
        _comm.disconnect();
      }
      catch (Exception e) {
        _statusOut.setText(e.getMessage());
        e.printStackTrace();
      }
    }
  }

  protected void connect(String host) {
    try {
      if(!((CommBeanSupport)_comm).isConnected()) _comm.connect(host, false);
      if(!_comm.isStarted()) _comm.start();
      _statusOut.setText("");
    }
    catch(Exception e) {
      _statusOut.setText("Can not connect PLC : " + host);
      new ErrorDialog(e);
    } 
  }

  public void setCommBean(PBFCommBean bean)
  {
    if (_comm != null && ((CommBeanSupport)_comm).isConnected())
    {
      try
      {
        _comm.disconnect();
      }
      catch(Exception e) {}
    } 
    _comm = bean;
  }

    

    

  /**
   * Component must register itself.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if (listener==null) return;
      if (_changes == null) {
          _changes = new Vector();
      }
      _changes.addElement(listener);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
      if (_changes == null || listener == null) {
          return;
      }
      _changes.removeElement(listener);
  }

    public void firePropertyChange(String prop, Object oldValue, Object newValue)
    {
        firePropertyChange(new PropertyChangeEvent(this, prop, oldValue, newValue));
    }

    public void firePropertyChange( PropertyChangeEvent toBroadcast)
    {
        // make a copy
        Vector copy;
        if (_changes == null) return;
        int i;
        synchronized (this) {  copy = (Vector)_changes.clone();  }

         for (i=0; i<copy.size(); i++) {
        ((java.beans.PropertyChangeListener)copy.elementAt(i)).propertyChange(toBroadcast);
        }
    }

  //implementation PropertyChangeListener
  public void propertyChange(PropertyChangeEvent event)
  {
  }
  public void invalidate()
  {
    super.invalidate();
    offscreen = null;
  }
  public void paint(Graphics g)
  {
       
    if (g==null) return; //can happen at unknown but possible times
    if (offscreen == null) offscreen = createImage(getSize().width,getSize().height);
    Graphics og = offscreen.getGraphics();
    og.setClip(0,0,getSize().width,getSize().height);
    // render to the offscreen graphics context
                
    super.paint(og);//call on super paint
    // blast the image to the screen
    g.drawImage(offscreen,0,0,null);
    // clean up...
    og.dispose();
   
            
  }
  public void update(Graphics g)
  {
  paint(g);
  }
    protected PBFCommBean getComm() { return _comm;}
  
  /**
   * Indicate it is possible to share CommApplet
   * If the return value is true that means that all properties
   * from the first CommApplet has been already set during the
   * call of Init().
   * So CommApplet could be shared by other applet and other
   * Dispatcher.
   * Otherwise CommApplet could not share PBFCommBean.
   * 
   * @return boolean true: the CommApplet properties has been already set
   */
      protected boolean isShareCommBean() {
      return _isShareCommBean;
  }
  protected boolean isUmas()
  {
    return _isUmas;
  }

    public String getParameter(String key) {
        if (_appletManager!=null && _appletManager!=this)
            return _appletManager.getParameter(key);
        return super.getParameter(key);
    }
    
    
    public static SysDiagStrings getStrings() {
          if (_strings==null)
              _strings = new SysDiagStrings("SysDiagStrBundle",Locale.getDefault());
        return _strings;
          
     }
     protected StatusLabel getStatusLabel() { return _statusOut; }
     public static class StatusLabel extends Label implements PropertyChangeListener {
          private final CommApplet outer;
          
          public StatusLabel(CommApplet applet) {
               super();
               outer = applet;
          }
          public void propertyChange(PropertyChangeEvent event) {
            
               Object value = event.getNewValue();
               if (event.getPropertyName().equals("Status Message"))     {
                    if (value == null) {
                         this.setText("Unknown error");
                    } else {
                         this.setText(value.toString());            }
               }
          }
     }
}
