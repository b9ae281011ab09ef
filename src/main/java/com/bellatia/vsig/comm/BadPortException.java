/*
 * Checked exception whose message embeds the port name it was given.
 */
package com.bellatia.vsig.comm;

public class BadPortException extends Exception
{
	public BadPortException(String portName)
	{
		super("port "+portName+" not available");
	}
}
