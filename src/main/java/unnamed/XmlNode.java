package unnamed;

/**
 * The root type of the XML document tree: every node of a parsed document is an <code>XmlNode</code>.
 */
public interface XmlNode {
}
