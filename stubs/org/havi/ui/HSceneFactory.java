// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.havi.ui;

public class HSceneFactory {
	private static final HSceneFactory INSTANCE = new HSceneFactory();

	public static HSceneFactory getInstance() { return INSTANCE; }

	/** A scene on the 1920x1080 screen, sized and placed as the template asks. */
	public HScene getBestScene(HSceneTemplate template) {
		// Never null here, unlike HAVi when a REQUIRED preference cannot be met.
		float w = 1, h = 1, x = 0, y = 0;
		Object d = template.getPreference(HSceneTemplate.SCENE_SCREEN_DIMENSION);
		if (d instanceof HScreenDimension) { w = ((HScreenDimension) d).width; h = ((HScreenDimension) d).height; }
		Object p = template.getPreference(HSceneTemplate.SCENE_SCREEN_LOCATION);
		if (p instanceof HScreenPoint) { x = ((HScreenPoint) p).x; y = ((HScreenPoint) p).y; }
		HScene scene = new HScene(Math.round(x * 1920), Math.round(y * 1080), Math.round(w * 1920), Math.round(h * 1080));
		standin.Platform.sceneCreated(scene);
		return scene;
	}
}
