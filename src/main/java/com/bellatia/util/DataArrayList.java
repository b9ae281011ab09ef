/*
 * Keeps an ordered list of arbitrary objects and writes it as XML: encode emits one arrayEntry
 * element per element in index order. An object whose class is in the java.lang package is written
 * inline through encodeWrapper, with its index as the name. Any other object becomes a classField
 * element, filled by its own encode if it is a DataType, else by the reflective DataType.encode.
 */
package com.bellatia.util;

import java.util.ArrayList;
import java.util.Iterator;

public class DataArrayList extends DataType {
    private ArrayList elements;

    public DataArrayList(int size) {
	elements = new ArrayList(size);
    }

    public Iterator iterator() {
	return elements.iterator();
    }

    public void add(Object obj) {
	elements.add(obj);
    }

    public Object get(int i) {
	return elements.get(i);
    }

    public int size() {
	return elements.size();
    }

    public void encode(Filewriter file, Object obj) {
	level++;
	for (int i = 0; i < elements.size(); i++) {
	    file.put(indent());
	    file.putln("<arrayEntry index=\"" + i  +  "\">");
	    Object current = elements.get(i);
	    if (current.getClass().getPackage().getName().equals("java.lang")) {
		encodeWrapper(file, current, "" + i);
	    } else {
		level++;
		file.put(indent());
		file.putln("<classField classname=\"" +  current.getClass().getName() +  "\">");
		if (current instanceof DataType) ((DataType) current).encode(file, current);
		else super.encode(file, current);
		file.put(indent());
		file.putln("</classField>");
		level--;
	    }
	    file.put(indent());
	    file.putln("</arrayEntry>");
	} 
	level--;
    }
}
