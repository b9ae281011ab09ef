/*
 * Draws a fixed welcome screen into an RGB image sized to Display.sWidth by Display.sHeight. It
 * fills the image with Display.bgnd and then draws four centred text lines in Display.fgnd at
 * baselines 10, 24, 40 and 50.
 */
package com.bellatia.vsig.gui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Welcome
   extends BufferedImage
{
   public Welcome()
   {
      super(Display.sWidth,Display.sHeight, BufferedImage.TYPE_INT_RGB);
      
      Graphics gfx;
      FontMetrics fm;

      gfx = getGraphics();
      gfx.setFont(new Font("Helvetica",Font.PLAIN,12));
      fm = gfx.getFontMetrics();

      gfx.setColor(Display.bgnd);
      gfx.fillRect(0,0,Display.sWidth,Display.sHeight);
               
      gfx.setColor(Display.fgnd);
      // This line is centred on x = 120, not on half the image width as the other lines are.
      gfx.drawString("WELCOME!", 120 - fm.stringWidth("WELCOME!")/2, 10);
      // Centring takes half the text width from half the image width: with a 240 px image and 100
      // px of text, x = 120 - 50 = 70.
      gfx.drawString("ORVILLE REMOTE CONTROL V1.0",
                     (getWidth()/2) -
                     (fm.stringWidth("ORVILLE REMOTE CONTROL V1.0")/2), 24);
      
      gfx.setFont(new Font("Helvetica",Font.PLAIN,12));
      fm = gfx.getFontMetrics();
      
      gfx.drawString("Use the power switch",
                     (getWidth()/2) - 
                     (fm.stringWidth("Use the power switch")/2), 40);
      gfx.drawString("to connect/disconnect",
                     (getWidth()/2) - 
                     (fm.stringWidth("to connect/disconnect")/2), 50);
   }
}
