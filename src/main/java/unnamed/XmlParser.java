/*
 * Builds a namespace-aware SAX parser on each parse call and passes start tags, end tags and
 * character data through a private forwarder to the handler set before the call. The forwarder
 * wraps a handler's XmlParseException in a SAXException so it can leave the SAX callbacks, and
 * parse unwraps it, so the caller gets the handler's own exception. Any other parser error becomes
 * a new XmlParseException, with line and column when SAX reports them. With no handler set, the
 * document is still parsed and its content is dropped.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an XML document and passes its content to an <code>XmlHandlerBase</code>.
 */
public class XmlParser {

	private XmlHandlerBase handler;

	public XmlParser() {
	}

	public void setHandler(XmlHandlerBase handler) {
		this.handler = handler;
	}

	/**
	 * A new factory and parser are made per call; a configuration failure surfaces as an
	 * XmlParseException carrying that exception's text.
	 */
	public void parse(InputSource source) throws XmlParseException, IOException {
		SAXParser parser;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness on, the SAX parser fills in the namespace URI and local
			// name that reach the handler.
			factory.setNamespaceAware(true);
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e) {
			throw new XmlParseException(e.toString());
		} catch (SAXException e) {
			throw new XmlParseException(e.toString());
		}
		try {
			// The handler is captured here, so a later setHandler call does not affect a parse
			// already running.
			parser.parse(source, new Forwarder(handler));
		} catch (SAXParseException e) {
			// SAXParseException extends SAXException, so it must be caught first; both branches
			// unwrap because a handler's exception may arrive inside either type.
			if (e.getException() instanceof XmlParseException) {
				throw (XmlParseException)e.getException();
			}
			throw new XmlParseException(e.getMessage(), e.getLineNumber(), e.getColumnNumber());
		} catch (SAXException e) {
			if (e.getException() instanceof XmlParseException) {
				throw (XmlParseException)e.getException();
			}
			// A plain SAXException has no position, so only the message is kept.
			throw new XmlParseException(e.getMessage());
		}
	}

	/**
	 * Passes the parser callbacks on to the handler; an <code>XmlParseException</code> thrown by the handler
	 * travels through the parser inside a <code>SAXException</code>.
	 */
	private static class Forwarder extends DefaultHandler {

		private XmlHandlerBase handler;

		Forwarder(XmlHandlerBase handler) {
			this.handler = handler;
		}

		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			// A null handler makes every callback a no-op instead of failing.
			if (handler == null) {
				return;
			}
			try {
				handler.startElement(uri, localName, qName, new XmlAttributes(attributes));
			} catch (XmlParseException e) {
				// SAX callbacks may only throw SAXException, so the handler's exception travels
				// inside one and is unwrapped in parse.
				throw new SAXException(e);
			}
		}

		public void endElement(String uri, String localName, String qName) throws SAXException {
			if (handler == null) {
				return;
			}
			try {
				handler.endElement(uri, localName, qName);
			} catch (XmlParseException e) {
				throw new SAXException(e);
			}
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			if (handler == null) {
				return;
			}
			try {
				handler.characters(ch, start, length);
			} catch (XmlParseException e) {
				throw new SAXException(e);
			}
		}
	}
}
