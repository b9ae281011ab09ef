/*
 * Loads eight LED bitmaps once in a static block, each at full size with a half-size copy, and
 * hands them out by a key built from color, shade and on/off. getLed builds a name such as
 * "led_grn_on_lt" and scans png for it. The index found then selects from led or smallLed, which
 * share png's order. Any load error goes to Util.fatal.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.FileFinder;
import com.bellatia.util.Util;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class LedFactory {

  /**
   * Example: GREEN, primary true, active false gives "led_grn_off_lt", found at index 6; colorName
   * indexes CLR, so it must be 0 to 2.
   */
  public static BufferedImage getLed(int colorName, boolean primary, boolean active, boolean size) {
    String key = "led_"+CLR[colorName];

    if (active)
      key += "_on";
    else
      key += "_off";

    if (primary)
      key += "_lt";
    else
      key += "_dk";

    int i;
    for (i=0; i < png.length; i++) {
      if (key.equals(png[i])) {
        break;
      }
    }

    // True returns the full image, false the half-size copy.
    if (size) {
      return led[i];
    }
    else {
      return smallLed[i];
    }
  }

  /**
   * Index i here matches led[i] and smallLed[i].
   */
  public static final String[] png = {
    "led_yel_off_dk",
    "led_yel_on_dk",
    "led_red_off_dk",
    "led_red_on_dk",
    "led_yel_off_lt",
    "led_yel_on_lt",
    "led_grn_off_lt",
    "led_grn_on_lt",
  };

  protected static BufferedImage[] led;
  protected static BufferedImage[] smallLed;

  static {
    FileFinder ff = new FileFinder();
    led = new BufferedImage[png.length];
    smallLed = new BufferedImage[png.length];
    // Scales both axes by 0.5 into a buffer whose width and height are halved by integer division,
    // e.g. 41 pixels gives 20.
    AffineTransform at = AffineTransform.getScaleInstance(.5, .5);
    try {
      for (int i=0; i < png.length; i++) {
        String fs = System.getProperty("file.separator");
        // The resource path is built with the platform file separator and resolved through
        // FileFinder.
        String base = "com"+fs+"bellatia"+fs+"vsig"+fs+"gui"+fs;
        led[i] = ImageIO.read(ff.getFile(base + png[i] + ".png"));
        smallLed[i] = new BufferedImage(led[i].getWidth()/2, led[i].getHeight()/2, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = (Graphics2D) smallLed[i].getGraphics();

        g2.drawImage(led[i], new AffineTransformOp(at, null), 0, 0);
      }
    }
    catch (Exception e) {
      Util.fatal(e.toString());
    }
  }


  public static final int YELLOW = 0;
  public static final int RED = 1;
  public static final int GREEN = 2;
  /**
   * Indexed by the color constants above: YELLOW 0, RED 1, GREEN 2.
   */
  public static final String[] CLR = {"yel", "red", "grn"};
}
