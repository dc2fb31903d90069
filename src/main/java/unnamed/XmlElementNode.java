package unnamed;

/**
 * An element of the XML document tree.
 */
public interface XmlElementNode extends XmlNode {
}
