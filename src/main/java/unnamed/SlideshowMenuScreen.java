/*
 * Slideshow controller for the MAXIMIZER state: each slide is a playlist mark, and the static
 * CurrentSlide picks which one to skip to. Arrow and digit keys change the slide. Leaving either
 * end moves the state machine on, and certain slides jump to the gamma or speaker sub-playlists
 * through the static fields of NamedPlaylistState. A mark listener attached on load refreshes the
 * audio options container, which appears only on slide 7 of a playlist ending in "_71".
 * navigateToControl and maincontainer_onKeyPressed share a flag to drop one key press.
 */
package unnamed;

import java.awt.event.KeyEvent;

import org.bluray.media.PlaybackMarkEvent;

public class SlideshowMenuScreen  extends PresentationControl{


	
	/**
	 * Static, so the slide survives reloads of this screen. Forward moves past 8 or backward moves
	 * below 0 leave the slideshow.
	 */
	public static int CurrentSlide = 0;
	/**
	 * Index into the speaker playlist marks; JumpToSpeaker resets it to 0.
	 */
	public static int CurrentAudioMark = 0;
	Container2 mainContainer = null;
    Container2 optionsContainer  = null;
    
    MediaEventHandler listener;

    /**
     * Set when focus leaves the options sideways, so the key event that follows is swallowed
     * instead of also changing the slide.
     */
    private boolean ignoreNextKeyPress = false;

    public void UpdateAudioSelectionMenu(boolean enable)
    {
      PlaybackState2 playbackState = PlaybackStateMachine.getInstance().getCurrentState();
    	boolean validAudioMenuState = PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals(UiStateNames.MAXIMIZER);
        // For example, enable true, state MAXIMIZER and playlist "x_71" give true; any other
        // playlist ending hides the options.
        boolean showAudioMenu = enable && validAudioMenuState && playbackState.getCurrentPLName().endsWith("_71");

        if (optionsContainer != null)
        {

            // Nothing is redrawn unless the visibility actually changes.
            if (optionsContainer.isVisible() != showAudioMenu)
            {
                // Rendering is suspended so the visibility, child and focus changes appear in one
                // redraw.
                SpriteRenderer.getInstance().suspend();
                optionsContainer.setVisible(showAudioMenu);
                ScreenTransitions.setAllShown(optionsContainer.getChildren(), showAudioMenu);

                if (showAudioMenu)
                {
                    // Selecting child 1 and then child 0 leaves the first option selected.
                    optionsContainer.selectChild(optionsContainer.getChild(1));
                    optionsContainer.selectChild(optionsContainer.getChild(0));
                }

                presentation.setFocus(showAudioMenu ? optionsContainer : mainContainer);

                SpriteRenderer.getInstance().resumeAndRedraw();
            }
        }
        else
        {
            presentation.setFocus(mainContainer);
            SpriteRenderer.getInstance().redraw();
        }
    }

    public void maximizer_onLoad(java.lang.Object sender, java.lang.Object e) {
        onLoad(sender, e);
    }

    public void maximizer_onUnload(java.lang.Object sender, java.lang.Object e) {
        onUnload(sender, e);
    }

    public void maximizer_onInit(java.lang.Object sender, java.lang.Object e) {
        onInit(sender, e);
    }

    public void maximizer_onKeyPressed(java.lang.Object sender, java.lang.Object e) {
        onKeyPressed(sender, e);
    }

    /**
     * Every key routed here goes to the main container logic, whichever control has focus.
     */
    protected void onKeyPressed(Object sender, Object e)
    {
      maincontainer_onKeyPressed(sender, e);
    }

    protected void onUnload(Object sender, Object e)
    {
        // The null check lets unload run without a prior load, and clearing the field makes a
        // second unload do nothing.
        if (listener != null)
        {
            listener.detach();
            listener = null;
        }
    }

    protected void onLoad(Object sender, Object e)
    {
        // The name matches the playbackListener_onMarkReached handler below.
        listener  = new MediaEventHandler("playbackListener");
        listener.attach(presentation);
        UpdateAudioSelectionMenu(CurrentSlide == 7);
    }

    protected void onInit(Object sender, Object e)
    {
        initControls();
    }

    public void maincontainer_onKeyPressed(java.lang.Object sender, java.lang.Object e) {
      if(ignoreNextKeyPress)
      {
        ignoreNextKeyPress = false;
      }
      else if (e instanceof KeyEvent)
      {
        KeyEvent ke = (KeyEvent) e;

        switch (ke.getKeyCode())
        {
          case KeyEvent.VK_ENTER:
            AdvanceAudioSelection();
            break;
          case KeyEvent.VK_RIGHT:
            AdvanceAndReturnToMaximizer();
            break;
          case KeyEvent.VK_LEFT:
            PreviousSlideAndReturnToMaximizer();
            break;
          // Digits map to slides 1→1, 2→2, 3→4, 4→5, 5→6, 6→7, so slides 0, 3 and 8 are reachable
          // only with the arrow keys.
          case KeyEvent.VK_1:
	        	CurrentSlide = 1;
	        	ReturnToMaximizer();
	        	break;
          case KeyEvent.VK_2:
	        	CurrentSlide = 2;
	        	ReturnToMaximizer();
	        	break;
          
          case KeyEvent.VK_3:
        	  CurrentSlide = 4;
	        	ReturnToMaximizer();
	        	break;
          case KeyEvent.VK_4:
        	  CurrentSlide = 5;
	        	ReturnToMaximizer();
	        	break;
          case KeyEvent.VK_5:
        	  CurrentSlide = 6;
	        	ReturnToMaximizer();
	        	break;
          case KeyEvent.VK_6:
        	  CurrentSlide = 7;
	        	ReturnToMaximizer();
	        	break;

          default:
            break;
        }
      }

    }
    
    public void AdvanceAudioSelection()
    {
    	PlaybackState2 playbackState = PlaybackStateMachine.getInstance().getCurrentState();
    	if(playbackState instanceof NamedPlaylistState && NamedPlaylistState.plName.equals(ProjectConfig.maximizerSpeakerPLName)  )		
		{
    		// cycle through the audio marks of the speaker playlist
    		final int marks = playbackState.getMarkInfo().length -1;
	    	CurrentAudioMark++;
	    	CurrentAudioMark %= marks;
	    	playbackController.setAudio(CurrentAudioMark + 1); 
	    	playbackController.skipToMark(CurrentAudioMark);		    	
		}
		else if(playbackState instanceof MaximizerPlaylistState && CurrentSlide == 7)
		{
			// On slide 7, Enter only acts while the _71 playlist is not yet playing; it then jumps
			// to the speaker playlist.
			if(!playbackState.getCurrentPLName().endsWith("_71") ) 
			{
				NamedPlaylistState.lookFor71 = false;
				JumpToSpeaker();			
			}
		}
    	
    }

    public void optionscontainer_onKeyPressed(java.lang.Object sender, java.lang.Object e) {
    }

    public void play_onOK(java.lang.Object sender, java.lang.Object e) {
        // play and play71 differ only in the lookFor71 flag they set before jumping.
        NamedPlaylistState.lookFor71 = false;
        JumpToSpeaker();
    }

    public void play71_onOK(java.lang.Object sender, java.lang.Object e) {
        NamedPlaylistState.lookFor71 = true;
        JumpToSpeaker();
    }

    public void JumpToGamma()
    {
    	NamedPlaylistState.lookFor71 = false;
		NamedPlaylistState.plName = ProjectConfig.maximizerGammaPLName;
		// The options are hidden before leaving, since the gamma playlist never shows them.
		UpdateAudioSelectionMenu(false);
		 PlaybackStateMachine.getInstance().switchToState(UiStateNames.MAXIMIZER_SUBPLAY);
    }
    
    public void JumpToSpeaker()
    {
    	CurrentAudioMark = 0;
    	NamedPlaylistState.plName = ProjectConfig.maximizerSpeakerPLName;
        PlaybackStateMachine.getInstance().switchToState(UiStateNames.MAXIMIZER_SUBPLAY);
    }
    
    public void PreviousSlideAndReturnToMaximizer()
    {
    	boolean validMaximizerState = PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals(UiStateNames.MAXIMIZER);
    	
    	if(validMaximizerState)
    	{
	    	// slide 3 is skipped when going back
	    	if(CurrentSlide == 4)
	    	{
	    		CurrentSlide = 3;
	    	}
	    	CurrentSlide--;
	    	
	    	// From slide 0 the slide becomes -1 and the state machine moves on, leaving
	    	// CurrentSlide at -1.
	    	if(CurrentSlide < 0)
	    	{
	    		PlaybackStateMachine.getInstance().moveToNextState();
	    		return;
	    	}
    	}
    	
    	ReturnToMaximizer();
    }
    public void AdvanceAndReturnToMaximizer()
    {
    	boolean validMaximizerState = PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals(UiStateNames.MAXIMIZER);
    	// On slides 4 to 6, right switches to the gamma playlist instead of advancing.
    	if((CurrentSlide == 4 || CurrentSlide == 5 || CurrentSlide == 6) && validMaximizerState )
    	{
    		JumpToGamma();
    	}
    	else
    	{
    		if(validMaximizerState && CurrentSlide == 7)
    		{
    			PlaybackState2 playbackState = PlaybackStateMachine.getInstance().getCurrentState();
    	            if(playbackState != null && !playbackState.getCurrentPLName().endsWith("_71"))
    	            {
    	            	NamedPlaylistState.lookFor71 = false;
    	            	JumpToSpeaker();
    	            	return;
    	            }    			
        	}
    		
    		// The slide also increments outside MAXIMIZER; ReturnToMaximizer then only switches
    		// back to that state.
    		CurrentSlide++;
    		
	    	// From slide 8 the slide becomes 9 and the state machine moves on.
	    	if(CurrentSlide > 8)
	    	{
	    		PlaybackStateMachine.getInstance().moveToNextState();
	    		return;
	    	}
    	
	    	ReturnToMaximizer();
    	}
    }
    public void ReturnToMaximizer()
    {
    			boolean validMaximizerState = PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals(UiStateNames.MAXIMIZER);
          
                // Outside MAXIMIZER only the state switch happens; the mark skip needs the
                // maximizer state already active.
                if(!validMaximizerState)
                {
                	PlaybackStateMachine.getInstance().switchToState(UiStateNames.MAXIMIZER);
                }
                else
                {
                	playbackController.skipToMark(CurrentSlide);
                	if (AppConfig.isOnPC)
                    {
                        // On PC, playback is paused at the mark so the slide holds still.
                        playbackController.setRate(0.0f);
                    }
                }
            
    	
    }

    protected void GenerateControlsInfo() 
    {
    }

    public Widget navigateToControl(Widget control, int key)
    {
        if (control == optionsContainer)
        {
            // Right from the first option or left from the second leaves the options, so the flag
            // is set and navigation falls through to the base class. Any other key keeps focus on
            // the options.
            if(optionsContainer.getSelectedIndex() == 0 && key == KeyEvent.VK_RIGHT)
            {
              ignoreNextKeyPress = true;
            }
            else if(optionsContainer.getSelectedIndex() == 1 && key == KeyEvent.VK_LEFT)
            {
              ignoreNextKeyPress = true;
            }
            else return control;
        }

        // The main container never hands focus elsewhere.
        if (control == mainContainer)
        {
            return control; 
        }

        return super.navigateToControl(control, key);
    }

    private void initControls()
    {
        mainContainer = (Container2)presentation.getControl("maincontainer");
        optionsContainer = (Container2)presentation.getControl("optionscontainer");
        ignoreNextKeyPress = false;
        // Controls start with the audio options hidden; onLoad later shows them on slide 7.
        UpdateAudioSelectionMenu(false);
    }

    public void playbackListener_onMarkReached(java.lang.Object sender, java.lang.Object e) {

        if (AppConfig.isOnPC)
        {
            MoviePlayer.getInstance().setRate(0.0f);
        }

        // Marks reached outside MAXIMIZER only cause the PC pause.
        boolean validMaximizerState = PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals(UiStateNames.MAXIMIZER);

        if(validMaximizerState)
        {
            int mark = ((PlaybackMarkEvent) e).getMark();
            UpdateAudioSelectionMenu(CurrentSlide == 7);
        }
    }

    protected Container2 getMainContainer()
    {
      // Once this returns null, optionsContainer stays null until initControls looks it up again.
      // UpdateAudioSelectionMenu then only refocuses the main container.
      if (optionsContainer != null && optionsContainer.isSelected())
      {
        optionsContainer = null;
        return null;
      }
      return mainContainer;
    }

}
