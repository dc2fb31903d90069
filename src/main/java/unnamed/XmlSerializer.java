/*
 * Writes an object, or a list of objects, as XML to a Writer by reflecting over their public
 * non-static fields. Each toXML call stores the writer in static state and opens the root tag
 * without its closing bracket. It then hands the object to writeFields, which uses collectFields
 * to split fields into attribute fields and child fields, writes the attributes, closes the tag
 * and recurses through writeElement for nested values. The writer, indent depth, prettyPrint and
 * prefix are shared static fields, so one serialization must finish before the next begins.
 */
package unnamed;

import java.io.File;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 *  XmlSerializer is used to serialize an
 *  arbitrary object to XML from its public non-static fields.
 *  String, Integer and Long values become text elements, other values
 *  become nested elements and arrays give one element per entry.
 *
 * In order to print fields in attributes instead of elements,
 * simply define the attributePrefix. The default is "_attr_".
 * String or Integer fields starting with this prefix will be added to the header tag
 * instead of getting new lines.
 */
public class XmlSerializer {
	/**
	 * Depth read by indentation(). writeElement raises it before a child and lowers it afterwards,
	 * so it returns to its starting value once the child is written.
	 */
	private static int indentLevel = 0;
	private static String header = "";
	
	private static Writer out = null;
	private static String attributePrefix = "_attr_";
	private static boolean prettyPrint = false;
	
	/**
	 * Filled on first use by the forName calls in writeFields, writeField and isAttribute.
	 */
	static Class stringClass;
	static Class integerClass;
	static Class longClass;
	
	
	/**
	 * When closeTag is false the tag is left open so attributes can follow, and closeStartTag must
	 * add the '>' later.
	 */
	public static void writeStartTag(String str, boolean closeTag) {
		try {out.write( indentation() + "<" + str + (closeTag? ">" : ""));}	
		catch (IOException e) {e.printStackTrace();}
	}
	public static void writeEndTag(String str) {
		try {out.write(indentation() + "</" + str + ">");}
		catch(IOException e) {e.printStackTrace();}
	}
	public static void toXML(Object o, Writer output, boolean autoclose, boolean autoformat) {
		try {
			XmlSerializer.prettyPrint = autoformat;
			String rootNodeName = simpleName( o.getClass().getName());
		
			out = output;
			out.write(header);

			writeStartTag(rootNodeName, false);
			writeFields(o);
			writeEndTag(rootNodeName);
		} catch (IOException e) { Logger.log("exception caught inside toXML()" + e);e.printStackTrace();}
		finally {
			// Closing happens in finally, so with autoclose the writer is closed even after a
			// write failed.
			if (autoclose) try {out.close();} catch (IOException e) {e.printStackTrace();}
		}

	}
	
	/**
	 * Each list element becomes its own top-level element after a single header, with no wrapping
	 * root. An empty list writes only the header.
	 */
	public static void toXML(ArrayList ao, Writer output, boolean autoclose, boolean autoformat) {
		try {
			XmlSerializer.prettyPrint = autoformat;
			out = output;			
			out.write(header);
			for (int i = 0; i < ao.size(); i++) {
				Object o = ao.get(i);
				String rootNodeName = simpleName( o.getClass().getName());
				writeStartTag(rootNodeName, false);
				writeFields(o);
				writeEndTag(rootNodeName);
			}
		} catch (IOException e) { Logger.log("exception caught inside toXML()" + e);e.printStackTrace();}
		finally {
			if (autoclose) {try {out.close();} catch (IOException e) {e.printStackTrace();}}
		}
	}
	
	/**
	 * Expects the caller to have written '<name' without '>'. Attributes are appended to that open
	 * tag before closeStartTag closes it.
	 */
	private static void writeFields(Object o) {
		ArrayList attrFields = new ArrayList();
		ArrayList children = collectFields(o, attrFields);
		
		// write attributes
		if ( attrFields!= null && attrFields.size() > 0) {
			writeAttributes(attrFields, o); attrFields.clear();
		} // end if
		
		// end of root node
		closeStartTag();
		
		// write children if any
		for (int i = 0; i < children.size(); i++) {
			Field f = (Field) children.get(i);
			try {
				Object val = f.get(o);
				// Field.toString gives modifiers, type and qualified name, e.g. 'public int
				// a.B.count', which simpleName later cuts to 'count'.
				String nodeName = f.toString();

				// A null field produces no element at all.
				if ( val != null) {
					if (val.getClass().isArray()) { 
						// variable is array type
						Object arr = f.get(o);
						// Each entry becomes a separate element named after the field, so a field
						// tags holding three strings yields three <tags> elements.
						for (int j = 0; j < Array.getLength(arr); j++) {
							writeField(f, Array.get(arr, j));
						}						
					} else {
						// Only String, Integer and Long values are written as text. Any other
						// type, such as Boolean or Double, is recursed into and shows only its own
						// public non-static fields.
						boolean createNewTag = true;
						
						Class pf = val.getClass();
						if ( pf.isAssignableFrom(stringClass != null ? stringClass : (stringClass = forName("java.lang.String")))) {
							createNewTag = false;
						} else
						if ( pf.isAssignableFrom(integerClass != null ? integerClass : (integerClass = forName("java.lang.Integer")))) {
							createNewTag = false;
						} else
						if ( pf.isAssignableFrom(longClass != null ? longClass : (longClass = forName("java.lang.Long")))) {
							createNewTag = false;
						} 
						
						writeElement(createNewTag, nodeName, val);
					} // end if
				} // end if

			} catch (IllegalArgumentException e) { e.printStackTrace();} 
			catch (IllegalAccessException e) {e.printStackTrace();}
			catch (Exception ce) { ce.printStackTrace();}
		} // end for
		
	}
	private static void writeElement(boolean createNewTag, String nodeName, Object val) throws IOException {
		String alias = simpleName(nodeName);
		// The increment comes before writeStartTag so the child's tags are indented one level
		// deeper than its parent's.
		indentLevel++;
		// Text elements close the start tag at once, while nested elements leave it open for
		// writeFields to add attributes.
		writeStartTag(alias, !createNewTag);
		if ( createNewTag) {
			// has children
			writeFields(val);
		}  else {
			// no children
			out.write(indentation() + XmlEscaper.instance.escape(val.toString()));
		}
		writeEndTag(alias);
		indentLevel--;
	}
	
	/**
	 * Applies the same text-or-nested test as writeFields, but to one array entry instead of a
	 * whole field value.
	 */
	private static void writeField(Field f, Object val) throws IOException {
		boolean createNewTag = true;
		
		Class pf = val.getClass();
		String nodeName = f.toString();
		
		if ( pf.isAssignableFrom(stringClass != null ? stringClass : (stringClass = forName("java.lang.String")))) {
			createNewTag = false;
		} else
		if ( pf.isAssignableFrom(integerClass != null ? integerClass : (integerClass = forName("java.lang.Integer")))) {
			createNewTag = false;
		} else
		if ( pf.isAssignableFrom(longClass != null ? longClass : (longClass = forName("java.lang.Long")))) {
			createNewTag = false;
		} 
		
		writeElement(createNewTag, nodeName, val);
	}
	
	private static void closeStartTag() {
		try {out.write(">");}
		catch (IOException e) { e.printStackTrace(); }
	}
	private static void writeAttributes(ArrayList attrFields, Object o) {
		for (int i = 0; i < attrFields.size(); i++) {
			Field f = (Field) attrFields.get(i);
			try {
				Object val = f.get(o);
				
				// The attribute name is the field's simple name with the prefix cut off, e.g. a
				// field _attr_id holding 42 gives ' id = "42"'.
				out.write( " " + simpleName(f.toString()).substring(attributePrefix.length()) 
						  + " = " + "\"" + XmlEscaper.instance.escape(val.toString()) + "\"");
			} catch (IllegalArgumentException e) { e.printStackTrace();} 
			catch (IllegalAccessException e) {e.printStackTrace();}
			catch (Exception ce) { ce.printStackTrace();}
		}
	}
	
	
	/**
	 * A field is an attribute only when its current value is a non-null String or Integer and its
	 * simple name begins with the prefix. Long values and null values go to the child list.
	 */
	private static boolean isAttribute(Object o, Field f) {
		Class t = o == null ? null : o.getClass();
		if (o!=null && (t.isAssignableFrom(integerClass != null ? integerClass : (integerClass = forName("java.lang.Integer"))) || t.isAssignableFrom(stringClass != null ? stringClass : (stringClass = forName("java.lang.String"))))) {
			return simpleName(f.toString()).indexOf(attributePrefix) == 0 ? true : false;
		} else return false;
	}
	
	private static String simpleName(String qname) {
		// With no dot the whole string is returned unchanged.
		int len = qname.lastIndexOf(".");
		return (len < 0 ? qname : qname.substring(len + 1));
	}
	
	private static ArrayList collectFields( Object o, ArrayList attrFields) {
		Class c = o.getClass();
		ArrayList tagFields = new ArrayList();
		
		// getFields returns public fields, inherited ones included, in whatever order reflection
		// reports.
		Field[] fields = c.getFields();
		
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			if (! Modifier.isStatic(f.getModifiers()) ) {
				try {
					Object obj = f.get(o);
		
					if (isAttribute(obj, f)) {
						attrFields.add(f);
					} else {
						tagFields.add(f);
					}
				} catch (IllegalArgumentException e) { e.printStackTrace(); } 
				catch (IllegalAccessException e) { e.printStackTrace(); }
			} // end if
		}
		
		return tagFields;
	}
	
	private static String indentation() {
		String ret = "";
		String ind_elem ="";
		if (prettyPrint) {
			// one tab per indent level
			ind_elem = "\t";
		}
		// With prettyPrint off ind_elem is empty and the loop adds nothing. With it on, level 2
		// gives two tabs. No newlines are produced here.
		for (int i = 0; i < indentLevel; i++) ret += ind_elem;
		return ret;
	}
	
	// loads a class by name and fails like a missing class definition
	private static Class forName(String name) {
		try {return Class.forName(name);}
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
	
	/**
	 * Leaves prettyPrint as set by an earlier call, surrounds the items with rootNodeStart and
	 * rootNodeEnd written exactly as given, and closes the writer after rootNodeEnd.
	 */
	public static void toXML(ArrayList lst, FileWriter localWriter, String rootNodeStart, String rootNodeEnd) {
		
		try {
			out = localWriter;
			out.write(header + "\n" + rootNodeStart);
			for(int i = 0; i < lst.size(); i++) {
				Object o = lst.get(i);
				String rootNodeName = simpleName(o.getClass().getName());
				out.write(indentation() + "<" + rootNodeName);
				writeFields(o);
				out.write(indentation() + "</" + rootNodeName + ">");
			}
			out.write(indentation() + rootNodeEnd);
			out.close();
			
		} catch (IOException e) { Logger.log("exception caught inside toXML()" + e);e.printStackTrace();}
		
		
	}
	public static String getAttributePrefix() {return attributePrefix;}
	/**
	 * A null prefix is ignored and the current one kept.
	 */
	public static void setAttributePrefix(String p) {if (p!=null) attributePrefix = p;}
	
}
