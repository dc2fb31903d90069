package unnamed;

/**
 * The <code>XmlElement</code> interface represents a named node with a value
 * in an XML document.
 */
public interface XmlElement extends XmlNode {
    /**
     * Get the name of this element.
     * @return the name of this element
     */
    String getName();

    /**
     * Check if the element has nested elements
     * @return true if this element does not have any nested elements
     * false otherwise
     */
    boolean isEmpty();
    
    /**
     * Get the value of this element. 
     * @return the value of this element
     */
    String getValue();

    /**
     * Sets the value of this element.
     * @param value the value to set
     * @throws XmlException if the value cannot be set
     */
    void setValue(String value) throws XmlException;

    /**
     * Get the parent of this element
     * @return the parent of this element
     */
    XmlElementNode getParent();
}
