/*
 * Provides a small AWT rack selector made of a left button, a label with the current rack number
 * and a right button. Each release of an enabled button moves the current rack one step, within
 * firstRackNumber to firstRackNumber + numberOfRack - 1. After every change, updatePanel refreshes
 * the label and the button states. Registered ActionListeners then get a "RackSelection" event and
 * can read the new rack through getNCurrentRack.
 */
package com.prinofen.sysdiag.qbf;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ChangeRackPanel extends Panel implements MouseListener
{
	private static final long serialVersionUID = 9177521250223785816L;
	/**
	 * Valid racks run from firstRackNumber through firstRackNumber + numberOfRack - 1; e.g. a
	 * first rack of 2 and a count of 3 allow racks 2, 3 and 4.
	 */
	private short firstRackNumber;
    private short numberOfRack;
    private Label labelRackNum;
    private Applet applet;
    private short nCurrentRack;
    /**
     * Null until a listener is added; AWTEventMulticaster chains several listeners into one.
     */
    private ActionListener actionListener=null;    
    private Button butRackLeft;
    private Button butRackRight;
    /**
     * Constructor.
     * @param applet the applet to which the panel is added
     * @param firstRackNumber the first rack number of the group of racks
     * @param numberOfRack the number of racks of the group
     */
    public ChangeRackPanel(Applet applet, short firstRackNumber, short numberOfRack )
    {
        super();
        this.firstRackNumber = firstRackNumber;
        // The selection starts at the first rack of the group.
        this.nCurrentRack = firstRackNumber;
        this.numberOfRack = numberOfRack;
        this.applet = applet;
        // Must run before any call to updatePanel, since updatePanel uses the buttons and the
        // label that this method creates.
        addControlsInPanel();
    }

    public short getNCurrentRack()
    {
        return nCurrentRack;
    }

    /**
     * There is no range check: the value is shown as given, the buttons are enabled from it, and
     * no action event is fired.
     */
    public void setNCurrentRack(short currentRack)
    {
        nCurrentRack = currentRack;
        updatePanel();
    }

    /*****************************************************************************************
      * private method : addControlsInPanel()
    ****************************************************************************************/
    private void addControlsInPanel() 
    {
        butRackLeft   = new Button(" < ");
        butRackRight = new Button(" > ");
        // This initial text is replaced right away by updatePanel with nCurrentRack, which equals
        // firstRackNumber at this point.
        labelRackNum = new Label(Short.toString(firstRackNumber));
        
        add(butRackLeft);
        
        labelRackNum.setAlignment(Label.CENTER);
        add(labelRackNum);
      
        add(butRackRight);
        
        butRackLeft.addMouseListener(this);
        butRackRight.addMouseListener(this);

        updatePanel();   
    }

    /*****************************************************************************************
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
    ****************************************************************************************/
    public void mouseClicked(MouseEvent event) {}

     /*****************************************************************************************
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
    ****************************************************************************************/
    public void mouseEntered(MouseEvent event) {}
    
    /*****************************************************************************************
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
    ****************************************************************************************/
    public void mouseExited(MouseEvent event) {}
    
    /*****************************************************************************************
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
    ****************************************************************************************/
    public void mousePressed(MouseEvent event) {}
    
    /*****************************************************************************************
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
    ****************************************************************************************/
    public void mouseReleased(MouseEvent e) 
    { 
        // The range is kept only through the buttons' enabled state set in updatePanel. Listeners
        // are notified after updatePanel, so getNCurrentRack already returns the new rack.
        if(e.getSource() == butRackRight) 
        {
            nCurrentRack++;
            updatePanel();
            if(actionListener != null)
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "RackSelection"));
        }
        else if (e.getSource() == butRackLeft) 
        {
            nCurrentRack--;
            updatePanel();
            if(actionListener != null)
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "RackSelection"));
        }
    }

    
    /*****************************************************************************************
      * private method : updatePanel()
    ****************************************************************************************/
    private void updatePanel() 
    {
        // The sum is computed in int, so the comparison cannot overflow a short. With a first rack
        // of 2 and a count of 3, rack 4 has left enabled and right disabled; with a count of 1,
        // both buttons are disabled.
        butRackLeft.setEnabled(nCurrentRack > firstRackNumber);
        butRackRight.setEnabled(nCurrentRack < (firstRackNumber + numberOfRack - 1));
        labelRackNum.setText(Short.toString(nCurrentRack));
    }

    /**
     * Synchronized so that concurrent add and remove calls do not lose a listener while the chain
     * is rebuilt.
     */
    public synchronized void addActionListener(ActionListener l) 
    {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /**
     * Keeps the current rack even if it now lies past the new last rack; only the button states
     * and the label are refreshed.
     */
    public void setNumberOfRack(short numberOfRack)
    {
        this.numberOfRack = numberOfRack;
        updatePanel();
    }

}
