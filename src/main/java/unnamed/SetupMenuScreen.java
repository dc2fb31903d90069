/*
 * Drives a setup screen whose buttons open the audio, subtitle, commentary-subtitle, disc-language
 * and film-selection submenus, enter a maximizer state and start two features. Callbacks named
 * setupMenu_* forward to the SecondTierMenu lifecycle, and most *_EXT handlers repeat their plain
 * twin. Most submenu openings swap the shared static ProjectConfig.hideParentMenu for
 * hideSetupMenu around MenuUtility.openMenu and restore it afterwards. The per-button key handlers
 * act only while the presentation is active. They mostly treat VK_UP (orientation 0) or VK_RIGHT
 * (orientation 1) of the main container as an OK press.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class SetupMenuScreen extends SecondTierMenu {

	/**
	 * Looked up by the icon name "container" in both onInit and initControls. getMainContainer
	 * returns it, and the key handlers read its orientation.
	 */
	Container2      setupContainer;

	public void setupMenu_onInit( Object target, Object event ){
        onInit(  target, event );
	}

	protected void onInit(  Object target, Object event ){
		// Assigned before super.onInit, so anything the base class does during init through
		// getMainContainer already sees the container.
		setupContainer = ( Container2 )MenuUtility.findButtonWithIcon( presentation, "container" );
		super.onInit(target, event); 
	}

	public void setupMenu_onUnfocus( Object target, Object event ){
		onUnfocus( target, event );
	}

    public void setupMenu_onLoad( Object target, Object event ){
        // A TransitionPager container is re-laid out from its draw bounds before the base onLoad
        // runs, with null where SubtitleMenuScreen passes the current child. Containers of any
        // other type are left as they are.
        if ( setupContainer != null && setupContainer instanceof TransitionPager ){
            ((TransitionPager)setupContainer).getLayout().layoutFrom( setupContainer.getDrawBounds( ), null );
        }
	onLoad( target, event );
    }

    protected void initControls( ){
    	// Repeats the lookup made in onInit, so either entry point leaves the field set.
    	setupContainer = ( Container2 )MenuUtility.findButtonWithIcon( presentation, "container" );
	}

	public void setupMenu_onFocus( Object target, Object event ){
        onFocus( target, event );
    }

	public void audioMenu_onOpened(  Object target, Object event ){
		// On non-UHD builds, opening the audio submenu activates this screen's audio_Button with
		// the same event. UHD builds do nothing here.
		if ( !ProjectConfig.IS_UHD ){
			MenuUtility.activateButton( ( Button )presentation.getControl( "audio_Button" ), event, true );
		}
	}

	public void subtitleMenu_onOpened( Object target, Object event ){
		if ( !ProjectConfig.IS_UHD ){
			MenuUtility.activateButton(( Button )presentation.getControl( "subtitle_Button" ), event, true );
		}
	}

    /**
     * Does nothing, unlike the audio and subtitle handlers, so no button is activated when this
     * submenu opens.
     */
    public void discLanguagesMenu_onOpened( Object target, Object event ){
    }

    public void commentarySubtitleMenu_onOpened( Object target, Object event ){
	
        // Unlike the audio and subtitle cases, this activation does not depend on IS_UHD.
        MenuUtility.activateButton(( Button )presentation.getControl( "commentary_Subtitle_Button" ), event, true );
    }

	public void setupMenu_onUnload( Object target, Object event ){
        onUnload( target, event );
	}

	public void setupMenu_onUserEvent( Object target, Object event ){
    }

    protected Container2 getMainContainer( ){
        return setupContainer;
    }

    public void audio_Button_onOK( Object target, Object event ) {
		// The shared static flag is saved, set to hideSetupMenu only for the openMenu call, then
		// restored. Example: with hideParentMenu false and hideSetupMenu true, openMenu runs with
		// true, and false is back in place on return.
		boolean hide = ProjectConfig.hideParentMenu;
		ProjectConfig.hideParentMenu = ProjectConfig.hideSetupMenu;
		MenuUtility.openMenu(MenuNames.AUDIO_MENU, presentation, target, event);
        ProjectConfig.hideParentMenu = hide;
    }
    
    public void audio_Button_EXT_onOK( Object target, Object event ) {
    	audio_Button_onOK( target, event );
    }

    public void discLang_Button_onOK( Object target, Object event ){
        // Only UHD builds open the disc-language menu. Elsewhere the OK press is ignored.
        if ( ProjectConfig.IS_UHD ){
    		boolean hide = ProjectConfig.hideParentMenu;
    		ProjectConfig.hideParentMenu = ProjectConfig.hideSetupMenu;
    		MenuUtility.openMenu(MenuNames.DISC_LANGUAGES_MENU, presentation, target, event);
            ProjectConfig.hideParentMenu = hide;
        }
    }
    
    public void discLang_Button_EXT_onOK( Object target, Object event ){
    	// Repeats the body of discLang_Button_onOK inline rather than calling it, so a change to
    	// one must be copied to the other.
    	if ( ProjectConfig.IS_UHD ){
    		boolean hide = ProjectConfig.hideParentMenu;
    		ProjectConfig.hideParentMenu = ProjectConfig.hideSetupMenu;
    		MenuUtility.openMenu(MenuNames.DISC_LANGUAGES_MENU, presentation, target, event);
            ProjectConfig.hideParentMenu = hide;
        }
    }

    public void maximizer_Button_onOK( Object target, Object event ){
    	// Uses MenuUtility.openStateAnimated rather than openMenu, so no hideParentMenu swap is
    	// made.
    	MenuUtility.openStateAnimated(UiStateNames.MAXIMIZER, target, event, true);
    }
    
    public void maximizer_Button_EXT_onOK( Object target, Object event ){
    	maximizer_Button_onOK( target, event );
    }

    public void subtitle_Button_onOK( Object target, Object event ){
    	boolean hide = ProjectConfig.hideParentMenu;
		ProjectConfig.hideParentMenu = ProjectConfig.hideSetupMenu;
		MenuUtility.openMenu(MenuNames.SUBTITLE_MENU, presentation, target, event);
        ProjectConfig.hideParentMenu = hide;
    }
    
    public void subtitle_Button_EXT_onOK( Object target, Object event ){
    	subtitle_Button_onOK( target, event );
    }

    public void commentary_Subtitle_Button_onOK( Object target, Object event ) {
        // hide starts false and is saved and restored only on non-UHD builds. On UHD the
        // commentary menu opens with hideParentMenu as it already stands.
        boolean hide = false;
        if ( !ProjectConfig.IS_UHD ){
    		hide = ProjectConfig.hideParentMenu;
    		ProjectConfig.hideParentMenu = ProjectConfig.hideSetupMenu;
        }
		MenuUtility.openMenu(MenuNames.COMM_SUBTITLES_MENU, presentation, target, event);
        if ( !ProjectConfig.IS_UHD ){
            ProjectConfig.hideParentMenu = hide;
        }
    }

    public void commentary_Subtitle_Button_EXT_onOK( Object target, Object event ) {
    	commentary_Subtitle_Button_onOK( target, event );
    }


    public void discLang_Button_onKeyPressed( Object target, Object event){
        // Key presses are ignored while the presentation is inactive.
        if ( !presentation.isActive( ) ){
            return;
        }
        // Only UHD builds react. Orientation 0 opens on VK_UP and orientation 1 opens on VK_RIGHT;
        // any other key or orientation does nothing. Example: orientation 1 with VK_UP leaves the
        // menu closed.
        if ( ProjectConfig.IS_UHD && event != null && event instanceof KeyEvent ){
            if ( getMainContainer( ).getOrientation( ) == 0 ){
                if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_UP ){
                        discLang_Button_onOK( target, event);
                }
            }else if ( getMainContainer( ).getOrientation( ) == 1 ){
                if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_RIGHT ){
                        discLang_Button_onOK( target, event);
                }
            }
        }
    }
    
    public void discLang_Button_EXT_onKeyPressed( Object target, Object event){
    	discLang_Button_onKeyPressed( target, event );
    }

    public void audio_Button_onKeyPressed( Object target, Object event){
        if ( !presentation.isActive( ) ){
            return;
        }
        // Uses the same orientation rule as the disc-language handler, but on every build. The
        // instanceof test also rejects a null event.
        if ( event != null && event instanceof KeyEvent ){
            if ( getMainContainer( ).getOrientation( ) == 0 ){
                if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_UP ){
                    audio_Button_onOK( target, event);
                }
            }else if ( getMainContainer( ).getOrientation( ) == 1 ){
                if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_RIGHT ){
                    audio_Button_onOK( target, event);
                }
            }
        }
    }
    
    public void audio_Button_EXT_onKeyPressed( Object target, Object event){
    	audio_Button_onKeyPressed( target, event );
    }


    public void filmSelectionButton_onKeyPressed( Object target, Object event ){
        if ( !presentation.isActive( ) ){
            return;
        }
        // Casts without the null and instanceof checks the other handlers make, so the event must
        // be a KeyEvent. VK_UP opens film selection whatever the container orientation.
        if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_UP ){
            filmSelectionButton_onOK( target, event );
        }
    }
    
    public void filmSelectionButton_onOK(Object target, Object event) {
		boolean hide = ProjectConfig.hideParentMenu;
		ProjectConfig.hideParentMenu = ProjectConfig.hideSetupMenu;
		MenuUtility.openMenu( MenuNames.SETUP_FILMSELECT_MENU, presentation, target, event );
        ProjectConfig.hideParentMenu = hide;
    }
    
	public void setupMenu_onKeyPressed(  Object target, Object event){
		super.onKeyPressed(  target, event);
	}

	public void setupMenu_onKeyReleased(  Object target, Object event){
		super.onKeyReleased(  target, event);
	}

    public void subtitle_Button_onKeyPressed( Object target, Object event){
        if ( !presentation.isActive( ) ){
            return;
        }
        if ( event != null && event instanceof KeyEvent ){
            if ( getMainContainer( ).getOrientation( ) == 0 ){
                if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_UP ){
                    subtitle_Button_onOK( target, event);
                }
            }else if ( getMainContainer( ).getOrientation( ) == 1 ){
                if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_RIGHT ){
                    subtitle_Button_onOK( target, event);
                }
            }
        }
    }
    
    public void subtitle_Button_EXT_onKeyPressed( Object target, Object event){
    	subtitle_Button_onKeyPressed( target, event );
    }

    public void commentary_Subtitle_Button_onKeyPressed( Object target, Object event){
        if ( !presentation.isActive( ) ){
            return;
        }
        if ( event != null && event instanceof KeyEvent ){
			// Non-UHD builds use the orientation mapping. UHD builds react only to VK_UP, whatever
			// the orientation.
			if ( !ProjectConfig.IS_UHD ){
				if ( getMainContainer( ).getOrientation( ) == 0 ){
					if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_UP ){
							commentary_Subtitle_Button_onOK( target, event);
					}
				}else if ( getMainContainer( ).getOrientation( ) == 1 ){
					if ( ((KeyEvent)event).getKeyCode( ) == KeyEvent.VK_RIGHT ){
							commentary_Subtitle_Button_onOK( target, event);
					}
				}
			}else{
			    if ( ( ( KeyEvent )event).getKeyCode( ) == KeyEvent.VK_UP ){
			        // With TEMPLATE_TYPE 1, a UHD VK_UP press does nothing. Otherwise fireActivate
			        // runs first and openMenu is called directly, without the hideParentMenu swap
			        // made in commentary_Subtitle_Button_onOK.
			        if ( ProjectConfig.TEMPLATE_TYPE != 1 ){
    				    ActionEvents.fireActivate( );
                        MenuUtility.openMenu(MenuNames.COMM_SUBTITLES_MENU, presentation, target, event);
    			    }
    			}
			}
        }
    }

    protected void onKeyPressed(Object target, Object event) {
    	// Routes to the three-argument version using the current main container.
    	onKeyPressed(target, event, getMainContainer( ));
    }
    
    protected void onKeyPressed(Object target, Object event, Container2 container) {
    	
        // The cast is unchecked, so every event reaching here must be a KeyEvent.
        int keyCode = ((KeyEvent)event).getKeyCode();


        // The id match ignores case through toLowerCase, so an id such as "SetupFilmSelect_Menu"
        // matches. On such a presentation, VK_UP is swallowed and never reaches the base handler
        // when the presentation is active and the container orientation is 0. Every other key, or
        // VK_UP under any other condition, goes to super.
        if (presentation.getId().toLowerCase().indexOf("setupfilmselect") > -1) {
        	if (container.getOrientation() ==0  && KeyEvent.VK_UP == keyCode && presentation.isActive()) {
        		return;
        	}
		}
		super.onKeyPressed(target, event, container);
    }
    
    public void commentary_Subtitle_Button_EXT_onKeyPressed( Object target, Object event){
    	commentary_Subtitle_Button_onKeyPressed( target, event );
    }
    
    public void FPL_MainFeature_onOK( Object target, Object event ){
    	if ( !presentation.isActive( ) ){
			return;
    	}
    	// Starts FEATURE_1 through activateFeatureFromId. An inactive presentation ignores the
    	// press.
    	MenuUtility.activateFeatureFromId( target, event, ProjectConfig.FEATURE_1 );
    }
    
    public void FPL_MainFeature_EXT_onOK( Object target, Object event ){
    	if ( !presentation.isActive( ) ){
			return;
    	}
    	// Unlike the other EXT handlers, this one does not delegate: it starts FEATURE_2 instead
    	// of FEATURE_1.
    	MenuUtility.activateFeatureFromId( target, event, ProjectConfig.FEATURE_2 );
    }
}
