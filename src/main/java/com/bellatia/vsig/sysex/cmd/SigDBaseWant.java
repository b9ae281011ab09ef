package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request sigfile database data from the Kronos.
 *
 */
public class SigDBaseWant extends SysExCommand {

    public SigDBaseWant() {
        super((byte)0x0e);
        packet.add((byte)0xF7);
    }

    public SigDBaseWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x0e);
        packet.add((byte)0xF7);
    }
}
