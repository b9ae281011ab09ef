package com.bellatia.vsig.sysex.cmd;

import com.bellatia.vsig.sysex.KeyCode;
import com.bellatia.vsig.sysex.SysExCommand;

/**
 * This class is used to transmit a {@link KeyCode} to indicate a key press(tap) on the physical
 * Kronos front panel.
 *
 */
public class KeyPress extends SysExCommand {

    /**
     * The Standard constructor instantiates a KeyPress object and adds the key-code.
     * @param keyCode the {@link KeyCode} to send.
     */
    public KeyPress(KeyCode keyCode) {
        super((byte)0x01);
        init(keyCode);
    }

    /**
     * This Standard version of the constructor will try to resolve a key-code string to send as
     * a SysExCommand.
     *
     * @param keyCodeString the key-code string to send as a command.
     */
    public KeyPress(String keyCodeString) {
        super((byte)0x01);
        init(new KeyCode(keyCodeString));
    }

    /**
     * The Standard Multi Device Capable Constructor instantiates a KeyPress object and
     * adds the key-code.
     * @param multiDeviceId the byte or bits to use similar to {@link MidiChannel} to communicate with this specific device id.
     * @param keyCode the {@link KeyCode} to use as the command.
     */
    public KeyPress(int multiDeviceId, KeyCode keyCode) {
        super(multiDeviceId,(byte)0x01);
        init(keyCode);
    }

    protected void init(KeyCode keyCode) {
        packet.add(keyCode.getBytes());
        packet.add((byte)0xF7);
    }

}
