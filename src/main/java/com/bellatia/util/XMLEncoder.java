/*
 * Serializes an object and the data it reaches to XML by reflection, one class element per encode
 * call. The constructor writes the XML declaration and opens top, and close writes the closing
 * tag, so every encode call belongs between them. encode sends each non-null field to
 * encodePrimitive, encodeWrapper, encodeArray or a nested encode, and passes the field name to the
 * nested call through sname. encodeArray takes its shape from getDimensions and getLengths, then
 * writes rows with outputPrimRow or elem blocks with outputElems, which calls encode for each leaf
 * object.
 */
package com.bellatia.util;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class XMLEncoder
{
	Filewriter		f;

	/**
	 * Each constant is the index of its type in PRIM and TYPE, e.g. I = 4 selects "int" and "I".
	 */
	public final static int B = 0;
	public final static int C = 1;
	public final static int D = 2;
	public final static int F = 3;
	public final static int I = 4;
	public final static int J = 5;
	public final static int S = 6;
	public final static int Z = 7;
	public final static String[] PRIM = { "byte", "char", "double", "float", "int", "long", "short", "boolean" };
	/**
	 * Parallel to PRIM, these are the letters that end a primitive array's class name; encodeArray
	 * maps "[[D" to "D", index 2, "double".
	 */
	public final static String[] TYPE = { "B", "C", "D", "F", "I", "J", "S", "Z" };

	/**
	 * Name attribute for the next class element; it is set just before a nested encode and cleared
	 * as soon as it is written, so top-level objects get none.
	 */
	protected String	sname;

	public XMLEncoder(Filewriter writer)
	{
		this.f = writer;
		writer.putln("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.putln("<top>");
		sname = null;
	}

	/**
	 * Fields are gathered from the direct superclass upward to Object, then from the object's own
	 * class, and written in that order; static fields are included because getDeclaredFields
	 * returns them.
	 */
	public void encode(Object obj)
	{
		ArrayList		fields = new ArrayList(1);
		Field[]			field_array;
		Field []		tempf;
		Class			sp;
		Class			cc;

		try	{

			sp = obj.getClass();

			// get fields from all super classes
			while (true)	{
				sp = sp.getSuperclass();
				if (sp == null)
					break;
				Util.log("sp = " + sp.getName());
				tempf = sp.getDeclaredFields();
				for (int i = 0; i < tempf.length; i++)
					fields.add(tempf[i]);
			}

			// get fields for the object class
			cc = obj.getClass();
			Util.log("recurse class = " + cc.getName());

			if (sname == null)
				f.putln("  <class type=\"" + cc.getName() + "\">");
			else
				f.putln("  <class type=\"" + cc.getName() + "\" name=\"" + sname + "\">");
			// Cleared here so the nested encodes below start without a name unless a field sets
			// one.
			sname = null;

			tempf = cc.getDeclaredFields();
			for (int i = 0; i < tempf.length; i++)
				fields.add(tempf[i]);

			field_array = new Field[fields.size()];
			for (int i = 0; i < field_array.length; i++)
				field_array[i] = (Field)fields.get(i);

			Util.log("NUM FIELDS = " + field_array.length );

			for (int i = 0; i < field_array.length; i++)	{
				Util.log("field " + i + " = " + field_array[i].getType().getName());
				field_array[i].setAccessible(true);
				if (field_array[i].get(obj) == null)
					continue;

				// Arrays are checked first, then primitives, then any type in the java.lang
				// package, including String, which is written as a single value attribute.
				if ( field_array[i].getType().isArray() )			// array type
					encodeArray(field_array[i].get(obj), field_array[i].getName());
				else if (field_array[i].getType().isPrimitive())	// primitive type (e.g. float, int, char, etc)
					encodePrimitive(field_array[i].get(obj),
								field_array[i].getType().getName(),
								field_array[i].getName()
					);
				else if (field_array[i].getType().getPackage().getName().equals("java.lang"))
																	// wrapper type
					encodeWrapper(field_array[i].get(obj), field_array[i].getName());
				else {												// possibly a data class
					// Only the interfaces the field's type declares directly are checked, and they
					// are matched by the name vx.util.DataClass; any other type only logs a
					// warning.
					Class []ci = field_array[i].getType().getInterfaces();
					boolean found = false;
					for (int k = 0; k < ci.length; k++)		{
						if ( ci[k].getName().equals("vx.util.DataClass") )
							found = true;
					}
					if (found == true)	{
						sname = field_array[i].getName();
						encode(field_array[i].get(obj));
					} else
						Util.warning("can't encode " + field_array[i].getType().getName());
				}
			}

		}	catch (Exception e)	{ Util.fatal(e.toString()); }
		f.putln("  </class>");
	}



	//
	//  Top level encoding functions
	//
	/////////////////////////////////////////////////////////////////

	//
	//  Outputs wrapper type
	//
	protected void encodeWrapper(Object obj, String name)
	{

		Util.log("Encoding wrapper of type " + obj.getClass().getName());

		f.putln("  <class type=\"" + obj.getClass().getName() +
					"\" name=\"" + name +	"\" value=\"" + Util.escape(obj) + "\"></class>"
		);
	}


	//
	//  Outputs array type
	//
	protected void encodeArray(Object obj, String name)	{

		boolean primitive;
		boolean wrapper;
		int dims;
		int[] lengths;


		Util.log("encoding array of type " + obj.getClass().getComponentType().getName());
		Util.log("length = " + Array.getLength(obj));

		//
		//  Determine number of dimensions of array
		//
		dims = getDimensions(obj, 0);
		// Shape comes from following element 0 at each level: int[2][3] gives dims 2 and lengths
		// {2, 3}, and each level records only its first sub-array's length.
		lengths = new int[dims];
		getLengths(obj, lengths, 0);

		Util.log("dims = " + dims);
		for (int i = 0; i < lengths.length; i++)
			Util.log("    length[" + i + "] = " + lengths[i]);

		//
		//  Retrieve array type
		//
		Class array = obj.getClass();
		Util.log("array type = " + array.getName() );

		//  find the type of actual data in the array
		String type = null;

		primitive = false;
		wrapper = false;
		// Object array names contain "[L", as in "[[Ljava.lang.Integer;", while primitive ones
		// such as "[[I" do not.
		if (array.getName().indexOf("[L") < 0)
			primitive = true;


		if (primitive == true) {
			int pos = array.getName().lastIndexOf("[");
			String q = array.getName().substring(pos + 1);

			int i;
			for (i = 0; i < TYPE.length; i++)	{
				if (q.equals(TYPE[i]))
					break;
			}
			if (i == TYPE.length)
				Util.fatal("Unknown primitive type");

			type = PRIM[i];

		} else {
			// array is an object
			int pos = array.getName().indexOf("L");
			// Takes the text after the first L, up to but not including the trailing semicolon:
			// "[[Ljava.lang.Integer;" gives "java.lang.Integer".
			String q = array.getName().substring(pos + 1, array.getName().length() - 1);
			try {
				Class x = Class.forName(q);
				Package p = x.getPackage();
				// java.lang element types are written as value rows like primitives, except names
				// containing String, which go through outputElems and encode.
				if ( p.getName().equals("java.lang") &&
						q.indexOf("String") < 0 )	{
					wrapper = true;		// it is a wrapper
				}
			} catch (Exception e)	{ Util.fatal(e.toString()); }

			type = q;
		}

		f.putln("  <array type=\"" + type + "\" name=\"" + name + "\" dims=\"" + dims + "\">");
		for (int i = 0; i < lengths.length; i++)	{
			f.putln("    <index val=\"" + i + "\" length=\"" + lengths[i] + "\"></index>");
		}
	

		// clear indicies to zero
		for (int i = 0; i < lengths.length; i++)
			lengths[i] = 0; 

		// upack data for primitives
		if (primitive == true || wrapper == true)
			outputPrimRow(obj);
		else	// object type
			outputElems(obj);

		f.putln("  </array>");
	}




	//
	//  Outputs the contents of a primitive row of data
	//
	protected void outputPrimRow(Object object)	{

		Object o;
		// Recurses first and writes only at the innermost level, so int[2][3] produces two rows of
		// three values each, in index order; null sub-arrays are skipped.
		for (int i = 0; i < Array.getLength(object); i++)	{
			o = Array.get(object, i);
			// recurse if an array
			if ( o != null && o.getClass().isArray() == true)
				outputPrimRow(o);
		}

		// dump row if this is an array of primitives, 1 d
		if ( object.getClass().getComponentType().isArray() == false)	{
			// dump the innermost index
			f.put("    <row> ");
			for (int i = 0; i < Array.getLength(object); i++)
				f.put(Util.escape(Array.get(object, i)) + " ");
			f.putln("</row>");
		}
	}



	//
	//  Recursive function for outputting arrays of objects
	//  (not primitives)
	//
	protected void outputElems(Object object)	{

		// Walks the array depth-first and wraps each non-null leaf in an elem element that holds a
		// full encode of that object.
		if ( object.getClass().isArray() == true)
			for (int i = 0; i < Array.getLength(object); i++)
				if ( Array.get(object, i) != null)
					outputElems(Array.get(object, i));

		if ( object.getClass().isArray() == false)
			{
			f.put("  <elem> ");
			encode(object);
			f.putln("  </elem>");
			}
	}


	//
	//  Gets number of dimensions in array
	//
	protected int getDimensions(Object o, int dim)	{

		// Counts nesting along element 0 at each level; an empty array or a null first element
		// ends the count there, e.g. int[2][0] gives 2.
		if (o != null && o.getClass().isArray() == true)	{	// 1st dimension
			dim++;
			if (Array.getLength(o) > 0)
				dim = getDimensions(Array.get(o, 0), dim);
		}
		return dim;
	}



	//
	//  get lengths of arrays
	//
	protected int getLengths(Object o, int[] lengths, int index)	{

		// Fills lengths along the same element-0 path as getDimensions, so it writes at most dims
		// entries, and returns the next free index.
		if ( o != null && o.getClass().isArray() == true)	{
			lengths[index] = Array.getLength(o);
			index++;
			if (lengths[index - 1] > 0)
				index = getLengths(Array.get(o, 0), lengths, index);
		}
		return index;
	}


	protected void encodePrimitive(Object object, String type, String name)	{

		f.putln("  <prim type=\"" + type + "\" name=\"" + name + "\" value=\"" + Util.escape(object) + "\"></prim>");
	}


	/**
	 * Must be the last call; it writes the closing top tag and closes the writer.
	 */
	public void close()	{
		f.putln("</top>");
		f.close();
	}





	public static void main(String [] args)	{
		XMLEncoder xml;
		Filewriter writer;
		TestData data;

		// Writes a single TestData object to the file y.y.
		writer = new Filewriter(new File("y.y"), 100);

		xml = new XMLEncoder(writer);

		data = new TestData();

		xml.encode(data);

		xml.close();

	}


}
