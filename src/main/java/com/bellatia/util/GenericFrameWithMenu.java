/*
 * Builds a titled Swing window that switches the application-wide look and feel to Metal,
 * optionally installs a menu bar and places the given panel in its content pane.
 */
package com.bellatia.util;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 *
 * To be used with a JPanel and an optional JMenuBar.
 *
 */
public class GenericFrameWithMenu extends JFrame {
   //
   // Cvs/Rcs id.
   //
  public static final String id = "$Id: GenericFrameWithMenu.java,v 1.1.1.1 2003/03/09 17:30:32 devuser Exp $";
   public GenericFrameWithMenu(JPanel jc, String name, JMenuBar mb) {
      super(name);
      
      try { 
	 UIManager.setLookAndFeel(new MetalLookAndFeel());
      } catch (UnsupportedLookAndFeelException e) {
	 // If Metal is unsupported, the exception is printed and the whole JVM exits with status 1.
	 System.out.println(e.toString());
	 System.exit(1);
      }
      
      // A null menu bar leaves the frame without one.
      if (mb != null) this.setJMenuBar(mb);
      getContentPane().add(jc);
   }
   /**
    * Returns a fixed label, whatever the window title.
    */
   public String toString() {
      return "GenericFrame";
   }
}
