/*
 * MidiPacket subclass that repeats SysEx's start and header byte constants and adds a device id
 * field.
 */
package com.bellatia.vsig.sysex;

import com.bellatia.vsig.comm.MidiPacket;

public class SysExPacket
   extends MidiPacket
{
    public static final byte START   = (byte) 0xF0;
    public static final byte EVENTIDE = (byte) 0x1C;
    public static final byte MODEL   = (byte) 0x70;

    protected byte deviceId;

    public SysExPacket(int capacity)
    {
    }
}
