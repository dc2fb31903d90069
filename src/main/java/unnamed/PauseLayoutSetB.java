/*
 * Lays out a pause screen by looking up its controls by name through the inherited presentation
 * object and writing fixed positions, z-orders and container flags onto them. arrange() first sets
 * two presentation-wide focus options, then handles six top-level containers in turn: a popup
 * button bar, an SD container, a main-menu bar, a resume-information panel with a nested row of
 * chapter indicators, and two added-value containers. A container's children are only moved when
 * that container is found, and each lookup that gets used is null-checked, so a screen missing
 * some controls is partly laid out rather than failing. Nothing is stored between calls, so a
 * second call writes the same values again.
 */
package unnamed;

/**
 *  This script contains layout changes for 
 *  the pause screen for Layout Set B. 
 * 
 */

public class PauseLayoutSetB  extends Screen2
{
   
    /**
     * Takes no arguments and returns nothing; its input is whichever named controls the
     * presentation holds. The container blocks do not depend on each other, so one missing
     * container does not stop the later ones.
     */
    public void arrange() 
    {

    	// Both settings apply to the whole presentation and are made before any control is looked
    	// up: wrap focus is turned off and the navigation direction is set to the value 2.
    	presentation.setWrapFocus(false);
    	presentation.setNavDirection(2);

    	// The cast comes before the null check, which works because casting null gives null in
    	// Java; a control under this name that is not a Container2 throws ClassCastException
    	// instead of being skipped, and the same holds for each cast lookup below.
    	Container2 popupContainer = (Container2)presentation.getControl("PopupContainer");
    	if(popupContainer != null)
        {
    		 // These children are fetched from the presentation, not from the container, yet they
    		 // are only touched when PopupContainer exists. The background goes to z-order -2,
    		 // under the container at 1 and the buttons at 11, the highest value this method uses.
    		 ImageControl bg_pu = (ImageControl)presentation.getControl("bg_pu");
    	        if(bg_pu != null)
    	        	bg_pu.setZOrder(-2);

    		Button fpu_Pause = (Button)presentation.getControl("fpu_Pause");
            if(fpu_Pause != null)
            {
            	fpu_Pause.setZOrder(11);
            	fpu_Pause.setLocation(184, 14);
            }

            // fpu_Resume sits at (156, 14), 28 units left of fpu_Pause at (184, 14) on the same
            // row.
            Button fpu_Resume = (Button)presentation.getControl("fpu_Resume");
            if(fpu_Resume != null)
            {
            	fpu_Resume.setZOrder(11);
            	fpu_Resume.setLocation(156, 14);
            }

            Button fpu_Scenes = (Button)presentation.getControl("fpu_Scenes");
            if(fpu_Scenes != null)
            {
            	fpu_Scenes.setZOrder(11);
            	fpu_Scenes.setLocation(552, 10);
            }

            Button fpu_SetupButton = (Button)presentation.getControl("fpu_SetupButton");
            if(fpu_SetupButton != null)
            {
            	fpu_SetupButton.setZOrder(11);
            	fpu_SetupButton.setLocation(1065, 10);
            }

            Button fpu_TopMenuButton = (Button)presentation.getControl("fpu_TopMenuButton");
            if(fpu_TopMenuButton != null)
            {
            	fpu_TopMenuButton.setZOrder(11);
            	fpu_TopMenuButton.setLocation(1458, 14);
            }
            
        	// The container's own settings come after its children are placed: orientation 0,
        	// wrapping on, z-order 1 and location (0, 895).
        	popupContainer.setOrientation(0);
            popupContainer.setWrapping(true);
            popupContainer.setZOrder(1);
            popupContainer.setLocation(0, 895);
        }
            
        // SDContainer gets orientation and wrapping like the bars but no z-order, so its z-order
        // stays as it was.
        Container2 SDContainer = (Container2)presentation.getControl("SDContainer");
        if(SDContainer != null)
        {
            SDContainer.setOrientation(0);
    	    SDContainer.setWrapping(true);
    		SDContainer.setLocation(480, 699);
        }

        // The main-menu bar repeats the popup-bar pattern with its own background, bg_pu_1, and
        // three buttons at x = 366, 785 and 1335; the container lands at (0, 895), the same place
        // as PopupContainer.
        Container2 mainMenuContainer= (Container2)presentation.getControl("MainMenuContainer");
        if(mainMenuContainer != null)
        {
			ImageControl bg_pu = (ImageControl)presentation.getControl("bg_pu_1");
	        if(bg_pu != null)
	        	bg_pu.setZOrder(-2);

	        Button tm_play = (Button)presentation.getControl("tm_PlayButton");
	        if(tm_play != null)
	        {
	        	tm_play.setZOrder(11);
	        	tm_play.setLocation(366, 9);
	        }

	        Button tm_scenes = (Button)presentation.getControl("tm_scenes");
	        if(tm_scenes != null)
	        {
	        	tm_scenes.setZOrder(11);
	        	tm_scenes.setLocation(785, 10);
	        }
	
	        Button tm_setup = (Button)presentation.getControl("tm_SetupButton");
	        if(tm_setup != null)
	        {
	        	tm_setup.setZOrder(11);
	        	tm_setup.setLocation(1335, 10);
	        }
			
        	mainMenuContainer.setOrientation(0);
            mainMenuContainer.setWrapping(true);
            mainMenuContainer.setZOrder(1);
            mainMenuContainer.setLocation(0, 895);
        }


        // The timecode image, the rectangle image and the indicator row are placed first, and the
        // panel's own settings are applied at the end of this block.
        Container2 featureResumeInformation = (Container2)presentation.getControl("featureResumeInformation");
        if(featureResumeInformation != null)
        {
            ImageControl featureTimecode = (ImageControl)presentation.getControl("featureTimecode");
            if(featureTimecode != null)
            	featureTimecode.setLocation(405, 18);
            
            ImageControl rectangle = (ImageControl)presentation.getControl("drawablecontrol_6");
            if(rectangle != null)
            	rectangle.setLocation(34, 33);

            Container2 indicatorsContainer = (Container2)presentation.getControl("indicatorsContainer");
            if(indicatorsContainer != null)
            {

                // chap_1 is looked up but keeps its position
                Button left = (Button)presentation.getControl("chap_1");

                // Buttons chap_2 to chap_28 form one row at y = 0 with a 13-unit step: chap_n goes
                // to x = 13 × (n − 1), so chap_2 is at 13, chap_10 at 117 and chap_28 at 351. The
                // values are written out, not computed, so changing the step means editing every
                // call.
                Button right = (Button)presentation.getControl("chap_2");
                if(right != null)
                	right.setLocation(13, 0);

                Button l = (Button)presentation.getControl("chap_3");
                if(l != null)
                	l.setLocation(26, 0);

                Button l2 = (Button)presentation.getControl("chap_4");
                if(l2 != null)
                	l2.setLocation(39, 0);

                Button l3 = (Button)presentation.getControl("chap_5");
                if(l3 != null)
                	l3.setLocation(52, 0);

                Button l4 = (Button)presentation.getControl("chap_6");
                if(l4 != null)
                l4.setLocation(65, 0);

                Button l5 = (Button)presentation.getControl("chap_7");
                if(l5 != null)
                   l5.setLocation(78, 0);

                Button l6 = (Button)presentation.getControl("chap_8");
                if(l6 != null)
                   l6.setLocation(91, 0);

                Button l7 = (Button)presentation.getControl("chap_9");
                if(l7 != null)
                   l7.setLocation(104, 0);

                Button l8 = (Button)presentation.getControl("chap_10");
                if(l8 != null)
                   l8.setLocation(117, 0);

                Button l9 = (Button)presentation.getControl("chap_11");
                if(l9 != null)
                   l9.setLocation(130, 0);

                Button l10 = (Button)presentation.getControl("chap_12");
                if(l10 != null)
                   l10.setLocation(143, 0);

                Button l11 = (Button)presentation.getControl("chap_13");
                if(l11 != null)
                   l11.setLocation(156, 0);

                Button l12 = (Button)presentation.getControl("chap_14");
                if(l12 != null)
                   l12.setLocation(169, 0);

                Button l13 = (Button)presentation.getControl("chap_15");
                if(l13 != null)
                   l13.setLocation(182, 0);

                Button l14 = (Button)presentation.getControl("chap_16");
                if(l14 != null)
                   l14.setLocation(195, 0);

                Button l15 = (Button)presentation.getControl("chap_17");
                if(l15 != null)
                   l15.setLocation(208, 0);

                Button l16 = (Button)presentation.getControl("chap_18");
                if(l16 != null)
                  l16.setLocation(221, 0);

                Button l17 = (Button)presentation.getControl("chap_19");
                if(l17 != null)
                   l17.setLocation(234, 0);

                Button l18 = (Button)presentation.getControl("chap_20");
                if(l18 != null)
                   l18.setLocation(247, 0);

                Button l19 = (Button)presentation.getControl("chap_21");
                if(l19 != null)
                   l19.setLocation(260, 0);

                Button l20 = (Button)presentation.getControl("chap_22");
                if(l20 != null)
                   l20.setLocation(273, 0);

                Button l21 = (Button)presentation.getControl("chap_23");
                if(l21 != null)
                   l21.setLocation(286, 0);

                Button l22 = (Button)presentation.getControl("chap_24");
                if(l22 != null)
                  l22.setLocation(299, 0);

                Button l23 = (Button)presentation.getControl("chap_25");
                if(l23 != null)
                   l23.setLocation(312, 0);
 
                Button l24 = (Button)presentation.getControl("chap_26");
                if(l24 != null)
                   l24.setLocation(325, 0);

                Button l25 = (Button)presentation.getControl("chap_27");
                if(l25 != null)
                   l25.setLocation(338, 0);
 
                Button l26 = (Button)presentation.getControl("chap_28");
                if(l26 != null)
                   l26.setLocation(351, 0);

                // The row's container is moved only after its 27 buttons are placed.
                indicatorsContainer.setLocation(39, 38);
            }

            // The panel is made non-pickable and given z-order 5, a value between the bars' 1 and
            // the buttons' 11, before its location and background image are set.
            featureResumeInformation.setPickable(false);
            featureResumeInformation.setZOrder(5);
            featureResumeInformation.setLocation(1183, 47);
            featureResumeInformation.setBackgroundImage("ss_pop_sml_bg_BT2020_HDR");
        }      

        // Both added-value containers go to (0, 858), 37 units above the bars at y = 895.
        Container2 addedValueContainerWithResume= (Container2)presentation.getControl("AddedValueContainerWithResume");
        if(addedValueContainerWithResume != null)
        {
        	addedValueContainerWithResume.setOrientation(0);
        	addedValueContainerWithResume.setWrapping(true);
        	addedValueContainerWithResume.setLocation(0, 858);
        }

        // Unlike the container above, this one gets no setOrientation call, so its orientation
        // stays as it was; only wrapping and location are set.
        Container2 addedValueContainer  = (Container2)presentation.getControl("AddedValueContainer");
        if(addedValueContainer != null)
        {
        	addedValueContainer.setWrapping(true);
        	addedValueContainer.setLocation(0, 858);
        }
    }
}
