/*
 * Provides a lamp-style indicator that a parent component draws inside a rectangle, showing an on
 * or off caption, font and colours chosen from a boolean value that can be inverted. When a flash
 * interval is set, the first paint starts a thread running this object's run loop, which toggles a
 * flash flag and repaints through the parent's graphics. The setters for value, interval and
 * inversion, the paint method and the run loop all synchronize on this object and share the
 * flasher, fFlash and fPainted state. Call setBounds before painting, because the box starts as an
 * empty rectangle at the origin.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.io.Serializable;

class Light implements Runnable, Serializable {

	static final long serialVersionUID = 7654703374185757778L;

	//Runnable
	private transient Thread flasher;
	/**
	 * Transient, so after deserialization flasher is null and the next paint with a non-zero
	 * interval starts a new thread.
	 */
	private transient boolean fFlash;
	private transient boolean fPainted;

	// general
	private Component parent;
	private Rectangle box;

	// ActiveBeak parameters
	private boolean value = false;
	private String onWord = "";
	private Color onForegrnd = Color.black;
	private Color onBackgrnd = Color.green;
	private Font onFont = new Font("SansSerif", Font.PLAIN, 12);
	private String offWord = "";
	private Color offForegrnd = Color.black;
	private Color offBackgrnd = Color.red;
	private Font offFont = new Font("SansSerif", Font.PLAIN, 12);
	/**
	 * Shape ids are the constants below; paint draws any unknown id as a plain rectangle.
	 */
	private int idShape = RECT_LIGHT;
	private int flashDelay;

	private boolean fInvert= false;					// input invert option


	static final int RECT_LIGHT = 0;
	static final int RNDRECT_LIGHT = 1;
	static final int OVAL_LIGHT = 2;
	static final int CIRCLE_LIGHT = 3;
	static final int N_LIGHT = 4;


	Light(Component parent) {
		box = new Rectangle();
		this.parent = parent;
	}


	/**
	 * Width is fixed at 16; height is the taller of the on and off fonts, measured through the
	 * default toolkit because no Graphics is at hand.
	 */
	Dimension getMinimumSize() {
		int h = Math.max(Toolkit.getDefaultToolkit().getFontMetrics(onFont).getHeight(),
		       			 Toolkit.getDefaultToolkit().getFontMetrics(offFont).getHeight());
		return new Dimension(16,h);
	}



	void setBounds(Rectangle box) {
		this.box = box;
	}


	/**
	 * Clears fPainted so the flasher thread repaints the off state once more; this method does not
	 * repaint by itself.
	 */
	synchronized void setValue(boolean value) {
		this.value = value;
		fPainted = false;
	}

	boolean getValue() {
		return value;
	}


	void setOnWord(String onWord) {
		this.onWord = onWord;
	}

	String getOnWord() {
		return onWord;
	}


	void setOnForeground(Color onForegrnd) {
		this.onForegrnd = onForegrnd;
	}

	Color getOnForeground() {
		return onForegrnd;
	}

	void setOnBackground(Color onBackgrnd) {
		this.onBackgrnd = onBackgrnd;
	}

	Color getOnBackground() {
		return onBackgrnd;
	}

	void setOnFont(Font onFont) {
		this.onFont = onFont;
	}

	Font getOnFont() {
		return onFont;
	}


	void setOffWord(String offWord) {
		this.offWord = offWord;
	}

	String getOffWord() {
		return offWord;
	}


	void setOffForeground(Color offForegrnd) {
		this.offForegrnd = offForegrnd;
	}

	Color getOffForeground() {
		return offForegrnd;
	}

	void setOffBackground(Color offBackgrnd) {
		this.offBackgrnd = offBackgrnd;
	}

	Color getOffBackground() {
		return offBackgrnd;
	}

	void setOffFont(Font offFont) {
		this.offFont = offFont;
	}

	Font getOffFont() {
		return offFont;
	}


	/**
	 * Zero turns flashing off; any other value is clamped to 200..2000 ms, so 50 or a negative
	 * value gives 200 and 5000 gives 2000.
	 */
	synchronized void setFlashInterval(int flashInterval) {
		if (flashInterval == 0) {
			flashDelay = 0;
		} else {
			flashDelay = Math.min(Math.max(flashInterval,200),2000);
		}
		fPainted = false;
	}

	int getFlashInterval() {
		return flashDelay;
	}


	void setShape(int idShape) {
		this.idShape = idShape;
	}

	int getShape() {
		return idShape;
	}


	synchronized void setInputInverted(boolean fInvert) {
		this.fInvert = fInvert;
		fPainted = false;
	}

	boolean isInputInverted() {
		return fInvert;
	}


	synchronized void paint(Graphics g) {
		// Flashing is stopped here rather than in the setter: clearing flasher and notifying wakes
		// the run loop, which then sees null and exits.
		if (flashDelay == 0) {
			flasher = null;
			fFlash = false;
			this.notify();
		} else if (flasher == null)  {
			flasher =  new Thread(this);
			flasher.start();
		}

		boolean lightOn = fInvert ? !value : value;
		String caption = lightOn ? onWord : offWord;
		Font font = lightOn ? onFont : offFont;
		Color foreground = lightOn ? onForegrnd: offForegrnd;
		Color background = lightOn ? onBackgrnd: offBackgrnd;
		// Flashing applies only in the on state; the off state is always drawn steadily.
		boolean flash = lightOn ? fFlash : false;


		Shape clip = g.getClip();
		FontMetrics fm = g.getFontMetrics(font);
		// Centres the caption, but a caption wider than the box is left-aligned at box.x so its
		// start stays visible.
		int x = box.x + (box.width - fm.stringWidth(caption)) / 2;
		if (x < box.x) x = box.x;   // text does not fit
		// Baseline for vertical centring: with box.y 0, height 20, font height 15 and descent 3, y
		// = (20+15)/2 - 3 = 14.
		int y = box.y + (box.height + fm.getHeight()) / 2 - fm.getDescent();

		// While flashing, foreground and background trade places, so the fill takes the text
		// colour and the text takes the fill colour.
		g.setColor(flash ? foreground : background);		// part of the ON state

		// fill background
		int arc;
		switch (idShape) {
			case RNDRECT_LIGHT:
				// Corner arc is a quarter of width plus height, e.g. a 40x20 box gives arc 15.
				arc = (box.width+box.height)/4;
				g.fillRoundRect(box.x, box.y, box.width, box.height, arc, arc);
				break;
			case OVAL_LIGHT:
				g.fillOval(box.x, box.y, box.width, box.height);
				break;
			case CIRCLE_LIGHT:
				int w;
				// The circle's diameter is the shorter side, centred along the longer one: a 40x20
				// box gives a 20-pixel circle shifted 10 pixels right.
				if (box.width > box.height) {
					w = box.height;
					g.fillOval(box.x + (box.width - w)/2, box.y, w, w);
				} else {
					w = box.width;
					g.fillOval(box.x, box.y + (box.height - w)/2, w, w);
				}
				break;
			case RECT_LIGHT:
			default:
				g.fillRect(box.x, box.y, box.width, box.height);
		}

		// write caption
		g.setColor(flash ? background : foreground);
		g.setFont(font);
		// Clips the caption to the box so overlong text is cut at its edge; the original clip is
		// restored afterwards.
		g.setClip(box);
		g.drawString(caption, x, y);
		g.setClip(clip);
	}


	public synchronized void run() {
		fPainted = false;
		while (flasher != null) {
			try {
				this.wait(flashDelay);
			} catch (InterruptedException e) {
			}
			if (flasher != null) {
				fFlash = !fFlash;
				// True when the light is off: it is repainted only once after a change clears
				// fPainted, while the on state is repainted on every toggle to show the flash.
				if (fInvert ? value : !value) {
					if (!fPainted) {
						Graphics g = parent.getGraphics();
						if (g != null) {
							paint(g);
							g.dispose();
						}
						fPainted = true;
					}
				} else {
					Graphics g = parent.getGraphics();
					if (g != null) {
						paint(g);
						g.dispose();
					}
					fPainted = true;
				}
			}
		}
	}

}
