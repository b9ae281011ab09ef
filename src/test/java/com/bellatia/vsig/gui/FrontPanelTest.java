/*
 * Runs FrontPanel and the preview main() of each part on real Swing frames. Clicks and holds run
 * on the event thread through invokeAndWait, and states are read back through package-visible
 * fields. Each test disposes the frames it opened.
 */
package com.bellatia.vsig.gui;

import static org.junit.Assert.*;

import com.bellatia.util.GenericFrame;

import java.awt.Component;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FrontPanelTest {

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void click(final AbstractButton b) throws Exception {
		edt(new Runnable() { public void run() { b.doClick(); } });
	}

	static void hold(final AbstractButton b) throws Exception {
		// Armed and pressed with no release for 1300 ms, long enough for the key's hold action to
		// fire.
		edt(new Runnable() { public void run() { b.getModel().setArmed(true); b.getModel().setPressed(true); } });
		Thread.sleep(1300);
		edt(new Runnable() { public void run() { b.getModel().setPressed(false); b.getModel().setArmed(false); } });
	}

	static void assertLeds(FrontPanel fp, int pgm, int param, int levels, int setup) {
		assertEquals(pgm, fp.pgm_led.getState());
		assertEquals(param, fp.param_led.getState());
		assertEquals(levels, fp.levels_led.getState());
		assertEquals(setup, fp.setup_led.getState());
	}

	@Test
	public void ledsFollowTheModeAndBypassKeys() throws Exception {
		final FrontPanel fp = new FrontPanel();
		GenericFrame f = new GenericFrame(fp);
		f.pack();
		f.setVisible(true);
		try {
			click(fp.program);
			assertLeds(fp, Led.ON, Led.OFF, Led.OFF, Led.OFF);
			click(fp.param);
			assertLeds(fp, Led.OFF, Led.ON, Led.OFF, Led.OFF);
			click(fp.levels);
			assertLeds(fp, Led.OFF, Led.OFF, Led.ON, Led.OFF);
			click(fp.setup);
			assertLeds(fp, Led.OFF, Led.OFF, Led.OFF, Led.ON);

			// keys are ignored while BUSY is lit
			fp.setBusy(true);
			click(fp.levels);
			fp.setBusy(false);
			// The LEVELS click during BUSY left the SETUP LED on.
			assertLeds(fp, Led.OFF, Led.OFF, Led.OFF, Led.ON);

			// BYPASS opens the menu that a soft key answers: SOFT2 toggles A, SOFT3 B
			click(fp.display.soft[1]);
			// Before BYPASS, SOFT2 leaves A off.
			assertEquals(Led.OFF, fp.display.a.getState());
			click(fp.display.bypass);
			// BYPASS turns every mode LED off.
			assertLeds(fp, Led.OFF, Led.OFF, Led.OFF, Led.OFF);
			click(fp.display.soft[1]);
			assertEquals(Led.ON, fp.display.a.getState());
			click(fp.display.bypass);
			click(fp.display.soft[2]);
			assertEquals(Led.ON, fp.display.b.getState());
			click(fp.display.bypass);
			click(fp.display.soft[1]);
			assertEquals(Led.OFF, fp.display.a.getState());

			hold(fp.display.bypass);
			assertEquals(Led.BLINK, fp.display.a.getState());
			assertEquals(Led.BLINK, fp.display.b.getState());
			hold(fp.param);
			// Holding PARAM makes its LED blink.
			assertLeds(fp, Led.OFF, Led.BLINK, Led.OFF, Led.OFF);

			fp.shutOffLeds();
			assertLeds(fp, Led.OFF, Led.OFF, Led.OFF, Led.OFF);
			assertEquals(Led.OFF, fp.display.a.getState());
		} finally {
			f.dispose();
		}
	}

	static Component shown(Class type) {
		for (Frame f : Frame.getFrames()) {
			// Each preview is expected to put its part first in a JFrame's content pane.
			if (f.isShowing() && type.isInstance(((JFrame) f).getContentPane().getComponent(0))) {
				return ((JFrame) f).getContentPane().getComponent(0);
			}
		}
		return null;
	}

	@Test
	public void eachPreviewOpensItsPart() throws Exception {
		List<Class> parts = Arrays.asList(new Class[] {Display.class, DisplayPanel.class, FrontPanel.class,
			Keypad.class, Knob.class, Led.class, Slot.class, Switch.class, VuPanel.class});
		for (Class part : parts) {
			part.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			assertNotNull(part.getName(), shown(part));
		}

		Switch sw = (Switch) shown(Switch.class);
		click(sw.on);
		// Exactly one side is selected, and that side is disabled so it can't be clicked again.
		assertTrue(sw.on.isSelected() && !sw.on.isEnabled());
		assertTrue(!sw.off.isSelected() && sw.off.isEnabled());
		click(sw.off);
		assertTrue(sw.off.isSelected() && !sw.off.isEnabled());
		assertTrue(!sw.on.isSelected() && sw.on.isEnabled());

		// Closes every preview frame, so none stays open after the test.
		for (Frame f : Frame.getFrames()) f.dispose();
	}
}
