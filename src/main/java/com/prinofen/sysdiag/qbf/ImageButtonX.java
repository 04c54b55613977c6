/*
 * An AWT component that draws an image inside a 3D border of a set thickness. Its preferred size
 * is the image size plus the border on each side. When the mouse enters, it shows statusText in
 * the applet's status bar and can switch to a hand cursor, depending on the public module fields.
 * When the mouse button is released, it fires an action event to the listeners chained by
 * AWTEventMulticaster. The public fields hold module details and up to four menu entries, and
 * callers set them directly.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagUtil;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ImageButtonX extends Component {
private static final int defaultThickness = 1;
private ThreeDRectangle border;
private Image image;
private ActionListener actionListener = null;
private int thickness; // thickness of 3d border around text
private Applet applet = null;
/**
 * There is room for four entries, so a fifth call to setupMenuItem throws
 * ArrayIndexOutOfBoundsException.
 */
public String[] itemList = new String[4];
public int itemIndex = 0;
public int instanceNumber = 0;
public String productName = "xxx 000 00";
public int prodType = 0;
public int inputBytes = 0;
public int outputBytes = 0;
public short moduleId = 0;
public boolean analogType = false;
public String statusText = null;
public ImageButtonX(Image image, Applet applet) {
this(image, applet, defaultThickness);
}
public ImageButtonX(Image image, Applet applet, int thickness) 
{
super();
border = new ThreeDRectangle(this);

this.applet = applet;
setImage(image);
setThickness(thickness);

 addMouseListener(new MouseAdapter  () {
         public void mouseEntered(MouseEvent e)   
         {
            // With no status text, entering the button does nothing, including leaving the cursor
            // unchanged.
            if (statusText != null)
            {
                showStatusText(); 
                    // The hand cursor appears when there are two or more menu entries, any input
                    // or output bytes, or a product name starting with one of the listed prefixes.
                    // For example, "NOE 771 00" with no menu entries gets the hand cursor. The
                    // default "xxx 000 00" with zero bytes and at most one entry does not.
                    if ((itemIndex > 1) || (inputBytes > 0) || (outputBytes > 0) || productName.startsWith("NOE") ||
                           productName.startsWith("NWM") || productName.startsWith("NOM") || productName.startsWith("NOC") ||
                             productName.startsWith("CRP"))
                    {
                     setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    }
            }
         }   
         // Leaving the button always clears the status bar and restores the default cursor, even
         // if entering changed neither.
         public void mouseExited(MouseEvent e)   
         {
            clearStatusText(); 
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }     
         // The action fires on release, not on a full click. Inside this anonymous class, "this"
         // is the MouseAdapter, so listeners get the adapter as the event source, unlike
         // processActionEvent, which passes the button.
         public void mouseReleased(MouseEvent e)
         {
            if (actionListener != null)
             actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, "ImageButtonX Action" ));
         }
 });
}
//---------------------------------------------------------------------------
// clearStatusText: clear the browser status bar
//---------------------------------------------------------------------------
public void clearStatusText()
{
    // An empty string is what blanks the browser status bar.
    applet.showStatus("");
}

//---------------------------------------------------------------------------
// showStatusText: show the status info in the browser's status bar
//---------------------------------------------------------------------------
public void showStatusText()
{
    if (statusText != null) applet.showStatus(statusText);
}

//---------------------------------------------------------------------------
// setStatusText: set up the statusbar text 
//---------------------------------------------------------------------------
public void setStatusText(String statusText)
{
    this.statusText = statusText;
}

//---------------------------------------------------------------------------
// getStatusText: return the statusbar text 
//---------------------------------------------------------------------------
public String getStatusText()
{
    return this.statusText;
}

//---------------------------------------------------------------------------
// setupMenuItem: set up the pop up menu
//---------------------------------------------------------------------------
public void setupMenuItem(String newItem)
{
    itemList[itemIndex] = newItem;
    itemIndex++;
}

public void setThickness(int thickness)
{
this.thickness = thickness;
border.setThickness(thickness);
// Layout is redone only while the button is on screen, when it has a parent to validate.
if (isShowing()) {
invalidate();
getParent().validate();
}
}
public void setImage(Image image)
{
this.image = image;
// The image is waited on here, and again in getPreferredSize, because Image.getWidth and getHeight
// return -1 until the size is known.
if (image != null) SysDiagUtil.waitForImage(this, image);
if (isShowing()) {
invalidate();
getParent().validate();
}
}
public Dimension getPreferredSize()
{
// The border adds thickness on every side; a 32x24 image with thickness 1 gives a preferred size
// of 34x26.
Dimension prefSize = new Dimension(2*thickness, 2*thickness);
if (image != null) {
SysDiagUtil.waitForImage(this, image);
prefSize.width += image.getWidth(this);
prefSize.height += image.getHeight(this);
}
return prefSize;
}
public boolean isRaised()
{
return border.isRaised();
}
public void setRaised()
{
border.raise();
if (this.isShowing()) repaint();
}
public void paint(Graphics g)
{
// The interior is cleared first, then the image is drawn inset by the border thickness, and the
// raised border is painted last over the edges.
border.clearInterior();
if (image != null) g.drawImage(image, thickness, thickness, this);
border.paintRaised();
}
public void processActionEvent()
{
if (actionListener != null)
actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ImageButtonX Action"));
}
/**
 * AWTEventMulticaster chains multiple listeners into one, and a null listener leaves the chain
 * unchanged.
 */
public synchronized void addActionListener(ActionListener l)
{
actionListener = AWTEventMulticaster.add(actionListener, l);
}
public synchronized void removeActionListener(ActionListener l)
{
actionListener = AWTEventMulticaster.remove(actionListener, l);
}
}
