/*
 * Shared sysex byte constants: START is MIDI's system-exclusive status 0xF0, and EOP is its 0xF7
 * end marker.
 */
package com.bellatia.vsig.sysex;

/*
 * sysex meta-data
 *
 */
public class SysEx
{
   public static final byte START   = (byte) 0xF0;
   public static final byte EVENTIDE = (byte) 0x1C;
   public static final byte MODEL   = (byte) 0x70;
   public static final byte EOP     = (byte) 0xF7;         // end of packet
}
