/*
 * Combines a value scale, a time scale, a chart area, a pen legend, a caption label and a border
 * into one AWT canvas that lays out and paints these parts itself. A Canvas is not a Container, so
 * the parts are never added as children: doLayout gives each one a rectangle and paint draws every
 * part into this canvas's Graphics. Most public setters forward a property to the part that owns
 * it, copy it into any part that mirrors it (scale limits, fonts, colours, update interval), then
 * call doLayout and/or repaint.
 */
package com.prinofen.widgets;

public class ChartGui extends java.awt.Canvas implements java.io.Serializable
{
  static final long serialVersionUID = -6421327682278675060L;
  static final int MAX_PENS = HChart.MAX_PENS;

  private Border border = new Border();
  private HLabel label = new HLabel();
  private VScale pvScale = new VScale(false, 0);
  private TScale tmScale = new TScale(1);

  /**
   * The chart gets this canvas and the same tmScale instance that is laid out and painted here, so
   * both work on one time scale.
   */
  private HChart chart = new HChart(this, tmScale);
  private PenLegend legend = new PenLegend();

  /**
   * Mirrored parts start from the chart's defaults: legend background, value-scale limits and
   * update interval. The time scale takes the value scale's font and colour. Field initialisers
   * run before this body, so the overridden setBackground already finds tmScale non-null.
   */
  public ChartGui()
  {
    setBackground(java.awt.Color.lightGray);

    legend.setBackground(chart.getBackground());

    pvScale.setMinimum(chart.getMinimum());
    pvScale.setMaximum(chart.getMaximum());

    tmScale.setUpdateInterval(chart.getUpdateInterval());

    tmScale.setForeground(pvScale.getForeground());
    tmScale.setFont(pvScale.getFont());
  }

  /**
   * Only the time scale follows the canvas background; the chart and legend keep the chart
   * background.
   */
  public void setBackground(java.awt.Color c)
  {
    super.setBackground(c);

    tmScale.setBackground(c);
  }

  /**
   * Puts the legend on top, the value scale left of the chart, the time scale under it and the
   * label across the bottom, inset by half the border's minimum height. Example: size 400x300,
   * border 4, scale width 40, time scale 20, label 15, legend 25 gives offs 2, chart at (42,27)
   * sized 356x236, time scale at y 263, and label at (2,283) sized 396x15.
   */
  public void doLayout()
  {
    int legendHeight = 0, chartY;

    java.awt.Dimension d = getSize();
    java.awt.Dimension m;

    border.setBounds(new java.awt.Rectangle(0, 0, d.width, d.height));

    int w = border.getMinimumSize().height;

    // inset by the width of the border
    d.width -= w;
    d.height -= w;

    m = pvScale.getMinimumSize();
    int vScaleWidth = m.width;

    m = tmScale.getMinimumSize();
    int tScaleHeight = m.height;

    m = label.getMinimumSize();
    int labelHeight = m.height;

    m = legend.getMinimumSize();
    legendHeight = m.height;

    int chartWidth = d.width - vScaleWidth;
    int chartHeight = d.height - labelHeight - tScaleHeight - legendHeight;

    int offs = w / 2;
    int chartX = offs + vScaleWidth;

    pvScale.setBounds(new java.awt.Rectangle(
      offs, offs + legendHeight, vScaleWidth, chartHeight));

    legend.setBounds(new java.awt.Rectangle(
      chartX, offs, chartWidth, legendHeight));

    chartY = offs + legendHeight;
    chart.setBounds(new java.awt.Rectangle(
      chartX, chartY, chartWidth, chartHeight));

    chartY += chartHeight;
    tmScale.setBounds(new java.awt.Rectangle(
      chartX, chartY, chartWidth, tScaleHeight));

    label.setBounds(new java.awt.Rectangle(
      offs, chartY + tScaleHeight, d.width, labelHeight));
  }

  public java.awt.Dimension getPreferredSize()
  {
    int i = 100;
    int j = 20;

    java.awt.Dimension csize = getMinimumSize();
    csize.width += i;
    csize.height += j;

    return csize;
  }

  /**
   * Width is the value scale plus the widest of time scale, chart and legend, or the label width
   * if larger, plus the border width. Height stacks label, time scale and legend on the taller of
   * value scale and chart, plus the border height.
   */
  public java.awt.Dimension getMinimumSize()
  {
    java.awt.Dimension vscale_size = pvScale.getMinimumSize();
    java.awt.Dimension tscale_size = tmScale.getMinimumSize();
    java.awt.Dimension chart_size = chart.getMinimumSize();
    java.awt.Dimension lgnd_size = legend.getMinimumSize();
    java.awt.Dimension label_size = label.getMinimumSize();
    java.awt.Dimension border_size = border.getMinimumSize();
    int w = 0, h = 0;

    w += vscale_size.width;
    w += Math.max(Math.max(tscale_size.width, chart_size.width),
      lgnd_size.width);

    if (label_size.width > w)
      w = label_size.width;

    w += border_size.width;

    h += label_size.height;
    h += tscale_size.height;
    h += lgnd_size.height;
    h += Math.max(vscale_size.height, chart_size.height);

    h += border_size.height;

    return new java.awt.Dimension(w, h);
  }

  public void paint(java.awt.Graphics g)
  {
    pvScale.paint(g);
    tmScale.paint(g);
    chart.paint(g);
    label.paint(g);
    border.paint(g);

    legend.paint(g);
  }

  public void start()
  {
    chart.start();
  }

  public void stop()
  {
    chart.stop();
  }

  public void resetChart()
  {
    chart.reset(true);
  }

  public void setBounds(int x, int y, int width, int height)
  {
    // Never lets the canvas go below getMinimumSize. It reruns doLayout only when the clamped size
    // differs from the size held before the call. doLayout reads getSize, so it must follow
    // super.setBounds.
    java.awt.Dimension d = getSize();
    java.awt.Dimension m = getMinimumSize();

    if (width < m.width)
      width = m.width;

    if (height < m.height)
      height = m.height;

    super.setBounds(x, y, width, height);

    if ((d.width != width) || (d.height != height))
      doLayout();
  }
  
  public void setValue(int pen, float f)
  {
    chart.setValue(pen, f);
  }

  public float getValue(int pen)
  {
    return (chart.getValue(pen));
  }

  public void setMinimum(float f)
  {
    chart.setMinimum(f);
    // The scale copies the minimum back from the chart instead of taking f, so it shows what the
    // chart stored; setMaximum works the same way.
    pvScale.setMinimum(chart.getMinimum());

    doLayout();
    repaint();
  }

  public float getMinimum()
  {
    return (chart.getMinimum());
  }

  public void setMaximum(float f)
  {
    chart.setMaximum(f);
    pvScale.setMaximum(chart.getMaximum());

    doLayout();
    repaint();
  }

  public float getMaximum()
  {
    return (chart.getMaximum());
  }

  public void setPrecision(int i)
  {
    pvScale.setPrecision(i);

    doLayout();
    repaint();
  }

  public int getPrecision()
  {
    return (pvScale.getPrecision());
  }

  public void setLabel(String s)
  {
    label.setText(s);

    doLayout();
    repaint();
  }
  
  public String getLabel()
  {
    return (label.getText());
  }

  public void setLabelColor(java.awt.Color c)
  {
    label.setForeground(c);
    repaint();
  }

  public java.awt.Color getLabelColor()
  {
    return (label.getForeground());
  }

  public void setLabelFont(java.awt.Font f)
  {
    label.setFont(f);

    doLayout();
    repaint();
  }

  public java.awt.Font getLabelFont()
  {
    return (label.getFont());
  }

  public void setPenActive(int pen, boolean state)
  {
    legend.setPenActive(pen, state);

    doLayout();
    repaint();
  }

  public boolean isPenActive(int pen)
  {
    return (legend.isPenActive(pen));
  }

  public void setPenLabel(int pen, String str)
  {
    legend.setPenLabel(pen, str);

    doLayout();
    repaint();
  }
  
  public String getPenLabel(int pen)
  {
    return (legend.getPenLabel(pen));
  }

  public void setPenColor(int pen, java.awt.Color c)
  {
    chart.setPenColor(pen, c);

    // The legend swatch takes the colour read back from the chart, keeping both in step for this
    // pen.
    java.awt.Color co = chart.getPenColor(pen);

    legend.setPenColor(pen, co);

    repaint();
  }

   public java.awt.Color getPenColor(int pen)
  {
    return (chart.getPenColor(pen));
  }

  public void setChartBackground(java.awt.Color c)
  {
    chart.setBackground(c);
    legend.setBackground(chart.getBackground());

    repaint();
  }

  public java.awt.Color getChartBackground()
  {
    return (chart.getBackground());
  }

  public void setGridColor(java.awt.Color c)
  {
    chart.setGridColor(c);

    repaint();
  }

  public java.awt.Color getGridColor()
  {
    return (chart.getGridColor());
  }

  public void setUpdateInterval(float f)
  {
    // Seconds become whole milliseconds by truncation: 1.25 gives 1250, and anything under 0.001
    // gives 0. The time scale then copies the stored value, and getUpdateInterval divides it back.
    chart.setUpdateInterval((int)(f*1000.0f));

    tmScale.setUpdateInterval(chart.getUpdateInterval());

    repaint();
  }

  public float getUpdateInterval()
  {
    return (chart.getUpdateInterval()/1000.0f);
  }

  public void setGridDivisions(int i)
  {
    chart.setGridDivisions(i);

    repaint();
  }

  public int getGridDivisions()
  {
    return (chart.getGridDivisions());
  }

  public void setTimeDivisions(int i)
  {
    tmScale.setMajorTics(i);

    doLayout();
    repaint();
  }

  public int getTimeDivisions()
  {
    return (tmScale.getMajorTics());
  }

  public void setMinorTics(int i)
  {
    pvScale.setMinorTics(i);

    doLayout();
    repaint();
  }

  public int getMinorTics()
  {
    return (pvScale.getMinorTics());
  }

  public void setMajorTics(int i)
  {
    pvScale.setMajorTics(i);

    doLayout();
    repaint();
  }

  public int getMajorTics()
  {
    return (pvScale.getMajorTics());
  }

  public void setScaleFont(java.awt.Font f)
  {
    pvScale.setFont(f);
    // Font and colour are always copied from the value scale to the time scale, so both axes
    // match.
    tmScale.setFont(pvScale.getFont());

    doLayout();
    repaint();
  }

  public java.awt.Font getScaleFont()
  {
    return (pvScale.getFont());
  }

  public void setScaleColor(java.awt.Color c)
  {
    pvScale.setForeground(c);
    tmScale.setForeground(pvScale.getForeground());

    repaint();
  }

  public java.awt.Color getScaleColor()
  {
    return (pvScale.getForeground());
  }

  public void setBorderColor(java.awt.Color c)
  {
    border.setColor(c);

    repaint();
  }

  public java.awt.Color getBorderColor()
  {
    return (border.getColor());
  }

  public void setBorderWidth(int i)
  {
    border.setWidth(i);

    doLayout();
    repaint();
  }

  public int getBorderWidth()
  {
    return (border.getWidth());
  }

  private void readObject(java.io.ObjectInputStream in)
    throws java.io.IOException
  {
    try
    {
      in.defaultReadObject();

      // A legend read from the stream is kept. If the stream held none, the field is left null,
      // and a new legend is built with the chart background and only pen 0's colour. A
      // ClassNotFoundException is printed to standard error and not rethrown, so reading returns
      // normally.
      if(legend != null)
        return;

      legend = new PenLegend();
      legend.setBackground(chart.getBackground());
      legend.setPenColor(0, chart.getPenColor(0));
    }
    catch(ClassNotFoundException e)
    {
      System.err.println("ClassNotFoundException reading ChartGui object: " +
        e.getMessage());
    }
  }
}
