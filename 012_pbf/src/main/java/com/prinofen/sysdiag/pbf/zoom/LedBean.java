package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;

public class LedBean extends Container
{
  /**
   * Composants
   */
  protected Label     label;
  protected GraphicLed led;
  /**
   * Constructeur
   */
  public LedBean(String labelValue, Color colorValue)
  {
    super();
    this.setLayout(null);

    led = new GraphicLed(colorValue);
    this.add(led);
    label = new Label(labelValue, Label.LEFT);
    label.setFont(DefaultFont.normal12);
    label.setSize(label.getFont().getSize()*label.getText().length() , label.getFont().getSize());
    label.setLocation( led.getSize().width + 5,
                       label.getSize().height<led.getSize().height?(led.getSize().height - label.getSize().height)/2:0);
    this.add(label);
    led.setLocation(0,label.getSize().height>led.getSize().height?(label.getSize().height - led.getSize().height)/2:0);
    this.setSize(led.getSize().width +label.getSize().width + 5,
                 led.getSize().height>label.getSize().height?led.getSize().height:label.getSize().height);
  }
  /**
   * Modifie la taille du label
   *
   * @param newWidth nouvelle largeur.
   * @param newHeight nouvelle hauteur.
   * @see #setSize
   */
  public void setLabelSize(int newWidth, int newHeight)
  {
    label.setSize(newWidth, newHeight);
  }
  /**
   * Modifie le texte du label
   *
   * @param newLabel nouvelle label
   */
  public void setLabel(String newLabel)
  {
    label.setText(newLabel);
  }
  /**
   * Modifie la font du label
   *
   * @param newFont nouvelle font
   */
  @Override
  public void setFont(Font newFont)
  {
    label.setFont(newFont);
  }
  /**
   * Modifie la taille du spot
   *
   * @param newSize nouvelle taille
   */
  public void setSpotSize(int newSize)
  {
    led.setSpotSize(newSize);
  }
  /**
   * Modifie la couleur du spot
   *
   * @param newColor nouvelle couleur
   */
  public void setSpotColor(Color newColor)
  {
    led.setSpotColor(newColor);
  }
  /**
   * Retourne le texte du label
   */
  public String setLabel()
  {
    return label.getText();
  }
  /**
   * definit la led en etat ON
   */
  public void setOn()
  {
    led.setState(2);
  }
  /**
   * definit la led en etat OFF
   */
  public void setOff()
  {
    led.setState(0);
  }
  /**
   * definit la led en etat BLINK
   */
  public void setBlink()
  {
    led.setState(1);
  }
  /**
   * definit la led en etat indetermine
   */
  public void setNonSignificative()
  {
    led.setState(3);
  }
  /**
   * Set visible
   */
  @Override
  public void setVisible(boolean visibleState)
  {
    led.setVisible(visibleState);
    label.setVisible(visibleState);
  }
}
