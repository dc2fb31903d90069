/*
 * Builds a scene-selection screen when init() runs. It registers, in this order with addControl, a
 * black backdrop, a paged row of 28 scene thumbnail buttons, and a left and a right arrow button.
 * Each thumbnail Button holds three 435x304 Groups (n, s, a). Each Group holds three cloned
 * ImageSprites, taken by a literal index from the "scenes", "chapterNumbers_*" and
 * "chapterNames_*_eng" sprite sets. A running counter gives each block its scene number, which
 * names the button and is added to per-layer offsets to name the layers. Any exception stops
 * construction and is only printed. getId reports the screen id kept in MenuBuilder.
 */
package unnamed;

/**
 * Presentation subclass whose whole content is created in init(). It declares no fields, so
 * everything it shows lives in the controls it registers through addControl and in the children
 * handed to the pager.
 */
public class ChapterSceneScreen extends Presentation {
	/**
	 * Builds every control in one pass inside a single try block, and the order matters when
	 * something fails. The backdrop is registered first, the pager only after all 28 buttons are
	 * attached to it, and the arrows last. An exception in scene k therefore leaves only the
	 * backdrop registered, and scenes 1 to k-1, already built into the unregistered pager, are
	 * dropped with it.
	 */
	public void init() {
		try {		
			// The fill is 1083 high but moved up by 3, so its unscaled span runs from -3 to -3 +
			// 1083 = 1080, the height of the ImageControl that wraps it.
			Sprite csPanelBaseObj = new ColorFill(1920, 1083, "#000000");
			csPanelBaseObj.setLocation(0, -3);
			// Uses the same 0.5 factor that the normal-skin thumbnail sprites get below, and the
			// same order: location first, then scale.
			csPanelBaseObj.setScale(0.5f);
			// Registered before the pager and the arrows, so it is the first control this screen
			// adds; its name "drawablecontrol_1" is a fixed literal.
			addControl(new ImageControl("drawablecontrol_1", 1920, 1080, csPanelBaseObj));

			// The pager's height, 304, equals the height of every scene Button and every skin
			// Group built below. The pager is filled with children first and passed to addControl
			// only after the last scene. A failure while building any scene therefore means no
			// pager is registered at all.
			TransitionPager pager = new TransitionPager("scene_thumbnail", 1395, 304, new RowLayout(27), new FlipTransition(0.0f, false));
			// n, s, a, spriteElement and sw are scratch variables reused by every scene block.
			// Each block assigns them before reading them, so the null starting values are never
			// used. Each block creates fresh Groups, so no Group is shared between two Buttons.
			Group n = null;
			Sprite spriteElement = null;
			Group s = null;
			Group a = null;
			Button sw = null;
			// id holds the next scene number. Each block runs idAlterado = id++, which copies the
			// current value and then increments. Scene 1 sees idAlterado 1 while id moves to 2,
			// and the 28th block sees 28 with id left at 29.
			int id = 1;
			// The starting value 0 is overwritten by the first block before any use. Because
			// idAlterado comes from the counter and not a literal, moving a block earlier or later
			// changes every layer and button name it builds. Its sprite indexes are literals and
			// stay the same, so a moved block shows the same images under different names.
			int idAlterado = 0;

			// Each scene has three skins (n, s, a); layer names are offsets from the scene number
			//Scene 1
			idAlterado = id++;
			// Scene 1, idAlterado 1: the normal skin gets the background as layer_2 (1 + 1), the
			// number as layer_5 (1 + 4) and the title as layer_title_n_1. Every skin of every
			// scene calls add2 in the same order: background, number, title.
			n = new Group(435, 304);
			// Index 0 is a literal, one less than the scene number, and each later block follows
			// the same pattern up to index 27. If findSprites returns null, the index access
			// throws NullPointerException. A shorter array throws ArrayIndexOutOfBoundsException,
			// and an element that is not an ImageSprite throws ClassCastException. All three end
			// up in the catch at the bottom of init.
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
			// Only the n skin's sprites are scaled by 0.5. No sprite in any s or a Group, across
			// all 28 scenes, gets a setScale call, so those keep whatever scale their clone starts
			// with.
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 1), spriteElement);

			// findSprites is called afresh for every sprite, nine times per scene. Positioning is
			// always applied to the object clone() returns, never to the array element itself.
			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[0].clone();
			// Number at x 210, y 219 within the Group, and scene 1's s and a copies repeat the
			// same point. Every scene keeps y 219 for numbers and y 278 for names, while choosing
			// its own x values.
			spriteElement.setLocation(210,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 4), spriteElement);

			// chapterNames_n_eng supplies the normal skin's title image. Title layers are named by
			// the scene number alone, with no offset, as in layer_title_n_1.
			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[0].clone();
			spriteElement.setLocation(135,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);
			

			// Selected skin for scene 1: background as layer_3 (1 + 2), number from
			// chapterNumbers_s as layer_7 (1 + 6), and title as layer_title_s_1. These three
			// sprites are positioned but not scaled.
			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
			s.add2("layer_" + (idAlterado + 2) , spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
			spriteElement.setLocation(210,219);
			s.add2("layer_" + (idAlterado + 6), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[0].clone();
			spriteElement.setLocation(135,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			// Third skin: the same background index as layer_4 (1 + 3), number as layer_9 (1 + 8)
			// and title as layer_title_a_1. In every scene this skin draws from chapterNumbers_s
			// and chapterNames_s_eng, the same sets as the s skin; only the layer names differ
			// from s.
			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
			a.add2("layer_" + (idAlterado + 3), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
			spriteElement.setLocation(210,219);
			a.add2("layer_" + (idAlterado + 8), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[0].clone();
			spriteElement.setLocation(135,278);
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			// The Button name scene_1 comes from idAlterado. The three Groups are passed in the
			// fixed order n, s, a, and the Button has the same 435x304 size as each Group.
			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			// Buttons are handed to the pager in scene order, scene_1 first and scene_28 last.
			pager.addChild(sw);

			//Scene 2
			idAlterado = id++;
			// Scene 2, idAlterado 2: normal background layer_10 (2 + 8), number layer_17 (2 + 15)
			// and title layer_title_n_2. The offsets are literals written per block and grow
			// unevenly from scene to scene, so no single formula rebuilds them. A new scene block
			// needs its own literal offsets.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 8), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[1].clone();
			// Scene 2 moves the number to x 205; all three skins of this scene share that point.
			spriteElement.setLocation(205,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 15), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[1].clone();
			// The name sits at x 85 in each of scene 2's skins, compared with 135 in scene 1.
			spriteElement.setLocation(85,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			// s skin of scene 2: background layer_11 (2 + 9), number layer_26 (2 + 24), then
			// layer_title_s_2.
			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone();
			s.add2("layer_" + (idAlterado + 9), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
			spriteElement.setLocation(205,219);
			s.add2("layer_" + (idAlterado + 24), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[1].clone();
			spriteElement.setLocation(85,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			// a skin of scene 2: background layer_13 (2 + 11), number layer_27 (2 + 25), then
			// layer_title_a_2.
			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone();
			a.add2("layer_" + (idAlterado + 11), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
			spriteElement.setLocation(205,219);
			a.add2("layer_" + (idAlterado + 25), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[1].clone();
			spriteElement.setLocation(85,278);
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			// scene_2 is attached second, directly after scene_1.
			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			//Scene 3
			idAlterado = id++;
			// Scene 3, idAlterado 3, sprite index 2: the n skin gets layer_28 (3 + 25), layer_34
			// (3 + 31) and layer_title_n_3. Number at x 205, name at x 128.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 25), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[2].clone();
			spriteElement.setLocation(205,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 31), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[2].clone();
			spriteElement.setLocation(128,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			// s skin of scene 3: background layer_29 (3 + 26) and number layer_35 (3 + 32).
			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone();
			s.add2("layer_" + (idAlterado + 26), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
			spriteElement.setLocation(205,219);
			s.add2("layer_" + (idAlterado + 32), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[2].clone();
			spriteElement.setLocation(128,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			// a skin of scene 3: background layer_33 (3 + 30) and number layer_36 (3 + 33), then
			// layer_title_a_3.
			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone();
			a.add2("layer_" + (idAlterado + 30), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
			spriteElement.setLocation(205,219);
			a.add2("layer_" + (idAlterado + 33), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[2].clone();
			spriteElement.setLocation(128,278);
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			//Scene 4
			idAlterado = id++;
			// Scene 4, idAlterado 4, index 3: backgrounds layer_37 (4 + 33), layer_38 and layer_39
			// for n, s and a, and numbers layer_40, layer_41 and layer_42. All six names are
			// consecutive in that order. Number at x 204, name at x 157.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 33), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[3].clone();
			spriteElement.setLocation(204,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 36), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[3].clone();
			spriteElement.setLocation(157,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone();
			s.add2("layer_" + (idAlterado + 34), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
			spriteElement.setLocation(204,219);
			s.add2("layer_" + (idAlterado + 37), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[3].clone();
			spriteElement.setLocation(157,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone();
			a.add2("layer_" + (idAlterado + 35), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
			spriteElement.setLocation(204,219);
			a.add2("layer_" + (idAlterado + 38), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[3].clone();
			spriteElement.setLocation(157,278);
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 5
			idAlterado = id++;
			// Scene 5, idAlterado 5: backgrounds layer_43 (5 + 38), layer_44 and layer_45, numbers
			// layer_46 to layer_48, consecutive as in scene 4. Number at x 205, name at x 61.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 38), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[4].clone();
			spriteElement.setLocation(205,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 41), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[4].clone();
			spriteElement.setLocation(61,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone();
			s.add2("layer_" + (idAlterado + 39), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
			spriteElement.setLocation(205,219);
			s.add2("layer_" + (idAlterado + 42), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[4].clone();
			spriteElement.setLocation(61,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone();
			a.add2("layer_" + (idAlterado + 40), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
			spriteElement.setLocation(205,219);
			a.add2("layer_" + (idAlterado + 43), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[4].clone();
			spriteElement.setLocation(61,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 6
			idAlterado = id++;
			// Scene 6, idAlterado 6: backgrounds layer_49, layer_50 and layer_51 (6 + 43, 44, 45)
			// for n, s and a, numbers layer_52 to layer_54. Number at x 205, name at x 110.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 43), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[5].clone();
			spriteElement.setLocation(205,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 46), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[5].clone();
			spriteElement.setLocation(110,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone();
			s.add2("layer_" + (idAlterado + 44), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
			spriteElement.setLocation(205,219);
			s.add2("layer_" + (idAlterado + 47), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[5].clone();
			spriteElement.setLocation(110,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone();
			a.add2("layer_" + (idAlterado + 45), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
			spriteElement.setLocation(205,219);
			a.add2("layer_" + (idAlterado + 48), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[5].clone();
			spriteElement.setLocation(110,278);
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 7
			idAlterado = id++;
			// Scene 7, idAlterado 7: the offsets jump to 57, so the backgrounds are layer_64,
			// layer_65 and layer_66. The numbers are layer_67, layer_69 and layer_70 (7 + 60, 62,
			// 63). Number at x 205, name at x 109.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 57), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[6].clone();
			spriteElement.setLocation(205,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 60), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[6].clone();
			spriteElement.setLocation(109,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone();
			s.add2("layer_" + (idAlterado + 58), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
			spriteElement.setLocation(205,219);
			s.add2("layer_" + (idAlterado + 62), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[6].clone();
			spriteElement.setLocation(109,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone();
			a.add2("layer_" + (idAlterado + 59), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
			spriteElement.setLocation(205,219);
			a.add2("layer_" + (idAlterado + 63), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[6].clone();
			spriteElement.setLocation(109,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 8
			idAlterado = id++;
			// Scene 8, idAlterado 8: n background layer_71 (8 + 63), but s layer_78 and a layer_79
			// (8 + 70, 71). Numbers layer_80, layer_81 and layer_83. Number at x 205, name at x
			// 50.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 63), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[7].clone();
			spriteElement.setLocation(205,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 72), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[7].clone();
			spriteElement.setLocation(50,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone();
			s.add2("layer_" + (idAlterado + 70), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
			spriteElement.setLocation(205,219);
			s.add2("layer_" + (idAlterado + 73), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[7].clone();
			spriteElement.setLocation(50,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone();
			a.add2("layer_" + (idAlterado + 71), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
			spriteElement.setLocation(205,219);
			a.add2("layer_" + (idAlterado + 75), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[7].clone();
			spriteElement.setLocation(50,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 9
			idAlterado = id++;
			// Scene 9, idAlterado 9: backgrounds layer_84, layer_85 and layer_86; numbers
			// layer_87, layer_88 and, for the a skin, layer_92 (9 + 83). Number at x 205, name at
			// x 126.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 75), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[8].clone();
			spriteElement.setLocation(205,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 78), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[8].clone();
			spriteElement.setLocation(126,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone();
			s.add2("layer_" + (idAlterado + 76), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
			spriteElement.setLocation(205,219);
			s.add2("layer_" + (idAlterado + 79), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[8].clone();
			spriteElement.setLocation(126,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone();
			a.add2("layer_" + (idAlterado + 77), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
			spriteElement.setLocation(205,219);
			a.add2("layer_" + (idAlterado + 83), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[8].clone();
			spriteElement.setLocation(126,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 10
			idAlterado = id++;
			// Scene 10, idAlterado 10, index 9: backgrounds layer_93, layer_94 and layer_97;
			// numbers layer_98, layer_99 and layer_100. The number moves left to x 200, and the
			// name sits at x 70.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 83), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[9].clone();
			spriteElement.setLocation(200,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 88), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[9].clone();
			spriteElement.setLocation(70,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone();
			s.add2("layer_" + (idAlterado + 84), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
			spriteElement.setLocation(200,219);
			s.add2("layer_" + (idAlterado + 89), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[9].clone();
			spriteElement.setLocation(70,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone();
			a.add2("layer_" + (idAlterado + 87), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
			spriteElement.setLocation(200,219);
			a.add2("layer_" + (idAlterado + 90), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[9].clone();
			spriteElement.setLocation(70,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 11
			idAlterado = id++;
			// Scene 11, idAlterado 11: backgrounds layer_101, layer_102 and layer_103; numbers
			// layer_107, layer_108 and layer_118 (11 + 107) for the a skin. Number at x 206, name
			// at x 63.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 90), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[10].clone();
			spriteElement.setLocation(206,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 96), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[10].clone();
			spriteElement.setLocation(63,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone();
			s.add2("layer_" + (idAlterado + 91), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
			spriteElement.setLocation(206,219);
			s.add2("layer_" + (idAlterado + 97), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[10].clone();
			spriteElement.setLocation(63,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone();
			a.add2("layer_" + (idAlterado + 92), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
			spriteElement.setLocation(206,219);
			a.add2("layer_" + (idAlterado + 107), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[10].clone();
			spriteElement.setLocation(63,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 12
			idAlterado = id++;
			// Scene 12, idAlterado 12: n background layer_119 (12 + 107), number layer_187 (12 +
			// 175) and layer_title_n_12. Number at x 201, name at x 119.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 107), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[11].clone();
			spriteElement.setLocation(201,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 175), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[11].clone();
			spriteElement.setLocation(119,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone();
			// The s background offset 167 gives layer_179, and its number becomes layer_188 (12 +
			// 176).
			s.add2("layer_" + (idAlterado + 167), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
			spriteElement.setLocation(201,219);
			s.add2("layer_" + (idAlterado + 176), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[11].clone();
			spriteElement.setLocation(119,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone();
			// The a background is layer_182 (12 + 170), and its number is layer_189 (12 + 177).
			a.add2("layer_" + (idAlterado + 170), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
			spriteElement.setLocation(201,219);
			a.add2("layer_" + (idAlterado + 177), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[11].clone();
			spriteElement.setLocation(119,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 13
			idAlterado = id++;
			// Scene 13, idAlterado 13: backgrounds layer_190, layer_191 and layer_193; numbers
			// layer_196, layer_197 and layer_198. Number at x 201, name at x 60.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 177), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[12].clone();
			spriteElement.setLocation(201,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 183), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[12].clone();
			spriteElement.setLocation(60,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone();
			s.add2("layer_" + (idAlterado + 178), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
			spriteElement.setLocation(201,219);
			s.add2("layer_" + (idAlterado + 184), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[12].clone();
			spriteElement.setLocation(60,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone();
			a.add2("layer_" + (idAlterado + 180), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
			spriteElement.setLocation(201,219);
			a.add2("layer_" + (idAlterado + 185), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[12].clone();
			spriteElement.setLocation(60,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 14
			idAlterado = id++;
			// Scene 14, idAlterado 14: backgrounds layer_199, layer_200 and layer_202; numbers
			// layer_204, layer_208 and layer_209. Number at x 200, name at x 125.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 185), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[13].clone();
			spriteElement.setLocation(200,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 190), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[13].clone();
			spriteElement.setLocation(125,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone();
			s.add2("layer_" + (idAlterado + 186), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
			spriteElement.setLocation(200,219);
			s.add2("layer_" + (idAlterado + 194), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[13].clone();
			spriteElement.setLocation(125,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone();
			a.add2("layer_" + (idAlterado + 188), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
			spriteElement.setLocation(200,219);
			a.add2("layer_" + (idAlterado + 195), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[13].clone();
			spriteElement.setLocation(125,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 15
			idAlterado = id++;
			// Scene 15, idAlterado 15: backgrounds layer_210, layer_215 and layer_216; numbers
			// layer_217, layer_218 and layer_220. Number at x 201, name at x 139.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 195), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[14].clone();
			spriteElement.setLocation(201,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 202), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[14].clone();
			spriteElement.setLocation(139,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone();
			s.add2("layer_" + (idAlterado + 200), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
			spriteElement.setLocation(201,219);
			s.add2("layer_" + (idAlterado + 203), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[14].clone();
			spriteElement.setLocation(139,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone();
			a.add2("layer_" + (idAlterado + 201), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
			spriteElement.setLocation(201,219);
			a.add2("layer_" + (idAlterado + 205), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[14].clone();
			spriteElement.setLocation(139,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 16
			idAlterado = id++;
			// Scene 16, idAlterado 16: backgrounds layer_221 to layer_223 and numbers layer_224 to
			// layer_226, consecutive in n, s, a order. Number at x 200, name at x 100.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 205), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[15].clone();
			spriteElement.setLocation(200,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 208), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[15].clone();
			spriteElement.setLocation(100,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone();
			s.add2("layer_" + (idAlterado + 206), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
			spriteElement.setLocation(200,219);
			s.add2("layer_" + (idAlterado + 209), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[15].clone();
			spriteElement.setLocation(100,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone();
			a.add2("layer_" + (idAlterado + 207), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
			spriteElement.setLocation(200,219);
			a.add2("layer_" + (idAlterado + 210), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[15].clone();
			spriteElement.setLocation(100,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 17
			idAlterado = id++;
			// Scene 17, idAlterado 17: backgrounds layer_227 to layer_229, numbers layer_230 to
			// layer_232. Number at x 201, name at x 96.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 210), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[16].clone();
			spriteElement.setLocation(201,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 213), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[16].clone();
			spriteElement.setLocation(96,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone();
			s.add2("layer_" + (idAlterado + 211), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
			spriteElement.setLocation(201,219);
			s.add2("layer_" + (idAlterado + 214), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[16].clone();
			spriteElement.setLocation(96,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone();
			a.add2("layer_" + (idAlterado + 212), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
			spriteElement.setLocation(201,219);
			a.add2("layer_" + (idAlterado + 215), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[16].clone();
			spriteElement.setLocation(96,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 18
			idAlterado = id++;
			// Scene 18, idAlterado 18: the offsets jump to 230, giving backgrounds layer_248 to
			// layer_250 and numbers layer_251 to layer_253. Number at x 201, name at x 130.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 230), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[17].clone();
			spriteElement.setLocation(201,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 233), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[17].clone();
			spriteElement.setLocation(130,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone();
			s.add2("layer_" + (idAlterado + 231), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
			spriteElement.setLocation(201,219);
			s.add2("layer_" + (idAlterado + 234), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[17].clone();
			spriteElement.setLocation(130,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone();
			a.add2("layer_" + (idAlterado + 232), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
			spriteElement.setLocation(201,219);
			a.add2("layer_" + (idAlterado + 235), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[17].clone();
			spriteElement.setLocation(130,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 19
			idAlterado = id++;
			// Scene 19, idAlterado 19: backgrounds layer_254 to layer_256, numbers layer_257 to
			// layer_259. The name's x of 49 is the smallest used on this screen; the number is at
			// x 200.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 235), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[18].clone();
			spriteElement.setLocation(200,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 238), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[18].clone();
			spriteElement.setLocation(49,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone();
			s.add2("layer_" + (idAlterado + 236), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
			spriteElement.setLocation(200,219);
			s.add2("layer_" + (idAlterado + 239), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[18].clone();
			spriteElement.setLocation(49,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone();
			a.add2("layer_" + (idAlterado + 237), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
			spriteElement.setLocation(200,219);
			a.add2("layer_" + (idAlterado + 240), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[18].clone();
			spriteElement.setLocation(49,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 20
			idAlterado = id++;
			// Scene 20, idAlterado 20: backgrounds layer_260 to layer_262, numbers layer_263 to
			// layer_265. The number shifts to x 196, the value most later scenes use; the name is
			// at x 98.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 240), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[19].clone();
			spriteElement.setLocation(196,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 243), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[19].clone();
			spriteElement.setLocation(98,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone();
			s.add2("layer_" + (idAlterado + 241), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
			spriteElement.setLocation(196,219);
			s.add2("layer_" + (idAlterado + 244), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[19].clone();
			spriteElement.setLocation(98,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone();
			a.add2("layer_" + (idAlterado + 242), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
			spriteElement.setLocation(196,219);
			a.add2("layer_" + (idAlterado + 245), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[19].clone();
			spriteElement.setLocation(98,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 21
			idAlterado = id++;
			// Scene 21, idAlterado 21: backgrounds layer_266 to layer_268, numbers layer_269 to
			// layer_271. The number goes back to x 201; the name is at x 70.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 245), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[20].clone();
			spriteElement.setLocation(201,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 248), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[20].clone();
			spriteElement.setLocation(70,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone();
			s.add2("layer_" + (idAlterado + 246), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
			spriteElement.setLocation(201,219);
			s.add2("layer_" + (idAlterado + 249), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[20].clone();
			spriteElement.setLocation(70,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone();
			a.add2("layer_" + (idAlterado + 247), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
			spriteElement.setLocation(201,219);
			a.add2("layer_" + (idAlterado + 250), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[20].clone();
			spriteElement.setLocation(70,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 22
			idAlterado = id++;
			// Scene 22, idAlterado 22: backgrounds layer_272 to layer_274; numbers layer_275, then
			// layer_279 and layer_280 (22 + 257, 258) for s and a. Number at x 196, name at x 104.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 250), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[21].clone();
			spriteElement.setLocation(196,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 253), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[21].clone();
			spriteElement.setLocation(104,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone();
			s.add2("layer_" + (idAlterado + 251), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
			spriteElement.setLocation(196,219);
			s.add2("layer_" + (idAlterado + 257), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[21].clone();
			spriteElement.setLocation(104,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone();
			a.add2("layer_" + (idAlterado + 252), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
			spriteElement.setLocation(196,219);
			a.add2("layer_" + (idAlterado + 258), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[21].clone();
			spriteElement.setLocation(104,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 23
			idAlterado = id++;
			// Scene 23, idAlterado 23: backgrounds layer_281 to layer_283, numbers layer_284 to
			// layer_286. Number at x 196, name at x 103.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 258), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[22].clone();
			spriteElement.setLocation(196,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 261), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[22].clone();
			spriteElement.setLocation(103,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone();
			s.add2("layer_" + (idAlterado + 259), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
			spriteElement.setLocation(196,219);
			s.add2("layer_" + (idAlterado + 262), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[22].clone();
			spriteElement.setLocation(103,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone();
			a.add2("layer_" + (idAlterado + 260), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
			spriteElement.setLocation(196,219);
			a.add2("layer_" + (idAlterado + 263), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[22].clone();
			spriteElement.setLocation(103,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 24
			idAlterado = id++;
			// Scene 24, idAlterado 24: backgrounds layer_287 to layer_289, numbers layer_290 to
			// layer_292. Number at x 196, name at x 77.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 263), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[23].clone();
			spriteElement.setLocation(196,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 266), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[23].clone();
			spriteElement.setLocation(77,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone();
			s.add2("layer_" + (idAlterado + 264), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
			spriteElement.setLocation(196,219);
			s.add2("layer_" + (idAlterado + 267), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[23].clone();
			spriteElement.setLocation(77,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone();
			a.add2("layer_" + (idAlterado + 265), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
			spriteElement.setLocation(196,219);
			a.add2("layer_" + (idAlterado + 268), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[23].clone();
			spriteElement.setLocation(77,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 25
			idAlterado = id++;
			// Scene 25, idAlterado 25: backgrounds layer_293 to layer_295, numbers layer_296 to
			// layer_298. Number at x 196, name at x 89.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 268), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[24].clone();
			spriteElement.setLocation(196,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 271), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[24].clone();
			spriteElement.setLocation(89,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone();
			s.add2("layer_" + (idAlterado + 269), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
			spriteElement.setLocation(196,219);
			s.add2("layer_" + (idAlterado + 272), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[24].clone();
			spriteElement.setLocation(89,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone();
			a.add2("layer_" + (idAlterado + 270), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
			spriteElement.setLocation(196,219);
			a.add2("layer_" + (idAlterado + 273), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[24].clone();
			spriteElement.setLocation(89,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 26
			idAlterado = id++;
			// Scene 26, idAlterado 26: backgrounds layer_299 to layer_301, numbers layer_302 to
			// layer_304. Number at x 196, name at x 86.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 273), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[25].clone();
			spriteElement.setLocation(196,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 276), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[25].clone();
			spriteElement.setLocation(86,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone();
			s.add2("layer_" + (idAlterado + 274), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
			spriteElement.setLocation(196,219);
			s.add2("layer_" + (idAlterado + 277), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[25].clone();
			spriteElement.setLocation(86,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone();
			a.add2("layer_" + (idAlterado + 275), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
			spriteElement.setLocation(196,219);
			a.add2("layer_" + (idAlterado + 278), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[25].clone();
			spriteElement.setLocation(86,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 27
			idAlterado = id++;
			// Scene 27, idAlterado 27: backgrounds layer_305 to layer_307, numbers layer_308 to
			// layer_310. The number is at x 197, which no other scene uses; the name is at x 122.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 278), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[26].clone();
			spriteElement.setLocation(197,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 281), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[26].clone();
			spriteElement.setLocation(122,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone();
			s.add2("layer_" + (idAlterado + 279), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
			spriteElement.setLocation(197,219);
			s.add2("layer_" + (idAlterado + 282), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[26].clone();
			spriteElement.setLocation(122,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone();
			a.add2("layer_" + (idAlterado + 280), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
			spriteElement.setLocation(197,219);
			a.add2("layer_" + (idAlterado + 283), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[26].clone();
			spriteElement.setLocation(122,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// 	Scene 28
			idAlterado = id++;
			// Scene 28, idAlterado 28, index 27, the last block. Its offsets 283 to 288 alternate
			// between background and number, so n gets layer_311 and layer_312, s gets layer_313
			// and layer_314, and a gets layer_315 and layer_316. Index 27 is the highest used, so
			// each sprite set must hold at least 28 entries.
			n = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone();
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 283), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[27].clone();
			spriteElement.setLocation(196,219);
			spriteElement.setScale(0.5f);
			n.add2("layer_" + (idAlterado + 284), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_eng")[27].clone();
			spriteElement.setLocation(123,278);
			spriteElement.setScale(0.5f);
			n.add2("layer_title_n_" + idAlterado, spriteElement);

			s = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone();
			s.add2("layer_" + (idAlterado + 285), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
			spriteElement.setLocation(196,219);
			s.add2("layer_" + (idAlterado + 286), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[27].clone();
			spriteElement.setLocation(123,278);
			s.add2("layer_title_s_" + idAlterado, spriteElement);

			a = new Group(435, 304);
			spriteElement = (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone();
			a.add2("layer_" + (idAlterado + 287), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
			spriteElement.setLocation(196,219);
			a.add2("layer_" + (idAlterado + 288), spriteElement);

			spriteElement = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_eng")[27].clone();
			spriteElement.setLocation(123,278);	
			a.add2("layer_title_a_" + idAlterado, spriteElement);

			// scene_28 is the last child. After it id holds 29, which is never read.
			sw = new Button("scene_" + idAlterado, 435, 304, n, s, a);
			pager.addChild(sw);

			// Registered only once all 28 buttons are inside it, after the backdrop and before
			// both arrows. An exception in any scene block skips this call.
			addControl(pager);

			/*Seta da esquerda*/
			ImageSprite leftArrowN = SpriteFinder.getSprite("arrow_left_n_BT2020_HDR");
			// Arrow sprites come from getSprite by exact name and are used as returned, without
			// clone(), unlike the thumbnail sprites.
			ImageSprite leftArrowS = SpriteFinder.getSprite("arrow_left_s_BT2020_HDR");
			// The arrow Button takes two sprites, n then s, where the thumbnails take three
			// Groups. It is 25x32 and is registered before the right arrow.
			addControl(new Button("left_Arrow", 25, 32, leftArrowN, leftArrowS));

			/*Seta da direita*/
			ImageSprite RigthArrowN = SpriteFinder.getSprite("arrow_right_n_BT2020_HDR");
			// Same naming scheme as the left arrow, with right in place of left. Each of these two
			// variables is used only on the next line.
			ImageSprite RigthArrowS = SpriteFinder.getSprite("arrow_right_s_BT2020_HDR");
			// Last control registered; it exists only if every earlier step in the try block
			// completed.
			addControl(new Button("right_Arrow", 25, 32, RigthArrowN, RigthArrowS));
			
		}catch (Exception e) {
			// Printing is the only handling. init() returns normally, and the screen keeps
			// whatever was registered before the failure, at least the backdrop if the failure
			// came after it.
			e.printStackTrace();
		}
	} 
	/**
	 * Returns the static MenuBuilder.scenesTimelineId, so every instance reports the same
	 * identifier whether or not init() has run or succeeded.
	 */
	public String getId() {
		return MenuBuilder.scenesTimelineId;
	}
}
