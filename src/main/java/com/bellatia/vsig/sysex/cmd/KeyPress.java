package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.KeyCode;
import com.bellatia.vsig.sysex.SysEx;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit a {@link KeyCode} to indicate a key press(tap) on the physical
 * Orville front panel.
 *
 */
public class KeyPress extends SysExCommand {

    /**
     * The Standard constructor instantiates a KeyPress object and adds the key-code.
     * @param keyCode the {@link KeyCode} to send.
     */
    public KeyPress(KeyCode keyCode) {
        super(EX_KEYPRESS);
        init(keyCode);
    }

    /**
     * This Standard version of the constructor will try to resolve a key-code string to send as
     * a SysExCommand.
     *
     * @param keyCodeString the key-code string to send as a command.
     */
    public KeyPress(String keyCodeString) {
        // Only a default-device string form exists; to address a device id, build the KeyCode
        // first and use the two-argument constructor.
        super(EX_KEYPRESS);
        init(new KeyCode(keyCodeString));
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a KeyPress object and
     * adds the key-code.
     * @param multiDeviceId the byte or bits to use similar to a MIDI channel to communicate with this specific device id.
     * @param keyCode the {@link KeyCode} to use as the command.
     */
    public KeyPress(int multiDeviceId, KeyCode keyCode) {
        super(multiDeviceId,EX_KEYPRESS);
        init(keyCode);
    }

    /**
     * The key-code bytes come before EOP. A null keyCode throws NullPointerException, so no object
     * is returned with a half-built packet.
     */
    protected void init(KeyCode keyCode) {
        packet.add(keyCode.getBytes());
        packet.add(SysEx.EOP);
    }

}
