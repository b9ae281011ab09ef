package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request sigfile database data from the Orville.
 *
 */
public class SigDBaseWant extends SysExCommand {

    /**
     * Takes no arguments; the packet gains nothing but EOP here.
     */
    public SigDBaseWant() {
        super(EX_SIGDBASE_WANT);
        packet.add(SysEx.EOP);
    }

    public SigDBaseWant(int multiDeviceId) {
        super(multiDeviceId, EX_SIGDBASE_WANT);
        packet.add(SysEx.EOP);
    }
}
