package com.bellatia.util;

import java.util.ArrayList;

// first in, first out; shared between threads
public class Queue {

	protected ArrayList list;

	public Queue(int size) {
		list = new ArrayList(size);
	}

	public synchronized void putIn(Object obj) {
		list.add(obj);
	}

	// null if the queue is empty
	public synchronized Object takeOut() {
		if (list.isEmpty()) return null;
		return list.remove(0);
	}

	public synchronized boolean isEmpty() {
		return list.isEmpty();
	}
}
