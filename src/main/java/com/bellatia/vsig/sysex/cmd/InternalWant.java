package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request internal data from the Kronos.
 *
 */
public class InternalWant extends SysExCommand {

    public InternalWant() {
        super((byte)0x12);
        packet.add((byte)0xF7);
    }

    public InternalWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x12);
        packet.add((byte)0xF7);
    }
}
