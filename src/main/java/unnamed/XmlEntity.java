package unnamed;

/**
 * An entity declared in the document type of an XML document.
 */
public interface XmlEntity extends XmlNode {
}
