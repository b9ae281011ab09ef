/*
 * Collects files matching a name pattern under a start directory, doing all the work in the
 * constructor. With recurse set, getDirs first gathers the start directory and every subdirectory
 * depth-first, always skipping links; otherwise only the start directory is used. findFiles then
 * lists each gathered directory with the file filter, which skips links unless links is true.
 * getFiles returns the result and getDirs the searched directories.
 */
package com.bellatia.util;

import java.io.File;
import java.util.Vector;

public class Finder {

    public static final String id = "$Id: Finder.java,v 1.2 2003/03/24 03:56:41 devuser Exp $";
    protected Filefilter ff;
    protected Filefilter df;

    protected Vector dirs;
    protected Vector files;

    protected File startDir;
    protected boolean acceptLinks;

    public Finder(String path, String filter, boolean recurse, boolean links) {

        acceptLinks = links;
	startDir = new File(path);
	if (!startDir.isDirectory()) Util.fatal("Finder startDir is not a directory");
	dirs = new Vector(0, 1);
	ff = new Filefilter(Filefilter.FILE, filter, !acceptLinks);

	if (recurse) {
	    df = new Filefilter(Filefilter.DIRECTORY, "*.*", true);
	    this.getDirs(startDir);
	} else {
	    dirs.add(startDir);
	}

	files = new Vector(0, 1);
	findFiles();
    }

    public Vector getFiles()  { return files; }
    protected void getDirs(File parent) {

	dirs.add(parent);
	if (Util.debug()) Util.log("topdir = " + parent);
	File[] children = parent.listFiles(df);

	// listFiles returns null when the directory cannot be read or an I/O error occurs, and such a
	// branch is simply not descended.
	if (children == null) return;

	for (int i = 0; i < children.length; i++) {
	    this.getDirs(children[i]);
	}
    }

    protected void findFiles() {

	for (int i = 0; i < dirs.size(); i++) {
	    File dir = (File) dirs.elementAt(i);
	    File[] newFiles = dir.listFiles(ff);
	    if (newFiles != null) {
		for (int j = 0; j < newFiles.length; j++) {
		    files.add(newFiles[j]);
		}
	    }
	}
    }

    public Vector getDirs() {
	return dirs;
    }

    public static void main(String[] args) {
	Util.init(Finder.id, args);
	Finder f = new Finder("/", "*.xpm", true, false);
	Vector out = f.getFiles();
	for (int j = 0; j < out.size(); j++) {
	    File outfile = (File) out.elementAt(j);
	    Util.log("file = " + outfile);
	}
    }
}
