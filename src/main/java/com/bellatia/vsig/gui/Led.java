/*
 * Shows one LED as a JPanel that paints a bitmap from LedFactory, chosen by color, background
 * flag, lit or unlit, and big or small. A one-second Swing Timer flips the flop flag on each tick
 * and swaps between the lit and unlit images while the state is BLINK. setState starts or stops
 * that timer. setSize picks the image for the current state and sizes the panel to it. The bitmap
 * field b is shared by all these methods, and painting only draws it.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.GenericFrame;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Timer;

public class Led extends JPanel implements ActionListener {

  public Led(int color, boolean bgnd, int state) {
    super();
    this.color = color;
    this.bgnd = bgnd;
    this.state = state;
    setOpaque(true);
    flop = false;
    timer = new Timer(1000, this);
    if (state == BLINK)
      timer.restart();

    // Loads the first image and sets the preferred size; it must run after the fields above are
    // set, since it reads state, color and bgnd.
    setSize(true);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.drawImage(b, 0, 0, null);
  }

  /**
   * Each tick toggles flop, so the image alternates lit, unlit, lit every second, and is drawn at
   * once through getGraphics.
   */
  public void actionPerformed(ActionEvent ae) {
    flop = !flop;
    if (flop) {
      b = LedFactory.getLed(color, bgnd, true, size);
    }
    else {
      b = LedFactory.getLed(color, bgnd, false, size);
    }
    paintComponent(getGraphics());
  }

  public void setSize(boolean big) {
    size = big;
    if (state == OFF) {
      b = LedFactory.getLed(color, bgnd, false, size);
    }
    else if (state == BLINK) {
      // While blinking, the image follows the current phase, so a resize keeps the same lit or
      // unlit look.
      b = LedFactory.getLed(color, bgnd, flop, size);
    }
    else {
      b = LedFactory.getLed(color, bgnd, true, size);
    }

    // The preferred size equals the bitmap size, so the small images shrink the panel.
    setPreferredSize(new Dimension(b.getWidth(), b.getHeight()));
    revalidate();
    repaint();
  }

/**
  * Set LED state to BLINK, ON, or OFF.
  */
  public void setState(int state) {
    this.state = state;
    if (state == OFF) {
      b = LedFactory.getLed(color, bgnd, false, size);
      timer.stop();
    }
    else if (state == BLINK) {
      // The image isn't changed here; flop starts true, so the first tick sets it false and shows
      // the unlit image.
      timer.restart();
      flop = true;
    }
    else {
      b = LedFactory.getLed(color, bgnd, true, size);
      timer.stop();
    }
    paintComponent(getGraphics());
  }

  public int getState() {
    return state;
  }

  public static void main(String[] args) {
    Led l = new Led(LedFactory.GREEN, true, BLINK);
    GenericFrame f = new GenericFrame(l);
    f.pack();
    f.show();
  }

  protected int state;
  protected boolean bgnd;
  protected int color;
  protected boolean size;
  protected boolean flop;

  protected BufferedImage b;

  protected Timer timer;

  /**
   * Any state value other than OFF or BLINK is handled as ON by setSize and setState.
   */
  public static final int OFF = 0;
  public static final int BLINK = 1;
  public static final int ON = 2;
}
