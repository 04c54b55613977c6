/*
 * Builds a grid of numbered point labels, one for each index from start up to end. Each label is
 * stored in the caller's array at its own index and shows its one-based number in black on black.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

class DigitalDataPanel extends Panel
{
		private Font lblfont = new Font("Arial Unicode MS",Font.BOLD,12);

		DigitalDataPanel(Label[] LabelArr, int end, int start)
		{
			GridBagConstraints c = new GridBagConstraints();
			GridBagLayout gbLayout = new GridBagLayout();
			setLayout(gbLayout);
			c.fill = GridBagConstraints.BOTH;
			c.gridwidth = 1;
			c.anchor = GridBagConstraints.WEST;
			int index = start;
			String path;

			for (int i = start; i < end; i++)
			{
				c.gridwidth = 1;
				if (index % 8 == 0)
				{
					// Each index divisible by 8 moves to the next column; gridx starts at RELATIVE
					// (-1), so the first such step lands on column 0.
					c.gridx++;
				}

				if (index > (end - 8))
				{
					c.gridwidth = GridBagConstraints.REMAINDER;
				}

				path = Integer.toString(index+1);
				LabelArr[i] = createLabel(path, c, gbLayout, Color.black, Color.black);
				index++;
			}
		}

		Label createLabel(String s, GridBagConstraints c, GridBagLayout gbl, Color background, Color font)
		{
			Label PointLabel = new Label(s, Label.CENTER);
			PointLabel.setFont(lblfont);
			PointLabel.setBackground(background);
			PointLabel.setForeground(font);
			gbl.setConstraints(PointLabel, c);
			add(PointLabel);
			return PointLabel;
		}
	}
