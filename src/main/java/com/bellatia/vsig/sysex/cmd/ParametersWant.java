package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.Flags;
import com.bellatia.vsig.sysex.Key;
import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is a SysEx command message, it is used to request parameters from the Orville.
 * Optional {@link Flags} can be added as are required.
 */
public class ParametersWant extends SysExCommand {

    /**
     * Instantiate a new Parameters Want Message with a flag set specific to the dump group
     * type.
     * @param key the key identity to send in the command message.
     * @param flags additional flag values to send with key, may be null
     */
    public ParametersWant(Key key, Flags flags) {
        super(EX_PARAMETERS_WANT);
        init(key, flags);
    }

    /**
     * Instantiate a new Parameters Want Message with a flag set specific to the dump group type.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate
     * with this specific device id.
     * @param key the key identity to send in the command message.
     * @param flags additional flag values to send with key, may be null
     */
    public ParametersWant(int multiDeviceId, Key key, Flags flags) {
        super(multiDeviceId, EX_PARAMETERS_WANT);
        init(key, flags);
    }

    /**
     * Layout is key, optional flags, EOP, in the same order as ObjectInfoWant; only the command
     * differs. A null key throws NullPointerException.
     */
    protected void init(Key key, Flags flags) {
        packet.add(key.getBytes());
        // With null flags the key is followed directly by EOP, so the receiver sees no flag bytes
        // at all.
        if (flags != null) {
            packet.add(flags.getBytes());
        }
        packet.add(SysEx.EOP);
    }
}
