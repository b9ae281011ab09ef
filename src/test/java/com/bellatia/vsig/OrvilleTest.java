/*
 * Drives the Orville window through Swing and checks the bytes that reach a shared FarEnd, reading
 * private fields by reflection for the display, LEDs and port. COM1 and COM2 both name the far
 * end's pty, so switching between them still reaches it. Each test calls start() for a fresh
 * Orville, and stop() powers it off and disposes the frame. FarEnd's list of messages only grows,
 * so each check counts from far.count() taken before the action and awaits the message numbered
 * after it.
 */
package com.bellatia.vsig;

import static org.junit.Assert.*;

import com.bellatia.vsig.comm.MidiSerialPort;
import com.bellatia.vsig.gui.Display;
import com.bellatia.vsig.gui.Led;
import com.bellatia.vsig.sysex.KeyCode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Orville as main() builds it, against a far end on a socat pty pair
public class OrvilleTest {

	/**
	 * Static, so one pty pair serves every test in the class.
	 */
	static FarEnd far;
	Orville o;
	Display display;

	@BeforeClass
	public static void line() throws Exception {
		far = new FarEnd();
		// Set before any Orville opens a port, because CommPortIdentifier reads the javax.comm.*
		// properties each time getPortIdentifiers runs. No property names COM3.
		System.setProperty("javax.comm.COM1", far.host);
		System.setProperty("javax.comm.COM2", far.host);
	}

	@AfterClass
	public static void unplug() {
		far.close();
	}

	void start() throws Exception {
		// FarEnd keeps the row of the last key from an earlier test; resetting it lets powerOn
		// expect row 0.
		far.row = 0;
		o = new Orville();
		display = (Display) find(o.fp, Display.class);
		// FarEnd records this LED's state as each message arrives.
		far.busy = (Led) get(o.fp, "busy_led");
	}

	@After
	public void stop() throws Exception {
		// Powering off first closes the port before the next test opens the same pty.
		if (o.connected) click(o.fp, "power");
		o.gf.dispose();
	}

	static Object get(Object obj, String name) throws Exception {
		// Walks up from the object's class, so inherited fields are found too; at Object, whose
		// superclass is null, the NoSuchFieldException is thrown on.
		for (Class c = obj.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(obj);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) throw e;
			}
		}
	}

	/**
	 * Depth-first, in component order; returns the first match or null.
	 */
	static Component find(Container c, Class type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return child;
			if (child instanceof Container && find((Container) child, type) != null) return find((Container) child, type);
		}
		return null;
	}

	static void edt(Runnable r) throws Exception {
		// invokeAndWait returns only after the click has run, so the assertions see its direct
		// effects. It throws an Error if called on the event thread itself.
		SwingUtilities.invokeAndWait(r);
	}

	static void click(final AbstractButton b) throws Exception {
		edt(new Runnable() { public void run() { b.doClick(); } });
	}

	static void click(Object owner, String name) throws Exception {
		click((AbstractButton) get(owner, name));
	}

	// the frame's size once X has answered the last resize
	Dimension frameSize(Dimension want) throws Exception {
		// Polls for up to 40 × 50 ms = 2 s; on a time-out it returns the actual size, so
		// assertEquals shows what it got.
		for (int i = 0; i < 40 && !want.equals(o.gf.getSize()); i++) Thread.sleep(50);
		return o.gf.getSize();
	}

	int staticImage() throws Exception {
		return ((Integer) get(display, "staticImage")).intValue();
	}

	// the first row of the shown screen that is lit
	int litRow() throws Exception {
		BufferedImage s = (BufferedImage) get(display, "screen1x");
		for (int y = 0; y < 64; y++) {
			// A row is lit when the blue channel at x = 0 is above 0x80. FarEnd.dump(r) sets 60
			// bytes of four pixels each, 240 pixels, from byte 29 + r·60, which lights exactly row
			// r; with r = 3 the result is 3.
			if ((s.getRGB(0, y) & 0xFF) > 0x80) return y;
		}
		return -1;
	}

	int led(String name) throws Exception {
		return ((Led) get(o.fp, name)).getState();
	}

	static void assertKeyPress(String key, FarEnd.Msg m) {
		assertNotNull("no KeyPress " + key, m);
		byte[] want = new byte[14];
		byte[] head = {(byte) 0xF0, 0x1C, 0x70, 0x01, 0x01};
		System.arraycopy(head, 0, want, 0, 5);
		// The 16-digit hex key code is parsed two digits at a time into bytes 5 to 12, between the
		// 5-byte head and F7.
		for (int i = 0; i < 8; i++) want[5 + i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
		want[13] = (byte) 0xF7;
		assertArrayEquals(want, m.bytes);
	}

	static void assertScreenWant(FarEnd.Msg m) {
		assertNotNull("no ScreenWant", m);
		assertArrayEquals(new byte[] {(byte) 0xF0, 0x1C, 0x70, 0x01, 0x18, (byte) 0xF7}, m.bytes);
	}

	void powerOn() throws Exception {
		int n = far.count();
		click(o.fp, "power");
		assertScreenWant(far.await(n + 1, 3000));
		assertEquals(Display.ACTIVE, staticImage());
	}

	@Test
	public void startShowsWelcomeAndMaximizeDoublesThePanel() throws Exception {
		start();
		assertTrue(o.gf.isShowing());
		assertTrue(o.gf.getTitle().startsWith("Eventide Orville"));
		assertEquals("File", o.menubar.getMenu(0).getText());
		assertEquals("Exit", o.file.getItem(0).getText());
		assertEquals("Serial-Port", o.menubar.getMenu(1).getText());
		assertTrue(o.autoUpdate.isSelected());
		assertEquals(Display.WELCOME, staticImage());
		// The panel's size at normal scale; the maximize event at 516 is expected to double both
		// sides to 1480 × 302.
		assertEquals(new Dimension(740, 151), o.fp.getPreferredSize());

		edt(new Runnable() { public void run() {
			// Dispatched straight to the frame, so the state change needs no window manager; the
			// frame's size follows asynchronously, hence frameSize.
			o.gf.dispatchEvent(new WindowEvent(o.gf, WindowEvent.WINDOW_STATE_CHANGED, Frame.NORMAL, Frame.MAXIMIZED_BOTH));
		} });
		assertEquals(new Dimension(1480, 302), o.fp.getPreferredSize());
		assertEquals(o.rectangle2x.getSize(), frameSize(o.rectangle2x.getSize()));

		edt(new Runnable() { public void run() {
			o.gf.dispatchEvent(new WindowEvent(o.gf, WindowEvent.WINDOW_STATE_CHANGED, Frame.MAXIMIZED_BOTH, Frame.NORMAL));
		} });
		assertEquals(new Dimension(740, 151), o.fp.getPreferredSize());
		assertEquals(o.rectangle1x.getSize(), frameSize(o.rectangle1x.getSize()));
	}

	@Test
	public void powerOnShowsTheUnitsScreenAndOffTheWelcome() throws Exception {
		start();
		powerOn();
		// Row 0, since start() reset the far end and no key has been sent yet.
		assertEquals(0, litRow());
		assertTrue(o.connected);

		click(o.fp, "program");
		assertEquals(Led.ON, led("pgm_led"));
		click(o.fp, "power");
		assertFalse(o.connected);
		// Power off brings back the welcome image and turns the mode LEDs off.
		assertEquals(Display.WELCOME, staticImage());
		assertEquals(Led.OFF, led("pgm_led"));
	}

	@Test
	public void eachKeySendsItsKeyPressAndTheScreenFollows() throws Exception {
		start();
		powerOn();
		Object keypad = get(o.fp, "keypad");
		AbstractButton[][] keys = (AbstractButton[][]) get(keypad, "keys");
		String[][] codes = {{KeyCode.ONE, KeyCode.FOUR, KeyCode.SEVEN, KeyCode.DOT},
			{KeyCode.TWO, KeyCode.FIVE, KeyCode.EIGHT, KeyCode.ZERO},
			{KeyCode.THREE, KeyCode.SIX, KeyCode.NINE, KeyCode.MINUS},
			{KeyCode.INC, KeyCode.DEC, KeyCode.CXL, KeyCode.ENT}};
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) press(keys[i][j], codes[i][j]);
		}
		Object panel = get(o.fp, "display");
		AbstractButton[] soft = (AbstractButton[]) get(panel, "soft");
		String[] softCodes = {KeyCode.SOFT1, KeyCode.SOFT2, KeyCode.SOFT3, KeyCode.SOFT4};
		for (int i = 0; i < 4; i++) press(soft[i], softCodes[i]);
		press((AbstractButton) get(panel, "bypass"), KeyCode.BYPASS);
		String[][] named = {{"dsp_ab", KeyCode.DSP_A_B}, {"program", KeyCode.PROGRAM},
			{"param", KeyCode.PARAMETER}, {"select", KeyCode.SELECT}, {"up", KeyCode.UP},
			{"down", KeyCode.DOWN}, {"next", KeyCode.NEXT}, {"previous", KeyCode.PREVIOUS},
			{"levels", KeyCode.LEVELS}, {"setup", KeyCode.SETUP}};
		for (int i = 0; i < named.length; i++) press((AbstractButton) get(o.fp, named[i][0]), named[i][1]);

		// setup was the last mode key pressed, so only its LED stays on; BUSY has cleared once the
		// screen came back.
		assertEquals(Led.ON, led("setup_led"));
		assertEquals(Led.OFF, led("levels_led"));
		assertEquals(Led.OFF, led("busy_led"));
	}

	// the key reaches the unit while BUSY is lit, then the screen shows it
	void press(AbstractButton b, String code) throws Exception {
		int n = far.count();
		click(b);
		FarEnd.Msg key = far.await(n + 1, 3000);
		assertKeyPress(code, key);
		assertEquals(Led.ON, key.busy);
		assertScreenWant(far.await(n + 2, 3000));
		assertEquals(1 + java.util.Arrays.asList(KeyCode.keys).indexOf(code), litRow());
	}

	@Test
	public void heldKeysSendTheirHoldCodes() throws Exception {
		start();
		powerOn();
		Object panel = get(o.fp, "display");
		hold((AbstractButton) get(o.fp, "param"), KeyCode.PATCH, 1400);
		hold((AbstractButton) get(o.fp, "program"), KeyCode.PGM_HOLD, 400);
		hold((AbstractButton) get(panel, "bypass"), KeyCode.BYPASS_HOLD, 400);
		// After BYPASS_HOLD the A LED blinks.
		assertEquals(Led.BLINK, ((Led) get(panel, "a")).getState());
	}

	// held a second: the hold code, not the key; the screen no sooner than gap ms after
	void hold(final AbstractButton b, String code, long gap) throws Exception {
		int n = far.count();
		edt(new Runnable() { public void run() { b.getModel().setArmed(true); b.getModel().setPressed(true); } });
		FarEnd.Msg key = far.await(n + 1, 3000);
		edt(new Runnable() { public void run() { b.getModel().setPressed(false); b.getModel().setArmed(false); } });
		assertKeyPress(code, key);
		FarEnd.Msg screen = far.await(n + 2, 4000);
		assertScreenWant(screen);
		// The gap is measured between the far end's arrival times.
		assertTrue(screen.at - key.at >= gap);
		Thread.sleep(300);
		assertEquals(n + 2, far.count());
	}

	@Test
	public void updateScreenFetchesAndAutoUpdateOffStopsTheFetch() throws Exception {
		start();
		powerOn();
		int n = far.count();
		click(o.update);
		assertScreenWant(far.await(n + 1, 3000));

		click(o.autoUpdate);
		click(o.fp, "levels");
		assertKeyPress(KeyCode.LEVELS, far.await(n + 2, 3000));
		// With auto update off, the LEVELS press brings no ScreenWant within one second.
		Thread.sleep(1000);
		assertEquals(n + 2, far.count());
	}

	@Test
	public void serialPortMenuReachesThePortAndChoosesTheNext() throws Exception {
		start();
		powerOn();
		click(o.sp.b9600);
		click(o.sp.data7);
		click(o.sp.stop1);
		click(o.sp.podd);
		MidiSerialPort port = (MidiSerialPort) get(o.midi, "sp");
		assertEquals(9600, port.getBaudRate());
		assertEquals(7, port.getDataBits());
		assertEquals(1, port.getStopBits());
		// The parity values are 1 for odd and 2 for even; these settings reach the open port at
		// once.
		assertEquals(1, port.getParity());
		click(o.sp.data8);
		click(o.sp.stop2);
		click(o.sp.peven);
		assertEquals(8, port.getDataBits());
		assertEquals(2, port.getStopBits());
		assertEquals(2, port.getParity());

		click(o.sp.com2);
		// Choosing COM2 while connected leaves the open port as it is; only the power cycle below
		// switches it, and the baud rate carries over.
		assertEquals("COM1", port.getPortName());
		click(o.fp, "power");
		powerOn();
		assertEquals("COM2", port.getPortName());
		assertEquals(9600, port.getBaudRate());
	}

	@Test
	public void noAnswerOrNoPortShowsTheErrorAndGoesOn() throws Exception {
		start();
		far.answer = false;
		long t = System.currentTimeMillis();
		click(o.fp, "power");
		// With the far end silent, the power press must give up in under 3.5 s and show ERROR
		// instead of hanging.
		assertTrue(System.currentTimeMillis() - t < 3500);
		assertEquals(Display.ERROR, staticImage());
		click(o.fp, "power");
		far.answer = true;

		click(o.sp.com3);
		click(o.fp, "power");
		// No property names COM3, so the open fails; the next power press goes back to the welcome
		// image.
		assertEquals(Display.ERROR, staticImage());
		click(o.fp, "power");
		assertEquals(Display.WELCOME, staticImage());

		click(o.sp.com1);
		powerOn();
		assertEquals(0, litRow());
	}
}
