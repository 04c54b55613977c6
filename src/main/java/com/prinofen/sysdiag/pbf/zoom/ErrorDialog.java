/*
 * Shows an exception to the user in a fixed-size AWT frame. The constructor places an OK button
 * and two title/text label pairs at absolute positions. It then picks a problem and suggestion
 * text by searching the exception message for known substrings, and shows the frame right away.
 * The OK button's listener disposes the frame.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An error dialog that will determine what is going on here
 */
public class ErrorDialog extends java.awt.Frame implements ActionListener
{
    Label title1	= new Label("Problem : ",	java.awt.Label.RIGHT);
    Label title2	= new Label("Suggestion : ",java.awt.Label.RIGHT);
    Label label1	= new Label("", java.awt.Label.LEFT);
    Label label2	= new Label("", java.awt.Label.LEFT);
	Button 	button;
    String  message;

	/**
	 * Construction the dialog frame.
	 */
    public ErrorDialog(Exception e) 
    { 
        //compose the basic message
        super(e.getMessage());
        setResizable(false);
        setLayout(null);

        message = e.getMessage();
        //initialize the display
		setSize(450, 180);
        setBackground(java.awt.Color.lightGray);
		setLocation(150, 200);
        
		//
        // determine a Button at the bottom of the window
        //       
        button = new java.awt.Button("OK");
        button.setForeground(java.awt.Color.blue);
		button.setFont(DefaultFont.bold14);
		button.setBackground(java.awt.Color.lightGray);
		button.setSize(60, 30);
		// Uses the 450x180 size set above, so the button lands at x=(450-100)/2=175 and
		// y=180-65=115; setSize must run before this line.
		button.setLocation((( getSize().width - 100)/2), (getSize().height - 65));
		add(button);
		button.addActionListener(this);
        
        //
        // text for the diagnosic
        //
        label1.setSize(getSize().width- 70, 30);
        label1.setForeground(java.awt.Color.red);
        label1.setFont(DefaultFont.bold12);
        label1.setLocation(110, 30);
        add(label1);
        
        label2.setSize(getSize().width- 50, 30);
        label2.setFont(DefaultFont.bold12);
        label2.setLocation(110, 65);
        add(label2);

        //put a blue title on the two diagnosic line
        title1.setSize(100, 30);
        title1.setForeground(java.awt.Color.blue);
        title1.setFont(DefaultFont.bold14);
        title1.setLocation(5, 30);
        add(title1);
    
        title2.setSize(100, 30);
        title2.setFont(DefaultFont.bold14);
        title2.setForeground(java.awt.Color.blue);
        title2.setLocation(5, 65);
        add(title2);        
        
        // A null message falls back to placeholder text so the indexOf checks below never
        // dereference null; the frame title set by super still uses the raw message.
        if ( message == null )
            message = "Unknown exception"; 
    
        // do we have any idea?
        if ((message.indexOf("XWAY") != -1) ||
            (message.indexOf("Read timed out") != -1) ){
            
            // "XWAY" or "Read timed out" is checked before "Mirror", so a message containing both
            // gets this communication hint.
            setProblem("You probably have a communication problem");
            setResponse("Check your IP and XWAY addresses");
           
        } else
            if ( message.indexOf("Mirror") != -1)
            {
                setProblem("Connection done but communication error");
                setResponse("ReLoad the applet");
            } else {
                setProblem("Unknown Error");
                setResponse("Call your Administrator");            
            }
        
		//initialize the display
		setVisible(true);
    }    
    

    private void setResponse(String s) {
        // Appends to the current text rather than replacing it; the labels start empty and the
        // constructor calls each setter once.
        label2.setText(label2.getText() + s);     
    }

    private void setProblem(String s) {
        label1.setText(label1.getText() + s);     
    }
    
	/**
	 *  Function to treat the diagram button event.
	 */
	public void actionPerformed(ActionEvent e)
	{
        // Only the OK button registers this listener, so this check passes for its clicks and
        // disposing closes the frame.
        if (e.getSource() == button)
            dispose();
	}
}
