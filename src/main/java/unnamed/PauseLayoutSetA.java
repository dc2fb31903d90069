package unnamed;

/**
 *  This script contains layout changes for 
 *  the pause screen for Layout Set A. 
 * 
 */

public class PauseLayoutSetA extends Screen2
{
   
    public void arrange() 
    {

    	presentation.setWrapFocus(false);
    	presentation.setNavDirection(2);
        
    	Container popupContainer = (Container)presentation.getControl("PopupContainer");
    	if(popupContainer != null)
        {
    		 ImageControl bg_pu = (ImageControl)presentation.getControl("bg_pu");
    	        if(bg_pu != null)
    	        	bg_pu.setZOrder(-2);

    		BasicWidget fpu_Pause = (BasicWidget)presentation.getControl("fpu_Pause");
            if(fpu_Pause != null)
            {
            	fpu_Pause.setZOrder(11);
            	fpu_Pause.setLocation(184, 14);
            }

            BasicWidget fpu_Resume = (BasicWidget)presentation.getControl("fpu_Resume");
            if(fpu_Resume != null)
            {
            	fpu_Resume.setZOrder(11);
            	fpu_Resume.setLocation(184, 14);
            }

            BasicWidget fpu_Scenes = (BasicWidget)presentation.getControl("fpu_Scenes");
            if(fpu_Scenes != null)
            {
            	fpu_Scenes.setZOrder(11);
            	fpu_Scenes.setLocation(558, 14);
            }

            BasicWidget fpu_SetupButton = (BasicWidget)presentation.getControl("fpu_SetupButton");
            if(fpu_SetupButton != null)
            {
            	fpu_SetupButton.setZOrder(11);
            	fpu_SetupButton.setLocation(1074, 13);
            }

            BasicWidget fpu_TopMenuButton = (BasicWidget)presentation.getControl("fpu_TopMenuButton");
            if(fpu_TopMenuButton != null)
            {
            	fpu_TopMenuButton.setZOrder(11);
            	fpu_TopMenuButton.setLocation(1488, 14);
            }
            
        	popupContainer.setOrientation(0);
            popupContainer.setWrapping(true);
            popupContainer.setZOrder(1);
            popupContainer.setLocation(0, 895);
        }
            
        Container SDContainer = (Container)presentation.getControl("SDContainer");
        if(SDContainer != null)
        {
            SDContainer.setOrientation(0);
    	    SDContainer.setWrapping(true);
    		SDContainer.setLocation(480, 699);
        }

        Container mainMenuContainer= (Container)presentation.getControl("MainMenuContainer");
        if(mainMenuContainer != null)
        {
			ImageControl bg_pu = (ImageControl)presentation.getControl("bg_pu_1");
	        if(bg_pu != null)
	        	bg_pu.setZOrder(-2);

	        BasicWidget tm_play = (BasicWidget)presentation.getControl("tm_PlayButton");
	        if(tm_play != null)
	        {
	        	tm_play.setZOrder(11);
	        	tm_play.setLocation(379, 14);
	        }

	        BasicWidget tm_scenes = (BasicWidget)presentation.getControl("tm_scenes");
	        if(tm_scenes != null)
	        {
	        	tm_scenes.setZOrder(11);
	        	tm_scenes.setLocation(791, 14);
	        }
	
	        BasicWidget tm_setup = (BasicWidget)presentation.getControl("tm_SetupButton");
	        if(tm_setup != null)
	        {
	        	tm_setup.setZOrder(11);
	        	tm_setup.setLocation(1344, 13);
	        }
			
        	mainMenuContainer.setOrientation(0);
            mainMenuContainer.setWrapping(true);
            mainMenuContainer.setZOrder(1);
            mainMenuContainer.setLocation(0, 895);
        }


        Container featureResumeInformation = (Container)presentation.getControl("featureResumeInformation");
        if(featureResumeInformation != null)
        {
            ImageControl featureTimecode = (ImageControl)presentation.getControl("featureTimecode");
            if(featureTimecode != null)
            	featureTimecode.setLocation(405, 18);
            
            ImageControl rectangle = (ImageControl)presentation.getControl("drawablecontrol_6");
            if(rectangle != null)
            	rectangle.setLocation(34, 33);

            Container indicatorsContainer = (Container)presentation.getControl("indicatorsContainer");
            if(indicatorsContainer != null)
            {

                // chap_1 is looked up but keeps its position
                BasicWidget left = (BasicWidget)presentation.getControl("chap_1");

                BasicWidget right = (BasicWidget)presentation.getControl("chap_2");
                if(right != null)
                	right.setLocation(13, 0);

                BasicWidget l = (BasicWidget)presentation.getControl("chap_3");
                if(l != null)
                	l.setLocation(26, 0);

                BasicWidget l2 = (BasicWidget)presentation.getControl("chap_4");
                if(l2 != null)
                	l2.setLocation(39, 0);

                BasicWidget l3 = (BasicWidget)presentation.getControl("chap_5");
                if(l3 != null)
                	l3.setLocation(52, 0);

                BasicWidget l4 = (BasicWidget)presentation.getControl("chap_6");
                if(l4 != null)
                l4.setLocation(65, 0);

                BasicWidget l5 = (BasicWidget)presentation.getControl("chap_7");
                if(l5 != null)
                   l5.setLocation(78, 0);

                BasicWidget l6 = (BasicWidget)presentation.getControl("chap_8");
                if(l6 != null)
                   l6.setLocation(91, 0);

                BasicWidget l7 = (BasicWidget)presentation.getControl("chap_9");
                if(l7 != null)
                   l7.setLocation(104, 0);

                BasicWidget l8 = (BasicWidget)presentation.getControl("chap_10");
                if(l8 != null)
                   l8.setLocation(117, 0);

                BasicWidget l9 = (BasicWidget)presentation.getControl("chap_11");
                if(l9 != null)
                   l9.setLocation(130, 0);

                BasicWidget l10 = (BasicWidget)presentation.getControl("chap_12");
                if(l10 != null)
                   l10.setLocation(143, 0);

                BasicWidget l11 = (BasicWidget)presentation.getControl("chap_13");
                if(l11 != null)
                   l11.setLocation(156, 0);

                BasicWidget l12 = (BasicWidget)presentation.getControl("chap_14");
                if(l12 != null)
                   l12.setLocation(169, 0);

                BasicWidget l13 = (BasicWidget)presentation.getControl("chap_15");
                if(l13 != null)
                   l13.setLocation(182, 0);

                BasicWidget l14 = (BasicWidget)presentation.getControl("chap_16");
                if(l14 != null)
                   l14.setLocation(195, 0);

                BasicWidget l15 = (BasicWidget)presentation.getControl("chap_17");
                if(l15 != null)
                   l15.setLocation(208, 0);

                BasicWidget l16 = (BasicWidget)presentation.getControl("chap_18");
                if(l16 != null)
                  l16.setLocation(221, 0);

                BasicWidget l17 = (BasicWidget)presentation.getControl("chap_19");
                if(l17 != null)
                   l17.setLocation(234, 0);

                BasicWidget l18 = (BasicWidget)presentation.getControl("chap_20");
                if(l18 != null)
                   l18.setLocation(247, 0);

                BasicWidget l19 = (BasicWidget)presentation.getControl("chap_21");
                if(l19 != null)
                   l19.setLocation(260, 0);

                BasicWidget l20 = (BasicWidget)presentation.getControl("chap_22");
                if(l20 != null)
                   l20.setLocation(273, 0);

                BasicWidget l21 = (BasicWidget)presentation.getControl("chap_23");
                if(l21 != null)
                   l21.setLocation(286, 0);

                BasicWidget l22 = (BasicWidget)presentation.getControl("chap_24");
                if(l22 != null)
                  l22.setLocation(299, 0);

                BasicWidget l23 = (BasicWidget)presentation.getControl("chap_25");
                if(l23 != null)
                   l23.setLocation(312, 0);
 
                BasicWidget l24 = (BasicWidget)presentation.getControl("chap_26");
                if(l24 != null)
                   l24.setLocation(325, 0);

                BasicWidget l25 = (BasicWidget)presentation.getControl("chap_27");
                if(l25 != null)
                   l25.setLocation(338, 0);
 
                BasicWidget l26 = (BasicWidget)presentation.getControl("chap_28");
                if(l26 != null)
                   l26.setLocation(351, 0);

                indicatorsContainer.setLocation(39, 38);
            }

            featureResumeInformation.setPickable(false);
            featureResumeInformation.setZOrder(5);
            featureResumeInformation.setLocation(1183, 47);
            featureResumeInformation.setBackgroundImage("ss_pop_sml_bg_BT2020_HDR");
        }      

        Container addedValueContainerWithResume= (Container)presentation.getControl("AddedValueContainerWithResume");
        if(addedValueContainerWithResume != null)
        {
        	addedValueContainerWithResume.setOrientation(0);
        	addedValueContainerWithResume.setWrapping(true);
        	addedValueContainerWithResume.setLocation(0, 858);
        }

        Container addedValueContainer  = (Container)presentation.getControl("AddedValueContainer");
        if(addedValueContainer != null)
        {
        	addedValueContainer.setWrapping(true);
        	addedValueContainer.setLocation(0, 858);
        }
    }
}
