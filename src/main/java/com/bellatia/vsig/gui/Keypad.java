/*
 * Lays out a 4-by-4 grid of image buttons on a rounded black panel and switches it between a
 * full-size and a half-size layout. The constructor creates every button with ButtonFactory icons
 * chosen by the button table. setSize(boolean) recomputes bounds, fonts and icons for the chosen
 * size. The layout is null, so key positions come only from the offset and spacing constants.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.GenericFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;

public class Keypad extends ControlPanel {

  public Keypad() {
    setLayout(null);
    setPreferredSize(new Dimension(WIDTH, HEIGHT));
    setBackground(Color.black);
    setOpaque(false);

    // Outer index i is the column and inner index j the row: i moves a key right, j moves it down.
    keys = new JButton[4][4];

    for (int i=0; i<keys.length; i++) {
      for (int j=0; j<keys[i].length; j++) {
        keys[i][j] = new JButton();
        keys[i][j].setBorder(null);
        keys[i][j].setBackground(Color.white);
        keys[i][j].setForeground(Color.black);
        keys[i][j].setIcon(ButtonFactory.getButton(button[i][j], true, false));
        keys[i][j].setPressedIcon(ButtonFactory.getButton(button[i][j], true, true));
        keys[i][j].setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
        keys[i][j].setFont(ControlPanel.font12.deriveFont(Font.BOLD));
        keys[i][j].setMargin(new Insets(0, 0, 0, 0));
        // Each row steps down by BUTTON_WIDTH plus Y_SPACE; key [1][2] sits at x 16+34+16=66, y
        // 18+68+28=114.
        keys[i][j].setBounds(X_OFFSET + i*BUTTON_WIDTH + i*X_SPACE,
                             Y_OFFSET + j*BUTTON_WIDTH + j*Y_SPACE, BUTTON_WIDTH, BUTTON_HEIGHT);
        add(keys[i][j]);
      }
    }
  }

  /**
   * Paints a rounded black rectangle from two overlapping rectangles plus four corner circles of
   * radius width/18, which is 12 for the 216-wide panel. The constructor's setOpaque(false) keeps
   * the superclass from filling a background over this shape.
   */
  public void paintComponent(Graphics g) {
    Dimension d = getSize();
    int rad = d.width/18;
    g.setColor(Color.black);
    g.fillRect(0, rad, d.width, d.height-2*rad);
    g.fillRect(rad, 0, d.width-2*rad, d.height);
    g.fillOval(0, 0, 2*rad, 2*rad);
    g.fillOval(d.width-1-2*rad, 0, 2*rad, 2*rad);
    g.fillOval(0, d.height-1-2*rad, 2*rad, 2*rad);
    g.fillOval(d.width-1-2*rad, d.height-1-2*rad, 2*rad, 2*rad);
    super.paintComponent(g);
  }

  /**
   * true gives full size (216 by 210, font12, large icons); false gives half size (108 by 105,
   * font6, small icons). Every key's bounds, font and icons are rebuilt, and revalidate and
   * repaint then apply the change.
   */
  public void setSize(boolean bigMode) {

    if (bigMode) {

      setPreferredSize(new Dimension(WIDTH, HEIGHT));
      setSize(new Dimension(WIDTH, HEIGHT));

      for (int i=0; i<keys.length; i++) {
        for (int j=0; j<keys[i].length; j++) {
          keys[i][j].setFont(ControlPanel.font12.deriveFont(Font.BOLD));
          keys[i][j].setBounds(X_OFFSET + i*BUTTON_WIDTH + i*X_SPACE,
                               Y_OFFSET + j*BUTTON_WIDTH + j*Y_SPACE, BUTTON_WIDTH, BUTTON_HEIGHT);
          keys[i][j].setIcon(ButtonFactory.getButton(button[i][j], true, false));
          keys[i][j].setPressedIcon(ButtonFactory.getButton(button[i][j], true, true));
        }
      }
    }
    else {
      setPreferredSize(new Dimension(108, 105));
      setSize(new Dimension(108, 105));

      for (int i=0; i<keys.length; i++) {
        for (int j=0; j<keys[i].length; j++) {
          keys[i][j].setFont(ControlPanel.font6.deriveFont(Font.BOLD));
          // Each term is halved on its own with integer division: key [1][2] lands at x 8+17+8=33,
          // y 9+34+14=57, with size 17 by 15.
          keys[i][j].setBounds(X_OFFSET/2 + i*BUTTON_WIDTH/2 + i*X_SPACE/2,
                               Y_OFFSET/2 + j*BUTTON_WIDTH/2 + j*Y_SPACE/2, BUTTON_WIDTH/2, BUTTON_HEIGHT/2);
          keys[i][j].setIcon(ButtonFactory.getButton(button[i][j], false, false));
          keys[i][j].setPressedIcon(ButtonFactory.getButton(button[i][j], false, true));
        }
      }
    }
    revalidate();
    repaint();
  }

  /**
   * Shows the keypad alone in a frame, packs it at full size, then switches it to half size.
   */
  public static void main(String[] args) {
    Keypad kp = new Keypad();
    GenericFrame f = new GenericFrame(kp);
    f.setResizable(false);
    f.pack();
    f.show();
    kp.setSize(false);
  }

/**
  * The keys.
  */
  protected JButton[][] keys;
  /**
   * The labels of each key.
   */
  protected static final String[][] label = {{"1", "4", "7", "."}, {"2", "5", "8", "0"}, {"3", "6", "9", "-"}, {"UP", "DN", "CXL", "ENT"}};

  /**
   * ButtonFactory image ids, in the same [column][row] order as label and keys, so button[i][j]
   * picks the icon for keys[i][j].
   */
  protected static final int[][] button = {{ButtonFactory.ONE, ButtonFactory.FOUR, ButtonFactory.SEVEN, ButtonFactory.DOT},
                                           {ButtonFactory.TWO, ButtonFactory.FIVE, ButtonFactory.EIGHT, ButtonFactory.ZERO},
                                           {ButtonFactory.THREE, ButtonFactory.SIX, ButtonFactory.NINE, ButtonFactory.MINUS},
                                           {ButtonFactory.UP, ButtonFactory.DOWN, ButtonFactory.CXL, ButtonFactory.ENT}};


  /**
   * Full-size panel dimensions; the half mode uses exactly half of each, 108 by 105.
   */
  public static final int WIDTH = 216;
  public static final int HEIGHT = 210;

  public static final int BUTTON_WIDTH = 34;
  public static final int BUTTON_HEIGHT = 30;
  public static final int X_OFFSET = 16;
  public static final int X_SPACE = 16;
  public static final int Y_OFFSET = 18;
  public static final int Y_SPACE = 14;

}
