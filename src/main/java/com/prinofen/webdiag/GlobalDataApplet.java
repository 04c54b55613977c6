/*
 * Shows global data as a 16 by 4 grid of colored cells, with a status header and a color legend.
 * start creates a DataManager with a GlobalDataHandler, registers this applet for both data and
 * errors, and starts the polling thread. Each dataChange stores the new GlobalData and repaints.
 * The draw methods paint only from the stored data and skip it until some has arrived, and
 * scrollValueChange moves the window of 64 variables that the grid shows.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.GlobalData;
import com.prinofen.webdiag.object.GlobalDataVariable;
import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.GlobalDataHandler;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;

public class GlobalDataApplet extends DataApplet {
	private GlobalData globalData;
	private final static Color NONCOFIGURE_COLOR = Color.white;
	private final static Color SUBVARIABLE_COLOR = Color.green;
	private final static Color PUBVARIABLE_COLOR = Color.black;
	private final static Color DEFAULT_COLOR = Color.red;

	/**
	 * Runs on the polling thread; the cast accepts null, but only a non-null result clears the
	 * error message and triggers a repaint.
	 */
	public void dataChange(WebDiagData data) {
		globalData = (GlobalData) data;
		if (data != null) {
			setError(null);
			validate();
			repaint();
		}
	}

	public void start() {
		super.start();
		manager = new DataManager(refresh, connectionData, new GlobalDataHandler());
		manager.addListener(this);
		manager.addErrorListener(this);
		manager.start();

	}

	public void drawTop(Graphics g) {

		super.drawTop(g);

		//Ecriture des informations.
		if (globalData != null) {
			g.setColor(TEXT_COLOR);
			FontMetrics fMetrics = g.getFontMetrics();
			FontMetrics bMetrics = g.getFontMetrics(boldFont);

			String text =
				webdiag.getString("globalData.status.label") + " : ";
			String status = null;

			if (globalData.getStatus() == 1)
				status = webdiag.getString("globalData.status.ok");
			else
				status = webdiag.getString("globalData.status.nok");

			int length1 = fMetrics.stringWidth(text);
			int length2 = bMetrics.stringWidth(status);

			// The label and the bold value are centered as one run: with a width of 600, a label
			// 80 wide and a value 40 wide, the label starts at 240 and the value at 320.
			g.drawString(
				text,
				(getWidth() - length1 - length2) / 2,
				20);
			g.setFont(boldFont);
			g.drawString(
				status,
				(getWidth() - length1 - length2) / 2 + length1,
				20);
			g.setFont(font);

			text =
				webdiag.getString("globalData.nbSubscription") + " : ";
			String nbSubsc = String.valueOf(globalData.getNbSubscriptions());

			String text2 =
				" | " + webdiag.getString("globalData.nbPublication") + " : ";
			String nbPubl = String.valueOf(globalData.getNbPublications());

			length1 = fMetrics.stringWidth(text);
			length2 = fMetrics.stringWidth(text2);
			int length3 = bMetrics.stringWidth(nbSubsc);
			int length4 = bMetrics.stringWidth(nbPubl);

			int start =
				(getWidth() - length1 - length2 - length3 - length4) / 2;

			// The second line is drawn as label, subscription count, separator, publication count,
			// each starting where the previous one ends, with the counts in the bold font.
			g.drawString(text, start, 40);
			g.drawString(text2, start + length1 + length3, 40);
			g.setFont(boldFont);
			g.drawString(nbSubsc, start + length1, 40);
			g.drawString(nbPubl, start + length1 + length3 + length2, 40);
			g.setFont(font);
		}
	}

	public void drawCenter(Graphics g) {
		super.drawCenter(g);
		if (globalData != null) {
			FontMetrics fMetrics = g.getFontMetrics();
			g.setColor(Color.black);
			String legend = webdiag.getString("globalData.status.label");
			int length = fMetrics.stringWidth(legend);
			g.drawString(
				legend,
				(getWidth() - length) / 2,
				75);
		}
	}

	public void drawBottom(Graphics g) {
		super.drawBottom(g);
		if (globalData != null) {
			int gap = 35; 
			g.setColor(TEXT_COLOR);
			g.drawString(webdiag.getString("globalData.nonConfigured"),
						80,
						310);
			g.drawString(webdiag.getString("globalData.subVariable"),
						225,
						310);
			g.drawString(webdiag.getString("globalData.pubVariable"),
						370,
						310);
			g.drawString(webdiag.getString("globalData.default"),
						515,
						310);
			// Swatches sit 145 pixels apart at x 41, 186, 331 and 476, the same spacing as the
			// legend text at 80, 225, 370 and 515.
			g.setColor(NONCOFIGURE_COLOR);
			g.fillRect(gap+6, 291, 29, 39);
			g.setColor(SUBVARIABLE_COLOR);
			g.fillRect(gap+151, 291, 29, 39);
			g.setColor(PUBVARIABLE_COLOR);
			g.fillRect(gap+296, 291, 29, 39);
			g.setColor(DEFAULT_COLOR);
			g.fillRect(gap+441, 291, 29, 39);
		}
	}
	public void drawCenterData(Graphics g) {
		int ite = 0;
		if (globalData != null) {
			// Fetches up to 64 variables starting at firstVariableIdent, one per cell of a
			// 16-column, 4-row grid.
			Enumeration enumeration =
				globalData.getVariables(firstVariableIdent, 64);

			while (enumeration.hasMoreElements()) {
				GlobalDataVariable variable =
					(GlobalDataVariable) enumeration.nextElement();
				// Status codes 0 to 3 select a color; any other status keeps the color set for the
				// previous cell.
				switch (variable.getStatus()) {
					case 0 :
						g.setColor(NONCOFIGURE_COLOR);
						break;
					case 1 :
						g.setColor(SUBVARIABLE_COLOR);
						break;
					case 2 :
						g.setColor(PUBVARIABLE_COLOR);
						break;
					case 3 :
						g.setColor(DEFAULT_COLOR);
						break;
				} // switch
				
				// Cells run right to left within a row: with a width of 640, cell 17 (row 1,
				// column 1) is filled at x 526, y 146.
				g.fillRect(
					getWidth() - 80 - (ite % 16) * 35 +1,
					101 + (ite / 16) * 45,
					29,
					39);
				ite++;
			} // while

			/*
			 * If the enumeration holds fewer than 64 variables,
			 * clear the remaining cells of the old data.
			 */
			g.setColor(Color.white);
			while (ite < 64) {				
				g.fillRect(
					getWidth() - 80 - (ite % 16) * 35 +1,
					101 + (ite / 16) * 45,
					29,
					39);

				ite++;
			} // while
		} // if
	} // drawCenterData

	public void scrollValueChange(int value){
		if (globalData == null) {
			return;
		}
		// A start index at or past the number of variables is not applied; instead the scroll
		// position is set to value / 16 - 1, so value 128 sets position 7.
		if (value < globalData.getNbVariables()) {
		this.firstVariableIdent = value;
		repaint();
		}else{
			scroll.setPosition(value/16 - 1);
		}
	}
	
}
