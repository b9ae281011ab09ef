package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request current KARG setup file data from the Kronos.
 * 
 *
 */
public class SetupWant extends SysExCommand {


    public SetupWant() {
        super((byte)0x07);
        packet.add((byte)0xF7);
    }

    public SetupWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x07);
        packet.add((byte)0xF7);
    }
}
