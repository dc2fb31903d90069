/*
 * Decides whether the menu-language selection step runs and which playlist backs it. getPlaylist
 * reads the flag that onEntry sets, so until the first entry a UHD disc gets the selector page.
 * isValid picks the menu language itself when no selector menu exists, and for non-UHD discs it
 * loads the loader resources. It refuses the step when fewer than two project languages exist or a
 * game exit is requested. setAudio forces audio stream 2 or 1 depending on whether the ADES button
 * exists.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import org.xml.sax.InputSource;

public class LanguageSelectState extends SubtitleSelectionState
{
	/**
	 * False until onEntry runs; set only for UHD discs where MenuUtility.isNotFourKCard holds.
	 */
	private boolean canPlayUltraPlayAfterDVM = false;

	public LanguageSelectState (String name)
	{
		super(name);
	}

	protected boolean onEntry() 
	{
		RegisterAccess2.setReg511(false);
		
		/**
		 * UHD discs that are not 4K cards play the UltraPlay playlist after the DVM.
		 */
		canPlayUltraPlayAfterDVM = ProjectConfig.IS_UHD && MenuUtility.isNotFourKCard();
		
		return true;
	}
	
	/**
	 * Ignores the map and picks stream 2 when the ADES button exists, else stream 1, all under
	 * PlaybackState2.lock. The previous stream number is handed to onPrimaryAudioChanged.
	 */
	public void setAudio (HashMap p)
	{
		synchronized (PlaybackState2.lock)
		{
			int old = this.audioSet;
			if (ProjectConfig.isADESButtonExists_in_ILSM)
			{
				this.audioSet = 2;
			}
			else
			{
				this.audioSet = 1;
			}
			Logger.logLevel ("setAudioStreamTo " + audioSet, 50);
			MoviePlayer.getInstance ().setAudio (audioSet);
			
			this.onPrimaryAudioChanged (old);
		}
	}
	
	protected PlaylistInfo getPlaylist ()
	{
		// Non-UHD discs use the selector page only on binge templates or template type 3; all
		// others get no playlist.
		if(!ProjectConfig.IS_UHD)
		{
			if(ProjectConfig.isBingeTemplate || ProjectConfig.TEMPLATE_TYPE == 3)
			{
				return MenuUtility.findUgForCurrentLang("MenuSelectorPage");
			}
			else
			{
				return null;
			}
		}
		else
		{
			if(canPlayUltraPlayAfterDVM)
			{
				return MenuUtility.findUgForCurrentLang("DVM_UltraPlay_VPC");
			}
			else
			{
				return MenuUtility.findUgForCurrentLang("MenuSelectorPage");
			}
		}

	}
	
	/**
	 * The selector-menu steps run only when no game exit is requested. Their result is then forced
	 * to false for fewer than two project languages; for example, one language gives false even
	 * with a selector menu.
	 */
	public boolean isValid()
	{
		boolean validValue = false;

	    final int projectType = MenuUtility.getProjectType ();
	    Presentation scrn = PresentationManager.getInstance ().getPresentation (MenuNames.SELECTOR_MENU);
	    if (!ResumeController.getInstance ().isGameExitRequested ())
	    {
	    	/**
	    	 * 1st Step:  check if there is a selector menu according to which you navigate.
	    	 */
	    	
	        if (null == scrn) 
	        {
	            // Project type 1 falls back to English. SELECT_LANG stores the suffix without its
	            // underscore, so "_eng" gives "eng".
	            if (projectType == 1)
	            {
	                ProjectConfig.currentMenuLanguage = "_eng";
	                ProjectConfig.CURRENT_MENU_LANGUAGE = LanguageCodes.ENGLISH;
	                PlaybackStateMachine.getInstance ().putSetting ("SELECT_LANG",ProjectConfig.currentMenuLanguage.substring(1));
	                validValue = false;
	            }
	            else
	            {
	                // No selector menu: fall back to Japanese
	                ProjectConfig.currentMenuLanguage = "_jpn";
	                ProjectConfig.CURRENT_MENU_LANGUAGE = LanguageCodes.JAPANESE;
	                PlaybackStateMachine.getInstance ().putSetting ("SELECT_LANG", ProjectConfig.currentMenuLanguage.substring(1));
	                validValue = false;
	            }
	        }
	        
	        /**
	         * 2nd Step: Selector menu present on an English project without the ADES button.
	         * */
	        else if (null != scrn && projectType == 1 && !ProjectConfig.isADESButtonExists_in_ILSM)
	        {
	        	if(!ProjectConfig.IS_UHD)
	        	{
	        		// The selector is shown unless the player menu language is "eng" and PSR 20
	        		// equals region A; either difference makes it valid.
	        		validValue = (!PlayerRegisters.getInstance ().getPlayerMenuLanguage (true).equals("eng") || PlayerRegisters.getInstance ().getPsrTwenty () != AppConfig.REGION_A);
	        	}
	        	else
	        	{
	        		validValue = true;
	        	}

	        }
	        
	        else
	        {
	        	/**
	        	 * Any other case with a selector menu: go ahead with the selector menu.
	        	 * */
        		validValue = true;
	        	
	        }
	    }

    	Presentation srcn = PresentationManager.getInstance ().getPresentation (MenuNames.SELECTOR_MENU);

    	// For non-UHD discs with a selector menu, the loader XML is parsed into a ResourceInfo and
    	// installed as the resource repository. After a logged parse or IO failure, the repository
    	// is still built from whatever was loaded.
    	if(!ProjectConfig.IS_UHD && srcn != null)
    	{
    		
    		ResourceInfo localResourceInfo = new ResourceInfo();
    		try
    		{
    			String fileName = AppConfig.RESOURCES_PATH+"resources_ilsm_loader.xml";
    			File tmp=new File(fileName);
    			// No loader resources on the disc
    			if(!tmp.exists())
    			{
    				// A missing loader file returns true at once, which skips the language-count
    				// check below.
    				return true;
    			}
    			ReflectiveXmlHandler.load (new InputSource (new InputStreamReader (new FileInputStream (AppConfig.RESOURCES_PATH+"resources_ilsm_loader.xml"),"UTF-8")), localResourceInfo,"");
    		}
    		catch (FileNotFoundException e)
    		{
    			
    			Logger.logLevel("Exception while loading FileNotFoundException", 9000);
    			e.printStackTrace();
    		}
    		catch (XmlParseException e1)
    		{
    			
    			// Print error to log.                                                   
    			e1.printStackTrace();
    			Logger.logLevel("Exception while loading SAXException"+e1.getMessage(), 9000);
    		}
    		catch (IOException e1)
    		{
    			
    			// Print error to log.                                                   
    			e1.printStackTrace();
    			Logger.logLevel("Exception while loading IOException"+e1.getMessage(), 9000);
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    			Logger.logLevel("Exception while loading Exception"+e.getMessage(), 9000);
    		}
    		AppConfig.resourceRepo = new ResourceLoader2 (localResourceInfo,"ilsm_loader");
    		AppConfig.resourceRepo.initSounds ();
    	}

	    // Project languages are loaded first, so that their count can be tested next.
	    MenuUtility.loadProjectLanguages();
		if(ProjectConfig.projectsLanguages.size() < 2 || ResumeController.getInstance ().isGameExitRequested())
		{
			validValue = false;
		}
		
		return validValue;
	}
}
