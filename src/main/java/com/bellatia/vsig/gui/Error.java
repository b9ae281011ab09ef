/*
 * Draws a fixed image, sized like the display, with a three-line serial-port error message in the
 * display's foreground color over its background color.
 */
package com.bellatia.vsig.gui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Error extends BufferedImage {

  public Error() {
    super(Display.sWidth, Display.sHeight, BufferedImage.TYPE_INT_RGB);

    Graphics g = getGraphics();
    g.setFont(new Font("Helvetica", Font.PLAIN, 12));
    FontMetrics fm = g.getFontMetrics();

    g.setColor(Display.bgnd);
    g.fillRect(0, 0, Display.sWidth, Display.sHeight);

    g.setColor(Display.fgnd);
    String s1 = "Error connecting to serial port";
    // Baselines at y 10, 24 and 40 stack the three lines down from the top edge.
    g.drawString(s1, 120 - fm.stringWidth(s1) / 2, 10);

    String s2 = "THAT SUCKS!";
    g.drawString(s2, getWidth() / 2 - fm.stringWidth(s2) / 2, 24);

    // Same 12-point Helvetica again, so the third line's metrics match the first two.
    g.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fm = g.getFontMetrics();
    String s3 = "Check connection and port settings";
    g.drawString(s3, getWidth() / 2 - fm.stringWidth(s3) / 2, 40);
  }
}
