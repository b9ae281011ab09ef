package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request internal data from the Orville.
 *
 */
public class InternalWant extends SysExCommand {

    /**
     * No payload; EOP directly follows what the superclass put in packet.
     */
    public InternalWant() {
        super(EX_INTERNAL_WANT);
        packet.add(SysEx.EOP);
    }

    public InternalWant(int multiDeviceId) {
        super(multiDeviceId, EX_INTERNAL_WANT);
        packet.add(SysEx.EOP);
    }
}
