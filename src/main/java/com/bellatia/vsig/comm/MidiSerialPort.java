/*
 * Finds the machine's serial ports and opens one at a time, keeping the line settings in fields so
 * they can be set before or after a port is opened. The constructor builds a name-to-identifier
 * table; setPort looks a name up there, opens it, takes its streams and applies the stored
 * settings. Each setter stores its value and reapplies all four settings to the open port, if any.
 * Getters read the open port itself, so they need setPort to have succeeded first.
 */
package com.bellatia.vsig.comm;

import com.bellatia.util.Util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEventListener;

public class MidiSerialPort
{
	public static final String cvsId =
		"$Id: MidiSerialPort.java,v 1.3 2003/03/10 01:55:56 jdoe Exp $";
	public static final String DEFAULT_PORT = "COM1";
	public static final String PORT1 = "COM1";
   public static final String PORT2 = "COM2";
   public static final String PORT3 = "COM3";
   public static final String PORT4 = "COM4";
   public static final int DEFAULT_PARITY = SerialPort.PARITY_NONE;
   public static final int DEFAULT_BAUD_RATE = 115200;
   public static final int DEFAULT_STOP_BITS = SerialPort.STOPBITS_2; // 2
   public static final int DEFAULT_DATA_BITS = SerialPort.DATABITS_8; // 8
   public static final byte EOP = (byte) 0xf7; // End of Packet for SysEx commands
	protected static ArrayList portNames = null;
	protected Hashtable ports = null;
	protected SerialPort serialPort;
	protected String portName;
	protected int baudRate;
	protected int parity;
	protected int stopBits;
	protected int dataBits;
	protected InputStream istream;
	protected OutputStream ostream;

	/**
		open a serial port, set it to no flow control,
		notify in the case of incoming or outgoing data,
		extracting the input and output streams by getInputStream
		and getOutputStream.
	*/

	public synchronized void setPort(String s)throws BadPortException, PortInUseException
	{
		if(s == null) s = DEFAULT_PORT; // COM1;
		// Any previously opened port is closed first, so only one device is held at a time, even
		// if the new name then fails.
		if(serialPort != null) serialPort.close();

		// Only names found as serial ports when this object was built are accepted.
		CommPortIdentifier ci = (CommPortIdentifier)(ports.get(s));

		if(ci == null)
		{
			throw new BadPortException("No such port: "+s);
		}

		// Opens under owner name "vsig", waiting up to 2000 ms for another owner to release it
		// before PortInUseException.
		serialPort = (SerialPort) ci.open("vsig", 2000);

		try { serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_NONE); }
		catch(Exception e)
		{Util.fatal(e.toString());}
		serialPort.setInputBufferSize(128);
		serialPort.notifyOnDataAvailable(true);
		serialPort.notifyOnOutputEmpty(true);
		try { istream = serialPort.getInputStream(); }
		catch(Exception e)
		{Util.fatal("getInputStream(): "+e.toString());}
		try { ostream = serialPort.getOutputStream(); }
		catch(Exception e)
		{Util.fatal("getOutputStream(): "+e.toString());}
		// portName changes only after the open succeeds; updatePortParameters then applies the
		// stored settings, e.g. the defaults of 115200 baud, 8 data bits, 2 stop bits, no parity.
		portName = s;
		updatePortParameters();
	}

	public MidiSerialPort(String s)throws BadPortException, PortInUseException
	{
		parity = DEFAULT_PARITY;
		baudRate = DEFAULT_BAUD_RATE;
		stopBits =  DEFAULT_STOP_BITS;
		dataBits = DEFAULT_DATA_BITS;

		// Lists every port the javax.comm driver reports and keeps only the serial ones, keyed by
		// name for setPort.
		if(ports == null)
		{
			CommPortIdentifier cpi;
			ports = new Hashtable();
			portNames = new ArrayList();
			Enumeration e = CommPortIdentifier.getPortIdentifiers();
			while( e.hasMoreElements() )
			{
				if( (cpi=(CommPortIdentifier)e.nextElement()).getPortType() == CommPortIdentifier.PORT_SERIAL )
				{
					ports.put(cpi.getName(), cpi);
					portNames.add(cpi.getName());
				}
			}
		}
	}

	public InputStream getInputStream()
	{
		return istream;
	}

	public OutputStream getOutputStream()
	{
		return ostream;
	}

	public void addEventListener(SerialPortEventListener l)
	{
		try { serialPort.addEventListener(l); }
		catch(Exception e)
		{Util.fatal(e.toString());}
	}

	/**
		Closes the serial port.
	*/
	protected void finalize()
	{
		if(serialPort != null) serialPort.close();
	}

	public void closePort()
	{
		if(serialPort != null) serialPort.close();
	}

	protected synchronized void updatePortParameters()
	{
		if( serialPort != null )
		{
			try
			{
				// Errors from unsupported values are swallowed, so the port keeps its prior
				// settings while the field holds the new value.
				serialPort.setSerialPortParams( baudRate, dataBits, stopBits, parity);
			} catch(Exception e){}
		}
	}

	public String getPortName(){return portName;}

	public void setBaudRate(int i)
	{
		// Before any port is open this value is only stored and takes effect at the next setPort.
		baudRate = i;
		updatePortParameters();
	}

	public int getBaudRate()
	{
		return serialPort.getBaudRate();
	}

	public void setParity(int i)
	{
		parity = i;
		updatePortParameters();
	}

	public int getParity()
	{
		return serialPort.getParity();
	}

	public void setStopBits(int i)
	{
		stopBits = i;
		updatePortParameters();
	}

	public int getStopBits()
	{
		return serialPort.getStopBits();
	}

	public void setDataBits(int i)
	{
		dataBits = i;
		updatePortParameters();
	}

	public int getDataBits()
	{
		return serialPort.getDataBits();
	}

	public Iterator getPortNames()
	{
		// Names are in the driver's enumeration order; the list is filled by the constructor.
		return portNames.iterator();
	}
}
