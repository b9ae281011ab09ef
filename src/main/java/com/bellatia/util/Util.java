package com.bellatia.util;

public class Util {

	public static final String LS = System.getProperty("line.separator");

	protected static boolean debug = false;

	// an argument -debug turns the trace on
	public static void init(String id, String[] args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-debug")) debug = true;
		}
		if (debug) log(id);
	}

	public static boolean debug() { return debug; }

	public static void log(String s) {
		System.out.println(s);
	}

	// a value as it may stand in an XML attribute or row
	public static String escape(Object value) {
		// & is replaced first so the &amp; of later replacements is not escaped again; null gives
		// "null", and > and ' stay as they are.
		return ("" + value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	public static void warning(String s) {
		System.err.println("warning: " + s);
	}

	// reports and ends the program
	public static void fatal(String s) {
		System.err.println("fatal: " + s);
		System.exit(1);
	}
}
