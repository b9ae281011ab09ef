package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request block file data from the Kronos.
 *
 */
public class FilesWant extends SysExCommand {

    public FilesWant() {
        super((byte)0x10);
        packet.add((byte)0xF7);
    }


    public FilesWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x10);
        packet.add((byte)0xF7);
    }
}
