package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit a byte array as raw card data in a SysEx dump command.
 *
 */
public class CardDump extends SysExCommand {

    /**
     * The Standard constructor instantiates a CardDump object and adds a byte array as raw card data.
     * @param byt the bytes to set as raw card data.
     */
    public CardDump(byte[] byt) {
        super(EX_CARD_DUMP);
        init(byt);
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a CardDump object and adds a byte array
     * as raw card data.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param byt the bytes to set as raw card data.
     */
    public CardDump(int multiDeviceId, byte[] byt) {
        super(multiDeviceId,EX_CARD_DUMP);
        init(byt);
    }

    /**
     * Runs after super, so the card bytes follow whatever the superclass put in packet, and EOP
     * closes the message. A null array throws NullPointerException at byt.length.
     */
    protected void init(byte[] byt) {
        packet.add(byt,byt.length);
        packet.add(SysEx.EOP);
    }

}
