package com.prinofen.sysdiag;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A dialog showing a message, with an optional image at its left, and an OK button
 * that dismisses it (its client is told through dialogDismissed).
 */
public class MessageDialog extends BaseDialog implements ActionListener
{
	private Button okButton = new Button("OK");
	
	public MessageDialog(Frame frame, DialogClient client, String title,
		String message, Image image, boolean modal)
	{
		super(frame, title, client, modal);
		
		setLayout(new BorderLayout(10, 10));
		if (image != null)
		{
			add(new ImageCanvas(image), BorderLayout.WEST);
		}
		add(new Label(message), BorderLayout.CENTER);
		
		Panel buttons = new Panel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttons.add(okButton);
		add(buttons, BorderLayout.SOUTH);
		
		okButton.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		dispose();
	}
	
	/**
	 * Draws the dialog's image at its own size.
	 */
	private static class ImageCanvas extends Canvas
	{
		private Image image;
		
		ImageCanvas(Image image)
		{
			this.image = image;
		}
		
		public Dimension getPreferredSize()
		{
			return new Dimension(Math.max(image.getWidth(this), 0), Math.max(image.getHeight(this), 0));
		}
		
		public void paint(Graphics g)
		{
			g.drawImage(image, 0, 0, this);
		}
	}
}
