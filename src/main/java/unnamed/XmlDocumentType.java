package unnamed;

/**
 * Each XmlDocument has a doctype whose value is either null or a XmlDocumentType object. 
 * The XmlDocumentType interface provides an interface to the list of
 * entities that are defined for the document.
 */

public interface XmlDocumentType extends XmlNode {
    /**
     * The name of DTD; i.e., the name immediately following 
     * the DOCTYPE keyword.
     * @return name of DTD
     */
    String getName();

    /**
     * A map containing the general entities, 
     * both external and internal, declared in the DTD.
     * @return map containing entities
     */
    XmlContentModel getEntities();

    /**
     * A map containing the notations declared in the DTD.
     * @return map containing notations
     */
    XmlContentModel getNotations();

    /**
     * The public identifier of the external subset.
     * @return public identifier of the external subset
     */
    String getPublicId();

    /**
     * The system identifier of the external subset.
     * @return system identifier of the external subset
     */
    String getSystemId();

   /**
    * The <i>internal subset</i> as a string.
    * @return <i>internal subset</i> as a string
    */
    String getInternalSubset();
}
