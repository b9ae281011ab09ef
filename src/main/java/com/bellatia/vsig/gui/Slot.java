/*
 * Shows a slot image as a JLabel inside a panel with no layout manager, in full and half-size
 * versions. The constructor reads slot.png through FileFinder, builds a half-scale copy, and wraps
 * both in icons. setSize swaps the icon and sets the label bounds and the panel's preferred size
 * to match. main shows it in a frame, then switches it to small.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.FileFinder;
import com.bellatia.util.GenericFrame;
import com.bellatia.util.Util;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Slot extends JPanel {

  public Slot() {

    FileFinder ff = new FileFinder();
    try {
      String fs = System.getProperty("file.separator");
      String base = "com"+fs+"bellatia"+fs+"vsig"+fs+"gui"+fs;

      b1 = ImageIO.read(ff.getFile(base + "slot.png"));
      // The buffer's dimensions are halved by integer division, and the 0.5 scale transform draws
      // the full image into it.
      b0 = new BufferedImage(b1.getWidth()/2, b1.getHeight()/2, BufferedImage.TYPE_INT_RGB);
      Graphics2D g2 = (Graphics2D) b0.getGraphics();
      AffineTransform at = AffineTransform.getScaleInstance(.5, .5);
      g2.drawImage(b1, new AffineTransformOp(at, null), 0, 0);
    }
    catch (Exception e) {
      Util.fatal(e.toString());
    }
    ib0 = new ImageIcon(b0);
    ib1 = new ImageIcon(b1);

    // With a null layout, the label's place and size come only from setBounds, so every size
    // change must set the bounds.
    setLayout(null);
    setBackground(DisplayPanel.fgnd);

    slot = new JLabel(ib1);
    slot.setBounds(0, 0, b1.getWidth(), b1.getHeight());
    // The preferred size comes from the fixed WIDTH and HEIGHT, not from the image.
    setPreferredSize(new Dimension(WIDTH, HEIGHT));
    add(slot);
  }

  public void setSize(boolean bigMode) {
    if (bigMode) {
      setPreferredSize(new Dimension(WIDTH, HEIGHT));
      slot.setBounds(0, 0, b1.getWidth(), b1.getHeight());
      slot.setIcon(ib1);
    }
    else {
      slot.setIcon(ib0);
      // Small mode halves the constants: 268x26 becomes 134x13.
      setPreferredSize(new Dimension(WIDTH/2, HEIGHT/2));
      // These bounds use the same integer-divided sizes as b0, so they match the small icon.
      slot.setBounds(0, 0, (b1.getWidth())/2, (b1.getHeight())/2);
    }
  }


  public static void main(String[] args) {
    Slot s = new Slot();
    GenericFrame f = new GenericFrame(s);
    f.pack();
    f.show();
    s.setSize(false);
  }

  /**
   * Full-size panel dimensions in pixels.
   */
  public static final int WIDTH = 268;
  public static final int HEIGHT = 26;

  protected BufferedImage b1;
  protected BufferedImage b0;
  protected ImageIcon ib1;
  protected ImageIcon ib0;
  protected JLabel slot;
}
