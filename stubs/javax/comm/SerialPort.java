// Stands in for javax.comm.SerialPort (Java Communications API, served by no registry); the I/O is jSerialComm's.
package javax.comm;

import com.fazecast.jSerialComm.SerialPortDataListener;

import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {

	public static final int DATABITS_8 = 8;
	public static final int STOPBITS_2 = 2;
	public static final int PARITY_NONE = 0;
	public static final int FLOWCONTROL_NONE = 0;

	protected com.fazecast.jSerialComm.SerialPort port;
	protected boolean notifyData;

	SerialPort(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
	}

	public void close() {
		port.closePort();
	}

	public void setFlowControlMode(int mode) {
		port.setFlowControl(mode);
	}

	// jSerialComm keeps its own buffers
	public void setInputBufferSize(int size) {}

	public void notifyOnDataAvailable(boolean enable) {
		notifyData = enable;
	}

	// no caller handles this event
	public void notifyOnOutputEmpty(boolean enable) {}

	public InputStream getInputStream() {
		return port.getInputStream();
	}

	public OutputStream getOutputStream() {
		return port.getOutputStream();
	}

	/**
	 * Unlike javax.comm, which throws TooManyListenersException when a listener is already
	 * registered, this stub declares and throws nothing.
	 */
	public void addEventListener(final SerialPortEventListener l) {
		port.addDataListener(new SerialPortDataListener() {
			public int getListeningEvents() {
				return com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
			}

			public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent e) {
				if (notifyData) l.serialEvent(new SerialPortEvent(SerialPortEvent.DATA_AVAILABLE));
			}
		});
	}

	// stop bits 1 and 2 as javax.comm numbers them
	public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity) {
		// Unlike javax.comm, which throws UnsupportedCommOperationException for settings it can't
		// apply, this stub throws nothing.
		port.setComPortParameters(baud, dataBits,
			stopBits == STOPBITS_2 ? com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS : stopBits, parity);
	}

	public int getBaudRate() {
		return port.getBaudRate();
	}

	public int getDataBits() {
		return port.getNumDataBits();
	}

	public int getStopBits() {
		int n = port.getNumStopBits();
		return n == com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS ? STOPBITS_2 : n;
	}

	public int getParity() {
		return port.getParity();
	}
}
