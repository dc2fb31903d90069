package unnamed;

/**
 * Receives the content of a document from <code>XmlParser</code>: one call per start tag, end tag and run of
 * character data. The methods do nothing; a handler overrides the ones it needs.
 */
public class XmlHandlerBase {

	public XmlHandlerBase() {
	}

	/**
	 * Throwing XmlParseException here stops the parse, and XmlParser.parse rethrows that same
	 * exception object.
	 */
	public void startElement(String namespaceURI, String localName, String qName, XmlAttributes attrs) throws XmlParseException {
	}

	public void endElement(String namespaceURI, String localName, String qName) throws XmlParseException {
	}

	/**
	 * One run of text may come in several calls; read only ch[start] to ch[start + length - 1] and
	 * copy it.
	 */
	public void characters(char[] ch, int start, int length) throws XmlParseException {
	}
}
