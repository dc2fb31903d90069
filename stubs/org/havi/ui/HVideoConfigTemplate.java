// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

import java.util.HashMap;
import java.util.Map;

public class HVideoConfigTemplate {
	private final Map preferences = new HashMap();

	public void setPreference(int preference, Object object, int priority) {
		preferences.put(new Integer(preference), object);
	}

	public Object getPreference(int preference) { return preferences.get(new Integer(preference)); }
}
