package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;

import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackListener;

/**
 * This class simulates BluRay behavior during both normal operation of the 
 * player and during automated testing.
 */
public class PlaybackSimulator
	extends MoviePlayer implements PlaybackControl
{

	//set when the media time was moved while a playlist is playing.
	private boolean jumpPerformed = false;
	/**
	 * Nanoseconds in one millisecond: 1000 * 1000 = 1,000,000.
	 */
	public static final long NANOSECOND = 1000 * 1000;
	private long pauseTime = 0;
	private long startTime = 0;
	private long mediaTime = 0;
	private static MoviePlayer mPlaybackSimulator;
	private float rate = 0.0f;
	private boolean isPlPlaying = false;
	private PlaylistInfo currentPlaylist;
	private int currentPlaylistID;
	private TimedMark[] markInfo;
	//index of the current mark
	private int currentMark;
	//timer used to track mark changes
	private SlowTimerTask markTimer;
	private ScreenCapture mScreenCapture;
	//Timer used to set playback to stop after the playlist's length has passed.
	SlowTimerTask endTimer;
	/**
	 * Playlist length in milliseconds; -1 turns off the end and mark timers and makes getMediaTime
	 * return 0.
	 */
	public long plLength = 1000;
	/**
	 * -1 means no update yet, so the first media-time update starts from startTime.
	 */
	long lastTime = -1;
	long currentMediaTime;
	//marks whether the audio stream should be set immediately on playlist start.
	//this will selected when the setting is done before a playlist is started.
	private boolean setAudioOnStart;
	private boolean setSubOnStart;
	private boolean setSubFlagOnStart;
	private int targetAudio;
	private int targetSub;
	private boolean targetSubFlag;

	/**
	 * Creates an instance of the player simulator for non-on-disc playback.
	 * 
	 * @return MoviePlayer the new instance.
	 */
	public static MoviePlayer getInstance()
	{
		// Created on first call; every later call returns the same instance.
		if( mPlaybackSimulator == null )
		{
			mPlaybackSimulator = new PlaybackSimulator();
		}

		return mPlaybackSimulator;
	}

	/**
	 * Sets the global playback speed of the player simulator. A rate of 0
	 * pauses playback.
	 * @param newRate float.
	 * @return float the new rate.
	 */
	public float setRate( float newRate )
	{
		//if value has changed or if the new rate is 0.
		if( rate != newRate || newRate == 0.0f )
		{
			// A rate of 0 is handled even when it is already 0, so a repeated pause refreshes
			// pauseTime.
			if( newRate == 0.0f )
			{
				//so we can pause immediately when the user jumps.
				if( jumpPerformed )
				{
					jumpPerformed = false;
				}
				else
				{
					// Adds the time played since the last update before pausing; this is skipped
					// after a jump so the jump target is not moved forward.
					setMediaTime( false );
				}
				super.isPaused = true;
				pauseTime = System.currentTimeMillis();
			}
			else
			{
				if( super.isPaused )
				{
					lastTime = System.currentTimeMillis();
					// Shifts the start forward by the paused span: paused at 10,000 ms and resumed
					// at 13,000 ms moves startTime 3000 ms later.
					startTime = startTime + ( lastTime - pauseTime );
				}
				super.isPaused = false;
			}
			this.rate = newRate;
			NotificationCenter.getInstance().dispatch( MediaEventHandler.RATE_CHANGE,
				new Float( newRate ) );
		}
		return newRate;
	}

	/**
	 * Gets the current playback rate.
	 * @return float the playback rate.
	 */
	public float getRate()
	{
		return rate;
	}

	/**
	 * Resumes playback of the current playlist.
	 */
	public void resume()
	{
		setRate( 1f );
	}

	/**
	 * Constructor for the PlaybackSimulator method.
	 */
	public PlaybackSimulator()
	{
		if( mScreenCapture == null )
		{

			//screen capture path will be relative to project root
			String projectName = getProjectName();
			mScreenCapture = new ScreenCapture( AppConfig.screenCapturePath,
				projectName );

		}

		//reset the title number.
		( ( PlayerSettings )PlayerRegisters.getInstance().
			getBackend() ).setPSR( 4, 0x0000 );
	}
	
	/**
	 * captures a screen shot.
	 * @see unnamed.ScreenCapture#capture.
	 */
	public void captureScreen()
	{
		if( mScreenCapture != null )
		{
			mScreenCapture.capture();
		}	
	}

	/**
	 * Pauses playback of the current playlist.
	 */
	public void pause()
	{
		setRate( 0.0f );
	}

	/**
	 * Starts the specified playlist from the beginning.
	 * 
	 * @param newPlaylist The playlist to start, or null.
	 */
	public void startPlaylist( PlaylistInfo newPlaylist )
	{
		if( newPlaylist != null )
		{
			resume();

			currentPlaylistID = newPlaylist.getId();

			// Lengths from the state machine are in nanoseconds; dividing by 1,000,000 gives the
			// milliseconds that plLength holds.
			if( PlaylistFinder.getInstance().findPlaylist( "TMPL Main Menu" )
				!= null
				&&
				( PlaylistFinder.getInstance().findPlaylist( "TMPL Main Menu" ).
					getId() == newPlaylist.getId() ) )
			{
				setSimulatorPLLength(
					( PlaybackStateMachine.getInstance().getCurrentState().
						getLength() / 1000000 ) );
			}

			else
			{
				// This local shadows the field; a length of 0 gives a fixed 50,000 ms.
				long plLength = PlaybackStateMachine.getInstance().
					getCurrentState().getLength();
				if( plLength == 0 )
				{
					//for non-playlist images
					setSimulatorPLLength( 50000 );
				}
				else
					setSimulatorPLLength( ( plLength / 1000000 ) );
			}
		}
		else
		{
			currentPlaylistID = -1;
			setSimulatorPLLength( 2000 );
		}
		super.startPlaylist( newPlaylist );

	}

	/**
	 * Play a playlist, starting with play item 0.
	 * @param playlistID Integer id of the playlist.
	 */
	public boolean startPlaylist( int playlistID )
	{
		Logger.log( "Starting PL: " + playlistID );

		super.mediaPresentedReceived = false;
		// startTime is wall-clock milliseconds while mediaTime is nanoseconds; both restart here.
		startTime = System.currentTimeMillis(); //in ms
		mediaTime = 0; //in ns, reset to 0 because playlist restarts
		currentPlaylistID = playlistID;
		currentPlaylist =
			getPlaylistByNumber( currentPlaylistID );
		if( currentPlaylist != null )
		{
			markInfo = currentPlaylist.getMarkInfo();
		}
		else
			markInfo = null;

		// -1 makes onStart report mark 0 as the first mark reached.
		onStart( -1 );

		return true;

	}

	/**
	 * Returns the ID of the current playlist.
	 * @return int the ID of the current playlist.
	 */
	public int getPlaylist()
	{
		return currentPlaylistID;
	}

	private String getProjectName()
	{
		String cp = null;

		try
		{
			String classPath = System.getProperty( "java.class.path" );

			if( classPath != null )
			{
				// Entries are split on ";" and the first non-jar entry on the k: drive is taken;
				// null is returned when none matches.
				String[] tokens = Utils.tokenize( classPath, ";" );

				for( int i = 0; i < tokens.length; i++ )
				{
					String token = tokens[i];

					if( !token.toLowerCase().endsWith( ".jar" ) )
					{
						if( token.toLowerCase().startsWith( "k:\\" ) )
						{
							cp = token;
							break;
						}

					}
				}

				if( cp != null && cp.length() > 3 )
				{
					if( cp.charAt( 1 ) == ':' )
					{
						// Strips the drive prefix, so "k:\proj\bin" becomes "proj\bin"; an entry
						// of exactly "k:\" is kept unchanged.
						cp = cp.substring( 3 );
					}
				}
			}
		}

		catch( Exception e )
		{
			Logger.logToConsole( "Error getting project name for screen capture: " 
				+ e.getMessage(), 100 );
		}

		return cp;

	}

	private PlaylistInfo getPlaylistByNumber( int targetPlaylistID )
	{
		HashMap pls;
		// A null or single-title disc uses the one playlist map; otherwise the map for the
		// configured disc id is used.
		Title2[] titles = DiscData.objFromBin.Disc;

		//Getting the plsMap from objFromBin classes.
		if( titles == null || titles.length == 1 )
		{
			pls = DiscData.objFromBin.plMap;
		}
		else
		{
			int discNumber =
				DiscData.objFromBin.getDiscIndex( AppConfig.DISC_ID );
			pls = DiscData.objFromBin.DiscPls[discNumber];
		}

		Iterator keys = pls.keySet().iterator();
		while( keys.hasNext() )
		{
			PlayList pl =
				( ( PlayList )pls.get( ( String )keys.next() ) );

			if( pl != null )
			{
				if( pl.id == targetPlaylistID )
				{
					// A new PlaylistInfo is built on each call; null is returned when no id
					// matches.
					return new PlaylistInfo( pl );
				}
			}
		}

		return null;
	}

	//we need to send the right mark number- the first mark in the current
	//playlist
	protected void onStart( int playlistStartPosition )
	{
		super.mediaPresentedReceived = false;
		super.onStart();
		// Restarts at normal speed unless paused, in which case the new playlist stays paused.
		if( !super.isPaused )
			setRate( 1f );

		// Stops the previous playlist's timers so their ticks do not act on the new one.
		if( endTimer != null )
			endTimer.stop();

		if( markTimer != null )
			markTimer.stop();

		isPlPlaying = true;

		currentMark = playlistStartPosition;

		if( currentMark == -1 )
		{
			currentMark = 0;
			NotificationCenter.getInstance().dispatch( MediaEventHandler.MARK_REACHED,
				new MarkEvent( this, currentMark ) );
		}

		// Queued stream settings are applied here, after isPlPlaying is true, so they write the
		// registers instead of being queued again.
		if( setAudioOnStart )
		{
			setAudioOnStart = false;
			setAudio( targetAudio );
		}
		// The flag goes before the stream because setSubtitle keeps whatever display flag is set
		// at that moment.
		if( setSubFlagOnStart )
		{
			setSubFlagOnStart = false;
			setSubtitleFlag( targetSubFlag );
		}
		if( setSubOnStart )
		{
			setSubOnStart = false;
			setSubtitle( targetSub );
		}

		// Timers run only for a known length; with -1 there is no end or mark tracking.
		if( plLength != -1 )
		{
			endTimer = new SlowTimerTask( "endTimer", 1, -1, false );
			endTimer.schedule( this );

			markTimer = new SlowTimerTask( "markTimer", 1, -1, true );
			markTimer.schedule( this );
		}

	}

	public void setSimulatorPLLength( long time ) //in milliseconds
	{
		// With true, setMediaTime only moves the update baseline to now, so no elapsed time is
		// added.
		this.plLength = time;
		setMediaTime( true );
	}

	/**
	 * Tracks playlist length using slowTimerTask
	 * @param sender the timer
	 * @param e event arguments
	 */
	public void endTimer_onTimerTick( Object sender, Object e )
	{
		long mediaTime = getMediaTime();
		// plLength is in milliseconds, so 2000 becomes 2,000,000,000 ns for this comparison.
		if( ( mediaTime >= ( plLength * 1000000 ) ) && ( plLength != -1 ) )
		{
			PlayItem[] pitems = ( currentPlaylist == null ) ? null :
				currentPlaylist.getPlaylist().PlayItem;

			if( ( pitems != null ) && ( pitems.length > currentMark )
				&& ( currentMark >= 0 ) )
			{
				// A single play item with still_mode 2 pauses at the end instead of ending;
				// otherwise the item before currentMark decides in the same way.
				if( pitems.length == 1 && currentMark == 0 )
				{
					if( pitems[currentMark].still_mode == 2 )
					{
						pause();
					}
					else
					{
						isPlPlaying = false;
						super.onEnd();
					}
				}

				else if( ( ( currentMark - 1 ) >= 0 )
					&&
					( pitems[currentMark - 1].still_mode 
						== 2 ) )
				{
					pause();
				}

				else
				{
					isPlPlaying = false;
					super.onEnd();
				}
			}
			else
			{
				// Without play items, or with currentMark outside their range, playback ends.
				isPlPlaying = false;
				super.onEnd();
			}
		}
	}

	/**
	 * Tracks the current mark number and raises mark reached events accordingly.
	 * @param o
	 * @param o1
	 */
	public void markTimer_onTimerTick( Object o, Object o1 )
	{
		long marktime_ns;

		long mediaTime = getMediaTime(); // in nanoseconds
		if( markInfo == null )
			return;
		TimedMark currentMarkInfo = getMarkFromMediaTime( mediaTime );

		//nothing to do unless the mark has changed
		if( currentMarkInfo == null ||
			currentMarkInfo.number == currentMark )
			return;

		// Subtracting the in-time makes the mark time playlist-relative: 12.5 s with an in-time of
		// 10 s gives 2,500,000,000 ns.
		marktime_ns = ( long )( ( currentMarkInfo.time_seconds
			- currentPlaylist.getInTime() ) * 1000000000f );

		int previousMark = currentMark;
		// currentMark is updated even when the rate check below suppresses the event.
		currentMark = currentMarkInfo.number;

		//When one entry mark was skipped within a second, report it as well.
		//The rate check keeps fast forward and rewind from sending marks.
		float rate = this.getRate();
		if( rate <= 1.5 && rate >= 0 )
		{
			// The entry-mark check applies to the mark reached, not to the skipped one.
			if( Math.abs( mediaTime - marktime_ns )
				< 1000000000L
				&&
				( currentMarkInfo.number - previousMark == 2 ) &&
				"entry-mark".equals( currentMarkInfo.type ) )
			{
				currentMark = currentMarkInfo.number - 1;

				NotificationCenter.getInstance().dispatch( MediaEventHandler.MARK_REACHED,
					new MarkEvent( this, currentMarkInfo.number - 1 ) );

			}

			currentMark = currentMarkInfo.number;

			NotificationCenter.getInstance().dispatch( MediaEventHandler.MARK_REACHED,
				new MarkEvent( this, currentMarkInfo.number ) );
		}

	}

	
	/**
	 * returns the mark depending on the media time passed as a parameter.
	 * @param mediaPos media time in nanoseconds
	 * @return the last mark at or before the given time, or null
	 */
    private TimedMark getMarkFromMediaTime( long mediaPos )
	{
		// currentPlaylist is set whenever markInfo is, because both are assigned together.
		if( markInfo == null )
			return null;
		TimedMark ret = null;
		int numMarks;

		numMarks = markInfo.length;

		//search backwards for the last mark at or before the position
		for( int i = numMarks - 1; i >= 0; i-- )
		{
			//playlist may not start at 0
			long realTime_s = ( long )
				( ( markInfo[i].time_seconds
					- currentPlaylist.getInTime() ) * 1000000000f );

			// With marks in ascending time order this yields the latest mark at or before
			// mediaPos.
			if( mediaPos >= realTime_s )
			{
				ret = markInfo[i];
				break;
			}

		}

		return ret;
	}

	public void startPlaylistAtTime( int playlistID, long seekTime_NS )
	{
		super.mediaPresentedReceived = false;
		startTime = System.currentTimeMillis(); //in ms
		currentPlaylistID = playlistID;
		
		if( PlaylistFinder.getInstance().findPlaylist( "TMPL Main Menu" )
			!= null
			&&
			( PlaylistFinder.getInstance().findPlaylist( "TMPL Main Menu" ).
				getId() == playlistID ) )
		{
			setSimulatorPLLength(
				( PlaybackStateMachine.getInstance().getCurrentState().
					getLength() / 1000000 ) );
		}

		else
		{
			long plLength = PlaybackStateMachine.getInstance().
				getCurrentState().getLength();
			if( plLength == 0 )
			{
				//for non-playlist images
				setSimulatorPLLength( 50000 );
			}
			else
				setSimulatorPLLength( ( plLength / 1000000 ) );
		}

		currentPlaylist = getPlaylistByNumber( currentPlaylistID );
		markInfo = ( currentPlaylist != null ) ?
			currentPlaylist.getMarkInfo() : null;
		// The time is set before the mark lookup so that the start mark matches the seek position.
		setMediaTime( seekTime_NS );
		try
		{
			// Stays -1 when the seek time precedes every mark, which makes onStart report mark 0.
			short markToStartAt = -1;
			TimedMark targetMark = getMarkFromMediaTime( seekTime_NS );
			if( targetMark != null )
			{
				markToStartAt = targetMark.number;
			}
			// Any exception from the lookup or from onStart is dropped, and the method returns
			// normally.
			onStart( markToStartAt );
		}

		catch( Exception e )
		{
		}

	}

	/**
	 * 
	 * @param playlistID int
	 * @param mark int
	 */
	public void startPlaylistAtMark( int playlistID, int mark )
	{
		super.mediaPresentedReceived = false;
		mediaTime = 0;
		startTime = System.currentTimeMillis(); //in ms
		currentPlaylistID = playlistID;

		if( PlaylistFinder.getInstance().findPlaylist( "TMPL Main Menu" ) != null &&
			( PlaylistFinder.getInstance().findPlaylist( "TMPL Main Menu" ).
				getId() == playlistID ) )
		{
			setSimulatorPLLength(
				( PlaybackStateMachine.getInstance().getCurrentState().
					getLength() / 1000000 ) );
		}

		else
		{
			long plLength = PlaybackStateMachine.getInstance().
				getCurrentState().getLength();
			if( plLength == 0 )
			{
				//for non-playlist images
				setSimulatorPLLength( 50000 );
			}
			else
				setSimulatorPLLength( ( plLength / 1000000 ) );
		}
		currentPlaylist = getPlaylistByNumber( currentPlaylistID );
		markInfo = ( currentPlaylist != null ) ?
			currentPlaylist.getMarkInfo() : null;
		// With no marks, or a mark past the end, playback starts from 0 and reports mark 0.
		if( markInfo != null && markInfo.length > mark )
		{
			float value = ( float )markInfo[mark].time_seconds
				- ( float )currentPlaylist.getInTime();
			long time_ns;
			// 2.5 s becomes 2,500,000,000 ns; because the value is a float, large times lose
			// precision.
			time_ns = ( long )( value * 1000000000f );
			setMediaTime( time_ns );
			onStart( mark );
		}
		else
			onStart( -1 );
	}

	public void setMediaTime( long newTime )
	{

		//a jump while playing must not advance the media time on the next pause.

		if( isPlPlaying )
		{
			jumpPerformed = true;
		}

		mediaTime = newTime;
		pauseTime = System.currentTimeMillis();
		// Backdates startTime by the new position: 3,000,000,000 ns puts startTime 3000 ms before
		// now.
		startTime = System.currentTimeMillis() - ( mediaTime / 1000000 );
	}

	/**
	 * While playing, each read first advances mediaTime by the elapsed time multiplied by the
	 * rate.
	 */
	public long getMediaTime()
	{
		if( plLength == -1 )
			return 0;

		else if( !super.isPaused && isPlPlaying )
			setMediaTime( false );

		return mediaTime;
	}

	//moves playback to the start of the given mark and reports it.
	public void skipToMark( int newMark )
	{
		// Precondition: markInfo is non-null and newMark is a valid index. The timer is stopped so
		// it cannot report a mark before the event below.
		if( markTimer != null )
			markTimer.stop();
		float value = ( float )markInfo[newMark].time_seconds
			- ( float )currentPlaylist.getInTime(); // in seconds
		long time_ns;
		time_ns = ( long )( value * 1000000000f ); // in ns
		currentMark = newMark;

		setMediaTime( time_ns ); // ns

		NotificationCenter.getInstance().dispatch( MediaEventHandler.MARK_REACHED,
			new MarkEvent( this, currentMark ) );

		if( markTimer != null )
			markTimer.schedule( this );
	}

	private void setMediaTime( boolean fromGetMediaTime )
	{
		if( lastTime == -1 )
		{
			lastTime = startTime;
		}

		long currentTime = System.currentTimeMillis();
		// With false, the time since lastTime multiplied by the rate is added; with true, lastTime
		// moves to now and nothing is added.
		if( fromGetMediaTime )
		{
			lastTime = currentTime;
		}
		pauseTime = currentTime;

		// For example, 500 ms at rate 2 adds 1000 ms, which is 1,000,000,000 ns.
		double playDurationSinceLastUpdate =
			( double )( pauseTime - lastTime ) * rate; //time in ms

		mediaTime = ( long )( mediaTime + playDurationSinceLastUpdate * 1000000 ); // in ns

		lastTime = pauseTime;
		// Rewinding past the start clamps to 0 and resumes normal speed.
		if( mediaTime < 0 )
		{
			mediaTime = 0;
			if( rate < 0 )
				setRate( 1 );
		}

	}

	public int getAudio()
	{
		return PlayerRegisters.getInstance().getPsrOne();
	}

	public int getSubtitle()
	{
		return PlayerRegisters.getInstance().getSubtitleStream();
	}

	public boolean getSubtitleFlag()
	{
		return PlayerRegisters.getInstance().isSubtitleDisplayed();
	}

	public void setSubtitleFlag( boolean targetFlag )
	{
		Logger.log( "Setting subtitles Flag to:" + targetFlag );
		if( isPlPlaying )
		{

			// With no subtitles, a request to show them becomes a request to hide them.
			if( targetFlag == true &&
				PlaybackStateMachine.getInstance().getCurrentState().
					getNumberOfSubtitles() == 0 )
			{
				setSubtitleFlag( false );
				return;
			}

			int targetVal = PlayerRegisters.getInstance().getSubtitleStream();

			if( targetFlag )
			{
				// Bit 31 of PSR 2 is the display flag; the other bits keep the stream number.
				targetVal = ( targetVal | 0x80000000 );
			}
			else
			{
				targetVal = ( targetVal & 0x7FFFFFFF );
			}

			( ( PlayerSettings )PlayerRegisters.getInstance().getBackend()).
				setPSR( 2, targetVal );
			NotificationCenter.getInstance().dispatch( MediaEventHandler.SUBTITLE_STATUS_CHANGED, null );
		}
		else
		{
			// While not playing, the flag is stored and applied by onStart.
			setSubFlagOnStart = true;
			targetSubFlag = targetFlag;
		}

		// The change is logged only after media presentation.
		if( PlaybackStateMachine.getInstance().getCurrentState().
			isStateMediaStarted() )
			if( super.mediaPresentedReceived )
				AutomationLogger.logStreamChangedById( false,
					getPlaylist() );

	}

	public void setSubtitle( int targetSubtitleStream )
	{
		if( isPlPlaying )
		{

			// Keeps the low 12 bits as the stream number plus the current display flag: stream 3
			// while shown becomes 0x80000003.
			int targetVal = targetSubtitleStream & 0x000FFF;

			if( PlayerRegisters.getInstance().isSubtitleDisplayed() )
				targetVal = ( targetVal | 0x80000000 );
			else
			{
				targetVal = ( targetVal & 0x7FFFFFFF );
			}

			( ( PlayerSettings )PlayerRegisters.getInstance().getBackend()).
				setPSR( 2, targetVal );
			// false marks a subtitle selection; setAudio sends true.
			NotificationCenter.getInstance().dispatch(
				MediaEventHandler.SELECTION_COMPLETE,
				new Boolean( false ) );
		}
		else
		{
			setSubOnStart = true;
			targetSub = targetSubtitleStream;
		}

		if( PlaybackStateMachine.getInstance().getCurrentState().
			isStateMediaStarted() )
			if( super.mediaPresentedReceived )
				AutomationLogger.logStreamChangedById( false,
					getPlaylist() );

	}

	public void stop()
	{
		isPlPlaying = false;
		super.stop();
	}

	/**
	 * Allows the user to set the audio stream to be used.
	 * @param targetAudioStream the new audio stream. Based on an internal stream
	 * ID.
	 */
	public void setAudio( int targetAudioStream )
	{

		if( isPlPlaying )
		{
			//set psr- PSR1
			( ( PlayerSettings )PlayerRegisters.getInstance().getBackend())
				.setPSR( 1, targetAudioStream );
			NotificationCenter.getInstance().dispatch(
				MediaEventHandler.SELECTION_COMPLETE,
				new Boolean( true ) );
		}
		else
		{
			// While not playing, the stream is stored and applied by onStart.
			setAudioOnStart = true;
			targetAudio = targetAudioStream;
		}

		if( PlaybackStateMachine.getInstance().getCurrentState().
			isStateMediaStarted() )
			if( super.mediaPresentedReceived )
				AutomationLogger.logStreamChangedById( true,
					getPlaylist() );

	}

	//moves the media time to the end of the playlist.
	public void forceEndPL()
	{
		// The end timer sees the length as reached on its next tick.
		setMediaTime( plLength * 1000000 );
	}

	public void addPlaybackControlListener( PlaybackListener listener )
	{

	}

	public boolean skipToNextMark( int markType )
		throws IllegalArgumentException
	{
		// Not sure if this code should be implemented

		return false;
	}

	public boolean skipToPreviousMark( int markType )
		throws IllegalArgumentException
	{
		// Not sure if this code should be implemented
		return false;
	}

	public void removePlaybackControlListener( PlaybackListener listener )
	{

	}

	public Component getControlComponent()
	{
		return null;
	}

	public int getMark()
	{
		return currentMark;
	}

	public void skipToNextMark()
	{
		if( markInfo != null )
		{
			// The last mark is never a target, and at least one earlier candidate must exist.
			if( ( currentMark < markInfo.length - 2 ) )
			{
				for( int m = currentMark + 1; m < markInfo.length - 1; m++ )
				{
					TimedMark checkMark = markInfo[m];
					if( checkMark.type.equals( "entry-mark" ) )
					{
						// The mark number is used as an index, so numbers must equal array
						// positions.
						skipToMark( checkMark.number );
						return;
					}
				}
			}
		}
	}

	public void skipToPreviousMark()
	{
		if( markInfo != null )
		{
			// At mark 0 or before, playback skips to mark 0.
			if( currentMark > 0 )
			{
				TimedMark current = markInfo[currentMark];

				//if more than 5 seconds into current chapter, skip to beginning
				long current_time = ( long )
					( ( current.time_seconds
						- currentPlaylist.getInTime() ) * 1000000000f );
				// More than 5 s into an entry mark restarts it; otherwise the nearest earlier
				// entry mark is used, and nothing happens if there is none.
				if( getMediaTime() - current_time > 5000000000L &&
					current.type.equals( "entry-mark" ) )
				{
					skipToMark( currentMark );
					return;
				}

				//set to previous mark
				for( int m = currentMark - 1; m >= 0; m-- )
				{
					TimedMark checkMark = markInfo[m];
					if( checkMark.type.equals( "entry-mark" ) )
					{
						skipToMark( checkMark.number );
						return;
					}
				}

			}
			else
				skipToMark( 0 );

		}
	}
}
