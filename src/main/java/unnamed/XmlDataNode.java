package unnamed;

/**
 * A node holding character data (text) of the XML document tree.
 */
public interface XmlDataNode extends XmlNode {
}
