/*
 * Carries one public, mutable name and adds nothing to Configurable.
 */
package unnamed;

public class NamedItem implements Configurable {
	
	public String name;
	
}
