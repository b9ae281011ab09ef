// Stands in for the Eventide Orville unit (a device): keeps a 240x64 screen, shows the keys it gets, dumps the screen on ScreenWant.
package orville;

import com.bellatia.vsig.sysex.KeyCode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OrvilleUnit {

	public static final int WIDTH = 240;
	public static final int HEIGHT = 64;

	protected BufferedImage screen = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
	protected int keys = 0;

	public OrvilleUnit() {
		draw("READY");
	}

	// reads messages F0 ... F7 until the line closes
	public void serve(InputStream in, OutputStream out) throws IOException {
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0) {
			if (b == 0xF0) msg.reset();
			msg.write(b);
			if (b == 0xF7) {
				answer(msg.toByteArray(), out);
				msg.reset();
			}
		}
	}

	// F0 1C 70 device-id command ... F7
	protected void answer(byte[] m, OutputStream out) throws IOException {
		if (m.length == 14 && m[4] == 0x01) {
			String hex = "";
			for (int i = 5; i < 13; i++) hex += String.format("%02X", m[i]);
			keys++;
			draw(new KeyCode(hex).toString());
		} else if (m.length == 6 && m[4] == 0x18) {
			out.write(dump(m[3]));
			out.flush();
		}
	}

	protected void draw(String key) {
		Graphics g = screen.getGraphics();
		g.setColor(Color.black);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(Color.white);
		g.setFont(new Font("Monospaced", Font.BOLD, 14));
		g.drawString("KEY " + key, 4, 24);
		g.drawString("KEYS " + keys, 4, 50);
	}

	// screen dump 0x17: pixels from index 29, four to a byte in bits 3..0
	protected byte[] dump(byte deviceId) {
		byte[] d = new byte[29 + WIDTH * HEIGHT / 4 + 2];
		d[0] = (byte) 0xF0;
		d[1] = 0x1C;
		d[2] = 0x70;
		d[3] = deviceId;
		d[4] = 0x17;
		for (int p = 0; p < WIDTH * HEIGHT; p++) {
			if ((screen.getRGB(p % WIDTH, p / WIDTH) & 0xFF) > 0x80) d[29 + p / 4] |= 0x08 >> (p % 4);
		}
		d[d.length - 1] = (byte) 0xF7;
		return d;
	}

	public static void main(String[] args) throws IOException {
		String path = args.length > 0 ? args[0] : "/tmp/orville-unit";
		new OrvilleUnit().serve(new FileInputStream(path), new FileOutputStream(path));
	}
}
