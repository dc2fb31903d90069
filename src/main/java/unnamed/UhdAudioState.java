/*
 * Resume page state that only runs on UHD discs. It plays "ResumePage" when a resume is in
 * progress and no game exit was requested. On UHD, setAudio ignores the requested settings and
 * forces a fixed audio stream number; elsewhere it defers to the parent.
 */
package unnamed;

import java.util.HashMap;

public class	UhdAudioState 
extends SubtitleSelectionState 
{
	public	UhdAudioState( String	name )
	{
		super( name );
		// Required title is 6 plus the project's title offset.
		requiredTitle = 6 + ProjectConfig.TITLES_OFFSET;
	}

	protected boolean	onEntry()
	{
		return ProjectConfig.IS_UHD;
	}

	/**
	 * On UHD discs the audio stream is forced to 2 when the ADES button
	 * exists, otherwise to 1.
	 * 
	 * @param setting
	 */
	public void setAudio( HashMap setting )
	{
		if ( ProjectConfig.IS_UHD )
		{
			// Holds the shared playback lock while changing audioSet; the previous value is kept
			// so onPrimaryAudioChanged receives it.
			synchronized(PlaybackState2.lock){
			int old = audioSet;
			if(ProjectConfig.isADESButtonExists_in_ILSM){
				this.audioSet = 2;
			}
			else { 
				audioSet = 1;
			}
			Logger.logLevel( ("setAudioStreamTo " + audioSet), 50 );
			MoviePlayer.getInstance().setAudio( audioSet );
			onPrimaryAudioChanged(old);
			}
		}
		else
		{
			super.setAudio( setting );
		}
	}

	protected PlaylistInfo	getPlaylist()
	{
		return	( ProjectConfig.IS_UHD
			? MenuUtility.findUgForCurrentLang( "ResumePage" )
			: null );
	}

	public boolean	isValid()
	{
		// Register 800 is set whenever a resume is in progress, even when a requested game exit
		// then makes the state invalid.
		if(ResumeManager.isResuming())
			RegisterAccess2.setReg800(true);
		return	( ResumeManager.isResuming() && 
				false == ResumeController.getInstance().isGameExitRequested() );
	}
}
