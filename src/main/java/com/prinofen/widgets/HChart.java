/*
 * Draws a scrolling strip chart of up to six pens into an off-screen image and copies it onto the
 * parent component at box. A thread made by start calls updateChart once per updateInterval
 * milliseconds; each call shifts the image one pixel left, redraws the freed right column with
 * background, grid and each pen's last y, then paints onto the parent. setValue maps a value from
 * minimum..maximum to a y pixel and draws the step from the pen's previous y in that column. Most
 * appearance setters call reset, which drops the image so it is rebuilt.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

class HChart implements Runnable, Serializable
{
//Serialization support.
    static final long serialVersionUID =          5378265025541520019L;
    
    static final Color [] defaultColors =
        {Color.black, Color.red, Color.green, Color.blue, Color.orange, Color.lightGray};
    static final int MAX_PENS = defaultColors.length;
    /**
     * Pixel spacing of vertical grid lines, and also the number of scroll steps between new ones,
     * so lines drawn at creation and lines added later keep the same spacing.
     */
    static final int XGRID_WIDTH = 10;
    
    /**
     * Off-screen image the size of box; null means updateChart must rebuild it, as after any reset
     * or deserialization.
     */
    private transient Image              chart;
    private transient Thread             engine;
    private transient int                nUpdate;
    private transient float []           values;
    /**
     * Per pen, the y pixel last plotted, or null if the pen has no value yet and is not drawn.
     */
    private transient Integer []         lastValues;
    
    private Color []                     penColors = new Color [MAX_PENS];
    /**
     * Lock for run and stop and the object they wait and notify on, separate from the chart's own
     * lock.
     */
    private Object                       updateControl = new Integer(0);
    private float                        minimum;
    private float                        maximum = 100.0f;
    private int                          updateInterval = 1000;
    private int                          gridDivisions;
    private Color                        background = Color.white;
    private Color                        gridColor = Color.lightGray;
    private Component                    parent;
    private TScale                       scale;
    private Rectangle                    box = new Rectangle();
    private Color                        foreground;


    HChart(Component parent, TScale scale)
    {
        super();
        this.parent = parent;
        this.scale = scale;
        System.arraycopy(defaultColors, 0, penColors, 0, penColors.length);
    }


    void start()
    {
        if (engine == null)
        {
            engine = new Thread(this);
            engine.start();
        }
    }


    void stop()
    {
        Thread engineCopy = null;
        // Clearing engine and notifying under the lock wakes run from its wait, so it exits now
        // rather than after up to updateInterval ms.
        synchronized (updateControl)
        {
            engineCopy = engine;
            engine = null;
            updateControl.notify();
        }
        // Joins outside the lock, since run must reacquire updateControl to leave wait; joining
        // inside it would never return.
        if (engineCopy != null)
        {
            try
            {
                engineCopy.join();
            }
            catch (InterruptedException ee)
            {
            }
        }
    }


    public void run()
    {
        synchronized (updateControl)
        {
            while (engine != null)
            {
                updateChart();
                try
                {
                    // updateInterval is read afresh each time, so a new rate applies from the next
                    // tick; an interrupt only causes a recheck of engine.
                    updateControl.wait(updateInterval);
                }
                catch (InterruptedException ee)
                {
                }
            }
        }
    }


    Dimension getMinimumSize()
    {
        return (new Dimension(10,10));
    }


    synchronized void paint(Graphics g)
    {
        if (chart == null)
            updateChart();
        if (chart != null)
            g.drawImage(chart, box.x, box.y, null);
    }


    void setBounds(Rectangle r)
    {
        // Keeps the caller's Rectangle object itself; the image is rebuilt at the new size but
        // lastValues are kept, so pens continue from their old y pixels.
        box = r;
        reset(false);
    }


    synchronized void reset(boolean clearValues)
    {
        initValueArrays();
        if (clearValues)
            for (int i = 0; i < lastValues.length; i++)
                lastValues[i] = null;
        chart = null;
        updateChart();
    }


    synchronized void setValue(int i, float v)
    {
        initValueArrays();
        values[i] = v;
        // Example: minimum 0, maximum 100, height 50, v 25 gives percent 0.25, 12.5 truncated to
        // 12, so y is 38; out-of-range values give y outside the image and are clipped when drawn.
        float percent = (values[i] - minimum) / (maximum - minimum);
        int newValue = box.height - (int)(percent * box.height);
        // A pen's first value has no previous y, so its first segment is a single point.
        if (lastValues[i] == null)
            lastValues[i] = new Integer(newValue);
        if (chart != null)
        {
            Graphics chartGraphics = chart.getGraphics();
            chartGraphics.setColor(penColors[i]);
            // Draws the jump from the previous y to the new one in the rightmost column; without
            // an image only lastValues changes.
            chartGraphics.drawLine(box.width - 1, lastValues[i].intValue(),
                                   box.width - 1, newValue);
            chartGraphics.dispose();
        }
        lastValues[i] = new Integer(newValue);
    }


    float getValue(int i)
    {
        initValueArrays();
        return values[i];
    }


    void setPenColor(int i, Color c)
    {
        penColors[i] = c;
        reset(true);
    }


    Color getPenColor(int i)
    {
        return penColors[i];
    }


    void setBackground(Color c)
    {
        background = c;
        reset(true);
    }


    Color getBackground()
    {
        return background;
    }


    void setGridColor(Color c)
    {
        gridColor = c;
        reset(true);
    }


    Color getGridColor()
    {
        return gridColor;
    }


    void setGridDivisions(int i)
    {
        gridDivisions = Math.min(Math.max(i, 0), 100);
        reset(true);
    }


    int getGridDivisions()
    {
        return gridDivisions;
    }


    void setUpdateInterval(int millisecs)
    {
        updateInterval = Math.min(Math.max(millisecs, 500), 120000);
        reset(true);
    }


    int getUpdateInterval()
    {
        return updateInterval;
    }


    /**
     * Only stores the value; the image and y pixels already plotted keep the old scaling until
     * they scroll off.
     */
    void setMinimum(float f)
    {
        f = Bar.limitFloat(f);
        if (f > maximum)
            f = maximum;
        minimum = f;
    }


    float getMinimum()
    {
        return minimum;
    }


    void setMaximum(float f)
    {
        f = Bar.limitFloat(f);
        if (f < minimum)
            f = minimum;
        maximum = f;
    }


    float getMaximum()
    {
        return maximum;
    }


    private synchronized void updateChart()
    {
        initValueArrays();
        if (chart == null)
        {
            try
            {
                chart = parent.createImage(box.width, box.height);
                if (chart == null)
                    return;
            }
            catch (Exception ee)
            {
                return;
            }
            nUpdate = 0;
            Graphics chartGraphics = chart.getGraphics();
            chartGraphics.setColor(background);
            chartGraphics.fillRect(0, 0, box.width, box.height);
            if (gridDivisions > 0)
            {
                int right = box.width - 1;
                chartGraphics.setColor(gridColor);
                for (int i = 0; i < gridDivisions; i++)
                {
                    // Line i sits at height*i/divisions: height 50 with 4 divisions gives y 0, 12,
                    // 25 and 37, and the bottom edge gets none.
                    int y = box.height * i / gridDivisions;
                    chartGraphics.drawLine(0, y, right, y);
                }
                for (int x = right; x >= 0; x -= XGRID_WIDTH)
                    chartGraphics.drawLine(x, 0, x, box.height - 1);
            }
            chartGraphics.dispose();
        }

        Graphics parentGraphics = parent.getGraphics();
        if (chart != null)
        {
            Graphics chartGraphics = chart.getGraphics();
            int right = box.width - 1;

            // Copies columns 1..width-1 onto 0..width-2, scrolling the history one pixel left and
            // freeing the right column.
            chartGraphics.drawImage(chart, 0, 0, right, box.height,
                                    1, 0, box.width, box.height, null);
            // nUpdate advances only while a grid exists; every tenth step draws a full vertical
            // line, otherwise the column is cleared and gets one dot per horizontal line so those
            // lines stay unbroken.
            if (gridDivisions <= 0 || ++nUpdate % XGRID_WIDTH != 0)
            {
                chartGraphics.setColor(background);
                chartGraphics.drawLine(right, 0, right, box.height - 1);

                chartGraphics.setColor(gridColor);
                for (int i = 0; i < gridDivisions; i++)
                {
                    int y = box.height * i / gridDivisions;
                    chartGraphics.drawLine(right, y, right, y);
                }
            }
            else
            {
                chartGraphics.setColor(gridColor);
                chartGraphics.drawLine(right, 0, right, box.height - 1);
            }
            
            for (int i = 0; i < lastValues.length; i++)
                if (lastValues[i] != null)
                {
                    chartGraphics.setColor(penColors[i]);
                    chartGraphics.drawLine(right, lastValues[i].intValue(), right,
                                           lastValues[i].intValue());
                }
            chartGraphics.dispose();
            if (scale != null && parentGraphics != null)
                scale.updateTime(parentGraphics);
        }
        
        if (parentGraphics != null)
        {
            paint(parentGraphics);
            parentGraphics.dispose();
        }
    }


    /**
     * Both arrays are transient, so they are null after deserialization and are made on first use
     * by each method that reads them.
     */
    private final void initValueArrays()
    {
        if (values == null)
            values = new float[MAX_PENS];
        if (lastValues == null)
            lastValues = new Integer[MAX_PENS];
    }


    /**
     * Transient fields stay null and are rebuilt lazily, and start must be called again to resume
     * updates. If penColors came back null, pens get defaults with pen 0 set to foreground and a
     * new lock object is made. A ClassNotFoundException is printed and otherwise ignored.
     */
    private void readObject(ObjectInputStream s)
    throws IOException
    {
        try
        {
            s.defaultReadObject();
            if (penColors != null)
                return;
            penColors = new Color [MAX_PENS];
            System.arraycopy(defaultColors, 0, penColors, 0, penColors.length);
            penColors[0] = foreground;
            updateControl = new Integer(0);
        }
        catch (ClassNotFoundException e)
        {
            System.err.println("ClassNotFoundException reading HChart object: "
                + e.getMessage());
            return;
        }
    }
}
