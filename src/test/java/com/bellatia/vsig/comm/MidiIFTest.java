package com.bellatia.vsig.comm;

import static org.junit.Assert.*;

import com.bellatia.vsig.FarEnd;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.comm.SerialPortEvent;

import org.junit.Test;

public class MidiIFTest {

	static final byte F0 = (byte) 0xF0;
	static final byte F7 = (byte) 0xF7;

	// MidiIF's main in its own JVM; out[0] the status, out[1] stdout, out[2] stderr
	static Object[] run(FarEnd far, String... args) throws Exception {
		File out = File.createTempFile("midiif", ".out");
		File err = File.createTempFile("midiif", ".err");
		String[] cmd = {System.getProperty("java.home") + "/bin/java", "-Djavax.comm.COM1=" + far.host,
			"-cp", System.getProperty("java.class.path"), "com.bellatia.vsig.comm.MidiIF"};
		String[] all = Arrays.copyOf(cmd, cmd.length + args.length);
		System.arraycopy(args, 0, all, cmd.length, args.length);
		Process p = new ProcessBuilder(all).redirectOutput(out).redirectError(err).start();
		int status = p.waitFor();
		return new Object[] {status, new String(Files.readAllBytes(out.toPath()), "ISO-8859-1"),
			new String(Files.readAllBytes(err.toPath()))};
	}

	@Test
	public void commandLineSendsOneCommandAndPrintsTheAnswer() throws Exception {
		FarEnd far = new FarEnd();
		try {
			Object[] r = run(far, "ScreenWant");
			assertEquals(0, r[0]);
			assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x01, 0x18, F7}, far.await(1, 1000).bytes);
			assertTrue((String) r[1], ((String) r[1]).startsWith("0xF0\n0x1C\n0x70\n0x01\n0x18\n0xF7\n"));
			assertTrue(((String) r[1]).contains("\u001Cp\u0001\u0017"));

			r = run(far, "KeyPress", "ONE");
			assertArrayEquals(new byte[] {F0, 0x1C, 0x70, 0x01, 0x01, 0x07, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, 0x0F, F7},
				far.await(2, 1000).bytes);
			// the unit answers no key: the time-out ends it
			assertEquals(1, r[0]);
			assertTrue((String) r[2], ((String) r[2]).contains("Can't Connect to Serial Port"));

			r = run(far, "Bogus");
			assertEquals(1, r[0]);
			assertTrue(((String) r[2]).contains("ClassNotFoundException"));
			r = run(far, "KeyPress", "TWELVE");
			assertEquals(1, r[0]);
			assertTrue(((String) r[2]).contains("Invalid Key: TWELVE"));
			assertEquals(2, far.count());
		} finally {
			far.close();
		}
	}

	@Test
	public void packetIsCompleteAtF7OnlyAndGrowsPastItsStep() {
		MidiPacket p = new MidiPacket();
		p.add(F0);
		p.add(new byte[] {0x1C, 0x70}, 2);
		assertFalse(p.isComplete());
		for (int i = 0; i < 10000; i++) p.add((byte) (i % 100));
		p.add(new byte[] {0x01, F7});
		assertTrue(p.isComplete());
		byte[] b = p.getBytes();
		assertEquals(10005, b.length);
		assertEquals(0x70, b[2]);
		assertEquals(97, b[10000]);
		assertEquals(F7, b[10004]);
	}

	// a screen dump that arrives in three pieces is one packet
	@Test
	public void receiverJoinsADumpThatArrivesInPieces() throws Exception {
		MidiIF mif = new MidiIF();
		byte[] dump = FarEnd.dump(5);
		int[] cut = {0, 1000, 3000, dump.length};
		for (int i = 0; i < 3; i++) {
			assertNull(mif.receive());
			mif.sp.istream = new ByteArrayInputStream(Arrays.copyOfRange(dump, cut[i], cut[i + 1]));
			mif.rx.serialEvent(new SerialPortEvent(SerialPortEvent.DATA_AVAILABLE));
		}
		assertArrayEquals(dump, mif.receive().getBytes());
		assertNull(mif.receive());
	}
}
