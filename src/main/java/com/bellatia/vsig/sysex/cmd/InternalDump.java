package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit an array of bytes that represents internal data in a SysEx dump command.
 *
 */
public class InternalDump extends SysExCommand {

    /**
     * The Standard constructor instantiates a InternalDump object and adds an array of raw byte data.
     * @param byt the byte array to set as raw internal data.
     */
    public InternalDump(byte[] byt) {
        super(EX_INTERNAL_DUMP);
        init(byt);
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a InternalDump object and adds an array of raw byte data.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param byt the byte array to set as raw internal data.
     */
    public InternalDump(int multiDeviceId, byte[] byt) {
        super(multiDeviceId,EX_INTERNAL_DUMP);
        init(byt);
    }

    /**
     * Protected and called from the constructors, so a subclass override runs before that
     * subclass's own fields are set. A null array throws NullPointerException at byt.length.
     */
    protected void init(byte[] byt) {
        packet.add(byt,byt.length);
        packet.add(SysEx.EOP);
    }
}
