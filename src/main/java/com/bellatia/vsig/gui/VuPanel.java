/*
 * Builds a Swing meter panel of Ledvu components in a grid of 4 columns by 9 rows, placed by
 * absolute bounds: green in the bottom six rows, yellow in the next two and red on top. The
 * constructor lays the grid out at the large size. setSize(boolean) switches between the small and
 * large layouts by choosing index 0 or 1 into the static size tables. It then moves every LED,
 * resizes it and updates the panel's preferred size.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.GenericFrame;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class VuPanel
   extends JPanel
{
   /**
    * Indexed [column][row]; row 0 is the bottom row of the meter and the highest row index is
    * drawn at the top.
    */
   protected Ledvu[][] led;
   protected Color bgnd;

   /**
    * Index 0 of each size table is the small layout and index 1 the large one, matching the size
    * field; the large 64 px width holds exactly 4 cells of 16 px.
    */
   public static final int[] WIDTH = {32, 64};
   public static final int[] HEIGHT = {65, 130};
   protected static final int LED_W[] = {7, 13};
   protected static final int LED_H[] = {7, 13};
   /**
    * Cell pitch is the LED size plus a gap: large cells are 13+3 = 16 px wide and 13+1 = 14 px
    * high, small cells 8 by 7, so 9 small rows take 63 of the 65 px height.
    */
   protected static final int LED_WIDTH[] = {LED_W[0] + 1, LED_W[1] + 3};
   protected static final int LED_HEIGHT[] = {LED_H[0], LED_H[1] + 1};
   // 0 = small, 1 = large
   protected int size = 1;

   public VuPanel()
   {
      bgnd = (Color.gray.darker().darker().darker()
              .darker().darker());
      // Without a layout manager the setBounds calls below decide where each LED sits; a layout
      // manager would override them.
      setLayout(null);
      setPreferredSize(new Dimension(WIDTH[1], HEIGHT[1]));
      setBackground(bgnd);
      setBorder(new BevelBorder(BevelBorder.LOWERED, new Color(220,220,220), 
                                new Color(20,20,20)));

      int columns = 4;
      int rows = 9;

      led = new Ledvu[columns][rows];

      // 2 pixel border
      int w = (WIDTH[1] - 4)/columns;
      int h = (HEIGHT[1] - 4)/rows;

      for(int i = 0; i < led.length; i++)
      {
         // Stopping 3 short of the row count gives rows 0 to 5 green, leaving rows 6 to 7 for
         // yellow and row 8 for red.
         for(int j = 0; j < led[i].length-3; j++)
         {
            // Both the small and large dimensions go to each LED; its colour and the shared
            // background follow.
            led[i][j] = new Ledvu(LED_W[0], LED_W[1],
                                  LED_H[0], LED_H[1],
                                  Color.green, bgnd, false);
         }
      }

      for(int i = 0; i < led.length; i++)
      {
         for(int j = led[i].length-3; j < led[i].length-1; j++)
         {
            led[i][j] = new Ledvu(LED_W[0], LED_W[1],
                                  LED_H[0], LED_H[1],
                                  Color.yellow, bgnd, false);
         }
      }
      
      for(int i = 0; i < led.length; i++)
      {
         led[i][led[i].length-1] = new Ledvu(LED_W[0], LED_W[1],
                                             LED_H[0], LED_H[1],
                                             Color.red, bgnd, false);
      }

      for(int i = 0; i < led.length; i++)
      {
         for(int j = 0; j < led[i].length; j++)
         {
            // The y value counts down from the top, so with 14 px rows row 0 lands at (9-1)*14 =
            // 112 and row 8 at 0. Index 1 is used because size starts at 1.
            led[i][j].setBounds(i*LED_WIDTH[1], 
                                (led[i].length-(j+1))*LED_HEIGHT[1],
                                LED_WIDTH[1], LED_HEIGHT[1]);
            add(led[i][j]);
         }
      }
   }

   public void setSize(boolean large)
   {
      // local to help readability
      int var;

      if(large) var = 1;
      else      var = 0;

      // size has to be stored before the loops below, because they index the size tables with it.
      size = var;

      // Change size of panel
      for(int i = 0; i < led.length; i++)
      {
         for(int j = 0; j < led[i].length; j++)
         {
            led[i][j].setBounds(i*LED_WIDTH[size], 
                                (led[i].length-(j+1))*LED_HEIGHT[size],
                                LED_WIDTH[size], LED_HEIGHT[size]);
         }
      }

      // Change size of LED's
      for(int i = 0; i < led.length; i++)
      {
         for(int j = 0; j < led[i].length; j++)
         {
            // Each LED is told the new size after its bounds are set, so its cell is already the
            // right size.
            led[i][j].setSize(large);
         }
      }
      
      // Change size of VuPanel 
      setPreferredSize(new Dimension(WIDTH[size] , HEIGHT[size]));
      // revalidate makes the parent layout read the new preferred size; repaint clears the old,
      // larger area.
      revalidate();
      repaint();
   }

   public static void main(String args[])
   {
      VuPanel vu;
      GenericFrame gf;

      vu = new VuPanel();
      gf = new GenericFrame(vu);
      gf.pack();
      gf.show();
      // Called after the frame is shown, so the panel first appears large and then shrinks to the
      // small layout.
      vu.setSize(false);
   }
}
