package unnamed;

/**
 * The <code>XmlCdataSection</code> contains a portion of a document's text
 * that is treated as literal text, even though that text may resemble markup or other constructs.
 */
public interface XmlCdataSection extends XmlCharacterData {
}
