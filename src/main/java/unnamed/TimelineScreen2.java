/*
 * Positions and layers the named controls of a timeline screen each time arrange runs. Every
 * control is fetched by name from the inherited presentation, cast to its expected type and
 * changed only if the lookup returned non-null, so missing controls are skipped without error. All
 * of the work depends on a control named timelineContainer existing. Inside that, each group of
 * chapter controls is placed only when its own container is found, and each container's own
 * settings are applied after its children have been placed.
 */
package unnamed;

/**
 * Screen subclass whose only behaviour is the layout done in arrange; it keeps no state of its own
 * and reads controls through the inherited presentation field.
 */
public class TimelineScreen2 extends Screen2
{
	@Override
	public void arrange()
	{
		ImageControl img;
		
		// Without this container nothing else is arranged, including the arrows and transport
		// images that do not sit in any chapter group.
		Container2 timelineContainer = (Container2)presentation.getControl("timelineContainer");
		
		if (timelineContainer != null)
		{
			// Each cast runs before the null check; a null result casts without error, but a
			// control of another type under this name would throw ClassCastException here.
			img = (ImageControl)presentation.getControl("text_bg");
			if (img != null)
			{
				// A z-order of -1 is below every other value set in this method, which uses 100
				// and 101 for the rest.
				img.setZOrder(-1);
				img.setLocation(39, 350);
			}
			
			// The thumbnail is made non-pickable so that it does not take input, and it gets
			// z-order 100, the same value as the containers set below.
			img = (ImageControl)presentation.getControl("chapterThumbnail");
			if (img != null)
			{
				img.setPickable(false);
				img.setZOrder(100);
				img.setLocation(39, 0);
			}
			
			// Z-order 101 is one above the 100 given to the thumbnail and the three containers, so
			// any change to those values should keep this one larger.
			img = (ImageControl)presentation.getControl("featureTimecode");
			if (img != null)
			{
				img.setZOrder(101);
				img.setLocation(410, 335);
			}
			
			// Lookups inside this block still go to the presentation by name, not to the
			// container, so the container check only decides whether the buttons are moved.
			Container2 indicatorsContainer = (Container2)presentation.getControl("indicatorsContainer");
			if (indicatorsContainer != null)
			{
				Button btn = (Button)presentation.getControl("chap_1");
				
				// Chapter buttons are spaced 13 apart along x with y fixed at 0, so chap_n gets x
				// = 13 * (n - 1): chap_2 gives 13 and chap_28 gives 13 * 27 = 351. Adding or
				// removing a button means updating this spacing by hand.
				btn = (Button)presentation.getControl("chap_2");
				if (btn != null)
				{
					btn.setLocation(13, 0);
				}
				
				btn = (Button)presentation.getControl("chap_3");
				if (btn != null)
				{
					btn.setLocation(26, 0);
				}
				
				btn = (Button)presentation.getControl("chap_4");
				if (btn != null)
				{
					btn.setLocation(39, 0);
				}
				
				btn = (Button)presentation.getControl("chap_5");
				if (btn != null)
				{
					btn.setLocation(52, 0);
				}
				
				btn = (Button)presentation.getControl("chap_6");
				if (btn != null)
				{
					btn.setLocation(65, 0);
				}
				
				btn = (Button)presentation.getControl("chap_7");
				if (btn != null)
				{
					btn.setLocation(78, 0);
				}
				
				btn = (Button)presentation.getControl("chap_8");
				if (btn != null)
				{
					btn.setLocation(91, 0);
				}
				
				btn = (Button)presentation.getControl("chap_9");
				if (btn != null)
				{
					btn.setLocation(104, 0);
				}
				
				btn = (Button)presentation.getControl("chap_10");
				if (btn != null)
				{
					btn.setLocation(117, 0);
				}
				
				btn = (Button)presentation.getControl("chap_11");
				if (btn != null)
				{
					btn.setLocation(130, 0);
				}
				
				btn = (Button)presentation.getControl("chap_12");
				if (btn != null)
				{
					btn.setLocation(143, 0);
				}
				
				btn = (Button)presentation.getControl("chap_13");
				if (btn != null)
				{
					btn.setLocation(156, 0);
				}
				
				btn = (Button)presentation.getControl("chap_14");
				if (btn != null)
				{
					btn.setLocation(169, 0);
				}
				
				btn = (Button)presentation.getControl("chap_15");
				if (btn != null)
				{
					btn.setLocation(182, 0);
				}
				
				btn = (Button)presentation.getControl("chap_16");
				if (btn != null)
				{
					btn.setLocation(195, 0);
				}
				
				btn = (Button)presentation.getControl("chap_17");
				if (btn != null)
				{
					btn.setLocation(208, 0);
				}
				
				btn = (Button)presentation.getControl("chap_18");
				if (btn != null)
				{
					btn.setLocation(221, 0);
				}
				
				btn = (Button)presentation.getControl("chap_19");
				if (btn != null)
				{
					btn.setLocation(234, 0);
				}
				
				btn = (Button)presentation.getControl("chap_20");
				if (btn != null)
				{
					btn.setLocation(247, 0);
				}
				
				btn = (Button)presentation.getControl("chap_21");
				if (btn != null)
				{
					btn.setLocation(260, 0);
				}
				
				btn = (Button)presentation.getControl("chap_22");
				if (btn != null)
				{
					btn.setLocation(273, 0);
				}
				
				btn = (Button)presentation.getControl("chap_23");
				if (btn != null)
				{
					btn.setLocation(286, 0);
				}
				
				btn = (Button)presentation.getControl("chap_24");
				if (btn != null)
				{
					btn.setLocation(299, 0);
				}
				
				btn = (Button)presentation.getControl("chap_25");
				if (btn != null)
				{
					btn.setLocation(312, 0);
				}
				
				btn = (Button)presentation.getControl("chap_26");
				if (btn != null)
				{
					btn.setLocation(325, 0);
				}
				
				btn = (Button)presentation.getControl("chap_27");
				if (btn != null)
				{
					btn.setLocation(338, 0);
				}
				
				btn = (Button)presentation.getControl("chap_28");
				if (btn != null)
				{
					btn.setLocation(351, 0);
				}
				
				// The container's own settings come after its buttons have been placed; it is made
				// non-pickable and gets orientation 2, the same value given to timelineContainer
				// at the end.
				indicatorsContainer.setPickable(false);
				indicatorsContainer.setOrientation(2);
				indicatorsContainer.setZOrder(100);
				indicatorsContainer.setLocation(44, 355);
			}
			
			// The play, fast-forward, rewind and pause images all share y = 346 and are made
			// non-pickable; only their x values differ, between 3 and 10.
			img = (ImageControl)presentation.getControl("play");
			if (img != null)
			{
				img.setPickable(false);
				img.setLocation(10, 346);
			}
			
			img = (ImageControl)presentation.getControl("ffwd");
			if (img != null)
			{
				img.setPickable(false);
				img.setLocation(3, 346);
			}
			
			img = (ImageControl)presentation.getControl("rwd");
			if (img != null)
			{
				img.setPickable(false);
				img.setLocation(4, 346);
			}

			img = (ImageControl)presentation.getControl("pause");
			if (img != null)
			{
				img.setPickable(false);
				img.setLocation(9, 346);
			}
			
			// This group is gated on its own container, independently of the indicators group, so
			// either one can be missing without affecting the other.
			Container2 chapterTitlesContainer = (Container2)presentation.getControl("chapterTitlesContainer");

			if (chapterTitlesContainer != null)
			{
				// Title x offsets are separate hand-set values with no common step, unlike the
				// chapter buttons, so changing one title's position does not move any other. Every
				// title gets y = 0.
				img = (ImageControl)presentation.getControl("title_1");
				if (img != null) 
				{
					img.setLocation(86, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_2");
				if (img != null) 
				{
					img.setLocation(36, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_3");
				if (img != null) 
				{
					img.setLocation(79, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_4");
				if (img != null) 
				{
					img.setLocation(108, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_5");
				if (img != null) 
				{
					img.setLocation(12, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_6");
				if (img != null) 
				{
					img.setLocation(61, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_7");
				if (img != null) 
				{
					img.setLocation(60, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_8");
				if (img != null) 
				{
					img.setLocation(1, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_9");
				if (img != null) 
				{
					img.setLocation(77, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_10");
				if (img != null) 
				{
					img.setLocation(21, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_11");
				if (img != null) 
				{
					img.setLocation(14, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_12");
				if (img != null) 
				{
					img.setLocation(70, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_13");
				if (img != null) 
				{
					img.setLocation(11, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_14");
				if (img != null) 
				{
					img.setLocation(76, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_15");
				if (img != null) 
				{
					img.setLocation(90, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_16");
				if (img != null) 
				{
					img.setLocation(51, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_17");
				if (img != null) 
				{
					img.setLocation(47, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_18");
				if (img != null) 
				{
					img.setLocation(81, 0);
				}

				// The lookup for title_19 is made, but the result is not used to change the
				// control.
				img = (ImageControl)presentation.getControl("title_19");
				
				img = (ImageControl)presentation.getControl("title_20");
				if (img != null) 
				{
					img.setLocation(49, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_21");
				if (img != null) 
				{
					img.setLocation(21, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_22");
				if (img != null) 
				{
					img.setLocation(55, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_23");
				if (img != null) 
				{
					img.setLocation(54, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_24");
				if (img != null) 
				{
					img.setLocation(28, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_25");
				if (img != null) 
				{
					img.setLocation(40, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_26");
				if (img != null) 
				{
					img.setLocation(37, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_27");
				if (img != null) 
				{
					img.setLocation(73, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_28");
				if (img != null) 
				{
					img.setLocation(74, 0);
				}
				
				// Once its titles are placed, the container gets the same non-pickable state and
				// z-order 100 as the indicators container, at its own location.
				chapterTitlesContainer.setPickable(false);
				chapterTitlesContainer.setZOrder(100);
				chapterTitlesContainer.setLocation(88, 278);
			}

			
			// This block fetches title_42 to title_69 by name from the presentation, so the
			// controls are found no matter which container holds them; the container lookup only
			// gates the block.
			Container2 chapterNumbersContainer = (Container2)presentation.getControl("chapterNumbersContainer");

			if (chapterNumbersContainer != null)
			{			
				// Most of these offsets fall between 4 and 14, and title_68 sits at 1; each
				// control is placed independently.
				img = (ImageControl)presentation.getControl("title_42");
				if (img != null) 
				{
					img.setLocation(14, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_43");
				if (img != null) 
				{
					img.setLocation(9, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_44");
				if (img != null) 
				{
					img.setLocation(9, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_45");
				if (img != null) 
				{
					img.setLocation(8, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_46");
				if (img != null) 
				{
					img.setLocation(9, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_47");
				if (img != null) 
				{
					img.setLocation(9, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_48");
				if (img != null) 
				{
					img.setLocation(9, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_49");
				if (img != null) 
				{
					img.setLocation(9, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_50");
				if (img != null) 
				{
					img.setLocation(9, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_51");
				if (img != null) 
				{
					img.setLocation(4, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_52");
				if (img != null) 
				{
					img.setLocation(10, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_53");
				if (img != null) 
				{
					img.setLocation(5, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_54");
				if (img != null) 
				{
					img.setLocation(5, 0);
				}
				img = (ImageControl)presentation.getControl("title_55");
				if (img != null) 
				{
					img.setLocation(4, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_56");
				if (img != null) 
				{
					img.setLocation(5, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_57");
				if (img != null) 
				{
					img.setLocation(4, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_58");
				if (img != null) 
				{
					img.setLocation(5, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_59");
				if (img != null) 
				{
					img.setLocation(5, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_60");
				if (img != null) 
				{
					img.setLocation(4, 0);
				}

				// As with title_19, this result and several of the following lookups leave the
				// control unchanged, because nothing is called on them before img is reassigned.
				img = (ImageControl)presentation.getControl("title_61");
				
				img = (ImageControl)presentation.getControl("title_62");
				if (img != null) 
				{
					img.setLocation(5, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_63");
				
				img = (ImageControl)presentation.getControl("title_64");
				
				img = (ImageControl)presentation.getControl("title_65");
				
				img = (ImageControl)presentation.getControl("title_66");
				
				img = (ImageControl)presentation.getControl("title_67");
				
				img = (ImageControl)presentation.getControl("title_68");
				if (img != null) 
				{
					img.setLocation(1, 0);
				}
				
				img = (ImageControl)presentation.getControl("title_69");
				
				// The same non-pickable state and z-order 100 are applied here as for the other
				// chapter containers.
				chapterNumbersContainer.setPickable(false);
				chapterNumbersContainer.setZOrder(100);
				chapterNumbersContainer.setLocation(235, 219);
			}

			
				// This step sits outside the chapter-number block, so the arrows are placed
				// whenever timelineContainer exists. Both are made non-pickable and share y = 111,
				// with the right arrow at x = 483 and the left at 0.
				Button arrowBtn = (Button)presentation.getControl("right_Arrow");
				if (arrowBtn != null) 
				{
					arrowBtn.setPickable(false);
					arrowBtn.setLocation(483, 111);
				}
				
				arrowBtn = (Button)presentation.getControl("left_Arrow");
				if (arrowBtn != null) 
				{
					arrowBtn.setPickable(false);
					arrowBtn.setLocation(0, 111);
				}

			// The outer container is handled last and only gets an orientation and a location; its
			// pickability and z-order are left unchanged.
			timelineContainer.setOrientation(2);
			
			timelineContainer.setLocation(167, 608);
		}
	}
}
