package com.bellatia.vsig.comm;

import com.bellatia.util.Queue;
import com.bellatia.util.Util;

import java.io.IOException;
import java.io.InputStream;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

/**
	runs as a thread tied to the serial port
*/
public class MidiReceiver implements SerialPortEventListener, Runnable
{
	public static final String cvsId = "$Id: MidiReceiver.java,v 1.2 2003/03/10 01:55:56 jdoe Exp $";
	protected MidiSerialPort port;
	protected Queue queue;
	protected MidiPacket packet;
	protected Thread thread;
	protected MidiIF mif;

	public MidiReceiver(MidiSerialPort p, MidiIF mif)
	{
		port = p;
		this.mif = mif;
		queue = new Queue(16);
		packet = null;
		thread = new Thread(this);	// run()
		thread.start();
	}

	/**
	 * The constructor registers nothing; events only reach serialEvent after this call.
	 */
	public synchronized void reconnect(MidiSerialPort p)
	{
		port = p;
		port.addEventListener(this);
	}

	public void run()
	{
	}

	// reads data through the port's InputStream and determines when
	// a complete packet has been received.
	public synchronized void serialEvent(SerialPortEvent event)
	{
		byte[] buffer;

		switch (event.getEventType())
		{
		// Line errors only flag the packet being assembled. It is still queued when EOP arrives,
		// so callers must check hasError().
		case SerialPortEvent.BI:
			if(packet != null) packet.setError();
		break;
		case SerialPortEvent.OE:
			if(packet != null) packet.setError();
		break;
		case SerialPortEvent.FE:
			if(packet != null) packet.setError();
		break;
		case SerialPortEvent.PE:
			if(packet != null) packet.setError();
		break;
		case SerialPortEvent.DATA_AVAILABLE:
			InputStream istream = port.getInputStream();
			if(packet == null) packet = new MidiPacket();
			// Get a new packet if the last was complete
			if(packet.isComplete()) packet = new MidiPacket();
			buffer = new byte[5000];
			int ret;
			try
			{
				while(istream.available() > 0)
				{
					// reset the timer flag
					mif.waiting = false;
					ret = istream.read(buffer);
					// Passes only the ret bytes actually read, not the whole 5000-byte buffer.
					packet.add(buffer, ret);
				}
				// queue the packet
				if(packet.isComplete()) queue.putIn(packet);
			} catch(IOException ioe)
			{Util.log("serialEvent(): "+ioe.toString());}
		break;
		}
	}

	// returns null if there is no packet waiting
	public MidiPacket receive()
	{
		if(queue.isEmpty()) return null;
		return (MidiPacket)queue.takeOut();
	}

	public boolean isReady() throws BadConnectException
	{
		return !queue.isEmpty();
	}
}
