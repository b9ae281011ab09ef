package com.bellatia.util;

public class WaitTimer implements Runnable {

	protected volatile boolean waiting = false;
	protected int time;
	protected volatile Thread timer;

	// blocks the caller for ms milliseconds
	public void wait(int ms) {
		try { Thread.sleep(ms); }
		catch (InterruptedException e) {}
	}

	// getWait() is true until ms milliseconds have passed
	public void startTimer(int ms) {
		time = ms;
		waiting = true;
		// Each call starts a new thread, so an earlier thread still sleeping finds timer changed
		// and leaves waiting as it is.
		timer = new Thread(this);
		timer.start();
	}

	public boolean getWait() { return waiting; }

	public void run() {
		wait(time);
		// only the latest timer ends the wait
		if (Thread.currentThread() == timer) waiting = false;
	}
}
