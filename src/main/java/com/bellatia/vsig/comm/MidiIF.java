/*
 * Couples one serial port with a background receiver and transmitter so callers can open a port,
 * adjust its settings, queue packets out and poll for replies. The port object is created
 * unopened, and connect opens the named device and points both workers at it, so it must come
 * before any send or receive. A reply wait is begun with armTimer and then polled through
 * isRxReady before calling receive.
 */
package com.bellatia.vsig.comm;

import com.bellatia.util.Util;
import com.bellatia.util.WaitTimer;
import com.bellatia.vsig.sysex.SysExCommand;

import java.io.IOException;

import javax.comm.PortInUseException;

public class MidiIF
{
	protected MidiSerialPort sp;
	protected MidiReceiver rx;
	protected MidiTransmitter tx;
	protected boolean waiting;
	protected WaitTimer tt;

	public MidiIF()
	{
		// Passing null here only builds the table of serial ports; no device is opened until
		// connect.
		try { sp = new MidiSerialPort(null); }
		catch(Exception e)
		{Util.fatal("MidiIF(): "+e.toString());}

		rx = new MidiReceiver(sp, this);		// start receiver
		tx = new MidiTransmitter(sp);		// start transmitter
		waiting = false;
	}

	public void disconnect()
	{
		sp.closePort();
	}

	public void connect(String portName)throws BadPortException, PortInUseException
	{
		sp.setPort(portName);
		rx.reconnect(sp);
		tx.reconnect(sp);
	}

	public void setBaudRate(int baud)
	{
		sp.setBaudRate(baud);
	}

	public void setParity(int parity)
	{
		sp.setParity(parity);
	}

	public void setDataBits(int data)
	{
		sp.setDataBits(data);
	}

	public void setStopBits(int stop)
	{
		sp.setStopBits(stop);
	}

	public void send(MidiPacket mp) throws IOException
	{
		tx.send(mp);
	}

	public void armTimer(int value)
	{
		waiting = true;
		tt = new WaitTimer();
		tt.startTimer(value);
	}

	// throws an exception if no response from device
	// having been connected for a time exceeded by
	// protected WaitTimer's timer thread.
	public boolean isRxReady() throws BadConnectException
	{
		// Requires armTimer to have run, since tt is null until then; throws once the timer has
		// stopped waiting while a reply is expected.
		if(!tt.getWait() && waiting) throw new BadConnectException();
		return rx.isReady();
	}

	public MidiPacket receive()
	{
		return rx.receive();
	}

	public static void main(String[] argv)
	{
		MidiIF mif =  new MidiIF();
		try { mif.connect(MidiSerialPort.PORT1); }
		catch(Exception e) {Util.fatal(e.toString());}
		// find the sysex command given in argv[0].  if
		// an argument is expected, it ought be provided
		// to the object constructor.
		if( argv.length < 1 || argv.length >2 )
		{
			Util.fatal("Usage: java vsig.comm.MidiIF <SysExCommand> [opt_val]");
		}

		// A first argument X loads class X from the com.bellatia.vsig.sysex.cmd package.
		String sysExClass = "com.bellatia.vsig.sysex.cmd." + argv[0];
		Class scc = null;

		SysExCommand cmd = null;
		try
		{
			scc = Class.forName(sysExClass);
			if(argv.length == 1)
			{
				cmd = (SysExCommand)(scc.getConstructor(null).newInstance(null));
			}
			else
			{
				// A second argument selects the constructor that takes one String and passes that
				// argument to it.
				cmd = (SysExCommand)(scc.getConstructor(argv[1].getClass()).newInstance(argv[1]));
			}
		}
		catch(Exception e) {Util.fatal(e.toString());}

		MidiPacket pack = cmd.getPacket();
		Util.log(pack.toString());

		try
		{
			mif.send(pack);
			// Spins until a reply is ready, or until isRxReady throws after the 2000 timer value
			// runs out.
			mif.armTimer(2000);
			while(!mif.isRxReady());
		}
		catch(Exception e)
		{
			Util.fatal(e.toString());
		}
		MidiPacket mpk = mif.receive();
		byte[] ba = mpk.getBytes();
		String resp = new String(ba);
		Util.log(resp);
		// Exit explicitly, since the transmitter thread loops forever and would keep the JVM
		// running.
		System.exit(0);
	}
}
