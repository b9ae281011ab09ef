/*
 * Timer task that clears the front panel's hold flag, then sends a BYPASS_HOLD action event, with
 * the panel's param as its source, to each listener in the panel's list.
 */
package com.bellatia.vsig.gui;

import com.bellatia.vsig.sysex.KeyCode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.TimerTask;

/**
  * Clears the hold and sends a timed command to the listeners.
  */

class BypassHoldTask extends TimerTask {

  BypassHoldTask(FrontPanel fp) {
    this.fp = fp;
  }

  public synchronized void run() {
    // Cleared first, so a listener that reads hold already sees it false.
    fp.hold = false;
    ActionEvent ae = new ActionEvent(fp.param, 0, KeyCode.BYPASS_HOLD);
    for (ActionListener al : (ArrayList<ActionListener>) fp.listeners) {
      al.actionPerformed(ae);
    }
  }

  private final FrontPanel fp;
}
