package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.BorderPanel;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * panel d'un module du rack
 */
public class ModulePanel extends BorderPanel {

    
    private int _number;
    /** le panel du no du slot */
    private NumberPanel _numberPanel;
    
    private static final Font FONT=new Font("SansSerif",Font.BOLD,12);

    public static final Dimension DIM =new Dimension(46,200);

     /** le curseur d'origine */
    private Cursor  _oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    
    /** le module est juste un double module */
    private int _doubleModule = 1; // 1 : single ; 2 : primary; -2 : secondary
 

    protected MouseListener getMouseListener() {
        return _mouseListener;
    }
    
    /**
     * Listener du module
     */
    private MouseListener _mouseListener = new MouseAdapter() {
        public void mouseReleased(MouseEvent e) {
            if (isEmptyModule()) {
                return;   // Nothing to do
            }
            switch (e.getID()) {
                case MouseEvent.MOUSE_RELEASED:
                    // Selected Module ref
                    if (getCursor() != null) {
                        if (getCursor().getType() != Cursor.WAIT_CURSOR) {
                            _oldCursor = getCursor();
                            setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        }
                    }

                    firePropertyChange("Selected Module", null, _number + "");
                    break;
                
                default :
                    break; 
            }
        }
    };


    /**
     * constructeur
     * @param number le no du slot
     */
    public ModulePanel(int number) {
        super(1, FONT);
        _number = number;
        _numberPanel = new NumberPanel(number + "");
        add(_numberPanel);
        addMouseListener(_mouseListener);
    }
    
    /**
     * indique que c'est un module double 1: simple 2 : primaire -2 :secondaire
     */
    public void setDoubleModule(int i) {     
        _emptyModule = false;
        _doubleModule = i;
    }

    public int getDoubleModule() {
        return _doubleModule;
    }

     /** l'information dit que le module est vide */
    private boolean _emptyModule= true;
    
    /** 
     * @return l'information dit que le module est vide 
     */
    public boolean isEmptyModule() {
        return _emptyModule;
    }
  
    /** 
     * @return le no du slot 
     */
    public int getNumber() { return _number; }
  
    /**
     * vide le panel et le panel du numero
     */
    public void setEmptyModule() {
        _version = null;
        _model = null;
        _doubleModule = 1;
        _emptyModule = true;
        _oldCursor = this.getCursor(); 
        this.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
        setBackgroundColor(Color.white);
        _numberPanel.setLocation(0,0);
        _numberPanel.setBackgroundColor(Color.white);
        invalidate();
        repaint();
    }


    public void setModule(String model, String version, boolean fExistingModule, int doubleModule) {      
        _model  = model;
        _version = version;
        _emptyModule = false;
        _oldCursor = this.getCursor(); 
        this.setCursor(new Cursor (Cursor.HAND_CURSOR));
        setBackgroundColor(Color.yellow);
        if (( doubleModule == 2) || ( doubleModule == -2)) {
            _doubleModule = doubleModule;
            setSize(DIM.width*2+1, DIM.height);
        }
        if (fExistingModule)
            _numberPanel.setBackgroundColor(Color.yellow);
        else
            _numberPanel.setBackgroundColor(Color.red);
        invalidate(); 
        repaint();
    }
    
    public Dimension getPreferredSize() {
        if (( _doubleModule == 2) || ( _doubleModule == -2)) {
            Dimension  dim=new Dimension();
            dim.width=DIM.width*2+1;
            dim.height=DIM.height;
            return dim;
        }
        return DIM;
    }
    public Dimension getMinimumSize() {
        return DIM;
    }

    
    /** Modele du module */
    private String _model;
    /** version du module */
    private String _version;
    protected void drawText(Graphics g) { 
        String label = null;
        if(_model != null) label = _model;
        if(_version != null) label = label + " " + _version; 
        drawVerticalLabel(g, label, 12);
    }
    public void paint(Graphics g) {
        if ((getCursor() != null) && (getCursor().getType() == Cursor.WAIT_CURSOR))
            setCursor(_oldCursor);
        super.paint(g);
    }
    
    /**
     * recupere le modele du module
     * @return le modele du module
     */
    public String getModel(){
        return _model;
    }
    
    /**
     * recupere la version du module
     * @return la version du module
     */
    public String getVersion(){
        return _version;
    }
}
