package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request current program file data from the Orville.
 * 
 *
 */
public class ProgramWant extends SysExCommand {


    /**
     * Requests the current program; the message is only EOP after the superclass content.
     */
    public ProgramWant() {
        super(EX_PROGRAM_WANT);
        packet.add(SysEx.EOP);
    }

    public ProgramWant(int multiDeviceId) {
        super(multiDeviceId, EX_PROGRAM_WANT);
        packet.add(SysEx.EOP);
    }
}
