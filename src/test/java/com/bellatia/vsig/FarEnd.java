package com.bellatia.vsig;

import com.bellatia.vsig.gui.Led;
import com.bellatia.vsig.sysex.KeyCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
	The unit's end of a socat pty pair: keeps each message that arrives,
	answers ScreenWant with a dump that lights one row: 0 before any key,
	then 1 + the index of the last key in KeyCode.keys.
*/
public class FarEnd implements Runnable {

	public static class Msg {
		public byte[] bytes;
		public long at;
		public int busy;
	}

	public final String host;
	public final List<Msg> got = new ArrayList<Msg>();
	public volatile boolean answer = true;
	public volatile Led busy;
	protected int row = 0;
	protected Process socat;
	protected FileOutputStream out;
	protected FileInputStream in;

	public FarEnd() throws Exception {
		File dir = Files.createTempDirectory("orville").toFile();
		host = dir + "/host";
		String unit = dir + "/unit";
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + host, "pty,raw,echo=0,link=" + unit).start();
		// Waits up to 5 s (50 × 100 ms) for socat to create both links, since opening a missing
		// path throws.
		for (int i = 0; i < 50 && !(new File(host).exists() && new File(unit).exists()); i++) Thread.sleep(100);
		in = new FileInputStream(unit);
		out = new FileOutputStream(unit);
		Thread t = new Thread(this);
		// Daemon thread, so a blocked read never keeps the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	public void run() {
		ByteArrayOutputStream m = new ByteArrayOutputStream();
		try {
			int b;
			while ((b = in.read()) >= 0) {
				m.write(b);
				// A message ends only at F7, so a message split across reads is joined.
				if (b != 0xF7) continue;
				Msg msg = new Msg();
				msg.bytes = m.toByteArray();
				msg.at = System.currentTimeMillis();
				// The BUSY state is taken when the message arrives; -1 when no Led is set.
				msg.busy = busy == null ? -1 : busy.getState();
				m.reset();
				// For a KeyPress an unknown key gives index -1 and so row 0.
				if (msg.bytes[4] == 0x01) row = 1 + keyIndex(msg.bytes);
				synchronized (got) { got.add(msg); }
				if (msg.bytes[4] == 0x18 && answer) {
					out.write(dump(row));
					out.flush();
				}
			}
		} catch (Exception e) {}
	}

	static int keyIndex(byte[] keyPress) {
		String hex = "";
		// Bytes 5 to 12 as 16 uppercase hex characters, the form the KeyCode.keys strings take.
		for (int i = 5; i < 13; i++) hex += String.format("%02X", keyPress[i]);
		return java.util.Arrays.asList(KeyCode.keys).indexOf(hex);
	}

	// F0 1C 70 01 17, filler to 28, 240x64 pixels four to a byte from 29, one more byte, F7
	public static byte[] dump(int row) {
		// 29 + 3840 + 2 = 3871 bytes.
		byte[] d = new byte[29 + 240 * 64 / 4 + 2];
		d[0] = (byte) 0xF0; d[1] = 0x1C; d[2] = 0x70; d[3] = 0x01; d[4] = 0x17;
		// A row is 240 / 4 = 60 bytes; row must be 0 to 63, or the writes run past the array.
		for (int i = 0; i < 60; i++) d[29 + row * 60 + i] = 0x0F;
		d[d.length - 1] = (byte) 0xF7;
		return d;
	}

	// the n-th message (from 1), waiting up to ms for it; null if none came
	public Msg await(int n, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			// Locked because the reader thread appends to got.
			synchronized (got) { if (got.size() >= n) return got.get(n - 1); }
			Thread.sleep(20);
		}
		return null;
	}

	public int count() {
		synchronized (got) { return got.size(); }
	}

	public void close() {
		socat.destroy();
	}
}
