package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request the screen data from the Orville.
 * 
 *
 */
public class ScreenWant extends SysExCommand {

    /**
     * No arguments are sent; EOP alone follows what the superclass placed in packet.
     */
    public ScreenWant() {
        super(EX_SCREEN_WANT);
        packet.add(SysEx.EOP);
    }

    public ScreenWant(int multiDeviceId) {
        super(multiDeviceId, EX_SCREEN_WANT);
        packet.add(SysEx.EOP);
    }
}
