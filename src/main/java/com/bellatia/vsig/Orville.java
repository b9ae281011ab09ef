/*
 * Builds a Swing window around a front panel and runs a serial link through MidiIF. Menu items set
 * the port and line settings, panel buttons become KeyPress packets, and a screen refresh sends a
 * ScreenWant request and paints the bytes that come back. A toggle reported through the panel's
 * change listener connects and fetches a screen when selected, and disconnects when cleared. The
 * connected flag gates key sends and the disconnect on exit, while windowState filters
 * window-state events so that each counted event switches the frame between half-size and
 * full-size layouts.
 */
package com.bellatia.vsig;

import com.bellatia.util.GenericFrameWithMenu;
import com.bellatia.util.Util;
import com.bellatia.util.WaitTimer;
import com.bellatia.vsig.comm.MidiIF;
import com.bellatia.vsig.gui.Display;
import com.bellatia.vsig.gui.FrontPanel;
import com.bellatia.vsig.sysex.KeyCode;
import com.bellatia.vsig.sysex.cmd.KeyPress;
import com.bellatia.vsig.sysex.cmd.ScreenWant;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Orville implements ActionListener, WindowListener, WindowStateListener, ChangeListener	{

	public static final String cvsId = "$Id: Orville.java,v 1.2 2003/03/24 03:53:00 jdoe Exp $";

	protected FrontPanel			fp;
	protected JMenuBar				menubar;
	protected SerialPortMenu		sp;

	protected JButton				update;
	protected JToggleButton			autoUpdate;

	protected JMenu					file;
	protected JMenuItem				exit;

	protected GenericFrameWithMenu	gf;

	/**
	 * Frame size minus content-pane size, measured after pack; these are added to the panel sizes
	 * so the content area matches them.
	 */
	protected int					h_delta;
	protected int					w_delta;

	/**
	 * INIT ignores every window-state event; a *_WAIT state absorbs one event and settles into its
	 * plain state.
	 */
	protected int					windowState = 0;
	protected static final int		INIT = 0;
	protected static final int		UNMAXIMIZED = 1;
	protected static final int		MAXIMIZED = 2;
	protected static final int		UNMAXIMIZED_WAIT = 3;
	protected static final int		MAXIMIZED_WAIT = 4;

	protected Rectangle				rectangle2x;
	protected Rectangle				rectangle1x;

	protected ButtonGroup			dataGroup;
	protected ButtonGroup			baudGroup;
	protected ButtonGroup			stopGroup;
	protected ButtonGroup			parityGroup;

	protected MidiIF				midi = new MidiIF();
	protected boolean				connected;
	protected boolean				autoScreen;

	/**
	 * Read only when connecting; a PORT menu command replaces it.
	 */
	protected String				portName = "COM1";



	public Orville() {

		connected = false;

		update = new JButton("Update Screen");
		update.addActionListener(this);
		update.setActionCommand("UPDATE");

		autoUpdate = new JToggleButton("Auto Update");
		autoUpdate.addActionListener(this);
		autoUpdate.setActionCommand("AUTO");
		autoUpdate.setSelected(true);
		autoScreen = true;

		fp = new FrontPanel();
		fp.addActionListener(this);
		fp.addChangeListener(this);

		// create menu objects
		menubar = new JMenuBar();

		file = new JMenu("File");
		exit = new JMenuItem("Exit");
		exit.setActionCommand("EXIT");
		exit.addActionListener(this);
		file.add(exit);
		menubar.add(file);

		sp = new SerialPortMenu();

		menubar.add(sp);

		menubar.add(update);
		menubar.add(autoUpdate);
		
		// add listeners to menu choices
		sp.b115200.addActionListener(this);
		sp.b57600.addActionListener(this);
		sp.b38400.addActionListener(this);
		sp.b19200.addActionListener(this);
		sp.b9600.addActionListener(this);
		sp.b4800.addActionListener(this);
		sp.b2400.addActionListener(this);

		sp.data7.addActionListener(this);
		sp.data8.addActionListener(this);

		sp.stop1.addActionListener(this);
		sp.stop2.addActionListener(this);

		sp.pnone.addActionListener(this);
		sp.peven.addActionListener(this);
		sp.podd.addActionListener(this);

		sp.com1.addActionListener(this);
		sp.com2.addActionListener(this);
		sp.com3.addActionListener(this);
		sp.com4.addActionListener(this);

		// create gf
		gf = new GenericFrameWithMenu(
					fp,
					"Eventide Orville                     vendor.example",
					menubar
		);

		gf.addWindowListener(this);
		gf.addWindowStateListener(this);

		// Window-state events that arrive during setup are ignored until the state becomes
		// UNMAXIMIZED at the end.
		windowState = INIT;		// disable event handling
		fp.setImage(Display.WELCOME);
		gf.pack();

		Dimension d = gf.getSize();

		Dimension x = gf.getContentPane().getSize();

		h_delta = d.height - x.height;
		w_delta = d.width - x.width;

		gf.setSize(new Dimension(FrontPanel.WIDTH + w_delta, FrontPanel.HEIGHT + h_delta));

		// Both rectangles start at 48, 48; the full one fits the whole panel, the other half of it
		// by integer division, e.g. a 501-pixel-wide panel gives 250 plus w_delta.
		rectangle2x = new
			Rectangle(48, 48, FrontPanel.WIDTH + w_delta, FrontPanel.HEIGHT + h_delta);

		rectangle1x = new
			Rectangle(48, 48, FrontPanel.WIDTH / 2 + w_delta, FrontPanel.HEIGHT / 2 + h_delta);

		fp.setSize(false);
		gf.setBounds(rectangle1x);

		// Maximizing therefore lands on the full-size rectangle.
		gf.setMaximizedBounds(rectangle2x);
		gf.show();

		windowState = UNMAXIMIZED;
	}

	////////////////////////////////////////////////////////////
	//  Window Events										  //
	////////////////////////////////////////////////////////////

	public void windowStateChanged(WindowEvent w) {

		// The event's contents are never read; each counted event flips the layout, from
		// UNMAXIMIZED to full size and from MAXIMIZED to half size.
		if (windowState == INIT)
			return;

		if (windowState == UNMAXIMIZED_WAIT)	{
			windowState = UNMAXIMIZED;
			return;
		}

		if (windowState == MAXIMIZED_WAIT)	{
			windowState = MAXIMIZED;
			return;
		}

		if (windowState == UNMAXIMIZED)	{
			gf.setBounds(rectangle2x);
			fp.setSize(true);
			windowState = MAXIMIZED;
		} else {
			fp.setSize(false);
			gf.setBounds(rectangle1x);
			windowState = UNMAXIMIZED;
		}
	}


	public void windowActivated(WindowEvent w) {}


	public void windowClosed(WindowEvent w) {}


	/**
	 * Closing the window exits the whole program, disconnecting first only when a link is up.
	 */
	public void windowClosing(WindowEvent w) {

		if (connected == true)
			midi.disconnect();

		System.exit(0);
	}


	public void windowDeactivated(WindowEvent w) {}


	public void windowDeiconified(WindowEvent w) {}


	public void windowIconified(WindowEvent w) {}


	public void windowOpened(WindowEvent w) {}

	////////////////////////////////////////////////////////////
	//  Action Listeners									  //
	////////////////////////////////////////////////////////////

	public void actionPerformed(ActionEvent a) {

		// Commands carry their value as a second space-separated token, so the first token is
		// skipped; e.g. a baud item's second token 9600 becomes the rate.
		StringTokenizer tok = new StringTokenizer(a.getActionCommand());
		tok.nextToken();

		// check for simple commands
		if (a.getActionCommand().equals("EXIT") == true)	{
			if (connected == true)
				midi.disconnect();
			System.exit(0);
		} else if (a.getActionCommand().startsWith(SerialPortMenu.BAUD) == true) {
			midi.setBaudRate(Integer.parseInt(tok.nextToken()));
		} else if (a.getActionCommand().startsWith(SerialPortMenu.DATA) == true) {
			midi.setDataBits(Integer.parseInt(tok.nextToken()));
		} else if (a.getActionCommand().startsWith(SerialPortMenu.STOP) == true) {
			midi.setStopBits(Integer.parseInt(tok.nextToken()));
		} else if (a.getActionCommand().startsWith(SerialPortMenu.PARITY) == true) {
			String s;
			s = tok.nextToken();
			// Parity codes passed on: EVEN is 2, ODD is 1, anything else 0.
			if (s.equals("EVEN"))	{
				midi.setParity(2);
			} else if (s.equals("ODD"))	{
				midi.setParity(1);
			} else
				midi.setParity(0);
		} else if (a.getActionCommand().startsWith(SerialPortMenu.PORT) == true) {
			// Stored only; the new port takes effect at the next connect.
			portName = tok.nextToken();
		} else if (a.getActionCommand().equals("UPDATE"))	{
			fp.setBusy(true);
			updateScreen();
			fp.setBusy(false);
		} else if (a.getActionCommand().equals("AUTO"))	{
			// Follows the toggle button's own selection, so the flag matches what the button
			// shows.
			if ( ((AbstractButton)a.getSource()).isSelected() == true)
				autoScreen = true;
			else
				autoScreen = false;
		} else {	// the command is a key command
			// Any other command is treated as a key name and is dropped while disconnected.
			if (connected == false)
				return;

			KeyPress kp = new KeyPress(a.getActionCommand());

			fp.setBusy(true);
			// A send failure is only logged, and the steps below still run; the PATCH key then
			// waits an extra 1000 ms before any refresh.
			try {
				midi.send(kp.getPacket());
			} catch (Exception e)
					{ Util.log("transmit failure"); }

			// enforce a 1 second delay after special commands
			if (a.getActionCommand().equals(KeyCode.PATCH))
				new WaitTimer().wait(1000);

			if (autoScreen == true)
				updateScreen();

			fp.setBusy(false);
		}
	}


	/**
	 * A button fires change events repeatedly, so the connected flag limits this to transitions:
	 * connect on select while disconnected, disconnect on deselect while connected.
	 */
	public void stateChanged(ChangeEvent e) {

		AbstractButton b;
		b = (AbstractButton)e.getSource();

		if (b.isSelected() == true && connected == false)	{

			try {
				midi.connect(portName);
			} catch (Exception ex)
				{ Util.log(ex.toString()); }

			fp.setImage(Display.ACTIVE);
			fp.setBusy(true);
			updateScreen();
			fp.setBusy(false);

			connected = true;

		} else if (connected == true && b.isSelected() == false)	{
			disconnect();
			fp.shutOffLeds();
			fp.setImage(Display.WELCOME);
		}
	}


	/**
	 * The flag is cleared after the link closes, so later key commands are dropped.
	 */
	protected void disconnect()	{

		fp.setBusy(true);
		midi.disconnect();
		fp.setBusy(false);
		connected = false;
	}

	/**
	 * Waits 500 ms, requests a screen, arms a 2000 ms timer and spins until isRxReady turns true;
	 * any exception on that path shows the error image and disconnects instead of painting.
	 */
	protected void updateScreen()	{

		new WaitTimer().wait(500);

		try {
			midi.send(new ScreenWant().getPacket());
			midi.armTimer(2000);
			while (midi.isRxReady() == false) {}
		} catch (Exception e)	{
			fp.setImage(Display.ERROR);
			disconnect();
			return;
		}

		// The received bytes are handed to the panel as image data.
		fp.setImage(midi.receive().getBytes());
	}




	/**
	 * Construction builds and shows the window; the program then lives on in Swing's event
	 * handling.
	 */
	public static void main(String [] args)	{

		new Orville();

	}

}
