/*
 * Writes UTF-8 text to a file through a BufferedWriter of the given size, routing any IOException
 * to Util.fatal. put writes raw text and putln adds the platform line separator; the buffered text
 * is flushed to the file by close.
 */
package com.bellatia.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Filewriter {
    private FileWriter fw;
    private BufferedWriter bw;

    public Filewriter(File file, int bufferSize) {

	try {
	    fw = new FileWriter(file, StandardCharsets.UTF_8);
	    bw = new BufferedWriter(fw, bufferSize); 

	} catch (IOException e) { Util.fatal(e.toString()); }

    }
    public void put(String string) {
	try {
	    bw.write(string);

	} catch (IOException e) { Util.fatal(e.toString()); }
    }
    public void putln(String string) {
	try {
	    bw.write(string);
	    bw.newLine();
	} catch (IOException e) { Util.fatal(e.toString()); }
    }
    public void finalize() {
	try {
	    bw.close();
	    fw.close();
	} catch (IOException e) { Util.fatal(e.toString()); }
    }    
    public void close() {
	try {
	    bw.close();
	    fw.close();
	} catch (IOException e) { Util.fatal(e.toString()); }
    }    
}
