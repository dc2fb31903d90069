package unnamed;

/**
 * A named node of the XML document tree: an attribute or a notation.
 */
public interface XmlNotation extends XmlNode {
}
