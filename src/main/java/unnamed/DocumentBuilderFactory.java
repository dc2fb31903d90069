/*
 * Abstract factory for DocumentBuilder instances that holds six parser options as plain flags with
 * setters and getters. newInstance obtains a concrete subclass through ProviderLookup, and
 * newDocumentBuilder is left to that subclass. This class only stores and returns the flags; it
 * applies none of them itself.
 */
package unnamed;

public abstract class DocumentBuilderFactory {

	private boolean namespaceAware = false;
	private boolean validating = false;
	private boolean ignoringComments = false;
	/**
	 * Ignoring element-content whitespace is the one option that starts true; the other five start
	 * false.
	 */
	private boolean ignoringElementContentWhitespace = true;
	private boolean coalescing = false;
	private boolean expandEntityReferences = false;

	protected DocumentBuilderFactory() {
	}

	public static DocumentBuilderFactory newInstance() throws FactoryConfigurationException {
		try {
			// ProviderLookup gets a lookup key and a class name. Its result is cast, so an object
			// of another type raises ClassCastException, not FactoryConfigurationException.
			return (DocumentBuilderFactory) ProviderLookup.lookup("javax.xml.parsers.DocumentBuilderFactory",
					"org.apache.crimson.jaxp.DocumentBuilderFactoryImpl");
		} catch (ProviderException e) {
			// A lookup failure is rewrapped, keeping both its underlying exception and its
			// message.
			throw new FactoryConfigurationException(e.getException(), e.getMessage());
		}
	}

	public abstract DocumentBuilder newDocumentBuilder() throws ParserUnavailableException;

	public void setValidating(boolean validating) {
		this.validating = validating;
	}

	public void setNamespaceAware(boolean awareness) {
		this.namespaceAware = awareness;
	}

	public void setIgnoringComments(boolean ignoreComments) {
		this.ignoringComments = ignoreComments;
	}

	public void setIgnoringElementContentWhitespace(boolean whitespace) {
		this.ignoringElementContentWhitespace = whitespace;
	}

	public void setCoalescing(boolean coalescing) {
		this.coalescing = coalescing;
	}

	public void setExpandEntityReferences(boolean expandEntityRef) {
		this.expandEntityReferences = expandEntityRef;
	}

	public boolean isValidating() {
		return validating;
	}

	public boolean isNamespaceAware() {
		return namespaceAware;
	}

	public boolean isIgnoringComments() {
		return ignoringComments;
	}

	public boolean isIgnoringElementContentWhitespace() {
		return ignoringElementContentWhitespace;
	}

	public boolean isCoalescing() {
		return coalescing;
	}

	public boolean isExpandEntityReferences() {
		return expandEntityReferences;
	}

	public abstract void setAttribute(String name, Object value) throws IllegalArgumentException;

	public abstract Object getAttribute(String name) throws IllegalArgumentException;
}
