// Stands in for javax.comm.CommPortIdentifier (Java Communications API, served by no registry); ports come from jSerialComm.
package javax.comm;

import java.util.Enumeration;
import java.util.Vector;

/**
	Every port that jSerialComm finds, under its system name, and every
	setting javax.comm.NAME=/device/path (e.g. -Djavax.comm.COM1=/tmp/orville-com1).
*/
public class CommPortIdentifier {

	public static final int PORT_SERIAL = 1;
	protected static final String SETTING = "javax.comm.";

	protected String name;
	protected String path;

	protected CommPortIdentifier(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public static Enumeration getPortIdentifiers() {
		Vector ids = new Vector();
		com.fazecast.jSerialComm.SerialPort[] found = com.fazecast.jSerialComm.SerialPort.getCommPorts();
		for (int i = 0; i < found.length; i++) {
			ids.add(new CommPortIdentifier(found[i].getSystemPortName(), found[i].getSystemPortPath()));
		}
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith(SETTING)) {
				ids.add(new CommPortIdentifier(key.substring(SETTING.length()), System.getProperty(key)));
			}
		}
		return ids.elements();
	}

	public String getName() {
		return name;
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public SerialPort open(String appName, int timeout) throws PortInUseException {
		try {
			com.fazecast.jSerialComm.SerialPort port = com.fazecast.jSerialComm.SerialPort.getCommPort(path);
			if (port.openPort()) return new SerialPort(port);
		} catch (RuntimeException e) {}	// no such device
		throw new PortInUseException("can't open " + name + " (" + path + ")");
	}
}
