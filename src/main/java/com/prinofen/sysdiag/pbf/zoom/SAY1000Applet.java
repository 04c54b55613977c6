package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * SAY 1000 Sub Panel.
 */
public class SAY1000Applet extends SAYApplet {
    private MonitorInt _lpfMonitor;
    private int _nbRegisters;
    private boolean _isANA;  // if true then ANA else TOR

    // A2SI Specific Inner Classes //
    //=============================//
    class ConfigIOReader1000 extends ConfigIOReader implements Runnable {
        private ANAIOReader _anaIOReader;
        private MonitorRef _configMonitor;
        private ConfigListener _configListener;
        private int _slaveSelected;

        public ConfigIOReader1000() {
            super();
            _anaIOReader = new ANAIOReader();
            beginAddressLas = 8;
            offsetAddressAutoState = 69;
            quantity = 4;   // read 4 words from %KW
            _configListener = new ConfigListener();
            _configMonitor = new MonitorNumber(getComm().getAdaptor());
            _configMonitor.addPropertyChangeListener(_configListener);
        }

        // note that we are overriding a superclass method
        public void register() {
            // if ANA, then use member instance ANAIOReader
            // otherwise the TOR reader is used
            if (_isANA) {
                _anaIOReader.register();
            }
            else {
               _torIOReader.register();
            }
        }

        public void deregister() {
            super.deregister(); // this will unregister super monitors
            if( _anaIOReader != null ) {
                _anaIOReader.deregister();
            }
        }

        // Runnable method
        public void run() {
            // we wait for the configuration value to be received
            try {
                synchronized( _configListener ) {
                    while( !_configListener._received )
                        _configListener.wait();
                }
            }
            catch( InterruptedException e ) {} // ignore
            // first stop registering of the _configMonitor
            if( _configMonitor != null && _configMonitor.isRegistered())
                _configMonitor.deregister();
            // then deregister
            deregister();
            // manage slot number offsets: slaves above 31 start at 100
            int realSlot = _slaveSelected;
            if(realSlot > 31)  realSlot = realSlot + 100 - 32;
            // setNewSlaveSelected and register in the registers monitors
            _anaIOReader.setNewSlaveSelected(realSlot);
            _torIOReader.setNewSlaveSelected(realSlot);
            register();
        }

        //PropertyChangeListener
        public void propertyChange(PropertyChangeEvent evt) {
            if( evt.getPropertyName().equals("slave selected") ) {
                int newSlave = ((Integer) evt.getNewValue()).intValue();

                // force a stop for everything
                if( _lpfMonitor != null && _lpfMonitor.isRegistered())
                    _lpfMonitor.deregister();

                _asiPanel.clearInfoPanel();
                // enable slave info panel
                _asiPanel._slaveInfoPanel.setVisible(true);

                // now recompute new addresses
                String newAddrStr;
                String newLPFStr;
                if( isUmas() ) {
                    int rack = getRack();
                    int slot = getSlot();
                    newAddrStr = new String("%KW" + getRack()+"."+getSlot()+"."+channel+"."+ (newSlave+5) );
                    newLPFStr = new String("%IW" + getRack()+"."+getSlot()+"."+channel+"."+ 4);
                    _lpfMonitor.setAddress(newLPFStr);
                    _lpfMonitor.setQuantity((short)4, true);
                    _configMonitor.setAddress(newAddrStr);
                    _configMonitor.setQuantity((short)1, true);
                }
                else {
                    // rack and slot are combined into one number
                    int intSave = getRack() * 100 + getSlot();
                    newAddrStr = new String("%KW" + intSave +"."+channel+"."+ (newSlave+5) );
                    newLPFStr = new String("%IW" + intSave +"."+channel+"."+ 4);
                    _lpfMonitor.setAddress(newLPFStr);
                    _lpfMonitor.setQuantity((short)4, true);
                    _configMonitor.setAddress(newAddrStr);
                    _configMonitor.setQuantity((short)1, true);
                }

                // save the new slave selected
                _slaveSelected = newSlave;
                synchronized( _configListener ) {
                    _configListener._received = false;
                }
                // start a new thread, wait, and inside this new thread call back
                // register (monitoring of the analog and word variables)
                new Thread(this, "Reader").start();
                // don't go for the register of the monitor going to fast
                Thread.currentThread().yield();

                // register monitors
                if ((_lpfMonitor != null) && (!_lpfMonitor.isRegistered()))
                    _lpfMonitor.register();
                if ((_configMonitor != null) && (! _configMonitor.isRegistered()))
                    _configMonitor.register();
            }
        }
    } // ConfigIOReader1000

    private class ConfigListener implements PropertyChangeListener {
        private boolean _received;

        public void propertyChange(PropertyChangeEvent evt) {
            // just take the value and return
            if( evt.getPropertyName().equals("value") ) {
                int autoStateValue = ((Number) evt.getNewValue()).intValue();
                int synchro, filter, thermTable, lem, ext, point, resol, fault, res3;
                synchro = filter = thermTable = lem = ext = point = resol = fault = res3 = 0;

                // bit 0,1,2,3
                point = (autoStateValue >>  0) & 15;
                // bit4,5,6,7
                resol = (autoStateValue >>  4) & 15;
                // bits 8 to 11
                fault = (autoStateValue >>  8) & 15;
                // bits 12 to 15
                res3  = (autoStateValue >> 12) & 15;

                if( point == 7 && resol == 3 ) {
                    _isANA = true;
                    if( (res3 & 2) == 2)
                        _nbRegisters = 4;
                    else
                        _nbRegisters = (res3 & 1) + 1;
                }
                else {
                    _isANA = false;
                    _nbRegisters = 1;
                }
                boolean value = (res3 & 4) != 4;
                ((A2SIPanel) _asiPanel).setANAListenerTransparentMode(value);
                _asiPanel.setRegisterNumber(_nbRegisters);
                /* if TOR, don't care ... */

                synchronized( this ) {
                    _received = true;
                    notifyAll();
                }
            }
        }
    }

    class ANAIOReader extends IOReader {
         public ANAIOReader() {
             super();

             // first dealing with the input values from %IW
             PropertyChangeListener inputListener = ((A2SIPanel) _asiPanel).getANAListener(true);
             if( _inputMonitor == null) {
                  _inputMonitor = new MonitorInt(getComm().getAdaptor());
              }
             else {
                 _inputMonitor.removePropertyChangeListener(inputListener);
             }
             _inputMonitor.addPropertyChangeListener(inputListener);

             // similar code for _outputMonitor
             PropertyChangeListener outputListener = ((A2SIPanel) _asiPanel).getANAListener(false);
             if( _outputMonitor == null) {
                 _outputMonitor = new MonitorInt(getComm().getAdaptor());
             }
             else {
                 _outputMonitor.removePropertyChangeListener(outputListener);
             }
             _outputMonitor.addPropertyChangeListener(outputListener);
         }
         public void setNewSlaveSelected(int newSlave) {

             String newInputAddrStr;
             String newOutputAddrStr;

             if( isUmas() ) {
                 newInputAddrStr = new String("%IW" + getRack()+"."+getSlot()+"."+newSlave+".0");

                 int inputQuantity = _nbRegisters;
                 _inputMonitor.setAddress(newInputAddrStr);
                 _inputMonitor.setQuantity((short)inputQuantity, true);

                 newOutputAddrStr = new String("%QW" + getRack()+"."+getSlot()+"."+newSlave+".0");

                 int outputQuantity = _nbRegisters;
                 _outputMonitor.setAddress(newOutputAddrStr);
                 _outputMonitor.setQuantity((short)outputQuantity, true);

             }
             else {
                 // rack and slot are combined into one number
                 int intSave = getRack() * 100 + getSlot();

                 newInputAddrStr = new String("%IW\\" + intSave +"."+getChannel()+"\\"+ newSlave+".0");

                 int inputQuantity = _nbRegisters;
                 _inputMonitor.setAddress(newInputAddrStr);
                 _inputMonitor.setQuantity((short)inputQuantity, true);

                 newOutputAddrStr = new String("%QW\\" + intSave +"."+getChannel()+"\\"+ newSlave+".0");

                 int outputQuantity = _nbRegisters;
                 _outputMonitor.setAddress(newOutputAddrStr);
                 _outputMonitor.setQuantity((short)outputQuantity, true);

             }
         }
    }

    // for extension
    public A2SIPanel getA2SIPanel() {
         return (A2SIPanel) _asiPanel;
    }

    // build specific
    public SAY1000Applet() {
        super();  //Needed for Applet
    }

    public SAY1000Applet(boolean isUmas, CommApplet commapplet) {
        super(isUmas, commapplet);
        // first, default = TOR with 1 point
        _nbRegisters = 1;
    }

    // subclass init
    public void init(){
        super.init();  //Needed for Applet.
        // now, the subclasses
        _configIOReader = new ConfigIOReader1000();
    }

    // hook with A2SI Panel
    protected void createASIPanel() {
        if( _asiPanel == null)
             _asiPanel = new A2SIPanel(localStrings);
    }

    // hook with monitoring slots properties descriptions
    protected void monitorChannelSAY(int channel, int prevChannelState, int newChannelState) {
        super.monitorChannelSAY(channel,prevChannelState,newChannelState);

        _lpfMonitor = new MonitorInt( getComm().getAdaptor());
        // ask to A2SI Panel for the LPF Monitoring
        PropertyChangeListener l = ((A2SIPanel) _asiPanel).getPeriphericalFaultListener();
        _lpfMonitor.addPropertyChangeListener(l);
    }
}
