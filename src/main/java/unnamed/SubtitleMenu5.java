package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * SubtitleMenu5 handles the list of subtitle buttons. When you select a button, it:
 * 1. Sets the selected button as the indicated one and removes the indicator from the previously activated button.
 * 2. Calls MenuUtility.selectStreamButton with the current button and the activated button.
 */
public class SubtitleMenu5 extends TieredMenu2
{
    protected TransitionPager subtitleList;   
    protected String subtitleListID = "subtitle_List";
    
	
	private String activatedButtonID;
	
	/** this is to handle special case-1 commentary sub-title exists but you click on "none" button, still activatedButtonID should be the
	 * commentary sub-title button but graphically we must show that the none button is actually selected while keeping the previously selected
	 * commentary sub-title button is remembered in the activateedButtonID.
	 */
	private boolean nothingIndicated = false;
	
	/**
	 * Array list of Menu Items exposed to be modified by language specific menus.
	 */
    private ArrayList streamProperties;
    
    private HashMap streamPropertiesMap;
    
    protected Hashtable mControlGroupsMap = new Hashtable();
	protected Hashtable mControlInfoMap = new Hashtable();	
	
	/**
	 * Handles the OnInit event. Looks up the subtitle list, and calls the onInit method.
	 */
    public void subtitleMenu_onInit(Object sender, Object args)
    {
    	// This is looked up before onInit because TieredMenu2.onInit reads the main container
    	// through getMainContainer.
    	subtitleList = (TransitionPager) this.presentation.getControl(subtitleListID);
        onInit(sender, args);
    }

    /**
     * Handles the OnLoad event. Passes to the onLoad method.
     */
    public void subtitleMenu_onLoad(Object sender, Object args)
    {
        onLoad(sender, args);
    }

    /**
     * Handles the OnKeyPressed event. Passes to the onKeyPressed method.
     */
    public void subtitleMenu_onKeyPressed(Object sender, Object args)
    {
        super.onKeyPressed(sender, args);
    }
    
    /**
     * Handles the OnKeyReleased event. Passes to the onKeyReleased method.
     */
    public void subtitleMenu_onKeyReleased(Object sender, Object args)
    {
        super.onKeyReleased(sender, args);
    }
    
    /** 
     * Creates SubtitleStream object for Menu Items and sets their values.
     */
    private void initStreamProperties()
    {
        // The list and map are built once, on the first call. Children added to subtitleList later
        // are not picked up.
        if(streamProperties == null)
        {
        	streamProperties = new ArrayList();

        	//initialize subtitle stream properties for the subtitle buttons, the language is the first part of the button id
        	Iterator i = subtitleList.getChildren().iterator();
        	streamPropertiesMap = new HashMap();
			while(i.hasNext())
			{
				Widget curButton = (Widget)i.next();				
				String name = curButton.getId();
				// The language is the first "_" token of the button id, lowercased; for example
				// "ENG_Button" gives "eng". An empty id, or one made only of underscores, makes
				// nextToken throw NoSuchElementException.
				StringTokenizer st = new StringTokenizer(name, "_", false);
				SubtitleStream p = new SubtitleStream(name, st.nextToken().toLowerCase());
				
				streamProperties.add(p);
				// Lookups pass back the same SubtitleStream objects held in streamProperties, so
				// each object resolves to its button id.
				streamPropertiesMap.put(p, curButton.getId());
			}
        }
    }
    
    
    /**
     * Looks up the TransitionPager. Initializes stream properties.
     * Gets the current button ID, and sets all the skins/state values.
     */
    protected void initControls()
    {
    	subtitleList = (TransitionPager) this.presentation.getControl("subtitle_List");
       
       	initStreamProperties();
       
    	//let's activate the actual setting
        PlaybackStateMachine.getInstance().saveSubtitleSettings();
				PlaybackStateMachine.getInstance().saveSubtitleFlag();
        
        String sublangSet = (String) PlaybackStateMachine.getInstance().getSetting("subType");
        
        boolean subtitleSetting = PlaybackStateMachine.getInstance().getSubtitleFlag();
        
        if(subtitleSetting)
        {
        	// "SCOM" means commentary subtitles are on. The active id is the commentary language
        	// button, or "none", and nothingIndicated stays true until OK is pressed.
        	if(sublangSet.equals("SCOM"))
        	{        		
        		if(ProjectConfig.CURRENT_MENU_LANGUAGE != LanguageCodes.COMMENTARY_OFF_LANGUAGE)
        		{
    				// This must be non-null. It is compared with the lowercased token taken from
    				// the button ids, so only a lowercase code can match.
    				String downloadCode = PlaybackStateMachine.getInstance().getSubtitleLanguage();
        			this.activatedButtonID = getCommSubMatchLangBtnID(downloadCode);         			
        		}
        		else
        			this.activatedButtonID = "none";
        		
        		this.nothingIndicated = true;
        	}      
        	else
        	{
		        SubtitleStream subMatchLangBtn = PlaybackStateMachine.getInstance().findSubtitleStream(this.streamProperties);
		        // If no stream matches, activatedButtonID keeps its previous value, which is null
		        // on the first load.
		        if(subMatchLangBtn != null)
		        {
		        	this.activatedButtonID = (String)this.streamPropertiesMap.get(subMatchLangBtn);
		        }   
        	}
	        
        }
        else
        {
        	this.activatedButtonID = "none";
        }
        
      	Widget currentSubtitleButton = this.getCurrentActivatedButton();
      	if(currentSubtitleButton != null)
      	{
      		MenuUtility.applySkin((Button) currentSubtitleButton, "activateSkin");
      		// The short-circuit means sublangSet is never read when the subtitle flag is off. When
      		// commentary subtitles are on, only the skin is applied and the indicator is left off
      		// (case-1).
      		if(!subtitleSetting || !sublangSet.equals("SCOM"))setIndicator((Button) currentSubtitleButton,true);
      		if (subtitleList instanceof TransitionPager)
       		{
  	   			// The layout is centered on the active button before selectChild, so the selection
  	   			// opens in view.
  	   			ItemLayout selectedLayout = subtitleList.getLayout();

  	   			if (selectedLayout instanceof VerticalLayout)
  	   			{
  	   				((VerticalLayout)selectedLayout).layoutCentered(subtitleList.getDrawBounds(), currentSubtitleButton);
  	   			}
       		}
      		
      		subtitleList.selectChild(currentSubtitleButton);
      	}
    }
    
    /** Iterates through the streamProperties list and returns the ID of the first subtitle button whose language matches the given code,
     *  or "none" when no button matches.
     *   
     * @param downloadCode The language code of the set subtitle language.
     */
    private String getCommSubMatchLangBtnID(String downloadCode)
    {    	
    	for(int i = 0; i < this.streamProperties.size(); i++)
    	{
    		 MediaStream temp = (SubtitleStream)this.streamProperties.get(i);
    		 
    		 if(downloadCode.equals(temp.language))
    		 {
        		 return (String)this.streamPropertiesMap.get(temp);        		 
    		 }
    	}
    	
    	return "none";
    	
    }
    
    /**
     * Handles the OnUnload event. Passes to the onUnload method.
     */
    public void subtitleMenu_onUnload(Object sender, Object args)
    {
        onUnload(sender, args);

    }
    
    /**
     * Get the currently active button.
     */
    private Widget getCurrentActivatedButton()
    {
    	// This returns whatever getControl gives for the id; callers here test for null before
    	// using it.
    	return (Widget)this.presentation.getControl(this.activatedButtonID);
    }
    
    /**
     * OnOK is called when the user pushes the OK button.
     */
    public void subtitle_List_onOK(Object sender, Object args)
    {  	  	
    	//Activate the activeIndicator button and remove the currently activated button

    	Widget currentButton = (Widget)subtitleList.getChild(subtitleList.getSelectedIndex());
    	// When a different button is picked, the indicator moves to it and the old active button
    	// is hidden.
    	if(this.getCurrentActivatedButton() != null && !currentButton.getId().equals(this.getCurrentActivatedButton().getId()))
    	{
    		setIndicator((Button)currentButton, true);
			setIndicator((Button)this.getCurrentActivatedButton(), false);
			MenuUtility.hideButton(this.getCurrentActivatedButton()); 
    	}
    	else
    	{
    		// this is double check to prevent activated button having no indicator, needed for case-1 above.
    		if(this.nothingIndicated)
    		{
    			// When the same button is picked again, it gets an indicator only in case-1, and
    			// only once.
    			setIndicator((Button)currentButton, true);
    			this.nothingIndicated = false;
    		}
    	}
    	
		// Keep track of activated button
		this.activatedButtonID = currentButton.getId();
		
    	MenuUtility.showButton(currentButton);
    	SpriteRenderer.getInstance().redraw();
    	// The redraw comes before the pause of 300, so the new indicator is on screen before the
    	// stream is switched.
    	MenuUtility.sleep(300);
    	
    	// takes the current button and activebutton but not necessary since they are same now.
    	MenuUtility.selectStreamButton(currentButton, this.getCurrentActivatedButton(), true);

    }
	
	/**
	 * Returns the value of the main container. In SubtitleMenu, this is the subtitleList TransitionPager.
	 */
	@Override
    protected Container2 getMainContainer()
	{
		// This is null until subtitleMenu_onInit or initControls has run.
		return subtitleList;
	}
	
	/**
	 * No submenus are opened from this menu.
	 */
	protected void GenerateControlsInfo() {}
}
