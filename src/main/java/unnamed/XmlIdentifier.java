package unnamed;

/**
 * An entity reference node of the XML document tree.
 */
public interface XmlIdentifier extends XmlNode {
}
