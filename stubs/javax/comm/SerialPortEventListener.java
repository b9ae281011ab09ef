// Stands in for javax.comm.SerialPortEventListener (Java Communications API, served by no registry).
package javax.comm;

public interface SerialPortEventListener {

	public void serialEvent(SerialPortEvent event);
}
