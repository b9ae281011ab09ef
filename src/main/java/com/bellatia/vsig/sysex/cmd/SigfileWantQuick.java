package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to quickly request a sigfile from the Kronos.
 *
 */
public class SigfileWantQuick extends SysExCommand {

    public SigfileWantQuick() {
        super((byte)0x0b);
        packet.add((byte)0xF7);
    }

    public SigfileWantQuick(int multiDeviceId) {
        super(multiDeviceId, (byte)0x0b);
        packet.add((byte)0xF7);
    }
}
