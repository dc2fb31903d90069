package unnamed;

/**
 * The <code>XmlProcessingInstruction</code> interface represents a "processing instruction", 
 * used in XML as a way to keep processor-specific information in the text of the document.
 */
public interface XmlProcessingInstruction extends XmlDataNode {
}
