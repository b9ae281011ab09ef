package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request block file data from the Orville.
 *
 */
public class FilesWant extends SysExCommand {

    /**
     * A request with no payload; EOP is the only thing this class adds.
     */
    public FilesWant() {
        super(EX_FILES_WANT);
        packet.add(SysEx.EOP);
    }


    public FilesWant(int multiDeviceId) {
        super(multiDeviceId, EX_FILES_WANT);
        packet.add(SysEx.EOP);
    }
}
