/*
 * Abstract applet base that paints a fixed-width diagnostic grid of four rows of sixteen data
 * cells, each row flanked by boxes showing the first and last variable number of its block, with a
 * legend strip below. Painting clears to white and draws the sections only once initialize is set,
 * then lets child components such as the scroll bar paint on top. Subclasses supply
 * scrollValueChange and may fill the cells by overriding drawCenterData.
 */
package com.prinofen.webdiag;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public abstract class DataApplet extends WebDiagApplet
		implements DataManagerListener, ScrollListener {

	/**
	 * Offset added to every row label: with 0, row 2 shows 33 and 48.
	 */
	protected int firstVariableIdent;
	protected ScrollLink scroll;

	/**
	 * Constructeur
	 */
	public DataApplet() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	} // constructeur

	public void start() {
		super.start();
		// Created in start, so scroll stays null until the applet starts.
		scroll = new ScrollLink(650, 100, 30, 170, 16);
		scroll.addListener(this);

		// With no layout manager, the container does not reposition the scroll bar.
		setLayout(null);
		add(scroll);
		scroll.invalidate();
		scroll.repaint();

	}

	public void paint(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), 1000);
		if (initialize) {
			drawTop(g);
			drawCenter(g);
			drawCenterData(g);
			drawBottom(g);
		}
		// Called last so child components paint over the grid.
		super.paint(g);
	}

//	=========================================================
//
//		Methodes de rafraichissement
//
//	=========================================================	
	public void drawTop(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, 650, 45);
	}

	public void drawCenter(Graphics g) {
		FontMetrics fontMetrics = g.getFontMetrics();

		//trace le cadre de la partie centrale.
		g.setColor(FILL_COLOR);
		g.drawRect(10, 50, getWidth() - 20, 230);

		//trace a fond gris
		g.setColor(Color.lightGray);
		g.fillRect(15, 55, getWidth() - 30, 40);

		//trace les differents identifiants des variables maitres.
		for (int i = 0; i < 4; i++) {
			g.setColor(FILL_COLOR);
			g.fillRect(getWidth() - 45, 100 + i * 45, 30, 40);
			g.fillRect(15, 100 + i * 45, 30, 40);
			g.setColor(TEXT_COLOR);

			String reverse = getParameter("REVERSE_LABELS");
			// Matched case-insensitively: TRUE puts the low number in the left box, otherwise it
			// goes in the right box.
			if (reverse != null && reverse.equalsIgnoreCase("TRUE")) {
				String min = String.valueOf(firstVariableIdent + i * 16 + 1);

				// Centres the text on the left box, which spans x 15 to 45.
				g.drawString(
					min,
					30 - fontMetrics.stringWidth(min) / 2,
					120 + i * 45);

				String max = String.valueOf(firstVariableIdent + i * 16 + 16);

				g.drawString(
					max,
					getWidth()
						- 30
						- fontMetrics.stringWidth(max) / 2,
					120 + i * 45);

			} else {
				String min = String.valueOf(firstVariableIdent + i * 16 + 1);

				g.drawString(
					min,
					getWidth()
						- 30
						- fontMetrics.stringWidth(min) / 2,
					120 + i * 45);

				String max = String.valueOf(firstVariableIdent + i * 16 + 16);

				g.drawString(
					max,
					30 - fontMetrics.stringWidth(max) / 2,
					120 + i * 45);
			}
		}

		//trace les cadres vides qui contiennent les differents data.
		g.setColor(FILL_COLOR);
		// With j from 1 to 16, the last cell starts at x 575 and ends at 605, just left of the
		// right label box at 610.
		for (int i = 0; i < 4; i++)
			for (int j = 1; j <= 16; j++)
				g.drawRect(15 + j * 35, 100 + i * 45, 30, 40);

	}

	public void drawBottom(Graphics g) {
		//trace le cadre autour de la legende.
		g.setColor(FILL_COLOR);
		int gap=35;
		g.drawRect(gap, 285, getWidth() - 2 * gap, 50);
		for (int i = 0; i < 4; i++) {
			g.drawRect(gap + 5 + i * 145, 290, 30, 40);
			g.drawRect(gap + 40 + i * 145, 290, 105, 40);
		}
	}

	public void drawCenterData(Graphics g) {
	}

	/**
	 * Returns the width.
	 * @return int
	 */
	public int getWidth() {
		// Fixed width that all layout arithmetic relies on, e.g. the right label boxes start at
		// 655 - 45 = 610.
		return 655;
	}

	public abstract void scrollValueChange(int value);

}
