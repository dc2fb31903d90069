/*
 * Runs a disc-language submenu. On init it picks and marks the button for the current menu
 * language and region, or the first "_ADES" button when that mode is selected. On OK it applies
 * the chosen language, then either jumps to a configured title or posts a stop event. onInit
 * stores discLanguagesContainer, which getMainContainer returns, so the other methods need onInit
 * to have run first. aActivatedControl carries the marked button from init to OK.
 * navigateToControl adds wrap-around and close-at-edge movement for container orientations 0, 1
 * and 2 before handing off to the parent.
 */
package unnamed;

// Disc language selection menu

public class DiscLanguagesMenu3 extends SecondTierMenu {

	/**
	 * Stays null until onInit or initControls looks it up by name; getMainContainer returns it.
	 */
	Container2 discLanguagesContainer; 
	float normalOpacity = 1f;
    protected String activatedButtonID;
    /**
     * The button currently marked as the active language. discLanguagesMenu_onInit sets it,
     * initControls re-marks it, and discLanguagesContainer_onOK resets its skin to "default".
     */
    Widget aActivatedControl;
    
    
	/**
	 * The container is fetched before super.onInit, so getMainContainer already returns it during
	 * that call.
	 */
	protected void onInit(Object source, Object event) {

    	discLanguagesContainer = (Container2)presentation.getControl("discLanguagesContainer");

    	super.onInit(source, event);

    	
    }
    
    
    /**
     * Re-reads the container and turns the indicator of the active language button back on.
     */
    protected void initControls() {
    	discLanguagesContainer = (Container2)presentation.getControl("discLanguagesContainer");
        setIndicator((Button)aActivatedControl, true);
    }


	public void discLanguagesMenu_onInit(Object source, Object event) {
    	
        
    	// Sprite updates are suspended here and resumed with resumeUpdate(false) at the end, so
    	// they bracket every skin, indicator and selection change below.
    	SpriteRenderer.getInstance().suspend();

        onInit(source, event);

        // The first character of currentMenuLanguage is dropped, and "_" plus the region is
        // appended unless the region is "DM". For example, language "Xnld" with region "FLE" gives
        // "nld_FLE", the id of a button.
        String lang = ProjectConfig.currentMenuLanguage.substring(1);
        	
       	if (!ProjectConfig.currentMenuRegion.equals("DM"))
        	lang = lang + "_" + ProjectConfig.currentMenuRegion;

        // In ADES mode the computed language is ignored; the first main-container child whose id
        // contains "_ADES" is used, or null if none has it.
        if (ProjectConfig.ADES_Selected) {
        	aActivatedControl = getADESLanguageButton();	
                	
        } else {
        	// A Flemish id is used only when that control exists and is a child of the main
        	// container; otherwise the "nld_DUM" button is used.
        	if(lang.indexOf("nld_FLE") > -1) {
        		Widget flemish = presentation.getControl(lang);
        		if (flemish != null && getMainContainer().getChildren().contains(flemish))
        			aActivatedControl = flemish;
        		else
        			aActivatedControl = presentation.getControl("nld_DUM");
        	}
        	else {
        			aActivatedControl = presentation.getControl(lang);
        	}
        	
        }
       	
       	//Fall back to English if no button matches the menu language
            if (aActivatedControl == null)
                aActivatedControl = presentation.getControl("eng");
        	
            // Skipped when not even an "eng" control exists, which leaves activatedButtonID
            // unchanged.
            if (aActivatedControl != null) {
        		activatedButtonID = aActivatedControl.getId();
                MenuUtility.applySkin((Button)aActivatedControl, "activateSkin");
            	setIndicator((Button)aActivatedControl, true);
                getMainContainer().selectChild(aActivatedControl);
            }

            showHideArrowsBasedonVisibleButtons(getMainContainer());
  
            SpriteRenderer.getInstance().resumeUpdate(false);
       

    }
    
     /**
      * Walks the main container's children in order, skips null entries, and returns the first
      * whose id contains "_ADES", or null when none matches.
      */
     protected Widget getADESLanguageButton(){
    	String id;
    	Widget b = null;
    	Container2 container = getMainContainer();
    	
    	for(int i =0; i < container.getChildren().size(); i++) {
    		b = (Widget) container.getChildren().get(i);
    		
    		if(b == null)
    			continue;
    			
    		id = b.getId();
    		
    		if(id.indexOf("_ADES") > -1){
    			return b;
    		}
    		
    	}
    	
    return null;	
    }
	
	
	public void discLanguagesMenu_onLoad(Object source, Object event) {
		onLoad(source, event);
	}
	
	public void discLanguagesMenu_onFocus(Object source, Object event) {
        onFocus(source, event);
    }
    
	public  void discLanguagesMenu_onKeyPressed(Object source, Object event) {
		onKeyPressed(source, event);
	}
	
    public void discLanguagesMenu_onKeyReleased(Object source, Object event) {
        onKeyReleased(source, event);
    }
	
	public void discLanguagesMenu_onUnload(Object source, Object event) {
		onUnload(source, event);
	}

	public void discLanguagesMenu_onActivate(Object source, Object event) {
		onActivate(source, event);
	}
	
	public void discLanguagesMenu_onDeactivate(Object source, Object event) {
		onDeactivate(source, event);
	}
	
	/**
	 * Returns null until onInit has looked the container up.
	 */
	protected Container2 getMainContainer(){
		return discLanguagesContainer;
	}
	
	
    /**
     * A selected child whose id starts with "back" only closes the menu. Any other child gets
     * "activateSkin" and the on indicator, the old active button gets "default" and the off
     * indicator, and the child's id is passed to SelectorMenu.selectLang.
     */
    public void discLanguagesContainer_onOK(Object source, Object event) {

        MenuUtility.resetTriviaTrack();

        Container2 container = getMainContainer();

        if (container != null) {
            Widget selectedButton = container.getChild(container.getSelectedIndex());
            if(selectedButton.getId().startsWith("back"))
            {
                closeMenu();
                return;
            }

            //deactivate button
            MenuUtility.applySkin((Button)aActivatedControl, "default");

            MenuUtility.applySkin((Button)selectedButton, "activateSkin");
            setIndicator((Button)selectedButton, true, true);
            setIndicator((Button)aActivatedControl, false, true);
            SelectorMenu.selectLang(selectedButton.getId(), presentation, null);
        }

        // Runs even when the container is null. The destroy path clears the "subsSet" and
        // "audioSet" settings and jumps to DESTROY_TITLE; the other path posts a StopEvent2 to
        // this presentation.
        if (ProjectConfig.CHANGE_LANGUAGE_DESTROY_XLET) {
            MenuUtility.needsRefresh = true;
            RegisterAccess2.setReg805(true);

            PlaybackStateMachine.getInstance().putSetting("subsSet", null);
            PlaybackStateMachine.getInstance().putSetting("audioSet", null);
            TitleJumper.getInstance().jumpTitle(ProjectConfig.DESTROY_TITLE);
        } else {
            PresentationManager presentationManager = PresentationManager.getInstance();
            StopEvent2 stopEvent = new StopEvent2();
            presentationManager.postUserEvent(presentation, stopEvent);
        }

    }

    /**
     * Custom handling applies only when originalNavigation or the container's orientation is 2;
     * every other case goes to the parent.
     */
    public Widget navigateToControl(Widget selected, int keyCode) {
        if (originalNavigation == 2
                || getMainContainer().getOrientation() == 2) {

            // Key 37 in the left column closes the presentation and returns null, so no child
            // takes the focus.
            if (keyCode == 37 && isLeftColumn(getMainContainer(), getMainContainer().getCurrentChild())) {
                PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
                return null;
            }

            if (getMainContainer().getOrientation() == 1) {
                if (keyCode == 37) {
                    // Java's % keeps the sign, so index 0 gives -1, which wraps to the last child.
                    // With 5 children, 0 becomes 4, and going forward from 4 gives (4+1)%5 = 0.
                    int index = (getMainContainer().getSelectedIndex()-1) % getMainContainer().getChildren().size();
                    if (index < 0)
                        index = getMainContainer().getChildren().size() - 1;
                    return getMainContainer().getChild(index);
                } else if (keyCode == 39) {
                    int index = (getMainContainer().getSelectedIndex()+1) % getMainContainer().getChildren().size();
                    return getMainContainer().getChild(index);
                }
            } else if (getMainContainer().getOrientation() == 0) {
                if (keyCode == 38) {
                    int index = (getMainContainer().getSelectedIndex()-1) % getMainContainer().getChildren().size();
                    if (index < 0)
                        index = getMainContainer().getChildren().size() - 1;
                    return getMainContainer().getChild(index);
                } else if (keyCode == 40) {
                    int index = (getMainContainer().getSelectedIndex()+1) % getMainContainer().getChildren().size();
                    return getMainContainer().getChild(index);
                }
            } else if (getMainContainer().getOrientation() == 2) {
                // In orientation 2, key 40 on the last child closes the presentation; any other
                // key goes through onFreeNavigation.
                if (getMainContainer().getSelectedIndex() == getMainContainer().getChildren().size()-1 && keyCode == 40) {
                    PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
                    return null;
                } else {
                    return onFreeNavigation(selected, getMainContainer(), keyCode);
                }
            }

            // Reached only when orientation 0 or 1 did not use the key. A 38 or 40 press switches
            // the container to orientation 2 and navigates again. The recursion stops because the
            // orientation-2 branch always returns.
            if (originalNavigation == 2 && getMainContainer().getOrientation() != 2
            		&& (keyCode == 40 || keyCode == 38)) {
                getMainContainer().setOrientation(2);
                return navigateToControl(selected, keyCode);
            }

        }



        return super.navigateToControl(selected, keyCode);
    }

    
}
