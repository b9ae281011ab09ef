/*
 * Checked exception whose text reports a failed serial port connection.
 */
package com.bellatia.vsig.comm;

public class BadConnectException extends Exception
{
	public String toString()
	{
		return "Can't Connect to Serial Port";
	}
}
