package unnamed;

/**
 * The <code>XmlCharacterData</code> interface represents nodes with character data. 
 * It is used to read and change the data, extract substrings of it or query
 * the length of the data string.
 */
public interface XmlCharacterData extends XmlNode {
    /**
     * Get the text value of this node.
     * @return text value of this node.
     */
    String getText() throws XmlException;

    /**
     * Sets the text value of this node.
     * @param text a string to set
     */
    void setText(String text) throws XmlException;

    /**
     * Get the number of characters in this node.
     * @return number of characters in this node
     */
    int getLength();

    /**
     * Get the substring of data of this node.
     * @param off the starting offset of the substring. 
     * An offset of zero means the first character.
     * @param length the number of characters in the substring
     * @return substring of data of this node
     * @throws XmlException if offset is not within this node 
     * or count is negative.
     */
    String substringData(int off, int length) throws XmlException;

    /**
     * Append a string to the end of this node.
     * @param arg appended string
     * @throws XmlException if this node is readonly
     */
    void appendData(String arg) throws XmlException;

    /**
     * Inserts a string to the node at specified offset 
     * @param off the offset. Insertion will happen between characters.
     * @param arg string to insert
     * @throws XmlException if offset is negative or greater than 
     * the number of characters in this node
     */
    void insertData(int off, String arg) throws XmlException;

    /**
     * Removes specified substring from this node.
     * @param off the starting offset of the substring to delete. 
     * An offset of zero means the first character.
     * @param length the number of characters in the substring to delete.
     * @throws XmlException if offset is not within this node 
     * or count is negative.
     */
    void deleteData(int off, int length) throws XmlException;

    /**
     * Replace a substring of data in this node with the specified string.
     * @param off the starting offset of the substring to delete. 
     * An offset of zero means the first character.
     * @param length the number of characters in the substring to delete.
     * @param arg a string to set at specified offset
     * @throws XmlException if offset is not within this node 
     * or count is negative.
     */
    void replaceData(int off, int length, String arg) throws XmlException;
}
