/*
 * Locates a resource by relative path along the JVM class path. The constructor splits
 * java.class.path on the platform path separator once. getFile then tries each entry in order: it
 * scans the entries of .jar files for an exact name match, and otherwise checks directory plus
 * separator plus path on disk. It returns a stream for the first hit, or null when nothing
 * matches. main is a command-line check that logs whether one given path is found.
 */
package com.bellatia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class FileFinder { 
    public static final String cvsId = "$Id: FileFinder.java,v 1.1 2003/03/21 05:05:31 devuser Exp $";
    private ArrayList pathNodes;

    public FileFinder() {
	pathNodes = new ArrayList();
	String sep = System.getProperty("path.separator");
	StringTokenizer st = new StringTokenizer(System.getProperty("java.class.path"), sep);
	while (st.hasMoreTokens()) {
	    pathNodes.add(st.nextToken());
	}
    }

    public InputStream getFile(String path)  {
	try {
	    //
	    // Search each class path entry in order.
	    //
	    for (String directory : (ArrayList<String>) pathNodes) {
		if (directory.endsWith(".jar")) {
		    JarFile current = new JarFile(directory);
		    Enumeration e = current.entries();
		    while (e.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) e.nextElement();
			// Jar entry names use "/" separators, so a path inside a jar only matches when given
			// that way.
			if (entry.getName().equals(path)) 
			    return current.getInputStream(entry);
		    }
		    current.close();
		}  else {
		    File actual = new File(directory + File.separator + path);
		    if (actual.exists()) 
			return new FileInputStream(actual);
		}
	    }

	} catch (Exception e) { Util.fatal(e.toString()); }
	return null;
    }

    public static void main(String[] args) {
	if (args.length != 1) {
	    Util.fatal("Usage: java util.FileFinder <relativePath>");
	}
	FileFinder ff = new FileFinder();
	InputStream io = ff.getFile(args[0]);
	if (io != null) {
	    Util.log("File has been found");
	} else {
	    Util.log("Can't find file");
	}
    }
}
