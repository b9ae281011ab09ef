/*
 * Sends packets on a background thread: send only enqueues, and a loop started by the constructor
 * removes at most one packet every 50 ms and writes its bytes to the current port's output stream.
 */
package com.bellatia.vsig.comm;

import com.bellatia.util.Queue;
import com.bellatia.util.Util;

import java.io.IOException;
import java.io.OutputStream;

/**
	Queues outgoing MidiPackets and transmits them through the
	serial port.
*/
public class MidiTransmitter implements Runnable
{
	public static final String cvsId = "$Id: MidiTransmitter.java,v 1.2 2003/03/10 01:55:56 jdoe Exp $";
	protected Queue queue;
	protected MidiSerialPort port;
	protected OutputStream outputStream;
	protected Thread thread;

	public MidiTransmitter(MidiSerialPort p)
	{
		queue = new Queue(16);
		port = p;
		thread = new Thread(this);		/* run() */
		thread.start();
	}

	// transmit when queue is not empty, otherwise sleep.
	public void run()
	{
		MidiPacket mp;
		while(true)
		{
			if(!queue.isEmpty())
			{
				mp = (MidiPacket) queue.takeOut();
				if(mp == null) Util.log("packet is null");
				try
				{
					// A write failure, or a null packet, is logged and that packet is dropped; the
					// loop keeps running.
					transmit(mp);
				}
				catch(Exception e)
				{
					Util.log(e.toString());
				}
			}
			try { thread.sleep(50); }
			catch(Exception e)
			{}
		}
	}

	public synchronized void reconnect(MidiSerialPort p)
	{
		port = p;
	}

	public void send(MidiPacket mp)
	{
		queue.putIn(mp);
	}

	protected void transmit(MidiPacket mp)throws IOException
	{
		// The stream is fetched for each write, so a port reopened by setPort is used without
		// restarting the thread.
		port.getOutputStream().write(mp.getBytes());
	}

}
