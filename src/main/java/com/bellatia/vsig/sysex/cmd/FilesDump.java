package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit a list of block files as a single byte array into a SysEx Message.
 *
 */
public class FilesDump extends SysExCommand {

    /**
     * The Standard constructor instantiates a FilesDump object and adds the list of block files.
     * @param byt the list of block files to set as raw data.
     */
    public FilesDump(byte[] byt) {
        super(EX_FILES_DUMP);
        init(byt);
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a FilesDump object and adds the list
     * of block files.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param byt the list of block files to set as raw block data.
     */
    public FilesDump(int multiDeviceId, byte[] byt) {
        super(multiDeviceId,EX_FILES_DUMP);
        init(byt);
    }

    /**
     * The block files go in as one byte run after the superclass content, with EOP last. A null
     * array throws NullPointerException at byt.length before anything is added.
     */
    protected void init(byte[] byt) {
        packet.add(byt,byt.length);
        packet.add(SysEx.EOP);
    }

}
