package unnamed;

/**
 * Finds the implementation class of a factory: the class named by the system property <code>id</code>,
 * else the fallback class name, and returns a new instance of it.
 */
public class ProviderLookup {

	public static Object lookup(String id, String fallback) throws ProviderException {
		String className = null;
		try {
			className = System.getProperty(id);
		} catch (SecurityException e) {
		}
		if (className == null) {
			className = fallback;
		}
		try {
			// Needs a public no-argument constructor. Any other failure is wrapped with the class
			// name.
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new ProviderException(e, "Provider " + className + " not found");
		} catch (Exception e) {
			throw new ProviderException(e, "Provider " + className + " could not be instantiated: " + e);
		}
	}
}
