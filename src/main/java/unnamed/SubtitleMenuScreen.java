/*
 * Runs a subtitle menu built from the buttons of "subtitle_List" and "subtitle_List_EXT", one of
 * which carries an indicator marking the active subtitle. On the first init every list button id
 * becomes a SubtitleStream mapped back to that id. The PlaybackStateMachine then picks the
 * matching stream, and activatedButtonID records the marked button, or "none" when subtitles are
 * off. An OK press moves the indicator and hands the new and old buttons to
 * MenuUtility.selectStreamButton. Subtitle or flag changes made elsewhere re-derive the marked
 * button while rendering is suspended. On UHD builds, navigateToControl wraps arrow keys around
 * the list, switches to free navigation, and closes the menu on LEFT from the left column or DOWN
 * from the last item.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class  SubtitleMenuScreen extends TieredMenu {
	
	/**
	 * Found by the icon "subtitle_List". getMainContainer returns it, and it is used for selection
	 * and navigation.
	 */
	protected Container2            subtitleList;
	/**
	 * Holds the id of the button carrying the indicator, or "none" when subtitles are off or an
	 * SCOM subtitle was active at init. It starts null, and getCurrentActivatedButton resolves it
	 * back to a widget.
	 */
	protected String                activatedButtonID;
	/**
	 * Built once by initStreamProperties and kept for the screen's lifetime. Entries from
	 * subtitle_List come before those from subtitle_List_EXT.
	 */
	private ArrayList               streamProperties;
	/**
	 * Maps each SubtitleStream back to the id of the button it was made from.
	 */
	private HashMap                 streamPropertiesMap;
    /**
     * Set when init leaves no button marked (the SCOM case), so the next OK marks the chosen
     * button even with no previous button known.
     */
    private boolean                 nothingIndicated = false;
	protected float                 normalOpacity = 1f;
	/**
	 * A static copy of activatedButtonID that this class writes only in subtitle_List_onOK, so it
	 * is shared by all instances and is not updated by remote changes.
	 */
	public static String 			activatedButtonIDName = "";
    protected Hashtable             mControlGroupsMap = new Hashtable();
    protected Hashtable             mControlInfoMap = new Hashtable();


    public void subtitleMenu_onInit( Object target, Object event ){
        onInit( target, event );
    }

    public void onInit( Object target, Object event ){
    	// Controls and the marked button are set up before super.onInit. downArrow is looked up
    	// only afterwards.
    	initControls( );
        super.onInit( target, event );
        downArrow = presentation.getControl( "down_Arrow" );
    }

    public void subtitleMenu_onLoad( Object target, Object event ){
         onLoad( target, event );
    }

    public void subtitleMenu_onKeyPressed( Object target, Object event ){
        super.onKeyPressed( target, event );
    }

    public void subtitleMenu_onKeyReleased( Object target, Object event){
        super.onKeyReleased( target, event );
    }

    public void subtitleMenu_onFocus( Object target, Object event ){
        onFocus( target, event );
    }

    public void subtitleMenu_onUnfocus( Object target, Object event ){
        onUnfocus( target, event );
    }
    
    private void PopulateStreamInfo( Container2 list ){
        if ( list != null ){
            Widget button;
            String name;
            // The cast assumes getChildren returns a LinkedList of Widgets. Every child, including
            // any back button, becomes a stream entry.
            for ( Widget item : ( LinkedList<Widget> )list.getChildren()){
                button = item;
                
                //add the control info in the map
                name = button.getId( );
                // The stream's second value is the id's first underscore-separated token in lower
                // case, e.g. "ENG_Subtitle" gives "eng". StringTokenizer drops empty tokens, so
                // leading underscores are skipped. An id made only of underscores, or an empty id,
                // makes nextToken throw NoSuchElementException.
                StringTokenizer st = new StringTokenizer(name, "_", false);
                SubtitleStream streamProperty = new SubtitleStream( name, st.nextToken( ).toLowerCase( ) );
                streamProperties.add( streamProperty );
                streamPropertiesMap.put( streamProperty, button.getId( ) );
            }
        }
    }

    private void initStreamProperties( Container2 list, Container2 listExt ){
        // The null check means both lists are read only on the first init. Later inits reuse the
        // same list and map.
        if ( streamProperties == null ){
            streamProperties = new ArrayList( );
            streamPropertiesMap = new HashMap( );
            PopulateStreamInfo( list );
            PopulateStreamInfo( listExt );
        }
    }

    protected void initControls( ){
        // Cleared on every init; only the SCOM branch sets it again.
        nothingIndicated = false;
        Container2 list    = ( Container2 )presentation.getControl( "subtitle_List" );
		Container2 listExt = ( Container2 )presentation.getControl( "subtitle_List_EXT" );

    	// subtitleList comes from an icon lookup, while list and listExt are fetched by control id
    	// for building streams.
    	subtitleList = ( Container2 )MenuUtility.findButtonWithIcon( presentation, "subtitle_List" );
    	rightArrow = presentation.getControl( "right_Arrow_Subtitle" );
        leftArrow = presentation.getControl( "left_Arrow_Subtitle" );
        
        
        initStreamProperties( list, listExt ); 
                 
        // The current subtitle settings and flag are saved on each init before they are read back.
        PlaybackStateMachine.getInstance( ).saveSubtitleSettings( );
        PlaybackStateMachine.getInstance( ).saveSubtitleFlag( );

        // subType is dereferenced whenever the flag is on, so it must be non-null then.
        String subType = ( String )PlaybackStateMachine.getInstance( ).getSetting( "subType" );
        boolean subtitleFlag = PlaybackStateMachine.getInstance( ).getSubtitleFlag( );
        
        boolean scomToSubtitle = false;
        
        if ( subtitleFlag ) {
        	// In the SCOM case, hasAudioStream is called on the MAIN_FEATURE state when SCOM_TYPE
        	// is set, and no button is marked.
        	if ( subType.equals( "SCOM" ) ) {       
        		FeaturePlaybackState playbackState = ( FeaturePlaybackState )PlaybackStateMachine.getInstance( ).getState( "MAIN_FEATURE" );    
	    		if ( subtitleFlag ) {
	    			String scomType = ( String )PlaybackStateMachine.getInstance( ).getSetting("SCOM_TYPE");
	    			if ( scomType != null ) {
	    				playbackState.hasAudioStream( "ACOM", "eng", "DM", false, scomType );
	    			}
	    			scomToSubtitle = true;
	    		}
	            activatedButtonID = "none";
	            nothingIndicated = true;
			} else {
			    // If the state machine finds no matching stream, activatedButtonID keeps its
			    // previous value, which is null on a first init.
			    SubtitleStream streamProperty = PlaybackStateMachine.getInstance( ).findSubtitleStream(streamProperties);
			    if ( streamProperty != null ){
    		        activatedButtonID = ( String )streamPropertiesMap.get( streamProperty );
			    }
			}

        }else {
            activatedButtonID = "none";
        }

        // The button is selected in the list before the relayout below, so a pager lays out around
        // it.
        Widget currentActivatedButton = getCurrentActivatedButton();
        if ( currentActivatedButton != null) {
            MenuUtility.applySkin(( Button )currentActivatedButton, "activateSkin" );
            if( !subtitleFlag || !subType.equals( "SCOM"  ) || scomToSubtitle ) {
                setIndicator(( Button )currentActivatedButton, true, false ); 
             }
            subtitleList.selectChild(currentActivatedButton);   
        }
        if ( getMainContainer( ) != null ){
            if ( subtitleList instanceof TransitionPager ){
                ((TransitionPager)subtitleList).getLayout().layoutFrom( subtitleList.getDrawBounds( ), subtitleList.getCurrentChild() );
            }
        }

  
    }
    
    private void adjustActivatedState( Button button, boolean selected ){
        // Shows or hides the "indicator" sprite inside the pressed image by scaling it to 1 or 0.
        // Nothing changes when the pressed image is not a Group or has no such child.
        Sprite pressedImage = button.getPressedImage( );
        if ( pressedImage == null || ! (pressedImage instanceof Group) ){
        	return;
        }
        
        Sprite indicator = ( (Group)button.getPressedImage( ) ).get2( "indicator" );
        if (indicator == null)
            return;
        if ( selected ){
            indicator.setScale( 1 );
        }else {
            indicator.setScale( 0 );
        }
    }

	public void subtitleMenu_onUnload( Object target, Object event ){
        onUnload( target, event );
	}

    private Widget getCurrentActivatedButton(  ){
    	// Callers null-check the result before use.
    	Widget button = MenuUtility.findButtonWithIcon( presentation, activatedButtonID); 
        return button;
    }
    
    public void subtitle_List_onOK( Object target, Object event ){
    
//      Reset stream properties-chaps each time
    	Iterator iter = CutsConfig.playbackByName.keySet().iterator();
    
	        // The properties of every ChapterState are cleared first, so even a back press resets
	        // them. Keys must be Strings and values ChapterStates, or the casts throw
	        // ClassCastException.
	        while (iter.hasNext()) {
                String key = (String) iter.next();
                ChapterState chapterState = (ChapterState)CutsConfig.playbackByName.get(key);
                chapterState.properties = null;
            }
        
        Widget button = subtitleList.getChild( subtitleList.getSelectedIndex( ) );
        // Read before activatedButtonID changes, so this is the previously marked button.
        Widget currentActivatedButton = getCurrentActivatedButton();

        // An id starting with "back" closes the menu without touching the indicator or
        // activatedButtonID.
        if ( button.getId( ).startsWith( "back" ) ){
            closeMenu();
            return;
        }

        // Re-selecting the marked button only re-shows its indicator sprite through
        // adjustActivatedState.
        if ( currentActivatedButton != null && button.getId( ).equals( currentActivatedButton.getId( ) ) ){
            adjustActivatedState( ( Button )button, true );
        }
        // Choosing a different button moves the indicator and hides the old button. Example: with
        // "eng_x" marked and "fra_x" chosen, fra_x gains the indicator and eng_x loses it and is
        // hidden. The nothingIndicated branch runs only when there is no previous button or the
        // same one was chosen, and it clears the flag so it fires once.
        if ( currentActivatedButton != null && !button.getId( ).equals( currentActivatedButton.getId( ) ) ) {
            setIndicator( ( Button )button, true, true );
            setIndicator( ( Button )currentActivatedButton, false, true );
            MenuUtility.hideButton( currentActivatedButton );
        } else if ( nothingIndicated ) {
        	setIndicator( ( Button )button, true, true );
            nothingIndicated = false;
		}

        activatedButtonID = button.getId( );
        activatedButtonIDName = activatedButtonID;
        
        // Any real choice resets the trivia track; "none" leaves it alone.
        if ( !activatedButtonIDName.equals("none") ){
        	MenuUtility.resetTriviaTrack();
        }

        // The second argument is the previous button, possibly null.
        MenuUtility.selectStreamButton( button, currentActivatedButton, true );
    }
    
    public void subtitle_List_EXT_onOK( Object target, Object event ){
    	subtitle_List_onOK( target, event );
    }

    protected Container2 getMainContainer( ){
        return subtitleList;
    }

    public void subtitleMenu_onSubtitleChange( Object target, Object event ){
        // The stream-change and flag-change callbacks both perform the same full refresh.
        onSubtitleChangeFromRemote();
    }

    public void subtitleMenu_onSubtitleFlagChange( Object target, Object event ){
        onSubtitleChangeFromRemote();
    }

    private void onSubtitleChangeFromRemote(){

        // Pauses through Utils.sleep(200) before reading playback state.
        Utils.sleep( 200 );

        // Suspending the renderer makes the indicator changes below appear in one redraw at
        // resumeAndRedraw.
        SpriteRenderer.getInstance( ).suspend(); 

        // The old button loses its indicator and is marked for relayout and repaint.
        Sprite node = getCurrentActivatedButton();
        if ( node != null ){
            setIndicator(( Button )node , false) ;
            node.setLayoutDirty( true );
            node.setNeedsPaint( true );
        }

        // If no stream matches, activatedButtonID keeps its prior value.
        SubtitleStream streamProperty = PlaybackStateMachine.getInstance( ).findSubtitleStream(streamProperties);
        if ( streamProperty != null ){
            activatedButtonID = ( String )streamPropertiesMap.get( streamProperty );
        }
        
        boolean subtitleFlag = false;
        // During MAIN_FEATURE the flag comes from MoviePlayer; otherwise, including when there is
        // no current state, it comes from the state machine.
        if (PlaybackStateMachine.getInstance().getCurrentState() != null && PlaybackStateMachine.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
        	subtitleFlag = MoviePlayer.getInstance().getSubtitleFlag();
        } else {
        	subtitleFlag = PlaybackStateMachine.getInstance( ).getSubtitleFlag( );
        }
        
        // With the flag off no button is marked; with it on, the trivia track is reset.
        if ( !subtitleFlag ){
            activatedButtonID = "none";
        }
        else{
        	MenuUtility.resetTriviaTrack();
        }
        
        String subType = ( String )PlaybackStateMachine.getInstance( ).getSetting( "subType" );
        // Because && short-circuits, subType is dereferenced only when the flag is on. Unlike
        // initControls, the SCOM case keeps the looked-up button id and marks it with the
        // three-argument setIndicator. The other case uses the two-argument form plus relayout and
        // repaint.
        if ( subtitleFlag && subType.equals( "SCOM" ) ) {       
    		FeaturePlaybackState playbackState = ( FeaturePlaybackState )PlaybackStateMachine.getInstance( ).getState( "MAIN_FEATURE" );    
    		if ( subtitleFlag ) {
    			String scomType = ( String )PlaybackStateMachine.getInstance( ).getSetting("SCOM_TYPE");
    			if ( scomType != null ) {
    				playbackState.hasAudioStream( "ACOM", "eng", "DM", false, scomType );
    			}
    		}

	        if ( getCurrentActivatedButton() != null ){
                setIndicator(( Button)getCurrentActivatedButton(), true, false);  
	        }
		} else {
            node = getCurrentActivatedButton();
            if ( node != null ){
                setIndicator(( Button )node , true);
                node.setLayoutDirty( true );
                node.setNeedsPaint( true );
            }
        }
        SpriteRenderer.getInstance( ).resumeAndRedraw( );
    }

    /**
     * Empty override: this menu builds no control info here.
     */
    protected void GenerateControlsInfo(  ){

    }
    
    //Override to facilitate free navigation
    public Widget navigateToControl(Widget currentControl, int keys)
    {
        // Non-UHD builds use the base navigation unchanged.
        if ( !ProjectConfig.IS_UHD ){
            return super.navigateToControl( currentControl, keys );
        }
		// Custom handling applies only when the original navigation mode or the list's orientation
		// is 2.
		if ( originalNavigation == 2 || getMainContainer( ).getOrientation( ) == 2 ){                                                                     
        	if ( keys == KeyEvent.VK_LEFT && isLeftColumn( getMainContainer( ), getMainContainer( ).getCurrentChild( ) ) ){
			    // LEFT from the left column closes this presentation and returns null instead of a
			    // control.
			    PresentationManager.getInstance( ).closePresentation( presentation, presentation, null, false );
			    return null;
			}
        	
        	if ( getMainContainer( ).getOrientation( ) == 1 ) {
                 if (keys == KeyEvent.VK_LEFT) {
                     // Java's % keeps the sign, so a negative index is fixed up. With 4 children
                     // at index 0, (0-1)%4 is -1, which becomes 3; RIGHT from index 3 gives 4%4 =
                     // 0. An empty list makes % divide by zero and throw ArithmeticException.
                     int newIndex = (getMainContainer().getSelectedIndex()-1 ) % ((LinkedList)getMainContainer().getChildren()).size();
                     if (newIndex < 0) {
                         newIndex = ((LinkedList)getMainContainer().getChildren()).size() -1;
                     }
                     return getMainContainer().getChild(newIndex); 
                 } else if (keys == KeyEvent.VK_RIGHT) {
                     int newIndex = (getMainContainer().getSelectedIndex() +1) % ((LinkedList)getMainContainer().getChildren()).size();
                     return getMainContainer().getChild(newIndex);
                 }
             } else if (getMainContainer().getOrientation()==0) {
                 
                 // Orientation 0 uses the same wrap-around with UP and DOWN.
                 if (keys == KeyEvent.VK_UP) {
                     int newIndex = (getMainContainer().getSelectedIndex()-1 ) % ((LinkedList)getMainContainer().getChildren()).size();
                     if (newIndex < 0) {
                         newIndex = ((LinkedList)getMainContainer().getChildren()).size() -1;
                     }
                     return getMainContainer().getChild(newIndex);
                 } else if (keys == KeyEvent.VK_DOWN) {
                     int newIndex = (getMainContainer().getSelectedIndex()+1 ) % ((LinkedList)getMainContainer().getChildren()).size();
                     return getMainContainer().getChild(newIndex);
                 }
             } else if ( getMainContainer( ).getOrientation( ) == 2 ){
                 // DOWN on the last child closes the presentation; any other key goes to
                 // onFreeNavigation.
                 if ( getMainContainer( ).getSelectedIndex( ) == getMainContainer( ).getChildren( ).size( ) - 1 && keys == KeyEvent.VK_DOWN ){
                     PresentationManager.getInstance( ).closePresentation( presentation, presentation, null, false );
                     return null;
                 } else {
                    return onFreeNavigation( currentControl, getMainContainer( ), keys );
                 }
             }
			// Reached for UP or DOWN only when the list's orientation is neither 0 nor 2, e.g. 1.
			// The list is switched to orientation 2, which persists, and the call repeats once.
			// The repeat always returns from the orientation-2 branch.
			if ( originalNavigation == 2 && getMainContainer( ).getOrientation( ) != 2 && (keys == KeyEvent.VK_DOWN || keys == KeyEvent.VK_UP )){
                getMainContainer( ).setOrientation( 2 );
                return navigateToControl( currentControl, keys );
            }
        }
        // All other keys and modes fall back to the base navigation.
        return super.navigateToControl( currentControl, keys );
    }
}
