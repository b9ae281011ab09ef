package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to quickly request a sigfile from the Orville.
 *
 */
public class SigfileWantQuick extends SysExCommand {

    /**
     * Differs from SigfileWant only by the command given to super; both send no payload.
     */
    public SigfileWantQuick() {
        super(EX_SIGFILE_WANT_QUICK);
        packet.add(SysEx.EOP);
    }

    public SigfileWantQuick(int multiDeviceId) {
        super(multiDeviceId, EX_SIGFILE_WANT_QUICK);
        packet.add(SysEx.EOP);
    }
}
