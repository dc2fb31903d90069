package unnamed;

import java.io.File;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.media.Clock;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.DataStarvedEvent;
import javax.media.Duration;
import javax.media.EndOfMediaEvent;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.StopEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.media.MediaSelectControl;
import javax.tv.media.MediaSelectEvent;
import javax.tv.media.MediaSelectListener;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleChangeListener;
import org.bluray.media.AngleControl;
import org.bluray.media.AsynchronousPiPControl;
import org.bluray.media.AudioControl;
import org.bluray.media.OverallGainControl;
import org.bluray.media.PiPControl;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.PrimaryGainControl;
import org.bluray.media.SecondaryGainControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.media.UOMaskTableControl;
import org.bluray.net.BDLocator;
import org.bluray.ti.DiscManager;
import org.davic.media.MediaPresentedEvent;
import org.davic.media.MediaTimePositionChangedEvent;
import org.davic.media.MediaTimePositionControl;
import org.davic.media.SubtitlingLanguageControl;
import org.dvb.media.BackgroundVideoPresentationControl;
import org.dvb.media.SubtitleListener;
import org.dvb.media.SubtitlingEventControl;

public class MoviePlayer extends EventDispatcher implements 
SubtitleListener, AngleChangeListener, MediaSelectListener, Configurable
{
    /**
     * Resolution constants index both dimension arrays below. Even values (0, 2, 4) are the
     * widescreen ones, which isResolutionWideScreen and setSDHDResolution test with modulo 2.
     */
    public static final int RESOLUTION_HD = 0;
    public static final int RESOLUTION_PAL_4_3 = 1;
    public static final int RESOLUTION_PAL_16_9 = 2;
    public static final int RESOLUTION_NTSC_4_3 = 3;
    public static final int RESOLUTION_NTSC_16_9 = 4;
    
    /**
     * Source video sizes, one per resolution constant. They become the source rectangle for
     * AWTVideoSize and the size passed to DisplayConfigurator when upscaling.
     */
    protected static Dimension[] resolutions =
    {
        new Dimension(1920, 1080), new Dimension(768, 576), new Dimension(1024, 576), // HD and PAL resolutions
        new Dimension(640, 480), new Dimension(852, 480) // NTSC resolutions
    };

    /**
     * Graphics plane sizes in the same index order as resolutions. PAL and NTSC entries share a
     * plane size whatever their aspect ratio.
     */
    protected static Dimension[] graphic_resolutions =
        {new Dimension(1920,1080),new Dimension(720,576),new Dimension(720,576),new Dimension(720,480),new Dimension(720,480)};
    private int id;
    private Player player;
    protected boolean isPaused;
    /**
     * Consumed once by onPrefetched, which then applies any pending seek and pauses before the
     * player starts.
     */
    private volatile boolean pauseOnResume;
    private BDLocator nextBDLocator;
	/**
	 * Set by onMediaPresented, and guarded by synchronized(this) there and in onStart, so
	 * MEDIA_PRESENTED is dispatched at most once per start. Both flags are reset by start and
	 * replayPlaylist.
	 */
	protected boolean mediaPresentedReceived;
	protected boolean mediaStartReceived;
    /**
     * Passed by value to the timer constructors, so changing these fields after construction does
     * not change the existing timers.
     */
    protected int mediaPresentedTimeout;
    protected int mediaPrefetchedTimeout;
    protected SlowTimerTask mediaPresentedTimer;
    protected SlowTimerTask mediaPrefetchedTimer;
    /**
     * Rate kept for initializeStreams while updateRate is true.
     */
    protected float targetRate;
    /**
     * Pending seek in nanoseconds, because it is wrapped in a JMF Time. The value -1 means no seek
     * is pending.
     */
    private long targetMediaTime;
    /**
     * The value -1 means no pending selection. initializeStreams applies each non-negative value
     * once and resets it.
     */
    protected int targetAudioNumber;
    protected int targetSubtitlesNumber;
    protected int targetAngleNumber;
    protected boolean targetSubtitleFlag;
    /**
     * Flags marking that targetSubtitleFlag, targetRate or the stored isMute value still need
     * applying. They are needed because those values have no sentinel.
     */
    protected boolean updateSubtitleFlag;
    protected boolean updateRate;
    protected boolean updateMuteSettings;
    /**
     * While this is false, the setters store their values instead of calling the controls. start,
     * stop, replayPlaylist and onEnd clear it, and initializeStreams sets it.
     */
    protected boolean isInitialized;
    /**
     * currentResolution is updated by setSDHDVideoRectangle. targetResolution is set by the
     * startPlaylistWithTargetResolution methods before the switch reads it.
     */
    protected int currentResolution;
    protected int targetResolution;
    protected boolean resumedForSeek;
    /**
     * Media time in nanoseconds from the last StopEvent. It is -1 after start or replayPlaylist
     * until a new stop arrives.
     */
    private long stoppageTime;
    private UOMaskTableControl uomaskControl;
    private static NotificationCenter notificationController;
    private AudioControl audioControl;
	private SubtitlingControl subtitleControl;
    private MediaSelectControl mediaSelectControl;
    public BackgroundVideoPresentationControl bgVideoControl;
    private PlayListChangeControl playlistChangeControl;
    private MediaTimePositionControl mediaTimePositionCtrl;
    protected AsynchronousPiPControl asynchronousPiPControl;
    protected PiPControl piPControl;
    private AWTVideoSizeControl awtVideoSizeControl;
    public PrimaryGainControl primaryGainControl;
    public SecondaryGainControl secondaryGainControl;
    public OverallGainControl overallGainControl;
    public static Long MAIN_MOVIE_DURATION;
    /**
     * Static, and assigned by initControls from the player's controls. The mark and play-item skip
     * methods use this field, not getPlaybackControl.
     */
    private static PlaybackControl playbackControl;
    /**
     * Singleton returned by getInstance.
     */
    private static MoviePlayer mPlayback;
    private ControllerEventForwarder adapter;
    private PlaybackEventListener playbackAdapter;
    private boolean forceSDScaling;
    /**
     * Rectangles stored by resizeVideo while the player is not initialized. switchPlaylist reads
     * and clears them.
     */
    private Rectangle videoSrcRect;
    private Rectangle videoDstRect;
    /**
     * Lock for isPerfetching, so that only the first of PrefetchCompleteEvent and the prefetch
     * timer tick goes on to start the player.
     */
    private Object prefetchSyncObj;
    private volatile boolean isPerfetching;
    private DiscManager discManager;
    private boolean isMute;
	private AngleControl angleControl;
	private int currentAngle;
	
    /**
     * Cache for the PlaybackControl class object, resolved once by getPlaybackControl.
     */
    static Class playbackControlClass;

    /**
     * All sentinels start at -1 and all controls at null. The timers are built last because they
     * receive the timeout values already assigned above.
     */
    protected MoviePlayer() {
        isPaused = false;
        pauseOnResume = false;
        mediaPresentedReceived = false;
        mediaStartReceived = false;
        mediaPresentedTimeout = 1500;
        mediaPrefetchedTimeout = 2000;
        targetMediaTime = -1;
        targetAudioNumber = -1;
        targetSubtitlesNumber = -1;
        targetAngleNumber = -1;
        currentResolution = 0;
        targetResolution = 0;
        resumedForSeek = false;
        stoppageTime = -1;
        audioControl = null;
		subtitleControl = null;
        mediaSelectControl = null;
        bgVideoControl = null;
        playlistChangeControl = null;
        mediaTimePositionCtrl = null;
        asynchronousPiPControl = null;
        piPControl = null;
        awtVideoSizeControl = null;
        primaryGainControl = null;
        secondaryGainControl = null;
        overallGainControl = null;
        prefetchSyncObj = new Object();
        angleControl = null;
        currentAngle = -1;
        
        setController(this);
        mediaPresentedTimer = new SlowTimerTask("mediaPresentedTimer", mediaPresentedTimeout, 1, false);
        mediaPrefetchedTimer = new SlowTimerTask("mediaPrefetchedTimer", mediaPrefetchedTimeout, 1, false);
    }
    
    public boolean isInitialized()
    {
        return isInitialized;
    }
    
    /**
     * start and replayPlaylist set isPerfetching. The first caller, either the
     * PrefetchCompleteEvent or the timer tick, clears it under the lock, so a second arrival
     * returns early. When pauseOnResume was requested, the pending seek is applied and the rate is
     * set to zero before player.start(). The stream settings are applied before start so that
     * StartEvent finds isInitialized already true.
     */
    protected void onPrefetched()
    {
        synchronized(prefetchSyncObj)
        {
            if(!isPerfetching)
                return;
            isPerfetching = false;
            if(pauseOnResume)
            {
                pauseOnResume = false;
                if(targetMediaTime != -1)
                {
                    setMediaTime(targetMediaTime);
                    targetMediaTime = -1;
                }
                pause();
            }
        }
        // OK, we can start video only after prefetch completed is received.
        initializeStreams();
        player.start();
    }

    /**
     * Only 720x576 and 720x480 count as SD. Any other size maps to RESOLUTION_HD. For example,
     * (720, 480, false) returns RESOLUTION_NTSC_16_9 = 4, and (1280, 720, true) returns 0.
     */
    public int getVideoResolutionConstant(int width, int height, boolean is4by3)
    {
        if(width == 720 && height == 576)
        {
            if(is4by3)
                return RESOLUTION_PAL_4_3;
            else
                return RESOLUTION_PAL_16_9;
        }
        else if(width == 720 && height == 480)
        {
            if(is4by3)
                return RESOLUTION_NTSC_4_3;
            else
                return RESOLUTION_NTSC_16_9;
        }

        return RESOLUTION_HD;
    }
    
    /**
     * Fallback for when no MediaPresentedEvent arrives. onMediaPresented checks
     * mediaPresentedReceived, so an event and a tick together still produce one notification.
     */
    public void mediaPresentedTimer_onTimerTick(Object sender, Object args)
    {
        onMediaPresented();
    }
    
    /**
     * Fallback for when no PrefetchCompleteEvent arrives. The isPerfetching check in onPrefetched
     * makes the later of the two a no-op.
     */
    public void mediaPrefetchedTimer_onTimerTick(Object sender, Object args)
    {
        onPrefetched();
    }
    
    /**
     * Created lazily. On a PC build, PlaybackSimulator supplies the instance. The static
     * notificationController used by the event handlers is fetched here, so the handlers depend on
     * getInstance having run.
     */
    public static MoviePlayer getInstance()
    {
        if(mPlayback == null)
        {
        	if(AppConfig.isOnPC)
        		mPlayback = PlaybackSimulator.getInstance();
        	else
        		mPlayback = new MoviePlayer();
            notificationController = NotificationCenter.getInstance();
        }
        return mPlayback;
    }
    
    /**
     * Pausing sets the clock rate to zero and does not stop the clock, so the player stays in its
     * current controller state.
     */
    public void pause()
    {
        isPaused = true;
        ((Clock)player).setRate(0.0F);
    }
    
    public void setPauseOnResume(boolean pauseOnResume)
    {
        this.pauseOnResume = pauseOnResume;
    }
    
    public boolean isPaused()
    {
        return isPaused;
    }
    
    public void setPaused(boolean isPaused)
    {
        this.isPaused = isPaused;
    }
    
    /**
     * Restores normal speed. Any earlier non-normal rate is not remembered.
     */
    public void resume()
    {
        isPaused = false;
        ((Clock)player).setRate(1.0F);
    }
    
    /**
     * Once initialized, the method returns the rate the Clock actually accepted, which can differ
     * from the request. A PC build returns the request without touching the player. Before
     * initialization the rate is stored for initializeStreams, and the request is returned as is.
     */
    public float setRate(float rate)
    {
        if(isInitialized)
        {
        	if(AppConfig.isOnPC)
        		return rate;
        	else if(player != null)
        	{
        		Logger.logLevel("Rate is set to " + rate, 30);
        		if(rate != 0)
        			isPaused = false;
        		return ((Clock)player).setRate(rate);
        	}	
        }
        else
        {
            updateRate = true;
            targetRate = rate;
        }

        return rate;
    }
    
    public int getPlaylist()
    {
        return id;
    }
    
    /**
     * Asks PlayListChangeControl which playlist the player is really on. It falls back to the last
     * requested id when that control or its current playlist is missing. onStart, onEnd and
     * onMediaPresented compare id against this result to ignore events for a playlist that is no
     * longer current.
     */
    public int getPlaylistInPlayback()
    {
    	if(AppConfig.isOnPC)
    		return id;
    	else if(playlistChangeControl != null && playlistChangeControl.getCurrentPlayList() != null)
    		return playlistChangeControl.getCurrentPlayList().getPlayListId();
    	else
    		return id;
    }

    /**
     * Any earlier player is released before a new one is created for the playlist's locator. id is
     * recorded even when creation returns null. Controls must be collected before the listeners
     * are attached. Any exception is logged and swallowed, which leaves player possibly null.
     */
    public void init(int mediaPlaylistId)
    {
        try
        {
            String mediaString = createBDLocatorString(mediaPlaylistId);
            MediaLocator mediaLocator = new MediaLocator(mediaString);
            if(player != null)PlayerManager.releasePlayer(player);
            player = PlayerManager.createPlayer(mediaLocator);
            id = mediaPlaylistId;
            
            if(player == null)
            {
            	Logger.log("player = null ");
                return;
            }
            
            discManager = DiscManager.getDiscManager();
            initControls();
            adapter = new ControllerEventForwarder(this, null);
            ((Controller)player).addControllerListener(adapter);
            playbackAdapter = new PlaybackEventListener(null);
            getPlaybackControl().addPlaybackControlListener(playbackAdapter);
        }
        catch(Exception ex)
        {
            Logger.log("MoviePlayer in init: " + mediaPlaylistId + " " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Undoes the registrations made in initControls and init. It must run while player is still
     * set, because the PlaybackControl is looked up through the player.
     */
    private void removeListeners()
    {
        if(subtitleControl != null)
            ((SubtitlingEventControl)subtitleControl).removeSubtitleListener(this);

        if(mediaSelectControl != null)
            mediaSelectControl.removeMediaSelectListener(this);

        if(angleControl != null)
            angleControl.removeAngleChangeListener(this);

        if(player != null)
        {
            if(adapter != null)
                ((Controller)player).removeControllerListener(adapter);

            PlaybackControl pc = getPlaybackControl();
            if(pc != null && playbackAdapter != null)
                pc.removePlaybackControlListener(playbackAdapter);
        }
    }
    
    /**
     * Reports one angle when the player offers no AngleControl.
     */
    public int getAngleCount()
    {
        if(angleControl != null)
        {
            return angleControl.getAvailableAngles();
        }

        return 1;
    }

    /**
     * When initialized, the angle is selected only if it differs from the current angle reported
     * by PlayerRegisters, and any failure is silently ignored. Otherwise the angle waits in
     * targetAngleNumber for initializeStreams.
     */
    public void setAngle(int angle)
    {
        if(isInitialized)
        {
            try
            {
                if(angleControl != null)
                {
                    if(PlayerRegisters.getInstance().getCurrentAngle() != angle)
                    {
                        angleControl.selectAngle(angle);
                        currentAngle = angle;
                    }
                }
            }
            catch(Exception ex) {}
        }
        else
        {
            targetAngleNumber = angle;            
        }
    }

    /**
     * setAngle records the angle it selects, so a later event reporting that same angle is not
     * dispatched again. Only real changes are forwarded.
     */
    public void angleChange(AngleChangeEvent angleChangeEvent)
    {
        if(currentAngle != angleChangeEvent.getAngle())
        {
            currentAngle = angleChangeEvent.getAngle();
            notificationController.dispatch(2020, new Integer(currentAngle));
        }
    }

    /**
     * Without an AngleControl, a PC build echoes a stored target angle in the range 1 to 9. Every
     * other case reports angle 1.
     */
    public int getCurrentAngle()
    {
    	if(angleControl == null)
        {
            if(AppConfig.isOnPC)
            {
            	if(targetAngleNumber >= 1 && targetAngleNumber <= 9)
            		return targetAngleNumber;
            }	
            return 1;
        }

        return angleControl.getCurrentAngle();        
    }
        
    /**
     * targetResolution must be set before switching, because switchPlaylist reads it to configure
     * the display and the video rectangle.
     */
    public boolean startPlaylistWithTargetResolution(int playlistId, int targetResolution)
    {
        this.targetResolution = targetResolution;
        return startPlaylist(playlistId);
    }
    
    public void startPlaylistWithTargetResolutionAtTime(int playlistId, int targetResolution, long startTime)
    {
        this.targetResolution = targetResolution;
        startPlaylistAtTime(playlistId, startTime);
    }
    
    public void startPlaylistWithTargetResolutionAtMark(int playlistId, int targetResolution, int markId)
    {
        this.targetResolution = targetResolution;
        startPlaylistAtMark(playlistId, markId);
    }

    /**
     * Returns false when the switch fails, for example when there is no PlayListChangeControl or
     * an exception occurs, and in that case start is never attempted.
     */
    public boolean startPlaylist(int mediaPlaylistId)
    {
    	Logger.logLevel("switching playlist", 40);
    	boolean res;
        res = switchPlaylist(mediaPlaylistId, 0, -1);
        Logger.logLevel(String.valueOf(res), 40);
        if(res){
        	Logger.logLevel("starting playlist " + mediaPlaylistId, 40);
            res = start();
        }
        Logger.logLevel(String.valueOf(res), 40);
        return res;
    }
    
    /**
     * Unlike startPlaylist, this ignores the switch result and calls start regardless.
     */
    public void startPlaylistAtMark(int mediaPlaylistId, int markId)
    {
        switchPlaylist(mediaPlaylistId, markId, -1);
        start();
    }
    
    /**
     * The start time is in nanoseconds. switchPlaylist only seeks when it is greater than zero.
     */
    public void startPlaylistAtTime(int mediaPlaylistId, long startTime)
    {
        switchPlaylist(mediaPlaylistId, 0, startTime);
        start();
    }

    /**
     * Rewinds and repeats the prefetch cycle that start uses, but also calls realize first. The
     * seek to zero is issued before and after prefetch, and setMediaTime either applies it at once
     * or stores it, depending on the player state at that moment.
     */
    public void replayPlaylist()
    {
        if(player == null)
            return;

        setMediaTime(0L);
        mediaPresentedReceived = false;
        mediaStartReceived = false;
        if(player != null)
        {
            synchronized(prefetchSyncObj)
            {
                isPerfetching = true;
            }
            isInitialized = false;
            stoppageTime = -1;
            ((Controller)player).realize();
            ((Controller)player).prefetch();
            setMediaTime(0L);
            mediaPrefetchedTimer.stop();
            mediaPrefetchedTimer.schedule(this);
        }
    }

    /**
     * Returns nanoseconds. It returns 0 when there is no player, when the player is not in the
     * Started state, or when either time source throws. MediaTimePositionControl is preferred over
     * the Clock when present.
     */
    public long getMediaTime()
    {
        long mediaTime = 0;
        try
        {
            if(player == null)
                return mediaTime;

            if(((Controller)player).getState() != Controller.Started)
                return mediaTime;

            if(mediaTimePositionCtrl != null)
                mediaTime = mediaTimePositionCtrl.getMediaTimePosition().getNanoseconds();
            else
                mediaTime = ((Clock)player).getMediaNanoseconds();
        }
        catch(Exception ex) {}
        return mediaTime;
    }
    
    /**
     * Seeks immediately once the player has reached at least Realized. Earlier, the time is stored
     * for onPrefetched or initializeStreams. AppConfig.isNetworkingSupported chooses between the
     * two seek strategies.
     */
    public void setMediaTime(long mediaTime)
    {
        if(player != null && ((Controller)player).getState() >= Controller.Realized)
        {
        	if(AppConfig.isNetworkingSupported)
                setMediaTimeThenRepause(mediaTime);
            else
                setMediaTimeWhilePlaying(mediaTime);
        }
        else
        {
            targetMediaTime = mediaTime;
        }
    }
    
    /**
     * Seeks through the Clock only. If paused, it waits 600 ms and then runs resume and pause,
     * which sets the rate to 1 and back to 0 and leaves isPaused true.
     */
    private void setMediaTimeThenRepause(long mediaTime)
    {
        if(player == null)
            return;
        
        try
        {
            ((Clock)player).setMediaTime(new Time(mediaTime));
            if(isPaused)
            {
                try
                {
                    Thread.sleep(600L);
                }
                catch(InterruptedException ex)
                {
                    ex.printStackTrace();
                }
                resume();
                pause();
            }
        }
        catch(Exception ex1)
        {
            Logger.log("setMediaTime" + ex1.getMessage());
            ex1.printStackTrace();
        }
    }

     /**
      * Returns -1 when there is no player.
      */
     public float getRate()
     {
         if(player != null)
           return ((Clock)player).getRate();
          else
             return -1;
     }
    
    /**
     * A paused player is resumed for the seek and paused again afterwards, and resumedForSeek
     * records that. Seeking uses MediaTimePositionControl when available, otherwise the Clock.
     */
    private void setMediaTimeWhilePlaying(long mediaTime)
    {
        if(player == null)
            return;
        try
        {
            resumedForSeek = false;
            if(isPaused)
            {
                resume();
                resumedForSeek = true;
                Logger.logLevel("Resumed Video", 40);
            }
            Logger.logLevel("Rate before setMediaTime is:" + ((Clock)player).getRate(), 40);
            if(mediaTimePositionCtrl != null)
                mediaTimePositionCtrl.setMediaTimePosition(new Time(mediaTime));
            else
                ((Clock)player).setMediaTime(new Time(mediaTime));
            Logger.logLevel("Rate after setMediaTime is:" + ((Clock)player).getRate(), 40);
            if(resumedForSeek)
                pause();

        }
        catch(Exception ex1)
        {
            Logger.logLevel("setMediaTime" + ex1.getMessage(), 100);
            ex1.printStackTrace();
        }
    }

    /**
     * The step is in nanoseconds and may be negative. Because getMediaTime returns 0 when the
     * player is not Started, stepping 10_000_000_000 then seeks to 10 seconds from the start.
     */
    public void stepMediaTime(long step)
    {
        long currentTime = getMediaTime();
        setMediaTime(currentTime + step);
    }
    
    /**
     * The class is looked up by name once and cached in the static field. The control is then
     * requested from the player by class name, as JMF getControl expects.
     */
    private PlaybackControl getPlaybackControl()
    {
        String s = "org.bluray.media.PlaybackControl";
        Class class1 = playbackControlClass;
        if(class1 == null)
            try
            {
                class1 = playbackControlClass = Class.forName(s);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        s = class1.getName();
        return (PlaybackControl)((Controller)player).getControl(s);
    }
    
    /**
     * Each control is captured by the first matching branch, so the order of the checks matters.
     * PrimaryAudioControl is tested before the generic AudioControl, and a generic one is kept
     * only while no audio control is set yet, so a later PrimaryAudioControl overwrites it.
     * AsynchronousPiPControl is likewise tested before PiPControl. Subtitle, media-select and
     * angle controls also get this object registered as their listener.
     */
    private void initControls()
    {   
        Control control[] = ((Controller)player).getControls();
        for(int i = 0; i < control.length; i++)
        {
            Logger.log(control[i].toString());
            if(control[i] instanceof SubtitlingControl)
            {
                subtitleControl = (SubtitlingControl)control[i];
                ((SubtitlingEventControl)subtitleControl).addSubtitleListener(this);
            }
            else if(control[i] instanceof MediaSelectControl)
            {
                mediaSelectControl = (MediaSelectControl)control[i];
                mediaSelectControl.addMediaSelectListener(this);
            }
            else if(control[i] instanceof PlaybackControl)
            {
                playbackControl = (PlaybackControl)control[i];
            }
            else if(control[i] instanceof BackgroundVideoPresentationControl)
            {
                bgVideoControl = (BackgroundVideoPresentationControl)control[i];
            }
            else if(control[i] instanceof PlayListChangeControl)
            {
                playlistChangeControl = (PlayListChangeControl)control[i];
            }
            else if(control[i] instanceof PrimaryAudioControl)
            {
                audioControl = (AudioControl)control[i];
            }
            else if(control[i] instanceof PrimaryGainControl)
            {
                primaryGainControl = (PrimaryGainControl)control[i];
            }
            else if(control[i] instanceof SecondaryGainControl)
            {
                secondaryGainControl = (SecondaryGainControl)control[i];
            }
            else if(control[i] instanceof OverallGainControl)
            {
                overallGainControl = (OverallGainControl)control[i];
            }
            else if(control[i] instanceof MediaTimePositionControl)
            {
                mediaTimePositionCtrl = (MediaTimePositionControl)control[i];
            }
            else if(control[i] instanceof AsynchronousPiPControl)
            {
                Logger.logLevel("Player supports AsynchronousPiPControl", 30);
                asynchronousPiPControl = (AsynchronousPiPControl)control[i];
            }
            else if(control[i] instanceof PiPControl)
            {
                Logger.logLevel("Player supports PiPControl", 30);
                piPControl = (PiPControl)control[i];
            }
            else if(control[i] instanceof AWTVideoSizeControl)
            {

                awtVideoSizeControl = (AWTVideoSizeControl)control[i];
            }
            else if(control[i] instanceof AudioControl && audioControl == null)
            {
                audioControl = (AudioControl)control[i];
            }
            else if(control[i] instanceof UOMaskTableControl)
            {
                uomaskControl = (UOMaskTableControl)control[i];
            }
            else if(control[i] instanceof AngleControl)
            {
                angleControl = (AngleControl)control[i];
                angleControl.addAngleChangeListener(this);
            }
            
        }
    }

    /**
     * A true entry in the masked table means the operation is masked. A PC build allows every
     * operation, and an index beyond the table, or a missing table, counts as not allowed.
     */
    public boolean isUOAllowed(int uo)
    {
    	if(AppConfig.isOnPC)
    		return true;
    	else if(uomaskControl != null && uomaskControl.getMaskedUOTable() != null && uomaskControl.getMaskedUOTable().length > uo)
    		return !uomaskControl.getMaskedUOTable()[uo];
    	else
    		return false;
    }

    public boolean isTMJumpAllowed()
    {
        return isUOAllowed(0);
    }

    public boolean isTitleJumpAllowed()
    {
        return isUOAllowed(1);
    }
    
    /**
     * Creates the player lazily on first use, and configures the display for targetResolution
     * before selecting the playlist. A mark id above zero selects the marked locator. The player
     * is stopped before selectPlayList, which clears isInitialized so later setters defer until
     * the next start. It returns true only when a PlayListChangeControl exists to perform the
     * switch.
     */
    private boolean switchPlaylist(int mediaPlaylistId,int mark, long startTime)
    {
        if(player == null)
            init(mediaPlaylistId);

        setSDHDResolution();
        
        try
        {
            if(mark > 0)
            {
            	nextBDLocator = new BDLocator(createBDLocatorString(mediaPlaylistId, mark));
            }
            else
            {
            	nextBDLocator = new BDLocator(createBDLocatorString(mediaPlaylistId));
            }
            
            id = mediaPlaylistId;
            if(nextBDLocator != null && playlistChangeControl != null)
            {
                stop();
                playlistChangeControl.selectPlayList(nextBDLocator);
                
                if(startTime > 0)
                    setMediaTime(startTime);
                
                // Rectangles stored by resizeVideo are handed back to it and cleared. Without
                // them, the default rectangle for the SD/HD resolution is applied.
                if(videoSrcRect != null && videoDstRect != null)
                {
                    resizeVideo(videoSrcRect, videoDstRect);
                    videoSrcRect = null;
                    videoDstRect = null;
                }
                else
                {
                    setSDHDVideoRectangle();
                }
                return true;
            }
            return false;
        }
        catch(Exception ex)
        {
            Logger.logLevel("pp "+ex.toString(), 100);
            return false;
        }
    }
    
    private String createBDLocatorString(int id)
    {
        String sid = Integer.toString(id);
        while(sid.length() < 5)sid = "0"+sid;
        
        return "bd://PLAYLIST:" + sid;
    }
    
    private String createBDLocatorString(int id, int mark)
    {
        String sid = Integer.toString(id);
        while(sid.length() < 5)sid = "0"+sid;
        
        String sm = Integer.toString(mark);
        while(sm.length() < 5)sm = "0"+sm;
        
        return "bd://PLAYLIST:" + sid + ".MARK:" + sm;
    }
    
    /**
     * Returns 0 when no audio control was found.
     */
    public int getAudio()
    {
        if(audioControl == null)
            return 0;
        else
            return audioControl.getCurrentStreamNumber();
    }

	/**
	 * The count is the length of the stream number list, and a null list gives 0.
	 */
	public int getAudioCount()
	{
		int countForOnlySelectedPlayItem=0;

        int countForAllPlayItems[] = audioControl.listAvailableStreamNumbers();
		
		if(countForAllPlayItems != null)
			countForOnlySelectedPlayItem = countForAllPlayItems.length;

		return countForOnlySelectedPlayItem;
	}

    /**
     * Deferred into targetAudioNumber before initialization. The automation log call runs on both
     * paths, with true here and false in the subtitle setters.
     */
    public void setAudio(int evLongNumberOfValueOfReg)
    {
        if(isInitialized)
        {
            try
            {
                audioControl.selectStreamNumber(evLongNumberOfValueOfReg);
            }
            catch(Exception ex)
            {
                Logger.log("MoviePlayer in setAudio" + ex.getMessage());
                ex.printStackTrace();
            }
        }
        else
        {
            targetAudioNumber = evLongNumberOfValueOfReg;            
        }
        AutomationLogger.logStreamChangedById(true, getPlaylist());
    }
    
    /**
     * Cycles through subtitle streams numbered 1 to the count, starting from the stream number
     * held in PlayerRegisters. With three streams, current 3 wraps to 1 and current 1 moves to 2.
     * Any exception turns into false.
     */
    public boolean nextSubtitle()
    {
        try
        { 
            if(subtitleControl == null)
                return false;

            int length = getSubtitleCount();
    
            int currentSubtitle = PlayerRegisters.getInstance().getSubtitleStream(); 
            
            if(currentSubtitle < length)
                subtitleControl.selectStreamNumber(currentSubtitle + 1);
            else
                subtitleControl.selectStreamNumber(1);

            return true;
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    /**
     * Same cycle for audio, reading the current number through getPsrOne. With two streams,
     * current 2 gives 3, which is more than 2, so stream 1 is selected.
     */
    public boolean nextAudio()
    {
        try
        { 
            if(audioControl == null)
                return false;


            int length = getAudioCount();
            int currentAudio = PlayerRegisters.getInstance().getPsrOne();

            if(currentAudio +1 <= length)
                audioControl.selectStreamNumber(currentAudio + 1);
            else
                audioControl.selectStreamNumber(1);

            return true;
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    public int getSubtitle()
    { 
        if(subtitleControl == null)
            return 0;
        else
            return subtitleControl.getCurrentStreamNumber();
    }

    public int getSubtitleCount()
    {
        int countForOnlySelectedPlayItem = 0;

        int countForAllPlayItems[] = subtitleControl.listAvailableStreamNumbers();
        if(countForAllPlayItems != null)
        {
        	countForOnlySelectedPlayItem = countForAllPlayItems.length;
        }

        return countForOnlySelectedPlayItem;
    }

    /**
     * Returns false when there is no subtitle control. Otherwise the same control object is asked
     * through its SubtitlingLanguageControl interface.
     */
    public boolean getSubtitleFlag()
    {
        if(subtitleControl == null)
            return false;
        else
            return ((SubtitlingLanguageControl)subtitleControl).isSubtitlingOn();
    }

    /**
     * Deferred into targetSubtitlesNumber before initialization, and logged to automation on both
     * paths.
     */
    public void setSubtitle(int evLongNumberOfValueOfReg)
    {
        if(isInitialized)
        {
            try
            {
                subtitleControl.selectStreamNumber(evLongNumberOfValueOfReg);
            }
            catch(Exception ex)
            {
            	Logger.log("MoviePlayer in setSubtitle" + ex.getMessage());
                ex.printStackTrace();
            }
        }
        else
        {
            targetSubtitlesNumber = evLongNumberOfValueOfReg;            
        }
        AutomationLogger.logStreamChangedById(false, getPlaylist());
    }

    /**
     * Before initialization, the flag waits in targetSubtitleFlag with updateSubtitleFlag set,
     * because a boolean has no -1 sentinel.
     */
    public void setSubtitleFlag(boolean flag)
    {
        if(isInitialized)
        {
            try
            {
               ((SubtitlingLanguageControl)subtitleControl).setSubtitling(flag);
            }
            catch(Exception ex)
            {
                Logger.log("MoviePlayer in setSubtitleFlag" + ex.getMessage());
                ex.printStackTrace();
            }            
        }
        else
        {
            updateSubtitleFlag = true;
            targetSubtitleFlag = flag;
        }
        AutomationLogger.logStreamChangedById(false, getPlaylist());
    }
    
    /**
     * Routes each controller event by type. A StartEvent applies deferred settings first, which is
     * a no-op if onPrefetched already did it, and then runs onStart. A StopEvent records the stop
     * position in nanoseconds for getStoppageTime. A DataStarvedEvent is accepted without action.
     */
    void onControllerUpdate(ControllerEvent event)
    {
        Logger.logLevel("***Current Event Throwed:" + event.toString(), 30);
        
        if(event instanceof RateChangeEvent)
        {
        	RateChangeEvent rateChangeEvent = (RateChangeEvent)event;
        	Logger.logLevel("RateChangeEvent value is:" + rateChangeEvent.getRate(), 30);
        	NotificationCenter.getInstance().dispatch(MediaEventHandler.RATE_CHANGE, new Float(rateChangeEvent.getRate()));
        }
        else if(event instanceof StartEvent)
        {
            initializeStreams();

            onStart();
        }
        else if(event instanceof EndOfMediaEvent)
        {
            onEnd();
        }
        else if(event instanceof MediaPresentedEvent)
        {
            onMediaPresented();
        }
        else if(event instanceof MediaTimePositionChangedEvent)
        {
            onMediaPositionChangedEvent((MediaTimePositionChangedEvent)event);
        }
        else if(event instanceof PrefetchCompleteEvent)
        {
    		onPrefetched();
        }
        else if(event instanceof StopEvent)
        {
        	stoppageTime = ((StopEvent)event).getMediaTime().getNanoseconds();
        }
        else if(event instanceof DataStarvedEvent)
        {
        		
        }
    }
        
    /**
     * resolution must be one of the five constants, because it indexes the array directly.
     */
    public Dimension getResolutionDimensions(int resolution)
    {
        return resolutions[resolution];
    }

    public Dimension getGraphicResolutionDimensions(int resolution)
    {
        return graphic_resolutions[resolution];
    }

    /**
     * Relies on the constant order: 0 HD, 2 PAL 16:9 and 4 NTSC 16:9 are even, and the 4:3
     * constants are odd.
     */
    public boolean isResolutionWideScreen(int resolution)
    {
        if(resolution % 2 == 0)
            return true;
        else
            return false;
    }

    /**
     * Runs once per start cycle. isInitialized is set first so that the setters called below take
     * their immediate path instead of deferring again. The seek is applied before the rate, audio,
     * subtitle, mute and angle settings, and each pending value is cleared after use.
     */
    private void initializeStreams()
    {
        if(!isInitialized)
        {
        	isInitialized = true;
			if(targetMediaTime != -1)
            {
                setMediaTime(targetMediaTime);
				targetMediaTime = -1;
            }
            if( updateRate )
            {
                setRate( targetRate );
                updateRate = false;
            }

			if(targetAudioNumber != -1)
            {
                setAudio(targetAudioNumber);
				targetAudioNumber = -1;
            }
            if(targetSubtitlesNumber != -1)
            {
                setSubtitle(targetSubtitlesNumber);
				targetSubtitlesNumber = -1;
            }
            if(updateSubtitleFlag)
            {
                setSubtitleFlag(targetSubtitleFlag);
				updateSubtitleFlag = false;
            }
            if(updateMuteSettings)
            {
                applyMuteValue(isMute);
                updateMuteSettings = false;
            }
			if(targetAngleNumber != -1)
			{
				setAngle(targetAngleNumber);
				targetAngleNumber = -1;
			}
			
        }
    }

    /**
     * Reconfigures the display only when upscaling is enabled, SD full screen or forced scaling is
     * on, the screen is 1920x1080, and the target differs from the current resolution. The third
     * argument is the same widescreen parity test. forceSDScaling is cleared on every call, so
     * forcing covers one switch only.
     */
    private void setSDHDResolution()
    {
        if(AppConfig.enableUpscaling && (Screen.fullScreenSD || this.forceSDScaling) && Screen.screenBounds.width == 1920 && Screen.screenBounds.height == 1080)
        {
            Dimension resolution = resolutions[targetResolution];
            if(targetResolution != currentResolution)
            {
                DisplayConfigurator.getInstance().configureVideo(resolution.width, resolution.height, targetResolution % 2 == 0);
            }
        }
        forceSDScaling = false;
    }

    /**
     * 4:3 sources are placed in a 1440x1080 box at x = 240, and 240 + 1440 + 240 = 1920 centres
     * them. 16:9 sources and a return to HD fill 1920x1080. For PAL 4:3, a 768x576 source maps to
     * (240, 0, 1440, 1080). currentResolution is updated even when no resizing happens.
     */
    private void setSDHDVideoRectangle()
    {
		if(AppConfig.enableUpscaling && Screen.fullScreenSD && Screen.screenBounds.width == 1920 && Screen.screenBounds.height == 1080 && ! AppConfig.isOnPC)
        {
            if(targetResolution != currentResolution && targetResolution == 0)
{
                awtVideoSizeControl.setSize(awtVideoSizeControl.checkSize(new AWTVideoSize(new Rectangle(resolutions[targetResolution]), new Rectangle(0,0,1920,1080))));
}

            switch(targetResolution)
            {
            case 1: // PAL 4:3
            case 3: // NTSC 4:3
                awtVideoSizeControl.setSize(awtVideoSizeControl.checkSize(new AWTVideoSize(new Rectangle(resolutions[targetResolution]), new Rectangle(240,0,1440,1080))));
                break;

            case 2: // PAL 16:9
            case 4: // NTSC 16:9
                awtVideoSizeControl.setSize(awtVideoSizeControl.checkSize(new AWTVideoSize(new Rectangle(resolutions[targetResolution]), new Rectangle(0,0,1920,1080))));
                break;
            }
        }
        currentResolution = targetResolution;
    }
    
    /**
     * Forwards the event object unchanged to the notification listeners.
     */
    private void onMediaPositionChangedEvent(MediaTimePositionChangedEvent mtpce)
    {
        Logger.logLevel("Received MediaTimePositionChangedEvent", 50);
        notificationController.dispatch(2017, mtpce);
    } 
    
    /**
     * Events for a playlist other than the one currently playing are ignored. If no
     * MediaPresentedEvent has arrived yet, the presented timer is restarted, which is why stop
     * comes before schedule, so that onMediaPresented eventually fires once.
     */
    protected void onStart()
    {
        if(id != getPlaylistInPlayback()) 
        {
        	Logger.log("id != getPlaylistInPlayback()");
        	return;
        }
        
        synchronized(this)
        {
            if(!mediaPresentedReceived) 
            {
                mediaPresentedTimer.stop();
                mediaPresentedTimer.schedule(this);
            }
        }
        mediaStartReceived = true;
        Logger.log("onStart received. id = " + id );
        notificationController.dispatch(MediaEventHandler.MEDIA_START, new Integer(id));         
    }

    /**
     * Clearing isInitialized makes later setter calls defer until the next start. End events for a
     * playlist that is no longer current are ignored.
     */
    protected void onEnd()
    {
        Logger.log("onEnd received. id = " + id );
        
        if(id != getPlaylistInPlayback()) 
        	return;
        
        isInitialized = false;
        notificationController.dispatch(MediaEventHandler.MEDIA_END, new Integer(id));
    }
    
    public void setIsInitialized(boolean isInitialized)
    {
    	this.isInitialized = isInitialized;
    }
    
    
    /**
     * The flag is set before the playlist check, so a presented signal that belongs to another
     * playlist still uses up this start cycle's single notification.
     */
    private void onMediaPresented()
    {
        synchronized(this)
        {
            if(!mediaPresentedReceived)
            {
        		mediaPresentedReceived = true;
                Logger.log("onMediaPresented received. id = " + id );
                if(id != getPlaylistInPlayback()) 
                	return;
                	
                notificationController.dispatch(MediaEventHandler.MEDIA_PRESENTED, new Integer(id));
            }
        }
    }

    /**
     * Resets the per-start flags and begins prefetching. The fallback timer guarantees that
     * onPrefetched runs even if no PrefetchCompleteEvent arrives. It returns false without a
     * player.
     */
    private boolean start()
    {
    	mediaPresentedReceived = false;
    	mediaStartReceived = false;
        isPaused = false;
        if(player != null)
        {
            synchronized(prefetchSyncObj)
            {
                isPerfetching = true;
            }
            isInitialized = false;
            stoppageTime = -1;
            ((Controller)player).prefetch();
            mediaPrefetchedTimer.stop();
            mediaPrefetchedTimer.schedule(this);
            return true;
        }
        return false;
    }
    
    public void startPlaylist()
    {    
        this.start();
    }
    
    /**
     * Returns null before initialization or without the size control. Otherwise it returns the
     * size that checkSize reports as nearest to the request.
     */
    public AWTVideoSize getNearestVideoSize(Rectangle source, Rectangle destination)
    {
        if(!isInitialized || awtVideoSizeControl == null)
            return null;

        return awtVideoSizeControl.checkSize(new AWTVideoSize(source, destination));
    }
    
    /**
     * Applied at once when initialized. Otherwise the rectangles are stored in videoSrcRect and
     * videoDstRect.
     */
    public void resizeVideo(Rectangle source, Rectangle destination)
    {        
        if(isInitialized)
        {
            if(awtVideoSizeControl != null)
            {
                AWTVideoSize videoSizeToSet = awtVideoSizeControl.checkSize(new AWTVideoSize(source, destination));
                awtVideoSizeControl.setSize(videoSizeToSet);
            }
        }
        else
        {
            videoSrcRect = source;
            videoDstRect = destination;
        }
    }
    
    /**
     * Does not resize video as resize function, 
     * but just modifies video plane
     * @param source
     * @param destination
     */
    public void resizeVideoPlane(Rectangle source, Rectangle destination)
    {        
            // Unlike resizeVideo, this ignores isInitialized and never stores the rectangles for
            // later.
            if(awtVideoSizeControl != null)
            {
                AWTVideoSize videoSizeToSet = awtVideoSizeControl.checkSize(new AWTVideoSize(source, destination));
                awtVideoSizeControl.setSize(videoSizeToSet);
            }
    }
    
    /**
     * Clears isInitialized before stopping the clock, so setters called afterwards store their
     * values instead of applying them.
     */
    public void stop()
    {
        if(player == null)
        {
        	Logger.log("player == null in stop()");
            return;
        }
        
        isInitialized = false;
        ((Clock)player).stop();
    }
    
    /**
     * Uses the static playbackControl from initControls. Failures are logged and not rethrown, as
     * in the mark methods below.
     */
    public void skipToPlayItem(int id)
    {
        try
        {
            playbackControl.skipToPlayItem(id);
        }
        catch(Exception ex)
        {
            Logger.log(("PlayItemID" + ex.getMessage()));
            ex.printStackTrace();
        }
    }
    
    public void skipToMark(int markId)
    {
        try
        {
            playbackControl.skipToMark(markId);
        }
        catch(Exception ex)
        {
            Logger.log(("linkMark" + ex.getMessage()));
            ex.printStackTrace();
        }        
    }
    
    public void prevLinkMark()
    {
        prevMark(2);    
    }
    
    public void prevEntryMark()
    {
        prevMark(1);    
    }
    
    /**
     * type is passed straight to skipToPreviousMark. prevLinkMark and prevEntryMark supply 2 and
     * 1.
     */
    public void prevMark(int type)
    {
        try
        {
            playbackControl.skipToPreviousMark(type);
        }
        catch(Exception ex)
        {
            Logger.log(("prevMark" + ex.getMessage()));
            ex.printStackTrace();
        }         
    }
    
    public void nextLinkMark()
    {
        nextMark(2);
    }
    
    public void nextEntryMark()
    {
        nextMark(1);    
    }
    
    public void nextMark(int type)
    {
        try
        {
            playbackControl.skipToNextMark(type);
        }
        catch(Exception ex)
        {
            Logger.log(("nextMark" + ex.getMessage()));
            ex.printStackTrace();
        }        
    }

    /**
     * True only while a playlist is playing and that playlist's id is 0.
     */
    public boolean isMoviePlaying()
    {
        if(!isPlaying())
            return false;

        if(getPlaylistInPlayback() == 0)
            return true;
        else
            return false;
    }

    /**
     * A current playlist id of -1 counts as not playing, as does a missing control or playlist.
     */
    public boolean isPlaying()
    {
        if(playlistChangeControl == null || playlistChangeControl.getCurrentPlayList() == null)
        {
            return false;
        }
        
        if(playlistChangeControl.getCurrentPlayList().getPlayListId() != -1)
            return true;
        else
            return false;
    }
    
    /**
     * Logs the numeric controller state next to the value of Controller.Started so the two can be
     * compared in the log.
     */
    public void checkPlayerStatus()
    {
    	if(player != null)
    	{
    		Logger.log("Checking Player Status ...");
    		String playerState = new Integer(((Controller)player).getState()).toString();
    		Logger.log("Player State = " + playerState);
    		
    		String started = new Integer(Controller.Started).toString();
    		Logger.log("Player Started = " + started);
    	}
    }
    
    /**
     * Sets the static duration to zero whatever the argument is.
     */
    public void setEndMediaTime(int i)
    {
        MAIN_MOVIE_DURATION = new Long(0);
    }
    
    /**
     * Returns a fixed identifier for this component.
     */
    public String getId()
    {
        return "playback";
    }

    public Time getDuration()
    {
        return ((Duration)player).getDuration();
    }

    /**
     * Forwarded only after initialization and a StartEvent. The first selected locator is logged.
     */
    public void selectionComplete(MediaSelectEvent event)
    {
		if(isInitialized && mediaStartReceived )
        {
			Logger.logLevel(((java.util.EventObject)event).toString(), 50);
			Logger.logLevel(event.getSelection()[0].toExternalForm(), 50);
			notificationController.dispatch(MediaEventHandler.SELECTION_COMPLETE, event);
        }
    }
    
    /**
     * Forwarded only after initialization and once media has been presented.
     */
    public void subtitleStatusChanged(EventObject event)
    {
        if(isInitialized && mediaPresentedReceived)
		{
			Logger.logLevel(event.toString(), 50);
			Logger.log("Subtitle status:" + getSubtitleFlag());
			notificationController.dispatch(MediaEventHandler.SUBTITLE_STATUS_CHANGED, event);
		}
    }
    /**
     * Uses the playlist's own resolution constant as the target for display and video sizing.
     */
    public void startPlaylist(PlaylistInfo playlistInfo)
    {
        startPlaylistWithTargetResolution(playlistInfo.getId(), playlistInfo.getVideoResolution());
    }
    public void startPlaylistAtTime(PlaylistInfo playlistInfo, long startTime)
    {
        startPlaylistWithTargetResolutionAtTime(playlistInfo.getId(), playlistInfo.getVideoResolution(), startTime);
    }
    public void startPlaylistAtMark(PlaylistInfo playlistInfo, int markId)
    {
        startPlaylistWithTargetResolutionAtMark(playlistInfo.getId(), playlistInfo.getVideoResolution(), markId);
    }
    /**
     * Nanoseconds, or -1 when no StopEvent has arrived since the last start.
     */
    public long getStoppageTime()
    {
        return stoppageTime;
    }
    
    /**
     * Listeners are removed while player is still set, then the player is released. Clearing
     * player makes the next switchPlaylist call init again.
     */
    public void close()
    {
    	if(player != null)
    	{
	    	removeListeners();
	    	PlayerManager.releasePlayer(player);
	    	player = null;
    	}
    }
    
    public int getCurrentResolution()
    {
        return currentResolution;
    }
    
    /**
     * One-shot: setSDHDResolution consumes and clears it on the next playlist switch.
     */
    public void setForceSDScaling(boolean forceSDScaling)
    {
        this.forceSDScaling = forceSDScaling;
    }
    
    /**
     * Falls back to the full screen bounds when no size control or current size is available.
     */
    public Rectangle getVideoSizeRectangle()
    {
        AWTVideoSize videoSize;
        if(awtVideoSizeControl != null)
        {
            videoSize = awtVideoSizeControl.getSize();
            if(videoSize != null)
            {
                return videoSize.getDestination();
            }
        }
        
        return Screen.screenBounds;
    }
    
    public void expectNextDisc(String[] discNames)
    {
        if(discManager != null)
            discManager.expectNextDisc(discNames);
    }
    
    /**
     * isMute is stored on every call, so isMute() reports the latest request. Before
     * initialization only the update flag is set, and initializeStreams then applies whatever
     * value isMute holds at that time.
     */
    public void setMute(boolean isMute)
    {
        this.isMute = isMute;
        
        if(isInitialized)
        {
            applyMuteValue(isMute);
        }
        else
        {
            updateMuteSettings = true;
        }
    }
    
    /**
     * Each gain control that the player offered gets the same mute state.
     */
    private void applyMuteValue(boolean isMute)
    {
        if(primaryGainControl != null)
            primaryGainControl.setMute(isMute);
        if(secondaryGainControl != null)
            secondaryGainControl.setMute(isMute);
        if(overallGainControl != null)
            overallGainControl.setMute(isMute);
    }
    
    public boolean isMute()
    {
        return isMute;
    }
    
    /**
     * True for indexes from 0 to one less than the subtitle stream count.
     */
    public boolean isSubtitleStreamAvailable(int index)
    {
        if(subtitleControl != null)
        {
            if(index >= 0 && index < getSubtitleCount())
            {
                return true;
            }
        }
        return false;
    }
    
    public boolean isAudioStreamAvailable(int index)
    {
        if(audioControl != null)
        {
            if(index >= 0 && index < getAudioCount())
            {
                return true;
            }
        }
        return false;
    }
    
    public boolean subtitlesAvailable()
    {
        if(subtitleControl != null && getSubtitleCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * Selects the stream, then shows PiP, which also unmutes secondary audio.
     */
    public void playPiPStream(int streamNumber)
    {
        setPiPStream(streamNumber);
        showPiP();
    }
    
    /**
     * Does nothing without a PiPControl or when the stream is already current. Selection failures
     * are ignored.
     */
    public void setPiPStream(int streamNumber)
    {
        if(piPControl != null)
        {
            if(getCurrentPiPStream() != streamNumber)
            {
                try
                {
                    piPControl.selectStreamNumber(streamNumber);
                }
                catch(Exception ex) {}
            }
        }
    }
    
    /**
     * Returns -1 when the player offers no PiPControl.
     */
    public int getCurrentPiPStream()
    {
        if(piPControl != null)
            return piPControl.getCurrentStreamNumber();
        else
            return -1;
    }
    
    public void showPiP()
    {
        setPIPflag(true);
    }
    
    public void hidePiP()
    {
        setPIPflag(false);
    }
    
    /**
     * Has no effect, on display or audio, when the player offers no PiPControl.
     */
    public void setPIPflag(boolean flag)
    {
        if(piPControl != null)
        {
            piPControl.setDisplay(flag);
            
            // Secondary audio is muted while the PiP stream is hidden
            muteSecondaryGain(!flag);
        }
    }

    /**
     * Any Throwable from the gain control is swallowed, so callers never see a failure.
     */
    public void muteSecondaryGain(boolean flag)
    {
        try
        {
            if(secondaryGainControl != null)
            {
                secondaryGainControl.setMute(flag);
            }
        }
        catch (Throwable e){}
    }
    
    /**
     * Null before init succeeds and after close.
     */
    public Player getPlayer()
    {
    	return player;
    }
}
