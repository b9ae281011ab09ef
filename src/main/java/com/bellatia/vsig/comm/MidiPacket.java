/*
 * Collects bytes for a MIDI SysEx message in a growable buffer and marks it complete when an added
 * byte, or the last byte of an added chunk, equals the end-of-packet value. The buffer grows by a
 * fixed step when full, and getBytes copies out only the bytes written.
 */
package com.bellatia.vsig.comm;

import com.bellatia.util.Util;

/**
	handles byte arrays to be transmitted or received by the Midi interface
*/
public class MidiPacket
{
	protected static final int SIZE = 10000; // allocation increment
	public static final byte EOP = (byte) 0xf7; // End of Packet for SysEx commands
	protected byte[] bytes;
	protected int index;
	protected boolean complete;
	protected boolean error;

	public MidiPacket()
	{
		bytes = new byte[SIZE];

		for(int j = 0; j < bytes.length; j++)
		{
			bytes[j] = '-';
		}

		index = 0;
		complete = false;
		error = false;
	}

	public MidiPacket(byte[] b)
	{
		bytes = new byte[b.length];
		index = 0;

		while(index < b.length)
		{
			bytes[index] = b[index];
			index++;
		}

		complete = true;
		error = false;
	}

	public void add(byte b)
	{
		// Grow before writing so index stays within the array.
		if(index == bytes.length) resize();
		if(b == EOP) complete = true;
		bytes[index] = b;
		index++;
	}

	public void add(byte[] b, int cnt)
	{
		// Only the chunk's last byte is checked, so cnt must be at least 1.
		if( b[cnt - 1] == EOP ) complete = true;

		// With index 3 and cnt 2, b[0] and b[1] land in bytes[3] and bytes[4].
		for(int j = index; j < index + cnt; j++)
		{
			if(j == bytes.length) resize();
			bytes[j] = b[j - index];
		}

		index += cnt;
	}

	public void add(byte[] b)
	{
		if( b[b.length - 1] == EOP ) complete = true;

		for(int j = index; j < index + b.length; j++)
		{
			if(j == bytes.length) resize();
			bytes[j] = b[j-index];
		}
		index += b.length;
	}

	protected void resize()
	{
		int j;
		byte[] tmp = new byte[bytes.length];
		for(j = 0; j < bytes.length; j++) tmp[j] = bytes[j];
		// Capacity grows by SIZE, e.g. 10000 becomes 20000.
		bytes = new byte[tmp.length + SIZE];
		for(j = 0; j < tmp.length; j++) bytes[j] = tmp[j];
		for(j = tmp.length; j < bytes.length; j++) bytes[j] = '-';
	}

	public byte[] getBytes()
	{
		byte[] tmp = new byte[index];
		for(int j = 0; j < tmp.length; j++) tmp[j] = bytes[j];
		return tmp;
	}

	public void setError()
	{
		error = true;
	}

	public boolean isComplete()
	{
		return complete;
	}

	public boolean hasError()
	{
		return error;
	}

	// Caution: the String may be too long
	public String toString()
	{
		String tmp = "";

		for(int j = 0; j < index; j++)
		{
			tmp += "0x";
			int byt;
			// Maps signed bytes to 0..255, e.g. -9 becomes 247, printed F7.
			if((byt = (int) bytes[j]) < 0) byt += 0x100;
			String shex = Integer.toHexString(byt).toUpperCase();
			// Pads to two digits, e.g. 5 becomes 05.
			if(byt < 0x10) tmp += "0" + shex + Util.LS;
			else tmp += shex + Util.LS;
		}

		return tmp;
	}
}
