/*
 * FileFilter over File objects that parses patterns the same way as FileNameFilter: *.txt matches
 * a suffix, log.* a prefix, *.x.* any position, *.* everything, and anything else must start the
 * name. When rejectLinks is set, isLink is checked before any other test. DIRECTORY mode accepts
 * only directories, while file mode never accepts a directory, even one whose name matches.
 */
package com.bellatia.util;

import java.io.File;
import java.io.FileFilter;

public class Filefilter implements FileFilter {

    public static final int DIRECTORY = 0;
    public static final int FILE      = 1;

    protected String str;
    protected boolean anySuffix;
    protected boolean anyPrefix;
    protected boolean direct;
    protected boolean rejectLinks;

    public Filefilter(int type, String string, boolean rejectLinks) {
        this.rejectLinks = rejectLinks;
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
    public boolean accept(File file) {
	if (rejectLinks && isLink(file)) return false; 
	if (direct) {
	    if (file.isDirectory()) return true;
	    else return false;
	}
	if (file.isDirectory()) {
	    return false;
	}
	if (anyPrefix && anySuffix) {
	    if (str == null) return true;
	    if (file.getName().indexOf(str) >= 0) return true;
	    else return false;
	}
	if (anyPrefix) {
	    if (file.getName().endsWith(str)) return true;
	    else return false;
	}
	if (file.getName().indexOf(str) == 0) return true;
	else return false;
    }

    public static boolean isLink(File file) {
	try {
	    // A file counts as a link when its absolute and canonical paths differ or when it does not
	    // exist, so a dangling symbolic link, which fails exists, is treated as one.
	    if (!file.getAbsolutePath().equals(file.getCanonicalPath()) || !file.exists()) 
	        return true;
	} catch (Exception e) { Util.fatal(e.toString()); }
	return false;
    }
}
