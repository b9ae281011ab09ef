/*
 * Drives the front-panel LEDs from key action events, keeping at most one mode LED lit and
 * tracking bypass flags for A and B. Nothing is handled while the busy LED is on. Mode keys light
 * their LED, or blink it for the patch and program-hold commands, and turn the other mode LEDs
 * off. Bypass commands toggle A, B or a combined state that blinks both LEDs. When the combined
 * state ends, each LED is restored from its own flag.
 */
package com.bellatia.vsig.gui;

import com.bellatia.vsig.sysex.KeyCode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  * Controls LED display based on context.
  */

public class LedManager implements ActionListener {
  
  public LedManager(Led a, Led b, Led pgm, Led param, Led levels, Led setup, Led busy) { 
    a_led = a;
    b_led = b;
    pgm_led = pgm;
    param_led = param;
    levels_led = levels;
    setup_led = setup;
    busy_led = busy;
    
    bypassMenuActive = false;
    bypassA = false;
    bypassB = false;
    bypassAB = false;
  }

  /**
   * Commands are tested in order and the first matching branch wins; an unmatched command changes
   * nothing.
   */
  public void actionPerformed(ActionEvent ae) {
    if (busy_led.getState() == Led.ON)
      return;
    String s = ae.getActionCommand();
    if (s.equals(KeyCode.PARAMETER)) {
      clear();
      param_led.setState(Led.ON);
      pgm_led.setState(Led.OFF);
      levels_led.setState(Led.OFF);
      setup_led.setState(Led.OFF);
    }
    else if (s.equals(KeyCode.PATCH)) {
      clear();
      param_led.setState(Led.BLINK);
      pgm_led.setState(Led.OFF);
      levels_led.setState(Led.OFF);
      setup_led.setState(Led.OFF);
    }
    else if (s.equals(KeyCode.PROGRAM)) {
      clear();
      pgm_led.setState(Led.ON);
      param_led.setState(Led.OFF);
      levels_led.setState(Led.OFF);
      setup_led.setState(Led.OFF);
    }
    else if (s.equals(KeyCode.PGM_HOLD)) {
      clear();
      pgm_led.setState(Led.BLINK);
      param_led.setState(Led.OFF);
      levels_led.setState(Led.OFF);
      setup_led.setState(Led.OFF);
    }
    else if (s.equals(KeyCode.LEVELS)) {
      clear();
      levels_led.setState(Led.ON);
      pgm_led.setState(Led.OFF);
      param_led.setState(Led.OFF);
      setup_led.setState(Led.OFF);
    }
    else if (s.equals(KeyCode.SETUP)) {
      clear();
      setup_led.setState(Led.ON);
      pgm_led.setState(Led.OFF);
      param_led.setState(Led.OFF);
      levels_led.setState(Led.OFF);
    }
    
    // bypass
    
    else if (s.equals(KeyCode.BYPASS)) {
      // Arms the bypass menu for a single soft key: every branch below calls clear(), which
      // disarms it again.
      clear();
      bypassMenuActive = true;
    }
    else if (!bypassAB && s.equals(KeyCode.BYPASS_HOLD)) {
      bypassAB = true;
      clear();
      a_led.setState(Led.BLINK);
      b_led.setState(Led.BLINK);
    }
    else if (bypassAB && s.equals(KeyCode.BYPASS_HOLD)) {
      bypassAB = false;
      clear();
      // Restores each LED from its own flag, which stayed fixed while the combined state was on.
      a_led.setState(bypassA ? Led.ON : Led.OFF);
      b_led.setState(bypassB ? Led.ON : Led.OFF);
    }      
    else if (bypassMenuActive && s.equals(KeyCode.SOFT1)) {
      clear();
      if (bypassAB) {
        bypassAB = false;
        if (bypassA)
          a_led.setState(Led.ON);
        else
          a_led.setState(Led.OFF);
        if (bypassB)
          b_led.setState(Led.ON);
        else
          b_led.setState(Led.OFF);
      }
      else {
        bypassAB = true;
        a_led.setState(Led.BLINK);
        b_led.setState(Led.BLINK);
      }
    }
    else if (!bypassAB && bypassMenuActive && s.equals(KeyCode.SOFT2)) {
    clear();
      if (bypassA) {
        a_led.setState(Led.OFF);
        bypassA = false;
      }
      else {
        a_led.setState(Led.ON);
        bypassA = true;
      }
    }
    else if (!bypassAB && bypassMenuActive && s.equals(KeyCode.SOFT3)) {
      clear();
      if (bypassB) {
        b_led.setState(Led.OFF);
        bypassB = false;
      }
      else {
        b_led.setState(Led.ON);
        bypassB = true;
      }
    }
  }
  
  /**
   * Turns off the four mode LEDs and disarms the bypass menu; the A, B and busy LEDs keep their
   * states.
   */
  protected void clear() {
    pgm_led.setState(Led.OFF);
    param_led.setState(Led.OFF);
    levels_led.setState(Led.OFF);
    setup_led.setState(Led.OFF);
    bypassMenuActive = false;
  }
  
  protected Led a_led;
  protected Led b_led;
  protected Led pgm_led;
  protected Led param_led;
  protected Led levels_led;
  protected Led setup_led;  
  protected Led busy_led;
  
  protected boolean bypassMenuActive;
  protected boolean bypassA;
  protected boolean bypassB;
  /**
   * True while A and B blink together; bypassA and bypassB still hold the separate states to
   * restore.
   */
  protected boolean bypassAB;
}
