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

public class ChangeRackPanel extends Panel implements MouseListener {

    private static final long serialVersionUID = 9177521250223785816L;
    private short firstRackNumber;


    // The displayed rack number
    private Label labelRackNum;

    private Applet applet;

    private short nCurrentRack;
    private short numberOfRack;

    /**
     * The listener of action on buttons (<) and (>)
     */
    private ActionListener actionListener=null;

    /**
     *
     * @param applet The owning applet
     * @param firstRackNumber First selectable rack number
     * @param numberOfRack Number of selectable racks
     */
    public ChangeRackPanel(Applet applet, short firstRackNumber , short numberOfRack) {
        this.firstRackNumber = firstRackNumber;
        nCurrentRack = firstRackNumber;
        this.numberOfRack = numberOfRack;
        this.applet = applet;
        addControlsInPanel();
    }

    /**
     *
     * @return The current shown rack number
     */
    public short getNCurrentRack() {
        return nCurrentRack;
    }

    /**
     *
     * @param nCurrentRack rack number to show
     */
    public void setNCurrentRack(short nCurrentRack) {
        this.nCurrentRack = nCurrentRack;
        updatePanel();
    }

    private Button butRackLeft;
    private Button butRackRight;

    /*
     *  Colocar controles al panel
     */
    private void addControlsInPanel() {
        butRackLeft = new Button(" < ");
        butRackRight = new Button(" > ");
        labelRackNum = new Label(Short.toString(firstRackNumber));

        add(butRackLeft);
        labelRackNum.setAlignment(Label.CENTER);
        add (labelRackNum);
        add(butRackRight);

        // now listen the click on these buttons
        butRackLeft.addMouseListener(this);
        butRackRight.addMouseListener(this);

        // now use the values to disable buttons where necessary

        updatePanel();
    }


    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent event) {
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent event) {
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent event) {
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent event) {
    }

    /**
     * When a button is clicked, we increase or decrease the value
     * of the current shown rack
     */
    public void mouseReleased(MouseEvent event) {
        if (event.getSource() == butRackRight ) {
            nCurrentRack++;
            updatePanel();
            if (actionListener != null)
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "RackSelection"));

        } else if (event.getSource() == butRackLeft ) {
            nCurrentRack--;
            updatePanel();
            if (actionListener != null)
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "RackSelection"));

        }
    }

    /**
     * Update the display (enable buttons, values etc.)
     */
    private void  updatePanel() {
        butRackLeft.setEnabled(nCurrentRack > firstRackNumber);
        butRackRight.setEnabled(nCurrentRack < firstRackNumber+numberOfRack-1);
        labelRackNum.setText(Short.toString(nCurrentRack));
    }

    public synchronized void addActionListener(ActionListener listener) {
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public synchronized void removeActionListener(ActionListener listener) {
        actionListener = AWTEventMulticaster.remove(actionListener, listener);
    }

    /**
     * @param numberOfRack The numberOfRack to set.
     */
    public void setNumberOfRack(short numberOfRack) {
        this.numberOfRack = numberOfRack;
        updatePanel();
    }

}
