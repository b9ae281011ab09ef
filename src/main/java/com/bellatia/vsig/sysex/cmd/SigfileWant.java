package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request a sigfile from the Kronos.
 *
 */
public class SigfileWant extends SysExCommand {

    public SigfileWant() {
        super((byte)0x09);
        packet.add((byte)0xF7);
    }

    public SigfileWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x09);
        packet.add((byte)0xF7);
    }
}
