package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.Key;
import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;
import com.bellatia.vsig.sysex.Value;

/**
 * This command is used to transmit a key identity/value pair in order to 'put' this value to the key position.
 *
 */
public class ValuePut extends SysExCommand {

    /**
     * Instantiate a new ValuePut Message
     *
     * @param key the key code to send with the value.
     * @param value the value to send with the key code.
     */
    public ValuePut(Key key, Value value) {
        super(EX_VALUE_PUT);
        init(key, value);
    }

    /**
     * Instantiate a new ValuePut Message
     *
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param key the key code to send with the value.
     * @param value the value to send with the key code.
     */
    public ValuePut(int multiDeviceId, Key key, Value value) {
        super(multiDeviceId, EX_VALUE_PUT);
        init(key, value);
    }

    /**
     * Key bytes must precede value bytes, and EOP comes last. A null key or value throws
     * NullPointerException; with a null value the key bytes are already in packet, but the
     * constructor still fails.
     */
    protected void init(Key key, Value value) {
        packet.add(key.getBytes());
        packet.add(value.getBytes());
        packet.add(SysEx.EOP);
    }
}
