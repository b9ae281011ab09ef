package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit a Setup as a byte array of raw data in a SysEx dump command.
 *
 */
public class SetupDump extends SysExCommand {

    /**
     * The Standard constructor instantiates a SetupDump object and adds setup data as a byte array.
     * @param byt a byte array of setup data to send with the command.
     */
    public SetupDump(byte[] byt) {
        super(EX_SETUP_DUMP);
        init(byt);
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a SetupDump object and adds setup data
     * as a byte array.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param byt a byte array of setup data to send with the command.
     */
    public SetupDump(int multiDeviceId, byte[] byt) {
        super(multiDeviceId,EX_SETUP_DUMP);
        init(byt);
    }

    /**
     * Setup bytes go in as given, then EOP, so anything added after init would land past EOP. A
     * null array throws NullPointerException at byt.length.
     */
    protected void init(byte[] byt) {
        packet.add(byt,byt.length);
        packet.add(SysEx.EOP);
    }

}
