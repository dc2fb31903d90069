package unnamed;

import java.awt.event.KeyEvent;

/**
 * SetupMenu handles the top-level setup buttons and opens the audio, subtitle and commentary subtitle sub menus.
 * The animation is all kept in TieredMenu2.
 */
public class SetupMenu2 extends TieredMenu2 
{

	/**
	 * Handle OnInit
	 */
    public void setupMenu_onInit(Object sender, Object args)
    {
        // This goes through the overridable onInit rather than straight to super, so this class's
        // override takes part.
        onInit(sender, args);
    }
    
    /**
     * Gets called by setupMenu_ onInit
     */
    protected void onInit(Object sender, Object args)
    {
    	super.onInit(sender, args);
    }
    
    /**
     * Handle OnLoad
     */
    public void setupMenu_onLoad(Object sender, Object args)
    {
        // This calls super directly, so an onLoad override in this class would not be reached from
        // here.
        super.onLoad(sender, args);
    }

    /**
     * Handle OnKeyPressed
     */
    public void setupMenu_onKeyPressed(Object sender, Object args)
    {
        onKeyPressed(sender, args);
    }
    
    /**
     * Handle OnKeyReleased
     */
    public void setupMenu_onKeyReleased(Object sender, Object args)
    {
        onKeyReleased(sender, args);
    }
    
    /**
     * Handle OnUnload
     */
    public void setupMenu_onUnload(Object sender, Object args)
    {
        super.onUnload(sender, args);
    }
    
    public void setupMenu_onFocus(Object sender, Object args)
    {
    	super.onFocus(sender, args);
    }
    
    public void audioMenu_onOpened(Object sender, Object args)
    {
    	MenuUtility.activateButton((Button)this.presentation.getControl("audio_Button"), args, true); //when audioMenu_onOpened is called add highlighted mode to audio button
    }
    
    public void subtitleMenu_onOpened(Object sender, Object args)
    {
    	MenuUtility.activateButton((Button)this.presentation.getControl("subtitle_Button"), args, true); //when subtitleMenu_onOpened is called add highlighted mode to subtitles button
    }
    
    public void commentarySubtitleMenu_onOpened(Object sender, Object args)
    {
    	MenuUtility.activateButton((Button)this.presentation.getControl("commentary_Subtitle_Button"), args, true); //when commentarySubtitleMenu_onOpened is called add highlighted mode to commentary subtitles button
    }
    
    public void audio_Button_onOK(Object sender, Object args)
    {
    	// OK and the right arrow both open this same menu with the same presentation, sender and
    	// args.
    	MenuUtility.openMenu(MenuNames.AUDIO_MENU, this.presentation, sender, args);
    }
    
    public void subtitle_Button_onOK(Object sender, Object args)
    {
    	MenuUtility.openMenu(MenuNames.SUBTITLE_MENU, this.presentation, sender, args);
    }
    
    public void commentary_Subtitle_Button_onOK(Object sender, Object args)
    {
    	MenuUtility.openMenu(MenuNames.COMM_SUBTITLES_MENU, this.presentation, sender, args);
    }

    /**
     * handles key events
     */
    public void audio_Button_onKeyPressed(Object sender, Object args)
    {if (!presentation.isFocused()) return;
    	// Only a KeyEvent with VK_RIGHT opens the sub menu. Other keys, null args and non-KeyEvent
    	// args are ignored here.
    	if(args != null && args instanceof KeyEvent){
	    	int keyCode = ((KeyEvent)args).getKeyCode();
	    	if(keyCode == KeyEvent.VK_RIGHT )
	    	{
	    		// The activate event fires before the menu opens, the same order TieredMenu2 uses
	    		// for its right-key submenus.
	    		ActionEvents.fireActivate(); 
	    		MenuUtility.openMenu(MenuNames.AUDIO_MENU, this.presentation, sender, args);
	    	}
		}
    }
    
    /**
     * handles keyevents
     */
    public void subtitle_Button_onKeyPressed(Object sender, Object args)
    {if (!presentation.isFocused()) return;
    	// This is the same right-arrow rule as the audio button, opening the subtitle menu
    	// instead.
    	if(args != null && args instanceof KeyEvent){
	    	int keyCode = ((KeyEvent)args).getKeyCode();
	    	if(keyCode == KeyEvent.VK_RIGHT )
	    	{
	    		ActionEvents.fireActivate();
	    		MenuUtility.openMenu(MenuNames.SUBTITLE_MENU, this.presentation, sender, args);
	    	}
		}
    }
    
    /**
     * handles keyevents
     */
    public void commentary_Subtitle_Button_onKeyPressed(Object sender, Object args)
    {if (!presentation.isFocused()) return;
    	// This is the same right-arrow rule as the audio button, opening the commentary subtitle
    	// menu instead.
    	if(args != null && args instanceof KeyEvent  )
    	{
	    	int keyCode = ((KeyEvent)args).getKeyCode();
	    	if(keyCode == KeyEvent.VK_RIGHT )
	    	{
	    		ActionEvents.fireActivate();
	    		MenuUtility.openMenu(MenuNames.COMM_SUBTITLES_MENU, this.presentation, sender, args);
	    	}
		}
    }
    
	/**
	 * overrides the main container accessor
	 */
	@Override
    protected Container2 getMainContainer()
	{
		// A null main container makes every instanceof TransitionPager check in TieredMenu2 fail,
		// so those pager branches never run for this menu.
		return null;
	}
	
	/**
	 * Handle OnUnfocus. Passes to super.onUnfocus unless the args is an Attribute with priority 4.
	 */
    public void setupMenu_onUnfocus(Object sender, Object aArgs)
    {
    	// An Attribute with priority 4 skips the close animation that super.onUnfocus runs. Any
    	// other args, including null or a non-Attribute object, still get it.
    	if (!(aArgs instanceof Attribute) || ((Attribute)aArgs).priority != 4)	
    		super.onUnfocus(sender, aArgs);
    }
}
