package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.SysDiagStrings;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Cette classe permet de d'etablir une connection avec une
 * PLC
 */
public class CommApplet
    extends Applet
    implements java.beans.PropertyChangeListener {

  private PBFCommBean _comm;
  private boolean _isShareCommBean = false;
  private boolean _isUmas = false;

  private boolean _fConnect = false;
  private boolean _fCtrlPnl = false;
  // les classe qui veulent recevoir les message d'erreurs / informations
  private java.util.Vector _changes;

  private CommApplet _appletManager;

  protected CommApplet() {
    _appletManager = this;
  }

  protected CommApplet(boolean shareCommBean, CommApplet appletManager) {
    _isShareCommBean = shareCommBean;
    // A null manager falls back to this, so _appletManager is never null after construction.
    _appletManager = appletManager == null ? this : appletManager;
  }

  /** initialiser lors de la construction */
  public void init() {
    // si ce n'est pas partage creer les objets que l'on partage
    if (!isShareCommBean()) {
      String sCtrPnl = _appletManager.getParameter("CPNL");
      // afficher le control panel
      _fCtrlPnl = sCtrPnl != null ?
          sCtrPnl.equalsIgnoreCase("TRUE") :
          false;

      // faire la connection si const indique d'en faire une
      String sConst = _appletManager.getParameter("CONN");
      // A missing parameter, or any value other than TRUE (any case), gives false.
      _fConnect = sConst != null ?
          sConst.equalsIgnoreCase("TRUE") :
          false;
      GlobalConfig.setLanguage(getParameter("Language"));

      setLocale(GlobalConfig.getLocale());

      _comm = new PBFCommBean(getLocale());

      _statusOut = new StatusLabel();
      _comm.addPropertyChangeListener(_statusOut);
      _statusOut.setLocation(10, 500);
      _statusOut.setSize(450, 20);
      _statusOut.setForeground(Color.red);
      add(_statusOut);

      // si control panel
      if (_fCtrlPnl) {
        Frame ctrlContainer = new Frame();
        ctrlContainer.setLayout(new BorderLayout());
        _controlPanel = new ControlPanel(_comm,
            _appletManager.getCodeBase().getHost());
        _controlPanel.addPropertyChangeListener(_statusOut);
        _controlPanel.setLocation(20, 350);
        ctrlContainer.add(_controlPanel, BorderLayout.CENTER);
        ctrlContainer.setSize(500, 85);
        ctrlContainer.setVisible(true);
      }
    } else {
      // A shared applet reuses the manager's status label and control panel. The manager's init()
      // must run first, or these stay null.
      _statusOut = _appletManager._statusOut;
      _controlPanel = _appletManager._controlPanel;
    }

    try {
      // In a shared applet with no bean set yet, getComm() is null. The exception is caught and
      // _isUmas stays false.
      _isUmas = getComm().getServer().isUMASSupported();
    } catch (Exception e) {
      e.printStackTrace(System.err);
    }

    // initialiser les string localise
    _strings = new SysDiagStrings("SysDiagStrBundle", getLocale());
  }

  /** connecter si ce n'est pas partage  */
  public void start() {
    if (!isShareCommBean() && _fConnect) {
      // The flag is cleared before connecting, so a later start() on the same applet does not
      // connect again.
      _fConnect = false;
      try {
        connect(_appletManager.getCodeBase().getHost());
      } catch (Exception ue) {
        new ErrorDialog(ue);
      }
    }
  }

  public void stop() {
    if (!isShareCommBean()) {
    }
  }

  /** quitte le fureteur */
  public void destroy() {
    // Only the applet that created the bean stops and disconnects it. Shared applets leave that to
    // their manager.
    if (!_isShareCommBean) {
      try {
        _comm.stop();
        _comm.disconnect();
      } catch (Exception e) {
        _statusOut.setText(e.getMessage());
        e.printStackTrace();
      }
    }
  }

  /** connecter a un PLC */
  protected void connect(String sPLC_IP) {
    try {
      // Each step is skipped if already done, so repeated calls do not reconnect or restart the
      // bean.
      if (!_comm.isConnected())
        _comm.connect(sPLC_IP, false);

      if (!_comm.isStarted())
        _comm.start();

      // A successful connect clears any earlier error text.
      _statusOut.setText("");
    }
    catch (Exception e) {
      _statusOut.setText("Can not connect PLC : " + sPLC_IP);
      new ErrorDialog(e);
    }
  }

  /** definir le PBF Comm Bean */
  public void setCommBean(PBFCommBean comm) {
    if (_comm != null && _comm.isConnected()) {
      try {
        _comm.disconnect();
      } catch (Exception ueIgnored) {}
    }
    _comm = comm;
  }

  /**
   *  ajouter un listener
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener pcl) {
    if (pcl == null) {
      return;
    }
    if (_changes == null) {
      _changes = new java.util.Vector();
    }
    _changes.addElement(pcl);
  }

  /**
   *  enlever un listener
   */
  public synchronized void removePropertyChangeListener(PropertyChangeListener pcl) {
    if (_changes == null || pcl == null) {
      return;
    }
    _changes.removeElement(pcl);
  }

  public void firePropertyChange(String p, Object old, Object nw) {
    firePropertyChange(new PropertyChangeEvent(this, p, old, nw));
  }

  public void firePropertyChange(PropertyChangeEvent pce) {
    if (_changes == null) {
      return;
    }

    java.util.Vector tmp;
    synchronized (this) {
      // Listeners are called on a copy taken under the lock. A listener may then add or remove
      // listeners during delivery, and no listener runs while the lock is held.
      tmp = (java.util.Vector) _changes.clone();
    }
    for (int i = 0; i < tmp.size(); i++) {
      ((PropertyChangeListener) tmp.elementAt(i)).propertyChange(pce);
    }
  }

  /** Inherited from PropertyChangeListener
   *  ecouter pour les changement de proprietes
   */
  public void propertyChange(PropertyChangeEvent evt) {}

  /** buffer image */
  private Image offscreen;

  /** necessaire pour le buffer image */
  public void invalidate() {
    super.invalidate();
    // Dropping the buffer makes paint() allocate a new one at the current size.
    offscreen = null;
  }

  /** bufer image */
  public void paint(Graphics g) {
    // ignorer si g est null
    if (g == null) {
      return;
    }

    // preparer le graphique offscreen
    if (offscreen == null) {
      offscreen = createImage(getSize().width, getSize().height);
    }
    Graphics gg = offscreen.getGraphics();
    gg.setClip(0, 0, getSize().width, getSize().height);

    // afficher les controles
    super.paint(gg);
    g.drawImage(offscreen, 0, 0, null);
    gg.dispose();
  }

  /** bufer image */
  public void update(Graphics g) {
    // The usual update() clears the background before painting, which would flicker. Calling
    // paint() directly works because the offscreen buffer covers the whole applet.
    paint(g);
  }

  /** retourner le Comm bean */
  protected PBFCommBean getComm() {
    return _comm;
  }

  /** si ce comm bean est partage  */
  protected boolean isShareCommBean() {
    return _isShareCommBean;
  }

  protected boolean isUmas() {
    return _isUmas;
  }

  public String getParameter(String s) {
    // eviter la recursion infinie
    // certain appelet on decide d'avoir
    // un appelet manager. il recois de l'appelet manager
    // les parametres de cet appelet
    if (_appletManager != null && _appletManager != this) {
      // The manager's own _appletManager is itself, so its call ends at super.getParameter and the
      // chain stops there.
      return _appletManager.getParameter(s);
    }
    return super.getParameter(s);
  }


  private static SysDiagStrings _strings;

  public static SysDiagStrings getStrings() {
    // The field is static and shared by all applets. Each init() replaces it with its own locale,
    // and before any init the default locale is used.
    if (_strings == null)
      _strings = new SysDiagStrings("SysDiagStrBundle",
          java.util.Locale.getDefault());
    return _strings;
  }

  private StatusLabel _statusOut;
  private ControlPanel _controlPanel;

  protected StatusLabel getStatusLabel() {
    return _statusOut;
  }

  public class StatusLabel
      extends java.awt.Label
      implements PropertyChangeListener {
    /** Inherited from PropertyChangeListener */
    public void propertyChange(PropertyChangeEvent evt) {
      Object obj = evt.getNewValue();
      if (evt.getPropertyName().equals("Status Message")) {
        if (obj == null) {
          // Only "Status Message" events change the text. A null message shows a generic error.
          setText("Unknown error");
        } else {
          setText(obj.toString());
        }
      }
    }
  }
}
