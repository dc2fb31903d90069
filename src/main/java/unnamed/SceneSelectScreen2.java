/*
 * Builds a scene-picker screen inside init and registers its parts through addControl: a black
 * fill, a TransitionPager holding 28 scene buttons, and a left and a right arrow button. Each
 * scene button has three Groups, one for each state passed to Button (normal, selected, active).
 * Each Group stacks three cloned sprites taken at the same index from the "scenes",
 * "chapterNumbers_n"/"chapterNumbers_s" and "chapterNames_n_spa"/"chapterNames_s_spa" sets, so
 * scene_N reads element N-1 of every set. The normal Group calls setScale(0.5f) on its sprites and
 * the other two Groups do not. All three Groups share the same number and title offsets. getId
 * reports the identifier stored in MenuBuilder.scenesTimelineId.
 */
package unnamed;

/**
 * Declares no fields of its own. Every object it creates ends up either in a Group, in the pager,
 * or passed to addControl, and getId is the only other member.
 */
public class SceneSelectScreen2 extends Presentation {

	@Override
	public void init() {
		// A single try wraps the whole build, and controls are added in a fixed order: background,
		// then pager, then arrows. Suppose a lookup throws, for example
		// ArrayIndexOutOfBoundsException from a set with fewer than 28 elements, or
		// ClassCastException from a cast. Then the rest of the body is skipped and only the
		// controls already passed to addControl remain.
		try {
			// Background
			Sprite drawab = new ColorFill(1920, 1083, "#000000");
			// The fill is 1083 tall and placed at y = -3, so its unscaled extent runs from -3 to
			// -3 + 1083 = 1080. That matches the 1080 height given to the ImageControl wrapping
			// it.
			drawab.setLocation(0, -3);
			// This scale is set on the background sprite only. It is separate from the 0.5f scale
			// that the normal-state thumbnail layers receive further down.
			drawab.setScale(0.5f);
			// The background is the first control added, before the pager and the arrows. The id
			// "drawablecontrol_1" is passed through as a plain string.
			addControl(new ImageControl("drawablecontrol_1", 1920, 1080, drawab));

			// Creating button list
			final TransitionPager scene_thumbnail = new TransitionPager("scene_thumbnail", 1395, 334,
					new RowLayout(27), new FlipTransition(0f, false));

			// Scene Buttons

			{ // scene_1
				// Normal-state Group for scene_1. It is 435 by 304, the same size given to the
				// other two Groups and to the Button at the end of the block. Every block keeps
				// these four sizes equal, so a size change belongs in all four places.
				Group normal = new Group(435, 304);
				// Index 0 is the first of the 28 indices this screen reads, and scene_N uses index
				// N-1 of each set. The cast applies to what clone() returns; a clone that is not
				// an ImageSprite throws ClassCastException into the outer catch.
				Sprite layer_2 = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
				// Only the normal Group calls setScale(0.5f). The selected and active Groups below
				// never call setScale on their sprites.
				layer_2.setScale(0.5f);
				normal.add2("layer_2", layer_2);
				// The number layer comes from the chapterNumbers_n set in the normal Group, while
				// the selected and active Groups read chapterNumbers_s at the same index.
				Sprite layer_5 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[0].clone();
				// 210 is the largest number-layer x among the 28 buttons; the others range from
				// 196 to 206. The y of 219 is shared by all 28 buttons and all three states.
				layer_5.setLocation(210, 219);
				layer_5.setScale(0.5f);
				normal.add2("layer_5", layer_5);
				Sprite layer_title_n_1 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[0].clone();
				// Title offset (144, 273): 144 is the largest title x on this screen. 273 is one
				// of only two title y values used, the other being 278.
				layer_title_n_1.setLocation(144, 273);
				layer_title_n_1.setScale(0.5f);
				normal.add2("layer_title_n_1", layer_title_n_1);

				// Same size and the same layer offsets as the normal Group. It differs only in
				// reading the _s sets for number and title and in leaving scale unset.
				Group selected = new Group(435, 304);
				// Declared as ImageSprite where the normal Group declares Sprite. Only the static
				// type differs; add2 receives the same kind of object either way.
				ImageSprite layer_3 = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
				selected.add2("layer_3", layer_3);
				Sprite layer_7 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
				layer_7.setLocation(210, 219);
				selected.add2("layer_7", layer_7);
				Sprite layer_title_s_1 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[0].clone();
				layer_title_s_1.setLocation(144, 273);
				selected.add2("layer_title_s_1", layer_title_s_1);

				// The active Group repeats findSprites and clone for the same three sets instead
				// of reusing the selected Group's sprites, so the two Groups hold separate
				// objects.
				Group active = new Group(435, 304);
				ImageSprite layer_4 = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
				active.add2("layer_4", layer_4);
				Sprite layer_9 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
				layer_9.setLocation(210, 219);
				active.add2("layer_9", layer_9);
				Sprite layer_title_a_1 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[0].clone();
				layer_title_a_1.setLocation(144, 273);
				active.add2("layer_title_a_1", layer_title_a_1);

				// The Button takes the id, the size and the three Groups in normal, selected,
				// active order. The pager receives the buttons in block order, scene_1 first and
				// scene_28 last.
				scene_thumbnail.addChild(new Button("scene_1", 435, 304, normal, selected, active));
			}

			{ // scene_2
				// scene_2 reads index 1 of every set and uses 435 by 304, the size shared by 24 of
				// the 28 buttons.
				Group normal = new Group(435, 304);
				Sprite layer_10 = (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone();
				layer_10.setScale(0.5f);
				normal.add2("layer_10", layer_10);
				Sprite layer_17 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[1].clone();
				// Number x 205 is used by seven buttons: scenes 2, 3, 5, 6, 7, 8 and 9.
				layer_17.setLocation(205, 219);
				layer_17.setScale(0.5f);
				normal.add2("layer_17", layer_17);
				Sprite layer_title_n_2 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[1].clone();
				// Title at (61, 273); scene_11 uses the same pair.
				layer_title_n_2.setLocation(61, 273);
				layer_title_n_2.setScale(0.5f);
				normal.add2("layer_title_n_2", layer_title_n_2);

				Group selected = new Group(435, 304);
				// As in every block, the selected Group's scene image gets no setLocation,
				// matching the normal Group's scene image.
				ImageSprite layer_11 = (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone();
				selected.add2("layer_11", layer_11);
				Sprite layer_26 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
				layer_26.setLocation(205, 219);
				selected.add2("layer_26", layer_26);
				Sprite layer_title_s_2 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[1].clone();
				layer_title_s_2.setLocation(61, 273);
				selected.add2("layer_title_s_2", layer_title_s_2);

				Group active = new Group(435, 304);
				ImageSprite layer_13 = (ImageSprite) SpriteFinder.findSprites("scenes")[1].clone();
				active.add2("layer_13", layer_13);
				Sprite layer_27 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
				layer_27.setLocation(205, 219);
				active.add2("layer_27", layer_27);
				Sprite layer_title_a_2 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[1].clone();
				layer_title_a_2.setLocation(61, 273);
				active.add2("layer_title_a_2", layer_title_a_2);

				// Id "scene_2" follows the block label. None of the 28 ids is repeated, so any
				// lookup by id finds one button.
				scene_thumbnail.addChild(new Button("scene_2", 435, 304, normal, selected, active));
			}

			{ // scene_3
				// scene_3 reads index 2 of each set.
				Group normal = new Group(435, 304);
				Sprite layer_28 = (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone();
				layer_28.setScale(0.5f);
				normal.add2("layer_28", layer_28);
				Sprite layer_34 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[2].clone();
				layer_34.setLocation(205, 219);
				layer_34.setScale(0.5f);
				normal.add2("layer_34", layer_34);
				Sprite layer_title_n_3 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[2].clone();
				// The title y moves from 273 to 278 here. In a 304-tall Group, 304 - 278 = 26
				// units remain below the title offset, against 304 - 273 = 31 for the 273 rows.
				layer_title_n_3.setLocation(59, 278);
				layer_title_n_3.setScale(0.5f);
				normal.add2("layer_title_n_3", layer_title_n_3);

				Group selected = new Group(435, 304);
				ImageSprite layer_29 = (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone();
				selected.add2("layer_29", layer_29);
				Sprite layer_35 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
				layer_35.setLocation(205, 219);
				selected.add2("layer_35", layer_35);
				Sprite layer_title_s_3 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[2].clone();
				layer_title_s_3.setLocation(59, 278);
				selected.add2("layer_title_s_3", layer_title_s_3);

				Group active = new Group(435, 304);
				ImageSprite layer_33 = (ImageSprite) SpriteFinder.findSprites("scenes")[2].clone();
				active.add2("layer_33", layer_33);
				Sprite layer_36 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
				layer_36.setLocation(205, 219);
				active.add2("layer_36", layer_36);
				Sprite layer_title_a_3 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[2].clone();
				layer_title_a_3.setLocation(59, 278);
				active.add2("layer_title_a_3", layer_title_a_3);

				// Third child of the pager.
				scene_thumbnail.addChild(new Button("scene_3", 435, 304, normal, selected, active));
			}

			{ // scene_4
				// scene_4 reads index 3.
				Group normal = new Group(435, 304);
				Sprite layer_37 = (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone();
				layer_37.setScale(0.5f);
				normal.add2("layer_37", layer_37);
				Sprite layer_40 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[3].clone();
				// 204 occurs only in scene_4, one unit left of the 205 used by its neighbours.
				layer_40.setLocation(204, 219);
				layer_40.setScale(0.5f);
				normal.add2("layer_40", layer_40);
				Sprite layer_title_n_4 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[3].clone();
				// Title x 135 is repeated in the selected and active Groups below.
				layer_title_n_4.setLocation(135, 278);
				layer_title_n_4.setScale(0.5f);
				normal.add2("layer_title_n_4", layer_title_n_4);

				Group selected = new Group(435, 304);
				ImageSprite layer_38 = (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone();
				selected.add2("layer_38", layer_38);
				Sprite layer_41 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
				layer_41.setLocation(204, 219);
				selected.add2("layer_41", layer_41);
				Sprite layer_title_s_4 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[3].clone();
				layer_title_s_4.setLocation(135, 278);
				selected.add2("layer_title_s_4", layer_title_s_4);

				Group active = new Group(435, 304);
				ImageSprite layer_39 = (ImageSprite) SpriteFinder.findSprites("scenes")[3].clone();
				active.add2("layer_39", layer_39);
				Sprite layer_42 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
				layer_42.setLocation(204, 219);
				active.add2("layer_42", layer_42);
				Sprite layer_title_a_4 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[3].clone();
				layer_title_a_4.setLocation(135, 278);
				active.add2("layer_title_a_4", layer_title_a_4);

				// Fourth child, still at the common 304 height.
				scene_thumbnail.addChild(new Button("scene_4", 435, 304, normal, selected, active));
			}

			{ // scene_5
				// scene_5 is the only button 308 tall. The normal, selected and active Groups and
				// the Button all repeat 308, keeping the four values in step.
				Group normal = new Group(435, 308);
				Sprite layer_43 = (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone();
				layer_43.setScale(0.5f);
				normal.add2("layer_43", layer_43);
				Sprite layer_46 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[4].clone();
				layer_46.setLocation(205, 219);
				layer_46.setScale(0.5f);
				normal.add2("layer_46", layer_46);
				Sprite layer_title_n_5 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[4].clone();
				// Title (53, 278) in a 308-tall Group leaves 308 - 278 = 30 units below the title
				// offset, four more than in the 304-tall buttons.
				layer_title_n_5.setLocation(53, 278);
				layer_title_n_5.setScale(0.5f);
				normal.add2("layer_title_n_5", layer_title_n_5);

				Group selected = new Group(435, 308);
				ImageSprite layer_44 = (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone();
				selected.add2("layer_44", layer_44);
				Sprite layer_47 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
				layer_47.setLocation(205, 219);
				selected.add2("layer_47", layer_47);
				Sprite layer_title_s_5 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[4].clone();
				layer_title_s_5.setLocation(53, 278);
				selected.add2("layer_title_s_5", layer_title_s_5);

				Group active = new Group(435, 308);
				ImageSprite layer_45 = (ImageSprite) SpriteFinder.findSprites("scenes")[4].clone();
				active.add2("layer_45", layer_45);
				Sprite layer_48 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
				layer_48.setLocation(205, 219);
				active.add2("layer_48", layer_48);
				Sprite layer_title_a_5 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[4].clone();
				layer_title_a_5.setLocation(53, 278);
				active.add2("layer_title_a_5", layer_title_a_5);

				// The Button height matches the Groups at 308. It does not match the 304 of its
				// neighbours or the pager's 334.
				scene_thumbnail.addChild(new Button("scene_5", 435, 308, normal, selected, active));
			}

			{ // scene_6
				// scene_6 returns to 435 by 304 and reads index 5.
				Group normal = new Group(435, 304);
				Sprite layer_49 = (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone();
				layer_49.setScale(0.5f);
				normal.add2("layer_49", layer_49);
				Sprite layer_52 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[5].clone();
				layer_52.setLocation(205, 219);
				layer_52.setScale(0.5f);
				normal.add2("layer_52", layer_52);
				Sprite layer_title_n_6 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[5].clone();
				// Title (76, 278) is also used by scene_17 and scene_20.
				layer_title_n_6.setLocation(76, 278);
				layer_title_n_6.setScale(0.5f);
				normal.add2("layer_title_n_6", layer_title_n_6);

				Group selected = new Group(435, 304);
				ImageSprite layer_50 = (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone();
				selected.add2("layer_50", layer_50);
				Sprite layer_53 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
				layer_53.setLocation(205, 219);
				selected.add2("layer_53", layer_53);
				Sprite layer_title_s_6 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[5].clone();
				layer_title_s_6.setLocation(76, 278);
				selected.add2("layer_title_s_6", layer_title_s_6);

				Group active = new Group(435, 304);
				ImageSprite layer_51 = (ImageSprite) SpriteFinder.findSprites("scenes")[5].clone();
				active.add2("layer_51", layer_51);
				Sprite layer_54 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
				layer_54.setLocation(205, 219);
				active.add2("layer_54", layer_54);
				Sprite layer_title_a_6 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[5].clone();
				layer_title_a_6.setLocation(76, 278);
				active.add2("layer_title_a_6", layer_title_a_6);

				// Sixth child of the pager.
				scene_thumbnail.addChild(new Button("scene_6", 435, 304, normal, selected, active));
			}

			{ // scene_7
				// scene_7 reads index 6.
				Group normal = new Group(435, 304);
				Sprite layer_64 = (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone();
				layer_64.setScale(0.5f);
				normal.add2("layer_64", layer_64);
				Sprite layer_67 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[6].clone();
				layer_67.setLocation(205, 219);
				layer_67.setScale(0.5f);
				normal.add2("layer_67", layer_67);
				Sprite layer_title_n_7 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[6].clone();
				// 31 is the smallest title x of the 28 buttons; scene_1's 144 is the largest.
				layer_title_n_7.setLocation(31, 278);
				layer_title_n_7.setScale(0.5f);
				normal.add2("layer_title_n_7", layer_title_n_7);

				Group selected = new Group(435, 304);
				ImageSprite layer_65 = (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone();
				selected.add2("layer_65", layer_65);
				Sprite layer_69 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
				layer_69.setLocation(205, 219);
				selected.add2("layer_69", layer_69);
				Sprite layer_title_s_7 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[6].clone();
				layer_title_s_7.setLocation(31, 278);
				selected.add2("layer_title_s_7", layer_title_s_7);

				Group active = new Group(435, 304);
				ImageSprite layer_66 = (ImageSprite) SpriteFinder.findSprites("scenes")[6].clone();
				active.add2("layer_66", layer_66);
				Sprite layer_70 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
				layer_70.setLocation(205, 219);
				active.add2("layer_70", layer_70);
				Sprite layer_title_a_7 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[6].clone();
				layer_title_a_7.setLocation(31, 278);
				active.add2("layer_title_a_7", layer_title_a_7);

				// Seventh child.
				scene_thumbnail.addChild(new Button("scene_7", 435, 304, normal, selected, active));
			}

			{ // scene_8
				// scene_8 reads index 7.
				Group normal = new Group(435, 304);
				Sprite layer_71 = (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone();
				layer_71.setScale(0.5f);
				normal.add2("layer_71", layer_71);
				Sprite layer_80 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[7].clone();
				layer_80.setLocation(205, 219);
				layer_80.setScale(0.5f);
				normal.add2("layer_80", layer_80);
				Sprite layer_title_n_8 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[7].clone();
				// Title (70, 273) is one of the nine 273 rows: scenes 1, 2, 8, 11, 14, 23, 26, 27
				// and 28.
				layer_title_n_8.setLocation(70, 273);
				layer_title_n_8.setScale(0.5f);
				normal.add2("layer_title_n_8", layer_title_n_8);

				Group selected = new Group(435, 304);
				ImageSprite layer_78 = (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone();
				selected.add2("layer_78", layer_78);
				Sprite layer_81 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
				layer_81.setLocation(205, 219);
				selected.add2("layer_81", layer_81);
				Sprite layer_title_s_8 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[7].clone();
				layer_title_s_8.setLocation(70, 273);
				selected.add2("layer_title_s_8", layer_title_s_8);

				Group active = new Group(435, 304);
				ImageSprite layer_79 = (ImageSprite) SpriteFinder.findSprites("scenes")[7].clone();
				active.add2("layer_79", layer_79);
				Sprite layer_83 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
				layer_83.setLocation(205, 219);
				active.add2("layer_83", layer_83);
				Sprite layer_title_a_8 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[7].clone();
				layer_title_a_8.setLocation(70, 273);
				active.add2("layer_title_a_8", layer_title_a_8);

				// Eighth child.
				scene_thumbnail.addChild(new Button("scene_8", 435, 304, normal, selected, active));
			}

			{ // scene_9
				// scene_9 reads index 8.
				Group normal = new Group(435, 304);
				Sprite layer_84 = (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone();
				layer_84.setScale(0.5f);
				normal.add2("layer_84", layer_84);
				Sprite layer_87 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[8].clone();
				layer_87.setLocation(205, 219);
				layer_87.setScale(0.5f);
				normal.add2("layer_87", layer_87);
				Sprite layer_title_n_9 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[8].clone();
				// Title (71, 278) is one unit right of scene_8's title x but five units lower.
				layer_title_n_9.setLocation(71, 278);
				layer_title_n_9.setScale(0.5f);
				normal.add2("layer_title_n_9", layer_title_n_9);

				Group selected = new Group(435, 304);
				ImageSprite layer_85 = (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone();
				selected.add2("layer_85", layer_85);
				Sprite layer_88 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
				layer_88.setLocation(205, 219);
				selected.add2("layer_88", layer_88);
				Sprite layer_title_s_9 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[8].clone();
				layer_title_s_9.setLocation(71, 278);
				selected.add2("layer_title_s_9", layer_title_s_9);

				Group active = new Group(435, 304);
				ImageSprite layer_86 = (ImageSprite) SpriteFinder.findSprites("scenes")[8].clone();
				active.add2("layer_86", layer_86);
				Sprite layer_92 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
				layer_92.setLocation(205, 219);
				active.add2("layer_92", layer_92);
				Sprite layer_title_a_9 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[8].clone();
				layer_title_a_9.setLocation(71, 278);
				active.add2("layer_title_a_9", layer_title_a_9);

				// Ninth child.
				scene_thumbnail.addChild(new Button("scene_9", 435, 304, normal, selected, active));
			}

			{ // scene_10
				// scene_10 reads index 9, the first two-digit scene id.
				Group normal = new Group(435, 304);
				Sprite layer_93 = (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone();
				layer_93.setScale(0.5f);
				normal.add2("layer_93", layer_93);
				Sprite layer_98 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[9].clone();
				// Number x 200 is shared with scenes 14, 16 and 19.
				layer_98.setLocation(200, 219);
				layer_98.setScale(0.5f);
				normal.add2("layer_98", layer_98);
				Sprite layer_title_n_10 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[9].clone();
				// Title (90, 278).
				layer_title_n_10.setLocation(90, 278);
				layer_title_n_10.setScale(0.5f);
				normal.add2("layer_title_n_10", layer_title_n_10);

				Group selected = new Group(435, 304);
				ImageSprite layer_94 = (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone();
				selected.add2("layer_94", layer_94);
				Sprite layer_99 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
				layer_99.setLocation(200, 219);
				selected.add2("layer_99", layer_99);
				Sprite layer_title_s_10 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[9].clone();
				layer_title_s_10.setLocation(90, 278);
				selected.add2("layer_title_s_10", layer_title_s_10);

				Group active = new Group(435, 304);
				ImageSprite layer_97 = (ImageSprite) SpriteFinder.findSprites("scenes")[9].clone();
				active.add2("layer_97", layer_97);
				Sprite layer_100 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
				layer_100.setLocation(200, 219);
				active.add2("layer_100", layer_100);
				Sprite layer_title_a_10 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[9].clone();
				layer_title_a_10.setLocation(90, 278);
				active.add2("layer_title_a_10", layer_title_a_10);

				// Tenth child.
				scene_thumbnail.addChild(new Button("scene_10", 435, 304, normal, selected, active));
			}

			{ // scene_11
				// scene_11 reads index 10.
				Group normal = new Group(435, 304);
				Sprite layer_101 = (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone();
				layer_101.setScale(0.5f);
				normal.add2("layer_101", layer_101);
				Sprite layer_107 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[10].clone();
				// 206 is used only by scene_11. It is the second-largest number x, after scene_1's
				// 210.
				layer_107.setLocation(206, 219);
				layer_107.setScale(0.5f);
				normal.add2("layer_107", layer_107);
				Sprite layer_title_n_11 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[10].clone();
				// Title (61, 273), the same pair as scene_2.
				layer_title_n_11.setLocation(61, 273);
				layer_title_n_11.setScale(0.5f);
				normal.add2("layer_title_n_11", layer_title_n_11);

				Group selected = new Group(435, 304);
				ImageSprite layer_102 = (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone();
				selected.add2("layer_102", layer_102);
				Sprite layer_108 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
				layer_108.setLocation(206, 219);
				selected.add2("layer_108", layer_108);
				Sprite layer_title_s_11 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[10].clone();
				layer_title_s_11.setLocation(61, 273);
				selected.add2("layer_title_s_11", layer_title_s_11);

				Group active = new Group(435, 304);
				ImageSprite layer_103 = (ImageSprite) SpriteFinder.findSprites("scenes")[10].clone();
				active.add2("layer_103", layer_103);
				Sprite layer_118 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
				layer_118.setLocation(206, 219);
				active.add2("layer_118", layer_118);
				Sprite layer_title_a_11 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[10].clone();
				layer_title_a_11.setLocation(61, 273);
				active.add2("layer_title_a_11", layer_title_a_11);

				// Eleventh child.
				scene_thumbnail.addChild(new Button("scene_11", 435, 304, normal, selected, active));
			}

			{ // scene_12
				// scene_12 reads index 11.
				Group normal = new Group(435, 304);
				Sprite layer_119 = (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone();
				layer_119.setScale(0.5f);
				normal.add2("layer_119", layer_119);
				Sprite layer_187 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[11].clone();
				// Number x 201 is used by six buttons: scenes 12, 13, 15, 17, 18 and 21.
				layer_187.setLocation(201, 219);
				layer_187.setScale(0.5f);
				normal.add2("layer_187", layer_187);
				Sprite layer_title_n_12 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[11].clone();
				// Title x 127 is repeated in all three states of this block.
				layer_title_n_12.setLocation(127, 278);
				layer_title_n_12.setScale(0.5f);
				normal.add2("layer_title_n_12", layer_title_n_12);

				Group selected = new Group(435, 304);
				ImageSprite layer_179 = (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone();
				selected.add2("layer_179", layer_179);
				Sprite layer_188 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
				layer_188.setLocation(201, 219);
				selected.add2("layer_188", layer_188);
				Sprite layer_title_s_12 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[11].clone();
				layer_title_s_12.setLocation(127, 278);
				selected.add2("layer_title_s_12", layer_title_s_12);

				Group active = new Group(435, 304);
				ImageSprite layer_182 = (ImageSprite) SpriteFinder.findSprites("scenes")[11].clone();
				active.add2("layer_182", layer_182);
				Sprite layer_189 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
				layer_189.setLocation(201, 219);
				active.add2("layer_189", layer_189);
				Sprite layer_title_a_12 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[11].clone();
				layer_title_a_12.setLocation(127, 278);
				active.add2("layer_title_a_12", layer_title_a_12);

				// Twelfth child.
				scene_thumbnail.addChild(new Button("scene_12", 435, 304, normal, selected, active));
			}

			{ // scene_13
				// scene_13 reads index 12.
				Group normal = new Group(435, 304);
				Sprite layer_190 = (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone();
				layer_190.setScale(0.5f);
				normal.add2("layer_190", layer_190);
				Sprite layer_196 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[12].clone();
				layer_196.setLocation(201, 219);
				layer_196.setScale(0.5f);
				normal.add2("layer_196", layer_196);
				Sprite layer_title_n_13 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[12].clone();
				// Title (100, 278).
				layer_title_n_13.setLocation(100, 278);
				layer_title_n_13.setScale(0.5f);
				normal.add2("layer_title_n_13", layer_title_n_13);

				Group selected = new Group(435, 304);
				ImageSprite layer_191 = (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone();
				selected.add2("layer_191", layer_191);
				Sprite layer_197 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
				layer_197.setLocation(201, 219);
				selected.add2("layer_197", layer_197);
				Sprite layer_title_s_13 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[12].clone();
				layer_title_s_13.setLocation(100, 278);
				selected.add2("layer_title_s_13", layer_title_s_13);

				Group active = new Group(435, 304);
				ImageSprite layer_193 = (ImageSprite) SpriteFinder.findSprites("scenes")[12].clone();
				active.add2("layer_193", layer_193);
				Sprite layer_198 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
				layer_198.setLocation(201, 219);
				active.add2("layer_198", layer_198);
				Sprite layer_title_a_13 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[12].clone();
				layer_title_a_13.setLocation(100, 278);
				active.add2("layer_title_a_13", layer_title_a_13);

				// Thirteenth child.
				scene_thumbnail.addChild(new Button("scene_13", 435, 304, normal, selected, active));
			}

			{ // scene_14
				// scene_14 reads index 13.
				Group normal = new Group(435, 304);
				Sprite layer_199 = (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone();
				layer_199.setScale(0.5f);
				normal.add2("layer_199", layer_199);
				Sprite layer_204 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[13].clone();
				// Number x 200, like scene_10.
				layer_204.setLocation(200, 219);
				layer_204.setScale(0.5f);
				normal.add2("layer_204", layer_204);
				Sprite layer_title_n_14 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[13].clone();
				// Title (99, 273), the same pair as scene_26.
				layer_title_n_14.setLocation(99, 273);
				layer_title_n_14.setScale(0.5f);
				normal.add2("layer_title_n_14", layer_title_n_14);

				Group selected = new Group(435, 304);
				ImageSprite layer_200 = (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone();
				selected.add2("layer_200", layer_200);
				Sprite layer_208 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
				layer_208.setLocation(200, 219);
				selected.add2("layer_208", layer_208);
				Sprite layer_title_s_14 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[13].clone();
				layer_title_s_14.setLocation(99, 273);
				selected.add2("layer_title_s_14", layer_title_s_14);

				Group active = new Group(435, 304);
				ImageSprite layer_202 = (ImageSprite) SpriteFinder.findSprites("scenes")[13].clone();
				active.add2("layer_202", layer_202);
				Sprite layer_209 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
				layer_209.setLocation(200, 219);
				active.add2("layer_209", layer_209);
				Sprite layer_title_a_14 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[13].clone();
				layer_title_a_14.setLocation(99, 273);
				active.add2("layer_title_a_14", layer_title_a_14);

				// Fourteenth child.
				scene_thumbnail.addChild(new Button("scene_14", 435, 304, normal, selected, active));
			}

			{ // scene_15
				// scene_15 reads index 14.
				Group normal = new Group(435, 304);
				Sprite layer_210 = (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone();
				layer_210.setScale(0.5f);
				normal.add2("layer_210", layer_210);
				Sprite layer_217 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[14].clone();
				layer_217.setLocation(201, 219);
				layer_217.setScale(0.5f);
				normal.add2("layer_217", layer_217);
				Sprite layer_title_n_15 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[14].clone();
				// Title x 131 is the third-largest, after 144 (scene_1) and 135 (scene_4).
				layer_title_n_15.setLocation(131, 278);
				layer_title_n_15.setScale(0.5f);
				normal.add2("layer_title_n_15", layer_title_n_15);

				Group selected = new Group(435, 304);
				ImageSprite layer_215 = (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone();
				selected.add2("layer_215", layer_215);
				Sprite layer_218 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
				layer_218.setLocation(201, 219);
				selected.add2("layer_218", layer_218);
				Sprite layer_title_s_15 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[14].clone();
				layer_title_s_15.setLocation(131, 278);
				selected.add2("layer_title_s_15", layer_title_s_15);

				Group active = new Group(435, 304);
				ImageSprite layer_216 = (ImageSprite) SpriteFinder.findSprites("scenes")[14].clone();
				active.add2("layer_216", layer_216);
				Sprite layer_220 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
				layer_220.setLocation(201, 219);
				active.add2("layer_220", layer_220);
				Sprite layer_title_a_15 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[14].clone();
				layer_title_a_15.setLocation(131, 278);
				active.add2("layer_title_a_15", layer_title_a_15);

				// Fifteenth child.
				scene_thumbnail.addChild(new Button("scene_15", 435, 304, normal, selected, active));
			}

			{ // scene_16
				// scene_16 reads index 15.
				Group normal = new Group(435, 304);
				Sprite layer_221 = (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone();
				layer_221.setScale(0.5f);
				normal.add2("layer_221", layer_221);
				Sprite layer_224 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[15].clone();
				layer_224.setLocation(200, 219);
				layer_224.setScale(0.5f);
				normal.add2("layer_224", layer_224);
				Sprite layer_title_n_16 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[15].clone();
				// Title x 35 is the second-smallest, after scene_7's 31.
				layer_title_n_16.setLocation(35, 278);
				layer_title_n_16.setScale(0.5f);
				normal.add2("layer_title_n_16", layer_title_n_16);

				Group selected = new Group(435, 304);
				ImageSprite layer_222 = (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone();
				selected.add2("layer_222", layer_222);
				Sprite layer_225 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
				layer_225.setLocation(200, 219);
				selected.add2("layer_225", layer_225);
				Sprite layer_title_s_16 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[15].clone();
				layer_title_s_16.setLocation(35, 278);
				selected.add2("layer_title_s_16", layer_title_s_16);

				Group active = new Group(435, 304);
				ImageSprite layer_223 = (ImageSprite) SpriteFinder.findSprites("scenes")[15].clone();
				active.add2("layer_223", layer_223);
				Sprite layer_226 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
				layer_226.setLocation(200, 219);
				active.add2("layer_226", layer_226);
				Sprite layer_title_a_16 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[15].clone();
				layer_title_a_16.setLocation(35, 278);
				active.add2("layer_title_a_16", layer_title_a_16);

				// Sixteenth child.
				scene_thumbnail.addChild(new Button("scene_16", 435, 304, normal, selected, active));
			}

			{ // scene_17
				// scene_17 reads index 16.
				Group normal = new Group(435, 304);
				Sprite layer_227 = (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone();
				layer_227.setScale(0.5f);
				normal.add2("layer_227", layer_227);
				Sprite layer_230 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[16].clone();
				layer_230.setLocation(201, 219);
				layer_230.setScale(0.5f);
				normal.add2("layer_230", layer_230);
				Sprite layer_title_n_17 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[16].clone();
				// Title (76, 278), the same as scene_6 and scene_20.
				layer_title_n_17.setLocation(76, 278);
				layer_title_n_17.setScale(0.5f);
				normal.add2("layer_title_n_17", layer_title_n_17);

				Group selected = new Group(435, 304);
				ImageSprite layer_228 = (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone();
				selected.add2("layer_228", layer_228);
				Sprite layer_231 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
				layer_231.setLocation(201, 219);
				selected.add2("layer_231", layer_231);
				Sprite layer_title_s_17 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[16].clone();
				layer_title_s_17.setLocation(76, 278);
				selected.add2("layer_title_s_17", layer_title_s_17);

				Group active = new Group(435, 304);
				ImageSprite layer_229 = (ImageSprite) SpriteFinder.findSprites("scenes")[16].clone();
				active.add2("layer_229", layer_229);
				Sprite layer_232 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
				layer_232.setLocation(201, 219);
				active.add2("layer_232", layer_232);
				Sprite layer_title_a_17 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[16].clone();
				layer_title_a_17.setLocation(76, 278);
				active.add2("layer_title_a_17", layer_title_a_17);

				// Seventeenth child.
				scene_thumbnail.addChild(new Button("scene_17", 435, 304, normal, selected, active));
			}

			{ // scene_18
				// scene_18 is the first of three buttons 334 tall, with scene_25 and scene_26. 334
				// is also the pager's height, so these are the buttons that fill it vertically.
				Group normal = new Group(435, 334);
				Sprite layer_248 = (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone();
				layer_248.setScale(0.5f);
				normal.add2("layer_248", layer_248);
				Sprite layer_251 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[17].clone();
				layer_251.setLocation(201, 219);
				layer_251.setScale(0.5f);
				normal.add2("layer_251", layer_251);
				Sprite layer_title_n_18 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[17].clone();
				// Title (93, 278) in a 334-tall Group leaves 334 - 278 = 56 units below the title
				// offset. The layer offsets are the same as in 304-tall buttons; only the Group
				// and Button height changes.
				layer_title_n_18.setLocation(93, 278);
				layer_title_n_18.setScale(0.5f);
				normal.add2("layer_title_n_18", layer_title_n_18);

				Group selected = new Group(435, 334);
				ImageSprite layer_249 = (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone();
				selected.add2("layer_249", layer_249);
				Sprite layer_252 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
				layer_252.setLocation(201, 219);
				selected.add2("layer_252", layer_252);
				Sprite layer_title_s_18 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[17].clone();
				layer_title_s_18.setLocation(93, 278);
				selected.add2("layer_title_s_18", layer_title_s_18);

				Group active = new Group(435, 334);
				ImageSprite layer_250 = (ImageSprite) SpriteFinder.findSprites("scenes")[17].clone();
				active.add2("layer_250", layer_250);
				Sprite layer_253 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
				layer_253.setLocation(201, 219);
				active.add2("layer_253", layer_253);
				Sprite layer_title_a_18 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[17].clone();
				layer_title_a_18.setLocation(93, 278);
				active.add2("layer_title_a_18", layer_title_a_18);

				// The Button repeats 334 to match its three Groups.
				scene_thumbnail.addChild(new Button("scene_18", 435, 334, normal, selected, active));
			}

			{ // scene_19
				// scene_19 reads index 18 and goes back to 304.
				Group normal = new Group(435, 304);
				Sprite layer_254 = (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone();
				layer_254.setScale(0.5f);
				normal.add2("layer_254", layer_254);
				Sprite layer_257 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[18].clone();
				layer_257.setLocation(200, 219);
				layer_257.setScale(0.5f);
				normal.add2("layer_257", layer_257);
				Sprite layer_title_n_19 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[18].clone();
				// Title (46, 278).
				layer_title_n_19.setLocation(46, 278);
				layer_title_n_19.setScale(0.5f);
				normal.add2("layer_title_n_19", layer_title_n_19);

				Group selected = new Group(435, 304);
				ImageSprite layer_255 = (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone();
				selected.add2("layer_255", layer_255);
				Sprite layer_258 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
				layer_258.setLocation(200, 219);
				selected.add2("layer_258", layer_258);
				Sprite layer_title_s_19 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[18].clone();
				layer_title_s_19.setLocation(46, 278);
				selected.add2("layer_title_s_19", layer_title_s_19);

				Group active = new Group(435, 304);
				ImageSprite layer_256 = (ImageSprite) SpriteFinder.findSprites("scenes")[18].clone();
				active.add2("layer_256", layer_256);
				Sprite layer_259 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
				layer_259.setLocation(200, 219);
				active.add2("layer_259", layer_259);
				Sprite layer_title_a_19 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[18].clone();
				layer_title_a_19.setLocation(46, 278);
				active.add2("layer_title_a_19", layer_title_a_19);

				// Nineteenth child.
				scene_thumbnail.addChild(new Button("scene_19", 435, 304, normal, selected, active));
			}

			{ // scene_20
				// scene_20 reads index 19.
				Group normal = new Group(435, 304);
				Sprite layer_260 = (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone();
				layer_260.setScale(0.5f);
				normal.add2("layer_260", layer_260);
				Sprite layer_263 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[19].clone();
				// Number x 196 starts a run used by scenes 20, 22, 23, 24, 25, 26 and 28, seven
				// buttons in all.
				layer_263.setLocation(196, 219);
				layer_263.setScale(0.5f);
				normal.add2("layer_263", layer_263);
				Sprite layer_title_n_20 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[19].clone();
				// Title (76, 278), the third use of this pair.
				layer_title_n_20.setLocation(76, 278);
				layer_title_n_20.setScale(0.5f);
				normal.add2("layer_title_n_20", layer_title_n_20);

				Group selected = new Group(435, 304);
				ImageSprite layer_261 = (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone();
				selected.add2("layer_261", layer_261);
				Sprite layer_264 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
				layer_264.setLocation(196, 219);
				selected.add2("layer_264", layer_264);
				Sprite layer_title_s_20 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[19].clone();
				layer_title_s_20.setLocation(76, 278);
				selected.add2("layer_title_s_20", layer_title_s_20);

				Group active = new Group(435, 304);
				ImageSprite layer_262 = (ImageSprite) SpriteFinder.findSprites("scenes")[19].clone();
				active.add2("layer_262", layer_262);
				Sprite layer_265 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
				layer_265.setLocation(196, 219);
				active.add2("layer_265", layer_265);
				Sprite layer_title_a_20 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[19].clone();
				layer_title_a_20.setLocation(76, 278);
				active.add2("layer_title_a_20", layer_title_a_20);

				// Twentieth child.
				scene_thumbnail.addChild(new Button("scene_20", 435, 304, normal, selected, active));
			}

			{ // scene_21
				// scene_21 reads index 20.
				Group normal = new Group(435, 304);
				Sprite layer_266 = (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone();
				layer_266.setScale(0.5f);
				normal.add2("layer_266", layer_266);
				Sprite layer_269 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[20].clone();
				// Number x is back at 201 for this one block, between the 196 of scene_20 and
				// scene_22.
				layer_269.setLocation(201, 219);
				layer_269.setScale(0.5f);
				normal.add2("layer_269", layer_269);
				Sprite layer_title_n_21 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[20].clone();
				// Title (45, 278).
				layer_title_n_21.setLocation(45, 278);
				layer_title_n_21.setScale(0.5f);
				normal.add2("layer_title_n_21", layer_title_n_21);

				Group selected = new Group(435, 304);
				ImageSprite layer_267 = (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone();
				selected.add2("layer_267", layer_267);
				Sprite layer_270 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
				layer_270.setLocation(201, 219);
				selected.add2("layer_270", layer_270);
				Sprite layer_title_s_21 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[20].clone();
				layer_title_s_21.setLocation(45, 278);
				selected.add2("layer_title_s_21", layer_title_s_21);

				Group active = new Group(435, 304);
				ImageSprite layer_268 = (ImageSprite) SpriteFinder.findSprites("scenes")[20].clone();
				active.add2("layer_268", layer_268);
				Sprite layer_271 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
				layer_271.setLocation(201, 219);
				active.add2("layer_271", layer_271);
				Sprite layer_title_a_21 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[20].clone();
				layer_title_a_21.setLocation(45, 278);
				active.add2("layer_title_a_21", layer_title_a_21);

				// Twenty-first child.
				scene_thumbnail.addChild(new Button("scene_21", 435, 304, normal, selected, active));
			}

			{ // scene_22
				// scene_22 reads index 21.
				Group normal = new Group(435, 304);
				Sprite layer_272 = (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone();
				layer_272.setScale(0.5f);
				normal.add2("layer_272", layer_272);
				Sprite layer_275 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[21].clone();
				layer_275.setLocation(196, 219);
				layer_275.setScale(0.5f);
				normal.add2("layer_275", layer_275);
				Sprite layer_title_n_22 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[21].clone();
				// Title (63, 278).
				layer_title_n_22.setLocation(63, 278);
				layer_title_n_22.setScale(0.5f);
				normal.add2("layer_title_n_22", layer_title_n_22);

				Group selected = new Group(435, 304);
				ImageSprite layer_273 = (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone();
				selected.add2("layer_273", layer_273);
				Sprite layer_279 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
				layer_279.setLocation(196, 219);
				selected.add2("layer_279", layer_279);
				Sprite layer_title_s_22 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[21].clone();
				layer_title_s_22.setLocation(63, 278);
				selected.add2("layer_title_s_22", layer_title_s_22);

				Group active = new Group(435, 304);
				ImageSprite layer_274 = (ImageSprite) SpriteFinder.findSprites("scenes")[21].clone();
				active.add2("layer_274", layer_274);
				Sprite layer_280 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
				layer_280.setLocation(196, 219);
				active.add2("layer_280", layer_280);
				Sprite layer_title_a_22 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[21].clone();
				layer_title_a_22.setLocation(63, 278);
				active.add2("layer_title_a_22", layer_title_a_22);

				// Twenty-second child.
				scene_thumbnail.addChild(new Button("scene_22", 435, 304, normal, selected, active));
			}

			{ // scene_23
				// scene_23 reads index 22.
				Group normal = new Group(435, 304);
				Sprite layer_281 = (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone();
				layer_281.setScale(0.5f);
				normal.add2("layer_281", layer_281);
				Sprite layer_284 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[22].clone();
				layer_284.setLocation(196, 219);
				layer_284.setScale(0.5f);
				normal.add2("layer_284", layer_284);
				Sprite layer_title_n_23 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[22].clone();
				// Title (66, 273) uses the higher y of the two title rows.
				layer_title_n_23.setLocation(66, 273);
				layer_title_n_23.setScale(0.5f);
				normal.add2("layer_title_n_23", layer_title_n_23);

				Group selected = new Group(435, 304);
				ImageSprite layer_282 = (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone();
				selected.add2("layer_282", layer_282);
				Sprite layer_285 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
				layer_285.setLocation(196, 219);
				selected.add2("layer_285", layer_285);
				Sprite layer_title_s_23 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[22].clone();
				layer_title_s_23.setLocation(66, 273);
				selected.add2("layer_title_s_23", layer_title_s_23);

				Group active = new Group(435, 304);
				ImageSprite layer_283 = (ImageSprite) SpriteFinder.findSprites("scenes")[22].clone();
				active.add2("layer_283", layer_283);
				Sprite layer_286 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
				layer_286.setLocation(196, 219);
				active.add2("layer_286", layer_286);
				Sprite layer_title_a_23 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[22].clone();
				layer_title_a_23.setLocation(66, 273);
				active.add2("layer_title_a_23", layer_title_a_23);

				// Twenty-third child.
				scene_thumbnail.addChild(new Button("scene_23", 435, 304, normal, selected, active));
			}

			{ // scene_24
				// scene_24 reads index 23.
				Group normal = new Group(435, 304);
				Sprite layer_287 = (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone();
				layer_287.setScale(0.5f);
				normal.add2("layer_287", layer_287);
				Sprite layer_290 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[23].clone();
				layer_290.setLocation(196, 219);
				layer_290.setScale(0.5f);
				normal.add2("layer_290", layer_290);
				Sprite layer_title_n_24 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[23].clone();
				// Title (42, 278).
				layer_title_n_24.setLocation(42, 278);
				layer_title_n_24.setScale(0.5f);
				normal.add2("layer_title_n_24", layer_title_n_24);

				Group selected = new Group(435, 304);
				ImageSprite layer_288 = (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone();
				selected.add2("layer_288", layer_288);
				Sprite layer_291 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
				layer_291.setLocation(196, 219);
				selected.add2("layer_291", layer_291);
				Sprite layer_title_s_24 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[23].clone();
				layer_title_s_24.setLocation(42, 278);
				selected.add2("layer_title_s_24", layer_title_s_24);

				Group active = new Group(435, 304);
				ImageSprite layer_289 = (ImageSprite) SpriteFinder.findSprites("scenes")[23].clone();
				active.add2("layer_289", layer_289);
				Sprite layer_292 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
				layer_292.setLocation(196, 219);
				active.add2("layer_292", layer_292);
				Sprite layer_title_a_24 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[23].clone();
				layer_title_a_24.setLocation(42, 278);
				active.add2("layer_title_a_24", layer_title_a_24);

				// Twenty-fourth child.
				scene_thumbnail.addChild(new Button("scene_24", 435, 304, normal, selected, active));
			}

			{ // scene_25
				// scene_25 is the second 334-tall button, and all three Groups repeat that height.
				Group normal = new Group(435, 334);
				Sprite layer_293 = (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone();
				layer_293.setScale(0.5f);
				normal.add2("layer_293", layer_293);
				Sprite layer_296 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[24].clone();
				layer_296.setLocation(196, 219);
				layer_296.setScale(0.5f);
				normal.add2("layer_296", layer_296);
				Sprite layer_title_n_25 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[24].clone();
				// Title (75, 278) sits 334 - 278 = 56 units above the Group height, as in
				// scene_18.
				layer_title_n_25.setLocation(75, 278);
				layer_title_n_25.setScale(0.5f);
				normal.add2("layer_title_n_25", layer_title_n_25);

				Group selected = new Group(435, 334);
				ImageSprite layer_294 = (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone();
				selected.add2("layer_294", layer_294);
				Sprite layer_297 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
				layer_297.setLocation(196, 219);
				selected.add2("layer_297", layer_297);
				Sprite layer_title_s_25 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[24].clone();
				layer_title_s_25.setLocation(75, 278);
				selected.add2("layer_title_s_25", layer_title_s_25);

				Group active = new Group(435, 334);
				ImageSprite layer_295 = (ImageSprite) SpriteFinder.findSprites("scenes")[24].clone();
				active.add2("layer_295", layer_295);
				Sprite layer_298 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
				layer_298.setLocation(196, 219);
				active.add2("layer_298", layer_298);
				Sprite layer_title_a_25 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[24].clone();
				layer_title_a_25.setLocation(75, 278);
				active.add2("layer_title_a_25", layer_title_a_25);

				// The Button height of 334 matches its Groups.
				scene_thumbnail.addChild(new Button("scene_25", 435, 334, normal, selected, active));
			}

			{ // scene_26
				// scene_26 is the third and last 334-tall button, at index 25.
				Group normal = new Group(435, 334);
				Sprite layer_299 = (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone();
				layer_299.setScale(0.5f);
				normal.add2("layer_299", layer_299);
				Sprite layer_302 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[25].clone();
				layer_302.setLocation(196, 219);
				layer_302.setScale(0.5f);
				normal.add2("layer_302", layer_302);
				Sprite layer_title_n_26 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[25].clone();
				// Title (99, 273), the same pair as scene_14. In this taller Group, 334 - 273 = 61
				// units remain below it.
				layer_title_n_26.setLocation(99, 273);
				layer_title_n_26.setScale(0.5f);
				normal.add2("layer_title_n_26", layer_title_n_26);

				Group selected = new Group(435, 334);
				ImageSprite layer_300 = (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone();
				selected.add2("layer_300", layer_300);
				Sprite layer_303 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
				layer_303.setLocation(196, 219);
				selected.add2("layer_303", layer_303);
				Sprite layer_title_s_26 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[25].clone();
				layer_title_s_26.setLocation(99, 273);
				selected.add2("layer_title_s_26", layer_title_s_26);

				Group active = new Group(435, 334);
				ImageSprite layer_301 = (ImageSprite) SpriteFinder.findSprites("scenes")[25].clone();
				active.add2("layer_301", layer_301);
				Sprite layer_304 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
				layer_304.setLocation(196, 219);
				active.add2("layer_304", layer_304);
				Sprite layer_title_a_26 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[25].clone();
				layer_title_a_26.setLocation(99, 273);
				active.add2("layer_title_a_26", layer_title_a_26);

				// Twenty-sixth child.
				scene_thumbnail.addChild(new Button("scene_26", 435, 334, normal, selected, active));
			}

			{ // scene_27
				// scene_27 reads index 26 at the common 304 height.
				Group normal = new Group(435, 304);
				Sprite layer_305 = (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone();
				layer_305.setScale(0.5f);
				normal.add2("layer_305", layer_305);
				Sprite layer_308 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[26].clone();
				// 197 occurs only here; the other late buttons use 196.
				layer_308.setLocation(197, 219);
				layer_308.setScale(0.5f);
				normal.add2("layer_308", layer_308);
				Sprite layer_title_n_27 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[26].clone();
				// Title (73, 273).
				layer_title_n_27.setLocation(73, 273);
				layer_title_n_27.setScale(0.5f);
				normal.add2("layer_title_n_27", layer_title_n_27);

				Group selected = new Group(435, 304);
				ImageSprite layer_306 = (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone();
				selected.add2("layer_306", layer_306);
				Sprite layer_309 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
				layer_309.setLocation(197, 219);
				selected.add2("layer_309", layer_309);
				Sprite layer_title_s_27 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[26].clone();
				layer_title_s_27.setLocation(73, 273);
				selected.add2("layer_title_s_27", layer_title_s_27);

				Group active = new Group(435, 304);
				ImageSprite layer_307 = (ImageSprite) SpriteFinder.findSprites("scenes")[26].clone();
				active.add2("layer_307", layer_307);
				Sprite layer_310 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
				layer_310.setLocation(197, 219);
				active.add2("layer_310", layer_310);
				Sprite layer_title_a_27 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[26].clone();
				layer_title_a_27.setLocation(73, 273);
				active.add2("layer_title_a_27", layer_title_a_27);

				// Twenty-seventh child.
				scene_thumbnail.addChild(new Button("scene_27", 435, 304, normal, selected, active));
			}

			{ // scene_28
				// scene_28 reads index 27, the highest index used, so each of the five sprite sets
				// needs at least 28 elements.
				Group normal = new Group(435, 304);
				Sprite layer_311 = (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone();
				layer_311.setScale(0.5f);
				normal.add2("layer_311", layer_311);
				Sprite layer_312 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_n")[27].clone();
				layer_312.setLocation(196, 219);
				layer_312.setScale(0.5f);
				normal.add2("layer_312", layer_312);
				Sprite layer_title_n_28 = (ImageSprite) SpriteFinder.findSprites("chapterNames_n_spa")[27].clone();
				// Title (83, 273).
				layer_title_n_28.setLocation(83, 273);
				layer_title_n_28.setScale(0.5f);
				normal.add2("layer_title_n_28", layer_title_n_28);

				Group selected = new Group(435, 304);
				ImageSprite layer_313 = (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone();
				selected.add2("layer_313", layer_313);
				Sprite layer_314 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
				layer_314.setLocation(196, 219);
				selected.add2("layer_314", layer_314);
				Sprite layer_title_s_28 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[27].clone();
				layer_title_s_28.setLocation(83, 273);
				selected.add2("layer_title_s_28", layer_title_s_28);

				Group active = new Group(435, 304);
				ImageSprite layer_315 = (ImageSprite) SpriteFinder.findSprites("scenes")[27].clone();
				active.add2("layer_315", layer_315);
				Sprite layer_316 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
				layer_316.setLocation(196, 219);
				active.add2("layer_316", layer_316);
				Sprite layer_title_a_28 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[27].clone();
				layer_title_a_28.setLocation(83, 273);
				active.add2("layer_title_a_28", layer_title_a_28);

				// Last child of the pager. In total this method calls findSprites 28 × 9 = 252
				// times.
				scene_thumbnail.addChild(new Button("scene_28", 435, 304, normal, selected, active));
			}

			// The pager is added only after all 28 children are attached. If any block throws,
			// this line is skipped and the screen keeps only the background. The pager's 334
			// height equals the tallest buttons, scene_18, scene_25 and scene_26.
			addControl(scene_thumbnail);

			// Arrows

			{
				// The arrows use getSprite instead of findSprites and are not cloned. No location
				// or scale is set on them.
				final ImageSprite normal = SpriteFinder.getSprite("arrow_left_n_BT2020_HDR");
				final ImageSprite selected = SpriteFinder.getSprite("arrow_left_s_BT2020_HDR");
				// This Button constructor takes two sprites, normal and selected, with no active
				// state. The 25 by 32 size is much smaller than the 435-wide thumbnails.
				addControl(new Button("left_Arrow", 25, 32, normal, selected));
			}
			{
				// Same pattern as the left arrow, with the right-arrow sprite names.
				final ImageSprite normal = SpriteFinder.getSprite("arrow_right_n_BT2020_HDR");
				final ImageSprite selected = SpriteFinder.getSprite("arrow_right_s_BT2020_HDR");
				// The right arrow is the last control added.
				addControl(new Button("right_Arrow", 25, 32, normal, selected));
			}

		} catch (Exception e) {
			// The exception is printed and init returns normally. The caller sees no failure, and
			// the screen holds only the controls added before the throw.
			e.printStackTrace();
		}
	}

	/**
	 * Reports the identifier other code can use to refer to this screen.
	 */
	@Override
	public String getId() {
		// The value comes from the static field MenuBuilder.scenesTimelineId rather than a
		// literal, so it is defined in MenuBuilder.
		return MenuBuilder.scenesTimelineId;
	}

}
