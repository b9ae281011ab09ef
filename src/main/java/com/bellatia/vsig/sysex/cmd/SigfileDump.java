package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit an KARG Sigfile object as a series of byte in a SysExCommand Message.
 *
 */
public class SigfileDump extends SysExCommand {

    /**
     * The Standard constructor instantiates a SigFile Dump object and adds an array of raw byte data.
     * This data represents a Kronos sigfile.
     * @param byt the byte array sigfile data to send with the command.
     */
    public SigfileDump(byte[] byt) {
        super((byte)0x08);
        init(byt);
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a SigFile Dump object and adds an array of raw byte data.
     * This data represents a Kronos sigfile.
     * @param multiDeviceId the byte or bits to use similar to {@link MidiChannel} to communicate with this specific device id.
     * @param byt the byte array sigfile data to send with the command.
     */
    public SigfileDump(int multiDeviceId, byte[] byt) {
        super(multiDeviceId,(byte)0x08);
        init(byt);
    }

    protected void init(byte[] byt) {
        packet.add(byt,byt.length);
        packet.add((byte)0xF7);
    }

}
