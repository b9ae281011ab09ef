package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request the screen data from the Kronos.
 * 
 *
 */
public class ScreenWant extends SysExCommand {

    public ScreenWant() {
        super((byte)0x18);
        packet.add((byte)0xF7);
    }

    public ScreenWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x18);
        packet.add((byte)0xF7);
    }
}
