package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit a Sigfile object as a series of byte in a SysEx command message.
 *
 */
public class SigfileDumpRemote extends SysExCommand {

    /**
     * The Standard constructor instantiates a RemoteSigFile Dump object and adds an array of raw byte data.
     * This data represents an Orville remote sigfile.
     * @param byt the byte array sigfile data to send with the command.
     */
    public SigfileDumpRemote(byte[] byt) {
        super(EX_SIGFILE_DUMP_REMOTE);
        init(byt);
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a RemoteSigFile Dump object and adds an array of raw byte data.
     * This data represents an Orville remote sigfile.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param byt the byte array sigfile data to send with the command.
     */
    public SigfileDumpRemote(int multiDeviceId, byte[] byt) {
        super(multiDeviceId,EX_SIGFILE_DUMP_REMOTE);
        init(byt);
    }

    /**
     * Same layout as SigfileDump; EX_SIGFILE_DUMP_REMOTE given to super is the only difference.
     * Called from both constructors, and a null array throws NullPointerException at byt.length,
     * before packet is touched.
     */
    protected void init(byte[] byt) {
        packet.add(byt,byt.length);
        packet.add(SysEx.EOP);
    }
}
