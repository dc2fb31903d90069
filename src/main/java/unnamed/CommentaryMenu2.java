/*
 * Drives a two-button commentary menu: the eng_ACOM_ button turns main-feature commentary on and
 * the eng_ADLG_ button turns it off. initControls and onAudioChangeFromRemote put the indicator on
 * the button matching MenuUtility.isCommentaryOn. Each OK handler moves the indicator or swaps
 * skins, changes audio, chooses the feature again when HAS_MET_PLAYLISTS is set, and ends in
 * onOKSelection.
 */
package unnamed;

public class CommentaryMenu2 extends SecondTierMenu {
	
	protected Container2 commentaryList;

	protected Button onBtn;
	
	protected Button offBtn;

	protected String eng_ACOM_ID = "eng_ACOM_";
	
	protected String eng_ADLG_ID = "eng_ADLG_";
	
	protected static float normalOpacity = 1.0f;	
	
	protected void GenerateControlsInfo() {
		
	}
	
	protected  Container2 getMainContainer() {
	  return commentaryList;
	}
	
	/**
	 * The list is fetched before super.onLoad, so getMainContainer already returns it during the
	 * superclass load.
	 */
	protected void onLoad(Object source, Object parameters) {
		commentaryList = (Container2) presentation.getControl("commentarycontainer");
	    super.onLoad(source, parameters);
	}
		
	public void commentaryMenu_onKeyPressed(Object source, Object parameters) {
	  onKeyPressed(source, parameters);
	}
	
	public void commentaryMenu_onKeyReleased(Object source, Object parameters) {
	  onKeyReleased(source, parameters);
	}

	public void commentaryMenu_onInit(Object source, Object parameters) {
		onInit(source, parameters);
	}

	protected void initButtonSkins(boolean activeON) {
		initButtonSkins(activeON, false);
	}
	
	/**
	 * Exactly one of the two buttons gets the indicator: onBtn when activeON is true, offBtn
	 * otherwise.
	 */
	protected void initButtonSkins(boolean activeON, boolean disableAnimation) {
		Button activated = null;
		Button disabled = null;
		if (activeON) {
			activated = onBtn;
			disabled = offBtn;
		} else {
			activated = offBtn;
			disabled = onBtn;
		}
		
		setIndicator((Button)activated, true, disableAnimation);
		setIndicator((Button)disabled, false, disableAnimation);
	}
		
	protected void initControls() {
		rightArrow = (Button) presentation.getControl("right_Arrow_Extras");
	    leftArrow = (Button) presentation.getControl("left_Arrow_Extras");
				
		commentaryList = (Container2) presentation.getControl("commentarycontainer");
		
		onBtn = (Button) presentation.getControl(eng_ACOM_ID);
		offBtn = (Button) presentation.getControl(eng_ADLG_ID);
		
		boolean isCommentaryOn = isCommentaryOn();
	    
	    initButtonSkins(isCommentaryOn, false);
		selectActivatedButton(isCommentaryOn);
	}
		
	public void commentaryMenu_onLoad(Object source, Object parameters) {
		onLoad(source, parameters);
	}
  
  protected void selectActivatedButton(boolean opaque) {
    if (opaque)
      commentaryList.selectChild(onBtn);
    else
      commentaryList.selectChild(offBtn);  
  }
   
  /**
   * With commentary off, the indicator moves to onBtn without animation; when it is already on,
   * only the skin is swapped. selectAudioStream receives isCommentaryOn as read after that step.
   */
  public void eng_ACOM__onOK(Object source, Object parameters) {
    Widget elem = (Widget) source;
    if (isCommentaryOn() == false)
        initButtonSkins(true, true);
      else
        MenuUtility.swapSkin((Button) source, onBtn);
    MenuUtility.selectAudioStream(ClipTitles.MAIN_FEATURE_CLIP, isCommentaryOn(), elem.getId(), elem, offBtn);
    if (ProjectConfig.HAS_MET_PLAYLISTS) {
        ProjectConfig.selectCorrectFeatureAccordingToAudio();
    }
    onOKSelection("commentary_extras_on");
  }
  
  /**
   * With commentary on, the indicator moves to offBtn and the skins are swapped.
   * MenuUtility.refreshAudio is called in both cases.
   */
  public void eng_ADLG__onOK(Object source, Object parameters) {
    if (isCommentaryOn())
      {
	      initButtonSkins(false, true);
	      MenuUtility.swapSkin((Button) source, onBtn);
      }
    else
      MenuUtility.swapSkin((Button) source, offBtn);
    MenuUtility.refreshAudio();
    if (ProjectConfig.HAS_MET_PLAYLISTS) {
        ProjectConfig.selectCorrectFeatureAccordingToAudio();
    }
    onOKSelection("commentary_extras_off");    
  }
  
  protected boolean isCommentaryOn() {
    return MenuUtility.isCommentaryOn();
  }
  
  /**
   * The VAM methods act only when the commentary state differs from the one requested. They update
   * the indicators, skins and MenuUtility.setCommentaryOverrides together.
   */
  protected void enableVAMCommentary() {
    if (isCommentaryOn() == false)
      {
	  initButtonSkins(true, true);
      MenuUtility.swapSkin(onBtn, offBtn);
      MenuUtility.setCommentaryOverrides(true);
      }
  }
  
  protected void disableVAMCommentary() {
    if (isCommentaryOn())
  	  {
	  initButtonSkins(false, true);
      MenuUtility.swapSkin(offBtn, onBtn);
  	  MenuUtility.setCommentaryOverrides(false);
  	  }
  }

  /**
   * Posts the named event, then starts playback only when not already in the main or commentary
   * state. It goes straight to the main feature in UHD or when getLong518 is 0, and otherwise
   * through playIntroOrFeature.
   */
  protected void onOKSelection(String mirageMessageName) {
    MenuUtility.postEvent(presentation, mirageMessageName);
    if (!MenuUtility.isInMainOrCommentaryState()) {
      if (ProjectConfig.IS_UHD || RegisterAccess2.getLong518() == 0)
        MenuUtility.startMainFeature();
      else
        MenuUtility.playIntroOrFeature(presentation);
    }
  }

  public void commentaryMenu_onUnload(Object source, Object parameters) {
    onUnload(source, parameters);
  }
 
  public void commentaryMenu_onPrimaryAudioChange(Object source, Object parameters) {
    onAudioChangeFromRemote();
  }
  
  protected void onAudioChangeFromRemote() {
    SpriteRenderer.getInstance().suspend();
	initButtonSkins(isCommentaryOn(), false);
	SpriteRenderer.getInstance().resumeAndRedraw();
  }
}
