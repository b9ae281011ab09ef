package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request info data from the Kronos.
 *
 */
public class InfoWant extends SysExCommand {

    public InfoWant() {
        super((byte)0x1a);
        packet.add((byte)0xF7);
    }

    public InfoWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x1a);
        packet.add((byte)0xF7);
    }
}
