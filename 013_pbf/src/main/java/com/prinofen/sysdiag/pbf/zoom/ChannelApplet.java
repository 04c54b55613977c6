/*
 * Shows one channel of a module on a null-layout panel, with an LED panel, a status panel and an
 * info panel. init builds the panels, and the LED panel listens to the module's property changes.
 * setModuleAddress parses a dashed address and passes rack, slot, channel and terminal flag to
 * monitorChannel. monitorChannel creates six one-word references and wires each to a panel
 * listener or panel setter. start registers three of these references, and stop deregisters each
 * one that is non-null and registered.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.Ref;

import java.awt.Color;
import java.awt.Panel;

public class ChannelApplet extends ModuleApplet {

    private ChannelStatusPanel _channelStatusPanel;
    private ChannelInfoPanel   _channelInfoPanel;
    private MonitorRefChannel _mw2, _mw6;
    private MonitorRefChannel _kw0, _kw1, _kw2, _kw3;

    public ChannelApplet() {
        super();
    }

    public ChannelApplet(boolean networkInitOK, CommApplet comm) {
        super(networkInitOK, comm);
    }

    public void init() {
        super.init();
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);
        // The four labels pair by index with the colors below, so both arrays must keep the same
        // order and length.
        String[] strings = new String[]{localStrings.getString("LED_RUN"),
                                        localStrings.getString("LED_ERR"),
                                        localStrings.getString("LED_I/O"),
                                        localStrings.getString("LED_OTHER")};
        Color[] colors = {Color.green, Color.red, Color.red, Color.green};
        ledPanel = new LedPanel(strings, colors, localStrings);
        ((MonitorConf)module).addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90,0);
        add(ledPanel);

        _channelStatusPanel = new ChannelStatusPanel();
        _channelStatusPanel.setLocation(170,105);
        add(_channelStatusPanel);
        // The info panel goes directly below the status panel, so the status panel must already
        // have its size when it is constructed.
        int height = _channelStatusPanel.getSize().height;

        _channelInfoPanel = new ChannelInfoPanel();
        _channelInfoPanel.setLocation(170,105+height);
        add(_channelInfoPanel);
    }

    /**
     * The null checks cover starting before any address is set. Only _mw2, _kw0 and _kw1 are
     * registered here.
     */
    public void start()  {
        super.start();
        if (_mw2 != null && !_mw2.isRegistered()) {
            _mw2.register();
        }
        if (_kw0 != null && !_kw0.isRegistered()) {
            _kw0.register();
        }
        if (_kw1 != null && !_kw1.isRegistered()) {
            _kw1.register();
        }
    }

    /**
     * Every reference is deregistered before super.stop runs.
     */
    public void stop() {
        if (_mw2 != null && _mw2.isRegistered()) {
            _mw2.deregister();
        }
        if (_mw6 != null && _mw6.isRegistered()) {
            _mw6.deregister();
        }
        if (_kw0 != null && _kw0.isRegistered()) {
            _kw0.deregister();
        }
        if (_kw1 != null && _kw1.isRegistered()) {
            _kw1.deregister();
        }
        if (_kw2 != null && _kw2.isRegistered()) {
            _kw2.deregister();
        }
        if (_kw3 != null && _kw3.isRegistered()) {
            _kw3.deregister();
        }
        super.stop();
    }

    public void setModuleAddress(String moduleAddress)
        throws IllegalArgumentException
    {
        // Example "2-5-3-Ter": first=1 and rack=2, second=3 and slot=5, third=5 and channel=3,
        // fourth=-1, type "Ter" gives terminal=true. Input with no dash makes substring(0,-1)
        // throw, and non-numeric parts throw NumberFormatException.
        int first = moduleAddress.indexOf("-");
        int rack = Integer.parseInt(moduleAddress.substring(0,first));
        int second = moduleAddress.indexOf("-",first+1);
        int slot = 0;
        if (second == -1)
            slot = Integer.parseInt(moduleAddress.substring(first+1));
        else
            slot = Integer.parseInt(moduleAddress.substring(first+1,second));
        // The rack and slot are applied before the channel is parsed, so they stay set even if a
        // later parse throws.
        setModuleAddress(rack,slot);

        // A two-part address such as "2-5" leaves second at -1, which gives channel 0, third -1
        // and terminal false.
        int third = (second == -1) ? -1 : moduleAddress.indexOf("-",second+1);
        int channel = 0;
        if (second == -1)
            channel = 0;
        else if (third == -1)
            channel = Integer.parseInt(moduleAddress.substring(second+1));
        else
            channel = Integer.parseInt(moduleAddress.substring(second+1,third));

        // When third is -1 this search starts at index 0, but its result is only read inside the
        // third != -1 branch.
        int fourth = moduleAddress.indexOf("-",third+1);
        boolean terminal = false;
        if (third != -1) {
            String type = (fourth != -1) ? moduleAddress.substring(third+1,fourth) : moduleAddress.substring(third+1);
            terminal = type.equals("Ter");
        }
        monitorChannel(rack,slot,channel,terminal);
    }

    private void monitorChannel(int rack, int slot, int channel, boolean terminal) {
        // Rack 2 with slot 5 gives index 205, so for channel 3 _mw2 gets the address "%MW205.3.2".
        int index = rack*100+slot;

        _channelInfoPanel.setChannel(channel);
        _channelInfoPanel.setTerminal(terminal);

        // Each reference reads a single word (quantity 1) through the comm bean's adaptor. Status
        // changes of _mw2 go to the status panel's listener.
        _mw2 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(), (short)4);
        _mw2.setAddress(new StringBuffer("%MW")
                        .append(index).append(".").append(channel).append(".2").toString());
        _mw2.setQuantity((short)1);
        ((Ref)_mw2).addPropertyChangeListener(_channelStatusPanel.new CommMW2Monitor( ));

        // This address leaves out the channel and always ends in ".1.6", for example "%MW205.1.6".
        // The info panel receives the reference itself.
        _mw6 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(), (short)4);
        _mw6.setAddress(new StringBuffer("%MW")
                        .append(index).append(".1.6").toString());
        _mw6.setQuantity((short)1);
        _channelInfoPanel.setFipwayMonitor(_mw6);

        // %KW words 0 to 3 of the channel each feed their own info-panel listener. Words 2 and 3
        // are also handed to the info panel below.
        _kw0 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(), (short)4);
        _kw0.setAddress(new StringBuffer("%KW")
                        .append(index).append(".").append(channel).append(".0").toString());
        _kw0.setQuantity((short)1);
        ((Ref)_kw0).addPropertyChangeListener(_channelInfoPanel.new CommKW0Monitor( ));

        _kw1 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(), (short)4);
        _kw1.setAddress(new StringBuffer("%KW")
                        .append(index).append(".").append(channel).append(".1").toString());
        _kw1.setQuantity((short)1);
        ((Ref)_kw1).addPropertyChangeListener(_channelInfoPanel.new CommKW1Monitor( ));

        _kw2 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(), (short)4);
        _kw2.setAddress(new StringBuffer("%KW")
                        .append(index).append(".").append(channel).append(".2").toString());
        _kw2.setQuantity((short)1);
        ((Ref)_kw2).addPropertyChangeListener(_channelInfoPanel.new CommKW2Monitor( ));

        _kw3 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(), (short)4);
        _kw3.setAddress(new StringBuffer("%KW")
                        .append(index).append(".").append(channel).append(".3").toString());
        _kw3.setQuantity((short)1);
        ((Ref)_kw3).addPropertyChangeListener(_channelInfoPanel.new CommKW3Monitor( ));

        _channelInfoPanel.setFipioMonitor(_kw2, _kw3);

    }

    /**
     * Both getters return null until init has run.
     */
    public Panel getInfoPanel() {
        return _channelInfoPanel;
    }

    public Panel getStatusPanel() {
        return _channelStatusPanel;
    }

}
