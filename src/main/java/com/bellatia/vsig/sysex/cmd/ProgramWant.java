package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request current KARG program file data from the Kronos.
 * 
 *
 */
public class ProgramWant extends SysExCommand {


    public ProgramWant() {
        super((byte)0x06);
        packet.add((byte)0xF7);
    }

    public ProgramWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x06);
        packet.add((byte)0xF7);
    }
}
