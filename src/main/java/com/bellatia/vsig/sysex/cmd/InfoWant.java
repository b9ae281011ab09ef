package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request info data from the Orville.
 *
 */
public class InfoWant extends SysExCommand {

    /**
     * Adds nothing but EOP, so the request carries no arguments.
     */
    public InfoWant() {
        super(EX_INFO_WANT);
        packet.add(SysEx.EOP);
    }

    public InfoWant(int multiDeviceId) {
        super(multiDeviceId, EX_INFO_WANT);
        packet.add(SysEx.EOP);
    }
}
