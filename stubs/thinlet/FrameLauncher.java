package thinlet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stand-in for thinlet.FrameLauncher of the Thinlet GUI library (no registry serves it): shows a
 * Thinlet view in a window of the given title and size; closing the window ends the program.
 */
public class FrameLauncher extends Frame
{
	public FrameLauncher(String title, Thinlet content, int width, int height)
	{
		super(title);
		setLayout(new BorderLayout());
		setBackground(Color.white);
		add(content, BorderLayout.CENTER);
		setSize(width, height);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		setVisible(true);
	}
}
