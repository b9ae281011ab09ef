package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request current setup file data from the Orville.
 * 
 *
 */
public class SetupWant extends SysExCommand {


    /**
     * Requests the current setup; only EOP is added after the superclass content.
     */
    public SetupWant() {
        super(EX_SETUP_WANT);
        packet.add(SysEx.EOP);
    }

    public SetupWant(int multiDeviceId) {
        super(multiDeviceId, EX_SETUP_WANT);
        packet.add(SysEx.EOP);
    }
}
