/*
 * Positions the parts of a chapter menu by looking each one up by name through the inherited
 * presentation field, then setting its location and, for some parts, its z-order and whether it
 * can be picked. Everything depends on a control named timelineContainer: if it is missing, the
 * method changes nothing. Each lookup is checked for null, so a name that is absent is skipped and
 * the rest of the layout still runs. The code calls no other method of this class, so arrange
 * carries no required call order beyond having presentation's controls in place before it runs.
 */
package unnamed;

/**
 * Inherits presentation from Screen2 and adds only arrange; it keeps no state of its own, so
 * calling arrange again sets the same values again.
 */
public class ChapterMenuLayout extends Screen2
{
	/**
	 * Every cast below throws ClassCastException if a control exists under the expected name but
	 * is of another type; only a missing control (null) is tolerated.
	 */
	public void arrange()
	{
		// The outer guard: all positioning, including the timeline container's own orientation and
		// location at the end, happens only when this lookup succeeds.
		Container2 timelineContainer = (Container2) presentation.getControl("timelineContainer");
		if (timelineContainer != null)
		{

			//Container for the text image bg
			ImageControl textBg = (ImageControl)presentation.getControl("text_bg");
			// Missing background is skipped without affecting the controls that follow.
			if (textBg != null)
			{
				// -1 is the lowest z-order set in this method, below the 100 used for the
				// thumbnail and the three wrapper containers and the 101 used for the timecode.
				textBg.setZOrder(-1);
				textBg.setLocation(39, 350);	

			}

			//Container for the large chapter thumnail imge

			ImageControl chapterThumbnail = (ImageControl)presentation.getControl("chapterThumbnail");
			// The thumbnail is marked not pickable and given z-order 100, the same value as the
			// wrapper containers below, so its order relative to them is not set by this method.
			if (chapterThumbnail != null)
			{
				chapterThumbnail.setPickable(false);
				chapterThumbnail.setZOrder(100);
				chapterThumbnail.setLocation(39, 0);	
			}

			//Container for the feature time code image
			ImageControl featureTimecode = (ImageControl)presentation.getControl("featureTimecode");
			// Z-order 101 is one above the thumbnail's 100, the only value in this method above
			// 100.
			if (featureTimecode != null)
			{
				featureTimecode.setZOrder(101);
				featureTimecode.setLocation(410, 335);
				
			}

			//Container for numbers denoting the chapters (28 chapter placeholders)
			Container2 indicatorsContainer = (Container2)presentation.getControl("indicatorsContainer");
			// The chapter buttons are looked up and positioned only when their wrapper container
			// exists; if the wrapper is missing, none of chap_1 to chap_28 are touched.
			if (indicatorsContainer != null)
			{

				// For chap_n with n from 2 to 28, the first coordinate is 13 * (n - 1) and the
				// second is always 0; for example chap_5 gets 52 and chap_28 gets 351. Changing
				// the spacing means updating all 27 values to keep that pattern.
				Button chap1 = (Button) presentation.getControl("chap_1"); 
				Button chap2 = (Button) presentation.getControl("chap_2"); 
				// Each button is checked on its own, so a missing chap_k leaves a gap at its slot
				// and does not shift the buttons after it.
				if(chap2 != null) chap2.setLocation(13, 0);
				Button chap3 = (Button) presentation.getControl("chap_3"); 
				if(chap3 != null) chap3.setLocation(26, 0);
				Button chap4 = (Button) presentation.getControl("chap_4"); 
				if(chap4 != null) chap4.setLocation(39, 0);
				Button chap5 = (Button) presentation.getControl("chap_5"); 
				if(chap5 != null) chap5.setLocation(52, 0);
				Button chap6 = (Button) presentation.getControl("chap_6"); 
				if(chap6 != null) chap6.setLocation(65, 0);
				Button chap7 = (Button) presentation.getControl("chap_7"); 
				if(chap7 != null) chap7.setLocation(78, 0);
				Button chap8 = (Button) presentation.getControl("chap_8"); 
				if(chap8 != null) chap8.setLocation(91, 0);
				Button chap9 = (Button) presentation.getControl("chap_9"); 
				if(chap9 != null) chap9.setLocation(104, 0);
				Button chap10 = (Button) presentation.getControl("chap_10"); 
				if(chap10 != null) chap10.setLocation(117, 0);
				Button chap11 = (Button) presentation.getControl("chap_11"); 
				if(chap11 != null) chap11.setLocation(130, 0);
				Button chap12 = (Button) presentation.getControl("chap_12"); 
				if(chap12 != null) chap12.setLocation(143, 0);
				Button chap13 = (Button) presentation.getControl("chap_13"); 
				if(chap13 != null) chap13.setLocation(156, 0);
				Button chap14 = (Button) presentation.getControl("chap_14"); 
				if(chap14 != null) chap14.setLocation(169, 0);
				Button chap15 = (Button) presentation.getControl("chap_15"); 
				if(chap15 != null) chap15.setLocation(182, 0);
				Button chap16 = (Button) presentation.getControl("chap_16"); 
				if(chap16 != null) chap16.setLocation(195, 0);
				Button chap17 = (Button) presentation.getControl("chap_17"); 
				if(chap17 != null) chap17.setLocation(208, 0);
				Button chap18 = (Button) presentation.getControl("chap_18"); 
				if(chap18 != null) chap18.setLocation(221, 0);
				Button chap19 = (Button) presentation.getControl("chap_19"); 
				if(chap19 != null) chap19.setLocation(234, 0);
				Button chap20 = (Button) presentation.getControl("chap_20"); 
				if(chap20 != null) chap20.setLocation(247, 0);
				Button chap21 = (Button) presentation.getControl("chap_21"); 
				if(chap21 != null) chap21.setLocation(260, 0);
				Button chap22 = (Button) presentation.getControl("chap_22"); 
				if(chap22 != null) chap22.setLocation(273, 0);
				Button chap23 = (Button) presentation.getControl("chap_23"); 
				if(chap23 != null) chap23.setLocation(286, 0);
				Button chap24 = (Button) presentation.getControl("chap_24"); 
				if(chap24 != null) chap24.setLocation(299, 0);
				Button chap25 = (Button) presentation.getControl("chap_25"); 
				if(chap25 != null) chap25.setLocation(312, 0);
				Button chap26 = (Button) presentation.getControl("chap_26"); 
				if(chap26 != null) chap26.setLocation(325, 0);
				Button chap27 = (Button) presentation.getControl("chap_27"); 
				if(chap27 != null) chap27.setLocation(338, 0);
				Button chap28 = (Button) presentation.getControl("chap_28"); 
				// The last slot, 351, is 27 steps of 13; adding a chapter would follow at 364.
				if(chap28 != null) chap28.setLocation(351, 0);

				//wrapper container for the chapter indicators					
				indicatorsContainer.setPickable(false);
				// Orientation 2 is the same value given to timelineContainer at the end of the
				// method.
				indicatorsContainer.setOrientation(2);
				indicatorsContainer.setZOrder(100);
				// Set after the 27 button positions, and only inside this guard, so it applies
				// only when the wrapper exists.
				indicatorsContainer.setLocation(44, 355);
			
			}//end if
			//Play button
			ImageControl play = (ImageControl)presentation.getControl("play");
			// The four transport images share the second coordinate 346 and differ only in the
			// first (play 10, ffwd 3, rwd 4, pause 9); all are marked not pickable.
			if (play != null)
			{
				play.setPickable(false);
				play.setLocation(10, 346);
				
			}
			
			//Fast forward button
			ImageControl ffwd = (ImageControl)presentation.getControl("ffwd");
			if (ffwd != null)
			{
				ffwd.setPickable(false);
				// ffwd uses 3, the smallest first coordinate of the four transport images.
				ffwd.setLocation(3, 346);
			}

			//Rewind button
			ImageControl rwd = (ImageControl)presentation.getControl("rwd");
			if (rwd != null)
			{
				rwd.setPickable(false);
				rwd.setLocation(4, 346);
			}

			//Pause button
			ImageControl pause = (ImageControl)presentation.getControl("pause");
			if (pause != null)
			{
				pause.setPickable(false);
				pause.setLocation(9, 346);	
			}				

			//Wrapper container for the chapter title text images
			Container2 chapterTitlesContainer = (Container2)presentation.getControl("chapterTitlesContainer");
			// Unlike the chapter buttons, the 28 title images have no formula for their positions:
			// each first coordinate stands alone, and the second is either 0 or 5.
			if (chapterTitlesContainer != null)
			{

				ImageControl title_1 = (ImageControl) presentation.getControl("title_1"); 
				// title_1 sits at 111 with second coordinate 5, while title_3 uses 41 with 0;
				// swapping a title image means updating its own pair here, since neighbours give
				// no pattern to copy.
				if(title_1 != null) title_1.setLocation(111,5);

				ImageControl title_2 = (ImageControl) presentation.getControl("title_2"); 
				if(title_2 != null) title_2.setLocation(45,5);
				
				ImageControl title_3 = (ImageControl) presentation.getControl("title_3"); 
				if(title_3 != null) title_3.setLocation(41,0);
				
				ImageControl title_4 = (ImageControl) presentation.getControl("title_4"); 
				if(title_4 != null) title_4.setLocation(124,0);
				
				ImageControl title_5 = (ImageControl) presentation.getControl("title_5"); 
				if(title_5 != null) title_5.setLocation(4,0);
				
				ImageControl title_6 = (ImageControl) presentation.getControl("title_6"); 
				if(title_6 != null) title_6.setLocation(42,0);
				
				ImageControl title_7 = (ImageControl) presentation.getControl("title_7"); 
				if(title_7 != null) title_7.setLocation(85,5);
				
				ImageControl title_8 = (ImageControl) presentation.getControl("title_8"); 
				if(title_8 != null) title_8.setLocation(0,5);
				
				ImageControl title_9 = (ImageControl) presentation.getControl("title_9");
				if(title_9 != null) title_9.setLocation(14,5);
				
				ImageControl title_10 = (ImageControl) presentation.getControl("title_10"); 
				if(title_10 != null) title_10.setLocation(65,5);
				
				ImageControl title_11 = (ImageControl) presentation.getControl("title_11");
				if(title_11 != null)title_11.setLocation(30,5);
				
				ImageControl title_12 = (ImageControl) presentation.getControl("title_12");
				if(title_12 != null)title_12.setLocation(90,5);
				
				ImageControl title_13 = (ImageControl) presentation.getControl("title_13");
				if(title_13 != null)title_13.setLocation(59,5);
				
				ImageControl title_14 = (ImageControl) presentation.getControl("title_14"); 
				if(title_14 != null)title_14.setLocation(100,0);
				
				ImageControl title_15 = (ImageControl) presentation.getControl("title_15"); 
				if(title_15 != null)title_15.setLocation(129,0);
				
				ImageControl title_16 = (ImageControl) presentation.getControl("title_16"); 
				if(title_16 != null)title_16.setLocation(41,5);
				
				ImageControl title_17 = (ImageControl) presentation.getControl("title_17"); 
				if(title_17 != null)title_17.setLocation(45,0);
				
				ImageControl title_18 = (ImageControl) presentation.getControl("title_18"); 
				if(title_18 != null)title_18.setLocation(28,5);
				
				ImageControl title_19 = (ImageControl) presentation.getControl("title_19"); 
				if(title_19 != null)title_19.setLocation(39,0);
				
				ImageControl title_20 = (ImageControl) presentation.getControl("title_20"); 
				if(title_20 != null)title_20.setLocation(48,0);
				
				ImageControl title_21 = (ImageControl) presentation.getControl("title_21");
				if(title_21 != null)title_21.setLocation(42,5);
				
				ImageControl title_22 = (ImageControl) presentation.getControl("title_22"); 
				if(title_22 != null)title_22.setLocation(49,5);
				
				ImageControl title_23 = (ImageControl) presentation.getControl("title_23"); 
				if(title_23 != null)title_23.setLocation(48,0);
				
				ImageControl title_24 = (ImageControl) presentation.getControl("title_24"); 
				if(title_24 != null)title_24.setLocation(9,5);
				
				ImageControl title_25 = (ImageControl) presentation.getControl("title_25");
				if(title_25 != null)title_25.setLocation(2,5);
				
				ImageControl title_26 = (ImageControl) presentation.getControl("title_26"); 
				if(title_26 != null)title_26.setLocation(65,5);
				
				ImageControl title_27 = (ImageControl) presentation.getControl("title_27"); 
				if(title_27 != null)title_27.setLocation(87,5);
				
				ImageControl title_28 = (ImageControl) presentation.getControl("title_28"); 
				if(title_28 != null)title_28.setLocation(64,0);

						
				// The wrapper gets the same not-pickable setting and z-order 100 as the indicators
				// wrapper.
				chapterTitlesContainer.setPickable(false);
				chapterTitlesContainer.setZOrder(100);
				// The titles wrapper is placed at 63, 273, above the chapter indicator row's
				// second coordinate of 355.
				chapterTitlesContainer.setLocation(63, 273);
			}

			//Container for the chapter numbers

			Container2 chapterNumbersContainer = (Container2)presentation.getControl("chapterNumbersContainer");
			// These controls are named title_42 to title_69 but are fetched only inside the
			// chapter numbers wrapper's guard, so the names title_1 to title_28 above belong to a
			// separate set.
			if (chapterNumbersContainer != null)
			{
				ImageControl title_42 = (ImageControl) presentation.getControl("title_42"); 
				// The first coordinates here are small offsets, 1 to 14, and every second
				// coordinate is 0; for example title_42 gets 14, title_43 to title_50 get 9 except
				// title_45 at 8.
				if(title_42 != null) title_42.setLocation(14,0);
				
				ImageControl title_43 = (ImageControl) presentation.getControl("title_43");
				if(title_43 != null)title_43.setLocation(9,0);
				
				ImageControl title_44 = (ImageControl) presentation.getControl("title_44"); 
				if(title_44 != null)title_44.setLocation(9,0);
				
				ImageControl title_45 = (ImageControl) presentation.getControl("title_45"); 
				if(title_45 != null)title_45.setLocation(8,0);
				
				ImageControl title_46 = (ImageControl) presentation.getControl("title_46"); 
				if(title_46 != null)title_46.setLocation(9,0);
				
				ImageControl title_47 = (ImageControl) presentation.getControl("title_47"); 
				if(title_47 != null)title_47.setLocation(9,0);
				
				ImageControl title_48 = (ImageControl) presentation.getControl("title_48"); 
				if(title_48 != null)title_48.setLocation(9,0);
				
				ImageControl title_49 = (ImageControl) presentation.getControl("title_49"); 
				if(title_49 != null)title_49.setLocation(9,0);
				
				ImageControl title_50 = (ImageControl) presentation.getControl("title_50"); 
				if(title_50 != null)title_50.setLocation(9,0);
				
				ImageControl title_51 = (ImageControl) presentation.getControl("title_51"); 
				if(title_51 != null)title_51.setLocation(4,0);
				
				ImageControl title_52 = (ImageControl) presentation.getControl("title_52");
				if(title_52 != null)title_52.setLocation(10,0);
				
				ImageControl title_53 = (ImageControl) presentation.getControl("title_53"); 
				if(title_53 != null)title_53.setLocation(5,0);
				
				ImageControl title_54 = (ImageControl) presentation.getControl("title_54");
				if(title_54 != null)title_54.setLocation(5,0);
				
				ImageControl title_55 = (ImageControl) presentation.getControl("title_55");
				if(title_55 != null)title_55.setLocation(4,0);
				
				ImageControl title_56 = (ImageControl) presentation.getControl("title_56");
				if(title_56 != null)title_56.setLocation(5,0);
				
				ImageControl title_57 = (ImageControl) presentation.getControl("title_57");
				if(title_57 != null)title_57.setLocation(4,0);
				
				ImageControl title_58 = (ImageControl) presentation.getControl("title_58");
				if(title_58 != null)title_58.setLocation(5,0);
				
				ImageControl title_59 = (ImageControl) presentation.getControl("title_59"); 
				if(title_59 != null)title_59.setLocation(5,0);
				
				ImageControl title_60 = (ImageControl) presentation.getControl("title_60"); 
				if(title_60 != null)title_60.setLocation(4,0);
				
				ImageControl title_61 = (ImageControl) presentation.getControl("title_61"); 
				
				ImageControl title_62 = (ImageControl) presentation.getControl("title_62");
				if(title_62 != null)title_62.setLocation(5,0);
				
				ImageControl title_63 = (ImageControl) presentation.getControl("title_63");
				
				ImageControl title_64 = (ImageControl) presentation.getControl("title_64");
				
				ImageControl title_65 = (ImageControl) presentation.getControl("title_65"); 
				
				ImageControl title_66 = (ImageControl) presentation.getControl("title_66");
				
				ImageControl title_67 = (ImageControl) presentation.getControl("title_67"); 
				
				ImageControl title_68 = (ImageControl) presentation.getControl("title_68"); 
				if(title_68 != null)title_68.setLocation(1,0);
				
				ImageControl title_69 = (ImageControl) presentation.getControl("title_69"); 

				chapterNumbersContainer.setPickable(false);
				chapterNumbersContainer.setZOrder(100);
				// Placed at 235, 219; like the other wrappers it is not pickable and uses z-order
				// 100.
				chapterNumbersContainer.setLocation(235, 219);

			}
					
			//right arrow button
			Button right_Arrow = (Button) presentation.getControl("right_Arrow");
			// Both arrows share the second coordinate 111; the right arrow's first coordinate 483
			// and the left's 0 set the distance between them.
			if (right_Arrow != null)
			{		
				right_Arrow.setPickable(false);
				right_Arrow.setLocation(483,111);	
			}

			Button left_Arrow = (Button) presentation.getControl("left_Arrow");
			if (left_Arrow != null)
			{		
				left_Arrow.setPickable(false);
				// The left arrow uses first coordinate 0, the smallest in this method; both arrows
				// are marked not pickable.
				left_Arrow.setLocation(0,111);	
			}


			//Set the parent timelineContainer's orientation
			timelineContainer.setOrientation(2);

			//Set the location of the global timelineContainer
			timelineContainer.setLocation(167, 608);	
		}//end if
	}//end function layoutChapterMenu
}//end class
