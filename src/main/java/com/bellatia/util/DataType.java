/*
 * Serializes an object graph by reflection into an indented XML file. save resets the indent
 * depth, writes the XML header and a top element named after the runtime class, then calls encode,
 * which subclasses may override. The default encode visits instance fields and sends each non-null
 * one to encodeArray, encodePrimitive, encodeWrapper or a classField element that recurses into
 * the value's own encode. Arrays are written as their lengths followed by value rows or elem
 * entries, and the indent depth lives in the static level field shared by every object written
 * during a save.
 */
package com.bellatia.util;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class DataType {

    public static final String cvsId =
    "$Id: DataType.java,v 1.1 2003/03/21 00:12:44 devuser Exp $";

    /**
     * Index-aligned with TYPE and with the constants B to Z: TYPE[i] is the array descriptor
     * letter for PRIM[i], so encodeArray finds the letter in TYPE and takes the name at the same
     * index here.
     */
    public static final String[] PRIM = { 
	"byte",
	"char",
	"double",
	"float",
	"int",
	"long",
	"short",
	"boolean" 
    };

    public static final String[] TYPE = { 
	"B",
	"C",
	"D",
	"F",
	"I",
	"J",
	"S",
	"Z" 
    };

    public static final int B = 0;
    public static final int C = 1;
    public static final int D = 2;
    public static final int F = 3;
    public static final int I = 4;
    public static final int J = 5;
    public static final int S = 6;
    public static final int Z = 7;

    /**
     * Lengths of the array being encoded, rebuilt by each encodeArray call; being volatile, it is
     * skipped by the reflective encode.
     */
    protected volatile int [] dims;
    protected static final String space = "                                ";
    /**
     * Shared nesting depth: each writer raises it before its output and lowers it after, so calls
     * must stay balanced for later lines to indent correctly.
     */
    protected static int level;
    protected static String sname;

    public void save(String path)  {
	level = 0;
	
	Filewriter file = new Filewriter(new File(path), 4096);
	file.putln("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	file.putln("<top type=\"" + this.getClass().getName()  + "\">");
	sname = null;
	encode(file, this);
	file.putln("</top>");
	file.close();
    }

    protected String indent() {
	// Takes the last level*2 characters of space, e.g. level 3 gives 6 spaces; from level 16 on,
	// all 32 are returned.
	if (level >= space.length() / 2) return space;
	return space.substring(space.length() - level * 2);
    }

    //
    // If subclass doesn't declare its own encode, this one is used...
    //
    public void encode(Filewriter file, Object obj) {
	
	boolean stay = true;
	//
	// Make combined list of superclass and subclass fields.
	//
	ArrayList fields = new ArrayList(1);
	try {
	    Class cls = obj.getClass();
	    // Walks superclasses nearest first up to Object, keeping fields that are neither static
	    // nor volatile, so DataType itself contributes none.
	    while ((cls = cls.getSuperclass()) != null) {
		
		if (cls.getName().equals(DataType.class.getName())) stay = false;
		

		Field allFields[] = cls.getDeclaredFields(); 
		for (int i = 0; i < allFields.length; i++) {
		    int mod = allFields[i].getModifiers();
		    if (!Modifier.isStatic(mod) && !Modifier.isVolatile(mod)) {
			fields.add(allFields[i]);
		    }
		}
	    }
	    //
	    // The object must descend from DataType.
	    //
	    if (stay) Util.fatal("Non-private field is not a datatype");

	    // Own-class fields go last and unfiltered; the loop below applies the static and volatile
	    // test to every collected field.
	    Field allFields[] = obj.getClass().getDeclaredFields();
	    for (int i = 0; i < allFields.length; i++) {
		fields.add(allFields[i]);
	    }

	    //
	    // Copy combined list into array.
	    //
	    Field[] concat = new Field[fields.size()];
	    for (int i = 0; i < concat.length; i++) {
		concat[i] = (Field) fields.get(i);
	    }
	    for (int i = 0; i < concat.length; i++) {
		int mod = concat[i].getModifiers();
		if (!Modifier.isStatic(mod) && !Modifier.isVolatile(mod)) {

		    //
		    // Force the field to be accessible.
		    //
		    concat[i].setAccessible(true);

		    if (concat[i].get(obj) == null) continue;
		    String fieldType =  concat[i].getType().getName();
		    //
		    // A field declared as java.lang.Object is described by
		    // the runtime class of its value.
		    //
		    if (fieldType.equals("java.lang.Object")) 
		        fieldType = concat[i].get(obj).getClass().getName();


		    // Array and primitive tests use the declared type, while the java.lang test uses
		    // fieldType, so an Object field holding an Integer is written as a wrapper.
		    if (concat[i].getType().isArray()) {
		        encodeArray(file, concat[i].get(obj), concat[i].getName());
		    } else if (concat[i].getType().isPrimitive()) {
		        // Field.get boxes primitives, e.g. an int as Integer, so the declared name such as
		        // int is passed separately.
		        encodePrimitive(file, concat[i].get(obj), concat[i].getType().getName(),  concat[i].getName());
		    } else if (fieldType.startsWith("java.lang") && !fieldType.equals("java.lang.Object")) {
		        encodeWrapper(file,  concat[i].get(obj), concat[i].getName());
		    } else {
			level++;
			file.put(indent());
			file.putln("<classField classname=\"" +  fieldType   + "\" inst=\""  +  concat[i].getName() +  "\">");
			//
			// Nested objects are expected to be DataTypes.
			//
			((DataType) concat[i].get(obj)).encode(file, concat[i].get(obj));
			file.put(indent());
			file.putln("</classField>");
			level--;
		    }
		}
	    }

	} catch (Exception e) {
	    Util.fatal(e.toString());
	}
    }

    protected void encodeWrapper(Filewriter file, Object value, String name) {
	level++;
	file.put(indent());
	file.putln("<wrapperField classname=\"" +   value.getClass().getName()   + "\" inst=\"" +   name + "\" value=\""  +   Util.escape(value) +  "\"></wrapperField>");
	level--;
    }

    protected void encodePrimitive(Filewriter file, Object value, String type, String name) {
	level++;
	file.put(indent());
	file.putln("<primField classname=\"" +  type  +  "\" inst=\"" +   name + "\" value=\""  +  Util.escape(value) +  "\"></primField>");
	level--;
    }

    protected void encodeArray(Filewriter file, Object obj, String name) {
	level++;

	String eltType;
	
	// Dimensions and lengths follow element 0 at every depth, so int[][]{{1,2,3},{4}} is recorded
	// as 2 dimensions with lengths 2 and 3.
	int ndims = getDimensions(obj, 0);
	dims = new int[ndims];
	getLengths(obj, dims, 0);
	
	Class current = obj.getClass();
	
	boolean prim = true;
	boolean wrap = false;
	//
	// Object arrays carry an "[L" element descriptor.
	//
	if (!(current.getName().indexOf("[L") < 0)) 
	    prim = false;

	if (prim) {
	    // A primitive array name is brackets plus one letter, e.g. [[D for double[][], so the text
	    // after the last bracket is D, found at TYPE index 2 and named double.
	    int lastIndex = current.getName().lastIndexOf("[") + 1;
	    String type = current.getName().substring(lastIndex);
	    int typeIndex = 0;
	    while (typeIndex < TYPE.length && !type.equals(TYPE[typeIndex])) { 
		typeIndex++;
	    }
	    if (typeIndex == TYPE.length) Util.fatal("Unknown primitive type");
  	  
	    eltType = PRIM[typeIndex];

	} else {
	    int start = current.getName().indexOf("L") + 1;
	    //
	    // -1 removes the trailing ';' of the element descriptor.
	    //
	    String classname = current.getName().substring(start, current.getName().length() - 1);

	    eltType = classname;

	    try {

		// java.lang element types are written as value rows like primitives, not as elem entries.
		if (Class.forName(eltType).getPackage().getName().equals("java.lang")) wrap = true; 

	    } catch (Exception e) { Util.fatal(e.toString()); }
	}
	
	file.put(indent());
	if (prim) {
	    file.putln("<arrayField type=\"prim\" classname=\"" + eltType +  "\" inst=\""  +  name + "\" dims=\"" +  ndims +   "\">");    
	} else if (wrap) {
	    file.putln("<arrayField type=\"wrapper\" classname=\"" + eltType +  "\" inst=\""  +  name + "\" dims=\"" +  ndims +   "\">");    
	} else { 
	    // class
	    file.putln("<arrayField type=\"class\" classname=\"" + eltType +  "\" inst=\""  +  name + "\" dims=\"" +  ndims +   "\">");    
	}
	level++;
	//
	// Output index specifications.
	//
	for (int i = 0; i < dims.length; i++) {
	    file.put(indent());
	    file.putln("<index val=\"" + i +   "\" length=\""  +   dims[i] +  "\"></index>");
	}
	level--;
	//
	// Reset dims for row counting.
	//
	for (int i = 0; i < dims.length; i++) 
	    dims[i] = 0;
	
	level++;
	if (!prim && !wrap) {
	    outputElems(file, obj);
	} else {
	    encodePrimRow(file, obj);
	}
	level--;
	file.put(indent());
	file.putln("</arrayField>");
	level--;
    }

    protected void encodePrimRow(Filewriter file, Object obj) {

	// Depth-first over non-null sub-arrays; only an array whose components are not arrays writes a
	// row, e.g. int[][]{{1,2},{3}} gives rows "1 2 " and "3 ".
	for (int i = 0; i < Array.getLength(obj); i++) {
	    Object subarray = Array.get(obj, i);
	    if (subarray != null && subarray.getClass().isArray()) 
	        encodePrimRow(file, subarray);
	}
	//
	// Print the innermost row of values.
	//
	if (!obj.getClass().getComponentType().isArray()) {
	    file.put(indent() +   "<row>");
	    for (int i = 0; i < Array.getLength(obj); i++) {
		file.put(  "" +   Util.escape(Array.get(obj, i)) + " ");
	    }
	    file.putln("</row>");
	}
    }

    protected void outputElems(Filewriter file, Object obj) {

	// Descends through nested arrays, skipping null slots, and wraps each non-array leaf in an
	// elem element written by its own encode one level deeper.
	if (obj.getClass().isArray()) {
	    for (int i = 0; i < Array.getLength(obj); i++) {
		Object subarray = obj.getClass().isArray() ? Array.get(obj, i) : obj;
		if (subarray != null) 
		    outputElems(file, subarray);
	    }
	}
	level++;

	if (!obj.getClass().isArray()) {
	    file.put(indent());
	    file.putln("<elem>");
	    ((DataType) obj).encode(file, obj);
	    file.put(indent());
	    file.putln("</elem>");
	}	

	level--;
    }

    protected int getDimensions(Object obj, int dim) {
	if (obj != null && obj.getClass().isArray()) {
	    dim++;
	    // An empty or null level stops the count, so new int[0][5] reports 1 dimension.
	    if (Array.getLength(obj) > 0) dim = getDimensions(Array.get(obj, 0), dim);
	}

	return dim;
    }

    protected int getLengths(Object obj, int[] lengths, int dim) {
	if (obj != null && obj.getClass().isArray()) {
	    lengths[dim] = Array.getLength(obj);
	    dim++;
	    if (lengths[dim - 1] > 0) dim = getLengths(Array.get(obj, 0), lengths, dim);
	}

	return dim;
    }
}
