/*
 * Abstract XML parser front end: each public parse variant rejects a null argument, wraps its
 * input in a SAX InputSource and passes it to the single abstract parseInput. Subclasses supply
 * that method along with the configuration and document-creation methods.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

public abstract class DocumentBuilder {

	protected DocumentBuilder() {
	}

	public abstract XmlDocument parseInput(InputSource is) throws XmlParseException, IOException;

	/**
	 * The null check throws IllegalArgumentException before any parsing starts, so parseInput
	 * never receives a source built on a null stream.
	 */
	public XmlDocument parse(InputStream is) throws XmlParseException, IOException {
		if (is == null) {
			throw new IllegalArgumentException("InputStream cannot be null");
		}
		return parseInput(new InputSource(is));
	}

	public XmlDocument parse(InputStream is, String systemId) throws XmlParseException, IOException {
		if (is == null) {
			throw new IllegalArgumentException("InputStream cannot be null");
		}
		InputSource source = new InputSource(is);
		// The system id gives the parser a base for resolving relative references found in the
		// stream.
		source.setSystemId(systemId);
		return parseInput(source);
	}

	public XmlDocument parseUri(String uri) throws XmlParseException, IOException {
		if (uri == null) {
			throw new IllegalArgumentException("URI cannot be null");
		}
		return parseInput(new InputSource(uri));
	}

	public XmlDocument parseFile(File f) throws XmlParseException, IOException {
		if (f == null) {
			throw new IllegalArgumentException("File cannot be null");
		}
		String path = f.getAbsolutePath();
		// The URI is the absolute path with "file:" prefixed, so /data/menu.xml becomes
		// file:/data/menu.xml.
		String uri = "file:" + path;
		return parseInput(new InputSource(uri));
	}

	public abstract boolean isValidating();

	public abstract boolean isNamespaceAware();

	public abstract void setErrorHandler(ErrorHandler errorHandler);

	public abstract void setEntityResolver(EntityResolver entityResolver);

	public abstract XmlDocument newDocument();

	public abstract XmlDocumentFactory newDomImplementation();
}
