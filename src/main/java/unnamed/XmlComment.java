package unnamed;

/**
 * This represents the content of a comment, i.e., all the characters 
 * between the starting '<!' - and '>'
 */
public interface XmlComment extends XmlNode {
}
