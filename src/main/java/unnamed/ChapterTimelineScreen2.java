/*
 * Builds one screen's display tree in a single pass of init. A root container receives a
 * background image, a cloned thumbnail, a timecode text element, a container of 28 three-group
 * chapter buttons, four playback images, containers of 28 chapter-title images and 28
 * chapter-number images, and two two-sprite arrow buttons. The finished root is then handed to
 * addControl. Sprites come from SpriteFinder by fixed string keys and the timecode font from
 * ResourceLoader3. The class keeps no fields, so once init returns the built elements stay
 * reachable only through the root passed to addControl and their string names. getId takes the
 * screen's identifier from MenuBuilder.timelineId.
 */
package unnamed;

public class ChapterTimelineScreen2 extends Presentation {

    /**
     * Builds bottom-up into locals. Each nested container receives all of its children before it
     * is added to the root, and the root is passed to addControl only as the last statement of the
     * try block. Calling init a second time builds and hands over a second, independent tree,
     * because nothing from the first call is kept in this object.
     */
    @Override
    public void init()
    {
        // One try block covers every lookup and constructor below. Any of these stops the build at
        // that point: an index past the end of a findSprites array, a failed ImageSprite cast, or
        // a null sprite reaching setScale. The elements created up to then are dropped, since
        // addControl is never reached.
        try
        {
            // Root of the whole screen, named "timelineContainer" with 509 and 383. Every element
            // built below ends up under it, either directly or through one of three nested
            // containers: indicators, titles and numbers.
            Container2 timeline = new Container2("timelineContainer", 509, 383);
            
            
            
            // background
            
            ImageSprite textBgTexture = SpriteFinder.getSprite("ss_ind_bg_BT2020_HDR");
            
            // The background sprite is passed to its control exactly as getSprite returned it. The
            // thumbnail and title sprites below instead go through clone() first.
            ImageControl textBg = new ImageControl("text_bg", 368, 17, textBgTexture);
            // The background is the first child added to the root. The remaining root children
            // follow in this order: thumbnail, timecode, indicators, the four playback images,
            // titles, numbers, right arrow, left arrow.
            timeline.addChild(textBg);
                        
            
            
            // main thumbnail
            
            ImageSprite thumbnailTexture = (ImageSprite)
                    SpriteFinder.findSprites("scenes")[0].clone();
            
            // The thumbnail shows element 0 of findSprites("scenes"), and the control receives the
            // object returned by clone(), not the array element itself. An empty array throws
            // ArrayIndexOutOfBoundsException and a non-ImageSprite element throws
            // ClassCastException. Either one lands in the catch below and leaves the screen
            // without controls.
            ImageControl thumbnail = new ImageControl("chapterThumbnail", 435, 273, thumbnailTexture);
            // The thumbnail goes straight onto the root, not into one of the nested containers.
            timeline.addChild(thumbnail);
            
            
            // The timecode is the only element drawn from a font rather than an image sprite. This
            // Font2 is looked up once and given to the RichText below.
            Font2 timecodeSS = ResourceLoader3.getResource("timecode_fontstrip_BT2020_HDR_1");
            
            // The RichText starts with the text "00:00:00" and takes 99 and 48. That is the same
            // pair given to the ImageControl that wraps it, so changing one without the other
            // makes them differ.
            RichText timecode = new RichText("00:00:00", timecodeSS, 99, 48);
            // Alignment is set on the RichText itself, horizontally centred and vertically middle,
            // before the RichText is wrapped in an ImageControl.
            timecode.setHorizontalAlignment(RichText.ALIGN_CENTER);
            timecode.setVerticalAlignment(RichText.VALIGN_MIDDLE);
            
            // This ImageControl is built from the RichText instead of an ImageSprite. It is named
            // "featureTimecode", so its name does not follow the pattern of the other controls.
            ImageControl timecodeElement = new ImageControl(
                    "featureTimecode", 99, 48, timecode);
            
            // Like the thumbnail, the timecode control is a direct child of the root.
            timeline.addChild(timecodeElement);
            
            
            
            // indicators
            
            
            Container2 indicators = new Container2("indicatorsContainer", 358, 7);
            
            // Each of the 28 chapter buttons repeats one pattern. Three Group(7, 7) objects each
            // hold one "_ind_bt2020_hdr" sprite under its own layer name, and they are passed in
            // order to Button("chap_N", 7, 7, g0, g1, g2), which is then added to indicators.
            // Variable names are shifted by one: chapNGroup_k holds chap(N-1)Active_k, so
            // chap1Group_0 holds chap0Active_0.
            Group chap1Group_0 = new Group(7, 7);
            // Only the sprite placed in the first group of each button is scaled to 0.0f, and the
            // scale is set before add2. The sprites in the second and third groups are left at
            // whatever scale getSprite returned. All 28 buttons keep this split.
            ImageSprite chap0Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap0Active_0.setScale(0.0f);   chap1Group_0.add2("layer_448", chap0Active_0);
            Group chap1Group_1 = new Group(7, 7);
            // Every sprite comes from its own getSprite call with the same key, so each group gets
            // whatever that call returns rather than sharing one local reference.
            ImageSprite chap0Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");   chap1Group_1.add2("layer_449", chap0Active_1);
            Group chap1Group_2 = new Group(7, 7);
            ImageSprite chap0Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");   chap1Group_2.add2("layer_450", chap0Active_2);
            // The three groups are passed by position. Across all 28 buttons the zero-scaled group
            // is always the first of the three group arguments.
            Button chap1Widget = new Button("chap_1", 7, 7, chap1Group_0, chap1Group_1, chap1Group_2);
            // Buttons are added to indicators in chapter order, chap_1 through chap_28, one
            // addChild per button.
            indicators.addChild(chap1Widget);
            
            // Layer names count up by three per button, one per group, so chap_2 uses layer_451,
            // layer_452 and layer_453, right after chap_1's layer_448 to layer_450.
            Group chap2Group_0 = new Group(7, 7);
            ImageSprite chap1Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap1Active_0.setScale(0.0f);   chap2Group_0.add2("layer_451", chap1Active_0);
            Group chap2Group_1 = new Group(7, 7);
            ImageSprite chap1Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap2Group_1.add2("layer_452", chap1Active_1);
            Group chap2Group_2 = new Group(7, 7);
            ImageSprite chap1Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap2Group_2.add2("layer_453", chap1Active_2);
            Button chap2Widget = new Button("chap_2", 7, 7, chap2Group_0, chap2Group_1, chap2Group_2);
            indicators.addChild(chap2Widget);
            
            Group chap3Group_0 = new Group(7, 7);
            ImageSprite chap2Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap2Active_0.setScale(0.0f);   chap3Group_0.add2("layer_454", chap2Active_0);
            Group chap3Group_1 = new Group(7, 7);
            ImageSprite chap2Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap3Group_1.add2("layer_455", chap2Active_1);
            Group chap3Group_2 = new Group(7, 7);
            ImageSprite chap2Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap3Group_2.add2("layer_456", chap2Active_2);
            Button chap3Widget = new Button("chap_3", 7, 7, chap3Group_0, chap3Group_1, chap3Group_2);
            indicators.addChild(chap3Widget);
            
            Group chap4Group_0 = new Group(7, 7);
            ImageSprite chap3Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap3Active_0.setScale(0.0f);   chap4Group_0.add2("layer_457", chap3Active_0);
            Group chap4Group_1 = new Group(7, 7);
            ImageSprite chap3Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap4Group_1.add2("layer_458", chap3Active_1);
            Group chap4Group_2 = new Group(7, 7);
            ImageSprite chap3Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap4Group_2.add2("layer_459", chap3Active_2);
            Button chap4Widget = new Button("chap_4", 7, 7, chap4Group_0, chap4Group_1, chap4Group_2);
            indicators.addChild(chap4Widget);
            
            Group chap5Group_0 = new Group(7, 7);
            ImageSprite chap4Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap4Active_0.setScale(0.0f);   chap5Group_0.add2("layer_460", chap4Active_0);
            Group chap5Group_1 = new Group(7, 7);
            ImageSprite chap4Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap5Group_1.add2("layer_461", chap4Active_1);
            Group chap5Group_2 = new Group(7, 7);
            ImageSprite chap4Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap5Group_2.add2("layer_462", chap4Active_2);
            Button chap5Widget = new Button("chap_5", 7, 7, chap5Group_0, chap5Group_1, chap5Group_2);
            indicators.addChild(chap5Widget);
            
            Group chap6Group_0 = new Group(7, 7);
            ImageSprite chap5Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap5Active_0.setScale(0.0f);   chap6Group_0.add2("layer_463", chap5Active_0);
            Group chap6Group_1 = new Group(7, 7);
            ImageSprite chap5Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap6Group_1.add2("layer_464", chap5Active_1);
            Group chap6Group_2 = new Group(7, 7);
            ImageSprite chap5Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap6Group_2.add2("layer_465", chap5Active_2);
            Button chap6Widget = new Button("chap_6", 7, 7, chap6Group_0, chap6Group_1, chap6Group_2);
            indicators.addChild(chap6Widget);
            
            Group chap7Group_0 = new Group(7, 7);
            ImageSprite chap6Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap6Active_0.setScale(0.0f);   chap7Group_0.add2("layer_466", chap6Active_0);
            Group chap7Group_1 = new Group(7, 7);
            ImageSprite chap6Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap7Group_1.add2("layer_467", chap6Active_1);
            Group chap7Group_2 = new Group(7, 7);
            ImageSprite chap6Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap7Group_2.add2("layer_468", chap6Active_2);
            Button chap7Widget = new Button("chap_7", 7, 7, chap7Group_0, chap7Group_1, chap7Group_2);
            indicators.addChild(chap7Widget);
            
            Group chap8Group_0 = new Group(7, 7);
            ImageSprite chap7Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap7Active_0.setScale(0.0f);   chap8Group_0.add2("layer_469", chap7Active_0);
            Group chap8Group_1 = new Group(7, 7);
            ImageSprite chap7Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap8Group_1.add2("layer_470", chap7Active_1);
            Group chap8Group_2 = new Group(7, 7);
            ImageSprite chap7Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap8Group_2.add2("layer_471", chap7Active_2);
            Button chap8Widget = new Button("chap_8", 7, 7, chap8Group_0, chap8Group_1, chap8Group_2);
            indicators.addChild(chap8Widget);
            
            Group chap9Group_0 = new Group(7, 7);
            ImageSprite chap8Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap8Active_0.setScale(0.0f);   chap9Group_0.add2("layer_472", chap8Active_0);
            Group chap9Group_1 = new Group(7, 7);
            ImageSprite chap8Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap9Group_1.add2("layer_473", chap8Active_1);
            Group chap9Group_2 = new Group(7, 7);
            ImageSprite chap8Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap9Group_2.add2("layer_474", chap8Active_2);
            // chap_9 closes the first run of layer names. chap_1 to chap_9 use layer_448 through
            // layer_474, which is 27 names for 9 buttons.
            Button chap9Widget = new Button("chap_9", 7, 7, chap9Group_0, chap9Group_1, chap9Group_2);
            indicators.addChild(chap9Widget);
            
            // From chap_10 the layer names restart at layer_488 rather than continuing at
            // layer_475. Tracing the count, chap_10 gets 488 to 490 and chap_27 gets 488 + 3 × 17
            // = 539 to 541.
            Group chap10Group_0 = new Group(7, 7);
            ImageSprite chap9Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap9Active_0.setScale(0.0f);   chap10Group_0.add2("layer_488", chap9Active_0);
            Group chap10Group_1 = new Group(7, 7);
            ImageSprite chap9Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap10Group_1.add2("layer_489", chap9Active_1);
            Group chap10Group_2 = new Group(7, 7);
            ImageSprite chap9Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap10Group_2.add2("layer_490", chap9Active_2);
            Button chap10Widget = new Button("chap_10", 7, 7, chap10Group_0, chap10Group_1, chap10Group_2);
            indicators.addChild(chap10Widget);
            
            Group chap11Group_0 = new Group(7, 7);
            ImageSprite chap10Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap10Active_0.setScale(0.0f);  chap11Group_0.add2("layer_491", chap10Active_0);
            Group chap11Group_1 = new Group(7, 7);
            ImageSprite chap10Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap11Group_1.add2("layer_492", chap10Active_1);
            Group chap11Group_2 = new Group(7, 7);
            ImageSprite chap10Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap11Group_2.add2("layer_493", chap10Active_2);
            Button chap11Widget = new Button("chap_11", 7, 7, chap11Group_0, chap11Group_1, chap11Group_2);
            indicators.addChild(chap11Widget);
            
            Group chap12Group_0 = new Group(7, 7);
            ImageSprite chap11Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap11Active_0.setScale(0.0f);  chap12Group_0.add2("layer_494", chap11Active_0);
            Group chap12Group_1 = new Group(7, 7);
            ImageSprite chap11Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap12Group_1.add2("layer_495", chap11Active_1);
            Group chap12Group_2 = new Group(7, 7);
            ImageSprite chap11Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap12Group_2.add2("layer_496", chap11Active_2);
            Button chap12Widget = new Button("chap_12", 7, 7, chap12Group_0, chap12Group_1, chap12Group_2);
            indicators.addChild(chap12Widget);
            
            Group chap13Group_0 = new Group(7, 7);
            ImageSprite chap12Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap12Active_0.setScale(0.0f);  chap13Group_0.add2("layer_497", chap12Active_0);
            Group chap13Group_1 = new Group(7, 7);
            ImageSprite chap12Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap13Group_1.add2("layer_498", chap12Active_1);
            Group chap13Group_2 = new Group(7, 7);
            ImageSprite chap12Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap13Group_2.add2("layer_499", chap12Active_2);
            Button chap13Widget = new Button("chap_13", 7, 7, chap13Group_0, chap13Group_1, chap13Group_2);
            indicators.addChild(chap13Widget);
            
            Group chap14Group_0 = new Group(7, 7);
            ImageSprite chap13Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap13Active_0.setScale(0.0f);  chap14Group_0.add2("layer_500", chap13Active_0);
            Group chap14Group_1 = new Group(7, 7);
            ImageSprite chap13Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap14Group_1.add2("layer_501", chap13Active_1);
            Group chap14Group_2 = new Group(7, 7);
            ImageSprite chap13Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap14Group_2.add2("layer_502", chap13Active_2);
            Button chap14Widget = new Button("chap_14", 7, 7, chap14Group_0, chap14Group_1, chap14Group_2);
            indicators.addChild(chap14Widget);
            
            Group chap15Group_0 = new Group(7, 7);
            ImageSprite chap14Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap14Active_0.setScale(0.0f);  chap15Group_0.add2("layer_503", chap14Active_0);
            Group chap15Group_1 = new Group(7, 7);
            ImageSprite chap14Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap15Group_1.add2("layer_504", chap14Active_1);
            Group chap15Group_2 = new Group(7, 7);
            ImageSprite chap14Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap15Group_2.add2("layer_505", chap14Active_2);
            Button chap15Widget = new Button("chap_15", 7, 7, chap15Group_0, chap15Group_1, chap15Group_2);
            indicators.addChild(chap15Widget);
            
            Group chap16Group_0 = new Group(7, 7);
            ImageSprite chap15Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap15Active_0.setScale(0.0f);  chap16Group_0.add2("layer_506", chap15Active_0);
            Group chap16Group_1 = new Group(7, 7);
            ImageSprite chap15Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap16Group_1.add2("layer_507", chap15Active_1);
            Group chap16Group_2 = new Group(7, 7);
            ImageSprite chap15Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap16Group_2.add2("layer_508", chap15Active_2);
            Button chap16Widget = new Button("chap_16", 7, 7, chap16Group_0, chap16Group_1, chap16Group_2);
            indicators.addChild(chap16Widget);
            
            Group chap17Group_0 = new Group(7, 7);
            ImageSprite chap16Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap16Active_0.setScale(0.0f);  chap17Group_0.add2("layer_509", chap16Active_0);
            Group chap17Group_1 = new Group(7, 7);
            ImageSprite chap16Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap17Group_1.add2("layer_510", chap16Active_1);
            Group chap17Group_2 = new Group(7, 7);
            ImageSprite chap16Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap17Group_2.add2("layer_511", chap16Active_2);
            Button chap17Widget = new Button("chap_17", 7, 7, chap17Group_0, chap17Group_1, chap17Group_2);
            indicators.addChild(chap17Widget);
            
            Group chap18Group_0 = new Group(7, 7);
            ImageSprite chap17Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap17Active_0.setScale(0.0f);  chap18Group_0.add2("layer_512", chap17Active_0);
            Group chap18Group_1 = new Group(7, 7);
            ImageSprite chap17Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap18Group_1.add2("layer_513", chap17Active_1);
            Group chap18Group_2 = new Group(7, 7);
            ImageSprite chap17Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap18Group_2.add2("layer_514", chap17Active_2);
            Button chap18Widget = new Button("chap_18", 7, 7, chap18Group_0, chap18Group_1, chap18Group_2);
            indicators.addChild(chap18Widget);
            
            Group chap19Group_0 = new Group(7, 7);
            ImageSprite chap18Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap18Active_0.setScale(0.0f);  chap19Group_0.add2("layer_515", chap18Active_0);
            Group chap19Group_1 = new Group(7, 7);
            ImageSprite chap18Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap19Group_1.add2("layer_516", chap18Active_1);
            Group chap19Group_2 = new Group(7, 7);
            ImageSprite chap18Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap19Group_2.add2("layer_517", chap18Active_2);
            Button chap19Widget = new Button("chap_19", 7, 7, chap19Group_0, chap19Group_1, chap19Group_2);
            indicators.addChild(chap19Widget);
            
            Group chap20Group_0 = new Group(7, 7);
            ImageSprite chap19Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap19Active_0.setScale(0.0f);  chap20Group_0.add2("layer_518", chap19Active_0);
            Group chap20Group_1 = new Group(7, 7);
            ImageSprite chap19Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap20Group_1.add2("layer_519", chap19Active_1);
            // Only the spacing differs here. The pattern is the same as every other button: group,
            // sprite, add2, then the button.
            Group chap20Group_2         = new Group(7, 7);
            ImageSprite chap19Active_2  = SpriteFinder.getSprite("_ind_bt2020_hdr");   chap20Group_2.add2("layer_520", chap19Active_2);
            Button chap20Widget = new Button("chap_20", 7, 7, chap20Group_0, chap20Group_1, chap20Group_2);
            indicators.addChild(chap20Widget);
            
            Group chap21Group_0 = new Group(7, 7);
            ImageSprite chap20Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap20Active_0.setScale(0.0f);  chap21Group_0.add2("layer_521", chap20Active_0);
            Group chap21Group_1 = new Group(7, 7);
            ImageSprite chap20Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap21Group_1.add2("layer_522", chap20Active_1);
            Group chap21Group_2 = new Group(7, 7);
            ImageSprite chap20Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap21Group_2.add2("layer_523", chap20Active_2);
            Button chap21Widget = new Button("chap_21", 7, 7, chap21Group_0, chap21Group_1, chap21Group_2);
            indicators.addChild(chap21Widget);
            
            Group chap22Group_0 = new Group(7, 7);
            ImageSprite chap21Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap21Active_0.setScale(0.0f);  chap22Group_0.add2("layer_524", chap21Active_0);
            Group chap22Group_1 = new Group(7, 7);
            ImageSprite chap21Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap22Group_1.add2("layer_525", chap21Active_1);
            Group chap22Group_2 		= new Group(7, 7);
            ImageSprite  chap21Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");    chap22Group_2.add2("layer_526", chap21Active_2);
            Button chap22Widget 	= new Button("chap_22", 7, 7, chap22Group_0, chap22Group_1, chap22Group_2);
            indicators.addChild(chap22Widget);
            
            Group chap23Group_0 = new Group(7, 7);
            ImageSprite chap22Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap22Active_0.setScale(0.0f);  chap23Group_0.add2("layer_527", chap22Active_0);
            Group chap23Group_1 = new Group(7, 7);
            ImageSprite chap22Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap23Group_1.add2("layer_528", chap22Active_1);
            Group chap23Group_2 		= new Group(7, 7);
            ImageSprite  chap22Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap23Group_2.add2("layer_529", chap22Active_2);
            Button chap23Widget 	= new Button("chap_23", 7, 7, chap23Group_0, chap23Group_1, chap23Group_2);
            indicators.addChild(chap23Widget);
            
            Group chap24Group_0 = new Group(7, 7);
            ImageSprite chap23Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap23Active_0.setScale(0.0f);  chap24Group_0.add2("layer_530", chap23Active_0);
            Group chap24Group_1 = new Group(7, 7);
            ImageSprite chap23Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap24Group_1.add2("layer_531", chap23Active_1);
            Group chap24Group_2 		= new Group(7, 7);
            ImageSprite  chap23Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap24Group_2.add2("layer_532", chap23Active_2);
            Button chap24Widget 	= new Button("chap_24", 7, 7, chap24Group_0, chap24Group_1, chap24Group_2);
            indicators.addChild(chap24Widget);
            
            Group chap25Group_0 = new Group(7, 7);
            ImageSprite chap24Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap24Active_0.setScale(0.0f);  chap25Group_0.add2("layer_533", chap24Active_0);
            Group chap25Group_1 = new Group(7, 7);
            ImageSprite chap24Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap25Group_1.add2("layer_534", chap24Active_1);
            Group chap25Group_2 		= new Group(7, 7);
            ImageSprite  chap24Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap25Group_2.add2("layer_535", chap24Active_2);
            Button chap25Widget 	= new Button("chap_25", 7, 7, chap25Group_0, chap25Group_1, chap25Group_2);
            indicators.addChild(chap25Widget);
            
            Group chap26Group_0 = new Group(7, 7);
            ImageSprite chap25Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap25Active_0.setScale(0.0f);  chap26Group_0.add2("layer_536", chap25Active_0);
            Group chap26Group_1 = new Group(7, 7);
            ImageSprite chap25Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap26Group_1.add2("layer_537", chap25Active_1);
            Group chap26Group_2 		= new Group(7, 7);
            ImageSprite  chap25Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap26Group_2.add2("layer_538", chap25Active_2);
            Button chap26Widget 	= new Button("chap_26", 7, 7, chap26Group_0, chap26Group_1, chap26Group_2);
            indicators.addChild(chap26Widget);
            
            Group chap27Group_0 = new Group(7, 7);
            ImageSprite chap26Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap26Active_0.setScale(0.0f);  chap27Group_0.add2("layer_539", chap26Active_0);
            Group chap27Group_1 = new Group(7, 7);
            ImageSprite chap26Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap27Group_1.add2("layer_540", chap26Active_1);
            Group chap27Group_2 		= new Group(7, 7);
            ImageSprite  chap26Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap27Group_2.add2("layer_541", chap26Active_2);
            Button chap27Widget 	= new Button("chap_27", 7, 7, chap27Group_0, chap27Group_1, chap27Group_2);
            indicators.addChild(chap27Widget);
            
            Group chap28Group_0 = new Group(7, 7);
            // chap_28 uses layer_607 to layer_609, not 542 to 544. No single formula maps chapter
            // number to layer name, so each name has to be kept as written.
            ImageSprite chap27Active_0 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap27Active_0.setScale(0.0f);  chap28Group_0.add2("layer_607", chap27Active_0);
            Group chap28Group_1 = new Group(7, 7);
            ImageSprite chap27Active_1 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap28Group_1.add2("layer_608", chap27Active_1);
            Group chap28Group_2 		= new Group(7, 7);
            ImageSprite  chap27Active_2 = SpriteFinder.getSprite("_ind_bt2020_hdr");	  chap28Group_2.add2("layer_609", chap27Active_2);
            Button chap28Widget 	= new Button("chap_28", 7, 7, chap28Group_0, chap28Group_1, chap28Group_2);
            indicators.addChild(chap28Widget);
            
            // The indicators container, with 358 and 7, joins the root only after all 28 buttons
            // are inside it. Its second value, 7, matches the second value of every button and
            // group it holds.
            timeline.addChild(indicators);
            
            
            
            // controls
            
            ImageSprite playTexture = SpriteFinder.getSprite("_play_bt2020_hdr");
            // Play, fast-forward, rewind and pause are plain ImageControls with one sprite each,
            // named "play", "ffwd", "rwd" and "pause". Unlike the arrows, they are not Buttons and
            // get no second sprite.
            ImageControl playElement = new ImageControl("play", 23, 25, playTexture);
            timeline.addChild(playElement);
            
            
            // The fast-forward control takes 34 and 25, the same second value, 25, as the other
            // three playback controls.
            ImageSprite ffTexture = SpriteFinder.getSprite("_ff_bt2020_hdr");
            ImageControl ffElement = new ImageControl("ffwd", 34, 25, ffTexture);
            timeline.addChild(ffElement);
            
            
            // The rewind control takes 33 and 25. Its sprite key follows the same "_bt2020_hdr"
            // suffix as its neighbours.
            ImageSprite rwdTexture = SpriteFinder.getSprite("_rw_bt2020_hdr");
            ImageControl rwdElement = new ImageControl("rwd", 33, 25, rwdTexture);
            timeline.addChild(rwdElement);
            
            // Pause comes after play, fast-forward and rewind, making it the last of the four
            // playback controls added directly to the root.
            ImageSprite pauseTexture = SpriteFinder.getSprite("_pause_bt2020_hdr");
            ImageControl pauseElement = new ImageControl("pause", 25, 25, pauseTexture);
            timeline.addChild(pauseElement);
            
            
            
            // title fontstrip
            
            Container2 titles = new Container2("chapterTitlesContainer", 369, 61);
            // Each title image makes its own findSprites("chapterNames_s_spa") call and picks
            // index N-1 for title_N, so title_1 uses [0] and title_28 uses [27]. The array must
            // hold at least 28 elements or the build stops in the catch. As with the thumbnail,
            // each control gets the clone() result, not the array element.
            ImageSprite titleTexture_1 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[0].clone();
            // The two numbers differ from title to title. The container's 369 and 61 cover the
            // largest of them: 368 for title_7 as the first value and 61 for title_26 as the
            // second.
            ImageControl title_1 = new ImageControl("title_1", 142, 31, titleTexture_1);
            titles.addChild(title_1);
            ImageSprite titleTexture_2 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[1].clone();
            ImageControl title_2 = new ImageControl("title_2", 314, 31, titleTexture_2);
            titles.addChild(title_2);
            ImageSprite titleTexture_3 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[2].clone();
            ImageControl title_3 = new ImageControl("title_3", 325, 26, titleTexture_3);
            titles.addChild(title_3);
            ImageSprite titleTexture_4 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[3].clone();
            ImageControl title_4 = new ImageControl("title_4", 161, 26, titleTexture_4);
            titles.addChild(title_4);
            ImageSprite titleTexture_5 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[4].clone();
            ImageControl title_5 = new ImageControl("title_5", 331, 30, titleTexture_5);
            titles.addChild(title_5);
            ImageSprite titleTexture_6 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[5].clone();
            ImageControl title_6 = new ImageControl("title_6", 290, 26, titleTexture_6);
            titles.addChild(title_6);
            ImageSprite titleTexture_7 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[6].clone();
            ImageControl title_7 = new ImageControl("title_7", 368, 26, titleTexture_7);
            titles.addChild(title_7);
            ImageSprite titleTexture_8 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[7].clone();
            ImageControl title_8 = new ImageControl("title_8", 295, 31, titleTexture_8);
            titles.addChild(title_8);
            ImageSprite titleTexture_9 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[8].clone();
            ImageControl title_9 = new ImageControl("title_9", 300, 26, titleTexture_9);
            titles.addChild(title_9);
            ImageSprite titleTexture_10 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[9].clone();
            ImageControl title_10 = new ImageControl("title_10", 252, 26, titleTexture_10);
            titles.addChild(title_10);
            ImageSprite titleTexture_11 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[10].clone();
            ImageControl title_11 = new ImageControl("title_11", 315, 31, titleTexture_11);
            titles.addChild(title_11);
            ImageSprite titleTexture_12 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[11].clone();
            ImageControl title_12 = new ImageControl("title_12", 189, 26, titleTexture_12);
            titles.addChild(title_12);
            ImageSprite titleTexture_13 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[12].clone();
            ImageControl title_13 = new ImageControl("title_13", 230, 26, titleTexture_13);
            titles.addChild(title_13);
            ImageSprite titleTexture_14 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[13].clone();
            ImageControl title_14 = new ImageControl("title_14", 238, 31, titleTexture_14);
            titles.addChild(title_14);
            ImageSprite titleTexture_15 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[14].clone();
            ImageControl title_15 = new ImageControl("title_15", 180, 26, titleTexture_15);
            titles.addChild(title_15);
            ImageSprite titleTexture_16 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[15].clone();
            ImageControl title_16 = new ImageControl("title_16", 360, 26, titleTexture_16);
            titles.addChild(title_16);
            ImageSprite titleTexture_17 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[16].clone();
            ImageControl title_17 = new ImageControl("title_17", 285, 26, titleTexture_17);
            titles.addChild(title_17);
            ImageSprite titleTexture_18 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[17].clone();
            // title_18 takes 56 as its second value, as does title_25. Most other titles use 26,
            // 30 or 31.
            ImageControl title_18 = new ImageControl("title_18", 257, 56, titleTexture_18);
            titles.addChild(title_18);
            ImageSprite titleTexture_19 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[18].clone();
            ImageControl title_19 = new ImageControl("title_19", 340, 26, titleTexture_19);
            titles.addChild(title_19);
            ImageSprite titleTexture_20 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[19].clone();
            ImageControl title_20 = new ImageControl("title_20", 285, 26, titleTexture_20);
            titles.addChild(title_20);
            ImageSprite titleTexture_21 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[20].clone();
            ImageControl title_21 = new ImageControl("title_21", 352, 26, titleTexture_21);
            titles.addChild(title_21);
            ImageSprite titleTexture_22 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[21].clone();
            ImageControl title_22 = new ImageControl("title_22", 306, 26, titleTexture_22);
            titles.addChild(title_22);
            ImageSprite titleTexture_23 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[22].clone();
            ImageControl title_23 = new ImageControl("title_23", 304, 31, titleTexture_23);
            titles.addChild(title_23);
            ImageSprite titleTexture_24 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[23].clone();
            ImageControl title_24 = new ImageControl("title_24", 358, 26, titleTexture_24);
            titles.addChild(title_24);
            ImageSprite titleTexture_25 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[24].clone();
            ImageControl title_25 = new ImageControl("title_25", 282, 56, titleTexture_25);
            titles.addChild(title_25);
            ImageSprite titleTexture_26 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[25].clone();
            // title_26 has the largest second value of all titles, 61, which is exactly the
            // container's second value.
            ImageControl title_26 = new ImageControl("title_26", 238, 61, titleTexture_26);
            titles.addChild(title_26);
            ImageSprite titleTexture_27 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[26].clone();
            ImageControl title_27 = new ImageControl("title_27", 296, 31, titleTexture_27);
            titles.addChild(title_27);
            ImageSprite titleTexture_28 = (ImageSprite) SpriteFinder.findSprites("chapterNames_s_spa")[27].clone();
            ImageControl title_28 = new ImageControl("title_28", 266, 31, titleTexture_28);
            titles.addChild(title_28);
            // The titles container is attached to the root only after all 28 title controls are
            // inside it, in index order.
            timeline.addChild(titles);
            
            
            // number fontstrip
            
            Container2 number = new Container2("chapterNumbersContainer", 44, 27);
            // Chapter numbers reuse the "title_" prefix but start at 42. Names run title_42 to
            // title_69 and map to index suffix − 42, so title_51 reads element 9 of
            // findSprites("chapterNumbers_s"). This array also needs at least 28 elements.
            ImageSprite titleTexture_42 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[0].clone();
            // Every number control takes 27 as its second value, equal to the container's 27. The
            // first values range from 15 for title_42 up to 44.
            ImageControl title_42 = new ImageControl("title_42", 15, 27, titleTexture_42);
            number.addChild(title_42);
            ImageSprite titleTexture_43 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[1].clone();
            ImageControl title_43 = new ImageControl("title_43", 25, 27, titleTexture_43);
            number.addChild(title_43);
            ImageSprite titleTexture_44 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[2].clone();
            ImageControl title_44 = new ImageControl("title_44", 25, 27, titleTexture_44);
            number.addChild(title_44);
            ImageSprite titleTexture_45 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[3].clone();
            ImageControl title_45 = new ImageControl("title_45", 27, 27, titleTexture_45);
            number.addChild(title_45);
            ImageSprite titleTexture_46 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[4].clone();
            ImageControl title_46 = new ImageControl("title_46", 25, 27, titleTexture_46);
            number.addChild(title_46);
            ImageSprite titleTexture_47 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[5].clone();
            ImageControl title_47 = new ImageControl("title_47", 26, 27, titleTexture_47);
            number.addChild(title_47);
            ImageSprite titleTexture_48 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[6].clone();
            ImageControl title_48 = new ImageControl("title_48", 25, 27, titleTexture_48);
            number.addChild(title_48);
            ImageSprite titleTexture_49 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[7].clone();
            ImageControl title_49 = new ImageControl("title_49", 25, 27, titleTexture_49);
            number.addChild(title_49);
            ImageSprite titleTexture_50 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[8].clone();
            ImageControl title_50 = new ImageControl("title_50", 26, 27, titleTexture_50);
            number.addChild(title_50);
            ImageSprite titleTexture_51 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[9].clone();
            ImageControl title_51 = new ImageControl("title_51", 35, 27, titleTexture_51);
            number.addChild(title_51);
            ImageSprite titleTexture_52 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[10].clone();
            ImageControl title_52 = new ImageControl("title_52", 22, 27, titleTexture_52);
            number.addChild(title_52);
            ImageSprite titleTexture_53 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[11].clone();
            ImageControl title_53 = new ImageControl("title_53", 33, 27, titleTexture_53);
            number.addChild(title_53);
            ImageSprite titleTexture_54 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[12].clone();
            ImageControl title_54 = new ImageControl("title_54", 33, 27, titleTexture_54);
            number.addChild(title_54);
            ImageSprite titleTexture_55 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[13].clone();
            ImageControl title_55 = new ImageControl("title_55", 35, 27, titleTexture_55);
            number.addChild(title_55);
            ImageSprite titleTexture_56 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[14].clone();
            ImageControl title_56 = new ImageControl("title_56", 33, 27, titleTexture_56);
            number.addChild(title_56);
            ImageSprite titleTexture_57 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[15].clone();
            ImageControl title_57 = new ImageControl("title_57", 34, 27, titleTexture_57);
            number.addChild(title_57);
            ImageSprite titleTexture_58 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[16].clone();
            ImageControl title_58 = new ImageControl("title_58", 33, 27, titleTexture_58);
            number.addChild(title_58);
            ImageSprite titleTexture_59 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[17].clone();
            ImageControl title_59 = new ImageControl("title_59", 33, 27, titleTexture_59);
            number.addChild(title_59);
            ImageSprite titleTexture_60 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[18].clone();
            ImageControl title_60 = new ImageControl("title_60", 34, 27, titleTexture_60);
            number.addChild(title_60);
            ImageSprite titleTexture_61 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[19].clone();
            // title_61 is one of two number controls with the largest first value, 44, which
            // equals the container's first value. title_65 is the other.
            ImageControl title_61 = new ImageControl("title_61", 44, 27, titleTexture_61);
            number.addChild(title_61);
            ImageSprite titleTexture_62 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[20].clone();
            ImageControl title_62 = new ImageControl("title_62", 33, 27, titleTexture_62);
            number.addChild(title_62);
            ImageSprite titleTexture_63 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[21].clone();
            ImageControl title_63 = new ImageControl("title_63", 43, 27, titleTexture_63);
            number.addChild(title_63);
            ImageSprite titleTexture_64 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[22].clone();
            ImageControl title_64 = new ImageControl("title_64", 43, 27, titleTexture_64);
            number.addChild(title_64);
            ImageSprite titleTexture_65 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[23].clone();
            ImageControl title_65 = new ImageControl("title_65", 44, 27, titleTexture_65);
            number.addChild(title_65);
            ImageSprite titleTexture_66 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[24].clone();
            ImageControl title_66 = new ImageControl("title_66", 43, 27, titleTexture_66);
            number.addChild(title_66);
            ImageSprite titleTexture_67 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[25].clone();
            ImageControl title_67 = new ImageControl("title_67", 43, 27, titleTexture_67);
            number.addChild(title_67);
            ImageSprite titleTexture_68 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[26].clone();
            ImageControl title_68 = new ImageControl("title_68", 42, 27, titleTexture_68);
            number.addChild(title_68);
            ImageSprite titleTexture_69 = (ImageSprite) SpriteFinder.findSprites("chapterNumbers_s")[27].clone();
            ImageControl title_69= new ImageControl("title_69", 43, 27, titleTexture_69);
            number.addChild(title_69);
            // The numbers container joins the root after the titles container, and it is the last
            // nested container added.
            timeline.addChild(number);
            
            
            
            // arrows
            
            ImageSprite rightArrowNormalTexture = SpriteFinder.getSprite("arrow_right_n_bt2020_hdr");
            // Each arrow uses two sprites, held in variables named Normal and Selected, and passes
            // them to the two-sprite Button constructor. The chapter buttons instead use the
            // constructor that takes three groups.
            ImageSprite rightArrowSelectedTexture = SpriteFinder.getSprite("arrow_right_s_bt2020_hdr");
            
            // The right-arrow button is created inline with 25 and 32 and added to the root
            // without any local reference, so "right_Arrow" is its only handle.
            timeline.addChild(new Button("right_Arrow", 25, 32, rightArrowNormalTexture, rightArrowSelectedTexture));
            
            ImageSprite leftArrowNormalTexture = SpriteFinder.getSprite("arrow_left_n_bt2020_hdr");
            ImageSprite leftArrowSelectedTexture = SpriteFinder.getSprite("arrow_left_s_bt2020_hdr");
            
            // The left arrow mirrors the right one with the same 25 and 32 and is the last child
            // added to the root.
            timeline.addChild(new Button("left_Arrow", 25, 32, leftArrowNormalTexture, leftArrowSelectedTexture));
            
            
            
            
            
            // This is reached only if every lookup, cast and constructor above succeeded. It hands
            // over the fully built root in one call, with no partial tree passed earlier.
            addControl(timeline);
        }
        catch(Exception ex)
        {
            // The stack trace is printed and init returns normally. A caller sees no exception,
            // and this call adds no control from this build, because the only addControl call is
            // skipped.
            ex.printStackTrace();
        }
    }

    /**
     * Returns MenuBuilder.timelineId on each call, and this class stores no id of its own.
     */
    public String getId() {
        return MenuBuilder.timelineId;
    }
}
