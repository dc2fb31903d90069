/*
 * Builds a chapter selection screen: init puts a black full-screen fill in place, then a
 * TransitionPager holding 28 thumbnail Buttons, then two arrow Buttons, and getId reports the
 * screen id held in MenuBuilder. Each thumbnail is built the same way. Three Groups of cloned
 * sprites (scene image, chapter number, chapter title) come from SpriteFinder arrays at index n-1
 * for item n and are passed to a Button as its three skins. The _n skin halves its sprites with
 * setScale(0.5F), while the _s and _as skins add the matching pieces at the same positions without
 * a scale call. The pager reaches the screen only after all 28 buttons are in it, and an exception
 * anywhere in the build ends init early after its stack trace is printed.
 */
package unnamed;

/**
 * Holds no instance fields; everything this screen shows is created inside init and handed to
 * addControl.
 */
public class ChapterSelectScreen extends Presentation {

	/**
	 * Size values for the left arrow button, 25 wide by 32 high, used only in its Button
	 * constructor at the end of init.
	 */
	private static final int LEFT_ARROW_WIDTH = 25;
	private static final int LEFT_ARROW_HEIGHT = 32;
	/**
	 * Equal to the left arrow's values but kept as separate constants, so either arrow can be
	 * resized without touching the other.
	 */
	private static final int RIGHT_ARROW_WIDTH = 25;
	private static final int RIGHT_ARROW_HEIGHT = 32;

	/**
	 * One long build with no loop: 28 copies of the same thumbnail block, each differing only in
	 * array index, layer keys, Group height and the x and y of its number and title.
	 */
	@Override
	public void init() {
		// Everything runs in one try. If a lookup fails, for example "scenes" holding only 27
		// sprites so that index 27 for item 28 throws ArrayIndexOutOfBoundsException, control
		// jumps to the catch. The background stays, but the pager, which is added only after item
		// 28, never reaches the screen, and neither do the arrows.
		try {

			// The fill is 1920 by 1083, three rows taller than the 1920x1080 ImageControl that
			// wraps it, and the -3 y offset below shifts it up by those same three rows, so in its
			// own unscaled units it spans -3 to 1080 (-3 + 1083).
			Sprite bg = new ColorFill(1920, 1083, "#000000");
			bg.setLocation(0, -3);
			// Halved like every _n thumbnail sprite in this method, while the ImageControl keeps
			// its 1920x1080 size.
			bg.setScale(0.5F);
			// Added first, so it is in the control list ahead of the pager and the arrows.
			this.addControl(new ImageControl("drawablecontrol_1", 1920, 1080, bg));

			// Definition de la taille de la grille
			TransitionPager rowPager = new TransitionPager("scene_thumbnail", 1395, 308, new RowLayout(27),
					new FlipTransition(0.0F, false));

			// -------------------------------------------
			// ITEM 1
			// -------------------------------------------
			Group skin1_n = new Group(435, 304);
			// Index 0 of each sprite array belongs to item 1, and item n reads index n-1
			// throughout. Adding an item therefore needs a new entry in all five arrays: scenes,
			// chapterNumbers_n, chapterNames_n_fra, chapterNumbers_s and chapterNames_s_fra. The
			// ImageSprite cast throws ClassCastException if the clone is any other Sprite type.
			Sprite background_n = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
			// Only the _n skin calls setScale. The background gets no setLocation here, unlike the
			// number and title placed after it.
			background_n.setScale(0.5F);
			// add2 takes a key and a sprite; within each Group of this method the keys all differ
			// (here layer_2, layer_5, layer_title_n_1).
			skin1_n.add2("layer_2", background_n);

			// The number is moved to (210, 219) on the clone, not on the array element. The same
			// coordinates are repeated in the _s and _as skins, so a placement change has to be
			// made in all three.
			Sprite chapNumber_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[0].clone();
			chapNumber_n.setLocation(210, 219);
			chapNumber_n.setScale(0.5F);
			skin1_n.add2("layer_5", chapNumber_n);

			// Title at (135, 278). Across items the title's x varies far more than the number's
			// (from 24 to 153), while its y is only ever 278 or 273.
			Sprite txt_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[0].clone();
			txt_n.setLocation(135, 278);
			txt_n.setScale(0.5F);
			skin1_n.add2("layer_title_n_1", txt_n);

			// The _s Group has the same 435x304 size as the _n Group and as the Button built from
			// them.
			Group skin1_s = new Group(435, 304);
			// Background added inline with no setScale call, unlike the _n background above.
			skin1_s.add2("layer_3", (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone());

			// Reads chapterNumbers_s instead of chapterNumbers_n, at the same index 0 and the same
			// (210, 219) position.
			Sprite chapNumber_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
			chapNumber_s.setLocation(210, 219);
			skin1_s.add2("layer_7", chapNumber_s);

			// Title from chapterNames_s_fra at the same (135, 278) as the _n title; only the array
			// and the missing scale call differ.
			Sprite txt_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[0].clone();
			txt_s.setLocation(135, 278);
			skin1_s.add2("layer_title_s_1", txt_s);

			// The _as Group repeats the _s skin piece for piece, with the same arrays, index and
			// positions. Only its layer keys (layer_4, layer_9, layer_title_a_1) differ.
			Group skin1_as = new Group(435, 304);
			skin1_as.add2("layer_4", (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone());

			// The _as skin has no number array of its own; it reuses chapterNumbers_s, as the _s
			// skin does.
			Sprite chapNumber_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
			chapNumber_as.setLocation(210, 219);
			skin1_as.add2("layer_9", chapNumber_as);

			// Likewise reuses chapterNames_s_fra, so the _s and _as skins show the same title
			// sprite at the same place.
			Sprite txt_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[0].clone();
			txt_as.setLocation(135, 278);
			skin1_as.add2("layer_title_a_1", txt_as);

			// Skins go to the Button in the order _n, _s, _as, and its 435x304 size matches the
			// Groups. The id scene_1 carries the item number, which is one above the sprite index
			// 0.
			Button skinned1 = new Button("scene_1", 435, 304, skin1_n, skin1_s, skin1_as);
			// Added to the pager rather than to the screen. Children are appended in order from
			// scene_1 to scene_28.
			rowPager.addChild(skinned1);

			// -------------------------------------------
			// ITEM 2
			// -------------------------------------------
			Group skin2_n = new Group(435, 304);
			// Item 2 reads index 1 in all five arrays. Its _n keys are layer_10, layer_17 and
			// layer_title_n_2, a jump from item 1's numbering.
			Sprite background2_n = (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone();
			background2_n.setScale(0.5F);
			skin2_n.add2("layer_10", background2_n);

			Sprite chapNumber2_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[1].clone();
			// The number sits at x 205, five left of item 1's 210. Items 2, 3, 5, 6, 7, 8 and 9
			// share this 205.
			chapNumber2_n.setLocation(205, 219);
			chapNumber2_n.setScale(0.5F);
			skin2_n.add2("layer_17", chapNumber2_n);

			Sprite txt2_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[1].clone();
			// Title at (69, 278), repeated unchanged in the _s and _as skins below.
			txt2_n.setLocation(69, 278);
			txt2_n.setScale(0.5F);
			skin2_n.add2("layer_title_n_2", txt2_n);

			Group skin2_s = new Group(435, 304);
			skin2_s.add2("layer_11", (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone());

			Sprite chapNumber2_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
			chapNumber2_s.setLocation(205, 219);
			// The _s number key is layer_26, and the _as one below is layer_27; keys here need not
			// follow the item's other keys in order.
			skin2_s.add2("layer_26", chapNumber2_s);

			Sprite txt2_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[1].clone();
			txt2_s.setLocation(69, 278);
			skin2_s.add2("layer_title_s_2", txt2_s);

			Group skin2_as = new Group(435, 304);
			skin2_as.add2("layer_13", (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone());

			Sprite chapNumber2_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
			chapNumber2_as.setLocation(205, 219);
			skin2_as.add2("layer_27", chapNumber2_as);

			Sprite txt2_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[1].clone();
			txt2_as.setLocation(69, 278);
			skin2_as.add2("layer_title_a_2", txt2_as);

			// scene_2 keeps the 435x304 size used by most items; only items 5, 19, 20 and 28
			// differ.
			Button skinned2 = new Button("scene_2", 435, 304, skin2_n, skin2_s, skin2_as);
			rowPager.addChild(skinned2);

			// -------------------------------------------
			// ITEM 3
			// -------------------------------------------
			Group skin3_n = new Group(435, 304);
			// Item 3 uses index 2 everywhere, with _n keys layer_28, layer_34 and layer_title_n_3.
			Sprite background3_n = (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone();
			background3_n.setScale(0.5F);
			skin3_n.add2("layer_28", background3_n);

			Sprite chapNumber3_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[2].clone();
			// Same x 205 as item 2 for the number; its y of 219 is the same for every item in this
			// method.
			chapNumber3_n.setLocation(205, 219);
			chapNumber3_n.setScale(0.5F);
			skin3_n.add2("layer_34", chapNumber3_n);

			Sprite txt3_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[2].clone();
			// First title with y 273 instead of 278, at x 65. Both later skins repeat (65, 273).
			txt3_n.setLocation(65, 273);
			txt3_n.setScale(0.5F);
			skin3_n.add2("layer_title_n_3", txt3_n);

			Group skin3_s = new Group(435, 304);
			skin3_s.add2("layer_29", (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone());

			Sprite chapNumber3_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
			chapNumber3_s.setLocation(205, 219);
			skin3_s.add2("layer_35", chapNumber3_s);

			Sprite txt3_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[2].clone();
			txt3_s.setLocation(65, 273);
			skin3_s.add2("layer_title_s_3", txt3_s);

			Group skin3_as = new Group(435, 304);
			// The _as background key is layer_33, lower than this item's _n number key layer_34,
			// so numbering does not track the add order.
			skin3_as.add2("layer_33", (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone());

			Sprite chapNumber3_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
			chapNumber3_as.setLocation(205, 219);
			skin3_as.add2("layer_36", chapNumber3_as);

			Sprite txt3_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[2].clone();
			txt3_as.setLocation(65, 273);
			skin3_as.add2("layer_title_a_3", txt3_as);

			// scene_3 reads sprite index 2, one below the number in its id.
			Button skinned3 = new Button("scene_3", 435, 304, skin3_n, skin3_s, skin3_as);
			rowPager.addChild(skinned3);

			// -------------------------------------------
			// ITEM 4
			// -------------------------------------------
			Group skin4_n = new Group(435, 304);
			// Item 4 reads index 3, with keys layer_37 to layer_42 across its three Groups.
			Sprite background4_n = (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone();
			background4_n.setScale(0.5F);
			skin4_n.add2("layer_37", background4_n);

			Sprite chapNumber4_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[3].clone();
			// The number x is 204, one left of the 205 used by items 2 and 3.
			chapNumber4_n.setLocation(204, 219);
			chapNumber4_n.setScale(0.5F);
			skin4_n.add2("layer_40", chapNumber4_n);

			Sprite txt4_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[3].clone();
			// Title at (148, 273), one of the rightmost title positions; only item 15's 153 is
			// larger.
			txt4_n.setLocation(148, 273);
			txt4_n.setScale(0.5F);
			skin4_n.add2("layer_title_n_4", txt4_n);

			Group skin4_s = new Group(435, 304);
			skin4_s.add2("layer_38", (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone());

			Sprite chapNumber4_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
			chapNumber4_s.setLocation(204, 219);
			skin4_s.add2("layer_41", chapNumber4_s);

			Sprite txt4_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[3].clone();
			txt4_s.setLocation(148, 273);
			skin4_s.add2("layer_title_s_4", txt4_s);

			Group skin4_as = new Group(435, 304);
			skin4_as.add2("layer_39", (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone());

			Sprite chapNumber4_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
			chapNumber4_as.setLocation(204, 219);
			skin4_as.add2("layer_42", chapNumber4_as);

			Sprite txt4_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[3].clone();
			txt4_as.setLocation(148, 273);
			skin4_as.add2("layer_title_a_4", txt4_as);

			// scene_4 is 435x304, like its three Groups.
			Button skinned4 = new Button("scene_4", 435, 304, skin4_n, skin4_s, skin4_as);
			rowPager.addChild(skinned4);

			// -------------------------------------------
			// ITEM 5
			// -------------------------------------------
			Group skin5_n = new Group(435, 308);
			// Item 5's Groups are 435x308, four taller than the 304 of most items. The Button
			// below uses the same 308, which is also the pager's height and the largest item
			// height in this method.
			Sprite background5_n = (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone();
			background5_n.setScale(0.5F);
			skin5_n.add2("layer_43", background5_n);

			Sprite chapNumber5_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[4].clone();
			// Number back at x 205, as in items 2 and 3.
			chapNumber5_n.setLocation(205, 219);
			chapNumber5_n.setScale(0.5F);
			skin5_n.add2("layer_46", chapNumber5_n);

			Sprite txt5_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[4].clone();
			// Title at (28, 273), far left of item 4's 148, showing how much the title x varies
			// from item to item.
			txt5_n.setLocation(28, 273);
			txt5_n.setScale(0.5F);
			skin5_n.add2("layer_title_n_5", txt5_n);

			// The _s Group is also 308 high; all three Groups and the Button of one item share the
			// same size.
			Group skin5_s = new Group(435, 308);
			skin5_s.add2("layer_44", (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone());

			Sprite chapNumber5_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
			chapNumber5_s.setLocation(205, 219);
			skin5_s.add2("layer_47", chapNumber5_s);

			Sprite txt5_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[4].clone();
			txt5_s.setLocation(28, 273);
			skin5_s.add2("layer_title_s_5", txt5_s);

			// The _as Group is 435x308 as well, matching the other two.
			Group skin5_as = new Group(435, 308);
			skin5_as.add2("layer_45", (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone());

			Sprite chapNumber5_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
			chapNumber5_as.setLocation(205, 219);
			skin5_as.add2("layer_48", chapNumber5_as);

			Sprite txt5_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[4].clone();
			txt5_as.setLocation(28, 273);
			skin5_as.add2("layer_title_a_5", txt5_as);

			// The Button height of 308 matches its Groups; the next item returns to 304.
			Button skinned5 = new Button("scene_5", 435, 308, skin5_n, skin5_s, skin5_as);
			rowPager.addChild(skinned5);

			// -------------------------------------------
			// ITEM 6
			// -------------------------------------------
			Group skin6_n = new Group(435, 304);
			// Item 6 reads index 5, with _n keys layer_49, layer_52 and layer_title_n_6.
			Sprite background6_n = (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone();
			background6_n.setScale(0.5F);
			skin6_n.add2("layer_49", background6_n);

			Sprite chapNumber6_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[5].clone();
			chapNumber6_n.setLocation(205, 219);
			chapNumber6_n.setScale(0.5F);
			skin6_n.add2("layer_52", chapNumber6_n);

			Sprite txt6_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[5].clone();
			// Title at (66, 273); item 21 uses the same x 66 but at y 278.
			txt6_n.setLocation(66, 273);
			txt6_n.setScale(0.5F);
			skin6_n.add2("layer_title_n_6", txt6_n);

			Group skin6_s = new Group(435, 304);
			skin6_s.add2("layer_50", (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone());

			Sprite chapNumber6_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
			chapNumber6_s.setLocation(205, 219);
			skin6_s.add2("layer_53", chapNumber6_s);

			Sprite txt6_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[5].clone();
			txt6_s.setLocation(66, 273);
			skin6_s.add2("layer_title_s_6", txt6_s);

			Group skin6_as = new Group(435, 304);
			skin6_as.add2("layer_51", (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone());

			Sprite chapNumber6_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
			chapNumber6_as.setLocation(205, 219);
			skin6_as.add2("layer_54", chapNumber6_as);

			Sprite txt6_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[5].clone();
			txt6_as.setLocation(66, 273);
			skin6_as.add2("layer_title_a_6", txt6_as);

			// scene_6 returns to the common 435x304 size.
			Button skinned6 = new Button("scene_6", 435, 304, skin6_n, skin6_s, skin6_as);
			rowPager.addChild(skinned6);

			// -------------------------------------------
			// ITEM 7
			// -------------------------------------------
			Group skin7_n = new Group(435, 304);
			// Item 7 reads index 6; its keys jump from item 6's layer_54 to layer_64.
			Sprite background7_n = (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone();
			background7_n.setScale(0.5F);
			skin7_n.add2("layer_64", background7_n);

			Sprite chapNumber7_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[6].clone();
			chapNumber7_n.setLocation(205, 219);
			chapNumber7_n.setScale(0.5F);
			skin7_n.add2("layer_67", chapNumber7_n);

			Sprite txt7_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[6].clone();
			// Title at (109, 278), repeated in the _s and _as skins.
			txt7_n.setLocation(109, 278);
			txt7_n.setScale(0.5F);
			skin7_n.add2("layer_title_n_7", txt7_n);

			Group skin7_s = new Group(435, 304);
			skin7_s.add2("layer_65", (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone());

			Sprite chapNumber7_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
			chapNumber7_s.setLocation(205, 219);
			// The _s number key is layer_69, skipping layer_68; within this Group it only has to
			// differ from layer_65 and layer_title_s_7.
			skin7_s.add2("layer_69", chapNumber7_s);

			Sprite txt7_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[6].clone();
			txt7_s.setLocation(109, 278);
			skin7_s.add2("layer_title_s_7", txt7_s);

			Group skin7_as = new Group(435, 304);
			skin7_as.add2("layer_66", (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone());

			Sprite chapNumber7_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
			chapNumber7_as.setLocation(205, 219);
			skin7_as.add2("layer_70", chapNumber7_as);

			Sprite txt7_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[6].clone();
			txt7_as.setLocation(109, 278);
			skin7_as.add2("layer_title_a_7", txt7_as);

			// scene_7 reads index 6 from every array.
			Button skinned7 = new Button("scene_7", 435, 304, skin7_n, skin7_s, skin7_as);
			rowPager.addChild(skinned7);

			// -------------------------------------------
			// ITEM 8
			// -------------------------------------------
			Group skin8_n = new Group(435, 304);
			// Item 8 reads index 7, with _n keys layer_71, layer_80 and layer_title_n_8.
			Sprite background8_n = (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone();
			background8_n.setScale(0.5F);
			skin8_n.add2("layer_71", background8_n);

			Sprite chapNumber8_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[7].clone();
			chapNumber8_n.setLocation(205, 219);
			chapNumber8_n.setScale(0.5F);
			skin8_n.add2("layer_80", chapNumber8_n);

			Sprite txt8_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[7].clone();
			// Title at x 24, the smallest title x in this method, y 278.
			txt8_n.setLocation(24, 278);
			txt8_n.setScale(0.5F);
			skin8_n.add2("layer_title_n_8", txt8_n);

			Group skin8_s = new Group(435, 304);
			// The _s background key layer_78 is lower than the _n number key layer_80, so keys do
			// not grow in add order across Groups.
			skin8_s.add2("layer_78", (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone());

			Sprite chapNumber8_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
			chapNumber8_s.setLocation(205, 219);
			skin8_s.add2("layer_81", chapNumber8_s);

			Sprite txt8_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[7].clone();
			txt8_s.setLocation(24, 278);
			skin8_s.add2("layer_title_s_8", txt8_s);

			Group skin8_as = new Group(435, 304);
			skin8_as.add2("layer_79", (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone());

			Sprite chapNumber8_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
			chapNumber8_as.setLocation(205, 219);
			skin8_as.add2("layer_83", chapNumber8_as);

			Sprite txt8_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[7].clone();
			txt8_as.setLocation(24, 278);
			skin8_as.add2("layer_title_a_8", txt8_as);

			// scene_8 is 435x304.
			Button skinned8 = new Button("scene_8", 435, 304, skin8_n, skin8_s, skin8_as);
			rowPager.addChild(skinned8);

			// -------------------------------------------
			// ITEM 9
			// -------------------------------------------
			Group skin9_n = new Group(435, 304);
			// Item 9 reads index 8, with keys layer_84 to layer_92.
			Sprite background9_n = (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone();
			background9_n.setScale(0.5F);
			skin9_n.add2("layer_84", background9_n);

			Sprite chapNumber9_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[8].clone();
			chapNumber9_n.setLocation(205, 219);
			chapNumber9_n.setScale(0.5F);
			skin9_n.add2("layer_87", chapNumber9_n);

			Sprite txt9_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[8].clone();
			// Title at (38, 278).
			txt9_n.setLocation(38, 278);
			txt9_n.setScale(0.5F);
			skin9_n.add2("layer_title_n_9", txt9_n);

			Group skin9_s = new Group(435, 304);
			skin9_s.add2("layer_85", (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone());

			Sprite chapNumber9_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
			chapNumber9_s.setLocation(205, 219);
			skin9_s.add2("layer_88", chapNumber9_s);

			Sprite txt9_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[8].clone();
			txt9_s.setLocation(38, 278);
			skin9_s.add2("layer_title_s_9", txt9_s);

			Group skin9_as = new Group(435, 304);
			skin9_as.add2("layer_86", (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone());

			Sprite chapNumber9_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
			chapNumber9_as.setLocation(205, 219);
			// The _as number key is layer_92, after layer_86 for this Group's background.
			skin9_as.add2("layer_92", chapNumber9_as);

			Sprite txt9_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[8].clone();
			txt9_as.setLocation(38, 278);
			skin9_as.add2("layer_title_a_9", txt9_as);

			// scene_9 ends the run of items with number x 205, apart from item 5.
			Button skinned9 = new Button("scene_9", 435, 304, skin9_n, skin9_s, skin9_as);
			rowPager.addChild(skinned9);

			// -------------------------------------------
			// ITEM 10
			// -------------------------------------------
			Group skin10_n = new Group(435, 304);
			// Item 10 reads index 9; its id scene_10 is the first with two digits while the index
			// is still single-digit.
			Sprite background10_n = (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone();
			background10_n.setScale(0.5F);
			skin10_n.add2("layer_93", background10_n);

			Sprite chapNumber10_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[9].clone();
			// Number x 200, five left of the 205 used by most earlier items.
			chapNumber10_n.setLocation(200, 219);
			chapNumber10_n.setScale(0.5F);
			skin10_n.add2("layer_98", chapNumber10_n);

			Sprite txt10_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[9].clone();
			// Title at (89, 278); item 26 uses the same position.
			txt10_n.setLocation(89, 278);
			txt10_n.setScale(0.5F);
			skin10_n.add2("layer_title_n_10", txt10_n);

			Group skin10_s = new Group(435, 304);
			skin10_s.add2("layer_94", (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone());

			Sprite chapNumber10_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
			chapNumber10_s.setLocation(200, 219);
			skin10_s.add2("layer_99", chapNumber10_s);

			Sprite txt10_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[9].clone();
			txt10_s.setLocation(89, 278);
			skin10_s.add2("layer_title_s_10", txt10_s);

			Group skin10_as = new Group(435, 304);
			skin10_as.add2("layer_97", (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone());

			Sprite chapNumber10_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
			chapNumber10_as.setLocation(200, 219);
			skin10_as.add2("layer_100", chapNumber10_as);

			Sprite txt10_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[9].clone();
			txt10_as.setLocation(89, 278);
			skin10_as.add2("layer_title_a_10", txt10_as);

			// scene_10 keeps the 435x304 size.
			Button skinned10 = new Button("scene_10", 435, 304, skin10_n, skin10_s, skin10_as);
			rowPager.addChild(skinned10);

			// -------------------------------------------
			// ITEM 11
			// -------------------------------------------
			Group skin11_n = new Group(435, 304);
			// Item 11 reads index 10, with keys from layer_101 upward.
			Sprite background11_n = (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone();
			background11_n.setScale(0.5F);
			skin11_n.add2("layer_101", background11_n);

			Sprite chapNumber11_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[10].clone();
			// Number x 206, the only item using this value.
			chapNumber11_n.setLocation(206, 219);
			chapNumber11_n.setScale(0.5F);
			skin11_n.add2("layer_107", chapNumber11_n);

			Sprite txt11_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[10].clone();
			// Title at (54, 278).
			txt11_n.setLocation(54, 278);
			txt11_n.setScale(0.5F);
			skin11_n.add2("layer_title_n_11", txt11_n);

			Group skin11_s = new Group(435, 304);
			skin11_s.add2("layer_102", (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone());

			Sprite chapNumber11_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
			chapNumber11_s.setLocation(206, 219);
			skin11_s.add2("layer_108", chapNumber11_s);

			Sprite txt11_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[10].clone();
			txt11_s.setLocation(54, 278);
			skin11_s.add2("layer_title_s_11", txt11_s);

			Group skin11_as = new Group(435, 304);
			skin11_as.add2("layer_103", (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone());

			Sprite chapNumber11_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
			chapNumber11_as.setLocation(206, 219);
			// The _as number key jumps to layer_118 while this Group's background is layer_103.
			skin11_as.add2("layer_118", chapNumber11_as);

			Sprite txt11_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[10].clone();
			txt11_as.setLocation(54, 278);
			skin11_as.add2("layer_title_a_11", txt11_as);

			// scene_11 is 435x304.
			Button skinned11 = new Button("scene_11", 435, 304, skin11_n, skin11_s, skin11_as);
			rowPager.addChild(skinned11);

			// -------------------------------------------
			// ITEM 12
			// -------------------------------------------
			Group skin12_n = new Group(435, 304);
			// Item 12 reads index 11, with background key layer_119.
			Sprite background12_n = (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone();
			background12_n.setScale(0.5F);
			skin12_n.add2("layer_119", background12_n);

			Sprite chapNumber12_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[11].clone();
			// Number x 201; items 13, 15, 17, 18 and 21 share it.
			chapNumber12_n.setLocation(201, 219);
			chapNumber12_n.setScale(0.5F);
			// Number key layer_187 is far above the background's layer_119 in the same Group.
			skin12_n.add2("layer_187", chapNumber12_n);

			Sprite txt12_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[11].clone();
			// Title at (114, 278).
			txt12_n.setLocation(114, 278);
			txt12_n.setScale(0.5F);
			skin12_n.add2("layer_title_n_12", txt12_n);

			Group skin12_s = new Group(435, 304);
			skin12_s.add2("layer_179", (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone());

			Sprite chapNumber12_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
			chapNumber12_s.setLocation(201, 219);
			skin12_s.add2("layer_188", chapNumber12_s);

			Sprite txt12_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[11].clone();
			txt12_s.setLocation(114, 278);
			skin12_s.add2("layer_title_s_12", txt12_s);

			Group skin12_as = new Group(435, 304);
			skin12_as.add2("layer_182", (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone());

			Sprite chapNumber12_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
			chapNumber12_as.setLocation(201, 219);
			skin12_as.add2("layer_189", chapNumber12_as);

			Sprite txt12_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[11].clone();
			txt12_as.setLocation(114, 278);
			skin12_as.add2("layer_title_a_12", txt12_as);

			// scene_12 reads index 11.
			Button skinned12 = new Button("scene_12", 435, 304, skin12_n, skin12_s, skin12_as);
			rowPager.addChild(skinned12);

			// -------------------------------------------
			// ITEM 13
			// -------------------------------------------
			Group skin13_n = new Group(435, 304);
			// Item 13 reads index 12, with keys layer_190 to layer_198.
			Sprite background13_n = (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone();
			background13_n.setScale(0.5F);
			skin13_n.add2("layer_190", background13_n);

			Sprite chapNumber13_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[12].clone();
			chapNumber13_n.setLocation(201, 219);
			chapNumber13_n.setScale(0.5F);
			skin13_n.add2("layer_196", chapNumber13_n);

			Sprite txt13_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[12].clone();
			// Title at (83, 278), the number staying at x 201 like item 12.
			txt13_n.setLocation(83, 278);
			txt13_n.setScale(0.5F);
			skin13_n.add2("layer_title_n_13", txt13_n);

			Group skin13_s = new Group(435, 304);
			skin13_s.add2("layer_191", (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone());

			Sprite chapNumber13_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
			chapNumber13_s.setLocation(201, 219);
			skin13_s.add2("layer_197", chapNumber13_s);

			Sprite txt13_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[12].clone();
			txt13_s.setLocation(83, 278);
			skin13_s.add2("layer_title_s_13", txt13_s);

			Group skin13_as = new Group(435, 304);
			skin13_as.add2("layer_193", (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone());

			Sprite chapNumber13_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
			chapNumber13_as.setLocation(201, 219);
			skin13_as.add2("layer_198", chapNumber13_as);

			Sprite txt13_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[12].clone();
			txt13_as.setLocation(83, 278);
			skin13_as.add2("layer_title_a_13", txt13_as);

			// scene_13 is 435x304.
			Button skinned13 = new Button("scene_13", 435, 304, skin13_n, skin13_s, skin13_as);
			rowPager.addChild(skinned13);

			// -------------------------------------------
			// ITEM 14
			// -------------------------------------------
			Group skin14_n = new Group(435, 304);
			// Item 14 reads index 13, with keys layer_199 to layer_209.
			Sprite background14_n = (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone();
			background14_n.setScale(0.5F);
			skin14_n.add2("layer_199", background14_n);

			Sprite chapNumber14_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[13].clone();
			// Number x 200, as in item 10.
			chapNumber14_n.setLocation(200, 219);
			chapNumber14_n.setScale(0.5F);
			skin14_n.add2("layer_204", chapNumber14_n);

			Sprite txt14_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[13].clone();
			// Title at (124, 273).
			txt14_n.setLocation(124, 273);
			txt14_n.setScale(0.5F);
			skin14_n.add2("layer_title_n_14", txt14_n);

			Group skin14_s = new Group(435, 304);
			skin14_s.add2("layer_200", (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone());

			Sprite chapNumber14_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
			chapNumber14_s.setLocation(200, 219);
			skin14_s.add2("layer_208", chapNumber14_s);

			Sprite txt14_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[13].clone();
			txt14_s.setLocation(124, 273);
			skin14_s.add2("layer_title_s_14", txt14_s);

			Group skin14_as = new Group(435, 304);
			skin14_as.add2("layer_202", (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone());

			Sprite chapNumber14_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
			chapNumber14_as.setLocation(200, 219);
			skin14_as.add2("layer_209", chapNumber14_as);

			Sprite txt14_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[13].clone();
			txt14_as.setLocation(124, 273);
			skin14_as.add2("layer_title_a_14", txt14_as);

			// scene_14 reads index 13.
			Button skinned14 = new Button("scene_14", 435, 304, skin14_n, skin14_s, skin14_as);
			rowPager.addChild(skinned14);

			// -------------------------------------------
			// ITEM 15
			// -------------------------------------------
			Group skin15_n = new Group(435, 304);
			// Item 15 reads index 14, with keys layer_210 to layer_220.
			Sprite background15_n = (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone();
			background15_n.setScale(0.5F);
			skin15_n.add2("layer_210", background15_n);

			Sprite chapNumber15_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[14].clone();
			chapNumber15_n.setLocation(201, 219);
			chapNumber15_n.setScale(0.5F);
			skin15_n.add2("layer_217", chapNumber15_n);

			Sprite txt15_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[14].clone();
			// Title at (153, 273), the largest title x in this method.
			txt15_n.setLocation(153, 273);
			txt15_n.setScale(0.5F);
			skin15_n.add2("layer_title_n_15", txt15_n);

			Group skin15_s = new Group(435, 304);
			skin15_s.add2("layer_215", (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone());

			Sprite chapNumber15_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
			chapNumber15_s.setLocation(201, 219);
			skin15_s.add2("layer_218", chapNumber15_s);

			Sprite txt15_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[14].clone();
			txt15_s.setLocation(153, 273);
			skin15_s.add2("layer_title_s_15", txt15_s);

			Group skin15_as = new Group(435, 304);
			skin15_as.add2("layer_216", (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone());

			Sprite chapNumber15_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
			chapNumber15_as.setLocation(201, 219);
			skin15_as.add2("layer_220", chapNumber15_as);

			Sprite txt15_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[14].clone();
			txt15_as.setLocation(153, 273);
			skin15_as.add2("layer_title_a_15", txt15_as);

			// scene_15 is 435x304.
			Button skinned15 = new Button("scene_15", 435, 304, skin15_n, skin15_s, skin15_as);
			rowPager.addChild(skinned15);

			// -------------------------------------------
			// ITEM 16
			// -------------------------------------------
			Group skin16_n = new Group(435, 304);
			// Item 16 reads index 15, with keys layer_221 to layer_226.
			Sprite background16_n = (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone();
			background16_n.setScale(0.5F);
			skin16_n.add2("layer_221", background16_n);

			Sprite chapNumber16_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[15].clone();
			chapNumber16_n.setLocation(200, 219);
			chapNumber16_n.setScale(0.5F);
			skin16_n.add2("layer_224", chapNumber16_n);

			Sprite txt16_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[15].clone();
			// Title at (65, 278): the same x as item 3 but at y 278 rather than 273.
			txt16_n.setLocation(65, 278);
			txt16_n.setScale(0.5F);
			skin16_n.add2("layer_title_n_16", txt16_n);

			Group skin16_s = new Group(435, 304);
			skin16_s.add2("layer_222", (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone());

			Sprite chapNumber16_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
			chapNumber16_s.setLocation(200, 219);
			skin16_s.add2("layer_225", chapNumber16_s);

			Sprite txt16_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[15].clone();
			txt16_s.setLocation(65, 278);
			skin16_s.add2("layer_title_s_16", txt16_s);

			Group skin16_as = new Group(435, 304);
			skin16_as.add2("layer_223", (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone());

			Sprite chapNumber16_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
			chapNumber16_as.setLocation(200, 219);
			skin16_as.add2("layer_226", chapNumber16_as);

			Sprite txt16_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[15].clone();
			txt16_as.setLocation(65, 278);
			skin16_as.add2("layer_title_a_16", txt16_as);

			// scene_16 reads index 15.
			Button skinned16 = new Button("scene_16", 435, 304, skin16_n, skin16_s, skin16_as);
			rowPager.addChild(skinned16);

			// -------------------------------------------
			// ITEM 17
			// -------------------------------------------
			Group skin17_n = new Group(435, 304);
			// Item 17 reads index 16, with keys layer_227 to layer_232.
			Sprite background17_n = (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone();
			background17_n.setScale(0.5F);
			skin17_n.add2("layer_227", background17_n);

			Sprite chapNumber17_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[16].clone();
			chapNumber17_n.setLocation(201, 219);
			chapNumber17_n.setScale(0.5F);
			skin17_n.add2("layer_230", chapNumber17_n);

			Sprite txt17_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[16].clone();
			// Title at (69, 273): the same x as item 2 but with y 273.
			txt17_n.setLocation(69, 273);
			txt17_n.setScale(0.5F);
			skin17_n.add2("layer_title_n_17", txt17_n);

			Group skin17_s = new Group(435, 304);
			skin17_s.add2("layer_228", (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone());

			Sprite chapNumber17_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
			chapNumber17_s.setLocation(201, 219);
			skin17_s.add2("layer_231", chapNumber17_s);

			Sprite txt17_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[16].clone();
			txt17_s.setLocation(69, 273);
			skin17_s.add2("layer_title_s_17", txt17_s);

			Group skin17_as = new Group(435, 304);
			skin17_as.add2("layer_229", (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone());

			Sprite chapNumber17_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
			chapNumber17_as.setLocation(201, 219);
			skin17_as.add2("layer_232", chapNumber17_as);

			Sprite txt17_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[16].clone();
			txt17_as.setLocation(69, 273);
			skin17_as.add2("layer_title_a_17", txt17_as);

			// scene_17 is 435x304.
			Button skinned17 = new Button("scene_17", 435, 304, skin17_n, skin17_s, skin17_as);
			rowPager.addChild(skinned17);

			// -------------------------------------------
			// ITEM 18
			// -------------------------------------------
			Group skin18_n = new Group(435, 304);
			// Item 18 reads index 17; its keys jump from item 17's layer_232 to layer_248.
			Sprite background18_n = (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone();
			background18_n.setScale(0.5F);
			skin18_n.add2("layer_248", background18_n);

			Sprite chapNumber18_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[17].clone();
			chapNumber18_n.setLocation(201, 219);
			chapNumber18_n.setScale(0.5F);
			skin18_n.add2("layer_251", chapNumber18_n);

			Sprite txt18_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[17].clone();
			// Title at (52, 278).
			txt18_n.setLocation(52, 278);
			txt18_n.setScale(0.5F);
			skin18_n.add2("layer_title_n_18", txt18_n);

			Group skin18_s = new Group(435, 304);
			skin18_s.add2("layer_249", (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone());

			Sprite chapNumber18_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
			chapNumber18_s.setLocation(201, 219);
			skin18_s.add2("layer_252", chapNumber18_s);

			Sprite txt18_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[17].clone();
			txt18_s.setLocation(52, 278);
			skin18_s.add2("layer_title_s_18", txt18_s);

			Group skin18_as = new Group(435, 304);
			skin18_as.add2("layer_250", (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone());

			Sprite chapNumber18_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
			chapNumber18_as.setLocation(201, 219);
			skin18_as.add2("layer_253", chapNumber18_as);

			Sprite txt18_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[17].clone();
			txt18_as.setLocation(52, 278);
			skin18_as.add2("layer_title_a_18", txt18_as);

			// scene_18 reads index 17.
			Button skinned18 = new Button("scene_18", 435, 304, skin18_n, skin18_s, skin18_as);
			rowPager.addChild(skinned18);

			// -------------------------------------------
			// ITEM 19
			// -------------------------------------------
			Group skin19_n = new Group(435, 308);
			// Item 19 reads index 18, and its Groups are 435x308 like item 5's.
			Sprite background19_n = (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone();
			background19_n.setScale(0.5F);
			skin19_n.add2("layer_254", background19_n);

			Sprite chapNumber19_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[18].clone();
			// Number x 200, as in items 10, 14 and 16.
			chapNumber19_n.setLocation(200, 219);
			chapNumber19_n.setScale(0.5F);
			skin19_n.add2("layer_257", chapNumber19_n);

			Sprite txt19_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[18].clone();
			// Title at (63, 273).
			txt19_n.setLocation(63, 273);
			txt19_n.setScale(0.5F);
			skin19_n.add2("layer_title_n_19", txt19_n);

			// The _s Group is 308 high too, in step with the _n Group and the Button.
			Group skin19_s = new Group(435, 308);
			skin19_s.add2("layer_255", (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone());

			Sprite chapNumber19_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
			chapNumber19_s.setLocation(200, 219);
			skin19_s.add2("layer_258", chapNumber19_s);

			Sprite txt19_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[18].clone();
			txt19_s.setLocation(63, 273);
			skin19_s.add2("layer_title_s_19", txt19_s);

			Group skin19_as = new Group(435, 308);
			skin19_as.add2("layer_256", (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone());

			Sprite chapNumber19_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
			chapNumber19_as.setLocation(200, 219);
			skin19_as.add2("layer_259", chapNumber19_as);

			Sprite txt19_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[18].clone();
			txt19_as.setLocation(63, 273);
			skin19_as.add2("layer_title_a_19", txt19_as);

			// Button height 308, matching its Groups; item 20 keeps this height.
			Button skinned19 = new Button("scene_19", 435, 308, skin19_n, skin19_s, skin19_as);
			rowPager.addChild(skinned19);

			// -------------------------------------------
			// ITEM 20
			// -------------------------------------------
			Group skin20_n = new Group(435, 308);
			// Item 20 reads index 19 and is the last 308-high item.
			Sprite background20_n = (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone();
			background20_n.setScale(0.5F);
			skin20_n.add2("layer_260", background20_n);

			Sprite chapNumber20_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[19].clone();
			// Number x 196, the smallest number x in this method; items 22 to 26 and 28 use it
			// too.
			chapNumber20_n.setLocation(196, 219);
			chapNumber20_n.setScale(0.5F);
			skin20_n.add2("layer_263", chapNumber20_n);

			Sprite txt20_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[19].clone();
			// Title at (72, 273); item 23 repeats this position.
			txt20_n.setLocation(72, 273);
			txt20_n.setScale(0.5F);
			skin20_n.add2("layer_title_n_20", txt20_n);

			Group skin20_s = new Group(435, 308);
			skin20_s.add2("layer_261", (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone());

			Sprite chapNumber20_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
			chapNumber20_s.setLocation(196, 219);
			skin20_s.add2("layer_264", chapNumber20_s);

			Sprite txt20_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[19].clone();
			txt20_s.setLocation(72, 273);
			skin20_s.add2("layer_title_s_20", txt20_s);

			Group skin20_as = new Group(435, 308);
			skin20_as.add2("layer_262", (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone());

			Sprite chapNumber20_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
			chapNumber20_as.setLocation(196, 219);
			skin20_as.add2("layer_265", chapNumber20_as);

			Sprite txt20_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[19].clone();
			txt20_as.setLocation(72, 273);
			skin20_as.add2("layer_title_a_20", txt20_as);

			// scene_20 is 435x308, the same as its Groups.
			Button skinned20 = new Button("scene_20", 435, 308, skin20_n, skin20_s, skin20_as);
			rowPager.addChild(skinned20);

			// -------------------------------------------
			// ITEM 21
			// -------------------------------------------
			Group skin21_n = new Group(435, 304);
			// Item 21 reads index 20, back to 435x304 Groups.
			Sprite background21_n = (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone();
			background21_n.setScale(0.5F);
			skin21_n.add2("layer_266", background21_n);

			Sprite chapNumber21_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[20].clone();
			// Number x 201, as in items 12, 13, 15, 17 and 18.
			chapNumber21_n.setLocation(201, 219);
			chapNumber21_n.setScale(0.5F);
			skin21_n.add2("layer_269", chapNumber21_n);

			Sprite txt21_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[20].clone();
			// Title at (66, 278): the same x as item 6 but with y 278.
			txt21_n.setLocation(66, 278);
			txt21_n.setScale(0.5F);
			skin21_n.add2("layer_title_n_21", txt21_n);

			Group skin21_s = new Group(435, 304);
			skin21_s.add2("layer_267", (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone());

			Sprite chapNumber21_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
			chapNumber21_s.setLocation(201, 219);
			skin21_s.add2("layer_270", chapNumber21_s);

			Sprite txt21_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[20].clone();
			txt21_s.setLocation(66, 278);
			skin21_s.add2("layer_title_s_21", txt21_s);

			Group skin21_as = new Group(435, 304);
			skin21_as.add2("layer_268", (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone());

			Sprite chapNumber21_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
			chapNumber21_as.setLocation(201, 219);
			skin21_as.add2("layer_271", chapNumber21_as);

			Sprite txt21_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[20].clone();
			txt21_as.setLocation(66, 278);
			skin21_as.add2("layer_title_a_21", txt21_as);

			// scene_21 reads index 20.
			Button skinned21 = new Button("scene_21", 435, 304, skin21_n, skin21_s, skin21_as);
			rowPager.addChild(skinned21);

			// -------------------------------------------
			// ITEM 22
			// -------------------------------------------
			Group skin22_n = new Group(435, 304);
			// Item 22 reads index 21, with keys layer_272 to layer_280.
			Sprite background22_n = (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone();
			background22_n.setScale(0.5F);
			skin22_n.add2("layer_272", background22_n);

			Sprite chapNumber22_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[21].clone();
			// Number x 196, the value for most of the remaining items.
			chapNumber22_n.setLocation(196, 219);
			chapNumber22_n.setScale(0.5F);
			skin22_n.add2("layer_275", chapNumber22_n);

			Sprite txt22_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[21].clone();
			// Title at (73, 278).
			txt22_n.setLocation(73, 278);
			txt22_n.setScale(0.5F);
			skin22_n.add2("layer_title_n_22", txt22_n);

			Group skin22_s = new Group(435, 304);
			skin22_s.add2("layer_273", (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone());

			Sprite chapNumber22_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
			chapNumber22_s.setLocation(196, 219);
			// The _s number key layer_279 skips 276 to 278; only distinctness within the Group is
			// kept.
			skin22_s.add2("layer_279", chapNumber22_s);

			Sprite txt22_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[21].clone();
			txt22_s.setLocation(73, 278);
			skin22_s.add2("layer_title_s_22", txt22_s);

			Group skin22_as = new Group(435, 304);
			skin22_as.add2("layer_274", (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone());

			Sprite chapNumber22_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
			chapNumber22_as.setLocation(196, 219);
			skin22_as.add2("layer_280", chapNumber22_as);

			Sprite txt22_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[21].clone();
			txt22_as.setLocation(73, 278);
			skin22_as.add2("layer_title_a_22", txt22_as);

			// scene_22 is 435x304.
			Button skinned22 = new Button("scene_22", 435, 304, skin22_n, skin22_s, skin22_as);
			rowPager.addChild(skinned22);

			// -------------------------------------------
			// ITEM 23
			// -------------------------------------------
			Group skin23_n = new Group(435, 304);
			// Item 23 reads index 22, with keys layer_281 to layer_286.
			Sprite background23_n = (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone();
			background23_n.setScale(0.5F);
			skin23_n.add2("layer_281", background23_n);

			Sprite chapNumber23_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[22].clone();
			chapNumber23_n.setLocation(196, 219);
			chapNumber23_n.setScale(0.5F);
			skin23_n.add2("layer_284", chapNumber23_n);

			Sprite txt23_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[22].clone();
			// Title at (72, 273), the same as item 20.
			txt23_n.setLocation(72, 273);
			txt23_n.setScale(0.5F);
			skin23_n.add2("layer_title_n_23", txt23_n);

			Group skin23_s = new Group(435, 304);
			skin23_s.add2("layer_282", (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone());

			Sprite chapNumber23_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
			chapNumber23_s.setLocation(196, 219);
			skin23_s.add2("layer_285", chapNumber23_s);

			Sprite txt23_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[22].clone();
			txt23_s.setLocation(72, 273);
			skin23_s.add2("layer_title_s_23", txt23_s);

			Group skin23_as = new Group(435, 304);
			skin23_as.add2("layer_283", (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone());

			Sprite chapNumber23_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
			chapNumber23_as.setLocation(196, 219);
			skin23_as.add2("layer_286", chapNumber23_as);

			Sprite txt23_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[22].clone();
			txt23_as.setLocation(72, 273);
			skin23_as.add2("layer_title_a_23", txt23_as);

			// scene_23 reads index 22.
			Button skinned23 = new Button("scene_23", 435, 304, skin23_n, skin23_s, skin23_as);
			rowPager.addChild(skinned23);

			// -------------------------------------------
			// ITEM 24
			// -------------------------------------------
			Group skin24_n = new Group(435, 304);
			// Item 24 reads index 23, with keys layer_287 to layer_292.
			Sprite background24_n = (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone();
			background24_n.setScale(0.5F);
			skin24_n.add2("layer_287", background24_n);

			Sprite chapNumber24_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[23].clone();
			chapNumber24_n.setLocation(196, 219);
			chapNumber24_n.setScale(0.5F);
			skin24_n.add2("layer_290", chapNumber24_n);

			Sprite txt24_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[23].clone();
			// Title at (33, 278).
			txt24_n.setLocation(33, 278);
			txt24_n.setScale(0.5F);
			skin24_n.add2("layer_title_n_24", txt24_n);

			Group skin24_s = new Group(435, 304);
			skin24_s.add2("layer_288", (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone());

			Sprite chapNumber24_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
			chapNumber24_s.setLocation(196, 219);
			skin24_s.add2("layer_291", chapNumber24_s);

			Sprite txt24_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[23].clone();
			txt24_s.setLocation(33, 278);
			skin24_s.add2("layer_title_s_24", txt24_s);

			Group skin24_as = new Group(435, 304);
			skin24_as.add2("layer_289", (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone());

			Sprite chapNumber24_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
			chapNumber24_as.setLocation(196, 219);
			skin24_as.add2("layer_292", chapNumber24_as);

			Sprite txt24_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[23].clone();
			txt24_as.setLocation(33, 278);
			skin24_as.add2("layer_title_a_24", txt24_as);

			// scene_24 is 435x304.
			Button skinned24 = new Button("scene_24", 435, 304, skin24_n, skin24_s, skin24_as);
			rowPager.addChild(skinned24);

			// -------------------------------------------
			// ITEM 25
			// -------------------------------------------
			Group skin25_n = new Group(435, 304);
			// Item 25 reads index 24, with keys layer_293 to layer_298.
			Sprite background25_n = (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone();
			background25_n.setScale(0.5F);
			skin25_n.add2("layer_293", background25_n);

			Sprite chapNumber25_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[24].clone();
			chapNumber25_n.setLocation(196, 219);
			chapNumber25_n.setScale(0.5F);
			skin25_n.add2("layer_296", chapNumber25_n);

			Sprite txt25_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[24].clone();
			// Title at (26, 278), second only to item 8's 24 as the leftmost title.
			txt25_n.setLocation(26, 278);
			txt25_n.setScale(0.5F);
			skin25_n.add2("layer_title_n_25", txt25_n);

			Group skin25_s = new Group(435, 304);
			skin25_s.add2("layer_294", (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone());

			Sprite chapNumber25_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
			chapNumber25_s.setLocation(196, 219);
			skin25_s.add2("layer_297", chapNumber25_s);

			Sprite txt25_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[24].clone();
			txt25_s.setLocation(26, 278);
			skin25_s.add2("layer_title_s_25", txt25_s);

			Group skin25_as = new Group(435, 304);
			skin25_as.add2("layer_295", (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone());

			Sprite chapNumber25_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
			chapNumber25_as.setLocation(196, 219);
			skin25_as.add2("layer_298", chapNumber25_as);

			Sprite txt25_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[24].clone();
			txt25_as.setLocation(26, 278);
			skin25_as.add2("layer_title_a_25", txt25_as);

			// scene_25 reads index 24.
			Button skinned25 = new Button("scene_25", 435, 304, skin25_n, skin25_s, skin25_as);
			rowPager.addChild(skinned25);

			// -------------------------------------------
			// ITEM 26
			// -------------------------------------------
			Group skin26_n = new Group(435, 304);
			// Item 26 reads index 25, with keys layer_299 to layer_304.
			Sprite background26_n = (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone();
			background26_n.setScale(0.5F);
			skin26_n.add2("layer_299", background26_n);

			Sprite chapNumber26_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[25].clone();
			chapNumber26_n.setLocation(196, 219);
			chapNumber26_n.setScale(0.5F);
			skin26_n.add2("layer_302", chapNumber26_n);

			Sprite txt26_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[25].clone();
			// Title at (89, 278), the same as item 10.
			txt26_n.setLocation(89, 278);
			txt26_n.setScale(0.5F);
			skin26_n.add2("layer_title_n_26", txt26_n);

			Group skin26_s = new Group(435, 304);
			skin26_s.add2("layer_300", (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone());

			Sprite chapNumber26_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
			chapNumber26_s.setLocation(196, 219);
			skin26_s.add2("layer_303", chapNumber26_s);

			Sprite txt26_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[25].clone();
			txt26_s.setLocation(89, 278);
			skin26_s.add2("layer_title_s_26", txt26_s);

			Group skin26_as = new Group(435, 304);
			skin26_as.add2("layer_301", (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone());

			Sprite chapNumber26_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
			chapNumber26_as.setLocation(196, 219);
			skin26_as.add2("layer_304", chapNumber26_as);

			Sprite txt26_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[25].clone();
			txt26_as.setLocation(89, 278);
			skin26_as.add2("layer_title_a_26", txt26_as);

			// scene_26 is 435x304.
			Button skinned26 = new Button("scene_26", 435, 304, skin26_n, skin26_s, skin26_as);
			rowPager.addChild(skinned26);

			// -------------------------------------------
			// ITEM 27
			// -------------------------------------------
			Group skin27_n = new Group(435, 304);
			// Item 27 reads index 26, with keys layer_305 to layer_310.
			Sprite background27_n = (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone();
			background27_n.setScale(0.5F);
			skin27_n.add2("layer_305", background27_n);

			Sprite chapNumber27_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[26].clone();
			// Number x 197, the only item using it, one right of the 196 around it.
			chapNumber27_n.setLocation(197, 219);
			chapNumber27_n.setScale(0.5F);
			skin27_n.add2("layer_308", chapNumber27_n);

			Sprite txt27_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[26].clone();
			// Title at (111, 278).
			txt27_n.setLocation(111, 278);
			txt27_n.setScale(0.5F);
			skin27_n.add2("layer_title_n_27", txt27_n);

			Group skin27_s = new Group(435, 304);
			skin27_s.add2("layer_306", (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone());

			Sprite chapNumber27_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
			chapNumber27_s.setLocation(197, 219);
			skin27_s.add2("layer_309", chapNumber27_s);

			Sprite txt27_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[26].clone();
			txt27_s.setLocation(111, 278);
			skin27_s.add2("layer_title_s_27", txt27_s);

			Group skin27_as = new Group(435, 304);
			skin27_as.add2("layer_307", (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone());

			Sprite chapNumber27_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
			chapNumber27_as.setLocation(197, 219);
			skin27_as.add2("layer_310", chapNumber27_as);

			Sprite txt27_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[26].clone();
			txt27_as.setLocation(111, 278);
			skin27_as.add2("layer_title_a_27", txt27_as);

			// scene_27 reads index 26.
			Button skinned27 = new Button("scene_27", 435, 304, skin27_n, skin27_s, skin27_as);
			rowPager.addChild(skinned27);

			// -------------------------------------------
			// ITEM 28
			// -------------------------------------------
			Group skin28_n = new Group(435, 307);
			// Item 28 reads index 27, the last index used, so every sprite array read here needs
			// at least 28 entries. Its Groups are 435x307, the only item with this height.
			Sprite background28_n = (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone();
			background28_n.setScale(0.5F);
			skin28_n.add2("layer_311", background28_n);

			Sprite chapNumber28_n = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[27].clone();
			// Number x 196, and its key layer_312 directly follows the background's layer_311.
			chapNumber28_n.setLocation(196, 219);
			chapNumber28_n.setScale(0.5F);
			skin28_n.add2("layer_312", chapNumber28_n);

			Sprite txt28_n = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_fra")[27].clone();
			// Title at (88, 273).
			txt28_n.setLocation(88, 273);
			txt28_n.setScale(0.5F);
			skin28_n.add2("layer_title_n_28", txt28_n);

			Group skin28_s = new Group(435, 307);
			skin28_s.add2("layer_313", (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone());

			Sprite chapNumber28_s = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
			chapNumber28_s.setLocation(196, 219);
			skin28_s.add2("layer_314", chapNumber28_s);

			Sprite txt28_s = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[27].clone();
			txt28_s.setLocation(88, 273);
			skin28_s.add2("layer_title_s_28", txt28_s);

			Group skin28_as = new Group(435, 307);
			skin28_as.add2("layer_315", (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone());

			Sprite chapNumber28_as = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
			chapNumber28_as.setLocation(196, 219);
			skin28_as.add2("layer_316", chapNumber28_as);

			Sprite txt28_as = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[27].clone();
			txt28_as.setLocation(88, 273);
			skin28_as.add2("layer_title_a_28", txt28_as);

			// The Button height of 307 matches item 28's Groups, between the usual 304 and the 308
			// of items 5, 19 and 20.
			Button skinned28 = new Button("scene_28", 435, 307, skin28_n, skin28_s, skin28_as);
			// Last child of the pager; a new item would follow here and read index 28.
			rowPager.addChild(skinned28);

			// Added only after all 28 children are in it, so any failure above keeps it off the
			// screen. The pager is 1395 by 308: wider than three 435-wide items (1305) but
			// narrower than four (1740), and as tall as the tallest item (308).
			addControl(rowPager);

			// Fleches droite et gauche
			ImageSprite leftArrowNormal = SpriteFinder.getSprite("arrow_left_n_BT2020_HDR");
			// The arrows come from getSprite by a single key instead of indexing a findSprites
			// array, and they are not cloned; the sprites go straight into the Buttons.
			ImageSprite leftArrowSelected = SpriteFinder.getSprite("arrow_left_s_BT2020_HDR");
			// Only two skins are given here, compared with three for each thumbnail. No location
			// is set, and the size comes from the LEFT_ARROW constants.
			addControl(new Button("left_Arrow", LEFT_ARROW_WIDTH, LEFT_ARROW_HEIGHT, leftArrowNormal,
					leftArrowSelected));

			// Same pattern as the left arrow, with the right-arrow keys.
			ImageSprite rightArrowNormal = SpriteFinder.getSprite("arrow_right_n_BT2020_HDR");
			ImageSprite rightArrowSelected = SpriteFinder.getSprite("arrow_right_s_BT2020_HDR");
			// Added last; if a getSprite call above throws, this button is skipped but the pager
			// is already on the screen.
			addControl(new Button("right_Arrow", RIGHT_ARROW_WIDTH, RIGHT_ARROW_HEIGHT, rightArrowNormal,
					rightArrowSelected));
		} catch (Exception e) {
			// The exception is only printed. init still returns normally, and the screen keeps
			// whatever controls were added before the failure.
			e.printStackTrace();
		}
	}

	@Override
	public String getId() {
		// The id is read from the static MenuBuilder.scenesTimelineId instead of a literal, so
		// this screen and MenuBuilder share one value.
		return MenuBuilder.scenesTimelineId;
	}
}
