package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit a Program as a byte array of raw program data in a SysEx dump command.
 *
 */
public class ProgramDump extends SysExCommand {

    /**
     * The Standard constructor instantiates a ProgramDump object and adds program data as a byte array.
     * @param byt a byte array of program data to send with the command.
     */
    public ProgramDump(byte[] byt) {
        super(EX_PROGRAM_DUMP);
        init(byt);
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a ProgramDump object and adds program data
     * as a byte array.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param byt a byte array of program data to send with the command.
     */
    public ProgramDump(int multiDeviceId, byte[] byt) {
        super(multiDeviceId,EX_PROGRAM_DUMP);
        init(byt);
    }

    /**
     * The program bytes are added as given, byt.length of them, after the superclass content and
     * before EOP. A null array throws NullPointerException when byt.length is read.
     */
    protected void init(byte[] byt) {
        packet.add(byt,byt.length);
        packet.add(SysEx.EOP);
    }

}
