package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request a sigfile from the Orville.
 *
 */
public class SigfileWant extends SysExCommand {

    /**
     * Empty request; EOP is the only thing added after the superclass content.
     */
    public SigfileWant() {
        super(EX_SIGFILE_WANT);
        packet.add(SysEx.EOP);
    }

    public SigfileWant(int multiDeviceId) {
        super(multiDeviceId, EX_SIGFILE_WANT);
        packet.add(SysEx.EOP);
    }
}
