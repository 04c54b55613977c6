/*
 * Builds an immediately visible window for an exception: the exception message becomes the title
 * and is matched by substring to a fixed problem and suggestion pair. A message containing "XWAY"
 * or "Read timed out" is treated as a communication problem, one containing "Mirror" as a
 * communication error after connecting, and anything else as unknown. The OK button disposes of
 * the window.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ErrorDialog extends Frame implements ActionListener {

    Label title1 = new Label("Problem : ", Label.RIGHT);
    Label title2 = new Label("Suggestion : ", Label.RIGHT);
    Label label1 = new Label("", Label.LEFT);
    Label label2 = new Label("", Label.LEFT);
    Button button;
    String message;

    public ErrorDialog(Exception e) {
        super(e.getMessage());
        setResizable(false);
        setLayout(null);
        message = e.getMessage();
        setSize(450, 180);
        setBackground(java.awt.Color.lightGray);
        setLocation(150, 200);

        button = new Button("OK");
        button.setForeground(Color.blue);
        button.setFont(DefaultFont.bold14);
        button.setBackground(java.awt.Color.lightGray);
        button.setSize(60, 30);
        // getSize already reflects the earlier setSize(450, 180), so the button sits at x = (450 -
        // 100) / 2 = 175 and y = 180 - 65 = 115.
        button.setLocation((getSize().width - 100) / 2, getSize().height - 65);
        add(button);
        button.addActionListener(this);

        label1.setSize(getSize().width - 70, 30);
        label1.setForeground(Color.red);
        label1.setFont(DefaultFont.bold12);
        label1.setLocation(110, 30);
        add(label1);

        label2.setSize(getSize().width - 50, 30);
        label2.setFont(DefaultFont.bold12);
        label2.setLocation(110, 65);
        add(label2);

        title1.setSize(100, 30);
        title1.setForeground(Color.blue);
        title1.setFont(DefaultFont.bold14);
        title1.setLocation(5, 30);
        add(title1);

        title2.setSize(100, 30);
        title2.setFont(DefaultFont.bold14);
        title2.setForeground(Color.blue);
        title2.setLocation(5, 65);
        add(title2);

        // A null message becomes "Unknown exception" so the indexOf calls cannot throw; it then
        // falls through to the unknown case. Matching is case-sensitive, and the XWAY/timeout test
        // runs first.
        if (message == null)
            message = "Unknown exception";
        if (message.indexOf("XWAY") != -1 || message.indexOf("Read timed out") != -1) {
            setProblem("You probably have a communication problem");
            setResponse("Check your IP and XWAY addresses");
        }
        else if (message.indexOf("Mirror") != -1) {
            setProblem("Connection done but communication error");
            setResponse("ReLoad the applet");
        }
        else {
            setProblem("Unknown Error");
            setResponse("Call your Administrator");
        }

        setVisible(true);
    }

    /**
     * Appends to the label's existing text; the label starts empty and this is called once, so it
     * ends up holding just s.
     */
    private void setResponse(String s) {
        label2.setText(label2.getText() + s);
    }

    private void setProblem(String s) {
        label1.setText(label1.getText() + s);
    }

    /**
     * Only the dialog's own OK button triggers dispose, which closes the window and frees its
     * resources.
     */
    public void actionPerformed(ActionEvent evt) {
        Object object = evt.getSource();
        if (object == button)
            dispose();
    }
}
