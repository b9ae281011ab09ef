package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is an empty SysEx command message, it is used to request card data from the Orville.
 * 
 *
 */
public class CardWant extends SysExCommand {

    /**
     * Carries no payload: only EOP follows what the superclass put in packet.
     */
    public CardWant() {
        super(EX_CARD_WANT);
        packet.add(SysEx.EOP);
    }

    public CardWant(int multiDeviceId) {
        super(multiDeviceId, EX_CARD_WANT);
        packet.add(SysEx.EOP);
    }
}
