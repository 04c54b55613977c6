/*
 * Shows I/O scanning data as a 16 by 4 grid of colored cells, one per variable, with a status
 * header, a line of transaction and connection counts, and a three-entry legend. start builds a
 * DataManager with an IOScanningHandler, registers this applet for data and errors, and then
 * starts it. dataChange stores each IOScanning result and repaints. The paint methods read only
 * the stored ioScanning, and scrollValueChange shifts which 64 variables the grid shows.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.IOScanning;
import com.prinofen.webdiag.object.IOScanningVariable;
import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.IOScanningHandler;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;

public class IOScanningApplet
	extends DataApplet
	implements DataManagerListener {

	private IOScanning ioScanning;
	/**
	 * Non-configured and unscanned cells both use white, so the grid draws those two states alike.
	 */
	private final static Color NONCONFIGURE_COLOR = Color.white;
	private final static Color SCANNING_COLOR = Color.green;
	private final static Color UNSCANNING_COLOR = Color.white;
	private final static Color DEFAULT_COLOR = Color.red;

	public void dataChange(WebDiagData data) {

		// The stored value is replaced even when null, but only non-null data clears the shown
		// error and repaints.
		ioScanning = (IOScanning) data;
		if (data != null) {
			setError(null);
			validate();
			repaint();
		}
	}

	public void start() {
		super.start();
		manager = new DataManager(refresh, connectionData, new IOScanningHandler());
		manager.addListener(this);
		manager.addErrorListener(this);
		manager.start();

	}

	public void drawTop(Graphics g) {

		super.drawTop(g);

		//Ecriture des informations.
		if (ioScanning != null) {
			g.setColor(TEXT_COLOR);
			FontMetrics fMetrics = g.getFontMetrics();
			FontMetrics bMetrics = g.getFontMetrics(boldFont);

			String text =
				webdiag.getString("ioScanning.status.label") + " : ";
			String status = null;

			if (ioScanning.getStatus() == 1)
				status = webdiag.getString("ioScanning.status.ok");
			else
				status = webdiag.getString("ioScanning.status.nok");

			int length1 = fMetrics.stringWidth(text);
			int length2 = bMetrics.stringWidth(status);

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
				webdiag.getString("ioScanning.nbTransaction") + " : ";
			String nbTrans = String.valueOf(ioScanning.getNbTransactions());

			String text2 =
				" | " + webdiag.getString("ioScanning.nbConnection") + " : ";
			String nbConn = String.valueOf(ioScanning.getNbConnections());

			length1 = fMetrics.stringWidth(text);
			length2 = fMetrics.stringWidth(text2);
			int length3 = bMetrics.stringWidth(nbTrans);
			int length4 = bMetrics.stringWidth(nbConn);

			// Centers the whole second line: the label, the bold transaction count, the separator
			// and the bold connection count are measured together and drawn end to end.
			int start =
				(getWidth() - length1 - length2 - length3 - length4) / 2;

			g.drawString(text, start, 40);
			g.drawString(text2, start + length1 + length3, 40);
			g.setFont(boldFont);
			g.drawString(nbTrans, start + length1, 40);
			g.drawString(
				nbConn,
				start + length1 + length3 + length2,
				40);
			g.setFont(font);
		}

	}

	public void drawCenter(Graphics g) {
		super.drawCenter(g);
		if (ioScanning != null) {
			FontMetrics fMetrics = g.getFontMetrics();
			g.setColor(TEXT_COLOR);
			String title = webdiag.getString("ioScanning.title");
			int length = fMetrics.stringWidth(title);
			g.drawString(title, (getWidth() - length) / 2, 75);
		}
	}

	public void drawBottom(Graphics g) {
		// The legend frames are drawn even before data arrives and without calling
		// super.drawBottom: an outer box at x 100, then three pairs 145 pixels apart, each a 30 by
		// 40 swatch frame and a 105 by 40 label frame.
		g.setColor(FILL_COLOR);
		int gap=100;
		g.drawRect(gap, 285, 440, 50);
		for (int i = 0; i < 3; i++) {
			g.drawRect(gap + 5 + i * 145, 290, 30, 40);
			g.drawRect(gap + 40 + i * 145, 290, 105, 40);
		}
		if (ioScanning != null) {
			g.setColor(TEXT_COLOR);
			g.drawString(
				webdiag.getString("ioScanning.nonConfigured"),
				gap+40+5,
				310);
			g.drawString(
				webdiag.getString("ioScanning.scanned"),
				gap+40+5+145,
				310);
			g.drawString(webdiag.getString("ioScanning.default"),
				gap+40+5+290,
				310);
			g.setColor(NONCONFIGURE_COLOR);
			// Each filled swatch is inset one pixel inside its frame, at x 106, 251 and 396, and
			// its 29 by 39 size leaves the frame outline visible.
			g.fillRect(gap+6, 291, 29, 39);
			g.setColor(SCANNING_COLOR);
			g.fillRect(gap+151, 291, 29, 39);
			g.setColor(DEFAULT_COLOR);
			g.fillRect(gap+296, 291, 29, 39);
		}
	}
	public void drawCenterData(Graphics g) {
		int ite = 0;
		if (ioScanning != null) {
			Enumeration enumeration =
				ioScanning.getVariables(firstVariableIdent, 64);

			while (enumeration.hasMoreElements()) {
				IOScanningVariable variable =
					(IOScanningVariable) enumeration.nextElement();
				// Codes 0 to 3 pick the color; an unlisted status keeps the previous cell's color.
				switch (variable.getStatus()) {
					case 0 :
						g.setColor(NONCONFIGURE_COLOR);
						break;
					case 1 :
						g.setColor(SCANNING_COLOR);
						break;
					case 2 :
						g.setColor(UNSCANNING_COLOR);
						break;
					case 3 :
						g.setColor(DEFAULT_COLOR);
						break;
				} // switch
				// Cell ite goes in row ite / 16 and in column ite % 16 counted from the right:
				// with a width of 640, cell 0 is at x 561, y 101.
				g.fillRect(
					getWidth() - 80 - (ite % 16) * 35 +1,
					101 + (ite / 16) * 45,
					29,
					39);
				ite++;
			} // while
			//si l'enumerateur ne contient pas 64 variables
			//il faut effaces les anciennes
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
		if (ioScanning == null) {
			return;
		}
		if (value < ioScanning.getNbVariables()) {
			this.firstVariableIdent = value;
			repaint();
		}else{
			// A start index at or past the number of variables is not applied; the scroll bar is
			// moved to value / 16 - 1 instead, for example 7 for value 128.
			scroll.setPosition(value/16 - 1);
		}
		
	}
}
