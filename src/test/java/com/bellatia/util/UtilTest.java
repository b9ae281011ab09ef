/*
 * Tests the util package: it saves a DataType subclass and encodes plain objects as XML, then
 * reads each file back with the DOM parser and checks tags and attributes; it finds files by
 * wildcard on a temporary tree that holds symbolic links; and it looks resources up through
 * FileFinder. Each test builds its own temporary files, so the tests share no state.
 */
package com.bellatia.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UtilTest {

	/**
	 * One field of each kind the save is expected to write: a primitive (primField), a String
	 * (wrapperField), a two-row array, an empty array, an array holding null, and a list and a
	 * table that the test fills.
	 */
	public static class Holder extends DataType {
		protected int n = 4;
		protected String s = "x";
		protected int[][] grid = {{1, 2}, {3, 4}};
		protected DataArrayList list = new DataArrayList(2);
		protected DataHashtable table = new DataHashtable();
		protected int[] none = {};
		protected String[] names = {null, "b"};
	}

	/**
	 * Not a DataType, so the encoder must take it as a plain object: a null field, an empty array,
	 * a null element, and a string whose quote, less-than and ampersand must survive the escaping
	 * in an attribute.
	 */
	public static class Odd {
		String none;
		int[] empty = {};
		Integer[] numbers = {null, 2};
		String quote = "a\"<&b";
	}

	static Document parse(File f) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
	}

	/**
	 * Returns null when no such tag exists, and the caller then fails on getAttribute.
	 */
	static Element first(Document d, String tag) {
		return (Element) d.getElementsByTagName(tag).item(0);
	}

	@Test
	public void dataTypeSavesListsAndTablesAsXML() throws Exception {
		Holder h = new Holder();
		h.list.add("a");
		h.list.add(Integer.valueOf(5));
		h.table.put("k", "v");
		h.table.put("q", "a\"<&b");
		DataArrayList inner = new DataArrayList(1);
		inner.add("deep");
		h.table.put("n", inner);
		DataHashtable nested = new DataHashtable();
		nested.put("nk", "nv");
		h.list.add(nested);
		File f = File.createTempFile("datatype", ".xml");
		h.save(f.getPath());
		// Saving twice to one path: the counts below hold only if the second save leaves a single
		// copy of the data in the file.
		h.save(f.getPath());

		Document d = parse(f);
		assertEquals(Holder.class.getName(), d.getDocumentElement().getAttribute("type"));
		assertEquals("4", first(d, "primField").getAttribute("value"));
		assertEquals("x", first(d, "wrapperField").getAttribute("value"));
		NodeList rows = d.getElementsByTagName("row");
		assertEquals("1 2", rows.item(0).getTextContent().trim());
		assertEquals("3 4", rows.item(1).getTextContent().trim());
		// Rows come in field order: grid gives two, the empty array none gives "", and names gives
		// "null b", for 4 in all.
		assertEquals("", rows.item(2).getTextContent().trim());
		assertEquals("null b", rows.item(3).getTextContent().trim());
		assertEquals(4, rows.getLength());
		NodeList entries = d.getElementsByTagName("arrayEntry");
		// Three list entries (a, 5, nested) plus the one in inner make 4; item(1) is the Integer
		// 5.
		assertEquals(4, entries.getLength());
		assertEquals("5", ((Element) ((Element) entries.item(1)).getElementsByTagName("wrapperField").item(0)).getAttribute("value"));
		// Sorting makes the check independent of the table's order and of which of the two tags
		// carries a given value.
		assertEquals(List.of("5", "a", "a\"<&b", "deep", "nv", "v", "x"), values(d, "wrapperField", "entry"));
		assertEquals(List.of("k", "n", "nk", "q"), values(d, "key"));
		assertEquals(3, d.getElementsByTagName("classField").getLength());
	}

	// the value attributes of the tags, sorted
	static List<String> values(Document d, String... tags) {
		List<String> values = new ArrayList<String>();
		for (String tag : tags) {
			NodeList l = d.getElementsByTagName(tag);
			for (int i = 0; i < l.getLength(); i++) {
				if (((Element) l.item(i)).hasAttribute("value")) values.add(((Element) l.item(i)).getAttribute("value"));
			}
		}
		// Duplicates are kept, so a value written twice would show up twice.
		Collections.sort(values);
		return values;
	}

	@Test
	public void xmlEncoderWritesTestData() throws Exception {
		File f = File.createTempFile("xmlencoder", ".xml");
		XMLEncoder xml = new XMLEncoder(new Filewriter(f, 100));
		xml.encode(new TestData());
		xml.encode(new Odd());
		// Closed before parsing, so that the file is complete.
		xml.close();

		Document d = parse(f);
		NodeList classes = d.getElementsByTagName("class");
		assertEquals(TestData.class.getName(), ((Element) classes.item(0)).getAttribute("type"));
		assertEquals("3", first(d, "prim").getAttribute("value"));
		assertEquals("7", ((Element) classes.item(1)).getAttribute("value"));
		assertEquals("orville", ((Element) classes.item(2)).getAttribute("value"));
		assertEquals("2", first(d, "array").getAttribute("dims"));
		assertEquals("4 5 6", d.getElementsByTagName("row").item(1).getTextContent().trim());
		assertEquals("", d.getElementsByTagName("row").item(2).getTextContent().trim());
		assertEquals("null 2", d.getElementsByTagName("row").item(3).getTextContent().trim());
		assertEquals("a\"<&b", ((Element) classes.item(4)).getAttribute("value"));
	}

	static List<String> names(Finder f) {
		List<String> names = new ArrayList<String>();
		for (Object o : f.getFiles()) names.add(((File) o).getName());
		Collections.sort(names);
		return names;
	}

	@Test
	public void finderFiltersBySuffixAndPrefix() throws Exception {
		File root = Files.createTempDirectory("finder").toFile();
		// The directory deeper.xpm matches *.xpm, yet no expectation lists it, so the patterns
		// pick files only.
		new File(root, "sub/deeper.xpm").mkdirs();
		for (String n : new String[] {"a.xpm", "b.txt", "sub/c.xpm", "sub/a.png"}) new File(root, n).createNewFile();
		Files.createSymbolicLink(new File(root, "l.xpm").toPath(), new File(root, "a.xpm").toPath());
		// The link from sub back to root makes a loop; the lists below have no repeated name, so
		// the walk must not go round it.
		Files.createSymbolicLink(new File(root, "sub/up").toPath(), root.toPath());

		assertEquals(List.of("a.xpm", "c.xpm"), names(new Finder(root.getPath(), "*.xpm", true, false)));
		// The fourth argument admits the linked file l.xpm; the third turns on the descent into
		// sub, as the a.xpm-only result at 242 shows.
		assertEquals(List.of("a.xpm", "c.xpm", "l.xpm"), names(new Finder(root.getPath(), "*.xpm", true, true)));
		assertEquals(List.of("a.xpm"), names(new Finder(root.getPath(), "*.xpm", false, false)));
		assertEquals(List.of("a.png", "a.xpm"), names(new Finder(root.getPath(), "a.*", true, false)));
		assertEquals(List.of("a.png", "a.xpm", "b.txt", "c.xpm"), names(new Finder(root.getPath(), "*.*", true, false)));

		FileNameFilter xpm = new FileNameFilter(FileNameFilter.FILE, "*.xpm");
		assertTrue(xpm.accept(root, "a.xpm"));
		assertFalse(xpm.accept(root, "b.txt"));
		assertTrue(new FileNameFilter(FileNameFilter.FILE, "b.*").accept(root, "b.txt"));
		// "b.*" rejects "ab.txt", so a pattern must match from the first character.
		assertFalse(new FileNameFilter(FileNameFilter.FILE, "b.*").accept(root, "ab.txt"));
		// A DIRECTORY filter accepts "sub", which has no dot, and rejects the file b.txt, which
		// does fit the pattern; the kind of entry is checked under the given root.
		assertTrue(new FileNameFilter(FileNameFilter.DIRECTORY, "*.*").accept(root, "sub"));
		assertFalse(new FileNameFilter(FileNameFilter.DIRECTORY, "*.*").accept(root, "b.txt"));
	}

	// in a folder and in a jar of the class path
	@Test
	public void fileFinderSearchesTheClassPath() throws Exception {
		FileFinder ff = new FileFinder();
		assertNotNull(ff.getFile("com/bellatia/vsig/gui/knob.png"));
		assertNotNull(ff.getFile("com/fazecast/jSerialComm/SerialPort.class"));
		// A missing resource gives null, not an exception.
		assertNull(ff.getFile("com/bellatia/vsig/gui/none.png"));
	}
}
