/*
 * Name filter for File.list that accepts either only subdirectories (DIRECTORY mode) or names
 * matching a simple pattern. The constructor reduces the pattern to a fixed string plus flags:
 * *.txt keeps .txt and matches by suffix, log.* keeps log. and matches by prefix, *.x.* keeps x.
 * and matches anywhere, and *.* matches everything. Any other pattern must start the name.
 */
package com.bellatia.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileNameFilter implements FilenameFilter {

    public static final int DIRECTORY = 0;
    public static final int FILE      = 1;

    private String str;
    private boolean anySuffix;
    private boolean anyPrefix;
    private boolean direct;

    public FileNameFilter(int type, String string) {

	if (type == DIRECTORY) direct = true;
	else direct = false;

	if (string.startsWith("*.")) {
	    anyPrefix = true;
	    if (string.endsWith(".*")) {
		anySuffix = true;
		if (string.length() <= 3) str = null;
		else str = string.substring(2, string.length() - 1);
	    } else {
		anySuffix = false;
		str = string.substring(1);
	    }
	} else if (string.endsWith(".*")) {
	    anySuffix = true;
	    anyPrefix = false;
	    str = string.substring(0, string.length() - 1);
	} else {
	    anySuffix = false;
	    anyPrefix = false;
	    str = string;
	}
    }
    public boolean accept(File dir, String name) {
	if (direct) {
	    String newPath = dir.getPath()  + "/" + name;
	    File current = new File(newPath);
	    if (current.isDirectory()) return true;
	    else return false;
	}
	
	if (anyPrefix && anySuffix) {
	    if (str == null) return true;
	    if (name.indexOf(str) >= 0) return true;
	    else return false;
	}
	
	if (anyPrefix) {
	    if (name.endsWith(str)) return true;
	} else {
	    if (name.indexOf(str) == 0) return true;
	}
	return false;
    }
}
