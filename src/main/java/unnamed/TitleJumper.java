package unnamed;

import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.net.BDLocator;
import org.bluray.ti.DiscManager;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;
import org.davic.net.InvalidLocatorException;

public class TitleJumper
{

	private static TitleJumper instance = null;

	private TitleJumper()
	{
	}

	/**
	 * Created on first call; later calls return the same instance.
	 */
	public static TitleJumper getInstance()
	{
		if( instance == null )
		{
			instance = new TitleJumper();
		}

		return instance;
	}

	public void jumpTitle( int titleNumber )
	{
		startTitleJump( titleNumber, false );
	}
    
    /**
     * Jumps into another title.
     * 
     * @param titleNumber The title number to jump to
     * @param allowReturn if return to original title is allowed
     */
	public void startTitleJump( int titleNumber, boolean allowReturn )
	{
		// On a player the jump goes through the JavaTV title context; on a PC it only writes PSR 4
		// and dispatches an event.
		if( !AppConfig.isOnPC )
		{
			/* On a player: jump through the JavaTV title context */
			String disc_id = DiscManager.getDiscManager().getCurrentDisc().getId();
			
			//The URL changes based on the disc id.
			String urlBase = "bd://";
			// A null or empty disc id logs an error and returns without jumping.
			if( disc_id != null && disc_id.length() > 0 )
			{
				String discIdString = disc_id.toString();
				
				// Pads the disc id with leading zeros to 32 characters, so "ABC" becomes 29 zeros
				// followed by "ABC".
				while( discIdString.length() < 32 )
				{
					discIdString = "0" + discIdString;
				}
				
				urlBase += discIdString;
			}
			else
			{
				Logger.logLevel( "Error Loading Disc id", 100 );
				return;
			}
			
			urlBase += ".";
			
			/* create org.davic Locator class */
			String url = urlBase + Integer.toHexString( titleNumber );
			Logger.logLevel( "Inside JumpTitle URL is: " + url, 40 );
			TitleContext titleContext = null;
			try
			{
				BDLocator t = new BDLocator( url );
				
				/* get javax.tv title context from JavaTV API */
				titleContext = ( TitleContext )ServiceContextFactory.getInstance().
					getServiceContext( Screen.xletContext );
				
				SIManager m = SIManager.createInstance();

				/* Get org.bluray.ti.Title via SIManager */
				Title title = ( Title )( m.getService( t ) );
				
				//stop currently playing video
				MoviePlayer.getInstance().stop();
				
				/* jump title */
				if( title != null )
				{
					// A null title skips the jump, but the current video has already been stopped
					// above.
					titleContext.start( title, allowReturn );
				}
				Logger.logLevel( "Done with Jump title!!", 40 );
	
			}
			catch( SecurityException se )
			{
				// Each failure prints its stack trace and returns without jumping.
				se.printStackTrace();
				/*
				 * This exception is raised when permission is not given for
				 * application to access the title.
				 */
				
				return;
			}
			catch( InvalidLocatorException inv )
			{
				/* The locator is incorrectly specified. */
				inv.printStackTrace();
				return;
			}
			catch( ServiceContextException sCE )
			{
				/* If starting the other title failed. */
				sCE.printStackTrace();
				return;
			}
			catch( javax.tv.locator.InvalidLocatorException e )
			{
				e.printStackTrace();
				return;
			}
		}
		else
		{
			PlayerSettings pc = ( PlayerSettings )PlayerRegisters.getInstance().
				getBackend();
			// PSR 4 holds the title number that getTitleNumber reads back.
			pc.setPSR( 4, titleNumber );
			NotificationCenter.getInstance().dispatch( 4556,
				new Integer( titleNumber ) );
		}
	}

	public int getTitleNumber()
	{
		return (int )PlayerRegisters.getInstance().getPSR( 4 );
	}

}
