// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

import java.util.HashMap;
import java.util.Map;

public class HSceneTemplate {
	public static final int REQUIRED = 1;
	public static final int SCENE_SCREEN_DIMENSION = 4;
	public static final int SCENE_SCREEN_LOCATION = 8;
	private final Map preferences = new HashMap();

	public HSceneTemplate() {}

	/**
	 * Priority is ignored, whereas in HAVi an unmet REQUIRED preference makes getBestScene return
	 * null.
	 */
	public void setPreference(int preference, Object object, int priority) {
		preferences.put(new Integer(preference), object);
	}

	public Object getPreference(int preference) { return preferences.get(new Integer(preference)); }
}
