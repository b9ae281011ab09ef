/*
 * Builds a two-part power switch panel from two images. The static initializer loads pwr_on.png
 * and pwr_off.png, cuts each into upper and lower halves, and wraps the halves as shared icons.
 * The constructor stacks an upper "on" button over a lower "off" button, starts in the off state,
 * and listens to both buttons. actionPerformed keeps exactly one button selected and disables that
 * one, so clicking the half that is already active changes nothing.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.FileFinder;
import com.bellatia.util.GenericFrame;
import com.bellatia.util.Util;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class Switch 
  extends JPanel 
  implements ActionListener
{
   protected JToggleButton on;
   protected JToggleButton off;

   protected static BufferedImage sw_on;
   protected static BufferedImage sw_off;   

   protected static BufferedImage upperSwOn;
   protected static BufferedImage upperSwOff;

   protected static BufferedImage lowerSwOn;
   protected static BufferedImage lowerSwOff;

   protected static ImageIcon iupperSwOn;
   protected static ImageIcon iupperSwOff;

   protected static ImageIcon ilowerSwOn;
   protected static ImageIcon ilowerSwOff;

   /**
    * Runs once, before any Switch is built. Any failure is passed to Util.fatal, including a
    * missing file or an unreadable image (ImageIO.read returns null, so getSubimage throws).
    */
   static
   {
      FileFinder ff;

      ff = new FileFinder();

      try
      {
         String separator;
         String prepath;

         prepath = "";

         separator = System.getProperty("file.separator");

         prepath += "com";
         prepath += separator;
         prepath += "bellatia";
         prepath += separator;
         prepath += "vsig";
         prepath += separator;
         prepath += "gui";
         prepath += separator;
         sw_on = 
            ImageIO.read(ff.getFile(prepath + "pwr_on.png"));
         sw_off = 
            ImageIO.read(ff.getFile(prepath + "pwr_off.png"));
         // Integer halving: for an 81-pixel-high image, the upper half is rows 0 to 39 and the
         // lower half is rows 40 to 79, so the last row is dropped.
         upperSwOn =
            sw_on.getSubimage(0,0,sw_on.getWidth(), sw_on.getHeight()/2);
         upperSwOff =
            sw_off.getSubimage(0,0,sw_off.getWidth(), sw_off.getHeight()/2);
         lowerSwOn =
            sw_on.getSubimage(0,sw_on.getHeight()/2,
                              sw_on.getWidth(), sw_on.getHeight()/2);
         lowerSwOff =
            sw_off.getSubimage(0,sw_off.getHeight()/2,
                               sw_off.getWidth(), sw_off.getHeight()/2);
         iupperSwOn = new ImageIcon(upperSwOn);
         iupperSwOff = new ImageIcon(upperSwOff);
         ilowerSwOn = new ImageIcon(lowerSwOn);
         ilowerSwOff = new ImageIcon(lowerSwOff);
      }
      catch(Exception e)
      {
         Util.fatal(e.toString());
      }
   }

   /**
    * Moves between the two states only from the enabled button, keeping the rule that the selected
    * button is the disabled one.
    */
   public void actionPerformed(ActionEvent e)
   {
      if(e.getActionCommand().equals("TURN_ON"))
      {
         if(on.isEnabled())
         {
            on.setSelected(true);
            off.setSelected(false);
            on.setEnabled(false);
            off.setEnabled(true);
         }
      }
      else if(e.getActionCommand().equals("TURN_OFF"))
      {
         if(off.isEnabled())
         {
            off.setSelected(true);
            on.setSelected(false);
            on.setEnabled(true);
            off.setEnabled(false);
         }
      }
   }

   public Switch()
   {
      // Null layout is needed so the setBounds calls below decide where the halves sit.
      setLayout(null);

      on  = new JToggleButton();
      off = new JToggleButton();

      off.setActionCommand("TURN_OFF");
      on.setActionCommand("TURN_ON");      
      off.setEnabled(false);
      on.setEnabled(true);
      on.setSelected(false);
      off.setSelected(true);

      // Icons are crossed so the two halves always show one whole picture. When off is selected,
      // both halves come from pwr_off; when on is selected, both come from pwr_on, since off's
      // normal icon is the lower half of the on image.
      on.setIcon(iupperSwOff);
      on.setPressedIcon(iupperSwOn);
      on.setSelectedIcon(iupperSwOn);
      on.setDisabledSelectedIcon(iupperSwOn);

      off.setIcon(ilowerSwOn);
      off.setPressedIcon(ilowerSwOff);
      off.setSelectedIcon(ilowerSwOff);
      off.setDisabledSelectedIcon(ilowerSwOff);

      on.setBorder(null);
      on.setMargin(new Insets(0,0,0,0));
      off.setBorder(null);
      off.setMargin(new Insets(0,0,0,0));

      // For a 40x80 image, on is placed at (0,0,41,41) and off at (0,40,41,41), so the two buttons
      // overlap by one row.
      on.setBounds(0,0,sw_on.getWidth()+1,sw_on.getHeight()/2+1);
      off.setBounds(0,sw_on.getHeight()/2,
                    sw_on.getWidth()+1,sw_on.getHeight()/2+1);

      setPreferredSize(new Dimension(sw_on.getWidth(),sw_on.getHeight()));

      on.addActionListener(this);
      off.addActionListener(this);

      add(on);
      add(off);
   }

   public static void main(String args[])
   {
      Switch sw;
      GenericFrame gf;

      sw = new Switch();

      gf = new GenericFrame(sw);
      gf.pack();
      gf.show();
   }
}
