// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.service;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;

public class SIManager {
	public static SIManager createInstance() { return new SIManager(); }

	public Service getService(Locator locator) throws InvalidLocatorException {
		return standin.Platform.service(locator);
	}
}
