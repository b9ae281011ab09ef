// Stands in for javax.comm.SerialPortEvent (Java Communications API, served by no registry).
package javax.comm;

public class SerialPortEvent {

	public static final int DATA_AVAILABLE = 1;
	public static final int OE = 2;
	public static final int PE = 3;
	public static final int FE = 4;
	public static final int BI = 5;

	protected int eventType;

	/**
	 * Keeps only the type, unlike javax.comm, whose event also carries its port.
	 */
	public SerialPortEvent(int eventType) {
		this.eventType = eventType;
	}

	public int getEventType() {
		return eventType;
	}
}
