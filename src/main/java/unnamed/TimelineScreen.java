/*
 * Builds a timeline screen in init and hands the finished tree of controls to addControl in one
 * step. The tree is one outer container holding a background image, a scene thumbnail, a timecode
 * text field, a row of 28 chapter indicator buttons, four transport images, 28 chapter title
 * images, 28 chapter number images, and a left and a right arrow button. Every image is looked up
 * by key through SpriteFinder, and the font through ResourceLoader3. Arrays from findSprites are
 * indexed at fixed positions 0 to 27 and the chosen element is cloned, while getSprite results are
 * used as returned. All of this runs in one try block, so the first lookup, cast or index that
 * fails stops the build, and the container is never passed to addControl.
 */
package unnamed;

/**
 * Timeline screen with chapter indicators, chapter titles and chapter numbers.
 */

public class TimelineScreen extends Presentation {

	/**
	 * Builds the whole tree top-down: children are created and added to their parent container,
	 * each sub-container is attached to timelineContainer once it is full, and timelineContainer
	 * goes to addControl only at the very end. The local variables tex and n are reused from block
	 * to block. Reassigning a local does not change a control that already received the earlier
	 * reference at construction. Adding, removing or reordering a chapter means keeping three
	 * places in step: the indicator buttons, the title images and the number images, each assumed
	 * to have 28 entries.
	 */
	@Override
	public void init() {

		// One catch covers every step below, including a null lookup result, a failed ImageSprite
		// cast, a failed clone, or an array shorter than the index read from it.
		try {

			// Outer container for the screen, built with the pair 509, 383. Every later control
			// ends up under it, either directly or through the indicators, titles or numbers
			// container.
			Container2 timelineContainer = new Container2("timelineContainer", 509, 383);

			// getSprite's result is assigned to an ImageSprite without a cast, unlike the
			// findSprites results further down, which are cast after clone().
			ImageSprite tex = SpriteFinder.getSprite("ss_ind_bg_BT2020_HDR");
			ImageControl text_bg = new ImageControl("text_bg", 368, 17, tex);
			timelineContainer.addChild(text_bg);

			// Only element 0 of the "scenes" array is used. An empty array throws
			// ArrayIndexOutOfBoundsException, which skips the rest of init. The clone result is
			// cast back to ImageSprite so it fits tex.
			tex = (ImageSprite) SpriteFinder.findSprites("scenes")[0].clone();
			ImageControl chapterThumbnail = new ImageControl("chapterThumbnail", 435, 273, tex);
			timelineContainer.addChild(chapterThumbnail);

			// The timecode field starts with the text "00:00:00" and draws it with the font strip
			// loaded under "timecode_fontstrip_BT2020_HDR_1". Its pair 99, 48 is the same as the
			// ImageControl that wraps it below.
			RichText richtext = new RichText("00:00:00", ResourceLoader3.getResource("timecode_fontstrip_BT2020_HDR_1"), 99, 48);
			// Centering on both axes keeps the timecode in the middle of the 99 by 48 area
			// whatever its text length.
			richtext.setHorizontalAlignment(RichText.ALIGN_CENTER);
			richtext.setVerticalAlignment(RichText.VALIGN_MIDDLE);
			// The RichText is passed where the other ImageControls take a sprite, so the timecode
			// joins the tree like any image control.
			ImageControl featureTimecode = new ImageControl("featureTimecode", 99, 48, richtext);
			timelineContainer.addChild(featureTimecode);

			// Holds only the 28 chapter buttons. Its second value, 7, matches the 7 used for every
			// button and group inside it.
			Container2 indicatorsContainer = new Container2("indicatorsContainer", 358, 7);

			// Each chapter indicator uses the same pattern: three 7 by 7 groups, each holding one
			// "_ind_bt2020_hdr" sprite under its own layer name, passed in order to a 7 by 7
			// Button.
			Group gchap_1= new Group(7, 7);
			// n is declared once as a Sprite here and reassigned for the first group of each later
			// chapter.
			Sprite n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			// Only the sprite in the first group of each indicator is scaled to 0. The sprites in
			// the second and third groups keep whatever scale getSprite returned.
			n.setScale(0);
			gchap_1.add2("layer_448", n);

			Group gchap_2 = new Group(7, 7);
			gchap_2.add2("layer_449", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_3 = new Group(7, 7);
			gchap_3.add2("layer_450", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			// The argument order matters: the zero-scaled group is always the first of the three
			// groups given to each Button.
			Button chap_1 = new Button("chap_1", 7, 7, gchap_1, gchap_2, gchap_3);
			indicatorsContainer.addChild(chap_1);

			// Chapter 2 repeats the pattern with the next three layer names, 451 to 453. Each
			// chapter takes three consecutive layer numbers.
			Group gchap_4 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_4.add2("layer_451", n);

			Group gchap_5 = new Group(7, 7);
			gchap_5.add2("layer_452", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_6 = new Group(7, 7);
			gchap_6.add2("layer_453", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_2 = new Button("chap_2", 7, 7, gchap_4, gchap_5, gchap_6);
			indicatorsContainer.addChild(chap_2);

			Group gchap_7 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_7.add2("layer_454", n);

			Group gchap_8 = new Group(7, 7);
			gchap_8.add2("layer_455", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_9 = new Group(7, 7);
			gchap_9.add2("layer_456", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_3 = new Button("chap_3", 7, 7, gchap_7, gchap_8, gchap_9);
			indicatorsContainer.addChild(chap_3);

			// gchap_10, gchap_11 and gchap_12 are already used here for chapter 4. Group names
			// count by three per chapter, not by chapter number.
			Group gchap_10 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_10.add2("layer_457", n);

			Group gchap_11 = new Group(7, 7);
			gchap_11.add2("layer_458", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_12 = new Group(7, 7);
			gchap_12.add2("layer_459", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_4 = new Button("chap_4", 7, 7, gchap_10, gchap_11, gchap_12);
			indicatorsContainer.addChild(chap_4);

			Group gchap_13 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_13.add2("layer_460", n);

			Group gchap_14 = new Group(7, 7);
			gchap_14.add2("layer_461", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_15 = new Group(7, 7);
			gchap_15.add2("layer_462", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_5 = new Button("chap_5", 7, 7, gchap_13, gchap_14, gchap_15);
			indicatorsContainer.addChild(chap_5);

			Group gchap_16 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_16.add2("layer_463", n);

			Group gchap_17 = new Group(7, 7);
			gchap_17.add2("layer_464", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_18 = new Group(7, 7);
			gchap_18.add2("layer_465", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_6 = new Button("chap_6", 7, 7, gchap_16, gchap_17, gchap_18);
			indicatorsContainer.addChild(chap_6);

			Group gchap_19 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_19.add2("layer_466", n);

			Group gchap_20 = new Group(7, 7);
			gchap_20.add2("layer_467", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_21 = new Group(7, 7);
			gchap_21.add2("layer_468", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_7 = new Button("chap_7", 7, 7, gchap_19, gchap_20, gchap_21);
			indicatorsContainer.addChild(chap_7);

			Group gchap_22 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_22.add2("layer_469", n);

			Group gchap_23 = new Group(7, 7);
			gchap_23.add2("layer_470", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_24 = new Group(7, 7);
			gchap_24.add2("layer_471", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_8 = new Button("chap_8", 7, 7, gchap_22, gchap_23, gchap_24);
			indicatorsContainer.addChild(chap_8);

			Group gchap_25 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_25.add2("layer_472", n);

			Group gchap_26 = new Group(7, 7);
			gchap_26.add2("layer_473", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_27 = new Group(7, 7);
			gchap_27.add2("layer_474", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_9 = new Button("chap_9", 7, 7, gchap_25, gchap_26, gchap_27);
			indicatorsContainer.addChild(chap_9);

			// A trailing underscore is needed from chapter 10 to 15 because gchap_10 to gchap_27
			// were already declared for chapters 4 to 9 in this same method. Java rejects a second
			// local with the same name in one scope. The layer names also jump here, from
			// layer_474 to layer_488.
			Group gchap_10_ = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_10_.add2("layer_488", n);

			Group gchap_11_ = new Group(7, 7);
			gchap_11_.add2("layer_489", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_12_ = new Group(7, 7);
			gchap_12_.add2("layer_490", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			// chap_10 follows chap_9 in the container, so button order still follows chapter
			// number even though the group names restart.
			Button chap_10 = new Button("chap_10", 7, 7, gchap_10_, gchap_11_, gchap_12_);
			indicatorsContainer.addChild(chap_10);

			Group gchap_13_ = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_13_.add2("layer_491", n);

			Group gchap_14_ = new Group(7, 7);
			gchap_14_.add2("layer_492", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_15_ = new Group(7, 7);
			gchap_15_.add2("layer_493", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_11 = new Button("chap_11", 7, 7, gchap_13_, gchap_14_, gchap_15_);
			indicatorsContainer.addChild(chap_11);

			Group gchap_16_ = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_16_.add2("layer_494", n);

			Group gchap_17_ = new Group(7, 7);
			gchap_17_.add2("layer_495", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_18_ = new Group(7, 7);
			gchap_18_.add2("layer_496", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_12 = new Button("chap_12", 7, 7, gchap_16_, gchap_17_, gchap_18_);
			indicatorsContainer.addChild(chap_12);

			Group gchap_19_ = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_19_.add2("layer_497", n);

			Group gchap_20_ = new Group(7, 7);
			gchap_20_.add2("layer_498", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_21_ = new Group(7, 7);
			gchap_21_.add2("layer_499", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_13 = new Button("chap_13", 7, 7, gchap_19_, gchap_20_, gchap_21_);
			indicatorsContainer.addChild(chap_13);

			Group gchap_22_ = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_22_.add2("layer_500", n);

			Group gchap_23_ = new Group(7, 7);
			gchap_23_.add2("layer_501", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_24_ = new Group(7, 7);
			gchap_24_.add2("layer_502", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_14 = new Button("chap_14", 7, 7, gchap_22_, gchap_23_, gchap_24_);
			indicatorsContainer.addChild(chap_14);

			Group gchap_25_ = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_25_.add2("layer_503", n);

			Group gchap_26_ = new Group(7, 7);
			gchap_26_.add2("layer_504", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_27_ = new Group(7, 7);
			gchap_27_.add2("layer_505", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_15 = new Button("chap_15", 7, 7, gchap_25_, gchap_26_, gchap_27_);
			indicatorsContainer.addChild(chap_15);

			// From chapter 16 the group names drop the underscore and continue at gchap_28, the
			// first number not yet declared.
			Group gchap_28 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			// Layer numbers stay consecutive from layer_488 here through layer_541 for chapter 27.
			gchap_28.add2("layer_506", n);

			Group gchap_29 = new Group(7, 7);
			gchap_29.add2("layer_507", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_30 = new Group(7, 7);
			gchap_30.add2("layer_508", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_16 = new Button("chap_16", 7, 7, gchap_28, gchap_29, gchap_30);
			indicatorsContainer.addChild(chap_16);

			Group gchap_31 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_31.add2("layer_509", n);

			Group gchap_32 = new Group(7, 7);
			gchap_32.add2("layer_510", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_33 = new Group(7, 7);
			gchap_33.add2("layer_511", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_17 = new Button("chap_17", 7, 7, gchap_31, gchap_32, gchap_33);
			indicatorsContainer.addChild(chap_17);

			Group gchap_34 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_34.add2("layer_512", n);

			Group gchap_35 = new Group(7, 7);
			gchap_35.add2("layer_513", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_36 = new Group(7, 7);
			gchap_36.add2("layer_514", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_18 = new Button("chap_18", 7, 7, gchap_34, gchap_35, gchap_36);
			indicatorsContainer.addChild(chap_18);

			Group gchap_37 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_37.add2("layer_515", n);

			Group gchap_38 = new Group(7, 7);
			gchap_38.add2("layer_516", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_39 = new Group(7, 7);
			gchap_39.add2("layer_517", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_19 = new Button("chap_19", 7, 7, gchap_37, gchap_38, gchap_39);
			indicatorsContainer.addChild(chap_19);

			Group gchap_40 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_40.add2("layer_518", n);

			Group gchap_41 = new Group(7, 7);
			gchap_41.add2("layer_519", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_42 = new Group(7, 7);
			gchap_42.add2("layer_520", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_20 = new Button("chap_20", 7, 7, gchap_40, gchap_41, gchap_42);
			indicatorsContainer.addChild(chap_20);

			Group gchap_43 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_43.add2("layer_521", n);

			Group gchap_44 = new Group(7, 7);
			gchap_44.add2("layer_522", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_45 = new Group(7, 7);
			gchap_45.add2("layer_523", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_21 = new Button("chap_21", 7, 7, gchap_43, gchap_44, gchap_45);
			indicatorsContainer.addChild(chap_21);

			Group gchap_46 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_46.add2("layer_524", n);

			Group gchap_47 = new Group(7, 7);
			gchap_47.add2("layer_525", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_48 = new Group(7, 7);
			gchap_48.add2("layer_526", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_22 = new Button("chap_22", 7, 7, gchap_46, gchap_47, gchap_48);
			indicatorsContainer.addChild(chap_22);

			Group gchap_49 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_49.add2("layer_527", n);

			Group gchap_50 = new Group(7, 7);
			gchap_50.add2("layer_528", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_51 = new Group(7, 7);
			gchap_51.add2("layer_529", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_23 = new Button("chap_23", 7, 7, gchap_49, gchap_50, gchap_51);
			indicatorsContainer.addChild(chap_23);

			Group gchap_52 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_52.add2("layer_530", n);

			Group gchap_53 = new Group(7, 7);
			gchap_53.add2("layer_531", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_54 = new Group(7, 7);
			gchap_54.add2("layer_532", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_24 = new Button("chap_24", 7, 7, gchap_52, gchap_53, gchap_54);
			indicatorsContainer.addChild(chap_24);

			Group gchap_55 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_55.add2("layer_533", n);

			Group gchap_56 = new Group(7, 7);
			gchap_56.add2("layer_534", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_57 = new Group(7, 7);
			gchap_57.add2("layer_535", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_25 = new Button("chap_25", 7, 7, gchap_55, gchap_56, gchap_57);
			indicatorsContainer.addChild(chap_25);

			Group gchap_58 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_58.add2("layer_536", n);

			Group gchap_59 = new Group(7, 7);
			gchap_59.add2("layer_537", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_60 = new Group(7, 7);
			gchap_60.add2("layer_538", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_26 = new Button("chap_26", 7, 7, gchap_58, gchap_59, gchap_60);
			indicatorsContainer.addChild(chap_26);

			Group gchap_61 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_61.add2("layer_539", n);

			Group gchap_62 = new Group(7, 7);
			gchap_62.add2("layer_540", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_63 = new Group(7, 7);
			gchap_63.add2("layer_541", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Button chap_27 = new Button("chap_27", 7, 7, gchap_61, gchap_62, gchap_63);
			indicatorsContainer.addChild(chap_27);

			// The last chapter's layer names jump again, to layer_607 through layer_609.
			Group gchap_64 = new Group(7, 7);
			n = SpriteFinder.getSprite("_ind_bt2020_hdr");
			n.setScale(0);
			gchap_64.add2("layer_607", n);

			Group gchap_65 = new Group(7, 7);
			gchap_65.add2("layer_608", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			Group gchap_66 = new Group(7, 7);
			gchap_66.add2("layer_609", SpriteFinder.getSprite("_ind_bt2020_hdr"));

			// chap_28 is the last indicator. The titles and numbers below also stop at index 27,
			// giving 28 entries in each of the three sets.
			Button chap_28 = new Button("chap_28", 7, 7, gchap_64, gchap_65, gchap_66);
			indicatorsContainer.addChild(chap_28);

			// indicatorsContainer is attached only after all 28 buttons are in it. It comes after
			// the timecode and before the transport images in timelineContainer's child order.
			timelineContainer.addChild(indicatorsContainer);

			// The four transport controls are plain ImageControls built from one sprite each,
			// unlike the arrows and chapter indicators, which are Buttons.
			tex = SpriteFinder.getSprite("_play_bt2020_hdr");
			// Each transport image has its own pair: 23, 25 for play, 34, 25 for ffwd, 33, 25 for
			// rwd and 25, 25 for pause. All share the second value 25.
			ImageControl play = new ImageControl("play", 23, 25, tex);
			timelineContainer.addChild(play);

			tex = SpriteFinder.getSprite("_ff_bt2020_hdr");
			ImageControl ffwd = new ImageControl("ffwd", 34, 25, tex);
			timelineContainer.addChild(ffwd);

			tex = SpriteFinder.getSprite("_rw_bt2020_hdr");
			ImageControl rwd = new ImageControl("rwd", 33, 25, tex);
			timelineContainer.addChild(rwd);

			tex = SpriteFinder.getSprite("_pause_bt2020_hdr");
			ImageControl pause = new ImageControl("pause", 25, 25, tex);
			timelineContainer.addChild(pause);

			// The pair 388, 35 equals the largest values among the 28 title controls below: 388
			// from title_8, and 35 from title_5, title_19 and title_20.
			Container2 chapterTitlesContainer = new Container2("chapterTitlesContainer", 388, 35);

			// Title k takes element k minus 1 of the "chapterNames_s_fra" array, so title_1 reads
			// index 0 and title_28 reads index 27. findSprites is called again for every title. If
			// the array has fewer than 28 elements, the first missing index throws and no later
			// control is built.
			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[0].clone();
			ImageControl title_1 = new ImageControl("title_1", 160, 26, tex);
			chapterTitlesContainer.addChild(title_1);

			// Each title gets its own clone of the array element, so the 28 controls do not share
			// one ImageSprite instance.
			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[1].clone();
			ImageControl title_2 = new ImageControl("title_2", 297, 26, tex);
			chapterTitlesContainer.addChild(title_2);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[2].clone();
			ImageControl title_3 = new ImageControl("title_3", 312, 31, tex);
			chapterTitlesContainer.addChild(title_3);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[3].clone();
			ImageControl title_4 = new ImageControl("title_4", 136, 31, tex);
			chapterTitlesContainer.addChild(title_4);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[4].clone();
			// title_5's second value, 35, is one of the three that set the container's 35.
			ImageControl title_5 = new ImageControl("title_5", 380, 35, tex);
			chapterTitlesContainer.addChild(title_5);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[5].clone();
			ImageControl title_6 = new ImageControl("title_6", 311, 31, tex);
			chapterTitlesContainer.addChild(title_6);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[6].clone();
			ImageControl title_7 = new ImageControl("title_7", 212, 26, tex);
			chapterTitlesContainer.addChild(title_7);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[7].clone();
			// title_8's first value, 388, is the widest among the titles and equals the
			// container's first value.
			ImageControl title_8 = new ImageControl("title_8", 388, 26, tex);
			chapterTitlesContainer.addChild(title_8);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[8].clone();
			ImageControl title_9 = new ImageControl("title_9", 366, 26, tex);
			chapterTitlesContainer.addChild(title_9);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[9].clone();
			ImageControl title_10 = new ImageControl("title_10", 254, 26, tex);
			chapterTitlesContainer.addChild(title_10);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[10].clone();
			ImageControl title_11 = new ImageControl("title_11", 328, 26, tex);
			chapterTitlesContainer.addChild(title_11);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[11].clone();
			ImageControl title_12 = new ImageControl("title_12", 215, 26, tex);
			chapterTitlesContainer.addChild(title_12);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[12].clone();
			ImageControl title_13 = new ImageControl("title_13", 264, 26, tex);
			chapterTitlesContainer.addChild(title_13);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[13].clone();
			ImageControl title_14 = new ImageControl("title_14", 188, 31, tex);
			chapterTitlesContainer.addChild(title_14);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[14].clone();
			ImageControl title_15 = new ImageControl("title_15", 137, 31, tex);
			chapterTitlesContainer.addChild(title_15);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[15].clone();
			ImageControl title_16 = new ImageControl("title_16", 300, 26, tex);
			chapterTitlesContainer.addChild(title_16);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[16].clone();
			ImageControl title_17 = new ImageControl("title_17", 299, 31, tex);
			chapterTitlesContainer.addChild(title_17);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[17].clone();
			ImageControl title_18 = new ImageControl("title_18", 338, 26, tex);
			chapterTitlesContainer.addChild(title_18);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[18].clone();
			// title_19 and title_20 both use 35 as their second value, the same as title_5.
			ImageControl title_19 = new ImageControl("title_19", 306, 35, tex);
			chapterTitlesContainer.addChild(title_19);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[19].clone();
			ImageControl title_20 = new ImageControl("title_20", 292, 35, tex);
			chapterTitlesContainer.addChild(title_20);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[20].clone();
			ImageControl title_21 = new ImageControl("title_21", 310, 26, tex);
			chapterTitlesContainer.addChild(title_21);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[21].clone();
			ImageControl title_22 = new ImageControl("title_22", 286, 26, tex);
			chapterTitlesContainer.addChild(title_22);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[22].clone();
			ImageControl title_23 = new ImageControl("title_23", 292, 31, tex);
			chapterTitlesContainer.addChild(title_23);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[23].clone();
			ImageControl title_24 = new ImageControl("title_24", 374, 26, tex);
			chapterTitlesContainer.addChild(title_24);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[24].clone();
			ImageControl title_25 = new ImageControl("title_25", 380, 26, tex);
			chapterTitlesContainer.addChild(title_25);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[25].clone();
			ImageControl title_26 = new ImageControl("title_26", 258, 26, tex);
			chapterTitlesContainer.addChild(title_26);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[26].clone();
			ImageControl title_27 = new ImageControl("title_27", 220, 26, tex);
			chapterTitlesContainer.addChild(title_27);

			// Index 27 is the last element read from "chapterNames_s_fra". A 28th chapter needs
			// the array to hold at least 28 elements.
			tex = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_fra")[27].clone();
			ImageControl title_28 = new ImageControl("title_28", 255, 34, tex);
			chapterTitlesContainer.addChild(title_28);

			// The titles container is added after the indicators and the transport images, and
			// before the numbers container.
			timelineContainer.addChild(chapterTitlesContainer);

			// Every number control below has 27 as its second value. The first value, 44, is the
			// largest among them, from title_61 and title_65.
			Container2 chapterNumbersContainer = new Container2("chapterNumbersContainer", 44, 27);

			// The number controls are named title_42 to title_69, and the index read is the name's
			// number minus 42. For example, title_42 reads index 0, title_51 reads index 9 and
			// title_69 reads index 27. They share the title_ prefix with the chapter titles, but
			// their numbers never overlap with title_1 to title_28.
			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
			// The first number image has the smallest first value, 15. Indices 1 to 8 range from
			// 22 to 27, and from index 9 on, most are 33 or more.
			ImageControl title_42 = new ImageControl("title_42", 15, 27, tex);
			chapterNumbersContainer.addChild(title_42);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
			ImageControl title_43 = new ImageControl("title_43", 25, 27, tex);
			chapterNumbersContainer.addChild(title_43);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
			ImageControl title_44 = new ImageControl("title_44", 25, 27, tex);
			chapterNumbersContainer.addChild(title_44);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
			ImageControl title_45 = new ImageControl("title_45", 27, 27, tex);
			chapterNumbersContainer.addChild(title_45);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
			ImageControl title_46 = new ImageControl("title_46", 25, 27, tex);
			chapterNumbersContainer.addChild(title_46);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
			ImageControl title_47 = new ImageControl("title_47", 26, 27, tex);
			chapterNumbersContainer.addChild(title_47);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
			ImageControl title_48 = new ImageControl("title_48", 25, 27, tex);
			chapterNumbersContainer.addChild(title_48);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
			ImageControl title_49 = new ImageControl("title_49", 25, 27, tex);
			chapterNumbersContainer.addChild(title_49);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
			ImageControl title_50 = new ImageControl("title_50", 26, 27, tex);
			chapterNumbersContainer.addChild(title_50);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
			// Index 9 gives title_51 the first value 35, a step up from the 22 to 27 range of
			// indices 1 to 8.
			ImageControl title_51 = new ImageControl("title_51", 35, 27, tex);
			chapterNumbersContainer.addChild(title_51);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
			ImageControl title_52 = new ImageControl("title_52", 22, 27, tex);
			chapterNumbersContainer.addChild(title_52);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
			ImageControl title_53 = new ImageControl("title_53", 33, 27, tex);
			chapterNumbersContainer.addChild(title_53);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
			ImageControl title_54 = new ImageControl("title_54", 33, 27, tex);
			chapterNumbersContainer.addChild(title_54);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
			ImageControl title_55 = new ImageControl("title_55", 35, 27, tex);
			chapterNumbersContainer.addChild(title_55);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
			ImageControl title_56 = new ImageControl("title_56", 33, 27, tex);
			chapterNumbersContainer.addChild(title_56);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
			ImageControl title_57 = new ImageControl("title_57", 34, 27, tex);
			chapterNumbersContainer.addChild(title_57);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
			ImageControl title_58 = new ImageControl("title_58", 33, 27, tex);
			chapterNumbersContainer.addChild(title_58);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
			ImageControl title_59 = new ImageControl("title_59", 33, 27, tex);
			chapterNumbersContainer.addChild(title_59);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
			ImageControl title_60 = new ImageControl("title_60", 34, 27, tex);
			chapterNumbersContainer.addChild(title_60);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
			// title_61, at index 19, has the first value 44, which is one of the two values that
			// set the container's 44.
			ImageControl title_61 = new ImageControl("title_61", 44, 27, tex);
			chapterNumbersContainer.addChild(title_61);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
			ImageControl title_62 = new ImageControl("title_62", 33, 27, tex);
			chapterNumbersContainer.addChild(title_62);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
			ImageControl title_63 = new ImageControl("title_63", 43, 27, tex);
			chapterNumbersContainer.addChild(title_63);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
			ImageControl title_64 = new ImageControl("title_64", 43, 27, tex);
			chapterNumbersContainer.addChild(title_64);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
			// title_65, at index 23, also has 44, matching title_61.
			ImageControl title_65 = new ImageControl("title_65", 44, 27, tex);
			chapterNumbersContainer.addChild(title_65);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
			ImageControl title_66 = new ImageControl("title_66", 43, 27, tex);
			chapterNumbersContainer.addChild(title_66);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
			ImageControl title_67 = new ImageControl("title_67", 43, 27, tex);
			chapterNumbersContainer.addChild(title_67);

			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
			ImageControl title_68 = new ImageControl("title_68", 42, 27, tex);
			chapterNumbersContainer.addChild(title_68);

			// Index 27 is the last element read from "chapterNumbers_s". Like the titles, this
			// array must hold at least 28 elements or init stops at the first missing one.
			tex = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
			ImageControl title_69 = new ImageControl("title_69", 43, 27, tex);
			chapterNumbersContainer.addChild(title_69);

			// The numbers container is attached before the arrows, so the arrows are the last
			// children of timelineContainer.
			timelineContainer.addChild(chapterNumbersContainer);

			// Each arrow Button gets two sprites instead of the three groups the chapter buttons
			// use. Their keys differ only in "_n_" and "_s_".
			ImageSprite normalImage = SpriteFinder.getSprite("arrow_right_n_bt2020_hdr");
			ImageSprite pressedImage = SpriteFinder.getSprite("arrow_right_s_bt2020_hdr");
			// Both arrows use the pair 25, 32. The right arrow is built and added before the left
			// one.
			Button right_Arrow = new Button("right_Arrow", 25, 32, normalImage, pressedImage);
			timelineContainer.addChild(right_Arrow);

			normalImage = SpriteFinder.getSprite("arrow_left_n_bt2020_hdr");
			pressedImage = SpriteFinder.getSprite("arrow_left_s_bt2020_hdr");
			Button left_Arrow = new Button("left_Arrow", 25, 32, normalImage, pressedImage);
			timelineContainer.addChild(left_Arrow);

			// This is reached only if every step above succeeded. The container is passed once it
			// holds all its children, so addControl never sees a partly built tree.
			addControl(timelineContainer);

		} catch (Exception e) {
			// The stack trace is printed and init returns normally without rethrowing, so its
			// caller gets no sign of failure apart from the missing controls.
			e.printStackTrace();
		}

	}

	/**
	 * Returns the shared MenuBuilder.timelineId field. It is read on each call and never assigned
	 * here.
	 */
	public String getId() {
		return MenuBuilder.timelineId;
	}

}
