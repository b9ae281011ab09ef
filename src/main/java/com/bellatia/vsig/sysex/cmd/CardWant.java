package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request card data from the Kronos.
 * 
 *
 */
public class CardWant extends SysExCommand {

    public CardWant() {
        super((byte)0x14);
        packet.add((byte)0xF7);
    }

    public CardWant(int multiDeviceId) {
        super(multiDeviceId, (byte)0x14);
        packet.add((byte)0xF7);
    }
}
