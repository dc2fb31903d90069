package unnamed;

/**
 * <code>XmlDocumentFactory</code> interface provides number of methods
 * for performing operations that are independent of any particular document.
 */
public interface XmlDocumentFactory  {

    /**
     *  Test if the implementation implements a specific feature and version.
     * @param feature  The name of the feature to test.
     * @param version This is the version number of the feature to test.
     * @return True if the feature is implemented in the specified 
     *   version, False otherwise
     */
    boolean hasFeature(String feature, 
                       String version);
    
    /**
     * Creates an empty XmlDocumentType node with specified qualified name.
     * @param qualifiedName The qualified name of the document type to create. 
     * @param publicId The external subset public identifier.
     * @param systemId The external subset system identifier.
     * @return new XmlDocumentType node with specified qualified name
     * @throws XmlException if specified string is invalid
     */
    XmlDocumentType createDocumentType(String qualifiedName, String publicId, String systemId) 
                    throws XmlException;

    /**
     * Creates a XmlDocument object of the specified type with its document element.
     * @return new document with specified namespace URI and qualified name
     * @throws XmlException if specified string is invalid
     */
    XmlDocument createDocument(String namespaceURI, String qualifiedName, XmlDocumentType docType) 
                throws XmlException;
}
