/*
 * Starts the main feature from several buttons: plainly, from a jump point, through the intro
 * state, through the binge helper or with subtitle commentary. The playMovieMenu_ handlers forward
 * to the base menu steps; onInit caches the "playMovieContainer" control before the base init, and
 * getMainContainer returns that cache, so anything using the main container needs init to have
 * run. Most OK handlers write shared settings into the PlaybackStateMachine singleton, then call
 * playIntroOrFeature or startMainFeature depending on the UHD flag and register 518.
 */
package unnamed;

public class PlayMovieMenu2 extends SecondTierMenu
{
    protected Container2 playMovieContainer;

    protected void onInit(Object src, Object event)
    {
        // Assigned before super.onInit so that getMainContainer already returns the container
        // while the base init runs.
        playMovieContainer = (Container2)presentation.getControl("playMovieContainer");
        super.onInit(src, event);
    }

    protected void initControls()
    {
        // Repeats the lookup done in onInit and refreshes the same cached field.
        playMovieContainer = (Container2)presentation.getControl("playMovieContainer");
    }

    public void playMovieMenu_onInit(Object src, Object event)
    {
        onInit(src, event);
        // set the selected child to the main feature's button
        String clipToSelectID = ClipTitles.MAIN_FEATURE_CLIP;
        Widget clipToSelect = presentation.getControl(clipToSelectID);
        // Works only because onInit above has filled playMovieContainer; selects the control whose
        // id equals the main feature clip name.
        getMainContainer().selectChild(clipToSelect);
    }

    public void playMovieMenu_onLoad(Object src, Object event)
    {
        onLoad(src, event);
    }

    public void playMovieMenu_onFocus(Object src, Object event)
    {
        onFocus(src, event);
    }

    public void playMovieMenu_onKeyPressed(Object src, Object event)
    {
        onKeyPressed(src, event);
    }

    public void playMovieMenu_onKeyReleased(Object src, Object event)
    {
        onKeyReleased(src, event);
    }

    public void playMovieMenu_onUnload(Object src, Object event)
    {
        onUnload(src, event);
    }

    public void playMovieMenu_onActivate(Object src, Object event)
    {
        onActivate(src, event);
    }

    public void playMovieMenu_onDeactivate(Object src, Object event)
    {
        onDeactivate(src, event);
    }

    /** @return the play movie container */
    protected Container2 getMainContainer()
    {
        return playMovieContainer;
    }

    public void playMovieButton_onOK(Object src, Object event)
    {
        MenuUtility.activateButton((Widget)src, event, false);
     
        // Only when a SCOM_TYPE setting exists are DISABLE_COM_SUB_ONLY set and the audio
        // restored, before playback starts.
        if((String)PlaybackStateMachine.getInstance().getSetting("SCOM_TYPE")!=null)
        {
        	PlaybackStateMachine.getInstance().putSetting("DISABLE_COM_SUB_ONLY","YES");
        	PlaybackStateMachine.getInstance().restoreAudio();
        	
        }
        
        // Binge templates return to the main menu state before playback is started.
        if(ProjectConfig.isBingeTemplate)
        	MenuUtility.resetToMainMenu();
        
        // playIntroOrFeature is chosen only on non-UHD builds with register 518 nonzero; for
        // example IS_UHD false and register 1 takes the first branch, while IS_UHD true goes to
        // startMainFeature whatever the register holds.
        if (!ProjectConfig.IS_UHD && RegisterAccess2.getLong518() != 0L)
        {
            MenuUtility.playIntroOrFeature(presentation);
        }
        else
        {
            MenuUtility.startMainFeature();
        }
    }

    public void jumpToVueButton_onOK(Object src, Object event)
    {
        MenuUtility.activateButton((Widget)src, event, false);

        // Playback starts through ResumeController here rather than through MenuUtility.
        ResumeController.getInstance().startMainFeatureFromJump();
    }
    
    public void playMovieButton_Intro_onOK(Object src, Object event)
    {
        MenuUtility.activateButton((Widget)src, event, false);
        
        if(ProjectConfig.isBingeTemplate)
        	MenuUtility.resetToMainMenu();
        
        // The button is remembered before the switch to INTRO_MAIN_FEATURE.
        MenuUtility.rememberButtonSelection((Widget)src);

		PlaybackStateMachine.getInstance().switchToLinkedState("INTRO_MAIN_FEATURE");
	}   
    
    public void playMovieButtonWithCommentary_onOK(Object src, Object event)
    {
    	// This handler activates no button itself; everything is left to
    	// startBingeFeatureFromButton.
    	MenuUtility.startBingeFeatureFromButton((Widget)src, event,presentation);
    }
    
    // Selects the WRI subtitle commentary in the audio language if present,
    // else falls back to eng/DM
    public void playMovieButtonWithSubCommentary_onOK(Object src, Object event)
    {
        MenuUtility.activateButton((Widget)src, event, false);

        // subType must already be set, since equals is called on it below.
        String in_subType = (String)PlaybackStateMachine.getInstance().getSetting("subType");
        String in_subFlag = (String)PlaybackStateMachine.getInstance().getSetting("subFlag");
        String in_lang = PlaybackStateMachine.getInstance().getSubtitleLanguage();
        String in_lang_reg = (String)PlaybackStateMachine.getInstance().getSetting("SREG");
        // The *_back keys are written only when SCOM is not already active, so a second press
        // keeps the values saved before commentary instead of overwriting them with commentary
        // ones.
        if(!( in_subType.equals("SCOM")))
        {
       
                PlaybackStateMachine.getInstance().putSetting("subType_back", in_subType);
                PlaybackStateMachine.getInstance().putSetting("subFlag_back", in_subFlag);
                PlaybackStateMachine.getInstance().putSetting("lang_back", in_lang);
                PlaybackStateMachine.getInstance().putSetting("lang_reg_back", in_lang_reg);
                String in_subSetting = (String)PlaybackStateMachine.getInstance().getSetting("subSetting");
                PlaybackStateMachine.getInstance().putSetting("subSetting_back", in_subSetting);            
        }

        // Set before the settings change and the feature start further down.
        MenuUtility.autoPlayOn = true;

        PlaybackStateMachine.getInstance().putSetting("lastStream", "subtitle");
        // COMMENTARY_RESTORE is removed so it does not apply to this subtitle commentary start.
        PlaybackStateMachine.getInstance().removeSetting("COMMENTARY_RESTORE");
        PlaybackStateMachine.getInstance().putSetting("lastStream", "subtitle");

        // The MAIN_FEATURE state must be a FeaturePlaybackState, or the cast throws.
        PlaybackState2 mainFeature = (FeaturePlaybackState)PlaybackStateMachine.getInstance().
            getState("MAIN_FEATURE");
        String lang = PlaybackStateMachine.getInstance().getAudioLanguage();
        String lang_reg = PlaybackStateMachine.getInstance().getAudioRegion();

        String out_lang = "eng";
        String out_lang_reg = "DM";
        
        
        // Looks for a SCOM subtitle stream of kind WRI in the current audio language and region.
        boolean findWRI = mainFeature.hasSubtitleStream("SCOM", lang, lang_reg, false, "WRI");
               
        // Example: audio "fra" with a WRI match gives SCOM "fra" and SREG the audio region; with
        // no match it stays "eng"/"DM", or "jpn"/"DM" when the menu language is Japanese.
        if (findWRI)
        {
        	
            out_lang = lang;
            out_lang_reg = lang_reg;

        }else
        {
        	
        	if(ProjectConfig.CURRENT_MENU_LANGUAGE==LanguageCodes.JAPANESE)
        	{
        		 out_lang = "jpn";
        	}	
        }
        
        // These settings turn on SCOM subtitles in the chosen language and region before the
        // feature is started below.
        PlaybackStateMachine.getInstance().putSetting("subFlag", "true");
        PlaybackStateMachine.getInstance().putSetting("subSetting", "NOR");
        PlaybackStateMachine.getInstance().putSetting("SREG", out_lang_reg);
        PlaybackStateMachine.getInstance().putSetting("subType", "SCOM");
        PlaybackStateMachine.getInstance().putSetting("SCOM_TYPE", "WRI");
        PlaybackStateMachine.getInstance().putSetting("SCOM", out_lang);

        if(ProjectConfig.isBingeTemplate)
        	MenuUtility.resetToMainMenu();
        
        if (!ProjectConfig.IS_UHD && RegisterAccess2.getLong518() != 0L)
        {
            MenuUtility.playIntroOrFeature(presentation);
        }
        else
        {
            MenuUtility.startMainFeature();
        }
    }
    
    /**
     * Forwards with a null source to the one-argument form.
     */
    protected void handleCommentaryButtonInBinge()
    {
    	handleCommentaryButtonInBinge(null);
    }
    
    protected void handleCommentaryButtonInBinge(Widget source)
    {
        // Reapplies the main feature audio stream according to the commentary flag, dims the
        // current button and redraws before the 350 ms pause.
        boolean inCommentary = MenuUtility.isCommentaryOn();

        MenuUtility.selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP,inCommentary, null, null, null);
        MenuUtility.dimButton(playMovieContainer.getCurrentChild());

        SpriteRenderer.getInstance().redraw();
        Utils.sleep(350);

        // Only outside the main and commentary states does it reset to the main menu and start the
        // feature; inside them the audio change alone takes effect.
        if (!MenuUtility.isInMainOrCommentaryState())
        {
            MenuUtility.resetToMainMenu();
            MenuUtility.startMainFeature();
        }
    }
}
