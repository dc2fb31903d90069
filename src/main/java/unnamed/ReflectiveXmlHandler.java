/*
 * Builds an object graph from XML by reflection: the root element's attributes go onto the given
 * Configurable, and each nested element name is looked up as a public field of the object
 * currently being filled. An element whose field is a Configurable or an array of Configurable
 * creates a new instance, pushes the parent, the field and the nesting depth onto stacks, and
 * makes the new instance current until its end tag pops them back. Scalar, String and
 * primitive-array elements gather their text through characters, and endElement parses it into the
 * field. HashContainer fields and their HashElement children fill a HashtableStore with instances
 * of the class named in each Value attribute, tracked by mapStack, objectOnlyStack and inMapEntry.
 */
package unnamed;

import java.io.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Stack;
import org.xml.sax.InputSource;

public class ReflectiveXmlHandler extends XmlHandlerBase {

    /**
     * Object whose public fields the current elements are written to; it is null while an unknown
     * element and its content are being skipped.
     */
    private Configurable currentObject;

    /**
     * Parent objects saved on each descent into a child object; endElement pops one when the
     * child's element closes.
     */
    private Stack objectStack;

    /**
     * Fields through which the handler descended, kept parallel to objectStack except for
     * HashElement entries, which push no field.
     */
    private Stack fieldStack;

    /**
     * Depth values saved on each descent and restored on the way back out, so depth counts nesting
     * relative to the current object only.
     */
    private Stack depthStack;

    /**
     * Nesting level inside the current object: it is reset to 0 on descent, incremented at the end
     * of every startElement and decremented in every endElement.
     */
    private int depth;

    /**
     * Field resolved for the element being processed; endElement clears it so text and children
     * after a close cannot reach it.
     */
    private Field currentField;

    
    /**
     * Field most recently found for an attribute name; it is null when the name matched no public
     * field, and setFieldValue then ignores the value.
     */
    private Field lookedUpField;
    
    /**
     * Collects character data; it is non-null only between the start and end of a scalar, String
     * or primitive-array element, so text inside container elements is dropped.
     */
    private StringBuffer textBuffer;

    /**
     * True until the root element has been seen, so that only the root's attributes are applied to
     * the object passed to load.
     */
    private boolean firstElement;

    /**
     * HashtableStore instances entered through HashContainer fields; the top one receives the
     * entries built from HashElement children.
     */
    private Stack mapStack;
    
    /**
     * Instances created from HashElement entries; a non-empty stack marks the handler as being
     * inside a map entry when objects are popped.
     */
    private Stack objectOnlyStack;
    
    /**
     * Position in objectStack of the most recent HashElement instance, compared with the top of
     * objectStack to detect the return to the map entry level.
     */
    private int rootStackIndex;
    
    /**
     * Set while inside a HashElement instance, so that field lookups resume even though mapStack
     * is not empty.
     */
    private boolean inMapEntry;
    
	/**
	 * Static, so it is shared by every handler and each load call replaces it; it is prepended to
	 * attribute names only, never to element names.
	 */
	private static String fieldPrefix = "";

    /**
     * Object to restore once the unknown element that cleared currentObject has closed.
     */
    Configurable savedObject;

    /**
     * Value of depth when the unknown element started; endElement restores savedObject when depth
     * falls back to this value.
     */
    int savedDepth;
    
    /**
     * Private, and called only from load, so each parse starts with empty stacks, depth 0 and the
     * root marked as not yet seen.
     */
    private ReflectiveXmlHandler(Configurable configurable) {
        currentObject = configurable;
        objectStack = new Stack();
        depthStack = new Stack();
        fieldStack = new Stack();
        mapStack = new Stack();
        objectOnlyStack = new Stack();
        depth = 0;
        currentField = null;
        textBuffer = null;
        firstElement = true;
        inMapEntry = false;
    }

    /**
     * Sets the shared prefix, parses the source with a fresh handler rooted at the given object,
     * and then closes whichever byte or character stream the source holds. The streams are closed
     * only after parse returns normally; a thrown XmlParseException or IOException leaves this
     * method before the close calls.
     */
    public static void load(InputSource source, Configurable configurable, String fieldPrefix) throws XmlParseException, IOException {
    	ReflectiveXmlHandler.fieldPrefix = fieldPrefix;
    	XmlParser xmlParser = new XmlParser();
        xmlParser.setHandler(new ReflectiveXmlHandler(configurable));
        xmlParser.parse(source);
        // An InputSource may carry a byte stream, a character stream or neither, so each is
        // checked for null before closing.
        InputStream inputStream = source.getByteStream();
        if (inputStream != null) {
            inputStream.close();
        }
        Reader reader = source.getCharacterStream();
        if (reader != null){
            reader.close();
        }
    }

    
    /**
     * Loads with an empty prefix, so attribute names must equal the public field names exactly.
     */
    public static void load(InputSource source, Configurable configurable) throws XmlParseException, IOException {
        load(source, configurable, "");
    }
    
    /**
     * Class.getField finds only public fields, including inherited ones. When the name is not
     * found, the current object and depth are saved and currentObject is set to null, so the
     * nested content is skipped until endElement sees depth come back to savedDepth; the result is
     * then null.
     */
    private Field findField(Class aClass, String name) {
        Field result = null;
        try {
            if (result == null) {
            	result = aClass.getField(name);
            }
        } catch (Exception e) {
            // unknown element: skip its content until the parser is back at this depth
            savedObject = currentObject;
            savedDepth = depth;
            currentObject = null;
        }
        return result;
    }
    
    /**
     * Same lookup as findField, but a missing field just yields null and leaves the skip state
     * untouched, since an unknown attribute has no content to skip.
     */
    private Field lookupField(Class aClass, String name) {
        Field result = null;
        try {
            if (result == null) {
            	result = aClass.getField(name);
            }
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Resolves the element name against the current object and then chooses one case: a map entry,
     * a HashContainer field, an array field, a Configurable field, or a scalar field whose text is
     * collected. Reflection failures in these cases are logged and parsing goes on.
     */
    public void startElement(String namesapceURI, String sName, String qName, XmlAttributes attrs) throws XmlParseException {
        // Root attributes are written to the object given to load, because setFieldValue always
        // targets currentObject.
        if (firstElement) {
        	if (attrs.getLength() != 0) {
            	
                for (int i = 0; i < attrs.getLength(); i++) {
                    String attrName = attrs.getQName(i);
                    String attrValue = attrs.getValue(i);

                    try {
                        lookedUpField = lookupField(currentObject.getClass(), (fieldPrefix + attrName));
                        setFieldValue(lookedUpField, attrValue);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    
                }
            }
            firstElement = false;
        }
        // Depth 0 occurs only for the root element, because every descent resets depth to 0 and
        // the increment at the end runs before any child starts.
        if (depth > 0) {
            try {
                // A field is looked up when an object is current, and either no map is open or a
                // map entry instance is current, and the previous field is not a HashContainer;
                // otherwise the element can only be a HashElement.
                if (    (currentObject != null) &&
                        (mapStack.isEmpty() || inMapEntry ) &&
                        (currentField == null || !currentField.getType().getName().equals("HashContainer")) ) {
                    currentField = findField(currentObject.getClass(), sName);
                } else {
                    // Any other name in map context is ignored, but depth is still incremented, so
                    // the depth count stays balanced.
                    if ("HashElement".equals(sName)) {
                    	// The entry goes into the innermost open map.
                    	HashtableStore hash = (HashtableStore)mapStack.lastElement();
                        Object objectToAdd = null;
                        try {
                            Object tempValue = null;
                            // The attributes must come in this order, Key first and Value second;
                            // the Value string is a class name, created through its no-argument
                            // constructor and cast to Configurable.
                            if (attrs.getQName(0).equals("Key") && attrs.getQName(1).equals("Value")) {
                                String valueClass = attrs.getValue(1).toString();
                                objectToAdd = Class.forName(valueClass).newInstance();
                                currentObject = (Configurable)objectToAdd;
                                currentField = null;
                                hash.put(attrs.getValue(0).toString(), objectToAdd);
                                objectStack.push(objectToAdd);
                                // indexOf finds the first occurrence, so an instance already lower
                                // on objectStack would give that earlier index.
                                rootStackIndex = objectStack.indexOf(objectToAdd);
                                depthStack.push(new Integer(depth));
                                objectOnlyStack.push(objectToAdd);
                                // The new entry instance becomes the current object with its own
                                // depth count, as with any other child object.
                                depth=0;
                                inMapEntry = true;
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // For a HashElement currentField was cleared above, so none of the cases below run
                // for it.
                if (currentField != null) {
                    // Class.getName includes any package, so this test matches only a type whose
                    // full name is exactly HashContainer.
                    if (currentField.getType().getName().equals("HashContainer")) {
                    	HashtableStore hLocal = null;
                        try {
                            // An existing map is reused; a new HashtableStore is stored only when
                            // the field is still null.
                            hLocal = (HashtableStore)currentField.get(currentObject);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (hLocal == null) {
                            try {
                                currentField.set(currentObject, new HashtableStore());
                            } catch (IllegalArgumentException e1) {
                                e1.printStackTrace();
                            } catch (IllegalAccessException e1) {
                                e1.printStackTrace();
                            }
                        }
                        objectStack.push(currentObject);
                        fieldStack.push(currentField);
                        // The map itself becomes currentObject, which requires HashtableStore to
                        // be a Configurable for the cast to succeed.
                        currentObject = (Configurable)currentField.get(currentObject);
                        mapStack.push(currentObject);
                        depthStack.push(new Integer(depth));
                        depth = 0;
                    } else {
                        // Each element grows the array by one slot, copies the old items across
                        // and fills the last slot. For example, a field holding 2 items becomes a
                        // length-3 array whose index 2 receives the new instance.
                        if (currentField.getType().isArray()) {
                            if (Configurable.class.isAssignableFrom(currentField.getType().getComponentType())) {
                            	// add object to array
                                objectStack.push(currentObject);
                                fieldStack.push(currentField);
                                Configurable[] current = (Configurable[])currentField.get(currentObject);
                                Configurable[] newArray = null;
                                if (current == null) {
                                    newArray = (Configurable[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    newArray = (Configurable[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                    System.arraycopy(current, 0, newArray, 0, current.length);
                                }
                                currentField.set(currentObject, newArray);
                                // The component type needs a public no-argument constructor;
                                // otherwise newInstance throws, and the outer catch logs the
                                // exception.
                                currentObject = (Configurable)currentField.getType().getComponentType().newInstance();
                                newArray[newArray.length - 1] = currentObject;
                                depthStack.push(new Integer(depth));
                                depth = 0;
                                
                                // The attributes are applied after currentObject has moved to the
                                // new element, so they set fields of the array item, not of its
                                // owner.
                                if (attrs.getLength() != 0) {
                                    for (int i = 0; i < attrs.getLength(); i++) {
                                        String attrName = attrs.getQName(i);
                                        String attrValue = attrs.getValue(i);

                                        try {
                                            lookedUpField = lookupField(currentField.getType().getComponentType(), (fieldPrefix + attrName));
                                            setFieldValue(lookedUpField, attrValue);
                                        } catch (SecurityException e) {
                                            e.printStackTrace();
                                        }
                                        
                                    }
                                }
                            } else {
                                // Primitive and String arrays are grown the same way here, but the
                                // last slot keeps its default value (0, false or null) until
                                // endElement parses the collected text into it.
                                if (currentField.getType().getComponentType().getName().equals("byte")) {
                                	byte[] current = (byte[])currentField.get(currentObject);
                                	byte[] newArray;
                                    if (current == null) {
                                        newArray = (byte[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (byte[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType().getName().equals("short")) {
                                	short[] current = (short[])currentField.get(currentObject);
                                	short[] newArray;
                                    if (current == null) {
                                        newArray = (short[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (short[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType().getName().equals("int")) {
                                	int[] current = (int[])currentField.get(currentObject);
                                	int[] newArray;
                                    if (current == null) {
                                        newArray = (int[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (int[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType().getName().equals("long")) {
                                	long[] current = (long[])currentField.get(currentObject);
                                	long[] newArray;
                                    if (current == null) {
                                        newArray = (long[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (long[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType().getName().equals("float")) {
                                	float[] current = (float[])currentField.get(currentObject);
                                	float[] newArray;
                                    if (current == null) {
                                        newArray = (float[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (float[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType().getName().equals("double")) {
                                	double[] current = (double[])currentField.get(currentObject);
                                	double[] newArray;
                                    if (current == null) {
                                        newArray = (double[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (double[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType().getName().equals("char")) {
                                	char[] current = (char[])currentField.get(currentObject);
                                	char[] newArray;
                                    if (current == null) {
                                        newArray = (char[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (char[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType().getName().equals("boolean")) {
                                	boolean[] current = (boolean[])currentField.get(currentObject);
                                	boolean[] newArray;
                                    if (current == null) {
                                        newArray = (boolean[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                    } else {
                                        newArray = (boolean[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                        System.arraycopy(current, 0, newArray, 0, current.length);
                                    }
                                    currentField.set(currentObject, newArray);
                                    textBuffer = new StringBuffer();
                                } else if (currentField.getType().getComponentType() == String.class) {
                                        String[] current = (String[])currentField.get(currentObject);
                                        String[] newArray;
                                        if (current == null) {
                                            newArray = (String[])Array.newInstance(currentField.getType().getComponentType(), 1);
                                        } else {
                                            newArray = (String[])Array.newInstance(currentField.getType().getComponentType(), current.length + 1);
                                            System.arraycopy(current, 0, newArray, 0, current.length);
                                        }
                                        currentField.set(currentObject, newArray);
                                        textBuffer = new StringBuffer();
                                }
                            }
                        } else {
                            // A new instance always replaces whatever the field held before, so a
                            // repeated element overwrites the earlier object.
                            if (Configurable.class.isAssignableFrom(currentField.getType())) {
                                objectStack.push(currentObject);
                                fieldStack.push(currentField);
                                Configurable value = (Configurable)currentField.getType().newInstance();
                                currentField.set(currentObject, value);
                                currentObject = value;
                                depthStack.push(new Integer(depth));
                                depth = 0;
                                
                                if (attrs.getLength() != 0) {
                                    for (int i = 0; i < attrs.getLength(); i++) {
                                        String attrName = attrs.getQName(i);
                                        String attrValue = attrs.getValue(i);

                                        try {
                                            // The lookup uses the declared field type, so
                                            // attributes can name only fields of that type, even
                                            // when a subclass is involved.
                                            lookedUpField = lookupField(currentField.getType(), (fieldPrefix + attrName));
                                            setFieldValue(lookedUpField, attrValue);
                                        } catch (SecurityException e) {
                                            e.printStackTrace();
                                        }
                                        
                                    }
                                }
                            } else {
                                // Any other field type collects text for endElement to convert;
                                // unsupported types are simply not set there.
                                textBuffer = new StringBuffer();
                            }
                        }
                    }
                }
            } catch (SecurityException e) {
                Logger.log("Security Exception during reflection: " + e.toString());
            } catch (InstantiationException e) {
                Logger.log("InstantiationException Exception during reflection: " + e.toString());
            } catch (IllegalAccessException e) {
                Logger.log("IllegalAccessException Exception during reflection: " + e.toString());
            }
        }
        // This runs for every element, including skipped and ignored ones, which is what lets
        // endElement match depth against savedDepth and find a descended object's end at depth 0.
        depth++;
    }
    
    /**
     * The parser may deliver an element's text in several pieces, so they are appended rather than
     * replaced.
     */
    public void characters(char[] ch, int start, int length) throws XmlParseException {
        if (textBuffer != null) {
            textBuffer.append(ch, start, length);
        }
    }
    
    /**
     * Writes any collected text into the current field and then, in the finally block, resets the
     * per-element state, undoes depth and pops back to the parent object when the element that
     * started a descent closes.
     */
    public void endElement(String namespaceURI, String sName, String qName) throws XmlParseException {
        try {
            // Both must be set, which is true only for elements opened as scalar or
            // primitive-array fields.
            if (currentField != null && textBuffer != null) {
                if (currentField.getType().getName().equals("byte")) {
                    currentField.setByte(currentObject, Byte.parseByte(textBuffer.toString().trim()));
                } else if (currentField.getType().getName().equals("short")) {
                    currentField.setShort(currentObject, Short.parseShort(textBuffer.toString().trim()));
                } else if (currentField.getType().getName().equals("int")) {
                    currentField.setInt(currentObject, Integer.parseInt(textBuffer.toString().trim()));
                } else if (currentField.getType().getName().equals("long")) {
                    currentField.setLong(currentObject, Long.parseLong(textBuffer.toString().trim()));
                } else if (currentField.getType().getName().equals("float")) {
                    currentField.setFloat(currentObject, Float.parseFloat(textBuffer.toString().trim()));
                } else if (currentField.getType().getName().equals("double")) {
                    currentField.setDouble(currentObject, Double.parseDouble(textBuffer.toString().trim()));
                } else if (currentField.getType().getName().equals("char")) {
                    // Only the first character is used, untrimmed, so leading whitespace becomes
                    // the value.
                    currentField.setChar(currentObject, textBuffer.charAt(0));
                } else if (currentField.getType().getName().equals("boolean")) {
                    // The word tests use the untrimmed text, ignoring case; only the numeric
                    // fallback trims. For example, 1 gives true, while 0 or 2 gives false.
                    if (textBuffer.toString().toLowerCase().equals("true")) {
                        currentField.setBoolean(currentObject, true);
                    } else if (textBuffer.toString().toLowerCase().equals("false")) {
                        currentField.setBoolean(currentObject, false);
                    } else {
                        currentField.setBoolean(currentObject, (Integer.parseInt(textBuffer.toString().trim()) == 1) ? true : false);
                    }
                } else if (currentField.getType() == String.class) {
                    currentField.set(currentObject, textBuffer.toString().trim());
                } else {
                    // Array elements write into the last slot, which startElement added when this
                    // element opened.
                    if (currentField.getType().isArray()) {
                        if (currentField.getType().getComponentType().getName().equals("byte")) {
                            byte[] value = (byte[])currentField.get(currentObject);
                            value[value.length - 1] = Byte.parseByte(textBuffer.toString().trim());
                        } else if (currentField.getType().getComponentType().getName().equals("short")) {
                            short[] value = (short[])currentField.get(currentObject);
                            value[value.length - 1] = Short.parseShort(textBuffer.toString().trim());
                        } else if (currentField.getType().getComponentType().getName().equals("int")) {
                            int[] value = (int[])currentField.get(currentObject);
                            value[value.length - 1] = Integer.parseInt(textBuffer.toString().trim());
                        } else if (currentField.getType().getComponentType().getName().equals("long")) {
                            long[] value = (long[])currentField.get(currentObject);
                            value[value.length - 1] = Long.parseLong(textBuffer.toString().trim());
                        } else if (currentField.getType().getComponentType().getName().equals("float")) {
                            float[] value = (float[])currentField.get(currentObject);
                            value[value.length - 1] = Float.parseFloat(textBuffer.toString().trim());
                        } else if (currentField.getType().getComponentType().getName().equals("double")) {
                            double[] value = (double[])currentField.get(currentObject);
                            value[value.length - 1] = Double.parseDouble(textBuffer.toString().trim());
                        } else if (currentField.getType().getComponentType().getName().equals("char")) {
                            char[] value = (char[])currentField.get(currentObject);
                            value[value.length - 1] = textBuffer.charAt(0);
                        } else if (currentField.getType().getComponentType().getName().equals("boolean")) {
                            boolean[] value = (boolean[])currentField.get(currentObject);
                            // Boolean arrays accept only numbers here: 1 gives true, any other
                            // integer gives false.
                            value[value.length - 1] = (Integer.parseInt(textBuffer.toString().trim()) == 1) ? true : false;
                        } else if (currentField.getType().getComponentType() == String.class) {
                            String[] value = (String[])currentField.get(currentObject);
                            // Unlike the scalar String case, array items keep their surrounding
                            // whitespace.
                            value[value.length - 1] = textBuffer.toString();
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            // A parse failure is logged and the field keeps its previous value, or the default for
            // a new array slot.
            Logger.log("XML Exception:" + e.toString());
        } catch (IllegalArgumentException e) {
        	Logger.log("XML Exception:" + e.toString());
        } catch (IllegalAccessException e) {
        	Logger.log("XML Exception:" + e.toString());
        } finally {
        	// Kept for the checks below, because currentField is cleared at once.
        	Field lastField = currentField;
        	
            currentField = null;
            textBuffer = null;
            // This undoes the increment from startElement for the same element.
            depth--;
			// Restoration happens at the unknown element's own end. For example, an unknown
			// element opened at depth 1 saves 1 and raises depth to 2, and its children go to 3
			// and back to 2; its close brings depth to 1, which equals savedDepth.
			if (currentObject == null) {
				if (savedObject != null) {
					if (savedDepth == depth) {
					      currentObject = savedObject;
					      savedObject = null;
					}
				}
			}
            boolean acceptableElement = false;
            boolean fromObjectOnlyStack = false;
            // Inside a map entry every close counts as acceptable, and popping later takes an
            // entry off objectOnlyStack instead of fieldStack.
            if (objectOnlyStack.size() > 0) {
				// Closing a Configurable child while the entry instance sits at the top of
				// objectStack, with only one entry open, leaves map-entry mode.
				if (objectStack.size()-1 == rootStackIndex && lastField != null) {
				    if (Configurable.class.isAssignableFrom(lastField.getType())) {
				    	if (objectOnlyStack.size() < 2) {
				    		inMapEntry = false;
				    	}
				    }
				} 
                acceptableElement = true;
                fromObjectOnlyStack = true;
             }
             else if (fieldStack.size() > 0) {
                Field field = (Field)fieldStack.lastElement();
                if (field.getType().isArray()) {
                    if (Configurable.class.isAssignableFrom(field.getType().getComponentType())) {
                        acceptableElement = true;
                    }
                }
                if (!field.getType().isArray()) {
                    if (Configurable.class.isAssignableFrom(field.getType())) {
                        acceptableElement = true;
                    }
                }
            }
            // The innermost map is popped whenever an element that had a resolved field closes
            // while the innermost pushed field is a HashContainer.
            if (lastField != null && fieldStack.size() > 0 && (Field)fieldStack.lastElement() != null) {
            	if (((Field)fieldStack.lastElement()).getType().getName().equals("HashContainer") ) {
            		mapStack.pop();
            }
            }
            currentField = null;

            // Depth 0 here means the element that started the current object has just closed, so
            // the parent object and its depth are restored. For example, a child opened at outer
            // depth 3 pushes 3 and runs from 1 down to 0; it then restores 3.
            if (acceptableElement && depth == 0 || fieldStack.size() > 0 && depth == 0) {
            	if (objectStack.size()-1 == rootStackIndex) {
            		if (objectOnlyStack.size() < 2) {
            			inMapEntry = false;
            		}
            	}
            	currentObject = (Configurable)objectStack.pop();
                depth = ((Integer)depthStack.pop()).intValue();
                // The top field decides which stack to pop: a HashContainer field, an entry from
                // objectOnlyStack, or an ordinary field.
                if (((Field)fieldStack.lastElement()).getType().getName().equals("HashContainer") ) {
                    fieldStack.pop();
                    } else {
                        if (fromObjectOnlyStack) {
                        	objectOnlyStack.pop();
                        }
                        else {
                        	fieldStack.pop();
                        }
                    }
            }
        }
    }
    
    /**
     * Converts an attribute string for the given field and stores it on currentObject; callers
     * must move currentObject to the target first. Unlike endElement, numbers are parsed untrimmed
     * and booleans only numerically; for example, a value of 1 gives true. A null field or value,
     * or an unsupported type, is ignored.
     */
    private void setFieldValue(Field field, String fieldValue) {
        try {
            if (field != null && fieldValue != null){
                Field currentFieldTemp = field;
                if (currentFieldTemp.getType().getName().equals("byte")) {
                    currentFieldTemp.setByte(currentObject, Byte.parseByte(fieldValue.toString()));
                } else if (currentFieldTemp.getType().getName().equals("short")) {
                    currentFieldTemp.setShort(currentObject, Short.parseShort(fieldValue.toString()));
                } else if (currentFieldTemp.getType().getName().equals("int")) {
                    currentFieldTemp.setInt(currentObject, Integer.parseInt(fieldValue.toString()));
                } else if (currentFieldTemp.getType().getName().equals("long")) {
                    currentFieldTemp.setLong(currentObject, Long.parseLong(fieldValue.toString()));
                } else if (currentFieldTemp.getType().getName().equals("float")) {
                    currentFieldTemp.setFloat(currentObject, Float.parseFloat(fieldValue.toString()));
                } else if (currentFieldTemp.getType().getName().equals("double")) {
                    currentFieldTemp.setDouble(currentObject, Double.parseDouble(fieldValue.toString()));
                } else if (currentFieldTemp.getType().getName().equals("char")) {
                    currentFieldTemp.setChar(currentObject, fieldValue.charAt(0));
                } else if (currentFieldTemp.getType().getName().equals("boolean")) {
                    currentFieldTemp.setBoolean(currentObject, (Integer.parseInt(fieldValue.toString()) == 1) ? true : false);
                } else if (currentFieldTemp.getType() == String.class) {
                    currentFieldTemp.set(currentObject, fieldValue.toString().trim());
                }
                
            }
        } catch (NumberFormatException e) {
            Logger.log("XML Exception:" + e.toString());
        } catch (IllegalArgumentException e) {
        	Logger.log("XML Exception:" + e.toString());
        } catch (IllegalAccessException e) {
        	Logger.log("XML Exception:" + e.toString());
        }
    }

    /**
     * Does nothing; this handler creates and links child objects itself in startElement.
     */
    public void childCreated(Field field, Configurable childConfigurable) {
    }
        
	public static String getFieldPrefix() {
		return fieldPrefix;
	}
	
	/**
	 * Changes the prefix for every handler; load overwrites it on each call.
	 */
	public static void setFieldPrefix(String prefix) {
		fieldPrefix = prefix;
	}
    
}
