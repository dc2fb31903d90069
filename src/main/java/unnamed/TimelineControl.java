/*
 * Drives the on-screen playback timeline: a progress bar, the current time text, a marker arrow
 * and chapter thumbnails over the playing title. On load it resolves the current playlist's title,
 * finds its widgets, attaches a "playbackListener" media handler and creates three timers whose
 * names match the *_onTimerTick handlers below. Rate changes, chapter-skip marks, key presses and
 * pop-up events decide whether the timeline is shown or hidden. State shared between these
 * handlers, such as currentRate, isPopUpDisplayed and startWaitMediaTime, is changed under
 * synchronized(this). While the timeline is visible, timer1 ticks feed updateUI, and
 * timeline_onUnload stops the timers and clears them.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.media.Controller;

import org.bluray.media.PlaybackMarkEvent;

public class TimelineControl extends TimelineController
{
	
	protected ProgressBarControl bar;
	protected ImageControl durationdc=null;
	private SlowTimerTask timer;
	protected Measurable currentTimeControl;
	protected Widget progressMark;
	protected int currentChapter =0;
	/**
	 * Number of the last mark seen by playbackListener_onMarkReached; a later mark that does not
	 * follow it by exactly one is treated as a chapter skip.
	 */
	protected int lastMarkNumber=-1;
	/**
	 * Wall-clock milliseconds of the last chapter skip, or -1; requestTimelineHide compares it
	 * with startTime.
	 */
	protected long lastChapterSkipTime=-1;
	/**
	 * Media time at which the current pause began, or -1 when none is recorded.
	 */
	protected long startWaitMediaTime=-1;
	/**
	 * Media-time units per second; it is the timer1 period, the one-second pause threshold, and
	 * the seconds scale in getTimeFromMark.
	 */
	protected static final long MEDIA_SECOND = 1000000000L;
	protected boolean firstPositionChange;
	/**
	 * Last rate received; 0 means paused, 1 normal play, and values beyond ±1.5 count as fast
	 * scanning.
	 */
	private float currentRate;
	private boolean isPopUpDisplayed = false;
	private SlowTimerTask timeOutTimer;
	private SlowTimerTask hideTimelineTimer;

	/**
	 * Wall-clock milliseconds of the latest rate change event, or -1 before the first one.
	 */
	private long startTime = -1;


	MediaEventHandler listener ;
	
	
	/**
	 * Number of the playlist's last mark; only mark numbers below twice this value can trigger a
	 * chapter-skip display.
	 */
	private int endChapterMarkNumber;
	
	/**
	 * Marker x recorded at load, before any movement; each new offset is added to it.
	 */
	protected int progressMarkInitialRelativeX = 0;

	private ImageControl chapter_indicators;

	protected ImageControl sceneThumbnail;
	
	protected ImageControl sceneNumber;
	
	/**
	 * Optional per-chapter Point for the scene number image, read by index; a chapter without an
	 * entry keeps its current location.
	 */
	protected ArrayList sceneNumberPositions = new ArrayList();

	protected PlaylistTitle feature = null;
	protected EpisodeInfo episode = null;

    private boolean isMediaPresentedReceived = false;

    protected ImageSprite[] scenesGroup = null;
    protected ImageSprite[] numbersGroup = null;
    protected Widget currentTimeDrawableControl;
	
	protected Hashtable mControlGroupsMap=new Hashtable();
	protected Hashtable mControlInfoMap=new Hashtable();
	/**
	 * Order matters: initialize and initControls need feature or episode set, the marker's x is
	 * recorded before updateUI moves it, and timers are created only when null so handlers find
	 * them. A FlagEvent with primaryFlag set means media is already presenting, so the timeline is
	 * shown at once.
	 */
	public void timeline_onLoad(Object o, Object ed)
	{

		firstPositionChange = true;
        isMediaPresentedReceived = false;
		
		PlaylistInfo plInfo = ((FeaturePlaybackState)PlaybackStateMachine.getInstance().getState("MAIN_FEATURE")).getCurrentPlaylist();
		episode=PlaylistRegistry.getInstance().findTitle(plInfo.getName());
		feature = TitleRegistry.getInstance().getByName(plInfo.getName());
		
		initialize();

		presentation.setVisible(false);
		Logger.log("Time Line Not Visible 1");
		initControls();
		
		if (chapter_indicators != null)
		{
			MenuUtility.updateChapterIndicators(feature,episode,chapter_indicators,bar);
			
		}

		if (progressMark != null){
			progressMarkInitialRelativeX = progressMark.getRelativeX();
		}


		
			listener = new MediaEventHandler("playbackListener");
			listener.attach( presentation );

		presentation.setConsumesKeys(false);
		if (timer == null  )
			timer = new SlowTimerTask("timer1",MEDIA_SECOND,-1,true );
		

		if (timeOutTimer == null)
			timeOutTimer = new SlowTimerTask("timeOutTimer",5000,1,false );
		if (hideTimelineTimer == null)
			hideTimelineTimer = new SlowTimerTask("hideTimelineTimer",5000,1,false );
		
		// Starts with every child hidden; the widgets are redrawn through updateUI when the
		// timeline is shown.
		for (int i = 0; i < presentation.children.size(); i++)
		{
			((Widget)presentation.children.get(i)).setVisible(false);
		}


		if (ed instanceof FlagEvent && ((FlagEvent)ed).primaryFlag)
		{
			isMediaPresentedReceived = true;
			showTimeline();
		}
	}
	
	/**
	 * Prefers the feature's marks over the episode's, so one of them must be non-null and its mark
	 * list non-empty. lastMarkNumber is set one below the start mark, so the first mark after a
	 * normal start does not count as a skip.
	 */
	private void initialize()
	{
		TimedMark [] marks;
		marks = feature != null ? feature.getPlaylist().getMarkInfo() : episode.getPlaylist().getMarkInfo();
		
		endChapterMarkNumber = marks[marks.length-1].number;
		currentChapter=0;
		lastMarkNumber = PlaybackStateMachine.getInstance().getCurrentState().getStartMark()-1;
		lastChapterSkipTime = -1;
		startWaitMediaTime = -1;
		currentRate=1f;
		isPopUpDisplayed = false;
		startTime = -1;
		
			
	}
	
	/**
	 * Setting the flag makes showTimeline return early until the pop-up closes.
	 */
	public void timeline_onPopUpOpening(Object o,Object ed)
	{
		Logger.log("Handling Pop UP OPening 1");
		synchronized (this)
		{
			Logger.log("Handling Pop UP OPening 2");
			isPopUpDisplayed = true;
			if (presentation.isVisible())
			{
				Logger.log("Handling Pop UP OPening 3");
				hideTimeline();
			}
		}
		Logger.log("Handling Pop UP OPening 4");
	}

	/**
	 * Re-shows the timeline only if it is paused or scanning fast. When paused, it records the
	 * position as the pause start after showTimeline has reset it, so a repeated pause event at
	 * the same spot does not show it again.
	 */
	public void timeline_onPopUpClosed(Object o,Object ed)
	{
		Logger.log("Handling Pop UP Closing 1");
		synchronized (this)
		{
			Logger.log("Handling Pop UP Closing 2");
			isPopUpDisplayed = false;
			if (currentRate == 0 || (currentRate < -1.5 || currentRate > 1.5))
			{
				Logger.log("Handling Pop UP Closing 3");
				showTimeline();
				if (currentRate == 0)
				{
					startWaitMediaTime = PlaybackStateMachine.getInstance().getCurrentState().getPlaylistMediaTime();
				}
			}
		}
		Logger.log("Handling Pop UP Closing 4");
	}
	
	/**
	 * Each widget is looked up by icon name, with a second name as a fallback. A widget that is
	 * missing leaves its field null, and later code checks for that. The duration text is set once
	 * here from the title's duration.
	 */
	protected void initControls()
	{
		scenesGroup = SpriteFinder.getSprites("scenes");
		numbersGroup = SpriteFinder.getSprites("numbers");

		
		durationdc= (ImageControl)presentation.getControl("duration");
		
		bar=((ProgressBarControl)MenuUtility.findButtonWithIcon( presentation,"progress"));
		if (bar == null)
		{
			bar=((ProgressBarControl)MenuUtility.findButtonWithIcon( presentation,"timeline_progress"));
		}

		
		progressMark = MenuUtility.findButtonWithIcon( presentation,"timeline_arrow");
		
		if (progressMark == null)
		{
			progressMark = MenuUtility.findButtonWithIcon( presentation,"timeline_marker");
		}

		
		
		
		Measurable durationText= ((Measurable)MenuUtility.findButtonWithIcon( presentation,"content_duration"));

		if (durationText == null)
		{
			durationText= ((Measurable)MenuUtility.findButtonWithIcon( presentation,"duration"));
		}

		if (durationText != null)
		{
			durationText.setText(Utils.formatTime(new Long(feature != null ? feature.getDuration() : episode.getDuration()), false) );
		}
		
		
		currentTimeControl= ((Measurable)MenuUtility.findButtonWithIcon( presentation,"current_media_time"));
		if (currentTimeControl == null)
		{
			currentTimeControl = ((Measurable)MenuUtility.findButtonWithIcon( presentation,"currentTime"));
		}
		
		// Can be the same widget as currentTimeControl when it is named "currentTime"; this
		// reference is the one moved horizontally.
		currentTimeDrawableControl = (Widget)MenuUtility.findButtonWithIcon( presentation,"currentTime");
				

		

		long currentPos = PlaybackStateMachine.getInstance().getCurrentState().getPlaylistMediaTime();
		if (currentTimeControl != null)
		{
			currentTimeControl.setText(Utils.formatTime(new Long(currentPos), false));
		}

		chapter_indicators = (ImageControl) MenuUtility.findButtonWithIcon(
				presentation, "chapter_indicators");

		//if the chapter numbers container exists, get it so that it can be supported in chapter transitions
		chapterNumbersContainer = (Container2)MenuUtility.findButtonWithIcon(presentation, "chapterNumbersContainer");

		

		sceneThumbnail = (ImageControl) MenuUtility.findButtonWithIcon(
				presentation, "scene_thumbnail");

		sceneNumber = (ImageControl) MenuUtility.findButtonWithIcon(
				presentation, "scene_number");

		
		
		presentation.focusFirst(true);



	}

	
	/**
	 * Digits, Enter, the arrows and the four colour keys all count as activity; other keys are
	 * ignored. DOWN while paused and visible hides the timeline instead.
	 */
	public void timeline_onKeyPressed(Object sender, Object event)
	{
		if(event != null && event instanceof KeyEvent)	
		{
		    	if (((KeyEvent)event).getKeyCode() >= KeyEvent.VK_NUMPAD0 && ((KeyEvent)event).getKeyCode() <= KeyEvent.VK_NUMPAD9)
		    	{
		    		onResetKeysPressed();
		    	}
			if (((KeyEvent)event).getKeyCode() >= KeyEvent.VK_0 && ((KeyEvent)event).getKeyCode() <= KeyEvent.VK_9)
			{
				onResetKeysPressed();
			}
	    	if (((KeyEvent)event).getKeyCode() == KeyEvent.VK_ENTER  )
	    	{
	    		onResetKeysPressed();
	    	}
            if (((KeyEvent)event).getKeyCode() == KeyEvent.VK_DOWN )
	    	{
	    		if (currentRate == 0 && presentation.isVisible())
	    		{
	    			hideTimeline();
	    			return;
	    		}
            	
        		onResetKeysPressed();
	    	}
            if (((KeyEvent)event).getKeyCode() == KeyEvent.VK_UP )
	    	{
	    		onResetKeysPressed();
	    	}
            if (((KeyEvent)event).getKeyCode() == KeyEvent.VK_RIGHT )
	    	{
	    		onResetKeysPressed();
	    	}
            if (((KeyEvent)event).getKeyCode() == KeyEvent.VK_LEFT )
	    	{
	    		onResetKeysPressed();
	    	}


            if (((KeyEvent)event).getKeyCode() == KeyCodes.RED_KEY )
	    	{
	    		onResetKeysPressed();
	    	}
            if (((KeyEvent)event).getKeyCode() == KeyCodes.BLUE_KEY )
	    	{
	    		onResetKeysPressed();
	    	}
            if (((KeyEvent)event).getKeyCode() == KeyCodes.YELLOW_KEY )
	    	{
	    		onResetKeysPressed();
	    	}
            if (((KeyEvent)event).getKeyCode() == KeyCodes.GREEN_KEY )
	    	{
	    		onResetKeysPressed();
	    	}

	    	
		}
	}



	/**
	 * Acts only while paused: a visible timeline gets its timeout restarted (stop before
	 * schedule), and a hidden one is shown. At any other rate nothing happens.
	 */
	protected void onResetKeysPressed() 
	{
		synchronized(this)
		{
    		if (currentRate == 0)
    		{
    			if (presentation.isVisible())
    			{
    				Logger.log(" Stopping Time Out Timer");
    				timeOutTimer.stop();
    				Logger.log("Starting Time out Timer ");
    				timeOutTimer.schedule(presentation);
    			} else {
    				showTimeline();
    			}
    		}
		}
	}

	
	/**
	 * Audio and subtitle changes count as user activity, like a key press.
	 */
	public void timeline_onPrimaryAudioChange(Object sender, Object event) 
	{
		onResetKeysPressed();		
	}
	
	public void timeline_onSubtitleChange(Object sender, Object event) 
	{
		onResetKeysPressed();
	}


	public void timeline_onSubtitleFlagChange(Object sender, Object event) 
	{
		onResetKeysPressed();
	}	

	/**
	 * Enables chapter-skip display in playbackListener_onMarkReached and syncs the thumbnail,
	 * number and chapter-number images to the chapter at the current position.
	 */
	public void playbackListener_onMediaStart(Object sender, Object event) 
	{
		synchronized( this )
		{			
			isMediaPresentedReceived= true;			
			currentChapter =getChapterFromMediaTime(PlaybackStateMachine.getInstance().getCurrentState().getPlaylistMediaTime());
			
			
			if (sceneThumbnail  != null && (currentChapter   >= 0 && currentChapter  < scenesGroup.length))
			{
				sceneThumbnail.setChild(scenesGroup[currentChapter]);


				if (sceneNumber != null)
				{
					sceneNumber.setChild(numbersGroup[currentChapter]);

					if (sceneNumberPositions.size() > currentChapter)
					{
						Point loc = (Point) sceneNumberPositions.get(currentChapter);
						sceneNumber.setScreenLocation(loc.x, loc.y);
					}
				}
			}

			if (chapterNumbersContainer != null && (currentChapter >= 0 && currentChapter < chapterNumbersContainer.getChildren().size())) 
			{
				// Hides every chapter number image, then shows the current one at full scale.
				ScreenTransitions.setAllShown(chapterNumbersContainer.getChildren(), false);
				chapterNumbersContainer.getChild(currentChapter).setScale(1.0f);
			}
		}
	}
	
	/**
	 * On PC the extension flag is forced on; elsewhere marks are handled only when
	 * Screen.eventExtension is already set.
	 */
	public void playbackListener_onMarkReached(Object sender, Object event) 
	{
		if (AppConfig.isOnPC)
		{
			Screen.eventExtension = true;
		}
		
		if (Screen.eventExtension)
		{
			synchronized( this )
			{
				int markNumber = ((PlaybackMarkEvent)event).getMark();
				Logger.logLevel("Chapter skip event to chapter:"+markNumber+" lastMark is:"+lastMarkNumber,88);
	
				
				// Needs an even mark that does not directly follow the last one, below twice the
				// end mark, at pause or normal rate. Example: last mark 3 and mark 8 gives 8 % 2
				// == 0 and 8 - 3 = 5, so this is a skip; mark 4 after 3 is ordinary playback.
				if( markNumber % 2 == 0 && (markNumber-lastMarkNumber) != 1 && markNumber < (endChapterMarkNumber*2) && ( currentRate == 0 || currentRate == 1))
				{
					lastChapterSkipTime = System.currentTimeMillis();
					Logger.logLevel("BEFORE SHOW TIMELINE: Last chapter skip time is :"+lastChapterSkipTime,88);
					
					if ( isMediaPresentedReceived  && !MenuUtility.isInMainOrCommentaryState()	)
					{
						// The timeline shows only if loopPlayback was already true; a qualifying
						// skip while it is false just sets it.
						if (MenuUtility.loopPlayback)
						{
							showTimeline();	
						}
						MenuUtility.loopPlayback=true;
	
					}
				}			
	
				// Updated for every mark, skip or not, so the next comparison uses the latest
				// mark.
				lastMarkNumber  = markNumber;
			}
		}
	}	


	public void playbackListener_onRateChangeEvent(Object sender, Object event) 
	{
		float rate = ((Float)event).floatValue();
	
		if (startTime != -1)
		{
			Logger.logLevel(" From Rate "+currentRate+"  to "+rate+"  In "+((long)(System.currentTimeMillis()-startTime)),5);
		}
		
		// Set before the lock because requestTimelineHide compares it with lastChapterSkipTime.
		startTime=System.currentTimeMillis();
		
		Logger.logLevel("Rate change event to :"+rate+" @"+startTime,88);
		synchronized( this )
		{
		
			Logger.log("On Rate Change "+rate+"  "+currentRate);
			// A repeated event for the current rate is ignored.
			if (rate != currentRate)
			{
				currentRate = rate;
				if (rate == 1)
				{
					if (presentation.isVisible())
					{
						requestTimelineHide();
					}
				} else if (rate  == 0)
				{
					long nextPosition = PlaybackStateMachine.getInstance().getCurrentState().getPlaylistMediaTime();
					
					// Shows on the first pause, or when the position moved more than a second
					// since the last pause start. Example: pausing at 10 s, resuming, then pausing
					// at 10.5 s gives 0.5e9 < MEDIA_SECOND, so visibility is left as it was.
					if (startWaitMediaTime == -1 || Math.abs(nextPosition - startWaitMediaTime) > (MEDIA_SECOND))
					{
						   showTimeline();
					}					
					startWaitMediaTime = nextPosition;
				} else if( rate< -1.5 || rate > 1.5)
				{
				   showTimeline();
				} else 
				{
					if (presentation.isVisible())
					{
						hideTimeline();
					}
				}
			}
		}
	}

		/**
		 * A hide requested within 400 ms after a chapter skip is dropped, so the timeline shown
		 * for the skip stays up. Otherwise the hide timer restarts and its tick hides the
		 * timeline.
		 */
		private void requestTimelineHide() 
		{
			Logger.logLevel("Request hide timeline l1",88);

			if  ( (lastChapterSkipTime == -1) || ((startTime - lastChapterSkipTime) > 400) )
			{
				Logger.logLevel("Request hide timeline l2",88);

				hideTimelineTimer.stop();
				hideTimelineTimer.schedule(presentation);
				
			}
		}
		
		/**
		 * QC test mode never shows the timeline. Trivia is disabled and the 3D platform layer is
		 * hidden, with any Throwable ignored, before the timeline appears.
		 */
		private void showTimeline()
		{
			if(ProjectConfig.QC_TEST_MODE)
				return;

			EventDispatcher ed = PresentationManager.getInstance().getPresentation("gipMenu");
			
			if( ed != null )
			{
				if( ProjectConfig.HAS_TRIVIA_TRACK && ( RegisterAccess2.getReg814() > 0 ) )
				{
					((TriviaMenu)ed.getController()).disableTrivia();
				}
			}


			if(ProjectConfig.CAN_PLAY_3D){
				try {
					DefaultPlatform.getInstance().setVisible(false);
				}
				catch(Throwable t){
				}
			}
		
		
			showTimeline(-1);
		}
		

		
		/**
		 * Stops any pending delayed hide first, so a hide scheduled earlier cannot remove a
		 * timeline that has just been shown.
		 */
		private void showTimeline(int markIndex) 
		{

			Logger.logLevel("Show Time Line 1",88);
			hideTimelineTimer.stop();
			synchronized(this)
			{
				Logger.logLevel("Show Time Line 3",88);
				if (isPopUpDisplayed )
					return;
				startWaitMediaTime = -1;
				
				PlaybackState2 state = PlaybackStateMachine.getInstance().getCurrentState();	
				long currentTime = -1;
				// Only a positive mark index looks up a mark time; showTimeline() passes -1, so on
				// that path the time comes from the player.
				if (markIndex > 0)
				{
					currentTime = getTimeFromMark(state,markIndex);
	
				}
				
				if (currentTime == -1)
				{
					currentTime = state.getPlaylistMediaTime();
					// The value used is the player's media time, which replaces the playlist time
					// read above.
					currentTime = MoviePlayer.getInstance().getMediaTime(); 
					
				}			
			
				if (presentation.isVisible())
				{
					// At fast rates no timeout is scheduled, so the timeline stays until the rate
					// changes.
					if (currentRate >= -1.5 && currentRate <= 1.5) 
					{
						Logger.log("Stopping Timer Time Out");
						timeOutTimer.stop();
						Logger.log("Starting Timer Time Out");
						timeOutTimer.schedule(presentation); 					
					}
					updateUI(currentTime);
					SpriteRenderer.getInstance().redraw();
					return;
				}
					
				Logger.log("Show Time Line 4");
				// The UI is updated before it becomes visible, so the first frame already shows
				// the current position.
				updateUI(currentTime);
				
				presentation.setVisible(true);
				
				Logger.log("Time Line Visible 3");
				
				SpriteRenderer.getInstance().redraw();
			
				startTimer();

				if (currentRate >= -1.5 && currentRate <= 1.5) 
				{
					Logger.log("Starting Timer Time Out");
					timeOutTimer.schedule(presentation);					
				}
			
				Logger.log("Show Time Line 5");
				
			}
			Logger.log("Show Time Line 6");
		}

		/**
		 * Works only for a feature state, a playlist found for the current version, an index
		 * within the mark list and an "entry-mark" type; otherwise it returns -1 and the caller
		 * falls back. Example: mark at 125 s with in-time 5 s gives 120 × 1e9 = 1.2e11, computed
		 * in float and so approximate.
		 */
		private long getTimeFromMark(PlaybackState2 state, int i) 
		{
			if (state instanceof FeaturePlaybackState)
			{
				
				PlaylistInfo plInfo = PlaylistFinder.getInstance().findPlaylist(MenuUtility.getCurrentVersion());

				if (plInfo != null)
				{
					TimedMark[] marks = plInfo.getMarkInfo();
					
					if (i < marks.length)
					{
						TimedMark mark = marks[i];
						
						if ("entry-mark".equals(mark.type))
						{
							long retVal = (long)(((float)(mark.time_seconds-plInfo.getInTime()))*((float)MEDIA_SECOND));
							return retVal;
						}
					}
				}
			}
			return -1;
		}

		/**
		 * Visibility is checked again under the lock because another handler may hide it first.
		 * The 3D reset and trivia re-enable run even if it was already hidden, and trivia comes
		 * back only when no pop-up is open.
		 */
		private void hideTimeline() 
		{
			Logger.logLevel("Hide Time Line 1",88);

			if (presentation.isVisible())
			{
				Logger.logLevel("Hide Time Line 2",88);
				synchronized (this)
				{
					Logger.log("Hide Time Line 3");
					if (presentation.isVisible())
					{
						Logger.log("Hide Time Line 4");
						presentation.setVisible(false);
						Logger.log("Time Line Not Visible 4");
						SpriteRenderer.getInstance().redraw();
						
						Logger.log("Stop Time Out Timer");
							timeOutTimer.stop();
						if (timer != null)
						{
							Logger.log("Stop Timer1 Timer");
							timer.stop();
						}


						Logger.log("Hide Time Line 5");
					}
				}
			} 
			Logger.log("Hide Time Line 6");
			
			if(ProjectConfig.CAN_PLAY_3D){
				try {
					DefaultPlatform.getInstance().reset();
				}
				catch(Throwable t){
				}
			}
			
			EventDispatcher ed = PresentationManager.getInstance().getPresentation("gipMenu");
			
			if( ed != null )
			{
				if( ProjectConfig.HAS_TRIVIA_TRACK && ( RegisterAccess2.getReg814() > 0 )  && ( !isPopUpDisplayed ) )
				{
					((TriviaMenu)ed.getController()).enableTrivia();
				}
				
			}			
			
			
			
		}

		private void startTimer() 
		{
			Logger.log("Starting Timer 1");
			timer.schedule(presentation);			
		}

		/**
		 * Hides only a visible timeline at a rate within ±1.5. While paused the tick does nothing,
		 * so a paused timeline stays until a rate change, DOWN or a pop-up hides it.
		 */
		public void timeOutTimer_onTimerTick(Object o, Object ed)
		{
		
			synchronized(this)
			{
				Logger.log("Time Out Timer Tick");
				if (presentation.isVisible() && currentRate >= -1.5 && currentRate <= 1.5)
				{
					if (currentRate == 0)
						return;
					Logger.log("Time Out Timer Hiding TimeLine");
					hideTimeline();
				} 
			}
			Logger.log("End Time Out Tick Handling");
		}

		
		
		public void hideTimelineTimer_onTimerTick(Object o, Object ed)
		{
			Logger.logLevel("Hide timeline timer",88);
			hideTimeline();
		}
		
		/**
		 * The event object is taken as a Long media time and used only while the timeline is
		 * visible.
		 */
		public void timer1_onTimerTick(Object o, Object ed)
		{
		
			synchronized( this )
			{
				if (presentation.isVisible())
				{
					updateUI(((Long)ed).longValue());	
					SpriteRenderer.getInstance().redraw();
				}
			}
		}

		
		private void updateUI(long currentTime)
		{
			
			long duration = feature != null ? feature.getDuration() : episode.getDuration();
			System.err.println("currentTime> " + currentTime + " duration> " + duration );
			
			{
				if (!AppConfig.isOnPC)
				{
					((Controller)MoviePlayer.getInstance().getPlayer()).getState();
				}

				// A negative time skips all updates, chapter included, unless the player is
				// running backwards.
				if (currentTime < 0 )
				{
					if (!(MoviePlayer.getInstance().getRate() < 0))
					{
						return;
					}
				}

				if (bar != null)
				{
					// Ratios above 0.9999 snap to full. Example: 3599.7 of 3600 s gives 0.99992,
					// so the bar shows 1.0.
					if ((float)((double)currentTime/(double)duration) > 0.9999)
					{
						bar.setProgress(1.0f);

					} else
					{
						bar.setProgress((float)((double)currentTime/(double)duration));
					}
				}
				if (currentTimeControl != null)
				{
					currentTimeControl.setText(Utils.formatTime(new Long(currentTime), false));
				}
			
				adjustCurrentTimeAndMarkPosition(currentTime);
			}
			
			updateChapterMark(currentTime);
		}

		/**
		 * Converts progress to x by scaling the bar's filled width from the bar's left edge, then
		 * places the time text, kept between the bar's start and the duration widget, and the
		 * marker. Example: relative x 100, width 800 and progress 0.25 give 300. Nothing moves
		 * unless bar, duration widget and "timelineContainer" are all present.
		 */
		protected void adjustCurrentTimeAndMarkPosition(long currentTime){
			long duration = feature != null ? feature.getDuration() : episode.getDuration();
			float progress  = ((float)((double)currentTime/(float)duration));
			Sprite container = (Container2)presentation.getControl("timelineContainer");
			
			int newOffsetX;
			int markArrowPosX;
			if( bar != null && durationdc != null && container != null ){
				
				// Horizontal distance from the container's left edge to the duration widget; it is
				// the right limit for the time text.
				int distGap = durationdc.getX() - container.getX();
				
				newOffsetX= (int)(progress * (float)bar.getFilledWidth()) + bar.getRelativeX();
				if( currentTimeDrawableControl == null ){
				}
				else if( newOffsetX + ProjectConfig.CURRENT_TIMECODE_XPOSOFFSET >= distGap + ProjectConfig.CURRENT_TIMECODE_ENDOFFSET ){
					currentTimeDrawableControl.setX(distGap + ProjectConfig.CURRENT_TIMECODE_ENDOFFSET);
				} 
				else if( newOffsetX < bar.getRelativeX() ){
					currentTimeDrawableControl.setX(bar.getRelativeX() + ProjectConfig.CURRENT_TIMECODE_XPOSOFFSET);
				}
				else{
					currentTimeDrawableControl.setX(newOffsetX + ProjectConfig.CURRENT_TIMECODE_XPOSOFFSET );
				}
				
				if ( progressMark != null )
				{
					markArrowPosX = progressMarkInitialRelativeX + newOffsetX;
					progressMark.setX(markArrowPosX);
				}
							
			}
		}
		/**
		 * Stops and clears each timer, so a later timeline_onLoad creates new ones.
		 */
		public void timeline_onUnload(Object o, Object ed)
		{
			if (listener != null)
			{
				listener.detach();
				listener = null;
			}
			
			if (timer != null)
			{
			   timer.stop();
			   timer=null;
			}
			
			if (timeOutTimer != null)
			{
				timeOutTimer.stop();
				timeOutTimer = null;
			}
			
			if (hideTimelineTimer != null)
			{
				hideTimelineTimer.stop();
				hideTimelineTimer = null;
			}
			
		}
		
		/**
		 * Walks marks from the last down to index 1 and returns the first index whose mark time is
		 * no more than 1001000064 units ahead of currentTime, plus the chapter offset. Mark 0 is
		 * never tested and is the fallback. Example: marks 0, 300e9, 600e9 and time 299.5e9 give
		 * delta -0.5e9 at index 1, so chapter 1 plus offset.
		 */
		private int getChapterFromMediaTime(long currentTime)
		{
			long [] times = feature != null ? feature.getMarkTimes() : episode.getMarkerTimes();

			for (int i=times.length-1;i>0;i--)
			{
				long delta =  currentTime -times[i];
				if (delta >= 1001000064L || delta >= -1001000064L)
				{
					return i+ProjectConfig.OFFSET_CHAPTER_NUMBERS;
				}
							
			}
			return 0+ProjectConfig.OFFSET_CHAPTER_NUMBERS;
		}
		
		/**
		 * The thumbnail and number images share the chapter index, and numbersGroup is indexed
		 * only when sceneNumber exists. The chapter number container is range-checked on its own.
		 */
		protected void updateChapterThubmnail()
		{
            if (sceneThumbnail  != null && currentChapter  < scenesGroup.length)
            {
                    sceneThumbnail.setChild(scenesGroup[currentChapter]);
                    
                    if (sceneNumber != null)
                    {
                    	sceneNumber.setChild(numbersGroup[currentChapter]);
                    	   
                    	if (sceneNumberPositions.size() > currentChapter)
                    	{
                   			Point loc = (Point) sceneNumberPositions.get(currentChapter);
                    		sceneNumber.setScreenLocation(loc.x, loc.y);
                    	}
                    }
               
            }
            
            if (chapterNumbersContainer != null && (currentChapter >= 0 && currentChapter < chapterNumbersContainer.getChildren().size())) 
            {
                    //mark every chapter number image as not shown
                    ScreenTransitions.setAllShown(chapterNumbersContainer.getChildren(), false);
                    //show the current chapter number image at full scale
                    chapterNumbersContainer.getChild(currentChapter).setScale(1.0f);
            }
                    

		}
		
		/**
		 * Empty here; subclasses may override this and the two methods below.
		 */
		protected void setSceneNumberPosition(ImageSprite sprite)
		{
		}
		
		/**
		 * The thumbnail is refreshed on every call, even when the chapter is unchanged.
		 */
		private void updateChapterMark(long currentTime)
		{
			int chapter = getChapterFromMediaTime(currentTime);

			
			if (chapter != currentChapter )
			{
               currentChapter  = chapter;
			}
			updateChapterThubmnail();
            

		}
		
		protected Container2 getMainContainer()
		{
			return null;
		}
		protected void GenerateControlsInfo()
		{
		}

	}
