package unnamed;

/**
 * The XmlDocument interface represents the entire XML document
 * and thus is the root of the document tree. 
 */
public interface XmlDocument extends XmlNode {
    /**
     * The Document Type Declaration (see <code>XmlDocumentType</code>)
     * associated with this document.
     * @return The Document Type Declaration for this document.
     */
    XmlDocumentType getDoctype();

    /**
     * The <code>XmlDocumentFactory</code> object for this document. 
     * This provides access to operations which are not specific to this document.
     * @return The factory for this document.
     */
    XmlDocumentFactory getImplementation();

    /**
     * This is a top-most element of XML document
     * @return top-most element of XML document 
     */
    XmlElementNode getDocumentElement();

    /**
     * Get an element by its ID attribute
     * @param elementId ID attribute of element
     * @return element by its ID attribute
     * @throws XmlException if elementId is invalid
     */
    XmlElementNode getElementById(String elementId) throws XmlException;

    /**
     * Get the configuration node of this document.
     * @return The configuration node.
     */
    XmlComment getDomConfig();

    /**
     * Create new XmlDataNode node.
     * @param data a data of text node to create
     * @return new text node
     */
    XmlDataNode createTextNode(String data);

    /**
     * Create new XmlCdataSection node.
     * @param data a data of cdata section node to create
     * @return new cdata section node
     */
    XmlCdataSection createCdataSection(String data);

    /**
     * Create new XmlProcessingInstruction node.
     * @param target processing instruction target
     * @return new processing instruction node
     * @throws XmlException if target is invalid
     */
    XmlProcessingInstruction createProcessingInstruction(String target) throws XmlException;

    /**
     * Create new XmlIdentifier node.
     * @param namespaceURI Namespace URI of element to create
     * @param name entity reference name
     * @return a new node
     * @throws XmlException if name is invalid
     */
    XmlIdentifier createEntityReference(String namespaceURI, String name) throws XmlException;

    /**
     * Create new XmlElement node.
     * @param tagName name tag of node to create
     * @return a new node
     * @throws XmlException if name is invalid or document is readonly
     */
    XmlElement createElement(String tagName) throws XmlException;

    /**
     * Create new XmlEntity node.
     * @param name a name of new entity
     * @return a new entity node
     * @throws XmlException if name is invalid or document is readonly
     */ 
    XmlEntity createEntity(String name) throws XmlException;

    /**
     * Create new attribute node.
     * @param name a name of new attribute
     * @return a new attribute node
     */
    XmlNotation createAttribute(String name);

    /**
     * Create new node a copy of specified node.
     * @param importedNode a node to import or copy
     * @param deep a deep parameter
     * @return a new node
     */
    XmlNode importNode(XmlNode importedNode, boolean deep) throws XmlException;
    
    /**
     * Create new XmlElement node.
     * @param namespaceURI a namespace of new element
     * @param qualifiedName a qualified name of new element
     * @return a new element
     */
    XmlElementNode createElementNS(String namespaceURI, String qualifiedName) throws XmlException;

    /**
     * Create new attribute
     * @param namespaceURI a namespace of new attribute
     * @param qualifiedName a qualified name of new attribute
     * @return a new attribute
     */
    XmlElement createAttributeNS(String namespaceURI, String qualifiedName) throws XmlException;

    /**
     * Create new notation
     * @param namespaceURI a namespace of new notation
     * @param qualifiedName a qualified name of new notation
     * @return a new notation
     */
    XmlNotation createNotationNS(String namespaceURI, String qualifiedName);

    /**
     * Create new document fragment
     * @param name a name of new document fragment
     * @return new document fragment
     */
    XmlElementNode createDocumentFragment(String name);

    /**
     * An attribute specifying, as part of the XML declaration, 
     * the encoding of this document. 
     * @return input encoding of this document
     */
    String getEncoding();

    /**
     * Set input encoding of this document.
     * @param encoding input encoding of this document
     */
    void setEncoding(String encoding);

    /**
     * An attribute specifying, as part of the XML declaration, 
     * whether this document is standalone, or not. 
     * @return whether this document is standalone, or not
     */
    boolean isStandalone();

    /**
     * Sets whether this document is standalone, or not. 
     * @param standalone whether this document is standalone, or not 
     */
    void setStandalone(boolean standalone);

    /**
     *  An attribute specifying, whether to enforce strict error checking.
     * @return true if strict error checking is enforced, or not
     */
    boolean isStrictErrorChecking();

    /**
     * Sets whether to enforce strict error checking.
     * @param strictErrorChecking true if strict error checking is enforced, or not
     */
    void setStrictErrorChecking(boolean strictErrorChecking);

    /**
     * An attribute specifying, as part of the XML declaration, 
     * the version of this document.
     * @return version of this document
     */
    String getXmlVersion();

    /**
     * Set version of this document
     * @param xmlVersion version of this document
     */
    void setXmlVersion(String xmlVersion);

    /**
     * Attempts to adopt a node from another document to this document.
     * @param source the node to move into this document
     * @return the adopted node
     * @throws XmlException if the node cannot be adopted
     */
    XmlNode adoptNode(XmlNode source) throws XmlException;
}
