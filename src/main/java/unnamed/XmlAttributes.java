package unnamed;

import org.xml.sax.Attributes;

/**
 * The attributes of a start tag, as passed to <code>XmlHandlerBase.startElement</code>.
 */
public class XmlAttributes {

	/**
	 * Valid only during the startElement call that passed it; SAX parsers may reuse the object
	 * afterwards.
	 */
	private Attributes attributes;

	public XmlAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	public int getLength() {
		return attributes.getLength();
	}

	public String getQName(int index) {
		return attributes.getQName(index);
	}

	public String getValue(int index) {
		return attributes.getValue(index);
	}
}
