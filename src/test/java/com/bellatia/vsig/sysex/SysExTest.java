/*
 * Checks the exact bytes of SysEx commands: F0 1C 70, a device byte (01 unless a number is given,
 * as with 3 and 2 here), the command byte, its payload, then F7. Keys and values go out as
 * lowercase hex digits and text.
 */
package com.bellatia.vsig.sysex;

import static org.junit.Assert.*;

import com.bellatia.vsig.sysex.cmd.CardDump;
import com.bellatia.vsig.sysex.cmd.KeyPress;
import com.bellatia.vsig.sysex.cmd.ObjectInfoWant;
import com.bellatia.vsig.sysex.cmd.ValuePut;

import org.junit.Test;

public class SysExTest {

	static final byte F0 = (byte) 0xF0;
	static final byte F7 = (byte) 0xF7;

	// keys, flags and values go as ASCII hex and text
	@Test
	public void commandsCarryKeyValueAndFlags() {
		// Key 0x1a gives '1' 'a' and NumValue 2.5 gives "2.5".
		assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x01, 0x2D, '1', 'a', '2', '.', '5', F7},
			new ValuePut(new Key(0x1a), new NumValue(2.5)).getPacket().getBytes());
		// The key bytes 'F' 'F' come out lowercase.
		assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x03, 0x2D, 'f', 'f', 'o', 'n', F7},
			new ValuePut(3, new Key(new byte[] {'F', 'F'}), new StrValue("on")).getPacket().getBytes());
		// SKIP_SET adds '2' after the key; null flags add nothing.
		assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x01, 0x31, '4', '2', '2', F7},
			new ObjectInfoWant(new Key(0x42), new Flags(Flags.SKIP_SET)).getPacket().getBytes());
		assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x01, 0x31, '4', '2', F7},
			new ObjectInfoWant(new Key(0x42), null).getPacket().getBytes());
	}

	@Test
	public void dumpCarriesItsBytes() {
		assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x01, 0x13, 0x05, 0x00, 0x7F, F7},
			new CardDump(new byte[] {0x05, 0x00, 0x7F}).getPacket().getBytes());
	}

	@Test
	public void keyPressByNameAndByCode() {
		byte[] one = {F0, 0x1C, 0x70, 0x01, 0x01, 0x07, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, F7};
		assertArrayEquals(one, new KeyPress("ONE").getPacket().getBytes());
		// A key name and its 16-digit code give the same packet.
		assertArrayEquals(one, new KeyPress("070F0F0F0F0F0F0F").getPacket().getBytes());
		assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x02, 0x01, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, 0x0E, 0x0F, F7},
			new KeyPress(2, new KeyCode("ENT")).getPacket().getBytes());
		// toString maps a code back to its name.
		assertEquals("PGM_HOLD", new KeyCode(KeyCode.PGM_HOLD).toString());
	}
}
