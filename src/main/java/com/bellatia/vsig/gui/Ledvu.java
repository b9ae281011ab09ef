/*
 * Draws an LED as a plain filled circle or rectangle in one color, with no images, in two sizes.
 * The first constructor takes a small and a large diameter, the second a small and a large width
 * and height; a null dia selects rectangles. setState switches between the full color and a
 * darkened one, and setSize picks index 0 (small) or 1 (large) in the size arrays.
 */
package com.bellatia.vsig.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class Ledvu extends JPanel {

  public Ledvu(int d_s, int d_l, Color oc, Color bgc, boolean state) {
    dia = new int[2];
    dia[0] = d_s;
    dia[1] = d_l;
    setPreferredSize(new Dimension(dia[1]+1, dia[1]+1));
    init(oc, bgc, state);
  }

  public Ledvu(int w_s, int w_l, int h_s, int h_l, Color oc, Color bgc, boolean state) {
    dia = null;
    width = new int[2];
    height = new int[2];
    width[0] = w_s;
    width[1] = w_l;
    height[0] = h_s;
    height[1] = h_l;
    // One extra pixel each way, because drawRect with width w covers pixels 0 through w.
    setPreferredSize(new Dimension(width[1]+1, height[1]+1));
    init(oc, bgc, state);
  }

  protected void init(Color oc, Color bgc, boolean state) {
    onColor = oc;
    setBackground(bgc);
    this.state = state;
    // Starts at the large size, index 1, matching the preferred size set by the constructors.
    size = 1;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (state)
      g.setColor(onColor);
    else
      g.setColor(onColor.darker().darker().darker().darker().darker());
    if (dia == null) {
      g.fillRect(0, 0, width[size], height[size]);
      g.setColor(Color.black);
      g.drawRect(0, 0, width[size], height[size]);
    }
    else {
      g.fillOval(1, 1, dia[size], dia[size]);
      g.setColor(Color.black);
      g.drawOval(1, 1, dia[size], dia[size]);
    }
  }

  /**
   * The preferred size is left unchanged; only the drawn shape's size changes.
   */
  public void setSize(boolean big) {
    if (big)
      size = 1;
    else
      size = 0;

    revalidate();
    repaint();
  }

  public void setState(boolean s) {
    state = s;
    repaint();
  }

  protected Color onColor;
  protected boolean state;
  protected int[] dia;
  protected int[] width;
  protected int[] height;
  protected int size;
}
