/*
 * Wraps a Hashtable of key/value pairs and writes it as XML, one hashEntry element per key in the
 * table's enumeration order, each holding a key element then an entry element. Either side is
 * written inline with its escaped value when its class is in the java.lang package. Otherwise it
 * becomes a nested element whose body comes from the object's own encode if it is a DataType, else
 * from the reflective DataType.encode. The shared static level counter sets the indentation and
 * ends at its starting value.
 */
package com.bellatia.util;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

public class DataHashtable extends DataType {
    private volatile Hashtable table;

    public DataHashtable() {
	table = new Hashtable();
    }

    public Enumeration keys() {
	return table.keys();
    }

    public Collection values() {
	return table.values();
    }

    public void put(Object key, Object value) {
	table.put(key, value);
    }

    public Object get(Object key) {
	return table.get(key);
    }

    public void encode(Filewriter file, Object obj) {
	Enumeration e = table.keys();
	level++;
	while (e.hasMoreElements()) {
	    Object key = e.nextElement();
	    Object value = table.get(key);
	    file.put(indent());
	    file.putln("<hashEntry>");
	    // The key and entry elements sit one indent level deeper than their hashEntry tags.
	    level++;
	    if (key.getClass().getPackage().getName().equals("java.lang")) {
		file.put(indent());
		file.putln("<key type=\"wrapper\" classname=\"" +   key.getClass().getName() +   "\" value=\"" +   Util.escape(key)  +    "\"></key>");
	    } else {
		file.put(indent());
		file.putln("<key type=\"class\" classname=\"" +   key.getClass().getName() +   "\">");
		if (key instanceof DataType) ((DataType) key).encode(file, key);
		else super.encode(file, key);
		file.put(indent());
		file.putln("</key>");
	    }
	    if (value.getClass().getPackage().getName().equals("java.lang")) {
		file.put(indent());
		file.putln("<entry type=\"wrapper\" classname=\"" +   value.getClass().getName() +   "\" value=\"" +  Util.escape(value) +   "\"></entry>");
	    } else {
		file.put(indent());
		file.putln("<entry type=\"class\" classname=\"" +   value.getClass().getName() +   "\">");
		if (value instanceof DataType) ((DataType) value).encode(file, value);
		else super.encode(file, value);
		file.put(indent());
		file.putln("</entry>");
	    }
	    level--;
	    file.put(indent());
	    file.putln("</hashEntry>");
	}
	//
	// matches the level increment before the loop
	//
	level--;
    }
}
